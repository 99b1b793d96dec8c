package com.evsanor.pressreader.android.core.catalog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The date of a newspaper issue; the server writes it as yyyy-MM-dd, in the device's time zone. */
public class IssueDateInfo {
    public final Date date;

    public IssueDateInfo(Date date) {
        this.date = date;
    }

    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** The date, or null for text that is not one. */
    public static Date parse(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
