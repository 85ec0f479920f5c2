// Stand-in for a Google Play services internal (no served package has it): the collector whose
// list ll appends to.
package com.google.android.gms.internal;

import java.util.ArrayList;
import java.util.List;

final class lc {
    final List a = new ArrayList();
}
