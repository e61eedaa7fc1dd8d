/*
 * Serializable holder of seven private int fields, one per distribution channel according to the
 * class comment, each read and written only through its own getter and setter, with no checks.
 * Fields that are never set stay 0. Because it is Serializable, an instance can travel in an
 * Intent or Bundle as a Serializable extra.
 */
package com.norrilin.nnleraylib.bean;

import java.io.Serializable;

/**
 * 大脚赢渠道状态
 */
public class DjyFouceAppUpdate implements Serializable{
    private int huawei;//华为应用市场

    private int t360;
    private int vivo;
    private int tengxu;
    private int xiaomi;

    private int baidu;
    private int oppo;

    public int getHuawei() {
        return huawei;
    }

    public void setHuawei(int huawei) {
        this.huawei = huawei;
    }

    public int getT360() {
        return t360;
    }

    public void setT360(int t360) {
        this.t360 = t360;
    }

    public int getVivo() {
        return vivo;
    }

    public void setVivo(int vivo) {
        this.vivo = vivo;
    }

    public int getTengxu() {
        return tengxu;
    }

    public void setTengxu(int tengxu) {
        this.tengxu = tengxu;
    }

    public int getXiaomi() {
        return xiaomi;
    }

    public void setXiaomi(int xiaomi) {
        this.xiaomi = xiaomi;
    }

    public int getBaidu() {
        return baidu;
    }

    public void setBaidu(int baidu) {
        this.baidu = baidu;
    }

    public int getOppo() {
        return oppo;
    }

    public void setOppo(int oppo) {
        this.oppo = oppo;
    }
}
