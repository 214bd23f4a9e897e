/*
 * Converts strings between the charsets configured for each data path by encoding a string with
 * one charset and decoding the bytes with another. Every charset name and the user locale are
 * loaded once, at class initialisation, through EncodeInfoResourceBundle.getValue, so later
 * property changes are not seen. The ten two-letter converters share one pattern: skip when the
 * two charset names match, re-read the bytes, and return the input unchanged on an unsupported
 * charset. cvtAllStringMembers applies one converter, chosen by name, to every String property of
 * a bean through reflection.
 */
package hcm.lib.encode;

import java.lang.reflect.Method;
import java.util.Locale;

public class EncodeCvt
{
	/**
	 * Every key read here has a default in EncodeInfoResourceBundle.defaultValue, so none of these
	 * fields is null; the converters call compareToIgnoreCase on them and rely on that.
	 */
	private static String nativeEncoding    		= EncodeInfoResourceBundle.getValue("NATIVE_ENCODING");
	private static String streamEncoding    			= EncodeInfoResourceBundle.getValue("STREAM_ENCODING");
	private static String communicationEncoding                 = EncodeInfoResourceBundle.getValue("COMMUNICATION_ENCODING");
	private static String javaEncoding                          = EncodeInfoResourceBundle.getValue("JAVA_PROGRAM_ENCODING");
	private static String dbEncoding                            = EncodeInfoResourceBundle.getValue("DB_ENCODING");
	private static String webFormEncoding                       = EncodeInfoResourceBundle.getValue("WEB_FORM_ENCODING");
	private static String otherClientEncoding                   = EncodeInfoResourceBundle.getValue("OTHER_CLIENT_ENCODING");
	private static String resourceBundleEncoding                = EncodeInfoResourceBundle.getValue("READING_RESOURCE_BUNDLE_VALUE_ENCODING");
    private static String dbInternalEncoding                      = EncodeInfoResourceBundle.getValue("DB_INTERNAL_ENCODING");

    private static Locale userLocale = null,streamLocale = null;

    /**
     * Builds both locales once; the language and native country keys have defaults, and an empty
     * stream country gives a language-only locale such as en.
     */
    static
    {
        String nativeLanguage = EncodeInfoResourceBundle.getValue("NATIVE_LANGUAGE");
        String nativeCountry = EncodeInfoResourceBundle.getValue("NATIVE_COUNTRY");
        String streamLanguage = EncodeInfoResourceBundle.getValue("STREAM_LANGUAGE");
        String streamCountry = EncodeInfoResourceBundle.getValue("STREAM_COUNTRY");
        userLocale = new Locale(nativeLanguage,nativeCountry);
        // STREAM_COUNTRY has no default value, so it may be missing
        streamLocale = new Locale(streamLanguage,streamCountry == null ? "" : streamCountry);
    }

	/**
	 * Bundle to Java
	 */
	public static String B2J(String str)
	{
		// Equal charset names, case ignored, return the same instance, null included, with no byte
		// round-trip.
		if (resourceBundleEncoding.compareToIgnoreCase(javaEncoding) == 0)
		return str;	

		String result=null;
		if (str == null)
			return result;
		
		try 
		{
			// Encoding with the bundle charset recovers the raw bytes, which are then decoded as
			// the Java program charset.
			result = new String(str.getBytes(resourceBundleEncoding), javaEncoding);
		}catch(java.io.UnsupportedEncodingException ex){
			System.err.println("\nEncoding Conversion Error : B2J(...)\n\n");
			ex.printStackTrace();
			// Only an unknown charset name lands here; the input comes back unchanged, so a failed
			// conversion looks like a no-op apart from the stderr log.
			result=str;
		}
		return result;
	}

	/**
	 * Communication to DB
	 */
	public static String C2D(String str)
	{
		if (dbEncoding.compareToIgnoreCase(communicationEncoding) == 0)
			return str;		

		String result=null;
		if (str == null)
			return result;
		
		try {
			// With the defaults this re-reads ISO-8859-1 chars, one per byte, as EUC-KR text.
			result = new String(str.getBytes(communicationEncoding), dbEncoding);
		}catch(java.io.UnsupportedEncodingException ex){
			System.err.println("\nEncoding Conversion Error : C2D(...)\n\n");
			ex.printStackTrace();
			result=str;
		}

		return result;
	}

	/**
	 * Communication to Java
	 */
	public static String C2J(String str)
	{
		if (javaEncoding.compareToIgnoreCase(communicationEncoding) == 0)
			return str;		

		String result=null;
		if (str == null)
			return result;
		
		try {
			// Example with the defaults (ISO-8859-1 to EUC-KR): chars U+00B0 and U+00A1 encode to
			// bytes B0 A1, which EUC-KR reads as one two-byte character, so the result is one char
			// shorter.
			result = new String(str.getBytes(communicationEncoding), javaEncoding);
		}catch(java.io.UnsupportedEncodingException ex){
			System.err.println("\nEncoding Conversion Error : C2J(...)\n\n");
			ex.printStackTrace();
			result=str;
		}
		return result;
	}

