package com.welbevex.doubletaps.view;

import com.welbevex.doubletapscontrol.R;

/**
 * Asks for confirmation before enabling device admin; turning it off removes the admin straight away.
 */
final class AdminEnableDialogListener implements android.support.v7.preference.Preference.OnPreferenceClickListener {
    final SettingFragment fragment;
    AdminEnableDialogListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }

  public final boolean onPreferenceClick(android.support.v7.preference.Preference preference) {
      // The OK and Cancel listeners decide the result, so nothing is saved here.
      if (fragment.deviceAdminPref.isChecked()) {
         android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(fragment.getActivity());
         builder.setTitle(fragment.getResources().getString(R.string.device_admin_request));
         builder.setMessage(fragment.getResources().getString(R.string.noti_admin_enable));
         // setCancelable(true) is passed to the dialog builder before the buttons are added.
         builder.setCancelable(true);
         builder.setPositiveButton("OK", new AdminDialogOkListener(this));
         builder.setNegativeButton("Cancel", new AdminDialogCancelListener(this));
         builder.show();
      } else {
          SettingFragment.removeDeviceAdmin(fragment.getActivity());
      }
      return false;
  }
}
