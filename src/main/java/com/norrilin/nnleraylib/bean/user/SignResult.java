/*
 * Serializable holder for the sign-in answer. The streak is an int that stays 0 until set; the
 * coins arrive as text and may be null, so parse them before doing arithmetic.
 */
package com.norrilin.nnleraylib.bean.user;

import java.io.Serializable;

/**
 * Answer of the daily sign-in: days in a row and the coins won.
 */
public class SignResult implements Serializable {
    private int continueDays;
    private String score;

    public int getContinueDays() {
        return continueDays;
    }

    public void setContinueDays(int continueDays) {
        this.continueDays = continueDays;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
