/*
 * A fragment screen for editing a layout of eight text lines, an icon and three shortcut buttons,
 * with finish and back buttons. Each click commits its choice to the default SharedPreferences,
 * then runs a two-stage animation: a grow_in on the pressed button, then a fade of the ll
 * container. When the fade ends, the screen opens an edit activity or swaps another fragment into
 * content_frame. On each resume it stops all sixteen Expandable_* services, restarts the one named
 * by the "what_icon" preference 50 ms later, and reloads button labels and the icon color from the
 * same preferences.
 */
package com.sf.informer.gd.android;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

public class A_Exapndable_Edit extends Fragment {
	
	public static final int PAGES = 10;
	/**
	 * Buttons for the eight editable lines; each one's label comes from the matching
	 * "line_N_text_ex" preference in settext, and a click records N under "what_line_expand".
	 */
	private Button bt_top, bt_two, bt_three, bt_four, bt_five, bt_six, bt_seven, bt_eight;
	/**
	 * The icon color button, the three shortcut buttons labelled from "name_one" to "name_three",
	 * and the finish and back buttons.
	 */
	private Button icon, sc_one, sc_two, sc_three, bt_fin, bt_back;
	/**
	 * Container that every navigation chain fades out and then marks INVISIBLE, so that onResume
	 * fades it back in when the screen returns.
	 */
	private LinearLayout ll;
	/**
	 * Holds the animation most recently loaded by any grow or fade method; each method overwrites
	 * it before starting, so only the latest chain's animation can be reached through this field.
	 */
	private Animation mSlideBottomDownAnimation;	


/**
 * Retains the fragment instance, inflates the layout, records this screen as page "5" and attaches
 * a click listener to every button; the views found here are kept in fields that the lifecycle
 * methods and animation chains use later.
 */
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		// Inflate the layout for this fragment
	setRetainInstance(true);
	View v = inflater.inflate(R.layout.a_expandable_edit, container, false);
  if (container == null) {
	// Without a container there is nothing to show, so no view is returned.
	return null;
} else {
	
	// The page marker is stored as the string "5", not a number, because SavePreferences only
	// writes strings.
	String current_page = "5";
	SavePreferences("page_were_on", current_page);
	
	AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
	
	ll = (LinearLayout) v.findViewById(R.id.ll_expand_view);
	
	bt_top = (Button) v.findViewById(R.id.bt_top);
	bt_two = (Button) v.findViewById(R.id.bt_two);
	bt_three = (Button) v.findViewById(R.id.bt_three);
	bt_four = (Button) v.findViewById(R.id.bt_four);
	bt_five = (Button) v.findViewById(R.id.bt_five);
	bt_six = (Button) v.findViewById(R.id.bt_six);
	bt_seven = (Button) v.findViewById(R.id.bt_seven);
	bt_eight = (Button) v.findViewById(R.id.bt_eight);
	
	sc_one = (Button) v.findViewById(R.id.bt_shortcut_1);
	sc_two = (Button) v.findViewById(R.id.bt_shortcut2);
	sc_three = (Button) v.findViewById(R.id.bt_shortcut3);
	
	icon = (Button) v.findViewById(R.id.tv_exp_icon_two);
	
	bt_fin = (Button) v.findViewById(R.id.bt_expand_finish);
	bt_back = (Button) v.findViewById(R.id.bt_expand_back);
	
	// Back runs its own chain, which ends by replacing this fragment with A_Compact_Edit, and
	// saves no preference.
	bt_back.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			grow_out_anim_back();
		}
		
	});
	
	// The line buttons differ only in the number they store; the top button commits its two keys
	// before animating, the others after, and either way both are on disk before the animation
	// ends and the edit activity opens.
	bt_top.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			SavePreferences("are_we_saving_for_expanded", "yes");
			SavePreferences("what_line_expand", "1");
			grow_out_anim_top();		
		}
		
	});
	

	// Because SavePreferences commits synchronously while the animation runs asynchronously,
	// "are_we_saving_for_expanded" written after grow_out_anim_two still lands well before
	// Carro_Page starts.
	bt_two.setOnClickListener(new View.OnClickListener() {
	
		@Override
		public void onClick(View arg0) {
			
			SavePreferences("what_line_expand", "2");
			grow_out_anim_two();
			SavePreferences("are_we_saving_for_expanded", "yes");
			
		}
		
		});

	bt_three.setOnClickListener(new View.OnClickListener() {
	
		@Override
		public void onClick(View arg0) {
			
			SavePreferences("what_line_expand", "3");
			grow_out_anim_three();
			SavePreferences("are_we_saving_for_expanded", "yes");
			
		}
		
		});

	bt_four.setOnClickListener(new View.OnClickListener() {
	
		@Override
		public void onClick(View arg0) {
			
			SavePreferences("what_line_expand", "4");
			grow_out_anim_four();
			SavePreferences("are_we_saving_for_expanded", "yes");
			
		}
		
		});

	bt_five.setOnClickListener(new View.OnClickListener() {
	
		@Override
		public void onClick(View arg0) {
			
			SavePreferences("what_line_expand", "5");
			grow_out_anim_five();
			SavePreferences("are_we_saving_for_expanded", "yes");
			
		}
		
		});

	bt_six.setOnClickListener(new View.OnClickListener() {
	
		@Override
		public void onClick(View arg0) {
			
			SavePreferences("what_line_expand", "6");
			grow_out_anim_six();
			SavePreferences("are_we_saving_for_expanded", "yes");
			
		}
		
		});

	bt_seven.setOnClickListener(new View.OnClickListener() {
	
		@Override
		public void onClick(View arg0) {
			
			SavePreferences("what_line_expand", "7");
			grow_out_anim_seven();
			SavePreferences("are_we_saving_for_expanded", "yes");
			
		}
		
		});

	bt_eight.setOnClickListener(new View.OnClickListener() {
	
		@Override
		public void onClick(View arg0) {
				
			SavePreferences("what_line_expand", "8");
			grow_out_anim_eight();
			SavePreferences("are_we_saving_for_expanded", "yes");
				
		}
			
		});
	
	// The icon button sets "text_or_icon" to "icon" and leads to Carro_Page_Icon instead of
	// Carro_Page.
	icon.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			
			SavePreferences("text_or_icon", "icon");
			grow_out_anim_icon();
			
		}
		
	});
	
	// Each shortcut button starts its animation first and then commits its choice ("one", "two" or
	// "three") under "sc_clicked_button"; the commit finishes inside this click, before the
	// fragment swap to B_what_to_use_Frag that runs at the end of the animation.
	sc_one.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			grow_out_anim_ll();
			SavePreferences("sc_clicked_button", "one");
			
		}
		
	});
	
	sc_two.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			grow_out_anim_ll11();
			SavePreferences("sc_clicked_button", "two");
			
		}
		
	});
	
	sc_three.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			grow_out_anim_ll111();
			SavePreferences("sc_clicked_button", "three");			
		}
		
	});
	
	// Finish restarts the selected service through Stop_Service, then animates back to
	// A_Start_Frag.
	bt_fin.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
					
			Stop_Service();
			grow_out_anim_ll1();
			
		}
		
	});
	
}      return v;
	
}

