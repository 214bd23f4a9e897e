package hcm.lib.misc;

import java.text.NumberFormat;
import java.util.Locale;

public class NumberUtil {
   /**
    * Indexed by place value counted from the rightmost digit: 4 is 만, 8 is 억, 12 is 조 and 16 is 경.
    * The 19 entries cover every digit of a long.
    */
   private static final String[] UNITS = new String[] {"원", "십", "백", "천", "만", "십", "백", "천", "억", "십", "백", "천", "조", "십", "백", "천", "경", "십", "백"};
   private static final String[] DIGITS = new String [] {"", "일", "이", "삼", "사", "오", "육", "칠", "팔", "구"};

   public NumberUtil() {
   }

   /**
    * Reads the absolute value digit by digit and puts any minus sign back in front. Example: 12005
    * gives 일만이천오원. Place 0 always gets 원, so 0 gives just 원. Places 4, 8, 12 and 16 get their
    * unit when their group of four digits is not all zero; other places only for a nonzero digit.
    */
   public static String cvtNumber2KoreanMoneyPronunciation(long _value) {
      String value = (new StringBuffer()).append("").append(_value).toString();
      boolean minus = false;

      if ( value.startsWith("-") ) {
         value = value.substring(1);
         minus = true;
      }

      // 각 자리 숫자를 읽고, 0이 아닌 자리와 네 자리가 모두 0은 아닌 만/억/조/경 단위에 단위를 붙인다.
      StringBuffer _pronunciation = new StringBuffer();
      int idx = 0;
      int unit_idx = 0;
      int starting = value.length() - 1;
      for(int i = 0; i < value.length(); i++ ) {
         idx = cvtStr2Int( (new StringBuffer()).append("").append(value.charAt(i)).toString() );
         _pronunciation.append(DIGITS[idx]);

         unit_idx = starting - i;
         if ( unit_idx == 0 || ( unit_idx % 4 == 0 && cvtStr2Int(value.substring(Math.max(0, i - 3), i + 1)) != 0 ) ) {
            _pronunciation.append(UNITS[unit_idx]);
         }else {
            if ( "".compareTo(DIGITS[idx]) != 0 ) {
               _pronunciation.append(UNITS[unit_idx]);
            }
         }
      }

      value = new String(_pronunciation);
      if ( minus ) {
         value = (new StringBuffer()).append("-").append(value).toString();
      }

      return value;
   }
   
   /**
    * Same reading as the long overload. An int never has more than 10 digits, so UNITS is always
    * long enough.
    */
   public static String cvtNumber2KoreanMoneyPronunciation(int _value) {
      String value = (new StringBuffer()).append("").append(_value).toString();
      boolean minus = false;

      if ( value.startsWith("-") ) {
         value = value.substring(1);
         minus = true;
      }

      // 각 자리 숫자를 읽고, 0이 아닌 자리와 네 자리가 모두 0은 아닌 만/억/조/경 단위에 단위를 붙인다.
      StringBuffer _pronunciation = new StringBuffer();
      int idx = 0;
      int unit_idx = 0;
      int starting = value.length() - 1;
      for(int i = 0; i < value.length(); i++ ) {
         idx = cvtStr2Int( (new StringBuffer()).append("").append(value.charAt(i)).toString() );
         _pronunciation.append(DIGITS[idx]);

         unit_idx = starting - i;
         if ( unit_idx == 0 || ( unit_idx % 4 == 0 && cvtStr2Int(value.substring(Math.max(0, i - 3), i + 1)) != 0 ) ) {
            _pronunciation.append(UNITS[unit_idx]);
         }else {
            if ( "".compareTo(DIGITS[idx]) != 0 ) {
               _pronunciation.append(UNITS[unit_idx]);
            }
         }
      }

      value = new String(_pronunciation);
      if ( minus ) {
         value = (new StringBuffer()).append("-").append(value).toString();
      }

      return value;
   }

