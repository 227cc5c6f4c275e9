/*
 * Moves values between entity objects and SQLite through reflection, driven by FieldProperty lists
 * built by TablePropertyUtils. Each entry's fieldType code picks the conversion: 1 int, 2 long, 11
 * String and 21 Date stored as epoch milliseconds; any other code is skipped. Cursor reading goes
 * by column position, statement binding by 1-based placeholder position and ContentValues by
 * column name, so the list order must match the SQL that uses it.
 */
package com.bj.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

public class DatabaseUtils {

	// -----------------------------------cursor------------------------------------------
	/**
	 * 将游标的值映射到对象属性
	 * 
	 * @throws IllegalAccessException
	 * 
	 */
	public static void setObjectPropertyByCursor(Object object, Cursor cursor,
			List<FieldProperty> fieldProperties) throws IllegalAccessException {
		// Column i is read for list entry i, so the cursor's columns must follow fieldProperties
		// order, as selectSql guarantees.
		for (int i = 0; i < fieldProperties.size(); i++) {
			FieldProperty fieldPropert = fieldProperties.get(i);

			if (fieldPropert.fieldType == 1) { // int
				fieldPropert.field.setInt(object, cursor.getInt(i));
			} else if (fieldPropert.fieldType == 2) { // long
				fieldPropert.field.setLong(object, cursor.getLong(i));
			} else if (fieldPropert.fieldType == 11) { // String
				fieldPropert.field.set(object, cursor.getString(i));
			} else if (fieldPropert.fieldType == 21) { // Date
				// A NULL column gives a null Date rather than epoch zero; a stored 1000 becomes
				// new Date(1000).
				if (cursor.isNull(i)) {
					fieldPropert.field.set(object, null);
				} else {
					fieldPropert.field.set(object, new Date(cursor.getLong(i)));
				}
			}
		}
	}

	/**
	 * 将对象值绑定到 SQLiteStatement
	 */
	public static void setSQLiteStatementValuesByObject(Object object, SQLiteStatement sqLiteStatement,
			List<FieldProperty> fieldPropertys) {
		for (int j = 0; j < fieldPropertys.size(); j++) {
			// SQLiteStatement placeholders are 1-based, so entry 0 binds ?1.
			int index = j + 1;
			FieldProperty fieldPropert = fieldPropertys.get(j);
			if (fieldPropert.fieldType == 1) { // int
				try {
					sqLiteStatement.bindLong(index, fieldPropert.field.getInt(object));
				} catch (IllegalAccessException e) {
					// An unreadable field is bound as NULL and the loop continues with the next
					// field.
					sqLiteStatement.bindNull(index);
					e.printStackTrace();
				}
			} else if (fieldPropert.fieldType == 2) { // long
				try {
					sqLiteStatement.bindLong(index, fieldPropert.field.getLong(object));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					sqLiteStatement.bindNull(index);
				}
			} else if (fieldPropert.fieldType == 11) { // String
				try {
					Object value = fieldPropert.field.get(object);
					if (value == null) {
						sqLiteStatement.bindNull(index);
					} else {
						sqLiteStatement.bindString(index, (String) value);
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					sqLiteStatement.bindNull(index);
				}
			} else if (fieldPropert.fieldType == 21) { // Date
				try {
					Object value = fieldPropert.field.get(object);
					if (value == null) {
						sqLiteStatement.bindNull(index);
					} else {
						sqLiteStatement.bindLong(index, ((Date) value).getTime());
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					sqLiteStatement.bindNull(index);
				}
			}

		}
	}

	/**
	 * 将对象值映射到 contentValues
	 */
	public static void setContentValuesByObject(Object object, ContentValues contentValues,
			List<FieldProperty> fieldPropertys) {
		// Keys are the DatabaseField column names; an unreadable int or long field leaves its key
		// absent, while an unreadable String or Date puts null.
		for (int j = 0; j < fieldPropertys.size(); j++) {
			FieldProperty fieldPropert = fieldPropertys.get(j);
			if (fieldPropert.fieldType == 1) { // int
				try {
					contentValues.put(fieldPropert.name, fieldPropert.field.getInt(object));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			} else if (fieldPropert.fieldType == 2) { // long
				try {
					contentValues.put(fieldPropert.name, fieldPropert.field.getLong(object));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			} else if (fieldPropert.fieldType == 11) { // String
				try {
					Object value = fieldPropert.field.get(object);
					if (value == null) {
						contentValues.putNull(fieldPropert.name);
					} else {
						contentValues.put(fieldPropert.name, (String) value);
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					contentValues.putNull(fieldPropert.name);
				}
			} else if (fieldPropert.fieldType == 21) { // Date
				try {
					Object value = fieldPropert.field.get(object);
					if (value == null) {
						contentValues.putNull(fieldPropert.name);
					} else {
						contentValues.put(fieldPropert.name, ((Date) value).getTime());
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					contentValues.putNull(fieldPropert.name);
				}
			}

		}
	}

	public static void setId(Object object, TableProperty tableProperty, long id) {
		try {
			// Field.set unboxes the Long, so this works for long, Long or Object key fields; other
			// types throw IllegalArgumentException, which this catch does not handle.
			tableProperty.primaryKey.set(object, id);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	public static Object getId(Object object, TableProperty tableProperty) {
		Object value = null;
		try {
			Field field = tableProperty.primaryKey;
			// Any failure, including a class with no primary key field, is printed and yields
			// null.
			value = field.get(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	// -----------------------------------cursor------------------------------------------
}