/**
 * Hiding ll and the finish button here makes the INVISIBLE check in onResume true on return, so
 * both fade in again.
 */
@Override
public void onPause() {
	
	super.onPause();
	ll.setVisibility(View.INVISIBLE);
	bt_fin.setVisibility(View.INVISIBLE);

}

/**
 * Runs on every return to the screen: it restarts the chosen service, refreshes labels and colors
 * from preferences, fades the container in if it was hidden and applies the light typeface.
 */
@Override
public void onResume() {
	
	super.onResume();
	
	
	Log.d("FragmentLifecycle", "onResume");
	

	    // Stop_Service is called here so that the service matching the current "what_icon" value,
	    // possibly changed in an edit screen, is the one running after the delayed restart.
	    Stop_Service();
		settext();
			
	    // True after onPause or after a navigation chain set ll INVISIBLE; on the first resume the
	    // layout's own visibility decides whether the fade runs.
	    if (ll.getVisibility() == View.INVISIBLE) {			
			  
					// One Animation instance is started on both ll and bt_fin, so the two fade in
					// together over the same timing.
					Animation ani_out = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_one_sec);
					ll.startAnimation(ani_out);
					bt_fin.startAnimation(ani_out);
					bt_fin.setVisibility(View.VISIBLE);
					ll.setVisibility(View.VISIBLE); 
				
		   }

				// The font is loaded from assets on each resume and applied to the line, shortcut,
				// finish and back buttons; the icon button keeps its own typeface.
				Typeface lighttypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/mfont_light.ttf");
	       
		       bt_top.setTypeface(lighttypeface);
		       bt_two.setTypeface(lighttypeface);
		       bt_three.setTypeface(lighttypeface);
		       bt_four.setTypeface(lighttypeface);
		       bt_five.setTypeface(lighttypeface);
		       bt_six.setTypeface(lighttypeface);
		       bt_seven.setTypeface(lighttypeface);
		       bt_eight.setTypeface(lighttypeface);
		       sc_one.setTypeface(lighttypeface);
		       bt_fin.setTypeface(lighttypeface);
		       bt_back.setTypeface(lighttypeface);
		       sc_two.setTypeface(lighttypeface);
		       sc_three.setTypeface(lighttypeface);
	
		
}

