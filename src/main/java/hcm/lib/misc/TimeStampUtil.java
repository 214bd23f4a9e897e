package hcm.lib.misc;

import hcm.lib.misc.regexp.RegExpUtil;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers between java.util.Date, java.sql.Timestamp and string forms. The short form is
 * "yyyy-mm-dd hh:mm:ss" (19 characters). The long form adds ".fff" (23 characters). The serialized
 * forms drop the separators (14 or 17 digits). Every GregorianCalendar here uses the default time
 * zone and is lenient, so out-of-range fields roll over instead of failing.
 */
public class TimeStampUtil 
{
    /**
     * Method of adding a day value to a given timestamp
     * @param timestamp a timestamp
     * @param days number of day to be added
     * @return calculated time stamp
     */
    public static String addDay(String timestamp, int days)
    {
        boolean only_day_field      = false;
        
        // Exactly ten characters after trimming is taken as date-only, for example "2006-05-05".
        // The time is forced to midnight, and the result is cut back to ten characters so callers
        // get the same shape back. The timestamp must not be null, since trim() is called on it.
        if (timestamp.trim().length() == 10)
        {
            only_day_field = true;
            timestamp = new StringBuffer().append(timestamp.trim())
                                          .append(" 00:00:00")
                                          .toString();
        }
        
        Date _date = cvtTSForm2Date(timestamp);
        
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(_date);
        // DATE addition carries into month and year. "2006-12-30" plus 3 gives "2007-01-02", and
        // negative days subtract.
        calendar.add(Calendar.DATE, days);

        // The result is always the short form, so any fractional seconds in a full-length input
        // are not kept.
        String _result = getShortTSForm(calendar.getTime());

        if (only_day_field)
        {
            return _result.substring(0,10);
        }
        else
        {
            return _result;
        }        
    }
    
    /**
     * Calculate accumulated date by adding short time stamp calculation .
     * <br>Note) The short timestamp may contains the negative values in each field.
     * @param date java.util.Date object
     * @param shortTSForm Short timestamp form
     */
    public static Date calculateAccumulatedDate(Date date, String shortTSForm)
    {                
        GregorianCalendar _calendar = new GregorianCalendar();
        _calendar.setTime(date);

        // A '-' that starts the text or follows a separator is the sign of the field after it.
        // At least six elements are required because index 5 is read. Fewer throw
        // ArrayIndexOutOfBoundsException, and any elements past the sixth are ignored.
        String [] timeElement = RegExpUtil.findAllMatchedStrings(shortTSForm, "(?:^|[- :])(-?\\d+)", RegExpUtil.MATCH_NORMAL, 1, false);
        
        // Units are added smallest first, and reordering changes results near month ends. For
        // 2006-01-30 plus "0000-01-01 00:00:00", the day first gives Jan 31 and then the month
        // gives Feb 28. The month first gives Feb 28 and then the day gives Mar 1.
        _calendar.add(Calendar.SECOND,NumberUtil.cvtStr2Int(timeElement[5]));
        _calendar.add(Calendar.MINUTE,NumberUtil.cvtStr2Int(timeElement[4]));
        _calendar.add(Calendar.HOUR_OF_DAY,NumberUtil.cvtStr2Int(timeElement[3]));
        _calendar.add(Calendar.DATE,NumberUtil.cvtStr2Int(timeElement[2]));
        _calendar.add(Calendar.MONTH,NumberUtil.cvtStr2Int(timeElement[1]));
        _calendar.add(Calendar.YEAR,NumberUtil.cvtStr2Int(timeElement[0]));

        return _calendar.getTime();         
    }
    
    /**
     * Calculate accumulated timestamp by adding short time stamp calculation .
     * <br>Note) The short timestamp may contains the negative values in each field.
     * @param timestamp java.sql.Timestamp timestamp object
     * @param shortTSForm Short timestamp form
     */
    public static Timestamp calculateAccumulatedTimestamp(Timestamp timestamp, String shortTSForm)
    {                
        Date _date = getDate(timestamp);

        _date = calculateAccumulatedDate(_date,shortTSForm);
        
        // Timestamp precision below the millisecond is lost, because getDate keeps only getTime()
        // milliseconds.
        return getTimestamp(_date);
    }
    
