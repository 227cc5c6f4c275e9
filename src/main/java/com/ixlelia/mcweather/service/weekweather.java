/*
 * Shows the forecast days from the static MainActivity.week list in a dialog. The constructor
 * measures the screen width for centred layout params. showAll inflates the layout once, fills a
 * SimpleAdapter from getListAdapter, creates the dialog on first use and sets the caption by the
 * saved language. getListAdapter turns each Week into a row map, and background turns its status
 * into an icon id.
 */
package com.ixlelia.mcweather.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixlelia.mcweather.MainActivity;
import com.ixlelia.mcweather.R;
import com.ixlelia.mcweather.model.Week;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class weekweather 
{
   private Context mContext;
   /**
    * Created on the first showAll and reused after that, so later calls redisplay the same dialog
    * with a refreshed list.
    */
   AlertDialog weekDialog=null;
   private List<Week> weeks;
   private Week week;
   private List weekList;
   private SimpleAdapter weekadapter;
   public String language = "USER_LANGUAGE";
   FrameLayout.LayoutParams params=null;
   private TextView week_textview;
   private ListView week_lv;
   DisplayMetrics dm;//屏幕尺寸
   private int screenWidth;
   View weekview=null;
   public weekweather(Context context)
   {
	   this.mContext = context;
	   // Only the list reference is taken here, so a later reassignment of MainActivity.week is
	   // not seen, though changes inside that list are.
	   weeks = MainActivity.week;//静态变量 从主线程取出没7天的天气信息
	   // The context must be an Activity, because the next line casts it to read the screen
	   // metrics.
	   dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		params=new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.FILL_PARENT);
		params.gravity=Gravity.CENTER;//设置对话框出现的位置
   }
   public void showAll()
   {
	    // The view is inflated once, as the dialog below keeps it; later calls refill it.
	    if(weekview==null)
	    	weekview = LayoutInflater.from(mContext).inflate(R.layout.week, null);
	    weekList =getListAdapter();
	    // Keys and view ids pair by position, so "background" fills the icon and "text" fills the
	    // detail line; keep both arrays in the same order.
	    weekadapter = new SimpleAdapter(mContext,
				weekList,
				R.layout.week_text,
				new String[] { "background","date", "week", "wet", "temper","text"  },
				new int[] {R.id.week_weather_img,R.id.week_report_date,R.id.week_report_dateweek,
	    		R.id.week_report_wet,R.id.week_report_temper,R.id.week_day_datail_text});
	    
	    week_lv = (ListView)weekview.findViewById(R.id.week_listview);
	    week_textview = (TextView)weekview.findViewById(R.id.week_dismiss);
	    week_lv.setAdapter(weekadapter);
	    // On first use setContentView comes after show, so the custom view replaces the content
	    // the dialog installs when it is first shown.
	    if(weekDialog==null)
	    {
	    	weekDialog = new AlertDialog.Builder(mContext).create();
	    	weekDialog.show();
	    	weekDialog.setCancelable(true);
	    	weekDialog.getWindow().setContentView(weekview,params);
	    }
	    // weekDialog is never null here, so this show runs on each call and reopens a dismissed
	    // dialog.
	    if(weekDialog!=null)
	    	weekDialog.show();
	    SharedPreferences preferences = mContext.getSharedPreferences(language, Context.MODE_PRIVATE);
	    
	    // A missing key defaults to "c". The caption is 18sp for "p" and 22sp for "c" and "e", and
	    // any other code leaves it unchanged.
	    if (preferences.getString(language, "c").equals("c")) 
	    {
			week_textview.setText(R.string.title_text_c);
			week_textview.setTextSize(22);
		} 
	    else 
		if (preferences.getString(language, "").equals("p")) 
		{
			week_textview.setText(R.string.title_text_p);
			week_textview.setTextSize(18);
		} 
	    else 
	    if (preferences.getString(language, "").equals("e")) 
		{
			week_textview.setText(R.string.title_text_e);
			week_textview.setTextSize(22);
		}
	    // Tapping a row or the caption only dismisses the dialog, so the next showAll can show it
	    // again.
	    week_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	    {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
				weekDialog.dismiss();
			}
		});
	    week_textview.setOnClickListener(new View.OnClickListener() 
	    {
			@Override
			public void onClick(View v) 
			{
				weekDialog.dismiss();
			}
		});
   }
   
   /**
    * Builds one map per Week in list order, keyed for the adapter in showAll. For example, min/max
    * humidity 60/90 and temperatures 25/30 give "60/90%" and "25/30℃".
    */
   public List getListAdapter()
   {
	    List list = new ArrayList();
	    SharedPreferences preferences = mContext.getSharedPreferences(language, Context.MODE_PRIVATE);
	    for(int i = 0;i<weeks.size();i++)
	    {
	    	 week = weeks.get(i);
	    	 // A date with fewer than two dashes makes datenum[2] throw
	    	 // ArrayIndexOutOfBoundsException.
	    	 String []datenum = week.getDayDate().split("-");
	    	 HashMap<String, Object> map = new HashMap<String, Object>();
	    	 // In "c" mode the day label gets a "週" prefix, so "二" shows as "週二". Other codes add
	    	 // no "text" or "week" entry.
	    	 if (preferences.getString(language, "c").equals("c")) 
	    	 {
	    		map.put("text",week.getDescri());
				map.put("week","週"+week.getDayOfWeek());
			} else
			if (preferences.getString(language, "").equals("p")) 
			{
				map.put("text",week.getDescri());
				map.put("week",week.getDayOfWeek());
						
			}else
			if (preferences.getString(language, "").equals("e")) 
			{
				map.put("text",week.getDescri());
				map.put("week",week.getDayOfWeek());
			}
	    	 // Swaps the last two parts around a slash, so "x-07-14" becomes "14/07"; the first
	    	 // part is dropped.
	    	 map.put("date",datenum[2]+"/"+datenum[1]);
	    	 map.put("wet", week.getMinWet()+"/"+week.getMaxWet()+"%");
	    	 map.put("temper", week.getMinTemper()+"/"+week.getMaxTemper()+"℃");
	    	 // status must be non-null, because background calls equals on it.
	    	 map.put("background", background(week.getStatus()));
	    	 list.add(map);
	    }
	    return list;
   }
   /**
    * Maps "01" to "30" onto look01 through look30, plus "a1", "a2", "c8" and "c9"; any other code
    * returns 0, which names no resource.
    */
   private int background(String status) 
   {
		int id = 0;
		if (status.equals("01")) 
		{
			id = R.drawable.look01;
		} else 
		if (status.equals("02")) 
		{
			id = R.drawable.look02;
		} else 
		if (status.equals("03")) 
		{
			id = R.drawable.look03;
		} else 
		if (status.equals("04")) 
		{
			id = R.drawable.look04;
		} else 
		if (status.equals("05")) 
		{
			id = R.drawable.look05;
		} else 
		if (status.equals("06")) 
		{
			id = R.drawable.look06;
		} else 
		if (status.equals("07")) 
		{
			id = R.drawable.look07;
		} else 
		if (status.equals("08")) 
		{
			id = R.drawable.look08;
		} else 
		if (status.equals("09")) 
		{
			id = R.drawable.look09;
		} else 
		if (status.equals("10")) 
		{
			id = R.drawable.look10;
		} else 
		if (status.equals("11")) 
		{
			id = R.drawable.look11;
		} else 
		if (status.equals("12")) 
		{
			id = R.drawable.look12;
		} else 
		if (status.equals("13")) 
		{
			id = R.drawable.look13;
		} else 
		if (status.equals("14")) 
		{
			id = R.drawable.look14;
		} else 
		if (status.equals("15")) 
		{
			id = R.drawable.look15;
		} else 
		if (status.equals("16")) 
		{
			id = R.drawable.look16;
		} else 
		if (status.equals("17")) 
		{
			id = R.drawable.look17;
		} else 
		if (status.equals("18")) 
		{
			id = R.drawable.look18;
		} else 
		if (status.equals("19")) 
		{
			id = R.drawable.look19;
		} else 
		if (status.equals("20")) 
		{
			id = R.drawable.look20;
		} else 
		if (status.equals("21")) 
		{
			id = R.drawable.look21;
		} else 
		if (status.equals("22")) 
		{
			id = R.drawable.look22;
		} else 
		if (status.equals("23")) 
		{
			id = R.drawable.look23;
		} else 
		if (status.equals("24")) 
		{
			id = R.drawable.look24;
		} else 
		if (status.equals("25")) 
		{
			id = R.drawable.look25;
		}else
	    if (status.equals("26")) 
	    {
			id = R.drawable.look26;
		}else
		if (status.equals("27")) 
		{
			id = R.drawable.look27;
		} else 
		if (status.equals("28")) 
		{
			id = R.drawable.look28;
		} else 
		if (status.equals("29")) 
		{
			id = R.drawable.look29;
		} else 
		if (status.equals("30")) 
		{
			id = R.drawable.look30;
		}else 
		if (status.equals("a1")) 
		{
			id = R.drawable.looka1;
		} else 
		if (status.equals("a2")) 
		{
			id = R.drawable.looka2;
		} else 
		if (status.equals("c8")) 
		{
			id = R.drawable.lookc8;
		} else
		if (status.equals("c9")) 
		{
			id = R.drawable.lookc9;
		}
		return  id;
	}
}
