package com.ixlelia.mcweather.bean;

import com.ixlelia.mcweather.model.Rainstorm;

/**
 * Reads the rainstorm warning feed: Status ("1" while the warning is in force) and Description.
 */
public class RainstormHandler extends ElementTextHandler {

	public Rainstorm getRain() {
		Rainstorm warning = new Rainstorm();
		warning.setStatus(text("Status", warning.getStatus()));
		warning.setDescri(text("Description", null));
		return warning;
	}
}
