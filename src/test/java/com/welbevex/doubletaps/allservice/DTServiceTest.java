/*
 * Robolectric tests that drive DTService and the classes around it through framework shadows. They
 * cover start and stop via FakeDTService, double-tap timing on the home screen, each saved action
 * mode, both lock-screen paths, the boot receiver, screen-off waking by proximity and light, and
 * the always-on notification swap. The helpers share one virtual clock. idle advances the main
 * looper. tap sends a touch to floatView. inFront writes usage stats that make a package look
 * foreground. nextActivity pops the next started activity.
 */
package com.welbevex.doubletaps.allservice;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.welbevex.doubletaps.action.SettingsPrefs;
import com.welbevex.doubletaps.action.ShortcutActions;
import com.welbevex.doubletaps.admin.AdminReceiver;
import com.welbevex.doubletaps.admin.EnableAdminActivity;
import com.welbevex.doubletaps.model.ActionEntry;
import com.welbevex.doubletaps.view.FingerOffActivity;
import com.welbevex.doubletaps.view.MainActivity;
import com.welbevex.doubletaps.view.MainActivityTest;
import com.welbevex.doubletaps.view.WakeUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.welbevex.doubletaps.allservice")
public class DTServiceTest {

    /**
     * Robolectric's application, whose started activities, services and shared preferences every
     * assertion reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * idleFor moves the paused main looper's clock forward and runs every delayed message due in
     * that span, which is how tap gaps and sensor delays are timed.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private DTService startService() {
        Intent start = new Intent(app, DTService.class).setAction("action_start_service");
        // Calls create and then onStartCommand with flags 0 and startId 1, and returns the live
        // service so its fields can be reached.
        return Robolectric.buildService(DTService.class, start).create().startCommand(0, 1).get();
    }

    private Intent nextActivity() {
        // Each call removes the intent it returns, so a following null proves that exactly one
        // activity was started.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * A stats entry last used now, with a one-second span, makes the package the most recent one
     * in the daily interval.
     */
    private void inFront(String packageName) {
        long now = ShadowSystem.currentTimeMillis();
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(packageName)
                        .setFirstTimeStamp(now - 1000).setLastTimeStamp(now).setLastTimeUsed(now).build());
    }

    private static void tap(DTService service, long thenWait) {
        // ACTION_OUTSIDE at (0,0) is sent straight to the overlay; the wait afterwards sets the
        // gap before the next tap.
        service.floatView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        idle(thenWait);
    }

    @Test
    public void quickAccessStartsTheServiceWithOverlayAndNotificationAndStopsIt() {
        ShadowSettings.setCanDrawOverlays(true);
        // startFakeService starts FakeDTService; creating that service and idling 100 ms lets it
        // start DTService, which is read next.
        ShortcutActions.startFakeService(app);
        Intent fake = shadowOf(app).getNextStartedService();
        Robolectric.buildService(FakeDTService.class, fake).create().startCommand(0, 1);
        idle(100);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DTService.class.getName(), start.getComponent().getClassName());

        DTService service = Robolectric.buildService(DTService.class, start).create().startCommand(0, 1).get();
        assertNotNull(service.floatView.getParent());
        // 111 is the notification id that the service posts its notification under.
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(111));
        assertTrue(SettingsPrefs.getBoolean("quick_access_float", app));

        ShortcutActions.stopDTService(app);
        // Robolectric records a startService call without delivering it to a running service, so
        // the queued stop intent is passed to onStartCommand by hand.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(SettingsPrefs.getBoolean("quick_access_float", app));
    }

    @Test
    public void eachDoubleTapOnTheHomeScreenRunsTheActionOnce() {
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.launcher";
        home.activityInfo.name = "com.example.launcher.Home";
        // Registering a CATEGORY_HOME activity for the launcher package, and then making it
        // foreground, is what counts as being on the home screen.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        inFront("com.example.launcher");
        ShortcutActions.saveAction(app, new ActionEntry("example.com", "Open example.com", 2));
        DTService service = startService();
        idle(1000);
        // Two taps 50 ms apart, then a 1000 ms wait, launch once; running it twice shows the
        // second pair fires again and nothing extra is queued.
        for (int i = 0; i < 2; i++) {
            tap(service, 50);
            tap(service, 1000);
            assertEquals("http://example.com", nextActivity().getDataString());
            assertNull(nextActivity());
        }
        // A lone tap launches nothing.
        tap(service, 1000);
        assertNull(nextActivity());

        // Three taps 30 ms apart, and below three taps 150 ms apart, both end with no launch.
        tap(service, 30);
        tap(service, 30);
        tap(service, 1000);
        assertNull(nextActivity());
        tap(service, 150);
        tap(service, 150);
        tap(service, 1000);
        assertNull(nextActivity());

        idle(1000);
        // Once the mail package is the newest in usage stats, the same 50 ms pair does nothing.
        inFront("com.example.mail");
        tap(service, 50);
        tap(service, 1000);
        assertNull(nextActivity());
    }

    /**
     * Saves the action with the value as its label too, then calls onDoubleTap directly, bypassing
     * tap timing and the home-screen check; returns the launch or null.
     */
    private Intent doubleTap(DTService service, int mode, String value) {
        ShortcutActions.saveAction(app, new ActionEntry(value, value, mode));
        service.onDoubleTap();
        return nextActivity();
    }

    @Test
    public void doubleTapRunsEachSavedMode() {
        DTService service = startService();
        // Mode 0 with this app's package launches its launcher activity, MainActivity.
        assertEquals(MainActivity.class.getName(), doubleTap(service, 0, app.getPackageName()).getComponent().getClassName());
        assertEquals("http://example.com", doubleTap(service, 2, "example.com").getDataString());
        // Mode 3 starts no activity.
        assertNull(doubleTap(service, 3, "Recent apps"));
        // With AdminReceiver active, mode 4 locks through the device policy manager and the
        // keyguard reports locked.
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, AdminReceiver.class));
        assertNull(doubleTap(service, 4, "Lock screen"));
        assertTrue(app.getSystemService(KeyguardManager.class).isKeyguardLocked());
        // Mode 5 gives ACTION_CALL on tel:5550100, and mode 6 gives ACTION_VIEW on sms:5550100.
        Intent call = doubleTap(service, 5, "5550100");
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100", call.getDataString());
        Intent sms = doubleTap(service, 6, "5550100");
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:5550100", sms.getDataString());
        // An unknown mode such as 7 launches nothing and shows a toast.
        assertNull(doubleTap(service, 7, "?"));
        assertEquals("Unknow this action", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doubleTapSwitchesBuiltInToggles() {
        DTService service = startService();
        WifiManager wifi = app.getSystemService(WifiManager.class);
        boolean wifiOn = wifi.isWifiEnabled();
        doubleTap(service, 1, "On/Off Wifi");
        assertEquals(!wifiOn, wifi.isWifiEnabled());

        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        boolean bluetoothOn = bluetooth.isEnabled();
        doubleTap(service, 1, "On/Off Bluetooth");
        assertEquals(!bluetoothOn, bluetooth.isEnabled());

        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        doubleTap(service, 1, "On/Off Sound");
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, doubleTap(service, 1, "On/Off GPS").getAction());
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity",
                doubleTap(service, 1, "Data Usage").getComponent().getClassName());
    }

    @Test
    public void lockScreenAsksForDeviceAdminOrUsesTheFingerprintFriendlyWay() {
        // With no admin and support_finger unset, lockScreen shows a dialog. Its positive button
        // leads to EnableAdminActivity, which then asks for ACTION_ADD_DEVICE_ADMIN.
        ShortcutActions.lockScreen(app);
        MainActivityTest.click(MainActivityTest.latestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent enable = nextActivity();
        assertEquals(EnableAdminActivity.class.getName(), enable.getComponent().getClassName());
        Robolectric.buildActivity(EnableAdminActivity.class, enable).create();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, nextActivity().getAction());

        // A known timeout of 30000 lets the test check that FingerOffActivity puts the same value
        // back.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        SettingsPrefs.putBoolean("support_finger", true, app);
        ShortcutActions.lockScreen(app);
        Intent fingerOff = nextActivity();
        assertEquals(FingerOffActivity.class.getName(), fingerOff.getComponent().getClassName());
        ActivityController<FingerOffActivity> controller = Robolectric.buildActivity(FingerOffActivity.class, fingerOff).setup();
        assertEquals(1000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        // Stopping the activity restores 30000, and the keyguard stays unlocked because this path
        // uses no admin lock.
        controller.pause().stop();
        assertEquals(30000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertFalse(app.getSystemService(KeyguardManager.class).isKeyguardLocked());
    }

    @Test
    public void notificationOffButtonLocksTheScreen() {
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, AdminReceiver.class));
        startService();
        // The service's off_screen receiver handles this broadcast, and idle(0) lets it be
        // delivered.
        app.sendBroadcast(new Intent("off_screen"));
        idle(0);
        assertTrue(app.getSystemService(KeyguardManager.class).isKeyguardLocked());
    }

    @Test
    public void bootStartsTheServiceOnlyWhenStartUpOnBootIsSet() {
        ShadowSettings.setCanDrawOverlays(true);
        // start_up_onboot is unset at this point, so the expected start relies on SettingsPrefs
        // reading an unset key as true.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(0);
        assertEquals(FakeDTService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        SettingsPrefs.putBoolean("start_up_onboot", false, app);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(0);
        // With start_up_onboot false, the same broadcast starts nothing.
        assertNull(shadowOf(app).getNextStartedService());
    }

    private void screen(String action) {
        app.sendBroadcast(new Intent(action));
        idle(0);
    }

    private void sense(Sensor sensor, float value, long thenWait) {
        shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{value}).build());
        idle(thenWait);
    }

    @Test
    public void screenOffWakesByProximityExceptInAPocket() {
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // A maximum range of 5 gives proximity readings a scale; a reading of 0 is near.
        shadowOf(proximity).setMaximumRange(5);
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(proximity);
        shadowOf(sensors).addSensor(light);
        DTService service = startService();

        // With pocket_on false, screen off registers only proximity, a near reading opens
        // WakeUpActivity, and screen on unregisters.
        SettingsPrefs.putBoolean("pocket_on", false, app);
        screen(Intent.ACTION_SCREEN_OFF);
        assertTrue(shadowOf(sensors).hasListener(service, proximity));
        assertFalse(shadowOf(sensors).hasListener(service, light));
        sense(proximity, 0, 0);
        Intent wake = nextActivity();
        assertEquals(WakeUpActivity.class.getName(), wake.getComponent().getClassName());
        screen(Intent.ACTION_SCREEN_ON);
        assertFalse(shadowOf(sensors).hasListener(service, proximity));

        // With pocket_on true, light is registered too. A dark reading (0) followed by a near
        // reading wakes nothing, even after 1000 ms.
        SettingsPrefs.putBoolean("pocket_on", true, app);
        screen(Intent.ACTION_SCREEN_OFF);
        assertTrue(shadowOf(sensors).hasListener(service, light));
        sense(light, 0, 0);
        sense(proximity, 0, 1000);
        assertNull(nextActivity());
        // At light 20, a near reading wakes only after 350 ms: nothing at 349, the launch one
        // millisecond later.
        sense(light, 20, 0);
        sense(proximity, 0, 349);
        assertNull(nextActivity());
        idle(1);
        assertEquals(WakeUpActivity.class.getName(), nextActivity().getComponent().getClassName());

        // Uses the wake intent from the first part; the activity sets FLAG_TURN_SCREEN_ON and is
        // finishing within 300 ms.
        ActivityController<WakeUpActivity> wakeUp = Robolectric.buildActivity(WakeUpActivity.class, wake).setup();
        assertTrue((wakeUp.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) != 0);
        idle(300);
        assertTrue(wakeUp.get().isFinishing());
    }

    @Test
    public void alwaysOnSwapsTheNotificationsWithTheScreen() {
        SettingsPrefs.putBoolean("always_on", true, app);
        startService();
        // Cleared, so the next started service can only come from the screen-off handling.
        shadowOf(app).clearStartedServices();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        // With always_on set, screen off restarts the service with action_start_service and swaps
        // notification 111 to the one titled "Tap to on screen".
        screen(Intent.ACTION_SCREEN_OFF);
        assertEquals("action_start_service", shadowOf(app).getNextStartedService().getAction());
        Notification wakeUp = shadowOf(notifications).getNotification(111);
        assertEquals("Tap to on screen", wakeUp.extras.getString(Notification.EXTRA_TITLE));

        // Screen on puts back a notification with a custom contentView and no title.
        screen(Intent.ACTION_SCREEN_ON);
        Notification quickAccess = shadowOf(notifications).getNotification(111);
        assertNull(quickAccess.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(quickAccess.contentView);
    }
}
