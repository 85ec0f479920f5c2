// Stand-in for a Google Play services internal (no served package has it): the result of a task.
package com.google.android.gms.b;

public interface d {
    /** True once the task completed without an exception. */
    boolean a();

    /** The result the task completed with. */
    Object b();

    /** The exception the task failed with, or null. */
    Exception c();
}
