/*
 * Downloads a bitmap from a URL for TyphoonImage's worker thread, logging a DownloadException and
 * returning null on failure.
 */
package com.ixlelia.mcweather.Util;

import android.graphics.Bitmap;

import com.bj.exception.DownloadException;
import com.bj.utls.CodeUtils;

public class typhoonUtil {

	public static Bitmap getBitmap(String url) {
		Bitmap Bmp = null;
		try {
			Bmp = CodeUtils.getBitmapByUrl(url, 10000, 10000);// 根据Url图片地址加载图片
		} catch (DownloadException e) {
			e.printStackTrace();
		}
		return Bmp;
	}
	 
}
