package com.ixlelia.mcweather.bean;

import com.ixlelia.mcweather.model.Thunderstorm;

/**
 * Reads the thunderstorm warning feed: Status ("1" while the warning is in force) and Description.
 */
public class ThunderstormHandler extends ElementTextHandler {

	public Thunderstorm getThunder() {
		Thunderstorm warning = new Thunderstorm();
		warning.setStatus(text("Status", warning.getStatus()));
		warning.setDiscri(text("Description", null));
		return warning;
	}
}
