/*
 * Scrapes three index pages of the weather service on background threads to collect chart and
 * satellite image file names. Each fetch stores the raw page in the "savexml" SharedPreferences
 * under its own key, then appends the names found by two regular expressions to one of the public
 * static lists, which SatelliteImg picks up in its constructor. The Early methods run the same
 * parsing on the stored page without a network call. The static Delete methods prune image files
 * from the matching external-storage folders by age.
 */
package com.ixlelia.mcweather.AsyncTask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ixlelia.mcweather.Util.httputil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Satellite {

	private static String satelliteUrl = "http://www.smg.gov.mo/www/dm/wxChart/c_chartindex.php";

	private static String satelliteil = "http://www.smg.gov.mo/www/dm/satellite/gms5/c_satelliteindexIL.php";

	private static String satelliteLight = "http://www.smg.gov.mo/www/dm/satellite/gms5/c_satelliteindexVL.php";

	private static String qiyaUrl = "http://www.smg.gov.mo/www/dm/wxChart/images/";

	private static String hwxUrl = "http://www.smg.gov.mo/www/dm/satellite/gms5/il/";

	private static String kjgUrl = "http://www.smg.gov.mo/www/dm/satellite/gms5/vl/";

	private static String filedir = Environment.getExternalStorageDirectory()+"/mo.weather/wx/";

	private static String filedir_vl = Environment.getExternalStorageDirectory()+"/mo.weather/vl/";

	private static String filedir_il = Environment.getExternalStorageDirectory()+"/mo.weather/il/";

	private static String fileroot = Environment.getExternalStorageDirectory().getPath() + "/mo.weather/";

	/**
	 * These lists are static and are only appended to in this class, so each fetch or Early call
	 * adds its names again after those already present.
	 */
	public static List< String > satellite = new ArrayList< String >();

	public static List< String > satelliteil_list = new ArrayList< String >();

	public static List< String > satellitelight_list = new ArrayList< String >();

	private static httputil http = new httputil();

	private Context mContext;

	/**
	 * One hour in milliseconds; the Delete methods keep files for six or sixteen times this.
	 */
	private static long time = 1000*3600;

	private SatelliteImg img = new SatelliteImg();

	/**
	 * Delay in milliseconds that each fetch thread waits before sending its request.
	 */
	private long threadtime = 1000;

	private String XML = "savexml";

	private String wxXml = "wxxml";
	private String ilXml = "ilxml";
	private String vlXml = "vlxml";

	public Satellite(Context context){
		this.mContext = context;
	}

	public void getSatelliteHtml() {
		final SharedPreferences sp = mContext.getSharedPreferences(XML,Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sp.edit();
		Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
            	try {
					Thread.sleep(threadtime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
            	String result = http.query(satelliteUrl);

            	// The page is committed to preferences before parsing, so getWXEarly can rebuild
            	// the list from it on a later run.
            	editor.putString(wxXml, result);
				editor.commit();

    			// The outer pattern takes "/images/wx" plus everything up to a '.', '^' or quote;
    			// the inner one keeps the final run of lowercase letters and digits, and ".png" is
    			// appended, so "/images/wxab12.png'" adds "wxab12.png".
    			Pattern pa = Pattern.compile("(/images/wx[^.^']+)");
    			Pattern pa1 = Pattern.compile("[0-9a-z]+$");
    			Matcher mc = pa.matcher(result);

    			while(mc.find()) {
    			    Matcher mc1 = pa1.matcher(mc.group(1));
    			    while(mc1.find()) {
    			    	satellite.add(mc1.group(0)+".png");
    			    }
    			}

            }
        });
        thread.start();
	}

	public void getSatelliteIl() {
		final SharedPreferences sp = mContext.getSharedPreferences(XML,Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sp.edit();
		Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
            	try {
					Thread.sleep(threadtime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
            	String result = http.query(satelliteil);

            	editor.putString(ilXml, result);
				editor.commit();

    			// The outer pattern takes "/il" and everything up to the next quote; the inner one
    			// is not anchored, so every run of lowercase letters, digits and dots is added:
    			// "/il/ab12.jpg'" adds both "il" and "ab12.jpg".
    			Pattern pa = Pattern.compile("(/il[^']+)");
    			Pattern pa1 = Pattern.compile("[0-9a-z.]+");
    			Matcher mc = pa.matcher(result);

    			while(mc.find()) {
    			    Matcher mc1 = pa1.matcher(mc.group(1));
    			    while(mc1.find()) {
    			    	satelliteil_list.add(mc1.group(0));
    			    }
    			}

            }
        });
        thread.start();
	}

	public void getSatelliteLight() {
		final SharedPreferences sp = mContext.getSharedPreferences(XML,Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sp.edit();
		Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
            	try {
					Thread.sleep(threadtime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
            	String result = http.query(satelliteLight);

            	editor.putString(vlXml, result);
				editor.commit();

    			// Same two-step match as getSatelliteIl, applied to "/vl" paths and filling
    			// satellitelight_list.
    			Pattern pa = Pattern.compile("(/vl[^']+)");
    			Pattern pa1 = Pattern.compile("[0-9a-z.]+");
    			Matcher mc = pa.matcher(result);

    			while(mc.find()) {
    			    Matcher mc1 = pa1.matcher(mc.group(1));
    			    while(mc1.find()) {
    			    	satellitelight_list.add(mc1.group(0));
    			    }
    			}

            }
        });
        thread.start();
	}

	public void getWXEarly(){
		final SharedPreferences sp = mContext.getSharedPreferences(XML,Context.MODE_PRIVATE);
		// An empty string means no page has been stored yet, and the list is then left as it is.
		String result = sp.getString(wxXml, "");

		if(!result.equals("")){
			Pattern pa = Pattern.compile("(/images/wx[^.^']+)");
			Pattern pa1 = Pattern.compile("[0-9a-z]+$");
			Matcher mc = pa.matcher(result);

			while(mc.find()) {
			    Matcher mc1 = pa1.matcher(mc.group(1));
			    while(mc1.find()) {
			    	satellite.add(mc1.group(0)+".png");
			    }
			}
		}
	}

	/**
	 * Rebuilds satelliteil_list from the page stored by getSatelliteIl, using the same patterns.
	 */
	public void getILEarly(){
		final SharedPreferences sp = mContext.getSharedPreferences(XML,Context.MODE_PRIVATE);
		String result = sp.getString(ilXml, "");

		if(!result.equals("")){
			Pattern pa = Pattern.compile("(/il[^']+)");
			Pattern pa1 = Pattern.compile("[0-9a-z.]+");
			Matcher mc = pa.matcher(result);

			while(mc.find()) {
			    Matcher mc1 = pa1.matcher(mc.group(1));
			    while(mc1.find()) {
			    	satelliteil_list.add(mc1.group(0));
			    }
			}
		}
	}

	public void getVLEarly(){
		final SharedPreferences sp = mContext.getSharedPreferences(XML,Context.MODE_PRIVATE);
		String result = sp.getString(vlXml, "");

		if(!result.equals("")){
			Pattern pa = Pattern.compile("(/vl[^']+)");
			Pattern pa1 = Pattern.compile("[0-9a-z.]+");
			Matcher mc = pa.matcher(result);

			while(mc.find()) {
			    Matcher mc1 = pa1.matcher(mc.group(1));
			    while(mc1.find()) {
			    	satellitelight_list.add(mc1.group(0));
			    }
			}
		}
	}

	public static void DeleteVLPic(){
		Calendar cal = Calendar.getInstance();
		long nowtime = cal.getTimeInMillis();

		try{
			File vlfile = new File(filedir_vl);
			if(vlfile.exists()){
				// If the folder path is a plain file it is deleted outright; inside a folder, only
				// entries last modified more than six hours ago are removed.
				if(vlfile.isFile()){
					vlfile.delete();
				}else
					if(vlfile.isDirectory()){
						File[] files = vlfile.listFiles();
						for(int i=0; i<files.length; i++){
							long vltime = files[i].lastModified();
							if((nowtime - vltime) > (time*6)){
								files[i].delete();
							}
						}
					}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Same pruning as DeleteVLPic, with the same six-hour limit, applied to the il folder.
	 */
	public static void DeleteILPic(){
		Calendar cal = Calendar.getInstance();
		long nowtime = cal.getTimeInMillis();

		try{
			File vlfile = new File(filedir_il);
			if(vlfile.exists()){
				if(vlfile.isFile()){
					vlfile.delete();
				}else
					if(vlfile.isDirectory()){
						File[] files = vlfile.listFiles();
						for(int i=0; i<files.length; i++){
							long vltime = files[i].lastModified();
							if((nowtime - vltime) > (time*6)){
								files[i].delete();
							}
						}
					}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void DeleteWXPic(){
		Calendar cal = Calendar.getInstance();
		long nowtime = cal.getTimeInMillis();

		try{
			File vlfile = new File(filedir);
			if(vlfile.exists()){
				if(vlfile.isFile()){
					vlfile.delete();
				}else
					if(vlfile.isDirectory()){
						File[] files = vlfile.listFiles();
						for(int i=0; i<files.length; i++){
							long vltime = files[i].lastModified();
							// The wx folder keeps its files longer: sixteen hours instead of six.
							if((nowtime - vltime) > (time*16)){
								files[i].delete();
							}
						}
					}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

}
