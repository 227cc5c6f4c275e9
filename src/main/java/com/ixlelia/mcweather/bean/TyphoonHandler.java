package com.ixlelia.mcweather.bean;

import com.ixlelia.mcweather.model.Typhoon;

/**
 * Reads the typhoon warning feed: Status ("1" while the warning is in force), Inforce (the
 * signal: 1, 3, 8NE, 8NW, 8SE, 8SW, 9, 10), Description and ImageUrl (the track image).
 */
public class TyphoonHandler extends ElementTextHandler {

	public Typhoon getTyphoon() {
		Typhoon warning = new Typhoon();
		warning.setStatus(text("Status", warning.getStatus()));
		warning.setInforce(text("Inforce", null));
		warning.setDiscri(text("Description", null));
		warning.setImgUrl(text("ImageUrl", null));
		return warning;
	}
}
