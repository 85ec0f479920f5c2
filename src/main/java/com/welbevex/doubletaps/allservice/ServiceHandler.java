/*
 * Handles DTService messages: message 2 turns the screen on only while DTService.ready is false,
 * which ScreenReceiver clears on screen off and sets on screen on.
 */
package com.welbevex.doubletaps.allservice;

import android.os.Handler;
import android.os.Message;

final class ServiceHandler extends Handler {

    final DTService service;

    ServiceHandler(DTService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                if (!DTService.ready)
                    service.turnOnScreen();

                break;
        }

        super.handleMessage(msg);
    }
}
