/*
 * Checks that parseLine splits one tab-delimited line into cells. It keeps empty cells at the
 * start, at the end and between tabs, strips the quotes and surrounding space from a quoted cell,
 * and undoubles quotes inside it.
 */
package hcm.lib.misc;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class MSExcelTextFileUtilTest {
	@Test
	public void parsesTabDelimitedLine() {
		assertEquals(Arrays.asList("a", "", "b", "c"), MSExcelTextFileUtil.parseLine("a\t\t \"b\"\tc"));
	}

	@Test
	public void keepsEmptyEdgeCellsAndUndoublesQuotes() {
		assertEquals(Arrays.asList("", "b", "c"), MSExcelTextFileUtil.parseLine("\tb\tc"));
		assertEquals(Arrays.asList("a", "b", ""), MSExcelTextFileUtil.parseLine("a\tb\t"));
		// A lone tab gives two empty cells, not one.
		assertEquals(Arrays.asList("", ""), MSExcelTextFileUtil.parseLine("\t"));
		assertEquals(Arrays.asList("a", "", "", "b"), MSExcelTextFileUtil.parseLine("a\t\t\tb"));
		assertEquals(Arrays.asList("say \"hi\"", "x"), MSExcelTextFileUtil.parseLine("\"say \"\"hi\"\"\"\tx"));
	}
}
