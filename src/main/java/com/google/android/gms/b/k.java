/*
 * Keeps a lazily created queue of j listeners: a(j) enqueues one, and a(d) drains the queue so
 * each listener is called at most once and then dropped.
 */
package com.google.android.gms.b;

import java.util.ArrayDeque;
import java.util.Queue;

public final class k {
    private Queue b;
    private boolean c;
    private final Object a = new Object();

    k() {}

    public final void a(d result) {
        synchronized (this.a) {
            // c marks a drain in progress; a second a(d) meanwhile returns at once without
            // delivering its d, while listeners added during the drain are still reached by the
            // running loop.
            if (b == null || c) {
                return;
            }
            c = true;
        }
        // Listeners are polled one at a time and invoked outside the lock.
        while (true) {
            j listener;
            synchronized (this.a) {
                listener = (j) b.poll();
                if (listener == null) {
                    c = false;
                    break;
                }
            }
            listener.a(result);
        }
    }

    public final void a(j listener) {
        synchronized (a) {
            if (b == null) {
                b = new ArrayDeque<>();
            }
            b.add(listener);
        }
    }
}
