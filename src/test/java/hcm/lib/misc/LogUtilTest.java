/*
 * Logs through LogUtil with a test log4j XML configuration, then reads the log file back to check
 * level filtering and how a logged LDException is formatted.
 */
package hcm.lib.misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hcm.lib.exception.LDException;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogUtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void logsThroughXmlConfiguration() throws Exception {
		File logFile = new File(folder.getRoot(), "test.log");
		// Set before the first LogUtil call, so the file named in this property is the one read
		// back later.
		System.setProperty("hcm.test.logfile", logFile.getPath());
		String config = new File(getClass().getResource("/log4j-test.xml").toURI()).getPath();

		LogUtil.info(config, "hcm.test", "info line");
		LogUtil.debug(config, "hcm.test", "debug line");
		LDException exc = new LDException("MISC", "in Test.run() : failed", new IllegalStateException("the cause"));
		LogUtil.fatal(config, "hcm.test", exc);

		String logged = IOUtil.readStringFromFile(logFile.getPath());
		assertTrue(logged.contains("INFO info line"));
		// The configuration filters out debug, which isDebugEnabled confirms below.
		assertFalse(logged.contains("debug line"));
		assertTrue(logged.contains("Error Code [" + exc.getErrorId() + "] at System [MISC]"));
		assertTrue(logged.contains("java.lang.IllegalStateException: the cause"));
		assertTrue(LogUtil.isInfoEnabled(config, "hcm.test"));
		assertFalse(LogUtil.isDebugEnabled(config, "hcm.test"));
		// After the calls above, getLoadedEvidence must list the configuration path.
		assertTrue(LogUtil.getLoadedEvidence().contains(config));
	}
}
