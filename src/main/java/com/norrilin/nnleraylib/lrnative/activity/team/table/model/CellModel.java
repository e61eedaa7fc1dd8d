/*
 * Carries one table cell's id, raw value and display text for a sortable table; through
 * ISortableModel the sorter reads getId and getContent, which returns the same object as getData.
 * lastRowIndex starts at 0 and is only stored and returned here.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.table.model;

import com.evrencoskun.tableview.sort.ISortableModel;

public class CellModel implements ISortableModel {

    private String mId;
    private Object mData;
    /**
     * Text meant for display, kept apart from the raw value that getContent exposes.
     */
    private String shownData;
    private int lastRowIndex = 0;

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public Object getContent() {
        return mData;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        this.mData = data;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getShownData() {
        return shownData;
    }

    public void setShownData(String shownData) {
        this.shownData = shownData;
    }

    public int getLastRowIndex() {
        return lastRowIndex;
    }

    public void setLastRowIndex(int lastRowIndex) {
        this.lastRowIndex = lastRowIndex;
    }

}
