/*
 * Closes the clicked dialog; serves as Cancel on the device admin request dialog.
 */
package com.welbevex.doubletaps.action;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
