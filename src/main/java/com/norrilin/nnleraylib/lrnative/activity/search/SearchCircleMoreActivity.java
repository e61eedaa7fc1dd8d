/*
 * Lists the circles found for the search words, asking by page number. Each row shows the circle's
 * picture, its name with the search words marked through getSearchHtml and Html.fromHtml, and its
 * follower count; a tap opens that circle in TeamCircleActivity. initData sends page 1 on refresh
 * and the base page counter otherwise, and a null answer reaches showResults as no data.
 */
package com.norrilin.nnleraylib.lrnative.activity.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.find.TeamCircleActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * All the circles found for the searched words, page by page; a tap opens the circle.
 */
public class SearchCircleMoreActivity extends BaseSearchMoreActivity<AllCircleDetailListBean> {
    private final List<AllCircleDetailListBean> mList = new ArrayList<>();

    public static void lauch(Context context, String titleName, String searchKey) {
        lauch(context, SearchCircleMoreActivity.class, titleName, searchKey);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        BaseRecycleViewAdapter<AllCircleDetailListBean> adapter = new BaseRecycleViewAdapter<AllCircleDetailListBean>(mContext, R.layout.item_search_circle, mList) {
            @Override
            public void convert(BaseViewHolder holder, AllCircleDetailListBean circle) {
                ((LRImageView) holder.getView(R.id.ivCircleLogo)).loadRoundImageWithDefault(circle.getCirclePic(), R.drawable.nodata);
                // A null name becomes "" so the marking step always has text to work on.
                String name = circle.getCircleName() == null ? "" : circle.getCircleName();
                ((LRTextView) holder.getView(R.id.tvCircleName)).setText(Html.fromHtml(MethodBean.getSearchHtml(name, searchKey)));
                // A null follow count leaves the line blank instead of showing the word null.
                holder.setText(R.id.tvCircleCount, circle.getFollowCount() == null ? "" : circle.getFollowCount() + " 关注");
            }
        };
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mList, the same list the adapter draws, so it matches the
                // tapped row.
                TeamCircleActivity.lauch(mContext, mList.get(position));
            }
        });
        return adapter;
    }

    @Override
    protected List<AllCircleDetailListBean> getList() {
        return mList;
    }

    @Override
    protected void initData(final boolean isRefresh) {
        // page already points past the last loaded page, since showResults raises it after each
        // non-empty answer.
        NetWorkFactory_2.getSearchCircle(mContext, searchKey, isRefresh ? 1 : page, new RequestService.ListCallBack<AllCircleDetailListBean>() {
            @Override
            public void onWin(BaseListBean<AllCircleDetailListBean> result) {
                // A null result is passed on as a null list, which showResults treats as an empty
                // page.
                if (canUseUI()) showResults(result == null ? null : result.getData(), isRefresh);
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                if (canUseUI()) showFailed();
            }
        });
    }
}
