/*
 * Turns a time amount into display text, either as day, hour, minute and second parts labelled
 * from a string array or as a zero-padded "mm:ss" string. It also offers two Observer<Long>
 * classes that write these texts into a TextView.
 */
package com.lordavo.mobile.modules.parklot.utils;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lordavo.mobile.R;

public abstract class TimerTool {
    public abstract void refresh();

    /**
     * Divides the value by each unit from largest to smallest and keeps the remainder. Leading
     * zero units are skipped, but a zero unit after a written one is still written. Example:
     * 90061000 gives 1, 1, 1 and 1, each with its label. 3600000 gives 1 with the hour label, then
     * 0 minutes and 0 seconds. Below 1000 the text is empty. The string array needs at least four
     * entries, one per unit.
     */
    public static CharSequence formatCountdown(Context context, long seconds) {
        long[] units = new long[]{
                3600L * 1000L * 24L,  // 时间单位依次是 天，时，分，秒
                3600L * 1000L,
                60L * 1000L,
                1000L,
        };
        int[] values = new int[units.length];
        String[] titles = context.getResources().getStringArray(R.array.parking_duration_date_format_string_array);
        StringBuilder countdown = new StringBuilder(8);
        for (int i = 0; i < units.length; i++) {
            values[i] = (int) (seconds / units[i]);
            if (values[i] > 0) {
                seconds -= values[i] * units[i];
                countdown.append(values[i]).append(titles[i]);
            } else if (countdown.length() != 0) {
                countdown.append(0).append(titles[i]);
            }
        }
        return countdown;
    }

    /**
     * 格式化为"分:秒"格式
     */
    public static CharSequence formatMinutesSeconds(long ms) {
        StringBuilder builder = new StringBuilder();
        // Minutes are not capped at 59: 3725000 ms gives "62:05".
        long minutes = ms / 60_000L;
        if (minutes < 10) {
            builder.append("0");
        }
        builder.append(minutes);

        builder.append(":");

        long seconds = (ms % 60_000L) / 1000L;
        if (seconds < 10) {
            builder.append("0");
        }
        builder.append(seconds);
        return builder.toString();
    }

    public static class SimpleTimerCallBack implements Observer<Long> {

        /**
         * Must be set before the first value arrives; a null value is ignored.
         */
        public TextView textView;

        @Override
        public void onChanged(Long seconds) {
            if (seconds != null) {
                textView.setText(formatCountdown(textView.getContext(), seconds + 300L));
            }
        }
    }

    public static class SimpleCountDownCallBack extends SimpleTimerCallBack {

        @Override
        public void onChanged(Long ms) {
            if (ms != null) {
                textView.setText(textView.getResources().getString(R.string.parking_my_orders_in_parking_times, formatMinutesSeconds(ms + 300L)));
            }
        }
    }
}
