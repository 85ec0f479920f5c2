/*
 * Dialog button handler that finishes MainActivity, the same as CloseDialogListener does.
 */
package com.welbevex.doubletaps.view;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    ExitDialogListener(MainActivity mainactivity) {
        activity = mainactivity;
    }
  public final void onClick(DialogInterface dialog, int which) {
      activity.finish();
  }
}
