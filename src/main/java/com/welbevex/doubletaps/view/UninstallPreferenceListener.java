/*
 * Asks for confirmation before uninstalling. A cancelable dialog is shown whose OK runs
 * UninstallOkListener and whose Cancel does nothing. Back or an outside tap also just closes it,
 * so the uninstall runs only on OK.
 */
package com.welbevex.doubletaps.view;

import com.welbevex.doubletapscontrol.R;

final class UninstallPreferenceListener implements android.support.v7.preference.Preference.OnPreferenceClickListener {
    final SettingFragment fragment;
    UninstallPreferenceListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }

  public final boolean onPreferenceClick(android.support.v7.preference.Preference preference) {
      android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(fragment.getActivity());
      builder.setTitle(fragment.getResources().getString(R.string.noti_un_install));
      builder.setCancelable(true);
      builder.setIcon(R.drawable.ic_info_black_24dp);
      builder.setPositiveButton("OK", new UninstallOkListener(this));
      builder.setNegativeButton("Cancel", new UninstallCancelListener(this));
      builder.show();
      // Returning false keeps the preference's default click handling after the dialog is shown.
      return false;
  }
}
