package com.ixlelia.mcweather.model;

/**
 * The UV index, 0 until it is set.
 */
public class UV
{
	private int value = 0;

	public void setValue(int value)
	{
		this.value = value;
	}
	public int getValue()
	{
		return value;
	}
}
