/*
 * Prints one labelled line per library call, each on a literal input: text re-encoding, the user
 * locale, name and list shaping, Korean money words, lenient number parsing and date arithmetic.
 */
import hcm.lib.encode.EncodeCvt;
import hcm.lib.misc.NumberUtil;
import hcm.lib.misc.StringUtil;
import hcm.lib.misc.TimeStampUtil;

/**
 * Calls a few of the library's jobs on input it makes itself and prints what comes back.
 */
public class Example {
	public static void main(String[] args) {
		System.out.println("C2J(\"\\u00b0\\u00a1\")      = " + EncodeCvt.C2J("\u00b0\u00a1"));
		System.out.println("user locale             = " + EncodeCvt.getUserLocale());
		System.out.println("camelize USER_NAME      = " + StringUtil.camelizeUnderlinedString("USER_NAME"));
		System.out.println("split a::b::::c         = " + StringUtil.cvtStr2List("a::b::::c", "::"));
		System.out.println("12005 in money words    = " + NumberUtil.cvtNumber2KoreanMoneyPronunciation(12005));
		System.out.println("\"1,234.5\" as a double   = " + NumberUtil.cvtStr2Double("1,234.5"));
		// The date crosses a year end, so the printed value shows both month and year rolling
		// over.
		System.out.println("2006-12-30 plus 3 days  = " + TimeStampUtil.addDay("2006-12-30", 3));
		System.out.println("20060505180000123       = " + TimeStampUtil.cvtSerialized2TSForm("20060505180000123"));
	}
}
