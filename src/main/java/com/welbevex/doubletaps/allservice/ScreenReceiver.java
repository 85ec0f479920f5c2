/*
 * Reacts to screen on and off broadcasts, and to the notification's off button, on behalf of
 * DTService. On screen off, it turns the core on when always_on is set. If a proximity sensor
 * exists and screen_on is set, it registers the proximity sensor and, with pocket_on, the light
 * sensor. Screen off also clears DTService.ready. On screen on, it reverses the core and sensor
 * steps and sets ready. The off_screen action locks the screen.
 */
package com.welbevex.doubletaps.allservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.util.Log;

import com.welbevex.doubletaps.action.SettingsPrefs;
import com.welbevex.doubletaps.action.ShortcutActions;

final class ScreenReceiver extends BroadcastReceiver {

    final DTService service;

    ScreenReceiver(DTService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.d(DTService.logTag, "Hit action" + intent.getAction());
        // Nếu nhận được sự kiện tắt màn hình -> enable gestures lên.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            if(SettingsPrefs.getBoolean("always_on", context))
                service.turnOnCoreAndStartAutoOffScreen();
            if (ShortcutActions.hasProximitySensor(service.getApplicationContext())
                    && SettingsPrefs.getBoolean("screen_on", service.getApplicationContext())) {
                // screenDimmed records that listeners were registered, so the screen-on branch
                // unregisters them only when it is set.
                service.screenDimmed = true;
                Log.d(DTService.logTag, "registerSensor");
                service.sensorManager.registerListener(service, service.proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
                // The light sensor is added only inside the proximity branch, so pocket_on has no
                // effect without screen_on and a proximity sensor.
                if (SettingsPrefs.getBoolean("pocket_on", service)) {
                    service.sensorManager.registerListener(service, service.lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
            }
            DTService.ready = false;

        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) { // Nếu nhận được sự kiện mở màn hình. -> disable gestures đi.
            if(SettingsPrefs.getBoolean("always_on", context))
                service.turnOffCoreAndCancelAlarmCheckScreen();
            if (service.screenDimmed) {
                Log.d(DTService.logTag, "unregisterSensor");
                service.sensorManager.unregisterListener(service);
                service.screenDimmed = false;
            }
            DTService.ready = true;
        } else if ("off_screen".equals(intent.getAction())) { // The notification's off button.
            ShortcutActions.lockScreen(context);
        }
    }
}
