package com.ixlelia.mcweather;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixlelia.mcweather.Util.httputil;
import com.ixlelia.mcweather.bean.AirQualityHandler;
import com.ixlelia.mcweather.bean.MyHandler;
import com.ixlelia.mcweather.bean.TodayHandler;
import com.ixlelia.mcweather.bean.UVhandler;
import com.ixlelia.mcweather.bean.c_WeekHandler;
import com.ixlelia.mcweather.bean.p_WeekHandler;
import com.ixlelia.mcweather.model.Today;
import com.ixlelia.mcweather.model.UV;
import com.ixlelia.mcweather.model.Week;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class MainActivity extends Activity{
	
	
	/**
	 * Used both as the preferences file name and as the key inside it; the stored value is "c",
	 * "p" or "e".
	 */
	public static String language = "USER_LANGUAGE";
	private TextView first_day,second_day,third_day,fourth_day,fivth_day,six_day,seven_day;//day
	private TextView first_day_wet,second_day_wet,third_day_wet,fourth_day_wet,fivth_day_wet,six_day_wet,seven_day_wet;//wet
	private TextView first_day_temper,second_day_temper,third_day_temper,fourth_day_temper,fivth_day_temper,six_day_temper,seven_day_temper;//end temper
	private TextView first_day_temper1,second_day_temper1,third_day_temper1,fourth_day_temper1,fivth_day_temper1,six_day_temper1,seven_day_temper1;//start temper
	private TextView first_day_week,second_day_week,third_day_week,fourth_day_week,fivth_day_week,six_day_week,seven_day_week;//week
	private MyUIhandler myui;	
	private TextView today_temper;

	private ImageView now_wind_dir_img;
	
	/**
	 * Static, so the lists outlive a single activity instance and are shared by all of them.
	 */
	public static List<Today> today = new ArrayList<Today>();
	public static List<Week> week = new ArrayList<Week>();
	
	//current weather URLs
	public String c_nowUrl = "http://xml.smg.gov.mo/c_actual_brief.xml";
	public String e_nowUrl = "http://xml.smg.gov.mo/e_actual_brief.xml";
	public String p_nowUrl = "http://xml.smg.gov.mo/p_actual_brief.xml";
	//today's forecast URLs
	private String c_todayUrl = "http://xml.smg.gov.mo/c_forecast.xml";
	private String e_todayUrl = "http://xml.smg.gov.mo/e_forecast.xml";
	private String p_todayUrl = "http://xml.smg.gov.mo/p_forecast.xml";
	//air quality URLs
	private String c_airUrl = "http://xml.smg.gov.mo/c_api.xml";
	private String e_airUrl = "http://xml.smg.gov.mo/e_api.xml";
	private String p_airUrl = "http://xml.smg.gov.mo/p_api.xml";
	//UV index URL
	private String c_uvUrl = "http://xml.smg.gov.mo/c_actualUVI.xml";
	
	private httputil http = new httputil();
	
	public UV uv = new UV();
	
	private Bitmap bitmap;
	private Matrix matrix = new Matrix();
	
	private String XML = "savexml";
	/**
	 * Set to 1 only after a current-weather download succeeds; no other feed sets it.
	 */
	private String isExsit = "isexsit";
	//keys under which the downloaded xml is cached
	public String nowXML = "NOWXML";
	public String todayXML = "todayxml";
	public String airXML = "AIRXML";
	public String UVxml = "UVxml";
	public String weekXML = "weekXML";
	
	
	/**
	 * Every fetch thread waits this many milliseconds before its request.
	 */
	private long threadtime = 1000;
	Typeface typeface = null;
	Typeface type = null;
	/**week*/
	public void c_updateSevenday(){
		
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
		
		
		// Only the first seven entries have views. Entries past index 6 get updateWeekImg but no
		// text.
		for(int i=0;i<week.size();i++){
			Week w = week.get(i);
			updateWeekImg(w.getStatus(),i);
			// Expects the date as three '-'-separated parts with the day last, e.g. "YYYY-MM-DD"
			// is shown as "DD/MM". Fewer than three parts throws ArrayIndexOutOfBoundsException.
			String[] datenum = w.getDayDate().split("-");
			switch(i){
			case 0:
				first_day.setText(datenum[2]+"/"+datenum[1]);
				first_day_wet.setText(w.getMinWet()+"/"+w.getMaxWet()+"%");
				first_day_temper.setText(w.getMaxTemper()+"\u2103");
				// The minimum is shown without the unit suffix that the maximum gets.
				first_day_temper1.setText(w.getMinTemper());
				// The headline temperature comes from the first week entry only, as min/max.
				today_temper.setText(w.getMinTemper()+"\u2103"+"/"+w.getMaxTemper()+"\u2103");
				// Language "c" adds a fixed prefix before the weekday name; other languages show
				// it as given.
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
				// Only this day catches exceptions. A failure here is dropped and the loop goes on
				// with day six; in the other days it leaves the method.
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
		int i = 0;
		// Empty direction leaves the arrow as it is; a null direction throws NullPointerException.
		// The image is taken unrotated at 0 degrees for "S", then turned clockwise: W 90, N 180, E
		// 270. The 16-point names are folded into the nearest of eight arrows, so "SSW" and "WSW"
		// both give 45. Any other non-empty value falls back to 0, the same as "S".
		if(!dir.equals("")){
			if(dir.equals("S")){
				i = 0;
			}else if(dir.equals("SW")||dir.equals("SSW")||dir.equals("WSW")){
				i = 45;
			}else if(dir.equals("ESE")||dir.equals("SSE")||dir.equals("SE")){
				i = 315;
			}else if(dir.equals("E")){
				i = 270;
			}
			else if(dir.equals("ENE")||dir.equals("NNE")||dir.equals("NE")){
				i = 225;
			}else if(dir.equals("N")){
				i = 180;
			}else if(dir.equals("WN")||dir.equals("WNW")||dir.equals("WWN")||dir.equals("NW")){
				i = 135;
			}else if(dir.equals("W")){
				i = 90;
			}
			
			// The drawable is reloaded each call and the rotation is applied to a fresh copy, so
			// repeated calls never stack rotations.
			bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.img_winddirection)).getBitmap();
			// setRotate replaces any earlier rotation held by the shared matrix instead of adding
			// to it.
			matrix.setRotate(i);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			now_wind_dir_img.setImageBitmap(bitmap);
		}
	}
	
	/**
	 * Runs the download and parse off the UI thread and reports through myui. Message codes: 0
	 * current, 1 air, 2 UV, 3 today, 4 week, 20 empty or "error" result.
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
				// The message is obtained before the check because both the success and the
				// failure branches send it.
				Message msg = myui.obtainMessage();
				if(!result.equals("")&&!result.equals("error")){
					// The raw XML is cached before parsing. If parsing throws, the cached copy
					// stays, the exception is only printed, and no message is sent at all.
					editor.putString(nowXML, result);
					editor.putInt(isExsit, 1);
					editor.commit();
					try{
						final SAXParserFactory factory = SAXParserFactory.newInstance();
						// External general and parameter entities are turned off so the parser
						// does not resolve entity references to outside resources while reading
						// the downloaded feed.
						factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						final SAXParser sax = factory.newSAXParser();
						final MyHandler handler = new MyHandler();
						InputSource is = new InputSource(new StringReader(result));
						sax.parse(is, handler);
						msg.obj = handler.getNow();
						msg.what = 0;//code
						myui.sendMessage(msg);
						
					}catch(Exception e){
						e.printStackTrace();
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
	 * Same flow as nowWeather with the air quality feeds and code 1. It does not set isExsit.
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
	 * Always fetches the "c" feed, whatever language is chosen.
	 */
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
	 * Same flow as nowWeather with the forecast feeds and code 3.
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
	 * Writes under the same weekXML key and sends the same code 4 as p_sevenday. Whichever
	 * finishes last replaces the cached week XML.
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
	 * Same flow as c_sevenday but parsed with p_WeekHandler. It shares the weekXML cache key and
	 * code 4.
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
						}
					}else{
						msg.what = 20;
						myui.sendMessage(msg);
					}
				
			}
		});
		thread.start();

	}
}
