// Stand-in for the vendor report SDK's OaidHelper: no OAID provider here, so the OAID is empty.
package vmp.report;

public final class OaidHelper {
    public static String getOaid() {
        return "";
    }
}