/**
 * Reads the labels and icon code from the default preferences, falling back to the "Click to
 * change …" prompts and "?" when a key is absent, then picks the icon text color by a series of
 * independent equality checks.
 */
private void settext() {
	
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
    
    String top_text = prefs.getString("line_1_text_ex", "Click to change top line");
    String two_text = prefs.getString("line_2_text_ex", "Click to change second line");
    String third_text = prefs.getString("line_3_text_ex", "Click to change third line");
    String forth_text = prefs.getString("line_4_text_ex", "Click to change forth line");
    String fifth_text = prefs.getString("line_5_text_ex", "Click to change fifth line");
    String sixth_text = prefs.getString("line_6_text_ex", "Click to change sixth line");
    String seventh_text = prefs.getString("line_7_text_ex", "Click to change seventh line");
    String eight_text = prefs.getString("line_8_text_ex", "Click to change eight line");
    String icon_type = prefs.getString("what_icon", "blue");
    String sc1 = prefs.getString("name_one", "?");
    String sc2 = prefs.getString("name_two", "?");
    String sc3 = prefs.getString("name_three", "?");
    
    bt_top.setText(top_text);
    bt_two.setText(two_text);
    bt_three.setText(third_text);
    bt_four.setText(forth_text);
    bt_five.setText(fifth_text);
    bt_six.setText(sixth_text);
    bt_seven.setText(seventh_text);
    bt_eight.setText(eight_text);
    sc_one.setText(sc1);
    sc_two.setText(sc2);
    sc_three.setText(sc3);
    
    // Several codes share a color: "lb" and "blue" give ics, "lg" and "green" give lime, "div",
    // "ly" and "yellow" give yellow, "lo" and "orange" give the pressed orange, and "lw" and
    // "white" give white. For example, the default "blue" sets ics. A code with no matching
    // branch, such as "hon" or "bata", leaves the color as it was.
    if(icon_type.equals("lb"))
	icon.setTextColor(getResources().getColor(R.color.ics));
    
    if(icon_type.equals("lg"))
		icon.setTextColor(getResources().getColor(R.color.lime));
    
    if(icon_type.equals("div"))
		icon.setTextColor(getResources().getColor(R.color.yellow));
    
    if(icon_type.equals("ly"))
		icon.setTextColor(getResources().getColor(R.color.yellow));
    
    if(icon_type.equals("lo"))
		icon.setTextColor(getResources().getColor(R.color.pressed_my_orange_theme));
    
    if(icon_type.equals("lw"))
		icon.setTextColor(getResources().getColor(R.color.white));
    
	if(icon_type.equals("red"))
		icon.setTextColor(getResources().getColor(R.color.red));
	
	if(icon_type.equals("orange"))
		icon.setTextColor(getResources().getColor(R.color.pressed_my_orange_theme));
	
	if(icon_type.equals("white"))
		icon.setTextColor(getResources().getColor(R.color.white));
	
	if(icon_type.equals("yellow"))
		icon.setTextColor(getResources().getColor(R.color.yellow));
	
	if(icon_type.equals("blue"))
		icon.setTextColor(getResources().getColor(R.color.ics));
	
	if(icon_type.equals("green"))
		icon.setTextColor(getResources().getColor(R.color.lime));	    
}

