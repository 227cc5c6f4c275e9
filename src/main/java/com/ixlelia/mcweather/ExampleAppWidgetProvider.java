/*
 * Drives a home-screen weather widget. On each system update, or on a custom refresh broadcast
 * while the widget is marked present, it rebuilds one shared RemoteViews, picks a language index
 * from saved preferences and starts five background threads. Each thread downloads one XML feed
 * and parses it with SAX. It posts the parsed object to an mHandler, tagged by msg.arg1 (0 current
 * conditions, 1 seven-day forecast, 2 typhoon, 3 thunderstorm, 4 rainstorm). The handler writes
 * into the shared views, pushes them to every widget ID and, for active warnings, throttles and
 * posts system notifications using stored last-warning times and a user interval setting.
 */
package com.ixlelia.mcweather;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.ixlelia.mcweather.Util.httputil;
import com.ixlelia.mcweather.bean.MyHandler;
import com.ixlelia.mcweather.bean.RainstormHandler;
import com.ixlelia.mcweather.bean.ThunderstormHandler;
import com.ixlelia.mcweather.bean.TyphoonHandler;
import com.ixlelia.mcweather.bean.c_WeekHandler;
import com.ixlelia.mcweather.model.NowWeather;
import com.ixlelia.mcweather.model.Rainstorm;
import com.ixlelia.mcweather.model.Thunderstorm;
import com.ixlelia.mcweather.model.Typhoon;
import com.ixlelia.mcweather.model.Week;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class ExampleAppWidgetProvider extends AppWidgetProvider {
     
	/**
	 * Set by onUpdate and by the honoured refresh broadcast. The handler uses it for resources,
	 * preferences and pending intents, so it must be assigned before any fetch thread can post.
	 */
	private Context context;
	/**
	 * Replaced on every refresh. Fetch threads read this field when they call obtainMessage and
	 * sendMessage, so it is assigned before any thread is started.
	 */
	private mHandler handler;
	
	/**
	 * Last objects received by the handler, cast from msg.obj. They are only stored and read back
	 * within the same handler case.
	 */
	private NowWeather now;
	private List<Week> week;
	private Typhoon typhoon;
	private Thunderstorm thunder;
	private Rainstorm rain;
	/**
	 * Feed locations. The current-conditions and forecast feeds are shared by all languages, while
	 * each warning feed has three variants chosen by language index 0, 1 or 2 in the fetch
	 * methods.
	 */
	private String nowUrl = "http://xml.smg.gov.mo/c_actual_brief.xml";
	private String sevenUrl = "http://xml.smg.gov.mo/c_7daysforecast.xml";
	private String c_typhoonUrl = "http://xml.smg.gov.mo/c_typhoon.xml";
	private String e_typhoonUrl = "http://xml.smg.gov.mo/e_typhoon.xml";
	private String p_typhoonUrl = "http://xml.smg.gov.mo/p_typhoon.xml";
	private String c_rainstormUrl = "http://xml.smg.gov.mo/c_rainstorm.xml";
	private String e_rainstormUrl = "http://xml.smg.gov.mo/e_rainstorm.xml";
	private String p_rainstormUrl = "http://xml.smg.gov.mo/p_rainstorm.xml";
	private String c_thunderstormUrl = "http://xml.smg.gov.mo/c_thunderstorm.xml";
	private String e_thunderstormUrl = "http://xml.smg.gov.mo/e_thunderstorm.xml";
	private String p_thunderstormUrl = "http://xml.smg.gov.mo/p_thunderstorm.xml";
	
	/**
	 * Widget IDs every push goes to. They come from the system in onUpdate, or from a lookup by
	 * this provider's component in UpdateData.
	 */
	private int[] IDs;
	/**
	 * One RemoteViews is built per refresh. Each handler case adds its setters to it and pushes
	 * the whole object, so a later push also carries the fields set by earlier cases of the same
	 * round.
	 */
	private RemoteViews views = null;
	private AppWidgetManager manager = null;
	/**
	 * 0 for stored code "c", 2 for "p", and 1 for "e" or any unrecognised code. It selects the
	 * logo, the description and timestamp strings, the warning feed and the notification titles.
	 */
	private int language = 0;
	private Configuration config;
	/**
	 * Static, so it is shared by every provider instance. onUpdate sets it to true and an honoured
	 * refresh broadcast sets it to false. GenerateNotification posts only while it is true, so
	 * rounds started by the custom broadcast update the widget but never notify.
	 */
	private static boolean Update = true;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Called first so the standard widget broadcasts still reach onUpdate, onDeleted and
		// onEnabled; the two custom actions are checked afterwards.
		super.onReceive(context, intent);
		
		if(intent.getAction().equals("com.ixlelia.mcweather.Widget"))
		{
			// This is the action that the click PendingIntent built in handler case 0 broadcasts.
			// NEW_TASK is required because the activity is started from a receiver context rather
			// than from an activity.
			Intent in = new Intent(context,MytabActivity.class);
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(in);
		}
		else if(intent.getAction().equals("com.ixlelia.mcweather.WidgetUpdate"))
		{
			// The refresh only runs while the "Widget" flag is true. onUpdate sets the flag and
			// onDeleted clears it, so the broadcast does nothing after a widget is removed.
			SharedPreferences sp = context.getSharedPreferences(MytabActivity.language,Activity.MODE_PRIVATE);
			if(sp.getBoolean("Widget", false))
			{
			this.context = context;
			// Cleared before UpdateData starts its threads, so no warning from this round can post
			// a notification.
			Update = false;
			UpdateData();
			}
		}
	}
	
	
	
	/**
	 * Marks the widget present, re-enables notifications, stores the manager and IDs the system
	 * passed, creates the handler and chooses the language, then starts the fetches. Every field
	 * must be set before the Get calls, because the threads and the handler read them.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		SharedPreferences sp = context.getSharedPreferences(MytabActivity.language,Activity.MODE_PRIVATE);
	 	SharedPreferences.Editor editor = sp.edit();
	 	editor.putBoolean("Widget", true);
	 	// commit writes synchronously, so the flag is stored before any refresh broadcast can
	 	// check it.
	 	editor.commit();
	 	
	 	Update = true;
		views = new RemoteViews(context.getPackageName(),R.layout.widget);   
		manager  = appWidgetManager;
		IDs = appWidgetIds;
		this.context = context;
		// A Handler built with no Looper argument binds to the current thread's Looper.
		// handleMessage therefore runs on the thread that ran onUpdate, not on the fetch threads.
		handler  = new mHandler();
		// With no stored code the default "c" selects index 0.
		String local = sp.getString(MytabActivity.language, "c");
		if(local.equals("c"))
		{
			language = 0;
			views.setImageViewResource(R.id.widget_logo, R.drawable.c_imgweatherlogo);
		}
		else if(local.equals("e"))
		{
			language = 1;
			views.setImageViewResource(R.id.widget_logo, R.drawable.e_imgweatherlogo);
		}
		else if(local.equals("p"))
		{
			language = 2;
			views.setImageViewResource(R.id.widget_logo, R.drawable.p_imgweatherlogo);
		}
		else
		{
			// Any other stored code falls back to index 1 and the English logo.
			language = 1;
			views.setImageViewResource(R.id.widget_logo, R.drawable.e_imgweatherlogo);
		}
		// All five fetches start without waiting for each other. Messages may arrive in any order,
		// and each handler case writes to its own views.
		GetNowWeather();
		GetTodayWeather();
		GetTyphoonWeather();
		GetThunderWeather();
		GetRainWeather();
	}
	
	/**
	 * Does the same work as onUpdate for the custom refresh broadcast, which carries no manager or
	 * IDs. It fetches the AppWidgetManager and looks up every ID of this provider itself. It
	 * leaves the "Widget" flag and Update unchanged.
	 */
	private void UpdateData()
	{
		views = new RemoteViews(context.getPackageName(),R.layout.widget);   
		manager  = AppWidgetManager.getInstance(context);
		// An empty array here means pushes reach no widget, though the fetches still run.
		IDs =manager.getAppWidgetIds(new ComponentName(context, ExampleAppWidgetProvider.class)); 
		handler  = new mHandler();
		SharedPreferences sp = context.getSharedPreferences(MytabActivity.language,Activity.MODE_PRIVATE);
		String local = sp.getString(MytabActivity.language, "c");
		if(local.equals("c"))
		{
			language = 0;
			views.setImageViewResource(R.id.widget_logo, R.drawable.c_imgweatherlogo);
		}
		else if(local.equals("e"))
		{
			language = 1;
			views.setImageViewResource(R.id.widget_logo, R.drawable.e_imgweatherlogo);
		}
		else if(local.equals("p"))
		{
			language = 2;
			views.setImageViewResource(R.id.widget_logo, R.drawable.p_imgweatherlogo);
		}
		else
		{
			language = 1;
			views.setImageViewResource(R.id.widget_logo, R.drawable.e_imgweatherlogo);
		}
		GetNowWeather();
		GetTodayWeather();
		GetTyphoonWeather();
		GetThunderWeather();
		GetRainWeather();
	}
	
	/**
	 * Fetches current conditions on a new thread and posts arg1 0. If httputil returns "error",
	 * nothing is posted. If parsing throws, msg.obj stays null but the message is still sent, and
	 * the handler's null check ignores it.
	 */
	private void GetNowWeather()
	{
		Runnable task = new Runnable()
		{
			@Override
			public void run() {
			   
				String result = httputil.WidgetUrl(nowUrl);
				
				if(!result.equals("error")&&(result!=null))
				{
					Message msg = handler.obtainMessage();
					// The tag that handleMessage switches on.
					msg.arg1 = 0;
					try {
						SAXParserFactory factory = SAXParserFactory.newInstance();
						SAXParser sax = factory.newSAXParser();
						// This local named handler hides the field only inside the try block. The
						// sendMessage after the block again refers to the mHandler field.
						MyHandler handler = new MyHandler();
			        	sax.parse(new InputSource(new StringReader(result)),handler);
			        	msg.obj = handler.getNow();
			     }
					catch (Exception e)
					{
						e.printStackTrace();
					}
					handler.sendMessage(msg);
				}
			}
	    };
	    new Thread(task).start();
	}
	
	/**
	 * Same pattern as GetNowWeather for the seven-day forecast, posted with arg1 1. c_WeekHandler
	 * yields the list whose first entry the handler shows as today's range.
	 */
	private void GetTodayWeather()
	{
		Runnable task = new Runnable()
		{
			@Override
			public void run() {
				String result = httputil.WidgetUrl(sevenUrl);
				if(!result.equals("error")&&(result!=null))
				{
				// A parse failure still sends this message with a null obj, which case 1 skips.
				Message msg = handler.obtainMessage();
		    	msg.arg1 = 1;
		    	try {
			    	  
			    	    SAXParserFactory factory = SAXParserFactory.newInstance();
			    	    SAXParser sax = factory.newSAXParser();
			    	    c_WeekHandler handler = new c_WeekHandler();
			        	sax.parse(new InputSource(new StringReader(result)),handler);
			        	msg.obj = handler.getWeek();
			 
			    	   }
			    	   catch (Exception e)
			    	   {
			    		   e.printStackTrace();
			    	   }
				 handler.sendMessage(msg);
				}
			}
	    };
	    new Thread(task).start();
	}
	
	/**
	 * Waits 200 ms, then downloads the typhoon feed for the current language. Here sendMessage
	 * sits inside the try after a successful parse, so a download error or a parse failure posts
	 * nothing and the typhoon icon is not touched this round.
	 */
	private void GetTyphoonWeather()
	{
		Runnable task = new Runnable()
		{
			@Override
			public void run() {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				Message msg = handler.obtainMessage();
		    	msg.arg1 = 2;
		    	
		    	try {
		    		
		    		String result="";
			    	    SAXParserFactory factory = SAXParserFactory.newInstance();
			    	    SAXParser sax = factory.newSAXParser();
			    	    TyphoonHandler handle = new TyphoonHandler();
			    	    // language is read on the worker thread after the sleep. It was assigned
			    	    // before the thread started, and since only 0, 1 or 2 are ever assigned,
			    	    // exactly one branch runs and result is replaced.
			    	    if(language == 0)
			    	    {
			    	    	 result =  httputil.WidgetUrl(c_typhoonUrl);
			    	    }
			    	    else if(language == 1)
			    	    {
			    	    	 result =  httputil.WidgetUrl(e_typhoonUrl);
			    	    }
			    	    else if(language == 2)
			    	    {
			    	    	result =  httputil.WidgetUrl(p_typhoonUrl);
			    	    }
			    	    if(!result.equals("error")&&(result!=null))
						{
			        	sax.parse(new InputSource(new StringReader(result)),handle);
			        	// getTyphoon's result is sent even if null; case 2 checks for null.
			        	msg.obj = handle.getTyphoon();
			        	handler.sendMessage(msg);
						}
			    	   }
			    	   catch (Exception e)
			    	   {
			    		   e.printStackTrace();
			    	   }
					
			}
	    };
	    new Thread(task).start();
	}
	
	/**
	 * Same structure as GetTyphoonWeather for the thunderstorm feed, posted with arg1 3. It posts
	 * only when the download succeeded and parsing completed.
	 */
	private void GetThunderWeather()
	{
		Runnable task = new Runnable()
		{
			@Override
			public void run() {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				Message msg = handler.obtainMessage();
		    	msg.arg1 = 3;
		    	try {
		    		String result ="";
			    	    SAXParserFactory factory = SAXParserFactory.newInstance();
			    	    SAXParser sax = factory.newSAXParser();
			    	    ThunderstormHandler handle = new ThunderstormHandler();
			    	    if(language == 0)
			    	    {
			    	    	 result =  httputil.WidgetUrl(c_thunderstormUrl);
			    	    }
			    	    else if(language == 1)
			    	    {
			    	    	 result =  httputil.WidgetUrl(e_thunderstormUrl);
			    	    }
			    	    else if(language == 2)
			    	    {
			    	    	result =  httputil.WidgetUrl(p_thunderstormUrl);
			    	    }
			    	    if(!result.equals("error")&&(result!=null))
			    	    {
			        	sax.parse(new InputSource(new StringReader(result)),handle);
			        	msg.obj = handle.getThunder();
			        	handler.sendMessage(msg);
			    	    }
			    	   }
			    	   catch (Exception e)
			    	   {
			    		   e.printStackTrace();
			    	   }
					
			}
	    };
	    new Thread(task).start();
	}
	
	/**
	 * Same structure as GetTyphoonWeather for the rainstorm feed, posted with arg1 4. It posts
	 * only when the download succeeded and parsing completed.
	 */
	private void GetRainWeather()
	{
		Runnable task = new Runnable()
		{
			@Override
			public void run() {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				Message msg = handler.obtainMessage();
		    	msg.arg1 = 4;
		    	try {
		    		String result ="";
			    	    SAXParserFactory factory = SAXParserFactory.newInstance();
			    	    SAXParser sax = factory.newSAXParser();
			    	    RainstormHandler handle = new RainstormHandler();
			    	    if(language == 0)
			    	    {
			    	    	result =  httputil.WidgetUrl(c_rainstormUrl);
			    	    }
			    	    else if(language == 1)
			    	    {
			    	    	 result =  httputil.WidgetUrl(e_rainstormUrl);
			    	    }
			    	    else if(language == 2)
			    	    {
			    	    	 result =  httputil.WidgetUrl(p_rainstormUrl);
			    	    }
			    	    if(!result.equals("error")&&(result!=null))
			    	    {
			        	sax.parse(new InputSource(new StringReader(result)),handle);
			        	msg.obj = handle.getRain();
			        	handler.sendMessage(msg);
			    	    }
			    	   }
			    	   catch (Exception e)
			    	   {
			    		   e.printStackTrace();
			    	   }
					
			}
	    };
	    new Thread(task).start();
	}
	
	
	/**
	 * Applies each parsed result to the shared views on the handler's thread, dispatching on
	 * msg.arg1. Cases 2 to 4 also run the warning throttle and may post a notification.
	 */
	class mHandler extends Handler
    {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
            switch(msg.arg1)
            {
            case 0:
            	now = (NowWeather)msg.obj;
            	// A null obj, from a failed parse, leaves the widget as it was.
            	if(now!=null)
            	{
            		// Values are shown exactly as parsed, with the units ℃, % and Km/h appended.
            		views.setTextViewText(R.id.widget_now_temper, now.getTemper()+"℃");
    		    	views.setTextViewText(R.id.widget_now_wet, now.getWet()+"%");
    		    	views.setTextViewText(R.id.widget_wind_speed, now.getWindspeed()+"Km/h");
    		    	// Sets the background image and description text, which are pushed by the
    		    	// updateAppWidget below.
    		    	SetWeatherDiscription(now.getStatus());
    		    	Intent intent = new Intent("com.ixlelia.mcweather.Widget");
    	            // Tapping the widget broadcasts the custom "Widget" action, which onReceive
    	            // turns into opening MytabActivity. The request code and flags are 0.
    	            PendingIntent i = PendingIntent.getBroadcast(context, 0, intent, 0);
    	            views.setOnClickPendingIntent(R.id.widget, i);
    	            
    	            
    	            // The timestamp is the local time when this result was applied, not a time
    	            // read from the feed. Calendar.MONTH is zero-based, hence the +1. Each part is
    	            // padded to two digits, so 5 March at 9:07 gives "03-05 09:07".
    	            Calendar cal = Calendar.getInstance();
    	            String month1;
    	            int month = cal.get(Calendar.MONTH) + 1;
    	            if(month<10)
    	            {
    	            	month1 = "0"+month;
    	            }
    	            else
    	            {
    	            	month1 = ""+month;
    	            }
    	            String day1;
    	            int day = cal.get(Calendar.DATE);
    	            String hour1;
    	            int hour = cal.get(Calendar.HOUR_OF_DAY);
    	            String minute1;
    	            int minute = cal.get(Calendar.MINUTE);
    	            
    	            if(day<10)
    	            {
    	            	day1 = "0"+day;
    	            }
    	            else
    	            {
    	            	day1 = ""+day;
    	            }
    	            if(hour<10)
    	            {
    	            	hour1 = "0"+hour;
    	            }
    	            else
    	            {
    	            	hour1 = ""+hour;
    	            }
    	            if(minute<10)
    	            {
    	            	minute1 = "0"+minute;
    	            }
    	            else
    	            {
    	            	minute1 = ""+minute;
    	            }
    	            // The prefix string is chosen per language. Since language is always 0, 1 or
    	            // 2, one branch always sets the text.
    	            if(language == 0)
    	            {
    	            	views.setTextViewText(R.id.widget_update_times, context.getResources().getString(R.string.widget_update_c)+month1+"-"+day1+" "+hour1+":"+minute1);
    	            }
    	            else if(language == 1)
    	            {
    	            	views.setTextViewText(R.id.widget_update_times, context.getResources().getString(R.string.widget_update_e)+month1+"-"+day1+" "+hour1+":"+minute1);
    	            }
    	            else if(language == 2)
    	            {
    	            	views.setTextViewText(R.id.widget_update_times, context.getResources().getString(R.string.widget_update_p)+month1+"-"+day1+" "+hour1+":"+minute1);
    	            }
    	            
    	            // Pushes the accumulated views to every stored widget ID.
    	            manager.updateAppWidget(IDs, views);
            	}
            	break;
            case 1:
            	week = (ArrayList<Week>)msg.obj;
            	// Only entry 0 is used. With a minimum of 18 and a maximum of 25 it shows
            	// "18/25℃". A null or empty list leaves the widget unchanged.
            	if((week!=null)&&(week.size()>0))
            	{
        		    	views.setTextViewText(R.id.widget_today_temper, week.get(0).getMinTemper()+"/"+week.get(0).getMaxTemper()+"℃");
        		    	manager.updateAppWidget(IDs, views);
            	}
            	break;
            	
            case 2:
            	typhoon = (Typhoon)msg.obj;
            	if(typhoon!=null)
            	{
            		// The typhoon icon is set whenever a typhoon object arrives, whether or not
            		// the warning is active. An unmatched signal code yields 0.
            		int id = getTyphoonID(typhoon.getInforce());
            		views.setImageViewResource(R.id.widget_typhoon, id);
            		manager.updateAppWidget(IDs, views);
            	// Only status "1" enters the throttle and notification path.
            	if(typhoon.getStatus().equals("1"))
            	{
            		int TipTimes = 0;
            		// Last-warning times and the interval setting "Times" are read from
            		// "USER_LANGUAGE". Times defaults to 1 when unset.
            		SharedPreferences sp = context.getSharedPreferences("USER_LANGUAGE",Activity.MODE_PRIVATE);
            		long lastTime = sp.getLong("TLastTime", 0);
            		int time = sp.getInt("Times", 1);
	            	Calendar cal = Calendar.getInstance();
	            	long Cur_Time = cal.getTimeInMillis();
	            	// whole hours since the last stored warning time
	            	TipTimes = (int)((Cur_Time-lastTime)/(1000*60*60));
            	    // For intervals 1, 2 and 4 the current time is stored only when at least that
            	    // many whole hours have passed; any other value, including 30, stores the
            	    // current time on every call. Example: Times 2 with the last store 3 hours ago
            	    // gives TipTimes 3, so now is stored. One hour later TipTimes is 1 and the old
            	    // value stays.
            	    switch(time)
                	{
                	case 1:
                		if(TipTimes>=1)
                		{
                			SharedPreferences.Editor e = sp.edit();
            				e.putLong("TLastTime",Cur_Time);
            				e.commit();
                		}
                		break;
                	case 2:
                		if(TipTimes>=2)
                		{
                			SharedPreferences.Editor e = sp.edit();
            				e.putLong("TLastTime",Cur_Time);
            				e.commit();
                		}
                		break;
                	case 4:
                		if(TipTimes>=4)
                		{
                			SharedPreferences.Editor e = sp.edit();
            				e.putLong("TLastTime",Cur_Time);
            				e.commit();
                		}
                		break;
                	default:
                		{
                			SharedPreferences.Editor e = sp.edit();
            				e.putLong("TLastTime",Cur_Time);
            				e.commit();
                		}
                		break;
                	}
            	    // TipTimes is the elapsed count from before the store, so GenerateNotification
            	    // applies the same threshold and notifies in the same round that reset the
            	    // time. Language 0 uses the Chinese title and every other index uses the
            	    // English one.
            	    if(language == 0)
            	    {
            	    	// The ID is fixed for typhoon warnings, so a later notify with the same ID
            	    	// replaces the earlier notification instead of adding another.
            	    	GenerateNotification(context,typhoon.getDiscri(),"颱風警告",20140212,TipTimes);
            	    }
            	    else
            	    {
            	    	GenerateNotification(context,typhoon.getDiscri(),"Typhoon",20140212,TipTimes);
            	    }
            	}
            	
            	}
            	break;
            case 3:
            	thunder = (Thunderstorm)msg.obj;
            	// Unlike the typhoon case, the thunderstorm icon is set only when the warning is
            	// active. Otherwise this round's views never touch it and nothing is pushed.
            	if((thunder!=null)&&(thunder.getStatus().equals("1")))
            	{
            		views.setImageViewResource(R.id.widget_thunder, R.drawable.imgthunderstorm);
            		manager.updateAppWidget(IDs, views);
            		int TipTimes = 0;
                    SharedPreferences sp = context.getSharedPreferences("USER_LANGUAGE",Activity.MODE_PRIVATE);
                    // Thunderstorm warnings keep their own "TDLastTime", so each warning kind is
                    // throttled independently under the shared "Times" interval.
                    long lastTime = sp.getLong("TDLastTime", 0);
            		int time = sp.getInt("Times", 1);
	            	Calendar cal = Calendar.getInstance();
	            	long Cur_Time = cal.getTimeInMillis();
	            	// Whole hours since the stored time, truncated. For example, 2 h 59 min gives
	            	// 2.
	            	TipTimes = (int)((Cur_Time-lastTime)/(1000*60*60));
                	// Same threshold rules as the typhoon case: the time is re-stored for 1, 2 or
                	// 4 only once enough hours have passed, and for any other value it is
                	// re-stored on every call.
                	switch(time)
                	{
                	case 1:
                		if(TipTimes>=1)
                		{
                			SharedPreferences.Editor e = sp.edit();
                			e.putLong("TDLastTime",Cur_Time);
                			e.commit();
                		}
                		break;
                	case 2:
                		if(TipTimes>=2)
                		{
                			SharedPreferences.Editor e = sp.edit();
                			e.putLong("TDLastTime",Cur_Time);
                			e.commit();
                		}
                		break;
                	case 4:
                		if(TipTimes>=4)
                		{
                			SharedPreferences.Editor e = sp.edit();
                			e.putLong("TDLastTime",Cur_Time);
                			e.commit();
                		}
                		break;
                	default:
                		{
                			SharedPreferences.Editor e = sp.edit();
                			e.putLong("TDLastTime",Cur_Time);
                			e.commit();
                		}
                		break;
                	}
                	if(language == 0)
                	{
                		// Each of the three indexes has its own title. The ID is fixed for
                		// thunderstorms, so a new notification replaces the previous one.
                		GenerateNotification(context,thunder.getDiscri(),"雷暴警告",20140213,TipTimes);
                	}
                	else if(language == 1)
                	{
                		GenerateNotification(context,thunder.getDiscri(),"Thunderstorm",20140213,TipTimes);
                	}
                	else if(language == 2)
                	{
                		GenerateNotification(context,thunder.getDiscri(),"Trovoada",20140213,TipTimes);
                	}
            	}
            	break;
            case 4:
            	 rain = (Rainstorm)msg.obj;
            	// Rainstorm follows the thunderstorm pattern. The icon is set only when active,
            	// and the throttle uses its own "RLastTime".
            	if((rain!=null)&&(rain.getStatus().equals("1")))
            	{
            		views.setImageViewResource(R.id.widget_rain, R.drawable.imgrainstorm);
            		manager.updateAppWidget(IDs, views);
            		int TipTimes = 0;
                    SharedPreferences sp = context.getSharedPreferences("USER_LANGUAGE",Activity.MODE_PRIVATE);
                    long lastTime = sp.getLong("RLastTime", 0);
            		int time = sp.getInt("Times", 1);
	            	Calendar cal = Calendar.getInstance();
	            	long Cur_Time = cal.getTimeInMillis();
	            	TipTimes = (int)((Cur_Time-lastTime)/(1000*60*60));
	            	
                	// Same threshold rules as the other warnings, applied to "RLastTime".
                	switch(time)
                	{
                	case 1:
                		if(TipTimes>=1)
                		{
                			SharedPreferences.Editor e = sp.edit();
                			e.putLong("RLastTime",Cur_Time);
                			e.commit();
                		}
                		break;
                	case 2:
                		if(TipTimes>=2)
                		{
                			SharedPreferences.Editor e = sp.edit();
                			e.putLong("RLastTime",Cur_Time);
                			e.commit();
                		}
                		break;
                	case 4:
                		if(TipTimes>=4)
                		{
                			SharedPreferences.Editor e = sp.edit();
                			e.putLong("RLastTime",Cur_Time);
                			e.commit();
                		}
                		break;
                	default:
                		{
                			SharedPreferences.Editor e = sp.edit();
                			e.putLong("RLastTime",Cur_Time);
                			e.commit();
                		}
                		break;
                	}
                	
                	// Each of the three indexes has its own title. The ID is fixed for rainstorms,
                	// so a new notification replaces the previous one.
                	if(language == 0)
                	{
                		GenerateNotification(context,rain.getDescri(),"暴雨警告",20140214,TipTimes);
                	}
                	else if(language == 1)
                	{
                		GenerateNotification(context,rain.getDescri(),"Rainstorm",20140214,TipTimes);
                	}
                	else if(language == 2)
                	{
                		GenerateNotification(context,rain.getDescri(),"Chuva Intensa",20140214,TipTimes);
                	}
            	}
            break;
            }
		}
    }
	
	/**
	 * Maps a typhoon signal string to its drawable by exact comparison. The checks are independent
	 * ifs, but at most one can match. Any other string, such as "8" without a direction, returns
	 * 0, which case 2 still passes to setImageViewResource.
	 */
	private int getTyphoonID(String inforce)
	{
		int id = 0;
		if(inforce.equals("1"))
		{
			id = R.drawable.typhoon_t1;
		}
		if(inforce.equals("3"))
		{
			id = R.drawable.typhoon_t3;
		}
		if(inforce.equals("8NE"))
		{
			id = R.drawable.typhoon_t8ne;
		}
		if(inforce.equals("8NW"))
		{
			id = R.drawable.typhoon_t8nw;
		}
		if(inforce.equals("8SE"))
		{
			id = R.drawable.typhoon_t8se;
		}
		if(inforce.equals("8SW"))
		{
			id = R.drawable.typhoon_t8sw;
		}
		if(inforce.equals("9"))
		{
			id = R.drawable.typhoon_t9;
		}
		if(inforce.equals("10"))
		{
			id = R.drawable.typhoon_t10;
		}
		return id;
	}
	
	/**
	 * Sets the background image and description text on the shared views only; the caller pushes
	 * them. The four letter codes are tested first because Integer.valueOf cannot parse them. Any
	 * other status goes through Integer.valueOf, so "01" and "1" both select case 1. A string that
	 * is neither a listed code nor an integer makes Integer.valueOf throw NumberFormatException
	 * into handleMessage.
	 */
	private void SetWeatherDiscription(String status)
	{
		if(status.equals("a1"))
		{
		views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_a1);
			// Each description has one string resource per language; index 0, 1 or 2 selects the
			// matching variant.
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_a1));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_a1));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_a1));
		} 
		
		else if(status.equals("a2"))
		{
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_a2);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_a2));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_a2));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_a2));
		}
		else if(status.equals("c8"))
		{
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_c8);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_c8));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_c8));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_c8));
		}
		else if(status.equals("c9"))
		{
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_c9);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_c9));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_c9));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_c9));
		}
		else
		{
		// Numeric codes 1 to 30 each have their own drawable and three localized strings.
		switch(Integer.valueOf(status))
		{
		case 1:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_01);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_01));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_01));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_01));
			break;
		case 2:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_02);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_02));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_02));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_02));
			break;
		case 3:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_03);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_03));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_03));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_03));
			break;
		case 4:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_04);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_04));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_04));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_04));
			break;
		case 5:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_05);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_05));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_05));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_05));
			break;
		case 6:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_06);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_06));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_06));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_06));
			break;
		case 7:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_07);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_07));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_07));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_07));
			break;
		case 8:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_08);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_08));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_08));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_08));
			break;
		case 9:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_09);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_09));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_09));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_09));
			break;
		case 10:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_10);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_10));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_10));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_10));
			break;
		case 11:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_11);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_11));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_11));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_11));
			break;
		case 12:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_12);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_12));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_12));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_12));
			break;
		case 13:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_13);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_13));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_13));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_13));
			break;
		case 14:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_14);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_14));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_14));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_14));
			break;
		case 15:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_15);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_15));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_15));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_15));
			break;
		case 16:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_16);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_16));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_16));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_16));
			break;
		case 17:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_17);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_17));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_17));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_17));
			break;
		case 18:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_18);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_18));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_18));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_18));
			break;
		case 19:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_19);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_19));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_19));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_19));
			break;
		case 20:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_20);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_20));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_20));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_20));
			break;
		case 21:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_21);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_21));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_21));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_21));
			break;
		case 22:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_22);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_22));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_22));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_22));
			break;
		case 23:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_23);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_23));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_23));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_23));
			break;
		case 24:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_24);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_24));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_24));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_24));
			break;
		case 25:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_25);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_25));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_25));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_25));
			break;
		case 26:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_26);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_26));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_26));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_26));
			break;
		case 27:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_27);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_27));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_27));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_27));
			break;
		case 28:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_28);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_28));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_28));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_28));
			break;
		case 29:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_29);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_29));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_29));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_29));
			break;
		case 30:
			views.setImageViewResource(R.id.widget_weather_bg, R.drawable.now_30);
			if(language == 0)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_c_30));
		    else if(language == 1)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_e_30));
		    else if(language == 2)
		    	 views.setTextViewText(R.id.widget_discription, context.getResources().getString(R.string.now_p_30));
			break;
		// A number outside 1 to 30 leaves the background and description unchanged in this round's
		// views.
		default:
			break;
		}
		}
		
	}
	
	/**
	 * Posts one warning notification when three gates pass: the local hour is 8 to 22 inclusive
	 * (08:00 to 22:59), the static Update flag is true, and the "Times" interval accepts
	 * isTipTime. It is static, so it reads only its parameters, the preferences and Update, and
	 * nothing from the provider instance.
	 */
	private static void GenerateNotification(Context cnt,String Message,String Title,int ID,int isTipTime)
	{
		SharedPreferences sp = cnt.getSharedPreferences("USER_LANGUAGE",Activity.MODE_PRIVATE);
		int time = sp.getInt("Times", 1);
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		if(hour>=8&&hour<=22)
		{
		if(Update)
		{
			int icon = R.drawable.icon;
			long when = System.currentTimeMillis();
			NotificationManager notificationManager = 
			(NotificationManager)cnt.getSystemService(
					Context.NOTIFICATION_SERVICE);
			// Tapping opens MytabActivity. CLEAR_TOP with SINGLE_TOP reuses an existing instance
			// and clears any activities above it. Auto-cancel removes the notification on tap, and
			// default sound and vibration are added.
			Notification notification = 
					new Notification(icon, Message, when);
			Intent notificationIntent = new Intent(cnt, MytabActivity.class);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent intent1 = 
					 PendingIntent.getActivity(cnt, 0, notificationIntent, 0);
			notification.setLatestEventInfo(cnt, Title, Message, intent1);
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.defaults |= Notification.DEFAULT_SOUND;
			 notification.defaults |= Notification.DEFAULT_VIBRATE;
			
			 // Thresholds match the handler's throttle. For 1, 2 or 4 it posts only when isTipTime
			 // is at least that many hours, and 30 posts on every call whatever the elapsed time.
			 // Any other value never posts. For example, Times 4 with isTipTime 3 posts nothing,
			 // while isTipTime 4 posts.
			 switch(time)
        	{
        	case 1:
        		if(isTipTime>=1)
        		{
        			notificationManager.notify(ID, notification);
        		}
        		break;
        	case 2:
        		if(isTipTime>=2)
        		{
        			notificationManager.notify(ID, notification);
        		}
        		break;
        	case 4:
        		if(isTipTime>=4)
        		{
        			notificationManager.notify(ID, notification);
        		}
        		break;
        	case 30:
    			notificationManager.notify(ID, notification);
        		break;
        	default:
        		break;	
        	}
		}
	   }
	}
	
	/**
	 * Clears the "Widget" flag so later refresh broadcasts are ignored. This runs on each removal
	 * of a widget instance. Nulling the fields affects only this provider instance.
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		SharedPreferences sp = context.getSharedPreferences(MytabActivity.language,Activity.MODE_PRIVATE);
	 	SharedPreferences.Editor e = sp.edit();
	 	e.putBoolean("Widget", false);
	 	e.commit();
		super.onDeleted(context, appWidgetIds);
		views = null;
		manager = null;
	}
	
	
	 /**
	  * Runs when the first instance is added. If "TLastTime" in the file named by
	  * MytabActivity.language is 0, all three last-warning times there are set to now. The editor
	  * is always obtained, but it is committed only in that case.
	  */
	 @Override
	    public void onEnabled(Context context) {
		 super.onEnabled(context);
		 SharedPreferences sp = context.getSharedPreferences(MytabActivity.language,Activity.MODE_PRIVATE);
		 SharedPreferences.Editor e = sp.edit();
		 long lastTime = sp.getLong("TLastTime", 0);
		 if(lastTime==0)
		 {
			 Calendar cal = Calendar.getInstance();
			 e.putLong("TLastTime",cal.getTimeInMillis());
			 e.putLong("RLastTime",cal.getTimeInMillis());
			 e.putLong("TDLastTime",cal.getTimeInMillis());
			 e.commit();
		 }
		 
		 // Logs the start to standard output only.
		 System.out.println("Widget>>>>start");
	    }
	 /**
	  * Adds nothing beyond the default handling.
	  */
	 @Override
	    public void onDisabled(Context context) {
		 super.onDisabled(context);
	    }

	 
}
