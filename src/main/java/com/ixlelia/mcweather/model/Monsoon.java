/*
 * Holds a monsoon status string, "0" until set, and a description string, each with a plain setter
 * and getter.
 */
package com.ixlelia.mcweather.model;

public class Monsoon
{
	private String status = "0";
	private String discri;
	
	public void setStatus(String status)
	{
		this.status = status;
	}
	public String getStatus()
	{
		return this.status;
	}
	public void setDiscri(String discri)
	{
		this.discri = discri;
	}
	public String getDiscri()
	{
		return this.discri;
	}

}
