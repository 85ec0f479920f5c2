/*
 * Preference click handler that opens the developer's store page at a fixed address through
 * ShortcutActions.openUrl. Returning false leaves the preference's default click handling in
 * place.
 */
package com.welbevex.doubletaps.view;

import com.welbevex.doubletaps.action.ShortcutActions;

final class DeveloperLinkPreferenceListener implements android.support.v7.preference.Preference.OnPreferenceClickListener {
    final SettingFragment fragment;
    DeveloperLinkPreferenceListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }
  public final boolean onPreferenceClick(android.support.v7.preference.Preference preference) {
      ShortcutActions.openUrl(fragment.getActivity(), "https://play.google.com/store/apps/dev?id=1000000000000000000");
      return false;
  }
}
