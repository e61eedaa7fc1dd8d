// Stand-in for the vendor report SDK's AppInfo: it holds no app context here, so the package name is empty.
package vmp.report;

public final class AppInfo {
    public static String getPackageName() {
        return "";
    }
}
