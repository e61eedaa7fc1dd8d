/*
 * Shows a paged, pull-to-refresh list of news items fetched with NetWorkFactory_2.getESAuthorNews
 * for the type given at construction and the category set through setCategory. A refresh calls
 * initDatas(true), which clears the minTime cursor and replaces the list. A load-more calls
 * initDatas(false), which appends the new rows after the cursor from the last non-empty response.
 * onWin merges the display items of every returned group into one list before applying it.
 * closeRefresh ends both refresh indicators and shows the empty placeholder whenever dataList is
 * empty. setCategory must be called before initDatas, because the request reads category when it
 * is sent.
 */
package valmenex.com.leray.my.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;

import org.xutils.common.Callback;

public class ZBnewsInfoView extends BaseView {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private List<DisplayDatas> dataList = new ArrayList<>();
    /**
     * Kept as a field so onWin can send change notifications and the click handler can pass it to
     * jumpToView.
     */
    private BaseRecycleViewAdapter adapter;

    private int type;

    /**
     * Stays 0 until setCategory is called.
     */
    private int category;

    public ZBnewsInfoView(Activity context, int type) {
        super(context);
        this.type = type;
        rootView = View.inflate(mContext, R.layout.recyclerview_refresh, null);
        initView();
    }


    /**
     * Only stores the value; nothing reloads here, so the new category applies from the next
     * initDatas call.
     */
    public void setCategory(int category) {
        this.category = category;
    }

    @Override
    public View getView() {
        return rootView;
    }

    private void initView() {
        // rlNullData is an inherited field; closeRefresh toggles it from the size of dataList.
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);

        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh);
        MethodBean.setLayoutMargin(refreshLayout, style_2.DP_13, 0, style_2.DP_13, 0);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Refresh restarts from the first page; load more asks for the page after the stored
        // minTime.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                initDatas(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initDatas(true);
            }
        });

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        MethodBean.setRvNoExceptionVertical(recyclerView, mContext);
        adapter = new BaseRecycleViewAdapter<DisplayDatas>(mContext, R.layout.item_zhubo_news, dataList) {
            @Override
            public void convert(BaseViewHolder holder, DisplayDatas bean) {
                MethodBean.setLayoutMargin(holder.getView(R.id.ll_title), 0, style_2.DP_11, 0, style_2.DP_7);
                LRTextView tvTop = (LRTextView) holder.getView(R.id.tv_top);
                MethodBean.setTextViewSize_22(tvTop);
                tvTop.setPadding(style_2.DP_2, 0, style_2.DP_2, style_2.DP_1);
                MethodBean.setLayoutMargin(tvTop, 0, 0, style_2.DP_5, 0);
                // TextUtils.isEmpty treats null as empty. Visibility is set in both branches so a
                // recycled holder never keeps the previous item's state.
                if (TextUtils.isEmpty(bean.getLefttopTag())) {
                    tvTop.setVisibility(View.GONE);
                } else {
                    tvTop.setVisibility(View.VISIBLE);
                    tvTop.setText(bean.getLefttopTag());
                }
                LRTextView tvTitle = (LRTextView) holder.getView(R.id.tv_title);
                MethodBean.setTextViewSize_32(tvTitle);
                tvTitle.setMaxWidth(style_2.DP_250);
                tvTitle.setText(bean.getTitle());
                LRTextView tvContent = (LRTextView) holder.getView(R.id.tv_content);
                MethodBean.setTextViewSize_26(tvContent);
                tvContent.setText(bean.getContentTxt());
                MethodBean.setLayoutMargin(holder.getView(R.id.ll_bottom), 0, style_2.DP_7, 0, style_2.DP_12);
                LRTextView tvTime = (LRTextView) holder.getView(R.id.tv_time);
                MethodBean.setTextViewSize_22(tvTime);
                MethodBean.setLayoutMargin(tvTime, 0, 0, style_2.DP_12, 0);
                tvTime.setText(TimeUtils.getComentTime(bean.getPubtime(), 2));
                LRTextView tvTag = (LRTextView) holder.getView(R.id.tv_tag);
                MethodBean.setTextViewSize_22(tvTag);
                // Clearing explicitly stops a recycled row from showing the previous item's tag.
                if (TextUtils.isEmpty(bean.getContentTag())) {
                    tvTag.setText("");
                } else {
                    tvTag.setText(bean.getContentTag());
                }
            }
        };
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores positions outside the current list, such as -1, before indexing
                // dataList.
                if (position >= 0 && position < dataList.size()) {
                    OperationManagementTools.jumpToView(mContext, dataList.get(position), adapter);
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initDatas(final boolean isRefresh) {
        hasLoad = true;
        if(isRefresh){
            // Reset so a refresh does not reuse the cursor left by earlier load-more pages.
            minTime = "";
        }
        NetWorkFactory_2.getESAuthorNews(mContext, type, category, isRefresh, minTime,new RequestService.ObjectCallBack<IndexDataBean>() {

            @Override
            public boolean onObjectCache(BaseBean<IndexDataBean> baseBean) {
                return false;
            }

            @Override
            public void onWin(BaseBean<IndexDataBean> result) {
                // Each level is null-checked before the nested list is read, so a missing body or
                // an empty list both count as no data.
                boolean hasData = result != null && result.getData() != null
                        && result.getData().getList() != null && result.getData().getList().size() > 0;
                List<DisplayDatas> list = new ArrayList<>();
                if (hasData) {
                    // Flattens the groups. For example, groups holding 3, null and 2 display items
                    // give one list of 5; null or empty groups are skipped.
                    for (IndexDataBean.DisplaytypeBean bean : result.getData().getList()) {
                        if (bean.getDisplayDatas() != null && bean.getDisplayDatas().size() > 0) {
                            list.addAll(bean.getDisplayDatas());
                        }
                    }
                }

                // An empty response changes neither dataList nor minTime. A refresh then keeps the
                // current rows, and a load-more can be retried with the same cursor.
                if (list.size() > 0) {
                    if (isRefresh) {
                        dataList.clear();
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Worked example: with 10 rows and 5 new ones, notifyItemRangeInserted(10,
                        // 5) updates only the appended rows.
                        int oldSize = dataList.size();
                        dataList.addAll(list);
                        adapter.notifyItemRangeInserted(oldSize, list.size());
                    }
                    // The cursor moves on only after rows are actually added; the next load-more
                    // sends this value.
                    minTime = result.getData().getMinTime();
                }
                // Also called from onFailed, so both indicators stop whether the request succeeds
                // or fails.
                closeRefresh();
            }

            @Override
            public void onFailed(Throwable throwable, boolean arg1) {
                closeRefresh();
            }

            @Override
            public void onCancel(Callback.CancelledException arg0) {
            }

            @Override
            public void onDone() {
            }
        });
    }

    @Override
    public void closeRefresh() {
        // Both finish calls are made because either a refresh or a load-more may be running. The
        // placeholder check reads dataList after onWin has applied any new rows.
        super.closeRefresh();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        rlNullData.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
