package com.ixlelia.mcweather;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.widget.TextView;
import com.ixlelia.mcweather.model.Monsoon;
import com.ixlelia.mcweather.model.Rainstorm;
import com.ixlelia.mcweather.model.Stormsurge;
import com.ixlelia.mcweather.model.Thunderstorm;
import com.ixlelia.mcweather.model.Typhoon;

public class MainActivity extends Activity {
	//下面这个是改变语言用的 
	public static String language = "USER_LANGUAGE";
	public static Rainstorm rain = new Rainstorm();
	public static Monsoon monsoon = new Monsoon();
	public static Thunderstorm thunder = new Thunderstorm();
	public static Typhoon typhoon2 = new Typhoon();
	public static Stormsurge stormsurge = new Stormsurge();//加载 这五个对象是为了存储用的
	public static Bitmap ScreenBitmap = null;
	private int tagName = 0;//标记下载的名字 
	private boolean isRefresh = true;//是否要刷新 
	private MyUIhandler myui;//处理信息的handler
	public boolean isNew = false;//是否重新启动了一个刷新的线程
	public boolean stop = false ;//http连接是否要停止
	public int changeNum = 1;//这个数字没什么用 主要是为了判断是否要重新启动一个线程
	private Animation anim;//动画效果 
	private TextView day_of_month;//网页上显示标题的地方
	private TextView today_weather_report;//网页上显示正文的地方 
	/**
	 * 90000 ms, which is 90 seconds, before a refresh thread posts to myui.
	 */
	protected long waittime = 90000;//这是主4个刷新的等待时间wait time
	/**
	 * 6000 ms, which is 6 seconds, per warning; a language change lowers it to 4000.
	 */
	private long WarnAutoTime = 6000;//预警自动切换的时间(毫秒)
	private int loadTyphoonImge = 0;//加载台风小logo相关
	@Override
	protected void onDestroy() {
		this.isRefresh = false;
		this.isNew = false;
		this.stop = true;
		// The flags are cleared before exiting so any loop still polling them sees the stop
		// request; the process ends here.
		System.exit(0);
		super.onDestroy();
	}
	
	//1.下面是处理天气预警图片显示的handler方法
	class myhandler extends Handler{
		/**
		 * This is read when the handler is constructed, so the handler must be created after the
		 * activity has a context. The same string is used as both the file name and the key.
		 */
		SharedPreferences preferences = getSharedPreferences(language, Context.MODE_PRIVATE);
		/**
		 * 0x63, 0x1E, 0x0A is 99, 30, 10: the title background for every single-warning case.
		 */
		int mycolor = Color.rgb(0x63, 0x1E, 0x0A);
		@Override
		public void handleMessage(Message msg) {
			// arg1 selects the warning kind: 0 for several at once, 1 typhoon, 2 thunder, 3 storm
			// surge, 4 monsoon, 5 rain. Any other value does nothing.
			switch(msg.arg1){
			case 0://这个是多种同时发生的情况
				isRefresh = true;//是否刷新的问题
				MainActivity.this.showAllWarning();
				break;
			case 1://台风的时候调用的方法
				// what values 0 to 3 set tagName to 1 to 4 and pick the matching showAllWarning
				// variant. Other values skip this, but the text below is still updated.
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
				today_weather_report.setText(typhoon2.getDiscri());	
				/*下面根据地区显示出不同的标题来 */
				if(preferences.getString(language, "").equals("c")){//大陆
					day_of_month.setText(R.string.typhoon_c);
				}else if(preferences.getString(language, "").equals("p")){//台湾
					day_of_month.setText(R.string.typhoon_p);
				}	
				// This is a separate if, not an else. If the stored value is none of c, p or e, or
				// is missing, the title keeps its previous text.
				if(preferences.getString(language, "").equals("e")){
					day_of_month.setText(R.string.typhoon_e);
				}			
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
	};//handler结束
	//下面开始写一个广播接收者
	//现在就做一个 即改变语言时要启用的广播 
	private class brocast extends BroadcastReceiver{
		@Override
		public void onReceive(Context arg0, Intent intent) {
			String name = intent.getAction();
			if(name.equals("languageChange")){//设置完语言的广播接收者
				// changeNum starts at 1, so only the first language broadcast makes it 2 and
				// reaches the block below. Later broadcasts make it 3, 4 and so on and skip that
				// block.
				changeNum ++;//第一次 第二次 第三次 第四次
				isRefresh = false;//这样这里就击中了isRefesh变量 所以线程并不会再更新
				// Set before WarnAutoRefresh so the restarted rotation uses 4 seconds.
				WarnAutoTime = 4000;
				WarnAutoRefresh();//开启定时更新
				setLogo();
				download();
				// Reset after setLogo and download have already run.
				loadTyphoonImge = 0;
				if(changeNum == 2){
					isNew = true;//为了判断这个线程是不是主动结束了，就是说如果是主动结束的，就新启动一个，为了changeNum == 2
					stop = true;//第一次切换的那个线程，正确的解析信息之后就停止
					NewAutoWait();//这里要改变waitTime然后再启动刷新线程
				}
			}	
			if(name.equals("ScreenBitmap")){
				//这里要调用截屏
				System.out.println("收到截屏");
				// The static field holds only the latest screenshot, and each broadcast replaces
				// it.
				ScreenBitmap = ScreenShot.shot(MainActivity.this);//这是直接保存了一个bitmap
				
			}
			//下面是网络状态改变发出的广播
			if(name.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
			}
		}//OnReceive方法结束
		
		//下面是一个线程 等待waittime之后通知myui开始自动刷新
		private void changeThread() {
			Thread t = new Thread(new Runnable() {
				public void run() {
					try{
						// waittime is read once, when the sleep starts. A later change does not
						// affect a sleep already in progress.
						Thread.sleep(waittime);
					}catch(InterruptedException e1){
						// An interrupt only logs, and the refresh message is still sent early.
						e1.printStackTrace();
					}
					Message msg = myui.obtainMessage();//启动自动的刷新
					// 102 is the code myui treats as the start of an automatic refresh.
					msg.what = 102;
					myui.sendMessage(msg);
				}
			});
			t.start();
		}
	};//brocast结束
	
	
}// MainActivity结束
