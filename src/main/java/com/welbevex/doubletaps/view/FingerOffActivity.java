package com.welbevex.doubletaps.view;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Turns the screen off without device admin, so fingerprint unlock stays: the system screen-off
 * timeout is lowered while this activity is in front and put back once the screen is off.
 */
public class FingerOffActivity extends Activity {

    private int screenOffTimeout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs WRITE_SETTINGS, which FingerPreferenceListener asks for before support_finger is set.
        screenOffTimeout = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        // 1000 ms, so the screen turns off about a second after this activity is shown.
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Puts back the value read in onCreate; 60000 is used only when none was stored.
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, screenOffTimeout);
        finish();
    }
}
