/*
 * Base class for live-detail holders. It holds the host activity and the shared size constants,
 * plus several initData overloads and release hooks. Each of these methods has an empty body, so a
 * subclass overrides only the overload that fits its data. Callers can invoke any hook without
 * checking the holder's type.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailTeamInfoBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

/**
 * @Description 数据ViewHolder基类
 */

public abstract class DjfViewHoler extends RecyclerView.ViewHolder {
    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it null unless
     * a subclass assigns it.
     */
    public BaseActivity mContext;
    /**
     * Fetched once when the holder is constructed and shared by subclasses for dp sizes.
     */
    public StyleNumbers style = StyleNumbers.I();

    public DjfViewHoler(View itemView) {
        super(itemView);
    }

    public DjfViewHoler(BaseActivity mContext, View itemView) {
        super(itemView);
        this.mContext = mContext;
    }

    /**
     * 初始化数据
     *
     * @param data
     */
    public void initData(DjfLiveDetailDataBean data) {
    }

    public void initData(DjfLiveDetailDataBean parentBean, MatchBean data) {

    }

    /**
     * 初始化数据
     *
     * @param teamInfoBean
     * @param data
     */
    public void initData(DjfLiveDetailTeamInfoBean teamInfoBean, DjfLiveDetailDataBean data) {
    }

    /**
     * Overload that also takes a match id, which lets a subclass look up per-match data such as
     * team sides.
     */
    public void initData(DjfLiveDetailDataBean parentBean, MatchBean data, int matchId) {

    }

    public void initData(DjfLiveDetailDataBean parentBean, int position) {

    }
    /**
     * 释放资源
     */
    public void release() {
    }

    /**
     * 释放播放资源
     */
    public void releasePlayer() {
    }
}
