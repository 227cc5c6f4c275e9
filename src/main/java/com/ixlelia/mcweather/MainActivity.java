/*
 * Shows current weather, forecasts, air quality, UV and warning signals, first from XML cached in
 * SharedPreferences and then from fresh downloads in the stored language ("c", "e" or "p").
 * onCreate binds the views, redraws every cached feed through the *Early loaders and, when a
 * network is active, calls download. download starts one background thread per feed; each thread
 * fetches its XML, caches the raw text, parses it with SAX and posts a typed Message to
 * MyUIhandler, which updates the views on the main thread. Warning results land in static model
 * fields that the icon-placement methods read, and myhandler cycles warning text through the date
 * banner with chains of delayed messages. Timer threads post codes 99 or 101 for a limited number
 * of automatic re-downloads, and a BroadcastReceiver reacts to language changes and screenshot
 * requests.
 */
package com.ixlelia.mcweather;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelia.mcweather.AsyncTask.AsyncLoadImage;
import com.ixlelia.mcweather.AsyncTask.AsyncLoadImage.ILoadImageCallback;
import com.ixlelia.mcweather.AsyncTask.Satellite;
import com.ixlelia.mcweather.Util.httputil;
import com.ixlelia.mcweather.model.Actual;
import com.ixlelia.mcweather.model.Airquality;
import com.ixlelia.mcweather.model.Monsoon;
import com.ixlelia.mcweather.model.NowWeather;
import com.ixlelia.mcweather.model.Rainstorm;
import com.ixlelia.mcweather.model.Stormsurge;
import com.ixlelia.mcweather.model.Thunderstorm;
import com.ixlelia.mcweather.model.Today;
import com.ixlelia.mcweather.model.Typhoon;
import com.ixlelia.mcweather.model.UV;
import com.ixlelia.mcweather.model.Week;
import com.ixlelia.mcweather.service.weekweather;
import java.util.ArrayList;
import java.util.List;
import com.ixlelia.mcweather.bean.ActualHandler;
import com.ixlelia.mcweather.bean.AirQualityHandler;
import com.ixlelia.mcweather.bean.MonsoonHandler;
import com.ixlelia.mcweather.bean.MyHandler;
import com.ixlelia.mcweather.bean.RainstormHandler;
import com.ixlelia.mcweather.bean.StormsurgeHandler;
import com.ixlelia.mcweather.bean.ThunderstormHandler;
import com.ixlelia.mcweather.bean.TodayHandler;
import com.ixlelia.mcweather.bean.TyphoonHandler;
import com.ixlelia.mcweather.bean.UVhandler;
import com.ixlelia.mcweather.bean.c_WeekHandler;
import java.io.StringReader;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.InputSource;
import android.content.DialogInterface;
import android.net.NetworkInfo;
import com.ixlelia.mcweather.bean.p_WeekHandler;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import com.ixlelia.mcweather.bean.e_WeekHandler;
import android.view.KeyEvent;
import android.widget.Toast;
import android.content.BroadcastReceiver;
import android.graphics.Color;
import android.os.Handler;
import android.app.ActivityManager;
import com.ixlelia.mcweather.AsyncTask.TyphoonImage;

