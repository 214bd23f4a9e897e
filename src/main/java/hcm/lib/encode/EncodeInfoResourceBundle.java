/*
 * Reads encoding and locale settings from the EncodeInfo resource bundle, with a built-in default
 * for each known key that is absent. The bundle is loaded once in the static initialiser, and
 * getValue serves every lookup; when loading failed, each lookup falls through to defaultValue.
 */
package hcm.lib.encode;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <p> hcm/lib/encode/properties/EncodeInfo.properties 에서 지정한 정보를 로딩한다.
 */

public class EncodeInfoResourceBundle
{
	private static final String BUNDLE_NAME = "hcm.lib.encode.properties.EncodeInfo";
	private static ResourceBundle bundle = null;

	static {
		try {
			// On failure bundle stays null; getValue then gets a NullPointerException from
			// bundle.getString, which sends every key to its default.
			bundle = ResourceBundle.getBundle(BUNDLE_NAME, Locale.getDefault());
		} catch (MissingResourceException mre) {
			System.err.println("\n**** Initialization FATAL ERROR ***");
			System.err.println("\t\tLanguage properties could not be found...\n");
			System.err.println("\t\tThe name of properties file is 'EncodeInfo.properties'.\n");
			System.err.println("\t\tThe file should be included as hcm/lib/encode/properties/EncodeInfo.properties in HCMCommon package.\n");
			System.err.println("\n\t====> WE USE DEFAULT VALUE FOR Each property...\n\n");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Non-Constructor.
     * @throws java.lang.InstantiationException always
     */
	public EncodeInfoResourceBundle() throws InstantiationException {
		throw new InstantiationException("This class should not be instantiated.  Only static methods can be used.");
	}

	/**
	 * Separate if statements rather than else-if; the keys are distinct, so at most one matches,
	 * and an unknown key such as STREAM_COUNTRY returns null.
	 */
	private static String defaultValue(String property)
	{
		String result = null;
		if (property.compareToIgnoreCase("NATIVE_LANGUAGE") == 0)
			result = "ko";

		if (property.compareToIgnoreCase("NATIVE_COUNTRY") == 0)
			result = "KR";
		if (property.compareToIgnoreCase("STREAM_LANGUAGE") == 0)
			result = "en";
			
		if (property.compareToIgnoreCase("STREAM_ENCODING") == 0)
			result = "ISO-8859-1";

		if (property.compareToIgnoreCase("NATIVE_ENCODING") == 0)
			result = "EUC-KR";

		if (property.compareToIgnoreCase("COMMUNICATION_ENCODING") == 0)
			result = "ISO-8859-1";

		if (property.compareToIgnoreCase("JAVA_PROGRAM_ENCODING") == 0)
			result = "EUC-KR";

		if (property.compareToIgnoreCase("DB_ENCODING") == 0)
			result = "EUC-KR";

		if (property.compareToIgnoreCase("WEB_FORM_ENCODING") == 0)
			result = "ISO-8859-1";

		if (property.compareToIgnoreCase("OTHER_CLIENT_ENCODING") == 0)
			result = "EUC-KR";

		if (property.compareToIgnoreCase("READING_RESOURCE_BUNDLE_VALUE_ENCODING") == 0)
			result = "EUC-KR";
			
        if (property.compareToIgnoreCase("DB_INTERNAL_ENCODING") == 0)
            result = "UTF-8";            

		return result;
	}
	/**
	 * 지정한 속성의 값을 얻는다. 없으면 기본값을 사용한다.
	 */
	public static String getValue(String property)
	{
		String value = null;
		try{
			try {
				// Values found in the bundle are trimmed; defaults are not. A missing key throws
				// MissingResourceException, caught below.
				value = bundle.getString(property).trim();
			} catch (Exception ex) {
				// If property is null, defaultValue throws inside this handler; the outer
				// Throwable catch absorbs that, and null is returned.
				value = defaultValue(property);
			}
		}catch(Throwable e){}
		return value;
	}
}
