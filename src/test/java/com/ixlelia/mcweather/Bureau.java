package com.ixlelia.mcweather;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import com.ixlelia.mcweather.AsyncTask.Satellite;
import com.ixlelia.mcweather.model.Monsoon;
import com.ixlelia.mcweather.model.NowWeather;
import com.ixlelia.mcweather.model.Rainstorm;
import com.ixlelia.mcweather.model.Stormsurge;
import com.ixlelia.mcweather.model.Thunderstorm;
import com.ixlelia.mcweather.model.Typhoon;

import mo.gov.smg.StandInServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Test helper: the weather bureau's stand-in server on a data folder that each test writes, and
 * the feeds in the form the app's handlers read.
 */
public class Bureau {

	private static File data;
	private static StandInServer server;
	/** The phone's storage: one folder for the whole run, as the app keeps its paths in statics. */
	private static File storage;

	/**
	 * Starts the server once, as the JVM's proxy, and empties its data folder. Frames then run
	 * only as the clock moves (waitFor), so the app's endless animations can't hold the looper.
	 */
	public static void reset() throws IOException {
		if (server == null) {
			data = Files.createTempDirectory("smg").toFile();
			server = new StandInServer(data, 0).useAsProxy();
			storage = Files.createTempDirectory("sdcard").toFile();
		}
		delete(data);
		data.mkdir();
		ShadowChoreographer.setPaused(true);
		// A phone's storage is there; the host's starts out removed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
		delete(new File(storage, "mo.weather"));
		newProcess();
	}

	private static void delete(File dir) throws IOException {
		if (dir.exists()) {
			try (Stream<java.nio.file.Path> files = Files.walk(dir.toPath())) {
				files.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
			}
		}
	}

	/** As a new process of the app would have them: MainActivity's shared data, no cached feeds. */
	public static void newProcess() {
		restart();
		RuntimeEnvironment.getApplication().getSharedPreferences("savexml", Context.MODE_PRIVATE).edit().clear().commit();
	}

	/** As the app's next process has them, the cached feeds kept: the shared data as it starts. */
	public static void restart() {
		MainActivity.now = new NowWeather();
		MainActivity.today = new ArrayList<>();
		MainActivity.week = new ArrayList<>();
		MainActivity.rain = new Rainstorm();
		MainActivity.monsoon = new Monsoon();
		MainActivity.thunder = new Thunderstorm();
		MainActivity.typhoon = new Typhoon();
		MainActivity.stormsurge = new Stormsurge();
		MainActivity.actuals = new ArrayList<>();
		MainActivity.APP_FIRST_USE = true;
		MainActivity.ActualsRefresh = 0;
		Satellite.satellite.clear();
		Satellite.satelliteil_list.clear();
		Satellite.satellitelight_list.clear();
	}

	/**
	 * As onDestroy does before it ends the process, the activities' timers stop; their last
	 * downloads are let finish, so that the next test's feeds don't answer them.
	 */
	public static void stopTimers(Iterable<MainActivity> started) throws InterruptedException {
		for (MainActivity a : started) {
			a.stop = true;
			a.isNew = false;
		}
		Thread.sleep(1500);
	}

	/** The now tab of the tabs, or nothing when there are none. */
	public static List<MainActivity> nowTab(MytabActivity tabs) {
		return tabs == null ? Collections.<MainActivity>emptyList()
				: Collections.singletonList((MainActivity) tabs.getLocalActivityManager().getActivity("now"));
	}

