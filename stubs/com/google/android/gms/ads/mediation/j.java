// Stand-in for a Google Play services ads internal (no served package has it): the base of the
// mediated ad holder k.
package com.google.android.gms.ads.mediation;

public abstract class j {
}
