package hcm.lib.misc;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class MSExcelTextFileUtilTest {
	@Test
	public void parsesTabDelimitedLine() {
		assertEquals(Arrays.asList("a", "", "b", "c"), MSExcelTextFileUtil.parseLine("a\t\t \"b\"\tc"));
	}
}
