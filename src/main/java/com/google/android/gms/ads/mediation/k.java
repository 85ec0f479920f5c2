/*
 * Declares an abstract subclass of j that only adds public fields, with no methods and no initial
 * values.
 */
package com.google.android.gms.ads.mediation;

import java.util.List;

public abstract class k extends j {
    public String d;
    public List e;
    public String f;
    public com.google.android.gms.ads.formats.b g;
    public String h;
    public double i;
    public String j;
    public String k;
    public com.google.android.gms.ads.i l;
}
