// Stand-in for MPAndroidChart's Utils: the point at a distance and angle (degrees) from a center.
package com.github.mikephil.charting.utils;

public final class Utils {
    private Utils() {
    }

    public static void getPosition(MPPointF center, float dist, float angle, MPPointF outputPoint) {
        outputPoint.x = (float) (center.x + dist * Math.cos(Math.toRadians(angle)));
        outputPoint.y = (float) (center.y + dist * Math.sin(Math.toRadians(angle)));
    }
}
