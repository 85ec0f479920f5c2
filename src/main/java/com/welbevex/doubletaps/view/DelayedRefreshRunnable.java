/*
 * Runnable that asks MainActivity to load an interstitial ad. The add button posts it with a 500
 * ms delay.
 */
package com.welbevex.doubletaps.view;

final class DelayedRefreshRunnable implements Runnable {
    final MainActivity activity;
    DelayedRefreshRunnable(MainActivity mainactivity) {
        activity = mainactivity;
    }
  public final void run() {
      activity.loadInterstitialAd();
  }
}
