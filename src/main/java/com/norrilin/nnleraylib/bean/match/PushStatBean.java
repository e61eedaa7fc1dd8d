/*
 * Carries one dataID String with plain accessors, and inherits whatever LrLitePalSupport provides.
 */
package com.norrilin.nnleraylib.bean.match;

import com.norrilin.nnleraylib.bean.LrLitePalSupport;

public class PushStatBean extends LrLitePalSupport {
    private String dataID;
    public String getDataID() {
        return dataID;
    }
    public void setDataID(String dataID) {
        this.dataID = dataID;
    }
}
