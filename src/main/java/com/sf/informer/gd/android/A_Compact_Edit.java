/*
 * Runs the edit screen for the compact notification: tapping one of three line buttons records the
 * line in default SharedPreferences and opens Carro_Page, and the icon button opens
 * Carro_Page_Icon. The mode button opens a dialog that switches between smart and icon mode. All
 * state lives in default SharedPreferences, written through SavePreferences and read back by
 * onCreateView, onResume, settext and start_apropratie_service. On the first visit, help panels
 * fade in one after another, and the edit buttons get their listeners only once "got it" is
 * tapped. Stop_Service stops every notification service, then restarts the one named by
 * "what_icon".
 */
package com.sf.informer.gd.android;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class A_Compact_Edit extends Fragment {

	/**
	 * bt_top, bt_mid and bt_bottom show the three stored line texts. None of these buttons gets a
	 * click listener until the help is dismissed, either in this visit or in an earlier one, so
	 * before that a tap runs no code of this class.
	 */
	private Button bt_top, bt_mid, bt_bottom, bt_icon, bt_fin, bt_smart,
			bt_got_it;
	/**
	 * Every animation helper reassigns this field to a newly loaded Animation and attaches its own
	 * listener before starting it. Two helpers called back to back, such as grow_out_anim_top and
	 * grow_out_anim_ifin_fin, therefore each keep their own animation and listener, even though
	 * the field ends up holding only the second.
	 */
	private Animation mSlideBottomDownAnimation;
	private Spinner sp;
	private LinearLayout ll_icon, ll_text, ll_smart, ll;
	/**
	 * Rows for the sp spinner, shown through spinner_row_black_text, with the text placed in the
	 * weekofday2 view.
	 */
	String items[] = {
			"Please select what you would like to see when you pull down your notification bar",
			"Smart Mode, this will change depending on various situations, if your battery is to hot, if you are charging your device but using more power than whats going in, if you are low on memory or if you have gone over you monthly call credit ",
			"Icon" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Keeps this fragment instance across configuration changes; its view is still rebuilt
		// through onCreateView.
		setRetainInstance(true);
		View view = inflater.inflate(R.layout.a_compact_edit, container, false);
		// With no container there is nowhere to attach the view, so null is returned and none of
		// the view fields below are assigned.
		if (container == null) {
			return null;

		} else {

			// Stores this page's index as the string "4"; every value in these preferences is
			// stored as a string.
			SavePreferences("page_were_on", "4");

			// grow_out is used only in the branch below for a returning user, to bring bt_fin into
			// view.
			final Animation ani_out = AnimationUtils.loadAnimation(
					getActivity(), R.anim.grow_out);

			AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);

			ll_icon = (LinearLayout) view.findViewById(R.id.ll_change_icon_help);
			ll_text = (LinearLayout) view.findViewById(R.id.ll_change_text_help);
			ll_smart = (LinearLayout) view.findViewById(R.id.ll_smart_help);
			bt_got_it = (Button) view.findViewById(R.id.bt_got_it_help);

			bt_top = (Button) view.findViewById(R.id.top_con_port);
			bt_mid = (Button) view.findViewById(R.id.one_con_port);
			bt_bottom = (Button) view.findViewById(R.id.two_con_port);
			bt_icon = (Button) view.findViewById(R.id.bt_comp_icon);
			
			ll = (LinearLayout) view.findViewById(R.id.ll_compact_edit);
			bt_fin = (Button) view.findViewById(R.id.bt_edit_fin);
			bt_smart = (Button) view.findViewById(R.id.bt_comp_icon_smart);
			sp = (Spinner) view.findViewById(R.id.sp_smart);

			// The first-run path: this listener fades out the help and stores "have_they_got_it" =
			// "yes", so later creations take the else branch below. It then attaches the same edit
			// listeners that the else branch attaches, so any change to one set must be mirrored
			// in the other.
			bt_got_it.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					ani_out_gotit();
					SavePreferences("have_they_got_it", "yes");

					// Each line button plays its own grow animation and, at the same time, shrinks
					// and hides bt_fin, so finish cannot be tapped while the line editor opens.
					bt_top.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							grow_out_anim_top();
							grow_out_anim_ifin_fin();
							// "what_line" records which line was tapped (1, 2 or 3).
							// "are_we_saving_for_expanded" is set to "no" on every line tap from
							// this screen.
							SavePreferences("what_line", "1");
							SavePreferences("are_we_saving_for_expanded", "no");
						}
					});
					bt_mid.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							grow_out_anim_mid();
							grow_out_anim_ifin_fin();
							SavePreferences("what_line", "2");
							SavePreferences("are_we_saving_for_expanded", "no");
						}
					});
					bt_bottom.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							grow_out_anim_bottom();
							grow_out_anim_ifin_fin();
							SavePreferences("what_line", "3");
							SavePreferences("are_we_saving_for_expanded", "no");
						}
					});

					bt_icon.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// SavePreferences commits synchronously, so "text_or_icon" is already
							// stored before Carro_Page_Icon starts at the end of the fade chain.
							SavePreferences("text_or_icon", "icon");
							grow_out_anim_icon();
							grow_out_anim_ifin_fin();
						}
					});

					// Finish only runs grow_out_anim_ifin; the choice of where to go next is made
					// when its animation ends.
					bt_fin.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							grow_out_anim_ifin();
						}
					});

					bt_smart.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dio_smart();
						}
					});
				}
			});

			// The adapter is built from the activity's base context and the items array, so the
			// spinner rows follow the order of items.
			ArrayAdapter<String> smart_adapter = new ArrayAdapter<String>(
					getActivity().getBaseContext(), R.layout.spinner_row_black_text,
					R.id.weekofday2, items);
			sp.setAdapter(smart_adapter);
			sp.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					sp.getSelectedItemPosition();
					// With an ArrayAdapter of String, getSelectedItem returns the row's String
					// itself, so toString yields the row text that the startsWith checks compare.
					String Text = sp.getSelectedItem().toString();

					if (Text.startsWith("Select Type")) {

					}
					if (Text.startsWith("Smart")) {
					}
					if (Text.startsWith("Icon")) {

					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

			// The same asset font is loaded again in settext for tv_smart; here it is applied to
			// the three line buttons, bt_fin and bt_got_it.
			Typeface face = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/mfont_light.ttf");
			bt_top.setTypeface(face);
			bt_mid.setTypeface(face);
			bt_bottom.setTypeface(face);
			bt_fin.setTypeface(face);
			
			final SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(getActivity());
			
			
			bt_got_it.setTypeface(face);

			// "key_type_text" defaults to "COMPACT". For that value the button reads "finish" and
			// grow_out_anim_ifin returns to A_Start_Frag; for any other value it reads "next" and
			// moves on to A_Exapndable_Edit.
			if (sharedPreferences.getString("key_type_text", "COMPACT")
					.equals("COMPACT")) {
				bt_fin.setText("finish");
			} else {
				bt_fin.setText("next");
			}
			
			// A missing key counts as "no", so a fresh install always shows the help sequence
			// first.
			if (sharedPreferences.getString("have_they_got_it", "no").equals("no")) {
				
				animate_help();
				
			} else {

				// Returning user: bt_fin is shown and grown in at once, since no help sequence
				// will reveal it.
				bt_fin.setVisibility(Button.VISIBLE);
				bt_fin.startAnimation(ani_out);

				bt_top.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						grow_out_anim_top();
						grow_out_anim_ifin_fin();
						SavePreferences("what_line", "1");
						SavePreferences("are_we_saving_for_expanded", "no");
					}
				});
				bt_mid.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						grow_out_anim_mid();
						grow_out_anim_ifin_fin();
						SavePreferences("what_line", "2");
						SavePreferences("are_we_saving_for_expanded", "no");
					}
				});
				bt_bottom.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						grow_out_anim_bottom();
						grow_out_anim_ifin_fin();
						SavePreferences("what_line", "3");
						SavePreferences("are_we_saving_for_expanded", "no");
					}
				});

				bt_icon.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						SavePreferences("text_or_icon", "icon");
						grow_out_anim_icon();
						grow_out_anim_ifin_fin();
					}
				});

				bt_fin.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						grow_out_anim_ifin();
					}
				});

				bt_smart.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dio_smart();
					}
				});

				// Stops all notification services and restarts the one picked in "what_icon", so
				// the notification matches the stored settings when this page opens.
				Stop_Service();
			}

		}
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Hides ll and bt_fin while away so that onResume can fade them back in.
		ll.setVisibility(Button.INVISIBLE);
		bt_fin.setVisibility(Button.INVISIBLE);
	}

	public static final int PAGES = 10;

	@Override
	public void onResume() {
		super.onResume();
		
		Log.d("FragmentLifecycle",
				"onResume");

		// Re-reads the texts, icon colour and mode on every resume, so values changed in the
		// preferences while another screen was open are shown on return.
		settext();
		
		final Animation ani_out = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fade_in_one_sec);

		// The fade helpers leave ll INVISIBLE when they open another screen or fragment; making it
		// visible here restores the page when the user comes back.
		ll.setVisibility(ScrollView.VISIBLE);

		final SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());

		// Only after the help has been dismissed; on a first visit bt_fin stays hidden until
		// ani_out_gotit reveals it. On the first resume after creation for a returning user, this
		// repeats the else-branch steps from onCreateView, so the service restart is scheduled
		// twice.
		if (sharedPreferences.getString("have_they_got_it", "no").equals("yes")) {

			bt_fin.setVisibility(Button.VISIBLE);
			bt_fin.startAnimation(ani_out);

			Stop_Service();

		}
		ll.startAnimation(ani_out);

	}

	/**
	 * Fills the three line buttons from "line_1_text" to "line_3_text", using prompt texts as
	 * defaults. It colours bt_icon and bt_smart from "what_icon" and sets tv_smart from
	 * "smart_mode_enabled".
	 */
	private void settext() {

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		String top_text = sp.getString("line_1_text",
				"Click to change top line");
		String two_text = sp.getString("line_2_text",
				"Click to change second line");
		String thhird_text = sp.getString("line_3_text",
				"Click to change third line");
		String icon = sp.getString("what_icon", "blue");
		String smart = sp.getString("smart_mode_enabled", "no");

		bt_top.setText(top_text);
		bt_mid.setText(two_text);
		bt_bottom.setText(thhird_text);

		// Each code is tested separately, and the codes are distinct, so at most one branch
		// applies. For example, "lo" and "orange" both give pressed_my_orange_theme, and the
		// default "blue" gives ics. Codes with no branch here, such as "bata", "cl", "hon" or
		// "dr", leave both buttons' colours as they were.
		if (icon.equals("lb")) {
			bt_icon.setTextColor(getResources().getColor(R.color.ics));
			bt_smart.setTextColor(getResources().getColor(R.color.ics));
		}
		if (icon.equals("lg")) {
			bt_icon.setTextColor(getResources().getColor(R.color.lime));
			bt_smart.setTextColor(getResources().getColor(R.color.lime));
		}
		if (icon.equals("div")) {
			bt_icon.setTextColor(getResources().getColor(R.color.yellow));
			bt_smart.setTextColor(getResources().getColor(R.color.yellow));
		}
		if (icon.equals("ly")) {
			bt_icon.setTextColor(getResources().getColor(R.color.yellow));
			bt_smart.setTextColor(getResources().getColor(R.color.yellow));
		}
		if (icon.equals("lo")) {
			bt_icon.setTextColor(getResources().getColor(
					R.color.pressed_my_orange_theme));
			bt_smart.setTextColor(getResources().getColor(
					R.color.pressed_my_orange_theme));
		}
		if (icon.equals("lw")) {
			bt_icon.setTextColor(getResources().getColor(R.color.white));
			bt_smart.setTextColor(getResources().getColor(R.color.white));
		}
		if (icon.equals("red")) {
			bt_icon.setTextColor(getResources().getColor(R.color.red));
			bt_smart.setTextColor(getResources().getColor(R.color.red));
		}
		if (icon.equals("orange")) {
			bt_icon.setTextColor(getResources().getColor(
					R.color.pressed_my_orange_theme));
			bt_smart.setTextColor(getResources().getColor(
					R.color.pressed_my_orange_theme));
		}
		if (icon.equals("white")) {
			bt_icon.setTextColor(getResources().getColor(R.color.white));
			bt_smart.setTextColor(getResources().getColor(R.color.white));
		}
		if (icon.equals("yellow")) {
			bt_icon.setTextColor(getResources().getColor(R.color.yellow));
			bt_smart.setTextColor(getResources().getColor(R.color.yellow));
		}
		if (icon.equals("blue")) {
			bt_icon.setTextColor(getResources().getColor(R.color.ics));
			bt_smart.setTextColor(getResources().getColor(R.color.ics));
		}
		if (icon.equals("green")) {
			bt_icon.setTextColor(getResources().getColor(R.color.lime));
			bt_smart.setTextColor(getResources().getColor(R.color.lime));
		}

		Typeface face = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/mfont_light.ttf");
		// Found through the activity, which searches the whole activity view tree, so this only
		// works while the fragment's view is attached. settext is called from onResume and from
		// the dialog buttons, when it is attached.
		TextView tv = (TextView) getActivity().findViewById(R.id.tv_smart);
		tv.setTypeface(face);

		// Only the exact value "yes" shows "Smart Mode"; the default "no" and any other value show
		// "Icon Mode".
		if (smart.equals("yes")) {
			tv.setText("Smart Mode");
		} else {
			tv.setText("Icon Mode");
		}

	
		
	}

	/**
	 * Stops each of the sixteen notification service classes, whichever of them is running.
	 * stopService on a service that is not running just returns false, so this is harmless on a
	 * first call.
	 */
	private void Stop_Service() {

		getActivity().stopService(
				new Intent(getActivity(), Expandable_Blue.class));

		getActivity().stopService(
				new Intent(getActivity(), Expandable_Red.class));

		getActivity().stopService(
				new Intent(getActivity(), Expandable_Green.class));

		getActivity().stopService(
				new Intent(getActivity(), Expandable_Orange.class));

		getActivity().stopService(
				new Intent(getActivity(), Expandable_Yellow.class));

		getActivity().stopService(
				new Intent(getActivity(), Expandable_White.class));

		getActivity().stopService(
				new Intent(getActivity(), Expandable_Diverse.class));

		getActivity()
				.stopService(
						new Intent(getActivity(), Expandable_Low_Blue.class));

		getActivity().stopService(
				new Intent(getActivity(), Expandable_Low_Green.class));

		getActivity().stopService(
				new Intent(getActivity(), Expandable_Low_Yellow.class));

		getActivity().stopService(
				new Intent(getActivity(), Expandable_Low_Orange.class));

		getActivity().stopService(
				new Intent(getActivity(), Expandable_Low_White.class));

		getActivity().stopService(
				new Intent(getActivity(), Expandable_Bat_A.class));

		getActivity().stopService(
				new Intent(getActivity(), Expandable_Clear.class));

		getActivity().stopService(
				new Intent(getActivity(), Expandable_Honey.class));

		getActivity().stopService(
				new Intent(getActivity(), Expandable_Droid.class));

		// Restart the selected service after a short delay
		Handler handler = new Handler();
		// The Handler is created on the calling thread, which here is the main thread, so the
		// restart runs on the main looper after the delay.
		Runnable r = new Runnable() {
			public void run() {

				start_apropratie_service();
			}
		};
		// Waits 50 ms after the stopService calls before restarting, so the chosen notification
		// service starts again once the others have been asked to stop, and before Finish's fade
		// takes this page away (as A_Exapndable_Edit does).
		handler.postDelayed(r, 50);

	}

	/**
	 * Maps the "what_icon" code to one service class; if nothing is stored, "blue" is used. For
	 * example, "lb" starts Expandable_Low_Blue and "hon" starts Expandable_Honey. The codes are
	 * distinct, so at most one service starts, and an unknown code starts none.
	 */
	private void start_apropratie_service() {
		String what_service = PreferenceManager.getDefaultSharedPreferences(
				getActivity()).getString("what_icon", "blue");

		if (what_service.equals("blue")) {
			getActivity().startService(
					new Intent(getActivity(), Expandable_Blue.class));
		}
		if (what_service.equals("red")) {
			getActivity().startService(
					new Intent(getActivity(), Expandable_Red.class));
		}
		if (what_service.equals("green")) {
			getActivity().startService(
					new Intent(getActivity(), Expandable_Green.class));
		}
		if (what_service.equals("orange")) {
			getActivity().startService(
					new Intent(getActivity(), Expandable_Orange.class));
		}
		if (what_service.equals("yellow")) {
			getActivity().startService(
					new Intent(getActivity(), Expandable_Yellow.class));
		}
		if (what_service.equals("white")) {
			getActivity().startService(
					new Intent(getActivity(), Expandable_White.class));
		}
		if (what_service.equals("div")) {
			getActivity().startService(
					new Intent(getActivity(), Expandable_Diverse.class));
		}

		if (what_service.equals("lb")) {
			getActivity().startService(
					new Intent(getActivity(), Expandable_Low_Blue.class));
		}
		if (what_service.equals("lg")) {
			getActivity().startService(
					new Intent(getActivity(), Expandable_Low_Green.class));
		}
		if (what_service.equals("ly")) {
			getActivity().startService(
					new Intent(getActivity(), Expandable_Low_Yellow.class));
		}
		if (what_service.equals("lo")) {
			getActivity().startService(
					new Intent(getActivity(), Expandable_Low_Orange.class));
		}
		if (what_service.equals("lw")) {
			getActivity().startService(
					new Intent(getActivity(), Expandable_Low_White.class));
		}
		if (what_service.equals("bata")) {
			getActivity().startService(
					new Intent(getActivity(), Expandable_Bat_A.class));
		}
		if (what_service.equals("cl")) {
			getActivity().startService(
					new Intent(getActivity(), Expandable_Clear.class));
		}
		if (what_service.equals("hon")) {
			getActivity().startService(
					new Intent(getActivity(), Expandable_Honey.class));
		}
		if (what_service.equals("dr")) {
			getActivity().startService(
					new Intent(getActivity(), Expandable_Droid.class));
		}

	}

	/**
	 * Each call opens its own editor and commits at once, so two calls in a row mean two separate
	 * synchronous writes. The boolean result of commit is ignored.
	 */
	private void SavePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * A two-stage effect on bt_top: it grows in, and when that ends, bt_top grows out while
	 * fade_out_texts fades ll. Carro_Page opens only when ll's fade ends. grow_out_anim_mid and
	 * grow_out_anim_bottom follow the same steps for their own buttons.
	 */
	private void grow_out_anim_top() {

		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				final Animation ani_out = AnimationUtils.loadAnimation(
						getActivity(), R.anim.grow_out);

				fade_out_texts();
				bt_top.startAnimation(ani_out);

			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.grow_in);

		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		bt_top.startAnimation(mSlideBottomDownAnimation);

	}

	private void grow_out_anim_mid() {

		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				final Animation ani_out = AnimationUtils.loadAnimation(
						getActivity(), R.anim.grow_out);

				fade_out_texts();
				bt_mid.startAnimation(ani_out);

			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.grow_in);

		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		bt_mid.startAnimation(mSlideBottomDownAnimation);

	}

	private void grow_out_anim_bottom() {

		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				final Animation ani_out = AnimationUtils.loadAnimation(
						getActivity(), R.anim.grow_out);

				fade_out_texts();
				bt_bottom.startAnimation(ani_out);
			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.grow_in);

		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		bt_bottom.startAnimation(mSlideBottomDownAnimation);

	}

	/**
	 * Same sequence as the line buttons, but ends by opening Carro_Page_Icon through
	 * fade_out_ll_start_start_page.
	 */
	private void grow_out_anim_icon() {

		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				final Animation ani_out = AnimationUtils.loadAnimation(
						getActivity(), R.anim.grow_out);

				fade_out_ll_start_start_page();
				bt_icon.startAnimation(ani_out);
			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.grow_in);

		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		bt_icon.startAnimation(mSlideBottomDownAnimation);

	}

	/**
	 * bt_fin plays grow_in, then is hidden, and the route is read from "key_type_text" at that
	 * moment. "COMPACT" restarts the services and fades to A_Start_Frag; any other value fades to
	 * A_Exapndable_Edit.
	 */
	private void grow_out_anim_ifin() {

		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				bt_fin.setVisibility(Button.INVISIBLE);

				final SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(getActivity());
				if (sharedPreferences.getString("key_type_text", "COMPACT")
						.equals("COMPACT")) {

					Stop_Service();
					new_frag();

				} else {

					next_frag();

				}

			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.grow_in);

		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		bt_fin.startAnimation(mSlideBottomDownAnimation);

	}

	/**
	 * Runs beside a line or icon animation: bt_fin plays grow_in and is then made invisible, so it
	 * is not left on screen while another page opens.
	 */
	private void grow_out_anim_ifin_fin() {

		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				bt_fin.setVisibility(Button.INVISIBLE);

			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.grow_in);

		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		bt_fin.startAnimation(mSlideBottomDownAnimation);

	}

	/**
	 * Fades ll out with abc_fade_out, then replaces whatever sits in content_frame with a new
	 * A_Start_Frag, using a fade transition. It uses the FragmentManager that holds this fragment.
	 */
	private void new_frag() {

		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				ll.setVisibility(Button.INVISIBLE);

				Fragment a_start = new A_Start_Frag();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.replace(R.id.content_frame, a_start);
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				ft.commit();

			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.abc_fade_out);

		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		ll.startAnimation(mSlideBottomDownAnimation);

	}

	/**
	 * Same fade-and-replace as new_frag, but the new fragment is A_Exapndable_Edit.
	 */
	private void next_frag() {

		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				ll.setVisibility(Button.INVISIBLE);

				Fragment a_start = new A_Exapndable_Edit();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.replace(R.id.content_frame, a_start);
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				ft.commit();

			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.abc_fade_out);

		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		ll.startAnimation(mSlideBottomDownAnimation);

	}

	/**
	 * Hides ll once its fade ends, then starts Carro_Page_Icon as a new activity. onResume makes
	 * ll visible again when this fragment comes back.
	 */
	private void fade_out_ll_start_start_page() {

		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				ll.setVisibility(Button.INVISIBLE);

				Intent a = new Intent(getActivity(), Carro_Page_Icon.class);
				getActivity().startActivity(a);
			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.abc_fade_out);

		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		ll.startAnimation(mSlideBottomDownAnimation);

	}

	/**
	 * Starts Carro_Page when ll's fade ends and then hides ll; onResume shows it again on return.
	 */
	private void fade_out_texts() {

		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				Intent a = new Intent(getActivity(), Carro_Page.class);
				getActivity().startActivity(a);

				ll.setVisibility(Button.INVISIBLE);

			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.abc_fade_out);

		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		ll.startAnimation(mSlideBottomDownAnimation);

	}

	/**
	 * Both buttons store "smart_mode_enabled", restart the notification service and refresh the
	 * labels through settext. Smart mode is stored only when isAppInstalled1 finds the unlock
	 * package; otherwise dio_go_pro is shown instead and nothing is saved.
	 */
	private void dio_smart() {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

		// Setting Dialog Title
		alertDialog.setTitle("Select Mode");

		// Setting Dialog Message
		alertDialog
				.setMessage("Please select what you would like to see when you pull down your notification bar.\n\nSmart Mode:\nThis will change the icon depending on various situations... If your battery is to hot, if you are charging your device but using more power than whats going in, if you are low on memory or if you have gone over you monthly outgoing call credit (you can set your own limit in the settings), if there is nothing out of the ordinary then just your percentage icon will be shown.\n\nIcon Mode:\nThis will display your percentage icon at all times\n\n**Note that this only changes the large icon does not affect your small icon that is always present in the notification bar**");

		// On pressing Smart Mode button
		alertDialog.setPositiveButton("Smart Mode",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						if (isAppInstalled1("com.informer_unlocker.android")) {
							SavePreferences("smart_mode_enabled", "yes");
							Toast.makeText(getActivity(),
									"Smart mode enabled", Toast.LENGTH_SHORT)
									.show();
							Stop_Service();
							settext();
						} else {
							dio_go_pro();
						}
					}
				});

		// On pressing Icon Mode button
		alertDialog.setNegativeButton("Icon Mode",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(getActivity(), "Icon Mode enabled",
								Toast.LENGTH_SHORT).show();
						SavePreferences("smart_mode_enabled", "no");
						// settext never sets bt_smart's text, so this label stays until the view
						// is recreated.
						bt_smart.setText("50");
						Stop_Service();
						settext();
						dialog.cancel();
					}
				});

		alertDialog.show();

	}

	/**
	 * getPackageInfo throws NameNotFoundException when no package has that name, which makes the
	 * result false. The returned info, and so the GET_ACTIVITIES flag, is not used.
	 */
	private boolean isAppInstalled1(String uri) {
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

	/**
	 * Shown when smart mode needs the unlock package. "Let me see" fires an ACTION_VIEW intent for
	 * a market: URI naming that package, and "Not right now" only closes the dialog.
	 */
	private void dio_go_pro() {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

		alertDialog.setTitle("Go Pro?");

		alertDialog
				.setMessage("You have attempted to access a Pro feature, to use this feature and many more Pro features please purchase the Pro Unlock version");

		alertDialog.setPositiveButton("Let me see",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						Intent goToMarket = new Intent(Intent.ACTION_VIEW)
								.setData(Uri
										.parse("market://details?id=com.informer_unlocker.android"));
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

	/**
	 * First link of the help chain: ll_text, then ll_icon, then ll_smart, then bt_got_it. Each one
	 * is made visible in onAnimationStart so it shows while fading in, and each link's
	 * onAnimationEnd starts the next, so the panels appear one after another.
	 */
	private void animate_help() {

		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
				ll_text.setVisibility(LinearLayout.VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				amimate_icon();
			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fade_in_clock);

		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		ll_text.startAnimation(mSlideBottomDownAnimation);

	}

	private void amimate_icon() {

		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
				ll_icon.setVisibility(LinearLayout.VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				amimate_smart();
			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fade_in_clock);

		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		ll_icon.startAnimation(mSlideBottomDownAnimation);

	}

	private void amimate_smart() {

		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
				ll_smart.setVisibility(LinearLayout.VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				amimate_got_it();
			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fade_in_clock);

		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		ll_smart.startAnimation(mSlideBottomDownAnimation);

	}

	/**
	 * Last link: the chain stops here and waits for the tap handled in onCreateView.
	 */
	private void amimate_got_it() {

		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
				bt_got_it.setVisibility(Button.VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fade_in_clock);

		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		bt_got_it.startAnimation(mSlideBottomDownAnimation);
	}

	/**
	 * Plays one fade_out_clock animation on bt_got_it and all three help panels at once. When it
	 * ends, ll_icon becomes GONE, which frees its space, while the other panels only become
	 * INVISIBLE and keep theirs. bt_fin is then revealed and the notification service restarted.
	 */
	private void ani_out_gotit() {

		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				
				Animation ani_out = AnimationUtils.loadAnimation(getActivity(),
						R.anim.fade_in_one_sec);
				
				bt_got_it.setVisibility(Button.INVISIBLE);
				ll_icon.setVisibility(LinearLayout.GONE);
				ll_smart.setVisibility(LinearLayout.INVISIBLE);
				ll_text.setVisibility(LinearLayout.INVISIBLE);
				bt_fin.setVisibility(Button.VISIBLE);
				bt_fin.startAnimation(ani_out);
				Stop_Service();
				
			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fade_out_clock);

		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		bt_got_it.startAnimation(mSlideBottomDownAnimation);
		ll_icon.startAnimation(mSlideBottomDownAnimation);
		ll_smart.startAnimation(mSlideBottomDownAnimation);
		ll_text.startAnimation(mSlideBottomDownAnimation);
		
	}

}
