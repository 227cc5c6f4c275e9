package com.bj.utls;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {

	private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/** The date the text gives in the format, or null when it does not match. */
	public static Date parseDate(String text, String format) {
		try {
			return new SimpleDateFormat(format).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String formatDate(Date date, String format) {
		return new SimpleDateFormat(format).format(date);
	}

	/** As yyyy-MM-dd HH:mm:ss. */
	public static String formatDate(Date date) {
		return formatDate(date, DEFAULT_FORMAT);
	}
}
