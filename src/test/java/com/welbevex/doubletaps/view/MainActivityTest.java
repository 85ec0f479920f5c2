package com.welbevex.doubletaps.view;

import android.widget.TextView;

import com.welbevex.doubletapscontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsDefaultLockScreenActionAndSettings() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("Lock screen on double tap", ((TextView) activity.findViewById(R.id.task_name)).getText().toString());
        SettingFragment settings = (SettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
        assertNotNull(settings.findPreference("quick_access_float"));
    }
}
