/*
 * Screen that fills three text blocks and two titles in the language passed by the launching
 * Intent, and closes itself when the back button is tapped.
 */
package com.ixlelia.mcweather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class responActivity extends Activity{

	public static String language = "USER_LANGUAGE";

	private ImageButton back;

	private TextView title,
	                 text1,text2,text3,
	                 texttitle;

	private String myLanguage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.respon);

		Intent intent = this.getIntent();
		// The Intent must carry extras with a "language" string; otherwise getExtras() or the
		// later equals call fails with a NullPointerException.
		myLanguage = intent.getExtras().getString("language");

		title = (TextView)findViewById(R.id.respon_title_text);
		text1 = (TextView)findViewById(R.id.respon_text1);
		text2 = (TextView)findViewById(R.id.respon_text2);
		text3 = (TextView)findViewById(R.id.respon_text3);
		texttitle = (TextView)findViewById(R.id.respon_title);
		back = (ImageButton)findViewById(R.id.respon_back_btn);

		setLanguage();

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// finish() closes only this screen.
				responActivity.this.finish();
			}
		});

	}

	private void setLanguage(){
		// The recognised codes are "c", "e" and "p"; any other value leaves the texts from the
		// layout as they are.
		if(myLanguage.equals("c")){
			text1.setText(R.string.respon_text1_c);
			text2.setText(R.string.respon_text2_c);
			text3.setText(R.string.respon_text3_c);
			texttitle.setText(R.string.respon_title_c);

			// The top bar reuses the setting_title string of the chosen language.
			title.setText(R.string.setting_title_c);
		}
		if(myLanguage.equals("e")){
			text1.setText(R.string.respon_text1_e);
			text2.setText(R.string.respon_text2_e);
			text3.setText(R.string.respon_text3_e);
			texttitle.setText(R.string.respon_title_e);

			title.setText(R.string.setting_title_e);

		}
		if(myLanguage.equals("p")){
			text1.setText(R.string.respon_text1_p);
			text2.setText(R.string.respon_text2_p);
			text3.setText(R.string.respon_text3_p);
			texttitle.setText(R.string.respon_title_p);

			title.setText(R.string.setting_title_p);

		}
	}
}
