/*
 * Exercises IOUtil's file and stream helpers in a temporary folder. It covers whole-file text and
 * byte round trips, changing a file's length, block-wise copying, length-framed messages over one
 * byte stream, and re-reading bytes under a different encoding. Failures are expected as
 * LDException with scope MISC.
 */
package hcm.lib.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import hcm.lib.exception.LDException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.SequenceInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IOUtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsAndWritesWholeFiles() throws Exception {
		String text = new File(folder.getRoot(), "text.txt").getPath();
		StringUtil.writeString2File("first\nsecond", text);
		// The text comes back with the platform line separator where a newline was written, so the
		// expected value is built from the system property.
		assertEquals("first" + System.getProperty("line.separator") + "second", IOUtil.readStringFromFile(text));

		String raw = new File(folder.getRoot(), "raw.bin").getPath();
		// 0xff is negative as a Java byte, so this checks that such bytes survive unchanged.
		byte[] bytes = {0, 1, 2, (byte) 0xff, 4};
		IOUtil.writeRaw2File(new ByteArrayInputStream(bytes), raw);
		assertArrayEquals(bytes, IOUtil.readRawFromFile(raw));
		assertEquals(5, IOUtil.getFileLength(raw));
		// Reads from a SequenceInputStream return at most the 2 bytes of the first part, so
		// writeRaw2File must keep reading until end of stream to write all 5.
		IOUtil.writeRaw2File(new SequenceInputStream(new ByteArrayInputStream(bytes, 0, 2), new ByteArrayInputStream(bytes, 2, 3)), raw);
		assertArrayEquals(bytes, IOUtil.readRawFromFile(raw));
		// Shrinking to 3 drops the last two bytes.
		IOUtil.setFileLength(raw, 3);
		assertArrayEquals(new byte[] {0, 1, 2}, IOUtil.readRawFromFile(raw));

		try {
			IOUtil.readStringFromFile(new File(folder.getRoot(), "missing.txt").getPath());
			fail();
		} catch (LDException ex) {
			assertEquals("MISC", ex.getScope());
		}
	}

	@Test
	public void movesFileInBlocks() throws Exception {
		String source = new File(folder.getRoot(), "source.txt").getPath();
		String copy = new File(folder.getRoot(), "copy.txt").getPath();
		IOUtil.writeString2File("abcdefghij", source);
		// Ten bytes in blocks of 4 give 3 blocks, holding 4, 4 and 2 bytes, as the next two reads
		// show.
		int count = IOUtil.getTotalBlockCountOfFile(source, 4);
		assertEquals(3, count);
		assertArrayEquals("efgh".getBytes(), IOUtil.readBlockFromFile(source, 4, 1));
		assertArrayEquals("ij".getBytes(), IOUtil.readBlockFromFile(source, 4, 2));
		for (int i = 0; i < count; i++) {
			// Each block is written back at its own index, so the copy must match the source byte
			// for byte.
			IOUtil.writeBlock2File(copy, 4, i, IOUtil.readBlockFromFile(source, 4, i));
		}
		assertArrayEquals(IOUtil.readRawFromFile(source), IOUtil.readRawFromFile(copy));
	}

	@Test
	public void sendsAndReceivesFramedMessage() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Two messages share one stream, so the receiver must stop at the end of the first frame
		// to leave the second readable. The Korean text checks that multi-byte characters survive
		// the framing.
		IOUtil.sendMessageWithSpecialLength(out, "hello 가나");
		IOUtil.sendMessageWithSpecialLength(out, "second");
		ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
		assertEquals("hello 가나", IOUtil.receiveMessageWithSpecialLength(in));
		assertEquals("second", IOUtil.receiveMessageWithSpecialLength(in));
		try {
			// Input without a frame marker must fail with LDException rather than return text.
			IOUtil.receiveMessageWithSpecialLength(new ByteArrayInputStream("no demarcation here".getBytes()));
			fail();
		} catch (LDException ex) {
			assertEquals("MISC", ex.getScope());
		}
	}

	@Test
	public void readsStreamReReadIntoAnotherEncoding() throws Exception {
		byte[] euckr = "가나".getBytes("EUC-KR");
		// The bytes are first read as ISO-8859-1 and then re-read as EUC-KR, which must give back
		// the original syllables.
		assertEquals("가나", IOUtil.retrieveString(new ByteArrayInputStream(euckr), "ISO-8859-1", "EUC-KR"));
		assertEquals("가나", StringUtil.retrieveString(new ByteArrayInputStream(euckr), "EUC-KR", "EUC-KR"));
	}
}
