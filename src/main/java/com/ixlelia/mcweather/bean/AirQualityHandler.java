package com.ixlelia.mcweather.bean;

import com.ixlelia.mcweather.model.Airquality;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXException;

/**
 * Builds one Airquality per Station element: StationName, StationCode (BDR, ADH or TC), Value
 * (the index) and Description. The stations come in the order the screen shows them.
 */
public class AirQualityHandler extends ElementTextHandler {
	private List<Airquality> list = null;

	public List<Airquality> getAir() {
		return list;
	}

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<Airquality>();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if (localName.equals("Station")) {
			Airquality air = new Airquality();
			air.setPlaceName(text("StationName", null));
			air.setCode(text("StationCode", null));
			air.setValue(text("Value", air.getValue()));
			air.setAirDescri(text("Description", null));
			list.add(air);
			clear();
		}
	}
}
