/*
 * Shows one ViewPager page for each entry of the shared MainActivity.actuals list. Each page is
 * inflated from the paotai layout and given its index through actual_paotai, and a row of dots
 * below follows the selected page. A receiver registered at runtime handles two actions: a
 * language change clears the pages, shows a progress bar and starts LoadTime polling, while a
 * refresh starts RefreshTime polling. Each poll sleeps on a worker thread, then posts to handler,
 * which waits until MainActivity.ActualsRefresh is 1 before rebuilding through NewViews or hiding
 * the bar.
 */
package com.ixlelia.mcweather;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlelia.mcweather.model.Actual;
import com.ixlelia.mcweather.service.actual_paotai;

import java.util.ArrayList;
import java.util.List;

public class ActualActivity extends Activity implements ViewPager.OnPageChangeListener {
	private ViewPager mvp;// 页卡内容
	private View paotai;
	private ArrayList<View> views = new ArrayList<View>();// Tab页面列表
	private List<Actual> actuals;// 页面列表
	private PagerAdapter pa = null;
	/**
	 * Delay in milliseconds before each check of MainActivity.ActualsRefresh by LoadTime and
	 * RefreshTime.
	 */
	protected long time = 1000;
	/**
	 * Used as both the preferences file name and the key holding the language code c, p or e.
	 */
	public static String language = "USER_LANGUAGE";
	private ImageButton settingBtn;
	private ViewGroup vg;
	private LinearLayout imagell;
	private ImageView[] images;
	private ImageView iv;
	private TextView resText;
	private handler myhandler;
	LayoutInflater lf;
	/**
	 * Page and indicator count; set only in onCreate when MainActivity.APP_FIRST_USE is true,
	 * otherwise it stays 0.
	 */
	private int ListSize = 0;
	/**
	 * Time of the last back press; it starts at 0, so the first press always shows the exit toast.
	 */
	private long temptime;
	private ProgressBar tipsBar;
	private static final String changeLanguage = "languageChange";
	private static final String refreshBrocast = "isRefresh";
	/**
	 * True from a language change until NewViews runs; while set, the settings button does
	 * nothing.
	 */
	private boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lf = LayoutInflater.from(this);
		// The root is inflated by hand so its children can be looked up here and the same tree
		// passed to setContentView again in NewViews.
		vg = (ViewGroup) lf.inflate(R.layout.activity_actual, null);
		//动态添加广播接收器
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction(changeLanguage);
		intentFilter.addAction(refreshBrocast);
		registerReceiver(new brocast(),intentFilter);
		myhandler = new handler();
		if (MainActivity.APP_FIRST_USE) {
			ListSize = MainActivity.actuals.size();
		}
		settingBtn = (ImageButton) vg.findViewById(R.id.actual_setting_img);
		resText = (TextView) vg.findViewById(R.id.actual_head_text_res);
		tipsBar = (ProgressBar) vg.findViewById(R.id.actual_Tips_bar);

		ChangeRes();

		settingBtn.setOnClickListener(new settingListener());

		// With no network, isNetExist itself loads pages only on first use; otherwise pa stays
		// null and the pager gets no adapter.
		if (isNetExist()) {
			loadMsg();
			viewAdapter();
		}

		mvp = (ViewPager) vg.findViewById(R.id.viewPager);
		// add page indicator
		imagell = (LinearLayout) vg.findViewById(R.id.viewgroup);

		images = new ImageView[ListSize];
		for (int i = 0; i < images.length; i++) {
			iv = new ImageView(this);

			iv.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			iv.setPadding(20, 0, 20, 0);

			if (i == 0) {// 默认选中第一张图片
				iv.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				iv.setBackgroundResource(R.drawable.page_indicator);
			}
			images[i] = iv;

			imagell.addView(images[i]);
		}

		setContentView(vg);

