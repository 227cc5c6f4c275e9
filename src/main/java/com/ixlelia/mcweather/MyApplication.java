/*
 * On process start, maps the stored language code to a push tag: c, or no code, gives hant, p
 * gives pt and e gives en. It saves the tag as pushTag in the same preferences, starts UAirship,
 * registers that one tag and IntentReceiver, and turns push on or off from pushEnabled, which
 * defaults to on.
 */
package com.ixlelia.mcweather;

import android.app.Application;
import android.content.SharedPreferences;

import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import java.util.HashSet;
import java.util.Set;

public class MyApplication extends Application {
	public static String language = "USER_LANGUAGE";
	@Override
	public void onCreate() {
		super.onCreate();
		//申请设置Tag
		Set<String> tags = new HashSet<String>();
		SharedPreferences sp = getSharedPreferences(language, MODE_PRIVATE);
		if (sp.getString(language, "c").equals("c")) {
			SharedPreferences.Editor editor=sp.edit();
			editor.putString("pushTag", "hant");
			editor.commit();
		} else if (sp.getString(language, "").equals("p")) {
			SharedPreferences.Editor editor=sp.edit();
			editor.putString("pushTag", "pt");
			editor.commit();
		}
		else if (sp.getString(language, "").equals("e")) {
			SharedPreferences.Editor editor=sp.edit();
			editor.putString("pushTag", "en");
			editor.commit();
		}
		//Init the AirShip
		UAirship.takeOff(this);
		// Read back after the commit, so an unknown code keeps the last saved tag, or hant when
		// none was saved.
		tags.add(sp.getString("pushTag", "hant"));
		//Tag
		PushManager.shared().setTags(tags);
		PushManager.shared().setIntentReceiver(IntentReceiver.class);
		// Enable or disable push
		if (sp.getBoolean("pushEnabled", true)) {
			PushManager.enablePush();
		} else {
			PushManager.disablePush();
		}
	}
}
