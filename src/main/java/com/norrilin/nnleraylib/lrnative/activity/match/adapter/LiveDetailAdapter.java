/*
 * Binds each report or information group: a title line and a nested vertical list whose items are
 * drawn by LeRayIndexAdapter in its IN_YULIAO layout.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Report and information rows of a match: each group shows its title above its news items,
 * which are laid out by the feed adapter. The match is not needed to lay the rows out.
 */
public class LiveDetailAdapter extends BaseRecycleViewAdapter<LiveDetailDataBean.ModeDataBean.ListDataBean> {
    public LiveDetailAdapter(BaseActivity context, List<LiveDetailDataBean.ModeDataBean.ListDataBean> list, MatchBean matchBean) {
        super(context, R.layout.item_live_detail_news, list);
    }

    @Override
    public void convert(BaseViewHolder holder, LiveDetailDataBean.ModeDataBean.ListDataBean bean) {
        LRTextView tvTitle = (LRTextView) holder.getView(R.id.tvTitle);
        MethodBean.setTextViewSize_28(tvTitle);
        // Visibility is set on every bind because rows are recycled; otherwise a group would keep
        // the GONE or VISIBLE state of the previous group.
        tvTitle.setVisibility(TextUtils.isEmpty(bean.getTitle()) ? View.GONE : View.VISIBLE);
        tvTitle.setText(bean.getTitle());
        RecyclerView rvNews = (RecyclerView) holder.getView(R.id.rvNews);
        MethodBean.setRvVerticalNoScroll(rvNews, mContext);
        // A null news list becomes an empty one, so the inner adapter always gets a list and the
        // group shows only its title.
        List<IndexDataBean.DisplaytypeBean> news = bean.getAboutNews2() == null ? new ArrayList<IndexDataBean.DisplaytypeBean>() : bean.getAboutNews2();
        // A new inner adapter is built on each bind, so nothing from the previous group's news
        // survives recycling.
        rvNews.setAdapter(new LeRayIndexAdapter(mContext, news, rvNews, IndexLayoutCreaterManager.IN_YULIAO));
    }
}
