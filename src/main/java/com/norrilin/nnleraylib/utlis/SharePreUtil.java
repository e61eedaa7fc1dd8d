/*
 * Wraps SharedPreferences with typed read and write overloads, keyed either by a string or by a
 * string resource id, plus static helpers that use one fixed private file. An instance binds one
 * preference store and one Editor at construction and commits after every write, so each setter
 * writes synchronously. On top of these it keeps app-specific records: a daily pop-up counter with
 * a random start hour, per-match flags, city names, a value under KEY_QSN_PWD, a daily watch-time
 * total stored as a date-prefixed string, and a system-notice flag.
 */
package com.norrilin.nnleraylib.utlis;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;

import java.util.Calendar;
import java.util.Random;

/**
 *1、can use context.getSharedPreferences("pingpp", Activity.MODE_PRIVATE) ,and sp.edit() to get Editor()
 * 2、 you can use key=activity.getClass().getSimpleName();
 * using method about boolean or String or long or int to save or read data
 */
public class SharePreUtil {
    private Context context;
    private SharedPreferences sp = null;
    private Editor edit = null;
    /**
     * Used only by the static setParam, getParam and reMove; instances use whatever store their
     * constructor received.
     */
    private static final String FILE_NAME = "ease_date";

    /**
     * Prefix joined with a match id to form one boolean key per match, e.g. match "42" uses the
     * key "onlyhot42".
     */
    private final String ONLYHOT = "onlyhot";

    public SharePreUtil(Context context, SharedPreferences sp) {
        super();
        this.context = context;
        this.sp = sp;
        // One Editor is created here and reused by every setter; commit writes on the calling
        // thread and returns only when the write is done.
        edit = sp.edit();
    }

    public SharePreUtil(Context context) {
        // Uses the app's default preference file.
        this(context, PreferenceManager.getDefaultSharedPreferences(context));
    }

    public SharePreUtil(Context context, String SharedPreferencesName) {
        this(context, context.getSharedPreferences(SharedPreferencesName,
                Context.MODE_PRIVATE));
    }

