/*
 * Holds one station's observed readings as strings: station name, wind direction, temperature,
 * humidity, gust, wind speed, hourly and accumulated rainfall, and pressure. Each value has a
 * plain setter and getter with no parsing or checks, so any text set is returned unchanged.
 */
package com.ixlelia.mcweather.model;

public class Actual 
{
	private String stationname,winddir;//测站名字 风向....................................
	/**
	 * Most readings start as "-", so an unset one still shows a dash. Gust and speed start with
	 * numeric text, and the station name and wind direction start null.
	 */
	private String temper = "-",//温度
	wet = "-",//湿度
            	WindGust="10.2",//阵风
	windspeed = "8",//风速
	rainfall = "-",//时雨量
	rainfallall = "-",//累计雨量
	sp="-";//气压
	
	public void setStationName(String name)
	{
		 this.stationname = name;
	}
	public void setTemper(String temper)
	{
		this.temper = temper;
	}
	public void setWet(String Wet)
	{
		this.wet =Wet;
	}
	public void setWindGust(String WindGust)
	{
		this.WindGust = WindGust;
	}
	public void setWindspeed(String Windspeed)
	{
		this.windspeed = Windspeed;
	}
	public void setWinddir(String Winddir)
	{
		this.winddir = Winddir;
	}
	public void setSP(String SP)
	{
		this.sp = SP;
	}
	public void setRainfall(String rainfall)
	{
		this.rainfall = rainfall;
	}
	public void setRainfallall(String Rainfallall)
	{
		this.rainfallall = Rainfallall;
	}
	public String getStationName()
	{
		return this.stationname;
	}
	public String getWet()
	{
		return this.wet;
	}
	public String getTemper()
	{
		return this.temper;
	}
	public String getWindGust()
	{
		return this.WindGust;
	}
	public String getWindSpeed()
	{
		return this.windspeed;
	}
	public String getWinddir()
	{
		return this.winddir;
	}
	public String  getSP()
	{
		return this.sp;
	}
	public String getRainfall()
	{
		return this.rainfall ;
	}
	public String getRainfallAll()
	{
		return this.rainfallall;
	}

}
