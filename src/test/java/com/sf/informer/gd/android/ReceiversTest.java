/*
 * Drives the broadcast receivers declared in the manifest under Robolectric and follows what they
 * start. Each test seeds shared preferences, sends a system broadcast through broadcast(), and
 * checks which service the receivers started. Some tests then build that service so it can start
 * the next step. The "what_icon" preference decides which expandable service set comes up. The
 * plug-in test follows the chain furthest: Bat_service, then the Charging notification, then
 * MainActivity showing Clock_Frag. Each getNextStartedService call consumes one queued intent, so
 * the order of the calls matters.
 */
package com.sf.informer.gd.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's receivers, reached by their broadcasts, and the services they start. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

	/**
	 * Robolectric's application; broadcasts are sent through it, and shadowOf(app) reads the
	 * queues of services and activities that the receivers and services start.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** Sends the broadcast, lets the manifest receivers run, returns the service they started. */
	private Intent broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		Host.idle(1);
		// Takes the oldest queued service intent off the queue, so a later call sees the service
		// started after it.
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void plugInSavesThePlugTimeAndOpensTheClock() throws Exception {
		// The plug-in chain runs with these values, and the notification and clock assertions
		// below are made under them.
		Host.prefs().edit().putString("cb_auto_key", "yes").putBoolean("pluggednotiortoast", true)
				.commit();
		Intent bat = broadcast(Intent.ACTION_POWER_CONNECTED);
		assertEquals(Bat_service.class.getName(), bat.getComponent().getClassName());
		// Sent sticky so the battery state can still be retrieved after the send; EXTRA_PLUGGED 1
		// is the AC value, which matches the "AC connected: " text asserted below.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 40)
				.putExtra("scale", 100).putExtra(BatteryManager.EXTRA_PLUGGED, 1));
		// Runs Bat_service's onCreate and then onStartCommand with the intent the receivers
		// started, using flags 0 and start id 0.
		Robolectric.buildService(Bat_service.class, bat).create().startCommand(0, 0);
		Host.idle(1);
		assertTrue(Host.prefs().getString("my_timeplug", "").startsWith("AC connected: "));
		// The Bat_service intent was already taken by broadcast(), so the next one is the service
		// Bat_service's start queued.
		Intent charging = shadowOf(app).getNextStartedService();
		assertEquals(Charging.class.getName(), charging.getComponent().getClassName());
		Robolectric.buildService(Charging.class, charging).create();
		assertEquals("AC Conected", shadowOf((NotificationManager) app.getSystemService(
				Context.NOTIFICATION_SERVICE)).getNotification(1234).tickerText);
		// Follows the queued activity intent to a live MainActivity, so its fragment manager can
		// be queried.
		MainActivity main = (MainActivity) Host.follow(shadowOf(app).getNextStartedActivity());
		assertTrue(main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof Clock_Frag);
	}

	@Test
	public void bootStartsBatServiceAndTheChosenSet() {
		Host.prefs().edit().putString("what_icon", "hon").commit();
		// Boot queues two services in order: Bat_service first, then the set chosen by
		// "what_icon", here "hon" for Expandable_Honey.
		assertEquals(Bat_service.class.getName(), broadcast(Intent.ACTION_BOOT_COMPLETED)
				.getComponent().getClassName());
		assertEquals(Expandable_Honey.class.getName(), shadowOf(app).getNextStartedService()
				.getComponent().getClassName());
	}

	@Test
	public void providersChangedRestartsTheChosenSet() {
		Host.prefs().edit().putString("what_icon", "lw").commit();
		// A provider change only starts Location_Service; the set service ("lw",
		// Expandable_Low_White) comes from Location_Service's own start command, so the test
		// builds and starts it first.
		Intent location = broadcast(LocationManager.PROVIDERS_CHANGED_ACTION);
		assertEquals(Location_Service.class.getName(), location.getComponent().getClassName());
		Robolectric.buildService(Location_Service.class, location).create().startCommand(0, 0);
		Host.idle(1);
		assertEquals(Expandable_Low_White.class.getName(), shadowOf(app).getNextStartedService()
				.getComponent().getClassName());
	}
}
