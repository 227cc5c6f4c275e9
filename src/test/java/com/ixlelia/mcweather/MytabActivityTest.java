/*
 * Robolectric tests of the tab host activity. They cover choosing the stored language from the
 * locale on first launch, switching tabs with the radio buttons, reapplying the tab art on a
 * "languageChange" broadcast, the Settings menu item and exiting on two back presses. They also
 * cover sharing through the Weibo SDK or an installed client, and the toasts shown for Weibo
 * responses. Each test starts from Bureau.reset with feeds for all three languages and with the
 * recorded SDK send cleared. start keeps the activity in tabs so the @After step can stop the
 * timers of its "now" tab.
 */
package com.ixlelia.mcweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.RadioButton;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MytabActivityTest {

	/**
	 * Set only by start and read by stopTimers after each test.
	 */
	private MytabActivity tabs;

	@Before
	public void feeds() throws Exception {
		Bureau.reset();
		// Feeds for "c", "e" and "p" are all served, so a test can switch language halfway
		// through.
		for (String lang : new String[] {"c", "e", "p"}) {
			MainActivityTest.allFeeds(lang);
		}
		// WeiboShareSDK.sent holds the last request passed to the SDK. Clearing it lets
		// shareGoesToTheInstalledClient prove that the SDK was not used.
		WeiboShareSDK.sent = null;
	}

	@After
	public void stopTimers() throws InterruptedException {
		Bureau.stopTimers(Bureau.nowTab(tabs));
	}

	private MytabActivity start() {
		// setup moves the activity through create, start and resume, so its tabs and their child
		// activities exist.
		tabs = Robolectric.buildActivity(MytabActivity.class).setup().get();
		return tabs;
	}

	private static String language() {
		// Returns null when no language has been stored yet.
		return RuntimeEnvironment.getApplication().getSharedPreferences("USER_LANGUAGE", Context.MODE_PRIVATE)
				.getString("USER_LANGUAGE", null);
	}

	private static int background(Activity a, int id) {
		// Returns the drawable resource the background was inflated from, so it can be compared
		// with R.drawable ids.
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void firstLaunchTakesTheLanguageFromTheCountry() {
		// Each pair is a resource qualifier and the language it should store. Both Chinese regions
		// give "c", Portugal gives "p", and the United States and France both give "e".
		String[][] countries = {{"zh-rTW", "c"}, {"zh-rCN", "c"}, {"pt-rPT", "p"}, {"en-rUS", "e"}, {"fr-rFR", "e"}};
		for (String[] c : countries) {
			// The preferences are cleared on each pass, so every create counts as a first launch.
			RuntimeEnvironment.getApplication().getSharedPreferences("USER_LANGUAGE", Context.MODE_PRIVATE).edit().clear().commit();
			RuntimeEnvironment.setQualifiers(c[0]);
			// create alone is enough, because the language is stored during onCreate.
			Robolectric.buildActivity(MytabActivity.class).create();
			// The qualifier is the assertion message, so a failure names the locale.
			assertEquals(c[0], c[1], language());
		}
		// Later launches keep the stored language, whatever the phone's country.
		RuntimeEnvironment.setQualifiers("zh-rTW");
		// The loop ended on fr-rFR, which stored "e". That is why the Taiwan locale set here is
		// ignored and the English art is used.
		MytabActivity a = start();
		assertEquals("e", language());
		assertEquals(R.drawable.current_en, background(a, R.id.radio_button_now));
	}

	@Test
	public void radioButtonsSwitchTabs() {
		Bureau.language("e");
		MytabActivity a = start();
		assertEquals("now", a.getTabHost().getCurrentTabTag());
		assertTrue(a.getCurrentActivity() instanceof MainActivity);
		a.findViewById(R.id.radio_button_Satellite).performClick();
		assertEquals("Satellite", a.getTabHost().getCurrentTabTag());
		assertTrue(a.getCurrentActivity() instanceof SatelliteActivity);
		a.findViewById(R.id.radio_button_actual).performClick();
		assertEquals("actual", a.getTabHost().getCurrentTabTag());
		assertTrue(a.getCurrentActivity() instanceof ActualActivity);
	}

	@Test
	public void languageBroadcastReappliesTheTabArt() throws Exception {
		Bureau.language("c");
		MytabActivity a = start();
		assertEquals(R.drawable.tabsatellite, background(a, R.id.radio_button_Satellite));
		Bureau.language("p");
		// The art changes after the broadcast is delivered, not inside sendBroadcast, so the first
		// check polls.
		a.sendBroadcast(new Intent("languageChange"));
		Bureau.waitFor(() -> background(a, R.id.radio_button_Satellite) == R.drawable.tabsatellite_pt);
		assertEquals(R.drawable.current_pt, background(a, R.id.radio_button_now));
		assertEquals(R.drawable.detail_pt, background(a, R.id.radio_button_actual));
		assertEquals(R.drawable.tabshare_pt, background(a, R.id.radio_button_share));
	}

	@Test
	public void optionsMenuOpensSettings() {
		Bureau.language("e");
		MytabActivity a = start();
		Menu menu = new RoboMenu(a);
		// Item id 1 is the Settings entry, and selecting it starts SettingActivity.
		a.onPrepareOptionsMenu(menu);
		assertEquals("Settings", menu.findItem(1).getTitle().toString());
		a.onOptionsItemSelected(menu.findItem(1));
		assertEquals(SettingActivity.class.getName(), shadowOf((Activity) a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backTwiceExits() {
		Bureau.language("e");
		MytabActivity a = start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// ExitTrap.exitStatus returns null when the action does not exit, and the exit status when
		// it does. The first back press only shows the toast; the second finishes the activity and
		// exits with status 0.
		assertNull(ExitTrap.exitStatus(() -> a.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertEquals(Integer.valueOf(0), ExitTrap.exitStatus(() -> a.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
		assertTrue(a.isFinishing());
	}

	@Test
	public void shareSendsTheScreenshotAndKeepsTheToken() throws Exception {
		Bureau.language("e");
		MytabActivity a = start();
		// The share text is built from the forecast, so the test waits for all seven days to load
		// before pressing share.
		Bureau.waitFor(() -> MainActivity.week.size() == 7);
		a.findViewById(R.id.radio_button_share).performClick();
		assertEquals("The temperature index is day 0", WeiboShareSDK.sent.request.multiMessage.textObject.text);
		// Before sign-in the token is the empty string.
		assertEquals("", WeiboShareSDK.sent.token);
		// Pressing share leaves the "now" button checked.
		assertTrue(((RadioButton) a.findViewById(R.id.radio_button_now)).isChecked());
		// MainActivity takes the screenshot on the broadcast the share sent.
		Bureau.waitFor(() -> MainActivity.ScreenBitmap != null);
		// The screenshot is written to mo.weather/Screen/Screen.jpg on external storage.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "mo.weather/Screen/Screen.jpg").isFile());

		Bundle signedIn = new Bundle();
		signedIn.putString("access_token", "2.00abc");
		// This stands in for the sign-in flow finishing. The next share carries that token and
		// reuses the same screenshot bitmap object.
		WeiboShareSDK.sent.listener.onComplete(signedIn);
		a.findViewById(R.id.radio_button_share).performClick();
		assertEquals("2.00abc", WeiboShareSDK.sent.token);
		assertSame(MainActivity.ScreenBitmap, WeiboShareSDK.sent.request.multiMessage.imageObject.bitmap);
	}

	@Test
	public void shareGoesToTheInstalledClient() throws Exception {
		Bureau.language("c");
		PackageInfo weibo = new PackageInfo();
		weibo.packageName = "com.sina.weibo";
		// A package named com.sina.weibo is installed, and its composer activity is made to answer
		// ACTION_SEND for text/plain. Sharing then goes through that intent instead of the SDK.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
		ResolveInfo composer = new ResolveInfo();
		composer.activityInfo = new ActivityInfo();
		composer.activityInfo.name = "com.sina.weibo.ComposerDispatchActivity";
		composer.activityInfo.packageName = "com.sina.weibo";
		composer.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
		composer.activityInfo.applicationInfo.packageName = "com.sina.weibo";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), composer);
		MytabActivity a = start();
		Bureau.waitFor(() -> MainActivity.week.size() == 7);
		a.findViewById(R.id.radio_button_share).performClick();
		Intent sent = shadowOf((Activity) a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.sina.weibo.ComposerDispatchActivity", sent.getComponent().getClassName());
		// With language "c", the text is the Chinese label followed by the first day's index.
		assertEquals("溫度指數為day 0", sent.getStringExtra(Intent.EXTRA_TEXT));
		// The screenshot travels as a file Uri in EXTRA_STREAM.
		Uri screenshot = sent.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("file", screenshot.getScheme());
		assertTrue(screenshot.getPath().endsWith("/mo.weather/Screen/Screen.jpg"));
		assertNull(WeiboShareSDK.sent);
	}

	@Test
	public void weiboResponseShowsItsToast() {
		Bureau.language("e");
		MytabActivity a = start();
		// errCode 0 shows the success toast and 2 shows the failure toast. 1 shows nothing, so the
		// count stays at 2.
		BaseResponse response = new BaseResponse();
		response.errCode = 0;
		a.onResponse(response);
		assertEquals(a.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
		response.errCode = 2;
		a.onResponse(response);
		assertEquals(a.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());
		response.errCode = 1;
		a.onResponse(response);
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
