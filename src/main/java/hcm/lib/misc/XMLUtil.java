/*
 * Wraps JDOM to parse XML from files or strings with external entities switched off, to render
 * JDOM nodes as text, to run XPath lookups, and to map Java beans to and from XML by reflection.
 * cvtObject2XMLElement turns each public "get" method into a child element named after the
 * property, with a type attribute. cvtElement2Object reads that shape back by calling matching
 * setters, so the string and array helpers form a round trip through an ObjectXML root element.
 * The parse and XPath helpers report failures as LDException, while the bean converters print the
 * stack trace and return null.
 */
package hcm.lib.misc;

import hcm.lib.encode.EncodeCvt;
import hcm.lib.exception.LDException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Attribute;
import org.jdom.CDATA;
import org.jdom.Comment;
import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.ProcessingInstruction;
import org.jdom.Text;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

public class XMLUtil {
    public static Document buildFromFile(String xmlFile) throws LDException {
        Document result = null;
        FileReader _fr = null;
        BufferedReader _br = null;
        try {
            _fr = new FileReader(xmlFile);
            _br = new BufferedReader(_fr);
            SAXBuilder _builder = new SAXBuilder();
            // Both external-entity features are switched off before building, so the parser
            // neither fetches nor expands external general or parameter entities; every builder in
            // this class repeats these two settings.
            _builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            _builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            result = _builder.build(_br);
            _br.close();
            _fr.close();
        } catch (FileNotFoundException ex) {
            throw new LDException("MISC", "in XMLUtil.buildFromFile() : The given XML file, " + xmlFile + " does not exist.", ex);
        } catch (IOException ex) {
            throw new LDException("MISC", "in XMLUtil.buildFromString() :" + "Reading from the given XML file, " + xmlFile + " fails.", ex);
        } catch (JDOMException ex) {
            throw new LDException("MISC", "in XMLUtil.buildFromString() : The below error occurs.", ex);
        } finally {
            // Closing the BufferedReader also closes the FileReader it wraps, so only one of them
            // is closed here; close errors are swallowed so they cannot replace an exception
            // already being thrown.
            try { if (_br != null) _br.close(); else if (_fr != null) _fr.close(); } catch (IOException ignore) { }
        }
        return result;
    }

    public static Document buildFromString(String xmlString) throws LDException {
        // Null or empty input yields null rather than an exception, so callers must check the
        // result before using it.
        if (StringUtil.isEmpty(xmlString)) {
            return null;
        }

        Document result = null;

        StringReader _strReader = new StringReader(xmlString);
        SAXBuilder _builder = new SAXBuilder();
        _builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        _builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        try {
            result = _builder.build(_strReader);
        } catch (IOException ex) {
            throw new LDException("MISC", "in XMLUtil.buildFromString() : Reading from the given String fails.", ex);
        } catch (JDOMException ex) {
            throw new LDException("MISC", "in XMLUtil.buildFromString() : The below error occurs.", ex);
        }

        _strReader.close();

        return result;
    }

    /**
     * Plain casts for results of JDOM or XPath calls typed as Object; a value of another type
     * throws ClassCastException.
     */
    public static Attribute cvt2Attribute(Object obj) {
        return (Attribute) obj;
    }

    public static Element cvt2Element(Object obj) {
        return (Element) obj;
    }