/**
 * The class uses several deprecated platform calls, among them Display.getWidth,
 * getActiveNetworkInfo, ActivityManager.getRunningTasks, Notification.setLatestEventInfo and
 * View.setBackgroundDrawable, and this annotation silences the warnings for all of them.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends Activity {
	// 设置控件
	/**
	 * 当前天气界面
	 */
	public RelativeLayout now_weather_layout;
	/**
	 * 今明两天的天气界面
	 */
	public RelativeLayout today_now;
	/**
	 * 后两天的界面
	 */
	public RelativeLayout four_day_layout;
	/**
	 * 后三天的界面
	 */
	public RelativeLayout second_day_layout, third_day_layout,
			fivth_day_layout;
	/**
	 * 一周天气的布局
	 */

	public RelativeLayout first_day_layout, six_day_layout, seven_day_layout;

	/**
	 * Filled by getPublicDate from a yyyy-MM-dd string and read afterwards by p_DayOfMonth and
	 * e_DayOfMonth, so those two only show matching text when getPublicDate has just run on the
	 * same date; day loses a single leading zero while month keeps both digits.
	 */
	private String day, month, year;
	/**
	 * Broadcast action registered in onCreate; on receipt the receiver re-downloads every feed in
	 * the newly stored language and, on the first change only, swaps the 99 refresh chain for the
	 * 101 chain.
	 */
	private static final String changeLanguage = "languageChange";
	/**
	 * Serves both as the SharedPreferences file name and as the key inside that file, and the
	 * stored value is "c", "e" or "p". Some reads default to "c" and others to "", so with nothing
	 * stored the checks that default to "c" pick Chinese while the others match no branch at all.
	 */
	public static String language = "USER_LANGUAGE";
	/**
	 * Action sent by send_brocast at the start of each automatic refresh, so any other registered
	 * receiver can react to a new round.
	 */
	private static final String refreshBrocast = "isRefresh";
	/**
	 * Static model objects visible to other classes and replaced by MyUIhandler and the *Early
	 * loaders whenever a feed is parsed; they start as fresh instances so the screen has objects
	 * to read before any data arrives.
	 */
	public static NowWeather now = new NowWeather();
	public static List<Today> today = new ArrayList<Today>();
	public static List<Week> week = new ArrayList<Week>();
	/**
	 * Each warning model holds the latest parsed signal; a status of "1" marks it active, and both
	 * the icon-placement methods and the showAllWarning rotation test that value.
	 */
	public static Rainstorm rain = new Rainstorm();
	public static Monsoon monsoon = new Monsoon();
	public static Thunderstorm thunder = new Thunderstorm();
	public static Typhoon typhoon = new Typhoon();
	public static Stormsurge stormsurge = new Stormsurge();
	public static List<Actual> actuals = new ArrayList<Actual>();
	/**
	 * Action for the screenshot broadcast; on receipt the receiver captures this activity into
	 * ScreenBitmap.
	 */
	private static final String Screen = "ScreenBitmap";
	public static Bitmap ScreenBitmap = null;
	public static boolean Refreshing = true;
	/**
	 * Set to 0 by download at the start of every round and to 1 when message 10 delivers the
	 * measured-weather list, so a value of 1 means the current round's actuals have arrived.
	 */
	public static int ActualsRefresh = 0;
	/**
	 * Gates the background and week-strip taps: loadEarly clears it when nothing is cached, and
	 * the actual() thread sets it after a non-empty measured-weather response, so those dialogs
	 * open only once some data exists.
	 */
	public static boolean APP_FIRST_USE = true;// 首次进入程序
	/**
	 * Rotated wind-arrow bitmap built by setWindDir; each call replaces it with a new rotated copy
	 * of the drawable.
	 */
	private Bitmap bitmap;
	/**
	 * Posts and cancels the refresh notification; noti and the handlers for 99 and 100 use the
	 * same tag and id, so a cancel removes exactly what noti posted.
	 */
	private NotificationManager notiManager;
	/* *****************设置动画相关**********************/
	private Animation anim;
	private TextView refreshText;
	/**
	 * anim1 is a two-second fade-in for today's text; animation1 and animation2 pan the background
	 * in opposite directions, each starting the other when it ends.
	 */
	private Animation anim1, animation1, animation2;
	// 获取手机分辨率的类。
	DisplayMetrics dm;
	/**
	 * Screen size in pixels from DisplayMetrics, used for the background's pan distance and its
	 * oversized layout.
	 */
	private int screenWidth;
	private int screenHeight;
	private ImageView background;
	private Bitmap typhoonBitmap;
	/**
	 * Built in onCreate with this activity; loadEarly asks it for cached satellite images and
	 * download asks it to fetch fresh ones.
	 */
	private Satellite sate;
	private RelativeLayout hint_week_logo;
	/**
	 * Second warning slot as well as the logo: rain, monsoon or storm-surge icons replace the logo
	 * when thunder already occupies warning_img, and setLogo or message 98 put the language logo
	 * back.
	 */
	private ImageView logo;

	// 设置网络地址
	/*********************** 當前天氣 ********************/
	// 中文版當前天氣
	public String c_nowUrl = "http://xml.smg.gov.mo/c_actual_brief.xml";
	// 英文版當前天氣
	public String e_nowUrl = "http://xml.smg.gov.mo/e_actual_brief.xml";
	// 葡萄牙文版當前天氣
	public String p_nowUrl = "http://xml.smg.gov.mo/p_actual_brief.xml";
	/********************** 今明两天天氣 ***************************/
	// 中文版今明两天
	private String c_todayUrl = "http://xml.smg.gov.mo/c_forecast.xml";
	// 英文版今明两天
	private String e_todayUrl = "http://xml.smg.gov.mo/e_forecast.xml";
	// 葡萄牙文版今明两天
	private String p_todayUrl = "http://xml.smg.gov.mo/p_forecast.xml";
	/******************** 7日天气 *********************************/
	// 中文版七天天气
	public String c_sevenUrl = "http://xml.smg.gov.mo/c_7daysforecast.xml";
	// 英文版七天天气
	public String e_sevenUrl = "http://xml.smg.gov.mo/e_7daysforecast.xml";
	// 葡萄牙文版七天天气
	public String p_sevenUrl = "http://xml.smg.gov.mo/p_7daysforecast.xml";
	/****************** 空气质量 ***********************************/
	// 中文版空气质量
	private String c_airUrl = "http://xml.smg.gov.mo/c_api.xml";
	// 英文版空气质量
	private String e_airUrl = "http://xml.smg.gov.mo/e_api.xml";
	// 葡萄牙文版空气质量
	private String p_airUrl = "http://xml.smg.gov.mo/p_api.xml";
	/********************* 紫外线指数 ****************************/
	// 中文版紫外线指数
	private String c_uvUrl = "http://xml.smg.gov.mo/c_actualUVI.xml";
	// 英文版紫外线指数
	private String e_uvUrl = "http://xml.smg.gov.mo/e_actualUVI.xml";
	// 葡萄牙文的紫外线指数
	private String p_uvUrl = "http://xml.smg.gov.mo/p_actualUVI.xml";
	/********************** 台風警告 ***************************/
	// 中文台風警告
	private String c_typhoonUrl = "http://xml.smg.gov.mo/c_typhoon.xml";
	// 英文台風警告
	private String e_typhoonUrl = "http://xml.smg.gov.mo/e_typhoon.xml";
	// 葡萄牙文台風警告
	private String p_typhoonUrl = "http://xml.smg.gov.mo/p_typhoon.xml";
	/****************************** 暴雨 ******************************/
	// 中文版暴雨
	private String c_rainstormUrl = "http://xml.smg.gov.mo/c_rainstorm.xml";
	// 英文版暴雨
	private String e_rainstormUrl = "http://xml.smg.gov.mo/e_rainstorm.xml";
	// 葡萄牙文版
	private String p_rainstormUrl = "http://xml.smg.gov.mo/p_rainstorm.xml";
	/********************************* 季候風信号 *******************************/
	// 中文版季候風信号
	private String c_monsoonUrl = "http://xml.smg.gov.mo/c_monsoon.xml";
	// 英文版季候風信号
	private String e_monsoonUrl = "http://xml.smg.gov.mo/e_monsoon.xml";
	// 葡萄牙文版季候風信号
	private String p_monsoonUrl = "http://xml.smg.gov.mo/p_monsoon.xml";
	/******************************* 雷暴信号 **********************************/
	// 中文版雷暴信号
	private String c_thunderstormUrl = "http://xml.smg.gov.mo/c_thunderstorm.xml";
	// 英文版雷暴信号
	private String e_thunderstormUrl = "http://xml.smg.gov.mo/e_thunderstorm.xml";
	// 葡萄牙文版雷暴信号
	private String p_thunderstormUrl = "http://xml.smg.gov.mo/p_thunderstorm.xml";
	/********************************* 風暴潮信号 ****************************/
	// 中文版風暴潮信号
	private String c_stormsurgeUrl = "http://xml.smg.gov.mo/c_stormsurge.xml";
	// 英文版風暴潮信号
	private String e_stormsurgeUrl = "http://xml.smg.gov.mo/e_stormsurge.xml";
	// 葡萄牙文版風暴潮信号
	private String p_stormsurgeUrl = "http://xml.smg.gov.mo/p_stormsurge.xml";
	/****************************** 实测天气 ********************************/
	// 中文版实测天气
	private String c_actualUrl = "http://xml.smg.gov.mo/c_actualweather.xml";
	// 英文版实测天气
	private String e_actualUrl = "http://xml.smg.gov.mo/e_actualweather.xml";
	// 葡萄牙文实测天气
	private String p_actualUrl = "http://xml.smg.gov.mo/p_actualweather.xml";
	/*********************** 背景圖 ******************************/
	private String urlImg = "http://www.smg.gov.mo/smg/images/ipcam/ipcam10.JPG";
	// 網絡工具類
	private httputil http = new httputil();
	// 當前SharedPreferences 保存的是什麽語言版本的天氣，c，e，p
	private String which_language = "c";
	/************ 空氣質量,显示三个地方 ***************/
	private ImageView air_img;
	/**
	 * Air entries from the last parse; message 1 and AirEarly replace the list, and the three deal
	 * methods show entries 0 to 2 by position.
	 */
	public List<Airquality> airs = new ArrayList<Airquality>();
	private TextView air_place_macau;
	private TextView air_report_macau;
	private TextView air_report_macau_num;
	private TextView air_place_road;
	private TextView air_report_road;
	private TextView air_report_road_num;
	private TextView air_place_dangzi;
	private TextView air_report_dangzi;
	private TextView air_report_dangzi_num;
	/***************************** 紫外线指数 *****************************/
	private ImageView uv_img;
	private TextView uv_report;
	private TextView uv_report_num;
	/**
	 * Latest UV reading, replaced by message 2 or UVEarly and rendered by UV_deal.
	 */
	public UV uv = new UV();
	// image设定位置
	private Matrix matrix = new Matrix();
	/****************************** 等待菊花 *****************************/
	ProgressDialog dialog = null;

	// 保存xml
	private String XML = "savexml";
	// 已经保存
	private String isExsit = "isexsit";
	/**
	 * Keys in the XML preferences file under which each fetch stores its raw response and each
	 * *Early loader reads it back; isExsit in the same file records that the current-weather feed
	 * has been saved at least once.
	 */
	public String nowXML = "NOWXML";

	// 今天天气
	public String todayXML = "todayxml";
	// 空气质量
	public String airXML = "AIRXML";
	// 紫外线
	public String UVxml = "UVxml";
	// 一周
	public String weekXML = "weekXML";
	// 暴雨
	public String rainXML = "RAINXML";
	// 雷暴警告
	public String thunderXML = "thunder";
	// 台风警告
	public String typhoonXML = "typhoon";
	// 季候风警告
	public String monsoonXML = "monsoon";
	// 风暴潮信号
	public String stormXML = "storm";
	// 实测天气
	public String actualXML = "actual";

	/**
	 * Delay before each rotation stage posts to myhandler, so every warning stays on the banner
	 * for about three seconds before the next one slides in.
	 */
	private long WarnTime = 3 * 1000;
	/**
	 * Every fetch thread and setImageNull sleep this long before working, so requests begin about
	 * one second after download returns.
	 */
	private long threadtime = 1 * 1000;// 一秒
	/**
	 * Records which rotation stage last displayed a warning: myhandler sets it to 1, 2, 3 or 4
	 * from msg.what before calling the next stage, and showAllWarning1, 2 and 3 restart from
	 * showAllWarning only when it equals their own number. Messages 99 and 101 reset it to 0.
	 */
	private int tagName = 0;
	/**
	 * Counts code 20 failures in the current round; download and the automatic refreshes reset it,
	 * so the network toast appears at most once per round.
	 */
	private int errorNum = 0;
	/**
	 * warning_img is the first warning slot and warning_img1 the third; message 98 clears both.
	 */
	private ImageView warning_img, warning_img1;
	AlertDialog dayDialog = null;
	View mMenuView = null;
	// 判断是否在刷新
	private boolean isRefresh = true;
	// 展示界面
	private TextView now_temper, today_temper, today_weather_report;
	private TextView now_wet;
	private TextView now_wind_dir, now_wind_speed;
	private TextView six_wet;
	private ImageView now_wind_dir_img;
	private TextView day_of_month;
	private ProgressBar bar_now, bar_first, bar_second, bar_third, bar_four;
	private ProgressBar bar_five, bar_six, bar_seven, bar_uv;
	/**
	 * Time of the last back press that showed the exit toast; a second press within 1500 ms of it
	 * exits.
	 */
	private long temptime = 0;
	private boolean isWarn = false;
	/**
	 * Set when any rain, thunder, typhoon, storm-surge or monsoon result reports status "1"; while
	 * true, message 3 leaves the date banner and report to the warning rotation. No code in this
	 * class sets it back to false.
	 */
	private boolean hasWarn = false;
	/**
	 * Turned on by the first language change; message 101 refreshes only while it is true, and
	 * exit clears it.
	 */
	public boolean isNew = false;
	private MyUIhandler myui;
	/**
	 * While true, message 99 skips its refresh, which ends the 99 chain; the first language change
	 * and exit set it, and refreshWeather clears it.
	 */
	public boolean stop = false;
	/**
	 * Starts at 1 and rises with every language-change broadcast, so only the first change sees
	 * the value 2 and starts the 101 chain.
	 */
	public int changeNum = 1;
	/**
	 * Delay before AutoWait, NewAutoWait and changeThread post their message: 90 000 ms.
	 */
	protected long waittime = 90 * 1000;// 一分半钟
	/**
	 * Delay WarnAutoRefresh waits before restarting the rotation: six seconds for the first
	 * download, four seconds once a language change or an automatic refresh has lowered it.
	 */
	private long WarnAutoTime = 6 * 1000;
	/**
	 * Number of automatic refreshes since the last manual one; messages 99 and 101 stop refreshing
	 * once it reaches 3, and refreshWeather sets it back to 0.
	 */
	private int refresh_num = 0;
	/**
	 * Handler running the warning rotation; WarnAutoRefresh and showAllWarning each replace it
	 * with a new instance, and the delayed threads read this field when they wake, so their
	 * messages go to the newest instance.
	 */
	private myhandler my;
	/**
	 * Week strip whose clickability is shared between the week dialog and the typhoon map: the map
	 * panel blocks it, closing the map or a quiet typhoon feed frees it.
	 */
	private LinearLayout week_scroll;
	private ImageButton typhoon_out;
	private TextView first_day, second_day, third_day, fourth_day, fivth_day,
			six_day, seven_day;
	private TextView first_day_week, second_day_week, third_day_week,
			fourth_day_week, fivth_day_week, six_day_week, seven_day_week;
	private TextView first_day_temper, second_day_temper, third_day_temper,
			fourth_day_temper, fivth_day_temper, six_day_temper,
			seven_day_temper;
	private TextView first_day_wet, second_day_wet, third_day_wet,
			fourth_day_wet, fivth_day_wet, six_day_wet, seven_day_wet;
	private TextView first_day_temper1, second_day_temper1, third_day_temper1,
			fourth_day_temper1, fivth_day_temper1, six_day_temper1,
			seven_day_temper1;
	/**
	 * Typhoon signal icon, drawn by warning_typhoon; tapping it opens the typhoon map panel.
	 */
	private ImageView typhoon_warning;
	/**
	 * Panel whose background holds the downloaded typhoon map; typhoonInListener and
	 * typhoonOutListener toggle its visibility.
	 */
	private RelativeLayout warning_typhoon_layout;
	// 判断是否可以点击今日天气
	private boolean todayTouch = true;
	// 判断是否可以点击一周天气
	private boolean weekTouch = true;

	/**
	 * Always null; passing it to setImageBitmap empties an ImageView, which message 98 does for
	 * the three warning slots.
	 */
	private Bitmap nullBitmap = null;
	/**
	 * typeface is the condensed font for numbers and dates, type the second asset font for
	 * humidity and wind-direction text; both are loaded in onCreate before loadEarly draws cached
	 * data with them.
	 */
	Typeface typeface = null;
	Typeface type = null;
	/**
	 * Counts typhoon maps applied by the TyphoonImage callback; message 7 starts a load only while
	 * it is below 1, and a language change resets it so the map reloads.
	 */
	private int loadTyphoonImge = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Fonts are created before loadEarly because nowEarly and c_updateSevenday apply them to
		// the cached data they draw.
		AssetManager am = this.getAssets();
		typeface = Typeface.createFromAsset(am, "fonts/futura_condensedlight_normal.ttf");
		type = Typeface.createFromAsset(am, "fonts/mini_jianyou.TTF");
		// myui and sate must exist before loadEarly and download: the loaders call sate, and every
		// thread that download starts posts to myui.
		myui = new MyUIhandler();
		sate = new Satellite(this);
		notiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// 声明一个广播
		IntentFilter intentFilter = new IntentFilter();
		// The receiver handles three actions: language change, screenshot, and the platform
		// connectivity change, whose branch does nothing.
		intentFilter.addAction(changeLanguage);
		intentFilter.addAction(Screen);
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// The receiver object is created inline and no field keeps a reference to it.
		registerReceiver(new brocast(), intentFilter);

		// 设定另一个动画
		anim = new TranslateAnimation(this.getWindowManager()
				.getDefaultDisplay().getWidth(), 0, 0, 0);
		// anim slides a view in from the display's right edge to its own position over 300 ms;
		// myhandler applies it to the banner and report each time a warning is shown, and
		// setFillAfter keeps the final position.
		anim.setDuration(300);
		anim.setInterpolator(new LinearInterpolator());
		anim.setFillAfter(true);

		// Two-second fade-in that message 3 attaches to today's report and date.
		anim1 = new AlphaAnimation(0.0f, 1.0f);
		anim1.setDuration(2000);
		anim1.setInterpolator(new LinearInterpolator());
		anim1.setFillAfter(true);

		// 获取手机分辨率的类。
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// 背景左右来回平移
		animation1 = new TranslateAnimation(-screenWidth / 4, screenWidth / 4,
				0, 0);
		// Pans from a quarter screen left to a quarter right over 25 s, so on a 1080 px wide
		// screen from -270 to +270 px. Its end listener starts animation2, the reverse pan, whose
		// own listener starts this one again, so the background sways back and forth for the life
		// of the activity.
		animation1.setDuration(25000);
		animation1.setFillAfter(true);
		animation1.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				background.startAnimation(animation2);
			}
		});

		animation2 = new TranslateAnimation(screenWidth / 4, -screenWidth / 4,
				0, 0);
		animation2.setDuration(25000);
		animation2.setFillAfter(true);
		animation2.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				background.startAnimation(animation1);
			}
		});
		// Views must be bound before setLogo and loadEarly write to them, and cached data is drawn
		// before download so fresh results overwrite it as they arrive.
		findallID();
		setLogo();
		loadEarly();
		// When isNetExist returns false it has already shown its dialog and the retry tip.
		if (isNetExist()) {
			download();
			// WarnAutoRefresh restarts the warning rotation after WarnAutoTime, and AutoWait
			// schedules the first automatic refresh after waittime.
			WarnAutoRefresh();
			AutoWait();
		} else {
			// Without a network nothing is downloaded, yet message 98 still resets the logo and
			// warning slots one second later, removing the icons loadEarly drew from cache.
			setImageNull();
		}

		// 设置背景图大小
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				screenWidth * 3 / 2, screenHeight * 4 / 5);
		// The background is 1.5 screen widths by 0.8 heights, centred; on a 1080 by 1920 screen
		// that is 1620 by 1536 px, leaving 270 px beyond each side, exactly the quarter-width pan
		// distance of animation1 and animation2.
		params.gravity = Gravity.CENTER;
		background.setLayoutParams(params);

		background.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the today dialog only when APP_FIRST_USE is true; dialog(0) adds its own
				// data and repeat-tap checks.
				if (APP_FIRST_USE) {
					dialog(0);
				}

			}
		});

		week_scroll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (APP_FIRST_USE) {
					dialog(1);
				}
			}
		});

		// The today panel doubles as a refresh button; the no-network path and message 102 make it
		// clickable, and messages 0, 2 and 20 make it unclickable again.
		today_now.setOnClickListener(new RefreshListener());

		// typhoon_out closes the typhoon map and typhoon_warning opens it; each also toggles the
		// week strip so the strip beneath the map cannot be tapped while the map covers it.
		typhoon_out.setOnClickListener(new typhoonOutListener());
		typhoon_warning.setOnClickListener(new typhoonInListener());

		// The background first shows the picture getpic returns; the callback later swaps in the
		// downloaded camera image.
		AsyncLoadImage loadImage = new AsyncLoadImage(this);

		background.setBackground(new BitmapDrawable(loadImage.getpic()));
		background.setAnimation(animation1);
		loadImage.loadDrawable(urlImg, background,
				new ILoadImageCallback() {
					@Override
					public void onObtainDrawable(Bitmap bitmap,
							ImageView img) {
						// The callback hands back the ImageView given to loadDrawable, here
						// background, and the pan starts again on the new image.
						img.setBackground(new BitmapDrawable(bitmap));

						img.startAnimation(animation1);
					}
				});
	}

	/**
	 * 
	 * @param arg
	 * @return void
	 * @Title: dialog
	 * @Description: 0 显示今明两天天气，1 显示一周天气
	 */
	protected void dialog(int arg) {
		// Case 0 needs a parsed today forecast and a free todayTouch guard; the guard is cleared
		// before the dialog opens and touchToday restores it after 500 ms. A TodayWeather is
		// constructed on every call, even when the checks fail.
		switch (arg) {
		case 0:
			TodayWeather weather = new TodayWeather(this);
			if (today.size() > 0) {
				if (todayTouch) {
					todayTouch = false;
					touchToday();
					weather.showall();
				}
			}
			break;
		// Same pattern for the week dialog: it needs a non-empty week list and a free weekTouch
		// guard, which touchWeek restores.
		case 1:
			weekweather myweek = new weekweather(this);
			if (week.size() > 0) {
				if (weekTouch) {
					weekTouch = false;
					touchWeek();
					myweek.showAll();
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Close button on the typhoon map: hides the map panel and the button itself and hands taps
	 * back to the week strip.
	 */
	class typhoonOutListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			warning_typhoon_layout.setVisibility(View.INVISIBLE);
			typhoon_out.setClickable(false);
			typhoon_out.setVisibility(View.INVISIBLE);
			week_scroll.setClickable(true);

		}

	}

	/**
	 * Tapping the typhoon signal icon reopens the map panel and its close button and blocks the
	 * week strip beneath them.
	 */
	class typhoonInListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			warning_typhoon_layout.setVisibility(View.VISIBLE);
			typhoon_out.setClickable(true);
			typhoon_out.setVisibility(View.VISIBLE);
			week_scroll.setClickable(false);

		}

	}

	/**
	 * Routes taps on the today panel to refreshWeather, which downloads only when a network is
	 * present.
	 */
	class RefreshListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			refreshWeather();

		}

	}

	/**
	 * 
	 * @return void
	 * @Title: touchToday
	 * @Description: 防止点击多次天气，会弹出多次对话框
	 */
	private void touchToday() {
		// Waits half a second on a background thread, then posts 150 so the main thread re-enables
		// the today dialog; the wait stays off the main thread so the dialog can open meanwhile.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = myui.obtainMessage();
				msg.what = 150;
				myui.sendMessage(msg);
			}
		});
		t.start();
	}

	/**
	 * 
	 * @return void
	 * @Title: touchWeek
	 * @Description: 防止点击多次一周天气，会弹出多次对话框
	 */
	private void touchWeek() {
		// Same as touchToday for the week dialog, posting 151.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = myui.obtainMessage();
				msg.what = 151;
				myui.sendMessage(msg);
			}
		});
		t.start();
	}


	/**
	 * 
	 * @return void
	 * @Title: WarnAutoRefresh
	 * @Description: 延时后通知刷新预警图标
	 */
	private void WarnAutoRefresh() {
		// After WarnAutoTime the thread posts arg1 0, which myhandler treats as a restart: it sets
		// isRefresh and calls showAllWarning. Each call starts its own thread, so two calls close
		// together start two rotations.
		my = new myhandler();
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(WarnAutoTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = my.obtainMessage();
				msg.arg1 = 0;
				my.sendMessage(msg);

			}
		});
		t.start();

	}

	/**
	 * 
	 * @return void
	 * @Title: refreshWeather
	 * @Description: 有网络时重新下载天气并显示刷新提示
	 */
	private void refreshWeather() {
		// Resets refresh_num, stop and isNew so a manual refresh restarts the automatic refresh
		// chain from zero, then starts a full round.
		SharedPreferences sp = getSharedPreferences(language, MODE_PRIVATE);
		if (isNetExist()) {
			refresh_num = 0;
			stop = false;
			isNew = false;
			download();
			WarnAutoRefresh();
			AutoWait();
			// The first check defaults to "c" while the others default to "", so with no stored
			// language the Chinese notice is shown.
			if (sp.getString(language, "c").equals("c")) {
				refreshText.setText(R.string.notification_c);
			} else if (sp.getString(language, "").equals("e")) {
				refreshText.setText(R.string.notification_e);
			} else if (sp.getString(language, "").equals("p")) {
				refreshText.setText(R.string.notification_p);
			}
		}
	}


    /**
     * Binds every view field from activity_main; it must run before any method here touches a
     * view, which is why onCreate calls it ahead of setLogo and loadEarly.
     */
    private void findallID(){

        now_temper = (TextView) findViewById(R.id.report_now_temper);
        now_wet = (TextView) findViewById(R.id.report_now_wet);
        today_temper = (TextView) findViewById(R.id.report_today_temper);
        now_wind_speed = (TextView) findViewById(R.id.report_now_wind_speed);
        now_wind_dir = (TextView) findViewById(R.id.now_wind_dir);
        refreshText = (TextView) findViewById(R.id.click_refresh);
        air_place_road = (TextView) findViewById(R.id.air_place_road);
        air_place_macau = (TextView) findViewById(R.id.air_place_macau);
        air_place_dangzi = (TextView) findViewById(R.id.air_place_dangzi);
        air_report_road = (TextView) findViewById(R.id.air_report_road);
        air_report_macau = (TextView) findViewById(R.id.air_report_macau);
        air_report_dangzi = (TextView) findViewById(R.id.air_report_dangzi);
        air_report_road_num = (TextView) findViewById(R.id.air_report_road_quality);
        air_report_macau_num = (TextView) findViewById(R.id.air_report_macau_quality);
        air_report_dangzi_num = (TextView) findViewById(R.id.air_report_dangzi_quality);
        air_img = (ImageView)findViewById(R.id.air_report_index);
        uv_report = (TextView) findViewById(R.id.uv_report);
        uv_report_num = (TextView) findViewById(R.id.uv_report_num);
        uv_img=(ImageView)findViewById(R.id.uv_report_img);
        day_of_month = (TextView) findViewById(R.id.today_date);
        today_weather_report = (TextView) findViewById(R.id.today_detail_report);
        first_day = (TextView) findViewById(R.id.first_day);
        first_day_week = (TextView) findViewById(R.id.first_day_week);
        first_day_wet = (TextView) findViewById(R.id.first_day_wet);
        first_day_temper = (TextView) findViewById(R.id.first_day_temper);
        first_day_temper1 = (TextView) findViewById(R.id.first_day_temper1);
        second_day = (TextView) findViewById(R.id.second_day);
        second_day_week = (TextView) findViewById(R.id.second_day_week);
        second_day_wet = (TextView) findViewById(R.id.second_day_wet);
        second_day_temper = (TextView) findViewById(R.id.second_day_temper);
        second_day_temper1 = (TextView) findViewById(R.id.second_day_temper1);
        third_day = (TextView) findViewById(R.id.third_day);
        third_day_week = (TextView) findViewById(R.id.third_day_week);
        third_day_wet = (TextView) findViewById(R.id.third_day_wet);
        third_day_temper = (TextView) findViewById(R.id.third_day_temper);
        third_day_temper1 = (TextView) findViewById(R.id.third_day_temper1);
        fourth_day = (TextView) findViewById(R.id.fourth_day);
        fourth_day_week = (TextView) findViewById(R.id.fourth_day_week);
        fourth_day_wet = (TextView) findViewById(R.id.fourth_day_wet);
        fourth_day_temper = (TextView) findViewById(R.id.fourth_day_temper);
        fourth_day_temper1 = (TextView) findViewById(R.id.fourth_day_temper1);
        fivth_day = (TextView) findViewById(R.id.fifth_day);
        fivth_day_week = (TextView) findViewById(R.id.fifth_day_week);
        fivth_day_wet = (TextView) findViewById(R.id.fifth_day_wet);
        fivth_day_temper = (TextView) findViewById(R.id.fifth_day_temper);
        fivth_day_temper1 = (TextView) findViewById(R.id.fifth_day_temper1);
        six_day = (TextView) findViewById(R.id.sixth_day);
        six_day_week = (TextView) findViewById(R.id.sixth_day_week);
        six_day_wet = (TextView) findViewById(R.id.sixth_day_wet);
        six_day_temper = (TextView) findViewById(R.id.sixth_day_temper);
        six_day_temper1 = (TextView) findViewById(R.id.sixth_day_temper1);
        seven_day = (TextView) findViewById(R.id.seventh_day);
        seven_day_week = (TextView) findViewById(R.id.seventh_day_week);
        seven_day_wet = (TextView) findViewById(R.id.seventh_day_wet);
        seven_day_temper = (TextView) findViewById(R.id.seventh_day_temper);
        seven_day_temper1 = (TextView) findViewById(R.id.seventh_day_temper1);
        logo = (ImageView)findViewById(R.id.logo_img);
        warning_img = (ImageView)findViewById(R.id.warining_img);
        warning_img1 = (ImageView)findViewById(R.id.warining_img1);
        typhoon_out = (ImageButton)findViewById(R.id.typhoon_img_out);
        typhoon_warning = (ImageView)findViewById(R.id.typhoon_warning);
        now_wind_dir_img=(ImageView)findViewById(R.id.now_wind_dir_img);
        background= (ImageView)findViewById(R.id.background_img);
        now_weather_layout = (RelativeLayout)findViewById(R.id.first_layout);
        warning_typhoon_layout = (RelativeLayout)findViewById(R.id.second_two_layout);
        today_now = (RelativeLayout)findViewById(R.id.today_index_img);
        // The seven day-row layouts that updateWeekImg paints by index 0 to 6.
        first_day_layout =(RelativeLayout)findViewById(R.id.report_first_day);
        second_day_layout = (RelativeLayout)findViewById(R.id.report_second_day);
        third_day_layout =(RelativeLayout)findViewById(R.id.report_third_day);
        four_day_layout = (RelativeLayout)findViewById(R.id.report_fourth_day);
        fivth_day_layout= (RelativeLayout)findViewById(R.id.report_fifth_day);
        six_day_layout = (RelativeLayout)findViewById(R.id.report_sixth_day);
        seven_day_layout = (RelativeLayout)findViewById(R.id.report_seventh_day);
        week_scroll = (LinearLayout)findViewById(R.id.week_scroll_linear);
        // Nine loading spinners: message 19 shows them all, message 0 hides bar_now, message 2
        // bar_uv, message 4 the seven day bars, and the first message 20 of a round hides all
        // nine.
        bar_now = (ProgressBar) findViewById(R.id.progressBar_now);
        bar_first=(ProgressBar) findViewById(R.id.progressBar_first);
        bar_second=(ProgressBar)findViewById(R.id.progressBar_second);
        bar_third=(ProgressBar)findViewById(R.id.progressBar_third);
        bar_four=(ProgressBar)findViewById(R.id.progressBar_four);
        bar_five=(ProgressBar)findViewById(R.id.progressBar_five);
        bar_six=(ProgressBar)findViewById(R.id.progressBar_six);
        bar_seven=(ProgressBar)findViewById(R.id.progressBar_seven);
        bar_uv=(ProgressBar)findViewById(R.id.progressBar_uv);
    }


    // Restores the last saved data; on first use nothing is cached yet
    private void loadEarly(){
        // Only the current-weather fetch sets isExsit, so after one successful current-weather
        // download every loader below runs, each failing quietly inside its own catch if its feed
        // was never cached.
        SharedPreferences sp = getSharedPreferences(XML, MODE_PRIVATE);
        int exsit =sp.getInt(isExsit, 0);
        if (exsit!=0) {
            // Cached satellite pictures are restored before the text feeds.
            sate.getILEarly();
            sate.getVLEarly();
            sate.getWXEarly();
            nowEarly();
            todayEarly();
            UVEarly();
            AirEarly();
            weekEarly();
            // rainEarly runs before monsoonEarly and stormEarly, whose slot choice reads rain,
            // while thunderEarly runs after them, so those two see whatever thunder object was
            // held before it.
            rainEarly();
            monsoonEarly();
            stormEarly();
            thunderEarly();
            typhoonEarly();
            actualEarly();

        }else {
            // With nothing cached, the today and week dialogs stay closed until the
            // measured-weather feed is downloaded.
            APP_FIRST_USE=false;
        }
    }


    /**
     * Restores the typhoon signal from its cached XML and redraws the signal icon in its own view.
     */
    private void typhoonEarly(){
        SharedPreferences sp = getSharedPreferences(XML, MODE_PRIVATE);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            TyphoonHandler handler =new TyphoonHandler();
            // A missing key yields an empty string, which the SAX parser rejects as a premature
            // end of input. The exception is caught below, so typhoon keeps its previous value
            // and warning_typhoon is not called.
            parser.parse(new InputSource(new StringReader(sp.getString(typhoonXML, ""))), handler);
            typhoon =handler.getTyphoon();
            warning_typhoon();
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Restores the thunderstorm warning from its cached XML; an active one takes warning_img.
     */
    private void thunderEarly(){
        SharedPreferences sp = getSharedPreferences(XML, MODE_PRIVATE);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            ThunderstormHandler handler =new ThunderstormHandler();
            parser.parse(new InputSource(new StringReader(sp.getString(thunderXML, ""))), handler);
            thunder =handler.getThunder();
            warning_thunder();
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Restores the storm-surge warning; stormsurge_warning reads thunder and rain to choose a
     * slot, so placement depends on what those fields hold at this point.
     */
    private void stormEarly(){
        SharedPreferences sp = getSharedPreferences(XML, MODE_PRIVATE);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            StormsurgeHandler handler =new StormsurgeHandler();
            parser.parse(new InputSource(new StringReader(sp.getString(stormXML, ""))), handler);
            stormsurge =handler.getStormsurge();
            stormsurge_warning();
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Restores the monsoon signal; like the storm surge, its slot depends on the current thunder
     * and rain values.
     */
    private void monsoonEarly(){
        SharedPreferences sp = getSharedPreferences(XML, MODE_PRIVATE);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            MonsoonHandler handler =new MonsoonHandler();
            parser.parse(new InputSource(new StringReader(sp.getString(monsoonXML, ""))), handler);
            monsoon =handler.getMonsoon();
            monsoon_warning();
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Restores the rainstorm warning; with thunder active it replaces the logo, otherwise it goes
     * into warning_img.
     */
    private void rainEarly(){
        SharedPreferences sp = getSharedPreferences(XML, MODE_PRIVATE);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            RainstormHandler handler =new RainstormHandler();
            parser.parse(new InputSource(new StringReader(sp.getString(rainXML, ""))), handler);
            rain =handler.getRain();
            warning_rain();

        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Restores the measured-weather list into actuals; the warning_rain call afterwards redraws
     * the rain icon from the current rain field.
     */
    private void actualEarly(){
        SharedPreferences sp = getSharedPreferences(XML, MODE_PRIVATE);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            ActualHandler handler =new ActualHandler();
            parser.parse(new InputSource(new StringReader(sp.getString(actualXML, ""))), handler);
            actuals =handler.getActual();
            warning_rain();
        }catch(Exception e){
            e.printStackTrace();
        }
    }



    // Posts message 19 to the UI handler after one second
    private void showdialog(){
        Thread t = new Thread(new Runnable(){
            @Override
            public void run(){
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
                // Message 19 makes all nine spinners visible; the fetch threads sleep the same
                // second, so the spinners come up as the requests begin.
                Message msg =myui.obtainMessage();
                msg.what=19;
                myui.sendMessage(msg);

            }

        });
        t.start();
    }


    /**
     * Restores the seven-day forecast with c_WeekHandler whatever the stored language, then fills
     * the week rows.
     */
    private void weekEarly(){
        SharedPreferences sp = getSharedPreferences(XML, MODE_PRIVATE);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            c_WeekHandler handler =new c_WeekHandler();
            parser.parse(new InputSource(new StringReader(sp.getString(weekXML, ""))), handler);
            week =handler.getWeek();
            c_updateSevenday();
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Restores the air-quality list and renders it with the helper for the stored language; an
     * unknown language parses the list but draws nothing.
     */
    private void AirEarly(){
        SharedPreferences sp = getSharedPreferences(XML, MODE_PRIVATE);
        SharedPreferences lg = getSharedPreferences(language, MODE_PRIVATE);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            AirQualityHandler handler =new AirQualityHandler();
            parser.parse(new InputSource(new StringReader(sp.getString(airXML, ""))), handler);
            airs =handler.getAir();
            if (lg.getString(language, "").equals("c")) {
                dealAir();
            }else if (lg.getString(language, "").equals("e")) {
                e_dealAir();
            }else if (lg.getString(language, "").equals("p")) {
                p_dealAir();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Restores the UV reading and renders its number and band label.
     */
    private void UVEarly(){
        SharedPreferences sp = getSharedPreferences(XML, MODE_PRIVATE);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            UVhandler handler =new UVhandler();
            parser.parse(new InputSource(new StringReader(sp.getString(UVxml, ""))), handler);
            uv =handler.getUV();
            UV_deal();
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Restores today's forecast: the first entry's date drives the banner and its text fills the
     * report. An empty list makes get(0) throw, which the catch absorbs, leaving both views as
     * they were.
     */
    private void todayEarly(){
        SharedPreferences sp = getSharedPreferences(XML, MODE_PRIVATE);
        SharedPreferences lg = getSharedPreferences(language, MODE_PRIVATE);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            TodayHandler handler =new TodayHandler();
            parser.parse(new InputSource(new StringReader(sp.getString(todayXML, ""))), handler);
            today =handler.getToday();
            Today t=today.get(0);
            String dates = t.getDate();
            getPublicDate(dates, lg.getString(language, ""));
            today_weather_report.setText(t.getText());
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Restores current conditions: texts and fonts, then the panel background from the condition
     * code and the wind arrow from the direction.
     */
    private void nowEarly(){
        SharedPreferences sp = getSharedPreferences(XML, MODE_PRIVATE);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            MyHandler handler =new MyHandler();
            parser.parse(new InputSource(new StringReader(sp.getString(nowXML, ""))), handler);
            now = handler.getNow();
            // Temperature gets the degree-Celsius sign, humidity a percent sign and wind speed a
            // km/h suffix, the same formatting message 0 uses.
            now_temper.setText(now.getTemper()+"\u2103");
            now_wet.setText(now.getWet()+"%");
            now_wind_speed.setText(now.getWindspeed()+" km/h");
            now_wind_dir.setText(now.getWinddir());
            now_temper.setTypeface(typeface, Typeface.BOLD);
            today_temper.setTypeface(typeface, Typeface.BOLD);
            now_wind_speed.setTypeface(typeface, Typeface.BOLD);
            now_wet.setTypeface(type);
            now_wind_dir.setTypeface(type);
            updateNow();
            setWindDir(now.getWinddir());
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Starts one background thread per feed; they run concurrently and report through myui in
     * whatever order they finish, so no view may assume another feed has already arrived.
     */
    private void download(){
        SharedPreferences sp = getSharedPreferences(language, MODE_PRIVATE);
        // setImageNull posts 98 after one second, resetting the logo and warning slots so results
        // from this round draw into cleared slots.
        setImageNull();
        // which_language only chooses the seven-day fetch and its parser; every other fetch reads
        // the stored language itself.
        which_language=sp.getString(language, "c");
        sate.getSatelliteHtml();
        sate.getSatelliteIl();
        sate.getSatelliteLight();
        // Reset before the fetches below start a new round.
        ActualsRefresh = 0;
        errorNum = 0;
        // showdialog brings up the spinners that the result messages later hide.
        showdialog();
        nowWeather();
        airQuality();
        uv();
        today();
        RainStormSAX();
        thunderSAX();
        stormsurgeSAX();
        typhoon();
        monsoon();
        actual();
        // At most one seven-day fetch runs, with the parser for its feed's language; a stored
        // value other than c, p or e starts none.
        if (which_language.equals("c")) {
            c_sevenday(c_sevenUrl);
        }
        if (which_language.equals("p")) {
            p_sevenday(p_sevenUrl);
        }
        if (which_language.equals("e")) {
            e_sevenday(e_sevenUrl);
        }
    }

	
	
	/**
	 * Posts message 98 after threadtime; the handler resets the logo to the language default and
	 * clears the three warning images.
	 */
	private void setImageNull(){
		new Thread(new Runnable(){
			@Override
			public void run(){
				try {
					Thread.sleep(threadtime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = myui.obtainMessage();
				msg.what = 98;  			//表示要setImageNull()
				//把msg放到消息中心
				myui.sendMessage(msg);
			}
		}).start();
	}

	/*判断网络连接是否存在*/
	private boolean isNetExist(){
		// Returns true unless no network is active; offline, it also shows a localised dialog and
		// turns the today panel into a retry button.
		boolean netExist = true;
		
		ConnectivityManager manager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active; only that null result
		// counts as offline here.
		NetworkInfo info = manager.getActiveNetworkInfo();
		if(info == null){
			SharedPreferences sp = this.getSharedPreferences(language, Context.MODE_PRIVATE);
			netExist = false;
			
			// The dialog's button has an empty listener, so pressing it only dismisses; each
			// language branch also sets the retry tip and makes the today panel clickable.
			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
			if(sp.getString(language, "c").equals("c")){
				builder.setTitle(R.string.noNet_title_c);
				builder.setMessage(R.string.noNet_c);
				builder.setPositiveButton(R.string.sure_c, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				refreshText.setText(R.string.tips_c);
				today_now.setClickable(true);
			}
			else if(sp.getString(language,"").equals("e")){
				builder.setTitle(R.string.noNet_title_e);
				builder.setMessage(R.string.noNet_e);
				builder.setPositiveButton(R.string.sure_e, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				refreshText.setText(R.string.tips_e);
				today_now.setClickable(true);
			}
			else if(sp.getString(language, "").equals("p")){
				builder.setTitle(R.string.noNet_title_p);
				builder.setMessage(R.string.noNet_p);
				builder.setPositiveButton(R.string.sure_p, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
					
					}
				});
				refreshText.setText(R.string.tips_p);
				today_now.setClickable(true);
			}
			
			builder.create();
			builder.show();
		}
		return netExist;
	}


	/**
	 * Shows the logo in the stored language; with nothing stored the first check's "c" default
	 * picks the Chinese logo.
	 */
	private void setLogo(){
		/**
		 * 获取到之前存储的语言
		 */
		SharedPreferences sp = this.getSharedPreferences(language, Context.MODE_PRIVATE);
		if(sp.getString(language, "c").equals("c")){
			logo.setImageResource(R.drawable.c_imgweatherlogo);
		}
		else if(sp.getString(language, "").equals("e")){
			logo.setImageResource(R.drawable.e_imgweatherlogo);
		}
		else if(sp.getString(language, "").equals("p")){
			logo.setImageResource(R.drawable.p_imgweatherlogo);
		}
		
	}

	
	/**
	 * Splits a yyyy-MM-dd string into year, month and day fields, then writes the banner in the
	 * given language; a string with fewer than three dash-separated parts throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void getPublicDate(String date,String lang){
		String[] mydate = date.split("-");
		this.year = mydate[0];
		this.month = mydate[1];
		String myday = mydate[2];
		
		// Strips the leading zero for 01 to 09, so a day part of 07 becomes 7 while 15 stays 15.
		if(myday.equals("01")){
			this.day = "1";
		}
		else if(myday.equals("02")){
			this.day = "2";
		}
		else if(myday.equals("03")){
			this.day = "3";
		}
		else if(myday.equals("04")){
			this.day = "4";
		}
		else if(myday.equals("05")){
			this.day = "5";
		}
		else if(myday.equals("06")){
			this.day = "6";
		}
		else if(myday.equals("07")){
			this.day = "7";
		}
		else if(myday.equals("08")){
			this.day = "8";
		}
		else if(myday.equals("09")){
			this.day = "9";
		}
		else{
			this.day = myday;
		}
		
		/**
		 * 确定日期显示的时候格式
		 */
		if(lang.equals("c")){
			if(!this.month.equals("01") && !this.month.equals("02") && !this.month.equals("03") && !this.month.equals("04") && !this.month.equals("05") 
					&& !this.month.equals("06") && !this.month.equals("07") && !this.month.equals("08") && !this.month.equals("09")){
				String month = this.month;
			}
			// Chinese order is year, month, day, each followed by its character; month keeps its
			// two digits, so month 03 and day 07 appear as 03 and 7.
			day_of_month.setText(year + "年" + this.month + "月" + this.day + "日");
			day_of_month.setTextSize(20);
		}
		else if(lang.equals("p")){
			// Portuguese and English delegate to p_DayOfMonth and e_DayOfMonth, which read the
			// fields set above; any other lang value leaves the banner untouched.
			p_DayOfMonth();
			day_of_month.setTextSize(16);
		}
		else if(lang.equals("e")){
			day_of_month.setTextSize(16);
			e_DayOfMonth();
		}
	}

	
	/**
	 * Writes "d de Month de yyyy" with the Portuguese month name; a month outside 01 to 12 leaves
	 * the banner unchanged.
	 */
	private void p_DayOfMonth(){
		if(month.equals("01")){
			day_of_month.setText(day + " de Janeiro de " + year);
		}
		else if(month.equals("02")){
			day_of_month.setText(day + " de Fevereiro de " + year);
		}
		else if(month.equals("03")){
			day_of_month.setText(day + " de Março de " + year);
		}
		else if(month.equals("04")){
			day_of_month.setText(day + " de Abril de " + year);
		}
		else if(month.equals("05")){
			day_of_month.setText(day + " de Maio de " + year);
		}
		else if(month.equals("06")){
			day_of_month.setText(day + " de Junho de " + year);
		}
		else if(month.equals("07")){
			day_of_month.setText(day + " de Julho de " + year);
		}
		else if(month.equals("08")){
			day_of_month.setText(day + " de Agosto de " + year);
		}
		else if(month.equals("09")){
			day_of_month.setText(day + " de Setembro de " + year);
		}
		else if(month.equals("10")){
			day_of_month.setText(day + " de Outubro de " + year);
		}
		else if(month.equals("11")){
			day_of_month.setText(day + " de Novembro de " + year);
		}
		else if(month.equals("12")){
			day_of_month.setText(day + " de Dezembro de " + year);
		}
	}

	
	/*处理紫外线数据*/
	private void UV_deal(){
		// values stays null when no band or language matches, and setText(null) then shows an
		// empty label.
		String values = null;
		int i;
		SharedPreferences sp = this.getSharedPreferences(language, Context.MODE_PRIVATE);
		i = uv.getValue();
		// The number is shown raw, whatever band it falls in.
		uv_report_num.setText(String.valueOf(uv.getValue()));
		uv_report_num.setTypeface(typeface,1);
		// Bands are 0–2, 3–5, 6–7, 8–10 and above 10; a negative reading matches none. For example
		// 9 with language "e" gives "Very High" at size 14, a smaller size because the text is
		// longer.
		if(i >= 0 && i <= 2){
			if(sp.getString(language,"").equals("c")){
				values = "低";
				uv_report.setTextSize(20);
				uv_img.setBackgroundResource(R.drawable.c_uv_index);
			}else if(sp.getString(language,"").equals("p")){
				values = "Low";
				uv_report.setTextSize(20);
				uv_img.setBackgroundResource(R.drawable.p_uv_index);
			}else if(sp.getString(language,"").equals("e")){
				values = "Low";
				uv_report.setTextSize(20);
				uv_img.setBackgroundResource(R.drawable.e_uv_index);
			}
		}
		else if(i >= 3 && i <= 5){
			if(sp.getString(language,"").equals("c")){
				values = "中等";
				uv_report.setTextSize(20);
				uv_img.setBackgroundResource(R.drawable.c_uv_index);
			}else if(sp.getString(language,"").equals("p")){
				values = "Moderate";
				uv_report.setTextSize(15);
				uv_img.setBackgroundResource(R.drawable.p_uv_index);
			}else if(sp.getString(language,"").equals("e")){
				values = "Medium";
				uv_report.setTextSize(17);
				uv_img.setBackgroundResource(R.drawable.e_uv_index);
			}
		}
		else if(i >= 6 && i <= 7){
			if(sp.getString(language,"").equals("c")){
				values = "高";
				uv_img.setBackgroundResource(R.drawable.c_uv_index);
				uv_report.setTextSize(20);
			}else if(sp.getString(language,"").equals("p")){
				values = "High";
				uv_report.setTextSize(20);
				uv_img.setBackgroundResource(R.drawable.p_uv_index);
			}else if(sp.getString(language,"").equals("e")){
				values = "High";
				uv_report.setTextSize(20);
				uv_img.setBackgroundResource(R.drawable.e_uv_index);
			}
		}
		else if(i >= 8 && i <= 10){
			if(sp.getString(language,"").equals("c")){
				values = "甚高";
				uv_img.setBackgroundResource(R.drawable.c_uv_index);
				uv_report.setTextSize(20);
			}else if(sp.getString(language,"").equals("p")){
				values = "Very High";
				uv_report.setTextSize(14);
				uv_img.setBackgroundResource(R.drawable.p_uv_index);
			}else if(sp.getString(language,"").equals("e")){
				values = "Very High";
				uv_report.setTextSize(14);
				uv_img.setBackgroundResource(R.drawable.e_uv_index);
			}
		}
		else if(i > 10){
			if(sp.getString(language,"").equals("c")){
				values = "極高";
				uv_img.setBackgroundResource(R.drawable.c_uv_index);
				uv_report.setTextSize(20);
			}else if(sp.getString(language,"").equals("p")){
				values = "Extremo";
				uv_report.setTextSize(17);
				uv_img.setBackgroundResource(R.drawable.p_uv_index);
			}else if(sp.getString(language,"").equals("e")){
				values = "Extreme";
				uv_report.setTextSize(17);
				uv_img.setBackgroundResource(R.drawable.e_uv_index);
			}
		}
		
		uv_report.setText(values);
	}


	/**
	 * Writes "Month d,yyyy" with no space after the comma; a month outside 01 to 12 leaves the
	 * banner unchanged.
	 */
	private void e_DayOfMonth(){
		if(month.equals("01")){
			day_of_month.setText("January " + day + "," + year);
		}
		else if(month.equals("02")){
			day_of_month.setText("February " + day + "," + year);
		}
		else if(month.equals("03")){
			day_of_month.setText("March " + day + "," + year);
		}
		else if(month.equals("04")){
			day_of_month.setText("April " + day + "," + year);
		}
		else if(month.equals("05")){
			day_of_month.setText("May " + day + "," + year);
		}
		else if(month.equals("06")){
			day_of_month.setText("June " + day + "," + year);
		}
		else if(month.equals("07")){
			day_of_month.setText("July " + day + "," + year);
		}
		else if(month.equals("08")){
			day_of_month.setText("August " + day + "," + year);
		}
		else if(month.equals("09")){
			day_of_month.setText("September " + day + "," + year);
		}
		else if(month.equals("10")){
			day_of_month.setText("October " + day + "," + year);
		}
		else if(month.equals("11")){
			day_of_month.setText("November " + day + "," + year);
		}
		else if(month.equals("12")){
			day_of_month.setText("December " + day + "," + year);
		}
	}

	
	//处理空气质量
	public void dealAir(){
		// Fills the three air rows by list position, not by station: entry 0 always goes to the
		// road views, entry 1 to the macau views and entry 2 to the dangzi views, while the
		// station code only picks the label text. Entries past the third are parsed but not shown.
		String place = null;
		String dis = null;
		
		/**数据未空的时候不分析*/
		if(airs != null){
			for(int i = 0;i < airs.size();i++){
				Airquality air = airs.get(i);
				// Integer.valueOf throws NumberFormatException on a non-numeric value, leaving the
				// method with only the earlier rows drawn.
				int value = Integer.valueOf(air.getValue());
				// place is not reset per entry, so an unknown code keeps the previous entry's
				// label.
				if(air.getCode().equals("ADH")){
					place = "澳門";
				}
				else if(air.getCode().equals("BDR")){
					place = "路邊";
				}
				else if(air.getCode().equals("TC")){
					place = "氹仔";
				}
				/**处理里面的数据*/
				if(value > 0 && value <= 50){
					// Bands are 1–50, 51–100, 101–200 and 201–499; 0, negatives and 500 or more
					// match none and reuse the previous entry's text, or null for the first entry.
					// A value of 120, for example, falls in the third band.
					dis = "良好";
				}
				else if(value > 50 && value <= 100){
					dis = "普通";
				}
				else if(value > 100 && value <= 200){
					dis = "不良";
				}
				else if(value > 200 && value < 500){
					dis = "有害";
				}
				
				if(i == 0){
					air_place_road.setText(place);
					air_report_road.setText(dis);
					air_report_road_num.setText(air.getValue());
					
					air_place_road.setTextSize(20);
					air_report_road.setTextSize(20);
					air_report_road_num.setTextSize(20);
				}
				if(i == 1){
					air_place_macau.setText(place);
					air_report_macau.setText(dis);
					air_report_macau_num.setText(air.getValue());
					
					air_place_macau.setTextSize(20);
					air_report_macau.setTextSize(20);
					air_report_macau_num.setTextSize(20);
				}
				if(i == 2){
					air_place_dangzi.setText(place);
					air_report_dangzi.setText(dis);
					air_report_dangzi_num.setText(air.getValue());
					
					air_place_dangzi.setTextSize(20);
					air_report_dangzi.setTextSize(20);
					air_report_dangzi_num.setTextSize(20);
				}
				
			}
		}
	}

	
	/**
	 * 处理空气质量data数据
	 */
	private void p_dealAir(){
		// Portuguese labels with sizes tuned per row; the position, band and carry-over rules are
		// the same as in dealAir.
		String place = null;
		String dis = null;
		
		/**数据未空的时候不分析*/
		if(airs != null){
			for(int i = 0;i < airs.size();i++){
				Airquality air = airs.get(i);
				int value = Integer.valueOf(air.getValue());
				if(air.getCode().equals("ADH")){
					place = "Macau";
				}
				else if(air.getCode().equals("BDR")){
					place = "Berma da Rua";
				}
				else if(air.getCode().equals("TC")){
					place = "Taipa";
				}
				/**处理里面的数据*/
				if(value > 0 && value <= 50){
					dis = "Bom";
				}
				else if(value > 50 && value <= 100){
					dis = "Moderato";
				}
				else if(value > 100 && value <= 200){
					dis = "Ruim";
				}
				else if(value > 200 && value < 500){
					dis = "Nocivo";
				}
				
				if(i == 0){
					air_place_road.setText(place);
					air_report_road.setText(dis);
					air_report_road_num.setText(air.getValue());
					
					// The road row's place label gets the smallest size, 9, since its Portuguese
					// label is the longest.
					air_place_road.setTextSize(9);
					air_report_road.setTextSize(13);
					air_report_road_num.setTextSize(16);
				}
				if(i == 1){
					air_place_macau.setText(place);
					air_report_macau.setText(dis);
					air_report_macau_num.setText(air.getValue());
					
					air_place_macau.setTextSize(15);
					air_report_macau.setTextSize(13);
					air_report_macau_num.setTextSize(16);
				}
				if(i == 2){
					air_place_dangzi.setText(place);
					air_report_dangzi.setText(dis);
					air_report_dangzi_num.setText(air.getValue());
					
					air_place_dangzi.setTextSize(15);
					air_report_dangzi.setTextSize(13);
					air_report_dangzi_num.setTextSize(16);
				}
				
			}
		}
	}

	
	/**
	 * 处理空气质量数据
	 */
	private void e_dealAir(){
		// English labels with sizes tuned per row; position, band and carry-over rules match
		// dealAir.
		String place = null;
		String dis = null;
		
		/**数据未空的时候不分析*/
		if(airs != null){
			for(int i = 0;i < airs.size();i++){
				Airquality air = airs.get(i);
				int value = Integer.valueOf(air.getValue());
				if(air.getCode().equals("ADH")){
					place = "Macau";
				}
				else if(air.getCode().equals("BDR")){
					place = "Roadside";
				}
				else if(air.getCode().equals("TC")){
					place = "Taipa";
				}
				/**处理里面的数据*/
				if(value > 0 && value <= 50){
					dis = "Good";
				}
				else if(value > 50 && value <= 100){
					dis = "Moderate";
				}
				else if(value > 100 && value <= 200){
					dis = "Bad";
				}
				else if(value > 200 && value < 500){
					dis = "Harmful";
				}
				
				if(i == 0){
					air_place_road.setText(place);
					air_report_road.setText(dis);
					air_report_road_num.setText(air.getValue());
					
					air_place_road.setTextSize(14);
					air_report_road.setTextSize(13);
					air_report_road_num.setTextSize(15);
				}
				if(i == 1){
					air_place_macau.setText(place);
					air_report_macau.setText(dis);
					air_report_macau_num.setText(air.getValue());
					
					air_place_macau.setTextSize(15);
					air_report_macau.setTextSize(13);
					air_report_macau_num.setTextSize(15);
				}
				if(i == 2){
					air_place_dangzi.setText(place);
					air_report_dangzi.setText(dis);
					air_report_dangzi_num.setText(air.getValue());
					
					air_place_dangzi.setTextSize(15);
					air_report_dangzi.setTextSize(13);
					air_report_dangzi_num.setTextSize(15);
				}
			}
		}
	}

	
	/*处理季候风警告*/
	public void monsoon_warning(){
		// Puts the monsoon icon in the first free slot: thunder always takes warning_img and, with
		// thunder, rain takes the logo, so thunder plus rain pushes the monsoon to warning_img1,
		// thunder alone to the logo, and otherwise it uses warning_img.
		if(monsoon.getStatus().equals("1")){
			if(thunder.getStatus().equals("1") && rain.getStatus().equals("1") ){
				warning_img1.setImageResource(R.drawable.imgmonsoon);
			}
			else if(thunder.getStatus().equals("1")){
				logo.setImageResource(R.drawable.imgmonsoon);
			}
			else{
				warning_img.setImageResource(R.drawable.imgmonsoon);
			}
		}
	}

	/*处理台风警告*/
	public void warning_typhoon(){
		// The typhoon has its own icon view; inforce selects the signal image, and since the
		// separate checks compare against distinct strings at most one matches. An unknown code
		// keeps the previous image.
		if(typhoon.getStatus().equals("1")){
			if(typhoon.getInforce().equals("1")){
				typhoon_warning.setImageResource(R.drawable.typhoon_t1);
			}
			if(typhoon.getInforce().equals("3")){
				typhoon_warning.setImageResource(R.drawable.typhoon_t3);
			}
			if(typhoon.getInforce().equals("8NE")){
				typhoon_warning.setImageResource(R.drawable.typhoon_t8ne);
			}
			if(typhoon.getInforce().equals("8NW")){
				typhoon_warning.setImageResource(R.drawable.typhoon_t8nw);
			}
			if(typhoon.getInforce().equals("8SE")){
				typhoon_warning.setImageResource(R.drawable.typhoon_t8se);
			}
			if(typhoon.getInforce().equals("8SW")){
				typhoon_warning.setImageResource(R.drawable.typhoon_t8sw);
			}
			if(typhoon.getInforce().equals("9")){
				typhoon_warning.setImageResource(R.drawable.typhoon_t9);
			}
			if(typhoon.getInforce().equals("10")){
				typhoon_warning.setImageResource(R.drawable.typhoon_t10);
			}
		}
	}

	/*处理风暴潮警告*/
	public void stormsurge_warning(){
		// Same slot rule as the monsoon; inforce 1, 2 and 3 select the yellow, red and black
		// images, and any other value draws nothing.
		if(stormsurge.getStatus().equals("1")){
			// Thunder without rain leaves the logo free, so the storm surge goes there.
			if(thunder.getStatus().equals("1") && !rain.getStatus().equals("1")){
				if(stormsurge.getInforce().equals("1")){
					logo.setImageResource(R.drawable.imgstormsurge_yellow);
				}
				else if(stormsurge.getInforce().equals("2")){
					logo.setImageResource(R.drawable.imgstormsurge_red);
				}
				else if(stormsurge.getInforce().equals("3")){
					logo.setImageResource(R.drawable.imgstormsurge_black);
				}
			}
			else if(thunder.getStatus().equals("1") && rain.getStatus().equals("1")){
				if(stormsurge.getInforce().equals("1")){
					warning_img1.setImageResource(R.drawable.imgstormsurge_yellow);
				}
				else if(stormsurge.getInforce().equals("2")){
					warning_img1.setImageResource(R.drawable.imgstormsurge_red);
				}
				else if(stormsurge.getInforce().equals("3")){
					warning_img1.setImageResource(R.drawable.imgstormsurge_black);
				}
				
			}
			else{
				if(stormsurge.getInforce().equals("1")){
					warning_img.setImageResource(R.drawable.imgstormsurge_yellow);
				}else if(stormsurge.getInforce().equals("2")){
					warning_img.setImageResource(R.drawable.imgstormsurge_red);
				}else if(stormsurge.getInforce().equals("3")){
					warning_img.setImageResource(R.drawable.imgstormsurge_black);
				}
			}
		}
	}

	
	/*处理暴雨警告*/
	public void warning_rain(){
		// With thunder active, warning_img is taken, so rain goes onto the logo.
		if(rain.getStatus().equals("1")){
			if(thunder.getStatus().equals("1")){
				logo.setImageResource(R.drawable.imgrainstorm);
			}
			else{
				warning_img.setImageResource(R.drawable.imgrainstorm);
			}
		}
	}

	/*处理雷雨警告*/
	public void warning_thunder(){
		// Thunder always takes warning_img, which is why the other warnings move aside while it is
		// active.
		if(thunder.getStatus().equals("1")){
			warning_img.setImageResource(R.drawable.imgthunderstorm);
		}
	}

	/**week*/
	public void c_updateSevenday(){
		
		// Used for every language despite the prefix: fonts are applied to all seven rows first,
		// then each week entry fills its row.
		SharedPreferences preferences = getSharedPreferences(language, MODE_PRIVATE);
		first_day.setTypeface(typeface,Typeface.BOLD);
		second_day.setTypeface(typeface,Typeface.BOLD);
		third_day.setTypeface(typeface, Typeface.BOLD);
		fourth_day.setTypeface(typeface, Typeface.BOLD);
		fivth_day.setTypeface(typeface, Typeface.BOLD);
		six_day.setTypeface(typeface, Typeface.BOLD);
		seven_day.setTypeface(typeface, Typeface.BOLD);
		
		first_day_temper.setTypeface(typeface,Typeface.BOLD);
		second_day_temper.setTypeface(typeface,Typeface.BOLD);
		third_day_temper.setTypeface(typeface, Typeface.BOLD);
		fourth_day_temper.setTypeface(typeface, Typeface.BOLD);
		fivth_day_temper.setTypeface(typeface, Typeface.BOLD);
		six_day_temper.setTypeface(typeface, Typeface.BOLD);
		seven_day_temper.setTypeface(typeface, Typeface.BOLD);
		
		first_day_temper1.setTypeface(typeface);
		second_day_temper1.setTypeface(typeface);
		third_day_temper1.setTypeface(typeface);
		fourth_day_temper1.setTypeface(typeface);
		fivth_day_temper1.setTypeface(typeface);
		six_day_temper1.setTypeface(typeface);
		seven_day_temper1.setTypeface(typeface);
		
		first_day_wet.setTypeface(type);
		second_day_wet.setTypeface(type);
		third_day_wet.setTypeface(type);
		fourth_day_wet.setTypeface(type);
		fivth_day_wet.setTypeface(type);
		six_day_wet.setTypeface(type);
		seven_day_wet.setTypeface(type);
		
		first_day_week.setTypeface(typeface);
		second_day_week.setTypeface(typeface);
		third_day_week.setTypeface(typeface);
		fourth_day_week.setTypeface(typeface);
		fivth_day_week.setTypeface(typeface);
		six_day_week.setTypeface(typeface);
		seven_day_week.setTypeface(typeface);
		
		
		// Entry i fills row i; entries past index 6 paint nothing, and a list shorter than seven
		// leaves the later rows with their previous text.
		for(int i=0;i<week.size();i++){
			Week w = week.get(i);
			updateWeekImg(w.getStatus(),i);
			// Dates are yyyy-MM-dd and the row shows day/month, so month 04 and day 09 appear as
			// 09/04.
			String[] datenum = w.getDayDate().split("-");
			switch(i){
			case 0:
				first_day.setText(datenum[2]+"/"+datenum[1]);
				first_day_wet.setText(w.getMinWet()+"/"+w.getMaxWet()+"%");
				first_day_temper.setText(w.getMaxTemper()+"\u2103");
				first_day_temper1.setText(w.getMinTemper());
				// Only the first entry also fills the header's min/max range.
				today_temper.setText(w.getMinTemper()+"\u2103"+"/"+w.getMaxTemper()+"\u2103");
				// Chinese text puts a fixed character in front of the weekday; other languages
				// show the weekday as parsed.
				if(preferences.getString(language, "").equals("c")){
					first_day_week.setText("\u9031"+w.getDayOfWeek());
				}else{
					first_day_week.setText(w.getDayOfWeek());
				}
				break;
			case 1:
				second_day.setText(datenum[2]+"/"+datenum[1]);
				second_day_wet.setText(w.getMinWet()+"/"+w.getMaxWet()+"%");
				second_day_temper.setText(w.getMaxTemper()+"\u2103");
				second_day_temper1.setText(w.getMinTemper());
				if(preferences.getString(language, "").equals("c")){
					second_day_week.setText("\u9031"+w.getDayOfWeek());
				}else{
					second_day_week.setText(w.getDayOfWeek());
				}
				break;
			case 2:
				third_day.setText(datenum[2]+"/"+datenum[1]);
				third_day_wet.setText(w.getMinWet()+"/"+w.getMaxWet()+"%");
				third_day_temper.setText(w.getMaxTemper()+"\u2103");
				third_day_temper1.setText(w.getMinTemper());
				if(preferences.getString(language, "").equals("c")){
					third_day_week.setText("\u9031"+w.getDayOfWeek());
				}else{
					third_day_week.setText(w.getDayOfWeek());
				}
				break;
			case 3:
				fourth_day.setText(datenum[2]+"/"+datenum[1]);
				fourth_day_wet.setText(w.getMinWet()+"/"+w.getMaxWet()+"%");
				fourth_day_temper.setText(w.getMaxTemper()+"\u2103");
				fourth_day_temper1.setText(w.getMinTemper());
				if(preferences.getString(language, "").equals("c")){
					fourth_day_week.setText("\u9031"+w.getDayOfWeek());
				}else{
					fourth_day_week.setText(w.getDayOfWeek());
				}
				break;
			case 4:
				// Exceptions in the fifth row are caught and discarded, so the sixth and seventh
				// rows still render.
				try{
					fivth_day.setText(datenum[2]+"/"+datenum[1]);
					fivth_day_wet.setText(w.getMinWet()+"/"+w.getMaxWet()+"%");
					fivth_day_temper.setText(w.getMaxTemper()+"\u2103");
					fivth_day_temper1.setText(w.getMinTemper());
					if(preferences.getString(language, "").equals("c")){
						fivth_day_week.setText("\u9031"+w.getDayOfWeek());
					}else{
						fivth_day_week.setText(w.getDayOfWeek());
					}
				}catch(Exception e){
					e.getMessage();
				}
				break;
			case 5:
				six_day.setText(datenum[2]+"/"+datenum[1]);
				six_day_wet.setText(w.getMinWet()+"/"+w.getMaxWet()+"%");
				six_day_temper.setText(w.getMaxTemper()+"\u2103");
				six_day_temper1.setText(w.getMinTemper());
				if(preferences.getString(language, "").equals("c")){
					six_day_week.setText("\u9031"+w.getDayOfWeek());
				}else{
					six_day_week.setText(w.getDayOfWeek());
				}
				break;
			case 6:
				seven_day.setText(datenum[2]+"/"+datenum[1]);
				seven_day_wet.setText(w.getMinWet()+"/"+w.getMaxWet()+"%");
				seven_day_temper.setText(w.getMaxTemper()+"\u2103");
				seven_day_temper1.setText(w.getMinTemper());
				if(preferences.getString(language, "").equals("c")){
					seven_day_week.setText("\u9031"+w.getDayOfWeek());
				}else{
					seven_day_week.setText(w.getDayOfWeek());
				}
				break;
			}
		}
	}

	
	//rotates the wind direction arrow to the given compass direction
	private void setWindDir(String dir){
		int degrees = 0;
		// An empty direction leaves the arrow as it was, and a null one throws
		// NullPointerException.
		if(!dir.equals("")){
			// S is 0°, W 90°, N 180° and E 270°, with diagonal groups at 45° steps: SW 45, NW 135,
			// NE 225, SE 315. A non-empty code not listed keeps 0, the same as S.
			if(dir.equals("S")){
				degrees = 0;
			}else if(dir.equals("SW")||dir.equals("SSW")||dir.equals("WSW")){
				degrees = 45;
			}else if(dir.equals("ESE")||dir.equals("SSE")||dir.equals("SE")){
				degrees = 315;
			}else if(dir.equals("E")){
				degrees = 270;
			}
			else if(dir.equals("ENE")||dir.equals("NNE")||dir.equals("NE")){
				degrees = 225;
			}else if(dir.equals("N")){
				degrees = 180;
			}else if(dir.equals("WN")||dir.equals("WNW")||dir.equals("WWN")||dir.equals("NNW")||dir.equals("NW")){
				degrees = 135;
			}else if(dir.equals("W")){
				degrees = 90;
			}
			
			// Each call starts from the original drawable, so rotations never accumulate;
			// createBitmap with filtering returns a new bitmap sized to the rotated bounds.
			bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.img_winddirection)).getBitmap();
			matrix.setRotate(degrees);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			now_wind_dir_img.setImageBitmap(bitmap);
		}
	}

	
	/**
	 * Runs the download and parse off the UI thread and reports through myui. Message codes: 0
	 * current, 1 air, 2 UV, 3 today, 4 week, 20 empty or "error" result or a failed parse.
	 */
	private void nowWeather(){
		final SharedPreferences sp = getSharedPreferences(language, MODE_PRIVATE);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(threadtime);
				}catch(InterruptedException e1){
					e1.printStackTrace();
				}
				
				// A stored language other than c, p or e leaves result empty, which sends code 20.
				String result = "";
				//pick the feed matching the chosen language
				if(sp.getString(language, "").equals("c")){
					result = http.query(c_nowUrl);
				}else if(sp.getString(language, "").equals("p")){
					result = http.query(p_nowUrl);
				}else if(sp.getString(language, "").equals("e")){
					result = http.query(e_nowUrl);
				}
				
				SharedPreferences preferences = getSharedPreferences(XML, MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				Message msg = myui.obtainMessage();
				if(!result.equals("")&&!result.equals("error")){
					// The raw XML is cached before parsing. If parsing throws, the cached copy
					// stays and the error code is sent, as for a failed download.
					editor.putString(nowXML, result);
					// Only this feed sets isExsit, the flag loadEarly checks before restoring any
					// cache.
					editor.putInt(isExsit, 1);
					editor.commit();
					try{
						final SAXParserFactory factory = SAXParserFactory.newInstance();
						// External general and parameter entities are switched off before the
						// downloaded text is parsed.
						factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						final SAXParser sax = factory.newSAXParser();
						final MyHandler handler = new MyHandler();
						InputSource is = new InputSource(new StringReader(result));
						sax.parse(is, handler);
						// The parsed model travels in msg.obj, and message 0 stores it in the
						// static now.
						msg.obj = handler.getNow();
						msg.what = 0;//code
						myui.sendMessage(msg);
						
					}catch(Exception e){
						e.printStackTrace();
						msg.what = 20;
						myui.sendMessage(msg);
					}
				}else{
					msg.what = 20;
					myui.sendMessage(msg);
				}
			}
		});
		thread.start();
	}


	/**
	 * Same fetch, cache and parse sequence as nowWeather for the air-quality feed, posting the
	 * list as code 1.
	 */
	private void airQuality(){
		final SharedPreferences sp = getSharedPreferences(language, MODE_PRIVATE);
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try{
					Thread.sleep(threadtime);
				}catch(InterruptedException e1){
					e1.printStackTrace();
				}
				/**return airqulity value*/
				String result = "";
				//pick the feed matching the chosen language
				if(sp.getString(language, "").equals("c")){
					result = http.query(c_airUrl);
				}else if(sp.getString(language, "").equals("p")){
					result = http.query(p_airUrl);
				}else if(sp.getString(language, "").equals("e")){
					result = http.query(e_airUrl);
				}
				SharedPreferences preferences = getSharedPreferences(XML, MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				Message msg = myui.obtainMessage();
				if(!result.equals("")&&!result.equals("error")){
					editor.putString(airXML, result);
					editor.commit();
					try{
						final SAXParserFactory factory = SAXParserFactory.newInstance();
						factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						final SAXParser sax = factory.newSAXParser();
						final AirQualityHandler handler = new AirQualityHandler();
						InputSource is = new InputSource(new StringReader(result));
						sax.parse(is, handler);
						msg.obj = handler.getAir();
						msg.what = 1;//code
						myui.sendMessage(msg);
						}catch(Exception e){
							e.printStackTrace();
							msg.what = 20;
							myui.sendMessage(msg);
						}
					}else{
						msg.what = 20;
						myui.sendMessage(msg);
					}
				}
		});
		
		thread.start();
				
	}

	
	private void uv(){
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try{
					Thread.sleep(threadtime);
				}catch(InterruptedException e1){
					e1.printStackTrace();
				}
				
				String result = "";
				// The UV feed is always fetched from the c address; UV_deal supplies the localised
				// band label from the number.
				result = http.query(c_uvUrl);
				
				SharedPreferences preferences = getSharedPreferences(XML, MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				Message msg = myui.obtainMessage();
				if(!result.equals("")&&!result.equals("error")){
					editor.putString(UVxml, result);
					editor.commit();
					try{
						final SAXParserFactory factory = SAXParserFactory.newInstance();
						factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						final SAXParser sax = factory.newSAXParser();
						final UVhandler handler = new UVhandler();
						InputSource is = new InputSource(new StringReader(result));
						sax.parse(is, handler);
						msg.obj = handler.getUV();
						msg.what = 2;//code
						myui.sendMessage(msg);
						}catch(Exception e){
							e.printStackTrace();
							msg.what = 20;
							myui.sendMessage(msg);
						}
					}else{
						msg.what = 20;
						myui.sendMessage(msg);
					}
				}
		});
		
		thread.start();
		
	}

	
	/**
	 * Same sequence for today's forecast, posting the list as code 3; the raw text is cached under
	 * todayXML.
	 */
	private void today(){
		final SharedPreferences sp = getSharedPreferences(language, MODE_PRIVATE);
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try{
					Thread.sleep(threadtime);
				}catch(InterruptedException e1){
					e1.printStackTrace();
				}
				
				String result = "";
				//pick the feed matching the chosen language
				if(sp.getString(language, "").equals("c")){
					result = http.query(c_todayUrl);
				}else if(sp.getString(language, "").equals("p")){
					result = http.query(p_todayUrl);
				}else if(sp.getString(language, "").equals("e")){
					result = http.query(e_todayUrl);
				}
				
				SharedPreferences preferences = getSharedPreferences(XML, MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				Message msg = myui.obtainMessage();
				if(!result.equals("")&&!result.equals("error")){
					editor.putString(todayXML, result);
					editor.commit();
					try{
						final SAXParserFactory factory = SAXParserFactory.newInstance();
						factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						final SAXParser sax = factory.newSAXParser();
						final TodayHandler handler = new TodayHandler();
						InputSource is = new InputSource(new StringReader(result));
						sax.parse(is, handler);
						msg.obj = handler.getToday();
						msg.what = 3;//code
						myui.sendMessage(msg);
						}catch(Exception e){
							e.printStackTrace();
							msg.what = 20;
							myui.sendMessage(msg);
						}
					}else{
						msg.what = 20;
						myui.sendMessage(msg);
					}
			}
		});
		thread.start();
		
	}


	/**
	 * The address comes from download; the result is cached under weekXML, which weekEarly later
	 * parses with c_WeekHandler, and the list is posted as code 4.
	 */
	private void c_sevenday(final String url){
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try{
					Thread.sleep(threadtime);
				}catch(InterruptedException e1){
					e1.printStackTrace();
				}
				
				String result = "";
				result = http.query(url);
				
				SharedPreferences preferences = getSharedPreferences(XML, MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				Message msg = myui.obtainMessage();
				if(!result.equals("")&&!result.equals("error")){
					editor.putString(weekXML, result);
					editor.commit();
					try{
						final SAXParserFactory factory = SAXParserFactory.newInstance();
						factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						final SAXParser sax = factory.newSAXParser();
						final c_WeekHandler handler = new c_WeekHandler();
						InputSource is = new InputSource(new StringReader(result));
						sax.parse(is, handler);
						msg.obj = handler.getWeek();
						msg.what = 4;//code
						myui.sendMessage(msg);
						}catch(Exception e){
							e.printStackTrace();
							msg.what = 20;
							myui.sendMessage(msg);
						}
					}else{
						msg.what = 20;
						myui.sendMessage(msg);
					}
			}
		});
		thread.start();
	}

	
	/**
	 * Portuguese seven-day fetch; it shares weekXML and code 4 with the other two, differing only
	 * in the parser.
	 */
	private void  p_sevenday(final String url){
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try{
					Thread.sleep(threadtime);
				}catch(InterruptedException e1){
					e1.printStackTrace();
				}
				
				String result = "";
				result = http.query(url);
				
				SharedPreferences preferences = getSharedPreferences(XML, MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				Message msg = myui.obtainMessage();
				if(!result.equals("")&&!result.equals("error")){
					editor.putString(weekXML, result);
					editor.commit();
					try{
						final SAXParserFactory factory = SAXParserFactory.newInstance();
						factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						final SAXParser sax = factory.newSAXParser();
						final p_WeekHandler handler = new p_WeekHandler();
						InputSource is = new InputSource(new StringReader(result));
						sax.parse(is, handler);
						msg.obj = handler.getWeek();
						msg.what = 4;//code
						myui.sendMessage(msg);
						}catch(Exception e){
							e.printStackTrace();
							msg.what = 20;
							myui.sendMessage(msg);
						}
					}else{
						msg.what = 20;
						myui.sendMessage(msg);
					}
				
			}
		});
		thread.start();

	}

	/**
	 * English seven-day fetch with e_WeekHandler; this factory keeps its default features.
	 */
	private void e_sevenday(final String url) {
		Thread t=new Thread(new Runnable(){

			public void run() {
				try {
					Thread.sleep(threadtime);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String result=http.query(url);
				SharedPreferences preferences = getSharedPreferences(XML , MODE_PRIVATE);
				Editor editor=preferences.edit();
				Message m = myui.obtainMessage();
					if(!result.equals("")&&!result.equals("error")){
					editor.putString(weekXML, result);
				    editor.commit();

				try {
					SAXParserFactory factory = SAXParserFactory.newInstance();
					SAXParser sax = factory.newSAXParser();
					e_WeekHandler handler = new e_WeekHandler();
					sax.parse(new InputSource(new StringReader(result)),handler);
					m.obj=handler.getWeek();
					m.what=4;
					myui.sendMessage(m);


				} catch (Exception e) {
					e.printStackTrace();
					m.what=20;
					myui.sendMessage(m);
				}} else {
					m.what=20;
					myui.sendMessage(m);
				}
			}
		});
		t.start();
	}

	
		/**
		 * Rainstorm fetch posting code 5; the handler sets hasWarn when the status is "1" and
		 * redraws the rain icon.
		 */
		private void RainStormSAX(){
			final SharedPreferences sp = getSharedPreferences(language,
					MODE_PRIVATE);


			Thread t=new Thread(new Runnable(){

				public void run() {
					try {
						Thread.sleep(threadtime);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}	
					String result = "";

					if (sp.getString(language, "").equals("c")) {

						result = http.query(c_rainstormUrl);

					} else if (sp.getString(language, "").equals("p")) {

						result = http.query(p_rainstormUrl);

					} else if (sp.getString(language, "").equals("e")) {

						result = http.query(e_rainstormUrl);

					} 
					
					SharedPreferences preferences = getSharedPreferences(XML , MODE_PRIVATE);
					Editor editor=preferences.edit();
					Message m = myui.obtainMessage();
					

					if(!result.equals("")&&!result.equals("error")){

					editor.putString(rainXML, result);
					editor.commit();

					try {
						SAXParserFactory factory = SAXParserFactory.newInstance();
						SAXParser sax = factory.newSAXParser();
						RainstormHandler handler = new RainstormHandler();
						sax.parse(new InputSource(new StringReader(result)),handler);
						m.obj=handler.getRain();
						m.what=5;
						myui.sendMessage(m);
						
						

					} catch (Exception e) {
						e.printStackTrace();
						m.what=20;
						myui.sendMessage(m);
					}} else {
						m.what=20;
						myui.sendMessage(m);
					}
				}
			});
			t.start();

		}

		
		/**
		 * Thunderstorm fetch posting code 6.
		 */
		private void thunderSAX(){
			final SharedPreferences sp = getSharedPreferences(language,
					MODE_PRIVATE);

		


			Thread t=new Thread(new Runnable(){

				public void run() {
					try {
						Thread.sleep(threadtime);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}	
					String result = "";

					if (sp.getString(language, "").equals("c")) {

						result = http.query(c_thunderstormUrl);

					} else if (sp.getString(language, "").equals("p")) {

						result = http.query(p_thunderstormUrl);

					} else if (sp.getString(language, "").equals("e")) {

						result = http.query(e_thunderstormUrl);

					} 
					
					SharedPreferences preferences = getSharedPreferences(XML , MODE_PRIVATE);
					Editor editor=preferences.edit();
					Message m = myui.obtainMessage();
					

					if(!result.equals("")&&!result.equals("error")){

					editor.putString(thunderXML, result);
					editor.commit();

					try {
						SAXParserFactory factory = SAXParserFactory.newInstance();
						SAXParser sax = factory.newSAXParser();
						ThunderstormHandler handler = new ThunderstormHandler();
						sax.parse(new InputSource(new StringReader(result)),handler);
						m.obj=handler.getThunder();
						m.what=6;
						myui.sendMessage(m);
						
						

					} catch (Exception e) {
						e.printStackTrace();
						m.what=20;
						myui.sendMessage(m);
					}} else {
						m.what=20;
						myui.sendMessage(m);	}
				}
			});
			t.start();

		}

		/**
		 * Typhoon fetch posting code 7; the handler also loads the typhoon map.
		 */
		private void typhoon(){
			final SharedPreferences sp = getSharedPreferences(language,
					MODE_PRIVATE);

		


			Thread t=new Thread(new Runnable(){

				public void run() {
					try {
						Thread.sleep(threadtime);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}	
					String result = "";

					if (sp.getString(language, "").equals("c")) {

 						result = http.query(c_typhoonUrl);

					} else if (sp.getString(language, "").equals("p")) {

 						result = http.query(p_typhoonUrl);

					} else if (sp.getString(language, "").equals("e")) {

 						result = http.query(e_typhoonUrl);

					} 
					
					SharedPreferences preferences = getSharedPreferences(XML , MODE_PRIVATE);
					Editor editor=preferences.edit();
					Message m = myui.obtainMessage();
					

					if(!result.equals("")&&!result.equals("error")){
					
					editor.putString(typhoonXML, result);
					editor.commit();

					try {
						SAXParserFactory factory = SAXParserFactory.newInstance();
						SAXParser sax = factory.newSAXParser();
						TyphoonHandler handler = new TyphoonHandler();
						sax.parse(new InputSource(new StringReader(result)),handler);
						m.obj=handler.getTyphoon();
						m.what=7;
						myui.sendMessage(m);
						
						

					} catch (Exception e) {
						e.printStackTrace();
						m.what=20;
						myui.sendMessage(m);
					}} else {
						m.what=20;
						myui.sendMessage(m);	}

				}
				});
			t.start();

		}

		/**
		 * Storm-surge fetch posting code 8.
		 */
		private void stormsurgeSAX(){
			final SharedPreferences sp = getSharedPreferences(language,
					MODE_PRIVATE);
			


			Thread t=new Thread(new Runnable(){

				public void run() {
					try {
						Thread.sleep(threadtime);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}	
					String result = "";

					if (sp.getString(language, "").equals("c")) {

 						result = http.query(c_stormsurgeUrl);

					} else if (sp.getString(language, "").equals("p")) {

 						result = http.query(p_stormsurgeUrl);

					} else if (sp.getString(language, "").equals("e")) {

 						result = http.query(e_stormsurgeUrl);

					} 
					
					SharedPreferences preferences = getSharedPreferences(XML , MODE_PRIVATE);
					Editor editor=preferences.edit();
					Message m = myui.obtainMessage();
					

					if(!result.equals("")&&!result.equals("error")){
					
					editor.putString(stormXML, result);
					editor.commit();

					try {
						SAXParserFactory factory = SAXParserFactory.newInstance();
						SAXParser sax = factory.newSAXParser();
						StormsurgeHandler handler = new StormsurgeHandler();
						sax.parse(new InputSource(new StringReader(result)),handler);
						m.obj=handler.getStormsurge();
						m.what=8;
						myui.sendMessage(m);
						
						

					} catch (Exception e) {
						e.printStackTrace();
						m.what=20;
						myui.sendMessage(m);
					}} else {
						m.what=20;
						myui.sendMessage(m);	}
				}
			});
			t.start();

		}

		
	/**
	 * Monsoon fetch posting code 9.
	 */
	public void monsoon() {
		final SharedPreferences sp = getSharedPreferences(language,
				MODE_PRIVATE);
		Thread t=new Thread(new Runnable(){

			public void run() {
				try {
					Thread.sleep(threadtime);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}	
				String result = "";

				if (sp.getString(language, "").equals("c")) {

					result = http.query(c_monsoonUrl);

				} else if (sp.getString(language, "").equals("p")) {

					result = http.query(p_monsoonUrl);

				} else if (sp.getString(language, "").equals("e")) {

					result = http.query(e_monsoonUrl);

				} 
				
				SharedPreferences preferences = getSharedPreferences(XML , MODE_PRIVATE);
				Editor editor=preferences.edit();
				Message m = myui.obtainMessage();
				

				if(!result.equals("")&&!result.equals("error")){
				
				editor.putString(monsoonXML, result);
				editor.commit();

				try {
					SAXParserFactory factory = SAXParserFactory.newInstance();
					SAXParser sax = factory.newSAXParser();
					MonsoonHandler handler = new MonsoonHandler();
					sax.parse(new InputSource(new StringReader(result)),handler);
					m.obj=handler.getMonsoon();
					m.what=9;
					myui.sendMessage(m);
					
					

				} catch (Exception e) {
					e.printStackTrace();
					m.what=20;
					myui.sendMessage(m);
				}} else {
					m.what=20;
					myui.sendMessage(m);	}
			}
		});
		t.start();


	}

	
	/**
	 * Measured-weather fetch posting code 10, which sets ActualsRefresh.
	 */
	public void actual (){
		final SharedPreferences sp = getSharedPreferences(language,
				MODE_PRIVATE);

		Thread t=new Thread(new Runnable(){

			public void run() {
				try {
					Thread.sleep(threadtime);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}	
				String result = "";

				if (sp.getString(language, "").equals("c")) {

					result = http.query(c_actualUrl);

				} else if (sp.getString(language, "").equals("p")) {

					result = http.query(p_actualUrl);

				} else if (sp.getString(language, "").equals("e")) {

					result = http.query(e_actualUrl);

				} 
				
				SharedPreferences preferences = getSharedPreferences(XML , MODE_PRIVATE);
				Editor editor=preferences.edit();

				Message m = myui.obtainMessage();
				

				if(!result.equals("")&&!result.equals("error")){
				
				editor.putString(actualXML, result);
				editor.commit();
				// Set from this background thread before parsing, so a non-empty response alone
				// opens the dialogs.
				APP_FIRST_USE=true;
				try {
					SAXParserFactory factory = SAXParserFactory.newInstance();
					SAXParser sax = factory.newSAXParser();
					ActualHandler handler = new ActualHandler();
					// A parse error is swallowed here, so code 10 is still sent with whatever the
					// handler collected; after a non-empty response this feed never sends code 20.
					try{
					sax.parse(new InputSource(new StringReader(result)),handler);
					} catch(Exception e) {
						e.getMessage();
					}
					m.obj=handler.getActual();
					m.what=10;
					myui.sendMessage(m);
					
					
				} catch (Exception e) {
					e.printStackTrace();
				}} else {
					m.what=20;
					myui.sendMessage(m);	}
			}
			});
		t.start();


	}

	/**
	 * Sends the refresh action to any registered receiver; exceptions are caught so a refresh
	 * continues.
	 */
	private void send_brocast(){
		try {
		Intent intent = new Intent(refreshBrocast);
		sendBroadcast(intent);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * One automatic refresh: broadcast, start a new round, schedule the next 99 through AutoWait,
	 * and after four seconds post 100 to cancel the notification. The chain 99 → AutoRefresh →
	 * AutoWait → 99 continues until stop is set, refresh_num reaches 3 or the app is not in front.
	 */
	private void AutoRefresh() {
		send_brocast();
		download();
		errorNum = 0;
		AutoWait();
		final Thread t = new Thread(new Runnable() {

			public void run() {
				try {
					Thread.sleep(4000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = myui.obtainMessage();
				msg.what = 100;
				myui.sendMessage(msg);
			}
		});
		t.start();
	}


	/**
	 * Same as AutoRefresh but schedules 101 through NewAutoWait, continuing the chain that the
	 * first language change started.
	 */
	private void NewAutoRefresh() {
		send_brocast();
		download();
		errorNum = 0;
		NewAutoWait();
		final Thread t = new Thread(new Runnable() {

			public void run() {
				try {
					Thread.sleep(4000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = myui.obtainMessage();
				msg.what = 100;
				myui.sendMessage(msg);
			}
		});
		t.start();
	}


	/**
	 * Posts 99 after waittime; the handler for 99 decides whether another refresh happens.
	 */
	private void AutoWait() {
		System.out.println("旧等待时间");
		final Thread t = new Thread(new Runnable() {

			public void run() {
				try {
					Thread.sleep(waittime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = myui.obtainMessage();
				msg.what = 99;
				myui.sendMessage(msg);
			}
		});
		t.start();
	}


	/**
	 * Posts 101 after waittime for the post-language-change chain.
	 */
	private void NewAutoWait() {
		System.out.println("新等待时间");
		final Thread t = new Thread(new Runnable() {

			public void run() {
				try {
					Thread.sleep(waittime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = myui.obtainMessage();
				msg.what = 101;
				myui.sendMessage(msg);
			}
		});
		t.start();
	}

	
	
	/**
	 * Posts the refresh notification with ticker and text in the stored language; an unknown
	 * language leaves both unset. The pending intent reopens MainActivity.
	 */
	private void noti() throws Exception {
		final SharedPreferences sp = getSharedPreferences(language,
				MODE_PRIVATE);
		Notification notification = new Notification();

		notification.icon = R.drawable.icon;
	
		if (sp.getString(MainActivity.language, "").equals("c")) {
			notification.tickerText = getString(R.string.notification_c);
		} else if (sp.getString(MainActivity.language, "").equals("e")) {
			notification.tickerText = getString(R.string.notification_e);
		} else if (sp.getString(MainActivity.language, "").equals("p")) {
			notification.tickerText = getString(R.string.notification_p);
		} 
		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.audioStreamType= -1;
		Intent intent = new Intent(this, MainActivity.class);
		PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);
		if (sp.getString(MainActivity.language, "").equals("c")) {
			notification.setLatestEventInfo(this, "澳門天氣", getString(R.string.notification_c),
					pi);
		} else if (sp.getString(MainActivity.language, "").equals("p")) {
			notification.setLatestEventInfo(this, "WeatherMo", getString(R.string.notification_p),
					pi);
		} else if (sp.getString(MainActivity.language, "").equals("e")) {
			notification.setLatestEventInfo(this, "WeatherMo", getString(R.string.notification_e),
					pi);
		}
		// The tag together with id 100 identifies this notification; messages 99 and 100 cancel
		// with the same pair.
		notiManager.notify("WeatherMo", 100, notification);
	}

	
	//当有警告信息来的时候，按优先级显示其中一个警告信息
	public void showAllWarning() {
		// Stage 0 of the rotation: picks the single highest-priority active warning, in the order
		// typhoon, thunder, storm surge, rain, monsoon, and after WarnTime posts its kind in arg1
		// with what 0. Kinds are 1 typhoon, 2 thunder, 3 storm surge, 5 rain and 4 monsoon. With
		// no active warning nothing is posted and the rotation waits for the next arg1 0 restart.
		my = new myhandler();
		
		// Every stage checks isRefresh first, so clearing it stops the rotation at its next step.
		if (isRefresh){
			if (typhoon.getStatus().equals("1")) {
				isWarn = true;
				final Thread t1 = new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							Thread.sleep(WarnTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Message msg = my.obtainMessage();
						msg.arg1 = 1;
						msg.what = 0;
						my.sendMessage(msg);

					}
				});
				t1.start();

			} else if (thunder.getStatus().equals("1")) {
				isWarn = true;
				final Thread t1 = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(WarnTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Message msg = my.obtainMessage();
						msg.arg1 = 2;
						msg.what = 0;
						my.sendMessage(msg);

					}
				});
				t1.start();

			} else if (stormsurge.getStatus().equals("1")) {
				isWarn = true;
				final Thread t1 = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(WarnTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Message msg = my.obtainMessage();
						msg.arg1 = 3;
						msg.what = 0;
						my.sendMessage(msg);

					}
				});
				t1.start();

			} else if (rain.getStatus().equals("1")) {
				isWarn = true;
				final Thread t1 = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(WarnTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Message msg = my.obtainMessage();
						msg.arg1 = 5;
						msg.what = 0;
						my.sendMessage(msg);

					}
				});
				t1.start();

			} else if (monsoon.getStatus().equals("1")) {
				final Thread t1 = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(WarnTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Message msg = my.obtainMessage();
						msg.arg1 = 4;
						msg.what = 0;
						my.sendMessage(msg);

					}
				});
				t1.start();
				isWarn = true;
			}
		}
	}

	
	//当有警告信息来的时候，固定显示其中一个警告信息
	public void showAllWarning1() {
		// Stage 1, reached after stage 0's warning is shown: it looks for a second active warning
		// below the first and posts it with what 1, trying typhoon with any other, then thunder
		// with a lower one, then rain with storm surge or monsoon, then storm surge with monsoon.
		if (isRefresh){
			// Trace with typhoon and rain active: stage 0 posts (1,0); myhandler shows typhoon,
			// sets tagName 1 and calls stage 1, which posts (5,1); myhandler shows rain, sets
			// tagName 2 and calls stage 2, where nothing matches and tagName is 2, so stage 0
			// posts (1,0) again and the two alternate every WarnTime.
			if (typhoon.getStatus().equals("1")
					&& (thunder.getStatus().equals("1")
							|| stormsurge.getStatus().equals("1")
							|| rain.getStatus().equals("1") || monsoon
								.getStatus().equals("1"))) {// 第一个优先级
				if (thunder.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 2;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (stormsurge.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 3;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (rain.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 5;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (monsoon.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 4;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				}
			} else if (thunder.getStatus().equals("1")
					&& (rain.getStatus().equals("1")
							|| stormsurge.getStatus().equals("1") || monsoon
								.getStatus().equals("1"))) {// 第二个优先级
				if (stormsurge.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 3;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (rain.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 5;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (monsoon.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 4;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				}
			} else if (rain.getStatus().equals("1")
					&& (stormsurge.getStatus().equals("1") || monsoon
							.getStatus().equals("1"))) {
				if (stormsurge.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 3;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (monsoon.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 4;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				}
			} else if (stormsurge.getStatus().equals("1")
					&& monsoon.getStatus().equals("1")) {
				if (monsoon.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 4;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				}
			} else if (tagName == 1) {
				showAllWarning();
			}
		}
	}

	
	//当有警告信息来的时候，固定显示其中一个警告信息
	public void showAllWarning2() {
		// Stage 2 needs a typhoon plus at least two lower warnings and posts the third one with
		// what 2. Without a typhoon, stage 1's post lands here with no match, so the rotation
		// returns to stage 0 after two warnings.
		if (isRefresh){
			if (typhoon.getStatus().equals("1")
					&& thunder.getStatus().equals("1")
					&& (stormsurge.getStatus().equals("1")
							|| rain.getStatus().equals("1") || monsoon
								.getStatus().equals("1"))) {// 第一个优先级
				if (stormsurge.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 3;
							msg.what = 2;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (rain.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 5;
							msg.what = 2;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (monsoon.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 4;
							msg.what = 2;
							my.sendMessage(msg);

						}
					});
					t1.start();

				}
			} else if (typhoon.getStatus().equals("1")
					&& stormsurge.getStatus().equals("1")
					&& (rain.getStatus().equals("1") || monsoon.getStatus()
							.equals("1"))) {// 第二个优先级
				if (rain.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 5;
							msg.what = 2;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (monsoon.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 4;
							msg.what = 2;
							my.sendMessage(msg);

						}
					});
					t1.start();

				}
			} else if (typhoon.getStatus().equals("1")
					&& rain.getStatus().equals("1")
					&& monsoon.getStatus().equals("1")) {

				if (monsoon.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 4;
							msg.what = 2;
							my.sendMessage(msg);

						}
					});
					t1.start();

				}
			
			} else if (tagName == 2) {
				showAllWarning();
			}
		}
	}

	
	//当有警告信息来的时候，固定显示其中一个警告信息
	public void showAllWarning3() {
		// Stage 3 needs a typhoon with at least three lower warnings and posts the fourth, rain or
		// monsoon, with what 3; myhandler turns what 3 into tagName 4 and a direct return to stage
		// 0.
		if (isRefresh){
			if (typhoon.getStatus().equals("1")
					&& thunder.getStatus().equals("1")
					&& stormsurge.getStatus().equals("1")
					&& (rain.getStatus().equals("1") || monsoon.getStatus()
							.equals("1"))) {// 第一个优先级
				if (rain.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 5;
							msg.what = 3;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (monsoon.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 4;
							msg.what = 3;
							my.sendMessage(msg);

						}
					});
					t1.start();

				}

			} else if (typhoon.getStatus().equals("1")
					&& stormsurge.getStatus().equals("1")
					&& rain.getStatus().equals("1")
					&& monsoon.getStatus().equals("1")) {
				
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 4;
							msg.what = 3;
							my.sendMessage(msg);

						}
					});
					t1.start();
				
				} else if (tagName == 3) {
					showAllWarning();
				}
		}

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the back key is handled here; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			SharedPreferences sp = getSharedPreferences(language,
					android.content.Context.MODE_PRIVATE);

			// A press more than 1500 ms after the last toast shows the toast and restarts the
			// window; a second press inside it exits.
			if (System.currentTimeMillis() - temptime > 1500) {
				if (sp.getString(language, "c").equals("c")) {
					Toast.makeText(MainActivity.this, R.string.exit_c,
							Toast.LENGTH_SHORT).show();

				} else if (sp.getString(language, "").equals("e")) {
					Toast.makeText(MainActivity.this, R.string.exit_e,
							Toast.LENGTH_SHORT).show();

				} else if (sp.getString(language, "").equals("p")) {
					Toast.makeText(MainActivity.this, R.string.exit_p,
							Toast.LENGTH_SHORT).show();

				}
				temptime = System.currentTimeMillis();

			} else {
				// The flags are cleared before exit so any stage or timer that still runs sees its
				// gate closed.
				isRefresh = false;
				isNew = false;
				stop = true;

				// System.exit ends the whole process, taking the sleeping timer threads with it.
				this.finish();
				System.out.println("--->" + isRefresh + "--" + isNew + "--"
						+ stop);
				System.exit(0);
			}

		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	
	//根据得到数据选择天气图标
	private void updateNow() {
		// Paints the today panel with the image for the current condition code, 01 to 30 plus a1,
		// a2, c8 and c9; any other code keeps the previous background, and a null status throws.
		String status = now.getStatus();
		if (status.equals("01")) {
			today_now.setBackgroundResource(R.drawable.now_01);
		} else if (status.equals("02")) {
			today_now.setBackgroundResource(R.drawable.now_02);
		} else if (status.equals("03")) {
			today_now.setBackgroundResource(R.drawable.now_03);
		} else if (status.equals("04")) {
			today_now.setBackgroundResource(R.drawable.now_04);
		} else if (status.equals("05")) {
			today_now.setBackgroundResource(R.drawable.now_05);
		} else if (status.equals("06")) {
			today_now.setBackgroundResource(R.drawable.now_06);
		} else if (status.equals("07")) {
			today_now.setBackgroundResource(R.drawable.now_07);
		} else if (status.equals("08")) {
			today_now.setBackgroundResource(R.drawable.now_08);
		} else if (status.equals("09")) {
			today_now.setBackgroundResource(R.drawable.now_09);
		} else if (status.equals("10")) {
			today_now.setBackgroundResource(R.drawable.now_10);
		} else if (status.equals("11")) {
			today_now.setBackgroundResource(R.drawable.now_11);
		} else if (status.equals("12")) {
			today_now.setBackgroundResource(R.drawable.now_12);
		} else if (status.equals("13")) {
			today_now.setBackgroundResource(R.drawable.now_13);
		} else if (status.equals("14")) {
			today_now.setBackgroundResource(R.drawable.now_14);
		} else if (status.equals("15")) {
			today_now.setBackgroundResource(R.drawable.now_15);
		} else if (status.equals("16")) {
			today_now.setBackgroundResource(R.drawable.now_16);
		} else if (status.equals("17")) {
			today_now.setBackgroundResource(R.drawable.now_17);
		} else if (status.equals("18")) {
			today_now.setBackgroundResource(R.drawable.now_18);
		} else if (status.equals("19")) {
			today_now.setBackgroundResource(R.drawable.now_19);
		} else if (status.equals("20")) {
			today_now.setBackgroundResource(R.drawable.now_20);
		} else if (status.equals("21")) {
			today_now.setBackgroundResource(R.drawable.now_21);
		} else if (status.equals("22")) {
			today_now.setBackgroundResource(R.drawable.now_22);
		} else if (status.equals("23")) {
			today_now.setBackgroundResource(R.drawable.now_23);
		} else if (status.equals("24")) {
			today_now.setBackgroundResource(R.drawable.now_24);
		} else if (status.equals("25")) {
			today_now.setBackgroundResource(R.drawable.now_25);
		} else if (status.equals("26")) {
			today_now.setBackgroundResource(R.drawable.now_26);
		} else if (status.equals("27")) {
			today_now.setBackgroundResource(R.drawable.now_27);
		} else if (status.equals("28")) {
			today_now.setBackgroundResource(R.drawable.now_28);
		} else if (status.equals("29")) {
			today_now.setBackgroundResource(R.drawable.now_29);
		} else if (status.equals("30")) {
			today_now.setBackgroundResource(R.drawable.now_30);
		} else if (status.equals("a1")) {
			today_now.setBackgroundResource(R.drawable.now_a1);
		} else if (status.equals("a2")) {
			today_now.setBackgroundResource(R.drawable.now_a2);
		} else if (status.equals("c8")) {
			today_now.setBackgroundResource(R.drawable.now_c8);
		} else if (status.equals("c9")) {
			today_now.setBackgroundResource(R.drawable.now_c9);
		}
	}


