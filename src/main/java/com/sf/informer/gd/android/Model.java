package com.sf.informer.gd.android;

import java.util.ArrayList;

/**
 * The names of the toggle and system shortcut lists; B_Load_App_in_List acts on a pick by its
 * position, so the order is fixed.
 */
public class Model {

	/**
	 * Each loader replaces the list instead of clearing it, so anyone holding the old list keeps
	 * the old names.
	 */
	public static ArrayList<String> Items = new ArrayList<String>();

	/**
	 * Whichever loader ran last decides the names that B_toggle_listAdapter rows show.
	 */
	public static void LoadModel() {
		Items = new ArrayList<String>();
		Items.add("WiFi");
		Items.add("Bluetooth");
		Items.add("Brightness");
	}

	public static void LoadModel2() {
		Items = new ArrayList<String>();
		Items.add("Battery use");
		Items.add("Settings");
		Items.add("WiFi networks");
		Items.add("Airplane");
		Items.add("Mobile data");
		Items.add("NFC");
		Items.add("GPS");
	}
}
