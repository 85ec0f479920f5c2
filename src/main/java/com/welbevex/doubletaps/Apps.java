/*
 * At application start, compares the stored version with the installed versionCode, records any
 * increase, and writes the default feature switches whenever first_run reads false.
 */
package com.welbevex.doubletaps;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.welbevex.doubletaps.action.SettingsPrefs;

public class Apps extends Application {

	@Override
	public void onCreate() {

		super.onCreate();

		int storedVersion = SettingsPrefs.getInt("version", this);

		PackageInfo pInfo = null;
		try {
			pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// If the package lookup failed, versioncode stays 0, which never exceeds a stored version
		// of 0 or more. Example: stored 3 and installed 4 clears first_run and stores 4, so the
		// next launch of version 4 skips the reset.
		int versioncode = 0;
		if(pInfo != null) {
			versioncode = pInfo.versionCode;
		}

		// An update resets the first-run flag so the defaults below are applied again.
		if(versioncode > storedVersion) {
			SettingsPrefs.putBoolean("first_run", false, this);
			SettingsPrefs.putInt("version", versioncode, this);
		}

		boolean firstRun = SettingsPrefs.getBoolean("first_run", this);
		if(!firstRun){

			SettingsPrefs.putBoolean("start_up_onboot", true, this);
			SettingsPrefs.putBoolean("quick_access_float", false, this);

			SettingsPrefs.putBoolean("screen_on", true, this);
			SettingsPrefs.putBoolean("pocket_on", true, this);
			SettingsPrefs.putBoolean("always_on", false, this);
		}
	}

}
