/*
 * Each rd passed to a() is wrapped with this in an lm and added to the collector's a.
 */
package com.google.android.gms.internal;

final class ll extends rh {
    final lc a;

    ll(lc collector) {
        a = collector;
    }

    @Override
    public final void a(rd result) {
        a.a.add(new lm(this, result));
    }
}
