/*
 * Click handler for the quick-access floating switch. It starts quick access through the fragment
 * when the switch is now checked, and otherwise stops the double-tap service.
 */
package com.welbevex.doubletaps.view;

import com.welbevex.doubletaps.action.ShortcutActions;

final class AdminPreferenceListener implements android.support.v7.preference.Preference.OnPreferenceClickListener {
    final SettingFragment fragment;
    AdminPreferenceListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }
  public final boolean onPreferenceClick(android.support.v7.preference.Preference preference) {
      // isChecked() already holds the new state, because a switch preference toggles before its
      // click listener runs.
      if (fragment.quickAccessFloatPref.isChecked())
          SettingFragment.startQuickAccess(fragment);
      else
          ShortcutActions.stopDTService(fragment.getActivity());
      return false;
  }
}
