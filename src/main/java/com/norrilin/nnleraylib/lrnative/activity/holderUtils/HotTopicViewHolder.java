/*
 * Reuses the vertical topic list of Q_AListViewHolder, titled by the block's description, and
 * opens the topic page on a tap instead of taking the generic jump.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.text.TextUtils;
import android.view.View;

import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.lrnative.activity.circle.HuatiDetailActivity;

/**
 * The hot topics of the circles; a tap opens the topic's page.
 */
public class HotTopicViewHolder extends Q_AListViewHolder {

    public HotTopicViewHolder(View view) {
        super(view);
    }

    @Override
    protected void onItemOpen(DisplayDatas datas) {
        // The topic text wins and the title is the fallback when it is empty; '#' marks are
        // stripped, so "#Final#" opens "Final", and with neither text nothing opens.
        String topic = TextUtils.isEmpty(datas.getTopic()) ? datas.getTitle() : datas.getTopic();
        if (!TextUtils.isEmpty(topic)) {
            HuatiDetailActivity.lauch(mContext, topic.replace("#", ""));
        }
    }

    @Override
    public void initData(IndexDataBean.DisplaytypeBean data) {
        setItems(data.getDisplayTypeDes(), data.getDisplayDatas());
    }
}
