/*
 * Checks the encoding converter against its bundled settings. The resource bundle must name EUC-KR
 * as the native encoding, C2J and J2C must turn one two-character input into 가 and back, and the
 * reflective converter must rewrite only the String properties of a bean.
 */
package hcm.lib.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

public class EncodeCvtTest {
	@Test
	public void reReadsBetweenConfiguredEncodings() {
		// The bundle is read first because every conversion expected below depends on this
		// configured encoding.
		assertEquals("EUC-KR", ResourceBundle.getBundle("hcm.lib.encode.properties.EncodeInfo").getString("NATIVE_ENCODING"));
		assertEquals("가", EncodeCvt.C2J("\u00b0\u00a1"));
		assertEquals("\u00b0\u00a1", EncodeCvt.J2C("가"));
		assertEquals(new Locale("ko", "KR"), EncodeCvt.getUserLocale());
		assertEquals("EUC-KR", EncodeCvt.getUserEncoding());
		assertEquals("UTF-8", EncodeCvt.getDBInternalEncoding());
	}

	public static class Bean {
		private String name;
		private int age;
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getAge() { return age; }
		public void setAge(int age) { this.age = age; }
	}

	@Test
	public void convertsEveryStringMember() {
		Bean bean = new Bean();
		bean.setName("\u00b0\u00a1");
		bean.setAge(7);
		EncodeCvt.cvtAllStringMembers(bean, "C2J");
		assertEquals("가", bean.getName());
		assertEquals(7, bean.getAge());
		bean.setName("가");
		EncodeCvt.cvtAllStringMembers(bean, "U2J");
		assertEquals(EncodeCvt.U2J("가"), bean.getName());
		// Confirms that U2J really changed the text, so the equality above is not met by a
		// conversion that does nothing.
		assertNotEquals("가", bean.getName());
	}
}
