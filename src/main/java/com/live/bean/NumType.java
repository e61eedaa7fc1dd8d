package com.live.bean;

/**
 * 数额类型
 */
public class NumType {
    //    钻石
    public static final int ZUAN_SHI = 2;
    //    积分
    public static final int POINTS = 1;

}