/**
 * Stops each of the sixteen Expandable_* services by class whether or not it is running, then
 * schedules start_apropratie_service, so at most one of them is started again.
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
	
	
	// The Handler is bound to the calling thread's looper; the callers shown are a lifecycle
	// method and a click listener, both on the main thread.
	Handler handler = new Handler();
	Runnable r = new Runnable() {

	    public void run() {
	    	start_apropratie_service();
	    	
	    }
	};

	// The start is delayed by 50 ms rather than made at once, so the stop requests above are
	// issued first and the new service starts after them.
	handler.postDelayed(r, 50);
	
}

/**
 * Maps the "what_icon" code to one service class, defaulting to "blue" when unset. For example,
 * "hon" starts Expandable_Honey and "lb" starts Expandable_Low_Blue. The sixteen codes are
 * distinct, so at most one branch fires, and an unknown code starts nothing.
 */
private void start_apropratie_service() {
	
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
	String what_service = prefs.getString("what_icon", "blue");
	
	if(what_service.equals("blue"))
	getActivity().startService(new Intent(getActivity(), Expandable_Blue.class));
	
	if(what_service.equals("red"))
	getActivity().startService(new Intent(getActivity(), Expandable_Red.class));
	
	if(what_service.equals("green"))
	getActivity().startService(new Intent(getActivity(), Expandable_Green.class));
	
	if(what_service.equals("orange"))
	getActivity().startService(new Intent(getActivity(), Expandable_Orange.class));
	
	if(what_service.equals("yellow"))
	getActivity().startService(new Intent(getActivity(), Expandable_Yellow.class));
	
	if(what_service.equals("white"))
	getActivity().startService(new Intent(getActivity(), Expandable_White.class));
	
	if(what_service.equals("div"))
	getActivity().startService(new Intent(getActivity(), Expandable_Diverse.class));
	
	if(what_service.equals("lb"))
	getActivity().startService(new Intent(getActivity(), Expandable_Low_Blue.class));
	
	if(what_service.equals("lg"))
	getActivity().startService(new Intent(getActivity(), Expandable_Low_Green.class));
	
	if(what_service.equals("ly"))
	getActivity().startService(new Intent(getActivity(), Expandable_Low_Yellow.class));
	
	if(what_service.equals("lo"))
	getActivity().startService(new Intent(getActivity(), Expandable_Low_Orange.class));
	
	if(what_service.equals("lw"))
	getActivity().startService(new Intent(getActivity(), Expandable_Low_White.class));
	
	if(what_service.equals("bata"))
	getActivity().startService(new Intent(getActivity(), Expandable_Bat_A.class));
	
	if(what_service.equals("cl"))
	getActivity().startService(new Intent(getActivity(), Expandable_Clear.class));
	
	if(what_service.equals("hon"))
	getActivity().startService(new Intent(getActivity(), Expandable_Honey.class));
	
	if(what_service.equals("dr"))
	getActivity().startService(new Intent(getActivity(), Expandable_Droid.class));
	
 }

/**
 * Writes one string pair to the default preferences; commit writes synchronously, so a read made
 * right after this call, or in an activity started later, sees the new value.
 */
private void SavePreferences(String X, String  Y) {
	   
	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
	Editor editor = sharedPreferences.edit();
	editor.putString(X, Y);
	editor.commit();
}

/**
 * Two stages: grow_in plays on the top button, and when it ends the ll fade toward Carro_Page
 * starts together with a grow_out on the same button.
 */
private void grow_out_anim_top() {
	
	AnimationListener makeTopGone = new AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation arg0) {
			
			
		}
		
		@Override
		public void onAnimationRepeat(Animation arg0) {

			
		}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
			
			Animation ani_out = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_out);
			fade_out_ll_start_edit_text();
			// grow_out plays on the button while ll fades, so the button shrinks during the
			// container's fade-out.
			bt_top.startAnimation(ani_out);
		}
	};                                 
	
	mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
	mSlideBottomDownAnimation.setAnimationListener(makeTopGone);				
	bt_top.startAnimation(mSlideBottomDownAnimation);
}

