// Stand-in for the ad service's ad listener: no network, so no ad ever loads, opens or closes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void c() {
    }
}
