package com.ixlelia.mcweather.bean;

import com.ixlelia.mcweather.model.Airquality;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds one Airquality per Station element: StationName, StationCode (BDR, ADH or TC), Value
 * (the index) and Description. The stations come in the order the screen shows them.
 */
public class AirQualityHandler extends DefaultHandler {
	private List<Airquality> list = null;
	private Airquality air;
	private String tagName;
	private StringBuilder text = new StringBuilder();

	public List<Airquality> getAir() {
		return list;
	}

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<Airquality>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("Station")) {
			air = new Airquality();
		}
		tagName = localName;
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		String str = text.toString().trim();
		if (air != null && localName.equals(tagName)) {
			if (localName.equals("StationName")) {
				air.setPlaceName(str);
			} else if (localName.equals("StationCode")) {
				air.setCode(str);
			} else if (localName.equals("Value")) {
				air.setValue(str);
			} else if (localName.equals("Description")) {
				air.setAirDescri(str);
			}
		}
		if (localName.equals("Station")) {
			list.add(air);
			air = null;
		}
		tagName = null;
		text.setLength(0);
	}
}
