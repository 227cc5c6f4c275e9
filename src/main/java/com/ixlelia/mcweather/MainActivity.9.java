package com.ixlelia.mcweather;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.ixlelia.mcweather.AsyncTask.TyphoonImage;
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
import java.util.ArrayList;
import java.util.List;

/*
 * Holds the message handler that updates the screen from background results,
 * and the click listeners for refresh and the typhoon warning panel.
 */
public class MainActivity extends Activity {

	public static NowWeather now = new NowWeather();
	public List<Airquality> airs = new ArrayList<Airquality>();
	public UV uv = new UV();
	public static List<Today> today = new ArrayList<Today>();
	public static List<Week> week = new ArrayList<Week>();
	public static Rainstorm rain = new Rainstorm();
	public static Monsoon monsoon = new Monsoon();
	public static Thunderstorm thunder = new Thunderstorm();
	public static Typhoon typhoon2 = new Typhoon();
	public static Stormsurge stormsurge = new Stormsurge();
	public static List<Actual> actuals = new ArrayList<Actual>();
	public static int ActualsRefresh = 0;
	public RelativeLayout today_now;
	
	private TextView now_temper;
	private TextView now_wet;
	private TextView now_wind_speed;
	private TextView now_wind_dir;
	private ImageView air_img;
	private TextView air_report_road_num;
	private TextView air_report_macau_num;
	private TextView air_report_dangzi_num;
	private ImageView warning_img;
	private ImageView warning_img1;
	private TextView today_temper;
	private TextView today_weather_report;
	private TextView refreshText;
	private ImageButton typhoon_out;
	private LinearLayout week_scroll;
	private RelativeLayout warning_typhoon_layout;
	private ProgressBar bar_first;
	private ProgressBar bar_second;
	private ProgressBar bar_third;
	private ProgressBar bar_four;
	private ProgressBar bar_five;
	private ProgressBar bar_six;
	private ProgressBar bar_seven;
	private ProgressBar bar_now;
	private ProgressBar bar_uv;
	private ImageView logo;
	private ImageView typhoon_warning;
	private TextView day_of_month;
	private NotificationManager notiManager;
	private Animation anim1;
	private Bitmap bitmap;
	private Bitmap typhoonBitmap;
	private int tagName = 0;
	private int errorNum = 0;
	private boolean isRefresh = true;
	private boolean hasWarn = false;
	public boolean isNew = false;
	public boolean stop = false;
	
	private long WarnAutoTime = 6000;

	private int refresh_num = 0;
	
	public static String language = "USER_LANGUAGE";
	private boolean todayTouch = true;
	private boolean weekTouch = true;
	private Bitmap nullBitmap = null;
	
	Typeface typeface = null;
	Typeface type = null;
	
	private int loadTyphoonImge = 0;
	
	
	/*********************************************** Thread process handler ***********************************************/
	class MyUIhandler extends Handler {
		
		/**
		 * Preferences are read when the handler is built, so the handler must be created after the
		 * activity has its context.
		 */
		SharedPreferences sp = getSharedPreferences(
				MainActivity.language, 0);
		private boolean isError = true;

		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case 0: // now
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
					// isError is cleared only by a non-null current reading.
					isError = false;
					updateNow();
					setWindDir(now.getWinddir());
					
					bar_now.setVisibility(View.INVISIBLE);
					today_now.setClickable(false);
					refreshText.setText("");
				}
				break;
			case 98:
				// This is the only language check that defaults to "c", so an unset language still
				// gets the "c" logo. The other checks default to "" and match nothing.
				if (sp.getString(MainActivity.language, "c").equals("c")) {
					logo.setImageResource(R.drawable.c_imgweatherlogo);
				} else if (sp.getString(MainActivity.language, "").equals("p")) {
					logo.setImageResource(R.drawable.p_imgweatherlogo);
				} else if (sp.getString(MainActivity.language, "").equals("e")) {
					logo.setImageResource(R.drawable.e_imgweatherlogo);
				}
				// Clears the warning images before the warning messages set them again.
				warning_img.setImageBitmap(nullBitmap);
				warning_img1.setImageBitmap(nullBitmap);
				typhoon_warning.setImageBitmap(nullBitmap);

				break;

			case 1: // air
				airs = (List<Airquality>) msg.obj;
				// An unset or unknown language matches no branch, so the air values are not filled
				// in. The typefaces are still applied.
				if (airs != null && airs.size() > 0) {
					if (sp.getString(MainActivity.language, "").equals("c")) {
						dealAir();
						air_img.setBackgroundResource(R.drawable.c_airquality_index);
					} else if (sp.getString(MainActivity.language, "").equals(
							"p")) {
						p_dealAir();
						air_img.setBackgroundResource(R.drawable.p_airqualityindex);
						air_img.setMaxWidth(25);
					} else if (sp.getString(MainActivity.language, "").equals(
							"e")) {
						e_dealAir();
						air_img.setBackgroundResource(R.drawable.e_airqualityindex);
					}
					air_report_road_num.setTypeface(typeface, Typeface.BOLD);
					air_report_dangzi_num.setTypeface(typeface, Typeface.BOLD);
					air_report_macau_num.setTypeface(typeface, Typeface.BOLD);
				}
				break;
				
			case 19: // 显示进度条
				// Shows all nine bars. Messages 0, 2 and 4 hide their own bars, and message 20
				// hides them all.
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
					// Today's summary and date are written only while no warning has set hasWarn.
					// A warning message handled earlier keeps the panel, so the order of messages
					// 5 to 9 against 3 matters.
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

