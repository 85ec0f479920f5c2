/*
 * Caches a grid cell's label and icon views so ActionAdapter skips findViewById on recycled cells.
 */
package com.welbevex.doubletaps.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ActionViewHolder {

	TextView label;
	ImageView icon;

}
