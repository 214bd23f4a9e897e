/*
 * Static helpers over java.util.regex that compile the given pattern on every call, then either
 * collect matches or rebuild the input around them. Each method applies the CASE_INSENSITIVE flag
 * only when matchCondition equals MATCH_CASEINSENSITIVE and otherwise compiles with no flags. The
 * find methods scan with repeated find() calls and return arrays in match order, never null.
 * replaceWithExclusiveScopePattern builds on findAllMatchedStringIndices: it copies the found
 * spans unchanged and applies StringUtil.substitution only to the text between and after them.
 */
package hcm.lib.misc.regexp;

import hcm.lib.misc.StringUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class RegExpUtil {

	/**
	 * Only equality with MATCH_CASEINSENSITIVE is ever tested, so -1 or any other value compiles
	 * the pattern with no flags.
	 */
	public static final int MATCH_NORMAL = -1;
	public static final int MATCH_CASEINSENSITIVE = Pattern.CASE_INSENSITIVE;
	
	/**
	 * Operation codes 0 to 3 for replacePatternWithPrefixPostfixOperation. Any other value hits
	 * the default case, which appends nothing for the match, so the matched text is dropped from
	 * the result.
	 */
	public static final int REPLACE_OMIT_PREFIX_OMIT_POSTFIX = 0;
	public static final int REPLACE_OMIT_PREFIX_ADD_POSTFIX = REPLACE_OMIT_PREFIX_OMIT_POSTFIX + 1;
	public static final int REPLACE_ADD_PREFIX_OMIT_POSTFIX = REPLACE_OMIT_PREFIX_ADD_POSTFIX + 1;
	public static final int REPLACE_ADD_PREFIX_ADD_POSTFIX = REPLACE_ADD_PREFIX_OMIT_POSTFIX + 1;
	
	public static MatchStringIndexInfo[] findAllMatchedStringIndexInfoList(String str, String /*regex*/pattern, int matchCondition)
		throws PatternSyntaxException
	{
		MatchStringIndexInfo[] matchStringIndexInfoList = null;
		Pattern reg = null;
		if (matchCondition == RegExpUtil.MATCH_CASEINSENSITIVE) {
			reg = Pattern.compile(pattern, matchCondition);
		} else {
			reg = Pattern.compile(pattern);
		}
	  	Matcher matcher = reg.matcher(str);
	  	ArrayList alMatchedStringIndexInfoList = new ArrayList();
		// find() goes on from the previous match's end, and one character further after an empty
		// match, so matches do not overlap and an empty match is found once.
		while (matcher.find()) {
			alMatchedStringIndexInfoList.add(new MatchStringIndexInfo(matcher.group(0), new Position(matcher.start(0), matcher.end(0))));
		}
		// toArray fills this presized array and returns it, giving a typed array. No matches gives
		// a length-0 array.
		matchStringIndexInfoList = new MatchStringIndexInfo[alMatchedStringIndexInfoList.size()];
		matchStringIndexInfoList = (MatchStringIndexInfo[])alMatchedStringIndexInfoList.toArray(matchStringIndexInfoList);
		return matchStringIndexInfoList;
	}
	
	public static Position[] findAllMatchedStringIndices(String str, String /*regex*/pattern, int matchCondition)
		throws PatternSyntaxException
	{
		Position[] pointList = null;
		Pattern reg = null;
		if (matchCondition == RegExpUtil.MATCH_CASEINSENSITIVE) {
			reg = Pattern.compile(pattern, matchCondition);
		} else {
			reg = Pattern.compile(pattern);
		}
	  	Matcher matcher = reg.matcher(str);
	  	ArrayList alPointList = new ArrayList();
		while (matcher.find()) {
			alPointList.add(new Position(matcher.start(0), matcher.end(0)));
		}
		pointList = new Position[alPointList.size()];
		pointList = (Position[])alPointList.toArray(pointList);
		return pointList;
	}

	/**
	 * <code>(aaa)/ig</code> 와 같은 형태의 정규식을 사용하여 <code>iCaptureLevel</code>의 Capture 된 그룹을 리턴한다.
	 * parameter 중 <code>bUniqueMatch</code>가 <code>true</code>이면, 반환하는 배열 내에 유일한 문자열만
	 * 포함하도록 한다. 
	 * @param str
	 * @param pattern
	 * @param iCaptureLevel
	 * @param bUniqueMatch
	 * @return
	 * @throws PatternSyntaxException
	 */
	public static String[] findAllMatchedStrings(String str, String/*regex*/pattern, int matchCondition, int iCaptureLevel, boolean bUniqueMatch)
		throws PatternSyntaxException
	{
		String[] matchedStringList = null;
		Pattern reg = null;
		if (matchCondition == RegExpUtil.MATCH_CASEINSENSITIVE) {
			reg = Pattern.compile(pattern, matchCondition);
		} else {
			reg = Pattern.compile(pattern);
		}
	  	Matcher matcher = reg.matcher(str);
	  	ArrayList alMatchedStringList = new ArrayList();
		String key = null;
		while (matcher.find()) {
			// Group 0 is the whole match. A group that did not take part in this match yields
			// null, which is still collected. A level above the pattern's group count throws
			// IndexOutOfBoundsException.
			key = matcher.group(iCaptureLevel);
			if (bUniqueMatch) {
				// contains() is a linear scan, so each key is kept at its first occurrence and the
				// original order survives.
				if (!alMatchedStringList.contains(key)) {
					alMatchedStringList.add(key);
				}
			} else {
				alMatchedStringList.add(key);
			}
		}
		matchedStringList = new String[alMatchedStringList.size()];
		matchedStringList = (String[])alMatchedStringList.toArray(matchedStringList);
		return matchedStringList;
	}

	public static boolean isMatched(String str, String pattern, int matchCondition) throws PatternSyntaxException{
		// Input that StringUtil.isEmpty accepts counts as matching before the pattern is compiled,
		// so no PatternSyntaxException can arise for it.
		if (StringUtil.isEmpty(str)) return true;
		Pattern p = null;
		Matcher m = null;
		
		if (matchCondition == RegExpUtil.MATCH_CASEINSENSITIVE) {
			p = Pattern.compile(pattern, matchCondition);
		} else {
			p = Pattern.compile(pattern);
		}
		m = p.matcher(str);
		
		// matches() requires the whole string to fit the pattern, not just a substring.
		return m.matches();
	}

	public static String replace(String str, String /*regex*/pattern, int matchCondition, String replaceWhat) throws PatternSyntaxException {
		if (StringUtil.isEmpty(str)) return "";
		
		Pattern p = null;
		Matcher m = null;
		
		if (matchCondition == RegExpUtil.MATCH_CASEINSENSITIVE) {
			p = Pattern.compile(pattern, matchCondition);
		} else {
			p = Pattern.compile(pattern);
		}
		m = p.matcher(str);
		
		// replaceAll reads $n and backslashes in replaceWhat as group references and escapes.
		return m.replaceAll(replaceWhat);
	}
	
	public static String replace(String str, String pattern, String replaceWhat) throws PatternSyntaxException {
		if (StringUtil.isEmpty(str)) return "";
		
		Pattern p = null;
		Matcher m = null;
		
		p = Pattern.compile(pattern);
		m = p.matcher(str);
		
		return m.replaceAll(replaceWhat);
	}
	
	/**
	 * @param str String
	 * @param addWhatPrefix String
	 * @param addWhatPostfix String
	 * @param prefixPostfixOperation int
	 * @param findingPattern String
	 * @param matchCondition int
	 * @throws PatternSyntaxException
	 * @return String
	 */
	public static String replacePatternWithPrefixPostfixOperation(String str
														 		, String addWhatPrefix
														 		, String addWhatPostfix
														 		, int prefixPostfixOperation
																, String /*regex*/findingPattern
																, int matchCondition)
		throws PatternSyntaxException
	{
		StringBuffer sb = new StringBuffer();
		
		// Empty input is returned as it is, before the pattern is compiled.
		if (StringUtil.isEmpty(str)) return str;
		
		Pattern p = null;
		Matcher m = null;
		
		if (matchCondition == RegExpUtil.MATCH_CASEINSENSITIVE) {
			p = Pattern.compile(findingPattern, matchCondition);
		} else {
			p = Pattern.compile(findingPattern);
		}
		
		m = p.matcher(str);
		int iFirst = 0;
		int iBegin = 0;
		int iEnd = 0;
		// The omit-prefix modes cut this many characters from the front of each match without
		// comparing them to the prefix. The omit-postfix modes cut at the last occurrence of
		// addWhatPostfix. With prefix "<b>", postfix "</b>" and match "<b>x</b>", mode 0 gives
		// substring(3, 4) = "x", and mode 3 gives "<b><b>x</b></b>".
		int addWhatPrefixLength = addWhatPrefix.length();
		
		// find() steps one character past an empty match; iFirst stays at its end, so the skipped
		// character is still copied with the text before the next match.
		while (m.find()) {
			iBegin = m.start(0);
			iEnd = m.end(0);
			// Copies the unmatched text between the previous match's end and this match's start.
			sb.append(str.substring(iFirst,  iBegin));
			switch (prefixPostfixOperation) {
				case RegExpUtil.REPLACE_OMIT_PREFIX_OMIT_POSTFIX:
					sb.append(m.group(0).substring(addWhatPrefixLength, m.group(0).lastIndexOf(addWhatPostfix)));
					break;
				case RegExpUtil.REPLACE_OMIT_PREFIX_ADD_POSTFIX:					
					sb.append(m.group(0).substring(addWhatPrefixLength));
					sb.append(addWhatPostfix);
					break;
				case RegExpUtil.REPLACE_ADD_PREFIX_OMIT_POSTFIX:
					sb.append(addWhatPrefix);
					sb.append(m.group(0).substring(0, m.group(0).lastIndexOf(addWhatPostfix)));
					break;
				case RegExpUtil.REPLACE_ADD_PREFIX_ADD_POSTFIX:
					sb.append(addWhatPrefix);
					sb.append(m.group(0));
					sb.append(addWhatPostfix);
					break;
				default:
					break;
			}
			iFirst = iEnd;
		}
		// Appends whatever follows the last match, or the whole input when nothing matched.
		if (iFirst < str.length()) {
			sb.append(str.substring(iFirst));
		}
		return sb.toString();
	}

	/**
	 * exclusiveScopePatternString 에 해당 되는 문자열 그룹을 제외한 영역에서 originalString 을 replaceString 으로 치환한다.
	 * @param str String
	 * @param originalString String
	 * @param replaceString String
	 * @param exclusiveScopePatternString String
	 * @param matchCondition int
	 * @throws PatternSyntaxException
	 * @return String
	 */
	public static String replaceWithExclusiveScopePattern(String str
														, String originalString
														, String replaceString
														, String exclusiveScopePatternString
														, int matchCondition)
		throws PatternSyntaxException
	{
		StringBuffer sb = new StringBuffer();
		int begin = 0;
		Position[] demarcations = findAllMatchedStringIndices(str, exclusiveScopePatternString, matchCondition);
		for (int i = 0; i < demarcations.length; i++) {
			// Each gap runs from the previous span's end to this span's start, and the first gap
			// starts at 0. For str "a'a'a" with the pattern '[^']*', the only span is [1,4). The
			// gap [0,1) holds "a", the span "'a'" is copied as it is, and the tail from index 4
			// holds "a".
			begin = i == 0 ? 0 : demarcations[i - 1].getEnd();
			int end = demarcations[i].getStart();
			// Adjacent spans, or a span at index 0, leave an empty gap that is skipped.
			if (begin != end) {
				String target = str.substring(begin, end);
				sb.append(StringUtil.substitution(target, originalString, replaceString));
			}
			// The excluded span goes into the output unchanged.
			sb.append(str.substring(demarcations[i].getStart(), demarcations[i].getEnd()));
		}
		/* Last block */
		int lastBegin = demarcations.length == 0 ? 0 : demarcations[demarcations.length - 1].getEnd();
		// Text after the last span, or the whole string when no span was found, still gets the
		// substitution.
		String lastString = str.substring(lastBegin);
		if (!StringUtil.isEmpty(lastString)) {
			sb.append(StringUtil.substitution(lastString, originalString, replaceString));
		}
		return sb.toString();
	}

}
