package com.welbevex.doubletaps.view;

import com.google.android.gms.ads.a_2;

/**
 * Listener for the interstitial ad owned by BaseActivity.
 */
final class AdListenerAdapter extends a_2 {
    final BaseActivity activity;
    AdListenerAdapter(BaseActivity baseactivity) {
        activity = baseactivity;
    }

    public final void a() {
        // Calls a() on the activity's interstitial ad each time a() fires here.
        activity.interstitialAd.a();
    }

    public final void c() {
        super.c();
    }
}
