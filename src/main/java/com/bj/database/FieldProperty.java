package com.bj.database;

import java.lang.reflect.Field;

/**
 * One field mapped to a column: the column name, the field and its type code (DatabaseUtils: 1
 * int, 2 long, 11 String, 21 Date).
 */
public class FieldProperty {
	public String name;
	public Field field;
	public int fieldType;
}
