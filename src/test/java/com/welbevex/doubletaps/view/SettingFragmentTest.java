/*
 * Tests each preference of the settings fragment inside a fresh main screen: the floating
 * quick-access switch, device admin, the service switches, the fingerprint lock option, uninstall
 * and the links. open builds a new main screen and clears the activities it started, so
 * nextActivity returns only what the clicked preference starts. click presses a preference and
 * idles the main looper so its dialogs and posted work run. Stored values are read back through
 * SettingsPrefs; system state is set and read through Robolectric shadows of DevicePolicyManager,
 * AppOpsManager and Settings.
 */
package com.welbevex.doubletaps.view;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.preference.TwoStatePreference;

import com.welbevex.doubletaps.action.SettingsPrefs;
import com.welbevex.doubletaps.action.ShortcutActions;
import com.welbevex.doubletaps.admin.AdminReceiver;
import com.welbevex.doubletaps.admin.EnableAdminActivity;
import com.welbevex.doubletaps.allservice.DTService;
import com.welbevex.doubletaps.allservice.FakeDTService;
import com.welbevex.doubletapscontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The admin component made active in some tests and checked for removal in others.
     */
    private final ComponentName admin = new ComponentName(app, AdminReceiver.class);
    /**
     * Screen from the latest open; kept so the snackbar inside it can be clicked.
     */
    private MainActivity activity;

    private SettingFragment open() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Drops the first-run permission start and anything else queued, so a test's first
        // nextActivity is the preference's own.
        shadowOf(app).clearNextStartedActivities();
        return (SettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    /**
     * Returns the preference, so callers can check whether it ended up checked.
     */
    private TwoStatePreference click(SettingFragment fragment, String key) {
        TwoStatePreference preference = (TwoStatePreference) fragment.findPreference(key);
        preference.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return preference;
    }

    /**
     * Null when nothing was started.
     */
    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void quickAccessStartsAndStopsTheServiceOrAsksForOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(true);
        SettingFragment fragment = open();
        click(fragment, "quick_access_float");
        // Switching on starts FakeDTService; switching off sends action_stop_service to DTService,
        // a different class.
        assertEquals(FakeDTService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        click(fragment, "quick_access_float");
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(DTService.class.getName(), stop.getComponent().getClassName());
        assertEquals("action_stop_service", stop.getAction());

        // Without overlay permission the switch stays off and no service starts; the snackbar's
        // action opens the overlay settings instead.
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(click(fragment, "quick_access_float").isChecked());
        assertNull(shadowOf(app).getNextStartedService());
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextActivity().getAction());
    }

    @Test
    public void deviceAdminAsksBeforeAddingAndRemovesWhenSwitchedOff() {
        SettingFragment fragment = open();
        // Switching device admin on asks first, and the positive button starts
        // EnableAdminActivity.
        click(fragment, "device_admin_enable");
        MainActivityTest.click(MainActivityTest.latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(EnableAdminActivity.class.getName(), nextActivity().getComponent().getClassName());

        // Declining the dialog leaves the preference unchecked.
        click(fragment, "device_admin_enable");
        MainActivityTest.click(MainActivityTest.latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(fragment.deviceAdminPref.isChecked());

        // With the admin active and the stored flag true, switching off removes the admin on the
        // click itself; the test presses no dialog button.
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        SettingsPrefs.putBoolean("device_admin_enable", true, app);
        fragment = open();
        assertFalse(click(fragment, "device_admin_enable").isChecked());
        assertFalse(app.getSystemService(DevicePolicyManager.class).isAdminActive(admin));
    }

    @Test
    public void switchesAreSavedForTheServiceAndShownAgain() {
        // Each click flips the stored value; a newly opened fragment must then show every stored
        // value.
        String[] keys = {"start_up_onboot", "screen_on", "pocket_on", "always_on"};
        SettingFragment fragment = open();
        for (String key : keys) {
            boolean was = SettingsPrefs.getBoolean(key, app);
            click(fragment, key);
            assertEquals(!was, SettingsPrefs.getBoolean(key, app));
        }
        fragment = open();
        for (String key : keys) {
            assertEquals(SettingsPrefs.getBoolean(key, app), ((TwoStatePreference) fragment.findPreference(key)).isChecked());
        }
    }

    /**
     * Sets the write-settings app-op for this uid and package, which decides whether the
     * fingerprint option asks first.
     */
    private void writeSettings(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void fingerprintLockNeedsWriteSettings() {
        // When write-settings is refused, the option shows a dialog: negative leaves it unchecked,
        // positive opens the write-settings screen, and the stored value stays false either way.
        writeSettings(AppOpsManager.MODE_ERRORED);
        SettingFragment fragment = open();
        click(fragment, "support_finger");
        MainActivityTest.click(MainActivityTest.latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(fragment.fingerPref.isChecked());
        click(fragment, "support_finger");
        MainActivityTest.click(MainActivityTest.latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, nextActivity().getAction());
        assertFalse(SettingsPrefs.getBoolean("support_finger", app));

        // Once write-settings is allowed, the option is stored true without a dialog, and
        // lockScreen then starts FingerOffActivity.
        writeSettings(AppOpsManager.MODE_ALLOWED);
        click(open(), "support_finger");
        assertTrue(SettingsPrefs.getBoolean("support_finger", app));
        ShortcutActions.lockScreen(app);
        assertEquals(FingerOffActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void uninstallRemovesTheAdminThenAsksTheSystem() {
        // Uninstall with an active admin: negative starts nothing, while positive removes the
        // admin and then starts ACTION_DELETE for this package.
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        SettingFragment fragment = open();
        fragment.findPreference("uninstall").performClick();
        MainActivityTest.click(MainActivityTest.latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(nextActivity());

        fragment.findPreference("uninstall").performClick();
        MainActivityTest.click(MainActivityTest.latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(app.getSystemService(DevicePolicyManager.class).isAdminActive(admin));
        Intent delete = nextActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.welbevex.doubletapscontrol", delete.getDataString());
    }

    @Test
    public void linksOpenTheBrowser() {
        SettingFragment fragment = open();
        // Each of these four keys must start ACTION_VIEW with an https address.
        for (String key : new String[]{"developer", "paid_app", "policy", "screen_color"}) {
            fragment.findPreference(key).performClick();
            Intent link = nextActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertTrue(link.getDataString().startsWith("https://"));
        }
    }
}
