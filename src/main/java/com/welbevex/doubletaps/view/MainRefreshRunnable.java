/*
 * Runnable that calls MainActivity.loadInterstitialAd; its body matches DelayedRefreshRunnable.
 */
package com.welbevex.doubletaps.view;

final class MainRefreshRunnable implements Runnable {
    final MainActivity activity;

    MainRefreshRunnable(MainActivity mainactivity) {
        activity = mainactivity;
    }
  public final void run() {
      activity.loadInterstitialAd();
  }
}
