/*
 * Wraps a community notice from the SDK as a list item. The constructor hands the NoticeInfo to
 * setTarget, which copies its fields into public strings that the list adapter and detail screen
 * read directly. getTimeLabel turns the stored addTime into a relative label such as minutes,
 * hours or days ago. It computes the label on first use and then keeps it in timeLabel.
 */
package com.lordavo.mobile.modules.service.model;

import android.text.TextUtils;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.jalnelix.sdk.model.NoticeInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ServiceCommunityData {

    /**
     * Shared static parser whose pattern must match the text layout of addTime, or parsing fails
     * and no label is produced.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Set to 0 by setTarget; the list screen checks for 1 on the first item to choose its top
     * spacing.
     */
    public int itemType;
    private NoticeInfo target;

    public String noticeId;
    public String title;
    public String content;
    public String publisher;
    public String isUrgent;
    public String isTop;
    public String addTime;
    public String isSystem;
    public String depName;
    public String location;
    public String contentRemark;

    /**
     * Cache for getTimeLabel; stays null until a parse succeeds.
     */
    private String timeLabel;

    public ServiceCommunityData(NoticeInfo noticeInfo) {
        setTarget(noticeInfo);
    }

    public NoticeInfo getTarget() {
        return target;
    }

    /**
     * Compares the current calendar fields with those of the parsed addTime and picks one branch:
     * another year, same day, or an earlier day of the same year.
     */
    public String getTimeLabel() {
        // With no addTime nothing can be parsed, so whatever is cached (normally null) is
        // returned.
        if (TextUtils.isEmpty(addTime)) {
            return timeLabel;
        }
        if (timeLabel != null) {
            return timeLabel;
        }
        Date noticeDate = null;
        try {
            // A parse failure leaves noticeDate null, so the method returns null and retries on
            // the next call.
            noticeDate = DATE_FORMAT.parse(addTime);
        } catch (ParseException ignore) {
        }
        if (noticeDate != null) {
            Calendar calendar = Calendar.getInstance();
            int curYear = calendar.get(Calendar.YEAR);
            int curDay = calendar.get(Calendar.DAY_OF_YEAR);
            int curHour = calendar.get(Calendar.HOUR_OF_DAY);
            int curMinute = calendar.get(Calendar.MINUTE);
            calendar.setTime(noticeDate);
            int noticeYear = calendar.get(Calendar.YEAR);
            int noticeDay = calendar.get(Calendar.DAY_OF_YEAR);
            int noticeHour = calendar.get(Calendar.HOUR_OF_DAY);
            int noticeMinute = calendar.get(Calendar.MINUTE);
            if (noticeYear != curYear) {
                // Notices from another year show the raw addTime string.
                timeLabel = addTime;
            } else if (curDay == noticeDay) {
                // Example at 14:05: a 13:50 notice gives diffHour 1 and n = 5 - 50 + 60 = 15, so
                // fifteen minutes ago; a 13:02 notice gives n = 63, so one hour ago.
                int diffHour = curHour - noticeHour;
                int n;
                if (diffHour == 0) {
                    n = curMinute - noticeMinute;
                    timeLabel = BaseApplication.getInstance().getString(R.string.minutes_ago, String.valueOf(n));
                } else if (diffHour == 1) {
                    n = curMinute - noticeMinute + 60;
                    if (n < 60) {
                        timeLabel = BaseApplication.getInstance().getString(R.string.minutes_ago, String.valueOf(n));
                    } else {
                        timeLabel = BaseApplication.getInstance().getString(R.string.hour_ago, String.valueOf(diffHour));
                    }
                } else {
                    timeLabel = BaseApplication.getInstance().getString(R.string.hour_ago, String.valueOf(diffHour));
                }
            } else {
                // Example: current day 100 and notice day 99 gives yesterday; day 95 gives 5 days
                // ago; day 90 gives the first ten characters, the yyyy-MM-dd part.
                int diffDay = curDay - noticeDay;
                if (diffDay == 1) {
                    timeLabel = BaseApplication.getInstance().getString(R.string.yesterday);
                } else if (diffDay <= 7) {
                    timeLabel = BaseApplication.getInstance().getString(R.string.days_ago, String.valueOf(diffDay));
                } else {
                    timeLabel = addTime.substring(0, 10);
                }
            }
        }
        return timeLabel;
    }

    /**
     * A null target only clears target and leaves the earlier copied fields in place.
     */
    public void setTarget(NoticeInfo target) {
        this.target = target;
        if (target != null) {
            noticeId = target.getNotice_id();
            title = target.getTitle();
            content = target.getContent();
            publisher = target.getPublisher();
            isUrgent = target.getIs_urgent();
            isTop = target.getIs_top();
            addTime = target.getAdd_time();
            isSystem = target.getIs_system();
            depName = target.getDep_name();
            location = target.getLocation();
            contentRemark = target.getContent_remark();
            itemType = 0;
        }
    }
}
