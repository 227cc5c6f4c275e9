/*
 * Checks PropertyComparator, which orders objects by a public field named when it is built, over
 * int, double, Integer and Date fields, including nulls and a field the class lacks.
 */
package com.bj.sort;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class PropertyComparatorTest {

	public static class Item {
		public String name;
		public int count;
		public double price;
		public Integer rank;
		public Date seen;

		Item(String name, int count, double price, Integer rank, Date seen) {
			this.name = name;
			this.count = count;
			this.price = price;
			this.rank = rank;
			this.seen = seen;
		}
	}

	/**
	 * Sorts a copy so every call starts from the order a, b, c, and joins the names so the order
	 * reads as one string.
	 */
	private static String sorted(List<Item> items, String property) {
		List<Item> list = new ArrayList<Item>(items);
		Collections.sort(list, new PropertyComparator(Item.class, property));
		StringBuilder names = new StringBuilder();
		for (Item i : list) {
			names.append(i.name);
		}
		return names.toString();
	}

	@Test
	public void sortsByPrimitiveWrapperAndDateFieldsWithNullsFirst() {
		// count 3,1,2; price 1.5,-0.5,0.25; rank 2,null,-7; seen 2000,null,1000 ms. In each field
		// b is least or null, then c, so all four sorts give bca: nulls come before even -7.
		// Collections.sort is stable, which keeps abc when all compare equal.
		List<Item> items = Arrays.asList(
				new Item("a", 3, 1.5, 2, new Date(2000)),
				new Item("b", 1, -0.5, null, null),
				new Item("c", 2, 0.25, -7, new Date(1000)));
		assertEquals("bca", sorted(items, "count"));
		assertEquals("bca", sorted(items, "price"));
		assertEquals("bca", sorted(items, "rank"));
		assertEquals("bca", sorted(items, "seen"));
		// An unknown field compares all equal: the order stays.
		assertEquals("abc", sorted(items, "missing"));
	}
}
