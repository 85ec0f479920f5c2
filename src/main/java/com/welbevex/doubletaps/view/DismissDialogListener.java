/*
 * Dialog button handler for MainActivity with no body. The alert dialog closes itself after the
 * press, so nothing else is needed.
 */
package com.welbevex.doubletaps.view;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    DismissDialogListener(MainActivity mainactivity) {
        activity = mainactivity;
    }
  public final void onClick(DialogInterface dialog, int which) {
      // Don't do anything here. Just close it
  }
}
