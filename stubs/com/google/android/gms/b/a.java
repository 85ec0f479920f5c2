// Stand-in for a Google Play services internal (no served package has it): the failure listener
// of a task, with only the member that g calls.
package com.google.android.gms.b;

public interface a {
    void a(Exception exception);
}
