/*
 * Builds the settings tab, keeps its switches, spinners and time buttons in step with the default
 * SharedPreferences, and gates the monthly-minutes controls behind a check for a separate
 * installed package. onCreateView inflates the layout, finds the widgets and stores them in
 * fields, wires each listener, and then restores the switch states from stored "yes"/"no" strings.
 * onResume runs after it and fills the labels and fonts from those same preferences. Every change
 * a user makes goes through SavePreferences as a string, and update, update_power and set_text
 * read those values back to refresh the labels. The reset dialog clears the stored minute counters
 * and then stops and restarts whichever service the "what_icon" preference selects.
 */
package com.sf.informer.gd.android;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

public class Tab3Fragment extends Fragment{
	



	static final int TIME_DIALOG_ID = 0;
	 private android.support.v4.view.PagerAdapter mPagerAdapter;
	 private Animation mSlideBottomDownAnimation;
	
	/**
	 * Widget references are assigned in onCreateView and used later by onResume, setup_rl and
	 * set_text, so those methods depend on onCreateView having run first.
	 */
	ImageButton whats_power, bt_open_bat_left, ib_monthly_limit, ib_reset_day,
			power, bt_open_spinner_power;
	TextView tv_low_title, tv_power_title, tv_power, tv_auto, tv, tv_noti_plug,
			tv_full_charge, tv_quiet_hour, tv_q, tv_call_title, tv_month_lim,
			tv_reset_on;
	Button to, from, bt_reset, bt_lim;

	/**
	 * Entries for the low-battery spinner: index 0 is the "Select" placeholder and 1 to 30 are
	 * percentages, 31 entries in all; the listener ignores the placeholder and saves any other
	 * entry with a "%" suffix.
	 */
	String[] items = new String[] { "Select", "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17",
			"18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28",
			"29", "30" };
	/**
	 * Same 31 entries, used by the power-saving spinner; as a separate array, its contents can
	 * change without affecting the low-battery spinner.
	 */
	String[] items2 = new String[] { "Select", "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17",
			"18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28",
			"29", "30" };
	/**
	 * Day-of-month entries for the reset spinner, "Select" followed by "1st" through "28th" (29
	 * entries); each ordinal is mapped to its day number in the spinner listener.
	 */
	String[] items3 = new String[] { "Select", "1st", "2nd", "3rd", "4th",
			"5th", "6th", "7th", "8th", "9th", "10th", "11th", "12th", "13th",
			"14th", "15th", "16th", "17th", "18th", "19th", "20th", "21st",
			"22nd", "23rd", "24th", "25th", "26th", "27th", "28th" };
	String yo = "";
	String hay = "";
	String[] bla = new String[] { yo, hay };

