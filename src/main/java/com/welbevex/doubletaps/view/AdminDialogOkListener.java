/*
 * OK button of the device-admin confirmation dialog. It passes the owning SettingFragment and its
 * host activity to SettingFragment.requestDeviceAdmin.
 */
package com.welbevex.doubletaps.view;

import android.content.DialogInterface;

final class AdminDialogOkListener implements DialogInterface.OnClickListener {
    final AdminEnableDialogListener listener;
    AdminDialogOkListener(AdminEnableDialogListener admindialoglistener) {
        listener = admindialoglistener;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        SettingFragment.requestDeviceAdmin(listener.fragment, listener.fragment.getActivity());
    }
}
