/*
 * Tests the main screen under Robolectric: the default card and settings fragment, the first-run
 * permission screen, the usage access dialog, the overlay request from the add button, and the
 * exit dialog on back. latestDialog and click are public static helpers that the other screen
 * tests also use. Most tests discard the first started activity, the first-run permission screen,
 * before reading the next one.
 */
package com.welbevex.doubletaps.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.welbevex.doubletaps.Apps;
import com.welbevex.doubletaps.action.SettingsPrefs;
import com.welbevex.doubletapscontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Robolectric's application object; one test casts it to Apps to run its onCreate again.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Casts to the support AlertDialog, so it throws ClassCastException if the latest dialog is of
     * another type.
     */
    public static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Presses the button, then idles the main looper so work the listener posted has run before
     * the caller asserts.
     */
    public static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsDefaultLockScreenActionAndSettings() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // With no action saved yet, the card shows the lock screen action.
        assertEquals("Lock screen on double tap", ((TextView) activity.findViewById(R.id.task_name)).getText().toString());
        SettingFragment settings = (SettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
        assertNotNull(settings.findPreference("quick_access_float"));
    }

    @Test
    public void firstRunOpensPermissionScreenOnceAndKeepsUserSettings() {
        // On first launch the main screen starts PermissionAccess, and that screen's close button
        // finishes it.
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        Intent permission = shadowOf(first).getNextStartedActivity();
        assertEquals(PermissionAccess.class.getName(), permission.getComponent().getClassName());
        PermissionAccess access = Robolectric.buildActivity(PermissionAccess.class, permission).setup().get();
        access.findViewById(R.id.permission_close).performClick();
        assertTrue(access.isFinishing());

        // A switch stored as false stays false after the application's onCreate runs again, so
        // startup does not overwrite user values.
        SettingsPrefs.putBoolean("screen_on", false, context);
        ((Apps) context).onCreate();
        assertFalse(SettingsPrefs.getBoolean("screen_on", context));
        // A later launch starts no activity, so the permission screen appears only on the first
        // run.
        assertNull(shadowOf(Robolectric.setupActivity(MainActivity.class)).getNextStartedActivity());
    }

    @Test
    public void usageAccessDialogOnlyWithoutUsageStats() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).getNextStartedActivity();
        // With no usage stats recorded, launch shows a dialog; its positive button opens the usage
        // access settings screen, matched by action string.
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        activity = Robolectric.setupActivity(MainActivity.class);
        // The negative button finishes the main screen.
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        // Clears earlier dialogs, so a null latest dialog below means this launch showed none.
        ShadowDialog.reset();
        // One usage stats entry covering the last second is enough for launch to skip the dialog.
        shadowOf(context.getSystemService(android.app.usage.UsageStatsManager.class)).addUsageStats(0,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("launcher")
                        .setFirstTimeStamp(System.currentTimeMillis() - 1000).setLastTimeStamp(System.currentTimeMillis()).build());
        Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void addButtonWithoutOverlayPermissionAsksForIt() {
        // Without overlay permission, the add button shows a dialog, and its positive button
        // requests the system overlay screen for this package with request code 100.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.add_action).performClick();
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals("package:com.welbevex.doubletapscontrol", request.intent.getDataString());
        assertEquals(100, request.requestCode);
    }

    @Test
    public void backAsksToExitRateOrStay() {
        // The same activity answers all three back dialogs: negative keeps it open, neutral opens
        // the store's details page through ACTION_VIEW, and positive finishes it.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).getNextStartedActivity();
        activity.onBackPressed();
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        click(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().startsWith("https://play.google.com/store/apps/details?id="));

        activity.onBackPressed();
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