    /**
     * This matches a JavaScript Date.toString() like "Fri May 05 2006 18:00:00 GMT+0900 (KST)".
     * The zone name in parentheses may be any text, as in "(대한민국 표준시)", and the day must be two
     * digits. Groups are 1 month name, 2 day, 3 year and 4 time.
     */
    public static String PATTERN_INSTRUCTION_JAVASCRIPTDATE_GENERAL_TOSTRING_FORMAT = 
        "\\w{3}\\s+(\\w{3})\\s+(\\d{2})\\s+(\\d{4})\\s+(\\d{2}:\\d{2}:\\d{2})\\s+\\w{3}[+-]\\d{4}\\s+\\(.+\\)";    
    /**
     * This matches "2006-05-05 18:00:00" or "2006/05/05 18:00:00", with any whitespace run before
     * the time. Groups are 1 year, 2 month, 3 day and 4 time.
     */
    public static String PATTERN_INSTRUCTION_SHORT_TIMESTAMP_FORMAT = 
        "(\\d{4})[-/](\\d{2})[-/](\\d{2})\\s+(\\d{2}:\\d{2}:\\d{2})";
    /**
     * This is like the general JavaScript form, but the year comes after a parenthesized zone name
     * of any length, as in "Fri May 05 18:00:00 GMT+0900 (Some Zone Name) 2006". Groups are 1
     * month name, 2 day, 3 time and 4 year.
     */
    public static String PATTERN_INSTRUCTION_JAVASCRIPTDATE_SPECIAL_TOSTRING_FORMAT = 
        "\\w{3}\\s+(\\w{3})\\s+(\\d{2})\\s+(\\d{2}:\\d{2}:\\d{2})\\s+\\w{3}[+-]\\d{4}\\s+\\(.+\\)\\s+(\\d{4})";
    /**
     * This matches java.util.Date.toString(), for example "Fri May 05 18:00:00 KST 2006". The zone
     * must be exactly three word characters.
     */
    public static String PATTERN_INSTRUCTION_JAVADATE_TOSTRING_FORMAT = 
        "\\w{3}\\s+(\\w{3})\\s+(\\d{2})\\s+(\\d{2}:\\d{2}:\\d{2})\\s+\\w{3}\\s+(\\d{4})";

    /**
     * GMT스타일 날짜를 {yyyy-mm-dd hh:mm:ss} 형식으로 변환한다
     * GMT style example: Fri May 05 2006 18:00:00 GMT+0900 (대한민국 표준시)
     */
    public static String cvtGMT2TSForm(
        String gmt)
    {        
        StringBuffer result = new StringBuffer();
        
        /* Type One */
        Pattern _re = null;
        Matcher _matcher = null;

        // The patterns are tried in a fixed order and the first hit wins. find() is used, so a
        // match anywhere inside a longer string is enough.
        _re = Pattern.compile(PATTERN_INSTRUCTION_JAVASCRIPTDATE_GENERAL_TOSTRING_FORMAT);
        _matcher = _re.matcher(gmt);
    
        if (_matcher.find())
        {
            result.append(_matcher.group(3));
            result.append('-');
            // The month name goes through cvtMonthNameToNumber. A name it does not recognize is
            // copied as is, so the output can then hold letters.
            result.append(cvtMonthNameToNumber(_matcher.group(1)));
            result.append('-');
            result.append(_matcher.group(2));
            result.append(' ');
            result.append(_matcher.group(4));
            
            _re = null;
            _matcher = null;
            
            return result.toString();
        }

        _re = null;
        _matcher = null;

        /* Type Two */
        _re = Pattern.compile(PATTERN_INSTRUCTION_SHORT_TIMESTAMP_FORMAT);
        _matcher = _re.matcher(gmt);
        
        if (_matcher.find())
        {
            result.append(_matcher.group(1));
            result.append('-');
            result.append(_matcher.group(2));
            result.append('-');
            result.append(_matcher.group(3));
            result.append(' ');
            result.append(_matcher.group(4));
            
            _re = null;
            _matcher = null;
            
            return result.toString();
        }

        _re = null;
        _matcher = null;

        /* Type Three */
        _re = Pattern.compile(PATTERN_INSTRUCTION_JAVASCRIPTDATE_SPECIAL_TOSTRING_FORMAT);
        _matcher = _re.matcher(gmt);
        
        if (_matcher.find())
        {
            result.append(_matcher.group(4));
            result.append('-');
            result.append(cvtMonthNameToNumber(_matcher.group(1)));
            result.append('-');
            result.append(_matcher.group(2));
            result.append(' ');
            result.append(_matcher.group(3));
            
            _re = null;
            _matcher = null;
            
            return result.toString();
        }

        _re = null;
        _matcher = null;

        /* Type Four */
        _re = Pattern.compile(PATTERN_INSTRUCTION_JAVADATE_TOSTRING_FORMAT);
        _matcher = _re.matcher(gmt);
        
        if (_matcher.find())
        {
            result.append(_matcher.group(4));
            result.append('-');
            result.append(cvtMonthNameToNumber(_matcher.group(1)));
            result.append('-');
            result.append(_matcher.group(2));
            result.append(' ');
            result.append(_matcher.group(3));
            
            _re = null;
            _matcher = null;
            
            return result.toString();
        }

        _re = null;
        _matcher = null;
        
        // When no pattern matches, the input comes back unchanged. The result is not guaranteed to
        // be in the short form.
        return gmt;
    }

    /**
     * This maps a month name to "01".."12" by its first three letters, ignoring case, so "May",
     * "MAY" and "Mayday" all give "05". Unrecognized names and names shorter than three characters
     * are returned unchanged. A null argument throws NullPointerException from toLowerCase().
     */
    public static String cvtMonthNameToNumber(String from)
    {
        String result = from;

        String target = from.toLowerCase();
        
        if (from.length() >= 3)
        {
            if (target.startsWith("jan"))
            {
                result = "01";
            }
            else if (target.startsWith("feb"))
            {
                result = "02";
            }
            else if (target.startsWith("mar"))
            {
                result = "03";
            }
            else if (target.startsWith("apr"))
            {
                result = "04";
            }
            else if (target.startsWith("may"))
            {
                result = "05";
            }
            else if (target.startsWith("jun"))
            {
                result = "06";
            }
            else if (target.startsWith("jul"))
            {
                result = "07";
            }
            else if (target.startsWith("aug"))
            {
                result = "08";
            }
            else if (target.startsWith("sep"))
            {
                result = "09";
            }
            else if (target.startsWith("oct"))
            {
                result = "10";
            }
            else if (target.startsWith("nov"))
            {
                result = "11";
            }
            else if (target.startsWith("dec"))
            {
                result = "12";
            }
        }
        
        return result;
    }

