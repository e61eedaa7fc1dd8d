/*
 * Event that pairs one ESRoundDTO with a relativeId string; both come only from the constructor or
 * the setters, and neither is null-checked.
 */
package com.norrilin.nnleraylib.event;

import com.norrilin.nnleraylib.bean.ESRoundDTO;

public class SportRoundEvent {
    private ESRoundDTO mData;

    private String relativeId;


    public SportRoundEvent(ESRoundDTO data, String relativeId) {
        mData = data;
        this.relativeId = relativeId;
    }

    public ESRoundDTO getData() {
        return mData;
    }

    public void setData(ESRoundDTO data) {
        mData = data;
    }

    public String getRelativeId() {
        return relativeId;
    }

    public void setRelativeId(String relativeId) {
        this.relativeId = relativeId;
    }
}
