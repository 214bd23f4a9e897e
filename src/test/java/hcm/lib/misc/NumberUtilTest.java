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
	public void parsesAndFormatsNumbers() {
		assertEquals(1234.5, NumberUtil.cvtStr2Double("1,234.5"), 0.0);
		assertEquals(1234, NumberUtil.cvtStr2Int("1,234.5"));
		assertEquals(1234L, NumberUtil.cvtStr2Long("1,234.5"));
		assertEquals(0, NumberUtil.cvtStr2Int("abc"));
		assertEquals(0.0, NumberUtil.cvtStr2Double("abc"), 0.0);
		assertEquals("1,234.568", NumberUtil.getLocaleNumber(1234.5678, Locale.US));
		assertEquals("1,234,567", NumberUtil.getLocaleNumber(1234567L, Locale.US));
	}
}
