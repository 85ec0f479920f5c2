/*
 * Screen-on switch handler. It shows the fragment's interstitial ad, then writes the switch's
 * current state to the screen_on setting.
 */
package com.welbevex.doubletaps.view;

import com.welbevex.doubletaps.action.SettingsPrefs;

final class ScreenOnPreferenceListener implements android.support.v7.preference.Preference.OnPreferenceClickListener {
    final SettingFragment fragment;
    ScreenOnPreferenceListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }
  public final boolean onPreferenceClick(android.support.v7.preference.Preference preference) {
      // interstitialAd.show() runs before the value is saved.
      fragment.interstitialAd.show();
      // isChecked() already reflects the new state, because a switch preference toggles before its
      // click listener is called.
      if (fragment.screenOnPref.isChecked())
          SettingsPrefs.putBoolean("screen_on", true, fragment.getActivity());
      else {
          SettingsPrefs.putBoolean("screen_on", false, fragment.getActivity());
      }
      return false;
  }
}
