package com.ixlelia.mcweather.bean;

import com.ixlelia.mcweather.model.UV;

/**
 * Reads the UV index feed: the whole-number index in its Value element.
 */
public class UVhandler extends ElementTextHandler {

	public UV getUV() {
		UV uv = new UV();
		uv.setValue(Integer.parseInt(text("Value", "0")));
		return uv;
	}
}
