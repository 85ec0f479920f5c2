/*
 * Preference click handler that opens the policy text at a fixed address through
 * ShortcutActions.openUrl. Returning false keeps the default click handling.
 */
package com.welbevex.doubletaps.view;

import com.welbevex.doubletaps.action.ShortcutActions;

final class PolicyLinkPreferenceListener implements android.support.v7.preference.Preference.OnPreferenceClickListener {
    final SettingFragment fragment;
    PolicyLinkPreferenceListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }
  public final boolean onPreferenceClick(android.support.v7.preference.Preference preference) {
      ShortcutActions.openUrl(fragment.getActivity(), "https://files.example/s/policy/double%20tap%20policy.txt?dl=0");
      return false;
  }
}
