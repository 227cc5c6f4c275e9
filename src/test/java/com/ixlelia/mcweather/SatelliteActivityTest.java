/*
 * Robolectric tests of the satellite tab. Bureau serves the weather bureau's chart and satellite
 * index pages and their images. The tests then check the times shown, the files cached, the frame
 * animation, the zoomable dialog for each image, waiting when the pages list too few entries,
 * loading the newest cached files and falling back to the cache offline. satelliteTab runs the app
 * once until the index pages are saved to the "savexml" preferences, then restarts it and opens
 * the tab. Each test starts from Bureau.reset with English feeds and pages listing 12 charts and
 * 11 frames.
 */
package com.ixlelia.mcweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SatelliteActivityTest {

	private MytabActivity tabs;

	/** The bureau's three index pages, with charts and frames entries, and the images the tab shows, each its own colour. */
	static void satellitePages(int charts, int frames) throws Exception {
		StringBuilder wx = new StringBuilder("<html>");
		for (int i = 0; i < charts; i++) {
			// Chart i links to wx20261217 followed by a two-digit hour equal to i, so 12 charts
			// cover hours 00 to 11.
			wx.append(String.format("<a href='/www/dm/wxChart/images/wx20261217%02d.png'>", i));
		}
		Bureau.put("www.smg.gov.mo/www/dm/wxChart/c_chartindex.php", wx.append("</html>").toString().getBytes(StandardCharsets.UTF_8));
		for (String kind : new String[] {"il", "vl"}) {
			StringBuilder page = new StringBuilder("<html>");
			for (int i = 0; i < frames; i++) {
				// Frame i is stamped at minute i*5 after 08:00, so 11 frames run from 0800 to 0850
				// for both "il" and "vl".
				page.append(String.format("<img src='%s/%s2026121708%02d.jpg'>", kind, kind, i * 5));
			}
			// Each kind has its own page, c_satelliteindexIL.php or c_satelliteindexVL.php.
			Bureau.put("www.smg.gov.mo/www/dm/satellite/gms5/c_satelliteindex" + kind.toUpperCase() + ".php",
					page.append("</html>").toString().getBytes(StandardCharsets.UTF_8));
		}
		int color = 0xff000010;
		for (String name : new String[] {"weatherChart/wx02.png", "weatherChart/wx06.png", "weatherChart/wx10.png",
				"satellite/MTSAT01.jpeg", "satellite/MTSAT05.jpeg", "satellite/MTSAT10.jpeg",
				"satellite/MTSATv01.jpeg", "satellite/MTSATv05.jpeg", "satellite/MTSATv10.jpeg"}) {
			// color is raised before each put: 0xff101010, then 0xff202010, and so on. This gives
			// the nine images nine different fills.
			Bureau.put("www.smg.gov.mo/smg/images/" + name, Bureau.png(color += 0x101000));
		}
	}

	@Before
	public void feeds() throws Exception {
		Bureau.reset();
		Bureau.language("e");
		MainActivityTest.allFeeds("e");
		// This serves 12 chart entries and 11 frames per satellite kind.
		satellitePages(12, 11);
	}

	@After
	public void stopTimers() throws InterruptedException {
		Bureau.stopTimers(Bureau.nowTab(tabs));
	}

	/** The satellite tab, opened on a restart of the app once the index pages are cached. */
	private SatelliteActivity satelliteTab() throws Exception {
		MytabActivity first = Robolectric.buildActivity(MytabActivity.class).setup().get();
		// The test waits until the VL page text saved under "vlxml" contains a frame name, meaning
		// the index has been cached.
		Bureau.waitFor(() -> first.getSharedPreferences("savexml", 0).getString("vlxml", "").contains("vl20"));
		((MainActivity) first.getLocalActivityManager().getActivity("now")).stop = true;
		// The first run's "now" tab is told to stop before Bureau restarts the app.
		Bureau.restart();
		tabs = Robolectric.buildActivity(MytabActivity.class).setup().get();
		// Clicking the Satellite radio button makes the satellite activity the current tab.
		tabs.findViewById(R.id.radio_button_Satellite).performClick();
		return (SatelliteActivity) tabs.getCurrentActivity();
	}

	private static String text(SatelliteActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Bitmap shown(View image) {
		BitmapDrawable d = (BitmapDrawable) ((ImageView) image).getDrawable();
		// Returns null while the view has no drawable yet.
		return d == null ? null : d.getBitmap();
	}

	@Test
	public void imagesFromTheIndexPagesAreCachedAndShownWithTheirTimes() throws Exception {
		SatelliteActivity a = satelliteTab();
		Bureau.waitFor(() -> a.isLoaded && text(a, R.id.qiya_time_text).length() > 0);
		// The time shown is that of the third-newest entry. Charts 00 to 11 give 09:00, and frames
		// 0800 to 0850 give 08:40.
		assertEquals("2026/12/17 09:00", text(a, R.id.qiya_time_text));
		assertEquals("2026/12/17 08:40", text(a, R.id.hongwaixian_time_text));
		assertEquals("2026/12/17 08:40", text(a, R.id.kejianguang_time_text));
		assertEquals(4, shown(a.findViewById(R.id.qiya_img)).getWidth());
		File storage = new File(Environment.getExternalStorageDirectory(), "mo.weather");
		// Each image is saved after it is shown.
		Bureau.waitFor(() -> new File(storage, "wx/wx2026121709.png").isFile()
				&& new File(storage, "il/il202612170840.jpg").isFile() && new File(storage, "vl/vl202612170850.jpg").isFile());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.satellite_proBar).getVisibility());
		// The weather summary comes from MainActivity's data.
		assertEquals("18.4℃", text(a, R.id.satellite_weather_now_temper));
		assertEquals("10℃/20℃", text(a, R.id.satellite_weather_temper));
		assertEquals("72%", text(a, R.id.satellite_weather_wet));
		assertEquals("Weather condition 03", text(a, R.id.satellite_weather_text));
		assertEquals(R.drawable.look03, shadowOf(((ImageView) a.findViewById(R.id.satellite_weather_img)).getDrawable()).getCreatedFromResId());
		// The frames move on.
		Bureau.waitFor(() -> text(a, R.id.qiya_time_text).equals("2026/12/17 10:00"));
	}

	@Test
	public void aloneItShowsSunriseSunsetAndRelabelsOnALanguageChange() throws Exception {
		// The activity is built alone, outside the tab host.
		SatelliteActivity a = Robolectric.buildActivity(SatelliteActivity.class).setup().get();
		double up = hours(text(a, R.id.day_up_time), " AM");
		double off = hours(text(a, R.id.day_off_time), " PM");
		assertTrue(up > 5 && up < 8);
		// Macau's sunrise and sunset lie as far before as after its solar noon.
		assertEquals(24.86, up + off, 0.05);
		assertEquals("Weather chart", text(a, R.id.qiya_text));
		Bureau.language("p");
		a.sendBroadcast(new Intent("languageChange"));
		Bureau.waitFor(() -> text(a, R.id.qiya_text).equals("Carta do tempo"));
		assertEquals("Satélite infravermelho", text(a, R.id.hongwaixian_text));
		assertEquals("Satélite luz visível", text(a, R.id.kejianguang_text));
	}

	/** "6:05 AM" as 6.083 hours. */
	private static double hours(String time, String suffix) {
		// The suffix is dropped and the text split at the colon. Minutes are divided by 60, so
		// "6:05" gives 6 + 5/60.
		String[] hm = time.replace(suffix, "").split(":");
		return Integer.parseInt(hm[0]) + Integer.parseInt(hm[1]) / 60.0;
	}

	private static void touch(View v, int action, long downTime) {
		// The event is placed at (40, 40) with the given down time, so an up event can share the
		// down event's time.
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 40, 40, 0);
		v.dispatchTouchEvent(e);
	}

	private static void tap(View v) {
		// The down and up events share one down time, which makes a single tap.
		long down = SystemClock.uptimeMillis();
		touch(v, MotionEvent.ACTION_DOWN, down);
		touch(v, MotionEvent.ACTION_UP, down);
	}

	@Test
	public void eachImageOpensAZoomableDialogThatPlaysAndClosesOnATap() throws Exception {
		SatelliteActivity a = satelliteTab();
		Bureau.waitFor(() -> a.isLoaded);
		for (int image : new int[] {R.id.qiya_img, R.id.hongwaixian_img, R.id.kejianguang_img}) {
			// Clicking an image opens an AlertDialog whose photoView shows that image's frames.
			a.findViewById(image).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			ImageView photo = dialog.getWindow().getDecorView().findViewById(R.id.photoView);
			Bitmap first = shown(photo);
			// The dialog's bitmap is replaced, which shows it plays the frames.
			Bureau.waitFor(() -> shown(photo) != first);
			assertNotSame(first, shown(photo));

			// The test waits for layout so the image matrix has its fitted scale.
			Bureau.waitFor(() -> photo.getWidth() > 0);
			float[] before = new float[9];
			photo.getImageMatrix().getValues(before);
			// Two taps 100 ms apart on the main looper make a double tap. The scale must reach
			// about twice its earlier value, and 1.99 leaves room for float rounding.
			tap(photo);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			tap(photo);
			float[] zoomed = new float[9];
			Bureau.waitFor(() -> {
				photo.getImageMatrix().getValues(zoomed);
				return zoomed[Matrix.MSCALE_X] >= 1.99f * before[Matrix.MSCALE_X];
			});
			assertTrue(dialog.isShowing());

			// A single tap closes the dialog, and the test polls until it has.
			tap(photo);
			Bureau.waitFor(() -> !dialog.isShowing());
		}
	}

	@Test
	public void shortIndexPagesLeaveTheTabWaiting() throws Exception {
		// Five charts and five frames replace the pages served in @Before.
		satellitePages(5, 5);
		SatelliteActivity a = satelliteTab();
		// After 1500 ms the tab is still not loaded and the progress bar is still showing.
		Bureau.runFor(1500);
		assertFalse(a.isLoaded);
		assertEquals(View.VISIBLE, a.findViewById(R.id.satellite_proBar).getVisibility());
	}

	/** A cached image i pixels wide. */
	private static void image(File dir, String name, int i) throws Exception {
		// mkdirs creates the cache folder if it does not exist.
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			// A PNG i pixels wide and 1 high is written under a .jpg name, so the width shows
			// which file was loaded.
			Bitmap.createBitmap(i, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void theNewestCachedImagesLoadAndFewerThanThreeToo() throws Exception {
		File storage = new File(Environment.getExternalStorageDirectory(), "mo.weather");
		// Twelve VL files are stamped 0801 to 0812, with widths 1 to 12.
		for (int i = 1; i <= 12; i++) {
			image(new File(storage, "vl"), String.format("vl2026121708%02d.jpg", i), i);
		}
		image(new File(storage, "il"), "il202612170801.jpg", 1);
		image(new File(storage, "il"), "il202612170802.jpg", 2);
		// The static loaders read the cache folders directly, without an activity.
		SatelliteActivity.getVLPicEarly();
		SatelliteActivity.getILPicEarly();
		// The newest three VL files are 0810 to 0812, so bitmapkjg1 is 10 wide and bitmapkjg3 is
		// 12 wide. IL has only two files, and they still load as bitmaphwx1 and bitmaphwx2.
		assertEquals(10, SatelliteActivity.bitmapkjg1.getWidth());
		assertEquals(12, SatelliteActivity.bitmapkjg3.getWidth());
		assertEquals(1, SatelliteActivity.bitmaphwx1.getWidth());
		assertEquals(2, SatelliteActivity.bitmaphwx2.getWidth());
	}

	@Test
	public void offlineTheCachedImagesAreShown() throws Exception {
		SatelliteActivity online = satelliteTab();
		Bureau.waitFor(() -> online.isLoaded);
		((MainActivity) tabs.getLocalActivityManager().getActivity("now")).stop = true;

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app behave as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		// The online run has already saved the images, so after this restart the tab has only the
		// cache to draw on.
		Bureau.restart();
		tabs = Robolectric.buildActivity(MytabActivity.class).setup().get();
		tabs.findViewById(R.id.radio_button_Satellite).performClick();
		SatelliteActivity a = (SatelliteActivity) tabs.getCurrentActivity();
		Bureau.waitFor(() -> a.isLoaded && shown(a.findViewById(R.id.hongwaixian_img)) != null);
		assertEquals(4, shown(a.findViewById(R.id.hongwaixian_img)).getWidth());
		assertFalse(text(a, R.id.hongwaixian_time_text).isEmpty());
	}
}
