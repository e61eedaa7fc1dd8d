/*
 * Has no fields on the outer class; its nested DataBean wraps a read-only list of
 * IndexTabsBean.DataBean entries, returned by reference.
 */
package com.norrilin.nnleraylib.bean.index;

import java.io.Serializable;
import java.util.List;

public class IndexTab implements Serializable {
    public static class DataBean implements Serializable {
        private List<IndexTabsBean.DataBean> tabsList;

        public List<IndexTabsBean.DataBean> getTabsList() {
            return tabsList;
        }
    }
}
