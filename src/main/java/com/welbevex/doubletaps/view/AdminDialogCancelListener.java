/*
 * Cancel button of the device-admin confirmation dialog. It closes the dialog and sets the
 * fragment's device-admin switch back to the saved device_admin_enable value, so the switch no
 * longer shows a state that was never applied.
 */
package com.welbevex.doubletaps.view;

import android.content.DialogInterface;

import com.welbevex.doubletaps.action.SettingsPrefs;

final class AdminDialogCancelListener implements DialogInterface.OnClickListener {
    final AdminEnableDialogListener listener;
    AdminDialogCancelListener(AdminEnableDialogListener admindialoglistener) {
        listener = admindialoglistener;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
        listener.fragment.deviceAdminPref.setChecked(SettingsPrefs.getBoolean("device_admin_enable", listener.fragment.getActivity()));
    }
}
