/*
 * Concrete double-tap service adding screen and sensor handling on top of DTCoreService. onCreate
 * registers one receiver for screen on, screen off and the notification's off_screen broadcast,
 * and looks up the proximity and light sensors. onSensorChanged keeps the latest light reading and
 * uses proximity readings with the pocket_on setting to wake the screen, or to schedule or cancel
 * a delayed messageTurnOn message. onDoubleTap, reached through the core's home screen check,
 * loads the saved ActionEntry and runs it according to its type.
 */
package com.welbevex.doubletaps.allservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.welbevex.doubletaps.action.SettingsPrefs;
import com.welbevex.doubletaps.action.ShortcutActions;
import com.welbevex.doubletaps.model.ActionEntry;
import com.welbevex.doubletaps.view.WakeUpActivity;
import com.welbevex.doubletapscontrol.R;

import java.lang.reflect.InvocationTargetException;

public class DTService extends DTCoreService implements SensorEventListener {

	public final static String logTag = DTService.class.getSimpleName();

	/**
	 * Set true in onCreate; the proximity wake-up path only acts while it is false.
	 */
	static boolean ready = true;

	SensorManager sensorManager;
	Sensor proximitySensor;
	Sensor lightSensor;

	boolean screenDimmed = false;
	/**
	 * Starts at 0, so until the light sensor reports, pocketLockOff holds whenever pocket_on is
	 * set.
	 */
	float lightValue;

	private BroadcastReceiver screenReceiver;
	private Handler serviceHandler;
	private final int messageTurnOn = 2;

	public DTService() {
		serviceHandler = new ServiceHandler(this);
		screenReceiver = new ScreenReceiver(this);
	}

	/** Posts a notification that opens the wake-up screen when tapped. */
	static void showWakeUpNotification(DTService service) {
		// Uses id 111, the same as the foreground notification, so it replaces the quick access
		// notification instead of adding one.
		PendingIntent contentIntent = PendingIntent.getActivity(service, 0, new Intent(service, WakeUpActivity.class), 0);
		android.support.v7.app.NotificationCompat.Builder builder = new android.support.v7.app.NotificationCompat.Builder(service);
		builder.setContentTitle("Tap to on screen")
				.setSmallIcon(R.drawable.pw_on_no_shadow)
				.setContentIntent(contentIntent)
				.setPriority(Notification.PRIORITY_HIGH)
				.setOngoing(true)
				.setAutoCancel(false)
				.build();
		NotificationManager notifyMgr = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = builder.build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notifyMgr.notify(111, notification);
	}

