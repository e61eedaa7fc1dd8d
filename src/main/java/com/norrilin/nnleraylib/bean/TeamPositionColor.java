/*
 * Maps a side int to a color. When marked is true, HOME_COLOR (0) gets color_6C80DA and any other
 * int gets color_F9504C; when marked is false, the two colors swap.
 */
package com.norrilin.nnleraylib.bean;

import android.support.v4.content.ContextCompat;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.extend.WxApplication;

/**
 * 红蓝方位数据装配对象，ES的红蓝队位置颜色，通用参照
 */

public final class TeamPositionColor {
	public static final int AWAY_COLOR = 1;//0-蓝，1-红 ==客队
	public static final int HOME_COLOR = 0;//0-蓝，1-红 ==主队

	public static int getSideColor(int side, boolean marked) {
		if (marked) {
			return ContextCompat.getColor(WxApplication.getInstance(), side == HOME_COLOR ? R.color.color_6C80DA : R.color.color_F9504C);
		}
		return ContextCompat.getColor(WxApplication.getInstance(), side == HOME_COLOR ? R.color.color_F9504C : R.color.color_6C80DA);
	}
}
