/*
 * Cancel handler for the write-settings dialog: it closes the dialog and resets the finger
 * checkbox to match whether write permission is granted.
 */
package com.welbevex.doubletaps.view;

import android.content.DialogInterface;
import android.provider.Settings;

final class WriteSettingsCancelListener
    implements DialogInterface.OnClickListener
{

    WriteSettingsCancelListener(FingerPreferenceListener fingerpreferencelistener)
    {
        owner = fingerpreferencelistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        // While permission is still missing, this leaves the box unchecked, so the UI never shows
        // an option that was not saved.
        owner.fragment.fingerPref.setChecked(Settings.System.canWrite(owner.fragment.getActivity()));
    }

    final FingerPreferenceListener owner;
}
