/*
 * Builds once per entity class the TableProperty the DAO layer uses: table name from the class
 * annotation, one FieldProperty per public field carrying DatabaseField, and the SELECT, INSERT
 * and UPDATE text derived from them in one pass. Results are kept in a static map keyed by Class,
 * so later calls return the same object.
 */
package com.bj.database;

import android.util.Log;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class TablePropertyUtils {
	private static Map<Class, TableProperty> tablePropertys = new HashMap<Class, TableProperty>();
	private static final String TAG = TablePropertyUtils.class.getSimpleName();

	// 通过CLASS获取表名称
	private static String getTableName(Class clazz) {
		Annotation[] as = clazz.getAnnotations();
		// Casts the first annotation to DatabaseTable, so that must be the class's first runtime
		// annotation; with none, as[0] throws.
		DatabaseTable databaseTable = (DatabaseTable) as[0];
		return databaseTable.name();
	}

	/**
	 * 获取该对象的表属性
	 * 
	 * 
	 */
	public static TableProperty getTableProperty(Class clazz) {

		TableProperty tableProperty = tablePropertys.get(clazz);
		if (tableProperty == null) {
			// 获取表名称
			tableProperty = new TableProperty();

			tableProperty.tableName = getTableName(clazz);

			// 获取所有字段
			Field[] fields = clazz.getFields();
			StringBuffer selectBuffer = new StringBuffer();
			StringBuffer fieldBuffer = new StringBuffer();
			StringBuffer paramsBuffer = new StringBuffer();
			StringBuffer updateBuffer = new StringBuffer();
			for (int i = 0; i < fields.length; i++) {
				Field field = fields[i];
				try {
					DatabaseField dbField = field.getAnnotation(DatabaseField.class);
					if (dbField == null) { // 如果为空，暂时略过
						continue;
					}

					// 字段的映射
					FieldProperty objectField = new FieldProperty();
					objectField.name = dbField.name();
					objectField.field = field;
					objectField.fieldType = dbField.fieldType();

					// 操作sb
					tableProperty.fields.add(objectField);// 全部的字段
					tableProperty.fieldMap.put(objectField.name, objectField);// map键值对
					// Example: fields id (key), name, age give SELECT id,name,age, INSERT
					// (name,age) VALUES (?,?) and SET name = ? ,age = ?.
					if (selectBuffer.length() == 0) {
						selectBuffer.append(objectField.name);
					} else {
						selectBuffer.append("," + objectField.name);
					}

					// The key stays in fields and the SELECT but not in savefields; if several
					// fields are flagged, the last one wins.
					if (dbField.primaryKey()) {
						tableProperty.primaryKey = field;
					} else {
						if (fieldBuffer.length() == 0) {
							fieldBuffer.append(objectField.name);
							paramsBuffer.append("?");
							updateBuffer.append(objectField.name + " = ? ");
						} else {
							fieldBuffer.append("," + objectField.name);
							paramsBuffer.append(",?");
							updateBuffer.append("," + objectField.name + " = ? ");
						}
						tableProperty.savefields.add(objectField);// 保存的字段不包含主键
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			tableProperty.insertSql = " INSERT INTO " + tableProperty.tableName + " (" + fieldBuffer.toString()
					+ ") VALUES (" + paramsBuffer.toString() + ") ";
			tableProperty.updateSql = " UPDATE " + tableProperty.tableName + " SET " + updateBuffer.toString();
			tableProperty.selectSql = " SELECT " + selectBuffer.toString() + " FROM " + tableProperty.tableName;

			Log.d(TAG, tableProperty.insertSql);
			Log.d(TAG, tableProperty.updateSql);
			Log.d(TAG, tableProperty.selectSql);

			tablePropertys.put(clazz, tableProperty);
		}

		return tableProperty;
	}
}
