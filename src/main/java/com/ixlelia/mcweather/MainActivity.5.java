package com.ixlelia.mcweather;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Message;
import com.ixlelia.mcweather.Util.httputil;
import com.ixlelia.mcweather.bean.ActualHandler;
import com.ixlelia.mcweather.bean.MonsoonHandler;
import com.ixlelia.mcweather.bean.RainstormHandler;
import com.ixlelia.mcweather.bean.StormsurgeHandler;
import com.ixlelia.mcweather.bean.ThunderstormHandler;
import com.ixlelia.mcweather.bean.TyphoonHandler;
import com.ixlelia.mcweather.bean.e_WeekHandler;
import com.ixlelia.mcweather.model.Monsoon;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class MainActivity extends Activity {
	public static String language="USER_LANGUAGE";
	public static Monsoon monsoon = new Monsoon();
	public  static boolean APP_FIRST_USE=true;

	private NotificationManager notiManager;

	private MyUIhandler myui;
	private String c_typhoonUrl = "http://xml.smg.gov.mo/c_typhoon.xml";
	private String e_typhoonUrl = "http://xml.smg.gov.mo/e_typhoon.xml";
	private String p_typhoonUrl = "http://xml.smg.gov.mo/p_typhoon.xml";

	private String c_rainstormUrl = "http://xml.smg.gov.mo/c_rainstorm.xml";
	private String e_rainstormUrl = "http://xml.smg.gov.mo/e_rainstorm.xml";
	private String p_rainstormUrl = "http://xml.smg.gov.mo/p_rainstorm.xml";

	private String c_monsoonUrl = "http://xml.smg.gov.mo/c_monsoon.xml";
	private String e_monsoonUrl = "http://xml.smg.gov.mo/e_monsoon.xml";
	private String p_monsoonUrl = "http://xml.smg.gov.mo/p_monsoon.xml";

	private String c_thunderstormUrl = "http://xml.smg.gov.mo/c_thunderstorm.xml";
	private String e_thunderstormUrl = "http://xml.smg.gov.mo/e_thunderstorm.xml";
	private String p_thunderstormUrl = "http://xml.smg.gov.mo/p_thunderstorm.xml";

	private String c_stormsurgeUrl = "http://xml.smg.gov.mo/c_stormsurge.xml";
	private String e_stormsurgeUrl = "http://xml.smg.gov.mo/e_stormsurge.xml";
	private String p_stormsurgeUrl = "http://xml.smg.gov.mo/p_stormsurge.xml";

	private String c_actualUrl = "http://xml.smg.gov.mo/c_actualweather.xml";
	private String e_actualUrl = "http://xml.smg.gov.mo/e_actualweather.xml";
	private String p_actualUrl = "http://xml.smg.gov.mo/p_actualweather.xml";

	private httputil http = new httputil();
	private String XML = "savexml";
	public String weekXML = "weekXML";
	public String rainXML = "RAINXML";
	public String thunderXML = "thunder";
	public String typhoonXML = "typhoon";
	public String monsoonXML = "monsoon";
	public String stormXML = "storm";
	public String actualXML = "actual";
	private long threadtime = 1000;
	private int errorNum = 0;
	protected long waittime = 90000;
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
					e_WeekHandler  jdefbook = new e_WeekHandler();
					sax.parse(new InputSource(new StringReader(result)),jdefbook);
					m.obj=jdefbook.getWeek();
					m.what=4;
					myui.sendMessage(m);


				} catch (Exception e) {
					e.printStackTrace();
				}} else {
					m.what=20;
					myui.sendMessage(m);
				}
			}
		});
		t.start();
	}
	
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
						RainstormHandler  jdefbook = new RainstormHandler();
						sax.parse(new InputSource(new StringReader(result)),jdefbook);
						m.obj=jdefbook.getRain();
						m.what=5;
						myui.sendMessage(m);
						
						

					} catch (Exception e) {
						e.printStackTrace();
					}} else {
						m.what=20;
						myui.sendMessage(m);
					}
				}
			});
			t.start();

		}
		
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
						ThunderstormHandler  jdefbook = new ThunderstormHandler();
						sax.parse(new InputSource(new StringReader(result)),jdefbook);
						m.obj=jdefbook.getThunder();
						m.what=6;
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
						TyphoonHandler  jdefbook = new TyphoonHandler();
						sax.parse(new InputSource(new StringReader(result)),jdefbook);
						m.obj=jdefbook.getTyphoon();
						m.what=7;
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
						StormsurgeHandler  jdefbook = new StormsurgeHandler();
						sax.parse(new InputSource(new StringReader(result)),jdefbook);
						m.obj=jdefbook.getStormsurge();
						m.what=8;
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
					MonsoonHandler  jdefbook = new MonsoonHandler();
					sax.parse(new InputSource(new StringReader(result)),jdefbook);
					m.obj=jdefbook.getMonsoon();
					m.what=9;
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
				APP_FIRST_USE=true;
				try {
					SAXParserFactory factory = SAXParserFactory.newInstance();
					SAXParser sax = factory.newSAXParser();
					ActualHandler  jdefbook = new ActualHandler();
					try{
					sax.parse(new InputSource(new StringReader(result)),jdefbook);
					} catch(Exception e) {
						e.getMessage();
					}
					m.obj=jdefbook.getActual();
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
	private void send_brocast(){
		try {
		Intent intent = new Intent("isRefresh");
		sendBroadcast(intent);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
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
		notiManager.notify("WeatherMo", 100, notification);
	}
}
