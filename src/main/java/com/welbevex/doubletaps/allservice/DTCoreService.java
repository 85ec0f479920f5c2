/*
 * Base service for the double-tap feature. The action_start_service command makes it a foreground
 * service with an ongoing notification and adds a 1x1 overlay view whose CoreTouchListener feeds
 * tap detection, while subclasses decide what a double tap does. checkHomeScreen runs that action
 * only when the foreground app is a home screen app, found through usage stats on API 21 and later
 * or the running task list before that. The action_stop_service command and onDestroy record the
 * feature as off in the quick_access_float preference.
 */
package com.welbevex.doubletaps.allservice;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.welbevex.doubletaps.action.SettingsPrefs;
import com.welbevex.doubletaps.action.ShortcutActions;
import com.welbevex.doubletaps.task.Resettable;
import com.welbevex.doubletapscontrol.R;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public abstract class DTCoreService extends Service implements Resettable {

	/**
	 * Makes a repeated start command skip adding a second overlay and notification; set back to
	 * false only in onDestroy.
	 */
	private boolean serviceRunning = false;

	static final String logTag = DTCoreService.class.getSimpleName();

	private WindowManager windowManager;
	ImageView floatView;

	Handler handler;

	protected abstract void onDoubleTap();

	long lastTapTime;
	boolean pending = false;
	private final float threshold = 10.0f;

	int state = 1;
	private final int levelOne = 1;
	final int levelTwo = 2;
	final int levelThree = 3;

	public DTCoreService() {
		handler = new CoreHandler(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// TODO: Return the communication channel to the service.
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(logTag, "onCreate");
	}

	@Override
	public void onDestroy() {
		stopForeground(true);
		if (floatView != null) {
			floatView.setOnClickListener(null);
		}
		if(windowManager != null) {
			// windowManager is assigned only in the start branch, just before floatView is added,
			// so a non-null windowManager means the overlay was added.
			windowManager.removeView(floatView);
		}

		stopSelf();
		serviceRunning = false;
		// Cleared here as well, so the preference goes false whenever the service is destroyed,
		// not only on the stop command.
		SettingsPrefs.putBoolean("quick_access_float", false, this);
		Log.d(logTag, "onDestroy");
		super.onDestroy();
	}

	/** Runs the double-tap action only while a home screen app is in the foreground. */
	public final void checkHomeScreen(){
		boolean onHomeScreen = false;

		String foregroundApp = getForegroundApp(this);

		if (foregroundApp != null) {
			// Lists every activity that answers the home intent, one per installed launcher.
			Intent intent = new Intent(Intent.ACTION_MAIN,null);
			intent.addCategory(Intent.CATEGORY_HOME);

			List<ResolveInfo> list = this.getPackageManager().
					queryIntentActivities(intent, 0);

			for(int i =0;i <list.size();i++){
				ResolveInfo res = list.get(i);
				// Both names are checked because the lookup returns a package name on API 21 and
				// later but a top activity class name on older releases.
				if(foregroundApp.equals(res.activityInfo.packageName) || foregroundApp.equals(res.activityInfo.name)){
					onHomeScreen = true;
					break;
				}
			}
		}

		if(onHomeScreen) {
			onDoubleTap();
		}
	}

	private static String getForegroundApp(Context context) {

		// If either lookup throws, the empty string is returned, which matches no launcher, so
		// checkHomeScreen then does nothing.
		String currentApp = "";

		try {

			ActivityManager am = (ActivityManager)
					context.getSystemService(Context.ACTIVITY_SERVICE);

			if (Build.VERSION.SDK_INT >= 21){
				currentApp = getForegroundAppFromUsageStats(context);
			} else {
				ActivityManager.RunningTaskInfo runningTaskInfo = am.getRunningTasks(1).get(0);
				currentApp = runningTaskInfo.topActivity.getClassName();
			}

		}catch (Exception e){
			e.printStackTrace();
		}

		return currentApp;
	}

	private static String getForegroundAppFromUsageStats(Context context) {

		String currentApp = null;

		try {

			UsageStatsManager usm = (UsageStatsManager)
					context.getSystemService(Context.USAGE_STATS_SERVICE);

			long time = System.currentTimeMillis();
			// The range covers the last 1,000,000 ms, about 16.7 minutes, using daily buckets.
			List<UsageStats> applist = usm.
					queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 1000, time);

			// A null or empty result leaves currentApp null, which checkHomeScreen treats as not
			// on the home screen.
			if (applist != null && applist.size() > 0) {

				// Keyed by last use time, so lastKey() gives the most recently used package;
				// entries with equal times keep the one later in the list.
				SortedMap<Long, UsageStats> mRecentApp = new TreeMap<>();

				for (UsageStats usageStats : applist) {
					mRecentApp.put(usageStats.getLastTimeUsed(), usageStats);
				}

				if (!mRecentApp.isEmpty()) {
					currentApp = mRecentApp.get(mRecentApp.lastKey()).getPackageName();
				}
			}

		}catch (Exception e){
			e.printStackTrace();
			currentApp = "";
		}

		return currentApp;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		Log.d(logTag, "onStartCommand ");

		// A START_STICKY restart can deliver a null intent; that, or an unknown action, changes
		// nothing.
		if (intent != null && intent.getAction() != null) {
			switch (intent.getAction()) {

			case "action_start_service":
				if (serviceRunning) {
				} else {

					RemoteViews mRemoteView = new RemoteViews(this.getPackageName(), R.layout.custom_notification);

					final long when = System.currentTimeMillis();

					NotificationCompat.Builder mBuilder =
							new NotificationCompat.Builder(this)
									.setSmallIcon(R.drawable.ic_hiden_notifycation)
									.setContent(mRemoteView)
									.setWhen(when)
									.setPriority(Notification.PRIORITY_MAX);

					Notification notification = mBuilder.build();
					// Assigning flags replaces any set by the builder, leaving the notification
					// ongoing and not clearable.
					notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

					// The off button sends the off_screen broadcast, which DTService registers a
					// receiver for.
					Intent offNotificationIntent = new Intent("off_screen");
					offNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					PendingIntent pOff = PendingIntent.getBroadcast(this, 0, offNotificationIntent, 0);
					mRemoteView.setOnClickPendingIntent(R.id.button_off, pOff);

					NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);

					// Id 111 is shared with startForeground and with the notifications DTService
					// posts later, so those replace this one.
					mNotifyMgr.notify(111, notification);
					startForeground(111, notification);

					serviceRunning = true;

					Log.d(logTag, "init");

					windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
					// A 1x1, non-focusable TYPE_PHONE window; FLAG_WATCH_OUTSIDE_TOUCH delivers
					// taps elsewhere on screen to the listener as outside-touch events while they
					// still reach the apps below.
					WindowManager.LayoutParams params = new WindowManager.LayoutParams(
							1,
							1,
							WindowManager.LayoutParams.TYPE_PHONE,
							WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
							PixelFormat.TRANSLUCENT);
					floatView = new ImageView(this);
					floatView.setLayoutParams(params);
					windowManager.addView(floatView, params);
					floatView.setOnTouchListener(new CoreTouchListener(this));

					SettingsPrefs.putBoolean("quick_access_float", true, this);

					//turn off fake service
					ShortcutActions.stopFakeService(this);
				}
				break;

			case "action_stop_service":
				stopSelf();

				SettingsPrefs.putBoolean("quick_access_float", false, this);
				break;
			}
		}
		return START_STICKY;
	}

	public static void resetState() {
	}


	/** A third quick tap; the pending double tap is already cancelled by the touch listener. */
	final void onTripleTap() {
		Log.d(logTag, "onTripleTap");
	}

	@Override
	public final void reset() {
		// Returns the tap state to levelOne, the value it starts with.
		state = levelOne;
	}
}
