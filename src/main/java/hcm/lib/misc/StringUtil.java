/*
 * Static string helpers: null-safe blank checks and trimmed equality, case changes for
 * underscore-separated names, splitting by delimiter characters or by a whole delimiter string,
 * escaping, padding, character removal and substring replacement. Several methods build on one
 * another: camelizeUnderlinedString runs pascalizeUnderlinedString, which capitalizes each piece
 * with cvtFirstCharacter2UpperCase, and the splitting methods rely on trim, isEmpty and
 * omitCharacters. Elsewhere in this package, omitCharacters strips thousands separators and
 * substitution collapses doubled quotes. The stream, file and ID methods pass straight through to
 * IOUtil and IdUtil.
 */
package hcm.lib.misc;

import hcm.lib.exception.LDException;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class StringUtil {
    
    public StringUtil() {}


    /** For your information ...
     * A string of character1 character2 character3 ... characterN is obtained.
     * if original == "aBcDe_Fg_hij_k_lMNop" : converted == "abcdeFgHijKLmnop"
     */
    public static String camelizeUnderlinedString(String original) {
        // Pascalizes, then lowers the first character, so "user_ID" becomes "UserId" and then
        // "userId".
        return StringUtil.cvtFirstCharacter2LowerCase(StringUtil.pascalizeUnderlinedString(original));
    }

    /**
     * original must hold at least one character: charAt(0) throws StringIndexOutOfBoundsException
     * on "", and null throws NullPointerException. The upper-case twin below has the same
     * precondition.
     */
    public static String cvtFirstCharacter2LowerCase(String original) {
        String _firstChar = (new StringBuffer()).append("").append(original.charAt(0)).toString();
        _firstChar = _firstChar.toLowerCase();
        return (new StringBuffer()).append(_firstChar).append(original.substring(1)).toString();
    }
    public static String cvtFirstCharacter2UpperCase(String original) {

        String _firstChar = (new StringBuffer()).append("").append(original.charAt(0)).toString();
        _firstChar = _firstChar.toUpperCase();
        return (new StringBuffer()).append(_firstChar).append(original.substring(1)).toString();
    }

    public static String cvtNull2EmptyString(String original) {
        return original == null ? "" : original;
    }
    
    /**
     * Converts a String to List of tokens.
     * @param value
     */
    public static List cvtStr2List(String value, String delimiters, String omitChars) {
        List _list = new ArrayList();
        // Characters in omitChars are removed before splitting, so none of them can split, and a
        // null value becomes "" and an empty list. Runs of delimiters give no empty tokens: with
        // delimiters "," and omitChars "-", "a-1,,b" gives [a1, b].
        value = StringUtil.omitCharacters(value, omitChars);
        StringTokenizer _toker = new StringTokenizer(value, delimiters, false);
        while ( _toker.hasMoreTokens() ) {
            _list.add(_toker.nextToken());    
        }        
        return _list;
    }
    
    /**
     * Converts a String to List of tokens.
     * @param value
     */
    public static List cvtStr2List(String value, String delimiterString) {
        ArrayList result = new ArrayList();                             
        // Splits on the whole delimiterString, not on its characters. A null or blank value gives
        // an empty list. Only the value's outer ends are trimmed; blank pieces are dropped and the
        // others keep their spaces.
        value = StringUtil.trim(value);
        if (StringUtil.isEmpty(value)) 
            return result;
        
        int delimiterLen = delimiterString.length();

        int _idx = 0;
        int _rear = 0;

        if (value != null) {
            // Search the first match of the string in the given source value.
            _idx = value.indexOf(delimiterString);
                        
            // A value that starts with the delimiter (_idx 0) adds nothing here. With no delimiter
            // at all, the whole value is the only element and the loop returns at once.
            if ( _idx > 0) { // found  
                
                // Get the starting string for all value.
                String _first = value.substring(0, _idx);
                if (!StringUtil.isEmpty(_first)) { 
                    result.add(_first);
                }
            } else {

                if ( _idx == -1 && value.length() > 0 ) {
                    result.add(value);
                }
            }

            // Repeat this manner until reach the end of the given source value.
            while ( true ) {
                if (_idx == -1)
                    return result;
                else {

                    // Add skipping length.
                    _idx = _idx + delimiterLen;

                    // Search next start point.
                    _rear = value.indexOf(delimiterString, _idx );

                    // Take "a::b::::c" with "::". The first match at 1 adds "a". From 3, the match
                    // at 4 adds "b". From 6, the match at 6 gives an empty piece, which is
                    // skipped. From 8 there is no match, so the loop breaks and the tail "c" is
                    // added below.
                    if ( _rear == -1) {
                        
                        // means there is no more delimiterString in front of the last delimiter.
                        break;
                    }else {
                        
                        // A new start point was found.
                        
                        String _middle = value.substring(_idx, _rear);
                        if (!StringUtil.isEmpty(_middle)) {
                            result.add(_middle);
                        }
                        _idx = _rear;
                    }

                }
            }
            
            // A value ending in the delimiter leaves an empty tail, which is not added.
            String _end = value.substring(_idx);
            if (!StringUtil.isEmpty(_end)) {
                result.add(_end);
            }
        }
        
        return result;
        
    }


    /**
     * Converts a String to List of tokens.  Tokens are distinct ones unless allowDup is set.
     * @param value
     */
    public static List cvtStr2List(String value, String delimiterString, boolean allowDup) {
        // This walks the value the same way as the two-argument cvtStr2List. With allowDup false,
        // a piece is added only when no equal string is already listed, so "x,y,x" with "," gives
        // [x, y]. Pieces are compared untrimmed, so "x, x" keeps both "x" and " x".
        ArrayList result = new ArrayList();                             
        value = StringUtil.trim(value);
        if (StringUtil.isEmpty(value)) 
            return result;
        
        int delimiterLen = delimiterString.length();

        int _idx = 0;
        int _rear = 0;

        if (value != null) {
            // Search the first match of the string in the given source value.
            _idx = value.indexOf(delimiterString);
                        
            if ( _idx > 0) { // found  
                
                // Get the starting string for all value.
                String _first = value.substring(0, _idx);
                if (!StringUtil.isEmpty(_first)) { 
                    result.add(_first);
                }
            } else {

                if ( _idx == -1 && value.length() > 0 ) {
                    result.add(value);
                }
            }

            // Repeat this manner until reach the end of the given source value.
            while ( true ) {
                if (_idx == -1)
                    return result;
                else {

                    // Add skipping length.
                    _idx = _idx + delimiterLen;

                    // Search next start point.
                    _rear = value.indexOf(delimiterString, _idx );

                    if ( _rear == -1) {
                        
                        // means there is no more delimiterString in front of the last delimiter.
                        break;
                    }else {
                        
                        // A new start point was found.
                        
                        String _middle = value.substring(_idx, _rear);
                        if (!StringUtil.isEmpty(_middle)) {
                            if (!allowDup) {
                                if (!result.contains(_middle)) {
                                    result.add(_middle);                                
                                }
                            }else {
                                result.add(_middle);
                            }
                        }
                        _idx = _rear;
                    }
                }
            }
            
            String _end = value.substring(_idx);
            if (!StringUtil.isEmpty(_end)) {
                if (!allowDup) {
                    if (!result.contains(_end)) {
                        result.add(_end);                                                                
                    }
                }else {
                    result.add(_end);
                }
            }
        }
        
        return result;        
    }

    public static String escapeSpecialCharacterInString(String source) {
        StringBuffer sb = new StringBuffer();

        // Newline, carriage return, tab, backspace, double quote and backslash become
        // two-character backslash forms. A lone backslash is doubled, so the output reads back
        // without ambiguity. Other control characters, such as form feed, pass through unchanged.
        // source must be non-null.
        char[] _c = source.toCharArray();
        for(int i=0; i < _c.length; i++) {
            if ( _c[i] == '\n')
                sb.append("\\n");
            else if ( _c[i] == '\r')
                sb.append("\\r");
            else if ( _c[i] == '\t')
                sb.append("\\t");
            else if ( _c[i] == '\b')
                sb.append("\\b");
            else if ( _c[i] == '\"')
                sb.append("\\\"");
            else if ( _c[i] == '\\')
                sb.append("\\\\");
            else
                sb.append(_c[i]);                
        }
        return sb.toString();        
    }

    /**
     * UID를 생성한다.
    */
    public static String generateUID() {
        return IdUtil.getDefault();
    }

    public static String getStackTrace(Throwable exception) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // Captures what printStackTrace writes, including any cause chain, as one string.
        exception.printStackTrace(pw);
        return sw.toString();
    }

    public static boolean isEmpty(String value) {

        // null, "" and whitespace-only strings all count as empty; trim removes every character up
        // to U+0020.
        if ( value == null)
            return true;
        
        value = value.trim();
        if ( (value.length() == 0) || (value.compareTo("") == 0) )
            return true;
        else
            return false;
    }

    public static boolean isEqual(String original, String target, String sourceHint) {
        
    	// Two nulls are equal and one null is not; both cases return before anything is printed.
    	// Otherwise, both values are trimmed and compared case-sensitively, and every such call
    	// prints one line to standard output with both values, the hint and the result.
    	if ( original == null ) {
    		if ( target == null )
    			return true;
    		else
    			return false;
    	}
    	
    	if ( target == null ) {
    		if ( original == null )
    			return true;
    		else
    			return false;
    	}
    	
        StringBuffer _sb = new StringBuffer("isEqual4Hint -> ");
        
        _sb.append("소스 : ").append(original).append(", 비교대상 : ").append(target).append(", 힌트 : ").append(sourceHint);
        original = original.trim();
        target = target.trim();
        boolean result = false;
        if ( original.compareTo(target) == 0 ) {
            result = true;
        } else {
            result = false;
        }
        _sb.append(" ===> 결과 : ").append(Boolean.toString(result)).append("\n");
        System.out.println(_sb.toString());
        return result;
    }    
    
    public static boolean isEqual(String original, String target) {
    	// Same null rules and trimmed, case-sensitive comparison, without printing: " a " equals
    	// "a", but "A" does not.
    	if ( original == null ) {
    		if ( target == null )
    			return true;
    		else
    			return false;
    	}
    	
    	if ( target == null ) {
    		if ( original == null )
    			return true;
    		else
    			return false;
    	}
        original = original.trim();
        target = target.trim();
        if ( original.compareTo(target) == 0 ) {
            return true;
        } else {
            return false;
        }
    }
    
    public static boolean isNotEmpty(String value) {
        return (!isEmpty(value));
    }
    
    public static boolean isNotEqual(String original, String target) {
    	// Two nulls give false; one null gives true.
    	return (!isEqual(original, target));
    }
    
    public static String makePostfixing(String value, int length, char postfix) {
        // value is trimmed first and the result is never shorter than the trimmed text: ("ab ", 5,
        // '0') gives "ab000", and a longer value comes back trimmed but not cut.
        String original = value.trim();
        int _len = original.length();
        if ( _len >= length )
            return original;

        int _postfixingSize = length - _len;

        StringBuffer _sb = new StringBuffer(original);
        for ( int i = 0; i < _postfixingSize; i++) {
            _sb.append(postfix);
        }
        
        return _sb.toString();
        
    }

    public static String makePrefixing(String value, int length, char prefix) {
        // Same rules as makePostfixing, with the padding in front: ("7", 3, '0') gives "007".
        String original = value.trim();
        int _len = original.length();
        if ( _len >= length )
            return original;
        
        int _prefixingSize = length - _len;
        
        StringBuffer _sb = new StringBuffer(original);
        for ( int i = 0; i < _prefixingSize; i++) {
            _sb.insert(0, prefix);
        }
        
        return _sb.toString();
        
    }

    /**
     * omitChars is a set of characters, and each is removed wherever it occurs. Null value gives "".
     * An omitChars made only of whitespace leaves value unchanged, so blanks cannot be removed through
     * this method.
     */
    public static String omitCharacters(String value, String omitChars) {
        if (value == null)
            return "";
        
        if (omitChars == null )
            return value;
        
        if (omitChars.trim().compareToIgnoreCase("") ==  0) 
            return value;

        // With returnDelims false, every occurrence of each omitChars character is dropped and the
        // pieces are joined: ("1,234,567", ",") gives "1234567". Spaces inside a mixed set such as
        // ", " are removed too.
        StringTokenizer token = new StringTokenizer(value, omitChars, false);

        StringBuffer sb = new StringBuffer();
        while(token.hasMoreTokens()) {
            sb.append(token.nextToken());  
        }
        return sb.toString();
    }

    /** For your information ...
     * A string of character1_character2_character3_..._characterN is obtained.
     * if original == "aBcDe_Fg_hij_k_lMNop" : converted == "AbcdeFgHijKLmnop"
     */
    public static String pascalizeUnderlinedString(String original) {
        StringBuffer resultBuffer = new StringBuffer();
        // Repeated, leading or trailing underscores give no empty pieces. Each piece is fully
        // lower-cased before its first letter is raised, so "user_ID" becomes "UserId". Input with
        // no pieces, such as "__", returns the original.
        StringTokenizer _tokenizer = new StringTokenizer(original, "_", false);
        String _tempStr = null;
        while (_tokenizer.hasMoreTokens()) {
            _tempStr = _tokenizer.nextToken().toLowerCase();
            resultBuffer.append(StringUtil.cvtFirstCharacter2UpperCase(_tempStr));            
        }
        String result = resultBuffer.toString();
        if (StringUtil.isEmpty(result))
            result = original;

        return (StringUtil.isEmpty(result))?original:result;
    }

    public static String retrieveString(InputStream inStream, int sourceLength, String sourceEncoding, String targetEncoding) throws LDException {        
        return IOUtil.retrieveString(inStream, sourceEncoding, targetEncoding);
    }
    
    public static String retrieveString(InputStream inStream, String sourceEncoding, String targetEncoding) throws LDException {        
        return IOUtil.retrieveString(inStream, sourceEncoding, targetEncoding);
    }

    /**
     * Replace all parts of the given source string that are equal
     * or matched to a given search string
     * with a given substitution string
     */
   public static String substitution(String source, String searchString, String substitutionString) {

      // Each guard returns source unchanged, including when the search string equals the
      // replacement.
      if ( source == null || source.compareTo("") == 0)
         return source;

      if ( searchString == null || searchString.compareTo("") == 0 )
         return source;

      if (substitutionString == null)
         return source;

      if ( searchString.compareTo(substitutionString) == 0) {
         return source;
      }


      StringBuffer result = new StringBuffer();

      int _source_length = source.length();
      int _searchString_length = searchString.length();

      int _s_idx = 0;
      int _found_start_idx = 0;

      // Matches are found left to right without overlap, and inserted text is never searched
      // again. For ("aaa", "aa", "b"), the match is at 0, the search resumes at 2, finds nothing,
      // and the result is "ba".
      while( ( _found_start_idx = source.indexOf(searchString, _s_idx)) != -1) {
         result.append( source.substring(_s_idx, _found_start_idx) );
         result.append(substitutionString);
         _s_idx = _found_start_idx + _searchString_length;
         // A match ending exactly at the end of source leaves no tail to search or append.
         if ( _s_idx >= _source_length ) {
            break;
         }
      }
      if ( _s_idx < _source_length )
         result.append( source.substring(_s_idx) );


      return result.toString();

   }
    
    public static String trim(String original) {
       // null stays null rather than becoming "".
       if ( original == null)
          return null;
       else
          return original.trim();
       
    }
    
    public static void writeRaw2File(InputStream is, String fileName) throws LDException {        
        IOUtil.writeRaw2File(is, fileName);
    }
    
    public static void writeString2File(String content, String fileName) throws LDException {
        IOUtil.writeString2File(content, fileName);
    }
}
