/*
 * Robolectric tests open MainActivity's drawer entries 1 through 7 through page(), act on each
 * page's views and check the outcome. That outcome is the saved preference strings read through
 * Host.prefs(), the shown texts, started services and activities, posted notifications or the
 * latest dialog. Sticky battery-changed broadcasts are sent before a page opens, so the page finds
 * battery figures already present. Started-service intents are read from a queue the shadow
 * application keeps, and started() removes them as it reads. Each test therefore has to look for a
 * service's intent after the action that starts it.
 */
package com.sf.informer.gd.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity's drawer pages, each opened from the drawer as the app does. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	/**
	 * Builds the activity through Host.main(null), clicks the given drawer position the way a user
	 * would, and calls Host.idle(3) before handing the activity back for inspection.
	 */
	private static MainActivity page(int entry) {
		MainActivity main = Host.main(null);
		shadowOf((ListView) main.findViewById(R.id.left_drawer)).performItemClick(entry);
		Host.idle(3);
		return main;
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/** The next service started of class cls, passing over the others the pages start. */
	private static Intent started(Class<?> cls) {
		Intent intent;
		do {
			// Each call takes an intent off the queue. Intents of other classes are dropped, and
			// the loop ends with null once the queue is empty.
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		} while (intent != null && !intent.getComponent().getClassName().equals(cls.getName()));
		return intent;
	}

	private static void installUnlocker() {
		// Registers this package name with the shadow package manager, so the app's package
		// lookups find it installed.
		PackageInfo pro = new PackageInfo();
		pro.packageName = "com.informer_unlocker.android";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pro);
	}

	@Test
	public void infoShowsTheFiguresTheServiceStored() {
		// Values are stored as the strings the page reads. The expected texts show the first two
		// displayed as they are, while "42" is wrapped into a minutes sentence.
		Host.prefs().edit().putString("my_persentage", "Battery remaining:  64%")
				.putString("my_ram", "Available RAM:  512mb").putString("m_mins", "42").commit();
		RuntimeEnvironment.getApplication().sendStickyBroadcast(
				new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 64).putExtra("scale", 100));
		MainActivity main = page(1);
		assertEquals("Battery remaining:  64%", text(main, R.id.tv_info_per));
		assertEquals("Available RAM:  512mb", text(main, R.id.tv_info_ram));
		assertEquals("Outgoing calls: 42 minutes", text(main, R.id.tt_calls_made));
		// No start_noti_service value was stored, and the page reports the notification as off.
		assertEquals("Notification not running", text(main, R.id.tt_bat_test));
	}

	@Test
	public void notificationCheckboxOffStopsTheRunningNotification() {
		Application app = RuntimeEnvironment.getApplication();
		// With the flag at "yes", opening page 2 is expected to start Expandable_Blue.
		Host.prefs().edit().putString("start_noti_service", "yes").commit();
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50)
				.putExtra("scale", 100).putExtra("temperature", 300));
		MainActivity main = page(2);
		Intent running = started(Expandable_Blue.class);
		// Robolectric only records startService calls, so the test builds the service from the
		// recorded intent and runs its start command itself.
		Robolectric.buildService(Expandable_Blue.class, running).create().startCommand(0, 0);
		Host.idle(3);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());

		// Unticking the box is expected to save "no", start Clear_Noti_service and stop
		// Expandable_Blue. Each of these is checked below.
		main.findViewById(R.id.checkBox1).performClick();
		Host.idle(1);
		assertEquals("no", Host.prefs().getString("start_noti_service", null));
		Robolectric.buildService(Clear_Noti_service.class, started(Clear_Noti_service.class)).create();
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
		assertEquals(Expandable_Blue.class.getName(), shadowOf(app).getNextStoppedService()
				.getComponent().getClassName());

		// A priority picked while it is off does not bring the notification back.
		((Spinner) main.findViewById(R.id.spinner)).setSelection(2);
		Host.idle(1);
		// null means no Expandable_Blue start is left in the queue after the spinner change.
		assertNull(started(Expandable_Blue.class));
	}

	@Test
	public void leavingThePagesBeforeTheirDelayedRefreshDoesNotCrash() {
		RuntimeEnvironment.getApplication().sendStickyBroadcast(
				new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 64).putExtra("scale", 100));
		MainActivity main = Host.main(null);
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		shadowOf(drawer).performItemClick(1);
		// idle() on the main looper runs only tasks already due. A delayed refresh posted by pages
		// 1, 2 or 3 is still queued when the next page replaces that page.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(drawer).performItemClick(2);
		shadowOf(Looper.getMainLooper()).idle();
		((Spinner) main.findViewById(R.id.spinner)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(drawer).performItemClick(3);
		shadowOf(Looper.getMainLooper()).idle();
		((Spinner) main.findViewById(R.id.sp_short_cut)).setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(drawer).performItemClick(1);
		Host.idle(1);
		// Reaching this point with the info page shown means the stale refreshes ran without
		// failing.
		assertTrue(main.findViewById(R.id.tv_info_per).isShown());
	}

	@Test
	public void shortcutsSpinnerSavesTheKindAndRelabelsTheButtons() {
		MainActivity main = page(3);
		((Spinner) main.findViewById(R.id.sp_short_cut)).setSelection(3);
		Host.idle(1);
		assertEquals("System shortcuts", Host.prefs().getString("key_short_cut", null));
		assertEquals("Bat use", text(main, R.id.bt_shortcut_1));
	}

	@Test
	public void settingsSwitchAndSpinnerSaveTheirKeys() {
		MainActivity main = page(4);
		main.findViewById(R.id.cb_q_hours).performClick();
		((Spinner) main.findViewById(R.id.spinner_low_bat)).setSelection(15);
		Host.idle(2);
		assertEquals("yes", Host.prefs().getString("q_hours_key", null));
		assertEquals("15%", Host.prefs().getString("key_low_bat_per", null));
		assertEquals("Warning set for: 15%", text(main, R.id.tv_low_bat_num));
	}

	@Test
	public void quietHoursFromIsPickedAndSaved() {
		MainActivity main = page(4);
		main.findViewById(R.id.bt_timePicker_from).performClick();
		Host.idle(1);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// 22 and 5 are expected back as "22:05", zero-padded, in both the preference and the
		// button text.
		picker.updateTime(22, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(1);
		assertEquals("22:05", Host.prefs().getString("quiet_hours_from", null));
		assertEquals("22:05", text(main, R.id.bt_timePicker_from));
	}

	@Test
	public void theResetDayIsTheOutgoingCallsStartDate() throws Exception {
		installUnlocker();
		MainActivity main = page(4);
		main.findViewById(R.id.ib_rest_on).performClick();
		((Spinner) main.findViewById(R.id.spinner_day_of_month)).setSelection(5);
		Host.idle(1);
		assertEquals("5th", Host.prefs().getString("reset_text", null));

		Host.prefs().edit().putString("have_they_got_it", "yes").commit();
		MainActivity editor = Host.main(new A_Compact_Edit());
		editor.findViewById(R.id.top_con_port).performClick();
		Host.idle(3);
		FragmentActivity carousel = (FragmentActivity) Host.follow(shadowOf(editor).getNextStartedActivity());
		((ViewPager) carousel.findViewById(R.id.myviewpager)).setCurrentItem(Carro_Page_Icon.FIRST_PAGE + 10);
		Host.idle(1);
		String calls = ((Button) carousel.getSupportFragmentManager().findFragmentByTag("android:switcher:"
				+ R.id.myviewpager + ":" + (Carro_Page_Icon.FIRST_PAGE + 10)).getView()
				.findViewById(R.id.bt_content)).getText().toString();
		// The button text is passed as the failure message, so a mismatch shows what was actually
		// displayed.
		assertTrue(calls, calls.contains("Start date: 5th of the month"));
	}

	@Test
	public void aThemeWithoutTheUnlockerIsNotSavedAndOffersIt() {
		MainActivity main = page(5);
		main.findViewById(R.id.iv_theme_pink).performClick();
		Host.idle(1);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The pick shows a dialog instead, and no theme value is written.
		assertNull(Host.prefs().getString("my_theme", null));
	}

	@Test
	public void clockLongPressOpensTheBrightnessPicker() throws Exception {
		MainActivity main = page(6);
		main.findViewById(R.id.my_clock_ll).performLongClick();
		// Host.follow turns the recorded intent into a running activity, which must be the
		// Dummy_Activity brightness picker.
		assertTrue(Host.follow(shadowOf(main).getNextStartedActivity()) instanceof Dummy_Activity);
	}

	@Test
	public void contactOpensAMailChooser() {
		MainActivity main = page(7);
		main.findViewById(R.id.bt_contact).performClick();
		Host.idle(3);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The send intent sits inside the chooser as its EXTRA_INTENT parcelable, and its first
		// EXTRA_EMAIL entry is the expected recipient.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}
}
