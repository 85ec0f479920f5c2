/*
 * Task queued by f; under f's lock it rechecks f's listener and, if set, passes it the d's c()
 * result.
 */
package com.google.android.gms.b;

final class g implements Runnable {
    final f b;
    final d a;

    g(f dispatcher, d result) {
        b = dispatcher;
        a = result;
    }

    @Override
    public final void run() {
        synchronized (b.a) {
            if (b.b != null) {
                b.b.a(a.c());
            }
        }
    }
}
