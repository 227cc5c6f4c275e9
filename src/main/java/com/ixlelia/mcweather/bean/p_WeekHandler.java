/*
 * Builds a list of Week forecasts through SAX callbacks, one Week per WeatherForecast element.
 * startElement opens a Week and counts the Temperature and Humidity groups, and characters routes
 * text into the Week by element name and group. endElement adds the Week to the list and resets
 * the counters. The weekday element name lives in the protected dayOfWeek field, so a subclass can
 * change it.
 */
package com.ixlelia.mcweather.bean;

import com.ixlelia.mcweather.model.Week;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class p_WeekHandler extends DefaultHandler {
	private Week week;
	/**
	 * The list is null until startDocument creates it.
	 */
	private List<Week> list = null;
	private String tagName;
	private String tag;
	private int wet = 0;
	/**
	 * num and wet count the Temperature and Humidity groups in the current forecast. The first
	 * Value of each goes to the maximum, the second to the minimum, and later ones are ignored;
	 * both return to 0 after each forecast.
	 */
	private int num = 0;
	/** The element that names the weekday in this handler's language. */
	protected String dayOfWeek = "p_DayOfWeek";

	public List<Week> getWeek() {
		return list;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String str = new String(ch, start, length);
		// tagName is null before the first element and after every end tag, so stray text between
		// elements is skipped.
		if (tagName != null) {
			if (tagName.equals("ValidFor")) {
				week.setDayDate(str);
			} else if (tagName.equals(dayOfWeek)) {
				week.setDayOfWeek(str);
			} else if (tagName.equals("WeatherStatus")) {
				week.setStatus(str);
			} else if (tagName.equals("Value") && "Temperature".equals(tag)) {
				if (num == 1)
					week.setMaxTemper(str);
				else if (num == 2)
					week.setMinTemper(str);
			} else if (tagName.equals("Value") && "Humidity".equals(tag)) {
				if (wet == 1)
					week.setMaxWet(str);
				else if (wet == 2)
					week.setMinWet(str);
			} else if (tagName.equals("WeatherDescription")) {
				week.setDescri(str);
			}
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		super.endElement(uri, localName, qName);
		// The forecast is finished, so it is stored and the counters reset, which makes the next
		// forecast's first group count as 1 again.
		if (localName.equals("WeatherForecast")) {
			list.add(week);
			week = null;
			num = 0;
			wet = 0;
		}
		if (localName.equals("Temperature"))
			tag = null;
		if (localName.equals("Humidity"))
			tag = null;
		tagName = null;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		list = new ArrayList<Week>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.equals("WeatherForecast")) {
			week = new Week();
		}
		if (localName.equals("Temperature")) {
			num++;
			tag = localName;
		}
		if (localName.equals("Humidity")) {
			wet++;
			tag = localName;
		}
		tagName = localName;
	}

}
