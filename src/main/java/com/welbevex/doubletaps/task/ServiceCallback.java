/*
 * Callback pair for a service being started and being stopped.
 */
package com.welbevex.doubletaps.task;

public interface ServiceCallback {
	void onStart();
	void onStop();
}
