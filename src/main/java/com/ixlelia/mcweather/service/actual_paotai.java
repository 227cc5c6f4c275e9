/*
 * Fills a station-readings view from one entry of the shared MainActivity.actuals list, which must
 * hold an entry at the given position. The constructor only stores the view, context and index.
 * exactue then looks up the widgets, copies the entry's readings into the value widgets, builds a
 * rotated wind arrow and sets the captions in the language saved in shared preferences.
 */
package com.ixlelia.mcweather.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelia.mcweather.MainActivity;
import com.ixlelia.mcweather.R;
import com.ixlelia.mcweather.model.Actual;

import java.util.List;

public class actual_paotai 
{
   private View view;
   private Context mContext;
   private List<Actual>	actuals;
   private Actual actual;
   private int position = 0;
   private TextView winddir,winddir_num,windspeed,windspeed_num,zhenfeng,zhenfeng_num,qiya,qiya_num,
   wet,wet_num,temper,temper_num,rain,rain_num,allrain,allrain_num,title;
   private ImageView winddir_img;
   private Matrix matrix;//风向旋转矩阵
   /**
    * Holds the last rotated arrow; stays null until setWindDir sees a non-empty direction.
    */
   private Bitmap bitmap = null;
   /**
    * Used both as the preferences file name and as the key inside it that holds the language code.
    */
   public static String language = "USER_LANGUAGE";
   /**
    * Only stores its arguments and creates the reused matrix; nothing is looked up or drawn until
    * exactue.
    */
   public actual_paotai(View view,Context context,int position)
   {
	    this.view = view;
	    this.mContext = context;
	    this.position = position;
	    matrix = new Matrix();
   }
   public void exactue()
   {
	    findId();
	    actuals = MainActivity.actuals;
	    actual = actuals.get(position);
	    title.setText(actual.getStationName());
	    winddir_num.setText(actual.getWinddir());
	    windspeed_num.setText(actual.getWindSpeed());
	    zhenfeng_num.setText(actual.getWindGust());
	    wet_num.setText(actual.getWet());
	    temper_num.setText(actual.getTemper());
	    qiya_num.setText(actual.getSP());
	    rain_num.setText(actual.getRainfall());
	    allrain_num.setText(actual.getRainfallAll());
	    // setWindDir writes the bitmap field, so it must run before the image is set.
	    setWindDir(actual.getWinddir());
	    winddir_img.setImageBitmap(bitmap);
	    SharedPreferences preferences = mContext.getSharedPreferences(language, Context.MODE_PRIVATE);
	    // A missing key defaults to "c", so the _c captions show until a language is saved. Any
	    // other stored code leaves the layout's own captions.
	    if (preferences.getString(language, "c").equals("c")) 
	    {
			change_c();
		} 
	    else 
		if (preferences.getString(language, "").equals("p")) 
		{
			change_p();
		} 
	    else 
	    if (preferences.getString(language, "").equals("e")) 
		{
			change_e();
		}
   }
   /**
    * Sets the eight caption widgets from the _e resources. change_p and change_c do the same with
    * _p and _c, and none of them touches the value widgets.
    */
   private void change_e() 
	{
		winddir.setText(R.string.view_winddir_e);
		windspeed.setText(R.string.view_windspeed_e);
		zhenfeng.setText(R.string.view_gust_e);
		qiya.setText(R.string.view_qiya_e);
		wet.setText(R.string.view_wet_e);
		temper.setText(R.string.view_temper_e);
		rain.setText(R.string.view_rain_e);
		allrain.setText(R.string.view_rainall_e);
	}

	private void change_p() 
	{
		winddir.setText(R.string.view_winddir_p);
		windspeed.setText(R.string.view_windspeed_p);
		zhenfeng.setText(R.string.view_gust_p);
		qiya.setText(R.string.view_qiya_p);
		wet.setText(R.string.view_wet_p);
		temper.setText(R.string.view_temper_p);
		rain.setText(R.string.view_rain_p);
		allrain.setText(R.string.view_rainall_p);
	}

