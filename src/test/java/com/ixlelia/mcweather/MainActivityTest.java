package com.ixlelia.mcweather;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void feeds() throws Exception {
		Bureau.reset();
	}

	private static String text(MainActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheCurrentWeather() throws Exception {
		Bureau.language("e");
		Bureau.feed("e_actual_brief.xml", Bureau.now("18.4", "21", "15", "72", "16", "NE", "03"));
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		Bureau.waitFor(() -> text(a, R.id.report_now_temper).length() > 0);
		assertEquals("18.4℃", text(a, R.id.report_now_temper));
		assertEquals("72%", text(a, R.id.report_now_wet));
		assertEquals("16 km/h", text(a, R.id.report_now_wind_speed));
		assertEquals("NE", text(a, R.id.now_wind_dir));
	}
}
