// Stand-in for a Google Play services internal (no served package has it): a result wrapped with
// the callback that received it.
package com.google.android.gms.internal;

final class lm {
    final ll a;
    final rd b;

    lm(ll callback, rd result) {
        a = callback;
        b = result;
    }
}
