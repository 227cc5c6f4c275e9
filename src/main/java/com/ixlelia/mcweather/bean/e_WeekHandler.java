package com.ixlelia.mcweather.bean;

/**
 * Builds one Week per WeatherForecast element, with the weekday from e_DayOfWeek.
 */
public class e_WeekHandler extends p_WeekHandler {

	public e_WeekHandler() {
		dayOfWeek = "e_DayOfWeek";
	}
}
