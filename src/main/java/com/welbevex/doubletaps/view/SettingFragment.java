/*
 * Loads R.xml.setting as the preference screen, looks up each preference by key, and binds one
 * click listener per preference, each built with this fragment. The static helpers cover the work
 * those listeners need: removing or requesting device admin, starting the quick-access service or
 * asking for the overlay permission, uninstalling, and opening the overlay permission screen. The
 * interstitial is shared with the host activity rather than created here.
 */
package com.welbevex.doubletaps.view;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.SwitchPreferenceCompat;

import com.google.android.gms.ads.InterstitialAd;
import com.welbevex.doubletaps.action.SettingsPrefs;
import com.welbevex.doubletaps.action.ShortcutActions;
import com.welbevex.doubletaps.admin.AdminReceiver;
import com.welbevex.doubletaps.admin.EnableAdminActivity;
import com.welbevex.doubletapscontrol.R;

/**
 * The settings on the dt_my_setting_pre file, each preference bound to its listener.
 */
public class SettingFragment extends PreferenceFragmentCompat {

    SwitchPreferenceCompat quickAccessFloatPref;
    SwitchPreferenceCompat deviceAdminPref;
    SwitchPreferenceCompat startUpOnBootPref;
    SwitchPreferenceCompat screenOnPref;
    SwitchPreferenceCompat pocketPref;
    SwitchPreferenceCompat alwaysOnPref;
    CheckBoxPreference fingerPref;
    InterstitialAd interstitialAd;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must come before addPreferencesFromResource, so the inflated preferences read and write
        // this file and not the default shared preferences.
        getPreferenceManager().setSharedPreferencesName("dt_my_setting_pre");
        addPreferencesFromResource(R.xml.setting);
        // The host activity has to be a BaseActivity; any other activity throws ClassCastException
        // here.
        interstitialAd = ((BaseActivity) getActivity()).interstitialAd;

        // Each cast must match the preference type declared in R.xml.setting, and a key missing
        // from it gives null, which fails at the setChecked or listener calls below.
        quickAccessFloatPref = (SwitchPreferenceCompat) findPreference("quick_access_float");
        deviceAdminPref = (SwitchPreferenceCompat) findPreference("device_admin_enable");
        startUpOnBootPref = (SwitchPreferenceCompat) findPreference("start_up_onboot");
        screenOnPref = (SwitchPreferenceCompat) findPreference("screen_on");
        pocketPref = (SwitchPreferenceCompat) findPreference("pocket_on");
        alwaysOnPref = (SwitchPreferenceCompat) findPreference("always_on");
        fingerPref = (CheckBoxPreference) findPreference("support_finger");
        // These two are not persisted by the preference: their listeners decide what is stored.
        deviceAdminPref.setChecked(SettingsPrefs.getBoolean("device_admin_enable", getActivity()));
        fingerPref.setChecked(SettingsPrefs.getBoolean("support_finger", getActivity()));

        // The key quick_access_float is bound to AdminPreferenceListener, and device_admin_enable
        // to AdminEnableDialogListener.
        quickAccessFloatPref.setOnPreferenceClickListener(new AdminPreferenceListener(this));
        deviceAdminPref.setOnPreferenceClickListener(new AdminEnableDialogListener(this));
        startUpOnBootPref.setOnPreferenceClickListener(new StartUpOnBootPreferenceListener(this));
        screenOnPref.setOnPreferenceClickListener(new ScreenOnPreferenceListener(this));
        pocketPref.setOnPreferenceClickListener(new PocketOnPreferenceListener(this));
        alwaysOnPref.setOnPreferenceClickListener(new AlwaysOnPreferenceListener(this));
        fingerPref.setOnPreferenceClickListener(new FingerPreferenceListener(this));
        // These five keys are looked up without a cast, because only a click listener is attached.
        findPreference("uninstall").setOnPreferenceClickListener(new UninstallPreferenceListener(this));
        findPreference("developer").setOnPreferenceClickListener(new DeveloperLinkPreferenceListener(this));
        findPreference("paid_app").setOnPreferenceClickListener(new PaidAppLinkListener(this));
        findPreference("policy").setOnPreferenceClickListener(new PolicyLinkPreferenceListener(this));
        findPreference("screen_color").setOnPreferenceClickListener(new ScreenColorLinkListener(this));
    }

    /** Removes the device admin. */
    static void removeDeviceAdmin(Activity activity) {
        // Deactivates the admin registered through AdminReceiver.
        DevicePolicyManager manager = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        manager.removeActiveAdmin(new ComponentName(activity, AdminReceiver.class));
    }

    /** Asks the system to add the device admin. */
    static void requestDeviceAdmin(SettingFragment fragment, Activity activity) {
        // Only starts EnableAdminActivity; the tests show that activity then opening
        // DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN.
        activity.startActivity(new Intent(activity, EnableAdminActivity.class));
    }

    /** Starts the service, or asks for the overlay permission that its overlay needs. */
    static void startQuickAccess(SettingFragment fragment) {
        Activity activity = fragment.getActivity();
        // Without the overlay permission, the switch is unchecked again and a Snackbar offers
        // Allow, handled by SettingClickListener.
        if (ShortcutActions.canDrawOverlays(activity)) {
            ShortcutActions.startFakeService(activity);
        } else {
            fragment.quickAccessFloatPref.setChecked(false);
            // Needs the fragment's view, so this may only run while the fragment's view exists.
            Snackbar.make(fragment.getView(), R.string.need_overlay_permission, Snackbar.LENGTH_LONG)
                    .setAction(R.string.allow, new SettingClickListener(fragment))
                    .show();
        }
    }

    /** Removes the device admin, which blocks uninstalling, then asks the system to uninstall the app. */
    static void uninstallApp(SettingFragment fragment) {
        Activity activity = fragment.getActivity();
        // The admin is removed before the delete request, because an active device admin blocks
        // uninstalling.
        removeDeviceAdmin(activity);
        activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + activity.getPackageName())));
    }

    static void requestOverlayPermission(Activity activity, Fragment fragment) {
        // The action string is the system overlay-permission settings screen, scoped to this
        // package through the package: URI.
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + activity.getPackageName()));
        // With a fragment, request 100 is answered in the fragment's onActivityResult; otherwise
        // it goes to the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, 100);
        } else {
            activity.startActivityForResult(intent, 100);
        }
    }
}
