/*
 * Tests the home screen widget of ExampleAppWidgetProvider against feeds given through Bureau: the
 * current weather, the week's forecast and three warning feeds per language. Before each test,
 * Bureau is reset, the same weather and week are fed, and the default time zone is moved so the
 * local hour is noon; the teardown puts the old zone back. Each test picks a language, feeds its
 * warnings, places a widget and waits until the widget's views show downloaded values before
 * checking them. Preferences named USER_LANGUAGE carry the widget flag, the warning interval and
 * the last warning time between the tests and the app.
 */
package com.ixlelia.mcweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
	/**
	 * Holds the default zone from before setup changes it, so zone() can restore it and later
	 * tests see the usual clock.
	 */
	private TimeZone zone;

	@Before
	public void feeds() throws Exception {
		Bureau.reset();
		Bureau.feed("c_actual_brief.xml", Bureau.now("18.4", "21", "15", "72", "16", "NE", "23"));
		Bureau.feed("c_7daysforecast.xml", Bureau.week("01", "02"));
		// The phone is where it is midday now: warnings are told between 08:00 and 22:00.
		zone = TimeZone.getDefault();
		int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// For example, at 03:xx UTC this sets "GMT+9", making local time 12:xx; at 20:xx UTC it
		// sets "GMT-8". The offsets range from -11 to +12, all valid GMT zones.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - hour)));
	}

	@After
	public void zone() {
		TimeZone.setDefault(zone);
	}

	/**
	 * Each flag goes as given to Bureau.warning for one warning kind. Only the typhoon warning
	 * carries a signal code, "8SW", which the widget shows as typhoon_t8sw.
	 */
	private static void warnings(String lang, String typhoon, String thunder, String rain) throws Exception {
		Bureau.feed(lang + "_typhoon.xml", Bureau.warning(typhoon, "8SW", "Signal 8 SW", null));
		Bureau.feed(lang + "_thunderstorm.xml", Bureau.warning(thunder, null, "Thunder", null));
		Bureau.feed(lang + "_rainstorm.xml", Bureau.warning(rain, null, "Rain", null));
	}

	private static String text(View w, int id) {
		return ((TextView) w.findViewById(id)).getText().toString();
	}

	private static int image(View w, int id) {
		Drawable d = ((ImageView) w.findViewById(id)).getDrawable();
		// A result of 0 means no picture, so a wait for a nonzero value holds only once the view
		// has been given an image.
		return d == null ? 0 : shadowOf(d).getCreatedFromResId();
	}

	@Test
	public void updateFillsTheWidget() throws Exception {
		Bureau.language("e");
		warnings("e", "1", "1", "1");
		// Placing the widget starts its update. Nothing else in this test asks for one before the
		// wait.
		int id = widgets.createWidget(ExampleAppWidgetProvider.class, R.layout.widget);
		// Each part comes from its own download.
		Bureau.waitFor(() -> text(widgets.getViewFor(id), R.id.widget_today_temper).length() > 0
				&& IntStream.of(R.id.widget_weather_bg, R.id.widget_typhoon, R.id.widget_thunder, R.id.widget_rain)
						.allMatch(part -> image(widgets.getViewFor(id), part) != 0));
		View w = widgets.getViewFor(id);
		assertEquals("18.4℃", text(w, R.id.widget_now_temper));
		assertEquals("72%", text(w, R.id.widget_now_wet));
		assertEquals("16Km/h", text(w, R.id.widget_wind_speed));
		assertEquals("10/20℃", text(w, R.id.widget_today_temper));
		// Only the shape is checked, four two-digit pairs, because the time shown depends on when
		// the test runs.
		assertTrue(text(w, R.id.widget_update_times).matches("Updated \\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertEquals("Weather condition 23", text(w, R.id.widget_discription));
		assertEquals(R.drawable.now_23, image(w, R.id.widget_weather_bg));
		assertEquals(R.drawable.e_imgweatherlogo, image(w, R.id.widget_logo));
		assertEquals(R.drawable.typhoon_t8sw, image(w, R.id.widget_typhoon));
		assertEquals(R.drawable.imgthunderstorm, image(w, R.id.widget_thunder));
		assertEquals(R.drawable.imgrainstorm, image(w, R.id.widget_rain));
	}

	@Test
	public void widgetUpdateRefreshesOnlyAPlacedWidget() throws Exception {
		Bureau.language("p");
		warnings("p", "0", "0", "0");
		int id = widgets.createWidget(ExampleAppWidgetProvider.class, R.layout.widget);
		Bureau.waitFor(() -> text(widgets.getViewFor(id), R.id.widget_now_temper).equals("18.4℃"));
		Bureau.feed("c_actual_brief.xml", Bureau.now("25", "26", "20", "90", "5", "S", "01"));
		// The app's own update action. With the widget still placed, its current temperature moves
		// to the new feed's 25.
		app.sendBroadcast(new Intent("com.ixlelia.mcweather.WidgetUpdate"));
		Bureau.waitFor(() -> text(widgets.getViewFor(id), R.id.widget_now_temper).equals("25℃"));
		assertEquals(R.drawable.p_imgweatherlogo, image(widgets.getViewFor(id), R.id.widget_logo));
		assertTrue(text(widgets.getViewFor(id), R.id.widget_update_times).startsWith("Actualizado "));

		// Once the widget is taken away, an update pushes nothing. The host keeps one receiver for
		// every broadcast: the last update's downloads arrive before it is told of the removal.
		Bureau.runFor(1000);
		// Tells the provider that this widget id was removed, as the host would.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
				.setClass(app, ExampleAppWidgetProvider.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		Bureau.feed("c_actual_brief.xml", Bureau.now("9", "10", "8", "50", "5", "N", "01"));
		app.sendBroadcast(new Intent("com.ixlelia.mcweather.WidgetUpdate"));
		Bureau.runFor(1500);
		// The default here is true, so reading false shows the app wrote the flag when the widget
		// was removed.
		assertFalse(app.getSharedPreferences("USER_LANGUAGE", Context.MODE_PRIVATE).getBoolean("Widget", true));
		// The view still shows the value from before the removal, so the later update with 9
		// reached no widget.
		assertEquals("25℃", text(widgets.getViewFor(id), R.id.widget_now_temper));
	}

	@Test
	public void tapOpensTheApp() throws Exception {
		Bureau.language("c");
		warnings("c", "0", "0", "0");
		int id = widgets.createWidget(ExampleAppWidgetProvider.class, R.layout.widget);
		Bureau.waitFor(() -> text(widgets.getViewFor(id), R.id.widget_now_temper).length() > 0);
		// The click on the widget's root view fires what the widget set on it. The start is then
		// awaited because it need not happen at once.
		widgets.getViewFor(id).findViewById(R.id.widget).performClick();
		Bureau.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(MytabActivity.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void warningNotificationOnceTheIntervalHasPassed() throws Exception {
		Bureau.language("e");
		warnings("e", "1", "0", "0");
		SharedPreferences sp = app.getSharedPreferences("USER_LANGUAGE", Context.MODE_PRIVATE);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		long hour = 3600 * 1000L;
		// Every 2 hours; the last warning was told an hour ago.
		long told = System.currentTimeMillis() - hour - 60_000;
		// With an interval of 2 hours and the last warning 61 minutes ago, 61 is less than 120, so
		// this update must not notify.
		sp.edit().putInt("Times", 2).putLong("TLastTime", told).commit();
		int id = widgets.createWidget(ExampleAppWidgetProvider.class, R.layout.widget);
		Bureau.waitFor(() -> image(widgets.getViewFor(id), R.id.widget_typhoon) != 0);
		Bureau.runFor(500);
		// No notification with this id is posted, and TLastTime keeps the value the test wrote.
		assertNull(shadowOf(nm).getNotification(20140212));
		assertEquals(told, sp.getLong("TLastTime", 0));

		// The last warning is now 2 h 1 min ago, past the 2-hour interval, so the next update must
		// notify.
		sp.edit().putLong("TLastTime", System.currentTimeMillis() - 2 * hour - 60_000).commit();
		// A second widget is placed only to start another update.
		widgets.createWidget(ExampleAppWidgetProvider.class, R.layout.widget);
		Bureau.waitFor(() -> shadowOf(nm).getNotification(20140212) != null);
		Notification n = shadowOf(nm).getNotification(20140212);
		assertEquals("Signal 8 SW", n.tickerText.toString());
		assertEquals("Typhoon", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// TLastTime was rewritten when the notification was posted, so it now lies within the last
		// hour.
		assertTrue(System.currentTimeMillis() - sp.getLong("TLastTime", 0) < hour);
	}
}
