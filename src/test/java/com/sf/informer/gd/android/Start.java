/*
 * Starts the app the way a launcher would: it resolves the package's launch intent and follows it
 * to a live activity. It then prints every visible non-empty text in the window and renders the
 * window into target/screen.png. Native graphics mode lets drawing produce real pixels.
 */
package com.sf.informer.gd.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app from its launcher activity in Robolectric, prints the texts on screen
 * and saves target/screen.png. Run with mvn -B test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Activity activity = Host.follow(app.getPackageManager().getLaunchIntentForPackage(
				app.getPackageName()));
		View root = activity.getWindow().getDecorView();
		System.out.println("Showing " + activity.getClass().getSimpleName() + ":");
		print_texts(root);
		// The bitmap matches the laid-out window; a zero width or height would make createBitmap
		// throw.
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		FileOutputStream out = new FileOutputStream("target/screen.png");
		// PNG is lossless, so the quality value 100 is ignored.
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Saved target/screen.png");
	}

	/**
	 * Walks depth-first and prints parents before children; a view that is not VISIBLE is skipped
	 * together with its whole subtree.
	 */
	private static void print_texts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print_texts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