	/**
	 * DB To Communication
	 */
	public static String D2C(String str)
	{
		if (dbEncoding.compareToIgnoreCase(communicationEncoding) == 0)
			return str;		

		String result=null;
		if (str == null)
			return result;
		
		try {
			// Reverse direction of C2D: each char becomes one or two EUC-KR bytes with the
			// defaults, and ISO-8859-1 turns every byte into its own char, so a two-byte character
			// becomes two chars.
			result = new String(str.getBytes(dbEncoding), communicationEncoding);
		}catch(java.io.UnsupportedEncodingException ex){
			System.err.println("\nEncoding Conversion Error : D2C(...)\n\n");
			ex.printStackTrace();
			result=str;
		}
		return result;
	}

	/**
	 * Web Form To Communication
	 */
	public static String F2C(String str)
	{
		// With the defaults both charsets are ISO-8859-1, so this returns str untouched.
		if (webFormEncoding.compareToIgnoreCase(communicationEncoding) == 0)
			return str;		

		String result=null;
		if (str == null)
			return result;
		
		try {
			result = new String(str.getBytes(webFormEncoding), communicationEncoding);
		}catch(java.io.UnsupportedEncodingException ex){
			System.err.println("\nEncoding Conversion Error : F2C(...)\n\n");
			ex.printStackTrace();
			result=str;
		}
		return result;
	}

	/**
	 * Web Form To Java
	 */
	public static String F2J(String str)
	{
		if (webFormEncoding.compareToIgnoreCase(javaEncoding) == 0)
			return str;		

		String result=null;
		if (str == null)
			return result;
		
		try {
			result = new String(str.getBytes(webFormEncoding), javaEncoding);
		}catch(java.io.UnsupportedEncodingException ex){
			System.err.println("\nEncoding Conversion Error : F2J(...)\n\n");
			ex.printStackTrace();
			result=str;
		}
		return result;
	}

	/**
	 * Java To Communication
	 */
	public static String J2C(String str)
	{
		if (javaEncoding.compareToIgnoreCase(communicationEncoding) == 0)
			return str;		

		String result=null;
		if (str == null)
			return result;
		
		try {
			// Inverse of C2J: each two-byte EUC-KR character comes out as two chars, one per byte.
			result = new String(str.getBytes(javaEncoding), communicationEncoding);
		}catch(java.io.UnsupportedEncodingException ex){
			System.err.println("\nEncoding Conversion Error : J2C(...)\n\n");
			ex.printStackTrace();
			result=str;
		}
		return result;
	}

	/**
	 * Java To Web Form
	 */
	public static String J2F(String str)
	{
		// Same charset pair as F2J, in the opposite direction.
		if (webFormEncoding.compareToIgnoreCase(javaEncoding) == 0)
			return str;		

		String result=null;
		if (str == null)
			return result;
		
		try {
			result = new String(str.getBytes(javaEncoding), webFormEncoding);
		}catch(java.io.UnsupportedEncodingException ex){
			System.err.println("\nEncoding Conversion Error : J2F(...)\n\n");
			ex.printStackTrace();
			result=str;
		}
		return result;
	}

	/**
	 * UTF-8 To Communication
	 */
	public static String U2C(String str)
	{

		// No equal-charset shortcut here, unlike the converters above: the string is always
		// encoded as UTF-8 and decoded again, even when the target charset is UTF-8 too.
		String result=null;
		if (str == null)
			return result;
		
		try {
			result = new String(str.getBytes("UTF-8"), communicationEncoding);
		}catch(java.io.UnsupportedEncodingException ex){
			System.err.println("\nEncoding Conversion Error : U2C(...)\n\n");
			ex.printStackTrace();
			result=str;
		}
		return result;
	}

	/**
	 * UTF-8 To java
	 */
	public static String U2J(String str)
	{

		String result=null;
		if (str == null)
			return result;
		
		try {
			// Example: an ASCII-only string comes back equal, since ASCII bytes are the same in
			// UTF-8 and EUC-KR.
			result = new String(str.getBytes("UTF-8"), javaEncoding);
		}catch(java.io.UnsupportedEncodingException ex){
			System.err.println("\nEncoding Conversion Error : U2J(...)\n\n");
			ex.printStackTrace();
			result=str;
		}
		return result;
	}



