// Stand-in for the vendor report SDK's ReportConfig: the named report configurations.
package vmp.report;

public enum ReportConfig {
    VMP_DOWNLOAD_CONFIG
}