    public void setValue(String key, boolean value) {
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * The resId overloads resolve the id to its string and use that text as the key.
     */
    public void setValue(int resId, boolean value) {
        setValue(context.getString(resId), value);
    }

    public void setValue(String key, float value) {
        edit.putFloat(key, value);
        edit.commit();
    }

    public void setValue(int resId, float value) {
        setValue(context.getString(resId), value);
    }

    public void setValue(String key, int value) {
        edit.putInt(key, value);
        edit.commit();
    }

    public void setValue(int resId, int value) {
        setValue(context.getString(resId), value);
    }

    public void setValue(String key, long value) {
        edit.putLong(key, value);
        edit.commit();
    }

    public void setValue(int resId, long value) {
        setValue(context.getString(resId), value);
    }

    public void setValue(String key, String value) {
        edit.putString(key, value);
        edit.commit();
    }

    public void setValue(int resId, String value) {
        setValue(context.getString(resId), value);
    }

    public boolean getValue(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public boolean getValue(int resId, boolean defValue) {
        return getValue(context.getString(resId), defValue);
    }

    public float getValue(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }

    public float getValue(int resId, float defValue) {
        return getValue(context.getString(resId), defValue);
    }

    public int getValue(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public int getValue(int resId, int defValue) {
        return getValue(context.getString(resId), defValue);
    }

    public long getValue(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public long getValue(int resId, long defValue) {
        return getValue(context.getString(resId), defValue);
    }

    public String getValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public String getValue(int resId, String defValue) {
        return getValue(context.getString(resId), defValue);
    }

    public void remove(String key) {
        edit.remove(key);
        edit.commit();
    }

    public void clear() {
        edit.clear();
        edit.commit();
    }

    public static void setParam(Context context, String key, Object object) {

        // Chooses the put method from the runtime class's simple name; a value of any other type,
        // such as Double, writes nothing although commit still runs, and a null object throws
        // NullPointerException.
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }

        editor.commit();
    }

    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        // The default value's type decides which getter runs; if the key holds a value of another
        // type, the SharedPreferences getter throws ClassCastException, and a default of an
        // unsupported type returns null.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;

    }

    public static void reMove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 返回apk广播弹窗的次数，只在今日有效
     * @return
     */
    public int getPopNotifyTimes() {
        // When the last pop time is not today, the stored count is reset to 0, so the counter
        // starts fresh each day.
        if (isPopNotifyLastTimeValid()) {
            return getValue("POP_NOTIFY_TIMES", 0);
        } else {
            setValue("POP_NOTIFY_TIMES", 0);
        }
        return 0;
    }

    /**
     * 更新apk 广播次数，更新上次操作时间
     */
    public void updatePopNotifyLastTime() {
        // The time is written before the count is read, so getPopNotifyTimes treats the stored
        // count as today's and this adds one to it; e.g. a stored 1 becomes 2.
        setValue("POP_NOTIFY_LASTTIME", System.currentTimeMillis());
        setValue("POP_NOTIFY_TIMES", getPopNotifyTimes() + 1);
    }

    private boolean isPopNotifyLastTimeValid() {
        long last = getValue("POP_NOTIFY_LASTTIME", 0L);
        if (MethodBean.isToday(last)) {
            return true;
        }
        return false;
    }

    /**
     * 今日未弹过窗，且当前小时已到今日随机选定的起始小时（6~18）时返回 true
     * @return
     */
    public boolean isNeedPopNotify() {
        // Any pop-up already counted for today blocks another.
        if (getPopNotifyTimes() > 0) {
            return false;
        }

        boolean isValid = false;

        Calendar cl = Calendar.getInstance();
        int hour;

        // The start hour is drawn once per day and stored together with its draw time; later calls
        // on the same day reuse it.
        if (MethodBean.isToday(getValue("POP_NOTIFY_STARTHOUR_TIME", 0L))) {
            hour = getValue("POP_NOTIFY_STARTHOUR", 0);

        } else {
            // nextInt(13) gives 0 to 12, so the hour falls between 6 and 18; e.g. a draw of 4
            // gives 10, and the method returns true from 10:00 onward.
            hour = 6 + (new Random()).nextInt(13);
            setValue("POP_NOTIFY_STARTHOUR", hour);
            setValue("POP_NOTIFY_STARTHOUR_TIME", cl.getTimeInMillis());
        }

        // Compares against the device's local 24-hour clock.
        if (cl.get(Calendar.HOUR_OF_DAY) >= hour) {
            isValid = true;
        }
        return isValid;
    }


    /**<key, value>
     * @param matchID
     * @return
     */
    public boolean isMatchListOnlyHot(String matchID) {
        // A missing key reads as false.
        return getValue(ONLYHOT + matchID, false);
    }

    /**
     * @param matchID
     * @param onlyHot
     */
    public void saveMatchListOnlyHot(String matchID, boolean onlyHot) {
        setValue(ONLYHOT + matchID, onlyHot);
    }


    //添加城市
    public void setSelectCityName(String selectCityName) {
        setValue("KEY_CITY_NAME", selectCityName);
    }

    public String getSelectCityName() {
        return getValue("KEY_CITY_NAME", null);
    }

    //添加上次定位的城市
    public void setLastLocationCityName(String lastLocationCityName) {
        setValue("KEY_LAST_LOCATION_CITY_NAME", lastLocationCityName);
    }

    public String getLastLocationCityName() {
        return getValue("KEY_LAST_LOCATION_CITY_NAME", null);
    }

    public void setQsnPwd(String pwd) {
        setValue("KEY_QSN_PWD", pwd);
    }

    public String getQsnPwd() {
        return getValue("KEY_QSN_PWD", null);
    }

    /**
     * 返回近期观看直播间的总时长，（多于一天数据将会为零）
     * @return
     */
    public long getQsnWatchedTime() {

        String today = TimeUtils.getYyyyMmDd();
        // The value has the form "<date>-<total>" and is split on "-"; the second piece counts
        // only when the string starts with today's date, e.g. "D-5400" on day D yields 5400.
        String st = getValue("KEY_QSN_WATCHTIME", "");
        if (st.startsWith(today)) {
            String[] re = st.split("-");
            if (re.length > 1) {
                try {
                    // An unparsable total is logged and treated as 0.
                    return Long.parseLong(re[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * 观看时长累加
     * @param time
     */
    public void addQsnWatchTime(long time) {

        // Starts from the new amount and adds today's stored total; an entry from another day or a
        // malformed one is dropped, so the new record holds only this amount. E.g. a stored 300
        // for today plus 120 writes 420.
        long last = time;
        String today = TimeUtils.getYyyyMmDd();
        String st = getValue("KEY_QSN_WATCHTIME", "");
        if (st.startsWith(today)) {
            String[] re = st.split("-");
            if (re.length > 1) {
                try {
                    long re1 = Long.parseLong(re[1]);
                    last += re1;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        setValue("KEY_QSN_WATCHTIME", today + "-" + last);
    }

    /**
     * 重置，之前数据作废
     */
    public void resetQsnWatchTime() {

        setValue("KEY_QSN_WATCHTIME", "");
    }

    /**
     * 是否已经弹出过 系统公告dialog
     * @return
     */
    public boolean isSystemNoticeOpened() {

        // Defaults to false until setSystemNoticeOpened runs; only remove or clear on this key can
        // bring it back.
        return getValue("KEY_SYSNOTICE_OPENED", false);
    }

    /**
     * 标记系统公告已经打开
     */
    public void setSystemNoticeOpened() {

        setValue("KEY_SYSNOTICE_OPENED", true);
    }

}
