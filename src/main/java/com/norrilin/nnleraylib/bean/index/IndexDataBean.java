/*
 * Models one page of index feed data: a style code, a strRefresh string, maxTime and minTime
 * strings, a list of GroupDataBean groups, a flat list of DisplaytypeBean items and one standalone
 * newBean. GroupDataBean carries the grouping keys groupKey, groupDate, groupId and goupName and
 * owns its own DisplaytypeBean list. Each DisplaytypeBean carries the same keys with setters, so
 * code can copy a group's keys onto its items when placing them in the flat list. Every getter
 * returns the stored object itself, so changes made through a returned list alter this bean.
 */
package com.norrilin.nnleraylib.bean.index;

import com.norrilin.nnleraylib.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class IndexDataBean extends BaseBean implements Serializable {
    private int style;
    private String strRefresh;
    /**
     * maxTime and minTime are plain strings with setters; nothing here parses them or checks their
     * order, so a caller that compares them must handle null and the format itself.
     */
    private String maxTime;
    private String minTime;
    private List<GroupDataBean> groupData;
    /**
     * list is the only collection on the outer class with a setter, so a caller can swap the whole
     * item list; groupData can only be read.
     */
    private List<DisplaytypeBean> list;
    private DisplaytypeBean newBean;

    public int getStyle() {
        return style;
    }

    public String getStrRefresh() {
        return strRefresh;
    }

    public String getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(String maxTime) {
        this.maxTime = maxTime;
    }

    public String getMinTime() {
        return minTime;
    }

    public void setMinTime(String minTime) {
        this.minTime = minTime;
    }

    public List<GroupDataBean> getGroupData() {
        return groupData;
    }

    public List<DisplaytypeBean> getList() {
        return list;
    }

    public void setList(List<DisplaytypeBean> list) {
        this.list = list;
    }

    public DisplaytypeBean getNewBean() {
        return newBean;
    }

    /**
     * The grouping fields mirror those of GroupDataBean, and most have setters, so they can be
     * filled in from a group after the item already exists alongside its own displayType and
     * displayDatas.
     */
    public static class DisplaytypeBean implements Serializable {
        private int displayType;
        private String displayTypeDes;
        private String tabId;
        private String groupKey;
        private String groupDate;
        private String groupId;
        private String goupName;
        private List<DisplayDatas> displayDatas;

        public int getDisplayType() {
            return displayType;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public String getDisplayTypeDes() {
            return displayTypeDes;
        }

        public String getTabId() {
            return tabId;
        }

        public String getGroupKey() {
            return groupKey;
        }

        public void setGroupKey(String groupKey) {
            this.groupKey = groupKey;
        }

        public String getGroupDate() {
            return groupDate;
        }

        public void setGroupDate(String groupDate) {
            this.groupDate = groupDate;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGoupName() {
            return goupName;
        }

        public void setGoupName(String goupName) {
            this.goupName = goupName;
        }

        public List<DisplayDatas> getDisplayDatas() {
            return displayDatas;
        }

        public void setDisplayDatas(List<DisplayDatas> displayDatas) {
            this.displayDatas = displayDatas;
        }
    }

    public static class GroupDataBean implements Serializable {
        private String groupKey;
        private String groupDate;
        private String groupId;
        private String goupName;
        private List<DisplaytypeBean> list;

        public String getGroupKey() {
            return groupKey;
        }

        public String getGroupDate() {
            return groupDate;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGoupName() {
            return goupName;
        }

        public List<DisplaytypeBean> getList() {
            return list;
        }
    }
}
