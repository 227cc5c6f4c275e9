/*
 * Checks the annotation-mapped database helper end to end on a Robolectric SQLite database: an
 * annotated Station is saved, found by id, by a WHERE condition and as lists, updated, counted and
 * deleted. Helper supplies only the CREATE TABLE, whose columns must match Station's DatabaseField
 * names and type codes. The single test runs its steps in order, each relying on the rows the
 * earlier ones left.
 */
package com.bj.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BJSQLiteOpenHelperTest {

	/**
	 * The table name must match the one Helper's CREATE TABLE makes.
	 */
	@DatabaseTable(name = "station")
	public static class Station {
		/**
		 * The primary key column: the test expects save to fill it from AUTOINCREMENT, and
		 * findById, update and delete to match on it.
		 */
		@DatabaseField(name = "id", fieldType = 2, primaryKey = true)
		public long id;
		@DatabaseField(name = "name", fieldType = 11)
		public String name;
		@DatabaseField(name = "height", fieldType = 1)
		public int height;
		/**
		 * Type code 21 keeps the Date in an INTEGER column; a null Date reads back as null.
		 */
		@DatabaseField(name = "opened", fieldType = 21)
		public Date opened;
		/**
		 * Has no DatabaseField, so it is neither stored nor read back, and a found object keeps
		 * the value every new instance starts with.
		 */
		public String notStored = "kept out";
	}

	static class Helper extends BJSQLiteOpenHelper {
		Helper(Context context) {
			super(context, "stations.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE station (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, height INTEGER, opened INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	private static Station station(String name, int height, Date opened) {
		Station s = new Station();
		s.name = name;
		s.height = height;
		s.opened = opened;
		return s;
	}

	@Test
	public void savesFindsUpdatesCountsAndDeletes() {
		Helper db = new Helper(RuntimeEnvironment.getApplication());
		Station taipa = station("Taipa Grande", 112, new Date(1_000_000_000_000L));
		Station coloane = station("Coloane", 5, null);
		// The test expects save to return the new row's id and write it into the primary key
		// field: on an empty table the ids are 1 and then 2.
		assertEquals(1, db.save(taipa));
		assertEquals(2, db.save(coloane));
		assertEquals(2, coloane.id);

		Station found = db.findById(Station.class, taipa.id);
		assertEquals("Taipa Grande", found.name);
		assertEquals(112, found.height);
		assertEquals(new Date(1_000_000_000_000L), found.opened);
		assertEquals("kept out", found.notStored);
		// An id with no row gives null rather than an exception.
		assertNull(db.findById(Station.class, 99));
		assertNull(db.findById(Station.class, coloane.id).opened);
		// findByWhere takes a bare condition, without the WHERE keyword, and gives one object:
		// only Coloane, height 5, matches.
		assertEquals("Coloane", db.findByWhere(Station.class, "height < 10").name);
		assertEquals(2, db.findList(Station.class).size());
		List<Station> high = db.findListByWhere(Station.class, "height > 100");
		assertEquals(1, high.size());

		coloane.height = 170;
		// A null name checks that update writes nulls too; update returns the number of rows
		// changed.
		coloane.name = null;
		assertEquals(1, db.update(coloane));
		Station updated = db.findById(Station.class, coloane.id);
		assertEquals(170, updated.height);
		assertNull(updated.name);
		assertEquals(2, db.findCount(Station.class));

		// delete and deleteAll return the rows removed, one each here, since only Coloane is left
		// for deleteAll.
		assertEquals(1, db.delete(Station.class, taipa.id));
		assertEquals(1, db.findCount(Station.class));
		assertEquals(1, db.deleteAll(Station.class));
		assertEquals(0, db.findCount(Station.class));
	}
}
