package com.welbevex.doubletaps.view;

import android.content.DialogInterface;

/**
 * Runs the fragment's uninstall step and then interstitialAd.m_().
 */
final class UninstallOkListener implements DialogInterface.OnClickListener {
    final UninstallPreferenceListener listener;
    UninstallOkListener(UninstallPreferenceListener uninstallpreferencelistener) {
        listener = uninstallpreferencelistener;
    }
  public final void onClick(DialogInterface dialog, int i) {
      // The uninstall is asked for before m_() on the interstitial ad.
      SettingFragment.uninstallApp(listener.fragment);
      listener.fragment.interstitialAd.m_();
  }
}
