// Stand-in for the vendor report SDK's ReportSender: reports are not sent anywhere.
package vmp.report;

import java.util.HashMap;

public final class ReportSender {
    public enum ReportTiming { ReportNow }

    public static void send(ReportConfig config, ReportTiming timing, HashMap<String, String> report) {
    }
}
