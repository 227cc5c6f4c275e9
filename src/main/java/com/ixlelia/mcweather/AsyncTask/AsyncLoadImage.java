/*
 * Loads a home-screen background bitmap: loadDrawable serves it from an in-memory soft-reference
 * cache keyed by URL, or downloads it on a worker thread and hands it back through
 * ILoadImageCallback on the Handler's thread. getpic reads a stored picture from the background
 * folder on external storage, or falls back to the bundled background drawable. setTimes fills the
 * date fields that loadDrawable turns into the file name in path, and hasSD reports whether
 * external storage is mounted.
 */
package com.ixlelia.mcweather.AsyncTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.ixlelia.mcweather.R;
import com.ixlelia.mcweather.Util.loadImgUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Calendar;
import java.util.HashMap;

public class AsyncLoadImage {

	private String url;
	private Context context;

	private static String filedir = Environment.getExternalStorageDirectory()+"/mo.weather/background/";

	private static  String path;
	int y, m ,d ,h;
	private String year, month ,day ,hour;

	private static boolean isSD=true;

	/**
	 * Receives the downloaded bitmap together with the ImageView passed to loadDrawable, so the
	 * caller knows which view to update.
	 */
	public  interface ILoadImageCallback {
    	public void onObtainDrawable(Bitmap bitmap, ImageView img);
    }


	private HashMap<String, SoftReference<Bitmap>> imgCache = null;

	public AsyncLoadImage(Context context){
		this.context = context;
		imgCache = new HashMap<String,SoftReference<Bitmap>>();
	}

	/**
	 * Returns the cached bitmap at once, or null when nothing is cached. A cached entry whose soft
	 * reference was cleared counts as a miss. On a miss the callback fires only if the download
	 * yields a bitmap.
	 */
	public  Bitmap loadDrawable(final String imageUrl, final ImageView img, final ILoadImageCallback callback) {
		//1. 从缓存中装载
		Bitmap bitmap  = null;

		setTimes();

		url = imageUrl;
		// Builds a name shaped like yyMMdd_HH0000.jpg from the fields set by setTimes; for
		// example, month index 2 and hour 9 put "03" and "09" into the name.
		path = filedir + year+month+day+"_"+hour+"0000.jpg";

		System.out.println("========== "+path);

		File f = new File(path);

		// The soft reference is read once, so a bitmap cleared after a check can't slip through.
		if (imgCache.containsKey(url)) {
			bitmap = imgCache.get(url).get();
		}
		if (bitmap != null) {
			System.out.println("========== 主页图片从从缓存中读取");
        }

		//2. 从网络上装载
		else{

			// Handler() binds to the calling thread's Looper, so loadDrawable must run on a thread
			// with a Looper, normally the UI thread, and the callback then runs there.
			final Handler handler = new Handler() {
	            public void handleMessage(Message msg) {
	            	callback.onObtainDrawable((Bitmap) msg.obj, img);
	            }
	        };

			new Thread() {
	            public void run() {
	            	try {
            			Thread.sleep(500);
            		} catch (InterruptedException e1) {
            			e1.printStackTrace();
            		}
	                System.out.println("========== 获取网络图片: "+imageUrl);
	                Bitmap mybitmap = loadImgUtil.getBitmap(imageUrl);
	                System.out.println("========== 获取网络图片成功: "+imageUrl);

	                if(mybitmap != null){

	                	// The bitmap is cached before the message is sent, so a later loadDrawable
	                	// call for the same URL can be served from memory even before the callback
	                	// runs.
	                	imgCache.put(imageUrl, new SoftReference<Bitmap>(mybitmap));

	                	Message msg = handler.obtainMessage();
	                	msg.obj = mybitmap;
	                	handler.sendMessage(msg);
                	}
	            }
	        }.start();
		}

		return bitmap;
	}

	public Bitmap getpic(){
		File picfile = new File(filedir);
		Bitmap bitmap = null;
		if (picfile.exists()) {
			if (picfile.isDirectory()) {
				File[] file = picfile.listFiles();
				// Every file in the folder is decoded in turn and each result overwrites the last,
				// so the final listed file's bitmap is returned; an empty folder, or a path that
				// exists but is not a folder, yields null.
				for (int j = 0; j < file.length; j++) {
					bitmap = BitmapFactory.decodeFile(file[j].getAbsolutePath());
					System.out.println("sd卡读取");
				}
			}
		} else {
			//本地获取资源
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.background);
			System.out.println("资源读取");
		}
		return bitmap;
	}

	private void setTimes(){
		Calendar c = Calendar.getInstance();

		y = c.get(Calendar.YEAR);
		m = c.get(Calendar.MONTH);
		d = c.get(Calendar.DAY_OF_MONTH);
		h = c.get(Calendar.HOUR_OF_DAY); //0-23

		System.out.println(y+m+d+h+"ssssss");

		// Only the years matched here set year, to their last two digits; in any other year the
		// field keeps whatever it held before.
		if(y == 2013){
			year = "13";
		}
		else
			if(y == 2014){
				year = "14";
			}else
				if(y == 2015){
					year = "15";
				}else
					if(y == 2016){
							year = "16";
						}else
							if(y == 2017){
								year = "17";
							}else
								if(y == 2018){
								year = "18";
								}
								else
									if(y == 2019){
									year = "19";
									}

		// Calendar.MONTH counts from 0, hence m+1; month, day and hour are each zero-padded to two
		// digits.
		if(m >=0 && m < 9)
			month = "0" + String.valueOf(m+1);
		else
			month = String.valueOf(m+1);

		if(d >= 1 && d<=9)
			day = "0" + String.valueOf(d);
		else
			day = String.valueOf(d);

		if(h >= 0 && h<=9)
			hour = "0" + String.valueOf(h);
		else
			hour = String.valueOf(h);
	}

	/**
	 * 此方法用来判断是否存在sd卡
	 * @return 如果存在返回true如果不存在返回false
	 */
	public static boolean hasSD() {

		String sd=Environment.getExternalStorageState();
		if (sd.equals(Environment.MEDIA_MOUNTED))
		{
			isSD= true;
		}
		else
		{
			isSD= false;
		}
		return isSD;
	}

}
