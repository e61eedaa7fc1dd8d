/*
 * Read-only: the four fields have getters only and are filled by reflection; when absent, flowType
 * reads 0 and the strings read null.
 */
package com.norrilin.nnleraylib.bean.circle;

import java.io.Serializable;

public class CirlcleFavoriteDataBean implements Serializable {
    private String flowId;
    private String flowName;
    private String flowPhoto;
    private int flowType;

    public String getFlowId() {
        return flowId;
    }

    public String getFlowName() {
        return flowName;
    }

    public String getFlowPhoto() {
        return flowPhoto;
    }

    public int getFlowType() {
        return flowType;
    }
}
