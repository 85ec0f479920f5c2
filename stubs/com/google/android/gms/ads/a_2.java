// Stand-in for the ad service's ad listener: no network, so no ad ever loads, opens or closes.
package com.google.android.gms.ads;

public abstract class a_2 {
    /** Called when an ad closes. */
    public void a() {
    }

    public void c() {
    }
}
