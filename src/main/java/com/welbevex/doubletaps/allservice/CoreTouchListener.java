/*
 * Counts rapid taps that land outside the service's view and drives DTCoreService's tap state
 * through its handler. A quick tap raises state and sets pending, while a slow tap clears pending,
 * resets and schedules message 1. Reaching levelTwo schedules message 2. Reaching levelThree
 * removes message 2 and runs onTripleTap, so a triple tap takes the place of the double-tap
 * handling.
 */
package com.welbevex.doubletaps.allservice;

import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class CoreTouchListener implements View.OnTouchListener{

    final DTCoreService service;

    CoreTouchListener(DTCoreService serviceCore) {
        this.service = serviceCore;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            default:
                break;
            case MotionEvent.ACTION_OUTSIDE:
                // Đếm số lần chạm liên tiếp cách nhau không quá 250ms.
                long  time = System.currentTimeMillis();
                Log.d(DTCoreService.logTag, "Time click: " + (time - this.service.lastTapTime) + "number "+this.service.state);

                // Example: with lastTapTime at 1000, a tap at 1200 counts as quick and one at 1300
                // does not.
                if (time - this.service.lastTapTime <= 250L) {
                    this.service.pending = true;
                    this.service.state = (1 + this.service.state);
                } else {
                    this.service.pending = false;
                    Message msg = this.service.handler.obtainMessage();
                    msg.what = 1;
                    this.service.reset();
                    this.service.handler.sendMessageDelayed(msg, 100L);
                }

                if (service.state == service.levelThree)
                {
                    service.handler.removeMessages(2);
                    service.onTripleTap();
                    service.reset();
                }

                // On the second tap, message 2 is delayed 250 ms, the whole tap window, so a third
                // tap can still cancel it.
                if (service.state == service.levelTwo)
                {
                    Message msg = this.service.handler.obtainMessage();
                    msg.what = 2;
                    this.service.handler.sendMessageDelayed(msg, 250L);
                }

                // Stored after the checks so that the next tap measures its gap from this one.
                this.service.lastTapTime = time;
                break;
        }
        // Returns true for every action, which consumes the event.
        return true;
    }
}
