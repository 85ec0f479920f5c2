/*
 * Binds a list of IconEntry items to grid cells, inflating a cell only when no recycled view is
 * given and caching its icon and label views in an ActionViewHolder kept as the view's tag.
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

public final class ActionAdapter extends BaseAdapter{

	public Context context;
	public List items;

	ActionViewHolder holder;

	public ActionAdapter(Context c, List item){
		context = c;
		items = item;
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

		if (convertView == null) {

			holder = new ActionViewHolder();
			// Passing parent with attachToRoot false applies the parent's layout params without
			// adding the cell; the grid adds it itself.
			convertView = inflater.inflate(R.layout.item_action_grid, parent, false);

			holder.icon = (ImageView) convertView.findViewById(R.id.ic_option);
			holder.label = (TextView) convertView.findViewById(R.id.option_name);

			convertView.setTag(holder);
		} else {
			holder = (ActionViewHolder) convertView.getTag();
		}

		// Every item must be an IconEntry, or this cast throws ClassCastException.
		IconEntry item = (IconEntry) items.get(position);
		holder.icon.setImageDrawable(item.icon);
		holder.label.setText(item.label);

		return convertView;
	}

}
