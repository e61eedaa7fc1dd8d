// Stand-in for the vendor report SDK's TimeFormatter: formats the current time with a pattern.
package vmp.report;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeFormatter {
    public enum TimePattern {
        PATTERN1("yyyyMMddHHmmss"), PATTERN2("yyyy-MM-dd HH:mm:ss");

        public final String pattern;

        TimePattern(String pattern) {
            this.pattern = pattern;
        }
    }

    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
