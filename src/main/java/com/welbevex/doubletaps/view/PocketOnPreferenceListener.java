package com.welbevex.doubletaps.view;

import com.welbevex.doubletaps.action.SettingsPrefs;

/**
 * Saves the pocket_on switch state after calling host.b().
 */
final class PocketOnPreferenceListener implements android.support.v7.preference.k {
    final SettingFragment fragment;
    PocketOnPreferenceListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }
  public final boolean a() {
      fragment.host.b();
      // The preference's field a holds the switch state and is written as pocket_on.
      if (fragment.pocketPref.a)
          SettingsPrefs.putBoolean("pocket_on", true, fragment.getActivity());
      else {
          SettingsPrefs.putBoolean("pocket_on", false, fragment.getActivity());
      }
      return false;
  }
}
