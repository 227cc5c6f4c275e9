/*
 * Settings screen where the user picks one of three language codes ("c", "e", "p"), sets how often
 * the widget refreshes, and opens the contact, tutorial and help pages. onCreate binds the views
 * and then calls Setting(), which loads the saved code into myLanguage (the language on entry) and
 * Language_change (the pending choice). After that, each language row only updates Language_change
 * and relabels the screen. The language is written to the "USER_LANGUAGE" preferences only when
 * the screen is left through the back button or back key, and only if the code has changed and a
 * network is active. The refresh interval, by contrast, is saved as soon as a dialog option is
 * tapped.
 */
package com.ixlelia.mcweather;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

public class SettingActivity extends Activity {
	
	/**
	 * Serves both as the SharedPreferences file name and as the key of the language code inside
	 * that file; TeacherActivity declares the same string.
	 */
	public static String language = "USER_LANGUAGE";
	/**
	 * Used in two roles: as a preference key set to "1" when the language changes, and as the
	 * action of the broadcast sent at that same moment.
	 */
	private static final String changeLanguage = "languageChange";
	/**
	 * Language code as loaded by Setting(); leaving the screen compares Language_change against it
	 * to decide whether anything must be saved.
	 */
	private String myLanguage;
	/**
	 * Pending language code. The row listeners change it, and the dialog, email, tutorial and help
	 * screens read it; it reaches preferences only when the screen is left.
	 */
	private String Language_change;
	/**
	 * Filled from Build on each contact tap and appended to the email body; being static, both
	 * fields are shared by all instances.
	 */
	private static String phoneModel = null;
	private static String phoneVersion = null;
	private TableRow row_e;
	private TableRow row_c;
	private TableRow row_p;
	private TextView settingText;
	private TextView languageText;
	private TextView contact;
	private TextView contactUs;
	private TextView teacher;
	private TextView teacherText;
	private TextView noRespon;
	private TextView noResponText;
	private TextView version;
	private TextView change_c;
	private TextView change_e;
	private TextView change_p;
	private TextView notifi;
	private TextView notifi_0;
	private TextView versionText;
	private ImageButton backBtn;
	private View view;
	public static final String Email = "info@mail.example";
	/**
	 * Prefix of the email body; ContactListener appends the device model, a space and the OS
	 * release.
	 */
	public String emailfrom =" Send from my ";
	/**
	 * One subject per language code; ContactListener picks one by Language_change.
	 */
	private String c_subject="澳門天氣報告 - 聯繫我們";
	private String e_subject="Macau Weather Report - Email Us";
	private String p_subject="Macau Weather Report - Email Conosco";
	/**
	 * Refresh-interval dialog, rebuilt on every ShowDialog call and dismissed by Notifition_Save
	 * once a value is stored.
	 */
	private Dialog dialog=null;
	
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findID, whose lookups would otherwise return null. findID
        // must also run before Setting, because the changeText methods write to the fields it
        // fills.
        setContentView(R.layout.setting);
        
        //取得物件屬性的id
        findID();
        
        //切換前先確認哪一種語言
        Setting();	
        
        //設定版本內容
        versionText.setText("V" + getVersionName());
        
