/*
 * Downloads a bitmap from a URL through CodeUtils.getBitmapByUrl with 20000 limits, logging a
 * DownloadException and returning null on failure.
 */
package com.ixlelia.mcweather.Util;

import android.graphics.Bitmap;

import com.bj.exception.DownloadException;
import com.bj.utls.CodeUtils;

public class loadSatelliteImg {

	
	/**
	 *根据Url获取图片
	 */
	public static Bitmap getBitmap(String url) {
		Bitmap Bmp = null;
		try {
			Bmp = CodeUtils.getBitmapByUrl(url, 20000, 20000);
		} catch (DownloadException e) {
			e.printStackTrace();
		}
		return Bmp;
	}
}
