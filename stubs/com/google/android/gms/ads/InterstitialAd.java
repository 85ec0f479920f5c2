// Stand-in for the ad service's interstitial ad: no network, so no ad ever loads and none is shown.
package com.google.android.gms.ads;

public final class InterstitialAd {
    private a_2 listener;
    private boolean loaded;

    public final void a(a_2 adListener) {
        listener = adListener;
    }

    /** Loads an ad; with no ad network here nothing loads. */
    public final void a() {
        loaded = false;
    }

    /** Shows the loaded ad, if any; true when one was shown. */
    public final boolean b() {
        return loaded;
    }

    /** Releases the ad and its listener. */
    public final void m_() {
        loaded = false;
        listener = null;
    }
}
