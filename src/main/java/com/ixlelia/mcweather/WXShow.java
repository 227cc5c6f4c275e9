/*
 * Plays three bitmaps from SatelliteActivity's static fields as a looping one-per-second slideshow
 * in an AlertDialog, with zoom provided by PhotoViewAttacher. showWX shows the first frame and
 * starts a sleeper thread. Each thread sleeps picTime and posts a message whose what code names
 * the next frame, and the handler swaps the image and starts the next thread while playing is
 * true. Tapping the image clears playing and dismisses the dialog.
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

public class WXShow {
	private Context mContext;
	private View qiyaView;
	private ImageView qiyaImg;
	/**
	 * Frame references are copied once, in the constructor; bitmaps assigned to SatelliteActivity
	 * later are not seen.
	 */
	private Bitmap bitmap1;
	private Bitmap bitmap2;
	private Bitmap bitmap3;
	
	AlertDialog qiyaDialog = null;
	LayoutInflater qiyaInflater = null;
	private PhotoViewAttacher attacherqiya;
	public boolean playing = true;
	/**
	 * Created in the constructor and so bound to that thread's looper; build this class on the UI
	 * thread so handleMessage may touch the views.
	 */
	private myhandler handler;
	protected long picTime = 1000; // 1秒後更新, 持續更新
	DisplayMetrics dm;
	private int screenWidth;
	
	FrameLayout.LayoutParams params = null; 
	
	public WXShow(Context mContext){
		
		this.mContext = mContext;
		
		qiyaInflater = LayoutInflater.from(this.mContext);
		qiyaView = qiyaInflater.inflate(R.layout.photoview, null);
		
		qiyaImg = (ImageView) qiyaView.findViewById(R.id.photoView);
		
		bitmap1 = SatelliteActivity.bitmap1;
		bitmap2 = SatelliteActivity.bitmap2;
		bitmap3 = SatelliteActivity.bitmap3;
		attacherqiya = new PhotoViewAttacher(qiyaImg);
		// 創建物件(出現Handler再handleMessage 換圖)
		handler = new myhandler();
		
		dm = new DisplayMetrics();
		((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		
		// Dialog content is as wide as the screen in pixels, fills the height and is centered.
		params = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.FILL_PARENT);
		params.gravity=Gravity.CENTER;

	}
	
	
	
	/***********************************************************
	 * 功能: 		顯示氣壓圖
	 * image: 		AlertDialog
	 ***********************************************************/
	public void  showWX(){
		
		// The dialog is built once and reused by later calls.
		if (qiyaDialog == null) {// 檢查AlertDialog是否為空值
			qiyaDialog = new AlertDialog.Builder(mContext).create();
			qiyaDialog.show();
			qiyaDialog.setCancelable(false);
			
		}
		// 設定ImageView的值
		qiyaBitmap(bitmap1);
		// Set before the first thread starts, so its message continues the loop.
		playing = true;
		// 啟動執行緒
		qiyaThread2();
		
		
	}
	
	/***********************************************************
	 * 功能: 		執行緒一	
	 * image: 		執行緒去postMessage
	 ***********************************************************/
	public void  qiyaThread1(){
		new Thread(new Runnable() {
			
			public void run() {

				try {// 休眠
					Thread.sleep(picTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// 在子執行緒中要透過目標執行緒的handler發送訊息,
				// 所以用handler.obtainMessage()取得Message
				Message msg = handler.obtainMessage();
				msg.what = 14;
				// 發送訊息
				handler.sendMessage(msg);
			}
		}).start();
	}
	
	/***********************************************************
	 * 功能: 		執行緒二	
	 * image: 		執行緒去postMessage
	 ***********************************************************/
	public void  qiyaThread2(){
		System.out.println("2");
		new Thread(new Runnable() {
			
			public void run() {

				try {// 休眠
					Thread.sleep(picTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// 在子執行緒中要透過目標執行緒的handler發送訊息,
				// 所以用handler.obtainMessage()取得Message
				Message msg = handler.obtainMessage();
				msg.what = 15;
				// 發送訊息
				handler.sendMessage(msg);
			}
		}).start();
	}
	
	/***********************************************************
	 * 功能: 		執行緒三	
	 * image: 		執行緒去postMessage
	 ***********************************************************/
	public void  qiyaThread3(){
		System.out.println("3");
		new Thread(new Runnable() {
			
			public void run() {

				try {// 休眠
					Thread.sleep(picTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// 在子執行緒中要透過目標執行緒的handler發送訊息,
				// 所以用handler.obtainMessage()取得Message
				Message msg = handler.obtainMessage();
				msg.what = 16;
				// 發送訊息
				handler.sendMessage(msg);
			}
		}).start();
	}
	
	
	/***********************************************************
	 * 功能: 		設定ImageView的值
	 * image: 		Bitmap
	 ***********************************************************/
	public void  qiyaBitmap(Bitmap mybitmap){
		
		qiyaImg.setImageBitmap(mybitmap);
		if(qiyaDialog!=null){
		qiyaDialog.show();
		// Each call shows the dialog again and reattaches the view with the centered layout
		// params.
		qiyaDialog.getWindow().setContentView(qiyaView, params);//设置布局
		}
		// The tap listener is replaced on every call; a tap stops the loop and closes the dialog.
		attacherqiya.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

			public void onViewTap(View view, float x, float y) {

				playing = false;
				qiyaDialog.dismiss();// 隐藏对话框

			}
		});
	}
	
	
	/***********************************************************
	 * 功能: 		Handler處理訊息	
	 ***********************************************************/
	class myhandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Cycle: 15 shows bitmap2 and starts qiyaThread3, 16 shows bitmap3 and starts
			// qiyaThread1, 14 shows bitmap1 and starts qiyaThread2. With picTime 1000, each frame
			// holds about a second. A message that arrives after playing went false still sets its
			// frame but starts no further thread.
			switch (msg.what) {
			case 14:
				qiyaImg.setImageBitmap(bitmap1);
				if (playing){
					qiyaThread2();
				}
					
				break;
			case 15:
				qiyaImg.setImageBitmap(bitmap2);
				if (playing){
					qiyaThread3();
				}
					
				break;
			case 16:
				qiyaImg.setImageBitmap(bitmap3);
				if (playing){
					qiyaThread1();
				}
					
				break;
			default:
				break;
			}

		}
	}
	
	
}
