/*
 * Static tables of labels and icons for the built-in toggles and shortcut actions; labels and
 * iconIds pair up by index.
 */
package com.welbevex.doubletaps.action;

import android.os.Build;

import com.welbevex.doubletapscontrol.R;

/** Quản lý các hàng DEfault cơ bản của app. VD Turn on GPS. */
public final class DefaultActions {

    /**
     * The fourth label is chosen when the class loads: API 19 or lower gets the 3G toggle, later
     * levels get data usage.
     */
    public static final String[] labels = { "On/Off GPS", "On/Off Wifi",
            "On/Off Bluetooth", (Build.VERSION.SDK_INT <= 19) ? "On/Off 3G" : "Data Usage", "On/Off Sound" };

	public static final Integer[] iconIds = {
			R.drawable.ic_gps_white,
			R.drawable.ic_wifi_white,
			R.drawable.ic_bluetooth_white,
			R.drawable.ic_mobi_data_white,
			R.drawable.ic_speaker_white
	};
	
	public static final int[] actionIconIds = { R.drawable.ic_open_app,
		R.drawable.ic_setting2, R.drawable.ic_internet,
		R.drawable.ic_lock, R.drawable.ic_recent, 
		R.drawable.ic_phone, R.drawable.ic_sms };

}
