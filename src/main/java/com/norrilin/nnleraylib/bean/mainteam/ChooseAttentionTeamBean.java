/*
 * Pairs a tab name with a list of TeamBean entries; setList stores the given list reference
 * without copying, so later changes to that list show up here.
 */
package com.norrilin.nnleraylib.bean.mainteam;

import com.norrilin.nnleraylib.bean.match.TeamBean;
import java.util.List;

public class ChooseAttentionTeamBean {
    private String tabName;
    private List<TeamBean> list;
    public String getTabName() {
        return tabName;
    }
    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
    public List<TeamBean> getList() {
        return list;
    }
    public void setList(List<TeamBean> list) {
        this.list = list;
    }
}
