/*
 * Turns the status code of the current weather into an icon and a caption, shown on two views the
 * caller passes in. The constructor copies references to the shared current and weekly weather
 * held in static fields of MainActivity, so those fields must be filled before an instance is
 * built. updateNow picks one drawable per code. showWeatherText first reads a one-letter setting
 * from SharedPreferences and then picks a string resource from the matching family. Both methods
 * recognise the same 34 codes, 01 through 30 plus a1, a2, c8 and c9, and leave their view
 * untouched for any other code.
 */
package com.ixlelia.mcweather;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelia.mcweather.model.NowWeather;
import com.ixlelia.mcweather.model.Week;

import java.util.List;

/**
 * Keeps only the references taken in the constructor. Calling updateNow or showWeatherText again
 * repaints from the same NowWeather object, so if MainActivity.now is later pointed at a new
 * object, a new instance is needed to show it.
 */
public class SatelliteChange
{
	/**
	 * The object MainActivity.now referred to at construction time; both display methods read its
	 * status code.
	 */
	private NowWeather now;
	private Week week;
	private List<Week> weeks;
	/**
	 * Used only to open the preferences file in showWeatherText.
	 */
	private Context mContext;
	private ImageView weather_img;
	private TextView weatherText;
	/**
	 * Serves as both the preferences file name and the key inside that file, so whatever writes
	 * the setting must use this same string for both.
	 */
	public static String language = "USER_LANGUAGE"; // saved in sharedpreferences

	/**
	 * Requires MainActivity.week to be non-null and non-empty and MainActivity.now to be set.
	 * weeks.get(0) throws IndexOutOfBoundsException on an empty list, and a null list throws
	 * NullPointerException.
	 */
	public SatelliteChange(Context context, TextView weather_txt, ImageView weather)
	{
		mContext = context;
		weather_img = weather;
		weatherText = weather_txt;
		weeks = MainActivity.week;
		now = MainActivity.now;
		week = weeks.get(0);
	}

	/**
	 * Sets weather_img to the drawable named look plus the code; for example, status "07" gives
	 * look07 and "c9" gives lookc9. A status outside the 34 listed codes matches no branch, so the
	 * previous image stays. A null status throws NullPointerException at the first equals, because
	 * the call is made on img.
	 */
	public void updateNow()
	{
		String img = now.getStatus();

		// String.equals compares content exactly and is case-sensitive, so "A1" or a single-digit
		// "7" would match nothing.
		if (img.equals("01"))
		{
			weather_img.setImageResource(R.drawable.look01);
		}  
		else if (img.equals("02"))
		{
			weather_img.setImageResource(R.drawable.look02);
		}

		else if (img.equals("03"))
		{
			weather_img.setImageResource(R.drawable.look03);
		}

		else if (img.equals("04"))
		{
			weather_img.setImageResource(R.drawable.look04);
		}

		else if (img.equals("05"))
		{
			weather_img.setImageResource(R.drawable.look05);
		}
		else if (img.equals("06"))
		{

			weather_img.setImageResource(R.drawable.look06);
		}
		else if (img.equals("07"))
		{

			weather_img.setImageResource(R.drawable.look07);
		}
		else if (img.equals("08"))
		{

			weather_img.setImageResource(R.drawable.look08);
		}
		else if (img.equals("09"))
		{

			weather_img.setImageResource(R.drawable.look09);
		}
		else if (img.equals("10"))
		{

			weather_img.setImageResource(R.drawable.look10);
		}
		else if (img.equals("11"))
		{

			weather_img.setImageResource(R.drawable.look11);
		}
		else if (img.equals("12"))
		{

			weather_img.setImageResource(R.drawable.look12);
		}
		else if (img.equals("13"))
		{

			weather_img.setImageResource(R.drawable.look13);
		}
		else if (img.equals("14"))
		{

			weather_img.setImageResource(R.drawable.look14);
		}
		else if (img.equals("15"))
		{

			weather_img.setImageResource(R.drawable.look15);
		}
		else if (img.equals("16"))
		{

			weather_img.setImageResource(R.drawable.look16);
		}
		else if (img.equals("17"))
		{

			weather_img.setImageResource(R.drawable.look17);
		}
		else if (img.equals("18"))
		{

			weather_img.setImageResource(R.drawable.look18);
		}
		else if (img.equals("19"))
		{

			weather_img.setImageResource(R.drawable.look19);
		}
		else if (img.equals("20"))
		{

			weather_img.setImageResource(R.drawable.look20);
		}
		else if (img.equals("21"))
		{

			weather_img.setImageResource(R.drawable.look21);
		}
		else if (img.equals("22"))
		{

			weather_img.setImageResource(R.drawable.look22);
		}
		else if (img.equals("23"))
		{

			weather_img.setImageResource(R.drawable.look23);
		}
		else if (img.equals("24"))
		{

			weather_img.setImageResource(R.drawable.look24);
		}
		else if (img.equals("25"))
		{

			weather_img.setImageResource(R.drawable.look25);
		}
		else if (img.equals("26"))
		{

			weather_img.setImageResource(R.drawable.look26);
		}
		else if (img.equals("27"))
		{

			weather_img.setImageResource(R.drawable.look27);
		}
		else if (img.equals("28"))
		{

			weather_img.setImageResource(R.drawable.look28);
		}
		else if (img.equals("29"))
		{

			weather_img.setImageResource(R.drawable.look29);
		}
		else if (img.equals("30"))
		{

			weather_img.setImageResource(R.drawable.look30);
		}

		else if (img.equals("a1"))
		{

			// The letter codes are tested after the numeric ones. Order does not affect the
			// result, since every test is an exact match and at most one can hold.
			weather_img.setImageResource(R.drawable.looka1);
		}
		else if (img.equals("a2"))
		{

			weather_img.setImageResource(R.drawable.looka2);
		}

		else if (img.equals("c8"))
		{

			weather_img.setImageResource(R.drawable.lookc8);
		}

		else if (img.equals("c9"))
		{

			weather_img.setImageResource(R.drawable.lookc9);
		}

	}

