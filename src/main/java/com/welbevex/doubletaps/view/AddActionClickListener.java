/*
 * Click handler for the add-action button. It first checks the overlay permission and asks for it
 * if it's missing. Otherwise it opens the action picker and keeps a press counter, ads_one, that
 * schedules an interstitial load every third press.
 */
package com.welbevex.doubletaps.view;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.welbevex.doubletaps.action.SettingsPrefs;
import com.welbevex.doubletaps.action.ShortcutActions;

final class AddActionClickListener implements View.OnClickListener {

    final MainActivity activity;
    AddActionClickListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {

        if (!ShortcutActions.canDrawOverlays(activity.mainActivity))
        {
            activity.showOverlayPermissionDialog(activity.mainActivity);
        }
        else {
            Intent actionPage = new Intent(activity, com.welbevex.doubletaps.view.DoubleTapActionsActivity.class);
            // The picker's result comes back to MainActivity under request code 101.
            activity.startActivityForResult(actionPage, 101);

            int tem = SettingsPrefs.getInt("ads_one", activity);
            SettingsPrefs.putInt("ads_one", tem + 1, activity);
            // Every third press shows an interstitial shortly after
            if ((tem % 3) == 0) {
                // The counter is cleared and then incremented, so it is saved as 1 after an ad.
                // Tracing from a stored 3: 3 % 3 == 0 schedules the load and saves 1, then 1 saves
                // 2, 2 saves 3, and the next press triggers again.
                tem = 0;
                Handler handler = new Handler();
                // The new Handler is bound to the UI thread running onClick, so loadInterstitialAd
                // runs there 500 ms later.
                handler.postDelayed(new DelayedRefreshRunnable(activity), 500);
            }
            tem++;
            SettingsPrefs.putInt("ads_one", tem, activity);
        }
    }
}
