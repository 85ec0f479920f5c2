/*
 * Dialog button that opens this app's store listing at a fixed address through
 * ShortcutActions.openUrl, passing the application context rather than the activity.
 */
package com.welbevex.doubletaps.view;

import android.content.DialogInterface;

import com.welbevex.doubletaps.action.ShortcutActions;

final class RateAppListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    RateAppListener(MainActivity mainactivity) {
        activity = mainactivity;
    }
  public final void onClick(DialogInterface dialog, int which) {
      ShortcutActions.openUrl(activity.getApplicationContext(), "https://play.google.com/store/apps/details?id=com.example.doubletapscontrol");
  }
}
