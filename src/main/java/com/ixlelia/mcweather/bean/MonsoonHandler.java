package com.ixlelia.mcweather.bean;

import com.ixlelia.mcweather.model.Monsoon;

/**
 * Reads the monsoon warning feed: Status ("1" while the warning is in force) and Description.
 */
public class MonsoonHandler extends ElementTextHandler {

	public Monsoon getMonsoon() {
		Monsoon warning = new Monsoon();
		warning.setStatus(text("Status", warning.getStatus()));
		warning.setDiscri(text("Description", null));
		return warning;
	}
}
