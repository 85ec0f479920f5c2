/*
 * Preference click handler that opens a fixed store listing address through
 * ShortcutActions.openUrl. Returning false keeps the default preference click handling.
 */
package com.welbevex.doubletaps.view;

import com.welbevex.doubletaps.action.ShortcutActions;

final class PaidAppLinkListener implements android.support.v7.preference.Preference.OnPreferenceClickListener {
    final SettingFragment fragment;
    PaidAppLinkListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }
 public final boolean onPreferenceClick(android.support.v7.preference.Preference preference) {
         ShortcutActions.openUrl(fragment.getActivity(), "https://play.google.com/store/apps/details?id=com.example.doubletapscontrol.paid");
        return false;
    }
}
