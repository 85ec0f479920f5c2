/*
 * Frame layout that counts taps landing outside its window (ACTION_OUTSIDE) and tells single,
 * double and triple taps apart by timing. A tap within 250 ms of the previous one extends the run.
 * A slower tap starts a new run and queues message 1 on tapHandler after 250 ms, and the second
 * quick tap queues message 2. A third quick tap removes the pending message 2 and calls reset() on
 * the Resettable from the constructor.
 */
package com.welbevex.doubletaps.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welbevex.doubletaps.task.Resettable;

public class Windown extends FrameLayout {
    /**
     * Receives what=1 after a slow tap and what=2 after a second quick tap. It is not created
     * here, so the creator must assign it before the first touch.
     */
    Handler tapHandler;
    ImageView iconView;
    private Resettable tripleTapAction;
    /**
     * Starts at 0, so the first tap's elapsed time is always over 250 ms and counts as slow.
     */
    private long lastTapTime;
    private boolean doubleTapped;
    private int tapCount;

    static long lastTapStamp = 0;

    private boolean attached;

    protected void onDetachedFromWindow() {
        if (attached)
            removeView(iconView);
        removeAllViews();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        // Hover events are never intercepted, so they pass on to child views.
        return false;
    }

    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {

            case android.view.MotionEvent.ACTION_OUTSIDE: {
                long stamp =  System.currentTimeMillis();
                long elapse = stamp - lastTapTime;
                Log.d("Windown", "Time click: " + elapse + "number " + tapCount);

                // Example with taps at 0, 200 and 400 ms. The first is slow: the count becomes 1
                // and message 1 is queued. The second (elapsed 200) makes the count 2 and queues
                // message 2. The third makes the count 3, which cancels message 2, calls reset()
                // and drops the count to 1.
                if ((elapse) <= 250) {
                    doubleTapped = true;
                    tapCount++;
                }
                else {
                    doubleTapped = false;
                    Message handlerMsg = tapHandler.obtainMessage();
                    handlerMsg.what = 1;

                    tapCount = 1;

                    // send a message with single tap in case this is double
                    // tap
                    tapHandler.sendMessageDelayed(handlerMsg, 250);
                }

                if (tapCount == 3) {
                    tapHandler.removeMessages(2);
                    tripleTapAction.reset();
                    // Resetting to 1 rather than 0 means a fourth quick tap counts as the second
                    // of a new pair and queues message 2 again.
                    tapCount = 1;
                }

                if (tapCount == 2) {
                    Message handlerMsg = tapHandler.obtainMessage();
                    handlerMsg.what = 2;
                    tapHandler.sendMessageDelayed(handlerMsg, 250);
                }

                // Updated on every tap, quick or slow, so the 250 ms window is measured from the
                // previous tap, not the first tap of the run.
                lastTapTime = stamp;

                break;
            }
        }
        // Returns true for every action, so this view consumes all touch events it receives, not
        // only outside taps.
        return true;
    }

    protected Windown(Context context, Resettable tripleTapAction) {
        super(context);
        this.tripleTapAction = tripleTapAction;
    }
}
