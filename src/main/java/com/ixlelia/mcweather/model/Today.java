package com.ixlelia.mcweather.model;

/**
 * One day of the forecast feed: its date as "yyyy-MM-dd" and the forecast text.
 */
public class Today
{
	private String date;
	private String text;

	public void setDate(String date)
	{
		this.date = date;
	}
	public String getDate()
	{
		return date;
	}
	public void setText(String text)
	{
		this.text = text;
	}
	public String getText()
	{
		return text;
	}
}
