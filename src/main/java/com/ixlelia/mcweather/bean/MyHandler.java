/*
 * Fills a single NowWeather from a current-conditions document through SAX callbacks. startElement
 * records the innermost element in tagName and the open measurement group in tag, characters
 * routes text into the NowWeather setters, and endElement clears them. The object is created when
 * ValidFor text arrives, so a ValidFor element must come before the other fields.
 */
package com.ixlelia.mcweather.bean;

import com.ixlelia.mcweather.model.NowWeather;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyHandler extends DefaultHandler {

	private NowWeather now;
	private String tagName;
	private String tag = "";
	/**
	 * Counts Temperature groups across the whole document and is never reset. The first Value goes
	 * to the current temperature, the second to the maximum and the third to the minimum; any
	 * later ones are ignored.
	 */
	private int num = 0;
	

	public NowWeather getNow() {
		return now;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// A second ValidFor would replace now with a fresh object, dropping the fields set so far.
		if (tagName.equals("ValidFor") && tag.equals("ValidFor")) {
			now = new NowWeather();
			now.setTime(new String(ch, start, length));

		} else if (tagName.equals("Value") && tag.equals("Temperature")) {
			if (num == 1)
				now.setTemper(new String(ch, start, length));
			if (num == 2)
				now.setMaxtemper(new String(ch, start, length));
			if (num == 3)
				now.setMintemper(new String(ch, start, length));
		} else if (tagName.equals("Value") && tag.equals("Humidity")) {
			now.setWet(new String(ch, start, length));
		} else if (tagName.equals("Value") && tag.equals("WindSpeed")) {
			now.setWindspeed(new String(ch, start, length));
		} else if (tagName.equals("Value") && tag.equals("WindDirection")) {
			now.setWinddir(new String(ch, start, length));
		} else if (tagName.equals("WeatherStatus"))
			now.setStatus(new String(ch, start, length));

	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// tagName is cleared on every end tag, so whitespace after an element is not routed; tag
		// is cleared only when its own group closes.
		tagName = "";
		if (localName.equals("ValidFor")) {
			tag = "";
		} else if (localName.equals("Temperature")) {
			tag = "";
		} else if (localName.equals("Humidity")) {
			tag = "";
		} else if (localName.equals("WindSpeed")) {
			tag = "";
		} else if (localName.equals("WindDirection")) {
			tag = "";
		}
	}

	@Override
	public void startDocument() throws SAXException {

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		tagName = localName;
		if (tagName.equals("ValidFor")) {
			tag = localName;

		} else if (localName.equals("Temperature")) {
			tag = localName;
			num++;
		} else if (localName.equals("Humidity")) {
			tag = localName;
		} else if (localName.equals("WindSpeed")) {
			tag = localName;
		} else if (localName.equals("WindDirection")) {
			tag = localName;
		}
	}
}
