/*
 * Adds app, device and identifier fields to a caller-supplied map, then sends that map at once
 * with the download report config. report is the entry point, and putDeviceInfo does the filling.
 */
package vmp.report;

import android.os.Build;

import com.tencent.tgpa.simple.gradish.GradishWrapper;

import java.util.HashMap;

public final class DeviceReporter {
    /**
     * Stays null until the first getVmpNumber call, then is reused, so later reports in the
     * process repeat the same value.
     */
    private static String cachedVmpNumber = null;

    /**
     * Mutates the caller's map and overwrites any values already under these keys. String.valueOf
     * stores the text "null" rather than a null value when a lookup returns null.
     */
    public static void putDeviceInfo(HashMap<String, String> reportMap) {
        reportMap.put("vmp_number", getVmpNumber());
        reportMap.put("package_name", String.valueOf(AppInfo.getPackageName()));
        reportMap.put("report_time", TimeFormatter.format(TimeFormatter.TimePattern.PATTERN2.pattern));

        reportMap.put("version_code", "8");
        reportMap.put("version_name", "1.0.8");

        reportMap.put("unique_id3", String.valueOf(GradishWrapper.getCommonUniqueIDL2()));
        reportMap.put("unique_id", String.valueOf(GradishWrapper.getCommonUniqueIDWithoutFlag()));
        reportMap.put("xid", String.valueOf(GradishWrapper.getCommonUniqueID2WithoutFlag()));
        reportMap.put("oaid", String.valueOf(OaidHelper.getOaid()));

        reportMap.put("manufacturer", Build.MANUFACTURER);
        reportMap.put("model", Build.MODEL);

        reportMap.put("sdk_type", "simple");

    }

    public static void report(HashMap<String, String> reportMap) {

        // Filling comes first so the sent map already holds the device fields.
        putDeviceInfo(reportMap);
        ReportSender.send(ReportConfig.VMP_DOWNLOAD_CONFIG, ReportSender.ReportTiming.ReportNow, reportMap);
    }

    // Built once: formatted time plus the common unique id.
    private static String getVmpNumber() {
        if (cachedVmpNumber != null) {
            return cachedVmpNumber;
        }
        cachedVmpNumber = TimeFormatter.format(TimeFormatter.TimePattern.PATTERN1.pattern) + "_" + GradishWrapper.getCommonUniqueID();
        return cachedVmpNumber;
    }
}
