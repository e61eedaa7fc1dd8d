/*
 * Shows the notice list for one parent notice, passed in as the first constructor argument, inside
 * a pull-to-refresh list with a loading overlay and an empty-data view. Both pull-to-refresh and
 * load-more go through getSysMsg, which sends the parent id and the minTime cursor to the server.
 * Its callback merges each page into mList: refresh pages go to the front and load-more pages go
 * to the end. After each merge the adapter gets a fresh copy of mList. init must run after
 * construction, because it builds the views that every later step uses. Long-pressing a row copies
 * its title, and plain clicks go to the listener set from outside.
 */
package com.chat.viewholders;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chat.adapter.SysMessageRecyclerAdapter;
import com.live.viewholder.AbsViewHolder;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.user.MyNoticeBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class MessageDetailViewHolder extends AbsViewHolder
{
    private BaseActivity mActivity;
    private MyNoticeBean mainBean;
    private RecyclerView rvSystem;
    private RelativeLayout rlNullData;
    private SysMessageRecyclerAdapter adapter;
    private LinearLayout llLoading;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set from outside and may be null; adapter clicks are forwarded to it only when present.
     */
    private SystemMessageViewHolder.OnItemClickListener onItemClickListener;
    /**
     * Every notice loaded so far, newest refresh pages first; the adapter only ever receives
     * copies of it.
     */
    private List<MyNoticeBean> mList = new ArrayList<>();
    /**
     * Paging cursor sent with each request: empty after a pull-to-refresh, the time of the last
     * loaded item before a load-more, and null before either has happened.
     */
    private String minTime;

    public MessageDetailViewHolder(BaseActivity context, ViewGroup parentView, Object... args) {
        super(context, parentView, false, args);
        this.mActivity = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_system_message_detail;
    }

    @Override
    protected void processArguments(Object... args) {
        super.processArguments(args);
        if (args != null && args.length > 0 && args[0] instanceof MyNoticeBean) {
            // mainBean stays null when the first argument is not a MyNoticeBean, yet initView and
            // getSysMsg dereference it, so callers must pass one.
            mainBean = (MyNoticeBean) args[0];
        }
    }

    @Override
    public void init() {
        // initView must come first, since it assigns llLoading and the refresh layout used on the
        // next lines.
        initView();
        llLoading.setVisibility(View.VISIBLE);
        getSysMsg(true);
    }

    private void initView() {
        rlNullData = (RelativeLayout) findViewById(R.id.ui_RlNull);
        rlNullData.setBackgroundResource(R.color.transparent);
        // Tapping the empty view retries a refresh with whatever minTime currently holds.
        rlNullData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llLoading.setVisibility(View.VISIBLE);
                getSysMsg(true);
            }
        });
        LRTextView tvData = (LRTextView) rlNullData.findViewById(R.id.tvData);
        tvData.setText("暂时还没有消息哦~");
        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refSystem);
        rvSystem = (RecyclerView) findViewById(R.id.rvSystem);
        MethodBean.setRvNoExceptionVertical(rvSystem, mContext);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);
        // Load-more only triggers once the list fills the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With an empty list the cursor is left unchanged.
                if (mList.size() > 0) {
                    minTime = mList.get(mList.size() - 1).getTime();
                }
                getSysMsg(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                minTime = "";
                getSysMsg(true);
            }
        });
        // The adapter's display type comes from the parent notice.
        adapter = new SysMessageRecyclerAdapter(mainBean.getDisplayType());
        adapter.setOnItemClickListener(new SystemMessageViewHolder.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, MyNoticeBean dataBean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(view, dataBean);
                }
            }
        });
        adapter.setOnItemLongClickListener(new SystemMessageViewHolder.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClicked(View view, MyNoticeBean dataBean) {
                // A long press copies the notice title to the clipboard.
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", dataBean.getTitle());
                cmb.setPrimaryClip(mClipData);
                Toast.makeText(mActivity, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press, so no click follows the copy.
                return true;
            }
        });
        rvSystem.setAdapter(adapter);
    }

    public void setOnItemClickListener(SystemMessageViewHolder.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    protected void closeRefresh() {
        // Both animations are ended whichever one started, and the loading overlay is hidden.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (llLoading != null && llLoading.getVisibility() == View.VISIBLE) {
            llLoading.setVisibility(View.GONE);
        }
    }

    private void getSysMsg(final boolean isRefresh) {
        // The request is keyed by the parent notice id and paged by minTime.
        NetWorkFactory_2.getSysMessaage(mContext, mainBean.getId(), minTime, new RequestService.ListCallBack<MyNoticeBean>() {
            @Override
            public boolean onObjectCache(BaseListBean<MyNoticeBean> result) {
                return false;
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onWin(BaseListBean<MyNoticeBean> result) {
                BroadCastUtils.sendUpdateNotice(mActivity);
                boolean hasData = result != null && result.getData() != null && result.getData().size() > 0;
                closeRefresh();
                if (isRefresh) {
                    if (hasData) {
                        // If the newest stored id equals the newest fetched id, for example both
                        // are "42", nothing is new. The end is marked and the method returns
                        // before the empty-view check.
                        if (mList.size() > 0 && mList.get(0).getId().equals(result.getData().get(0).getId())) {
                            refreshLayout.setNoMoreData(true);
                            return;
                        }
                        mList.addAll(0, result.getData());//把新数据插入列表的顶端
                        // The adapter receives a copy of every page held in mList.
                        adapter.setNewData(new ArrayList<>(mList));
                        // Reports how many notices this refresh fetched.
                        BroadCastUtils.sendSystemNews(mActivity, result.getData().size());
                    }
                } else {
                    if (hasData) {
                        mList.addAll(result.getData());
                        adapter.setNewData(new ArrayList<>(mList));
                    } else {
                        // An empty load-more page means the end of the list was reached.
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // The empty view is shown or hidden here to match mList.
                if (mList.size() <= 0) {
                    rlNullData.setVisibility(View.VISIBLE);
                } else {
                    rlNullData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // On failure the spinners and overlay are cleared, but mList and the empty view
                // are left as they were.
                BroadCastUtils.sendUpdateNotice(mActivity);
                closeRefresh();
            }
        });
    }
}
