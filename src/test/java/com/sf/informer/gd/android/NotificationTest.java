/*
 * Tests the notification services under Robolectric by sending fake sticky battery broadcasts,
 * creating a set's service and reading notification 1 from the shadow NotificationManager.
 * Preferences choose the lines, shortcut slots and alerts. The tests check text, icons and action
 * buttons across the sets, and that receivers are released. They also check slot buttons that
 * start services or apps, and the low-battery alert with power save.
 */
package com.sf.informer.gd.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** The battery's state as the system sends it, sticky, so a service registering sees it. */
	private void battery(int level, int plugged) {
		// 312 is in tenths of a degree, so 31.2 °C, which the notifications show as 31°C.
		battery(level, plugged, 312);
	}

	private void battery(int level, int plugged, int temperature) {
		// A scale of 100 makes level a percentage, and a voltage of 4123 mV reads as 4.123v.
		// Status is 3, discharging, when unplugged and 2, charging, otherwise.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level)
				.putExtra("scale", 100).putExtra("temperature", temperature).putExtra("voltage", 4123)
				.putExtra("plugged", plugged).putExtra("status", plugged == 0 ? 3 : 2));
		// Idle time lets the registered receivers handle the broadcast and redraw.
		Host.idle(3);
	}

	/** Starts the set's service as the editors and BootCompleteReceiver do; returns notification 1. */
	private Notification start(Class<? extends android.app.Service> set, int level) {
		// Sent before the service exists; because it is sticky, it reaches the service as soon as
		// the service registers.
		battery(level, 0);
		// Only onCreate runs, so the notification must come from creation and from the battery
		// broadcast the service receives.
		Robolectric.buildService(set, new Intent(app, set)).create();
		Host.idle(3);
		return notification();
	}

	private Notification notification() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1);
	}

	/** The chosen lines, the set's icon for the level; expandable has three buttons. */
	@Test
	public void blueShowsTheChosenLinesAndItsIcon_compactDropsTheButtons() {
		// Each preference value picks a line: percentage on top, temperature on line one, voltage
		// on line two and RAM on the first expanded line.
		Host.prefs().edit().putString("my_con_top_line", "persentage")
				.putString("my_con_line1", "temperature").putString("my_con_line2", "voltage")
				.putString("my_line_11", "ram").commit();
		Notification n = start(Expandable_Blue.class, 57);
		// 57 % maps to the blue set's ififtyseven icon.
		assertEquals(R.drawable.ififtyseven, n.getSmallIcon().getResId());
		assertEquals("Battery remaining:  57%", n.extras.getCharSequence(Notification.EXTRA_TITLE));
		assertEquals("Battery temperature:  31\u00B0C", n.extras.getCharSequence(Notification.EXTRA_TEXT));
		assertEquals("Current voltage:  4.123v", n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT));
		assertTrue(n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)[0].toString()
				.startsWith("Available RAM:  "));
		assertEquals(3, n.actions.length);

		// Switching to compact takes effect on the next battery change, here 56 %, which redraws
		// with ififtysix and no buttons.
		Host.prefs().edit().putString("key_type_text", "COMPACT").commit();
		battery(56, 0);
		n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1);
		assertEquals(R.drawable.ififtysix, n.getSmallIcon().getResId());
		assertNull(n.actions);
	}

	/**
	 * All sixteen sets; the loops below run each test body once per set.
	 */
	private static final List<Class<? extends Service>> SETS = Arrays.asList(Expandable_Blue.class,
			Expandable_Red.class, Expandable_Green.class, Expandable_Orange.class,
			Expandable_Yellow.class, Expandable_White.class, Expandable_Diverse.class,
			Expandable_Low_Blue.class, Expandable_Low_Green.class, Expandable_Low_Yellow.class,
			Expandable_Low_Orange.class, Expandable_Low_White.class, Expandable_Bat_A.class,
			Expandable_Clear.class, Expandable_Honey.class, Expandable_Droid.class);

	/**
	 * Before any line is chosen each set shows its usual lines, with the data partition's free
	 * space, and goes on redrawing with the battery under one degree.
	 */
	@Test
	public void everySetShowsItsUsualLinesBeforeAnyChoice() {
		// Robolectric's StatFs blocks are 4096 bytes, so 1,000,000 available blocks make
		// 4,096,000,000 bytes. That is about 3906 MB, the figure the fifth expanded line must
		// show.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 2000000, 1000000, 1000000);
		for (Class<? extends Service> set : SETS) {
			start(set, 40);
			// 5 is half a degree; the notification must still be redrawn at that temperature.
			battery(39, 0, 5);
			Notification n = notification();
			assertTrue(set.getSimpleName(), n.extras.getCharSequence(Notification.EXTRA_TEXT)
					.toString().startsWith("Battery temperature"));
			assertTrue(set.getSimpleName(), n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)[4]
					.toString().contains("3906"));
		}
	}

	/** A set keeps one alert receiver however often the battery changes, and stopping releases all. */
	@Test
	public void everySetKeepsOneAlertReceiverAndReleasesAllWhenStopped() {
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		for (Class<? extends Service> set : SETS) {
			battery(40, 0);
			ServiceController<? extends Service> service = Robolectric.buildService(set).create();
			Host.idle(3);
			// Baseline taken after creation; two more battery changes must leave the count
			// unchanged.
			int receivers = batteryReceivers();
			battery(39, 0);
			battery(38, 0);
			assertEquals(set.getSimpleName(), receivers, batteryReceivers());

			// Destroying the service must unregister every battery receiver and stop listening to
			// phone state.
			service.destroy();
			assertEquals(set.getSimpleName(), 0, batteryReceivers());
			assertEquals(set.getSimpleName(), PhoneStateListener.LISTEN_NONE,
					shadowOf(phone).getEventFlags());
		}
	}

	private int batteryReceivers() {
		// Counts the receivers registered on the application for battery changes.
		return shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size();
	}

	/** The red set keeps its own icon at 28 %. */
	@Test
	public void redUsesItsOwnIconAtTwentyEight() {
		// 28 % maps to the red set's own rtwentyeight drawable.
		assertEquals(R.drawable.rtwentyeight, start(Expandable_Red.class, 28).getSmallIcon().getResId());
	}

	/** The bata, cl, hon and dr sets write the degree sign. */
	@Test
	public void batteryArtSetsWriteTheDegreeSign() {
		// Only line one is chosen, so the text line shows the temperature from the default 312.
		Host.prefs().edit().putString("my_con_line1", "temperature").commit();
		for (Class<? extends android.app.Service> set : java.util.Arrays.asList(Expandable_Bat_A.class,
				Expandable_Clear.class, Expandable_Honey.class, Expandable_Droid.class)) {
			assertEquals(set.getSimpleName(), "Battery temperature:  31\u00B0C",
					start(set, 40).extras.getCharSequence(Notification.EXTRA_TEXT));
		}
	}

	/** Blue..lw buttons run their slot: a Wi-Fi toggle, an installed app. */
	@Test
	public void slotButtonsToggleWifiAndLaunchAnApp() throws Exception {
		// A fake installed app with a launcher activity, so slot two's package can be launched.
		PackageInfo notes = new PackageInfo();
		notes.packageName = "org.example.notes";
		shadowOf(app.getPackageManager()).installPackage(notes);
		ComponentName main = new ComponentName("org.example.notes", "org.example.notes.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
		// Slot one toggles Wi-Fi, slot two launches the fake app and slot three stays unset.
		Host.prefs().edit().putString("sc_type_one", "toggle").putString("intent1", "wifi")
				.putString("sc_type_two", "custom").putString("intent2", "org.example.notes").commit();
		Notification n = start(Expandable_Blue.class, 80);
		// Cleared so that the next started service comes from the first press.
		shadowOf(app).clearStartedServices();

		// Each press runs the service its action names, and that service then starts the slot's
		// target.
		press(n, 0);
		Intent toggle = shadowOf(app).getNextStartedService();
		assertEquals(T_WIFI_T.class.getName(), toggle.getComponent().getClassName());
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		boolean was = wifi.isWifiEnabled();
		// Running the toggle service must flip Wi-Fi from whatever state it was in.
		Robolectric.buildService(T_WIFI_T.class, toggle).create();
		assertEquals(!was, wifi.isWifiEnabled());

		press(n, 1);
		// Slot two resolves the package's launcher activity and starts it.
		assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());

		// Each press stops its service, a slot not yet set up too, so that a later press runs again.
		press(n, 2);
		java.util.Set<String> stopped = new java.util.HashSet<>();
		for (Intent s; (s = shadowOf(app).getNextStoppedService()) != null; ) {
			stopped.add(s.getComponent().getClassName());
		}
		// All three button services must be among those stopped, including slot three's.
		assertTrue(stopped.containsAll(Arrays.asList(B_Buttons_Service.class.getName(),
				B_Button_Service_Two.class.getName(), B_Button_Service_Three.class.getName())));
	}

	/** Runs the service that the notification's button names, as the system does on a tap. */
	private void press(Notification n, int button) throws ClassNotFoundException {
		// Robolectric keeps the intent a PendingIntent was built from, and that intent names the
		// service to run.
		Intent sent = shadowOf(n.actions[button].actionIntent).getSavedIntent();
		// Creating the service is how these tests play the system delivering a tap.
		Robolectric.buildService(Class.forName(sent.getComponent().getClassName())
				.asSubclass(android.app.Service.class), sent).create();
	}

	/** In the bata set, "Toggles" wires Wi-Fi, Bluetooth and GPS into the buttons. */
	@Test
	public void batteryArtTogglesWireWifiBluetoothAndGps() {
		// Only the shortcut mode is set; no slot preference is needed for the wiring.
		Host.prefs().edit().putString("key_short_cut", "Toggles").commit();
		Notification n = start(Expandable_Bat_A.class, 50);
		// Button order must be Wi-Fi, Bluetooth, then GPS.
		Class<?>[] wired = {T_WIFI_T.class, T_BT_S.class, T_GPS_T.class};
		for (int i = 0; i < 3; i++) {
			assertEquals(wired[i].getName(), shadowOf(n.actions[i].actionIntent).getSavedIntent()
					.getComponent().getClassName());
		}
	}

	/** Under the low mark the alert fires once; power save turns Wi-Fi off. */
	@Test
	public void lowBatteryWarnsOnceAndPowerSaveTurnsWifiOff() {
		// ShadowMediaPlayer needs media info for a data source before it is played, here the raw
		// alert sound.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ app.getPackageName() + "/" + R.raw.instance), new ShadowMediaPlayer.MediaInfo());
		// Warning and power save both trigger at 15 %; q_hours_key is no.
		Host.prefs().edit().putString("warn_low_bat", "yes").putString("key_low_bat_per", "15%")
				.putString("q_hours_key", "no").putString("power_save_key", "yes")
				.putString("key_low_power_save_per", "15%").putString("key_notif_Power_save", "yes")
				.commit();
		start(Expandable_Blue.class, 30);
		// A reading of 30 % while plugged in comes before the drop.
		battery(30, 2);
		// Cleared so the next started service is the one power save starts.
		shadowOf(app).clearStartedServices();
		battery(12, 0);
		battery(11, 0);

		// Two readings under the mark, 12 and 11, give one toast naming the first and one 100 ms
		// vibration.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("Battery low 12%", ShadowToast.getTextOfLatestToast());
		assertEquals(100, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE))
				.getMilliseconds());
		Intent save = shadowOf(app).getNextStartedService();
		assertEquals(Turn_On_Power_Save.class.getName(), save.getComponent().getClassName());
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		// Turned on first, so the check shows the power-save service switching it off.
		wifi.setWifiEnabled(true);
		Robolectric.buildService(Turn_On_Power_Save.class, save).create();
		assertFalse(wifi.isWifiEnabled());
	}
}
