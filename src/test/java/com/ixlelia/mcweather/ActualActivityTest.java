package com.ixlelia.mcweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelia.mcweather.AsyncTask.ActualTask;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActualActivityTest {

	/**
	 * The MytabActivity the test opened last. A test that never opens one leaves it null, and
	 * nowTab then gives stopTimers an empty list.
	 */
	private MytabActivity tabs;

	/**
	 * Builds one WeatherReport per name, with values derived from the index i. Each report has
	 * three Rainfall values: 0.i, then 9.9, then i5.0.
	 */
	static String stations() {
		StringBuilder xml = new StringBuilder("<ActualWeather>");
		String[] names = {"Taipa Grande", "Outer Harbour", "Coloane"};
		for (int i = 0; i < names.length; i++) {
			// For Taipa Grande (i = 0) this gives temperature 10.5, humidity 70, pressure 1020 and
			// rainfalls 0.0 and 05.0, which the first test reads back. Coloane (i = 2) gets an NNW
			// wind and gust 22; the others get NE.
			xml.append("<WeatherReport><stationname>").append(names[i]).append("</stationname>")
					.append("<Visibility><Value>10</Value></Visibility>")
					.append("<Temperature><Value>1").append(i).append(".5</Value></Temperature>")
					.append("<Humidity><Value>7").append(i).append("</Value></Humidity>")
					.append("<WindDirection><Value>").append(i == 2 ? "NNW" : "NE").append("</Value></WindDirection>")
					.append("<WindSpeed><Value>1").append(i).append("</Value></WindSpeed>")
					.append("<WindGust><Value>2").append(i).append("</Value></WindGust>")
					.append("<Rainfall><Value>0.").append(i).append("</Value></Rainfall>")
					.append("<Rainfall><Value>9.9</Value></Rainfall>")
					.append("<Rainfall><Value>").append(i).append("5.0</Value></Rainfall>")
					.append("<MeanSeaLevelPressure><Value>102").append(i).append("</Value></MeanSeaLevelPressure>")
					.append("</WeatherReport>");
		}
		return xml.append("</ActualWeather>").toString();
	}

	@Before
	public void feeds() throws Exception {
		// Reset empties the server's data folder, so the feeds must be written after it.
		Bureau.reset();
		Bureau.language("e");
		// Both languages are written because the settings test switches to Portuguese.
		for (String lang : new String[] {"e", "p"}) {
			MainActivityTest.allFeeds(lang);
			// This overwrites the empty actual-weather feed that allFeeds has just written.
			Bureau.feed(lang + "_actualweather.xml", stations());
		}
	}

	@After
	public void stopTimers() throws InterruptedException {
		// With tabs null, nowTab gives an empty list and nothing is stopped.
		Bureau.stopTimers(Bureau.nowTab(tabs));
	}

	/** The actual tab, opened once MainActivity has loaded the stations; on a restart with them cached. */
	private ActualActivity actualTab() throws Exception {
		// The first start downloads the feeds; ActualsRefresh, set back to 0 by reset, reaches 1
		// once the stations are in.
		MytabActivity first = Robolectric.buildActivity(MytabActivity.class).setup().get();
		Bureau.waitFor(() -> MainActivity.ActualsRefresh == 1);
		((MainActivity) first.getLocalActivityManager().getActivity("now")).stop = true;
		// Stopping the first now tab ends its timers. Restart then clears MainActivity's statics
		// but keeps the cached feeds in shared preferences, so the second MytabActivity starts
		// from the cache.
		Bureau.restart();
		tabs = Robolectric.buildActivity(MytabActivity.class).setup().get();
		tabs.findViewById(R.id.radio_button_actual).performClick();
		ActualActivity actual = (ActualActivity) tabs.getCurrentActivity();
		// The tab builds its pages asynchronously, so the looper runs until the station label
		// exists.
		Bureau.waitFor(() -> actual.findViewById(R.id.view_paotai_text) != null);
		return actual;
	}

	/**
	 * Fails with an exception if the id is not found in the view or is not a TextView.
	 */
	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** The pager's page of the station: the pager adds its pages in no set order. */
	private static View page(ViewPager pager, String station) {
		// Only pages the pager has attached as children are searched.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (text(pager.getChildAt(i), R.id.view_paotai_text).equals(station)) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page of " + station);
	}

	@Test
	public void onePagePerStationWithDotsFollowing() throws Exception {
		ActualActivity a = actualTab();
		ViewPager pager = a.findViewById(R.id.viewPager);
		LinearLayout dots = a.findViewById(R.id.viewgroup);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		View page = page(pager, "Taipa Grande");
		assertEquals("Temperature", text(page, R.id.paotai_temper_text));
		assertEquals("10.5", text(page, R.id.paotai_temper_num));
		assertEquals("1020", text(page, R.id.paotai_qiya_num));
		// The first Rainfall value of the report is the current rain; the third (05.0) is the
		// total.
		assertEquals("0.0", text(page, R.id.paotai_rain_num));
		assertEquals("05.0", text(page, R.id.paotai_allrain_num));
		assertEquals("Source: Meteorological and Geophysical Bureau", text(a.getWindow().getDecorView(), R.id.actual_head_text_res));

		// Moving to the third station moves the focused dot to index 2, while dot 0 goes back to
		// the plain indicator.
		pager.setCurrentItem(2);
		MainActivityTest.assertNorthNorthWest(page(pager, "Coloane").findViewById(R.id.paotai_wind_img));
		assertEquals(R.drawable.page_indicator_focused, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.page_indicator, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
	}

	@Test
	public void aSingleStationGetsItsPage() throws Exception {
		for (String lang : new String[] {"e", "p"}) {
			// The greedy pattern runs from the first closing report tag to the last '<' in the
			// string, that of the closing root tag. Only Taipa Grande's report is left:
			// <ActualWeather><WeatherReport>…</WeatherReport></ActualWeather>.
			Bureau.feed(lang + "_actualweather.xml", stations().replaceAll("</WeatherReport>.*<", "</WeatherReport><"));
		}
		ActualActivity a = actualTab();
		ViewPager pager = a.findViewById(R.id.viewPager);
		assertEquals(1, pager.getAdapter().getCount());
		assertEquals("10.5", text(page(pager, "Taipa Grande"), R.id.paotai_temper_num));
	}

	@Test
	public void settingsButtonOpensSettingsButNotWhileLoading() throws Exception {
		ActualActivity a = actualTab();
		Bureau.language("p");
		a.sendBroadcast(new Intent("languageChange"));
		// The language-change broadcast makes the tab reload, and it shows its tips bar while
		// loading.
		Bureau.waitFor(() -> a.findViewById(R.id.actual_Tips_bar).getVisibility() == View.VISIBLE);
		a.findViewById(R.id.actual_setting_img).performClick();
		// A tap during the reload starts no activity.
		assertNull(shadowOf((Activity) tabs).getNextStartedActivity());
		// The pages come back in the new language once MainActivity has the stations again.
		Bureau.waitFor(() -> a.findViewById(R.id.actual_Tips_bar).getVisibility() == View.GONE);
		assertEquals("Fonte: Serviços Meteorológicos e Geofísicos", text(a.getWindow().getDecorView(), R.id.actual_head_text_res));
		ViewPager pager = a.findViewById(R.id.viewPager);
		// The pages are added again only after the reload, so the looper runs until the pager has
		// children.
		Bureau.waitFor(() -> pager.getChildCount() > 0);
		assertEquals("Temperatura", text(page(pager, "Taipa Grande"), R.id.paotai_temper_text));
		a.findViewById(R.id.actual_setting_img).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf((Activity) tabs).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutNetworkAToastInTheStoredLanguage() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, opening the actual tab only shows a toast in the stored
		// language, which is English from the setup.
		shadowOf(cm).setActiveNetworkInfo(null);
		tabs = Robolectric.buildActivity(MytabActivity.class).setup().get();
		tabs.findViewById(R.id.radio_button_actual).performClick();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.noNet_e), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backTwiceExits() throws Exception {
		ActualActivity a = actualTab();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first Back returns without exiting and shows a toast. The second calls
		// System.exit(0), which ExitTrap turns into the status 0.
		assertNull(ExitTrap.exitStatus(() -> a.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
		assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
		assertEquals(Integer.valueOf(0), ExitTrap.exitStatus(() -> a.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
		assertTrue(a.isFinishing());
	}

	@Test
	public void actualTaskYieldsTheStationList() throws Exception {
		ActualTask task = new ActualTask();
		task.execute("http://xml.smg.gov.mo/e_actualweather.xml").get(10, TimeUnit.SECONDS);
		assertEquals(3, task.actuals.size());
		assertEquals("Coloane", task.actuals.get(2).getStationName());
		// Coloane is the third report, with gust 2 followed by its index 2.
		assertEquals("22", task.actuals.get(2).getWindGust());
	}
}
