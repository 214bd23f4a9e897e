/*
 * Checks RegExpUtil's find and replace helpers on short strings: group extraction, match
 * positions, case-insensitive matching, and prefix, postfix and scoped replacement. One test runs
 * under a time limit and uses patterns that can match the empty string; each empty match must be
 * reported once and the search must still move forward.
 */
package hcm.lib.misc.regexp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegExpUtilTest {
	@Test
	public void findsMatches() {
		String text = "a1 b22 A3 b22";
		// Group 2 is taken from each match. In the next call, true keeps only distinct matches, so
		// the second b22 is dropped, and case-sensitive matching skips A3.
		assertArrayEquals(new String[] {"1", "22", "3", "22"},
				RegExpUtil.findAllMatchedStrings(text, "([a-z])(\\d+)", RegExpUtil.MATCH_CASEINSENSITIVE, 2, false));
		assertArrayEquals(new String[] {"a1", "b22"},
				RegExpUtil.findAllMatchedStrings(text, "[a-z]\\d+", RegExpUtil.MATCH_NORMAL, 0, true));
		Position[] positions = RegExpUtil.findAllMatchedStringIndices(text, "b22", RegExpUtil.MATCH_NORMAL);
		assertEquals(2, positions.length);
		// End is exclusive, so b22 at index 3 ends at 6.
		assertEquals(3, positions[0].getStart());
		assertEquals(6, positions[0].getEnd());
		assertEquals(10, positions[1].getStart());
		MatchStringIndexInfo[] infos = RegExpUtil.findAllMatchedStringIndexInfoList(text, "a\\d", RegExpUtil.MATCH_CASEINSENSITIVE);
		assertEquals(2, infos.length);
		assertEquals("A3", infos[1].getMatchedString());
		assertEquals(7, infos[1].getPosition().getStart());
		assertTrue(RegExpUtil.isMatched("ABC", "[a-c]+", RegExpUtil.MATCH_CASEINSENSITIVE));
		assertFalse(RegExpUtil.isMatched("ABC", "[a-c]+", RegExpUtil.MATCH_NORMAL));
	}

	@Test(timeout = 5000)
	public void findsEmptyMatchesOnceEach() {
		// On a1b, \d* matches empty before a, then 1, then empty before b and at the end, giving
		// four results. On ab, x* matches empty at 0, 1 and 2, giving three.
		assertArrayEquals(new String[] {"", "1", "", ""}, RegExpUtil.findAllMatchedStrings("a1b", "\\d*", RegExpUtil.MATCH_NORMAL, 0, false));
		assertEquals(3, RegExpUtil.findAllMatchedStringIndices("ab", "x*", RegExpUtil.MATCH_NORMAL).length);
		assertEquals(3, RegExpUtil.findAllMatchedStringIndexInfoList("ab", "x*", RegExpUtil.MATCH_NORMAL).length);
		assertEquals("[]a[]b[]", RegExpUtil.replacePatternWithPrefixPostfixOperation("ab", "[", "]",
				RegExpUtil.REPLACE_ADD_PREFIX_ADD_POSTFIX, "x*", RegExpUtil.MATCH_NORMAL));
		assertEquals("b", RegExpUtil.replaceWithExclusiveScopePattern("a", "a", "b", "x*", RegExpUtil.MATCH_NORMAL));
	}

	@Test
	public void replacesByRegex() {
		assertEquals("say hi now", RegExpUtil.replacePatternWithPrefixPostfixOperation("say <b>hi</b> now", "<b>", "</b>",
				RegExpUtil.REPLACE_OMIT_PREFIX_OMIT_POSTFIX, "<b>.*?</b>", RegExpUtil.MATCH_NORMAL));
		assertEquals("say [hi] now", RegExpUtil.replacePatternWithPrefixPostfixOperation("say hi now", "[", "]",
				RegExpUtil.REPLACE_ADD_PREFIX_ADD_POSTFIX, "HI", RegExpUtil.MATCH_CASEINSENSITIVE));
		assertEquals("x-x", RegExpUtil.replace("A-a", "a", RegExpUtil.MATCH_CASEINSENSITIVE, "x"));
		assertEquals("A-x", RegExpUtil.replace("A-a", "a", "x"));
		// Text inside the single-quoted scope is left alone, so only the outer a's become b.
		assertEquals("b'a'b", RegExpUtil.replaceWithExclusiveScopePattern("a'a'a", "a", "b", "'[^']*'", RegExpUtil.MATCH_NORMAL));
	}
}
