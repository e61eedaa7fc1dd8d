/*
 * Provides display helpers: avatar text and a background picked from the name's hash, colored
 * GradientDrawables built from color strings, number trimming and ten-thousand scaling, duration
 * text, and string lookup through the application's Resources. All state is static and set up when
 * the class loads, including the Resources obtained from WxApplication.getInstance(), so that
 * instance must be available at first use. contact and getDurationText share one StringBuilder,
 * which each clears before use.
 */
package com.norrilin.nnleraylib.utlis;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.extend.WxApplication;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 描述：字符帮助类
 */
public class StringUtil {

    private static final String TAG = "StringUtil";

    /**
     * The three tables run in parallel, so the same index refers to the same color in each;
     * headColorList's length (7) sets the index range.
     */
    private static String[] headColorList = {"17c295", "b38979","f2725e","f7b55e","4da9eb","5f70a7","568aad"};
    private static int[] headResList = {R.drawable.bg_usericon_17c295,R.drawable.bg_usericon_b38979,R.drawable.bg_usericon_f2725e,R.drawable.bg_usericon_f7b55e,R.drawable.bg_usericon_4da9eb,R.drawable.bg_usericon_5f70a7,R.drawable.bg_usericon_568aad};
    private static int[] headResRoundList = {R.drawable.bg_usericon_round_17c295,R.drawable.bg_usericon_round_b38979,R.drawable.bg_usericon_round_f2725e,R.drawable.bg_usericon_round_f7b55e,R.drawable.bg_usericon_round_4da9eb,R.drawable.bg_usericon_round_5f70a7,R.drawable.bg_usericon_round_568aad};
    private static Resources sResources = WxApplication.getInstance().getResources();
    private static Pattern sIntPattern = Pattern.compile("^[-\\+]?[\\d]*$");
    /**
     * "#.#" with HALF_UP keeps at most one decimal, e.g. 12.36 gives "12.4" and 3.0 gives "3".
     */
    private static DecimalFormat sDecimalFormat = new DecimalFormat("#.#");
    private static DecimalFormat sDecimalFormat2;

    private static StringBuilder sStringBuilder;

    static {
        sDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        sDecimalFormat2 = new DecimalFormat("#.##");
        // "#.##" with DOWN truncates to two decimals, e.g. 1.999 gives "1.99".
        sDecimalFormat2.setRoundingMode(RoundingMode.DOWN);  //不进位,

        sStringBuilder = new StringBuilder();
    }

