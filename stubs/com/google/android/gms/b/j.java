// Stand-in for a Google Play services internal (no served package has it): an entry of a task's
// listener queue k.
package com.google.android.gms.b;

interface j {
    void a(d result);
}