/**
 * Same two-stage chain as grow_out_anim_top, on the second line button.
 */
private void grow_out_anim_two() {
	
	AnimationListener makeTopGone = new AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation arg0) {
			
			
		}
		
		@Override
		public void onAnimationRepeat(Animation arg0) {

			
		}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
			
			Animation ani_out = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_out);
			fade_out_ll_start_edit_text();
			bt_two.startAnimation(ani_out);
		}
	};                                 
	
	mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
	mSlideBottomDownAnimation.setAnimationListener(makeTopGone);				
	bt_two.startAnimation(mSlideBottomDownAnimation);
}

/**
 * Same chain on the third line button; the fade at its end opens Carro_Page.
 */
private void grow_out_anim_three() {
	
	AnimationListener makeTopGone = new AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation arg0) {
			
			
		}
		
		@Override
		public void onAnimationRepeat(Animation arg0) {

			
		}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
			
			Animation ani_out = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_out);
			fade_out_ll_start_edit_text();
			bt_three.startAnimation(ani_out);
		}
	};                                 
	
	mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
	mSlideBottomDownAnimation.setAnimationListener(makeTopGone);				
	bt_three.startAnimation(mSlideBottomDownAnimation);
	
}

/**
 * Same chain on the fourth line button.
 */
private void grow_out_anim_four() {
	
	AnimationListener makeTopGone = new AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation arg0) {
			
			
		}
		
		@Override
		public void onAnimationRepeat(Animation arg0) {

			
		}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
			
			Animation ani_out = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_out);
			fade_out_ll_start_edit_text();
			bt_four.startAnimation(ani_out);
		}
	};                                 
	
	mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
	mSlideBottomDownAnimation.setAnimationListener(makeTopGone);				
	bt_four.startAnimation(mSlideBottomDownAnimation);
	
	
}

/**
 * Same chain on the fifth line button.
 */
private void grow_out_anim_five() {
	
	AnimationListener makeTopGone = new AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation arg0) {
			
			
		}
		
		@Override
		public void onAnimationRepeat(Animation arg0) {

			
		}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
			
			Animation ani_out = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_out);
			fade_out_ll_start_edit_text();
			bt_five.startAnimation(ani_out);
		}
	};                                 
	
	mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
	mSlideBottomDownAnimation.setAnimationListener(makeTopGone);				
	bt_five.startAnimation(mSlideBottomDownAnimation);
}

/**
 * Same chain on the sixth line button.
 */
private void grow_out_anim_six() {
	
	AnimationListener makeTopGone = new AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation arg0) {
			
			
		}
		
		@Override
		public void onAnimationRepeat(Animation arg0) {

			
		}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
			
			Animation ani_out = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_out);
			fade_out_ll_start_edit_text();
			bt_six.startAnimation(ani_out);
		}
	};                                 
	
	mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
	mSlideBottomDownAnimation.setAnimationListener(makeTopGone);				
	bt_six.startAnimation(mSlideBottomDownAnimation);
}

/**
 * Same chain on the seventh line button.
 */
private void grow_out_anim_seven() {
	
	AnimationListener makeTopGone = new AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation arg0) {
			
			
		}
		
		@Override
		public void onAnimationRepeat(Animation arg0) {

			
		}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
			
			Animation ani_out = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_out);
			fade_out_ll_start_edit_text();
			bt_seven.startAnimation(ani_out);
		}
	};                                 
	
	mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
	mSlideBottomDownAnimation.setAnimationListener(makeTopGone);				
	bt_seven.startAnimation(mSlideBottomDownAnimation);
	
}

/**
 * Same chain on the eighth line button.
 */
private void grow_out_anim_eight() {
	
	AnimationListener makeTopGone = new AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation arg0) {
			
			
		}
		
		@Override
		public void onAnimationRepeat(Animation arg0) {

			
		}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
			
			Animation ani_out = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_out);
			fade_out_ll_start_edit_text();
			bt_eight.startAnimation(ani_out);
		}
	};                                 
	
	mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
	mSlideBottomDownAnimation.setAnimationListener(makeTopGone);				
	bt_eight.startAnimation(mSlideBottomDownAnimation);
			
}

