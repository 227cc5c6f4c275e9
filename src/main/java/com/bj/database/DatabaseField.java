package com.bj.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a public field to the column of that name. fieldType is the type code that DatabaseUtils
 * reads and binds: 1 int, 2 long, 11 String, 21 Date.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DatabaseField {
	String name();

	int fieldType();

	boolean primaryKey() default false;
}
