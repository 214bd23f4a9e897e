/*
 * Splits one line of tab-separated text, as Excel saves it, into a list of cell strings.
 * StringTokenizer skips empty fields between tabs, so parseLine first runs normalizeLine to write
 * EMPTY_MARK into every empty or blank cell. It then tokenizes on tabs and passes each token
 * through cellValue, which strips quoting with unquote and turns the marker back into "". The
 * constructor throws, so only the static methods are usable.
 */
package hcm.lib.misc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;

public class MSExcelTextFileUtil {
   private static final String TAB = "\t";
   /**
    * A cell whose text is exactly this marker also comes back as "".
    */
   private static final String EMPTY_MARK = "<------>";
   
   public MSExcelTextFileUtil() throws InstantiationException {
      throw new InstantiationException("This class should not be instantiated.  Only static methods can be used.");
   }
   
   private static String cellValue(String symbol) {
      String returnStr = unquote(symbol);
      
      if ( EMPTY_MARK.compareTo(returnStr) == 0 )
         return "";
      else
         return returnStr;
   }
   
   /**
    * Example: "a\t\t \tb" becomes "a\t<------>\t<------>\tb". A tab at the very start or end gets a
    * marker too, so an empty first or last cell yields "" as well.
    */
   private static String normalizeLine(String str) {
      StringBuffer _str = new StringBuffer();
      // returnDelims is true, so each tab arrives as its own token and two adjacent tabs can be
      // detected.
      StringTokenizer tokener = new StringTokenizer(str, TAB, true);
      String _front = null;
      if ( str.startsWith(TAB) )
         _str.append(EMPTY_MARK);
      
      while ( tokener.hasMoreTokens() ) {
         if (_front == null) {
            _front = tokener.nextToken();                   
            if ( ( TAB.compareTo(_front)!= 0) && 
                  ( "".compareTo(_front.trim()) == 0 ) )
               _front = EMPTY_MARK;
            _str.append(_front);
            if ( !tokener.hasMoreTokens() )
               break;
         }
         String _rear = tokener.nextToken();         
         
         if ( (TAB.compareTo(_rear) != 0 ) && 
               ("".compareTo(_rear.trim()) == 0 ) )
            _rear = EMPTY_MARK;
         
         // Two adjacent tabs enclose an empty cell, so the marker goes between them.
         if ( (TAB.compareTo(_front) == 0 ) && 
               ( TAB.compareTo(_rear) == 0 ) ) {            
            _str.append(EMPTY_MARK);
         }
         _str.append(_rear);
         _front = _rear;      
      }
      if ( str.endsWith(TAB) )
         _str.append(EMPTY_MARK);
      
      return new String(_str);
   }
   
   public static Collection parseLine(String aLine) {  
      List _list = new ArrayList();
      
      // An empty line yields an empty list; a line of only spaces yields one "" cell.
      aLine = normalizeLine(aLine);
      StringTokenizer tokenizer = new StringTokenizer(aLine, TAB, false);
      
      while( tokenizer.hasMoreTokens() ) {
         _list.add(cellValue(tokenizer.nextToken()));
      }  
            
      return _list;
   }
   
   /**
    * Trims, drops a leading quote and, if present, the trailing one. Inside, each doubled quote
    * becomes one, as Excel writes them, so "a""b" in quotes gives a"b.
    */
   private static String unquote(String str) {
      StringBuffer _str = new StringBuffer();
      str = str.trim();
      
      if ( str.startsWith("\"")) {
         int i;
         for(i=1; i < str.length() - 1; i++) {         
            _str.append(str.substring(i, i+1));   
         }
         // Without a closing quote, the loop has skipped the last character, so it is appended
         // here.
         if ( !str.endsWith("\"")) {
            _str.append(str.substring(i));
         }
         return StringUtil.substitution(new String(_str), "\"\"", "\"").trim();
      }else {
         return str.trim();
      }
   }   
}
