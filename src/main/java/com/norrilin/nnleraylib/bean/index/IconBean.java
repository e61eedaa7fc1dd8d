/*
 * Holds one icon entry as an icon string, a bigImageUrl string and an int isGif, all readable only
 * through getters, since the class has no setters.
 */
package com.norrilin.nnleraylib.bean.index;

import java.io.Serializable;

public class IconBean implements Serializable {
    private String icon;
    private String bigImageUrl;
    private int isGif;

    public String getIcon() {
        return icon;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public int getIsGif() {
        return isGif;
    }
}
