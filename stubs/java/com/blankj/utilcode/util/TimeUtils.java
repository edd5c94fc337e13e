/** Stand-in for AndroidUtilCode (com.blankj:utilcode 1.x, not served): TimeUtils. */
package com.blankj.utilcode.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Current date and parsing of "yyyy-MM-dd HH:mm:ss" times. */
public final class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    public static Date getNowDate() {
        return new Date();
    }

    /** Parses a "yyyy-MM-dd HH:mm:ss" time; null when it is null or does not parse. */
    public static Date string2Date(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
