/*
 * Robolectric tests of the settings screen. They cover the language rows that relabel the screen
 * and are saved only on the back key, the back button that saves nothing when nothing changed, the
 * notification interval dialog, the contact mail, and the tutorial and disclaimer screens. open
 * stores a language in the "USER_LANGUAGE" preferences before building the activity, so the screen
 * starts in that language.
 */
package com.ixlelia.mcweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("USER_LANGUAGE", Context.MODE_PRIVATE);
	}

	private SettingActivity open(String language) {
		// commit writes the language before the activity reads it during setup.
		prefs().edit().putString("USER_LANGUAGE", language).commit();
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private String text(SettingActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void languageRowChangesLabelsAndBackSavesAndBroadcasts() {
		SettingActivity a = open("c");
		assertEquals("設定", text(a, R.id.setting_title_text));
		assertEquals("V1.0", text(a, R.id.version_text));
		assertEquals(View.VISIBLE, a.findViewById(R.id.chinese_check).getVisibility());

		// Row 1 switches the labels and check marks to English at once. The stored language stays
		// "c" until back is pressed.
		a.findViewById(R.id.more_page_row1).performClick();
		assertEquals("Settings", text(a, R.id.setting_title_text));
		assertEquals("Notification interval", text(a, R.id.notifition_setting));
		assertEquals(View.GONE, a.findViewById(R.id.chinese_check).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.english_check).getVisibility());
		assertEquals("c", prefs().getString("USER_LANGUAGE", null));

		// On the back key the activity finishes and stores "e" and "languageChange" = "1". It
		// sends "languageChange" and then the widget update broadcast, in that order.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
		assertEquals("e", prefs().getString("USER_LANGUAGE", null));
		assertEquals("1", prefs().getString("languageChange", null));
		List<Intent> sent = shadowOf(a.getApplication()).getBroadcastIntents();
		assertEquals("languageChange", sent.get(0).getAction());
		assertEquals("com.ixlelia.mcweather.WidgetUpdate", sent.get(1).getAction());
	}

	@Test
	public void backButtonWithoutChangeSavesNothing() {
		SettingActivity a = open("p");
		assertEquals("Definições", text(a, R.id.setting_title_text));
		// The back button with no change finishes the activity without writing a flag or sending a
		// broadcast.
		a.findViewById(R.id.setting_back_btn).performClick();
		assertTrue(a.isFinishing());
		assertNull(prefs().getString("languageChange", null));
		assertTrue(shadowOf(a.getApplication()).getBroadcastIntents().isEmpty());
	}

	@Test
	public void intervalDialogStoresTheChosenInterval() {
		SettingActivity a = open("e");
		int[] rows = {R.id.notifition_0, R.id.notifition_1, R.id.notifition_2, R.id.notifition_3};
		int[] radios = {R.id.notifition_radio0, R.id.notifition_radio1, R.id.notifition_radio2, R.id.notifition_radio3};
		// Rows 0 to 3 store 30, 1, 2 and 4 under "Times". Row 0 is labelled "30 minutes".
		int[] stored = {30, 1, 2, 4};
		for (int i = 0; i < rows.length; i++) {
			a.findViewById(R.id.notifition_setting).performClick();
			// Each click opens a new dialog, so the latest one is looked up on every pass.
			Dialog d = ShadowDialog.getLatestDialog();
			assertEquals("30 minutes", ((TextView) d.findViewById(R.id.notifition_text0)).getText().toString());
			d.findViewById(rows[i]).performClick();
			assertTrue(((RadioButton) d.findViewById(radios[i])).isChecked());
			// Picking a row checks its radio and closes the dialog.
			assertFalse(d.isShowing());
			assertEquals(stored[i], prefs().getInt("Times", 0));
		}
		a.findViewById(R.id.notifition_setting).performClick();
		// The last value stored was 4, so a reopened dialog checks radio 3.
		assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.notifition_radio3)).isChecked());
	}

	@Test
	public void contactRowSendsTheMailOfTheLanguage() {
		SettingActivity a = open("p");
		a.findViewById(R.id.contact_us).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent in EXTRA_INTENT. Its subject follows the "p" language,
		// and the first recipient is SettingActivity.Email.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Macau Weather Report - Email Conosco", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(SettingActivity.Email, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void tutorialAndDisclaimerOpenInTheChosenLanguage() {
		SettingActivity a = open("c");
		// Row 3 picks Portuguese, so the screens opened next use Portuguese art and text even
		// though "c" was stored.
		a.findViewById(R.id.more_page_row3).performClick();

		a.findViewById(R.id.teacher_us).performClick();
		Intent teach = shadowOf(a).getNextStartedActivity();
		assertEquals(TeacherActivity.class.getName(), teach.getComponent().getClassName());
		// The activity is built from the started intent, so its extras reach the tutorial.
		TeacherActivity t = Robolectric.buildActivity(TeacherActivity.class, teach).setup().get();
		ImageView img = t.findViewById(R.id.teacher_img);
		assertEquals(R.drawable.p_tutorial, shadowOf(img.getBackground()).getCreatedFromResId());
		// Tapping the tutorial image finishes the activity.
		img.performClick();
		assertTrue(t.isFinishing());

		a.findViewById(R.id.norespon_us).performClick();
		Intent respon = shadowOf(a).getNextStartedActivity();
		responActivity r = Robolectric.buildActivity(responActivity.class, respon).setup().get();
		assertEquals("Definições", ((TextView) r.findViewById(R.id.respon_title_text)).getText().toString());
		assertEquals(r.getString(R.string.respon_text1_p), ((TextView) r.findViewById(R.id.respon_text1)).getText().toString());
		assertEquals("Termo de responsabilidade", ((TextView) r.findViewById(R.id.respon_title)).getText().toString());
	}
}
