/*
 * Pairs a title string with a list of IndexDataBean.DisplaytypeBean items, reusing the feed item
 * type; both are read-only, and getList returns the stored reference.
 */
package com.norrilin.nnleraylib.bean.index;

import java.io.Serializable;
import java.util.List;

public class IndexSpecial implements Serializable {
    private String title;
    private List<IndexDataBean.DisplaytypeBean> list;

    public String getTitle() {
        return title;
    }

    public List<IndexDataBean.DisplaytypeBean> getList() {
        return list;
    }
}
