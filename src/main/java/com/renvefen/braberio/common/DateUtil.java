package com.renvefen.braberio.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Reads dates as the older screens write them: "date" is yyyy-MM-dd, anything else adds the time. */
public class DateUtil {

    public static Date getDate(String text, String type) throws ParseException {
        // A new format is made on each call because SimpleDateFormat is not thread-safe; text that
        // does not match throws ParseException.
        return new SimpleDateFormat("date".equals(type) ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss").parse(text);
    }
}
