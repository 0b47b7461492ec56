package ph.com.calmebex.netphone.commons.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared date formats and conversions. The formats are plain SimpleDateFormat instances, used on
 * the main thread.
 */
public class DateTimeUtility {

    /** Birthdays as typed and shown, e.g. 02/28/1990. */
    public static final DateFormat usDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

    /** Birthdays as the profile API takes them, e.g. 1990-02-28. */
    public static final DateFormat dashedDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** Birthdays of the promo registration, e.g. 28/02/1990. */
    public static final DateFormat dayFirstDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    /** Time stamps, e.g. 2018-06-01 13:45:00. */
    public static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /** Day only; parses the day part of a dateTimeFormat string. */
    public static final DateFormat mediumDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** Start and end of the survey banner, ISO 8601 days, e.g. 2018-06-01. */
    public static final DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** Start and end of the promo date config, e.g. 2018-06-01; a time after the day is ignored. */
    public static final DateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private DateTimeUtility() {

    }

    public static String formatMillis(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static String formatNow(DateFormat format) {
        return format.format(new Date());
    }

    /**
     * Returns null when the text does not parse.
     */
    public static Date parseDate(String text, DateFormat format) {
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Re-formats a date from one format to another. Text that does not parse is returned as it is.
     */
    public static String convertDate(String text, DateFormat from, DateFormat to) {
        Date date = parseDate(text, from);
        return date != null ? to.format(date) : text;
    }

    /**
     * Strict parse: out-of-range fields such as 02/30/1990 are not valid.
     */
    public static boolean isValidDate(String text, DateFormat format) {
        DateFormat strict = (DateFormat) format.clone();
        strict.setLenient(false);
        return parseDate(text, strict) != null;
    }

    public static boolean isFutureDate(String text, DateFormat format) {
        Date date = parseDate(text, format);
        return date != null && date.after(new Date());
    }

    /**
     * True when the text falls on the current day, compared in the given format.
     */
    public static boolean isToday(String text, DateFormat format) {
        Date date = parseDate(text, format);
        return date != null && format.format(date).equals(format.format(new Date()));
    }
}
