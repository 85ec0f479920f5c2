/*
 * Checks tap counting in Windown. Three ACTION_OUTSIDE touches, sent with no looper time between
 * them, must call the reset callback once and deliver only message what 1 to the tap handler.
 */
package com.welbevex.doubletaps.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Has Robolectric load the view package through its instrumenting class loader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.welbevex.doubletaps.view")
public class WindownTest {

    @Test
    public void aThirdQuickTapRunsTheTripleTapActionAndCancelsTheDoubleTap() {
        final int[] resets = {0};
        // A one-element array counts calls, since the lambda can only capture effectively final
        // locals.
        Windown view = new Windown(RuntimeEnvironment.getApplication(), () -> resets[0]++) {};
        final List<Integer> messages = new ArrayList<>();
        // Replaces the view's handler with one that records what values, so the test sees which
        // tap message arrived.
        view.tapHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        };
        // Advances the clock one second before and after the taps, so delayed messages have run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        for (int i = 0; i < 3; i++)
            view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, resets[0]);
        assertEquals(Arrays.asList(1), messages);
    }
}
