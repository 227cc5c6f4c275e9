/*
 * Extends SQLiteOpenHelper with reflection-based object persistence, each operation being a
 * one-line delegation to the matching DAOUtils method. Every operation has two overloads: one
 * works on a SQLiteDatabase the caller passes in, so several calls can share one handle or
 * transaction, and one opens the database itself, readable for the find methods and writable for
 * save, update, the deletes and the counts. The class stays abstract, leaving onCreate and
 * onUpgrade to subclasses.
 */
package com.bj.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 *
 * 自我查询版本
 * 
 * */
public abstract class BJSQLiteOpenHelper extends SQLiteOpenHelper {

	public BJSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public BJSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
			DatabaseErrorHandler errorHandler) {
		super(context, name, factory, version, errorHandler);
	}

	/**************************** 查询 ******************************************/
	/**
	 * 查询当前表的整个列表
	 */
	public <T> List<T> findList(SQLiteDatabase sqLiteDatabase, Class<T> clazz) {
		// Each row becomes a new instance of clazz whose public DatabaseField fields are filled in
		// column order; an empty table gives an empty list.
		return DAOUtils.findList(sqLiteDatabase, clazz);
	}

	public <T> List<T> findList(Class<T> clazz) {
		return findList(getReadableDatabase(), clazz);
	}

	/**
	 * 根据条件查询当前表的列表
	 */
	public <T> List<T> findListByWhere(SQLiteDatabase sqLiteDatabase, Class<T> clazz, String sql) {
		// sql is appended after " WHERE " unchanged, so it must be a bare condition such as age >
		// 3, without the keyword.
		return DAOUtils.findListByWhere(sqLiteDatabase, clazz, sql);
	}

	public <T> List<T> findListByWhere(Class<T> clazz, String sql) {
		return findListByWhere(getReadableDatabase(), clazz, sql);
	}

	/**
	 * 根据id查询指定的对象
	 */
	public <T> T findById(SQLiteDatabase sqLiteDatabase, Class<T> clazz, Object id) {
		// The id is bound as its String.valueOf text against the primary key field's Java name.
		return DAOUtils.findById(sqLiteDatabase, clazz, id);
	}

	public <T> T findById(Class<T> clazz, Object id) {
		return findById(getReadableDatabase(), clazz, id);
	}

	/**
	 * 根据条件查询指定的对象
	 */
	public <T> T findByWhere(SQLiteDatabase sqLiteDatabase, Class<T> clazz, String sql) {
		// Returns null when nothing matches.
		return DAOUtils.findByWhere(sqLiteDatabase, clazz, sql);
	}

	public <T> T findByWhere(Class<T> clazz, String sql) {
		return findByWhere(getReadableDatabase(), clazz, sql);
	}

	/**************************** 查询 ******************************************/

	/**************************** 保存、修改 ******************************************/
	/**
	 * 插入对象，并将新行的id写回对象的主键
	 */
	public long save(SQLiteDatabase sqLiteDatabase, Object object) {
		// Returns executeInsert's result, the new row id or -1 on failure, and also writes that id
		// into the object's primary key field.
		return DAOUtils.save(sqLiteDatabase, object);
	}

	public long save(Object object) {
		return save(getWritableDatabase(), object);
	}

	/**
	 * 更新对象，id不能为null
	 */
	public long update(SQLiteDatabase sqLiteDatabase, Object object) {
		// Returns the number of rows changed; the object's key value selects the row.
		return DAOUtils.update(sqLiteDatabase, object);
	}

	public long update(Object object) {
		return update(getWritableDatabase(), object);
	}

	/**************************** 保存、修改 ******************************************/

	/**************************** 删除 ******************************************/

	/**
	 * 删除当前类全部数据
	 */
	public long deleteAll(SQLiteDatabase sqLiteDatabase, Class clazz) {
		return DAOUtils.deleteAll(sqLiteDatabase, clazz);
	}

	public long deleteAll(Class clazz) {
		return deleteAll(getWritableDatabase(), clazz);
	}

	/**
	 * 根据id删除数据
	 */
	public long delete(SQLiteDatabase sqLiteDatabase, Class clazz, Object id) {
		return DAOUtils.delete(sqLiteDatabase, clazz, id);
	}

	public long delete(Class clazz, Object id) {
		return delete(getWritableDatabase(), clazz, id);
	}

	/**
	 * 执行删除语句
	 */
	public long deleteSql(SQLiteDatabase sqLiteDatabase, String sql) {
		// Runs any statement text as given, not only DELETE, and returns the affected row count.
		return DAOUtils.deleteSql(sqLiteDatabase, sql);
	}

	public long deleteSql(String sql) {
		return deleteSql(getWritableDatabase(), sql);
	}

	/**************************** 删除 ******************************************/

	/**************************** 查询count ******************************************/

	public long findCount(SQLiteDatabase sqLiteDatabase, Class clazz) {
		return DAOUtils.findCount(sqLiteDatabase, clazz);
	}

	public long findCount(Class clazz) {
		// Opens the writable database even though it only reads.
		return findCount(getWritableDatabase(), clazz);
	}

	public long findCountBySql(SQLiteDatabase sqLiteDatabase, String sql) {
		return DAOUtils.findCountBySql(sqLiteDatabase, sql);
	}

	public long findCountBySql(String sql) {
		return findCountBySql(getWritableDatabase(), sql);
	}

	/**************************** 查询count ******************************************/
}
