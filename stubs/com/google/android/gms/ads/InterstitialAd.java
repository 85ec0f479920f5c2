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

    /** Whether an ad has loaded; none ever loads here. */
    public final boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad, if any; none ever loads here, so nothing is shown. */
    public final void show() {
    }

    /** Releases the ad and its listener. */
    public final void m_() {
        listener = null;
    }
}
