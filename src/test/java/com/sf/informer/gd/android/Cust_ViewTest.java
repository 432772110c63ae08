/*
 * Checks that a Cust_View built from an attribute set keeps the id and left padding it was given.
 * It then times ten draws onto a 64×64 bitmap canvas and expects them to finish well inside a
 * frame budget.
 */
package com.sf.informer.gd.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Cust_ViewTest {

	@Test
	public void keepsItsLayoutAttributesAndDrawsWithoutHoldingTheMainThread() {
		Cust_View view = new Cust_View(RuntimeEnvironment.getApplication(),
				Robolectric.buildAttributeSet()
						.addAttribute(android.R.attr.id, "@+id/content_frame")
						.addAttribute(android.R.attr.paddingLeft, "7px").build());
		assertEquals(R.id.content_frame, view.getId());
		assertEquals(7, view.getPaddingLeft());

		Canvas canvas = new Canvas(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
		// This first draw is outside the timed loop, so one-time setup on the first draw does not
		// count against the budget.
		view.draw(canvas);
		long start = System.nanoTime();
		for (int frame = 0; frame < 10; frame++) {
			view.draw(canvas);
		}
		// The nanosecond difference is divided down to whole milliseconds. The division truncates,
		// so 299.9 ms becomes 299 and passes, while 300 ms fails.
		assertTrue((System.nanoTime() - start) / 1000000 < 300);
	}
}
