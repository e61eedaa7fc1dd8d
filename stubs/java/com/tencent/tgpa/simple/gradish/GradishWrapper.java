// Stand-in for Tencent TGPA's GradishWrapper: the vendor device-id service isn't here, so every id is empty.
package com.tencent.tgpa.simple.gradish;

public class GradishWrapper {
    public static String getCommonUniqueID() {
        return "";
    }

    public static String getCommonUniqueIDL2() {
        return "";
    }

    public static String getCommonUniqueIDWithoutFlag() {
        return "";
    }

    public static String getCommonUniqueID2WithoutFlag() {
        return "";
    }
}
