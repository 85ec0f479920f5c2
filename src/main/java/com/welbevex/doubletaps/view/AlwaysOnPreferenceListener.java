package com.welbevex.doubletaps.view;

import com.welbevex.doubletaps.action.SettingsPrefs;

/**
 * Saves the always_on switch state after calling host.b().
 */
final class AlwaysOnPreferenceListener implements android.support.v7.preference.k {
    final SettingFragment fragment;
    AlwaysOnPreferenceListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }
 public final boolean a() {
     fragment.host.b();
     // The switch state is read from field a on the preference.
     if (fragment.alwaysOnPref.a)
         SettingsPrefs.putBoolean("always_on", true, fragment.getActivity());
     else {
         SettingsPrefs.putBoolean("always_on", false, fragment.getActivity());
     }
     return false;
 }
}
