// Stand-in for a Google Play services ads internal (no served package has it): the type of a
// mediated ad's field.
package com.google.android.gms.ads;

public abstract class i {
}
