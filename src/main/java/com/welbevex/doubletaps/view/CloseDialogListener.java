/*
 * Dialog button handler that finishes MainActivity, closing the main screen.
 */
package com.welbevex.doubletaps.view;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    CloseDialogListener(MainActivity mainactivity) {
        activity = mainactivity;
    }
  public final void onClick(DialogInterface dialog, int which) {
      activity.finish();
  }
}
