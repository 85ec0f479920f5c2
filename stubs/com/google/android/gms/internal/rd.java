// Stand-in for a Google Play services internal (no served package has it): the result that rh
// receives.
package com.google.android.gms.internal;

public interface rd {
}
