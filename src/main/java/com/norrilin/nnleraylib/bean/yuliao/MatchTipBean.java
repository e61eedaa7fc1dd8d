/*
 * Read-only holder for a match count and a list of match entries. Nothing here ties the count to
 * the list's size, and with no setters both are filled outside these getters.
 */
package com.norrilin.nnleraylib.bean.yuliao;

import java.io.Serializable;
import java.util.List;

public class MatchTipBean implements Serializable {
    private int matchCount;
    private List<YuliaoMatchBean> tipsItems;

    public int getMatchCount() {
        return matchCount;
    }

    public List<YuliaoMatchBean> getTipsItems() {
        return tipsItems;
    }
}
