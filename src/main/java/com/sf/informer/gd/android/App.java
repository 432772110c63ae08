/*
 * Plain holder for one installed package's title, package name, version name, version code and
 * description. Each field is read and written only through its getter and setter, with no checks,
 * so the strings stay null and versionCode stays zero until set.
 */
package com.sf.informer.gd.android;

/**
 * An installed package as B_Load_App_in_List lists it.
 */
public class App {
	private String title;
	private String packageName;
	private String versionName;
	private int versionCode;
	private String description;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
