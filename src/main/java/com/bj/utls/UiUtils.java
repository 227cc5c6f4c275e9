/*
 * Helpers that turn assets into Android resources: key = value lines into string elements, image
 * files into copies with resource-style names, and images into pressed-state drawable XML. I/O
 * failures are printed, not rethrown.
 */
package com.bj.utls;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public class UiUtils {
	/**
	 * A line such as "title" = "Hello"; becomes name title and value Hello: the name drops its
	 * first and last character, and the value drops its first and last two. A non-empty line
	 * without '=' throws ArrayIndexOutOfBoundsException, which is not caught here.
	 */
	public static String iosStringToAndroid(String path) {
		File outPath = new File(path);
		StringBuffer buffer = new StringBuffer();
		try {
			List<String> list = FileUtils.readLines(outPath,"utf-8");
			for(int i =0; i < list.size(); i++) {
				String line = list.get(i);
				if( CodeUtils.isNotEmpty(line) ) {
					String name = line.split("=")[0].trim();
					String value = line.split("=", 2)[1].trim();
					name = name.substring( 1, name.length()-1);
					value = value.substring( 1, value.length()-2);
					buffer.append("\n<string name=\""+name+"\">"+value+"</string>");
				}

			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return buffer.toString();
	}

	/**
	 * @ and - become _, and each capital A–Z becomes _ plus its lowercase, so iconBack@2x gives
	 * icon_back_2x.
	 */
	public static String sb(String s) {
		String r = s.replaceAll("@","_");
		r = r.replaceAll("-","_");

		for(int i =65;i<=90;i++) {
			String d = String.valueOf((char)i);
			r = r.replaceAll(d, "_"+d.toLowerCase());
		}

		return r;
	}

	public static void iosImageToAndroid(String path) {
		File rootfile = new File(path);
		//遍历所有源文件
		File[] files = rootfile.listFiles();
		//android path
		File outPath = new File(rootfile.getPath() + "/android/");

		// path must be an existing directory, because listFiles returns null otherwise. The
		// listing is taken before this folder exists.
		if( !outPath.exists()) {
			outPath.mkdirs();
		}



		for(int i =0; i < files.length; i++) {
			File file = files[i];
			if( file.isFile() && !file.getName().equals("android") ) {
				String filename = file.getName();
				filename = filename.replaceAll("@","_");
				filename = filename.replaceAll("-","_");

				for(int j =65;j<=90;j++) {
					String d = String.valueOf((char)j);
					filename = filename.replaceAll(d, "_"+d.toLowerCase());
				}
				try {
					FileUtils.copyFile(file, new File(outPath.getPath() + "/" + filename));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Swallows each path's exception so the remaining paths still run.
	 */
	public static void createImageBG(String...names) {
		for(String name : names) {
			try {
				_createImageBG(name);
			} catch (Exception e) {

			}
		}
	}

	public static void _createImageBG(String path) {
		File file = new File(path);
		String name = file.getName();
		String name_ = StringUtils.substring(name, 0, StringUtils.lastIndexOf(name, "."));
		String name_preessed_ =  name_ + "_preessed";
		String name_preessed = name_ + "_preessed.xml";
		String name_xml = name_ + "_xml.xml";


		String preessed =
						"<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
						"<layer-list xmlns:android=\"http://schemas.android.com/apk/res/android\">\n" +
						"    <item android:drawable=\"@drawable/"+name_+"\"  />\n" +
						"    <item android:drawable=\"@color/bg\" />\n" +
						"</layer-list>";

		// A selector uses the first matching item, so the pressed and focused items must precede
		// the plain default.
		String xml =
						"<selector xmlns:android=\"http://schemas.android.com/apk/res/android\">\n" +
						"    <item android:drawable=\"@drawable/"+name_preessed_+"\" android:state_pressed=\"true\"/>\n" +
						"    <item android:drawable=\"@drawable/"+name_preessed_+"\" android:state_focused=\"true\"/>\n" +
						"    <item android:drawable=\"@drawable/"+name_+"\"/>\n" +
						"</selector>";

		try {
			FileUtils.writeStringToFile(new File(file.getParentFile(), name_preessed), preessed,"utf-8", false);
			FileUtils.writeStringToFile(new File(file.getParentFile(), name_xml), xml,"utf-8", false);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
