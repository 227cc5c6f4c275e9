package com.bj.sort;

/** Reads the named public field of an object as something to compare. */
public interface PropertyComparable {
	Comparable getComparable(Class clazz, Object object, String property)
			throws NoSuchFieldException, IllegalAccessException;
}
