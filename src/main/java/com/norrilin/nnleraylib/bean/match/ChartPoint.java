/*
 * Keeps x and y as raw strings, and getXValue and getYValue parse them to float on every call.
 */
package com.norrilin.nnleraylib.bean.match;

import java.io.Serializable;

public class ChartPoint implements Serializable {
    private String x;
    private String y;
    public float getXValue() {
        return toFloat(x);
    }
    public float getYValue() {
        return toFloat(y);
    }
    /**
     * Returns 0 for null or unparseable text and trims spaces first, so " 2.5 " gives 2.5f and
     * "abc" gives 0; a real "0" and bad input therefore produce the same result.
     */
    private static float toFloat(String s) {
        try {
            return s == null ? 0 : Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    public String getX() {
        return x;
    }
    public void setX(String x) {
        this.x = x;
    }
    public String getY() {
        return y;
    }
    public void setY(String y) {
        this.y = y;
    }
}
