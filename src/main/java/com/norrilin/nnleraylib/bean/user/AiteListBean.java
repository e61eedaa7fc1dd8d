/*
 * Groups a title with a list of UserBean. getList returns the stored list itself, so changes made
 * through it alter this group.
 */
package com.norrilin.nnleraylib.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * A titled group of users that can be @-mentioned.
 */
public class AiteListBean implements Serializable {
    private String title;
    private List<UserBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<UserBean> getList() {
        return list;
    }

    public void setList(List<UserBean> list) {
        this.list = list;
    }
}
