package com.valtevex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Parses the dates the server sends.
 */
public class DateUtil {

    /**
     * Parses an ISO time such as 2019-05-01T08:00:00.000Z (UTC).
     */
    public static Date getDateTimeFormat(String dateTZ) throws ParseException {
        String text = dateTZ.replace("Z", "");
        if (text.contains(".")) {
            text = text.substring(0, text.indexOf('.'));
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(text);
    }

    /**
     * Parses a local time such as 2019-05-01 08:00:00; another form throws IllegalArgumentException.
     */
    public static Date getDateTimeFormat1(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
