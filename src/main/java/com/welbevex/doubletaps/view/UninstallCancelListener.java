/*
 * Cancel button of the uninstall confirmation dialog. Its empty body leaves closing to the
 * dialog's default dismissal on a button press.
 */
package com.welbevex.doubletaps.view;

import android.content.DialogInterface;

final class UninstallCancelListener implements DialogInterface.OnClickListener {
    final UninstallPreferenceListener listener;
    UninstallCancelListener(UninstallPreferenceListener uninstallpreferencelistener) {
        listener = uninstallpreferencelistener;
    }
  public final void onClick(DialogInterface dialog, int i) {
  }
}
