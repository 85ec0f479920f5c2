/*
 * Copies the start-up-on-boot switch's checked state into start_up_onboot on each click. The
 * switch has already toggled when this runs, so the saved value matches what is shown.
 */
package com.welbevex.doubletaps.view;

import com.welbevex.doubletaps.action.SettingsPrefs;

final class StartUpOnBootPreferenceListener implements android.support.v7.preference.Preference.OnPreferenceClickListener {
    final SettingFragment fragment;
    StartUpOnBootPreferenceListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }
  public final boolean onPreferenceClick(android.support.v7.preference.Preference preference) {
      SettingsPrefs.putBoolean("start_up_onboot", fragment.startUpOnBootPref.isChecked(), fragment.getActivity());
      return false;
  }
}
