/*
 * Task queued by h; under h's lock it rechecks h's listener, calls the d's b(), and only then
 * calls the listener's a().
 */
package com.google.android.gms.b;

final class i implements Runnable {
    final h b;
    final d a;

    i(h dispatcher, d result) {
        b = dispatcher;
        a = result;
    }

    @Override
    public final void run() {
        synchronized (b.a) {
            if (b.b != null) {
                b listener = b.b;
                a.b();
                listener.a();
            }
        }
    }
}
