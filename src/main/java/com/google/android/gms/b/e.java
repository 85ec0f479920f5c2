/*
 * Wraps one l: a() calls its d(), sets c_3 and clears d while holding its lock object a, then
 * passes it to its b field outside that lock; a(Exception) forwards straight to it.
 */
package com.google.android.gms.b;

public final class e {
    public final l a = new l();

    public final void a() {
        l delegate = this.a;
        synchronized (delegate.a) {
            delegate.d();
            delegate.c_3 = true;
            delegate.d = null;
        }
        delegate.b.a(delegate);
    }

    public final boolean a(Exception exception) {
        return a.a(exception);
    }
}
