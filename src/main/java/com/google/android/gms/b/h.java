/*
 * Mirror of f for a d whose a() is true: after checking listener b under lock a, it queues an i
 * task on the executor.
 */
package com.google.android.gms.b;

import java.util.concurrent.Executor;

final class h implements j {
    final Object a = new Object();
    private final Executor c;
    b b;

    public h(Executor executor, b listener) {
        this.c = executor;
        b = listener;
    }

    @Override
    public final void a(d result) {
        if (result.a()) {
            synchronized (a) {
                if (b == null) {
                    return;
                }
            }
            c.execute(new i(this, result));
        }
    }
}
