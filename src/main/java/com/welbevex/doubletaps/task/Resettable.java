/*
 * Contract for objects whose state can be restored by calling reset.
 */
package com.welbevex.doubletaps.task;

public interface Resettable {
    public void reset();
}
