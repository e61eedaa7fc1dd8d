/*
 * Pairs a list of ScoreComBean competitions with a list of MatchBean entries. The two lists are
 * set separately, and nothing here links them.
 */
package com.norrilin.nnleraylib.bean.match;

import java.util.List;

public class ScoreComAndResBean {
    private List<ScoreComBean> comps;
    private List<MatchBean> list;
    public List<ScoreComBean> getComps() {
        return comps;
    }
    public void setComps(List<ScoreComBean> comps) {
        this.comps = comps;
    }
    public List<MatchBean> getList() {
        return list;
    }
    public void setList(List<MatchBean> list) {
        this.list = list;
    }
}