    /**
     * Method for translating from serialized timestamp format
     * into java.util.Date format.
     * @param serial Serialized timestamp format ( YYYYMMDDHHMMSS[FFF] )
     */
    public static java.util.Date cvtSerialized2Date(
        String serial)
    {
        java.util.Date result   = null;
        
        if (StringUtil.isEmpty(serial))
        {
            return null;
        }
        
        // The length checks below apply to the value left after omitCharacters with "-:. ". The
        // method returns null on an empty input and also on any length other than 17, 14 or 8.
        String _serial = StringUtil.omitCharacters(serial, "-:. ");
                
        if (_serial.length() == "YYYYMMDDHHMMSSFFF".length())
        {
            // The calendar starts at the current instant, so every field is set explicitly,
            // milliseconds included. Otherwise parts of "now" would leak into the result.
            // Out-of-range parts roll over, for example month 13 becomes January of the next year.
            // Non-digit parts make Integer.parseInt throw NumberFormatException.
            GregorianCalendar _cal = new GregorianCalendar();
            
            _cal.set(Calendar.YEAR        , Integer.parseInt(_serial.substring(0,4)));
            _cal.set(Calendar.MONTH       , Integer.parseInt(_serial.substring(4,6))-1);
            _cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(_serial.substring(6,8)));
            _cal.set(Calendar.HOUR_OF_DAY , Integer.parseInt(_serial.substring(8,10)));
            _cal.set(Calendar.MINUTE      , Integer.parseInt(_serial.substring(10,12)));
            _cal.set(Calendar.SECOND      , Integer.parseInt(_serial.substring(12,14)));
            _cal.set(Calendar.MILLISECOND , Integer.parseInt(_serial.substring(14,17)));
            
            result = _cal.getTime();            
        }
        else if (_serial.length() == "YYYYMMDDHHMMSS".length())
        {
            GregorianCalendar _cal = new GregorianCalendar();
            
            _cal.set(Calendar.YEAR        , Integer.parseInt(_serial.substring(0,4)));
            _cal.set(Calendar.MONTH       , Integer.parseInt(_serial.substring(4,6))-1);
            _cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(_serial.substring(6,8)));
            _cal.set(Calendar.HOUR_OF_DAY , Integer.parseInt(_serial.substring(8,10)));
            _cal.set(Calendar.MINUTE      , Integer.parseInt(_serial.substring(10,12)));
            _cal.set(Calendar.SECOND      , Integer.parseInt(_serial.substring(12,14)));
            _cal.set(Calendar.MILLISECOND , 0);
            