   /**
    * Null or blank input gives 0.0. All commas are removed first, so "1,234.5" gives 1234.5. An
    * unparseable value is printed to stderr and also gives 0.0, so 0.0 does not tell zero apart
    * from bad input.
    */
   public static double cvtStr2Double(String value) {
      if ( value == null)
         return 0.0;

      String _original = value;
      double returnValue = 0.0;

      if ( "".compareTo(value.trim()) == 0 )
         return 0.0;

      if ( value.indexOf(',') == -1 )
         ;
      else {
         value = StringUtil.omitCharacters(value, ",");
      }

      try {
         returnValue = Double.parseDouble(value.trim());
      } catch (NumberFormatException ex) {
         System.err.println("\n*** Exception in NumberUtil.cvtStr2Double(String value) : The given value ==> " + _original + "***");
         ex.printStackTrace();
         returnValue = 0.0;
      }

      return returnValue;
   }

   /**
    * Like cvtStr2Double, but the text is cut at the first '.', so "-3.9" gives -3 with no
    * rounding. ".5" leaves nothing to parse and gives 0, as does any value outside the int range.
    */
   public static int cvtStr2Int(String value) {
      if ( value == null)
         return 0;

      String _original = value;
      int returnValue = 0;

      if ( "".compareTo(value.trim()) == 0 )
         return 0;

      if ( value.indexOf(',') == -1 )
         ;
      else {
         value = StringUtil.omitCharacters(value, ",");
      }

      // 소수점이 있을 때에는 소수점이전 정수만 구한다.
      if (value.indexOf('.') != -1 ) {
         value = value.substring(0, value.indexOf('.'));
      }


      try {
         returnValue = Integer.parseInt(value.trim());
      } catch (NumberFormatException ex) {
         System.err.println("\n*** Exception in NumberUtil.cvtStr2Int(String value) : The given value ==> " + _original + "***\n");
         ex.printStackTrace();
         returnValue = 0;
      }

      return returnValue;
   }

   /**
    * Same rules as cvtStr2Int, with the long range.
    */
   public static long cvtStr2Long(String value) {
      if ( value == null)
         return 0;

      String _original = value;
      long returnValue = 0;

      if ( "".compareTo(value.trim()) == 0 )
         return 0;

      if ( value.indexOf(',') == -1 )
         ;
      else {
         value = StringUtil.omitCharacters(value, ",");
      }

      // 소수점이 있을 때에는 소수점이전 정수만 구한다.
      if (value.indexOf('.') != -1 ) {
         value = value.substring(0, value.indexOf('.'));
      }


      try {
         returnValue = Long.parseLong(value.trim());
      } catch (NumberFormatException ex) {
         System.err.println("\n*** Exception in NumberUtil.cvtStr2Long(String value) : The given value ==> " + _original + "***");
         ex.printStackTrace();
         returnValue = 0;
      }

      return returnValue;
   }
   
   
   /**
    * The given double value will be formated locale-specific way.
    * @param value
    * @param locale
    */
   public static String getLocaleNumber( double value, Locale locale ) {
      // A new NumberFormat is made per call, so no instance is shared between threads. The default
      // instance groups digits and keeps at most three fraction digits: 1234.5678 in Locale.US
      // gives "1,234.568".
      NumberFormat nf = NumberFormat.getInstance(locale); 
      return nf.format(value);          
   }
   
   /**
    * The given long value will be formated locale-specific way.
    * @param value
    * @param locale
    */
   public static String getLocaleNumber( long value, Locale locale ) {
      NumberFormat nf = NumberFormat.getInstance(locale); 
      return nf.format(value);      
   }
   
   /**
    * The given int value will be formated locale-specific way.

    * @param value
    * @param locale
    */
   public static String getLocaleNumber( int value, Locale locale ) {      
      NumberFormat nf = NumberFormat.getInstance(locale); 
      return nf.format(value);
      
   }


}