	private void change_c() 
	{
		winddir.setText(R.string.view_winddir_c);
		windspeed.setText(R.string.view_windspeed_c);
		zhenfeng.setText(R.string.view_gust_c);
		qiya.setText(R.string.view_qiya_c);
		wet.setText(R.string.view_wet_c);
		temper.setText(R.string.view_temper_c);
		rain.setText(R.string.view_rain_c);
		allrain.setText(R.string.view_rainall_c);
	}
   /**
    * Looks up all eighteen widgets in the stored view. An id missing from that layout leaves its
    * field null, and the later setText call then throws.
    */
   private void findId()
   {
	    winddir = (TextView)view.findViewById(R.id.paotai_winddir_text);
	    winddir_num = (TextView)view.findViewById(R.id.paotai_winddir_num);
	    windspeed = (TextView)view.findViewById(R.id.paotai_windspeed_text);
	    windspeed_num = (TextView)view.findViewById(R.id.paotai_windspeed_num);
	    zhenfeng = (TextView)view.findViewById(R.id.paotai_zhengfeng_text);
	    zhenfeng_num = (TextView)view.findViewById(R.id.paotai_zhengfeng_num);
	    qiya  = (TextView)view.findViewById(R.id.paotai_qiya_text);
	    qiya_num = (TextView)view.findViewById(R.id.paotai_qiya_num);
	    wet  = (TextView)view.findViewById(R.id.paotai_wet_text);
	    wet_num = (TextView)view.findViewById(R.id.paotai_wet_num);
	    temper = (TextView)view.findViewById(R.id.paotai_temper_text);
	    temper_num  = (TextView)view.findViewById(R.id.paotai_temper_num);
	    rain = (TextView)view.findViewById(R.id.paotai_rain_text);
	    rain_num = (TextView)view.findViewById(R.id.paotai_rain_num);
	    allrain = (TextView)view.findViewById(R.id.paotai_allrain_text);
	    allrain_num = (TextView)view.findViewById(R.id.paotai_allrain_num);
	    title = (TextView)view.findViewById(R.id.view_paotai_text);
	    winddir_img = (ImageView)view.findViewById(R.id.paotai_wind_img);
   }
   
	/**
	 * Maps compass codes to rotation degrees for the arrow image. "S" keeps the image as drawn,
	 * "W" turns it 90, "N" 180 and "E" 270. Codes not listed fall back to 0.
	 */
	private void setWindDir(String DirStr) 
	   {
			int degrees = 0;
			// A null or empty code skips everything, so the bitmap field keeps its earlier arrow,
			// or null on the first call.
			if (DirStr != null && !DirStr.equals("")) 
		{
			// Combined codes take the angle halfway between their neighbours: SW-type codes lie
			// between S at 0 and W at 90, giving 45; NW-type codes get 135, NE-type 225 and
			// SE-type 315.
			if (DirStr.equals("S")) 
			{
				degrees = 0;
			} else if (DirStr.equals("SW")||DirStr.equals("SSW")||DirStr.equals("WSW")) 
			{
				degrees = 45;
			} else if (DirStr.equals("ESE")||DirStr.equals("SSE")||DirStr.equals("SE")) 
			{
				degrees = 315;
			} else if (DirStr.equals("E")) 
			{
				degrees = 270;
			} else if (DirStr.equals("ENE")||DirStr.equals("NNE")||DirStr.equals("NE")) 
			{
				degrees = 225;
			} else if (DirStr.equals("N")) 
			{
				degrees = 180;
			} else if (DirStr.equals("WN")||DirStr.equals("WNW")||DirStr.equals("WWN")||DirStr.equals("NNW")||DirStr.equals("NW")) 
			{
				degrees = 135;
			} else if (DirStr.equals("W")) 
			{
				degrees = 90;
			}
			// Reloads the unrotated drawable each call, so turns never stack; the cast needs that
			// resource to be a BitmapDrawable.
			bitmap = ((BitmapDrawable)mContext.getResources().getDrawable(R.drawable.img_winddirection2)).getBitmap();
			matrix.setRotate(degrees);
			// At 45-degree steps the new bitmap is larger than the source, since it bounds the
			// turned rectangle.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} 
	}
}
