/*
 * Holds one place's air-quality entry (name, code, value and description) as public strings with
 * plain accessors.
 */
package com.ixlelia.mcweather.model;

public class Airquality 
{
	public String placeName,code;
	public String value = "10";
	public String ariDescription;
	
    public void setPlaceName(String name)
    {
    	this.placeName = name;
    }
    public String getPlaceName()
    {
    	return this.placeName;
    }
    public void setCode(String code)
    {
    	this.code = code;
    }
    public String getCode()
    {
    	return this.code;
    }
    public void setValue(String value)
    {
    	this.value = value;
    }
    public String getValue()
    {
    	return this.value;
    }
    public void setAirDescri(String airdescri)
    {
    	this.ariDescription = airdescri;
    }
    public String getAirDescri()
    {
    	return this.ariDescription;
    }
    @Override
	public String toString() 
    {
	   // Joins code, name, value and description with "-->", and unset ones print "null", so a
	   // code "A1" alone gives "A1-->null-->10-->null".
	   return this.code+"-->"+this.placeName+"-->"+this.value+"-->"+this.ariDescription;
    }
    
}
