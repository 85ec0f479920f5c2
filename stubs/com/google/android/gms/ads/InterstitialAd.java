// Stand-in for the ad service's interstitial ad: no network, so no ad ever loads and none is shown.
package com.google.android.gms.ads;

public final class InterstitialAd {
    private AdListener listener;

    public final void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /** Loads an ad; with no ad network here none loads. */
    public final void loadAd() {
    }

    /** Shows the loaded ad, if any; none ever loads here, so nothing is shown. */
    public final boolean show() {
        return false;
    }

    /** Releases the ad and its listener. */
    public final void m_() {
        listener = null;
    }
}
