/*
 * Groups a list of AllCircleDetailListBean entries under a type name and a logo. The name and the
 * list can be replaced with setters, but the logo can only be read.
 */
package com.norrilin.nnleraylib.bean.circle;

import java.io.Serializable;
import java.util.List;

public class ESCirlcleAllListBean implements Serializable {
    private String typeName;
    private String typeLogo;
    private List<AllCircleDetailListBean> list;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeLogo() {
        return typeLogo;
    }

    public List<AllCircleDetailListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show through getList.
     */
    public void setList(List<AllCircleDetailListBean> list) {
        this.list = list;
    }
}
