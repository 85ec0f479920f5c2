// Stand-in for a Google Play services internal (no served package has it): a task that completes
// once, with a result or an exception, and then drains its listener queue b.
package com.google.android.gms.b;

final class l implements d {
    final Object a = new Object();
    final k b = new k();
    boolean c_3;
    Object d;
    private Exception e;

    /** Throws when the task has already completed. */
    final void d() {
        if (c_3) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Fails the task with the exception; false when it had already completed. */
    final boolean a(Exception exception) {
        synchronized (a) {
            if (c_3) {
                return false;
            }
            c_3 = true;
            e = exception;
        }
        b.a(this);
        return true;
    }

    @Override
    public final boolean a() {
        synchronized (a) {
            return c_3 && e == null;
        }
    }

    @Override
    public final Object b() {
        synchronized (a) {
            return d;
        }
    }

    @Override
    public final Exception c() {
        synchronized (a) {
            return e;
        }
    }
}
