/*
 * Builds the main screen. A TaskCardView is bound to this activity, refreshed on each resume, and
 * given every activity result. The add button gets click and long-click listeners. A first-run
 * hand-off goes to PermissionAccess, and a usage-access prompt appears when usage stats come back
 * empty. Back press offers exit, rate or cancel. Each dialog button is handled by a listener class
 * built with this activity. loadInterstitialAd works on the interstitial that BaseActivity creates
 * in onCreate.
 */
package com.welbevex.doubletaps.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;

import com.welbevex.doubletaps.action.SettingsPrefs;
import com.welbevex.doubletaps.action.UsageStatsHelper;
import com.welbevex.doubletaps.task.TaskCard;
import com.welbevex.doubletaps.task.TaskCardView;
import com.welbevex.doubletapscontrol.R;

/**
 * Main screen: the card with the current double-tap action, the add-action button and the
 * settings.
 */
public class MainActivity extends BaseActivity {

    MainActivity mainActivity;
    private TaskCard taskCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainActivity = this;

        // taskCard is bound after setContentView, so the layout already exists when it receives
        // the activity.
        taskCard = new TaskCardView(this);
        taskCard.bindViews(this);

        FloatingActionButton addButton = (FloatingActionButton) findViewById(R.id.add_action);
        addButton.setOnClickListener(new AddActionClickListener(this));
        addButton.setOnLongClickListener(new ButtonLongClickListener(this, addButton));

        // Set once, so Apps stops writing its defaults over the user's settings.
        if (!SettingsPrefs.getBoolean("first_run", this)) {
            // The flag is written before PermissionAccess starts, so that screen opens only once
            // unless the app's data is cleared.
            SettingsPrefs.putBoolean("first_run", true, this);
            startActivity(new Intent(this, PermissionAccess.class));
        }

        // The home screen is told from usage stats, which stay empty without usage access.
        if (UsageStatsHelper.getUsageStats(this).isEmpty()) {
            // Not cancelable, so the prompt goes away only through OK or Close.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.usage_access_title)
                    .setMessage(R.string.usage_access_detail)
                    .setCancelable(false)
                    .setPositiveButton("OK", new UsageAccessDialogListener(this))
                    .setNegativeButton("Close", new CloseDialogListener(this))
                    .show();
        }

        // Posting to a Handler on the main looper makes MainRefreshRunnable run in a later
        // message, after onCreate and the rest of the start-up calls return.
        new Handler().post(new MainRefreshRunnable(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so the card shows a choice made in another screen once the
        // user comes back.
        taskCard.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens started here, such as DoubleTapActionsActivity's code 1 with its
        // extras, reach the card through this call.
        taskCard.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_message)
                .setPositiveButton("Exit", new ExitDialogListener(this))
                .setNeutralButton("Rate", new RateAppListener(this))
                .setNegativeButton("Cancel", new DismissDialogListener(this))
                .show();
    }

    void showOverlayPermissionDialog(Activity activity) {
        // The dialog is built on the given activity, while the Cancel listener is built with this
        // MainActivity.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.overlay_permission_title)
                .setMessage(R.string.overlay_permission_detail)
                .setPositiveButton("OK", new OverlayPermissionListener(this, activity))
                .setNegativeButton("Cancel", new DismissDialogListener(this))
                .show();
    }

    /** Shows the interstitial when one is loaded, else loads one. */
    void loadInterstitialAd() {
        // interstitialAd is created in BaseActivity.onCreate, so this must not run before
        // super.onCreate.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd();
        }
    }
}
