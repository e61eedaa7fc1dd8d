/*
 * Owns the paged conversation list inside a pull-to-refresh layout and, in live mode, two notice
 * header rows. init wires refresh to loadData and load-more to getList, builds the adapter and the
 * headers, and sets the adapter last. loadData resets mPage to 1 and fetches the conversations
 * and, when headers exist, the notices. getList replaces the list on page 1 and appends on later
 * pages. Row taps go to the registered OnChatMessageItemClickListener, and header taps open the
 * notice detail in the live activity. release frees the adapter and drops the headers.
 */
package com.chat.viewholders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chat.adapter.ChatListAdapter;
import com.chat.interfaces.OnChatMessageItemClickListener;
import com.live.activity.AbsLiveActivity;
import com.live.interfaces.OnItemClickListener;
import com.live.viewholder.AbsViewHolder;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.user.ConversionListBean;
import com.norrilin.nnleraylib.bean.user.MyNoticeBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's conversations (MsgSpeakList), page by page. In a live room (TYPE_LIVE) the system
 * notices and official announcements come first; tapping one opens it in the room.
 */
public class ChatListViewHolder extends AbsViewHolder {
    public static final int TYPE_LIVE = 1;
    private int mType;// TYPE_LIVE in a live room; the chat list page passes 2
    private SmartRefreshLayout mRefreshLayout;
    private ChatListAdapter mAdapter;
    /**
     * This list is non-null only in live mode. loadData and getNotices treat null as "no headers",
     * and release sets it back to null.
     */
    private List<ChatSystemItemMsgViewHolder> mNoticeHolders;
    /**
     * Holds the next page to request; every loadData resets it to 1.
     */
    private int mPage;
    private OnChatMessageItemClickListener mOnChatMessageItemClickListener;

    public ChatListViewHolder(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, false, args);
        init();
    }

    @Override
    protected void processArguments(Object... args) {
        // Only an Integer first argument sets the type; otherwise mType stays 0 and no headers are
        // built.
        if (args.length > 0 && args[0] instanceof Integer) {
            mType = (Integer) args[0];
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_chat_list;
    }

    @Override
    public void init() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Load-more stays off while the list is shorter than the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getList();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ChatListAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener<View>() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap is passed on only when the adapter returns data for that position and a
                // listener is registered.
                ConversionListBean bean = mAdapter.getItemData(position);
                if (bean != null && mOnChatMessageItemClickListener != null) {
                    mOnChatMessageItemClickListener.onChatMessageItemClicked(view, bean, position);
                }
            }
        });
        // Headers are added before setAdapter. mType must already hold the constructor argument
        // here, because init reads it.
        if (mType == TYPE_LIVE) {
            mNoticeHolders = new ArrayList<>();
            addNoticeHeader(recyclerView, 1, "系统通知");
            addNoticeHeader(recyclerView, 3, "官方公告");
        }
        recyclerView.setAdapter(mAdapter);
    }

    private void addNoticeHeader(RecyclerView parent, int displayType, String title) {
        // The header's bean starts with only its display type, title and a default description.
        // getNotices later fills in the id, description, unread count and time on this same bean.
        final MyNoticeBean bean = new MyNoticeBean();
        bean.setDisplayType(displayType);
        bean.setTitle(title);
        bean.setDesc("暂未有新消息哦~");
        final ChatSystemItemMsgViewHolder holder = new ChatSystemItemMsgViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sysmsg, parent, false));
        holder.setData(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the count to "0" and rebinding hides the badge before the detail window
                // opens.
                bean.setNoReadCount("0");
                holder.initData();
                if (mContext instanceof AbsLiveActivity) {
                    ((AbsLiveActivity) mContext).openMessageDetailWindow(bean);
                }
            }
        });
        mNoticeHolders.add(holder);
        // The display type is the header's view type (data rows use 0).
        mAdapter.addHeader(holder, displayType);
    }

    /**
     * Loads the first page again (and the notices, in a live room).
     */
    public void loadData() {
        mPage = 1;
        getList();
        if (mNoticeHolders != null) {
            getNotices();
        }
    }

    private void getList() {
        // The requested page is captured, so the reply decides between replace and append, and
        // picks the next page, from what was asked rather than from mPage at reply time. Example:
        // page 1 with 20 rows replaces the list and sets mPage to 2. An empty page 2 appends
        // nothing and leaves mPage at 2, so the next load-more asks for page 2 again.
        final int page = mPage;
        NetWorkFactory_2.getConversionList((BaseActivity) mContext, page, new RequestService.ListCallBack<ConversionListBean>() {
            @Override
            public void onWin(BaseListBean<ConversionListBean> result) {
                // A null result or a code other than 200 gives null, and on page 1 that null is
                // passed to setNewData.
                List<ConversionListBean> list = result != null && result.getCode() == 200 ? result.getData() : null;
                if (page == 1) {
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.addData(list);
                }
                if (list != null && !list.isEmpty()) {
                    mPage = page + 1;
                }
            }

            @Override
            public void onDone() {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void getNotices() {
        NetWorkFactory_2.getMyNewList(mContext, 0, 1, new RequestService.ListCallBack<MyNoticeBean>() {
            @Override
            public void onWin(BaseListBean<MyNoticeBean> result) {
                // The method also returns once release has cleared the headers, so a late reply
                // changes nothing.
                if (result == null || result.getData() == null || mNoticeHolders == null) {
                    return;
                }
                for (MyNoticeBean data : result.getData()) {
                    for (ChatSystemItemMsgViewHolder holder : mNoticeHolders) {
                        MyNoticeBean bean = holder.getData();
                        // Notices are matched to headers by display type. For example, a notice of
                        // type 3 updates the header added with type 3, and a type that matches no
                        // header is ignored.
                        if (bean.getDisplayType() == data.getDisplayType()) {
                            bean.setId(data.getId());
                            bean.setDesc(data.getDesc());
                            bean.setNoReadCount(data.getNoReadCount());
                            bean.setTime(data.getTime());
                            holder.initData();
                        }
                    }
                }
            }
        });
    }

    public void setOnChatMessageItemClickListener(OnChatMessageItemClickListener listener) {
        mOnChatMessageItemClickListener = listener;
    }

    /**
     * Redraws the row of a conversation whose unread count has changed.
     */
    public void updateNoReadCount(ConversionListBean bean, int position) {
        // Only the position is used, and the adapter rebinds that row from its own data. The
        // dialog changes the bean's count before calling this.
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void release() {
        if (mAdapter != null) {
            mAdapter.release();
        }
        mNoticeHolders = null;
    }
}
