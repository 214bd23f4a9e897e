/*
 * Checks XMLUtil's JDOM helpers: parsing from a string and from a file, XPath selection, attribute
 * editing and printing, and bean-to-XML conversion for one object and for an array. Malformed
 * XPath must raise LDException with scope MISC, while bad bean XML gives null.
 */
package hcm.lib.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hcm.lib.exception.LDException;

import java.io.File;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLUtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void parsesQueriesAndPrintsXml() throws Exception {
		Document doc = XMLUtil.buildFromString("<list><item id=\"1\">one</item><item id=\"2\">two</item></list>");
		List items = XMLUtil.selectNodes(doc, "//item");
		assertEquals(2, items.size());
		Element second = XMLUtil.cvt2Element(XMLUtil.selectSingleNode(doc, "//item[@id='2']"));
		assertEquals("two", XMLUtil.getValue(second));
		XMLUtil.setAttribute(second, "state", "done");
		// The element printed alone shows the added attribute after id.
		assertEquals("<item id=\"2\" state=\"done\">two</item>", XMLUtil.outputString(second, false));

		String file = new File(folder.getRoot(), "doc.xml").getPath();
		// The whole document, attribute change included, is written to a file and parsed back from
		// it.
		IOUtil.writeString2File(XMLUtil.outputString(doc, true), file);
		assertTrue(XMLUtil.outputString(XMLUtil.buildFromFile(file), false).contains("state=\"done\""));
		try {
			XMLUtil.selectNodes(doc, "//item[");
			fail();
		} catch (LDException ex) {
			assertEquals("MISC", ex.getScope());
		}
	}

	@Test
	public void turnsBeansIntoXmlAndBack() {
		XMLBean kim = new XMLBean();
		kim.setUserName("kim");
		kim.setAge(30);
		XMLBean lee = new XMLBean();
		lee.setUserName("lee");
		lee.setAge(41);
		// A bean must come back from XML with both properties intact.
		XMLBean back = (XMLBean) XMLUtil.cvtXMLString2Object(XMLUtil.cvtObject2XMLString(kim));
		assertEquals("kim", back.getUserName());
		assertEquals(30, back.getAge());
		Object[] array = XMLUtil.cvtXMLString2ObjectArray(XMLUtil.cvtObjectArray2XMLString(new Object[] {kim, lee}));
		assertEquals(2, array.length);
		assertEquals("lee", ((XMLBean) array[1]).getUserName());
		assertEquals(41, ((XMLBean) array[1]).getAge());

		// An int property holding non-numeric text makes both readers return null instead of a
		// partly filled bean.
		String badAge = "<ObjectXML><hcm.lib.misc.XMLBean idx=\"0\"><age type=\"int\">old</age></hcm.lib.misc.XMLBean></ObjectXML>";
		assertNull(XMLUtil.cvtXMLString2Object(badAge));
		assertNull(XMLUtil.cvtXMLString2ObjectArray(badAge));
		// An array whose only entry has idx 1 also gives null.
		assertNull(XMLUtil.cvtXMLString2ObjectArray("<ObjectXML><hcm.lib.misc.XMLBean idx=\"1\"/></ObjectXML>"));
	}
}

/**
 * Helper bean for the conversion test. getSpot has no setter and returns a Point, so the round
 * trip shows that such a read-only property does not stop conversion.
 */
class XMLBean {
	private String userName;
	private int age;
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public int getAge() { return age; }
	public void setAge(int age) { this.age = age; }
	public java.awt.Point getSpot() { return new java.awt.Point(1, 2); }
}
