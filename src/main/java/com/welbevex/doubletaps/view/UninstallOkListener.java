package com.welbevex.doubletaps.view;

import android.content.DialogInterface;

/**
 * Runs the fragment's uninstall step and then host.m_().
 */
final class UninstallOkListener implements DialogInterface.OnClickListener {
    final UninstallPreferenceListener listener;
    UninstallOkListener(UninstallPreferenceListener uninstallpreferencelistener) {
        listener = uninstallpreferencelistener;
    }
  public final void onClick(DialogInterface dialog, int i) {
      // access$1600 is called before m_() on the host.
      SettingFragment.access$1600(listener.fragment);
      listener.fragment.host.m_();
  }
}
