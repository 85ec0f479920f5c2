/*
 * Forwards a view click to SettingFragment.requestOverlayPermission, passing the fragment's
 * activity and its target fragment.
 */
package com.welbevex.doubletaps.view;

import android.view.View;

final class SettingClickListener
    implements android.view.View.OnClickListener
{

    SettingClickListener(SettingFragment settingfragment)
    {
        fragment = settingfragment;
    }

    @Override
    public final void onClick(View view)
    {
        // Both values are read when the click happens, not when the listener is built.
        SettingFragment.requestOverlayPermission(fragment.getActivity(), fragment.getTargetFragment());
    }

    final SettingFragment fragment;
}
