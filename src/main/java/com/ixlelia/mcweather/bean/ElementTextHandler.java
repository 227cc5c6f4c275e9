package com.ixlelia.mcweather.bean;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Keeps the text of each element by its local name: the whole document for the feeds that hold
 * one record (the warnings and the UV index), or one record at a time, cleared after it is read.
 * A later element of the same name replaces the earlier text.
 */
public abstract class ElementTextHandler extends DefaultHandler {

	private final Map<String, String> texts = new HashMap<String, String>();
	private String tagName;
	private StringBuilder text = new StringBuilder();

	/** The text of the named element, or fallback when the document has none. */
	protected String text(String localName, String fallback) {
		String value = texts.get(localName);
		return value == null ? fallback : value;
	}

	protected void clear() {
		texts.clear();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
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
		if (localName.equals(tagName)) {
			texts.put(localName, text.toString().trim());
		}
		tagName = null;
		text.setLength(0);
	}
}
