package com.welbevex.doubletaps.view;

import com.welbevex.doubletapscontrol.R;

/**
 * Asks for confirmation before enabling device admin; turning it off goes straight to access$800.
 */
final class AdminEnableDialogListener implements android.support.v7.preference.k {
    final SettingFragment fragment;
    AdminEnableDialogListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }

  public final boolean a() {
      // The OK and Cancel listeners decide the result, so nothing is saved here.
      if (fragment.deviceAdminPref.a) {
         android.support.v7.app.p p1 = new android.support.v7.app.p(fragment.getActivity());
         p1.a(fragment.getResources().getString(R.string.device_admin_request));
         p1.b(fragment.getResources().getString(R.string.noti_admin_enable));
         // a(true) is passed to the dialog builder before the buttons are added.
         p1.a(true);
         p1.a("OK", new AdminDialogOkListener(this));
         p1.b("Cancel", new AdminDialogCancelListener(this));
         p1.b();
      } else {
          SettingFragment.access$800(fragment.getActivity());
      }
      return false;
  }
}
