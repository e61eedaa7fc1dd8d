/*
 * Bundles an integer display type with a TeamCircleBean header and an
 * IndexDataBean.DisplaytypeBean item, and each of the three can be set on its own.
 */
package com.norrilin.nnleraylib.bean.circle;

import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import java.io.Serializable;

public class TeamCirclePageBean implements Serializable {
    /**
     * Every new instance starts at 2 until setDisplayType overrides it. Nothing here checks the
     * value's range.
     */
    private int displayType = 2;
    private TeamCircleBean headerData;
    private IndexDataBean.DisplaytypeBean itemBean;

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public TeamCircleBean getHeaderData() {
        return headerData;
    }

    public void setHeaderData(TeamCircleBean headerData) {
        this.headerData = headerData;
    }

    public IndexDataBean.DisplaytypeBean getItemBean() {
        return itemBean;
    }

    public void setItemBean(IndexDataBean.DisplaytypeBean itemBean) {
        this.itemBean = itemBean;
    }
}
