/*
 * Plays the three bitmaps held in SatelliteActivity's hwx fields as a looping slideshow in a
 * non-cancelable dialog sized to the screen width. showHWX shows the first image and starts
 * Thread2. Each ThreadN sleeps picTime ms on a worker thread and posts a code, which handler turns
 * into the next image and the next thread, so frames run 1, 2, 3, 1 about once a second. A tap
 * clears playing and dismisses the dialog, which stops the chain after any message already in
 * flight. The context must be an Activity, since the constructor casts it to read display metrics.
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

public class HWXShow {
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
	 * Milliseconds each frame stays on screen before the next one is posted.
	 */
	protected long picTime = 1000;
	FrameLayout.LayoutParams params = null;
	private PhotoViewAttacher attacher;
	private myhandler handler;
	DisplayMetrics dm;

	public HWXShow(Context context) {
		mContext = context;
		Inflater = LayoutInflater.from(mContext);
		View = Inflater.inflate(R.layout.photoview, null);
		Img = (ImageView) View.findViewById(R.id.photoView);
		bitmap1 = SatelliteActivity.bitmaphwx1;
		bitmap2 = SatelliteActivity.bitmaphwx2;
		bitmap3 = SatelliteActivity.bitmaphwx3;
		attacher = new PhotoViewAttacher(Img);
		handler = new myhandler();
		dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		// Dialog content spans the full screen width and parent height, centered.
		params = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
	}

	public void showHWX() {

		if (Dialog == null) {
			Dialog = new AlertDialog.Builder(mContext).create();
			Dialog.show();

			// 不可点击外部取消
			Dialog.setCancelable(false);
		}
		setBitmap(bitmap1);

		// A tap sets it false, which ends the cycle.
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
	  * Created in the constructor, so its messages run on that thread's looper; codes 14, 15 and
	  * 16 show bitmaps 1, 2 and 3, and they start the thread for the following frame only while
	  * playing is true.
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
			// The photo view replaces the dialog window's content after show(), with the width
			// taken from params.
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
