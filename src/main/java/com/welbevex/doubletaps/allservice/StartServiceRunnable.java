/*
 * Starts DTService with its start action, using the context stored by FakeDTService.
 */
package com.welbevex.doubletaps.allservice;

import android.content.Intent;

// runnable để khởi tạo service.
final class StartServiceRunnable implements Runnable {
    final FakeDTService service;

    StartServiceRunnable(FakeDTService fakeService) {
        service = fakeService;
    }

    @Override
    public final void run() {
        // Reads the context field when it runs, so FakeDTService must have set it in
        // onStartCommand first.
        Intent intent = new Intent(service.context, DTService.class);
        intent.setAction("action_start_service");
        this.service.context.startService(intent);
    }
}