		mvp.setAdapter(pa);
		mvp.setOnPageChangeListener(this);

	}

	/**
	 * The adapter reads the views field on every call, so a list replaced by loadMsg is what later
	 * pages come from; each page object is its own view, hence the identity test in
	 * isViewFromObject.
	 */
	private void viewAdapter() {
		pa = new PagerAdapter() {

			@Override
			public int getCount() {
				// Taken from ListSize, not views.size(), so ListSize must not exceed the number of
				// loaded views or views.get will throw.
				return ListSize;
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(views.get(position));
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public void finishUpdate(View container) {
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(views.get(position), 0);
				return views.get(position);
			}

			@Override
			public void restoreState(Parcelable state, ClassLoader loader) {
			}

			@Override
			public Parcelable saveState() {
				return null;
			}

			@Override
			public void startUpdate(View container) {
			}

		};
	}

	/**
	 * Runs on the UI thread once the handler sees the flag set; reloads pages, refills the
	 * indicator row the receiver emptied and reattaches the adapter, ending the loading state.
	 */
	private void NewViews() {
		tipsBar.setVisibility(View.GONE);
		loading = false;
		loadMsg();
		images = new ImageView[ListSize];
		for (int i = 0; i < images.length; i++) {
			iv = new ImageView(this);

			iv.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			iv.setPadding(20, 0, 20, 0);

			if (i == 0) {// 默认选中第一张图片
				iv.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				iv.setBackgroundResource(R.drawable.page_indicator);
			}
			images[i] = iv;

			imagell.addView(images[i]);
		}

		setContentView(vg);

		mvp.setAdapter(pa);
		mvp.setOnPageChangeListener(this);
	}

	private void ChangeRes() {
		SharedPreferences sp = getSharedPreferences(language, MODE_PRIVATE);
		// A missing value counts as c; the later checks default to empty, so an unknown code
		// leaves the text unchanged.
		if (sp.getString(language, "c").equals("c")) {
			resText.setText(R.string.head_res_c);
		} else if (sp.getString(language, "").equals("p")) {
			resText.setText(R.string.head_res_p);
		}
		else if (sp.getString(language, "").equals("e")) {
			resText.setText(R.string.head_res_e);
		}
	}

	/**
	 * Polls once: after time ms it posts arg1 0. Example: if the flag turns 1 after 2.5 s, the
	 * checks at 1 s and 2 s repost and the rebuild happens at about 3 s.
	 */
	private void LoadTime() {
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = myhandler.obtainMessage();
				msg.arg1 = 0;
				myhandler.sendMessage(msg);
			}
		});
		t.start();
	}

	/**
	 * Same poll as LoadTime, but arg1 1 makes the handler only re-read the list once the flag is
	 * set.
	 */
	private void RefreshTime() {
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = myhandler.obtainMessage();
				msg.arg1 = 1;
				myhandler.sendMessage(msg);
			}
		});
		t.start();
	}

	private void loadMsg() {
		// Needs at least one entry. With none, views and actuals keep their previous contents.
		if (MainActivity.actuals.size() > 0) {
			actuals = MainActivity.actuals;
			views = new ArrayList<View>();
			for (int i = 0; i < actuals.size(); i++) {
				paotai = lf.inflate(R.layout.paotai, null);
				actual_paotai mypaotai = new actual_paotai(paotai, this, i);
				mypaotai.exactue();
				views.add(paotai);
			}
		}
	}

	private class brocast extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();//取Intent里面的动作，因为程序中有多个机制，所以要检查动作的类型
			if(action.equals(changeLanguage)){
				ChangeRes();
				if(isNetExist()){
					loading = true;
					// Old pages, indicators and the indicator array are cleared first, so
					// onPageSelected has nothing to update until NewViews builds new ones.
					mvp.removeAllViews();
					mvp.destroyDrawingCache();
					imagell.removeAllViewsInLayout();
					images = new ImageView[0];
					tipsBar.setVisibility(View.VISIBLE);
					loadMsg();
					viewAdapter();
					LoadTime();
				}
				}
			// A refresh does not rebuild pages; it only waits for the flag and then hides the
			// progress bar.
			if (action.equals(refreshBrocast)){
				RefreshTime();
			}
		}
	}
	/**
	 * Counts any active NetworkInfo as a network; without one it shows a toast in the stored
	 * language and, on first use, still builds pages from the loaded list.
	 */
	private boolean isNetExist() {
		boolean netSataus = false;
		ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			netSataus = true;
		} else {
			SharedPreferences sp = getSharedPreferences(language, MODE_PRIVATE);
			if (sp.getString(language, "c").equals("c")) {
				Toast.makeText(this, R.string.noNet_c, Toast.LENGTH_SHORT).show();
			} else if (sp.getString(language, "").equals("p")) {
				Toast.makeText(this, R.string.noNet_p, Toast.LENGTH_SHORT).show();
			} else if (sp.getString(language, "").equals("e")) {
				Toast.makeText(this, R.string.noNet_e, Toast.LENGTH_SHORT).show();
			}
			if (MainActivity.APP_FIRST_USE) {
				loadMsg();
				viewAdapter();
			}
		}

		return netSataus;
	}

	class settingListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if(!loading){
			Intent intent = new Intent(ActualActivity.this, SettingActivity.class);
			startActivity(intent);
			}
		}

	}

	/**
	 * Created in onCreate on the main thread, so its messages run there and may touch views; arg1
	 * 0 comes from LoadTime and 1 from RefreshTime.
	 */
	class handler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == 0) {
				if (MainActivity.ActualsRefresh == 1) {
					NewViews();
				} else
					LoadTime();
			}
			if (msg.arg1 == 1) {
				if (MainActivity.ActualsRefresh == 1) {
					actuals = MainActivity.actuals;
					tipsBar.setVisibility(View.GONE);
				} else
					RefreshTime();
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		for (int i = 0; i < images.length; i++) {
			if (i == arg0) {
				images[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				images[i].setBackgroundResource(R.drawable.page_indicator);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			SharedPreferences sp = getSharedPreferences(language, MODE_PRIVATE);
			// Two presses within 1500 ms exit. Example: a press at t shows the toast and stores t;
			// another at t+1000 gives 1000, not above 1500, so the activity finishes and the
			// process ends.
			if ((System.currentTimeMillis() - temptime) > 1500) {

				if (sp.getString(language, "c").equals("c")) {
					Toast.makeText(this, R.string.exit_c, Toast.LENGTH_SHORT).show();
				} else if (sp.getString(language, "").equals("e")) {
					Toast.makeText(this, R.string.exit_e, Toast.LENGTH_SHORT).show();
				} else if (sp.getString(language, "").equals("p")) {
					Toast.makeText(this, R.string.exit_p, Toast.LENGTH_SHORT).show();
				}

				temptime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			return true;
		} else
			return super.onKeyDown(keyCode, event);

	}
	@Override
	protected void onDestroy() {
		System.exit(0);
		super.onDestroy();
	}

}
