package hcm.lib.misc;

import static org.junit.Assert.assertEquals;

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
		assertEquals("2006-05-05 18:00:00.123", TimeStampUtil.cvtSerialized2TSForm("20060505180000123"));
		Date serialized = TimeStampUtil.cvtSerialized2Date("20060505180000123");
		assertEquals("20060505180000123", TimeStampUtil.getSerializedLongTSForm(serialized));
		assertEquals(2006, TimeStampUtil.getYear(serialized));
		assertEquals(5, TimeStampUtil.getMonth(serialized));
		assertEquals(5, TimeStampUtil.getDay(serialized));
		assertEquals(18, TimeStampUtil.getHour_of_day(serialized));
		assertEquals(123, TimeStampUtil.getMillisecond(serialized));
		assertEquals(6, TimeStampUtil.getDay_Of_Week(serialized));
		assertEquals(29, TimeStampUtil.getNumberOfDays(2004, 2));
		assertEquals(19, TimeStampUtil.getCurrentShortTSForm().length());
		assertEquals(17, TimeStampUtil.getCurrentSerializedLongTSForm().length());
	}
}
