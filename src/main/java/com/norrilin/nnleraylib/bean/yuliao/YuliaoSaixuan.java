/*
 * Holds the filter choices of a list screen as public fields that callers set directly;
 * getSaixuanCount totals how many of them are active.
 */
package com.norrilin.nnleraylib.bean.yuliao;

import java.io.Serializable;
import java.util.List;

public class YuliaoSaixuan implements Serializable {
    public boolean outSelected;
    public boolean outFree;
    public int outSortType = -1;
    public int sortType = -1;
    public int playType;
    public int gameType;
    public int priceType = -1;
    public String price;
    private List<Integer> danType;

    public List<Integer> getDanType() {
        return danType;
    }

    // Filters set in the panel: each of sort, play, game, level and price counts once.
    public int getSaixuanCount() {
        // Example: sortType 0, playType 2, gameType 0, danType [1] and priceType -1 give a count
        // of 3.
        int count = 0;
        if (sortType >= 0) count++;
        if (playType > 0) count++;
        if (gameType > 0) count++;
        if (danType != null && danType.size() > 0) count++;
        if (priceType >= 0) count++;
        return count;
    }
}
