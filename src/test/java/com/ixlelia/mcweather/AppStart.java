package com.ixlelia.mcweather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import mo.gov.smg.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: runs the app as Android does under Robolectric (its host here). Android has already
 * made the Application from the manifest; this starts the weather bureau's stand-in server on
 * -Ddata (default stubs/smg-data), opens the launcher activity, lets the app run on for -Dseconds
 * (default 5) following each activity it starts, then saves a PNG of the screen it reached and
 * prints the texts on it. -Dlocale sets the phone's locale (zh-rTW, en-rUS, pt-rPT).
 * README: mvn -q test -Dtest=AppStart -Dlocale=en-rUS
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		String locale = System.getProperty("locale", "zh-rTW");
		RuntimeEnvironment.setQualifiers("+" + locale);
		new StandInServer(new File(System.getProperty("data", "stubs/smg-data")), 0).useAsProxy();
		// A phone's storage is there; the host's starts out removed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The splash's fade runs as its frames come; from then on frames run only as the clock
		// moves, since the now tab's animations never end.
		Activity screen = open(launch);
		ShadowChoreographer.setPaused(true);
		// The app's downloads run on threads in real time: the clock keeps pace with them, a
		// frame at a time, since a view animation moves on by one frame delay each frame.
		long frame = ShadowChoreographer.getFrameDelay().toMillis();
		for (long ms = 0; ms < Long.getLong("seconds", 5) * 1000; ms += frame) {
			Thread.sleep(frame);
			ShadowLooper.idleMainLooper(frame, TimeUnit.MILLISECONDS);
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				screen = open(next);
			}
		}

		View root = screen.getWindow().getDecorView();
		// The host draws no frames of its own: the picture is drawn at the clock's time, as a
		// frame would be, so that finished view animations show their end.
		ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start-" + locale + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen reached: " + screen.getClass().getName() + " (" + png.getPath() + ")");
		printTexts(root);
	}

	@SuppressWarnings("unchecked")
	private Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		System.out.println("Starting " + type.getName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