	/**
	 * Shows the caption for the current status code in the family chosen by the stored setting.
	 * For example, stored "p" with status "12" gives now_p_12. An unknown setting or an unknown
	 * code leaves the text as it was.
	 */
	public void showWeatherText()
	{
		// MODE_PRIVATE keeps the file readable only by this app. The same name is used here as the
		// key read below.
		SharedPreferences prefers = mContext.getSharedPreferences(language,
				Context.MODE_PRIVATE);

		// Read once and compared in every branch; as in updateNow, a null status throws at the
		// first equals that is reached.
		String wt = now.getStatus();

		// The default "c" means a device with no stored setting takes this branch. The later
		// checks default to "", but an absent key never reaches them because it already matched
		// here. Trace: stored "e" fails this test and the "p" test, then passes the third and uses
		// now_e_ strings. Stored "x" passes none, so the text is unchanged.
		if (prefers.getString(language, "c").equals("c"))
		{
			// Within a family the resource name is now_, the setting letter, an underscore, then
			// the code; for example, code "a2" under "c" gives now_c_a2.
			if (wt.equals("01"))
			{
				weatherText.setText(R.string.now_c_01);
			}
			else if (wt.equals("a1"))
			{
				weatherText.setText(R.string.now_c_a1);
			}
			else if (wt.equals("02"))
			{
				weatherText.setText(R.string.now_c_02);
			}
			else if (wt.equals("a2"))
			{
				weatherText.setText(R.string.now_c_a2);
			}
			else if (wt.equals("03"))
			{
				weatherText.setText(R.string.now_c_03);
			}
			else if (wt.equals("04"))
			{
				weatherText.setText(R.string.now_c_04);
			}
			else if (wt.equals("05"))
			{
				weatherText.setText(R.string.now_c_05);
			}
			else if (wt.equals("06"))
			{
				weatherText.setText(R.string.now_c_06);
			}
			else if (wt.equals("07"))
			{
				weatherText.setText(R.string.now_c_07);
			}
			else if (wt.equals("08"))
			{
				weatherText.setText(R.string.now_c_08);
			}
			else if (wt.equals("09"))
			{
				weatherText.setText(R.string.now_c_09);
			}
			else if (wt.equals("10"))
			{
				weatherText.setText(R.string.now_c_10);
			}
			else if (wt.equals("11"))
			{
				weatherText.setText(R.string.now_c_11);
			}
			else if (wt.equals("12"))
			{
				weatherText.setText(R.string.now_c_12);
			}
			else if (wt.equals("13"))
			{
				weatherText.setText(R.string.now_c_13);
			}
			else if (wt.equals("14"))
			{
				weatherText.setText(R.string.now_c_14);
			}
			else if (wt.equals("15"))
			{
				weatherText.setText(R.string.now_c_15);
			}
			else if (wt.equals("16"))
			{
				weatherText.setText(R.string.now_c_16);
			}
			else if (wt.equals("17"))
			{
				weatherText.setText(R.string.now_c_17);
			}
			else if (wt.equals("18"))
			{
				weatherText.setText(R.string.now_c_18);
			}
			else if (wt.equals("19"))
			{
				weatherText.setText(R.string.now_c_19);
			}
			else if (wt.equals("20"))
			{
				weatherText.setText(R.string.now_c_20);
			}
			else if (wt.equals("21"))
			{
				weatherText.setText(R.string.now_c_21);
			}
			else if (wt.equals("22"))
			{
				weatherText.setText(R.string.now_c_22);
			}
			else if (wt.equals("23"))
			{
				weatherText.setText(R.string.now_c_23);
			}
			else if (wt.equals("24"))
			{
				weatherText.setText(R.string.now_c_24);
			}
			else if (wt.equals("25"))
			{
				weatherText.setText(R.string.now_c_25);
			}
			else if (wt.equals("26"))
			{
				weatherText.setText(R.string.now_c_26);
			}
			else if (wt.equals("27"))
			{
				weatherText.setText(R.string.now_c_27);
			}
			else if (wt.equals("28"))
			{
				weatherText.setText(R.string.now_c_28);
			}
			else if (wt.equals("c8"))
			{
				// Here c8 and c9 are tested between numeric codes, unlike in updateNow. Because
				// the codes exclude one another, the order does not change which string is chosen.
				weatherText.setText(R.string.now_c_c8);
			}
			else if (wt.equals("29"))
			{
				weatherText.setText(R.string.now_c_29);
			}
			else if (wt.equals("c9"))
			{
				weatherText.setText(R.string.now_c_c9);
			}
			else if (wt.equals("30"))
			{
				weatherText.setText(R.string.now_c_30);
			}
		}
		else if (prefers.getString(language, "").equals("p"))
		{
			// The same 34-code mapping, using now_p_ resources; reached only when the stored value
			// is exactly "p".
			if (wt.equals("01"))
			{
				weatherText.setText(R.string.now_p_01);
			}
			else if (wt.equals("a1"))
			{
				weatherText.setText(R.string.now_p_a1);
			}
			else if (wt.equals("02"))
			{
				weatherText.setText(R.string.now_p_02);
			}
			else if (wt.equals("a2"))
			{
				weatherText.setText(R.string.now_p_a2);
			}
			else if (wt.equals("03"))
			{
				weatherText.setText(R.string.now_p_03);
			}
			else if (wt.equals("04"))
			{
				weatherText.setText(R.string.now_p_04);
			}
			else if (wt.equals("05"))
			{
				weatherText.setText(R.string.now_p_05);
			}
			else if (wt.equals("06"))
			{
				weatherText.setText(R.string.now_p_06);
			}
			else if (wt.equals("07"))
			{
				weatherText.setText(R.string.now_p_07);
			}
			else if (wt.equals("08"))
			{
				weatherText.setText(R.string.now_p_08);
			}
			else if (wt.equals("09"))
			{
				weatherText.setText(R.string.now_p_09);
			}
			else if (wt.equals("10"))
			{
				weatherText.setText(R.string.now_p_10);
			}
			else if (wt.equals("11"))
			{
				weatherText.setText(R.string.now_p_11);
			}
			else if (wt.equals("12"))
			{
				weatherText.setText(R.string.now_p_12);
			}
			else if (wt.equals("13"))
			{
				weatherText.setText(R.string.now_p_13);
			}
			else if (wt.equals("14"))
			{
				weatherText.setText(R.string.now_p_14);
			}
			else if (wt.equals("15"))
			{
				weatherText.setText(R.string.now_p_15);
			}
			else if (wt.equals("16"))
			{
				weatherText.setText(R.string.now_p_16);
			}
			else if (wt.equals("17"))
			{
				weatherText.setText(R.string.now_p_17);
			}
			else if (wt.equals("18"))
			{
				weatherText.setText(R.string.now_p_18);
			}
			else if (wt.equals("19"))
			{
				weatherText.setText(R.string.now_p_19);
			}
			else if (wt.equals("20"))
			{
				weatherText.setText(R.string.now_p_20);
			}
			else if (wt.equals("21"))
			{
				weatherText.setText(R.string.now_p_21);
			}
			else if (wt.equals("22"))
			{
				weatherText.setText(R.string.now_p_22);
			}
			else if (wt.equals("23"))
			{
				weatherText.setText(R.string.now_p_23);
			}
			else if (wt.equals("24"))
			{
				weatherText.setText(R.string.now_p_24);
			}
			else if (wt.equals("25"))
			{
				weatherText.setText(R.string.now_p_25);
			}
			else if (wt.equals("26"))
			{
				weatherText.setText(R.string.now_p_26);
			}
			else if (wt.equals("27"))
			{
				weatherText.setText(R.string.now_p_27);
			}
			else if (wt.equals("28"))
			{
				weatherText.setText(R.string.now_p_28);
			}
			else if (wt.equals("c8"))
			{
				weatherText.setText(R.string.now_p_c8);
			}
			else if (wt.equals("29"))
			{
				weatherText.setText(R.string.now_p_29);
			}
			else if (wt.equals("c9"))
			{
				weatherText.setText(R.string.now_p_c9);
			}
			else if (wt.equals("30"))
			{
				weatherText.setText(R.string.now_p_30);
			}
		}
		else if (prefers.getString(language, "").equals("e"))
		{
			// The same mapping again with now_e_ resources; reached only when the stored value is
			// exactly "e".
			if (wt.equals("01"))
			{
				weatherText.setText(R.string.now_e_01);
			}
			else if (wt.equals("a1"))
			{
				weatherText.setText(R.string.now_e_a1);
			}
			else if (wt.equals("02"))
			{
				weatherText.setText(R.string.now_e_02);
			}
			else if (wt.equals("a2"))
			{
				weatherText.setText(R.string.now_e_a2);
			}
			else if (wt.equals("03"))
			{
				weatherText.setText(R.string.now_e_03);
			}
			else if (wt.equals("04"))
			{
				weatherText.setText(R.string.now_e_04);
			}
			else if (wt.equals("05"))
			{
				weatherText.setText(R.string.now_e_05);
			}
			else if (wt.equals("06"))
			{
				weatherText.setText(R.string.now_e_06);
			}
			else if (wt.equals("07"))
			{
				weatherText.setText(R.string.now_e_07);
			}
			else if (wt.equals("08"))
			{
				weatherText.setText(R.string.now_e_08);
			}
			else if (wt.equals("09"))
			{
				weatherText.setText(R.string.now_e_09);
			}
			else if (wt.equals("10"))
			{
				weatherText.setText(R.string.now_e_10);
			}
			else if (wt.equals("11"))
			{
				weatherText.setText(R.string.now_e_11);
			}
			else if (wt.equals("12"))
			{
				weatherText.setText(R.string.now_e_12);
			}
			else if (wt.equals("13"))
			{
				weatherText.setText(R.string.now_e_13);
			}
			else if (wt.equals("14"))
			{
				weatherText.setText(R.string.now_e_14);
			}
			else if (wt.equals("15"))
			{
				weatherText.setText(R.string.now_e_15);
			}
			else if (wt.equals("16"))
			{
				weatherText.setText(R.string.now_e_16);
			}
			else if (wt.equals("17"))
			{
				weatherText.setText(R.string.now_e_17);
			}
			else if (wt.equals("18"))
			{
				weatherText.setText(R.string.now_e_18);
			}
			else if (wt.equals("19"))
			{
				weatherText.setText(R.string.now_e_19);
			}
			else if (wt.equals("20"))
			{
				weatherText.setText(R.string.now_e_20);
			}
			else if (wt.equals("21"))
			{
				weatherText.setText(R.string.now_e_21);
			}
			else if (wt.equals("22"))
			{
				weatherText.setText(R.string.now_e_22);
			}
			else if (wt.equals("23"))
			{
				weatherText.setText(R.string.now_e_23);
			}
			else if (wt.equals("24"))
			{
				weatherText.setText(R.string.now_e_24);
			}
			else if (wt.equals("25"))
			{
				weatherText.setText(R.string.now_e_25);
			}
			else if (wt.equals("26"))
			{
				weatherText.setText(R.string.now_e_26);
			}
			else if (wt.equals("27"))
			{
				weatherText.setText(R.string.now_e_27);
			}
			else if (wt.equals("28"))
			{
				weatherText.setText(R.string.now_e_28);
			}
			else if (wt.equals("c8"))
			{
				weatherText.setText(R.string.now_e_c8);
			}
			else if (wt.equals("29"))
			{
				weatherText.setText(R.string.now_e_29);
			}
			else if (wt.equals("c9"))
			{
				weatherText.setText(R.string.now_e_c9);
			}
			else if (wt.equals("30"))
			{
				// Last code tested in this family; if wt matched none of the branches, weatherText
				// keeps its earlier text.
				weatherText.setText(R.string.now_e_30);
			}
		}
	}
}
