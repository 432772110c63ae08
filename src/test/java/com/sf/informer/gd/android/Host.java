package com.sf.informer.gd.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of starting activities under Robolectric: each activity that one starts is
 * created in turn, with the main looper run in between, until one starts no other.
 */
class Host {

	static Activity follow(Intent intent) throws ClassNotFoundException {
		Activity activity = null;
		// Stops at an intent with no component, such as an implicit one, since no class can be
		// built from it.
		while (intent != null && intent.getComponent() != null) {
			activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
			// Ten seconds of fake time lets delayed starts, such as the splash's, run and record
			// the next intent.
			idle(10);
			intent = shadowOf(activity).getNextStartedActivity();
		}
		// Null when the first intent is null or has no component.
		return activity;
	}

	/**
	 * MainActivity as the app opens it, with page, when given, put in content_frame as the pages
	 * themselves do.
	 */
	static MainActivity main(android.app.Fragment page) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		if (page != null) {
			// Goes through the android.app manager as show_app_page does, so only android.app
			// pages fit here.
			main.getFragmentManager().beginTransaction().replace(R.id.content_frame, page).commit();
		}
		idle(10);
		return main;
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static void idle(int seconds) {
		// Runs main-looper work posted or delayed within that many seconds of fake time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}
