/*
 * Fetches a URL's response as a string through CodeUtils.getUrl, logging any DownloadException and
 * returning null on failure.
 */
package com.ixlelia.mcweather.Util;

import com.bj.exception.DownloadException;
import com.bj.utls.CodeUtils;

public class httputil {
	/**
	 * Static, and it passes 10000 for both limits, where query passes 40000 and 50000.
	 */
	public static String WidgetUrl(String url) {
		String info = null;
		try {
			info = CodeUtils.getUrl(url, 10000, 10000);
		} catch (DownloadException e) {
			e.printStackTrace();
		}
		return info;
	}

	public String query(String url) {
		String info = null;
		try {
			info = CodeUtils.getUrl(url, 40000, 50000);
		} catch (DownloadException e) {
			e.printStackTrace();
		}
		return info;
	}

}
