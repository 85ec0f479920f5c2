/*
 * Static helpers that run a stored shortcut action: the chosen ActionEntry is kept as Gson JSON in
 * one SharedPreferences file and read back, and performAction dispatches on the entry's label to
 * toggle Wi-Fi, Bluetooth, mobile data or ringer mode, or to open the matching settings screen.
 * lockScreen either locks through device admin or launches FingerOffActivity when a fingerprint
 * flag is set. Where a permission is missing, the helpers build an AlertDialog with a system-alert
 * window type so it can appear from a non-activity context, and its buttons use the listener
 * classes in this package. Other helpers start and stop the services, check for a proximity sensor
 * and overlay permission, and turn a drawable into PNG bytes.
 */
package com.welbevex.doubletaps.action;

import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welbevex.doubletaps.admin.AdminReceiver;
import com.welbevex.doubletaps.allservice.DTService;
import com.welbevex.doubletaps.allservice.FakeDTService;
import com.welbevex.doubletaps.model.ActionEntry;
import com.welbevex.doubletaps.view.FingerOffActivity;
import com.welbevex.doubletapscontrol.R;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ShortcutActions {
    private static final String TAG = ShortcutActions.class.getSimpleName();

    // Calls the hidden status bar service through reflection.
    public static void toggleRecentApps() throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // ServiceManager is hidden, so it is loaded by name; getService is static, so invoke
        // ignores the class object passed as receiver, and a null binder would fail with a
        // NullPointerException on the next line.
        Class<?> serviceManager = Class.forName("android.os.ServiceManager");
        IBinder service = (IBinder) serviceManager.getMethod("getService", String.class).invoke(serviceManager, "statusbar");

        // A binder's interface descriptor is the fully qualified AIDL interface name, so it can be
        // loaded as a class directly.
        Class<?> stub = Class.forName(service.getInterfaceDescriptor());

        // getClasses returns public member classes in no guaranteed order; the first is taken as
        // the one declaring the static asInterface.
        Class<?> statusBarManager = stub.getClasses()[0];
        Method asInterface = statusBarManager.getMethod("asInterface", IBinder.class);
        // asInterface is static, so the receiver is null; it wraps the raw binder in an object
        // implementing the interface.
        Object statusBar = asInterface.invoke(null, service);

        Method toggleRecentApps = stub.getMethod("toggleRecentApps");
        toggleRecentApps.setAccessible(true);

        // The call goes across the binder to the status bar service; reflective failures reach the
        // caller as the declared checked exceptions, with remote errors wrapped in
        // InvocationTargetException.
        toggleRecentApps.invoke(statusBar);
    }

    /**
     * Serializes with the runtime class so subclass fields are written too; each save replaces the
     * single stored action under the key loadAction reads, and commit writes synchronously.
     */
    public static void saveAction(Context context, ActionEntry actionEntry) {
        String json = new Gson().toJson(actionEntry, actionEntry.getClass());
        SharedPreferences.Editor editor = context.getSharedPreferences("dt_my_setting_pre", Context.MODE_PRIVATE).edit();
        editor.putString("double_tap_current_action", json);
        editor.commit();
    }

    public static void openUrl(Context context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//Add to call startActivity outside of an Activity, get android.util.AndroidRuntimeException
        context.startActivity(browserIntent);
    }

    public static boolean canDrawOverlays(Context context) {
        // From API 23 overlay permission is granted at runtime and must be queried; below that it
        // is granted at install, so true is returned.
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        } else {
            if (Build.VERSION.SDK_INT < 23) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Matches actionEntry.value against fixed English labels with equals, so a null or unknown
     * value matches nothing and no action runs. Toggle branches read the current state and apply
     * its opposite.
     */
    public static boolean performAction(ActionEntry actionEntry, Context context) {
        boolean toggleSucces = false;

        if ("On/Off GPS".equals(actionEntry.value)) {
            // Location cannot be switched by an ordinary app, so the location settings screen
            // opens instead; the new-task flag lets this start from a service context.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } else if ("On/Off Wifi".equals(actionEntry.value)) {
            // The target is the opposite of the current state: with Wi-Fi on, wifiState is false
            // and the second branch turns it off.
            boolean wifiState = !((WifiManager) context.getSystemService(context.WIFI_SERVICE)).isWifiEnabled();
            WifiManager mainWifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Re-checking the live state avoids calling setWifiEnabled when Wi-Fi already has the
            // target state.
            if (wifiState == true && !mainWifi.isWifiEnabled()) {
                mainWifi.setWifiEnabled(true);
            } else if (wifiState == false && mainWifi.isWifiEnabled()) {
                mainWifi.setWifiEnabled(false);
            }
        } else if ("On/Off Bluetooth".equals(actionEntry.value)) {
            // On/Off bluetooth
            boolean bluetoothState = false;
            // Check if device has Bluetooth capabilites
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // getDefaultAdapter returns null on hardware without Bluetooth; only a toast is shown
            // then.
            if (mBluetoothAdapter == null) {
                Toast.makeText(context, " Device does not support Bluetooth", Toast.LENGTH_SHORT).show();
            } else {
                bluetoothState = !(mBluetoothAdapter.isEnabled());
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                boolean isEnabled = bluetoothAdapter.isEnabled();
                // enable and disable return at once and the adapter changes state asynchronously
                // afterwards.
                if (bluetoothState == true && !isEnabled) {
                    bluetoothAdapter.enable();
                } else if (bluetoothState == false && isEnabled) {
                    bluetoothAdapter.disable();
                }
            }

        } else if ("On/Off 3G".equals(actionEntry.value) || "Data Usage".equals(actionEntry.value)) {

            // A missing mobile_data value counts as on (default 1), so when unset the toggle
            // targets off.
            boolean mobileDataEnabled = Settings.Secure.getInt(context.getContentResolver(), "mobile_data", 1) == 1;
            mobileDataEnabled = !mobileDataEnabled;
            // Up to KitKat the ConnectivityManager's private mService field holds the service
            // proxy, whose setMobileDataEnabled is called reflectively; any failure is printed and
            // otherwise ignored.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                // Old releases allow switching mobile data through the hidden connectivity service
                try {
                    ConnectivityManager dataManager;
                    dataManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    Field iConnectivityManagerField = null;

                    iConnectivityManagerField = Class.forName(dataManager.getClass().getName()).getDeclaredField("mService");
                    iConnectivityManagerField.setAccessible(true);
                    Object iConnectivityManager = iConnectivityManagerField.get(dataManager);
                    Class iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
                    Method setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
                    setMobileDataEnabledMethod.setAccessible(true);

                    setMobileDataEnabledMethod.invoke(iConnectivityManager, mobileDataEnabled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Later releases open the Data Usage settings screen through an explicit
                // component, leaving the switch to the user; if the settings app lacks that
                // activity, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }


        } else if ("On/Off Sound".equals(actionEntry.value)) {
            // Ringer handling, including the permission prompt, lives in toggleRingerMode.
            toggleRingerMode(context);
        }
        return toggleSucces;
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB bitmap and returns PNG bytes. A side
     * with no intrinsic size, as a plain color reporting -1, becomes 1 pixel, e.g. -1 by 48 gives
     * a 1x48 bitmap.
     */
    public static byte[] drawableToBytes(Drawable drawable) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        int width = drawable.getIntrinsicWidth();
        if (width <= 0) {
            width = 1;
        }


        int height = drawable.getIntrinsicHeight();
        if (height <= 0) {
            height = 1;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; the drawable is stretched over the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        Log.d(TAG, "drawableToBitmap");
        return stream.toByteArray();
    }


    /**
     * Paired with stopFakeService, which stops the same component.
     */
    public static void startFakeService(Context context) {
        Intent i = new Intent(context, FakeDTService.class);
        context.startService(i);
    }

    /**
     * DTService is not stopped through stopService: the stop request travels as the
     * action_stop_service intent action through startService, leaving shutdown to the service's
     * own handling of it.
     */
    public static void stopDTService(Context context) {
        Intent i = new Intent(context, DTService.class);
        i.setAction("action_stop_service");
        context.startService(i);
    }

    public static void stopFakeService(Context context) {
        Intent i = new Intent(context, FakeDTService.class);
        context.stopService(i);
    }

    public static boolean hasProximitySensor(Context context) {
        SensorManager sensorManager;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null when the device has no proximity sensor.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) == null) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Reads the JSON written by saveAction; with nothing stored getString yields null and Gson
     * returns null for null input, so callers get null rather than a default entry.
     */
    public static ActionEntry loadAction(Context context) {
        SharedPreferences pre = context.getSharedPreferences("dt_my_setting_pre", Context.MODE_PRIVATE);
        String currentActionJson = pre.getString("double_tap_current_action", null);
        ActionEntry actionEntry = new Gson().fromJson(currentActionJson, ActionEntry.class);
        return actionEntry;
    }


    public static void lockScreen(Context context) {
        SharedPreferences pre = context.getSharedPreferences("dt_my_setting_pre", Context.MODE_PRIVATE);
        // When the support_finger flag is set, locking is handed to FingerOffActivity instead of
        // device admin.
        boolean FINGER_PRINT = pre.getBoolean("support_finger", false);
        if (FINGER_PRINT) {
            Intent i = new Intent(context, FingerOffActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            ComponentName mAdminComponentName = new ComponentName(context,
                    AdminReceiver.class);
            DevicePolicyManager mDevicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);

            // lockNow works only while AdminReceiver is an active device admin; otherwise the user
            // is asked to enable it, and OK opens EnableAdminActivity.
            boolean admin = mDevicePolicyManager.isAdminActive(mAdminComponentName);
            if (admin) {
                mDevicePolicyManager.lockNow();
            } else {
                AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MaterialDialogTheme);
                dialog.setTitle(context.getResources().getString(R.string.device_admin_request));
                dialog.setMessage(context.getResources().getString(R.string.noti_admin_enable));
                dialog.setCancelable(true);
                dialog.setPositiveButton("OK", new EnableAdminListener(context));
                dialog.setNegativeButton("Cancel", new DismissDialogListener());
                AlertDialog alert = dialog.create();
                Window window = alert.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();

                // Copying the existing attributes keeps their other settings; only the width
                // becomes 280 dp, e.g. 560 px at a density of 2.0, with height wrapping the
                // content.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(wlp);
                int screenWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, context.getResources().getDisplayMetrics());
                layoutParams.width = screenWidth;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                window.setAttributes(layoutParams);
                // TYPE_SYSTEM_ALERT lets the dialog show without an activity window, which needs
                // the overlay permission checked by canDrawOverlays; the type is set before show
                // adds the window.
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                alert.show();
            }
        }
    }


    /**
     * Flips between silent and normal: any mode other than silent, including vibrate, goes to
     * silent, and silent goes back to normal. Returns true when the mode was set and false when an
     * exception was thrown.
     */
    private static boolean toggleRingerMode(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android N, changing the ringer to or from silent can require notification policy
        // access, so without it a non-cancelable dialog points the user to the access settings;
        // showing it does not block, and the ringer change below still runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
            // Ask the user to grant notification policy access
            AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MaterialDialogTheme);
            dialog.setTitle(R.string.grant_access_notify_permisison);
            dialog.setIcon(R.drawable.ic_info_black_24dp);
            dialog.setCancelable(false)
                    .setPositiveButton("OK", new NotificationAccessListener(context))
                    .setNegativeButton("Cancel", new NoOpClickListener());

            AlertDialog alert = dialog.create();
            Window window = alert.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            // Same 280 dp sizing and system-alert window type as the lockScreen prompt.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(wlp);
            int screenWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, context.getResources().getDisplayMetrics());
            layoutParams.width = screenWidth;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(layoutParams);
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            alert.show();

        }
        AudioManager audioManager;
        // Exceptions, such as a SecurityException when policy access is missing, are swallowed and
        // reported as false.
        try {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            } else {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

}
