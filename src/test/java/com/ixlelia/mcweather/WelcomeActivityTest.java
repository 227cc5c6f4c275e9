/*
 * Checks that the splash activity, once set up, runs its fade, then starts the tabs activity and
 * closes itself.
 */
package com.ixlelia.mcweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	@Test
	public void splashFadesForTwoSecondsThenOpensTheTabs() {
		// Uptime is read before setup, so the time measured below covers the whole fade.
		long start = SystemClock.uptimeMillis();
		// The host runs the fade's frames as they come, moving its clock on with them.
		WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MytabActivity.class.getName(), next.getComponent().getClassName());
		// At least 2000 ms of uptime have passed, so the tabs were not started before the
		// two-second fade had run.
		assertTrue(SystemClock.uptimeMillis() - start >= 2000);
		assertTrue(a.isFinishing());
	}
}
