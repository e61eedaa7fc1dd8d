/*
 * Read-only: user and tabs have getters but no setters, so only reflection-based parsing such as
 * Gson's can fill them, and both stay null otherwise.
 */
package com.norrilin.nnleraylib.bean.circle;

import com.norrilin.nnleraylib.bean.menu.ItemTabBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import java.io.Serializable;
import java.util.List;

public class CirclePersonalMainPageBean implements Serializable {
    private UserBean user;
    private List<ItemTabBean> tabs;

    public UserBean getUser() {
        return user;
    }

    public List<ItemTabBean> getTabs() {
        return tabs;
    }
}