    /**
     * Returns null when the class, a setter or a value of the element does not fit, so that no
     * half-filled object is taken for a whole one.
     */
    public static Object cvtElement2Object(Element node) {
        Object obj = null;
        try {
            String className = node.getName();
            // The element name must be a fully qualified class name whose class has a public
            // no-argument constructor, or the catch below turns the result into null.
            Class c = Class.forName(className);
            obj = c.newInstance();
            Class[] stringParamType = {String.class};
            Class[] intParamType = {Integer.TYPE};
            Class[] longParamType = {Long.TYPE};
            List detail = node.getChildren();
            for (Iterator i = detail.iterator(); i.hasNext(); ) {
                Element current = (Element) i.next();
                String fieldName = current.getName();
                String fieldValue = current.getText();
                // A child without a type attribute makes getAttribute return null, and the
                // resulting exception lands in the catch, so the whole conversion returns null.
                String type = current.getAttribute("type").getValue();
                String _firstChar = fieldName.charAt(0) + "";
                _firstChar = _firstChar.toUpperCase();
                // The setter name comes from upper-casing the first character, so <userId
                // type="int">7</userId> leads to setUserId(int) being called with 7.
                String setterName = "set" + _firstChar + fieldName.substring(1);
                Object[] args = null;
                Method setter = null;
                // Only String, int/Integer and long/Long are handled; children of any other type
                // are skipped without error, and both the primitive and the wrapper names look up
                // a setter taking the primitive type.
                if (type.equals("java.lang.String")) {
                    args = new Object[]{fieldValue};
                    setter = c.getMethod(setterName, stringParamType);
                    setter.invoke(obj, args);
                } else if (type.equals("int") || type.equals("java.lang.Integer")) {
                    // Text that is not a valid number throws NumberFormatException, which also
                    // ends in a null result.
                    args = new Object[]{new Integer(fieldValue)};
                    setter = c.getMethod(setterName, intParamType);
                    setter.invoke(obj, args);
                } else if (type.equals("long") || type.equals("java.lang.Long")) {
                    args = new Object[]{new Long(fieldValue)};
                    setter = c.getMethod(setterName, longParamType);
                    setter.invoke(obj, args);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            obj = null;
        }
        return obj;
    }

    public static Element cvtObject2XMLElement(Object source, int index) {
        // Of these names only getClass passes the "get" prefix test below, so it is the one this
        // list actually keeps out of the output.
        String[] _noConcern = {"main", "equals", "getClass", "hashCode", "notify", "notifyAll", "toString", "wait"};
        Vector noConcern = new Vector();
        for (int i = 0; i < _noConcern.length; i++)
            noConcern.addElement(_noConcern[i]);

        Class c = source.getClass();
        String className = c.getName();
        Element thisRoot = new Element(className);
        // The idx attribute records the array position, so cvtXMLString2ObjectArray can put each
        // object back into its slot.
        thisRoot.setAttribute(new Attribute("idx", index + ""));

        Method[] theMethods = c.getMethods();
        for (int i = 0; i < theMethods.length; i++) {
            String methodName = theMethods[i].getName().trim();
            // Every public method starting with "get", inherited ones included, becomes a child
            // element.
            if (noConcern.contains(methodName) || (!methodName.startsWith("get")))
                continue;
            String returnType = theMethods[i].getReturnType().getName();
            if (returnType.compareToIgnoreCase("void") == 0)
                continue;

            String theValue = "";
            try {
                // A "get" method that takes parameters cannot be invoked with no arguments; the
                // exception is printed and the element is still written, with an empty text.
                Object _value = theMethods[i].invoke(source, null);
                theValue = (_value == null) ? null : _value.toString();
            } catch (Exception exc) {
                exc.printStackTrace();
            }

            // Stripping the prefix and lower-casing the first character turns "getUserName" into
            // the element name "userName", which cvtElement2Object turns back into "setUserName".
            String fieldName = methodName.substring("get".length());
            fieldName = StringUtil.cvtFirstCharacter2LowerCase(fieldName);
            Element fieldElement = new Element(fieldName);
            fieldElement.setAttribute(new Attribute("type", returnType));
            fieldElement.setText(theValue);
            thisRoot.addContent(fieldElement);
        }

        return thisRoot;
    }

    public static String cvtObject2XMLString(Object source) {
        String resultValue = "";
        Element root = new Element("ObjectXML");
        Document doc = new Document(root);
        // A single object is wrapped in an ObjectXML root with idx 0, the shape
        // cvtXMLString2Object expects to read back.
        root.addContent(cvtObject2XMLElement(source, 0));
        resultValue = outputString(doc, true);
        return resultValue;
    }

    public static String cvtObjectArray2XMLString(Object[] arr) {
        String resultValue = "";
        Element root = new Element("ObjectXML");
        Document doc = new Document(root);
        for (int i = 0; i < arr.length; i++) {
            // Each object gets its array position as idx.
            root.addContent(cvtObject2XMLElement(arr[i], i));
        }
        resultValue = outputString(doc, true);
        return resultValue;
    }

    public static Object cvtXMLString2Object(String source) {
        Object result = null;
        try {
            StringReader _reader = new StringReader(source);
            SAXBuilder _builder = new SAXBuilder();
            _builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            _builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document xml = _builder.build(_reader);
            List element = xml.getRootElement().getChildren();
            // Only the first child of the root is converted; a root with no children throws
            // NoSuchElementException, which is printed, and the method returns null.
            Element node = (Element) element.iterator().next();
            result = cvtElement2Object(node);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Object[] cvtXMLString2ObjectArray(String source) {
        Object[] result = null;
        try {
            StringReader _reader = new StringReader(source);
            SAXBuilder _builder = new SAXBuilder();
            _builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            _builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document xml = _builder.build(_reader);
            List element = xml.getRootElement().getChildren();
            // The array is sized to the number of children, and each child goes to the slot named
            // by its idx attribute rather than in document order.
            result = new Object[element.size()];
            Iterator _it = element.iterator();
            for (int i = 0; i < result.length; i++) {
                Element node = (Element) _it.next();
                int index = node.getAttribute("idx").getIntValue();
                result[index] = cvtElement2Object(node);
                // A single child that cannot be converted makes the whole result null, not a
                // partly filled array.
                if (result[index] == null) throw new LDException("MISC", "in XMLUtil.cvtXMLString2ObjectArray() : The element of idx " + index + " can not be converted.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * A missing attribute or element yields an empty string instead of null.
     */
    public static String getValue(Attribute attribute) {
        String result = "";
        if (attribute != null)
            result = attribute.getValue();
        return result;
    }

    public static String getValue(Element element) {
        String result = "";
        if (element != null)
            result = element.getText();
        return result;
    }

    public static String outputString(Object src, boolean multiline, boolean expandEmptyElement) {
        // "N/A" is returned when src matches none of the types handled below.
        String resultValue = "N/A";

        XMLOutputter output = new XMLOutputter();

        if (multiline) {
            // Pretty format indents nested elements and puts each on its own line.
            Format _format = Format.getPrettyFormat();
            // The declared output encoding is the user encoding from EncodeCvt, lower-cased.
            _format.setEncoding(EncodeCvt.getUserEncoding().toLowerCase());
            _format.setExpandEmptyElements(expandEmptyElement);
            output.setFormat(_format);
        } else {
            Format _format = Format.getRawFormat();
            _format.setEncoding(EncodeCvt.getUserEncoding().toLowerCase());
            _format.setExpandEmptyElements(expandEmptyElement);
            // Raw format with an empty line separator keeps the whole output on one line.
            _format.setLineSeparator("");
            output.setFormat(_format);
        }

        if (src instanceof Document) {
            resultValue = output.outputString((Document) src);
        } else if (src instanceof Element) {
            resultValue = output.outputString((Element) src);
        } else if (src instanceof CDATA) {
            resultValue = output.outputString((CDATA) src);
        } else if (src instanceof List) {
            resultValue = output.outputString((List) src);
        } else if (src instanceof DocType) {
            resultValue = output.outputString((DocType) src);
        } else if (src instanceof ProcessingInstruction) {
            resultValue = output.outputString((ProcessingInstruction) src);
        } else if (src instanceof Comment) {
            resultValue = output.outputString((Comment) src);
        } else if (src instanceof Text) {
            resultValue = output.outputString((Text) src);
        } else if (src instanceof String) {
            // A String is returned unchanged, without any formatting.
            resultValue = (String) src;
        }

        return resultValue;
    }

    public static String outputString(Object src, boolean multiline) {
        // Empty elements are written in collapsed form, such as <a/>.
        return outputString(src, multiline, false);
    }

    public static List selectNodes(Object target, String xPath) throws LDException {
        List result = null;
        try {
            // The expression is compiled on every call; a syntax error becomes an LDException that
            // quotes the expression.
            XPath _xPath = XPath.newInstance(xPath);
            result = _xPath.selectNodes(target);
        } catch (JDOMException ex) {
            throw new LDException("MISC", "in XMLUtil.selectNodes() : The given XPath string, " + xPath + " may be incorrect.", ex);
        }
        return result;
    }

    public static Object selectSingleNode(Object target, String xPath) throws LDException {
        Object result = null;
        try {
            XPath _xPath = XPath.newInstance(xPath);
            // Returns the first matching node, or null when nothing matches.
            result = _xPath.selectSingleNode(target);
        } catch (JDOMException ex) {
            throw new LDException("MISC", "in XMLUtil.selectSingleNode() : The given XPath string, " + xPath + " may be incorrect.", ex);
        }
        return result;
    }

    public static Element setAttribute(Element element, String attrName, String attrValue) {
        // A null element or an empty name returns the element unchanged, so calls can be chained
        // without null checks.
        if (element == null || StringUtil.isEmpty(attrName)) {
            return element;
        }
        if (StringUtil.isEmpty(attrValue)) {
            // An empty or null value is stored as an empty string.
            attrValue = "";
        }
        element.setAttribute(attrName, attrValue);
        return element;
    }
}
