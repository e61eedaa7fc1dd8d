/*
 * Pairs a moreLive flag with a list of MatchBean.SourcesBean. Java serialization of this object
 * succeeds only when that list and its elements are serializable as well.
 */
package com.norrilin.nnleraylib.bean.match;

import java.io.Serializable;
import java.util.List;

public class RefreshMatchSourece implements Serializable {
    /**
     * moreLive reads false until it is set.
     */
    private boolean moreLive;
    private List<MatchBean.SourcesBean> sources;
    public boolean isMoreLive() {
        return moreLive;
    }
    public void setMoreLive(boolean moreLive) {
        this.moreLive = moreLive;
    }
    public List<MatchBean.SourcesBean> getSources() {
        return sources;
    }
    public void setSources(List<MatchBean.SourcesBean> sources) {
        this.sources = sources;
    }
}