    /**
     * 获取头像上显示的文字（名字的前两个字符）
     * @param name
     * @return
     */
    public static String getHeadText(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        } else {
            // Takes up to two chars, e.g. "A" gives "A" and a longer name gives its first two; a
            // surrogate pair counts as two chars.
            int len = name.length() < 2 ? name.length() : 2;
            return name.substring(0, len);
        }
    }

    public static int getHeadBgResId(String name) {
        String text = getHeadText(name);
        // Indexing by the hash of the two-char head text gives names that share their first two
        // chars the same background; the remainder's magnitude is below 7, so Math.abs keeps the
        // index in 0..6.
        int index = Math.abs(text.hashCode() % headColorList.length);
        return headResList[index];
    }
    /**
     * Returns a drawable resource id from headResRoundList, chosen by the same index as
     * getHeadBgResId.
     */
    public static int getHeadBgColor(String name) {
        String text = getHeadText(name);
        int index = Math.abs(text.hashCode() % headColorList.length);
        return headResRoundList[index];
    }

    /**
     * 返回一个oval的Drawable
     * @param bgColor
     * @param borderWidth
     * @param borderColor
     * @return
     */
    public static Drawable getOvalDrawable(String bgColor, int borderWidth, String borderColor) {
        GradientDrawable drawable = new GradientDrawable();
        // A border width of 0 skips the stroke, so borderColor is never parsed in that case;
        // Color.parseColor needs a form such as "#RRGGBB" and throws IllegalArgumentException
        // otherwise.
        if (borderWidth != 0) {
            drawable.setStroke(borderWidth, Color.parseColor(borderColor));
        }
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor(bgColor));

        return drawable;
    }

    public static Drawable getRoundRectDrawable(String color, int radius, int borderWidth, String borderColor) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is applied in pixels, not dp.
        drawable.setCornerRadius(radius);
        if (borderWidth != 0) {
            drawable.setStroke(borderWidth, Color.parseColor(borderColor));
        }
        drawable.setColor(Color.parseColor(color));

        return drawable;
    }


    public static String getShortNum(String strNum) {
        // Returns "0" for null, "0.00", "0.0" or any text starting with a dot; otherwise trailing
        // zeros after a decimal point are stripped, then a dangling dot. E.g. "12.500" gives
        // "12.5", "3.00" gives "3", and "100" stays "100" because it has no dot.
        if (strNum == null || "0.00".equals(strNum) || "0.0".equals(strNum) || strNum.startsWith(".")) {
            return "0";
        }
        if (strNum.contains(".")) {
            while (strNum.endsWith("0")) {
                strNum = strNum.substring(0, strNum.length() - 1);
            }
        }
        if (strNum.endsWith(".")) {
            strNum = strNum.substring(0, strNum.length() - 1);
        }

        return strNum;
    }

    public static String getShortName(String name) {
        if (name == null) {
            return "";
        }
        // Names longer than six chars are cut to six plus "...", e.g. "abcdefgh" gives
        // "abcdef...".
        int length = 6;
        if (name.length() > length) {
            return name.substring(0, length) + "...";
        } else {
            return name;
        }
    }

    /**
     * 分数使用 #.#  roundingMode HALF_UP
     * @param time
     * @return
     */
    public static String format(double time) {
        return sDecimalFormat.format(time);
    }

    public static String getString(int resId) {
        return sResources.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return sResources.getString(resId, formatArgs);
    }

    public static boolean isInt(String i) {
        // An optional sign followed by zero or more digits matches, so "", "+" and "-" also pass;
        // a null argument throws.
        return sIntPattern.matcher(i).matches();
    }

    /**
     * 返回以万为单位的数字（不带单位），<10000 时原样返回
     * @param k
     * @return
     */
    public static String toWan2(long k) {
        if (k < 10000) {
            return String.valueOf(k);
        } else {
            // Values from 10000 up are divided by 10000 and rounded HALF_UP to one decimal, with
            // no unit appended, e.g. 12345 gives "1.2".
            return sDecimalFormat.format(1.0 * k / 10000);
        }
    }

    /**
     * 字符串拼接
     * @param text
     * @return
     */
    public static String contact(String... text) {

        // Clears the shared builder first so earlier output does not carry over; a null element is
        // appended as "null".
        sStringBuilder.delete(0, sStringBuilder.length());
        for (String s : text) {
            sStringBuilder.append(s);
        }
        return sStringBuilder.toString();
    }

    /**
     * 返回形如 01:03:13的时间字符串
     * @param millSec
     * @return
     */
    public static String getDurationText(long millSec) {
        // Splits milliseconds into whole hours, minutes and seconds and drops the remainder, e.g.
        // 3793000 ms gives h=1, min=3, se=13 and the text "01:03:13".
        int h = (int) (millSec / 3600000);
        int min = (int) ((millSec % 3600000) / 60000);
        int se = (int) ((millSec % 60000) / 1000);

        sStringBuilder.delete(0, sStringBuilder.length());

        // The hour part appears only when it is nonzero, so 73000 ms reads "01:13"; minutes and
        // seconds always take two digits, hours two or more.
        if (h > 0) {
            if (h < 10) {
                sStringBuilder.append("0");
            }
            sStringBuilder.append(String.valueOf(h));
            sStringBuilder.append(":");
        }

        if (min > 0) {
            if (min < 10) {
                sStringBuilder.append("0");
            }
            sStringBuilder.append(String.valueOf(min));
            sStringBuilder.append(":");
        } else {
            sStringBuilder.append("00:");
        }

        if (se > 0) {
            if (se < 10) {
                sStringBuilder.append("0");
            }
            sStringBuilder.append(String.valueOf(se));
        } else {
            sStringBuilder.append("00");
        }

        return sStringBuilder.toString();
    }

    /**
     * 返回带w显示的数字，不进位
     * <10000 时原样返回
     * @param k
     * @return
     */
    public static String toWan3(long k) {
        if (k < 10000) {
            return String.valueOf(k);
        } else {
            // From 10000 up the value is truncated to two decimals and suffixed with "w", e.g.
            // 12399 gives "1.23w" and 10000 gives "1w".
            return sDecimalFormat2.format(1.0 * k / 10000) + "w";
        }
    }

}