/*============================================================================================
 		  																					
                                   이미지 자동 변경 처리                                         
  									                                                          
 =============================================================================================*/
    // Sets the week background drawable matching the condition code on the layout of day index rid (0..6)
    private void updateWeekImg(String condicode,int rid) {
        // Uses the same code set as updateNow, mapped to the week_ drawables; an rid outside 0 to
        // 6 matches no case and an unknown code paints nothing.
        if(condicode.equals("01")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_01);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_01);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_01);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_01);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_01);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_01);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_01);
                    break;
            }
        }else if(condicode.equals("02")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_02);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_02);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_02);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_02);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_02);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_02);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_02);
                    break;
            }
        }else if(condicode.equals("03")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_03);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_03);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_03);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_03);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_03);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_03);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_03);
                    break;
            }
        }else if(condicode.equals("04")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_04);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_04);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_04);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_04);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_04);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_04);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_04);
                    break;
            }
        }else if(condicode.equals("05")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_05);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_05);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_05);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_05);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_05);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_05);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_05);
                    break;
            }
        }else if(condicode.equals("06")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_06);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_06);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_06);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_06);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_06);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_06);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_06);
                    break;
            }
        }else if(condicode.equals("07")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_07);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_07);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_07);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_07);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_07);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_07);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_07);
                    break;
            }
        }else if(condicode.equals("08")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_08);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_08);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_08);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_08);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_08);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_08);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_08);
                    break;
            }
        }else if(condicode.equals("09")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_09);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_09);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_09);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_09);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_09);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_09);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_09);
                    break;
            }
        }else if(condicode.equals("10")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_10);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_10);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_10);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_10);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_10);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_10);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_10);
                    break;
            }
        }else if(condicode.equals("11")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_11);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_11);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_11);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_11);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_11);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_11);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_11);
                    break;
            }
        }else if(condicode.equals("12")){
            switch (rid) { 
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_12);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_12);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_12);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_12);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_12);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_12);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_12);
                    break;
            }
        }else if(condicode.equals("13")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_13);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_13);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_13);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_13);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_13);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_13);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_13);
                    break;
            }
        }else if(condicode.equals("14")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_14);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_14);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_14);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_14);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_14);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_14);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_14);
                    break;
            }
        }else if(condicode.equals("15")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_15);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_15);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_15);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_15);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_15);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_15);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_15);
                    break;
            }
        }else if(condicode.equals("16")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_16);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_16);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_16);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_16);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_16);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_16);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_16);
                    break;
            }
        }else if(condicode.equals("17")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_17);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_17);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_17);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_17);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_17);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_17);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_17);
                    break;
            }
        }else if(condicode.equals("18")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_18);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_18);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_18);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_18);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_18);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_18);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_18);
                    break;
            }
        }else if(condicode.equals("19")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_19);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_19);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_19);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_19);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_19);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_19);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_19);
                    break;
            }
        }else if(condicode.equals("20")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_20);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_20);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_20);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_20);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_20);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_20);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_20);
                    break;
            }
        }else if(condicode.equals("21")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_21);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_21);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_21);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_21);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_21);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_21);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_21);
                    break;
            }
        }else if(condicode.equals("22")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_22);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_22);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_22);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_22);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_22);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_22);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_22);
                    break;
            }
        }else if(condicode.equals("23")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_23);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_23);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_23);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_23);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_23);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_23);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_23);
                    break;
            }
        }else if(condicode.equals("24")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_24);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_24);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_24);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_24);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_24);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_24);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_24);
                    break;
            }
        }else if(condicode.equals("25")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_25);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_25);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_25);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_25);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_25);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_25);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_25);
                    break;
            }
        }else if(condicode.equals("26")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_26);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_26);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_26);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_26);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_26);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_26);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_26);
                    break;
            }
        }else if(condicode.equals("27")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_27);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_27);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_27);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_27);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_27);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_27);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_27);
                    break;
            }
        }else if(condicode.equals("28")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_28);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_28);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_28);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_28);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_28);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_28);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_28);
                    break;
            }
        }else if(condicode.equals("29")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_29);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_29);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_29);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_29);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_29);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_29);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_29);
                    break;
            }
        }else if(condicode.equals("30")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_30);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_30);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_30);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_30);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_30);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_30);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_30);
                    break;
            }
        }else if(condicode.equals("a1")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_a1);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_a1);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_a1);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_a1);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_a1);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_a1);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_a1);
                    break;
            }
        }else if(condicode.equals("a2")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_a2);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_a2);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_a2);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_a2);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_a2);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_a2);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_a2);
                    break;
            }
        }else if(condicode.equals("c8")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_c8);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_c8);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_c8);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_c8);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_c8);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_c8);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_c8);
                    break;
            }
        }else if(condicode.equals("c9")){
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_c9);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_c9);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_c9);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_c9);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_c9);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_c9);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_c9);
                    break;
            }
        }
    }
