/*
 * Converts between timestamps, date strings and display text. Strings become epoch millis through
 * parseDateToMillis, which accepts raw digits or two dash patterns. The FromString wrappers then
 * pass the millis to a relative, smart or slash-date formatter, and return an empty string when
 * parsing yields 0. Fixed-pattern formatters are kept one per thread in ThreadLocal holders and
 * are created lazily by their getters. Localized patterns and phrases come from string resources
 * of the application context.
 */
package com.lordavo.mobile.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.data.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class DateFormatUtils {

    /**
     * Each holder is filled on first use by its getter; SimpleDateFormat keeps mutable parse
     * state, so a per-thread instance avoids sharing one formatter across threads.
     */
    public static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<>();
    public static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<>();
    public static final ThreadLocal<SimpleDateFormat> minuteFormat = new ThreadLocal<>();
    public static final ThreadLocal<SimpleDateFormat> slashDateFormat = new ThreadLocal<>();

    /**
     * Buckets the elapsed time by strict greater-than checks, largest first, and integer division
     * truncates the counts: 3.5 days gives "3" in the day format, exactly 2 days falls to the
     * yesterday text, 90 minutes gives "1" hour, and more than a week prints yyyy-MM-dd.
     */
    public static String formatRelativeTime(long mills) {
        long diff = System.currentTimeMillis() - mills;
        Context context = BaseApplication.getRealApplication();
        if (diff > DateUtils.WEEK_IN_MILLIS) {
            return getDateFormat().format(new Date(mills));
        } else if (diff > DateUtils.DAY_IN_MILLIS * 2) {
            return context.getString(R.string.time_style1_day_format,
                    String.valueOf(diff / DateUtils.DAY_IN_MILLIS));
        } else if (diff > DateUtils.DAY_IN_MILLIS) {
            return context.getString(R.string.time_style1_yesterday);
        } else if (diff > DateUtils.HOUR_IN_MILLIS) {
            return context.getString(R.string.time_style1_hour_format,
                    String.valueOf(diff / DateUtils.HOUR_IN_MILLIS));
        } else {
            // Under an hour the minute count decides; less than one minute, or a future timestamp
            // that makes diff negative, shows the now text.
            int minuteOffset = (int) (diff / DateUtils.MINUTE_IN_MILLIS);
            if (minuteOffset <= 0) {
                return context.getString(R.string.common_time_now);
            } else {
                return context.getString(R.string.time_style1_minute_format,
                        String.valueOf(minuteOffset));
            }
        }
    }

    public static String formatRelativeTimeFromString(String dateStr) {
        long time = toMillis(dateStr);
        // toMillis returns 0 both for unparseable text and for the literal "0", so both render as
        // an empty string; the other FromString wrappers behave the same way.
        if (time == 0L) return "";
        return formatRelativeTime(time);
    }

    /**
     * Formats the time with a pattern chosen by whether it lies in another year,
     * within the last day, or earlier in the current year.
     */
    public static String formatSmartTime(long mills) {
        Context context = BaseApplication.getRealApplication();
        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        int yearNow = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(mills);
        int year = calendar.get(Calendar.YEAR);
        // Years are compared in the default time zone; the one-day check below uses elapsed millis
        // rather than calendar days, so 20 hours ago across midnight still takes format_3, and so
        // does a future time in this year, because its difference is negative.
        if (yearNow != year) {
            return new SimpleDateFormat(context.getString(R.string.time_style2_format_1))
                    .format(calendar.getTime());
        }
        if ((currentTimeMillis - mills) < DateUtils.DAY_IN_MILLIS) {
            return new SimpleDateFormat(context.getString(R.string.time_style2_format_3))
                    .format(calendar.getTime());
        }
        return new SimpleDateFormat(context.getString(R.string.time_style2_format_2))
                .format(calendar.getTime());
    }

    public static String formatSmartTimeFromString(String dateStr) {
        long time = toMillis(dateStr);
        if (time == 0L) return "";
        return formatSmartTime(time);
    }

    public static String formatSlashDate(long mills) {
        return getSlashDateFormat().format(new Date(mills));
    }

    public static String formatSlashDateFromString(String dateStr) {
        long time = toMillis(dateStr);
        if (time == 0L) return "";
        return formatSlashDate(time);
    }

    public static SimpleDateFormat getDateFormat() {
        SimpleDateFormat format = dateFormat.get();
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd");
            dateFormat.set(format);
        }
        return format;
    }

    public static SimpleDateFormat getDateTimeFormat() {
        SimpleDateFormat format = dateTimeFormat.get();
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateTimeFormat.set(format);
        }
        return format;
    }

    public static SimpleDateFormat getMinuteFormat() {
        SimpleDateFormat format = minuteFormat.get();
        if (format == null) {
            format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            minuteFormat.set(format);
        }
        return format;
    }

    public static SimpleDateFormat getSlashDateFormat() {
        SimpleDateFormat format = slashDateFormat.get();
        if (format == null) {
            format = new SimpleDateFormat("yyyy/MM/dd");
            slashDateFormat.set(format);
        }
        return format;
    }

    /**
     * Parses with a caller-supplied pattern using a fresh formatter and returns 0 for null, empty
     * or unparseable text, so an actual epoch of 0 cannot be told apart from failure.
     */
    public static long parseTime(String time, String sFmt) {
        if (time == null || time.isEmpty()) {
            return 0L;
        }
        SimpleDateFormat format = new SimpleDateFormat(sFmt);
        Date date;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
        return date.getTime();
    }

    /**
     * support digits-only millis, yyyy-MM-dd or yyyy-MM-dd HH:mm:ss, otherwise return 0
     */
    public static long toMillis(String timeText) {
        return parseDateToMillis(timeText);
    }

    /**
     * yyyy-MM-dd HH:mm:ss or yyyy-MM-dd => millis
     */
    public static long parseDateToMillis(String text) {
        if (TextUtils.isEmpty(text)) return 0L;
        // A digits-only string is taken as epoch millis as it stands; one too long for a long
        // makes Long.parseLong throw NumberFormatException, which is not caught here.
        if (TextUtils.isDigitsOnly(text)) {
            return Long.parseLong(text);
        }
        // Length picks the pattern tried first: up to 10 characters tries yyyy-MM-dd, and anything
        // longer tries yyyy-MM-dd HH:mm:ss.
        boolean isOnlyDate = text.length() <= 10; // yyyy-MM-dd => 10
        SimpleDateFormat sdf = isOnlyDate ? getDateFormat() : getDateTimeFormat();
        try {
            Date date = sdf.parse(text);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // change sdf to parse text
        sdf = !isOnlyDate ? getDateFormat() : getDateTimeFormat();
        try {
            Date date = sdf.parse(text);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both patterns failing gives 0, the same value the FromString wrappers turn into an empty
        // string.
        return 0L;
    }
}
