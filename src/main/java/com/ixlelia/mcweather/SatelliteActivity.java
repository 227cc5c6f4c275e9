/*
 * Drives a screen that shows sunrise and sunset times computed from the day of the year, the
 * current weather taken from MainActivity, and three image series (wx, il, vl) that each cycle
 * through three frames. On creation it either deletes the cached images and fetches nine new ones
 * on background threads, or decodes the newest three cached files of each series from external
 * storage. The background threads here reach the views only by posting numbered messages to
 * myHandler, which stores each arriving bitmap in a static field and counts it in total. A
 * one-second poll (message 10) waits for total to reach 9 and then starts the frame loop of
 * messages 0, 1 and 2, whose time labels come from the digit run in each image name.
 */
package com.ixlelia.mcweather;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlelia.mcweather.AsyncTask.Satellite;
import com.ixlelia.mcweather.AsyncTask.SatelliteImg;
import com.ixlelia.mcweather.Util.httputil;
import com.ixlelia.mcweather.Util.loadSatelliteImg;
import com.ixlelia.mcweather.model.NowWeather;
import com.ixlelia.mcweather.model.Week;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SatelliteActivity extends Activity {

	/**
	 * Broadcast actions registered in onCreate and handled by brocast: this one re-applies the
	 * weather and the language, and the next one only re-applies the weather.
	 */
	private static final String changeLanguage = "languageChange";
	private static final String refreshBrocast = "isRefresh";
	/**
	 * Frames 1 to 3 of the wx series, filled either by handler cases 11 to 13 or by getWXPicEarly
	 * and shown by handler cases 0 to 2. They are public static, so they outlive any one activity
	 * instance; the next two lines do the same for the il and vl series.
	 */
	public static Bitmap bitmap1 = null, bitmap2 = null, bitmap3 = null;
	public static Bitmap bitmaphwx1 = null, bitmaphwx2 = null, bitmaphwx3 = null;
	public static Bitmap bitmapkjg1 = null, bitmapkjg2 = null, bitmapkjg3 = null;
	private ImageView hongwaixian;
	private TextView hongwaixianText;
	private ImageView kejianguang;
	private TextView kejianguangText;
	private ImageView qiya;
	private TextView qiyaText;
	private TextView upTime;
	private TextView offTime;
	private ImageView weather_img;
	private TextView weatherText;
	private TextView nowTemper;
	private TextView todayTemper;
	private TextView nowWet;
	private TextView resText;
	/**
	 * Cache directories, one per series; downloaded images are saved here under their list names,
	 * and the get*PicEarly methods read them back.
	 */
	private static String filedir = Environment.getExternalStorageDirectory()
			+ "/mo.weather/wx/";
	private static String filedir_vl = Environment.getExternalStorageDirectory()
			+ "/mo.weather/vl/";
	private static String filedir_il = Environment.getExternalStorageDirectory()
			+ "/mo.weather/il/";
	private static String qiyaUrl = "http://www.smg.gov.mo/www/dm/wxChart/images/";
	private static String hwxUrl = "http://www.smg.gov.mo/www/dm/satellite/gms5/il/";
	private static String kjgUrl = "http://www.smg.gov.mo/www/dm/satellite/gms5/vl/";
	private SatelliteChange change;
	private Week week;
	private List<Week> weeks;

	/**
	 * Fixed addresses the nine loader threads fetch from, suffixes 1 to 3 giving frames 1 to 3 of
	 * each series.
	 */
	private static String qiyaUrl1 = "http://www.smg.gov.mo/smg/images/weatherChart/wx02.png";
	private static String qiyaUrl2 = "http://www.smg.gov.mo/smg/images/weatherChart/wx06.png";
	private static String qiyaUrl3 = "http://www.smg.gov.mo/smg/images/weatherChart/wx10.png";
	private static String hwxUrl1 = "http://www.smg.gov.mo/smg/images/satellite/MTSAT01.jpeg";
	private static String hwxUrl2 = "http://www.smg.gov.mo/smg/images/satellite/MTSAT05.jpeg";
	private static String hwxUrl3 = "http://www.smg.gov.mo/smg/images/satellite/MTSAT10.jpeg";
	private static String kjgUrl1 = "http://www.smg.gov.mo/smg/images/satellite/MTSATv01.jpeg";
	private static String kjgUrl2 = "http://www.smg.gov.mo/smg/images/satellite/MTSATv05.jpeg";
	private static String kjgUrl3 = "http://www.smg.gov.mo/smg/images/satellite/MTSATv10.jpeg";

	private TextView qiya_time;
	private TextView kejianguang_time;
	private TextView hongwaixian_time;
	/**
	 * Time parts parsed from the image names: no suffix, 1 and 2 are frames 1, 2 and 3. The wx
	 * fields have no minutes, so the handler shows ":00" for them.
	 */
	private static String year_wx, month_wx, day_wx, hour_wx;
	private static String year_wx1, month_wx1, day_wx1, hour_wx1;
	private static String year_wx2, month_wx2, day_wx2, hour_wx2;
	private static String year_il, month_il, day_il, hour_il, min_il;
	private static String year_il1, month_il1, day_il1, hour_il1, min_il1;
	private static String year_il2, month_il2, day_il2, hour_il2, min_il2;
	private static String year_vl, month_vl, day_vl, hour_vl, min_vl;
	private static String year_vl1, month_vl1, day_vl1, hour_vl1, min_vl1;
	private static String year_vl2, month_vl2, day_vl2, hour_vl2, min_vl2;
	/**
	 * Replaced in onCreate with the current day of the year before dayUpoFF reads it.
	 */
	private int days = 365;
	double pi = 3.141592654;

	/**
	 * Delay in milliseconds between frames, so each frame stays on screen about one second and a
	 * full cycle takes about three.
	 */
	private long time = 1 * 1000;
	/**
	 * Cleared by onDestroy and by the exiting back press; while it is false, setImgFirst,
	 * setImgSecond and setImgThird start no thread, so the frame loop ends after the message
	 * already queued.
	 */
	private boolean threadStop = true;
	httputil http = new httputil();
	protected long picTime = 1 * 1000;
	private ProgressBar proBar;
	/**
	 * Gates the three click listeners; it becomes true only when the poll sees all nine images
	 * counted.
	 */
	public boolean isLoaded = false;
	protected long loadtime = 100;
	/**
	 * While true, IsTotal posts nothing, which pauses the completion poll; newLoad's message 6
	 * clears it again.
	 */
	private boolean isStop = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.satellite);
		// Must run before dayUpoFF, which uses days for the sunrise formula.
		days = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		// The handler is created before any method below starts a thread that posts to it.
		handler = new myHandler();
		IntentFilter filter = new IntentFilter();
		filter.addAction(changeLanguage);
		filter.addAction(refreshBrocast);
		registerReceiver(new brocast(), filter);
		// Views are looked up first because setLanguage, dayUpoFF and setWeather write into them.
		findId();
		setLanguage();
		dayUpoFF();
		if (MainActivity.APP_FIRST_USE) {
			setWeather();
		}
		// With a network and the first-use flag set, the cached images are deleted and all nine
		// are fetched again; otherwise the cache is decoded. Either way nothing loads unless
		// external storage is mounted.
		if (isNetExist() && MainActivity.APP_FIRST_USE) {
			if (SDisExits()) {
				Satellite.DeleteWXPic();
				Satellite.DeleteILPic();
				Satellite.DeleteVLPic();
				// total counts images received in this load; resetting it before loading keeps an
				// earlier count from satisfying the poll.
				total = 0;
				loadImgFromNet();
				IsTotal();
			}
		} else {
			if (SDisExits()) {
				loadEarlyPic();
				// loadEarlyPic has already added to total, so resetting it here means the poll
				// never reaches 9 from the cache alone and isLoaded stays false.
				total = 0;
				IsTotal();
			}
		}
		qiya.setOnClickListener(new qiyaListener());
		hongwaixian.setOnClickListener(new hongwaixianListener());
		kejianguang.setOnClickListener(new kejianguangListener());
	}

	/**
	 * Binds every view field; each later method assumes these are non-null.
	 */
	private void findId() {
		hongwaixian = (ImageView) findViewById(R.id.hongwaixian_img);
		hongwaixianText = (TextView) findViewById(R.id.hongwaixian_text);
		kejianguang = (ImageView) findViewById(R.id.kejianguang_img);
		kejianguangText = (TextView) findViewById(R.id.kejianguang_text);
		qiya = (ImageView) findViewById(R.id.qiya_img);
		qiyaText = (TextView) findViewById(R.id.qiya_text);
		upTime = (TextView) findViewById(R.id.day_up_time);
		offTime = (TextView) findViewById(R.id.day_off_time);

		weather_img = (ImageView) findViewById(R.id.satellite_weather_img);
		weatherText = (TextView) findViewById(R.id.satellite_weather_text);
		nowTemper = (TextView) findViewById(R.id.satellite_weather_now_temper);
		todayTemper = (TextView) findViewById(R.id.satellite_weather_temper);
		nowWet = (TextView) findViewById(R.id.satellite_weather_wet);
		qiya_time = (TextView) findViewById(R.id.qiya_time_text);
		kejianguang_time = (TextView) findViewById(R.id.kejianguang_time_text);
		hongwaixian_time = (TextView) findViewById(R.id.hongwaixian_time_text);
		proBar = (ProgressBar) findViewById(R.id.satellite_proBar);
		resText = (TextView) findViewById(R.id.sate_head_text_res);
	}

	/**
	 * Sets the three labels and the header for the stored language code; a missing value counts as
	 * "c", while an unknown code leaves the texts unchanged.
	 */
	public void setLanguage() {
		SharedPreferences sp = getSharedPreferences(language, MODE_PRIVATE);
		int mycolor = Color.rgb(21, 60, 158);
		qiyaText.setBackgroundColor(mycolor);
		// Only this check defaults to "c"; the later checks default to "", so a missing preference
		// matches none of them.
		if (sp.getString(language, "c").equals("c")) {
			resText.setText(R.string.head_res_c);
			qiyaText.setText(R.string.wx_c);
			qiyaText.setTextSize(19);
			hongwaixianText.setText(R.string.il_c);
			kejianguangText.setText(R.string.vl_c);

		} else if (sp.getString(language, "").equals("e")) {
			resText.setText(R.string.head_res_e);
			qiyaText.setText(R.string.wx_e);
			qiyaText.setTextSize(16);
			hongwaixianText.setText(R.string.il_e);
			kejianguangText.setText(R.string.vl_e);
		} else if (sp.getString(language, "").equals("p")) {
			resText.setText(R.string.head_res_p);
			qiyaText.setText(R.string.wx_p);
			qiyaText.setTextSize(16);
			hongwaixianText.setText(R.string.il_p);
			kejianguangText.setText(R.string.vl_p);
		}
	}

	// Sunrise and sunset times for Macau
	private void dayUpoFF() {
		// 澳门
		double l = 113.544;
		double r = 22.202;
		// Sunrise in decimal hours from the longitude l, latitude r and day of year. For days =
		// 172 the cosine term gives about 25.69, acos(-tan(25.69°) × tan(22.202°)) is about 101.32
		// degrees, and (300 − 113.544 − 101.32) × 24 / 361 is about 5.66 hours.
		double sunrise = (300 - l - Math.acos(-Math.tan(-25.7 * Math.cos(2 * pi
				* (days + 9) / 365.0)
				* pi / 180.0) * Math.tan(pi * r / 180.0)) * 180.0 / pi)
				* 24.0 / 361.0;
		// Truncation, not rounding: 5.66 hours gives hour 5 and minute (0.66 × 60) = 39.
		int upHour = (int) sunrise;
		int upMinute = (int) ((sunrise - upHour) * 60.0);
		// Sunset mirrors sunrise around the value computed from the longitude: for the 5.66 above,
		// (1 + 6.456 / 180) × 24 − 5.66 is about 19.20, shown as 19:12.
		double sunset = (1 + (120 - l) / 180.0) * 24.0 - sunrise;
		int offHour = (int) sunset;
		int offMinute = (int) ((sunset - offHour) * 60.0);
		String upMin = "";
		String offMin = "";
		// Minutes 0 to 9 get a leading zero.
		if (upMinute >= 0 && upMinute < 10) {
			upMin = "0" + String.valueOf(upMinute);
		} else {
			upMin = String.valueOf(upMinute);
		}
		if (offMinute >= 0 && offMinute < 10) {
			offMin = "0" + String.valueOf(offMinute);
		} else {
			offMin = String.valueOf(offMinute);
		}
		// The hours stay on a 24-hour count, so sunset shows as, for example, "19:12 PM"; AM and
		// PM are fixed text.
		upTime.setText(upHour + ":" + upMin + " AM");
		offTime.setText(offHour + ":" + offMin + " PM");
		// Because onCreate calls this after setLanguage, the size 18 here is what the wx label
		// first shows for "c"; a later setLanguage call changes it to 19.
		int mycolor = Color.rgb(21, 60, 158);
		qiyaText.setBackgroundColor(mycolor);
		SharedPreferences sp = getSharedPreferences(language, MODE_PRIVATE);
		if (sp.getString(language, "").equals("c")) {
			resText.setText(R.string.head_res_c);
			qiyaText.setTextSize(18);
		} else if (sp.getString(language, "").equals("e")) {
			resText.setText(R.string.head_res_e);
			qiyaText.setTextSize(16);
		} else if (sp.getString(language, "").equals("e")) {
			resText.setText(R.string.head_res_p);
			qiyaText.setTextSize(16);
		}

	}

	/**
	 * Fills the current temperature, humidity and today's range from the first entry of
	 * MainActivity.week; SatelliteChange then sets the weather icon and text.
	 */
	private void setWeather() {
		weeks = MainActivity.week;
		now = MainActivity.now;
		// An empty list schedules message 7 through download, which calls this method again, so it
		// retries every five seconds until the list has entries.
		if (weeks.size() > 0) {
			week = weeks.get(0);
			nowTemper.setText(now.getTemper() + "℃");
			nowWet.setText(now.getWet() + "%");
			todayTemper.setText(week.getMinTemper() + "℃/"
					+ week.getMaxTemper() + "℃");
			change = new SatelliteChange(SatelliteActivity.this, weatherText,
					weather_img);
			change.updateNow();
			change.showWeatherText();
		} else {
			download();
		}
	}

	/**
	 * Posts message 7 after a five-second sleep; the handler turns it into another setWeather
	 * call.
	 */
	private void download() {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(5 * 1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				Message msg = handler.obtainMessage();
				msg.what = 7;
				handler.sendMessage(msg);

			}
		});
		t.start();
	}

	/**
	 * Reports whether a name is already cached, which picks the branch taken for each frame in
	 * loadImgFromNet.
	 */
	private SatelliteImg img;

	/**
	 * Starts nine loader threads, one per frame of each series, and parses the time labels from
	 * the list names at once, so the labels are ready before the bitmaps arrive. Each loader
	 * reports through handler codes 11 to 13, 21 to 23 and 31 to 33.
	 */
	private void loadImgFromNet() {
		img = new SatelliteImg();
		isLoaded = false;
		// These lists come from Satellite; the image names at the fixed indices below are also the
		// cache file names.
		satellite = Satellite.satellite;
		satelliteil_list = Satellite.satelliteil_list;
		satellitelight_list = Satellite.satellitelight_list;

		proBar.setVisibility(View.VISIBLE);
		Pattern pa = Pattern.compile("[0-9]+");
		// The fixed indices below need satellite to hold at least 12 entries and the other two
		// lists at least 11.
		if (satellite.size() > 11 && satelliteil_list.size() > 10
				&& satellitelight_list.size() > 10) {
			// Start time for the 20-minute limit that handler case 10 checks before restarting the
			// load.
			loadTotalTimes = System.currentTimeMillis();
			if (!img.WxIsExits(satellite.get(9))) {
				loadQiyaDrawable(qiyaUrl, satellite.get(9));
				// The matcher walks every digit run in the name and each run is sliced, so every
				// run must hold at least 10 digits (12 for il and vl) or substring throws; the
				// last run's values are the ones kept. For "123456789012" this gives year 1234,
				// month 56, day 78 and hour 90.
				Matcher mc = pa.matcher(satellite.get(9));
				while (mc.find()) {
					Log.i("URL --> \u6c23\u58d3\u96f2\u5716 time 1", "mc.find: " + mc.group(0));
					year_wx = mc.group(0).substring(0, 4);
					month_wx = mc.group(0).substring(4, 6);
					day_wx = mc.group(0).substring(6, 8);
					hour_wx = mc.group(0).substring(8, 10);
				}
			} else {
				loadQiyaDrawable(qiyaUrl1, satellite.get(9));
				Matcher mc = pa.matcher(satellite.get(9));
				while (mc.find()) {
					Log.i("SD --> \u6c23\u58d3\u96f2\u5716 time 1", "mc.find: " + mc.group(0));
					year_wx = mc.group(0).substring(0, 4);
					month_wx = mc.group(0).substring(4, 6);
					day_wx = mc.group(0).substring(6, 8);
					hour_wx = mc.group(0).substring(8, 10);
				}
				// A name found in the cache is counted here as well as when its loader's message
				// arrives.
				total++;

			}
			if (!img.WxIsExits(satellite.get(10))) {
				loadQiyaDrawable1(qiyaUrl, satellite.get(10));

				Matcher mc = pa.matcher(satellite.get(10));
				while (mc.find()) {
					Log.i("URL --> \u6c23\u58d3\u96f2\u5716 time 2", "mc.find: " + mc.group(0));
					year_wx1 = mc.group(0).substring(0, 4);
					month_wx1 = mc.group(0).substring(4, 6);
					day_wx1 = mc.group(0).substring(6, 8);
					hour_wx1 = mc.group(0).substring(8, 10);
				}
			} else {
				loadQiyaDrawable1(qiyaUrl, satellite.get(10));
				Matcher mc = pa.matcher(satellite.get(10));
				while (mc.find()) {
					Log.i("SD --> \u6c23\u58d3\u96f2\u5716 time 2", "mc.find: " + mc.group(0));
					year_wx1 = mc.group(0).substring(0, 4);
					month_wx1 = mc.group(0).substring(4, 6);
					day_wx1 = mc.group(0).substring(6, 8);
					hour_wx1 = mc.group(0).substring(8, 10);
				}
				total++;
			}
			if (!img.WxIsExits(satellite.get(11))) {
				loadQiyaDrawable2(qiyaUrl, satellite.get(11));

				Matcher mc = pa.matcher(satellite.get(11));
				while (mc.find()) {
					Log.i("URL --> \u6c23\u58d3\u96f2\u5716 time 3", "mc.find: " + mc.group(0));
					year_wx2 = mc.group(0).substring(0, 4);
					month_wx2 = mc.group(0).substring(4, 6);
					day_wx2 = mc.group(0).substring(6, 8);
					hour_wx2 = mc.group(0).substring(8, 10);
				}
			} else {
				loadQiyaDrawable2(qiyaUrl, satellite.get(11));
				Matcher mc = pa.matcher(satellite.get(11));
				while (mc.find()) {
					Log.i("SD --> \u6c23\u58d3\u96f2\u5716 time 3", "mc.find: " + mc.group(0));
					year_wx2 = mc.group(0).substring(0, 4);
					month_wx2 = mc.group(0).substring(4, 6);
					day_wx2 = mc.group(0).substring(6, 8);
					hour_wx2 = mc.group(0).substring(8, 10);
				}
				total++;
			}

			// The il and vl names also carry minutes, taken from digits 10 to 11: "123456789012"
			// gives min_il "12".
			if (!img.IlIsExits(satelliteil_list.get(8))) {
				loadILDrawable(hwxUrl, satelliteil_list.get(8));

				Matcher mc = pa.matcher(satelliteil_list.get(8));
				while (mc.find()) {
					Log.i("\u7ea2\u5916\u7ebf0", "mc.find: " + mc.group(0));
					year_il = mc.group(0).substring(0, 4);
					month_il = mc.group(0).substring(4, 6);
					day_il = mc.group(0).substring(6, 8);
					hour_il = mc.group(0).substring(8, 10);
					min_il = mc.group(0).substring(10, 12);
				}
			} else {
				loadILDrawable(hwxUrl, satelliteil_list.get(8));
				Matcher mc = pa.matcher(satelliteil_list.get(8));
				while (mc.find()) {
					Log.i("\u7ea2\u5916\u7ebf1", "mc.find: " + mc.group(0));
					year_il = mc.group(0).substring(0, 4);
					month_il = mc.group(0).substring(4, 6);
					day_il = mc.group(0).substring(6, 8);
					hour_il = mc.group(0).substring(8, 10);
					min_il = mc.group(0).substring(10, 12);
				}
				total++;
			}
			if (!img.IlIsExits(satelliteil_list.get(9))) {
				loadILDrawable1(hwxUrl, satelliteil_list.get(9));

				Matcher mc = pa.matcher(satelliteil_list.get(9));
				while (mc.find()) {
					year_il1 = mc.group(0).substring(0, 4);
					month_il1 = mc.group(0).substring(4, 6);
					day_il1 = mc.group(0).substring(6, 8);
					hour_il1 = mc.group(0).substring(8, 10);
					min_il1 = mc.group(0).substring(10, 12);
				}
			} else {
				loadILDrawable1(hwxUrl, satelliteil_list.get(9));
				Matcher mc = pa.matcher(satelliteil_list.get(9));
				while (mc.find()) {
					year_il1 = mc.group(0).substring(0, 4);
					month_il1 = mc.group(0).substring(4, 6);
					day_il1 = mc.group(0).substring(6, 8);
					hour_il1 = mc.group(0).substring(8, 10);
					min_il1 = mc.group(0).substring(10, 12);
				}
				total++;

			}
			if (!img.IlIsExits(satelliteil_list.get(10))) {
				loadILDrawable2(hwxUrl, satelliteil_list.get(10));

				Matcher mc = pa.matcher(satelliteil_list.get(10));
				while (mc.find()) {
					year_il2 = mc.group(0).substring(0, 4);
					month_il2 = mc.group(0).substring(4, 6);
					day_il2 = mc.group(0).substring(6, 8);
					hour_il2 = mc.group(0).substring(8, 10);
					min_il2 = mc.group(0).substring(10, 12);
				}
			} else {
				loadILDrawable2(hwxUrl, satelliteil_list.get(10));
				Matcher mc = pa.matcher(satelliteil_list.get(10));
				while (mc.find()) {
					year_il2 = mc.group(0).substring(0, 4);
					month_il2 = mc.group(0).substring(4, 6);
					day_il2 = mc.group(0).substring(6, 8);
					hour_il2 = mc.group(0).substring(8, 10);
					min_il2 = mc.group(0).substring(10, 12);
				}
				total++;
			}
			if (!img.VlIsExits(satellitelight_list.get(8))) {
				loadVLDrawable(kjgUrl, satellitelight_list.get(8));

				Matcher mc = pa.matcher(satellitelight_list.get(8));
				while (mc.find()) {
					year_vl = mc.group(0).substring(0, 4);
					month_vl = mc.group(0).substring(4, 6);
					day_vl = mc.group(0).substring(6, 8);
					hour_vl = mc.group(0).substring(8, 10);
					min_vl = mc.group(0).substring(10, 12);
				}
			} else {
				loadVLDrawable(kjgUrl, satellitelight_list.get(8));
				Matcher mc = pa.matcher(satellitelight_list.get(8));
				while (mc.find()) {
					year_vl = mc.group(0).substring(0, 4);
					month_vl = mc.group(0).substring(4, 6);
					day_vl = mc.group(0).substring(6, 8);
					hour_vl = mc.group(0).substring(8, 10);
					min_vl = mc.group(0).substring(10, 12);
				}
				total++;
			}
			if (!img.VlIsExits(satellitelight_list.get(9))) {
				loadVLDrawable1(kjgUrl, satellitelight_list.get(9));

				Matcher mc = pa.matcher(satellitelight_list.get(9));
				while (mc.find()) {
					year_vl1 = mc.group(0).substring(0, 4);
					month_vl1 = mc.group(0).substring(4, 6);
					day_vl1 = mc.group(0).substring(6, 8);
					hour_vl1 = mc.group(0).substring(8, 10);
					min_vl1 = mc.group(0).substring(10, 12);
				}
			} else {
				loadVLDrawable1(kjgUrl, satellitelight_list.get(9));
				Matcher mc = pa.matcher(satellitelight_list.get(9));
				while (mc.find()) {
					year_vl1 = mc.group(0).substring(0, 4);
					month_vl1 = mc.group(0).substring(4, 6);
					day_vl1 = mc.group(0).substring(6, 8);
					hour_vl1 = mc.group(0).substring(8, 10);
					min_vl1 = mc.group(0).substring(10, 12);
				}
				total++;

			}
			if (!img.VlIsExits(satellitelight_list.get(10))) {
				loadVLDrawable2(kjgUrl, satellitelight_list.get(10));
				Matcher mc = pa.matcher(satellitelight_list.get(10));
				while (mc.find()) {
					year_vl2 = mc.group(0).substring(0, 4);
					month_vl2 = mc.group(0).substring(4, 6);
					day_vl2 = mc.group(0).substring(6, 8);
					hour_vl2 = mc.group(0).substring(8, 10);
					min_vl2 = mc.group(0).substring(10, 12);
				}
			} else {
				loadVLDrawable2(kjgUrl, satellitelight_list.get(10));
				Matcher mc = pa.matcher(satellitelight_list.get(10));
				while (mc.find()) {
					year_vl2 = mc.group(0).substring(0, 4);
					month_vl2 = mc.group(0).substring(4, 6);
					day_vl2 = mc.group(0).substring(6, 8);
					hour_vl2 = mc.group(0).substring(8, 10);
					min_vl2 = mc.group(0).substring(10, 12);
				}
				total++;
			}
		} else {
			// Without full image lists yet, polling is paused and newLoad tries again after 10
			// seconds.
			isStop = true;
			newLoad();
		}
	}

	/**
	 * Posts message 6 after ten seconds; the handler clears isStop, calls loadImgFromNet again and
	 * restarts the poll.
	 */
	private void newLoad() {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(10 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = handler.obtainMessage();
				msg.what = 6;
				handler.sendMessage(msg);
			}
		});
		t.start();
	}

	/**
	 * Number of images counted for the current load. It is static, so it is shared by every
	 * instance, and it is read and written only on the main thread, except in the get*PicEarly
	 * methods, which run wherever they are called.
	 */
	private static int total = 0;

	/**
	 * One poll step: after one second, message 10 asks the handler to check total, and the handler
	 * calls this again until the count reaches 9 or the time limit passes.
	 */
	private void IsTotal() {
		if (!isStop) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(1 * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Message msg = handler.obtainMessage();
					msg.what = 10;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * Schedules frame 1 after time milliseconds. Together with setImgSecond and setImgThird it
	 * forms the loop 0 → 1 → 2 → 0, each step starting the next from the handler.
	 */
	private void setImgFirst() {
		if (threadStop) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(time);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Message msg = handler.obtainMessage();
					msg.what = 0;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * Schedules frame 2 with message 1; same gate and delay as setImgFirst.
	 */
	private void setImgSecond() {
		if (threadStop) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(time);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Message msg = handler.obtainMessage();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * Schedules frame 3 with message 2, whose handler case returns to setImgFirst.
	 */
	private void setImgThird() {
		if (threadStop) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(time);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Message msg = handler.obtainMessage();
					msg.what = 2;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	private myHandler handler;

	/**
	 * Runs on the thread that created it in onCreate, the main thread, so every view update and
	 * every change to total and the bitmap fields happens in one place.
	 */
	class myHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Frame 1 of all three series at once, with their time labels; any label part not yet
			// parsed prints as "null".
			case 0:
				kejianguang.setImageBitmap(bitmapkjg1);
				hongwaixian.setImageBitmap(bitmaphwx1);
				qiya.setImageBitmap(bitmap1);

				hongwaixian_time.setText(year_il + "/" + month_il + "/" + day_il
						+ " " + hour_il + ":" + min_il);
				kejianguang_time.setText(year_vl + "/" + month_vl + "/" + day_vl
						+ " " + hour_vl + ":" + min_vl);
				qiya_time.setText(year_wx + "/" + month_wx + "/" + day_wx + " "
						+ hour_wx + ":00");
				setImgSecond();
				break;
			case 1:
				kejianguang.setImageBitmap(bitmapkjg2);
				hongwaixian.setImageBitmap(bitmaphwx2);
				qiya.setImageBitmap(bitmap2);

				hongwaixian_time.setText(year_il1 + "/" + month_il1 + "/"
						+ day_il1 + " " + hour_il1 + ":" + min_il1);
				kejianguang_time.setText(year_vl1 + "/" + month_vl1 + "/"
						+ day_vl1 + " " + hour_vl1 + ":" + min_vl1);
				qiya_time.setText(year_wx1 + "/" + month_wx1 + "/" + day_wx1
						+ " " + hour_wx1 + ":00");
				setImgThird();
				break;
			case 2:
				kejianguang.setImageBitmap(bitmapkjg3);
				hongwaixian.setImageBitmap(bitmaphwx3);
				qiya.setImageBitmap(bitmap3);

				hongwaixian_time.setText(year_il2 + "/" + month_il2 + "/"
						+ day_il2 + " " + hour_il2 + ":" + min_il2);
				kejianguang_time.setText(year_vl2 + "/" + month_vl2 + "/"
						+ day_vl2 + " " + hour_vl2 + ":" + min_vl2);
				qiya_time.setText(year_wx2 + "/" + month_wx2 + "/" + day_wx2
						+ " " + hour_wx2 + ":00");
				setImgFirst();
				break;
			// Retry after the lists were too short: polling is resumed before the new poll starts.
			case 6:
				isStop = false;
				loadImgFromNet();
				IsTotal();
				break;
			case 7:
				setWeather();
				break;
			case 10:
				// Poll until all nine images are in; reload after 20 minutes
				if (total >= 9) {
					proBar.setVisibility(View.INVISIBLE);
					isLoaded = true;
					setImgFirst();
				} else if (System.currentTimeMillis() - loadTotalTimes > 20 * 60 * 1000) {
					isStop = true;
					IsTotal();
					proBar.setVisibility(View.GONE);
					isStop = false;
					loadImgFromNet();
					IsTotal();
				} else {
					IsTotal();
				}
				break;
			// Codes 11 to 13, 21 to 23 and 31 to 33 each store one frame of one series and count
			// it toward the nine the poll waits for.
			case 11:
				bitmap1 = (Bitmap) msg.obj;
				total += 1;
				break;
			case 12:
				bitmap2 = (Bitmap) msg.obj;
				total += 1;
				break;
			case 13:
				bitmap3 = (Bitmap) msg.obj;
				total += 1;
				break;

			case 21:
				bitmaphwx1 = (Bitmap) msg.obj;
				total += 1;
				break;
			case 22:
				bitmaphwx2 = (Bitmap) msg.obj;
				total += 1;
				break;
			case 23:
				bitmaphwx3 = (Bitmap) msg.obj;
				total += 1;
				break;

			case 31:
				bitmapkjg1 = (Bitmap) msg.obj;
				total += 1;
				break;
			case 32:
				bitmapkjg2 = (Bitmap) msg.obj;
				total += 1;
				break;
			case 33:
				bitmapkjg3 = (Bitmap) msg.obj;
				total += 1;
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Downloads frame 1 of the wx series from qiyaUrl1 after a short delay, posts it with code 11,
	 * then saves it to the cache under name. A null result posts nothing, so that frame is never
	 * counted.
	 */
	private void loadQiyaDrawable(final String imageUrl, final String name) {
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(loadtime);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				Bitmap mybitmap = loadSatelliteImg.getBitmap(qiyaUrl1);
				System.out.println("\u536b\u661f\u56fe\u7247---->\u6c14\u538b1");
				// The bitmap is posted before it is saved, so the screen does not wait on the file
				// write, and a failed save still leaves the frame counted.
				if (mybitmap != null) {
					Message msg = handler.obtainMessage();
					msg.obj = mybitmap;
					msg.what = 11;
					handler.sendMessage(msg);
					try {
						savefile_wx(mybitmap, name);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * Same flow as loadQiyaDrawable for il frame 1: hwxUrl1, code 21, saved under filedir_il.
	 */
	private void loadILDrawable(final String imageUrl, final String name) {
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(loadtime);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				Bitmap mybitmap = loadSatelliteImg.getBitmap(hwxUrl1);
				System.out.println("\u536b\u661f\u56fe\u7247---->\u7ea2\u5916\u7ebf1");
				if (mybitmap != null) {
					Message msg = handler.obtainMessage();
					msg.obj = mybitmap;
					msg.what = 21;
					handler.sendMessage(msg);
					try {
						savefile_il(mybitmap, name);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * Same flow for vl frame 1: kjgUrl1, code 31, saved under filedir_vl.
	 */
	private void loadVLDrawable(final String imageUrl, final String name) {
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(loadtime);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				Bitmap mybitmap = loadSatelliteImg.getBitmap(kjgUrl1);
				System.out.println("\u536b\u661f\u56fe\u7247---->\u53ef\u89c1\u51491");
				if (mybitmap != null) {
					Message msg = handler.obtainMessage();
					msg.obj = mybitmap;
					msg.what = 31;
					handler.sendMessage(msg);
					try {
						savefile_vl(mybitmap, name);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * Same flow for wx frame 2: qiyaUrl2, code 12.
	 */
	private void loadQiyaDrawable1(final String imageUrl, final String name) {
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(loadtime);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				Bitmap mybitmap = loadSatelliteImg.getBitmap(qiyaUrl2);
				System.out.println("\u536b\u661f\u56fe\u7247---->\u6c14\u538b2");
				if (mybitmap != null) {
					Message msg = handler.obtainMessage();
					msg.obj = mybitmap;
					msg.what = 12;
					handler.sendMessage(msg);
					try {
						savefile_wx(mybitmap, name);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * Same flow for il frame 2: hwxUrl2, code 22.
	 */
	private void loadILDrawable1(final String imageUrl, final String name) {
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(loadtime);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				Bitmap mybitmap = loadSatelliteImg.getBitmap(hwxUrl2);
				System.out.println("\u536b\u661f\u56fe\u7247---->\u7ea2\u5916\u7ebf2");
				if (mybitmap != null) {
					Message msg = handler.obtainMessage();
					msg.obj = mybitmap;
					msg.what = 22;
					handler.sendMessage(msg);
					try {
						savefile_il(mybitmap, name);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * Same flow for vl frame 2: kjgUrl2, code 32.
	 */
	private void loadVLDrawable1(final String imageUrl, final String name) {
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(loadtime);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				Bitmap mybitmap = loadSatelliteImg.getBitmap(kjgUrl2);
				System.out.println("\u536b\u661f\u56fe\u7247---->\u53ef\u89c1\u51492");
				if (mybitmap != null) {
					Message msg = handler.obtainMessage();
					msg.obj = mybitmap;
					msg.what = 32;
					handler.sendMessage(msg);
					try {
						savefile_vl(mybitmap, name);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * Same flow for wx frame 3: qiyaUrl3, code 13.
	 */
	private void loadQiyaDrawable2(final String imageUrl, final String name) {
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(loadtime);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				Bitmap mybitmap = loadSatelliteImg.getBitmap(qiyaUrl3);
				System.out.println("\u536b\u661f\u56fe\u7247---->\u6c14\u538b3");
				if (mybitmap != null) {
					Message msg = handler.obtainMessage();
					msg.obj = mybitmap;
					msg.what = 13;
					handler.sendMessage(msg);
					try {
						savefile_wx(mybitmap, name);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * Same flow for il frame 3: hwxUrl3, code 23.
	 */
	private void loadILDrawable2(final String imageUrl, final String name) {
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(loadtime);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				Bitmap mybitmap = loadSatelliteImg.getBitmap(hwxUrl3);
				System.out.println("\u536b\u661f\u56fe\u7247---->\u7ea2\u5916\u7ebf3");
				if (mybitmap != null) {
					Message msg = handler.obtainMessage();
					msg.obj = mybitmap;
					msg.what = 23;
					handler.sendMessage(msg);
					try {
						savefile_il(mybitmap, name);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * Same flow for vl frame 3: kjgUrl3, code 33.
	 */
	private void loadVLDrawable2(final String imageUrl, final String name) {
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(loadtime);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				Bitmap mybitmap = loadSatelliteImg.getBitmap(kjgUrl3);
				System.out.println("\u536b\u661f\u56fe\u7247---->\u53ef\u89c1\u51493");
				if (mybitmap != null) {
					Message msg = handler.obtainMessage();
					msg.obj = mybitmap;
					msg.what = 33;
					handler.sendMessage(msg);
					try {
						savefile_vl(mybitmap, name);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	// save drawable
	private static void savefile_wx(Bitmap bitmap, String filename)
			throws IOException {
		// Writes the bitmap as a PNG into filedir under filename, overwriting any earlier file of
		// that name. An IOException, for example when the directory does not exist, reaches the
		// loader thread, which prints it.
		BufferedOutputStream out = null;
		try {
			File myfile = new File(filedir, filename);
			if (!myfile.exists()) {
				myfile.createNewFile();
			}
			out = new BufferedOutputStream(new FileOutputStream(myfile));
			// Android ignores the quality value for lossless PNG, so the 80 has no effect on the
			// output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
		} finally {
			// The stream is closed even when compress or the open fails; a close failure is
			// printed rather than thrown.
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same as savefile_wx but into filedir_il.
	 */
	private static void savefile_il(Bitmap bitmap, String filename)
			throws IOException {
		BufferedOutputStream out = null;
		try {
			File myfile = new File(filedir_il, filename);
			if (!myfile.exists()) {
				myfile.createNewFile();
			}
			out = new BufferedOutputStream(new FileOutputStream(myfile));
			bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same as savefile_wx but into filedir_vl.
	 */
	private static void savefile_vl(Bitmap bitmap, String filename)
			throws IOException {
		BufferedOutputStream out = null;
		try {
			File myfile = new File(filedir_vl, filename);
			if (!myfile.exists()) {
				myfile.createNewFile();
			}
			out = new BufferedOutputStream(new FileOutputStream(myfile));
			bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns whether external storage is mounted. When it is not, it shows a message in the
	 * stored language, and onCreate then loads nothing.
	 */
	private boolean SDisExits() {
		boolean flag = false;
		SharedPreferences sp = getSharedPreferences(language, MODE_PRIVATE);
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			flag = true;
		} else {
			// A missing value shows the sd_c message.
			if (sp.getString(language, "c").equals("c")) {
				Toast.makeText(this, R.string.sd_c, Toast.LENGTH_SHORT).show();
			} else if (sp.getString(language, "").equals("p")) {
				Toast.makeText(this, R.string.sd_p, Toast.LENGTH_SHORT).show();
			} else if (sp.getString(language, "").equals("e")) {
				Toast.makeText(this, R.string.sd_e, Toast.LENGTH_SHORT).show();
			}
		}
		return flag;
	}

	/**
	 * Treats any active network as present. When there is none it also hides the progress bar,
	 * since no download will run.
	 */
	private boolean isNetExist() {
		boolean hasNet = false;
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity.getActiveNetworkInfo() != null) {
			hasNet = true;
		} else {
			// 无网络时隐藏进度条
			proBar.setVisibility(View.INVISIBLE);

		}
		return hasNet;
	}

	/**
	 * Fills the nine frames and their time labels from the cache; isLoaded is reset so the
	 * listeners stay inactive until the poll reports nine.
	 */
	private void loadEarlyPic() {
		isLoaded = false;
		getWXPicEarly();
		getVLPicEarly();
		getILPicEarly();
	}

	/**
	 * Decodes the last three vl files into frames 1 to 3 in name order and parses their time
	 * labels. Fewer than three files leave the later frames unchanged, and any exception,
	 * including a digit run shorter than 12, is printed and stops the rest.
	 */
	public static void getVLPicEarly() {
		Pattern pa = Pattern.compile("[0-9]+");
		try {
			int j = 0;
			File vlfile = new File(filedir_vl);
			if (vlfile.exists() && !vlfile.isFile() && vlfile.isDirectory()) {
				File[] files = vlfile.listFiles();
				// Take the last three cached files, in name order, which is time order
				Arrays.sort(files);
				for (int i = Math.max(0, files.length - 3); i < files.length; i++) {
					Matcher mc = pa.matcher(files[i].getName());
					// j counts decoded files, so the first file of the last three becomes frame 1
					// whichever index i starts at.
					if (j == 0) {
						bitmapkjg1 = BitmapFactory.decodeFile(filedir_vl
								+ files[i].getName());
						while (mc.find()) {
							year_vl = mc.group(0).substring(0, 4);
							month_vl = mc.group(0).substring(4, 6);
							day_vl = mc.group(0).substring(6, 8);
							hour_vl = mc.group(0).substring(8, 10);
							min_vl = mc.group(0).substring(10, 12);
							// total is increased once per digit run in the name, not once per
							// file.
							total++;
						}
						j++;
					} else if (j == 1) {
						bitmapkjg2 = BitmapFactory.decodeFile(filedir_vl
								+ files[i].getName());
						while (mc.find()) {
							year_vl1 = mc.group(0).substring(0, 4);
							month_vl1 = mc.group(0).substring(4, 6);
							day_vl1 = mc.group(0).substring(6, 8);
							hour_vl1 = mc.group(0).substring(8, 10);
							min_vl1 = mc.group(0).substring(10, 12);
							total++;
						}
						j++;
					} else if (j == 2) {
						bitmapkjg3 = BitmapFactory.decodeFile(filedir_vl
								+ files[i].getName());
						while (mc.find()) {
							year_vl2 = mc.group(0).substring(0, 4);
							month_vl2 = mc.group(0).substring(4, 6);
							day_vl2 = mc.group(0).substring(6, 8);
							hour_vl2 = mc.group(0).substring(8, 10);
							min_vl2 = mc.group(0).substring(10, 12);
							total++;
						}
						j++;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as getVLPicEarly for the wx cache, filling bitmap1 to bitmap3; the names need only 10
	 * digits per run because there is no minute part.
	 */
	public static void getWXPicEarly() {
		Pattern pa = Pattern.compile("[0-9]+");
		try {
			int j = 0;
			File vlfile = new File(filedir);
			if (vlfile.exists() && !vlfile.isFile() && vlfile.isDirectory()) {
				File[] files = vlfile.listFiles();
				Arrays.sort(files);
				for (int i = Math.max(0, files.length - 3); i < files.length; i++) {
					Matcher mc = pa.matcher(files[i].getName());
					if (j == 0) {
						bitmap1 = BitmapFactory.decodeFile(filedir
								+ files[i].getName());
						while (mc.find()) {
							year_wx = mc.group(0).substring(0, 4);
							month_wx = mc.group(0).substring(4, 6);
							day_wx = mc.group(0).substring(6, 8);
							hour_wx = mc.group(0).substring(8, 10);
							total++;
						}
						j++;
					} else if (j == 1) {
						bitmap2 = BitmapFactory.decodeFile(filedir
								+ files[i].getName());
						while (mc.find()) {
							year_wx1 = mc.group(0).substring(0, 4);
							month_wx1 = mc.group(0).substring(4, 6);
							day_wx1 = mc.group(0).substring(6, 8);
							hour_wx1 = mc.group(0).substring(8, 10);
							total++;
						}
						j++;
					} else if (j == 2) {
						bitmap3 = BitmapFactory.decodeFile(filedir
								+ files[i].getName());
						while (mc.find()) {
							Log.i("before SD ---> \u6c23\u58d3\u96f2\u5716 time 3",
									"mc.find: " + mc.group(0));
							year_wx2 = mc.group(0).substring(0, 4);
							month_wx2 = mc.group(0).substring(4, 6);
							day_wx2 = mc.group(0).substring(6, 8);
							hour_wx2 = mc.group(0).substring(8, 10);
							total++;
						}
						j++;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as getVLPicEarly for the il cache, except that a plain file at the directory path is
	 * deleted and nothing is loaded.
	 */
	public static void getILPicEarly() {
		Pattern pa = Pattern.compile("[0-9]+");
		try {
			int j = 0;
			File vlfile = new File(filedir_il);
			if (vlfile.exists()) {
				if (vlfile.isFile()) {
					vlfile.delete();
				} else if (vlfile.isDirectory()) {
					File[] files = vlfile.listFiles();
					Arrays.sort(files);
					for (int i = Math.max(0, files.length - 3); i < files.length; i++) {
						Matcher mc = pa.matcher(files[i].getName());
						if (j == 0) {
							bitmaphwx1 = BitmapFactory.decodeFile(filedir_il
									+ files[i].getName());
							while (mc.find()) {
								year_il = mc.group(0).substring(0, 4);
								month_il = mc.group(0).substring(4, 6);
								day_il = mc.group(0).substring(6, 8);
								hour_il = mc.group(0).substring(8, 10);
								min_il = mc.group(0).substring(10, 12);
								total++;
							}
							j++;
						} else if (j == 1) {
							bitmaphwx2 = BitmapFactory.decodeFile(filedir_il
									+ files[i].getName());
							while (mc.find()) {
								year_il1 = mc.group(0).substring(0, 4);
								month_il1 = mc.group(0).substring(4, 6);
								day_il1 = mc.group(0).substring(6, 8);
								hour_il1 = mc.group(0).substring(8, 10);
								min_il1 = mc.group(0).substring(10, 12);
								total++;
							}
							j++;
						} else if (j == 2) {
							bitmaphwx3 = BitmapFactory.decodeFile(filedir_il
									+ files[i].getName());
							while (mc.find()) {
								year_il2 = mc.group(0).substring(0, 4);
								month_il2 = mc.group(0).substring(4, 6);
								day_il2 = mc.group(0).substring(6, 8);
								hour_il2 = mc.group(0).substring(8, 10);
								min_il2 = mc.group(0).substring(10, 12);
								total++;
							}
							j++;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the wx view only once all nine images are counted; before that, taps do nothing.
	 */
	class qiyaListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (isLoaded) {
				WXShow wx = new WXShow(SatelliteActivity.this);
				wx.showWX();
			}
		}
	}

	/**
	 * Same gate as qiyaListener, for the il view.
	 */
	class hongwaixianListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (isLoaded) {
				HWXShow hwx = new HWXShow(SatelliteActivity.this);
				hwx.showHWX();
			}
		}
	}

	/**
	 * Same gate as qiyaListener, for the vl view.
	 */
	class kejianguangListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (isLoaded) {
				KJGShow kjg = new KJGShow(SatelliteActivity.this);
				kjg.showKJG();
			}
		}
	}

	/**
	 * Time of the last back press that showed the exit message; 0 at first, so the first press
	 * always shows it.
	 */
	private long temptime;
	/**
	 * Set when loadImgFromNet starts its nine loads; read by handler case 10 for the 20-minute
	 * restart.
	 */
	private long loadTotalTimes;
	public List<String> satellite;
	public List<String> satelliteil_list;
	public List<String> satellitelight_list;
	/**
	 * Used as both the SharedPreferences file name and the key of the language code inside it.
	 */
	public static String language = "USER_LANGUAGE";
	private NowWeather now;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			SharedPreferences sp = getSharedPreferences(language, MODE_PRIVATE);
			// A second back press within 1500 ms exits; for example, presses 1000 ms apart exit,
			// while presses 2000 ms apart show the message again.
			if (System.currentTimeMillis() - temptime > 1500) {
				if (sp.getString(language, "c").equals("c")) {
					Toast.makeText(SatelliteActivity.this, R.string.exit_c,
							Toast.LENGTH_SHORT).show();
				} else if (sp.getString(language, "").equals("e")) {
					Toast.makeText(SatelliteActivity.this, R.string.exit_e,
							Toast.LENGTH_SHORT).show();
				} else if (sp.getString(language, "").equals("p")) {
					Toast.makeText(SatelliteActivity.this, R.string.exit_p,
							Toast.LENGTH_SHORT).show();
				}
				temptime = System.currentTimeMillis();
			} else {
				// Stopping the frame loop and setting total to 9 ends the scheduling before the
				// process is ended by System.exit.
				threadStop = false;
				total = 9;
				SatelliteActivity.this.finish();
				System.exit(0);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Pausing the poll and clearing threadStop keeps the posting threads from starting new rounds;
	 * a thread already sleeping still delivers its one message.
	 */
	@Override
	protected void onDestroy() {
		isStop = true;
		proBar.setVisibility(View.GONE);
		threadStop = false;
		super.onDestroy();
	}

	/**
	 * Registered in onCreate for the two actions at the top of the class.
	 */
	private class brocast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A language change refreshes the weather before the labels, so the texts from
			// SatelliteChange are rebuilt along with the labels.
			if (action.equals(changeLanguage)) {
				setWeather();
				setLanguage();
			}
			if (action.equals(refreshBrocast)) {
				if (MainActivity.APP_FIRST_USE) {
					setWeather();
				}
			}
		}
	}

}
