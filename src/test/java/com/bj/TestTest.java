package com.bj;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bj.utls.DateHelper;

import java.util.Date;

import org.junit.Test;

public class TestTest {

	private static Date at(String time) {
		return DateHelper.parseDate(time, "yyyy-MM-dd HH:mm");
	}

	private static boolean open(String time) {
		// Normally open 08:00 to 20:00; from 10 February to 20 February 22:00 for 4 hours.
		return com.bj.Test.checkInDate(at(time), "2026/02/10", "2026/02/20", "22:00", "4", "08:00:00", "20:00:00");
	}

	@Test
	public void normalWindowOutsideTheSpecialDays() {
		assertTrue(open("2026-03-01 08:00"));
		assertTrue(open("2026-03-01 20:00"));
		assertFalse(open("2026-03-01 20:01"));
		assertFalse(open("2026-03-01 07:59"));
		// Without the special rules only the normal window counts.
		assertTrue(com.bj.Test.checkInDate(at("2026-02-15 09:00"), "", "", "", "", "08:00:00", "20:00:00"));
	}

	@Test
	public void specialWindowAcrossMidnight() {
		assertTrue(open("2026-02-15 22:00"));
		assertTrue(open("2026-02-15 23:30"));
		assertFalse(open("2026-02-15 12:00"));
		// On a special day the window is that day's own: the night before does not reach into it.
		assertFalse(open("2026-02-16 01:59"));
		// The day after the last special day: its spill-over until 02:00 counts.
		assertTrue(open("2026-02-21 01:00"));
		assertTrue(open("2026-02-21 09:00"));
		assertFalse(open("2026-02-21 21:00"));
	}
}
