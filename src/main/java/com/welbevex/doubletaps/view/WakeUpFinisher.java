/*
 * Runnable that finishes the WakeUpActivity it was given; WakeUpActivity posts it 300 ms after
 * resuming.
 */
package com.welbevex.doubletaps.view;

final class WakeUpFinisher implements Runnable {
    final WakeUpActivity activity;
    WakeUpFinisher(WakeUpActivity wakeup) {
        activity = wakeup;
    }
  public final void run() {
    activity.finish();
  }
}
