package com.welbevex.doubletaps.view;

import com.welbevex.doubletaps.action.ShortcutActions;

/**
 * Opens the developer store page and returns false.
 */
final class DeveloperLinkPreferenceListener implements android.support.v7.preference.k {
    final SettingFragment fragment;
    DeveloperLinkPreferenceListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }
  public final boolean a() {
      ShortcutActions.openUrl(fragment.getActivity(), "https://play.google.com/store/apps/dev?id=1000000000000000000");
      return false;
  }
}
