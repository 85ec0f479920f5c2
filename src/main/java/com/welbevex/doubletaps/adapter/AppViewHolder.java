/*
 * Caches an app row's name and icon views for AppListAdapter's recycled rows.
 */
package com.welbevex.doubletaps.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class AppViewHolder {
	TextView name;
	ImageView icon;
}
