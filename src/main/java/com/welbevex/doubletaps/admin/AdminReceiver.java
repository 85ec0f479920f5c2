/*
 * Mirrors device admin activation into the device_admin_enable preference, setting it true when
 * admin rights are granted and false when they are revoked.
 */
package com.welbevex.doubletaps.admin;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.welbevex.doubletaps.action.SettingsPrefs;

public class AdminReceiver extends DeviceAdminReceiver {

	@Override
	public void onDisabled(Context context, Intent intent) {
		super.onDisabled(context, intent);
		SettingsPrefs.putBoolean("device_admin_enable", false, context);
	}

	@Override
	public void onEnabled(Context context, Intent intent) {
		super.onEnabled(context, intent);
		SettingsPrefs.putBoolean("device_admin_enable", true, context);
	}
}
