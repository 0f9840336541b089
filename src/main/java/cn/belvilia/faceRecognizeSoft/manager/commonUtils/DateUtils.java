package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Week bounds for a "yyyy-MM-dd" date. Weeks start on Monday.
 */
public class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd";

    /**
     * The Monday of the date's week, as "yyyy-MM-dd".
     */
    public static String getFirstDayOfWeek(String date) {
        return dayOfWeek(date, 0);
    }

    /**
     * The Sunday of the date's week, as "yyyy-MM-dd".
     */
    public static String getLastDayOfWeek(String date) {
        return dayOfWeek(date, 6);
    }

    private static String dayOfWeek(String date, int daysAfterMonday) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a yyyy-MM-dd date: " + date, e);
        }
        // Days since Monday: Monday 0 ... Sunday 6.
        int sinceMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, daysAfterMonday - sinceMonday);
        return format.format(calendar.getTime());
    }
}
