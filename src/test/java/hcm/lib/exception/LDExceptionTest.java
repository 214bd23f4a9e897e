/*
 * Checks that an LDException keeps its scope and cause and gets a generated error id: it starts
 * with ERR_, is 34 characters long, and differs for each instance.
 */
package hcm.lib.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import hcm.lib.misc.IdUtil;
import hcm.lib.misc.StringUtil;

import org.junit.Test;

public class LDExceptionTest {
	@Test
	public void reportsErrorWithGeneratedId() {
		Exception cause = new IllegalStateException("cause");
		LDException exc = new LDException("MISC", "in Test.run() : failed", cause);
		assertTrue(exc.getErrorId().startsWith("ERR_"));
		assertEquals(34, exc.getErrorId().length());
		assertEquals("MISC", exc.getScope());
		assertSame(cause, exc.getDetail());
		// A second instance built without a cause must still get its own id.
		assertNotEquals(exc.getErrorId(), new LDException("MISC", "again").getErrorId());
		assertEquals(34, IdUtil.getDefault().length());
		assertNotEquals(StringUtil.generateUID(), StringUtil.generateUID());
	}
}
