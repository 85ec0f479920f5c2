/*
 * OK handler for the write-settings dialog: it opens the system screen where the user grants this
 * app permission to change system settings.
 */
package com.welbevex.doubletaps.view;

import android.content.DialogInterface;
import android.content.Intent;

final class WriteSettingsOkListener
    implements DialogInterface.OnClickListener
{

    WriteSettingsOkListener(FingerPreferenceListener fingerpreferencelistener)
    {
        owner = fingerpreferencelistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        intent.addFlags(0x10000000);
        // No result is awaited and nothing is saved here, so after granting permission the user
        // must tap the preference again to store it.
        owner.fragment.getActivity().startActivity(intent);
    }

    final FingerPreferenceListener owner;
}
