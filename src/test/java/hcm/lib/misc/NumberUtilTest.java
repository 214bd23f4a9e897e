/*
 * Checks NumberUtil's Korean money reading for int and long inputs, including zero, negatives,
 * large units and Long.MAX_VALUE, along with its lenient string parsing and locale formatting.
 */
package hcm.lib.misc;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class NumberUtilTest {
	@Test
	public void readsKoreanMoneyWords() {
		assertEquals("일만이천오원", NumberUtil.cvtNumber2KoreanMoneyPronunciation(12005));
		assertEquals("일만이천오원", NumberUtil.cvtNumber2KoreanMoneyPronunciation(12005L));
	}

	@Test
	public void groupUnitsOnlyForNonzeroGroups() {
		// Group units such as 만 appear only for nonzero four-digit groups, so 100000000 reads as
		// 일억원 with no 만.
		assertEquals("일억원", NumberUtil.cvtNumber2KoreanMoneyPronunciation(100000000));
		assertEquals("일억원", NumberUtil.cvtNumber2KoreanMoneyPronunciation(100000000L));
		assertEquals("일조원", NumberUtil.cvtNumber2KoreanMoneyPronunciation(1000000000000L));
		assertEquals("이십만원", NumberUtil.cvtNumber2KoreanMoneyPronunciation(200000));
		// Zero reads as the unit alone, and a negative number gets a minus sign in front of its
		// positive reading.
		assertEquals("원", NumberUtil.cvtNumber2KoreanMoneyPronunciation(0));
		assertEquals("-일만이천오원", NumberUtil.cvtNumber2KoreanMoneyPronunciation(-12005));
	}

	@Test
	public void readsEveryDigitOfLong() {
		assertEquals("일십조원", NumberUtil.cvtNumber2KoreanMoneyPronunciation(10000000000000L));
		assertEquals("구백이십이경삼천삼백칠십이조삼백육십팔억오천사백칠십칠만오천팔백칠원",
				NumberUtil.cvtNumber2KoreanMoneyPronunciation(Long.MAX_VALUE));
	}

	@Test
	public void parsesAndFormatsNumbers() {
		assertEquals(1234.5, NumberUtil.cvtStr2Double("1,234.5"), 0.0);
		// For int and long, commas are dropped and the fraction is cut off; text that does not
		// parse gives 0.
		assertEquals(1234, NumberUtil.cvtStr2Int("1,234.5"));
		assertEquals(1234L, NumberUtil.cvtStr2Long("1,234.5"));
		assertEquals(0, NumberUtil.cvtStr2Int("abc"));
		assertEquals(0.0, NumberUtil.cvtStr2Double("abc"), 0.0);
		assertEquals("1,234.568", NumberUtil.getLocaleNumber(1234.5678, Locale.US));
		assertEquals("1,234,567", NumberUtil.getLocaleNumber(1234567L, Locale.US));
	}
}
