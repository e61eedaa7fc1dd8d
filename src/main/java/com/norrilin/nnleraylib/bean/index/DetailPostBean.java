/*
 * Wraps one row of a detail page: an int view type, a title and one untyped payload. The payload
 * is stored with setDataObject and read back through the getter that matches its kind.
 */
package com.norrilin.nnleraylib.bean.index;

import java.io.Serializable;

public class DetailPostBean implements Serializable {
    private int viewType;
    private String typeTitle;

    /**
     * Only one payload is held at a time, so a new setDataObject call replaces the earlier object
     * whatever its kind.
     */
    private Object dataObject;

    public void setDataObject(Object dataObject) {
        this.dataObject = dataObject;
    }

    /**
     * Each getter is an unchecked cast. The matching getter returns the stored object, a null
     * payload gives null, and any other kind throws ClassCastException.
     */
    public IndexDetailPageBean.DataBean.HeadListBean getHeadListBean() {
        return (IndexDetailPageBean.DataBean.HeadListBean) dataObject;
    }

    public IndexDetailPageBean.ContentDatasBean getContentDisplayDatas() {
        return (IndexDetailPageBean.ContentDatasBean) dataObject;
    }

    public DisplayDatas getRelatedDisplayDatas() {
        return (DisplayDatas) dataObject;
    }

    public IndexDetailComent getComment() {
        return (IndexDetailComent) dataObject;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }
}
