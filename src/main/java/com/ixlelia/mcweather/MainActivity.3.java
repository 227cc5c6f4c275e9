package com.ixlelia.mcweather;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixlelia.mcweather.model.Airquality;
import com.ixlelia.mcweather.model.Monsoon;
import com.ixlelia.mcweather.model.Rainstorm;
import com.ixlelia.mcweather.model.Stormsurge;
import com.ixlelia.mcweather.model.Thunderstorm;
import com.ixlelia.mcweather.model.Typhoon;
import com.ixlelia.mcweather.model.UV;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	public RelativeLayout today_now;
	private ImageView logo;
	
	private TextView day_of_month;    //日期
	private TextView air_place_road;  //空气地点
	private TextView air_report_road;
	private TextView air_report_road_num;
	private TextView air_place_macau;
	private TextView air_report_macau;
	private TextView air_report_macau_num;
	private TextView air_place_dangzi;
	private TextView air_report_dangzi;
	private TextView air_report_dangzi_num;
	
	private TextView uv_report;
	private TextView uv_report_num;
	private ImageView uv_img;
	private ImageView warning_img;
	private ImageView warning_img1;
	private ImageView typhoon_warning;
	
	private TextView refreshText;
	
	Typeface typeface = null;
	
	public List<Airquality> airs = new ArrayList<Airquality>();
	public UV uv = new UV();		
	/**
	 * These warning models are static, so every MainActivity instance reads and writes the same
	 * objects.
	 */
	public static Rainstorm rain = new Rainstorm();
	public static Monsoon monsoon = new Monsoon();
	public static Thunderstorm thunder = new Thunderstorm();
	public static Typhoon typhoon2 = new Typhoon();
	public static Stormsurge stormsurge = new Stormsurge();
	/**
	 * Used both as the SharedPreferences file name and as the key inside it, so the stored value
	 * is read with getSharedPreferences(language).getString(language, ...).
	 */
	public static String language = "USER_LANGUAGE";
	
	private MyUIhandler myui;
	
	private String year;    //下面是日期
	private String month;
	private String day;
	
	/**
	 * Delay in milliseconds before setImageNull posts its message.
	 */
	private long threadtime = 1000;
	
	
	/**
	 * Waits threadtime ms on a worker thread, then posts what=98 to myui so the view change runs
	 * on the handler's thread. An interrupted sleep still sends the message, only earlier.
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
				// 98 is the code the handler must match for this request. Keep both sides in step.
				msg.what = 98;  			//表示要setImageNull()
				//把msg放到消息中心
				myui.sendMessage(msg);
			}
		}).start();
	}
	/*判断网络连接是否存在*/
	private boolean isNetExist(){
		// Returns false only when there is no active network. The dialog is shown whenever that
		// happens, whichever language branch ran.
		boolean netExist = true;
		
		ConnectivityManager manager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if(info == null){
			SharedPreferences sp = this.getSharedPreferences(language, Context.MODE_PRIVATE);
			netExist = false;
			
			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
			// An unset language reads as "c" here, because the first test uses "c" as the default
			// and the later tests use "". A stored value other than c, e or p sets no title,
			// message or tips text.
			if(sp.getString(language, "c").equals("c")){
				builder.setTitle(R.string.noNet_title_c);
				builder.setMessage(R.string.noNet_c);
				builder.setPositiveButton(R.string.sure_c, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				refreshText.setText(R.string.tips_c);
				// today_now is made clickable only in the no-network case.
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

	private void setLogo(){
		/**
		 * 获取到之前存储的语言
		 */
		SharedPreferences sp = this.getSharedPreferences(language, Context.MODE_PRIVATE);
		// Same defaulting as isNetExist: with no stored language the Chinese logo is used. An
		// unknown value leaves the logo as it was.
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
	 * date must be "yyyy-MM-dd". Fewer than three '-' parts throws ArrayIndexOutOfBoundsException.
	 * The day loses its leading zero but the month keeps it, e.g. "2015-03-07" gives day "7" and
	 * month "03", shown in Chinese as "2015年03月7日".
	 */
	private void getPublicDate(String date,String lang){
		String[] mydate = date.split("-");
		this.year = mydate[0];
		this.month = mydate[1];
		String myday = mydate[2];
		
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
			day_of_month.setText(year + "年" + this.month + "月" + this.day + "日");
			day_of_month.setTextSize(20);
		}
		else if(lang.equals("p")){
			p_DayOfMonth();
			day_of_month.setTextSize(16);
		}
		else if(lang.equals("e")){
			day_of_month.setTextSize(16);
			e_DayOfMonth();
		}
	}
	
	/**
	 * month must be a two-digit "01".."12". Anything else leaves day_of_month unchanged. For
	 * example "03"/"7"/"2015" gives "7 de Março de 2015".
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
			day_of_month.setText(day + " Maio de " + year);
		}
		else if(month.equals("06")){
			day_of_month.setText(day + " Junho de " + year);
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
			day_of_month.setText(day + " Dezembro de " + year);
		}
	}
	
	/*处理紫外线数据*/
	private void UV_deal(){
		String values = null;
		int i;
		// Unlike setLogo, the language is read with default "". With no stored language no label
		// or image is set.
		SharedPreferences sp = this.getSharedPreferences(language, Context.MODE_PRIVATE);
		i = uv.getValue();
		uv_report_num.setText(String.valueOf(uv.getValue()));
		// Style 1 is Typeface.BOLD.
		uv_report_num.setTypeface(typeface,1);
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
				// Sizes differ per language and band so the longer labels fit the same view.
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
	 * Same month rule as p_DayOfMonth. "03"/"7"/"2015" gives "March 7,2015", with no space after
	 * the comma.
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
		String place = null;
		String dis = null;
		
		/**数据未空的时候不分析*/
		if(airs != null){
			for(int i = 0;i < airs.size();i++){
				Airquality air = airs.get(i);
				// A non-numeric value throws here and stops the loop.
				int value = Integer.valueOf(air.getValue());
				// place and dis are declared outside the loop. An unknown code, or a value of 0 or
				// 500 and up, keeps the label from the previous entry (null for the first).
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
		// Only the listed inforce codes change the image. Any other code leaves typhoon_warning as
		// it was.
		if(typhoon2.getStatus().equals("1")){
			if(typhoon2.getInforce().equals("1")){
				typhoon_warning.setImageResource(R.drawable.typhoon_t1);
			}
			if(typhoon2.getInforce().equals("3")){
				typhoon_warning.setImageResource(R.drawable.typhoon_t3);
			}
			if(typhoon2.getInforce().equals("8NE")){
				typhoon_warning.setImageResource(R.drawable.typhoon_t8ne);
			}
			if(typhoon2.getInforce().equals("8NW")){
				typhoon_warning.setImageResource(R.drawable.typhoon_t8nw);
			}
			if(typhoon2.getInforce().equals("8SE")){
				typhoon_warning.setImageResource(R.drawable.typhoon_t8se);
			}
			if(typhoon2.getInforce().equals("8SW")){
				typhoon_warning.setImageResource(R.drawable.typhoon_t8sw);
			}
			if(typhoon2.getInforce().equals("9")){
				typhoon_warning.setImageResource(R.drawable.typhoon_t9);
			}
			if(typhoon2.getInforce().equals("10")){
				typhoon_warning.setImageResource(R.drawable.typhoon_t10);
			}
		}
	}
	/*处理风暴潮警告*/
	public void stormsurge_warning(){
		if(stormsurge.getStatus().equals("1")){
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
		// Thunder always takes warning_img. If warning_rain, monsoon_warning or stormsurge_warning
		// runs later with thunder off, it overwrites this image.
		if(thunder.getStatus().equals("1")){
			warning_img.setImageResource(R.drawable.imgthunderstorm);
		}
	}
}
