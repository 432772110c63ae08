/*
 * Walks the expandable editor's shortcut picker under Robolectric. list() opens A_Exapndable_Edit
 * in MainActivity, taps a slot button and then a kind button, and returns the lv1 list the picker
 * shows. Clicking an item saves that slot's intent and label in shared preferences under keys tied
 * to the slot. For example, slot 2 writes "intent2" and "name_two", and slot 3 writes "intent3"
 * and "name_three". The last test drives T_GPS_T on its own through the dialog it shows.
 */
package com.sf.informer.gd.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {

	/** From the expandable editor's slot button to the list of the chosen kind. */
	private static ListView list(int slot, int kind) {
		// Starts MainActivity with the expandable editor as its page.
		MainActivity main = Host.main(new A_Exapndable_Edit());
		main.findViewById(slot).performClick();
		// Idles after each click so the next page's views exist before the next findViewById.
		Host.idle(3);
		main.findViewById(kind).performClick();
		Host.idle(3);
		return (ListView) main.findViewById(R.id.lv1);
	}

	@Test
	public void aToggleSavesItsIntentAndNameForTheSlot() {
		ListView list = list(R.id.bt_shortcut2, R.id.bt_button_choice_toggle);
		// The toggle list has three entries; position 1 is the one saved as intent "blue" with the
		// name "BT".
		assertEquals(3, list.getCount());
		shadowOf(list).performItemClick(1);
		Host.idle(3);
		assertEquals("blue", Host.prefs().getString("intent2", null));
		assertEquals("BT", Host.prefs().getString("name_two", null));
		// After a choice, the editor page is back in content_frame.
		assertTrue(((MainActivity) list.getContext()).getFragmentManager().findFragmentById(
				R.id.content_frame) instanceof A_Exapndable_Edit);
	}

	@Test
	public void anInstalledAppIsListedAndSavedForTheSlot() {
		// A fake installed package with a non-localized label, so the picker can show "Notes"
		// without string resources.
		PackageInfo info = new PackageInfo();
		info.packageName = "org.example.notes";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		info.applicationInfo.nonLocalizedLabel = "Notes";
		shadowOf(RuntimeEnvironment.getApplication()
				.getPackageManager()).installPackage(info);
		ListView list = list(R.id.bt_shortcut3, R.id.bt_button_choice_shortcut);
		// Found by package name because its position among the other listed apps is not fixed; the
		// last match wins.
		int notes = -1;
		for (int i = 0; i < list.getCount(); i++) {
			if (((App) list.getItemAtPosition(i)).getPackageName().equals("org.example.notes")) {
				notes = i;
			}
		}
		shadowOf(list).performItemClick(notes);
		Host.idle(3);
		assertEquals("org.example.notes", Host.prefs().getString("intent3", null));
		assertEquals("Notes", Host.prefs().getString("name_three", null));
	}

	@Test
	public void gpsToggleOffersTheLocationSettingsAndCloses() {
		// setup() runs the activity's lifecycle up to resume; the dialog it shows is then the
		// latest dialog.
		T_GPS_T gps = Robolectric.buildActivity(T_GPS_T.class).setup().get();
		Host.idle(1);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(1);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(gps)
				.getNextStartedActivity().getAction());
		// The positive button both opens location settings and finishes the activity.
		assertTrue(gps.isFinishing());
	}
}
