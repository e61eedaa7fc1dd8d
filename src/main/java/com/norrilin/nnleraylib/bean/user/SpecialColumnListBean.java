/*
 * Pairs one UserBean with the list of IndexDataBean.DisplaytypeBean entries as received, and both
 * stay null until set. Java serialization of this bean works only if those list entries are
 * serializable too.
 */
package com.norrilin.nnleraylib.bean.user;

import com.norrilin.nnleraylib.bean.index.IndexDataBean;

import java.io.Serializable;
import java.util.List;

/**
 * An expert's column: the expert and a page of the column's articles.
 */
public class SpecialColumnListBean implements Serializable {
    private UserBean user;
    private List<IndexDataBean.DisplaytypeBean> list;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<IndexDataBean.DisplaytypeBean> getList() {
        return list;
    }

    public void setList(List<IndexDataBean.DisplaytypeBean> list) {
        this.list = list;
    }
}
