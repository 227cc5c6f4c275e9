/*
 * Hosts three tab screens behind a bar of radio buttons, applies the user's stored language to the
 * tab images and the app locale, and shares the current forecast to Weibo. onCreate sets up the
 * Weibo share API, registers a receiver for language-change broadcasts, tells widgets to refresh,
 * seeds the language preference from the device country on first launch, then builds the tabs and
 * the radio listener. The language code ("c", "e" or "p") stored in the USER_LANGUAGE preferences
 * file, under a key of the same name, drives each localized branch here. The share button
 * broadcasts the ScreenBitmap action, then builds text from the first Week held statically by
 * MainActivity and sends it through the installed Weibo app or through an SDK request.
 */
package com.ixlelia.mcweather;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.ixlelia.mcweather.model.Week;
import com.ixlelia.mcweather.share.AccessTokenKeeper;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class MytabActivity extends TabActivity implements IWeiboHandler.Response {

	/**
	 * Path of the image attached to the Weibo intent, built once at class load from the external
	 * storage root; shareToWeibo wraps it in a file Uri without checking that the file exists.
	 */
	private static String filedir = Environment.getExternalStorageDirectory()
			+ "/mo.weather/Screen/Screen.jpg";

	/**
	 * Time of the last back press in milliseconds; it starts at 0, so the first press always falls
	 * outside the 1500 ms window.
	 */
	private long temptime;
	// Broadcast种类
	private static final String Screen = "ScreenBitmap";

	/**
	 * Action of the language-change broadcast, also used as the preference key that records
	 * whether the first-run language was set ("1") or not (default "0").
	 */
	private static final String changeLanguage = "languageChange";

	public static String language = "USER_LANGUAGE";

	TabHost tabHost;// 这里需要跳转到不同的视图
	private RadioGroup radioGroup;
	private RadioButton radioNow;
	private RadioButton radioSatellite;
	private RadioButton radioActual;
	private RadioButton radioShare;

	private View view;

	public Bitmap bitmap;
	LinearLayout adsLayout;
	LinearLayout weibo;
	LinearLayout facebook;

	private String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	Dialog dialog = null;
	AlertDialog.Builder builder = null;
	PopupWindow window = null;

	/**
	 * Last content tab chosen (0 now, 1 satellite, 2 actual); the share button is a radio in the
	 * same group, so this is used to re-check the previous tab after sharing.
	 */
	protected int select = 0;
	private Configuration config;
	/**
	 * Share text built in shareToWeibo; it keeps its previous value when the stored language code
	 * is none of c, e or p.
	 */
	public String text = "";

	private List<Week> weeks = null;
	private Week week = null;

	//微博sdk
	private IWeiboShareAPI iWeiboShareAPI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabhost);
		initWeibo(savedInstanceState);
		//动态注册changeLanguage广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(changeLanguage);
		// The receiver re-runs setLanguage whenever a languageChange broadcast arrives.
		registerReceiver(new brocast(), intentFilter);

		radioGroup = (RadioGroup) findViewById(R.id.main_radiogroup);
		radioNow = (RadioButton) findViewById(R.id.radio_button_now);
		radioSatellite = (RadioButton) findViewById(R.id.radio_button_Satellite);
		radioActual = (RadioButton) findViewById(R.id.radio_button_actual);
		radioShare = (RadioButton) findViewById(R.id.radio_button_share);

		//发送广播，更新widget
		Intent intent = new Intent("com.ixlelia.mcweather.WidgetUpdate");
		sendBroadcast(intent);
		SharedPreferences sp = getSharedPreferences(language, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// The default "0" means the flag was never written, so this is the first launch;
		// firstLanguage stores a code from the device country, and the flag becomes "1" so later
		// launches keep the user's choice.
		if (sp.getString(changeLanguage, "0").equals("0")) {
			firstLanguage();
			editor.putString(changeLanguage, "1");
			editor.commit();
		}
		// Must run after firstLanguage so a code exists; it also switches the resource locale
		// before getString resolves the tab labels below.
		setLanguage();

		tabHost = getTabHost();

		TabHost.TabSpec spec;
		Intent intent_home;
		// Each tab hosts a whole activity started from an intent; the tags "now", "Satellite" and
		// "actual" are what the radio listener switches to.
		intent_home = new Intent(MytabActivity.this, MainActivity.class);
		spec = tabHost.newTabSpec("now")
				.setIndicator(getString(R.string.tab_now_c))
				.setContent(intent_home);
		tabHost.addTab(spec);

		intent_home = new Intent(MytabActivity.this, SatelliteActivity.class);
		spec = tabHost.newTabSpec("Satellite")
				.setIndicator(getString(R.string.tab_Satellite_c))
				.setContent(intent_home);
		tabHost.addTab(spec);

		intent_home = new Intent(MytabActivity.this, ActualActivity.class);
		spec = tabHost.newTabSpec("actual")
				.setIndicator(getString(R.string.tab_actual_c))
				.setContent(intent_home);
		tabHost.addTab(spec);

		// Checked before the listener is attached, so no tab switch fires; the TabHost already
		// shows the first tab added.
		radioNow.setChecked(true);// radio_button_now按钮设置选中状态

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio_button_now:
					tabHost.setCurrentTabByTag("now");
					select = 0;
					break;
				case R.id.radio_button_Satellite:
					tabHost.setCurrentTabByTag("Satellite");
					select = 1;
					break;
				case R.id.radio_button_actual:
					tabHost.setCurrentTabByTag("actual");
					select = 2;
					break;
				// Re-checking the previous radio fires this listener again with that tab's id,
				// which sets the already-current tab and leaves select unchanged.
				case R.id.radio_button_share:
					send_brocast();
					shareToWeibo();
					// 分享后恢复之前选中的标签
					if (select==0) {
						radioNow.setChecked(true);
					} else if (select==1) {
						radioSatellite.setChecked(true);
					} else if (select==2) {
						radioActual.setChecked(true);
					}
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 初始化微博SDK
	 */
	public void initWeibo(Bundle savedInstanceState) {
		// The app must be registered with the SDK before requests are sent through iWeiboShareAPI.
		iWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		iWeiboShareAPI.registerApp();

		//监听微博传过来的intent
		if (savedInstanceState != null)
			iWeiboShareAPI.handleWeiboResponse(getIntent(), this);
	}

	/**
	 * 文本对象
	 */
	private TextObject getTextObj() {
		TextObject textObject = new TextObject();
		textObject.text = text.toString();
		return textObject;
	}

	/**
	 * 图片对象
	 */
	private ImageObject getImageObj() {
		ImageObject imageObject = new ImageObject();
		// Takes whatever bitmap MainActivity holds in its static field at the moment of the call.
		imageObject.setImageObject(MainActivity.ScreenBitmap);
		return imageObject;
	}

	private void shareToWeibo() {
		// 分享微博
		Uri uri = Uri.fromFile(new File(filedir));

		// The first Week in MainActivity's static list is the forecast described; an empty list
		// makes get(0) throw IndexOutOfBoundsException.
		weeks = MainActivity.week;
		week = weeks.get(0);
		SharedPreferences sp = getSharedPreferences(language,
				Context.MODE_PRIVATE);
		// Example: code "e" gives "The temperature index is " followed by getDescri(), while "p"
		// uses the description alone.
		if (sp.getString(language, "").equals("c")) {
			text = "溫度指數為" + week.getDescri();
		} else if (sp.getString(language, "").equals("e")) {
			text = "The temperature index is " + week.getDescri();
		} else if (sp.getString(language, "").equals("p")) {
			text = week.getDescri();
		}

		// With the Weibo app installed, the Weibo package's activity is looked up among the
		// handlers of a text/plain ACTION_SEND and targeted explicitly by class name.
		if (iWeiboShareAPI.isWeiboAppInstalled()) {
			Intent weiboIntent = new Intent(Intent.ACTION_SEND);
			weiboIntent.setType("text/plain");
			PackageManager packageManager = getPackageManager();

			List<ResolveInfo> activitys = packageManager.queryIntentActivities(
					weiboIntent, PackageManager.MATCH_DEFAULT_ONLY);
			String packageName = "com.sina.weibo";
			ResolveInfo adResolveInfo = null;
			// The first handler from the Weibo package wins; break stops the scan there.
			for (ResolveInfo info : activitys) {

				String packname = info.activityInfo.applicationInfo.packageName;
				if (packageName.equals(packname)) {
					adResolveInfo = info;
					break;
				}
			}
			weiboIntent.setClassName(packageName, adResolveInfo.activityInfo.name);

			if (uri != null) {
				weiboIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
				weiboIntent.setType("image/*");
				weiboIntent.putExtra("sms_body", text);
			} else {
				weiboIntent.setType("text/plain");
			}
			weiboIntent.putExtra(Intent.EXTRA_TEXT, text);
			startActivity(weiboIntent);
		} else {
			Toast.makeText(this, "您未安装微博客户端", Toast.LENGTH_LONG).show();

			// Without the Weibo app, an SDK request carries the text and MainActivity's bitmap,
			// authorized with AuthInfo and the stored token.
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			weiboMessage.textObject = getTextObj();
			weiboMessage.imageObject = getImageObj();

			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			// Current time in milliseconds serves as this request's transaction id.
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;

			AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
					"https://api.weibo.com/oauth2/default.html",
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
			// An empty token is passed when none has been stored; a token delivered to onComplete
			// is saved through AccessTokenKeeper so later shares can pass it.
			Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getApplicationContext());
			String token = "";
			if (accessToken != null) {
				token = accessToken.getToken();
			}
			iWeiboShareAPI.sendRequest(this, request, authInfo, token, new WeiboAuthListener() {

				@Override
				public void onWeiboException( WeiboException arg0 ) {
					System.out.println(arg0);
				}

				@Override
				public void onComplete( Bundle bundle ) {
					Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
					AccessTokenKeeper.writeAccessToken(getApplicationContext(), newToken);
				}

				@Override
				public void onCancel() {
				}
			});
		}
	}

	// 初始化分享对话框
	private void initDialog() {
		// Shows a share dialog from the tabshare layout, hiding the Facebook row when that app is
		// absent and localizing the heading, with size 17 for English and 13 for Portuguese.
		SharedPreferences sp = getSharedPreferences(language,
				Context.MODE_PRIVATE);
		view = LayoutInflater.from(this).inflate(R.layout.tabshare, null);
		TextView tv = (TextView) view.findViewById(R.id.tabshare_text);
		TextView tv_weibo = (TextView) view.findViewById(R.id.tv_weibo);
		weibo = (LinearLayout) view.findViewById(R.id.weibo_layout);
		facebook = (LinearLayout) view.findViewById(R.id.facebook_layout);

		// 是否支持facebook
		boolean supportFacebook = isSupportFacebook();
		if (!supportFacebook) {
			facebook.setVisibility(View.GONE);
		}

		if (sp.getString(language, "").equals("c")) {
			tv.setText(R.string.share_c);
			tv_weibo.setText(R.string.weibo);
		} else if (sp.getString(language, "").equals("e")) {
			tv.setText(R.string.share_e);
			tv_weibo.setText(R.string.weibo);
			tv.setTextSize(17);

		} else if (sp.getString(language, "").equals("p")) {
			tv.setText(R.string.share_p);
			tv_weibo.setText(R.string.weibo);
			tv.setTextSize(13);
		}

		// 对话框
		dialog = new Dialog(this);
		// Android requires requestWindowFeature before setContentView, otherwise it throws, so
		// this order must be kept.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
	}

	// 是否支持facebook分享
	private boolean isSupportFacebook() {
		boolean flag;

		try {
			// getApplicationInfo throws NameNotFoundException for a package that is not installed;
			// that exception is the only signal used.
			getPackageManager().getApplicationInfo("com.facebook.katana", 0);
			flag = true;
		} catch (PackageManager.NameNotFoundException e) {
			flag = false;
		}
		return flag;
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Only codes 0 and 2 show a toast; any other errCode shows nothing.
		switch (baseResp.errCode) {
		case 0: // 成功
			Toast.makeText(this, R.string.share_success,
					Toast.LENGTH_LONG).show();
			break;
		case 2: // 失败
			Toast.makeText(this, R.string.share_fail,
					Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

	// 设置语言
	private void setLanguage() {
		SharedPreferences sp = getSharedPreferences(language,
				Context.MODE_PRIVATE);
		// Each branch swaps all four radio backgrounds to that language's image set and applies
		// the locale; an empty or unknown code changes nothing.
		if (sp.getString(language, "").equals("c")) {
			radioNow.setBackgroundResource(R.drawable.current);
			radioSatellite.setBackgroundResource(R.drawable.tabsatellite);
			radioActual.setBackgroundResource(R.drawable.detail);
			radioShare.setBackgroundResource(R.drawable.tabshare);
			UpdateLanguage("c");
		} else if (sp.getString(language, "").equals("p")) {
			radioNow.setBackgroundResource(R.drawable.current_pt);
			radioSatellite.setBackgroundResource(R.drawable.tabsatellite_pt);
			radioActual.setBackgroundResource(R.drawable.detail_pt);
			radioShare.setBackgroundResource(R.drawable.tabshare_pt);
			UpdateLanguage("p");
		} else if (sp.getString(language, "").equals("e")) {
			radioNow.setBackgroundResource(R.drawable.current_en);
			radioSatellite.setBackgroundResource(R.drawable.tabsatellite_en);
			radioActual.setBackgroundResource(R.drawable.detail_en);
			radioShare.setBackgroundResource(R.drawable.tabshare_en);
			UpdateLanguage("e");
		}
	}

	// 第一次打开得输入手机的语言
	private void firstLanguage() {
		SharedPreferences sp = getSharedPreferences(language,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// 获取该地区
		String cn = getResources().getConfiguration().locale.getCountry();

		if (cn.equals("TW") || cn.equals("CN")) {
			editor.putString(language, "c");
			editor.commit();
		} else if (cn.equals("PT")) {
			editor.putString(language, "p");
			editor.commit();
		} else if (cn.equals("EN") || cn.equals("US")) {
			editor.putString(language, "e");
			editor.commit();
		} else {
			editor.putString(language, "e");
			editor.commit();
		}
	}

	private void UpdateLanguage(String operatingLanguage) {
		Resources resource = getResources();
		// Changes the Configuration held by the resources and pushes it back, so later string
		// lookups in this activity resolve in the chosen locale; both TW and CN devices get
		// simplified Chinese through "c".
		config = resource.getConfiguration();
		if (operatingLanguage.equals("c")) {
			config.locale = Locale.SIMPLIFIED_CHINESE;
		} else if (operatingLanguage.equals("e")) {
			config.locale = Locale.ENGLISH;
		} else if (operatingLanguage.equals("p")) {
			config.locale = new Locale("pt", "PT");
		}
		this.getResources().updateConfiguration(config, null);
	}

	/**
	 * Registered dynamically in onCreate; onReceive runs on the main thread, so setLanguage can
	 * touch the radio views directly.
	 */
	private class brocast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(changeLanguage)) {
				setLanguage();
			}
		}
	}

	// 发送广播
	private void send_brocast() {
		try {
			// Any exception from sendBroadcast is printed and swallowed, so the share that follows
			// still runs.
			Intent intent = new Intent(Screen);
			sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows the share tip toast in the stored language; nothing appears for an unknown code.
	 */
	private void tipNoNum() {
		SharedPreferences sp = getSharedPreferences(language,
				Context.MODE_PRIVATE);
		if (sp.getString(language, "").equals("c")) {
			Toast.makeText(this, getString(R.string.share_tips_c),
					Toast.LENGTH_SHORT).show();
		} else if (sp.getString(language, "").equals("e")) {
			Toast.makeText(this, getString(R.string.share_tips_e),
					Toast.LENGTH_SHORT).show();
		} else if (sp.getString(language, "").equals("p")) {
			Toast.makeText(this, getString(R.string.share_tips_p),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// 两次返回退出
			if (System.currentTimeMillis() - temptime > 1500) {
				System.out.println(1);
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				temptime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			// Returning true consumes the back key, so the default finish does not happen on the
			// first press.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		// onPrepareOptionsMenu adds the settings item each time the menu opens, so clearing on
		// close keeps items from piling up.
		menu.clear();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		SharedPreferences sp = getSharedPreferences(language,
				Context.MODE_PRIVATE);
		// Item id 1 is the one onOptionsItemSelected maps to SettingActivity; an unknown code
		// leaves the menu empty.
		if (sp.getString(language, "").equals("c")) {
			menu.add(0, 1, 0, getString(R.string.setting_title_c)).setIcon(
					R.drawable.settings);
		} else if (sp.getString(language, "").equals("e")) {
			menu.add(0, 1, 0, getString(R.string.setting_title_e)).setIcon(
					R.drawable.settings);
		} else if (sp.getString(language, "").equals("p")) {
			menu.add(0, 1, 0, getString(R.string.setting_title_p)).setIcon(
					R.drawable.settings);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The superclass result is ignored; every item is reported as handled by returning true.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case 1:
			Intent i = new Intent(MytabActivity.this, SettingActivity.class);
			startActivity(i);
			break;

		default:
			break;
		}
		return true;
	}


	@Override
	protected void onDestroy() {
		// The popup and dialog are dismissed before super.onDestroy so no window stays attached to
		// the destroyed activity.
		if (window != null) {
			if (window.isShowing()) {
				window.dismiss();
			}

		}

		if (dialog != null) {
			dialog.dismiss();
		}

		super.onDestroy();

	}

}
