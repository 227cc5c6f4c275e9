/*
 * Checks JsonUtils and JsonTools both ways on Report, whose fields carry JsonField names. Writing
 * turns a list of objects into a JSON array, with dates as yyyy-MM-dd HH:mm:ss, a null String as
 * empty text and a null Date as an all-zero time. Reading converts text values to each field's
 * type, and values that don't parse give null. JsonTools reads named keys into maps of strings,
 * and both classes' isEmptyJSONArray give null for an empty array or a key holding no array.
 */
package com.bj.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonTest {

	public static class Report {
		@JsonField(name = "place")
		public String place;
		@JsonField(name = "time")
		public Date time;
		@JsonField(name = "aqi")
		public Integer aqi;
		@JsonField(name = "visits")
		public Long visits;

		public String getPlace() {
			return place;
		}

		public Date getTime() {
			return time;
		}

		public Integer getAqi() {
			return aqi;
		}

		public Long getVisits() {
			return visits;
		}
	}

	@Test
	public void objectsToJsonArrayAndBack() throws Exception {
		Report r = new Report();
		r.place = "澳門";
		// GregorianCalendar months count from 0, so 11 here is month 12 in the formatted text.
		r.time = new GregorianCalendar(2026, 11, 17, 9, 5, 0).getTime();
		r.aqi = 42;
		Report empty = new Report();
		JSONArray array = JsonUtils.getJSONArrayByList(Arrays.asList(r, empty));
		JSONObject first = array.getJSONObject(0);
		assertEquals("澳門", first.getString("place"));
		assertEquals("2026-12-17 09:05:00", first.getString("time"));
		assertEquals(42, first.getInt("aqi"));
		// The empty Report's null Date is written in the same pattern with all fields zero, not
		// left out.
		assertEquals("0000-00-00 00:00:00", array.getJSONObject(1).getString("time"));
		assertEquals("", array.getJSONObject(1).getString("place"));

		// The numbers come as JSON strings, so reading must parse text into Integer and Long; the
		// first time has no clock part and the second has hour 25.
		JSONArray in = new JSONArray("[{\"place\":\"Taipa\",\"time\":\"2026-12-17\",\"aqi\":\"58\",\"visits\":\"7\"},"
				+ "{\"place\":\"\",\"time\":\"2026-12-17 25:00:00\",\"aqi\":\"x\"}]");
		List<Report> back = JsonUtils.getListByJSONArray(in, Report.class);
		assertEquals("Taipa", back.get(0).place);
		// A date-only text reads as midnight of that day, so the reader accepts more than the full
		// pattern.
		assertEquals(new GregorianCalendar(2026, 11, 17).getTime(), back.get(0).time);
		assertEquals(Integer.valueOf(58), back.get(0).aqi);
		assertEquals(Long.valueOf(7), back.get(0).visits);
		// Empty text, a time out of range and a number that isn't one all read as null.
		assertNull(back.get(1).place);
		// Hour 25 gives null rather than rolling over into the next day.
		assertNull(back.get(1).time);
		assertNull(back.get(1).aqi);
	}

	@Test
	public void jsonToolsMapsTheNamedFields() throws Exception {
		// In the second object a holds the text "null" and b a boolean.
		JSONArray in = new JSONArray("[{\"a\":1,\"b\":\"x\",\"c\":null},{\"a\":\"null\",\"b\":true}]");
		List<Map> maps = JsonTools.getListByJSONArray(in, new String[] {"a", "b", "c"});
		// Values come back as strings, even the number 1 and the boolean true.
		assertEquals("1", maps.get(0).get("a"));
		assertEquals("x", maps.get(0).get("b"));
		// A JSON null and the text "null" both leave the key out of the map rather than mapping it
		// to null.
		assertFalse(maps.get(0).containsKey("c"));
		assertFalse(maps.get(1).containsKey("a"));
		assertEquals("true", maps.get(1).get("b"));
		// An empty array reads as null, the same as no array.
		assertNull(JsonTools.isEmptyJSONArray(new JSONObject("{\"list\":[]}"), "list"));
		// A key that holds no array reads as none.
		JSONObject notArrays = new JSONObject("{\"a\":null,\"b\":\"x\",\"c\":{}}");
		for (String key : new String[] {"a", "b", "c"}) {
			assertNull(JsonTools.isEmptyJSONArray(notArrays, key));
			assertNull(JsonUtils.isEmptyJSONArray(notArrays, key));
		}
	}
}
