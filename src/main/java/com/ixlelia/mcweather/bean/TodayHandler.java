package com.ixlelia.mcweather.bean;

import com.ixlelia.mcweather.model.Today;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXException;

/**
 * Builds one Today per WeatherForecast element: ValidFor gives its date and WeatherDescription its
 * text. The first is today, the second tomorrow.
 */
public class TodayHandler extends ElementTextHandler {
	private List<Today> list = null;

	public List<Today> getToday() {
		return list;
	}

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<Today>();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if (localName.equals("WeatherForecast")) {
			Today today = new Today();
			today.setDate(text("ValidFor", null));
			today.setText(text("WeatherDescription", null));
			list.add(today);
			clear();
		}
	}
}
