/*
 * Holds a rainstorm status string, "0" until set, and a description reached through getDescri and
 * setDescri.
 */
package com.ixlelia.mcweather.model;

public class Rainstorm
{
	private String status = "0";
	private String Description;
	
	public void setStatus(String status)
	{
		this.status = status;
	}
	public String getStatus()
	{
		return this.status;
	}
	public String getDescri()
	{
		return this.Description;
	}
	public void setDescri(String description)
	{
		this.Description = description;
	}
}
