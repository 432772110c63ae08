/*
 * Builds one list row per App, putting its title, and the icon found under its package name, into
 * a reused or newly inflated row view. The setters swap the app list and icon map whole, and
 * getView reads both on each call.
 */
package com.sf.informer.gd.android;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows of installed apps, each its icon and title. The icons arrive later, looked up off the UI
 * thread; the caller refreshes the list once they are set.
 */
public class AppListAdapter extends BaseAdapter {
	private Context context;
	private List<App> apps = new ArrayList<App>();
	/**
	 * Null until setIcons is called; rows then get no image, as does any package missing from the
	 * map.
	 */
	private Map<String, Drawable> icons;

	public AppListAdapter(Context context) {
		this.context = context;
	}

	public void setListItems(List<App> apps) {
		this.apps = apps;
	}

	public void setIcons(Map<String, Drawable> icons) {
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so after setListItems an id names a different app.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(context)
				.inflate(R.layout.row, parent, false);
		App app = apps.get(position);
		((TextView) row.findViewById(R.id.row_title)).setText(app.getTitle());
		((ImageView) row.findViewById(R.id.row_icon)).setImageDrawable(icons == null ? null
				: icons.get(app.getPackageName()));
		return row;
	}
}
