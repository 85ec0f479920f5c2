/*
 * Shows AppEntry items as rows of package name and icon, reusing recycled rows through an
 * AppViewHolder kept in each row's tag, and logs the list size and every package it binds.
 */
package com.welbevex.doubletaps.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevex.doubletaps.model.AppEntry;
import com.welbevex.doubletapscontrol.R;

import java.util.List;

public final class AppListAdapter extends BaseAdapter {

	public Context context;
	public List items;

	public String TAG = "AppListAdapter";

	AppViewHolder holder;

	public AppListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		Log.d(TAG, "" + items.size());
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if(convertView==null){
			holder = new AppViewHolder();
			// With a null parent the root layout parameters from the row layout are not applied,
			// so the row gets the list's default sizing.
			convertView = inflater.inflate(R.layout.item_app, null);

			holder.name = (TextView) convertView.findViewById(R.id.appName);
			holder.icon = (ImageView) convertView.findViewById(R.id.iconApp);
			convertView.setTag(holder);
		} else {
			holder = (AppViewHolder) convertView.getTag();
		}

		AppEntry item = (AppEntry) items.get(position);

		Log.d(TAG, "" + item.packageName);
		// Appending an empty string makes a null packageName show as the text null instead of
		// passing null to setText.
		holder.name.setText(item.packageName + "");
		holder.icon.setImageDrawable(item.icon);

		return convertView;
	}
}
