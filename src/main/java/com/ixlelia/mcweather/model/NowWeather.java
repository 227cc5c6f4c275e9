/*
 * Holds the current-conditions snapshot as strings: time, temperature, minimum and maximum
 * temperature, humidity, status, wind direction and wind speed, each behind a plain setter and
 * getter.
 */
package com.ixlelia.mcweather.model;

public class NowWeather 
{
	/**
	 * Minimum, maximum, humidity and wind speed start with fixed text so they show something
	 * before being set; time, temperature, status and wind direction start null.
	 */
	public String nowTime,temperature,mintemper = "24",maxtemper = "29",wet = "80",
	status,winddir,windspeed = "3";
	
	public void setTime(String nowtime)
	{
		this.nowTime = nowtime;
	}
	public String getTime()
	{
		return this.nowTime;
	}
	public void setTemper(String Temper)
	{
		this.temperature = Temper;
	}
	public String getTemper()
	{
		return this.temperature;
	}
	public void setMintemper(String mintemper)
	{
		this.mintemper = mintemper;
	}
	public String getMintemper()
	{
		return this.mintemper;
	}
	public void setMaxtemper(String maxtemper)
	{
		this.maxtemper = maxtemper;
	}
	public String getMaxtemper()
	{
		return this.maxtemper;
	}
	public void setWet(String Wet)
	{
		this.wet = Wet;
	}
	public String getWet()
	{
		return this.wet;
	}
	public void setWindspeed(String windspeed)
	{
		this.windspeed = windspeed;
	}
	public String getWindspeed()
	{
		return this.windspeed;
	}
	public void setWinddir(String Winddir)
	{
		this.winddir = Winddir;
	}
	public String getWinddir()
	{
		return this.winddir;
	}
	public void setStatus(String status)
	{
		this.status = status;
	}
	public String getStatus()
	{
		return this.status;
	}
	
	@Override
	public String toString() 
	{
		 // Prefixes "xml:" and joins seven fields with "--"; nowTime is left out, and unset fields
		 // print "null".
		 return "xml:"+temperature+"--"+wet+"--"+windspeed+"--"+winddir+"--"+mintemper+"--"+maxtemper+"--"+status;
	}

}
