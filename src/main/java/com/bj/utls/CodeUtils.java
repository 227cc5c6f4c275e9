package com.bj.utls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bj.exception.DownloadException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

public class CodeUtils {

	/**
	 * Downloads a text document as UTF-8. A server that answers with a status other than 200
	 * gives "error"; a failed connection or read throws DownloadException.
	 */
	public static String getUrl(String url, int connectTimeout, int readTimeout) throws DownloadException {
		byte[] body = download(url, connectTimeout, readTimeout);
		return body == null ? "error" : new String(body, StandardCharsets.UTF_8);
	}

	/**
	 * Downloads an image. A status other than 200 or data that is no image gives null; a failed
	 * connection or read throws DownloadException.
	 */
	public static Bitmap getBitmapByUrl(String url, int connectTimeout, int readTimeout) throws DownloadException {
		byte[] body = download(url, connectTimeout, readTimeout);
		return body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
	}

	private static byte[] download(String url, int connectTimeout, int readTimeout) throws DownloadException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new DownloadException("download failed: " + url, e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** True for null or a text of blanks only. */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static boolean isNotEmpty(Collection<?> c) {
		return c != null && !c.isEmpty();
	}

	/** The field name with its first letter in upper case, as in its getter: "name" gives "Name". */
	public static String getFunName(String fieldName) {
		return fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
	}
}
