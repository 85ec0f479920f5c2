package com.welbevex.doubletaps.view;

import com.welbevex.doubletapscontrol.R;

/**
 * Opens a confirmation dialog before the uninstall steps; it returns false without waiting for the
 * answer.
 */
final class UninstallPreferenceListener implements android.support.v7.preference.k {
    final SettingFragment fragment;
    UninstallPreferenceListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }

  public final boolean a() {
      android.support.v7.app.p p1 = new android.support.v7.app.p(fragment.getActivity());
      p1.a(fragment.getResources().getString(R.string.noti_un_install));
      p1.a(true);
      p1.b(R.drawable.ic_info_black_24dp);
      // Only OK does anything; the Cancel listener is empty.
      p1.a("OK", new UninstallOkListener(this));
      p1.b("Cancel", new UninstallCancelListener(this));
      p1.b();
      return false;
  }
}
