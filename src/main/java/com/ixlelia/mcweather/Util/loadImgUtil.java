/*
 * Downloads a bitmap, saves it as the only file in a background folder on external storage, and
 * returns it. getBitmap first calls setTimes to fill the shared static date strings and builds a
 * file name from them. It then fetches the image with CodeUtils.getBitmapByUrl and passes any
 * non-null result to savefile, which creates the folders, empties the background folder and writes
 * the image.
 */
package com.ixlelia.mcweather.Util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.bj.utls.CodeUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class loadImgUtil {

	/**
	 * The parent folder is created before filedir1, because File.mkdir creates only one level.
	 */
	private static String filedir = Environment.getExternalStorageDirectory()
			.getPath() + "/mo.weather/";
	private static String filedir1 = Environment.getExternalStorageDirectory()
			+ "/mo.weather/background/";

	static int yearNum;
	static int monthNum;
	static int dayNum;
	static int hourNum;

	private static String year;
	private static String month;
	private static String day;
	private static String hour;

	private static void savefile(Bitmap bitmap, String filename)
			throws IOException {
		BufferedOutputStream out = null;
		try {
			File file = new File(filedir);
			File file1 = new File(filedir1);
			File myfile = new File(filedir1, filename);
			if (!file.exists()) {
				file.mkdir();
				System.out.println("weather成功创建");
			}

			if (!file1.exists()) {
				file1.mkdir();
				System.out.println("background成功创建");
			}

			// Every file already in the background folder is deleted, including an older file with
			// the same name, so after a save the folder holds only the newest image.
			if (file1.exists()) {
				if (file1.isFile()) {
					file1.delete();
				} else if (file1.isDirectory()) {
					File files[] = file1.listFiles();
					for (int i = 0; i < files.length; i++) {
						files[i].delete();

					}
				}
			}

			if (!myfile.exists()) {
				myfile.createNewFile();
			}
			out = new BufferedOutputStream(new FileOutputStream(myfile));
			// PNG is lossless, so Bitmap.compress ignores the quality value 80.
			bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
			out.flush();
			System.out.println("保存到SD卡成功");
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	public static Bitmap getBitmap(String url) {
		Bitmap bitmap = null;
		setTimes();
		// For example, 09:00 on 5 March 2015 gives year 15, month 03, day 05 and hour 09, so the
		// name is 150305_090000.jpg.
		String filename = year + month + day + "_" + hour + "0000" + ".jpg";
		try {
			bitmap = CodeUtils.getBitmapByUrl(url, 10000, 10000);
			if (bitmap != null) {
				savefile(bitmap, filename);
			} else {
				System.out.println("未保存到SD卡");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private static void setTimes() {
		Calendar c = Calendar.getInstance();
		yearNum = c.get(Calendar.YEAR);
		monthNum = c.get(Calendar.MONTH);
		dayNum = c.get(Calendar.DAY_OF_MONTH);
		hourNum = c.get(Calendar.HOUR_OF_DAY);
		System.out.println(yearNum + monthNum + dayNum + hourNum
				+ "ssssss");

		// This gives a two-digit year; each listed year yields the same string as the yearNum %
		// 100 fallback.
		if (yearNum == 2013)
			year = "13";
		else if (yearNum == 2014)
			year = "14";
		else if (yearNum == 2015)
			year = "15";
		else if (yearNum == 2016)
			year = "16";
		else if (yearNum == 2017)
			year = "17";
		else if (yearNum == 2018)
			year = "18";
		else if (yearNum == 2019)
			year = "19";
		else
			year = String.valueOf(yearNum % 100);

		// Calendar months run from 0 to 11, so one is added, and months before October get a
		// leading zero.
		if (monthNum < 9 && monthNum >= 0)
			month = "0" + String.valueOf(monthNum + 1);
		else
			month = String.valueOf(monthNum + 1);

		// Days 1 to 9 and hours 0 to 9 are padded to two digits.
		if (dayNum < 10 && dayNum >= 1)
			day = "0" + String.valueOf(dayNum);
		else
			day = String.valueOf(dayNum);
		if (hourNum <= 9 && hourNum >= 0)
			hour = "0" + String.valueOf(hourNum);
		else
			hour = String.valueOf(hourNum);

	}
}
