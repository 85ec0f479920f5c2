/*
 * Preference click handler that opens another app's store listing at a fixed address through
 * ShortcutActions.openUrl. Returning false keeps the default click handling.
 */
package com.welbevex.doubletaps.view;

import com.welbevex.doubletaps.action.ShortcutActions;

final class ScreenColorLinkListener implements android.support.v7.preference.Preference.OnPreferenceClickListener {
    final SettingFragment fragment;
    ScreenColorLinkListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }
  public final boolean onPreferenceClick(android.support.v7.preference.Preference preference) {
      ShortcutActions.openUrl(fragment.getActivity(), "https://play.google.com/store/apps/details?id=com.example.screencolor");
      return false;
  }
}
