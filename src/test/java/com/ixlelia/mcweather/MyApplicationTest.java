/*
 * Robolectric tests of the application class. The first test restarts the app with values stored
 * in the "USER_LANGUAGE" preferences file and checks the push tag and the push switch it sets. The
 * second test sends push broadcasts to the receiver class the push manager names and checks which
 * activity is started. restart rewrites the preferences and then runs onCreate again, so each
 * check sees what the app read on that start.
 */
package com.ixlelia.mcweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.push.PushManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

	/**
	 * A null argument leaves that key unset, because the file was cleared first. This gives the
	 * app the same view it has on a fresh install.
	 */
	private static void restart(String language, Boolean pushEnabled) {
		Application app = RuntimeEnvironment.getApplication();
		android.content.SharedPreferences.Editor e = app.getSharedPreferences("USER_LANGUAGE", Context.MODE_PRIVATE).edit().clear();
		if (language != null) {
			e.putString("USER_LANGUAGE", language);
		}
		if (pushEnabled != null) {
			e.putBoolean("pushEnabled", pushEnabled);
		}
		// The commit call writes the values before onCreate runs, so the restarted app reads them.
		e.commit();
		app.onCreate();
	}

	@Test
	public void pushTagFollowsTheLanguageAndPushTheSetting() {
		// Android made the app with nothing stored: Chinese, push on.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		// With nothing stored, the tag is "hant" and push is on.
		assertEquals(Collections.singleton("hant"), PushManager.shared().getTags());
		assertTrue(PushManager.isPushEnabled());
		// Language codes map to tags this way: "p" gives "pt", "e" gives "en" and "c" gives
		// "hant".
		restart("p", null);
		assertEquals(Collections.singleton("pt"), PushManager.shared().getTags());
		restart("e", false);
		assertEquals(Collections.singleton("en"), PushManager.shared().getTags());
		assertFalse(PushManager.isPushEnabled());
		restart("c", true);
		assertEquals(Collections.singleton("hant"), PushManager.shared().getTags());
		assertTrue(PushManager.isPushEnabled());
	}

	@Test
	public void openedPushNotificationOpensTheApp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The receiver is built by reflection from the class the push manager holds, so that class
		// needs a public no-argument constructor.
		BroadcastReceiver receiver = (BroadcastReceiver) PushManager.shared().getIntentReceiver().getDeclaredConstructor().newInstance();
		receiver.onReceive(app, new Intent("com.urbanairship.push.PUSH_RECEIVED"));
		// A push that has only been received starts nothing; only an opened notification starts an
		// activity.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		receiver.onReceive(app, new Intent(PushManager.ACTION_NOTIFICATION_OPENED));
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(MytabActivity.class.getName(), open.getComponent().getClassName());
		// The receiver gets the application as its context, and starting an activity from a
		// non-activity context needs FLAG_ACTIVITY_NEW_TASK.
		assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