	/** Posts the quick access notification with its screen-off button. */
	static void showQuickAccessNotification(DTService service) {
		RemoteViews mRemoteView = new RemoteViews(service.getPackageName(), R.layout.custom_notification);

		final long when = System.currentTimeMillis();

		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(service)
						.setSmallIcon(R.drawable.ic_hiden_notifycation)
						.setContent(mRemoteView)
						.setWhen(when)
						.setPriority(Notification.PRIORITY_MAX);

		Notification notification = mBuilder.build();
		notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

		// Same off button setup as in DTCoreService, so tapping it sends the off_screen broadcast
		// this service receives.
		Intent offNotificationIntent = new Intent("off_screen");
		offNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		mRemoteView.setOnClickPendingIntent(R.id.button_off, PendingIntent.getBroadcast(service, 0, offNotificationIntent, 0));

		((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(111, notification);
	}

	final void turnOnScreen() {
		Intent i = new Intent(this, WakeUpActivity.class);
		// NEW_TASK is needed because the activity is started from a service context rather than
		// from an activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivity(i);
	}

	/** Screen off with always_on: makes sure the core's touch overlay runs and posts the wake-up notification. */
	final void turnOnCoreAndStartAutoOffScreen() {
		// If the core is already running, its serviceRunning check makes this start command do
		// nothing.
		startService(new Intent(this, DTService.class).setAction("action_start_service"));
		showWakeUpNotification(this);
	}

	/** Screen on with always_on: cancels a pending screen turn-on and puts the quick access notification back. */
	final void turnOffCoreAndCancelAlarmCheckScreen() {
		serviceHandler.removeMessages(messageTurnOn);
		showQuickAccessNotification(this);
	}

	@Override
	public void onCreate() {

		super.onCreate();

		ready = true;

		IntentFilter filter = new IntentFilter();

		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction("off_screen");

		sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
		proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);


		this.registerReceiver(screenReceiver, filter);
	}

	@Override
	public void onDestroy() {

		stopForeground(true);

		// The receiver from onCreate is removed before the core's onDestroy removes the overlay.
		unregisterReceiver(screenReceiver);
		// Removes this listener from every sensor it is registered for at once.
		sensorManager.unregisterListener(this);

		stopSelf();

		Log.d(logTag, "onDestroy");

		super.onDestroy();
	}

	@Override
	public void onSensorChanged(SensorEvent ev) {

		int type = ev.sensor.getType();
		if (type == Sensor.TYPE_LIGHT) {

			lightValue = ev.values[0];

			Log.d(logTag, "Light onSensorChanged: "+ ev.values[0]);
		}
		if (type == Sensor.TYPE_PROXIMITY) {

			float prValue = ev.values[0];

			// The three cases are tested in order and at most one acts. Example with maximum range
			// 5 and pocket_on set: a reading of 0 at light 12 makes only pocketLockOn true, so
			// messageTurnOn is sent after 350 ms; the same reading at light 0 cancels it; a
			// reading of 5 or more at light 12 does nothing.
			boolean pocketLockOff = lightValue == 0 && SettingsPrefs.getBoolean("pocket_on", this);
			boolean wakeUpOn = (prValue < proximitySensor.getMaximumRange()) && !SettingsPrefs.getBoolean("pocket_on", this);
			boolean pocketLockOn = (prValue < proximitySensor.getMaximumRange()) && SettingsPrefs.getBoolean("pocket_on", this);

			if (pocketLockOff) {

				serviceHandler.removeMessages(messageTurnOn);
			}
			else if(wakeUpOn) {
				if(!ready) {
					turnOnScreen();
					Log.d(logTag, " turnOnScreen(): " + prValue+ " light" + lightValue);
				}
			}
			else if(pocketLockOn) {

				serviceHandler.sendEmptyMessageDelayed(messageTurnOn, 350);
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	protected final void onDoubleTap() {

		ActionEntry mode = ShortcutActions.loadAction(this);

		// With no loaded entry nothing runs; only the log lines are written.
		if(mode == null) {
			Log.d(logTag, "null mode");
		} else {
			switch (mode.type) {
			case 0:
				// mode.value is a package name here; the launch intent is null when that package
				// has no launcher activity or is not installed, and then nothing starts.
				Intent launchIntent = getPackageManager().getLaunchIntentForPackage(mode.value);
				if (launchIntent != null) {
					startActivity(launchIntent);
				}
				break;
			case 1:
				ShortcutActions.performAction(mode, getApplicationContext());
				break;
			case 2:
				ShortcutActions.openUrl(this, mode.value);
				break;
			case 3:
				// toggleRecentApps declares reflection and remote call exceptions; any of them is
				// printed and the tap otherwise ignored.
				try {
					ShortcutActions.toggleRecentApps();
				} catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | RemoteException e) {
					e.printStackTrace();
				}
				break;
			case 4:
				ShortcutActions.lockScreen(this);
				break;
			case 5:
				// ACTION_CALL places the call to mode.value without showing the dialer first and
				// needs the CALL_PHONE permission; NEW_TASK is needed from a service.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mode.value));
				intent = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
			case 6:
				// Opens a messaging app addressed to the number in mode.value through an sms: URI.
				Intent msgIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + mode.value));
				msgIntent = msgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(msgIntent);
				break;
				// Types outside 0 to 6 run nothing and only show a toast.
				default:
					Toast.makeText(this, "Unknow this action", Toast.LENGTH_SHORT).show();
					break;
			}
		}
		Log.d(logTag, "Double click");
	}
}
