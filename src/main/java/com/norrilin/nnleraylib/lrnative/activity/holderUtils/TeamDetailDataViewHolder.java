/*
 * Base for team-detail data rows. The constructor stores the activity in mContext and then calls
 * initView, so initView runs before any subclass field initializers. It can therefore use
 * mContext, but not subclass fields that are assigned in their declarations.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilin.nnleraylib.bean.mainteam.DjfTeamDataBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

/**
 * 球队详情数据布局基类
 */
public abstract class TeamDetailDataViewHolder extends RecyclerView.ViewHolder {
    public StyleNumbers style = StyleNumbers.I();

    public BaseActivity mContext;

    abstract void initView();

    abstract void initData(DjfTeamDataBean.TeamDataListBean dataBean);

    public abstract void release();

    public TeamDetailDataViewHolder(BaseActivity context,View itemView) {
        super(itemView);
        this.mContext=context;
        initView();
    }


}
