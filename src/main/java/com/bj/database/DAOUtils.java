/*
 * Implements object-to-table operations on an Android SQLiteDatabase using the TableProperty that
 * TablePropertyUtils caches per class: table name, prebuilt SELECT, INSERT and UPDATE text, field
 * lists and the primary key field. Reads run rawQuery and hand each row to DatabaseUtils to fill a
 * fresh instance made by the class's no-arg constructor. Writes compile a SQLiteStatement, bind
 * values in savefields order through DatabaseUtils, execute it and close it.
 */
package com.bj.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class DAOUtils {

	// ---------------------------------select--------------------------------------------------
	// count
	/**
	 * 查询
	 * 
	 * 
	 */
	public static long findCount(SQLiteDatabase database, Class clazz) {
		TableProperty tableProperty = TablePropertyUtils.getTableProperty(clazz);
		String sql = "SELECT count(1) FROM " + tableProperty.tableName;
		return findCountBySql(database, sql);
	}

	public static long findCountBySql(SQLiteDatabase database, String sql) {
		long count = 0;
		// Only the first column of the first row is read; a query returning no row leaves the
		// count at 0.
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor.moveToNext()) {
			count = cursor.getLong(0);
		}
		cursor.close();
		return count;
	}

	// 通用查询
	private static <T> List<T> findListBySql(SQLiteDatabase database, Class<T> clazz, TableProperty tableProperty,
			String sql) {
		// DatabaseUtils reads columns by position, which works because selectSql lists columns in
		// the same order as tableProperty.fields.
		Cursor cursor = database.rawQuery(sql, null);
		List<FieldProperty> fieldProperties = tableProperty.fields;

		List<T> list = new ArrayList<T>();
		while (cursor.moveToNext()) {
			T t;
			try {
				// newInstance needs an accessible no-arg constructor; if it fails the row is
				// skipped and the loop continues with the next one.
				t = clazz.newInstance();
				DatabaseUtils.setObjectPropertyByCursor(t, cursor, fieldProperties);
				list.add(t);

			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		cursor.close();
		return list;
	}

	/**
	 * 查询
	 * 
	 * 
	 */
	public static <T> List<T> findList(SQLiteDatabase database, Class<T> clazz) {
		TableProperty tableProperty = TablePropertyUtils.getTableProperty(clazz);
		return findListBySql(database, clazz, tableProperty, tableProperty.selectSql);
	}

	public static <T> List<T> findListByWhere(SQLiteDatabase database, Class<T> clazz, String where) {
		TableProperty tableProperty = TablePropertyUtils.getTableProperty(clazz);
		return findListBySql(database, clazz, tableProperty, tableProperty.selectSql + " WHERE " + where);
	}

	/**
	 * 根据id查询对象
	 * 
	 * 
	 */
	public static <T> T findById(SQLiteDatabase database, Class<T> clazz, Object id) {
		TableProperty tableProperty = TablePropertyUtils.getTableProperty(clazz);
		// The WHERE uses the primary key Field's Java name, so it must equal the column name for
		// the lookup to match.
		String sql = tableProperty.selectSql + " WHERE " + tableProperty.primaryKey.getName() + " = ?";
		return findBySql(database, clazz, tableProperty, sql, new String[] { String.valueOf(id) });
	}

	/**
	 * 根据条件查询对象
	 */
	public static <T> T findByWhere(SQLiteDatabase database, Class<T> clazz, String where) {
		TableProperty tableProperty = TablePropertyUtils.getTableProperty(clazz);
		String sql = tableProperty.selectSql + " WHERE " + where;
		return findBySql(database, clazz, tableProperty, sql, null);
	}

	// 多条结果时返回最后一条
	private static <T> T findBySql(SQLiteDatabase database, Class<T> clazz, TableProperty tableProperty, String sql,
			String[] selectionArgs) {
		Cursor cursor = database.rawQuery(sql, selectionArgs);
		List<FieldProperty> fieldProperties = tableProperty.fields;
		T t = null;
		// Each matching row is instantiated and filled in turn; with no rows t stays null.
		while (cursor.moveToNext()) {
			try {
				t = clazz.newInstance();
				DatabaseUtils.setObjectPropertyByCursor(t, cursor, fieldProperties);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		cursor.close();
		return t;
	}

	// ---------------------------------select--------------------------------------------------

	// --------------------------------------------------------add,update--------------------------------------
	/**
	 * 插入对象<br>
	 * 注意：插入后将新行的id写回对象的主键
	 * 
	 * 
	 */
	public static long save(SQLiteDatabase database, Object object) {
		TableProperty tableProperty = TablePropertyUtils.getTableProperty(object.getClass());
		SQLiteStatement statement = database.compileStatement(tableProperty.insertSql);
		// savefields excludes the primary key, so bind positions 1..n line up with the
		// placeholders in insertSql.
		DatabaseUtils.setSQLiteStatementValuesByObject(object, statement, tableProperty.savefields);
		long effectResult = statement.executeInsert();
		statement.close();

		String sql = "SELECT LAST_INSERT_ROWID() ";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			// The new rowid is read on the same database and written back through setId as a long,
			// so the key field must accept a long value.
			DatabaseUtils.setId(object, tableProperty, cursor.getLong(0));
		}
		cursor.close();
		return effectResult;
	}

	/**
	 * 更新对象<br>
	 * 注意：id必须有值
	 * 
	 * 
	 */
	public static long update(SQLiteDatabase database, Object object) {
		TableProperty tableProperty = TablePropertyUtils.getTableProperty(object.getClass());
		String sql = tableProperty.updateSql + " WHERE " + tableProperty.primaryKey.getName() + " = ?";

		SQLiteStatement statement = database.compileStatement(sql);

		DatabaseUtils.setSQLiteStatementValuesByObject(object, statement, tableProperty.savefields);
		// The id takes the placeholder after all SET placeholders: with 3 saved fields the SET
		// binds 1 to 3 and the id binds 4.
		bindId(statement, tableProperty.savefields.size() + 1, DatabaseUtils.getId(object, tableProperty));
		long executeUpdateDelete = statement.executeUpdateDelete();
		statement.close();
		return executeUpdateDelete;
	}

	// --------------------------------------------------------add,update--------------------------------------

	// --------------------------------------------------------delete--------------------------------------

	public static long deleteSql(SQLiteDatabase database, String sql) {
		SQLiteStatement statement = database.compileStatement(sql);
		long executeUpdateDelete = statement.executeUpdateDelete();
		statement.close();
		return executeUpdateDelete;
	}

	/**
	 * 删除当前类全部数据
	 */
	public static long deleteAll(SQLiteDatabase database, Class clazz) {
		TableProperty tableProperty = TablePropertyUtils.getTableProperty(clazz);
		// No WHERE clause, so every row of the table is removed and the count returned.
		String sql = "DELETE FROM " + tableProperty.tableName;

		return DAOUtils.deleteSql(database, sql);
	}

	/**
	 * 根据id删除数据
	 */
	public static long delete(SQLiteDatabase database, Class clazz, Object id) {
		TableProperty tableProperty = TablePropertyUtils.getTableProperty(clazz);
		String sql = "DELETE FROM " + tableProperty.tableName + " WHERE " + tableProperty.primaryKey.getName() + " = ?";
		SQLiteStatement statement = database.compileStatement(sql);
		bindId(statement, 1, id);
		long executeUpdateDelete = statement.executeUpdateDelete();
		statement.close();
		return executeUpdateDelete;
	}

	private static void bindId(SQLiteStatement statement, int index, Object id) {
		// null binds NULL, Double and Float bind as real, any other Number as integer (Long 7
		// becomes 7), and everything else as its toString text.
		if (id == null) {
			statement.bindNull(index);
		} else if (id instanceof Double || id instanceof Float) {
			statement.bindDouble(index, ((Number) id).doubleValue());
		} else if (id instanceof Number) {
			statement.bindLong(index, ((Number) id).longValue());
		} else {
			statement.bindString(index, id.toString());
		}
	}

	// --------------------------------------------------------delete--------------------------------------

}
