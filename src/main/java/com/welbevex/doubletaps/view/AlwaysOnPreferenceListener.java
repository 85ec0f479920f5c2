package com.welbevex.doubletaps.view;

import com.welbevex.doubletaps.action.SettingsPrefs;

/**
 * Saves the always_on switch state after showing the interstitial ad.
 */
final class AlwaysOnPreferenceListener implements android.support.v7.preference.Preference.OnPreferenceClickListener {
    final SettingFragment fragment;
    AlwaysOnPreferenceListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }
 public final boolean onPreferenceClick(android.support.v7.preference.Preference preference) {
     fragment.interstitialAd.show();
     // The switch state is read from isChecked() on the preference.
     if (fragment.alwaysOnPref.isChecked())
         SettingsPrefs.putBoolean("always_on", true, fragment.getActivity());
     else {
         SettingsPrefs.putBoolean("always_on", false, fragment.getActivity());
     }
     return false;
 }
}
