// Stand-in for a Google Play services ads internal (no served package has it): the image type of
// a mediated ad's field.
package com.google.android.gms.ads.formats;

public abstract class b {
}
