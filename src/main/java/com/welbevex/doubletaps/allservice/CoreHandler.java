/*
 * Handles the delayed messages posted by the touch listener. Message 1 clears tap state unless
 * taps are still pending, and message 2, sent after the second tap, calls checkHomeScreen and then
 * reset.
 */
package com.welbevex.doubletaps.allservice;

import android.os.Handler;
import android.os.Message;

final class CoreHandler extends Handler{
    final DTCoreService service;

    CoreHandler(DTCoreService serviceCore) {
        this.service = serviceCore;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return;
            case 1:
                if (!service.pending)
                    DTCoreService.resetState();
                break;
            case 2:
                service.checkHomeScreen();
                service.reset();
                break;
        }
    }
}
