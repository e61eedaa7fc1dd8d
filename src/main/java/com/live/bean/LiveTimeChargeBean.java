/*
 * Pairs a coin amount with a checked flag, with constructors for neither, the amount only, or
 * both.
 */
package com.live.bean;

public class LiveTimeChargeBean {
    private int mCoin;
    private boolean mChecked;

    /**
     * Leaves the coin at 0 and the flag false.
     */
    public LiveTimeChargeBean() {
    }

    /**
     * The flag stays false until setChecked is called.
     */
    public LiveTimeChargeBean(int coin) {
        this.mCoin = coin;
    }

    public LiveTimeChargeBean(int coin, boolean checked) {
        this.mCoin = coin;
        this.mChecked = checked;
    }

    public int getCoin() {
        return mCoin;
    }

    public void setCoin(int coin) {
        this.mCoin = coin;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        this.mChecked = checked;
    }
}
