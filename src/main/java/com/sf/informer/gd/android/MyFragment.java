package com.sf.informer.gd.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A page fragment with no fields of its own; each page's state lives in its arguments bundle and
 * in default shared preferences, so a page rebuilt by the framework behaves the same as the first
 * time.
 */
public class MyFragment extends Fragment{

	/**
	 * Uses Fragment.instantiate, which creates the page through its public no-argument constructor
	 * and attaches the bundle as its arguments, so pos and scale survive re-creation by the
	 * framework; Carro_Page is passed as the Context this call needs.
	 */
	static public Fragment newInstance(Carro_Page context, int pos, float scale) {
		// The keys "pos" and "scale" must match the getInt and getFloat reads in onCreateView; a
		// missing key there reads back as 0 or 0.0.
		Bundle b = new Bundle();
		b.putInt("pos", pos);
		b.putFloat("scale", scale);

		// The class is named through getName, so renaming the class keeps this call in step.
		return Fragment.instantiate(context, MyFragment.class.getName(), b);

	}

	/**
	 * Builds the page and installs the click listener. Every preference the listener needs is read
	 * once, here, and captured as a final; a setting changed while the page is on screen is only
	 * seen after its view is created again.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		LinearLayout l = null;
		
		// The framework passes a null container when the fragment's view will not be placed in a
		// parent, and then no view is built and no listener is installed.
		if (container == null) {
			return null;
		} else {

			final SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(getActivity());

			// what_line picks which of the three compact lines a click writes to; with nothing
			// stored it is "1", the first line.
			final String line_num = sp.getString("what_line", "1");
			// start is used only in the position 10 description; with no reset_text stored it
			// reads "1st of the month".
			final String start = sp.getString("reset_text", "1st")
					+ " of the month";
			// limet is shown as stored in the position 10 description, or as "Not set" when the
			// key is absent.
			final String limet = sp.getString("monthly_lim", "Not set");
			// what_line_expand picks one of the eight expanded lines, "1" when nothing is stored.
			final String line_num_ex = sp.getString("what_line_expand", "1");
			sp.getString("text_or_icon", "");
			// Only the exact string "no" selects the compact listener below; the empty default and
			// every other value select the expanded listener.
			final String expand_or_contract = sp.getString(
					"are_we_saving_for_expanded", "");

			// attachToRoot is false because the framework attaches the returned view itself;
			// attaching here as well would give the view two parents.
			l = (LinearLayout) inflater.inflate(R.layout.mf, container, false);
			// The button holds the long description and is also the click target that saves the
			// choice.
			Button b = (Button) l.findViewById(R.id.bt_content);

			// Arguments are present only for pages given a bundle, as newInstance does; pos 0 is
			// also what a missing key yields.
			Bundle args = getArguments();
			final int pos = args.getInt("pos");

			TextView t = (TextView) l.findViewById(R.id.text);

			// The font is loaded from the app's assets each time the view is created and applied
			// to both the title and the button.
			Typeface type = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/mfont_light.ttf");

			t.setTypeface(type);

			b.setTypeface(type);

			// Description and title for this page
			final String possi = String.valueOf(pos);

			// possi is the position as text, so 10 becomes "10" and 11 becomes "11". Each test
			// matches at most one value, so only one branch runs; a position outside 0 to 11
			// changes neither text and makes every click store nothing.
			if (possi.equals("0")) {
				b.setText("Time since plugged into charger or time since you unplugged your charger ");
				t.setText("Time since plugged");
			}
			if (possi.equals("1")) {
				b.setText("Your remaining battery percentage");
				t.setText("Battery remaining");
			}
			if (possi.equals("2")) {
				b.setText("This is to keep an eye on how hot your battery is getting. Some intense games or streaming video can put your battery under pressure");
				t.setText("Battery temp");
			}
			if (possi.equals("3")) {
				b.setText("Keep an eye on how much RAM your device has got!");
				t.setText("Available Ram");
			}
			if (possi.equals("4")) {
				b.setText("Displays your battery voltage");
				t.setText("Battery voltage");
			}
			if (possi.equals("5")) {
				b.setText("Displays your remaining internal memory in MB");
				t.setText("Internal memory");
			}
			if (possi.equals("6")) {
				b.setText("Displays your remaining SD memory in MB");
				t.setText("SD memory");
			}
			if (possi.equals("7")) {
				// The text ends in a note that the signal item needs a SIM card; nothing in this
				// page checks for one.
				b.setText("Current signal\n"
						+ "Note* Your device must have a sim card to use use feature");
				t.setText("Signal");
			}
			if (possi.equals("8")) {
				b.setText("Displays your current network");
				t.setText("Current network");
			}
			if (possi.equals("9")) {
				// Only the description changes here; whether the item can be saved is decided at
				// click time by the package check below.
				b.setText("How much time your battery will last. This will work out how much time your battery has lasted since unplugged and give you an estimated time remaining based on what you have used an average so far\n"
						+ "Note* This may take 1 or 2 percent to calibrate!! ");
				t.setText("Time left");
			}
			// Assembled at view creation from the two preference values. With defaults it reads
			// "Start date: 1st of the month", then "Limit: Not set", then the note about the
			// settings.
			if (possi.equals("10")) {
				String build = "Display the total outgoing calls made this month. \n"
						+ "Start date: "
						+ start
						+ "\n"
						+ "Limit: "
						+ limet
						+ "\n\n"
						+ "Note* You can change the start date and limit in the settings.";
				b.setText(build);
				t.setText("Outgoing calls");
			}
			// Position 11 stands for an empty line; when chosen it stores the code "nothing".
			if (possi.equals("11")) {
				b.setText("Use this if you do not wish to have any info on this line\n"
						+ "Note* Using this option for expanded view there will not be a blank space, the notification will auto wrap keeping everything tidy");
				t.setText("Don't use this one");
			}

			// Compact mode. Line "1" writes my_con_top_line with line_1_text, line "2" writes
			// my_con_line1 with line_2_text, and line "3" writes my_con_line2 with line_3_text.
			if (expand_or_contract.equals("no")) {
				b.setOnClickListener(new View.OnClickListener() {

					// The code key receives a short item code such as "ram" or "bat_av", and the
					// label key receives readable text. Both are written before the fade starts,
					// so they are stored before the activity finishes.
					@Override
					public void onClick(View v) {

						// Example: what_line "1" and position 3 store my_con_top_line = "ram" and
						// line_1_text = "Available Ram", then fade out and close. A what_line
						// outside "1" to "3" matches none of the three blocks, and the click does
						// nothing.
						if (line_num.equals("1")) {
							if (possi.equals("0")) {
								SavePreferences("my_con_top_line", "timeplug");
								SavePreferences("line_1_text", "Time since charging or unplugged");
								// Called only after both keys are written; it ends by finishing
								// the activity, so nothing after it in this handler should depend
								// on the activity.
								grow_out_anim_mid();
							}
							if (possi.equals("1")) {
								SavePreferences("my_con_top_line", "persentage");
								SavePreferences("line_1_text", "Battery remaining");
								grow_out_anim_mid();
							}
							if (possi.equals("2")) {
								SavePreferences("my_con_top_line", "temperature");
								SavePreferences("line_1_text", "Battery temp");
								grow_out_anim_mid();
							}
							if (possi.equals("3")) {
								SavePreferences("my_con_top_line", "ram");
								SavePreferences("line_1_text", "Available Ram");
								grow_out_anim_mid();
							}
							if (possi.equals("4")) {
								SavePreferences("my_con_top_line", "voltage");
								SavePreferences("line_1_text", "Battery voltage");
								grow_out_anim_mid();
							}
							if (possi.equals("5")) {
								SavePreferences("my_con_top_line", "int");
								SavePreferences("line_1_text", "Internal memory");
								grow_out_anim_mid();
							}
							if (possi.equals("6")) {
								SavePreferences("my_con_top_line", "sd");
								SavePreferences("line_1_text", "Remaining SD storage");
								grow_out_anim_mid();
							}
							if (possi.equals("7")) {
								SavePreferences("my_con_top_line", "sig");
								SavePreferences("line_1_text", "Device signal");
								grow_out_anim_mid();
							}
							if (possi.equals("8")) {
								SavePreferences("my_con_top_line", "net");
								SavePreferences("line_1_text", "Current network");
								grow_out_anim_mid();
							}
							if (possi.equals("9")) {
								// Position 9 is stored only when the named package is installed.
								// Otherwise nothing is written, the activity stays open and the
								// purchase dialog appears, so the user can pick another item.
								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_con_top_line", "bat_av");
									SavePreferences("line_1_text", "Battery time left");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
							// The position 11 branch sits before position 10; the order has no
							// effect because possi equals only one value.
							if (possi.equals("11")) {
								SavePreferences("my_con_top_line", "nothing");
								SavePreferences("line_1_text", "Leave this blank");
								grow_out_anim_mid();
							}
							if (possi.equals("10")) {
								// Position 10 is gated the same way as position 9; without the
								// package the dialog is shown and the current line keeps its old
								// value.
								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_con_top_line", "outgoing");
									SavePreferences("line_1_text", "Outgoing calls");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
						}
						if (line_num.equals("2")) {
							if (possi.equals("0")) {
								SavePreferences("my_con_line1", "timeplug");
								SavePreferences("line_2_text", "Time since charging or unplugged");
								grow_out_anim_mid();
							}
							if (possi.equals("1")) {
								SavePreferences("my_con_line1", "persentage");
								SavePreferences("line_2_text", "Battery remaining");
								grow_out_anim_mid();
							}
							if (possi.equals("2")) {
								SavePreferences("my_con_line1", "temperature");
								SavePreferences("line_2_text", "Battery temp");
								grow_out_anim_mid();
							}
							if (possi.equals("3")) {
								SavePreferences("my_con_line1", "ram");
								SavePreferences("line_2_text", "Available Ram");
								grow_out_anim_mid();
							}
							if (possi.equals("4")) {
								SavePreferences("my_con_line1", "voltage");
								SavePreferences("line_2_text", "Battery voltage");
								grow_out_anim_mid();
							}
							if (possi.equals("5")) {
								SavePreferences("my_con_line1", "int");
								SavePreferences("line_2_text", "Internal memory");
								grow_out_anim_mid();
							}
							if (possi.equals("6")) {
								SavePreferences("my_con_line1", "sd");
								SavePreferences("line_2_text", "Remaining SD storage");
								grow_out_anim_mid();
							}
							if (possi.equals("7")) {
								SavePreferences("my_con_line1", "sig");
								SavePreferences("line_2_text", "Device signal");
								grow_out_anim_mid();
							}
							if (possi.equals("8")) {
								SavePreferences("my_con_line1", "net");
								SavePreferences("line_2_text", "Current network");
								grow_out_anim_mid();
							}
							if (possi.equals("9")) {
								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_con_line1", "bat_av");
									SavePreferences("line_2_text", "Battery time left");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
							if (possi.equals("11")) {
								SavePreferences("my_con_line1", "nothing");
								SavePreferences("line_2_text", "Leave this blank");
								grow_out_anim_mid();
							}
							if (possi.equals("10")) {

								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_con_line1", "outgoing");
									SavePreferences("line_2_text", "Outgoing calls");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
						}
						// The last compact line; a what_line value above "3" is never matched
						// here.
						if (line_num.equals("3")) {
							if (possi.equals("0")) {
								SavePreferences("my_con_line2", "timeplug");
								SavePreferences("line_3_text", "Time since charging or unplugged");
								grow_out_anim_mid();
							}
							if (possi.equals("1")) {
								SavePreferences("my_con_line2", "persentage");
								SavePreferences("line_3_text", "Battery remaining");
								grow_out_anim_mid();
							}
							if (possi.equals("2")) {
								SavePreferences("my_con_line2", "temperature");
								SavePreferences("line_3_text", "Battery temp");
								grow_out_anim_mid();
							}
							if (possi.equals("3")) {
								SavePreferences("my_con_line2", "ram");
								SavePreferences("line_3_text", "Available Ram");
								grow_out_anim_mid();
							}
							if (possi.equals("4")) {
								SavePreferences("my_con_line2", "voltage");
								SavePreferences("line_3_text", "Battery voltage");
								grow_out_anim_mid();
							}
							if (possi.equals("5")) {
								SavePreferences("my_con_line2", "int");
								SavePreferences("line_3_text", "Internal memory");
								grow_out_anim_mid();
							}
							if (possi.equals("6")) {
								SavePreferences("my_con_line2", "sd");
								SavePreferences("line_3_text", "Remaining SD storage");
								grow_out_anim_mid();
							}
							if (possi.equals("7")) {
								SavePreferences("my_con_line2", "sig");
								SavePreferences("line_3_text", "Device signal");
								grow_out_anim_mid();
							}
							if (possi.equals("8")) {
								SavePreferences("my_con_line2", "net");
								SavePreferences("line_3_text", "Current network");
								grow_out_anim_mid();
							}
							// Gated like the other lines; a refused choice leaves my_con_line2
							// unchanged.
							if (possi.equals("9")) {
								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_con_line2", "bat_av");
									SavePreferences("line_3_text", "Battery time left");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
							if (possi.equals("11")) {
								SavePreferences("my_con_line2", "nothing");
								SavePreferences("line_3_text", "Leave this blank");
								grow_out_anim_mid();
							}
							if (possi.equals("10")) {

								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_con_line2", "outgoing");
									SavePreferences("line_3_text", "Outgoing calls");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
						}
					}
				});
			} else {
				// EXPANDABLE
				b.setOnClickListener(new View.OnClickListener() {

					// Expanded mode. It uses the same twelve items, codes and labels as compact
					// mode, selected by what_line_expand "1" to "8". Code keys are my_exp_title1,
					// my_line_11 through my_line_61, and my_exp_title_bootom; label keys run from
					// line_1_text_ex to line_8_text_ex.
					@Override
					public void onClick(View v) {

						// Example: what_line_expand "4" and position 6 store my_line_31 = "sd" and
						// line_4_text_ex = "Remaining SD storage". A value outside "1" to "8"
						// skips every block, and the click does nothing.
						if (line_num_ex.equals("1")) {
							if (possi.equals("0")) {
								SavePreferences("my_exp_title1", "timeplug");
								SavePreferences("line_1_text_ex", "Time since charging or unplugged");
								grow_out_anim_mid();
							}
							if (possi.equals("1")) {
								SavePreferences("my_exp_title1", "persentage");
								SavePreferences("line_1_text_ex", "Battery remaining");
								grow_out_anim_mid();
							}
							if (possi.equals("2")) {
								SavePreferences("my_exp_title1", "temperature");
								SavePreferences("line_1_text_ex", "Battery temp");
								grow_out_anim_mid();
							}
							if (possi.equals("3")) {
								SavePreferences("my_exp_title1", "ram");
								SavePreferences("line_1_text_ex", "Available Ram");
								grow_out_anim_mid();
							}
							if (possi.equals("4")) {
								SavePreferences("my_exp_title1", "voltage");
								SavePreferences("line_1_text_ex", "Battery voltage");
								grow_out_anim_mid();
							}
							if (possi.equals("5")) {
								SavePreferences("my_exp_title1", "int");
								SavePreferences("line_1_text_ex", "Internal memory");
								grow_out_anim_mid();
							}
							if (possi.equals("6")) {
								SavePreferences("my_exp_title1", "sd");
								SavePreferences("line_1_text_ex", "Remaining SD storage");
								grow_out_anim_mid();
							}
							if (possi.equals("7")) {
								SavePreferences("my_exp_title1", "sig");
								SavePreferences("line_1_text_ex", "Device signal");
								grow_out_anim_mid();
							}
							if (possi.equals("8")) {
								SavePreferences("my_exp_title1", "net");
								SavePreferences("line_1_text_ex", "Current network");
								grow_out_anim_mid();
							}
							// Positions 9 and 10 need the installed package in expanded mode too;
							// otherwise only the dialog appears.
							if (possi.equals("9")) {
								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_exp_title1", "bat_av");
									SavePreferences("line_1_text_ex", "Battery time left");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
							if (possi.equals("11")) {
								SavePreferences("my_exp_title1", "nothing");
								SavePreferences("line_1_text_ex", "Leave this blank");
								grow_out_anim_mid();
							}
							if (possi.equals("10")) {
								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_exp_title1", "outgoing");
									SavePreferences("line_1_text_ex", "Outgoing calls");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
						}
						if (line_num_ex.equals("2")) {
							if (possi.equals("0")) {
								SavePreferences("my_line_11", "timeplug");
								SavePreferences("line_2_text_ex", "Time since charging or unplugged");
								grow_out_anim_mid();
							}
							if (possi.equals("1")) {
								SavePreferences("my_line_11", "persentage");
								SavePreferences("line_2_text_ex", "Battery remaining");
								grow_out_anim_mid();
							}
							if (possi.equals("2")) {
								SavePreferences("my_line_11", "temperature");
								SavePreferences("line_2_text_ex", "Battery temp");
								grow_out_anim_mid();
							}
							if (possi.equals("3")) {
								SavePreferences("my_line_11", "ram");
								SavePreferences("line_2_text_ex", "Available Ram");
								grow_out_anim_mid();
							}
							if (possi.equals("4")) {
								SavePreferences("my_line_11", "voltage");
								SavePreferences("line_2_text_ex", "Battery voltage");
								grow_out_anim_mid();
							}
							if (possi.equals("5")) {
								SavePreferences("my_line_11", "int");
								SavePreferences("line_2_text_ex", "Internal memory");
								grow_out_anim_mid();
							}
							if (possi.equals("6")) {
								SavePreferences("my_line_11", "sd");
								SavePreferences("line_2_text_ex", "Remaining SD storage");
								grow_out_anim_mid();
							}
							if (possi.equals("7")) {
								SavePreferences("my_line_11", "sig");
								SavePreferences("line_2_text_ex", "Device signal");
								grow_out_anim_mid();
							}
							if (possi.equals("8")) {
								SavePreferences("my_line_11", "net");
								SavePreferences("line_2_text_ex", "Current network");
								grow_out_anim_mid();
							}
							if (possi.equals("9")) {
								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_line_11", "bat_av");
									SavePreferences("line_2_text_ex", "Battery time left");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
							if (possi.equals("11")) {
								SavePreferences("my_line_11", "nothing");
								SavePreferences("line_2_text_ex", "Leave this blank");
								grow_out_anim_mid();
							}
							if (possi.equals("10")) {

								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_line_11", "outgoing");
									SavePreferences("line_2_text_ex", "Outgoing calls");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
						}
						if (line_num_ex.equals("3")) {
							if (possi.equals("0")) {
								SavePreferences("my_line_21", "timeplug");
								SavePreferences("line_3_text_ex", "Time since charging or unplugged");
								grow_out_anim_mid();
							}
							if (possi.equals("1")) {
								SavePreferences("my_line_21", "persentage");
								SavePreferences("line_3_text_ex", "Battery remaining");
								grow_out_anim_mid();
							}
							if (possi.equals("2")) {
								SavePreferences("my_line_21", "temperature");
								SavePreferences("line_3_text_ex", "Battery temp");
								grow_out_anim_mid();
							}
							if (possi.equals("3")) {
								SavePreferences("my_line_21", "ram");
								SavePreferences("line_3_text_ex", "Available Ram");
								grow_out_anim_mid();
							}
							if (possi.equals("4")) {
								SavePreferences("my_line_21", "voltage");
								SavePreferences("line_3_text_ex", "Battery voltage");
								grow_out_anim_mid();
							}
							if (possi.equals("5")) {
								SavePreferences("my_line_21", "int");
								SavePreferences("line_3_text_ex", "Internal memory");
								grow_out_anim_mid();
							}
							if (possi.equals("6")) {
								SavePreferences("my_line_21", "sd");
								SavePreferences("line_3_text_ex", "Remaining SD storage");
								grow_out_anim_mid();
							}
							if (possi.equals("7")) {
								SavePreferences("my_line_21", "sig");
								SavePreferences("line_3_text_ex", "Device signal");
								grow_out_anim_mid();
							}
							if (possi.equals("8")) {
								SavePreferences("my_line_21", "net");
								SavePreferences("line_3_text_ex", "Current network");
								grow_out_anim_mid();
							}
							if (possi.equals("9")) {
								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_line_21", "bat_av");
									SavePreferences("line_3_text_ex", "Battery time left");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
							if (possi.equals("11")) {
								SavePreferences("my_line_21", "nothing");
								SavePreferences("line_3_text_ex", "Leave this blank");
								grow_out_anim_mid();
							}
							if (possi.equals("10")) {

								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_line_21", "outgoing");
									SavePreferences("line_3_text_ex", "Outgoing calls");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
						}
						if (line_num_ex.equals("4")) {
							if (possi.equals("0")) {
								SavePreferences("my_line_31", "timeplug");
								SavePreferences("line_4_text_ex", "Time since charging or unplugged");
								grow_out_anim_mid();
							}
							if (possi.equals("1")) {
								SavePreferences("my_line_31", "persentage");
								SavePreferences("line_4_text_ex", "Battery remaining");
								grow_out_anim_mid();
							}
							if (possi.equals("2")) {
								SavePreferences("my_line_31", "temperature");
								SavePreferences("line_4_text_ex", "Battery temp");
								grow_out_anim_mid();
							}
							if (possi.equals("3")) {
								SavePreferences("my_line_31", "ram");
								SavePreferences("line_4_text_ex", "Available Ram");
								grow_out_anim_mid();
							}
							if (possi.equals("4")) {
								SavePreferences("my_line_31", "voltage");
								SavePreferences("line_4_text_ex", "Battery voltage");
								grow_out_anim_mid();
							}
							if (possi.equals("5")) {
								SavePreferences("my_line_31", "int");
								SavePreferences("line_4_text_ex", "Internal memory");
								grow_out_anim_mid();
							}
							if (possi.equals("6")) {
								SavePreferences("my_line_31", "sd");
								SavePreferences("line_4_text_ex", "Remaining SD storage");
								grow_out_anim_mid();
							}
							if (possi.equals("7")) {
								SavePreferences("my_line_31", "sig");
								SavePreferences("line_4_text_ex", "Device signal");
								grow_out_anim_mid();
							}
							if (possi.equals("8")) {
								SavePreferences("my_line_31", "net");
								SavePreferences("line_4_text_ex", "Current network");
								grow_out_anim_mid();
							}
							if (possi.equals("9")) {
								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_line_31", "bat_av");
									SavePreferences("line_4_text_ex", "Battery time left");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
							if (possi.equals("11")) {
								SavePreferences("my_line_31", "nothing");
								SavePreferences("line_4_text_ex", "Leave this blank");
								grow_out_anim_mid();
							}
							if (possi.equals("10")) {

								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_line_31", "outgoing");
									SavePreferences("line_4_text_ex", "Outgoing calls");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
						}
						if (line_num_ex.equals("5")) {
							if (possi.equals("0")) {
								SavePreferences("my_line_41", "timeplug");
								SavePreferences("line_5_text_ex", "Time since charging or unplugged");
								grow_out_anim_mid();
							}
							if (possi.equals("1")) {
								SavePreferences("my_line_41", "persentage");
								SavePreferences("line_5_text_ex", "Battery remaining");
								grow_out_anim_mid();
							}
							if (possi.equals("2")) {
								SavePreferences("my_line_41", "temperature");
								SavePreferences("line_5_text_ex", "Battery temp");
								grow_out_anim_mid();
							}
							if (possi.equals("3")) {
								SavePreferences("my_line_41", "ram");
								SavePreferences("line_5_text_ex", "Available Ram");
								grow_out_anim_mid();
							}
							if (possi.equals("4")) {
								SavePreferences("my_line_41", "voltage");
								SavePreferences("line_5_text_ex", "Battery voltage");
								grow_out_anim_mid();
							}
							if (possi.equals("5")) {
								SavePreferences("my_line_41", "int");
								SavePreferences("line_5_text_ex", "Internal memory");
								grow_out_anim_mid();
							}
							if (possi.equals("6")) {
								SavePreferences("my_line_41", "sd");
								SavePreferences("line_5_text_ex", "Remaining SD storage");
								grow_out_anim_mid();
							}
							if (possi.equals("7")) {
								SavePreferences("my_line_41", "sig");
								SavePreferences("line_5_text_ex", "Device signal");
								grow_out_anim_mid();
							}
							if (possi.equals("8")) {
								SavePreferences("my_line_41", "net");
								SavePreferences("line_5_text_ex", "Current network");
								grow_out_anim_mid();
							}
							if (possi.equals("9")) {
								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_line_41", "bat_av");
									SavePreferences("line_5_text_ex", "Battery time left");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
							if (possi.equals("11")) {
								SavePreferences("my_line_41", "nothing");
								SavePreferences("line_5_text_ex", "Leave this blank");
								grow_out_anim_mid();
							}
							if (possi.equals("10")) {

								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_line_41", "outgoing");
									SavePreferences("line_5_text_ex", "Outgoing calls");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
						}
						if (line_num_ex.equals("6")) {
							if (possi.equals("0")) {
								SavePreferences("my_line_51", "timeplug");
								SavePreferences("line_6_text_ex", "Time since charging or unplugged");
								grow_out_anim_mid();
							}
							if (possi.equals("1")) {
								SavePreferences("my_line_51", "persentage");
								SavePreferences("line_6_text_ex", "Battery remaining");
								grow_out_anim_mid();
							}
							if (possi.equals("2")) {
								SavePreferences("my_line_51", "temperature");
								SavePreferences("line_6_text_ex", "Battery temp");
								grow_out_anim_mid();
							}
							if (possi.equals("3")) {
								SavePreferences("my_line_51", "ram");
								SavePreferences("line_6_text_ex", "Available Ram");
								grow_out_anim_mid();
							}
							if (possi.equals("4")) {
								SavePreferences("my_line_51", "voltage");
								SavePreferences("line_6_text_ex", "Battery voltage");
								grow_out_anim_mid();
							}
							if (possi.equals("5")) {
								SavePreferences("my_line_51", "int");
								SavePreferences("line_6_text_ex", "Internal memory");
								grow_out_anim_mid();
							}
							if (possi.equals("6")) {
								SavePreferences("my_line_51", "sd");
								SavePreferences("line_6_text_ex", "Remaining SD storage");
								grow_out_anim_mid();
							}
							if (possi.equals("7")) {
								SavePreferences("my_line_51", "sig");
								SavePreferences("line_6_text_ex", "Device signal");
								grow_out_anim_mid();
							}
							if (possi.equals("8")) {
								SavePreferences("my_line_51", "net");
								SavePreferences("line_6_text_ex", "Current network");
								grow_out_anim_mid();
							}
							if (possi.equals("9")) {
								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_line_51", "bat_av");
									SavePreferences("line_6_text_ex", "Battery time left");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
							if (possi.equals("11")) {
								SavePreferences("my_line_51", "nothing");
								SavePreferences("line_6_text_ex", "Leave this blank");
								grow_out_anim_mid();
							}
							if (possi.equals("10")) {

								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_line_51", "outgoing");
									SavePreferences("line_6_text_ex", "Outgoing calls");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
						}
						if (line_num_ex.equals("7")) {
							if (possi.equals("0")) {
								SavePreferences("my_line_61", "timeplug");
								SavePreferences("line_7_text_ex", "Time since charging or unplugged");
								grow_out_anim_mid();
							}
							if (possi.equals("1")) {
								SavePreferences("my_line_61", "persentage");
								SavePreferences("line_7_text_ex", "Battery remaining");
								grow_out_anim_mid();
							}
							if (possi.equals("2")) {
								SavePreferences("my_line_61", "temperature");
								SavePreferences("line_7_text_ex", "Battery temp");
								grow_out_anim_mid();
							}
							if (possi.equals("3")) {
								SavePreferences("my_line_61", "ram");
								SavePreferences("line_7_text_ex", "Available Ram");
								grow_out_anim_mid();
							}
							if (possi.equals("4")) {
								SavePreferences("my_line_61", "voltage");
								SavePreferences("line_7_text_ex", "Battery voltage");
								grow_out_anim_mid();
							}
							if (possi.equals("5")) {
								SavePreferences("my_line_61", "int");
								SavePreferences("line_7_text_ex", "Internal memory");
								grow_out_anim_mid();
							}
							if (possi.equals("6")) {
								SavePreferences("my_line_61", "sd");
								SavePreferences("line_7_text_ex", "Remaining SD storage");
								grow_out_anim_mid();
							}
							if (possi.equals("7")) {
								SavePreferences("my_line_61", "sig");
								SavePreferences("line_7_text_ex", "Device signal");
								grow_out_anim_mid();
							}
							if (possi.equals("8")) {
								SavePreferences("my_line_61", "net");
								SavePreferences("line_7_text_ex", "Current network");
								grow_out_anim_mid();
							}
							if (possi.equals("9")) {
								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_line_61", "bat_av");
									SavePreferences("line_7_text_ex", "Battery time left");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
							if (possi.equals("11")) {
								SavePreferences("my_line_61", "nothing");
								SavePreferences("line_7_text_ex", "Leave this blank");
								grow_out_anim_mid();
							}
							if (possi.equals("10")) {

								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_line_61", "outgoing");
									SavePreferences("line_7_text_ex", "Outgoing calls");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
						}
						if (line_num_ex.equals("8")) {
							if (possi.equals("0")) {
								SavePreferences("my_exp_title_bootom", "timeplug");
								SavePreferences("line_8_text_ex", "Time since charging or unplugged");
								grow_out_anim_mid();
							}
							if (possi.equals("1")) {
								SavePreferences("my_exp_title_bootom", "persentage");
								SavePreferences("line_8_text_ex", "Battery remaining");
								grow_out_anim_mid();
							}
							if (possi.equals("2")) {
								SavePreferences("my_exp_title_bootom", "temperature");
								SavePreferences("line_8_text_ex", "Battery temp");
								grow_out_anim_mid();
							}
							if (possi.equals("3")) {
								SavePreferences("my_exp_title_bootom", "ram");
								SavePreferences("line_8_text_ex", "Available Ram");
								grow_out_anim_mid();
							}
							if (possi.equals("4")) {
								SavePreferences("my_exp_title_bootom", "voltage");
								SavePreferences("line_8_text_ex", "Battery voltage");
								grow_out_anim_mid();
							}
							if (possi.equals("5")) {
								SavePreferences("my_exp_title_bootom", "int");
								SavePreferences("line_8_text_ex", "Internal memory");
								grow_out_anim_mid();
							}
							if (possi.equals("6")) {
								SavePreferences("my_exp_title_bootom", "sd");
								SavePreferences("line_8_text_ex", "Remaining SD storage");
								grow_out_anim_mid();
							}
							if (possi.equals("7")) {
								SavePreferences("my_exp_title_bootom", "sig");
								SavePreferences("line_8_text_ex", "Device signal");
								grow_out_anim_mid();
							}
							if (possi.equals("8")) {
								SavePreferences("my_exp_title_bootom", "net");
								SavePreferences("line_8_text_ex", "Current network");
								grow_out_anim_mid();
							}
							if (possi.equals("9")) {
								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_exp_title_bootom", "bat_av");
									SavePreferences("line_8_text_ex", "Battery time left");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
							if (possi.equals("11")) {
								SavePreferences("my_exp_title_bootom", "nothing");
								SavePreferences("line_8_text_ex", "Leave this blank");
								grow_out_anim_mid();
							}
							if (possi.equals("10")) {

								if (isAppInstalled1("com.informer_unlocker.android")) {
									SavePreferences("my_exp_title_bootom", "outgoing");
									SavePreferences("line_8_text_ex", "Outgoing calls");
									grow_out_anim_mid();
								} else {
									dio_go_pro();
								}
							}
						}
					}
				});
			}

			// The view with id root is cast to MtLinearLayout, so the layout must declare that
			// type there or the cast throws ClassCastException.
			MtLinearLayout r = (MtLinearLayout) l.findViewById(R.id.root);

			// scale comes from the same arguments bundle as pos and is handed unchanged to the
			// root's setScaleBoth.
			float scale = getArguments().getFloat("scale");
			r.setScaleBoth(scale);

		}
		// l is null only when container was null; otherwise it is the inflated page with its
		// listener already installed.
		return l;
	}

	// GROW OUT

	private void grow_out_anim_mid() {
		// The view is looked up in the activity, not in this page, so the whole screen with id
		// main fades. The lookup happens before the animation starts, and the final reference is
		// reused in the listener.
		final View mainView = getActivity().findViewById(R.id.main);
		Animation fadeOut = AnimationUtils.loadAnimation(getActivity(),
				R.anim.abc_fade_out);
		// Setting the duration after loading replaces whatever duration the animation resource
		// declares, so the fade always takes 300 ms.
		fadeOut.setDuration(300);
		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Without fillAfter, the view would return to full opacity when the animation
				// ends; marking it invisible keeps it hidden until finish takes effect.
				mainView.setVisibility(View.INVISIBLE);
				// Finishing here, rather than right after the saves, lets the fade play out before
				// the activity closes.
				getActivity().finish();
			}
		});
		// Starting a view animation returns at once, so the click handler finishes before the fade
		// and the finish call run.
		mainView.startAnimation(fadeOut);

	}

	/**
	 * Opens the default shared preferences and writes one string. commit writes to storage before
	 * returning, so both of a click's writes are finished before grow_out_anim_mid starts the
	 * fade. A later call with the same key replaces the earlier value.
	 */
	private void SavePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Sends a stop request for each of sixteen Expandable service classes, then posts
	 * start_apropratie_service to run 10 ms later, so the restart is requested only after every
	 * stop has been sent. Stopping a service that is not running has no effect.
	 */
	private void Stop_Services() {
		getActivity().stopService(new Intent(getActivity(), Expandable_Blue.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_Red.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_Green.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_Orange.class));
		getActivity().stopService(new Intent(getActivity(),Expandable_Yellow.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_White.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_Diverse.class));
		getActivity().stopService(new Intent(getActivity(),Expandable_Low_Blue.class));
		getActivity().stopService(new Intent(getActivity(),Expandable_Low_Green.class));
		getActivity().stopService(new Intent(getActivity(),Expandable_Low_Yellow.class));
		getActivity().stopService(new Intent(getActivity(),Expandable_Low_Orange.class));
		getActivity().stopService(new Intent(getActivity(),Expandable_Low_White.class));
		getActivity().stopService(new Intent(getActivity(),Expandable_Bat_A.class));
		getActivity().stopService(new Intent(getActivity(),Expandable_Clear.class));
		getActivity().stopService(new Intent(getActivity(),Expandable_Honey.class));
		getActivity().stopService(new Intent(getActivity(),Expandable_Droid.class));
		

		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, such as the main thread.
		Handler mHandler = new Handler();

		final Runnable mUpdateResults = new Runnable() {

			@Override
			public void run() {
				start_apropratie_service();

			}
		};
		// The 10 ms delay puts the start on a later pass of the message loop instead of running it
		// inside this call.
		mHandler.postDelayed(mUpdateResults, 10);
	}

