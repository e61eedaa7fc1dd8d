/*
 * Carries a list of bottom tabs, each TabsListBean holding only an int tabType; both levels are
 * serializable and have no setters, and getTabsList returns the stored list itself, which may be
 * null.
 */
package com.norrilin.nnleraylib.bean.index;

import java.io.Serializable;
import java.util.List;

public class IndexBottomTab implements Serializable {
    private List<TabsListBean> tabsList;

    public List<TabsListBean> getTabsList() {
        return tabsList;
    }

    public static class TabsListBean implements Serializable {
        private int tabType;

        public int getTabType() {
            return tabType;
        }
    }
}
