/*
 * Shows one page at a time in content_frame, chosen from a drawer list whose positions show_page
 * maps to pages; Go Pro opens a dialog instead. Pages come from two fragment managers, so each
 * show helper first removes whatever the other manager holds there. On creation it may set a
 * themed background and opens either the start page or the clock page. Back closes the drawer,
 * returns to the start page or asks before exiting.
 */
package com.sf.informer.gd.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Arrays;

/**
 * Hosts the app's pages in content_frame; a drawer on the left chooses them. The setup pages and
 * most others are android.app fragments, the Notification and Shortcuts pages support ones.
 */
public class MainActivity extends FragmentActivity implements
		Dio_Are_You_Sure_Exit.Dio_Are_You_Sure_ExitListener,
		Dio_Go_Pro.Dio_Go_ProListener {

	/**
	 * Drawer order is the position show_page switches on, from 0 for Home to 8 for Go Pro.
	 */
	static final String[] PAGES = { "Home", "Info", "Notification", "Shortcuts",
			"Settings", "Themes", "Clock", "Contact", "Go Pro" };
	static final int CLOCK = 6;
	static final int GO_PRO = 8;
	// Start_screen and C_Theme give each "my_theme" code the same background.
	static final String[] THEMES = { "sun", "blue", "pink", "green", "red_mid",
			"blue_cen", "dark_blue" };
	/**
	 * Indexed in parallel with THEMES, so both arrays must keep the same length and order.
	 */
	static final int[] BACKGROUNDS = { R.drawable.blue_backround_big,
			R.drawable.back_blue_light, R.drawable.back_purple,
			R.drawable.back_green, R.drawable.back_red_middle,
			R.drawable.back_green_bluecentre, R.drawable.back_blue_dark };

	private DrawerLayout drawer;
	private ListView drawer_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer_list = (ListView) findViewById(R.id.left_drawer);
		drawer_list.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_row,
				R.id.weekofday, PAGES));
		drawer_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				drawer.closeDrawer(drawer_list);
				show_page(position);
			}
		});

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// An unknown code gives -1, which the check below skips, leaving the layout's own
		// background.
		int theme = Arrays.asList(THEMES).indexOf(sp.getString("my_theme", "sun"));
		if (isAppInstalled1("com.informer_unlocker.android") && theme >= 0) {
			findViewById(R.id.main_back).setBackgroundResource(BACKGROUNDS[theme]);
		}
		// On recreation the fragment managers restore the page shown before, so a page is chosen
		// only on first creation.
		if (savedInstanceState == null) {
			// Bat_service sets "auto" when it opens the app on a plug event with the auto clock on.
			if (sp.getString("auto", "no").equals("yes")) {
				// Reset first, so only this launch opens on the clock and later launches open on
				// Home.
				SavePreferences("auto", "no");
				show_page(CLOCK);
			} else {
				show_page(0);
			}
		}
	}

	private void show_page(int position) {
		switch (position) {
		case 1:
			show_app_page(new Tab1Fragment());
			break;
		case 2:
			show_support_page(new Tab2Fragment());
			break;
		case 3:
			show_support_page(new Custom_Frag_Display_List());
			break;
		case 4:
			show_app_page(new Tab3Fragment());
			break;
		case 5:
			show_app_page(new C_Theme());
			break;
		case CLOCK:
			show_app_page(new Clock_Frag());
			break;
		case 7:
			show_app_page(new Contact());
			break;
		case GO_PRO:
			new Dio_Go_Pro().show(getSupportFragmentManager(), "go_pro");
			break;
		// Position 0 and any unmatched position show the start page.
		default:
			show_app_page(new A_Start_Frag());
		}
	}

	/**
	 * Each page replaces the one in content_frame, after the other fragment manager's page there
	 * is removed.
	 */
	private void show_app_page(android.app.Fragment page) {
		// Removing first keeps content_frame holding a page from only one manager, which
		// MainActivityTest checks for each drawer entry.
		FragmentManager support_fm = getSupportFragmentManager();
		Fragment old = support_fm.findFragmentById(R.id.content_frame);
		if (old != null) {
			support_fm.beginTransaction().remove(old).commit();
		}
		getFragmentManager().beginTransaction().replace(R.id.content_frame, page).commit();
	}

	private void show_support_page(Fragment page) {
		android.app.FragmentManager fm = getFragmentManager();
		android.app.Fragment old = fm.findFragmentById(R.id.content_frame);
		if (old != null) {
			fm.beginTransaction().remove(old).commit();
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, page).commit();
	}

	@Override
	public void onBackPressed() {
		if (drawer.isDrawerOpen(drawer_list)) {
			drawer.closeDrawer(drawer_list);
			return;
		}
		// Any value but "1" goes back to the start page; "1", also the default when unset, asks
		// before exiting.
		String page = PreferenceManager.getDefaultSharedPreferences(this).getString(
				"page_were_on", "1");
		if (page.equals("1")) {
			new Dio_Are_You_Sure_Exit().show(getSupportFragmentManager(), "exit");
		} else {
			show_page(0);
		}
	}

	@Override
	public void onFinishEditDialogfinish(String inputText) {
		// The exit dialog's confirm callback; its text argument is unused.
		finish();
	}

	@Override
	public void onFinishEditDialogpro(String inputText) {
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.informer_unlocker.android")));
	}

	private boolean isAppInstalled1(String uri) {
		try {
			// Throws NameNotFoundException when the package is absent, which becomes false.
			getPackageManager().getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private void SavePreferences(String key, String value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this)
				.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the reset is stored before show_page runs.
		editor.commit();
	}
}