//加载台风小logo相关
	@Override
	protected void onDestroy() {
		// Flags are set before System.exit ends the process, so nothing that runs in between
		// starts another refresh or rotation step.
		this.isRefresh = false;
		this.isNew = false;
		this.stop = true;
		System.exit(0);
		super.onDestroy();
	}

	
	//1.下面是处理天气预警图片显示的handler方法
	class myhandler extends Handler{
		/**
		 * The preferences object is fetched when the handler is built; WarnAutoRefresh and
		 * showAllWarning build a new handler on every call, so it follows language changes.
		 */
		SharedPreferences preferences = getSharedPreferences(language, Context.MODE_PRIVATE);
		/**
		 * Banner background while a warning is shown, rgb 0x63, 0x1E, 0x0A.
		 */
		int mycolor = Color.rgb(0x63, 0x1E, 0x0A);
		@Override
		public void handleMessage(Message msg) {
			// arg1 is the warning kind (0 restart, 1 typhoon, 2 thunder, 3 storm surge, 5 rain, 4
			// monsoon) and what is the stage that posted it; each kind case first calls the next
			// stage, which only posts after WarnTime, then draws this warning.
			switch(msg.arg1){
			case 0://这个是多种同时发生的情况
				// The restart message reopens the gate before calling stage 0.
				isRefresh = true;//是否刷新的问题
				MainActivity.this.showAllWarning();
				break;
			case 1://台风的时候调用的方法
				// Stage mapping used by every kind: what 0 sets tagName 1 and calls stage 1, what
				// 1 sets 2 and calls stage 2, what 2 sets 3 and calls stage 3, and what 3 sets 4
				// and returns to stage 0.
				if(msg.what == 0){
					tagName=1;
					MainActivity.this.showAllWarning1();
				}else if(msg.what == 1){
					tagName=2;
					MainActivity.this.showAllWarning2();
				}else if(msg.what == 2){
					tagName=3;
					MainActivity.this.showAllWarning3();
				}else if(msg.what == 3){
					tagName=4;
					MainActivity.this.showAllWarning();
				}
				// The date banner becomes a warning title: dark background, size 20, and the
				// warning's name in the stored language, while the report shows the warning's
				// description. c and p share an else-if while e is a separate check; any other
				// value leaves the title text unchanged.
				day_of_month.setBackgroundColor(mycolor);
				day_of_month.setTextSize(20F);
				today_weather_report.setText(typhoon.getDiscri());	
				/*下面根据地区显示出不同的标题来 */
				if(preferences.getString(language, "").equals("c")){//大陆
					day_of_month.setText(R.string.typhoon_c);
				}else if(preferences.getString(language, "").equals("p")){//台湾
					day_of_month.setText(R.string.typhoon_p);
				}	
				if(preferences.getString(language, "").equals("e")){
					day_of_month.setText(R.string.typhoon_e);
				}			
				// Both views slide in from the right each time a warning is shown.
				day_of_month.startAnimation(anim);//给标题加上动画效果
				today_weather_report.startAnimation(anim);//给正文部分加上动画效果
				break;
			case 2://雷电的时候调用的方法
				if(msg.what == 0){
					tagName=1;
					MainActivity.this.showAllWarning1();
				}else if(msg.what == 1){
					tagName=2;
					MainActivity.this.showAllWarning2();
				}else if(msg.what == 2){
					tagName=3;
					MainActivity.this.showAllWarning3();
				}else if(msg.what == 3){
					tagName=4;
					MainActivity.this.showAllWarning();
				}
				today_weather_report.setText(thunder.getDiscri());	
				day_of_month.setBackgroundColor(mycolor);
				day_of_month.setTextSize(20F);
				/*下面根据地区显示出不同的标题来 */
				if(preferences.getString(language, "").equals("c")){//大陆
					day_of_month.setText(R.string.thunder_c);
				}else if(preferences.getString(language, "").equals("p")){//台湾
					day_of_month.setText(R.string.thunder_p);
				}	
				if(preferences.getString(language, "").equals("e")){
					day_of_month.setText(R.string.thunder_e);
				}			
				day_of_month.startAnimation(anim);//给标题加上动画效果
				today_weather_report.startAnimation(anim);//给正文部分加上动画效果	
				break;
			case 3://风暴潮的时候调用的方法
				if(msg.what == 0){
					tagName=1;
					MainActivity.this.showAllWarning1();
				}else if(msg.what == 1){
					tagName=2;
					MainActivity.this.showAllWarning2();
				}else if(msg.what == 2){
					tagName=3;
					MainActivity.this.showAllWarning3();
				}else if(msg.what == 3){
					tagName=4;
					MainActivity.this.showAllWarning();
				}
				day_of_month.setBackgroundColor(mycolor);
				day_of_month.setTextSize(20F);
				today_weather_report.setText(stormsurge.getDiscri());
				/*下面根据地区显示出不同的标题来 */
				if(preferences.getString(language, "").equals("c")){//大陆
					day_of_month.setText(R.string.storm_c);
				}else if(preferences.getString(language, "").equals("p")){//台湾
					day_of_month.setText(R.string.storm_p);
				}
				if(preferences.getString(language, "").equals("e")){
					day_of_month.setText(R.string.storm_e);
				}		
				day_of_month.startAnimation(anim);//给标题加上动画效果
				today_weather_report.startAnimation(anim);//给正文部分加上动画效果				
				break;
			case 5://暴雨的时候调用的方法
				if(msg.what == 0){
					tagName=1;
					MainActivity.this.showAllWarning1();
				}else if(msg.what == 1){
					tagName=2;
					MainActivity.this.showAllWarning2();
				}else if(msg.what == 2){
					tagName=3;
					MainActivity.this.showAllWarning3();
				}else if(msg.what == 3){
					tagName=4;
					MainActivity.this.showAllWarning();
				}
				day_of_month.setBackgroundColor(mycolor);
				day_of_month.setTextSize(20F);
				// The rain model's description getter is getDescri, while the other models use
				// getDiscri.
				today_weather_report.setText(rain.getDescri());
				/*下面根据地区显示出不同的标题来 */
				if(preferences.getString(language, "").equals("c")){//大陆
					day_of_month.setText(R.string.rain_c);
				}else if(preferences.getString(language, "").equals("p")){//台湾
					day_of_month.setText(R.string.rain_p);
				}
				if(preferences.getString(language, "").equals("e")){
					day_of_month.setText(R.string.rain_e);
				}			
				day_of_month.startAnimation(anim);//给标题加上动画效果
				today_weather_report.startAnimation(anim);//给正文部分加上动画效果					
				break;
			// Monsoon is kind 4 although it comes after rain in the priority order.
			case 4://季风的时候调用的方法
				if(msg.what == 0){
					tagName=1;
					MainActivity.this.showAllWarning1();
				}else if(msg.what == 1){
					tagName=2;
					MainActivity.this.showAllWarning2();
				}else if(msg.what == 2){
					tagName=3;
					MainActivity.this.showAllWarning3();
				}else if(msg.what == 3){
					tagName=4;
					MainActivity.this.showAllWarning();
				}
				day_of_month.setBackgroundColor(mycolor);
				day_of_month.setTextSize(20F);
				today_weather_report.setText(monsoon.getDiscri());
				/*下面根据地区显示出不同的标题来 */
				if(preferences.getString(language, "").equals("c")){//大陆
					day_of_month.setText(R.string.monsoon_c);
				}else if(preferences.getString(language, "").equals("p")){//台湾
					day_of_month.setText(R.string.monsoon_p);
				}
				if(preferences.getString(language, "").equals("e")){
					day_of_month.setText(R.string.monsoon_e);
				}			
				day_of_month.startAnimation(anim);//给标题加上动画效果
				today_weather_report.startAnimation(anim);//给正文部分加上动画效果				
				break;
			}//switch(msg.arg1){结束	
		}
	}
