/*
 * Describes content tabs and parses them from JSON. parTabsJson turns a JSON string into a list of
 * DataBean through BaseListBean.json2List, and IndexTabsBean itself wraps such a list as its data.
 * DataBean is the per-tab record. xUtils maps its @Column fields to the indexItem table, and
 * compareTo sorts tabs by index. TabType gathers int constants for tab kinds.
 */
package com.norrilin.nnleraylib.bean.index;

import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.menu.TabData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Extends raw BaseBean, so the getData override below can narrow the return type to
 * List<DataBean>.
 */
public class IndexTabsBean extends BaseBean implements Serializable {
    private List<IndexTabsBean.DataBean> data;

    /**
     * 解析TableJson数据
     */
    public static List<DataBean> parTabsJson(String json) {
        // The method does not return null: when the parsed wrapper's data is null, it returns a
        // fresh empty ArrayList so callers can iterate directly. base exists only to call
        // json2List, and its own state is not read.
        BaseListBean<IndexTabsBean.DataBean> base = new BaseListBean<IndexTabsBean.DataBean>();
        BaseListBean<IndexTabsBean.DataBean> result = base.json2List(json, IndexTabsBean.DataBean.class);
        if (result.getData() == null) return new ArrayList<DataBean>();
        return result.getData();
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public List<DataBean> getData() {
        return this.data;
    }

    /**
     * RECOMMEND and HEADLINES share the value 0, so a tabType of 0 matches both, and a switch
     * cannot list them as separate cases. LOCATION is -1, below the 0 to 7 range of the others.
     */
    public static class TabType {
        public static final int LOCATION = -1;
        public static final int RECOMMEND = 0;
        public static final int HEADLINES = 0;
        public static final int HOT = 1;
        public static final int SPORT = 2;
        public static final int COLUMN = 3;
        public static final int ANSWERS = 4;
        public static final int VIDEO = 5;
        public static final int EQUIPMENT = 6;
        public static final int LIVING = 7;

    }

    @Table(name = "indexItem")
    public static class DataBean extends BaseBean implements Comparable<DataBean>, Serializable {
        @Column(name = "index")
        private int index;
        @Column(name = "tabName")
        private String tabName;
        @Column(name = "tabType")
        private int tabType;
        @Column(name = "tabId")
        private String tabId;
        @Column(name = "webUrl")
        private String webUrl;
        /**
         * The column is named completinId while the field and its accessors say completionId.
         * Queries written against the table must use the column name.
         */
        @Column(name = "completinId")
        private int completionId;
        @Column(name = "sportType")
        private int sportType;
        @Column(name = "tabIcon")
        private String tabIcon;

        /**
         * The class is Serializable and this field is not transient, so serializing a DataBean
         * with a non-null tabData needs TabData to be serializable too.
         */
        private TabData tabData;

        public TabData getTabData() {
            return tabData;
        }

        public void setTabData(TabData tabData) {
            this.tabData = tabData;
        }


        @Column(name = "tabMobileType")
        private int tabMobileType;
        public int getTabMobileType() { return tabMobileType; }
        public void setTabMobileType(int tabMobileType) {
            this.tabMobileType = tabMobileType;
        }

        private int needType;
        public int getNeedType() {
            return needType;
        }

        @Column(name = "isFollow")
        private boolean isFollow = false;

        private int type = 0;

        private boolean isClick = false;

        public DataBean(String tabName, int tabType, boolean isClick) {
            this.tabName = tabName;
            this.tabType = tabType;
            this.isClick = isClick;
        }

        /**
         * Leaves tabType at its default 0, which reads as RECOMMEND or HEADLINES under TabType.
         * The (tabName, tabType) form below delegates to the three-argument constructor with
         * isClick false.
         */
        public DataBean(String tabName, boolean isClick) {
            this.tabName = tabName;
            this.isClick = isClick;

        }

        public DataBean(String tabName, int tabType) {
            this(tabName, tabType, false);
        }

        /**
         * Lets libraries that create objects by reflection build an instance and then set its
         * fields. All defaults apply, such as currentPage 1 and isFollow false.
         */
        public DataBean() {
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getTabIcon() {
            return tabIcon;
        }

        public void setTabIcon(String tabIcon) {
            this.tabIcon = tabIcon;
        }

        public int getCompletionId() {
            return completionId;
        }

        public void setCompletionId(int completionId) {
            this.completionId = completionId;
        }

        public int getSportType() {
            return sportType;
        }

        public void setSportType(int sportType) {
            this.sportType = sportType;
        }

        /**
         * Starts at 1 for each instance and changes only through setCurrentPage. currentDate
         * starts null until set.
         */
        private int currentPage = 1;

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        private String currentDate;

        public String getCurrentDate() {
            return currentDate;
        }

        public void setCurrentDate(String currentDate) {
            this.currentDate = currentDate;
        }

        public boolean isFollow() {
            return isFollow;
        }

        public void setFollow(boolean follow) {
            isFollow = follow;
        }

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public void setTabType(int tabType) {
            this.tabType = tabType;
        }

        public void setTabId(String tabId) {
            this.tabId = tabId;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public String getTabName() {
            return tabName;
        }

        public int getTabType() {
            return tabType;
        }

        public String getTabId() {
            return tabId;
        }

        public String getWebUrl() {
            return webUrl;
        }

        /**
         * Covers only name, type, id, URL, flags and paging. index, sportType, completionId,
         * tabIcon and the unmapped ints are left out, so two tabs can print alike yet differ.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "tabName='" + tabName + '\'' +
                    ", tabType=" + tabType +
                    ", tabId='" + tabId + '\'' +
                    ", webUrl='" + webUrl + '\'' +
                    ", isFollow=" + isFollow +
                    ", isClick=" + isClick +
                    ", currentPage=" + currentPage +
                    ", currentDate='" + currentDate + '\'' +
                    '}';
        }

        /**
         * Sorts ascending by index. For indexes 2 and 5 it returns 2 - 5 = -3, so the first tab
         * comes ahead. Tabs with equal index compare as 0 whatever else differs. A stable sort
         * such as Collections.sort therefore keeps their existing relative order.
         */
        @Override
        public int compareTo(DataBean dataBean) {
            return this.getIndex() - dataBean.getIndex();
        }


        public void setNeedType(int needType) {
            this.needType = needType;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        private int isCustom;

        public void setIsCustom(int isCustom) {
            this.isCustom = isCustom;
        }

        public int getIsCustom() {
            return isCustom;
        }

        private int groupType;

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public int getGroupType() {
            return groupType;
        }
    }
}
