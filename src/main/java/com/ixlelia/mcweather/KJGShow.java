/*
 * Loops the three bitmaps from SatelliteActivity's kjg fields in a non-cancelable dialog as wide
 * as the screen. showKJG displays the first image and starts Thread2. Every ThreadN waits picTime
 * ms off the UI thread and sends a code, and handler answers with the matching image and the
 * thread for the frame after it, giving the order 1, 2, 3, 1 at roughly one frame per second.
 * Tapping the image clears playing and dismisses the dialog, so no new frame is scheduled once any
 * pending message is handled. The constructor casts the context to Activity to read display
 * metrics.
 */
package com.ixlelia.mcweather;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixlelia.mcweather.photoview.PhotoViewAttacher;

public class KJGShow {
	private Context mContext;
	private View View;
	private ImageView Img;
	private Bitmap bitmap1;
	private Bitmap bitmap2;
	private Bitmap bitmap3;
	AlertDialog Dialog = null;
	LayoutInflater Inflater = null;
	private int screenWidth;
	public boolean playing = true;
	/**
	 * Time in milliseconds between one frame and the next.
	 */
	protected long picTime = 1000;
	FrameLayout.LayoutParams params = null;
	private PhotoViewAttacher attacher;
	private myhandler handler;
	DisplayMetrics dm;

	public KJGShow(Context context) {
		mContext = context;
		Inflater = LayoutInflater.from(mContext);
		View = Inflater.inflate(R.layout.photoview, null);
		Img = (ImageView) View.findViewById(R.id.photoView);
		bitmap1 = SatelliteActivity.bitmapkjg1;
		bitmap2 = SatelliteActivity.bitmapkjg2;
		bitmap3 = SatelliteActivity.bitmapkjg3;
		attacher = new PhotoViewAttacher(Img);
		handler = new myhandler();
		dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		// Content width equals the screen width in pixels, full parent height, centered by
		// gravity.
		params = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
	}

	public void showKJG() {

		if (Dialog == null) {
			Dialog = new AlertDialog.Builder(mContext).create();
			Dialog.show();

			// 不可点击外部取消
			Dialog.setCancelable(false);
		}
		setBitmap(bitmap1);

		// Tapping sets it false, which ends the cycle.
		playing = true;
		Thread2();

	}

	public void Thread1() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(picTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = handler.obtainMessage();
				msg.what = 14;
				handler.sendMessage(msg);
			}
		}).start();
	}

	public void Thread2() {
		System.out.println("2");
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(picTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = handler.obtainMessage();
				msg.what = 15;
				handler.sendMessage(msg);
			}
		}).start();
	}

	public void Thread3() {
		System.out.println("3");
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(picTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = handler.obtainMessage();
				msg.what = 16;
				handler.sendMessage(msg);
			}
		}).start();
	}

	 /**
	  * Bound to the looper of the thread that built this object; codes 14, 15 and 16 set bitmaps
	  * 1, 2 and 3, and they schedule the next frame only while playing is true.
	  */
	 class myhandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 14:
				Img.setImageBitmap(bitmap1);
				if (playing)
					Thread2();
				break;
			case 15:
				Img.setImageBitmap(bitmap2);
				if (playing)
					Thread3();
				break;
			case 16:
				Img.setImageBitmap(bitmap3);
				if (playing)
					Thread1();
				break;
			}
		}
	}

	public void setBitmap(Bitmap mybitmap) {
		Img.setImageBitmap(mybitmap);
		if (Dialog != null) {
			// Showing first, then swapping the window content for the photo view laid out with
			// params.
			Dialog.show();
			Dialog.getWindow().setContentView(View, params);
		}

		attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

			@Override
			public void onViewTap(View view, float x, float y) {
				playing = false;
				Dialog.dismiss();
			}
		});

	}
}
