// Stand-in for a Google Play services internal (no served package has it): the success listener
// of a task, with only the member that i calls.
package com.google.android.gms.b;

public interface b {
    void a();
}
