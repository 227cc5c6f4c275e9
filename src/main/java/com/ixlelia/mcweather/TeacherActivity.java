/*
 * Full-screen tutorial picture chosen by the "language" extra from the caller (SettingActivity
 * sends its pending code); tapping the image closes the screen.
 */
package com.ixlelia.mcweather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class TeacherActivity extends Activity {
	
	public static String language = "USER_LANGUAGE";
	private ImageView teacher;
	private String myLanguage;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher);
        
        teacher = (ImageView)findViewById(R.id.teacher_img);
        //獲取傳遞過來的語言環境變數
        Intent intent=getIntent(); 
        // The launching intent must carry extras; getExtras returns null without them, and this
        // line then throws.
        myLanguage = intent.getExtras().getString("language");

        
        // Any code other than c, e or p leaves the image without a background.
        if (myLanguage.equals("c")){
        	teacher.setBackgroundResource(R.drawable.c_tutorial);
        }else if(myLanguage.equals("e")){
        	teacher.setBackgroundResource(R.drawable.e_tutorial);
        	
        }else if(myLanguage.equals("p")){
        	teacher.setBackgroundResource(R.drawable.p_tutorial);
        }
        
        teacher.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        
	}
}