	/**
	 * Last picked quiet-hours time, shared by both time buttons, so each picker opens at the most
	 * recent choice; as int fields they start at 0, so the first picker opens at 00:00.
	 */
	int hour;
	int min;


	
	/**
	 * Returns null without inflating when there is no container; otherwise it inflates the layout,
	 * caches widgets in fields and attaches all listeners before restoring switch states.
	 * setRetainInstance(true) keeps this fragment instance, and its fields, across activity
	 * re-creation.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = null;
		setRetainInstance(true);
		if (container == null) {
			// we are probably in a hidden fragment
			return null;
		}

		else
			view = inflater.inflate(R.layout.tab_settings_frag, container,false);
		

		
		// Saves "1" under "page_were_on" every time this view is created.
		SavePreferences("page_were_on", "1");
			

		final Spinner s_low_bat = (Spinner) view
				.findViewById(R.id.spinner_low_bat);
		final Spinner s_save = (Spinner) view
				.findViewById(R.id.spinner_power_saving_at);
		final Spinner s_day_of_month = (Spinner) view
				.findViewById(R.id.spinner_day_of_month);
		final Switch cb_full_b = (Switch) view
				.findViewById(R.id.cb_full_yes_no);
		Switch cb_low_b = (Switch) view.findViewById(R.id.cb_low_bat);
		Switch cb_plugged = (Switch) view
				.findViewById(R.id.cb_noti_pugged_in);
		Switch cb_q_hour = (Switch) view.findViewById(R.id.cb_q_hours);
		Switch cb_power_save = (Switch) view.findViewById(R.id.cb_power_save);
		final Switch cb_auto = (Switch) view.findViewById(R.id.cb_auto_clock);
		tv_auto = (TextView) view.findViewById(R.id.tv_auto_clock);
		
		//this is low bat text view
		tv = (TextView) view.findViewById(R.id.tv_low_bat_num);
		
		from = (Button) view.findViewById(R.id.bt_timePicker_from);
		to = (Button) view.findViewById(R.id.bt_timePicker_to);
		// Must stay after both buttons are found, because time_dio attaches its listener straight
		// to the from and to fields.
		time_dio();
		
		power = (ImageButton) view.findViewById(R.id.bt_whats_power_saving);
		tv_power = (TextView) view.findViewById(R.id.tv_power_save);
		
		
		bt_open_bat_left = (ImageButton) view
				.findViewById(R.id.bt_open_bat_left_spinner);
		
		//this is the low tile text view
		tv_low_title = (TextView) view.findViewById(R.id.tv_warn_low_title);
		
		bt_open_spinner_power = (ImageButton) view
				.findViewById(R.id.bt_open_power_save_left_spinner);
		tv_power_title = (TextView) view.findViewById(R.id.tv_power_save_title);
		whats_power = (ImageButton) view.findViewById(R.id.bt_whats_power_saving);
		tv_noti_plug = (TextView) view.findViewById(R.id.tv_noti_pugged);
		
		tv_full_charge = (TextView) view.findViewById(R.id.tv_noti_full_charge);
		
		tv_quiet_hour = (TextView) view.findViewById(R.id.tv_quite);
		
		tv_q = (TextView) view.findViewById(R.id.tv_quiet);
		
		ib_monthly_limit = (ImageButton) view.findViewById(R.id.ib_total_min);
		
		ib_reset_day = (ImageButton) view.findViewById(R.id.ib_rest_on);
		tv_call_title = (TextView) view.findViewById(R.id.tv_outging_calls);
		tv_month_lim = (TextView) view.findViewById(R.id.tv_total_mins);
		tv_reset_on = (TextView) view.findViewById(R.id.tv_reset_on);
		bt_lim = (Button) view.findViewById(R.id.bt_set_limit);
		bt_reset = (Button) view.findViewById(R.id.bt_resetnow);
		// a simple dio to reset the monthly minutes
		bt_reset.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				dio_reset();
			}
		});

		ib_reset_day.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Both monthly-minutes buttons check first whether the unlocker package is
				// installed; when it is missing they show the upgrade dialog and do nothing else.
				if (isAppInstalled1("com.informer_unlocker.android") == true) {
					s_day_of_month.performClick();
					// The limit panel is looked up in the activity's view tree, not in this
					// fragment's view, so it must exist in the hosting activity's layout.
					RelativeLayout rl = (RelativeLayout) getActivity()
							.findViewById(R.id.rl_set_mims);

					// Opening the reset-day picker while the limit panel is showing also fades
					// that panel out, so only one of the two is on screen.
					if (rl.getVisibility() == View.VISIBLE) {

						ani_out();

					}
				} else {
					dio_go_pro();
				}

			}

		});

		ib_monthly_limit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isAppInstalled1("com.informer_unlocker.android") == true) {
					
					// The panel becomes visible at once, and the one-second fade-in is set on it;
					// setup_rl then reattaches the save listener each time the panel opens.
					Animation ani_out = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_one_sec);
				
				RelativeLayout rl = (RelativeLayout) getActivity()
						.findViewById(R.id.rl_set_mims);
				rl.setVisibility(View.VISIBLE);
				rl.setAnimation(ani_out);
				setup_rl();
				} else {
					dio_go_pro();

				}

			}

		});

		power.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				show_dio_for_powersave();

			}

		});

		bt_open_spinner_power.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				s_save.performClick();
			}

		});

		// setting this for quick bt picks on the left
		bt_open_bat_left.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				s_low_bat.performClick();

			}

		});

		// The same preferences file SavePreferences writes to, read here to restore the switch
		// states below.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());

		String spin_low_bat = sharedPreferences.getString("key_low_bat_per",
				"");
		String spin_save_bat = sharedPreferences.getString(
				"key_low_power_save_per", "");

		// All three spinners use the row layout spinner_row and put the text in its weekofday
		// view; the base context of the activity builds the rows.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity()
				.getBaseContext(), R.layout.spinner_row, R.id.weekofday, items);
		s_low_bat.setAdapter(adapter);
		ArrayAdapter<String> adapter_type = new ArrayAdapter<String>(
				getActivity().getBaseContext(),
				R.layout.spinner_row, R.id.weekofday, items2);
		s_save.setAdapter(adapter_type);
		
		ArrayAdapter<String> adapter_day_of_month = new ArrayAdapter<String>(
				getActivity().getBaseContext(),
				R.layout.spinner_row, R.id.weekofday, items3);
		s_day_of_month.setAdapter(adapter_day_of_month);

		        
		        sharedPreferences.getString("key_low_bat_per", "");

		        sharedPreferences.getString("key_type", "");
		        
		       
		     
		        

		        s_day_of_month
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							// Android calls this for the initial selection too, which is the
							// "Select" placeholder; nothing is saved then, but set_text still runs
							// and refreshes both labels.
							public void onItemSelected(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								// The tests below are checked in turn, and since the ordinal
								// strings differ, at most one matches. For example, choosing
								// "22nd" stores reset_day "22" and reset_text "22nd", and set_text
								// then shows "Reset on the: 22nd every month".
								int position = s_day_of_month
										.getSelectedItemPosition();
								;

								String Text = s_day_of_month.getSelectedItem()
										.toString();

								if (Text.startsWith("Select")) {

								}

								if (Text.startsWith("1st")) {
									SavePreferences("reset_day", "1");
									SavePreferences("reset_text", "1st");
								}

								if (Text.startsWith("2nd")) {
									SavePreferences("reset_day", "2");
									SavePreferences("reset_text", "2nd");
								}

								if (Text.startsWith("3rd")) {
									SavePreferences("reset_day", "3");
									SavePreferences("reset_text", "3rd");
								}
								if (Text.startsWith("4th")) {
									SavePreferences("reset_day", "4");
									SavePreferences("reset_text", "4th");
								}

								if (Text.startsWith("5th")) {
									SavePreferences("reset_day", "5");
									SavePreferences("reset_text", "5th");
								}

								if (Text.startsWith("6th")) {
									SavePreferences("reset_day", "6");
									SavePreferences("reset_text", "6th");
								}
								if (Text.startsWith("7th")) {
									SavePreferences("reset_day", "7");
									SavePreferences("reset_text", "7th");
								}

								if (Text.startsWith("8th")) {
									SavePreferences("reset_day", "8");
									SavePreferences("reset_text", "8th");
								}

								if (Text.startsWith("9th")) {
									SavePreferences("reset_day", "9");
									SavePreferences("reset_text", "9th");
								}
								if (Text.startsWith("10th")) {
									SavePreferences("reset_day", "10");
									SavePreferences("reset_text", "10th");
								}

								if (Text.startsWith("11th")) {
									SavePreferences("reset_day", "11");
									SavePreferences("reset_text", "11th");
								}

								if (Text.startsWith("12th")) {
									SavePreferences("reset_day", "12");
									SavePreferences("reset_text", "12th");
								}
								if (Text.startsWith("13th")) {
									SavePreferences("reset_day", "13");
									SavePreferences("reset_text", "13th");
								}

								if (Text.startsWith("14th")) {
									SavePreferences("reset_day", "14");
									SavePreferences("reset_text", "14th");
								}

								if (Text.startsWith("15th")) {
									SavePreferences("reset_day", "15");
									SavePreferences("reset_text", "15th");
								}
								if (Text.startsWith("16th")) {
									SavePreferences("reset_day", "16");
									SavePreferences("reset_text", "16th");
								}

								if (Text.startsWith("17th")) {
									SavePreferences("reset_day", "17");
									SavePreferences("reset_text", "17th");
								}

								if (Text.startsWith("18th")) {
									SavePreferences("reset_day", "18");
									SavePreferences("reset_text", "18th");
								}
								if (Text.startsWith("19th")) {
									SavePreferences("reset_day", "19");
									SavePreferences("reset_text", "19th");
								}

								if (Text.startsWith("20th")) {
									SavePreferences("reset_day", "20");
									SavePreferences("reset_text", "20th");
								}

								if (Text.startsWith("21st")) {
									SavePreferences("reset_day", "21");
									SavePreferences("reset_text", "21st");
								}
								if (Text.startsWith("22nd")) {
									SavePreferences("reset_day", "22");
									SavePreferences("reset_text", "22nd");
								}
								if (Text.startsWith("23rd")) {
									SavePreferences("reset_day", "23");
									SavePreferences("reset_text", "23rd");
								}
								
								if (Text.startsWith("24th")) {
									SavePreferences("reset_day", "24");
									SavePreferences("reset_text", "24th");
								}
								
								if (Text.startsWith("25th")) {
									SavePreferences("reset_day", "25");
									SavePreferences("reset_text", "25th");
								}
								
								if (Text.startsWith("26th")) {
									SavePreferences("reset_day", "26");
									SavePreferences("reset_text", "26th");
								}
								
								if (Text.startsWith("27th")) {
									SavePreferences("reset_day", "27");
									SavePreferences("reset_text", "27th");
								}
								if (Text.startsWith("28th")) {
									SavePreferences("reset_day", "28");
									SavePreferences("reset_text", "28th");
								}

								set_text();
							}

							public void onNothingSelected(AdapterView<?> arg0) {

							}
						});

		// this is the spinner for seeing what the user wants the power
		// saveing to come on at by %
		s_save.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// Saves the choice with a "%" suffix, so picking "15" stores "15%"; 250 ms later
			// update_power reads it back and shows "Turn on power saving at: 15%".
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				int position = s_save.getSelectedItemPosition();

				String Text = s_save.getSelectedItem().toString();

				if (Text.startsWith("Select")) {

				} else {
					SavePreferences("key_low_power_save_per", Text + "%");
					// The Handler is built on the UI thread that runs this callback, so the
					// delayed label update also runs there and can touch the views.
					Handler handler = new Handler();
					Runnable r = new Runnable() {
						public void run() {
							update_power();
						}
					};
					handler.postDelayed(r, 250);
				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {
				// there is nothing here becuase I do not need the method

			}
		});
		// this is the spinner for warning the user at what %
		s_low_bat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// Works like the power-saving spinner, but on "key_low_bat_per" and with a one-second
			// delay before update refreshes the low-battery label; the initial "Select" callback
			// saves nothing.
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				int position = s_low_bat.getSelectedItemPosition();

				// this will be used to add what the user selected from the
				// drop down
				String Text = s_low_bat.getSelectedItem().toString();

			
				if (Text.startsWith("Select")) {

					// if the user selects the default text then we will do
					// nothing.

				} else {
					SavePreferences("key_low_bat_per", Text + "%");
					Handler handler = new Handler();
					Runnable r = new Runnable() {
						public void run() {
							update();
						}
					};
					// update the text after 1 sec
					handler.postDelayed(r, 1000);
				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {
				// there is nothing here becuase I do not need the method

			}
		});

		// this is for the user if they want a full bat noti
		cb_full_b.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			// Each switch stores "yes" or "no" under its own key; only the exact string "yes"
			// turns it back on when the view is rebuilt.
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					SavePreferences("warn_full_bat", "yes");
				} else {
					SavePreferences("warn_full_bat", "no");
				}

			}
		});

		String full_bat = sharedPreferences.getString("warn_full_bat", "no");
		String full_bat_anser = "yes";

		// The listener is attached above, before this restore, so setChecked may call it and write
		// the same value back; a missing key reads as "no" and leaves the switch off.
		if (full_bat.equals(full_bat_anser)) {
			cb_full_b.setChecked(true);

		} else {
			cb_full_b.setChecked(false);

		}

		// if the user wants a warn when low
		cb_low_b.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					SavePreferences("warn_low_bat", "yes");
				} else {
					SavePreferences("warn_low_bat", "no");
				}

			}
		});

		String low_bat = sharedPreferences.getString("warn_low_bat", "no");
		String low_bat_answer = "yes";

		// The same restore pattern as the full-battery switch, for "warn_low_bat".
		if (low_bat.equals(low_bat_answer)) {
			cb_low_b.setChecked(true);

		} else {
			cb_low_b.setChecked(false);

		}
		// this is the checbox for seeing if the user wants the noti for being
		// pugged in

		cb_plugged.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					SavePreferences("warn_noti_plugged", "yes");
				} else {
					SavePreferences("warn_noti_plugged", "no");
				}

			}
		});

		String noti_plugged = sharedPreferences.getString("warn_noti_plugged",
				"no");
		String noti = "yes";

		// The same restore pattern, for "warn_noti_plugged".
		if (noti_plugged.equals(noti)) {
			cb_plugged.setChecked(true);

		} else {
			cb_plugged.setChecked(false);

		}

		// this is the checkbox for seeing if the user wants the quiet hours to
		// to be turned on;

		cb_q_hour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					SavePreferences("q_hours_key", "yes");
				} else {
					SavePreferences("q_hours_key", "no");
				}

			}
		});

		String q_hour = sharedPreferences.getString("q_hours_key", "no");
		String teah = "yes";

		// The same restore pattern, for "q_hours_key", which turns quiet hours on or off; the
		// times themselves are stored by time_dio.
		if (q_hour.equals(teah)) {
			cb_q_hour.setChecked(true);

		} else {
			cb_q_hour.setChecked(false);

		}

		// this is the cb for the power save
		cb_power_save.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					SavePreferences("power_save_key", "yes");
				} else {
					SavePreferences("power_save_key", "no");
				}

			}
		});

		String power_key = sharedPreferences.getString("power_save_key", "no");
		String yeah = "yes";

		// The same restore pattern, for "power_save_key".
		if (power_key.equals(yeah)) {
			cb_power_save.setChecked(true);

		} else {
			cb_power_save.setChecked(false);

		}

		// this is the cb for the auto clock

		cb_auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					SavePreferences("cb_auto_key", "yes");
				} else {
					SavePreferences("cb_auto_key", "no");
				}

			}
		});

		String auto_key = sharedPreferences.getString("cb_auto_key", "no");

		// Reuses the "yes" string from the power-save block to restore "cb_auto_key".
		if (auto_key.equals(yeah)) {
			cb_auto.setChecked(true);

		} else {
			cb_auto.setChecked(false);

		}


		return view;

		
	}

	private void whats_power_dio() {
		
	}

	/**
	 * Every preference in this class is written here as a string to the default SharedPreferences;
	 * commit writes synchronously, so a read right after the call sees the new value.
	 */
	private void SavePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/*
	 * Simple update method for the app to update the low bat warning text
	 */

