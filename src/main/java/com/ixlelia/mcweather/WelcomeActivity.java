/*
 * Splash screen that fades the logo out over two seconds, then opens MytabActivity.
 */
package com.ixlelia.mcweather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class WelcomeActivity extends Activity {

	private ImageView img;
	private Animation anim1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//指定entry.xml作為畫面layout
		setContentView(R.layout.entry);
		
		img = (ImageView) findViewById(R.id.entry_logo);

		//消失imageview
		anim1 = new AlphaAnimation(1.0f,0f);
		// Fades alpha from 1 to 0 over 2000 ms; setFillAfter keeps the logo invisible afterwards
		// instead of letting it snap back.
		anim1.setDuration(2000);
		anim1.setFillAfter(true);
		
		anim1.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {

				// 動畫結束切換主畫面

				//轉換到對應的Activity(MytabActivity)
				Intent i = new Intent(
						WelcomeActivity.this, MytabActivity.class);

				WelcomeActivity.this.startActivity(i);

				// Finishing the splash means the back key from MytabActivity does not return here.
				WelcomeActivity.this.finish();

			}
		});

		//運用animation
		img.setAnimation(anim1);
	}

}