//handler结束
	//下面开始写一个广播接收者
	//现在就做一个 即改变语言时要启用的广播 
	private class brocast extends BroadcastReceiver{
		@Override
		public void onReceive(Context arg0, Intent intent) {
			// Compares the action against the three registered ones; more than one branch cannot
			// match the same action.
			String name = intent.getAction();
			// Language change: pause the rotation, restart it after four seconds, redraw the logo,
			// re-download everything and allow the typhoon map to reload.
			if(name.equals(changeLanguage)){//设置完语言的广播接收者
				changeNum ++;//第一次 第二次 第三次 第四次
				// With isRefresh false any pending stage call returns at once; the arg1 0 message
				// WarnAutoRefresh posts four seconds later reopens it and restarts the rotation
				// from the top priority in the new language.
				isRefresh = false;//这样这里就击中了isRefesh变量 所以线程并不会再更新
				WarnAutoTime = 4000;
				WarnAutoRefresh();//开启定时更新
				setLogo();
				// download reads the language from preferences, so it relies on the new value
				// already being stored when this broadcast arrives.
				download();
				loadTyphoonImge = 0;
				// Only the first change, when changeNum goes from 1 to 2, ends the 99 chain
				// through stop and starts the 101 chain through isNew and NewAutoWait; later
				// changes only re-download.
				if(changeNum == 2){
					isNew = true;//为了判断这个线程是不是主动结束了，就是说如果是主动结束的，就新启动一个，为了changeNum == 2
					stop = true;//第一次切换的那个线程，正确的解析信息之后就停止
					NewAutoWait();//这里要改变waitTime然后再启动刷新线程
				}
			}	
			if(name.equals(Screen)){
				//这里要调用截屏
				System.out.println("收到截屏");
				// The captured bitmap is kept in the static ScreenBitmap, where other classes can
				// read it.
				ScreenBitmap = ScreenShot.shot(MainActivity.this);//这是直接保存了一个bitmap
				
			}
			//下面是网络状态改变发出的广播
			if(name.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
			}
		}//OnReceive方法结束
		
		//下面是一个线程 等待waittime之后通知myui开始自动刷新
		private void changeThread() {
			// Posts 102 after waittime, which turns the today panel into a refresh button and
			// shows the localised tip.
			Thread t = new Thread(new Runnable() {
				public void run() {
					try{
						Thread.sleep(waittime);
					}catch(InterruptedException e1){
						e1.printStackTrace();
					}
					Message msg = myui.obtainMessage();//启动自动的刷新
					msg.what = 102;
					myui.sendMessage(msg);
				}
			});
			t.start();
		}
	}

	
	
	/*********************************************** Thread process handler ***********************************************/
	class MyUIhandler extends Handler {
		
		/**
		 * Preferences are fetched once when the handler is built in onCreate; every branch reads
		 * the current stored value through it.
		 */
		SharedPreferences sp = getSharedPreferences(
				MainActivity.language, 0);
		/**
		 * Starts true and is cleared when current weather arrives.
		 */
		private boolean isError = true;

		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case 0: // now
				// The static now is replaced before the null check, so a null result also clears
				// it.
				now = (NowWeather) msg.obj;
				if(now != null){
					now_temper.setText(now.getTemper() + "℃");
					now_wet.setText(now.getWet() + "%");
					now_wind_speed.setText(now.getWindspeed() + " km/h");
					now_wind_dir.setText(now.getWinddir());
					now_temper.setTypeface(typeface, Typeface.BOLD);
					today_temper.setTypeface(typeface, Typeface.BOLD);
					now_wind_speed.setTypeface(typeface, Typeface.BOLD);
					now_wet.setTypeface(type);
					now_wind_dir.setTypeface(type);
					isError = false;
					updateNow();
					setWindDir(now.getWinddir());
					
					// Only the current-weather spinner is hidden here; the today panel stops
					// acting as a refresh button and the tip is cleared.
					bar_now.setVisibility(View.INVISIBLE);
					today_now.setClickable(false);
					refreshText.setText("");
				}
				break;
			// Reset sent by setImageNull: logo back to the language default, all three warning
			// images emptied, so each round's warnings redraw into empty slots.
			case 98:
				if (sp.getString(MainActivity.language, "c").equals("c")) {
					logo.setImageResource(R.drawable.c_imgweatherlogo);
				} else if (sp.getString(MainActivity.language, "").equals("p")) {
					logo.setImageResource(R.drawable.p_imgweatherlogo);
				} else if (sp.getString(MainActivity.language, "").equals("e")) {
					logo.setImageResource(R.drawable.e_imgweatherlogo);
				}
				warning_img.setImageBitmap(nullBitmap);
				warning_img1.setImageBitmap(nullBitmap);
				typhoon_warning.setImageBitmap(nullBitmap);

				break;

			case 1: // air
				// Unchecked casts: each fetch thread puts its handler's list in msg.obj, and the
				// code number identifies the list type.
				airs = (List<Airquality>) msg.obj;
				if (airs != null && airs.size() > 0) {
					if (sp.getString(MainActivity.language, "").equals("c")) {
						dealAir();
						air_img.setBackgroundResource(R.drawable.c_airquality_index);
					} else if (sp.getString(MainActivity.language, "").equals(
							"p")) {
						p_dealAir();
						air_img.setBackgroundResource(R.drawable.p_airqualityindex);
						// The Portuguese index image is also capped at 25 px wide.
						air_img.setMaxWidth(25);
					} else if (sp.getString(MainActivity.language, "").equals(
							"e")) {
						e_dealAir();
						air_img.setBackgroundResource(R.drawable.e_airqualityindex);
					}
					// The three air numbers use the bold number font whatever the language.
					air_report_road_num.setTypeface(typeface, Typeface.BOLD);
					air_report_dangzi_num.setTypeface(typeface, Typeface.BOLD);
					air_report_macau_num.setTypeface(typeface, Typeface.BOLD);
				}
				break;
				
			case 19: // 显示进度条
				// Shows all nine spinners at the start of a round.
				bar_first.setVisibility(View.VISIBLE);
				bar_five.setVisibility(View.VISIBLE);
				bar_four.setVisibility(View.VISIBLE);
				bar_now.setVisibility(View.VISIBLE);
				bar_second.setVisibility(View.VISIBLE);
				bar_seven.setVisibility(View.VISIBLE);
				bar_six.setVisibility(View.VISIBLE);
				bar_third.setVisibility(View.VISIBLE);
				bar_uv.setVisibility(View.VISIBLE);
				break;
				
			case 2: // uv
				uv = (UV) msg.obj;
				if(uv != null){
					
					today_now.setClickable(false);
					refreshText.setText("");
					bar_uv.setVisibility(View.INVISIBLE);
					UV_deal();
				}
				break;

			case 3: // today
				today = (List<Today>) msg.obj;
				if(today != null && today.size() > 0){
					Today t = today.get(0);
					// Once any warning has been seen, today's date and text are not drawn, so the
					// warning title and description stay on the banner.
					if (hasWarn != true) {
						getPublicDate(t.getDate(),sp.getString(
								MainActivity.language, ""));
						today_weather_report.setText(t.getText());
						today_weather_report.setAnimation(anim1);
						day_of_month.setAnimation(anim1);
					}
				}
				
				break;

			case 4: // week

				// A null or empty week list leaves the rows, spinners and strip as they were.
				week = (List<Week>) msg.obj;
				if(week != null && week.size() > 0){
					try {
						c_updateSevenday();
					} catch (Exception e) {
						e.getMessage();
					}

					// bar_now and bar_uv are left for messages 0 and 2.
					bar_first.setVisibility(View.INVISIBLE);
					bar_five.setVisibility(View.INVISIBLE);
					bar_four.setVisibility(View.INVISIBLE);
					bar_second.setVisibility(View.INVISIBLE);
					bar_seven.setVisibility(View.INVISIBLE);
					bar_six.setVisibility(View.INVISIBLE);
					bar_third.setVisibility(View.INVISIBLE);
					// The week strip becomes tappable once its rows are filled, unless a later
					// typhoon result blocks it again.
					week_scroll.setClickable(true);
				}
				
				break;

			case 5: // rain
				rain = (Rainstorm) msg.obj;
				if(rain != null){
					
					// An active rainstorm sets hasWarn before its icon is drawn.
					if (rain.getStatus().equals("1")) {
						hasWarn = true;
					}
					warning_rain();
				}
				break;

			case 6: // thunder
				thunder = (Thunderstorm) msg.obj;
				if(thunder != null){
					if (thunder.getStatus().equals("1")) {
						hasWarn = true;
					}
					warning_thunder();
				}
				break;
				
			case 7: // typhoon
				typhoon = (Typhoon) msg.obj;
				if(typhoon != null){
					// The signal icon is redrawn for every typhoon result, active or not.
					warning_typhoon();
					// The map loads only while loadTyphoonImge is below 1; the callback increments
					// it, so later results keep the map already on the panel until a language
					// change resets the counter.
					if(typhoon.getStatus().equals("1")&&loadTyphoonImge <1 ){
						hasWarn = true;
						week_scroll.setClickable(false);
						
						TyphoonImage ti = new TyphoonImage();

						Bitmap bitmap = ti.loadbitmap(typhoon.getImgUrl(), warning_typhoon_layout, new TyphoonImage.ImageCallBack() {

							@Override
							public void obtainImage(Bitmap bitmap,RelativeLayout layout) {
								// When the download finishes, the map becomes the panel's
								// background and the close button appears; the week strip stays
								// blocked beneath it.
								layout.setBackgroundDrawable(new BitmapDrawable(bitmap));
								typhoon_out.setVisibility(View.VISIBLE);
								typhoon_out.setClickable(true);
								week_scroll.setClickable(false);
								loadTyphoonImge++;
							}

						});
						// typhoonBitmap keeps whatever loadbitmap returned when the load was
						// started.
						typhoonBitmap = bitmap;
					}
					else if (!typhoon.getStatus().equals("1")) {
						// Without an active typhoon, the week strip is tappable and the typhoon
						// icon ignores taps.
						week_scroll.setClickable(true);
						typhoon_warning.setClickable(false);
					}					
				}
				break;
			case 8: // stormsurge
				stormsurge = (Stormsurge) msg.obj;
				if(stormsurge != null){
					
					if (stormsurge.getStatus().equals("1")) {
						hasWarn = true;
					}
					stormsurge_warning();
				}
				break;
			case 9: // monsoon
				monsoon = (Monsoon) msg.obj;
				if(monsoon != null){
					monsoon_warning();
					if (monsoon.getStatus().equals("1")) {
						hasWarn = true;
					}
					
				}
				
				break;
			case 10:
				// Stores the measured-weather list and flags that this round's actuals arrived.
				actuals = (List<Actual>) msg.obj;
				 ActualsRefresh = 1;
				break;
			case 20: //封装error handler，只发一次不能连续发
				
				// errorNum grows with every failed feed, but only the first failure in a round
				// shows the toast, hides every spinner and disables the refresh panel; download
				// resets the count.
				errorNum++;
				
				if(errorNum == 1){
					
					if (sp.getString(MainActivity.language, "").equals("c")) {
						Toast.makeText(MainActivity.this,
								R.string.netError_c, Toast.LENGTH_SHORT).show();
					} else if (sp.getString(MainActivity.language, "").equals(
							"e")) {
						Toast.makeText(MainActivity.this,
								R.string.netError_e, Toast.LENGTH_SHORT).show();
					}else if (sp.getString(MainActivity.language, "").equals("p")) {
						Toast.makeText(MainActivity.this,
								R.string.netError_p, Toast.LENGTH_SHORT).show();
					}
					
					bar_first.setVisibility(View.INVISIBLE);
					bar_five.setVisibility(View.INVISIBLE);
					bar_four.setVisibility(View.INVISIBLE);
					bar_now.setVisibility(View.INVISIBLE);
					bar_second.setVisibility(View.INVISIBLE);
					bar_seven.setVisibility(View.INVISIBLE);
					bar_six.setVisibility(View.INVISIBLE);
					bar_third.setVisibility(View.INVISIBLE);
					bar_uv.setVisibility(View.INVISIBLE);
					
					today_now.setClickable(false);
					refreshText.setText("");
				}
				break;
				
			case 99:

				// Refreshes only when not stopped, fewer than three automatic refreshes have run,
				// and an activity of this package is on top; if any check fails AutoRefresh is not
				// called, no further 99 is scheduled and the chain ends.
				if (!stop && refresh_num < 3) {
					
					String topActivityClassName= "";
					String packageName = getPackageName();
					
					ActivityManager activityManager = (ActivityManager) MainActivity.this
							.getSystemService(Context.ACTIVITY_SERVICE);
					
					List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
							.getRunningTasks(1);
					
					// 这里做了一些简单的判断来得到栈顶Activity的类名
					if ((runningTaskInfos != null) && (runningTaskInfos.size() > 0)) {
						
						// topActivity's component text contains the package name when an activity
						// of this app is in front.
						topActivityClassName = runningTaskInfos.get(0).topActivity.toString();
						if(topActivityClassName.contains(packageName)){
						
						// Pauses the rotation and resets it to stage 0 with a four-second restart,
						// posts the notification, starts a new round and counts it.
						isRefresh = false;
						tagName = 0;
						WarnAutoTime = 4000;
						WarnAutoRefresh();
						try {
							noti();
						} catch (Exception e) {
							e.printStackTrace();
						}
						AutoRefresh();
						refresh_num++;
						}
					}
					
				}
				// The cancel runs on every 99, whether or not a refresh happened.
				notiManager.cancel("WeatherMo", 100);
				break;

			case 100: // notification behavior
				notiManager.cancel("WeatherMo", 100);
				break;

			case 101:

				// Mirrors 99 for the chain started by the first language change, gated by isNew
				// instead of stop and continued through NewAutoRefresh; when the app is not in
				// front it returns without scheduling another 101.
				if (isNew && refresh_num < 3) {
					
					String topActivityClassName= "";
					String packageName = getPackageName();
					
					ActivityManager activityManager = (ActivityManager) MainActivity.this
							.getSystemService(Context.ACTIVITY_SERVICE);
					
					List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
							.getRunningTasks(1);
					
					// 这里做了一些简单的判断来得到栈顶Activity的类名
					if ((runningTaskInfos != null) && (runningTaskInfos.size() > 0)) {
						
						topActivityClassName = runningTaskInfos.get(0).topActivity.toString();
						if(topActivityClassName.contains(packageName)){
						
						isRefresh = false;
						WarnAutoTime = 4000;
						tagName = 0;
						WarnAutoRefresh();
						try {
							noti();
						} catch (Exception e) {
							e.printStackTrace();
						}
						NewAutoRefresh();
						refresh_num++;
						}else return;
					}					
				}
				break;

			// A local preferences object shadows the handler's field in this case; both read the
			// same file.
			case 102: // 显示刷新提示
				
				SharedPreferences sp = getSharedPreferences(
						MainActivity.language, 0);
				
				today_now.setClickable(true);

				if (sp.getString(MainActivity.language, "").equals("c")) {
					refreshText.setText(R.string.tips_c);
				} else if (sp.getString(MainActivity.language, "").equals("e")) {
					refreshText.setText(R.string.tips_e);
				} else if (sp.getString(MainActivity.language, "").equals("p")) {
					refreshText.setText(R.string.tips_p);
				}
				
				break;
			case 150: // today
				
				// Releases the today-dialog guard set by dialog(0); 151 does the same for the week
				// dialog.
				todayTouch = true;
				
				break;
				
			case 151: // week
				
				weekTouch = true;
				
				break;
				
			}

		}

	}

}
