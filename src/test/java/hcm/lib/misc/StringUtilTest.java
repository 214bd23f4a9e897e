/*
 * Checks StringUtil's helpers on small inputs, one assertion each: case changes of underscored
 * names, splitting into lists, escaping, null-tolerant comparison, padding, character removal and
 * substitution.
 */
package hcm.lib.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class StringUtilTest {
	@Test
	public void shapesStrings() {
		assertEquals("UserName", StringUtil.pascalizeUnderlinedString("USER_NAME"));
		assertEquals("userName", StringUtil.camelizeUnderlinedString("USER_NAME"));
		assertEquals("Abc", StringUtil.cvtFirstCharacter2UpperCase("abc"));
		assertEquals("aBC", StringUtil.cvtFirstCharacter2LowerCase("ABC"));
		// Empty pieces between adjacent delimiters are dropped. In the next line the third
		// argument lists characters to remove from each piece, and false below drops the repeated
		// a.
		assertEquals(Arrays.asList("a", "b", "c"), StringUtil.cvtStr2List("a::b::::c", "::"));
		assertEquals(Arrays.asList("a1", "b", "c"), StringUtil.cvtStr2List("a-1,b;;c", ",;", "-"));
		assertEquals(Arrays.asList("a", "b"), StringUtil.cvtStr2List("a::b::a", "::", false));
		assertEquals("a\\\"b\\n", StringUtil.escapeSpecialCharacterInString("a\"b\n"));
		assertTrue(StringUtil.isEmpty("  "));
		assertTrue(StringUtil.isEqual(" a", "a "));
		assertFalse(StringUtil.isEqual(null, "a"));
		assertEquals("00012", StringUtil.makePrefixing("12", 5, '0'));
		assertEquals("12000", StringUtil.makePostfixing("12", 5, '0'));
		assertEquals("1234", StringUtil.omitCharacters("1,23,4", ","));
		// Substitution runs left to right without overlap, so aaa becomes ba.
		assertEquals("ba", StringUtil.substitution("aaa", "aa", "b"));
		assertEquals(null, StringUtil.trim(null));
		assertTrue(StringUtil.getStackTrace(new IllegalStateException("boom")).startsWith("java.lang.IllegalStateException: boom"));
	}
}
