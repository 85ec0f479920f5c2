package com.welbevex.doubletaps.view;

import com.welbevex.doubletaps.action.SettingsPrefs;

/**
 * Saves the pocket_on switch state after showing the interstitial ad.
 */
final class PocketOnPreferenceListener implements android.support.v7.preference.Preference.OnPreferenceClickListener {
    final SettingFragment fragment;
    PocketOnPreferenceListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }
  public final boolean onPreferenceClick(android.support.v7.preference.Preference preference) {
      fragment.interstitialAd.show();
      // The preference's isChecked() holds the switch state and is written as pocket_on.
      if (fragment.pocketPref.isChecked())
          SettingsPrefs.putBoolean("pocket_on", true, fragment.getActivity());
      else {
          SettingsPrefs.putBoolean("pocket_on", false, fragment.getActivity());
      }
      return false;
  }
}
