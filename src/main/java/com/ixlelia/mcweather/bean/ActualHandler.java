/*
 * Turns a SAX stream of WeatherReport elements into a list of Actual observations. startDocument
 * creates the list, and startElement opens a new Actual for each report and records which
 * measurement group is open in tag. characters routes the text of a Value element into the setter
 * for that group, and endElement adds the finished report and resets the state. tagName holds the
 * innermost open element, so text is assigned only while a Value sits inside a recognised group.
 */
package com.ixlelia.mcweather.bean;

import com.ixlelia.mcweather.model.Actual;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ActualHandler extends DefaultHandler {
	private List<Actual> list;
	private Actual actual; // 每一条信息
	private String tagName = null; // 当前节点的名字
	private String tag = "";
	/**
	 * Counts the Rainfall groups in a report, starting at 2. The first Rainfall raises it to 3 and
	 * goes to setRainfall, the second gives 4 and is not stored, and the third gives 5 and goes to
	 * setRainfallall.
	 */
	int num = 2;

	/**
	 * Returns null until parsing starts, since the list is created in startDocument.
	 */
	public List<Actual> getActual() {
		return list;
	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// SAX may split one text node across several calls, and each piece is passed to the setter
		// as it arrives.
		String str = new String(ch, start, length);
		if (tagName.equals("stationname")) {
			actual.setStationName(str);
		} else if (tagName.equals("Value") && tag.equals("Temperature")) {
			actual.setTemper(str);
		} else if (tagName.equals("Value") && tag.equals("Humidity")) {
			actual.setWet(str);
		} else if (tagName.equals("Value") && tag.equals("WindGust")) {
			actual.setWindGust(str);
		} else if (tagName.equals("Value") && tag.equals("WindSpeed")) {
			actual.setWindspeed(str);
		} else if (tagName.equals("Value") && tag.equals("Rainfall")) {
			
			if (num == 3) {
				actual.setRainfall(str);
			} if(num == 5){
			actual.setRainfallall(str);
		} } else if (tagName.equals("Value") && tag.equals("WindDirection")) {
			actual.setWinddir(str);
		} else if (tagName.equals("Value") && tag.equals("MeanSeaLevelPressure")) {
			actual.setSP(str);
		}
	}

	@Override
	public void endDocument() throws SAXException {

		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// A report has ended, so it is stored, and tag and the Rainfall counter are reset for the
		// next report.
		if (localName.equals("WeatherReport")) {
			list.add(actual);
			actual = null;
			tag = "";
			num = 2;
		} else if (localName.equals("Temperature")) {
			tag = "";
		} else if (localName.equals("Humidity")) {
			tag = "";
		} else if (localName.equals("WindGust")) {
			tag = "";
		} else if (localName.equals("WindSpeed")) {
			tag = "";
		} else if (localName.equals("Rainfall")) {
			tag = "";
		} else if (localName.equals("WindDirection")) {
			tag = "";
		} else if (localName.equals("MeanSeaLevelPressure")) {
			tag = "";
		}

		// Clearing tagName on every end tag keeps the whitespace between elements out of the last
		// field.
		tagName = "";
	}

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<Actual>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("WeatherReport")) {
			actual = new Actual();
		} else if (localName.equals("Rainfall")) {
			tag = localName;num++;
		} else if (localName.equals("Temperature")) {
			tag = localName;
		} else if (localName.equals("Humidity")) {
			tag = localName;
		} else if (localName.equals("WindGust")) {
			tag = localName;
		} else if (localName.equals("WindDirection")) {
			tag = localName;
		} else if (localName.equals("WindSpeed")) {
			tag = localName;
		} else if (localName.equals("MeanSeaLevelPressure")) {
			tag = localName;
		}

		tagName = localName;
	}

}