	/** Writes one file that the server serves, as host/path. */
	public static void put(String hostAndPath, byte[] content) throws IOException {
		File file = new File(data, hostAndPath);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content);
	}

	public static void feed(String name, String xml) throws IOException {
		put("xml.smg.gov.mo/" + name, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8));
	}

	/** The language as Settings saves it, so no first launch picks another. */
	public static void language(String code) {
		RuntimeEnvironment.getApplication().getSharedPreferences("USER_LANGUAGE", Context.MODE_PRIVATE)
				.edit().putString("USER_LANGUAGE", code).putString("languageChange", "1").commit();
	}

	public static String now(String temper, String max, String min, String wet, String speed, String dir, String status) {
		return "<ActualWeatherBrief><Custom><Visibility><Value>10</Value></Visibility><ValidFor>2026-12-17 10:00</ValidFor>"
				+ "<Temperature><Value>" + temper + "</Value></Temperature>"
				+ "<Temperature><Value>" + max + "</Value></Temperature>"
				+ "<Temperature><Value>" + min + "</Value></Temperature>"
				+ "<Humidity><Value>" + wet + "</Value></Humidity>"
				+ "<WindSpeed><Value>" + speed + "</Value></WindSpeed>"
				+ "<WindDirection><Value>" + dir + "</Value></WindDirection>"
				+ "<WeatherStatus>" + status + "</WeatherStatus></Custom></ActualWeatherBrief>";
	}

	/** Today's and tomorrow's forecast: date, text, date, text. */
	public static String forecast(String... dateAndText) {
		StringBuilder xml = new StringBuilder("<Forecast>");
		for (int i = 0; i < dateAndText.length; i += 2) {
			xml.append("<WeatherForecast><ValidFor>").append(dateAndText[i]).append("</ValidFor><WeatherDescription>")
					.append(dateAndText[i + 1]).append("</WeatherDescription></WeatherForecast>");
		}
		return xml.append("</Forecast>").toString();
	}

	/** Seven days from 2026-12-17, day i with status codes[i], max 20+i, min 10+i, humidity 60+i to 80+i. */
	public static String week(String... codes) {
		StringBuilder xml = new StringBuilder("<SevenDaysForecast>");
		String[] c = {"四", "五", "六", "日", "一", "二", "三"};
		String[] e = {"Thu", "Fri", "Sat", "Sun", "Mon", "Tue", "Wed"};
		for (int i = 0; i < codes.length; i++) {
			xml.append("<WeatherForecast><ValidFor>2026-12-").append(17 + i).append("</ValidFor>")
					.append("<c_DayOfWeek>").append(c[i]).append("</c_DayOfWeek><e_DayOfWeek>").append(e[i])
					.append("</e_DayOfWeek><p_DayOfWeek>P").append(e[i]).append("</p_DayOfWeek>")
					.append("<WeatherStatus>").append(codes[i]).append("</WeatherStatus>")
					.append("<Temperature><Value>").append(20 + i).append("</Value></Temperature>")
					.append("<Temperature><Value>").append(10 + i).append("</Value></Temperature>")
					.append("<Humidity><Value>").append(80 + i).append("</Value></Humidity>")
					.append("<Humidity><Value>").append(60 + i).append("</Value></Humidity>")
					.append("<WindSpeed><Value>").append(10 + i).append("</Value></WindSpeed>")
					.append("<WeatherDescription>day ").append(i).append("</WeatherDescription></WeatherForecast>");
		}
		return xml.append("</SevenDaysForecast>").toString();
	}

	/** Air quality: code, value, code, value ... */
	public static String air(String... codeAndValue) {
		StringBuilder xml = new StringBuilder("<AirQuality>");
		for (int i = 0; i < codeAndValue.length; i += 2) {
			xml.append("<Station><StationName>").append(codeAndValue[i]).append("</StationName><StationCode>")
					.append(codeAndValue[i]).append("</StationCode><Value>").append(codeAndValue[i + 1])
					.append("</Value></Station>");
		}
		return xml.append("</AirQuality>").toString();
	}

	public static String uv(int value) {
		return "<ActualUVI><Value>" + value + "</Value></ActualUVI>";
	}

	public static String warning(String status, String inforce, String description, String imageUrl) {
		return "<Warning><Status>" + status + "</Status>"
				+ (inforce == null ? "" : "<Inforce>" + inforce + "</Inforce>")
				+ "<Description>" + description + "</Description>"
				+ (imageUrl == null ? "" : "<ImageUrl>" + imageUrl + "</ImageUrl>") + "</Warning>";
	}

	/** A small PNG of one colour. */
	public static byte[] png(int color) {
		android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Lets the app run for a while: its threads work, and the main looper delivers what they send. */
	public static void runFor(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 50) {
			Thread.sleep(50);
			// idleFor, not idle: with a progress bar spinning, frames keep coming at the same time.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
		}
	}

	/** Runs the main looper until the condition holds: the app's downloads run on threads. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			runFor(50);
		}
	}
}
