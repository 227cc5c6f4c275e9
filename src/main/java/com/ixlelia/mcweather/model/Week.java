/*
 * Holds one day of a multi-day forecast, with date text, status code, description, temperature and
 * humidity bounds and a day-of-week label, all as strings with plain accessors.
 */
package com.ixlelia.mcweather.model;

public class Week 
{
    /**
     * weekweather splits this on "-" and needs at least three parts.
     */
    private String dayDate;
    private String status,description;
	/**
	 * Bounds and day label start with fixed text until replaced. Status and description start
	 * null, and weekweather calls equals on status, so it must be set.
	 */
	private String maxtemper = "30";
	private String mintemper = "25";
	private String maxwet = "70";
	private String minwet = "89";
	private String dayofweek = "二";
    public void setDayDate(String dayDate)
    {
    	this.dayDate =dayDate;
    }
    public String getDayDate()
    {
    	return this.dayDate;
    }
    public void setStatus(String status)
    {
    	this.status = status;
    }
    public String getStatus()
    {
    	return this.status;
    }
	public void setMaxTemper(String MaxTemper)
	{
		this.maxtemper = MaxTemper;
	}
	public String getMaxTemper()
	{
		return this.maxtemper;
	}
	public void setMaxWet(String MaxWet)
	{
		this.maxwet = MaxWet;
	}
	public String getMaxWet()
	{
		return this.maxwet;
	}
	public void setMinWet(String MinWet)
	{
		this.minwet = MinWet;
	}
	public String getMinWet()
	{
		return this.minwet;
	}
	public void setMinTemper(String MinTemper)
	{
		this.mintemper = MinTemper;
	}
	public String getMinTemper()
	{
		return this.mintemper;
	}
	public void setDescri(String description)
	{
		this.description = description;
	}
	public String getDescri()
	{
		return this.description;
	}
	public void setDayOfWeek(String dayOfWeek)
	{
		this.dayofweek = dayOfWeek;
	}
	public String getDayOfWeek()
	{
		return this.dayofweek;
	}
}
