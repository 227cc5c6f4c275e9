package com.ixlelia.mcweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlelia.mcweather.AsyncTask.AsyncLoadImage;
import com.ixlelia.mcweather.service.weekweather;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void feeds() throws Exception {
		// Each test sets its own language and feeds after this, since the tests need different
		// ones.
		Bureau.reset();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(MainActivity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/**
	 * A BitmapDrawable without a bitmap counts as resource 0, so waits that compare against a
	 * drawable id keep waiting.
	 */
	static int resId(Drawable d) {
		return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == null ? 0 : shadowOf(d).getCreatedFromResId();
	}

	/** Every feed the now tab reads, with no warning in force. */
	static void allFeeds(String lang) throws Exception {
		// Every warning feed has status 0, so no warning is in force. The actual-weather feed is
		// empty and the UV feed is one file for all languages.
		for (String feed : new String[] {"rainstorm", "thunderstorm", "monsoon", "stormsurge", "typhoon"}) {
			Bureau.feed(lang + "_" + feed + ".xml", Bureau.warning("0", null, "", null));
		}
		Bureau.feed(lang + "_actualweather.xml", "<ActualWeather/>");
		Bureau.feed(lang + "_actual_brief.xml", Bureau.now("18.4", "21", "15", "72", "16", "W", "03"));
		Bureau.feed(lang + "_forecast.xml", Bureau.forecast("2026-12-07", "Cloudy " + lang, "2026-12-08", "Fine " + lang));
		// Week codes 01 and c9 give the first and seventh icons that sevenDayStrip checks.
		Bureau.feed(lang + "_7daysforecast.xml", Bureau.week("01", "02", "03", "04", "05", "06", "c9"));
		// Values 42, 58 and 150 give the three air-quality words that the air test expects, in
		// order.
		Bureau.feed(lang + "_api.xml", Bureau.air("BDR", "42", "ADH", "58", "TC", "150"));
		Bureau.feed("c_actualUVI.xml", Bureau.uv(9));
	}

	private final List<MainActivity> started = new ArrayList<>();

	private MainActivity start() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		started.add(a);
		return a;
	}

	@After
	public void stopTimers() throws InterruptedException {
		Bureau.stopTimers(started);
	}

	@Test
	public void showsTheCurrentWeatherWithIconAndWindArrow() throws Exception {
		Bureau.language("e");
		allFeeds("e");
		MainActivity a = start();
		Bureau.waitFor(() -> text(a, R.id.report_now_temper).length() > 0);
		assertEquals("18.4℃", text(a, R.id.report_now_temper));
		assertEquals("72%", text(a, R.id.report_now_wet));
		assertEquals("16 km/h", text(a, R.id.report_now_wind_speed));
		assertEquals("W", text(a, R.id.now_wind_dir));
		assertEquals(R.drawable.now_03, resId(a.findViewById(R.id.today_index_img).getBackground()));
		// The arrow (8 x 32) is turned 90 degrees for a west wind.
		BitmapDrawable arrow = (BitmapDrawable) ((ImageView) a.findViewById(R.id.now_wind_dir_img)).getDrawable();
		// The 8 x 32 arrow turned 90 degrees for a west wind becomes 32 wide and 8 high.
		assertEquals(32, arrow.getBitmap().getWidth());
		assertEquals(8, arrow.getBitmap().getHeight());
	}

	@Test
	public void todayAndWeekInEachLanguage() throws Exception {
		// Each row holds a language code, the expected date and the first weekday label. The
		// Portuguese label is prefixed with P by Bureau.week.
		String[][] expected = {
				{"c", "2026年12月7日", "週四"},
				{"e", "December 7,2026", "Thu"},
				{"p", "7 de Dezembro de 2026", "PThu"}};
		for (String[] e : expected) {
			// Resetting per language clears the cached feeds that the previous language left.
			Bureau.reset();
			Bureau.language(e[0]);
			allFeeds(e[0]);
			MainActivity a = start();
			Bureau.waitFor(() -> text(a, R.id.today_detail_report).equals("Cloudy " + e[0])
					&& text(a, R.id.first_day_week).equals(e[2]));
			assertEquals(e[1], text(a, R.id.today_date));
		}
	}

	@Test
	public void sevenDayStrip() throws Exception {
		Bureau.language("e");
		allFeeds("e");
		MainActivity a = start();
		Bureau.waitFor(() -> text(a, R.id.seventh_day).length() > 0);
		assertEquals("17/12", text(a, R.id.first_day));
		assertEquals("60/80%", text(a, R.id.first_day_wet));
		assertEquals("20℃", text(a, R.id.first_day_temper));
		assertEquals("10", text(a, R.id.first_day_temper1));
		// Today's range comes from the first week day (10 and 20), not from the brief feed's 21
		// and 15.
		assertEquals("10℃/20℃", text(a, R.id.report_today_temper));
		assertEquals("23/12", text(a, R.id.seventh_day));
		assertEquals("Wed", text(a, R.id.seventh_day_week));
		assertEquals(R.drawable.week_01, resId(a.findViewById(R.id.report_first_day).getBackground()));
		assertEquals(R.drawable.week_c9, resId(a.findViewById(R.id.report_seventh_day).getBackground()));
	}

	@Test
	public void airQualityWordsAndUvBandPerLanguage() throws Exception {
		// Each row holds a language, the roadside label, the words for 42, 58 and 150, and the
		// band for UV 9.
		String[][] expected = {
				{"c", "路邊", "良好", "普通", "不良", "甚高"},
				{"e", "Roadside", "Good", "Moderate", "Bad", "Very High"},
				{"p", "Berma da Rua", "Bom", "Moderato", "Ruim", "Very High"}};
		for (String[] e : expected) {
			Bureau.reset();
			Bureau.language(e[0]);
			allFeeds(e[0]);
			MainActivity a = start();
			Bureau.waitFor(() -> text(a, R.id.air_place_road).equals(e[1]) && text(a, R.id.uv_report).equals(e[5]));
			assertEquals(e[1], text(a, R.id.air_place_road));
			assertEquals(e[2], text(a, R.id.air_report_road));
			assertEquals(e[3], text(a, R.id.air_report_macau));
			assertEquals(e[4], text(a, R.id.air_report_dangzi));
			assertEquals("150", text(a, R.id.air_report_dangzi_quality));
			assertEquals("9", text(a, R.id.uv_report_num));
			assertEquals(e[5], text(a, R.id.uv_report));
		}
	}

	@Test
	public void eachWarningShowsItsIconAndHeader() throws Exception {
		// Each row holds the warning feed in force, its Inforce value (null leaves the tag out),
		// the ImageView for its icon, the expected drawable and the header. Storm surge at 2 shows
		// the red icon. Typhoon 8NE appears in the typhoon view rather than the warning view.
		Object[][] kinds = {
				{"rainstorm", null, R.id.warining_img, R.drawable.imgrainstorm, "Rainstorm warning"},
				{"thunderstorm", null, R.id.warining_img, R.drawable.imgthunderstorm, "Thunderstorm warning"},
				{"monsoon", null, R.id.warining_img, R.drawable.imgmonsoon, "Strong monsoon signal"},
				{"stormsurge", "2", R.id.warining_img, R.drawable.imgstormsurge_red, "Storm surge warning"},
				{"typhoon", "8NE", R.id.typhoon_warning, R.drawable.typhoon_t8ne, "Tropical cyclone signal"}};
		for (Object[] k : kinds) {
			Bureau.reset();
			Bureau.language("e");
			allFeeds("e");
			for (String feed : new String[] {"rainstorm", "thunderstorm", "monsoon", "stormsurge", "typhoon"}) {
				// Only the row's feed has status 1; all others stay at 0.
				Bureau.feed("e_" + feed + ".xml", feed.equals(k[0])
						? Bureau.warning("1", (String) k[1], "Take care: " + feed, "http://www.smg.gov.mo/track.png")
						: Bureau.warning("0", null, "", null));
			}
			// The track image is served so that the warning's image download succeeds.
			Bureau.put("www.smg.gov.mo/track.png", Bureau.png(0xff3366cc));
			MainActivity a = start();
			ImageView icon = a.findViewById((Integer) k[2]);
			Bureau.waitFor(() -> icon.getDrawable() != null && resId(icon.getDrawable()) == (Integer) k[3]);
			// showAllWarning puts the warning's header in the date field and its description in
			// the detail field.
			a.showAllWarning();
			Bureau.waitFor(() -> text(a, R.id.today_date).equals(k[4]));
			assertEquals("Take care: " + k[0], text(a, R.id.today_detail_report));
		}
	}

	@Test
	public void fourWarningsTakeTurnsInTheHeader() throws Exception {
		Bureau.language("e");
		allFeeds("e");
		// Four warnings are in force; each description is the feed's own name.
		for (String feed : new String[] {"typhoon", "stormsurge", "rainstorm", "monsoon"}) {
			Bureau.feed("e_" + feed + ".xml", Bureau.warning("1", feed.equals("typhoon") ? "3" : "1", feed, "http://www.smg.gov.mo/track.png"));
		}
		Bureau.put("www.smg.gov.mo/track.png", Bureau.png(0xff3366cc));
		MainActivity a = start();
		// Three seconds each, from typhoon through storm surge and rain to monsoon, then typhoon again.
		for (String header : new String[] {"Storm surge warning", "Rainstorm warning", "Strong monsoon signal", "Tropical cyclone signal"}) {
			// Each wait can take up to 15 seconds. The last header reached is the typhoon's, so
			// its description must be showing.
			Bureau.waitFor(() -> text(a, R.id.today_date).equals(header));
		}
		assertEquals("typhoon", text(a, R.id.today_detail_report));
	}

	@Test
	public void typhoonPanelOpensAndCloses() throws Exception {
		Bureau.language("e");
		allFeeds("e");
		Bureau.feed("e_typhoon.xml", Bureau.warning("1", "3", "Signal 3", "http://www.smg.gov.mo/track.png"));
		Bureau.put("www.smg.gov.mo/track.png", Bureau.png(0xff3366cc));
		MainActivity a = start();
		View panel = a.findViewById(R.id.second_two_layout);
		View close = a.findViewById(R.id.typhoon_img_out);
		Bureau.waitFor(() -> close.getVisibility() == View.VISIBLE);
		// The panel's background is the downloaded 4 x 3 track image.
		assertEquals(4, ((BitmapDrawable) panel.getBackground()).getBitmap().getWidth());
		// An open panel makes the week strip unclickable; closing hides both views and makes the
		// strip clickable again.
		a.findViewById(R.id.typhoon_warning).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertFalse(a.findViewById(R.id.week_scroll_linear).isClickable());
		close.performClick();
		assertEquals(View.INVISIBLE, panel.getVisibility());
		assertEquals(View.INVISIBLE, close.getVisibility());
		assertTrue(a.findViewById(R.id.week_scroll_linear).isClickable());
	}

	@Test
	public void cachedFeedsShowOfflineAndATapRefreshes() throws Exception {
		Bureau.language("e");
		allFeeds("e");
		MainActivity first = start();
		// The first start downloads and caches every feed that the offline start reads back.
		Bureau.waitFor(() -> text(first, R.id.seventh_day).length() > 0 && text(first, R.id.uv_report).length() > 0);

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is kept so that it can be restored for the refresh.
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// Without a network, the values are shown from the cache at once, with no wait, next to a
		// no-network dialog.
		MainActivity a = start();
		assertEquals("18.4℃", text(a, R.id.report_now_temper));
		assertEquals("December 7,2026", text(a, R.id.today_date));
		assertEquals("17/12", text(a, R.id.first_day));
		assertEquals("Good", text(a, R.id.air_report_road));
		assertEquals("Very High", text(a, R.id.uv_report));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No network", shadowOf(dialog).getTitle().toString());
		assertEquals("Tap here to refresh", text(a, R.id.click_refresh));

		shadowOf(cm).setActiveNetworkInfo(network);
		Bureau.feed("e_actual_brief.xml", Bureau.now("25", "26", "20", "90", "5", "S", "01"));
		// Tapping the today icon sets the updating hint at once; the new brief feed's 25℃ arrives
		// later.
		a.findViewById(R.id.today_index_img).performClick();
		assertEquals("Updating the weather…", text(a, R.id.click_refresh));
		Bureau.waitFor(() -> text(a, R.id.report_now_temper).equals("25℃"));
	}

	@Test
	public void aFailedDownloadShowsOneErrorToast() throws Exception {
		Bureau.language("e");
		// No feed was written, so every download fails. Running on for 1.5 seconds checks that
		// exactly one toast was shown.
		MainActivity a = start();
		Bureau.waitFor(() -> ShadowToast.shownToastCount() > 0);
		Bureau.runFor(1500);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("The weather could not be downloaded", ShadowToast.getTextOfLatestToast());
		// A refresh that fails again tells it again.
		a.findViewById(R.id.today_index_img).performClick();
		Bureau.waitFor(() -> ShadowToast.shownToastCount() == 2);
		Bureau.runFor(1500);
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void aFeedThatDoesNotParseIsToldAsAnError() throws Exception {
		Bureau.language("e");
		allFeeds("e");
		// The truncated feed fails to parse, giving one toast. The next refresh fails only on the
		// truncated air feed, while the brief feed's 18.4℃ still shows.
		Bureau.feed("e_actual_brief.xml", "<ActualWeatherBrief><Custom>");
		MainActivity a = start();
		Bureau.waitFor(() -> ShadowToast.shownToastCount() == 1);
		allFeeds("e");
		Bureau.feed("e_api.xml", "<AirQuality><Station>");
		a.findViewById(R.id.today_index_img).performClick();
		Bureau.waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("18.4℃", text(a, R.id.report_now_temper));
	}

	/** The arrow (8 x 32) turned on a diagonal, as for north-north-west, is wider and shorter. */
	static void assertNorthNorthWest(ImageView arrow) {
		android.graphics.Bitmap b = ((BitmapDrawable) arrow.getDrawable()).getBitmap();
		// A diagonal turn makes the bitmap wider than 8 and lower than 32.
		assertTrue(b.getWidth() > 8 && b.getHeight() < 32);
	}

	@Test
	public void todayAndWeekDialogsOpenOnTap() throws Exception {
		Bureau.language("e");
		allFeeds("e");
		Bureau.feed("e_actual_brief.xml", Bureau.now("18.4", "21", "15", "72", "16", "NNW", "03"));
		// Typhoon and monsoon in force, a thunderstorm warning pending.
		Bureau.feed("e_typhoon.xml", Bureau.warning("1", "3", "Signal 3", "http://www.smg.gov.mo/track.png"));
		Bureau.feed("e_monsoon.xml", Bureau.warning("1", null, "Monsoon", null));
		Bureau.feed("e_thunderstorm.xml", Bureau.warning("2", null, "Thunder", null));
		Bureau.put("www.smg.gov.mo/track.png", Bureau.png(0xff3366cc));
		MainActivity first = start();
		Bureau.waitFor(() -> text(first, R.id.seventh_day).length() > 0 && text(first, R.id.today_date).length() > 0);
		// Tapping opens the dialogs when the app started with cached data: start it again.
		Bureau.restart();
		MainActivity a = start();
		Bureau.waitFor(() -> text(a, R.id.first_day_week).equals("Thu"));

		// The today dialog lists the typhoon, monsoon and thunderstorm texts in its three warning
		// lines, in that order.
		a.findViewById(R.id.background_img).performClick();
		AlertDialog today = ShadowAlertDialog.getLatestAlertDialog();
		View content = today.getWindow().getDecorView();
		assertEquals("Cloudy e", text(content, R.id.hint_today_weather_text));
		assertEquals("Fine e", text(content, R.id.hint_tomorrow_weather_text));
		assertEquals("18.4℃", text(content, R.id.hint_weather_now_temper));
		assertEquals("Signal 3", text(content, R.id.hint_today_warning_one_text));
		assertEquals("Monsoon", text(content, R.id.hint_today_warning_two_text));
		assertEquals("Thunder", text(content, R.id.hint_today_warning_three_text));
		assertNorthNorthWest(content.findViewById(R.id.hint_wind_dir_img));
		assertNorthNorthWest(a.findViewById(R.id.now_wind_dir_img));
		// Tapping the dialog's today area dismisses it.
		content.findViewById(R.id.today_weather_rl).performClick();
		assertFalse(today.isShowing());

		a.findViewById(R.id.week_scroll_linear).performClick();
		AlertDialog week = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = week.getWindow().getDecorView().findViewById(R.id.week_listview);
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("Weather today and tomorrow", text(week.getWindow().getDecorView(), R.id.week_dismiss));
		// The week list has one row per day; row 1 is the second day, Fri.
		assertEquals("Fri", text(list.getAdapter().getView(1, null, list), R.id.week_report_dateweek));

		// The same week dialog shown again follows a language change.
		weekweather again = new weekweather(a);
		// The same weekweather is shown before and after the language switch, and the second
		// showing must use the Portuguese title.
		again.showAll();
		Bureau.language("p");
		again.showAll();
		assertEquals(a.getString(R.string.title_text_p), text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.week_dismiss));
	}

	@Test
	public void backgroundCameraImageIsLoadedAndKept() throws Exception {
		Bureau.language("e");
		allFeeds("e");
		Bureau.put("www.smg.gov.mo/smg/images/ipcam/ipcam10.JPG", Bureau.png(0xff88aa44));
		MainActivity a = start();
		View background = a.findViewById(R.id.background_img);
		// The camera image is a 4-pixel-wide PNG. Once it shows, one copy must be saved under
		// mo.weather/background on the storage that Bureau set.
		Bureau.waitFor(() -> ((BitmapDrawable) background.getBackground()).getBitmap().getWidth() == 4);
		java.io.File saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "mo.weather/background");
		assertNotNull(saved.listFiles());
		assertEquals(1, saved.listFiles().length);

		// Two loads at once each show their own image.
		Bureau.put("www.smg.gov.mo/blue.png", Bureau.png(0xff0000ff));
		Bureau.put("www.smg.gov.mo/red.png", Bureau.png(0xffff0000));
		AsyncLoadImage loader = new AsyncLoadImage(a);
		ImageView blue = new ImageView(a);
		ImageView red = new ImageView(a);
		AsyncLoadImage.ILoadImageCallback show = (bitmap, img) -> img.setImageBitmap(bitmap);
		// Two loads through one loader run at once, and each image must reach its own view, as the
		// pixel checks show.
		loader.loadDrawable("http://www.smg.gov.mo/blue.png", blue, show);
		loader.loadDrawable("http://www.smg.gov.mo/red.png", red, show);
		Bureau.waitFor(() -> blue.getDrawable() != null && red.getDrawable() != null);
		assertEquals(0xff0000ff, ((BitmapDrawable) blue.getDrawable()).getBitmap().getPixel(0, 0));
		assertEquals(0xffff0000, ((BitmapDrawable) red.getDrawable()).getBitmap().getPixel(0, 0));
	}

	/**
	 * Counts every broadcast with the isRefresh action sent so far.
	 */
	private static long refreshes() {
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "isRefresh".equals(i.getAction())).count();
	}

	@Test
	public void autoRefreshesAtMostThreeTimesWhileInFront() throws Exception {
		Bureau.language("e");
		allFeeds("e");
		MainActivity a = start();
		Bureau.waitFor(() -> text(a, R.id.report_now_temper).length() > 0);
		ActivityManager am = (ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
		// Another app in front: the wait ends without a refresh.
		front.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Home");
		shadowOf(am).setTasks(Collections.singletonList(front));
		a.waittime = 200;
		a.findViewById(R.id.today_index_img).performClick();
		Bureau.runFor(600);
		assertEquals(0, refreshes());

		front.topActivity = new ComponentName(a, MytabActivity.class);
		shadowOf(am).setTasks(Collections.singletonList(front));
		a.findViewById(R.id.today_index_img).performClick();
		// With the tabs in front, exactly three refreshes are sent. Another second of running
		// shows that no fourth follows.
		Bureau.waitFor(() -> refreshes() == 3);
		Bureau.runFor(1000);
		assertEquals(3, refreshes());
	}
}
