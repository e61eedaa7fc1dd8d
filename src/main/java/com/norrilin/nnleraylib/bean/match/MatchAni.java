/*
 * Pairs a View with an animation type and a tab type, and picks the raw resource from the type:
 * TYPE_FOOT_SCORE gets R.raw.ftb, and every other type, including card and section, gets
 * R.raw.bkb_end.
 */
package com.norrilin.nnleraylib.bean.match;

import android.view.View;

import com.norrilin.nnleraylib.R;

//Value 0 进球 1红黄牌 2篮球节
public class MatchAni {
    public static final int TYPE_FOOT_SCORE = 0;
    public static final int TYPE_FOOT_CARD = 1;
    public static final int TYPE_BASK_SECTION = 2;
    private View view;
    private int type;
    private int tabType;
    private int resId;

    /**
     * resId is chosen once here, and type has no setter, so the two always match; setTabType
     * changes only the tab.
     */
    public MatchAni(View view, int type, int tabType) {
        this.view = view;
        this.type = type;
        this.tabType = tabType;
        if (type ==TYPE_FOOT_SCORE) {
            this.resId = R.raw.ftb;
        } else {
            this.resId = R.raw.bkb_end;
        }
    }

    public View getView() {
        return view;
    }

    public int getResId() {
        return resId;
    }

    public int getType() {
        return type;
    }

    public int getTabType() {
        return this.tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
