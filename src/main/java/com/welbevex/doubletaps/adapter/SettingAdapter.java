/*
 * Lists IconEntry items as rows of label and icon for a settings dialog; the item list and context
 * are fixed at construction.
 */
package com.welbevex.doubletaps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevex.doubletaps.model.IconEntry;
import com.welbevex.doubletapscontrol.R;

import java.util.List;

public final class SettingAdapter extends BaseAdapter {

	private final List items;
	private final Context context;

	public SettingAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// convertView is ignored and a new row is inflated on every call, so rows are never
		// recycled and each bind costs an inflation and two view lookups.
		convertView = inflater.inflate(R.layout.item_on_off_settings_dialog, parent, false);

		TextView name = (TextView) convertView.findViewById(R.id.setting_function_name);
		ImageView image = (ImageView) convertView.findViewById(R.id.icon_setting_function);

		// Items must be IconEntry; any other type throws ClassCastException here.
		name.setText(((IconEntry)items.get(position)).label);
		image.setImageDrawable(((IconEntry)items.get(position)).icon);

		return convertView;
	}
}
