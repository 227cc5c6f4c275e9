/*
 * Holds hand-run helpers that share no state: one turns lines of quoted key = value pairs into
 * Android <string> resource elements, three decide whether a moment lies inside a daily time
 * window, one loads file names into a SQLite table over JDBC, and one batch-resizes images by
 * launching an external command. The window checks build each bound by formatting the given Date's
 * day with DateHelper, appending a time string and parsing the result back, so every window is
 * anchored to that Date's day. checkInDate chooses between commonCheckInDate and
 * specialCheckInDate, and handles a seasonal window that runs past midnight itself.
 */
package com.bj;

import com.bj.utls.CodeUtils;
import com.bj.utls.DateHelper;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public class Test {

	public static void main(String[] arge) throws IOException {
		iosStringToAndroid("C:\\Users\\user\\Desktop\\zh-Hant.strings");
	}

	/**
	 * Returns an empty string if the file cannot be read; a line that fails to parse is printed
	 * with its stack trace and skipped, so the remaining lines still convert.
	 */
	public static String iosStringToAndroid(String path) {
		File outPath = new File(path);
		StringBuffer sb = new StringBuffer();
		try {
			List<String> list = FileUtils.readLines(outPath, "utf-8");
			String s;
			for (int i = 0; i < list.size(); i++) {
				s = list.get(i);
				if (StringUtils.isNotEmpty(s) && s.indexOf("=") != -1) {
					try {
						String key = s.split("=")[0].trim();
						String value = s.split("=", 2)[1].trim();

						// For the line "hello" = "Hi"; the key loses its first and last characters
						// (its quotes) to give hello, the value is the text between the first two
						// double quotes after the first '=', Hi, and the output gains a newline
						// plus <string name="hello">Hi</string>; with no closing quote, endIndex
						// is -1 and substring throws into the catch.
						key = key.substring(1, key.length() - 1);
						int startIndex = value.indexOf("\"") + 1;
						int endIndex = value.indexOf("\"", startIndex);
						value = value.substring(startIndex, endIndex);

						sb.append("\n<string name=\"" + key + "\">" + value + "</string>");
					} catch (Exception ex) {
						System.out.println(s);
						ex.printStackTrace();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("sb = " + sb);
		return sb.toString();
	}

	/**
	 * Both bounds are s and e, expected as HH:mm:ss, placed on toDate's own day; the range is
	 * inclusive at both ends, so with 09:00:00 and 18:00:00 exactly 18:00:00 counts, and an end
	 * earlier than the start matches nothing.
	 */
	public static boolean commonCheckInDate(Date toDate, String s, String e) {
		String f = "yyyy/MM/dd ";
		String f2 = "yyyy/MM/dd HH:mm:ss";
		Date _startDate = DateHelper.parseDate(DateHelper.formatDate(toDate, f) + s, f2);
		Date _endDate = DateHelper.parseDate(DateHelper.formatDate(toDate, f) + e, f2);
		return (toDate.getTime() >= _startDate.getTime() && toDate.getTime() <= _endDate.getTime());
	}

	/**
	 * The window starts at ot (HH:mm) on toDate's day and lasts int_ct hours, half-open at its
	 * end; Calendar's lenient set rolls hours past 23 into the next day, so ot 22:00 with 4 hours
	 * ends at 02:00 the following day.
	 */
	public static boolean specialCheckInDate(Date toDate, String ot, int int_ct) {
		Date startDate = DateHelper.parseDate(DateHelper.formatDate(toDate, "yyyy-MM-dd ") + ot, "yyyy-MM-dd HH:mm");
		Calendar endDate = Calendar.getInstance();
		endDate.setTime(startDate);
		endDate.set(Calendar.HOUR_OF_DAY, endDate.get(Calendar.HOUR_OF_DAY) + int_ct);
		return (toDate.getTime() >= startDate.getTime() && toDate.getTime() < endDate.getTime().getTime());
	}

	public static boolean checkInDate(Date toDate, String sr, String cr, String ot, String ct, String startDateChar,
			String endDateChar) {

		if (toDate == null) {
			toDate = new Date(); // 当前时间
		}

		boolean b = false;

		// The seasonal branch needs all four of ct, sr, cr and ot; if any is empty only the
		// everyday window from startDateChar to endDateChar applies.
		if (!CodeUtils.isEmpty(ct) && !CodeUtils.isEmpty(sr) && !CodeUtils.isEmpty(cr) && !CodeUtils.isEmpty(ot)) { // 特殊时间

			int int_ct = Integer.valueOf(ct);
			Date _startDate = DateHelper.parseDate(sr, "yyyy/MM/dd");
			Date _endDate = DateHelper.parseDate(cr, "yyyy/MM/dd");

			Calendar toDateCalendar = Calendar.getInstance();
			toDateCalendar.setTime(toDate);

			Calendar startCalendar = Calendar.getInstance();
			startCalendar.setTime(_startDate);
			startCalendar.set(Calendar.YEAR, toDateCalendar.get(Calendar.YEAR)); // 设置为当前年份方便直接比较

			Calendar endCalendar = Calendar.getInstance();
			endCalendar.setTime(_endDate);
			endCalendar.set(Calendar.YEAR, toDateCalendar.get(Calendar.YEAR));

			boolean tsTime; // 是否在特殊时间
			// The season runs from midnight of sr's day up to, but not including, midnight of cr's
			// day, both moved into toDate's year; e.g. sr on day 1 and cr on day 10 of a month
			// cover days 1 through 9.
			if (toDate.getTime() >= startCalendar.getTime().getTime()
					&& toDate.getTime() < endCalendar.getTime().getTime()) {
				tsTime = true;
			} else {
				tsTime = false;
			}

			if (tsTime) {
				b = specialCheckInDate(toDate, ot, int_ct);
			} else {
				// 最后一天时间
				Date finDate = DateHelper.parseDate(
						DateHelper.formatDate(endCalendar.getTime(), "yyyy-MM-dd ") + ot, "yyyy-MM-dd HH:mm");

				Calendar finalDateCalendar = Calendar.getInstance();
				finalDateCalendar.setTime(finDate);
				finalDateCalendar.set(Calendar.HOUR_OF_DAY, finalDateCalendar.get(Calendar.HOUR_OF_DAY) + int_ct);

				boolean kuaTian = false;
				// Only the day of month is compared, so a seasonal window that ends after midnight
				// of cr's day sets kuaTian.
				if (finalDateCalendar.get(Calendar.DAY_OF_MONTH) != endCalendar.get(Calendar.DAY_OF_MONTH)) {
					kuaTian = true;
				}

				if (kuaTian && finalDateCalendar.get(Calendar.DAY_OF_MONTH) == toDateCalendar.get(Calendar.DAY_OF_MONTH)
						&& finalDateCalendar.get(Calendar.MONTH) == toDateCalendar.get(Calendar.MONTH)) { // 如果在跨天的范围内
					// 计算跨天的范围

					String f = "yyyy/MM/dd ";
					String f2 = "yyyy/MM/dd HH:mm:ss";
					Date commonStartDate = DateHelper.parseDate(
							DateHelper.formatDate(toDate, f) + startDateChar, f2);
					Date commonEndDate = DateHelper.parseDate(
							DateHelper.formatDate(toDate, f) + endDateChar, f2);
					
					System.out.println(DateHelper.formatDate(toDate));
					System.out.println(DateHelper.formatDate(finalDateCalendar.getTime()));
					System.out.println(DateHelper.formatDate(_startDate));
					System.out.println(DateHelper.formatDate(_endDate));

					// On the day the overflow lands, a moment up to the overflow end counts, as
					// does one from startDateChar onward, but either way it must not pass
					// endDateChar; e.g. ot 22:00 with ct 4 ends at 02:00, so 01:00 passes whenever
					// endDateChar is later.
					b = ((toDate.getTime() <= finalDateCalendar.getTime().getTime()
							|| toDate.getTime() >= commonStartDate.getTime())
							&& toDate.getTime() <= commonEndDate.getTime());

				} else { // 没有跨天
					b = commonCheckInDate(toDate, startDateChar, endDateChar);
				}
			}
		} else {
			b = commonCheckInDate(toDate, startDateChar, endDateChar);
		}

		return b;
	}

	/**
	 * Inserts one row per entry of a fixed directory, storing the name up to its first dot
	 * (icon.png becomes icon); any failure, including a missing directory, is printed and ends the
	 * loop.
	 */
	public static void mainxx(String[] arge) throws IOException {
		try {
			Class.forName("org.sqlite.JDBC");
			Connection connection = DriverManager.getConnection("jdbc:sqlite:C:\\cedb.db");
			PreparedStatement stat = connection.prepareStatement(" insert into country2 (name) values (?) ");
			File file = new File("D:\\guoqibizhi_1");
			File[] file2s = file.listFiles();
			int i;
			File file1;
			String name;
			for (i = 0; i < file2s.length; i++) {
				file1 = file2s[i];
				name = file1.getName();

				stat.setString(1, StringUtils.substringBefore(name, "."));
				stat.execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each exec starts a resize to 192x120 and returns without waiting, so conversions run side by
	 * side; each output keeps its source file's name in a second fixed directory.
	 */
	public static void main2(String[] arge) throws IOException {
		Runtime.getRuntime().exec(new String[] { "C:\\Program Files\\ImageMagick-6.8.8-Q16\\convert", "-resize",
				"192x120", "D:\\guoqibizhi\\1.png", "D:\\guoqibizhi_1\\1.png" });

		File file = new File("D:\\guoqibizhi");
		File[] file2s = file.listFiles();
		for (int i = 0; i < file2s.length; i++) {
			File file1 = file2s[i];
			String[] commandStr = { "C:\\Program Files\\ImageMagick-6.8.8-Q16\\convert", "-resize", "192x120",
					file1.getPath(), "D:\\guoqibizhi_1\\" + file1.getName() };
			System.out.println(String.join(" ", commandStr));
			Runtime.getRuntime().exec(commandStr);

		}
	}
}
