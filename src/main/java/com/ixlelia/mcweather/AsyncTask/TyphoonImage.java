/*
 * Returns the typhoon bitmap for the current hour from a soft-reference memory cache, or downloads
 * it in the background and delivers it later through ImageCallBack. On a miss, loadbitmap returns
 * null at once. A worker thread then fetches the image with typhoonUtil.getBitmap, caches it and
 * posts it to a Handler, which passes it to obtainImage with the caller's layout.
 */
package com.ixlelia.mcweather.AsyncTask;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.ixlelia.mcweather.Util.typhoonUtil;

import java.lang.ref.SoftReference;
import java.util.Calendar;
import java.util.HashMap;

public class TyphoonImage {

	private String imgTime = "";// 缓存图片名称为当前时间
	private String year;
	private String month;
	private String day;
	private String hour;

	private HashMap<String, SoftReference<Bitmap>> imgCache = new HashMap<String, SoftReference<Bitmap>>();

	public Bitmap loadbitmap(final String url, final RelativeLayout layout,
			final ImageCallBack callback) {
		Calendar c = Calendar.getInstance();
		year = String.valueOf(c.get(Calendar.YEAR));
		month = String.valueOf(c.get(Calendar.MONTH));
		day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
		// Calendar months start at 0, so 14:00 on 5 March 2015 gives 2015, 2, 5 and 14, and the
		// key is 20152514 followed by the suffix. Every call in that hour shares one entry.
		imgTime = year + month + day + hour + "mo.weather";
		System.out.println("---->" + imgTime);
		// A key whose bitmap has been reclaimed counts as missing, and a missing key triggers a
		// fetch. The soft reference is read once, so a bitmap cleared after a check can't slip
		// through.
		Bitmap cached = null;
		if (imgCache.containsKey(imgTime)) {
			cached = imgCache.get(imgTime).get();
		}
		if (cached != null) {
			System.out.println("--->缓存读取");
			System.out.println(imgTime);
			return cached;
		} else {
			// The Handler binds to the calling thread's Looper, so the callback runs on that
			// thread, and loadbitmap must be called from a thread that has a Looper.
			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					callback.obtainImage((Bitmap) msg.obj, layout);
				}
			};

			new Thread() {
				public void run() {
					Bitmap bitmap = typhoonUtil.getBitmap(url);
					System.out.println("---从网络下载>");
					// A failed download posts nothing, so the callback never runs for that
					// request.
					if (bitmap != null) {
						imgCache.put(imgTime,
								new SoftReference<Bitmap>(bitmap));
						Message msg = handler.obtainMessage();
						msg.obj = bitmap;
						handler.sendMessage(msg);

					}
				}
			}.start();
		}
		return null;
	}

	public interface ImageCallBack {
		public void obtainImage(Bitmap bit, RelativeLayout layout);
	}
}
