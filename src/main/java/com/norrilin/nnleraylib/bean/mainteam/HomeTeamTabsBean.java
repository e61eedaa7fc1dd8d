/*
 * Wraps a list of TeamBean entries; setList keeps the given reference uncopied, and getList
 * returns that same reference.
 */
package com.norrilin.nnleraylib.bean.mainteam;

import com.norrilin.nnleraylib.bean.match.TeamBean;
import java.util.List;

public class HomeTeamTabsBean {
    private List<TeamBean> list;
    public List<TeamBean> getList() {
        return list;
    }
    public void setList(List<TeamBean> list) {
        this.list = list;
    }
}
