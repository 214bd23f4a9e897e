/*
 * Checks TimeStampUtil's conversions among the short form, the long form with milliseconds, the
 * digits-only serialized forms, Date and Timestamp. It also checks which date-string styles are
 * recognized, and date arithmetic by days or by a signed offset string.
 */
package hcm.lib.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.Date;

import org.junit.Test;

public class TimeStampUtilTest {
	@Test
	public void convertsBetweenTimestampForms() {
		Date date = TimeStampUtil.cvtTSForm2Date("2006-05-05 18:00:00");
		assertEquals("2006-05-05 18:00:00", TimeStampUtil.getShortTSForm(date));
		assertEquals("2006-05-05 18:00:00.000", TimeStampUtil.getLongTSForm(date));
		Timestamp ts = TimeStampUtil.cvtTSForm2Timestamp("2006-05-05 18:00:00");
		assertEquals("2006-05-05 18:00:00", TimeStampUtil.getShortTSForm(ts));
		assertEquals("20060505180000", TimeStampUtil.getSerializedShortTSForm(ts));
		// The 17 serialized digits split into 14 for date and time and 3 for milliseconds, here
		// 123.
		assertEquals("2006-05-05 18:00:00.123", TimeStampUtil.cvtSerialized2TSForm("20060505180000123"));
		Date serialized = TimeStampUtil.cvtSerialized2Date("20060505180000123");
		assertEquals("20060505180000123", TimeStampUtil.getSerializedLongTSForm(serialized));
		assertEquals(2006, TimeStampUtil.getYear(serialized));
		// Months come back counted from 1, so May is 5. Day of week 6 for this Friday matches
		// java.util.Calendar numbering, where Sunday is 1.
		assertEquals(5, TimeStampUtil.getMonth(serialized));
		assertEquals(5, TimeStampUtil.getDay(serialized));
		assertEquals(18, TimeStampUtil.getHour_of_day(serialized));
		assertEquals(123, TimeStampUtil.getMillisecond(serialized));
		assertEquals(6, TimeStampUtil.getDay_Of_Week(serialized));
		// 2004 is a leap year, so February has 29 days.
		assertEquals(29, TimeStampUtil.getNumberOfDays(2004, 2));
		assertEquals(19, TimeStampUtil.getCurrentShortTSForm().length());
		assertEquals(17, TimeStampUtil.getCurrentSerializedLongTSForm().length());
	}

	@Test
	public void recognisesDateStrings() {
		// One instant is written with the zone name in Korean, in English and abbreviated, with
		// the year after the time, and in Date.toString layout; each must give the same short
		// form.
		assertEquals("2006-05-05 18:00:00", TimeStampUtil.cvtGMT2TSForm("Fri May 05 2006 18:00:00 GMT+0900 (대한민국 표준시)"));
		assertEquals("2006-05-05 18:00:00", TimeStampUtil.cvtGMT2TSForm("Fri May 05 2006 18:00:00 GMT+0900 (Korean Standard Time)"));
		assertEquals("2006-05-05 18:00:00", TimeStampUtil.cvtGMT2TSForm("Fri May 05 2006 18:00:00 GMT+0900 (KST)"));
		assertEquals("2006-05-05 18:00:00", TimeStampUtil.cvtGMT2TSForm("Fri May 05 18:00:00 GMT+0900 (Some Zone) 2006"));
		assertEquals("2006-05-05 18:00:00", TimeStampUtil.cvtGMT2TSForm("Fri May 05 18:00:00 KST 2006"));
		assertTrue(TimeStampUtil.isCognitiveTSForm("Fri May 05 2006 18:00:00 GMT+0900 (대한민국 표준시)"));
		assertTrue(TimeStampUtil.isCognitiveTSForm("Fri May 05 2006 18:00:00 GMT+0900 (KST)"));
		assertFalse(TimeStampUtil.isCognitiveTSForm("May 5th, 2006"));
		assertTrue(TimeStampUtil.isShortTSForm("2006/05/05 18:00:00"));
		assertFalse(TimeStampUtil.isShortTSForm("2006-05-05"));
		assertEquals("12", TimeStampUtil.cvtMonthNameToNumber("DEC"));
	}

	@Test
	public void calculatesWithDates() {
		// Three days from 30 December cross into the next year, and a date-only input gives
		// date-only output.
		assertEquals("2007-01-02", TimeStampUtil.addDay("2006-12-30", 3));
		assertEquals("2006-05-04 18:00:00", TimeStampUtil.addDay("2006-05-05 18:00:00", -1));
		Date date = TimeStampUtil.cvtTSForm2Date("2006-05-05 18:00:00");
		// Each field of the offset string is added, so one month, one day and one hour move 5 May
		// 18:00 to 6 June 19:00; the lines below show that a minus sign subtracts.
		assertEquals("2006-06-06 19:00:00", TimeStampUtil.getShortTSForm(TimeStampUtil.calculateAccumulatedDate(date, "0000-01-01 01:00:00")));
		assertEquals("2006-05-04 18:00:00", TimeStampUtil.getShortTSForm(TimeStampUtil.calculateAccumulatedDate(date, "0000-00--1 00:00:00")));
		assertEquals("2005-05-05 18:00:00", TimeStampUtil.getShortTSForm(TimeStampUtil.calculateAccumulatedDate(date, "-0001-00-00 00:00:00")));
		assertEquals("2006-05-05 17:00:00", TimeStampUtil.getShortTSForm(
				TimeStampUtil.calculateAccumulatedTimestamp(TimeStampUtil.getTimestamp(date), "0000-00-00 -1:00:00")));
	}
}
