/*
 * Downloads chart and satellite images on worker threads, keeps each as a soft reference in a
 * static cache keyed by base URL plus file name, and writes it as a PNG into the wx, il or vl
 * folder under mo.weather on external storage. The constructor replaces the static cache and
 * points its three lists at Satellite's static lists, so names Satellite adds later show up here.
 * The IsExits methods both check for a stored file and create the folders the save methods write
 * into, so one of them has to run for a folder before its first save.
 */
package com.ixlelia.mcweather.AsyncTask;

import android.graphics.Bitmap;
import android.os.Environment;

import com.ixlelia.mcweather.Util.loadSatelliteImg;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public class SatelliteImg {


	/**
	 * Shared by all instances; each new SatelliteImg swaps in an empty map, dropping entries
	 * cached by earlier instances.
	 */
	public static HashMap<String, SoftReference<Bitmap>> imgCache = null;

	private static String filedir = Environment.getExternalStorageDirectory()+"/mo.weather/wx/";

	private static String filedir_vl = Environment.getExternalStorageDirectory()+"/mo.weather/vl/";

	private static String filedir_il = Environment.getExternalStorageDirectory()+"/mo.weather/il/";

	private static String fileroot = Environment.getExternalStorageDirectory().getPath() + "/mo.weather/";

	private static String qiyaUrl = "http://www.smg.gov.mo/www/dm/wxChart/images/";

	private static String hwxUrl = "http://www.smg.gov.mo/www/dm/satellite/gms5/il/";

	private static String kjgUrl = "http://www.smg.gov.mo/www/dm/satellite/gms5/vl/";

	public List< String > satellite;

	public List< String > satelliteil_list;

	public List< String > satellitelight_list;

	public SatelliteImg(){
		imgCache = new HashMap<String,SoftReference<Bitmap>>();
		satellite = Satellite.satellite;
		satelliteil_list = Satellite.satelliteil_list;
		satellitelight_list = Satellite.satellitelight_list;
	}

	public void loadQiyaDrawable(final String imageUrl, final String name){

		// Only the presence of the key is checked, so an entry whose soft reference has been
		// cleared still blocks another download.
		if (!imgCache.containsKey(imageUrl+ name)) {
			new Thread() {
	            public void run() {
	            	System.out.println("气压图-->"+name);
	                Bitmap mybitmap = loadSatelliteImg.getBitmap(imageUrl + name);

	                // A null bitmap is neither cached nor saved, so a later call retries the
	                // download.
	                if(mybitmap != null){
	                	imgCache.put(imageUrl + name, new SoftReference<Bitmap>(mybitmap));

	                	try {
	                		savefile_wx(mybitmap, name);
	                	} catch (IOException e) {
	                		e.printStackTrace();
	                	}
	                }
	            }
	        }.start();
		}
	}

	/**
	 * Same flow as loadQiyaDrawable, but the file is written to the il folder.
	 */
	public void loadILDrawable(final String imageUrl, final String name){

		if (!imgCache.containsKey(imageUrl+ name)) {
			new Thread() {
	            public void run() {
	            	System.out.println("红外线图-->"+name);
	                Bitmap mybitmap = loadSatelliteImg.getBitmap(imageUrl + name);

	                if(mybitmap != null){
	                	imgCache.put(imageUrl + name, new SoftReference<Bitmap>(mybitmap));

	                	try {
	                		savefile_il(mybitmap, name);
	                	} catch (IOException e) {
	                		e.printStackTrace();
	                	}
	                }
	            }
	        }.start();
		}
	}

	/**
	 * Same flow as loadQiyaDrawable, but the file is written to the vl folder.
	 */
	public void loadVLDrawable(final String imageUrl, final String name){

		if (!imgCache.containsKey(imageUrl+ name)) {
			new Thread() {
	            public void run() {
	            	System.out.println("可见光图-->"+name);
	                Bitmap mybitmap = loadSatelliteImg.getBitmap(imageUrl + name);

	                if(mybitmap != null){
	                	imgCache.put(imageUrl + name, new SoftReference<Bitmap>(mybitmap));

	                	try {
	                		savefile_vl(mybitmap, name);
	                	} catch (IOException e) {
	                		e.printStackTrace();
	                	}
	                }
	            }
	        }.start();
		}
	}

	private static void savefile_wx(Bitmap bitmap, String filename) throws IOException{
		BufferedOutputStream out = null;

		try{
		    // The folder must already exist: createNewFile throws IOException when the parent
		    // directory is missing, and that exception reaches the caller's catch.
		    File myfile = new File(filedir, filename);
		    if (!myfile.exists()){
				myfile.createNewFile();
			}
			out = new BufferedOutputStream(new FileOutputStream(myfile));
		    // PNG is lossless, so the quality value 80 is ignored and the full image is written.
		    bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
		} finally {
		     // The stream is closed whether or not writing succeeds; a failure while closing is
		     // printed, not thrown.
		     if (out != null) {
				 try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		    }
		  }
	}

	private static void savefile_il(Bitmap bitmap, String filename) throws IOException{
		BufferedOutputStream out = null;

		try{
		    File myfile = new File(filedir_il, filename);
		    if (!myfile.exists()){
				myfile.createNewFile();
			}
			out = new BufferedOutputStream(new FileOutputStream(myfile));
		    bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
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

	private static void savefile_vl(Bitmap bitmap, String filename) throws IOException{
		BufferedOutputStream out = null;

		try{
		    File myfile = new File(filedir_vl, filename);
		    if (!myfile.exists()){
				myfile.createNewFile();
			}
			out = new BufferedOutputStream(new FileOutputStream(myfile));
		    bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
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

	public boolean WxIsExits(String name){

		boolean isExits = false;

		try{
			File myfile = new File(filedir);
			File file = new File(filedir,name);
			File root = new File(fileroot);

			// mkdir creates one level only, so the mo.weather root is made before the wx folder
			// inside it.
			if(!root.exists()){
				root.mkdir();
			}

			if(!myfile.exists()){
				myfile.mkdir();
			}
			// True only when the folder exists after the attempt to create it and the named file
			// is inside it.
			if(myfile.exists()){
				if(file.exists()){
					isExits = true;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return isExits;
	}


	public boolean IlIsExits(String name){

			boolean isExits = false;

			try{
				File myfile = new File(filedir_il);
				File file = new File(filedir_il,name);
				File root = new File(fileroot);

				if(!root.exists()){
					root.mkdir();
				}

				if(!myfile.exists()){
					myfile.mkdir();
				}
				if(myfile.exists()){
					if(file.exists()){
						isExits = true;
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			return isExits;
	}

	public boolean VlIsExits(String name){

		boolean isExits = false;

		try{
			File myfile = new File(filedir_vl);
			File file = new File(filedir_vl,name);
			File root = new File(fileroot);

			if(!root.exists()){
				root.mkdir();
			}

			if(!myfile.exists()){
				myfile.mkdir();
			}
			if(myfile.exists()){
				if(file.exists()){
					isExits = true;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return isExits;
	}

}
