/*
 * Holds one share-list entry: a label, an icon and a numeric type, which stay null or 0 until set.
 * MethodBean builds these lists, and the type, not the position in the list, tells entries apart.
 */
package com.norrilin.nnleraylib.bean.user;

import android.graphics.drawable.Drawable;

/**
 * One target in the share sheet (type 10 = more).
 */
public class ShareBean {
    private String name;
    private Drawable pic;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getPic() {
        return pic;
    }

    public void setPic(Drawable pic) {
        this.pic = pic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
