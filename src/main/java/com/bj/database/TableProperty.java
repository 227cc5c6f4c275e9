package com.bj.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The table of a class annotated with DatabaseTable: its name, its mapped fields and the SQL
 * that TablePropertyUtils builds from them.
 */
public class TableProperty {
	public String tableName;
	/** Every mapped field, in the order of selectSql's columns. */
	public List<FieldProperty> fields = new ArrayList<FieldProperty>();
	public Map<String, FieldProperty> fieldMap = new HashMap<String, FieldProperty>();
	/** The mapped fields but the primary key, in the order of insertSql's and updateSql's values. */
	public List<FieldProperty> savefields = new ArrayList<FieldProperty>();
	public Field primaryKey;
	public String insertSql;
	public String updateSql;
	public String selectSql;
}
