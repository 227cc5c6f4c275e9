package com.ixlelia.mcweather.bean;

/**
 * Builds one Week per WeatherForecast element, with the weekday from c_DayOfWeek.
 */
public class c_WeekHandler extends p_WeekHandler {

	public c_WeekHandler() {
		dayOfWeek = "c_DayOfWeek";
	}
}
