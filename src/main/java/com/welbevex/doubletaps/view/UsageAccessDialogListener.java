/*
 * Dialog button that dismisses the dialog and opens the system usage-access settings screen with
 * startActivity, so no result is awaited.
 */
package com.welbevex.doubletaps.view;

import android.content.DialogInterface;
import android.content.Intent;

final class UsageAccessDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    UsageAccessDialogListener(MainActivity mainactivity) {
        activity = mainactivity;
    }
  public final void onClick(DialogInterface dialog, int i) {
      dialog.dismiss();
      Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
      activity.startActivity(intent);
  }
}
