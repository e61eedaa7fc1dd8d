/*
 * Keeps a title and a long time. time can be written through setTime, but the class offers no
 * getter for it.
 */
package com.norrilin.nnleraylib.bean.search;

import com.norrilin.nnleraylib.bean.LrLitePalSupport;
import java.io.Serializable;

public class SearchTabBean extends LrLitePalSupport implements Serializable {
    private String title;
    private long time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
