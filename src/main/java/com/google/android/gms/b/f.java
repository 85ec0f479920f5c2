/*
 * When the d passed to a() has a() false, queues a g task on the executor, provided listener b is
 * set; b and lock a are shared with that task, which checks b again when it runs.
 */
package com.google.android.gms.b;

import java.util.concurrent.Executor;

final class f implements j {
    final Object a = new Object();
    private final Executor c;
    a b;

    public f(Executor executor, a listener) {
        this.c = executor;
        this.b = listener;
    }

    @Override
    public final void a(d result) {
        if (!result.a()) {
            synchronized (a) {
                if (b == null) {
                    return;
                }
            }
            c.execute(new g(this, result));
        }
    }
}