/**
 * Same two-stage shape, but the fade it triggers opens Carro_Page_Icon rather than the text
 * editor.
 */
private void grow_out_anim_icon() {
	
	AnimationListener makeTopGone = new AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation arg0) {
			
			
		}
		
		@Override
		public void onAnimationRepeat(Animation arg0) {

			
		}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
			
			Animation ani_out = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_out);
			fade_out_ll_start_edit_icon();
			icon.startAnimation(ani_out);
		}
	};                                 
	
	mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
	mSlideBottomDownAnimation.setAnimationListener(makeTopGone);				
	icon.startAnimation(mSlideBottomDownAnimation);
			
}

/**
 * After grow_in on the first shortcut, the button is hidden outright rather than shrunk, while ll
 * fades toward B_what_to_use_Frag.
 */
private void grow_out_anim_ll() {
	
	AnimationListener makeTopGone = new AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation arg0) {
			
		
		}
		
		@Override
		public void onAnimationRepeat(Animation arg0) {

			
		}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
			
			Animation ani_out = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_out);
			fade_out_ll_start_edit_button();
			sc_one.setVisibility(View.INVISIBLE);			
		}
	};                                 
	
	mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
	mSlideBottomDownAnimation.setAnimationListener(makeTopGone);				
	sc_one.startAnimation(mSlideBottomDownAnimation);
			
}

/**
 * Same as grow_out_anim_ll, for the second shortcut button.
 */
private void grow_out_anim_ll11() {
	
	AnimationListener makeTopGone = new AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation arg0) {
			
		
		}
		
		@Override
		public void onAnimationRepeat(Animation arg0) {

			
		}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
			
			Animation ani_out = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_out);
			fade_out_ll_start_edit_button();
			sc_two.setVisibility(View.INVISIBLE);			
		}
	};                                 
	
	mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
	mSlideBottomDownAnimation.setAnimationListener(makeTopGone);				
	sc_two.startAnimation(mSlideBottomDownAnimation);
			
}

/**
 * Same as grow_out_anim_ll, for the third shortcut button.
 */
private void grow_out_anim_ll111() {
	
	AnimationListener makeTopGone = new AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation arg0) {
			
		
		}
		
		@Override
		public void onAnimationRepeat(Animation arg0) {

			
		}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
			
			Animation ani_out = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_out);
			fade_out_ll_start_edit_button();
			sc_three.setVisibility(View.INVISIBLE);			
		}
	};                                 
	
	mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
	mSlideBottomDownAnimation.setAnimationListener(makeTopGone);				
	sc_three.startAnimation(mSlideBottomDownAnimation);
			
}

/**
 * After grow_in on the finish button it hides that button and starts the fade that replaces this
 * fragment with A_Start_Frag.
 */
private void grow_out_anim_ll1() {
	
	AnimationListener makeTopGone = new AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation arg0) {
			
		
		}
		
		@Override
		public void onAnimationRepeat(Animation arg0) {

			
		}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
			
			Animation ani_out = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_out);
			fade_out_ll_start_start_page();
			bt_fin.setVisibility(View.INVISIBLE);			
		}
	};                                 
	
	mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
	mSlideBottomDownAnimation.setAnimationListener(makeTopGone);				
	bt_fin.startAnimation(mSlideBottomDownAnimation);
			
}

/**
 * After grow_in on the back button it hides that button and starts the fade that replaces this
 * fragment with A_Compact_Edit.
 */
private void grow_out_anim_back() {
	
	AnimationListener makeTopGone = new AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation arg0) {
			
		
		}
		
		@Override
		public void onAnimationRepeat(Animation arg0) {

			
		}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
			
			Animation ani_out = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_out);
			fade_out_ll_back();
			bt_back.setVisibility(View.INVISIBLE);			
		}
	};                                 
	
	mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
	mSlideBottomDownAnimation.setAnimationListener(makeTopGone);				
	bt_back.startAnimation(mSlideBottomDownAnimation);
			
}

/**
 * Replaces content_frame with a new A_Start_Frag using the framework fade transition.
 */
