package com.norrilin.nnleraylib.utlis;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number parsing and formatting for scores and statistics. Text that is not a number counts as 0.
 */
public class NumberUtils {

    public static boolean isNumber(String text) {
        return isNumericFloat(text);
    }

    /**
     * A whole number, sign allowed.
     */
    public static boolean isNumeric(String text) {
        // The whole string must match, so "+5" and " 5" are false.
        return !TextUtils.isEmpty(text) && text.matches("-?\\d+");
    }

    /**
     * A number with or without decimals, sign allowed.
     */
    public static boolean isNumericFloat(String text) {
        // Digits are needed on both sides of a point, so "1." and ".5" are false. Surrounding
        // spaces are not allowed.
        return !TextUtils.isEmpty(text) && text.matches("-?\\d+(\\.\\d+)?");
    }

    public static boolean isPositive(String text) {
        return toDouble(text) > 0;
    }

    public static boolean isPositive(double value) {
        return value > 0;
    }

    public static int toInt(String text) {
        // The cast truncates toward zero, so "-2.7" gives -2.
        return (int) toDouble(text);
    }

    public static float toFloat(String text) {
        return (float) toDouble(text);
    }

    public static double toDouble(String text) {
        // The text is trimmed before both the check and the parse, so " 3.5 " gives 3.5 even
        // though isNumericFloat(" 3.5 ") is false.
        return isNumericFloat(text == null ? null : text.trim()) ? Double.parseDouble(text.trim()) : 0;
    }

    /**
     * n decimals, rounded half-even, e.g. ("1.25", 1) gives "1.2"; text that is not a number is
     * given back as it is.
     */
    public static String keepNDecimals(String text, int n) {
        if (!isNumericFloat(text))
            return text;
        // Built from the text, so "1.25" is an exact halfway case and half-even rounds it to the
        // even digit.
        return new BigDecimal(text).setScale(n, RoundingMode.HALF_EVEN).toPlainString();
    }

    public static String keepNDecimals(double value, int n) {
        // BigDecimal.valueOf goes through the double's shortest string, so 1.25 rounds as the
        // decimal 1.25 and not as its binary value.
        return BigDecimal.valueOf(value).setScale(n, RoundingMode.HALF_EVEN).toPlainString();
    }

    /**
     * n decimals, rounded half-up, e.g. ("1.25", 1) gives "1.3".
     */
    public static String keepNDecimalsHalfup(String text, int n) {
        if (!isNumericFloat(text))
            return text;
        return new BigDecimal(text).setScale(n, RoundingMode.HALF_UP).toPlainString();
    }

    public static String keepNDecimalsHalfup(double value, int n) {
        return BigDecimal.valueOf(value).setScale(n, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * "2.50" gives "2.5", "3.0" gives "3".
     */
    public static String removeDecimalsLastZero(String text) {
        // Only text with a point is touched, so "100" is never turned into an exponent form.
        // toPlainString also keeps "1.0E+1"-style output away for "10.0", which gives "10".
        if (!isNumericFloat(text) || !text.contains("."))
            return text;
        return new BigDecimal(text).stripTrailingZeros().toPlainString();
    }

    public static String formatNumToK(String text) {
        return formatNumToK(text, true);
    }

    public static String formatNumToK(double value) {
        return formatNumToK(String.valueOf(value), true);
    }

    /**
     * 12500 as "12.5k"; below 1000 as it is. withUnit false leaves off the "k".
     */
    public static String formatNumToK(String text, boolean withUnit) {
        double value = toDouble(text);
        // Below 1000 in magnitude, the text is returned as given, minus trailing decimal zeros.
        // Non-numeric text has value 0, so it comes back unchanged, and null gives "0".
        if (Math.abs(value) < 1000)
            return removeDecimalsLastZero(text == null ? "0" : text);
        // For example, 12500 gives 12.5, then "12.5", then "12.5k". 12000 gives "12.0", which
        // becomes "12k".
        return removeDecimalsLastZero(keepNDecimals(value / 1000, 1)) + (withUnit ? "k" : "");
    }

    /**
     * 12345 as "1.2万", 123456789 as "1.2亿".
     */
    public static String formatBigNum(String text) {
        long num;
        try {
            // Only whole-number text is accepted. Anything Long.parseLong rejects, such as "12.5",
            // comes back unchanged.
            num = Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return text;
        }
        // For example, 123456789 / 1e8 = 1.23456789, which rounds to "1.2" and gives "1.2亿".
        // Negative numbers never get a unit.
        if (num >= 100000000L)
            return removeDecimalsLastZero(keepNDecimals(num / 100000000d, 1)) + "亿";
        if (num >= 10000)
            return removeDecimalsLastZero(keepNDecimals(num / 10000d, 1)) + "万";
        return String.valueOf(num);
    }

    /**
     * A rate of 0..1 as 0..100.
     */
    public static float float100(float rate) {
        // The multiplication is done in decimal, so the float result avoids float multiply
        // rounding.
        return BigDecimal.valueOf(rate).multiply(BigDecimal.valueOf(100)).floatValue();
    }

    /**
     * A rate of 0..1 as a percentage text, e.g. "0.256" gives "25.6%".
     */
    public static String toPercentageNum(String rate) {
        // For example, "0.5" gives 50.0, then "50.0", then "50%". Non-numeric text gives "0%".
        return removeDecimalsLastZero(keepNDecimals(toDouble(rate) * 100, 1)) + "%";
    }
}
