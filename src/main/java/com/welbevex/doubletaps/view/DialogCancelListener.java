/*
 * Cancel button for the web address dialog. Its body is empty because an alert dialog dismisses
 * itself after any button press.
 */
package com.welbevex.doubletaps.view;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final DoubleTapActionsActivity activity;
    DialogCancelListener(DoubleTapActionsActivity doubletapactionsactivity) {
        activity = doubletapactionsactivity;
    }
  public final void onClick(DialogInterface dialog, int which) {
      // Just do nothing
  }
}
