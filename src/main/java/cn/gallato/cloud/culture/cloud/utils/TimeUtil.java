package cn.gallato.cloud.culture.cloud.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Server times (Unix seconds, as text) as the screens show them.
 */
public class TimeUtil {
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static String format(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /** "10:00" */
    public static String getTime(String seconds) {
        return format(seconds, "HH:mm");
    }

    /** "2020-05-01 10:00" */
    public static String getTime2(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /** "2020-05-01 10:00:00" */
    public static String getTime3(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    /** "周一" … "周日" */
    public static String getWeekDay(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(Long.parseLong(seconds) * 1000L);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Seconds from now until the given time (negative once it has passed). */
    public static int timeDifference(String seconds) {
        return (int) (Long.parseLong(seconds) - System.currentTimeMillis() / 1000L);
    }
}
