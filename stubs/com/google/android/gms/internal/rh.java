// Stand-in for a Google Play services internal (no served package has it): a callback for a
// result rd, with only the member that ll overrides.
package com.google.android.gms.internal;

public abstract class rh {
    public abstract void a(rd result);
}
