/*
 * Lets the user pick one of seven background themes for the hosting activity's main_back view.
 * Each button checks whether the unlocker package is installed. If it is, the button sets the
 * background and stores the theme name under "my_theme" in the default shared preferences. If not,
 * the choice is never saved. Six buttons preview their background before showing the upgrade
 * dialog, and the dialog's "Not right now" button puts the blue_backround_big background back. The
 * fragment needs an activity whose layout contains main_back.
 */
package com.sf.informer.gd.android;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Each listener reaches into the activity's view tree through getActivity(), so clicks only work
 * while the fragment is attached.
 */
public class C_Theme extends Fragment {

	// define variable
	private ImageButton bt_sun, bt_blue, bt_pink, bt_green, red_mid, blue_cen,
			dark_blue;
	private TextView tv_title;

	/**
	 * Builds the theme picker and wires one click listener per theme button; the theme string
	 * saved in each listener is the value other code can read back from "my_theme".
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Keeps this fragment instance across activity re-creation such as rotation, so the
		// fragment is not rebuilt from scratch.
		setRetainInstance(true);
		View view = inflater.inflate(R.layout.c_theame, container, false);
		// With no parent container nothing is shown, so no listeners are attached and the inflated
		// view is dropped.
		if (container == null) {

			return null;
		}
		// Loads the font from the app's assets on every view creation and uses it only for the
		// title.
		Typeface tf_light = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/mfont_light.ttf");
		tv_title = (TextView) view.findViewById(R.id.tv_theme_title);
		tv_title.setTypeface(tf_light);

		bt_sun = (ImageButton) view.findViewById(R.id.iv_theme_sunkiss);
		bt_blue = (ImageButton) view.findViewById(R.id.iv_theme_blue);
		bt_pink = (ImageButton) view.findViewById(R.id.iv_theme_pink);
		bt_green = (ImageButton) view.findViewById(R.id.iv_theme_green);
		red_mid = (ImageButton) view.findViewById(R.id.iv_theme_red_mid);
		blue_cen = (ImageButton) view.findViewById(R.id.iv_theme_blue_centre);
		dark_blue = (ImageButton) view.findViewById(R.id.iv_theme_dark_blue);

		// The sun button is the one theme with no preview: without the unlocker it only shows the
		// dialog and leaves the background unchanged.
		bt_sun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAppInstalled1("com.informer_unlocker.android")) {
					getActivity()
				.findViewById(R.id.main_back)
				.setBackgroundResource(R.drawable.blue_backround_big);
					SavePreferences("my_theme", "sun");
				} else {
					dio_go_pro();
				}
			}
		});

		// Without the unlocker, the blue background is applied as a preview and the dialog then
		// decides whether it stays; here and in the buttons below it stays on "Let me see" and is
		// replaced on "Not right now".
		bt_blue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAppInstalled1("com.informer_unlocker.android")) {
					getActivity().findViewById(R.id.main_back).setBackgroundResource(
							R.drawable.back_blue_light);
					SavePreferences("my_theme", "blue");
				} else {
					getActivity().findViewById(R.id.main_back).setBackgroundResource(
							R.drawable.back_blue_light);
					dio_go_pro();
				}
			}
		});

		bt_pink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAppInstalled1("com.informer_unlocker.android")) {
					getActivity().findViewById(R.id.main_back).setBackgroundResource(
							R.drawable.back_purple);
					SavePreferences("my_theme", "pink");
				} else {
					getActivity().findViewById(R.id.main_back).setBackgroundResource(
							R.drawable.back_purple);
					dio_go_pro();
				}
			}
		});

		bt_green.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAppInstalled1("com.informer_unlocker.android")) {
					getActivity().findViewById(R.id.main_back).setBackgroundResource(
							R.drawable.back_green);
					SavePreferences("my_theme", "green");
				} else {
					getActivity().findViewById(R.id.main_back).setBackgroundResource(
							R.drawable.back_green);
					dio_go_pro();
				}
			}
		});

		red_mid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAppInstalled1("com.informer_unlocker.android")) {
					getActivity().findViewById(R.id.main_back).setBackgroundResource(
							R.drawable.back_red_middle);
					SavePreferences("my_theme", "red_mid");
				} else {
					getActivity().findViewById(R.id.main_back).setBackgroundResource(
							R.drawable.back_red_middle);
					dio_go_pro();
				}
			}
		});

		blue_cen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAppInstalled1("com.informer_unlocker.android")) {
					getActivity()
				.findViewById(R.id.main_back)
				.setBackgroundResource(R.drawable.back_green_bluecentre);
					// Saved as "blue_cen", while the drawable shown is the green one with a blue
					// centre.
					SavePreferences("my_theme", "blue_cen");
				} else {
					getActivity().findViewById(R.id.main_back).setBackgroundResource(
							R.drawable.back_green_bluecentre);
					dio_go_pro();
				}
			}
		});

		dark_blue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAppInstalled1("com.informer_unlocker.android")) {
					getActivity().findViewById(R.id.main_back).setBackgroundResource(
							R.drawable.back_blue_dark);
					SavePreferences("my_theme", "dark_blue");
				} else {
					getActivity().findViewById(R.id.main_back).setBackgroundResource(
							R.drawable.back_blue_dark);
					dio_go_pro();
				}
			}
		});

		return view;

	}

	/**
	 * Treats a package as installed when the package manager can return its info; a
	 * NameNotFoundException means it is absent and yields false.
	 */
	private boolean isAppInstalled1(String uri) {
		PackageManager pm = getActivity().getPackageManager();
		boolean app_installed = false;
		try {
			PackageInfo info = pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	/**
	 * Writes one string into the app's default shared preferences; commit() writes synchronously
	 * on the calling thread, so the value is stored before the click handler returns.
	 */
	private void SavePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Builds and shows a modal upgrade prompt with two buttons, one opening the store page for the
	 * unlocker package and one restoring the default background.
	 */
	private void dio_go_pro() {

		// Show Alert DIalog
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

		// Setting Dialog Title
		alertDialog.setTitle("Go Pro?");

		// Setting Dialog Message
		alertDialog
				.setMessage("You have attempted to access a Pro feature, to use this feature and many more Pro features please purchase the Pro Unlock version");
		// Not cancelable, so back or an outside tap cannot close it, and the user must choose one
		// of the two buttons.
		alertDialog.setCancelable(false);

		// On pressing "Let me see" button
		alertDialog.setPositiveButton("Let me see",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// The market: scheme opens the store app's page for the unlocker package.
						Intent goToMarket = new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.informer_unlocker.android"));
						startActivity(goToMarket);
					}
				});

		// on pressing cancel button
		alertDialog.setNegativeButton("Not right now",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Undoes any previewed theme by restoring the default blue background
						// before closing the dialog.
						getActivity()
				.findViewById(R.id.main_back)
				.setBackgroundResource(R.drawable.blue_backround_big);
						dialog.cancel();

					}
				});

		// Showing Alert Message
		alertDialog.show();

	}
}
