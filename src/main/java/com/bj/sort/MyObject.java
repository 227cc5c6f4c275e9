package com.bj.sort;

/** The example object that PropertyComparator's main sorts. */
public class MyObject {
	public String name;
	public int integer_arge;
	public double double_arge;

	public MyObject(String name) {
		this.name = name;
	}
}