	/**
	 * All members from whose name starts with 'set'
	 * members Only these type methods can be converted.
	 *   0. must be a public method
	 *   1. return type : void
	 *   2. name must starts with 'set'
	 *   3. has Only One argument
	 *   4 argument type : String
   *   5. have a corresponding getter-method (get + 'set'*member name)
	 * All String objects are converted
	 * @param Object input
	 * @param String convertingMethod (command method in this class)
	 */
	public static Object cvtAllStringMembers(Object obj , String convertingMethod)
	{
		// Public methods with these names are skipped before the setter test; the match ignores
		// case.
		final String[] noConcern = {
      "main",
			"equals",
			"getClass",
			"hashCode",
			"notify",
			"notifyAll",
			"toString",
			"wait"
		};
		// A null obj throws NullPointerException here, outside the try, so it reaches the caller.
		Class c = obj.getClass();

		// getMethods returns public methods only, inherited ones included, so setters declared in
		// superclasses are converted too.
		Method[] theMethods = c.getMethods();
		boolean goAhead = true;
		for (int i=0; i<theMethods.length; i ++){
			String methodName = theMethods[i].getName().trim();
			for (int z=0; z < noConcern.length; z++){
				if(noConcern[z].compareToIgnoreCase(methodName) == 0){
					goAhead = false;
					break;
				}
			}
			// goAhead is reset before continue so the next method starts unfiltered.
			if (!goAhead){// one of the ignored methods
				goAhead = true;//init...
				continue;
			}
			// startsWith is case-sensitive, unlike the other name checks; e.g. a void
			// setName(String) passes the three checks below.
			if (methodName.startsWith("set")){

				Class[] paramTypes = theMethods[i].getParameterTypes();
				if (paramTypes.length != 1)// not exactly one argument
					continue;
				if (paramTypes[0].getName().trim().compareToIgnoreCase("java.lang.String") != 0)// not java.lang.String
					continue;
				String returnType = theMethods[i].getReturnType().getName();
				if (returnType.trim().compareToIgnoreCase("void") != 0)// not void
					continue;
				// The getter is matched by name only; its parameters and return type are not
				// checked, so a mismatch surfaces as an exception from invoke or the cast below.
				Method getterMethod = findGetter(theMethods , methodName);
				if (getterMethod == null)
					continue;
				try{
					// A null argument array makes invoke pass no arguments; a getter returning a
					// non-String fails the cast, and the setter is then not called.
					String originStr = (String)getterMethod.invoke(obj , null);
					String convertedStr = "";

					// Names are matched after trim and ignoring case. Unknown names write the value
					// back unchanged. A null convertingMethod also ends up in the catch.
					if (convertingMethod.trim().compareToIgnoreCase("B2J") == 0){
						convertedStr = B2J(originStr);
					} else if (convertingMethod.trim().compareToIgnoreCase("C2D") == 0){
						convertedStr = C2D(originStr);
					} else if (convertingMethod.trim().compareToIgnoreCase("C2J") == 0){
						convertedStr = C2J(originStr);
					} else if (convertingMethod.trim().compareToIgnoreCase("D2C") == 0){
						convertedStr = D2C(originStr);
					} else if (convertingMethod.trim().compareToIgnoreCase("F2C") == 0){
						convertedStr = F2C(originStr);
					} else if (convertingMethod.trim().compareToIgnoreCase("F2J") == 0){
						convertedStr = F2J(originStr);
					} else if (convertingMethod.trim().compareToIgnoreCase("J2C") == 0){
						convertedStr = J2C(originStr);
					} else if (convertingMethod.trim().compareToIgnoreCase("J2F") == 0){
						convertedStr = J2F(originStr);
					} else if (convertingMethod.trim().compareToIgnoreCase("U2C") == 0){
						convertedStr = U2C(originStr);
					} else if (convertingMethod.trim().compareToIgnoreCase("U2J") == 0){
						convertedStr = U2J(originStr);
					} else {
						convertedStr = originStr;
					}

					String[] argArray = new String[1];
					argArray[0] = convertedStr;
					// The String[] is taken as the varargs array, supplying exactly one argument;
					// e.g. with C2J, getName() returning v leads to setName(C2J(v)).
					theMethods[i].invoke(obj , argArray);
				}catch(Exception exc){
					// Errors go to standard output, and the loop moves on, so one bad property
					// does not stop the others.
					System.out.println("Encoding Conversion Error : cvtAllStringMembers(...)\n");
					exc.printStackTrace();
				}
			}
		}	
		// The same object is returned, changed in place through its setters.
		return obj;
	}
	
	/**
	 * Swaps the set prefix for get and returns the first public method with that name, case
	 * ignored, or null; e.g. setURL finds getUrl. The caller ensures the name starts with set.
	 */
	private static Method findGetter(Method[] methods , String setter)
	{
		String getter = "get" + setter.substring(3);
		for (int i=0; i<methods.length; i++){
			String methodString = methods[i].getName().trim();
			if (methodString.compareToIgnoreCase(getter) == 0)
				return methods[i];
    }
		return null;
	}

  /**
   * @return String - the DB internal encoding where all data are stored
   */
  public static String getDBInternalEncoding(){
    // Read once at class initialisation; the default is UTF-8.
    return dbInternalEncoding;
  }

  /**
   * @return String - user encoding
   */
  public static String getUserEncoding(){
    // Returns the NATIVE_ENCODING value, not a charset derived from the locale.
    return nativeEncoding;
  }

  /**
   * @return Locale
   */
  public static Locale getUserLocale(){

    // The static block already builds userLocale, so the lookup below runs only when the field is
    // null; it uses the JVM default locale if either key is missing and caches the result.
    if (userLocale != null) return userLocale;
    String language = EncodeInfoResourceBundle.getValue("NATIVE_LANGUAGE");
    String country = EncodeInfoResourceBundle.getValue("NATIVE_COUNTRY");

    if((language != null)&&(country != null))
    	userLocale = new Locale(language,country);
    else
    	userLocale = Locale.getDefault();
    return userLocale;
  }
}