				week = (List<Week>) msg.obj;
				if(week != null && week.size() > 0){
					// Exceptions from the seven-day update are swallowed so the progress bars
					// below are still hidden.
					try {
						c_updateSevenday();
					} catch (Exception e) {
						e.getMessage();
					}

					bar_first.setVisibility(View.INVISIBLE);
					bar_five.setVisibility(View.INVISIBLE);
					bar_four.setVisibility(View.INVISIBLE);
					bar_second.setVisibility(View.INVISIBLE);
					bar_seven.setVisibility(View.INVISIBLE);
					bar_six.setVisibility(View.INVISIBLE);
					bar_third.setVisibility(View.INVISIBLE);
					week_scroll.setClickable(true);
				}
				
				break;

			case 5: // rain
				rain = (Rainstorm) msg.obj;
				if(rain != null){
					
					// Status "1" marks an active warning. Messages 5 to 9 all raise hasWarn this
					// way, and nothing here sets it back to false.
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
				typhoon2 = (Typhoon) msg.obj;
				if(typhoon2 != null){
					warning_typhoon();
					// The image is fetched only while the typhoon status is "1" and no image has
					// arrived yet. loadTyphoonImge grows only inside the callback, so later
					// typhoon messages skip the fetch once an image has been shown.
					if(typhoon2.getStatus().equals("1")&&loadTyphoonImge <1 ){
						hasWarn = true;
						week_scroll.setClickable(false);
						
						TyphoonImage ti = new TyphoonImage();

						Bitmap bitmap = ti.loadbitmap(typhoon2.getImgUrl(), warning_typhoon_layout, new TyphoonImage.ImageCallBack() {

							@Override
							public void obtainImage(Bitmap bitmap,RelativeLayout layout) {
								layout.setBackgroundDrawable(new BitmapDrawable(bitmap));
								typhoon_out.setVisibility(View.VISIBLE);
								typhoon_out.setClickable(true);
								week_scroll.setClickable(false);
								loadTyphoonImge++;
							}

						});
						typhoonBitmap = bitmap;
					}
					else if (!typhoon2.getStatus().equals("1")) {
						// With no active typhoon, the week panel becomes tappable again and the
						// typhoon icon stops taking clicks.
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
				// The flag is set even when the list is null.
				actuals = (List<Actual>) msg.obj;
				 ActualsRefresh = 1;
				break;
			case 20: //封装error handler，只发一次不能连续发
				
				errorNum++;
				
				// errorNum is only incremented here, so the toast and the progress bar reset run
				// only when it is exactly 1. Later error messages are just counted.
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

				// Auto-refresh runs only when not stopped, fewer than 3 refreshes have run, and
				// the top task's activity belongs to this package. The notification below is
				// cancelled in every case.
				if (!stop && refresh_num < 3) {
					
					String topActivityClassName= "";
					String packageName = getPackageName();
					
					ActivityManager activityManager = (ActivityManager) MainActivity.this
							.getSystemService(Context.ACTIVITY_SERVICE);
					
					List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
							.getRunningTasks(1);
					
					// 这里做了一些简单的判断来得到栈顶Activity的类名
					if ((runningTaskInfos != null) && (runningTaskInfos.size() > 0)) {
						
						// getRunningTasks(1) returns at most the front task. Its top activity name
						// is matched against this package to see if the app is in front.
						topActivityClassName = runningTaskInfos.get(0).topActivity.toString();
						if(topActivityClassName.contains(packageName)){
						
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
				notiManager.cancel("WeatherMo", 100);
				break;

			case 100: // notification behavior
				notiManager.cancel("WeatherMo", 100);
				break;

			case 101:

				// This is the same check as message 99, but gated on isNew and refreshing through
				// NewAutoRefresh. If another app is on top, it returns without doing anything
				// else.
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

			case 102: // 显示刷新提示
				
				// This local sp shadows the handler's field and reads the same preferences.
				SharedPreferences sp = getSharedPreferences(
						MainActivity.language, 0);
				
				// Makes the panel tappable so the tip can trigger a refresh. Messages 0, 2 and 20
				// make it untappable again.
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
				
				// Allows the today panel to take touches again.
				todayTouch = true;
				
				break;
				
			case 151: // week
				
				// Allows the week panel to take touches again.
				weekTouch = true;
				
				break;
				
			}

		}

	}

	/*********************************************** Refresh listener ***********************************************/

	class RefreshListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			refreshWeather();
		}
	}
	
	
	/*********************************************** Typhoon warning: open listener ***********************************************/ 
	
	class typhoonInListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// While the typhoon panel is open, the week panel under it takes no clicks.
			warning_typhoon_layout.setVisibility(View.VISIBLE);
			typhoon_out.setClickable(true);
			typhoon_out.setVisibility(View.VISIBLE);
			week_scroll.setClickable(false);
		}
		
	}
	
	/*********************************************** Typhoon warning: close listener ***********************************************/ 
	class typhoonOutListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Closing the panel hides its close button and makes the week panel tappable again.
			warning_typhoon_layout.setVisibility(View.INVISIBLE);
			typhoon_out.setClickable(false);
			typhoon_out.setVisibility(View.INVISIBLE);
			week_scroll.setClickable(true);
		}
		
	}
	
	
}
