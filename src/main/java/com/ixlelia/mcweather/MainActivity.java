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

/**
 * Main screen: current weather, forecasts, air quality, UV and warning signals. The weather models
 * below are public static so other classes can read them without a reference to this activity.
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

	private String day, month, year;
	private static final String changeLanguage = "languageChange";
	/**
	 * Used as both the SharedPreferences file name and the key inside it. It is not final, so
	 * reassigning it changes both.
	 */
	public static String language = "USER_LANGUAGE";
	private static final String refreshBrocast = "isRefresh";
	public static NowWeather now = new NowWeather();
	public static List<Today> today = new ArrayList<Today>();
	public static List<Week> week = new ArrayList<Week>();
	public static Rainstorm rain = new Rainstorm();
	public static Monsoon monsoon = new Monsoon();
	public static Thunderstorm thunder = new Thunderstorm();
	public static Typhoon typhoon2 = new Typhoon();
	public static Stormsurge stormsurge = new Stormsurge();
	public static List<Actual> actuals = new ArrayList<Actual>();
	private static final String Screen = "ScreenBitmap";
	public static Bitmap ScreenBitmap = null;
	public static boolean Refreshing = true;
	public static int ActualsRefresh = 0;
	/**
	 * While true, taps on the background and the week strip open the forecast dialogs. When it is
	 * false they do nothing.
	 */
	public static boolean APP_FIRST_USE = true;// 首次进入程序
	private Bitmap bitmap;
	private NotificationManager notiManager;
	/* *****************设置动画相关**********************/
	private Animation anim;
	private TextView refreshText;
	private Animation anim1, animation1, animation2;
	// 获取手机分辨率的类。
	DisplayMetrics dm;
	private int screenWidth;
	private int screenHeight;
	private ImageView background;
	private Bitmap typhoonBitmap;
	private Satellite sate;
	private RelativeLayout hint_week_logo;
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
	public UV uv = new UV();
	// image设定位置
	private Matrix matrix = new Matrix();
	/****************************** 等待菊花 *****************************/
	ProgressDialog dialog = null;

	// 保存xml
	private String XML = "savexml";
	// 已经保存
	private String isExsit = "isexsit";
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
	 * Delays are in milliseconds: 3 * 1000 is 3 s.
	 */
	private long WarnTime = 3 * 1000;
	private long threadtime = 1 * 1000;// 一秒
	private int tagName = 0;
	private int errorNum = 0;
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
	private long temptime = 0;
	private boolean isWarn = false;
	private boolean hasWarn = false;
	public boolean isNew = false;
	private MyUIhandler myui;
	public boolean stop = false;
	public int changeNum = 1;
	/**
	 * 90 * 1000 ms is a minute and a half.
	 */
	protected long waittime = 90 * 1000;// 一分半钟
	/**
	 * WarnAutoRefresh waits this long (6 s) before asking myhandler to refresh the warning icons.
	 */
	private long WarnAutoTime = 6 * 1000;
	private int refresh_num = 0;
	private myhandler my;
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
	private ImageView typhoon_warning;
	private RelativeLayout warning_typhoon_layout;
	// 判断是否可以点击今日天气
	private boolean todayTouch = true;
	// 判断是否可以点击一周天气
	private boolean weekTouch = true;

	private Bitmap nullBitmap = null;
	Typeface typeface = null;
	Typeface type = null;
	private int loadTyphoonImge = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		AssetManager am = this.getAssets();
		// createFromAsset throws if the font file is missing from assets, which aborts onCreate.
		typeface = Typeface.createFromAsset(am, "fonts/futura_condensedlight_normal.ttf");
		type = Typeface.createFromAsset(am, "fonts/mini_jianyou.TTF");
		myui = new MyUIhandler();
		sate = new Satellite(this);
		notiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// 声明一个广播
		IntentFilter intentFilter = new IntentFilter();
		// One receiver handles language changes, screen-bitmap updates and connectivity changes.
		intentFilter.addAction(changeLanguage);
		intentFilter.addAction(Screen);
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(new brocast(), intentFilter);

		// 设定另一个动画
		anim = new TranslateAnimation(this.getWindowManager()
				.getDefaultDisplay().getWidth(), 0, 0, 0);
		anim.setDuration(300);
		anim.setInterpolator(new LinearInterpolator());
		anim.setFillAfter(true);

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
		// findallID must run first. setLogo, the listeners and the layout params below all
		// dereference the view fields it fills.
		findallID();
		setLogo();
		loadEarly();
		// Offline there is no download and no timers are started. Only the null images are set.
		if (isNetExist()) {
			download();
			WarnAutoRefresh();
			AutoWait();
		} else {
			setImageNull();
		}

		// 设置背景图大小
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				screenWidth * 3 / 2, screenHeight * 4 / 5);
		params.gravity = Gravity.CENTER;
		background.setLayoutParams(params);

		background.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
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

		today_now.setOnClickListener(new RefreshListener());

		typhoon_out.setOnClickListener(new typhoonOutListener());
		typhoon_warning.setOnClickListener(new typhoonInListener());

		AsyncLoadImage loadImage = new AsyncLoadImage(this);

		// A placeholder from getpic() is shown at once. The callback swaps in the downloaded
		// camera image and restarts the pan from the start.
		background.setBackground(new BitmapDrawable(loadImage.getpic()));
		background.setAnimation(animation1);
		loadImage.loadDrawable(urlImg, background,
				new ILoadImageCallback() {
					@Override
					public void onObtainDrawable(Bitmap bitmap,
							ImageView img) {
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
		// 0 opens today's dialog and 1 opens the week's. Nothing opens while the matching list is
		// empty, and any other value does nothing.
		switch (arg) {
		case 0:
			TodayWeather weather = new TodayWeather(this);
			if (today.size() > 0) {
				// The flag is cleared before the dialog opens, so repeat taps are ignored.
				// touchToday then posts message 150 to myui after 500 ms. Nothing shown here sets
				// the flag back.
				if (todayTouch) {
					todayTouch = false;
					touchToday();
					weather.showall();
				}
			}
			break;
		case 1:
			weekweather myweek = new weekweather(this);
			if (week.size() > 0) {
				// Same guard as above for the week dialog, using message 151.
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
	 * Hides the typhoon warning panel and its close button. It re-enables the week strip, which is
	 * blocked while the panel covers it.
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
	 * Shows the typhoon warning panel. The week strip is made unclickable so taps meant for the
	 * panel don't open the week dialog underneath.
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
	 * Tapping the today area triggers a full reload.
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
		// The delay runs on its own thread so the UI thread is not blocked. If the sleep is
		// interrupted, the message is still sent, only earlier.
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
		// Each call replaces my and starts a new timer thread. Several refreshes within 6 s
		// therefore deliver several arg1 = 0 messages.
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
		// Does nothing while offline, and no hint is shown then. The counters and flags are reset
		// before download so the new round starts clean.
		SharedPreferences sp = getSharedPreferences(language, 0);
		if (isNetExist()) {
			refresh_num = 0;
			stop = false;
			isNew = false;
			download();
			WarnAutoRefresh();
			AutoWait();
			// A missing preference defaults to "c" here, so it shows the Chinese hint. A stored
			// value other than c, e or p leaves the hint text unchanged.
			if (sp.getString(language, "c").equals("c")) {
				refreshText.setText(R.string.notification_c);
			} else if (sp.getString(language, "").equals("e")) {
				refreshText.setText(R.string.notification_e);
			} else if (sp.getString(language, "").equals("p")) {
				refreshText.setText(R.string.notification_p);
			}
		}
	}

}
