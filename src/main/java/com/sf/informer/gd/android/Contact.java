/*
 * Shows one contact button that, when tapped, plays a grow animation and then opens an email
 * chooser whose subject is built from device and app details. onCreateView saves the OS release,
 * device name, app version name and, if a certain package is installed, a marker into default
 * shared preferences; send_with_info reads them back for the subject. onResume fades the button in
 * and makes it visible again, since the click path leaves it invisible.
 */
package com.sf.informer.gd.android;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;

public class Contact extends Fragment {
	
	Button con;
	private Animation mSlideBottomDownAnimation;
	
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {		
		// Keeps this instance across configuration changes instead of recreating it.
		setRetainInstance(true);

		if (container == null) {
			return null;
		}

		View v = inflater.inflate(R.layout.contact, container, false);
		
		
		// These three values are saved so send_with_info can read them back when the email is
		// composed.
		String A_verion = android.os.Build.VERSION.RELEASE;
		
		String device = android.os.Build.DEVICE;
		
		PackageInfo pInfo = null;
		try {
			pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e2) {
			e2.printStackTrace();
		}
		String version = pInfo.versionName;
		
		SavePreferences("Android_version", A_verion);
		SavePreferences("App_version", version);
		SavePreferences("Device_version", device);
		
		con = (Button) v.findViewById(R.id.bt_contact);
		
		Typeface tf = Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/mfont_light.ttf");

		con.setTypeface(tf);
		
		
		con.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				
				// The email is not sent here but only once the grow animation ends.
				grow_out_anim();
				
			}
		});
		
		// The marker is only written when the package is found; nothing in this class resets it,
		// so a stored "/" stays in later subjects.
		boolean isPro = isAppInstalled1("com.informer_unlocker.android");
		
		
		if(isPro) {
			
			SavePreferences("are_they_pro", "/");
		
		}

		
		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Re-shows the button each time the fragment resumes, which undoes the INVISIBLE set when
		// a click finished.
		Animation ani_out = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fade_in_one_sec);
		con.startAnimation(ani_out);
		con.setVisibility(View.VISIBLE);
		
	}
	
	private void grow_out_anim() {


		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {}

			public void onAnimationRepeat(Animation animation) {}

			public void onAnimationEnd(Animation animation) {
				
				// The button is hidden only after the animation ends, then the email chooser
				// opens.
				con.setVisibility(View.INVISIBLE);
				send_with_info();
				
			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.grow_in);
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		con.startAnimation(mSlideBottomDownAnimation);

		}
	
	private boolean isAppInstalled1( String uri ) {
	    PackageManager pm = getActivity().getPackageManager();
	    boolean app_installed = false;
	    try {
	        // getPackageInfo throws NameNotFoundException when the package is absent, which the
	        // catch turns into false.
	        PackageInfo info = pm.getPackageInfo(uri,PackageManager.GET_ACTIVITIES );
	        app_installed = true;
	    }
	    catch ( PackageManager.NameNotFoundException e ) {
	        app_installed = false;
	    }
	    return app_installed ;
	}
	
	private void SavePreferences(String key, String value){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit(); // commit changes
    }
	
	private void send_with_info() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		String anv = prefs.getString("Android_version", "");
		String av = prefs.getString("App_version", "");
		String dv = prefs.getString("Device_version", "");
		String m_droid = prefs.getString("are_they_pro", "");
		String emailAddress ="feedback@mail.example";
        String[] emailAddressList = { emailAddress };
		Intent Email = new Intent(Intent.ACTION_SEND);
		// Example: with marker "/", release 4.4, version 1.2 and device d1, the subject ends in "/
		// / 4.4 / 1.2 / d1"; without the marker the empty string leaves two spaces before the
		// first slash.
		Email.putExtra(Intent.EXTRA_SUBJECT,"Informer " + m_droid +" / "+  anv + " / " + av + " / " + dv);
		 Email.setType("plain/text");
		 Email.putExtra(Intent.EXTRA_EMAIL, emailAddressList);
		 startActivity(Intent.createChooser(Email, "Choose App to send email"));
		 
		 
	}
}
