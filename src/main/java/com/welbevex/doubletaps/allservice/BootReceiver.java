package com.welbevex.doubletaps.allservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welbevex.doubletaps.action.SettingsPrefs;
import com.welbevex.doubletaps.action.ShortcutActions;

/**
 * Starts the double-tap service after boot when start_up_onboot is set and overlays are allowed.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // All three must hold: the service draws an overlay, so start_up_onboot alone does not
        // start it when overlay permission is missing.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                && SettingsPrefs.getBoolean("start_up_onboot", context)
                && ShortcutActions.canDrawOverlays(context)) {
            ShortcutActions.startFakeService(context);
        }
    }
}
