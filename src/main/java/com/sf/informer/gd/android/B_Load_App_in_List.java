/*
 * Lets the user pick what a shortcut slot launches. The stored "what_to_load" preference decides
 * whether the list shows toggle entries, system-screen entries or installed apps. A tap reads
 * "sc_clicked_button" to pick slot one, two or three, then saves that slot's action under
 * "intent1"/"intent2"/"intent3" and its label under "name_one"/"name_two"/"name_three" through
 * SavePreferences. After a choice, new_frag fades the list out and, when the fade ends, puts
 * A_Exapndable_Edit into content_frame. For installed apps, LoadIconsTask fetches icons off the
 * main thread into the shared adapter, which is refreshed afterwards.
 */
package com.sf.informer.gd.android;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class B_Load_App_in_List extends Fragment implements AdapterView.OnItemClickListener {

	private Animation mSlideBottomDownAnimation;
	private LinearLayout rootLayout;
	private ListView mList;
	/**
	 * Adapter for the installed-apps list; LoadIconsTask writes icons into it from a worker
	 * thread, so it must be assigned before that task starts.
	 */
	AppListAdapter mAdapter;

	final boolean INCLUDE_SYSTEM_APPS = true;
	/**
	 * Filled only in the "custom" branch and stays null in toggle and system modes.
	 */
	private List<App> mApps;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keeps this fragment object across configuration changes so fields survive, but
		// onCreateView still runs again and rebuilds the list each time.
		setRetainInstance(true);
		final View v = inflater.inflate(R.layout.b_load_apps_in_list,
				container, false);

		// With no parent container nothing is shown, and returning here also means "page_were_on"
		// is not written.
		if (container == null) {
			return null;
		}

		// Records under "page_were_on" which page is showing.
		SavePreferences("page_were_on", "7");

		final SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// An empty or unknown value matches none of the three branches, so the layout comes back
		// with an empty list and no click handling.
		String what_To_load = settings.getString("what_to_load", "");
		if (what_To_load.equals("toggle")) {
			Model.LoadModel();
			mList = (ListView) v.findViewById(R.id.lv1);
			// One id per model row, numbered from one: three entries in Model.Items give
			// {"1","2","3"}.
			String[] ids = new String[Model.Items.size()];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = Integer.toString(i + 1);

			}
			B_toggle_listAdapter Adapter = new B_toggle_listAdapter(
					getActivity(), R.layout.row, ids);
			mList.setAdapter(Adapter);
			mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent,
						final View view, final int position, final long id) {
					final SharedPreferences settings = PreferenceManager
							.getDefaultSharedPreferences(getActivity());
					// Slot being edited; any value other than "one", "two" or "three" saves
					// nothing, though the fade-out and fragment switch still run for positions 0
					// to 2.
					String what_button = settings.getString("sc_clicked_button",
							"");
					// Row positions map to fixed actions here: 0 is WiFi, 1 Bluetooth ("blue"), 2
					// brightness; a tap at any other position saves nothing and stays on this
					// page, since new_frag is only called inside these branches.
					if (position == 0) {
						//wi fi
						if (what_button.equals("one"))
						{
							SavePreferences("intent1", "wifi");
							SavePreferences("name_one", "WiFi");
						}
						if (what_button.equals("two"))
						{
							SavePreferences("intent2", "wifi");
							SavePreferences("name_two", "WiFi");
						}
						if (what_button.equals("three"))
						{
							SavePreferences("intent3", "wifi");
							SavePreferences("name_three", "WiFi");
						}
						new_frag();

					}

					if (position == 1) {
						//Blue
						if (what_button.equals("one"))
						{
							SavePreferences("intent1", "blue");
							SavePreferences("name_one", "BT");
						}
						if (what_button.equals("two"))
						{
							SavePreferences("intent2", "blue");
							SavePreferences("name_two", "BT");
						}
						if (what_button.equals("three"))
						{
							SavePreferences("intent3", "blue");
							SavePreferences("name_three", "BT");
						}
						new_frag();

					}
					if (position == 2) {
						//Brightness
						if (what_button.equals("one"))
						{
							SavePreferences("intent1", "bright");
							SavePreferences("name_one", "Brightness");
						}
						if (what_button.equals("two"))
						{
							SavePreferences("intent2", "bright");
							SavePreferences("name_two", "Brightness");
						}
						if (what_button.equals("three"))
						{
							SavePreferences("intent3", "bright");
							SavePreferences("name_three", "Brightness");
						}
						new_frag();

					}

				}

			});

		}

		if (what_To_load.equals("custom")) {
			// Runs on the main thread, so labels and descriptions are read for every package
			// before the list appears.
			mApps = loadInstalledApps(INCLUDE_SYSTEM_APPS);
			mAdapter = new AppListAdapter(getActivity());
			mAdapter.setListItems(mApps);
			// Icons load in the background; the list first shows without them and redraws when the
			// task finishes.
			new LoadIconsTask().execute(mApps.toArray(new App[0]));

			mList = (ListView) v.findViewById(R.id.lv1);

			mList.setAdapter(mAdapter);
			mList.setOnItemClickListener(this);
			// A cache color hint of 0 (transparent) lets the list's background show through while
			// scrolling.
			mList.setCacheColorHint(0);

		}
		if (what_To_load.equals("system")) {
			Model.LoadModel2();
			mList = (ListView) v.findViewById(R.id.lv1);
			String[] ids = new String[Model.Items.size()];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = Integer.toString(i + 1);

			}
			B_toggle_listAdapter Adapter = new B_toggle_listAdapter(
					getActivity(), R.layout.row, ids);
			mList.setAdapter(Adapter);
			mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent,
						final View view, final int position, final long id) {
					final SharedPreferences settings = PreferenceManager
							.getDefaultSharedPreferences(getActivity());
					String what_button = settings.getString("sc_clicked_button",
							"");
					// Positions 0 to 6 map to battery usage, settings, WiFi networks, airplane
					// mode, mobile data, NFC and GPS.
					if (position == 0) {
						// bat use
						if (what_button.equals("one"))
						{
							SavePreferences("intent1", "bat_use");
							SavePreferences("name_one", "Bat Use");
						}
						if (what_button.equals("two"))
						{
							SavePreferences("intent2", "bat_use");
							SavePreferences("name_two", "Bat Use");
						}
						if (what_button.equals("three"))
						{
							SavePreferences("intent3", "bat_use");
							SavePreferences("name_three", "Bat Use");
						}

					}

					if (position == 1) {
						// settings
						if (what_button.equals("one"))
						{
							SavePreferences("intent1", "settings");
							SavePreferences("name_one", "Settings");
						}
						if (what_button.equals("two"))
						{
							SavePreferences("intent2", "settings");
							SavePreferences("name_two", "Settings");
						}
						if (what_button.equals("three"))
						{
							SavePreferences("intent3", "settings");
							SavePreferences("name_three", "Settings");
						}

					}
					if (position == 2) {
						//wi fi settings
						if (what_button.equals("one"))
						{
							SavePreferences("intent1", "wifi_settings");
							SavePreferences("name_one", "WiFi Networks");
						}
						if (what_button.equals("two"))
						{
							SavePreferences("intent2", "wifi_settings");
							SavePreferences("name_two", "WiFi Networks");
						}
						if (what_button.equals("three"))
						{
							SavePreferences("intent3", "wifi_settings");
							SavePreferences("name_three", "WiFi Networks");
						}

					}
					if (position == 3) {
						// airplane mode settings
						if (what_button.equals("one"))
						{
							SavePreferences("intent1", "airplane");
							SavePreferences("name_one", "Airplane");
						}
						if (what_button.equals("two"))
						{
							SavePreferences("intent2", "airplane");
							SavePreferences("name_two", "Airplane");
						}
						if (what_button.equals("three"))
						{
							SavePreferences("intent3", "airplane");
							SavePreferences("name_three", "Airplane");
						}

					}
					if (position == 4) {
						// mobile data 
						if (what_button.equals("one"))
						{
							SavePreferences("intent1", "data");
							SavePreferences("name_one", "Mobile Data");
						}
						if (what_button.equals("two"))
						{
							SavePreferences("intent2", "data");
							SavePreferences("name_two", "Mobile Data");
						}
						if (what_button.equals("three"))
						{
							SavePreferences("intent3", "data");
							SavePreferences("name_three", "Mobile Data");
						}

					}
					if (position == 5) {
						//nfc
						if (what_button.equals("one"))
						{
							SavePreferences("intent1", "nfc");
							SavePreferences("name_one", "NFC");
						}
						if (what_button.equals("two"))
						{
							SavePreferences("intent2", "nfc");
							SavePreferences("name_two", "NFC");
						}
						if (what_button.equals("three"))
						{
							SavePreferences("intent3", "nfc");
							SavePreferences("name_three", "NFC");
						}

					}

					if (position == 6) {
						//gps
						if (what_button.equals("one"))
						{
							SavePreferences("intent1", "gps");
							SavePreferences("name_one", "GPS");
						}
						if (what_button.equals("two"))
						{
							SavePreferences("intent2", "gps");
							SavePreferences("name_two", "GPS");
						}
						if (what_button.equals("three"))
						{
							SavePreferences("intent3", "gps");
							SavePreferences("name_three", "GPS");
						}

					}					
					// Unlike the toggle list, the switch happens after every tap, including
					// positions with no mapping or an unknown slot, which leave the preferences
					// untouched.
					new_frag();
				}

			});

		}

		return v;
	}

	private void toggles() {

	}

	private void installed_app() {

	}

	private void load_apps_in_menu() {

	}

	/**
	 * Each call opens its own editor and commits synchronously on the calling thread, so a choice
	 * that saves an action and a label writes storage twice, blocking until each write completes.
	 */
	private void SavePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this.getActivity());
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Builds one App per non-system package, holding its label, package name, version name,
	 * version code and description, in the order PackageManager reports them.
	 */
	private List<App> loadInstalledApps(boolean includeSysApps) {
		final List<App> apps = new ArrayList<App>();

		// Get list of all installed applications
		final PackageManager packageManager = getActivity()
				.getPackageManager();
		// Flags of 0 request basic package info without extra sections such as activities or
		// permissions.
		List<PackageInfo> packs = packageManager.getInstalledPackages(0);
		PackageInfo currPack;
		ApplicationInfo appInfo;

		for (int i = 0; i < packs.size(); i++) {
			currPack = packs.get(i);

			appInfo = currPack.applicationInfo;
			// System apps are always skipped, whatever includeSysApps says
			if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
				continue;
			}

			App currApp = new App();
			currApp.setTitle(currPack.applicationInfo.loadLabel(
					packageManager).toString());
			currApp.setPackageName(currPack.packageName);
			currApp.setVersionName(currPack.versionName);
			currApp.setVersionCode(currPack.versionCode);

			CharSequence description = currPack.applicationInfo
					.loadDescription(packageManager);
			// Apps with no description get an empty string, so later string building never sees
			// null from this field.
			currApp.setDescription((description != null ? description
					.toString() : ""));

			apps.add(currApp);
		}

		return apps;
	}


	/**
	 * Handles taps in the installed-apps list: the row's package name becomes the slot's action
	 * and its title the slot's label, then the page switches.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Relies on AppListAdapter returning App objects as items; this listener is attached only
		// in the "custom" branch.
		App app = (App) parent.getItemAtPosition(pos);
		String pn = app.getPackageName();

		AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());

		String msgStr = app.getTitle() + "\n\nVersion "
				+ app.getVersionName() + " (" + app.getVersionCode()
				+ ")\n\n"
				+ (app.getDescription() != null ? app.getDescription() : "");
		final SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		String what_button = settings.getString("sc_clicked_button", "");
		if (what_button.equals("one"))
		{
			SavePreferences("intent1", app.getPackageName());
			SavePreferences("name_one", app.getTitle());
		}
		if (what_button.equals("two"))
		{
			SavePreferences("intent2", app.getPackageName());
			SavePreferences("name_two", app.getTitle());
		}
		if (what_button.equals("three"))
		{
			SavePreferences("intent3", app.getPackageName());
			SavePreferences("name_three", app.getTitle());
		}
		new_frag();
	} 

	/**
	 * Looks up each app's launcher icon on a worker thread and hands the whole map to the adapter
	 * at once.
	 */
	private class LoadIconsTask extends AsyncTask<App, Void, Void> {
		@Override
		protected Void doInBackground(App... apps) {
			Map<String, Drawable> icons = new HashMap<String, Drawable>();

			final PackageManager pkgMgr = getActivity()
					.getApplicationContext().getPackageManager();

			Intent i;
			Drawable ico;
			for (App app : apps) {
				String pkgName = app.getPackageName();

				ico = null;
				try {
					// Packages without a launchable activity yield no intent and keep a null icon.
					i = pkgMgr.getLaunchIntentForPackage(pkgName);
					if (i != null) {
						ico = pkgMgr.getActivityIcon(i);
					}
				} catch (PackageManager.NameNotFoundException e) {
					Log.e("ERROR", "Unable to find icon for package '"
							+ pkgName);
				}

				// Every app gets an entry keyed by package name, null when no icon was found; a
				// repeated package name would overwrite the earlier entry.
				icons.put(app.getPackageName(), ico);
			}

			// The map is handed over from the worker thread, but the list only redraws once
			// onPostExecute runs on the main thread.
			mAdapter.setIcons(icons);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reached only from click listeners installed after mList is assigned, so mList is set by the
	 * time this runs.
	 */
	private void new_frag() {
		Animation.AnimationListener makeTopGone = new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Keeps the faded list from showing again in the moment before the replacement
				// fragment appears.
				mList.setVisibility(View.INVISIBLE);
				Fragment A_start = new A_Exapndable_Edit();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction ft = fragmentManager.beginTransaction();
				// Replaces whatever is in content_frame, this fragment included, with a new
				// A_Exapndable_Edit; with no back-stack entry added, Back does not return to this
				// list.
				ft.replace(R.id.content_frame, A_start);
				ft.commit();

			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.abc_fade_out);

		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
		mList.startAnimation(mSlideBottomDownAnimation);
	}

}
