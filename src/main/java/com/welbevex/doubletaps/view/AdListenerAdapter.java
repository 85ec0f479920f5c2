/*
 * Ad listener tied to a BaseActivity that starts loading that activity's next interstitial ad each
 * time the current one is closed.
 */
package com.welbevex.doubletaps.view;

import com.google.android.gms.ads.AdListener;

final class AdListenerAdapter extends AdListener {
    final BaseActivity activity;
    AdListenerAdapter(BaseActivity baseactivity) {
        activity = baseactivity;
    }

    public final void onAdClosed() {
        // Loads the next interstitial each time one closes.
        activity.interstitialAd.loadAd();
    }

    public final void c() {
        super.c();
    }
}