            result = _cal.getTime();            
        }
        else if (_serial.length() == "YYYYMMDD".length())
        {
            GregorianCalendar _cal = new GregorianCalendar();
            
            _cal.set(Calendar.YEAR        , Integer.parseInt(_serial.substring(0,4)));
            _cal.set(Calendar.MONTH       , Integer.parseInt(_serial.substring(4,6))-1);
            _cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(_serial.substring(6,8)));
            _cal.set(Calendar.HOUR_OF_DAY , 0);
            _cal.set(Calendar.MINUTE      , 0);
            _cal.set(Calendar.SECOND      , 0);
            _cal.set(Calendar.MILLISECOND , 0);
            
            result = _cal.getTime();            
        }
        
        return result;
    }
    
    /**
     * Method for translating from serialized timestamp format 
     * into timestamp format.
     * @param serial Serialized timestamp format ( YYYYMMDDHHMMSS[FFF] )
     */
    public static String cvtSerialized2TSForm(
        String serial)
    {
        String result   = null;
        
        if (StringUtil.isEmpty(serial))
        {
            // A null input gives null and an empty input gives "". No fallback to the current time
            // happens in these two cases.
            return (serial == null) ? null : "";
        }
        
        String _serial = StringUtil.omitCharacters(serial, "-:. ");

        // "20060505180000123" becomes "2006-05-05 18:00:00.123", "20060505180000" becomes
        // "2006-05-05 18:00:00", and "20060505" becomes "2006-05-05 00:00:00". The digits are
        // copied without any range check.
        if (_serial.length() == "YYYYMMDDHHMMSSFFF".length())
        {
            result = new StringBuffer()
                .append(_serial.substring(0,4))
                .append("-")
                .append(_serial.substring(4,6))
                .append("-")
                .append(_serial.substring(6,8))
                .append(" ")
                .append(_serial.substring(8,10))
                .append(":")
                .append(_serial.substring(10,12))
                .append(":")
                .append(_serial.substring(12,14))
                .append(".")
                .append(_serial.substring(14,17))
                .toString();
        }
        else if (_serial.length() == "YYYYMMDDHHMMSS".length())
        {
            result = new StringBuffer()
                .append(_serial.substring(0,4))
                .append("-")
                .append(_serial.substring(4,6))
                .append("-")
                .append(_serial.substring(6,8))
                .append(" ")
                .append(_serial.substring(8,10))
                .append(":")
                .append(_serial.substring(10,12))
                .append(":")
                .append(_serial.substring(12,14))
                .toString();
        }
        else if (_serial.length() == "YYYYMMDD".length())
        {
            result = new StringBuffer()
                .append(_serial.substring(0,4))
                .append("-")
                .append(_serial.substring(4,6))
                .append("-")
                .append(_serial.substring(6,8))
                .append(" ")
                .append("00:00:00")
                .toString();
        }
        else
        {
            // Any other length is only logged to standard output. The caller receives the current
            // time in long form and cannot tell it from a converted value.
            System.out.println(new StringBuffer()
                .append("TimeStampUtil.cvtSerialized2TSForm() : The given value, ")
                .append(serial)
                .append(" is not a valid format.  You get the current time's Long TSForm.")
                .toString());

            result = getCurrentLongTSForm();
        }

        return result;
    }
    
    /**
     * Method of making a new Date() object by using the given input values.
     */
    public static Date cvtStr2Date(
        String year,
        String month,
        String day,
        String hour,
        String minute,
        String second    
    )
    {
        int y = NumberUtil.cvtStr2Int(year);
        int temp_mon = NumberUtil.cvtStr2Int(month);
        temp_mon -= 1;
        // The month argument is 1-based. "12" becomes Calendar month 11, and "0" or negative
        // values are clamped to January. The other fields are not clamped and roll over, so day 32
        // becomes the first of the next month.
        int mon = (temp_mon < 0) ? 0 : temp_mon;
        int d = NumberUtil.cvtStr2Int(day);
        int h = NumberUtil.cvtStr2Int(hour);
        int min = NumberUtil.cvtStr2Int(minute);
        int s = NumberUtil.cvtStr2Int(second);

        // This constructor leaves milliseconds at zero, so results always end on a whole second.
        GregorianCalendar calendar = new GregorianCalendar(y, mon, d, h, min, s);
        return calendar.getTime();
    }
    
    /**
     * Method of making a new Timestamp object by using 
     * the given input values.
     */
    public static Timestamp cvtStr2Timestamp(
        String year,
        String month,
        String day,
        String hour,
        String minute,
        String second        
    )
    {
        int y = NumberUtil.cvtStr2Int(year);
        int temp_mon = NumberUtil.cvtStr2Int(month);
        temp_mon -= 1;
        int mon = (temp_mon < 0) ? 0 : temp_mon;
        int d = NumberUtil.cvtStr2Int(day);
        int h = NumberUtil.cvtStr2Int(hour);
        int min = NumberUtil.cvtStr2Int(minute);
        int s = NumberUtil.cvtStr2Int(second);

        GregorianCalendar calendar = new GregorianCalendar(y, mon, d, h, min, s);
        return new Timestamp(calendar.getTime().getTime());        
    }    
    
    /**
     * Method of translating from short timestamp format 
     * into java.util.Date format
     * @param TS TimeStamp in the format of "yyyy/MM/dd HH:mm:ss"
     * @return java.util.Date object
     */
    public static Date cvtTSForm2Date(String TS)
    {
        if (StringUtil.isEqual(TS, null) || StringUtil.isEqual(TS, ""))
        {
            return null;
        }
        else
        {
            String y = "";
            String mon = "";
            String d = "";
            String h = "";
            String min = "";
            String s = "";          
            
            // Any of "-/:. " separates the fields. A seventh token, such as the "123" of
            // "2006-05-05 18:00:00.123", is never assigned, so fractional seconds are dropped.
            StringTokenizer _toker = new StringTokenizer(TS, "-/:. ", false);
            
            int i = 0;
            while (_toker.hasMoreTokens())
            {
                String token = _toker.nextToken();
                
                // Only the first token, the year, is passed to makePrefixing with width 4 and fill
                // '2'. Every later token uses width 2 and fill '0'.
                if (i == 0)
                {
                    token = StringUtil.makePrefixing(token, 4, '2');
                }
                else
                {
                    token = StringUtil.makePrefixing(token, 2, '0');
                }
                
                switch (i)
                {
                    case 0:
                        y = token;
                        break;
                    case 1:
                        mon = token;
                        break;
                    case 2:
                        d = token;
                        break;
                    case 3:
                        h = token;
                        break;
                    case 4:
                        min = token;
                        break;
                    case 5:
                        s = token;
                        break;
                }
                
                ++i;
            }            
            
            return cvtStr2Date(y,mon,d,h,min,s);
        }        
    }

    /**
     * Method of translating from short timestamp format 
     * into java.sql.Timestamp format
     * @param TS TimeStamp in the format of "yyyy/MM/dd HH:mm:ss"
     * @return java.sql.Timestamp object
     */
    public static Timestamp cvtTSForm2Timestamp(String TS)
    {
        if (StringUtil.isEqual(TS, null) || StringUtil.isEqual(TS, ""))
        {
            return null;
        }
        else
        {
            String y = "";
            String mon = "";
            String d = "";
            String h = "";
            String min = "";
            String s = "";          
            
            // This uses the same tokenizing as cvtTSForm2Date, so the Timestamp built here also
            // has zero nanos.
            StringTokenizer _toker = new StringTokenizer(TS, "-/:. ", false);
            
            int i = 0;
            while (_toker.hasMoreTokens())
            {
                String token = _toker.nextToken();
                
                if (i == 0)
                {
                    token = StringUtil.makePrefixing(token, 4, '2');
                }
                else
                {
                    token = StringUtil.makePrefixing(token, 2, '0');
                }
                
                switch (i)
                {
                    case 0:
                        y = token;
                        break;
                    case 1:
                        mon = token;
                        break;
                    case 2:
                        d = token;
                        break;
                    case 3:
                        h = token;
                        break;
                    case 4:
                        min = token;
                        break;
                    case 5:
                        s = token;
                        break;
                }
                
                ++i;
            }            
            
            return cvtStr2Timestamp(y,mon,d,h,min,s);
        }        
    }    
        
    /**
     * This returns Calendar.AM (0) or Calendar.PM (1).
     */
    public static int getAM_PM( Date date)
    {
    	GregorianCalendar calendar = new GregorianCalendar();
    	calendar.setTime(date);
            
    	return calendar.get( Calendar.AM_PM);
    }

    public static int getAM_PM(Timestamp timestamp)
    {   
        return getAM_PM(getDate(timestamp));
    }

    public static Date getCurrentDate()
    {
        GregorianCalendar calendar = new GregorianCalendar();
        return calendar.getTime();        
    }
    
    /**
     * 현재시간을 상세시간형식으로 출력 / 에, 밀리초 등세초 단위까지
     * @return 현재 시간을 yyyy-mm-dd HH:mm:ss.fff 형태로 반환
     */
    public static String getCurrentLongTSForm()
    {
        return getLongTSForm(getCurrentDate());
    }
    
    /**
     * Method of retreivaing current time in the unit of millisecond.
     * @return System.currentTimeMillis value.
     * 
     * @see System.currentTimeMillis()
     */
    public static long getCurrentMillisecond()
    {
        Date date = new Date();
        return date.getTime();
    }
    
    public static String getCurrentSerializedLongTSForm()
    {
        // The current time goes through the long string form and is then serialized, giving 17
        // digits for four-digit years.
        return getSerializedLongTSForm(getCurrentLongTSForm());
    }
    
    public static String getCurrentSerializedShortTSForm()
    {
        return getSerializedShortTSForm(getCurrentShortTSForm());
    }
    
    public static String getCurrentShortTSForm()
    {
        return getShortTSForm(getCurrentDate());
    }
    
    public static java.sql.Timestamp getCurrentTimestamp()
    {
        return new java.sql.Timestamp(new Date().getTime());
    }
    
    public static Date getDate(long millisecond)
    {
        return (new java.util.Date(millisecond));
    }
    
    /**
     * Convert Timestamp form into Date form
     * @param timestamp java.sql.Timestamp object
     * @return java.util.Date object
     */
    public static java.util.Date getDate(Timestamp timestamp)
    {
        /* Timestamp.getTime() already includes the millisecond part of the nanos */
        long _milli = timestamp.getTime();
        
        return (new java.util.Date(_milli));
    }

    public static int getDay(Date date)
        {
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(date);

            return calendar.get( Calendar.DATE );
        }

        public static int getDay(Timestamp timestamp)
        {
            return getDay(getDate(timestamp));
        }

        /**
         * This returns Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday.
         */
        public static int getDay_Of_Week(Date date)
        {
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(date);

            return calendar.get( Calendar.DAY_OF_WEEK );
        }
        
        public static int getDay_Of_Week(Timestamp timestamp)
        {
            return getDay_Of_Week(getDate(timestamp));
        }        

        /**
         * The month is 1-based, as in cvtStr2Date, and the time is taken as midnight.
         */
        public static int getDay_Of_Week(String year, String month, String day)
        {        
            Date _date = cvtStr2Date(year, month, day, "00", "00", "00");
            
            return getDay_Of_Week(_date);
        }        
        
        /**
         * Calendar.HOUR is the 12-hour field in the range 0 to 11, so both noon and midnight give
         * 0. Use getHour_of_day for 0 to 23.
         */
        public static int getHour(Date date)
        {
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(date);

            return calendar.get( Calendar.HOUR );
        }

        public static int getHour(Timestamp timestamp)
        {
            return getHour(getDate(timestamp));
        }

        public static int getHour_of_day(Date date)
        {
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(date);

            return calendar.get( Calendar.HOUR_OF_DAY );
        }

        public static int getHour_of_day(Timestamp timestamp)
        {
            return getHour_of_day(getDate(timestamp));
        }

        public static String getLongTSForm(Date date)
        {
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            
            // The year is appended without padding. Month, day, hour, minute and second are two
            // digits, and milliseconds are three, as in "2006-05-05 18:00:00.007".
            String longTS = new StringBuffer()
                .append(calendar.get(Calendar.YEAR)).append("-")
                .append(padTwoDigits(new StringBuffer().append("").append(1 + calendar.get(Calendar.MONTH)).toString())).append("-")
                .append(padTwoDigits(new StringBuffer().append("").append(calendar.get(Calendar.DAY_OF_MONTH)).toString())).append(" ")
                .append(padTwoDigits(new StringBuffer().append("").append(calendar.get(Calendar.HOUR_OF_DAY)).toString())).append(":")
                .append(padTwoDigits(new StringBuffer().append("").append(calendar.get(Calendar.MINUTE)).toString())).append(":")
                .append(padTwoDigits(new StringBuffer().append("").append(calendar.get(Calendar.SECOND)).toString())).append(".")
                .append(StringUtil.makePrefixing(new StringBuffer().append("").append(calendar.get(Calendar.MILLISECOND)).toString(), 3, '0'))
                .toString();
            
            return longTS;
        }
        
        
        /**
         * Transform the given Timestamp object into string format
         */
        public static String getLongTSForm(Timestamp arg)
        {
            // Timestamp.toString() has the form "yyyy-mm-dd hh:mm:ss.f...". The first 20
            // characters run up to and including the dot, and the rest is the nanosecond fraction.
            StringBuffer _sb = new StringBuffer(arg.toString().substring(0,20));

            String _nanos = arg.toString().substring(20).trim();
                        
            int _len = _nanos.length();
            String _fract;
            // toString() drops trailing zeros of the fraction, so it can have anywhere from 1 to 9
            // digits. A short fraction such as "5" goes to makePostfixing for three characters. A
            // longer one is truncated rather than rounded, so ".123456789" gives "123".
            if (_len < 3)
    		{
    			_fract = StringUtil.makePostfixing(_nanos, 3, '0');
            }
    		else
    		{
    			_fract = _nanos.substring(0,3);
    		}
    
            _sb.append(_fract);
    
            return _sb.toString();
        }
        
        public static int getMillisecond(Date date)
        {
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(date);

            return calendar.get( Calendar.MILLISECOND );
        }

        public static int getMillisecond(Timestamp timestamp)
        {
            return getMillisecond(getDate(timestamp));
        }
        
        public static int getMinute(Date date)
        {
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(date);

            return calendar.get( Calendar.MINUTE );
        }

        public static int getMinute(Timestamp timestamp)
        {
            return getMinute(getDate(timestamp));
        }

        public static int getMonth(Date date)
        {
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(date);

            // Calendar months are 0-based, so this returns 1 to 12.
            return 1 + calendar.get( Calendar.MONTH );
        }

        public static int getMonth(Timestamp timestamp)
        {
            return getMonth(getDate(timestamp));
        }        
        
        /**
         * Method for returning number of days.
         * @param year The value of the year (yyyy)
         * @param month The value of the month, a number value between 1 and 12.
         * @return The number of days in each month.
         */
        public static int getNumberOfDays(
            int year, 
            int month)
        {
            // A month outside 1 to 12 falls through every case and keeps this 31. The year is not
            // checked.
            int result = 31;
            
            switch (month)
            {
                case 1: case 3: case 5: case 7: case 8: case 10: case 12: 
                {
                    result = 31;
                    break;
                }
                case 4: case 6: case 9: case 11: 
                {
                    result = 30;
                    break;
                }
                case 2:
                {
                    // This is the Gregorian leap rule. 2004 and 2000 give 29, while 1900 and 2006
                    // give 28.
                    if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0))
                    {
                        /* Leap year */
                        result = 29;
                    }
                    else
                    {
                        result = 28;
                    }
                    
                    break;
                }
                
            }
            
            return result;
        }
        
        public static int getSecond(Date date)
        {       
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(date);

            return calendar.get( Calendar.SECOND );
        }

        public static int getSecond(Timestamp timestamp)
        {
            return getSecond(getDate(timestamp));
        }

        /**
         * Java.util.Date 형태의 입력값이 주어졌을때 그 결과로 일련화 all data timestamp 형태의 문자열을 출력한다.<br>
         * 형태  ==> [yyyymmddhhmmssfff]
         *
         * @param time 일련화 all data timestamp 형태의 문자열로 변환될 java.util.Date type
         * @return java.lang.String type
         *
         * @see #getSerializedLongTSForm(String ts)
         * @see #getSerializedShortTSForm(String ts)
         * @see #getSerializedShortTSForm(Date time)
         * @see #getSerializedShortTSForm(Timestamp time)
         */
        public static String getSerializedLongTSForm(Date time)
        {
            return getSerializedLongTSForm(getLongTSForm(time));
        }

        /**
         * Java.sql.Timestamp 형태의 입력값이 주어졌을때 그 결과로 일련화 all data timestamp 형태의 문자열을 출력한다.<br>
         * 형태  ==> [yyyymmddhhmmssfff]
         *
         * @param time java.sql.Timestamp type of input parameter
         * @return 일련화 all data timestamp 형태의 문자열
         *
         * @see #getSerializedLongTSForm(String ts)
         * @see #getSerializedShortTSForm(String ts)
         * @see #getSerializedShortTSForm(Date time)
         * @see #getSerializedShortTSForm(Timestamp time)
         */
        public static String getSerializedLongTSForm(Timestamp time)
        {
            return getSerializedLongTSForm(getLongTSForm(time));
        }

        public static String getSerializedLongTSForm(String ts)
        {
            /* 변환될 시간형식 [yyyy-mm-dd hh:mm:ss.fff] 의 길이 */
            int len           = "yyyy-mm-dd hh:mm:ss.fff".length();

            /* 변환될 시간 형식 */
            String original   = ts;  //받은 변형되지 않은 데이터

            // Only the length, 23, is checked and not the content. Any other length, or a
            // null-free string of the wrong shape, is silently replaced by the current time. A
            // null input throws from length().
            if (ts.length()   != len)
            {
                    original  = getCurrentLongTSForm();
            }

            /* 구분자 */
            String delimiters = "- :.";

            /* 변환후 데이터 */
            StringBuffer serialized = new StringBuffer();

            /* 토크나이저 */
            StringTokenizer tokenizer = new StringTokenizer(original, delimiters, false);

            /* TOKEN */
            String token      = null;

            // With the separators "- :." removed, "2006-05-05 18:00:00.123" becomes
            // "20060505180000123".
            while (tokenizer.hasMoreTokens())
            {
                token         = tokenizer.nextToken();
                serialized.append(token);
            }

            /* 반환한다. */
            return new String(serialized);
        }

        /**
         * Java.util.Date 형태의 입력값이 주어졌을때 그 결과로 일련화 short timestamp 형태의 문자열을 출력한다.<br>
         * 형태  ==> [yyyymmddhhmmss]
         *
         * @param time 일련화 short timestamp 형태의 문자열로 변환될 java.util.Date type
         * @return java.lang.String type
         *
         * @see #getSerializedLongTSForm(String ts)
         * @see #getSerializedLongTSForm(Date time)
         * @see #getSerializedLongTSForm(Timestamp time)
         * @see #getSerializedShortTSForm(String ts)
         */
        public static String getSerializedShortTSForm(Date time)
        {
                return getSerializedShortTSForm(getShortTSForm(time));
        }

        /**
         * java.sql.Timestamp 형태의 입력값이 주어졌을때 그 결과로 일련화 short timestamp 형태의 문자열을 출력한다.<br>
         * 형태  ==> [yyyymmddhhmmss]
         *
         * @param timestamp java.sql.Timestamp type of input parameter
         * @return 일련화 short timestamp 형태의 문자열
         *
         * @see #getSerializedLongTSForm(String ts)
         * @see #getSerializedLongTSForm(Date time)
         * @see #getSerializedLongTSForm(Timestamp time)
         * @see #getSerializedShortTSForm(String ts)
         */
        public static String getSerializedShortTSForm(Timestamp timestamp)
        {
                return getSerializedShortTSForm(getShortTSForm(timestamp));
        }

        /**
         * String 형태의 입력값이 주어졌을때 그 결과로 일련화 short timestamp 형태의 문자열을 출력한다.<br>
         * 형태  ==> [yyyymmddhhmmss]
         *
         * @param ts yyyy-mm-dd hh:mm:ss 형태의 문자열
         * @return 일련화 short timestamp 형태의 문자열
         *
         * @see #getSerializedLongTSForm(String ts)
         * @see #getSerializedLongTSForm(Date time)
         * @see #getSerializedLongTSForm(Timestamp time)
         * @see #getSerializedShortTSForm(Date time)
         * @see #getSerializedShortTSForm(Timestamp timestamp)
         */
        public static String getSerializedShortTSForm(String ts)
        {
            /* 변환될 시간형식 [yyyy-mm-dd hh:mm:ss] 의 길이 */
            int len           = "yyyy-mm-dd hh:mm:ss".length();

            /* 변환될 시간 형식 */
            String original   = ts;  //받은 변형되지 않은 데이터

            // Only the length, 19, is checked. A wrong length silently becomes the current time.
            if (ts.length()   != len)
            {
                    original  = getCurrentShortTSForm();
            }

            /* 구분자 */
            String delimiters = "- :";

            /* 변환후 데이터 */
            StringBuffer serialized = new StringBuffer();

            /* 토크나이저 */
            StringTokenizer tokenizer = new StringTokenizer(original, delimiters, false);

            /* TOKEN */
            String token      = null;

            // Only '-', ' ' and ':' are removed. "2006-05-05 18:00:00" becomes "20060505180000",
            // but a '/' separator would stay in the output.
            while (tokenizer.hasMoreTokens())
            {
                token         = tokenizer.nextToken();
                serialized.append(token);
            }

            /* 반환한다. */
            return new String(serialized);
        }

        /**
         * java.util.Date 형태의 입력값이 주어졌을때 그 결과로 yyyy-mm-dd hh:mm:ss 형태의 문자열을 출력한다.
         *
         * @param date java.util.Date 형태의 입력값
         * @return yyyy-mm-dd hh:mm:ss 형태의 문자열
         */
        public static String getShortTSForm(Date date)
        {
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            
            String timestamp = new StringBuffer()
                .append(calendar.get(Calendar.YEAR)).append("-")
                .append(padTwoDigits(new StringBuffer().append("").append(1 + calendar.get(Calendar.MONTH)).toString())).append("-")
                .append(padTwoDigits(new StringBuffer().append("").append(calendar.get(Calendar.DAY_OF_MONTH)).toString())).append(" ")
                .append(padTwoDigits(new StringBuffer().append("").append(calendar.get(Calendar.HOUR_OF_DAY)).toString())).append(":")
                .append(padTwoDigits(new StringBuffer().append("").append(calendar.get(Calendar.MINUTE)).toString())).append(":")
                .append(padTwoDigits(new StringBuffer().append("").append(calendar.get(Calendar.SECOND)).toString()))
                .toString();
            
            return timestamp;
        }

        /**
         * java.sql.Timestamp 형태의 입력값이 주어졌을때 yyyy-mm-dd hh:mm:ss 형태의 문자열을 출력한다.
         *
         * @param arg java.sql.Timestamp 형태의 입력값
         * @return yyyy-mm-dd hh:mm:ss 형태의 문자열
         */
        public static String getShortTSForm(Timestamp arg)
        {
            // Unlike the Date overload, a null Timestamp gives "" instead of throwing.
            if (arg == null)
            {
                return "";
            }
            else
            {
                // The first 19 characters of Timestamp.toString() are the short form. Fractional
                // seconds are truncated, not rounded.
                if (arg.toString().length() >= 19)
                {
                    return arg.toString().substring(0, 19);
                }
                else
                {
                    return arg.toString();
                }
            }
        }

        public static Timestamp getTimestamp(long millisecond)
        {
                return (new Timestamp(millisecond));
        }
        
        /**
         * Method for translating from java.util.Date into java.sql.Timestamp
         * @param arg java.util.Date object
         * @return java.sql.Timestamp object
         */
        public static java.sql.Timestamp getTimestamp(Date arg)
        {
                // A null argument throws NullPointerException.
                return new java.sql.Timestamp(arg.getTime());
        }

        public static int getYear(Date date)
        {       
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(date);

            return calendar.get( Calendar.YEAR );
        }

        public static int getYear(Timestamp timestamp)
        {
            return getYear(getDate(timestamp));
        }

        /**
     * Java script의 Date() 함수에서 제공하는 toStrng() 출력 형태, Java Date의 toString() 출력 형태
     * 또는 yyyy-mm-dd hh:mm:ss 형태인지 아닌지 판별한다.
     * ex) Fri May 05 2006 18:00:00 GMT+0900 (대한민국 표준시)
     *
     * @param tsform 판별될 String 성격의 값
     * @return true: 인식 가능한 형태임
     *          false: 인식 가능한 형태가 아님
     */
    public static boolean isCognitiveTSForm(String tsform)
    {
        boolean result = false;

        /* Type One */
        Pattern _re = null;
        Matcher _matcher = null;

        _re = Pattern.compile(PATTERN_INSTRUCTION_JAVASCRIPTDATE_GENERAL_TOSTRING_FORMAT);
        _matcher = _re.matcher(tsform);

        // matches() requires the whole string to fit a pattern. A value that cvtGMT2TSForm
        // converts through find() on a longer string can still be rejected here.
        if (_matcher.matches())
        {
            return true;
        }

        _re = null;
        _matcher = null;

        /* Type Two */
        _re = Pattern.compile(PATTERN_INSTRUCTION_SHORT_TIMESTAMP_FORMAT);
        _matcher = _re.matcher(tsform);

        if (_matcher.matches())
        {
            return true;
        }

        _re = null;
        _matcher = null;

        /* Type Three */
        _re = Pattern.compile(PATTERN_INSTRUCTION_JAVASCRIPTDATE_SPECIAL_TOSTRING_FORMAT);
        _matcher = _re.matcher(tsform);

        if (_matcher.matches())
        {
            return true;
        }

        _re = null;
        _matcher = null;

        /* Type Four */
        _re = Pattern.compile(PATTERN_INSTRUCTION_JAVADATE_TOSTRING_FORMAT);
        _matcher = _re.matcher(tsform);

        if (_matcher.matches())
        {
            return true;
        }

        _re = null;
        _matcher = null;

        return result;
    }

    /**
     * yyyy-mm-dd hh:mm:ss 형태로 입력되어 주어진 값이 표준 short timestamp form 형태인지
     * 아닌지 판별한다.
     *
     * @param shortTSForm 판별될 String 값
     * @return 표준 short timestamp form 형태인지 아닌지 여부
     */
    public static boolean isShortTSForm(String shortTSForm)
    {
        // '/' separators and any whitespace run before the time are accepted here. A true result
        // therefore does not mean the value can be split with only '-', ' ' and ':'.
        Pattern _re = Pattern.compile(PATTERN_INSTRUCTION_SHORT_TIMESTAMP_FORMAT);
        Matcher _matcher = _re.matcher(shortTSForm);

        return _matcher.matches();
    }

    private static String padTwoDigits(String value)
    {
        // This is used only for the two-digit fields of the short and long forms. Milliseconds use
        // width 3 instead.
        return StringUtil.makePrefixing(value, 2, '0');
    }

}
