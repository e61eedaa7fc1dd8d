/*
 * Groups search results, with each GroupDataBean carrying a groupKey, a goupName and a list of
 * IndexDataBean.DisplaytypeBean items, so results reuse the feed item type. The outer class has no
 * fields, and all values are read-only.
 */
package com.norrilin.nnleraylib.bean.index;

import java.io.Serializable;
import java.util.List;

public class SearchResultBean implements Serializable {
    public static class GroupDataBean implements Serializable {
        private String groupKey;
        private String goupName;
        private List<IndexDataBean.DisplaytypeBean> list;

        public String getGroupKey() {
            return groupKey;
        }

        public String getGoupName() {
            return goupName;
        }

        public List<IndexDataBean.DisplaytypeBean> getList() {
            return list;
        }
    }
}
