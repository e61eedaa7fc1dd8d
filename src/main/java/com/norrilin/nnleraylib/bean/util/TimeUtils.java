/*
 * Static helpers that convert between "yyyy-MM-dd HH:mm:ss" style strings, millisecond timestamps
 * and display labels such as relative times, weekdays and mm:ss durations. Each method builds its
 * own SimpleDateFormat and Calendar locally, so calls share no mutable state; getComentTime alone
 * reads LyBaseBean.currentNetTime as its notion of now. Parse failures are handled per method:
 * some return the input unchanged, getStringToDate and stringToData fall back to the current time,
 * and getCalendar returns null. formatStringDate chains getStringToDate into timeStampToString,
 * getDayFromDistance builds on getStringToDate, and getChatTime uses getWeek for its weekday
 * labels.
 */
package com.norrilin.nnleraylib.bean.util;

import android.text.TextUtils;

import com.norrilin.nnleraylib.bean.LyBaseBean;
import com.norrilin.nnleraylib.utlis.NumberUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Pattern used by getDateStr for both parsing and formatting, so its input and output share
     * the day-only shape.
     */
    public static final String FORMAT_YYYY_MM_DD = "yyyy-MM-dd";

    /**
     * Shifts a day-only date string by whole days, forward when addDays is true and backward
     * otherwise, by adding or subtracting days times 86,400,000 ms from the parsed instant. For
     * example, days 3 with addDays false yields the date three days earlier. Text that does not
     * parse is returned unchanged.
     */
    public static String getDateStr(String todayStr, int days, boolean addDays) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_YYYY_MM_DD);
        Date today = null;
        try {
            today = sdf.parse(todayStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return todayStr;
        }
        long time;
        if (addDays) {
            // The cast to long before multiplying keeps the product in 64-bit arithmetic; in int
            // arithmetic any days value above 24 would wrap, since 25 × 86,400,000 exceeds the int
            // maximum.
            time = today.getTime() + (long) days * 24 * 60 * 60 * 1000;
        } else {
            time = today.getTime() - (long) days * 24 * 60 * 60 * 1000;
        }
        Date yesterday = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_YYYY_MM_DD);
        return formatter.format(yesterday);
    }


    /*
     * 将时间转换为时间戳
     */
    public static long stringToData(String times, String format) {
        // Parses with the caller's pattern; date starts as the current instant, so a string that
        // fails to parse yields the current time in milliseconds instead of an error.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date();
        try {
            date = sdf.parse(times);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();

    }

    /**
     * 转换时间：
     *
     * @param strPattern  时间格式
     * @param dateTimeStr 时间戳
     */
    public static String getTimeByStampSafe(String strPattern, long dateTimeStr) {
        // Returns an empty string both for timestamps whose year is before 1990 and for any
        // exception, such as an invalid pattern; a timestamp of 0 falls in 1970 and so yields "".
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(strPattern);
            Date date = new Date(dateTimeStr);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            if (1990 > c.get(Calendar.YEAR)) {
                return "";
            } else {
                return simpleDateFormat.format(date);
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Turns a "yyyy-MM-dd" string into a label: the today label when it matches the current date,
     * the yesterday label when it matches the day before, otherwise a weekday label. Null input,
     * or input with fewer than three dash-separated parts or non-numeric parts, leaves the result
     * empty because the exception is caught.
     */
    public static String getWeekDay(String strData) {
        String weekDay = "";
        try {
            if (strData != null) {
                String[] dateArray = strData.split("-");
                if (dateArray != null && dateArray.length > 0) {
                    int year = Integer.parseInt(dateArray[0]);
                    int month = Integer.parseInt(dateArray[1]);
                    int day = Integer.parseInt(dateArray[2]);

                    // Only year, month and day are overwritten, so the calendar keeps the current
                    // time of day, which does not change DAY_OF_WEEK or DAY_OF_YEAR. Calendar
                    // months are zero-based, hence month - 1.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, day);

                    String week = "";
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching the case
                    // order below.
                    int weekDayIndex = calendar.get(Calendar.DAY_OF_WEEK);
                    switch (weekDayIndex) {
                        case 1:
                            week = "星期日";
                            break;
                        case 2:
                            week = "星期一";
                            break;
                        case 3:
                            week = "星期二";
                            break;
                        case 4:
                            week = "星期三";
                            break;
                        case 5:
                            week = "星期四";
                            break;
                        case 6:
                            week = "星期五";
                            break;
                        case 7:
                            week = "星期六";
                            break;
                    }

                    Calendar currentCalendar = Calendar.getInstance();
                    Date currentTime = new Date(System.currentTimeMillis());
                    currentCalendar.setTime(currentTime);
                    int currentYear = currentCalendar.get(Calendar.YEAR);
                    int currentDayIndex = currentCalendar.get(Calendar.DAY_OF_YEAR);
                    // After today's year and day index are read, the same calendar is moved back
                    // one day to stand for yesterday; add also rolls the year, so on the first day
                    // of a year yesterday carries the previous year and that year's last day
                    // index.
                    currentCalendar.add(Calendar.DAY_OF_MONTH, -1);
                    if (calendar.get(Calendar.YEAR) == currentYear
                            && calendar.get(Calendar.DAY_OF_YEAR) == currentDayIndex) {
                        weekDay = "今天";
                    } else if (calendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                            && calendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR)) {
                        weekDay = "昨天";
                    } else {
                        weekDay = week;
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return weekDay;
    }

    /**
     * Whole days elapsed from mills to now, truncated toward zero by integer division; a time less
     * than a day ago gives "0", and a future time gives zero or a negative count.
     */
    public static String getDayFromMillions(long mills) {
        long currentTime = System.currentTimeMillis();
        long d = (currentTime - mills) / 1000 / 60 / 60 / 24;
        return d + "";
    }

    /**
     * Splits the span from now until a "yyyy-MM-dd HH:mm:ss" target into days plus zero-padded
     * hours, minutes and seconds. For a target 1 day, 2 h, 3 min and 4 s ahead, d is 93,784,000
     * ms: day "1", remainder 7,384,000 ms, hours "02", minutes "03", seconds "04". Past targets
     * produce negative values.
     */
    public static DateBean getDayFromDistance(String mills) {
        DateBean bean = new DateBean();
        long currentTime = System.currentTimeMillis();
        long d = (getStringToDate(mills, "yyyy-MM-dd HH:mm:ss") - currentTime);
        bean.setDay(d / 1000 / 60 / 60 / 24 + "");
        long hl = d % (1000 * 60 * 60 * 24);
        // totalMin receives the remainder after whole days expressed in seconds, 7,384 in the
        // example above.
        int totalMin = (int) (hl / 1000);
        bean.setTotalMin(totalMin);

        int h = (int) (hl / (1000 * 60 * 60));
        String f;
        if (h < 10) {
            f = "0" + h;
        } else {
            f = h + "";
        }
        bean.setHours(f);

        hl = hl % (1000 * 60 * 60);
        int m = (int) (hl / (1000 * 60));
        if (m < 10) {
            f = "0" + m;
        } else {
            f = m + "";
        }
        bean.setMin(f);

        int s = (int) ((hl % (1000 * 60) / 1000));
        if (s < 10) {
            f = "0" + s;
        } else {
            f = s + "";
        }
        bean.setSec(f);
        return bean;
    }

    /**
     * Formats in the device default time zone and locale with the caller's pattern.
     */
    public static String timeStampToString(long datatime, String pattern) {
        Date date = new Date(datatime);
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(date);
    }

    /**
     * Same fallback as stringToData: on parse failure the current time is returned, so callers
     * such as formatStringDate and getDayFromDistance receive "now" instead of an error.
     */
    public static long getStringToDate(String times, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = new Date();
        try {
            date = sdf.parse(times);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Reformats a date string from one pattern to another through a millisecond timestamp;
     * unparseable input comes out as the current time in the new pattern.
     */
    public static String formatStringDate(String dateTimeStr, String oldPattern, String newPattern) {
        long datatime = getStringToDate(dateTimeStr, oldPattern);
        return timeStampToString(datatime, newPattern);
    }


    /**
     * 取得本地当前时间
     */
    public static String getDate() {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return mSimpleDateFormat.format(c.getTime());
    }

    /**
     * Produces the same output as getDate().
     */
    public static String getDate24() {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return mSimpleDateFormat.format(c.getTime());
    }

    /**
     * Returns null instead of a calendar when the text does not match "yyyy-MM-dd HH:mm:ss", so
     * callers must check the result.
     */
    public static Calendar getCalendar(String time) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        try {
            cal.setTime(mSimpleDateFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return cal;
    }


    public static String getDate(long timeMillis) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timeMillis);
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return mSimpleDateFormat.format(mCalendar.getTime());
    }

    /**
     * 时间戳转换成时间
     */
    public static String getYMD(long timeMillis) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timeMillis);
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        return mSimpleDateFormat.format(mCalendar.getTime());
    }

    /**
     * Start of the current local day: hour, minute, second and millisecond of now are cleared,
     * giving midnight in the device zone.
     */
    public static long getTodayTimestamp() {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        return mCalendar.getTimeInMillis();
    }

    /**
     * 将oldTime格式的时间转换为simple格式的字符串，eg:输入"2018-01-01 03:00:00"转换为"2018-01-01"
     * 如果已是这个格式，则返回本身
     *
     * @param oldTime
     */
    public static String getShortDate(String oldTime) {
        // Null or empty input is returned as it is.
        if (!TextUtils.isEmpty(oldTime)) {
            // Any text containing a space or a dash keeps only what precedes the first space,
            // which is the date part of a date-time; a string with a dash but no space comes back
            // whole.
            if (oldTime.contains(" ") || oldTime.contains("-")) {
                String[] split = oldTime.split(" ");
                if (split.length >= 1) {
                    oldTime = split[0];
                }
            } else if (oldTime.length() == 10 || oldTime.length() == 13) {
                try {
                    oldTime = timeStampToString(Long.parseLong(oldTime), "yyyy-MM-dd");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return oldTime;
    }

    /**
     * Re-renders "yyyy-MM-dd HH:mm:ss" as month-day hour:minute; empty input yields "" and
     * unparseable input is returned unchanged. getYmd, getMd and getHm below follow the same shape
     * with other output patterns.
     */
    public static String getMDhm(String oldTime) {
        if (TextUtils.isEmpty(oldTime))
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simp = new SimpleDateFormat("MM-dd HH:mm");
        Date oldDate;
        try {
            oldDate = sdf.parse(oldTime);
            oldTime = simp.format(oldDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return oldTime;
    }

    public static String getYmd(String oldTime) {
        if (TextUtils.isEmpty(oldTime))
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd");
        Date oldDate;
        try {
            oldDate = sdf.parse(oldTime);
            oldTime = simp.format(oldDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return oldTime;
    }

    /**
     * @param oldTime 时间格式：yyyy-MM-dd HH:mm:ss
     * @return MM-dd
     */
    public static String getMd(String oldTime) {
        if (TextUtils.isEmpty(oldTime))
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simp = new SimpleDateFormat("MM-dd");
        Date oldDate;
        try {
            oldDate = sdf.parse(oldTime);
            oldTime = simp.format(oldDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return oldTime;
    }

    /**
     * @param oldTime 时间格式：yyyy-MM-dd HH:mm:ss
     * @return HH:mm
     */
    public static String getHm(String oldTime) {
        if (TextUtils.isEmpty(oldTime))
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simp = new SimpleDateFormat("HH:mm");
        Date oldDate;
        try {
            oldDate = sdf.parse(oldTime);
            oldTime = simp.format(oldDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return oldTime;
    }


    /**
     * 超过三天时，isShow为2返回格式yyyy-MM-dd HH:mm（同年不显示年）
     */
    public static String getComentTime(String oldTime, int isShow) {
        // Relative time label measured against LyBaseBean.currentNetTime: up to 60 s gives the
        // just-now label, up to an hour gives whole minutes, up to a day whole hours, and up to
        // three days whole days. For 150 s elapsed, time / 60 gives 2 minutes; for 5,000 s, 5000 /
        // 3600 gives 1 hour. Times after now give negative seconds, which fall into the first
        // branch.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date mDate = null;
        try {
            mDate = sdf.parse(oldTime);
            long mTime = mDate.getTime();
            long nowTime = LyBaseBean.currentNetTime;
            long time = (nowTime - mTime) / 1000;
            if (time <= 60) {
                return "刚刚";
            } else if (time > 60 && time <= (60 * 60)) {
                return time / 60 + "分钟前";
            } else if (time > (60 * 60) && time <= (24 * 60 * 60)) {
                return time / (60 * 60) + "小时前";
            } else if (time > (24 * 60 * 60) && time <= (3 * 24 * 60 * 60)) {
                return time / (24 * 60 * 60) + "天前";
            } else {
                // Older than three days: isShow 1 returns the original string; any other value
                // formats the date, including hour and minute only when isShow is 2, and dropping
                // the year when it matches the year of currentNetTime. The date-only patterns end
                // with a trailing space.
                if (isShow == 1) {
                    return oldTime + "";
                } else {
                    String newStr = "";
                    Calendar calendar = Calendar.getInstance();//日历对象
                    calendar.setTimeInMillis(LyBaseBean.currentNetTime);//设置当前毫秒时间戳

                    //指定格式化格式
                    SimpleDateFormat simp = new SimpleDateFormat("yyyy");
                    String nows = simp.format(calendar.getTime());
                    //把一个毫秒级的时间戳转成 format指定的 字符串格式。
                    calendar.setTimeInMillis(mTime);
                    // DateFormat.format accepts a Number and treats it as milliseconds, so the
                    // long timestamp can be passed directly.
                    String news = simp.format(mTime);

                    if (nows.equals(news)) {
                        //同年   不显示年
                        if (isShow == 2) {
                            SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd HH:mm");
                            newStr = sdf2.format(mDate);
                        } else {
                            SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd ");
                            newStr = sdf2.format(mDate);
                        }
                        return newStr;
                    } else {
                        if (isShow == 2) {
                            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            newStr = sdf2.format(mDate);
                        } else {
                            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd ");
                            newStr = sdf2.format(mDate);
                        }
                        return newStr;
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails, so unparseable input is echoed back.
        return oldTime;
    }

    /**
     * Seconds as text to mm:ss: "125" gives 2 minutes and 5 seconds, "02:05". Fractions are
     * dropped by the int casts, and minutes above 99 print in full. Null or empty input is
     * returned as it is.
     */
    public static String getTimeBySeconds(String length) {
        if (TextUtils.isEmpty(length))
            return length;
        try {
            float time = NumberUtils.toFloat(length);
            int minute = (int) (time / 60);
            int second = (int) (time % 60);
            return new StringBuilder().append(minute < 10 ? "0" + minute : "" + minute).append(":")
                    .append(second < 10 ? "0" + second : "" + second).toString();
        } catch (NumberFormatException e) {
            return length;
        }
    }

    /**
     * Seconds to HH:mm:ss: 3725 gives hour 1, minute 125 / 60 = 2 and second 5, so "01:02:05".
     * Hours are not capped at 24.
     */
    public static String getTimeByhms(int length) {
        int hour = (int) (length / (float) 3600);
        int minute = (int) ((length % 3600f) / 60f);
        int second = (int) ((length % 3600f) % 60f);
        return new StringBuilder().append(hour < 10 ? "0" + hour : "" + hour).append(":")
                .append(minute < 10 ? "0" + minute : "" + minute).append(":")
                .append(second < 10 ? "0" + second : "" + second).toString();
    }

    /**
     * Chat timestamp label. Both now and the message are truncated to midnight, so miss measures
     * whole-day gaps: 0 shows HH:mm, up to one day adds the yesterday prefix, up to seven days
     * (604,800,000 ms) uses getWeek, and anything older shows the full date and time.
     */
    public static String getChatTime(String chatMessage) {
        Calendar nowTime = Calendar.getInstance();
        nowTime.set(Calendar.MILLISECOND, 0);
        nowTime.set(Calendar.SECOND, 0);
        nowTime.set(Calendar.MINUTE, 0);
        nowTime.set(Calendar.HOUR_OF_DAY, 0);
        // chatTime keeps the full message time for display, while chatcalendar is truncated for
        // the day comparison. If parsing fails, chatcalendar is never truncated and both calendars
        // keep the instant at which they were created.
        Calendar chatTime = Calendar.getInstance();
        Calendar chatcalendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {// 将聊天时间转换为Calendar对象
            chatTime.setTime(sdf.parse(chatMessage));
            chatcalendar.setTime(sdf.parse(chatMessage));
            chatcalendar.set(Calendar.MILLISECOND, 0);
            chatcalendar.set(Calendar.SECOND, 0);
            chatcalendar.set(Calendar.MINUTE, 0);
            chatcalendar.set(Calendar.HOUR_OF_DAY, 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long miss = nowTime.getTimeInMillis()
                - chatcalendar.getTimeInMillis();
        StringBuilder messageTimeSb = new StringBuilder();
        SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm"); // 消息时间转换格式
        String chatTimeModify = formatter1.format(chatTime.getTime());
        if (miss == 0) {// 消息时间是当天
            messageTimeSb.append(chatTimeModify);
        } else if (miss <= 86400000) {// 消息时间是一天之内
            messageTimeSb.append("昨天 ");
            messageTimeSb.append(chatTimeModify);
        } else if (miss <= 604800000) {// 一天前-一周内
            messageTimeSb.append(getWeek(chatTime));
            messageTimeSb.append(" ");
            messageTimeSb.append(chatTimeModify);
        } else
            // 一周以前
            messageTimeSb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .format(chatTime.getTime()));
        return messageTimeSb.toString();
    }

    /**
     * 获取两个时间的差
     */
    public static long getTimeDiff(String chatMessage1, String chatMessage2) {
        // Absolute difference in milliseconds between two "yyyy-MM-dd HH:mm:ss" strings, so
        // argument order does not matter; either one empty or null gives 0. A string that fails to
        // parse leaves its calendar at the time the calendar was created.
        if (TextUtils.isEmpty(chatMessage1) || TextUtils.isEmpty(chatMessage2))
            return 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar chatcalendar1 = Calendar.getInstance();
        Calendar chatcalendar2 = Calendar.getInstance();
        try {
            // 将聊天时间转换为Calendar对象
            chatcalendar1.setTime(sdf.parse(chatMessage1));
            chatcalendar2.setTime(sdf.parse(chatMessage2));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Math.abs(chatcalendar1.getTimeInMillis()
                - chatcalendar2.getTimeInMillis());
    }


    /**
     * 获取日历对应的星期
     */
    public static String getWeek(Calendar c) {
        // Maps DAY_OF_WEEK to a weekday label; a null calendar gives "".
        if (c != null) {
            int week = c.get(Calendar.DAY_OF_WEEK);
            switch (week) {
                case Calendar.SUNDAY: {
                    return "星期日";
                }
                case Calendar.MONDAY: {
                    return "星期一";
                }
                case Calendar.TUESDAY: {
                    return "星期二";
                }
                case Calendar.WEDNESDAY: {
                    return "星期三";
                }
                case Calendar.THURSDAY: {
                    return "星期四";
                }
                case Calendar.FRIDAY: {
                    return "星期五";
                }
                case Calendar.SATURDAY: {
                    return "星期六";
                }
            }
        }
        return "";
    }

    /**
     * 将形如 8.5 的文本转换为 分:秒 格式，小数部分乘以60作为秒，不足两位补零
     *
     * @param time
     */
    public static String tommssTime(String time) {
        // "8.5" gives min "8" and fraction 0.5 × 60 = 30, so "08:30"; "12" gives "12:00".
        // Single-digit parts get a leading zero, and longer minute text is kept whole. Null or
        // empty input, and text whose fraction does not parse, are returned unchanged.
        if (!TextUtils.isEmpty(time)) {
            try {
                int index;
                String min, sceond;
                if (time.contains(".")) {
                    index = time.indexOf(".");
                    min = time.substring(0, index);
                    // Prefixing "0" turns ".5" into "0.5" so that Float.parseFloat reads the
                    // fractional part alone; Math.round then gives whole seconds.
                    sceond = String.valueOf(Math.round(Float.parseFloat("0" + time.substring(index)) * 60));
                } else {
                    min = time;
                    sceond = "00";
                }

                if (min.length() == 1) {
                    min = "0" + min;
                }
                if (sceond.length() == 1) {
                    sceond = "0" + sceond;
                }
                return String.format(Locale.getDefault(), "%s:%s", min, sceond);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    /**
     * True for hours 6 through 21 of local time; from 22:00 onward and before 6:00 the result is
     * false.
     */
    public static boolean isTimeQsnCanWatch() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        //判断是否是6:00到22:00
        return hour >= 6 && hour < 22;
    }

    /**
     * 20180705
     */
    public static String getYyyyMmDd() {
        // Current device date as eight digits, year then month then day, with no separators.
        SimpleDateFormat simp = new SimpleDateFormat("yyyyMMdd");
        return simp.format(new Date());
    }

    /**
     * Holds the countdown parts filled by getDayFromDistance: day, hours, min and sec are text,
     * the last three zero-padded, and totalMin holds the seconds left after whole days.
     */
    public static class DateBean implements Serializable {
        private String day;
        private String hours;
        private String min;
        private String sec;
        private int totalMin;

        public int getTotalMin() {
            return totalMin;
        }

        public void setTotalMin(int totalMin) {
            this.totalMin = totalMin;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getHours() {
            return hours;
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getSec() {
            return sec;
        }

        public void setSec(String sec) {
            this.sec = sec;
        }

    }


    /**
     * Converts decimal text such as "1.25" into "01:15": the integer part comes first, and the
     * fraction times 60, rounded, comes second; "3" gives "03:00". Both parts are converted
     * through NumberUtils.toInt before formatting. Null or empty input gives "".
     */
    public static String parseMinuteByNumStr(String timeStr) {
        // The pattern "##" with a minimum of two integer digits pads single digits with a zero, so
        // 5 prints as "05".
        NumberFormat nft = new DecimalFormat("##");
        nft.setMinimumIntegerDigits(2); // 动态设置整数部分，最小位数不足补零
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(timeStr)) {
            String h;
            String m;
            boolean isContain = timeStr.contains(".");
            if (isContain) {
                int index = timeStr.indexOf(".");
                h = timeStr.substring(0, index);
                m = timeStr.substring(index);
                m = Math.round(NumberUtils.toFloat("0" + m) * 60) + "";
            } else {
                h = timeStr;
                m = 0 + "";
            }

            return sb.append(nft.format(NumberUtils.toInt(h))).append(":")
                    .append(nft.format(NumberUtils.toInt(m)))
                    .toString();
        }
        return sb.toString();
    }

}
