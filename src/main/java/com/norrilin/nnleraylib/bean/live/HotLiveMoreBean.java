/*
 * Wraps a single read-only list of IndexDataBean.DisplaytypeBean items, returned by reference and
 * possibly null.
 */
package com.norrilin.nnleraylib.bean.live;

import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import java.io.Serializable;
import java.util.List;

public class HotLiveMoreBean implements Serializable {
    private List<IndexDataBean.DisplaytypeBean> list;

    public List<IndexDataBean.DisplaytypeBean> getList() {
        return list;
    }
}
