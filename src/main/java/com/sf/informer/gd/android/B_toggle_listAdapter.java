package com.sf.informer.gd.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Rows of the toggle and system shortcut lists. Each item is a row id, "1" for the first entry
 * of Model.Items.
 */
public class B_toggle_listAdapter extends ArrayAdapter<String> {

	public B_toggle_listAdapter(Context context, int resource, String[] ids) {
		// The base adapter first writes the id string into row_title; getView then overwrites it
		// with the name.
		super(context, resource, R.id.row_title, ids);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Ids are 1-based: "3" shows Model.Items.get(2). A non-number or out-of-range id throws,
		// so Model.Items must already hold the matching list.
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(R.id.row_title)).setText(Model.Items.get(Integer
				.parseInt(getItem(position)) - 1));
		((ImageView) row.findViewById(R.id.row_icon))
				.setImageResource(android.R.drawable.ic_menu_preferences);
		return row;
	}
}
