/*
 * Constant locale and charset names for each data path; they hold the same values as the literals
 * in EncodeInfoResourceBundle.defaultValue, which are written out separately, so editing these
 * does not change those fallbacks.
 */
package hcm.lib.encode;

public interface DefaultEncodeInfo
{
	/**
	 * No STREAM_COUNTRY constant exists here, and defaultValue has no entry for it either.
	 */
	public static final String NATIVE_LANGUAGE   						= "ko";
	public static final String NATIVE_COUNTRY    					= "KR";
	public static final String STREAM_LANGUAGE						= "en";
	public static final String STREAM_ENCODING                         = "ISO-8859-1";
	public static final String NATIVE_ENCODING                         = "EUC-KR";
	public static final String COMMUNICATION_ENCODING                              = "ISO-8859-1";
	public static final String JAVA_PROGRAM_ENCODING                               = "EUC-KR";
	public static final String DB_ENCODING                             = "EUC-KR";
	public static final String WEB_FORM_ENCODING                       = "ISO-8859-1";
	public static final String OTHER_CLIENT_ENCODING                   = "EUC-KR";
	public static final String READING_RESOURCE_BUNDLE_VALUE_ENCODING  = "EUC-KR";
    public static final String DB_INTERNAL_ENCODING					= "UTF-8";
}