	/**
	 * Starts one service chosen by what_icon, or by "blue" when nothing is stored. Sixteen codes
	 * map to one Expandable class each, for example "lb" to Expandable_Low_Blue and "hon" to
	 * Expandable_Honey. An unrecognised code starts no service, and the tests never overlap.
	 */
	private void start_apropratie_service() {
		final SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// The value is read when the delayed call runs, not when the stops were sent, so a change
		// stored in between is used.
		String what_service = sp.getString("what_icon", "blue");

		if (what_service.equals("blue")) {
			getActivity()
					.startService(
							new Intent(getActivity(), Expandable_Blue.class));
		}
		if (what_service.equals("red")) {
			getActivity().startService(
					new Intent(getActivity(), Expandable_Red.class));
		}
		if(what_service.equals("green")){
			getActivity().startService(new Intent(getActivity(), Expandable_Green.class));
		}
		if(what_service.equals("orange")){
			getActivity().startService(new Intent(getActivity(), Expandable_Orange.class));
		}
		if(what_service.equals("yellow")){
			getActivity().startService(new Intent(getActivity(), Expandable_Yellow.class));
		}
		if(what_service.equals("white")){
			getActivity().startService(new Intent(getActivity(), Expandable_White.class));
		}
		if(what_service.equals("div")){
			getActivity().startService(new Intent(getActivity(), Expandable_Diverse.class));
		}
		if(what_service.equals("lb")){
			getActivity().startService(new Intent(getActivity(), Expandable_Low_Blue.class));
		}
		if(what_service.equals("lg")){
			getActivity().startService(new Intent(getActivity(), Expandable_Low_Green.class));
		}
		if(what_service.equals("ly")){
			getActivity().startService(new Intent(getActivity(), Expandable_Low_Yellow.class));
		}
		if(what_service.equals("lo")){
			getActivity().startService(new Intent(getActivity(), Expandable_Low_Orange.class));
		}
		if(what_service.equals("lw")){
			getActivity().startService(new Intent(getActivity(), Expandable_Low_White.class));
		}
		if(what_service.equals("bata")){
			getActivity().startService(new Intent(getActivity(), Expandable_Bat_A.class));
		}
		if(what_service.equals("cl")){
			getActivity().startService(new Intent(getActivity(), Expandable_Clear.class));
		}
		if(what_service.equals("hon")){
			getActivity().startService(new Intent(getActivity(), Expandable_Honey.class));
		}
		if(what_service.equals("dr")){
			getActivity().startService(new Intent(getActivity(), Expandable_Droid.class));
		}

	}

	/**
	 * getPackageInfo throws NameNotFoundException when no package with that name is installed, and
	 * that case becomes false. GET_ACTIVITIES only widens the returned PackageInfo, which is
	 * discarded here.
	 */
	private boolean isAppInstalled1(String packageName) {
		PackageManager pm = getActivity().getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Shown instead of saving when a gated item is chosen without the package installed. The
	 * activity stays open, so after either button the user can still pick another item.
	 */
	private void dio_go_pro() {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				getActivity());

		// Setting Dialog Title
		alertDialog.setTitle("Go Pro?");

		// Setting Dialog Message
		alertDialog
				.setMessage("You have attempted to access a Pro feature, to use this feature and many more Pro features please purchase the Pro Unlock version");

		alertDialog.setPositiveButton("Let me see",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String url = "market://details?id=com.informer_unlocker.android";
						Intent web = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						startActivity(web);
					}
				});

		alertDialog.setNegativeButton("Not right now",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// cancel only dismisses the dialog; nothing is written and the page stays
						// as it was.
						dialog.cancel();
					}
				});

		// Showing Alert Message
		alertDialog.show();
	}

}