        //事件
        row_e.setOnClickListener(new EListener());
        row_c.setOnClickListener(new CListener());
        row_p.setOnClickListener(new PListener());
        contactUs.setOnClickListener(new ContactListener());
        teacherText.setOnClickListener(new TeacherListener());
        noResponText.setOnClickListener(new ResponListener());
        backBtn.setOnClickListener(new BackListener());
        // Only notifi opens the interval dialog; notifi_0 just carries the same label.
        notifi.setOnClickListener(new NotifiListener());
        
        
    }
    
    /***********************************************************
     * 功能: 		按鈕觸發事件 - 更新設定	
     * image: 		按鈕
     ***********************************************************/
    class NotifiListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			ShowDialog();
		}
    }
    
    /**********************************************************
     * 功能: 		切換前先確認哪一種語言
     **********************************************************/
    private void Setting(){
    	// Only this first lookup defaults to "c", so a missing key on first run selects the "c"
    	// texts.
    	SharedPreferences sp = getSharedPreferences(language,Context.MODE_PRIVATE);
        if (sp.getString(language, "c").equals("c")) {
        	// Both fields start equal, so leaving without touching a row saves nothing and sends
        	// no broadcast.
        	myLanguage = Language_change = "c"; 
        	changeText_c();
        } else if (sp.getString(language, "").equals("p")) {
        	myLanguage = Language_change = "p"; 
        	changeText_p();
        } else if (sp.getString(language, "").equals("e")) {
        	myLanguage = Language_change = "e"; 
        	changeText_e();
        }
    }
    
    
    /**********************************************************
     * 功能: 		取得物件屬性的id
     **********************************************************/
    private void findID(){
    	// Row ids map to codes by order: row1 is "e", row2 is "c", row3 is "p", matching the
    	// listeners attached in onCreate.
    	row_e = (TableRow)findViewById(R.id.more_page_row1);
        row_c = (TableRow)findViewById(R.id.more_page_row2);
        row_p = (TableRow)findViewById(R.id.more_page_row3);
        settingText = (TextView)findViewById(R.id.setting_title_text);
        languageText = (TextView)findViewById(R.id.language);
        contact = (TextView)findViewById(R.id.contact);
        contactUs = (TextView)findViewById(R.id.contact_us);
        teacher = (TextView)findViewById(R.id.teacher);
        teacherText = (TextView)findViewById(R.id.teacher_us);
        noRespon = (TextView)findViewById(R.id.norespon);
        noResponText = (TextView)findViewById(R.id.norespon_us);
        version = (TextView)findViewById(R.id.Version);
        versionText = (TextView)findViewById(R.id.version_text);
        // The three check markers; each changeText method shows exactly one of them and hides the
        // other two.
        change_c = (TextView)findViewById(R.id.chinese_check);
        change_e = (TextView)findViewById(R.id.english_check);
        change_p = (TextView)findViewById(R.id.portugue_check);
        backBtn = (ImageButton)findViewById(R.id.setting_back_btn);
        notifi = (TextView)findViewById(R.id.notifition_setting);
        notifi_0 = (TextView)findViewById(R.id.notifition);
        
    }
    
    /**********************************************************
     * 功能: 		顯示設定View
     * image: 		選擇提示更新次數
     **********************************************************/
    private void ShowDialog(){
    	
    	// Read only to pre-check the option that matches the stored interval.
    	SharedPreferences sp = getSharedPreferences(language,Context.MODE_PRIVATE);
    	LayoutInflater inflater=LayoutInflater.from(this);
    	//創建一個dialog
    	dialog=new Dialog(SettingActivity.this);
    	
    	// Inflated without a parent; the dialog adopts it in setContentView at the end of this
    	// method.
    	view=inflater.inflate(R.layout.notifition_setting,null);
    	
    	TextView text0=(TextView) view.findViewById(R.id.notifition_text0);
    	TextView text1=(TextView) view.findViewById(R.id.notifition_text1);
    	TextView text2=(TextView) view.findViewById(R.id.notifition_text2);
    	TextView text3=(TextView) view.findViewById(R.id.notifition_text3);
    	TextView title=(TextView) view.findViewById(R.id.notifition_title);
    	final RadioButton radio0=(RadioButton) view.findViewById(R.id.notifition_radio0);
    	final RadioButton radio1=(RadioButton) view.findViewById(R.id.notifition_radio1);
    	final RadioButton radio2=(RadioButton) view.findViewById(R.id.notifition_radio2);
    	final RadioButton radio3=(RadioButton) view.findViewById(R.id.notifition_radio3);
    	LinearLayout ll0=(LinearLayout)view.findViewById(R.id.notifition_0);
		LinearLayout ll1=(LinearLayout)view.findViewById(R.id.notifition_1);
		LinearLayout ll2=(LinearLayout)view.findViewById(R.id.notifition_2);
		LinearLayout ll3=(LinearLayout)view.findViewById(R.id.notifition_3);
    	
    	// Labels follow the pending code, so a language picked on this screen but not yet saved
    	// already shows here. The numbers 30, 1, 2 and 4 are fixed; only the unit text and the
    	// title size change.
    	if(Language_change.equals("c")){
    		text0.setText("30" + " " + getString(R.string.widget_setting_min_c));
			text1.setText("1" + " " + getString(R.string.widget_setting_hour_c));
			text2.setText("2" + " " + getString(R.string.widget_setting_hour_c));
			text3.setText("4" + " " + getString(R.string.widget_setting_hour_c));
			title.setText(getString(R.string.widget_setting_title_c));
			title.setTextSize(22);
    	}else if(Language_change.equals("e")){
    		text0.setText("30" + " " + getString(R.string.widget_setting_min_e));
			text1.setText("1" + " " + getString(R.string.widget_setting_hour_e));
			text2.setText("2" + " " + getString(R.string.widget_setting_hour_e));
			text3.setText("4" + " " + getString(R.string.widget_setting_hour_e));
			title.setText(getString(R.string.widget_setting_title_e));
			title.setTextSize(18);
    	}else if(Language_change.equals("p")){
    		text0.setText("30" + " " + getString(R.string.widget_setting_min_p));
			text1.setText("1" + " " + getString(R.string.widget_setting_hour_p));
			text2.setText("2" + " " + getString(R.string.widget_setting_hour_p));
			text3.setText("4" + " " + getString(R.string.widget_setting_hour_p));
			title.setText(getString(R.string.widget_setting_title_p));
			title.setTextSize(16);
    	}
    	// Maps the stored value to an option: 30 to radio0, 1 to radio1, 2 to radio2, 4 to radio3.
    	// A missing key or any other number checks radio1, the 1-hour option.
    	switch (sp.getInt("Times", 1)) {
		case 1:
			radio1.setChecked(true);
			break;
		case 2:
			radio2.setChecked(true);
			break;
		case 4:
			radio3.setChecked(true);
			break;
		case 30:
			radio0.setChecked(true);
			break;

		default:
			radio1.setChecked(true);
			break;
		}
    	
    	// Each row checks its own button, unchecks the other three by hand, then saves by row
    	// index; Notifition_Save turns that index into the stored value.
    	ll0.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				radio0.setChecked(true);
				radio1.setChecked(false);
				radio2.setChecked(false);
				radio3.setChecked(false);
				Notifition_Save(0);
			}
		});
    	ll1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				radio1.setChecked(true);
				radio0.setChecked(false);
				radio2.setChecked(false);
				radio3.setChecked(false);
				Notifition_Save(1);
			}
		});
    	ll2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				radio2.setChecked(true);
				radio0.setChecked(false);
				radio1.setChecked(false);
				radio3.setChecked(false);
				Notifition_Save(2);
			}
		});
    	ll3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				radio3.setChecked(true);
				radio0.setChecked(false);
				radio1.setChecked(false);
				radio2.setChecked(false);
				Notifition_Save(3);
			}
		});
    	
    	
    	//去掉標題
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
    	// Content is set only after the no-title feature is requested, because Android throws if a
    	// window feature is requested once content exists.
    	dialog.setContentView(view);
		//可按返回鍵取消
    	dialog.setCancelable(true);
    	//顯示dialog
    	dialog.show();
    	//點其他隱藏
    	dialog.setCanceledOnTouchOutside(true);
    	
    }
    
    /**********************************************************
     * 功能: 		設定更新次數
     * image: 		按鈕事件
     **********************************************************/
    private void Notifition_Save(int id){
    	// Maps the row index to the stored value: 0 to 30, 1 to 1, 2 to 2, 3 to 4. So 30 means the
    	// 30-minute option and the other values are hours. commit writes synchronously before the
    	// dialog closes; an index outside 0 to 3 stores nothing and leaves the dialog open.
    	SharedPreferences sp = getSharedPreferences(language,Context.MODE_PRIVATE);
		Editor e = sp.edit();
    	switch (id) {
		case 0:
			e.putInt("Times", 30);
			e.commit();
			dialog.dismiss();
			break;
		case 1:
			e.putInt("Times", 1);
			e.commit();
			dialog.dismiss();
			break;
		case 2:
			e.putInt("Times", 2);
			e.commit();
			dialog.dismiss();
			break;
		case 3:
			e.putInt("Times", 4);
			e.commit();
			dialog.dismiss();
			break;

		default:
			break;
		}
    }
    
    
    /**********************************************************
     * 功能: 		按鈕觸發事件 - 回上一頁
     * image: 		按鈕
     **********************************************************/
    class BackListener implements OnClickListener{
		@Override
		public void onClick(View arg0) {
			
			// Same leave logic as onKeyDown for the back key; a change to one must be made in the
			// other.
			final SharedPreferences sp = getSharedPreferences(language,Context.MODE_PRIVATE);
			final Editor editor = sp.edit(); 
			
			// Unchanged language: close without touching preferences or sending broadcasts.
			if (Language_change.equals(myLanguage)){
				//關閉頁面
				finish();
			}else{
				
				// With no active network, isNetExist itself finishes the activity and returns
				// false. The new code is then dropped and the stored one stays.
				if(isNetExist()){
					try{
						//更動語言
    					editor.putString(changeLanguage, "1"); 
    					editor.putString(language, Language_change);
    					// Committed before the broadcasts below, so any receiver that reads these
    					// preferences already sees the new code and the "1" flag.
    					editor.commit();
					
						//發出廣播訊號, 通知語言已更動
						Intent intent = new Intent(changeLanguage);
						// The action is the same "languageChange" string that is used as the flag
						// key.
						sendBroadcast(intent);
						// 通知小工具更新
						 sendBroadcast(new Intent("com.ixlelia.mcweather.WidgetUpdate"));
						//關閉頁面
						finish();
					
					}catch(Exception e){
						// After an exception, finish is skipped and the screen stays open.
						e.printStackTrace();
					}
				}
			}
			
		}
    }
    
    /**********************************************************
     * 功能: 		按鈕觸發事件 - 進入responActivity
     * image: 		按鈕
     **********************************************************/
    class ResponListener implements OnClickListener{
		@Override
		public void onClick(View arg0) {
			//發出intent，附加語言變數
			Intent intent = new Intent();
			// Passes the pending code rather than the saved one, so the help page follows the
			// screen's current selection.
			intent.setClass(SettingActivity.this, responActivity.class);
			Bundle b = new Bundle();
			b.putString("language", Language_change);
			intent.putExtras(b);
			//啟動activity
			startActivity(intent);

		}
    }

    /**********************************************************
     * 功能: 		按鈕觸發事件 - 進入操作教學
     * image: 		按鈕
     **********************************************************/
    class TeacherListener implements OnClickListener{
		@Override
		public void onClick(View arg0) {
			//發出intent，附加語言變數
			Intent intent = new Intent();
			// TeacherActivity reads this "language" extra to choose its tutorial image.
			intent.setClass(SettingActivity.this, TeacherActivity.class);
			Bundle b = new Bundle();
			b.putString("language", Language_change);
			intent.putExtras(b);
			//啟動activity
			startActivity(intent);

		}
    }
    
    /**********************************************************
     * 功能: 		按鈕觸發事件 - 進入聯繫我們
     * image: 		按鈕
     **********************************************************/
    class ContactListener implements OnClickListener{
		@Override
		public void onClick(View arg0) {
			/**
			 * 發送Email
			 */
			phoneModel=Build.MODEL;
			phoneVersion=Build.VERSION.RELEASE;
			Intent intent = new Intent(Intent.ACTION_SEND);
						
			String[] emails = {Email};
			intent.setData(Uri.parse("mail to:"+Email));
			intent.setType("plain/text");
			// For model M and release R, the body is the emailfrom prefix followed by "M R".
			intent.putExtra(Intent.EXTRA_TEXT,emailfrom+phoneModel+" "+phoneVersion);
			intent.putExtra(Intent.EXTRA_EMAIL, emails);
			
			// the mail subject 
			if (Language_change.equals("c")){
				// Subject and chooser title both follow Language_change; only c, e and p start an
				// activity, and any other value makes the tap do nothing.
				intent.putExtra(Intent.EXTRA_SUBJECT, c_subject);
				startActivity(Intent.createChooser(intent, "選擇發送軟件 - Email"));
			}else if (Language_change.equals("e")){
				intent.putExtra(Intent.EXTRA_SUBJECT, e_subject);
				startActivity(Intent.createChooser(intent, "Select sending software - Email"));
			}else if (Language_change.equals("p")){
				intent.putExtra(Intent.EXTRA_SUBJECT, p_subject);
				startActivity(Intent.createChooser(intent, "Selecione o envio de software - Email"));
			}

		}
    }
    
    /**********************************************************
     * 功能: 		按鈕觸發事件 - 葡萄牙語言切換
     * image: 		按鈕
     **********************************************************/
	class PListener implements OnClickListener{
		@Override
		public void onClick(View arg0) {
			// Only the pending code and the labels change here; nothing is saved until the screen
			// is left.
			Language_change = "p";
			changeText_p();
		}
    	
    }
	
	/**********************************************************
     * 功能: 		按鈕觸發事件 - 中文語言切換
     * image: 		按鈕
     **********************************************************/
    class CListener implements OnClickListener{
		@Override
		public void onClick(View arg0) {

			Language_change = "c";
			changeText_c();
		}
    }
    
    /**********************************************************
     * 功能: 		按鈕觸發事件 - 英文語言切換
     * image: 		按鈕
     **********************************************************/
    class EListener implements OnClickListener{
		@Override
		public void onClick(View arg0) {
			Language_change = "e";
			changeText_e();
		}
    }
    
    /*********************************************************
	 * 功能: 		中文化
	 *********************************************************/
    public void changeText_c(){
    	// Shows only the "c" marker, then relabels every text view from the _c strings;
    	// teacherText and noResponText reuse their headings' strings.
    	change_c.setVisibility(View.VISIBLE);
    	change_e.setVisibility(View.GONE);
    	change_p.setVisibility(View.GONE);
    	settingText.setText(R.string.setting_title_c);
    	languageText.setText(R.string.language_c);
    	contact.setText(R.string.contact_c);
    	contactUs.setText(R.string.contact_text_c);
    	teacher.setText(R.string.teacher_c);
    	teacherText.setText(R.string.teacher_c);
    	noRespon.setText(R.string.respon_c);
    	noResponText.setText(R.string.respon_c);
    	version.setText(R.string.version_c);
    	notifi.setText(R.string.widget_setting_title_c);
    	notifi_0.setText(R.string.widget_setting_title_c);
    }
    
    /*********************************************************
	 * 功能: 		英文化
	 *********************************************************/    
    public void changeText_e(){
    	// Mirror of changeText_c using the _e strings; a new label must be added to all three
    	// methods.
    	change_c.setVisibility(View.GONE);
    	change_e.setVisibility(View.VISIBLE);
    	change_p.setVisibility(View.GONE);
    	settingText.setText(R.string.setting_title_e);
    	languageText.setText(R.string.language_e);
    	contact.setText(R.string.contact_e);
    	contactUs.setText(R.string.contact_text_e);
    	teacher.setText(R.string.teacher_e);
    	teacherText.setText(R.string.teacher_e);
    	noRespon.setText(R.string.respon_e);
    	noResponText.setText(R.string.respon_e);
    	version.setText(R.string.version_e);
    	notifi.setText(R.string.widget_setting_title_e);
    	notifi_0.setText(R.string.widget_setting_title_e);
    }
    
    /*********************************************************
	 * 功能: 		葡萄牙化
	 *********************************************************/  
    public void changeText_p(){
    	// Mirror of changeText_c using the _p strings.
    	change_c.setVisibility(View.GONE);
    	change_e.setVisibility(View.GONE);
    	change_p.setVisibility(View.VISIBLE);
    	settingText.setText(R.string.setting_title_p);
    	languageText.setText(R.string.language_p);
    	contact.setText(R.string.contact_p);
    	contactUs.setText(R.string.contact_text_p);
    	teacher.setText(R.string.teacher_p);
    	teacherText.setText(R.string.teacher_p);
    	noRespon.setText(R.string.respon_p);
    	noResponText.setText(R.string.respon_p);
    	version.setText(R.string.version_p);
    	notifi.setText(R.string.widget_setting_title_p);
    	notifi_0.setText(R.string.widget_setting_title_p);
    }
    
    /**
	 * 自動取得APP版本
	 */	
	private String getVersionName() {
		// Falls back to "1.0" when the package lookup throws. onCreate prefixes "V" to the
		// result, so versionName "2.3" shows as "V2.3".
		String version = null;
	    try
		{
	    	//獲取packagemanager的實例
	    	PackageManager packageManager = getPackageManager();
			//getPackageName()是你當前類的套件名稱，0代表不需額外資訊
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),	0);
			version = packInfo.versionName;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			version = "1.0";
		}
		return version;
	    

	}
	
	/**********************************************************
     * 功能: 		判斷網路是否開啟, 無網路時關閉頁面
     **********************************************************/
    private boolean isNetExist() {
	    // Counts any active network as present; it does not test whether that network reaches a
	    // server.
	    ConnectivityManager connectivity = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo info = connectivity.getActiveNetworkInfo();
	    if (info != null) {
	        return true;
	      }else{
	    	// Finishing here is part of the callers' flow: on the false path they do nothing more,
	    	// so the screen still closes.
	    	this.finish();
	    	return false;  
	      }
    }
    
    /**********************************************************
     * 功能: 		按下手機回上一頁
     **********************************************************/
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats BackListener's save logic for the hardware back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  
      
        	final SharedPreferences sp = getSharedPreferences(language,Context.MODE_PRIVATE);
			final Editor editor = sp.edit(); 
			if (Language_change.equals(myLanguage)){
				//關閉頁面
				finish();
			}else{
				
				if(isNetExist()){
					try{
						//更動語言
    					editor.putString(changeLanguage, "1"); 
    					editor.putString(language, Language_change);
    					editor.commit();
					
						//發出廣播訊號, 通知語言已更動
						Intent intent = new Intent(changeLanguage);
						sendBroadcast(intent);
						// 通知小工具更新
						 sendBroadcast(new Intent("com.ixlelia.mcweather.WidgetUpdate"));
						//關閉頁面
						finish();
					
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			// Consumes the back key on every path, so the default handler never finishes the
			// activity; closing happens only through the calls above.
			return true;  
        }  
      
        // Every other key keeps its default handling.
        return super.onKeyDown(keyCode, event);  
    } 
    
    
}
