package com.ixlelia.mcweather.bean;

import com.ixlelia.mcweather.model.Stormsurge;

/**
 * Reads the storm surge warning feed: Status ("1" while the warning is in force), Inforce (the
 * level: 1 yellow, 2 red, 3 black) and Description.
 */
public class StormsurgeHandler extends ElementTextHandler {

	public Stormsurge getStormsurge() {
		Stormsurge warning = new Stormsurge();
		warning.setStatus(text("Status", warning.getStatus()));
		warning.setInforce(text("Inforce", null));
		warning.setDiscri(text("Description", null));
		return warning;
	}
}