	private void update() {

		// Reads back what the low-battery spinner stored, such as "15%", and shows it after
		// "Warning set for: "; an unset key shows the prefix alone.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());

		String keyLeNum = sharedPreferences.getString("key_low_bat_per", "");

		tv.setText("Warning set for: " + keyLeNum);

	}

	private void update_power() {

		// Counterpart of update for the power-saving percentage; an unset key leaves just the
		// prefix text.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());

		String keyLeNum = sharedPreferences.getString("key_low_power_save_per",
				"");

		tv_power.setText("Turn on power saving at: " + keyLeNum);

	}

	// Each quiet-hours button opens a time picker and saves its time as "HH:mm".
	private void time_dio() {
		// A single listener serves both buttons; the clicked view v picks the preference key by
		// reference comparison with the from button, and the button's own text shows the saved
		// time.
		View.OnClickListener pick = new View.OnClickListener() {

			public void onClick(final View v) {
				new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

					// Saves the time zero-padded in 24-hour form, so 7:05 becomes "07:05", the
					// same format onResume reads back with its "00:00" default. The final true
					// argument below puts the picker in 24-hour mode.
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						hour = hourOfDay;
						min = minute;
						String time = String.format("%02d:%02d", hour, min);
						SavePreferences(v == from ? "quiet_hours_from" : "quiet_hours_to", time);
						((Button) v).setText(time);
					}
				}, hour, min, true).show();
			}
		};
		from.setOnClickListener(pick);
		to.setOnClickListener(pick);
	}


	// info dio for the power saveing dio
	private void show_dio_for_powersave() {
		// An information dialog only: it changes no preference, and its single button dismisses
		// it.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(true);
		builder.setTitle("Power Saving");
		builder.setMessage("Power saving will turn off WiFi, bluetooth and turn your screen brightness down, this will save power when you most need it");
		builder.setInverseBackgroundForced(true);

		builder.setPositiveButton("Got it",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();

	}

	
	
	/**
	 * Runs after onCreateView, so all widget fields are set. It reloads the font from assets,
	 * applies it to the labels and buttons, and fills them from preferences: the quiet-hours
	 * buttons default to "00:00" and the percentage labels show an empty value when unset.
	 */
	public void onResume() {
		super.onResume();
		
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		
		String user_sleep_time = sharedPreferences.getString(
				"quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences.getString("quiet_hours_to",
				"00:00");

		String spin_low_bat_default = sharedPreferences.getString(
				"key_low_bat_per", "");

		String spin_power_default = sharedPreferences.getString(
				"key_low_power_save_per", "");
		
		String fontPath = "fonts/mfont_light.ttf";
		Typeface face = Typeface.createFromAsset(getActivity()
				.getAssets(), fontPath);

		tv.setTypeface(face);
		tv_low_title.setTypeface(face);
		tv_power_title.setTypeface(face);
		tv_power.setTypeface(face);
		tv_noti_plug.setTypeface(face);
		tv_full_charge.setTypeface(face);
		tv_quiet_hour.setTypeface(face);
		to.setTypeface(face);
		from.setTypeface(face);
		tv_q.setTypeface(face);
		tv_call_title.setTypeface(face);
		tv_month_lim.setTypeface(face);
		tv_reset_on.setTypeface(face);
		
		// The reset label uses the raw stored text here, for example "22nd" when a day has been
		// chosen, and "Reset on: 1st" when nothing is stored; set_text formats the same key
		// differently.
		String month = sharedPreferences.getString("monthly_text",
				"Monthly minutes: not set!");
		String Reset = sharedPreferences.getString("reset_text",
				"Reset on: 1st");

		tv_month_lim.setText(month);
		tv_reset_on.setText(Reset);
		tv.setText("You will be warned at " + spin_low_bat_default);
		tv_power.setText("Turn on power saving at: " + spin_power_default);
		from.setText(user_sleep_time);
		to.setText(user_wake_time);
		tv_auto.setTypeface(face);
		bt_reset.setTypeface(face);
		Log.d("fragtab3","onResume");
	
	}
	
	public void onPause(){
	
		super.onPause();
		Log.d("fragtab3","onPause");
	}

	
	/**
	 * Wires the save button of the limit panel, which the activity owns. Empty input is rejected
	 * with a toast; otherwise the raw number and a display string are saved, the panel fades out,
	 * labels refresh and the keyboard hides.
	 */
	private void setup_rl() {
		final EditText et = 
				(EditText)  getActivity().findViewById(R.id.et_set_limit);
		String fontPath = "fonts/mfont_light.ttf";
		Typeface face = Typeface.createFromAsset(getActivity()
				.getAssets(), fontPath);
		
		et.setTypeface(face);
		bt_lim.setTypeface(face);
		bt_lim.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if(et.getText().toString().equals("")){
					Toast.makeText(getActivity(), "cannot be blank", Toast.LENGTH_SHORT).show();
				}else{
				
				// Entering 300 stores "300" under "monthly_lim" and "Monthly limit 300 minutes"
				// under "monthly_text", which set_text and onResume show as is.
				SavePreferences("monthly_lim", et.getText().toString());
				SavePreferences("monthly_text", "Monthly limit " + et.getText().toString()
						+ " minutes");
				ani_out();
				set_text();
				// hide the soft keyboard once the limit is set
				InputMethodManager inputManager = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);

				// The keyboard is hidden through the window token of whichever view currently has
				// focus in the activity.
				inputManager.hideSoftInputFromWindow(
						getActivity().getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		});
	}

	/**
	 * Fades the limit panel out, and only when the animation ends sets it INVISIBLE, so the view
	 * is still showing while the fade plays and keeps its place in the layout afterward.
	 */
	private void ani_out() {
		
		final RelativeLayout rl = (RelativeLayout) getActivity().findViewById(R.id.rl_set_mims);
		Animation.AnimationListener makeTopGone = new Animation.AnimationListener() {
			public void onAnimationStart(Animation anim) {
			}

			public void onAnimationRepeat(Animation anim) {
			}

			public void onAnimationEnd(Animation anim) {
				rl.setVisibility(View.INVISIBLE);

			}
		};
		 // The field is replaced on each call, so a new animation and listener are built every
		 // time the panel is hidden.
		 mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
			       R.anim.abc_fade_out);
		 mSlideBottomDownAnimation.setAnimationListener(makeTopGone);		
		rl.startAnimation(mSlideBottomDownAnimation);
	}
	
	

	/**
	 * Refreshes the monthly-limit and reset-day labels from preferences. The default reset text
	 * contains "default" and is shown as is, while a stored ordinal such as "5th" is wrapped as
	 * "Reset on the: 5th every month".
	 */
	private void set_text() {
		super.onResume();
		
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

		
		String month = sharedPreferences.getString("monthly_text",
				"Monthly minutes: not set!");
		String Reset = sharedPreferences.getString("reset_text",
				"Reset on the: 1st ( default )");

		tv_month_lim.setText(month);
		if(Reset.contains("default"))
		tv_reset_on.setText(Reset);
		else
			tv_reset_on.setText("Reset on the: " + Reset + " every month");
			

	}

	// ALERT DIALOG TO REDIRECT USERS TO MARKET TO PURCHASE THE PRO UNLOCKER
	// APP!!
	private void dio_go_pro() {

		// Offers a store page for the unlocker package; "Let me see" opens it through a market:
		// URI with ACTION_VIEW, and "Not right now" only cancels the dialog.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

		alertDialog.setTitle("Go Pro?");

		alertDialog
				.setMessage("You have attempted to access a Pro feature, to use this feature and many more Pro features please purchase the Pro Unlock version");

		alertDialog.setPositiveButton("Let me see",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						Intent goToMarket = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.informer_unlocker.android"));
						startActivity(goToMarket);
					}
				});

		alertDialog.setNegativeButton("Not right now",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		alertDialog.show();

	}

	/*
	 * this will run the method to see if pro is installed
	 */
	private boolean isAppInstalled1(String uri) {
		// getPackageInfo throws NameNotFoundException when no package has that name, which turns
		// into false; the GET_ACTIVITIES flag changes only what the returned info contains, not
		// the result here.
		PackageManager pm = getActivity().getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	private void dio_reset() {

		// Only the "Reset" button changes anything: it writes "00" to both the minute and second
		// counters and then restarts the active service through Stop_Service.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

		alertDialog.setTitle("Reset?");

		alertDialog
				.setMessage("Are you sure you want to reset your monthly minutes now?");

		alertDialog.setPositiveButton("Reset",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SavePreferences("m_mins", "00");
						SavePreferences("m_sec", "00");
						Stop_Service();
					}
				});

		alertDialog.setNegativeButton("no",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		alertDialog.show();

	}
	
	/**
	 * Stops each of the sixteen service classes, whichever of them is running, so that only one is
	 * left after the restart; stopService on a service that is not running has no effect.
	 */
	private void Stop_Service() {
		getActivity().stopService(new Intent(getActivity(), Expandable_Blue.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_Red.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_Green.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_Orange.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_Yellow.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_White.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_Diverse.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_Low_Blue.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_Low_Green.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_Low_Yellow.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_Low_Orange.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_Low_White.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_Bat_A.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_Clear.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_Honey.class));
		getActivity().stopService(new Intent(getActivity(), Expandable_Droid.class));

		// The restart is posted 50 ms later on this thread's Handler, so it runs after all the
		// stop requests above have been made.
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				start_apropratie_service();
			}
		};
		// short delay before starting the selected service again
		handler.postDelayed(r, 50);

	}
	
	private void start_apropratie_service() {
		// Starts exactly one service, chosen by exact match on "what_icon", which defaults to
		// "blue"; any value matching none of the sixteen names starts nothing.
		String what_service = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("what_icon", "blue");
		if(what_service.equals("blue")){
			getActivity().startService(new Intent(getActivity(), Expandable_Blue.class));}
		if(what_service.equals("red")){
			getActivity().startService(new Intent(getActivity(), Expandable_Red.class));}
		if(what_service.equals("green")){
			getActivity().startService(new Intent(getActivity(), Expandable_Green.class));}
		if(what_service.equals("orange")){
			getActivity().startService(new Intent(getActivity(), Expandable_Orange.class));}
		if(what_service.equals("yellow")){
			getActivity().startService(new Intent(getActivity(), Expandable_Yellow.class));}
		if(what_service.equals("white")){
			getActivity().startService(new Intent(getActivity(), Expandable_White.class));}
		if(what_service.equals("div")){
			getActivity().startService(new Intent(getActivity(), Expandable_Diverse.class));}
		if(what_service.equals("lb")){
			getActivity().startService(new Intent(getActivity(), Expandable_Low_Blue.class));}
		if(what_service.equals("lg")){
			getActivity().startService(new Intent(getActivity(), Expandable_Low_Green.class));}
		if(what_service.equals("ly")){
			getActivity().startService(new Intent(getActivity(), Expandable_Low_Yellow.class));}
		if(what_service.equals("lo")){
			getActivity().startService(new Intent(getActivity(), Expandable_Low_Orange.class));}
		if(what_service.equals("lw")){
			getActivity().startService(new Intent(getActivity(), Expandable_Low_White.class));}
		if(what_service.equals("bata")){
			getActivity().startService(new Intent(getActivity(), Expandable_Bat_A.class));}
		if(what_service.equals("cl")){
			getActivity().startService(new Intent(getActivity(), Expandable_Clear.class));}
		if(what_service.equals("hon")){
			getActivity().startService(new Intent(getActivity(), Expandable_Honey.class));}
	
		if(what_service.equals("dr")){
			getActivity().startService(new Intent(getActivity(), Expandable_Droid.class));}
	}

}