private void new_frag() {
	
	Fragment a_start = new A_Start_Frag();
	FragmentManager fragmentManager = getFragmentManager();
	FragmentTransaction ft = fragmentManager.beginTransaction();
	ft.replace(R.id.content_frame, a_start);
	ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
	ft.commit();
	
	
}

/**
 * Fades ll out and, only once the fade ends, starts Carro_Page; ll is then left INVISIBLE so it
 * comes back through the fade in onResume.
 */
private void fade_out_ll_start_edit_text() {
AnimationListener makeTopGone = new AnimationListener() {

@Override
public void onAnimationStart(Animation arg0) {


}

@Override
public void onAnimationRepeat(Animation arg0) {


}

@Override
public void onAnimationEnd(Animation arg0) {


Intent intent = new Intent(getActivity(), Carro_Page.class);
getActivity().startActivity(intent);
ll.setVisibility(View.INVISIBLE);
}
};

mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_fade_out);
mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
ll.startAnimation(mSlideBottomDownAnimation);


}

/**
 * Same as fade_out_ll_start_edit_text, but it opens Carro_Page_Icon.
 */
private void fade_out_ll_start_edit_icon() {
	AnimationListener makeTopGone = new AnimationListener() {

	@Override
	public void onAnimationStart(Animation arg0) {


	}

	@Override
	public void onAnimationRepeat(Animation arg0) {


	}

	@Override
	public void onAnimationEnd(Animation arg0) {


	Intent intent = new Intent(getActivity(), Carro_Page_Icon.class);
	getActivity().startActivity(intent);
	ll.setVisibility(View.INVISIBLE);
	}
	};

	mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_fade_out);
	mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
	ll.startAnimation(mSlideBottomDownAnimation);


	}

/**
 * Fades ll out, then replaces this fragment in content_frame with a new B_what_to_use_Frag,
 * without a transition animation.
 */
private void fade_out_ll_start_edit_button() {
	AnimationListener makeTopGone = new AnimationListener() {

	@Override
	public void onAnimationStart(Animation arg0) {


	}

	@Override
	public void onAnimationRepeat(Animation arg0) {


	}

	@Override
	public void onAnimationEnd(Animation arg0) {


	Fragment a_start = new B_what_to_use_Frag();
	FragmentManager fragmentManager = getFragmentManager();
	FragmentTransaction ft = fragmentManager.beginTransaction();
	ft.replace(R.id.content_frame, a_start);
	ft.commit();
	ll.setVisibility(View.INVISIBLE);
	}
	};

	mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_fade_out);
	mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
	ll.startAnimation(mSlideBottomDownAnimation);


	}

/**
 * Fades ll out, then puts a new A_Start_Frag in content_frame; this is the end of the finish
 * button's chain.
 */
private void fade_out_ll_start_start_page() {
	AnimationListener makeTopGone = new AnimationListener() {

	@Override
	public void onAnimationStart(Animation arg0) {


	}

	@Override
	public void onAnimationRepeat(Animation arg0) {


	}

	@Override
	public void onAnimationEnd(Animation arg0) {


	Fragment a_start = new A_Start_Frag();
	FragmentManager fragmentManager = getFragmentManager();
	FragmentTransaction ft = fragmentManager.beginTransaction();
	ft.replace(R.id.content_frame, a_start);
	ft.commit();
	ll.setVisibility(View.INVISIBLE);
	}
	};

	mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_fade_out);
	mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
	ll.startAnimation(mSlideBottomDownAnimation);


	}

/**
 * Fades ll out, then puts a new A_Compact_Edit in content_frame; this is the end of the back
 * button's chain.
 */
private void fade_out_ll_back () {
	AnimationListener makeTopGone = new AnimationListener() {

	@Override
	public void onAnimationStart(Animation arg0) {


	}

	@Override
	public void onAnimationRepeat(Animation arg0) {


	}

	@Override
	public void onAnimationEnd(Animation arg0) {


	Fragment a_start = new A_Compact_Edit();
	FragmentManager fragmentManager = getFragmentManager();
	FragmentTransaction ft = fragmentManager.beginTransaction();
	ft.replace(R.id.content_frame, a_start);
	ft.commit();
	ll.setVisibility(View.INVISIBLE);
	}
	};

	mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_fade_out);
	mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
	ll.startAnimation(mSlideBottomDownAnimation);


	}
}
