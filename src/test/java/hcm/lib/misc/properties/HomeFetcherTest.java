/*
 * Checks that HomeFetcher builds paths under a home folder named by a system property and reads
 * keys from a properties file there. A missing key or an undefined home property must raise
 * LDException with scope MISC.
 */
package hcm.lib.misc.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import hcm.lib.exception.LDException;
import hcm.lib.misc.IOUtil;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HomeFetcherTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsSettingFromHomeFolder() throws Exception {
		File conf = folder.newFolder("conf");
		IOUtil.writeString2File("db.url = jdbc:test\n", new File(conf, "app.properties").getPath());
		System.setProperty("hcm.test.home", folder.getRoot().getPath());
		// Backslashes become slashes in the expected path so the check also holds where the
		// temporary folder path uses backslashes.
		assertEquals(folder.getRoot().getPath().replace('\\', '/') + "/conf/app.properties",
				HomeFetcher.makeAbsolutePath("hcm.test.home", "/conf/app.properties"));
		assertEquals("jdbc:test", HomeFetcher.fetchProperty("hcm.test.home", "conf/app.properties", "db.url"));
		try {
			HomeFetcher.fetchProperty("hcm.test.home", "conf/app.properties", "db.user");
			fail();
		} catch (LDException ex) {
			assertEquals("MISC", ex.getScope());
		}
		try {
			HomeFetcher.getHomePath("hcm.test.undefined.home");
			fail();
		} catch (LDException ex) {
			assertEquals("MISC", ex.getScope());
		}
	}
}
