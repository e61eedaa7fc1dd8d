/*
 * Holds two experience thresholds and the next level number, all set independently.
 */
package com.norrilin.nnleraylib.bean.user;

import java.io.Serializable;

/**
 * Experience at which a level starts (value) and the next one starts (nextValue).
 */
public class ESExpByLevelBean implements Serializable {
    /**
     * value and nextValue are longs, so totals above 2147483647 fit. Nothing here checks that
     * nextValue exceeds value, so guard against that before dividing by their difference.
     */
    private long value;
    private long nextValue;
    private int nextLevel;

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public long getNextValue() {
        return nextValue;
    }

    public void setNextValue(long nextValue) {
        this.nextValue = nextValue;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }
}
