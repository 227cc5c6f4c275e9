package com.ixlelia.mcweather.bean;

import com.ixlelia.mcweather.model.Today;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds one Today per WeatherForecast element: ValidFor gives its date and WeatherDescription its
 * text. The first is today, the second tomorrow.
 */
public class TodayHandler extends DefaultHandler {
	private List<Today> list = null;
	private Today today;
	private String tagName;

	public List<Today> getToday() {
		return list;
	}

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<Today>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("WeatherForecast")) {
			today = new Today();
		}
		tagName = localName;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (today == null || tagName == null) {
			return;
		}
		String str = new String(ch, start, length);
		if (tagName.equals("ValidFor")) {
			today.setDate(today.getDate() == null ? str : today.getDate() + str);
		} else if (tagName.equals("WeatherDescription")) {
			today.setText(today.getText() == null ? str : today.getText() + str);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("WeatherForecast")) {
			list.add(today);
			today = null;
		}
		tagName = null;
	}
}
