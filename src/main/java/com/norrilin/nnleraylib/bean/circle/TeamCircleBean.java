/*
 * Wraps a single AllCircleDetailListBean so that it can be passed around or serialized as one
 * header object.
 */
package com.norrilin.nnleraylib.bean.circle;

import java.io.Serializable;

public class TeamCircleBean implements Serializable {
    private AllCircleDetailListBean circle;

    public AllCircleDetailListBean getCircle() {
        return circle;
    }

    public void setCircle(AllCircleDetailListBean circle) {
        this.circle = circle;
    }
}
