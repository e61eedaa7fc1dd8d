/*
 * Lists likes, @-mentions or comments addressed to the logged-in user, with the kind picked by an
 * int passed in the start intent. launch opens the screen only when logged in and otherwise opens
 * the account screen. getData fetches pages from NetWorkFactory_2.getToMeContent using minTime as
 * a cursor: refresh resets the cursor and replaces the list, and load-more appends. Every response
 * or failure ends in closeRefresh, which stops both indicators and shows the empty view when the
 * list is empty.
 */
package valmenex.com.leray.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.user.CommentToMeBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;

/**
 * Description 这里时点赞 评论 @我的页面
 * 根据传入的类型进行显示
 **/
public class LikeComAtMeActivity extends BaseActivity {
    //点赞
    private static final int TYPE_LIKE = 1;
    /**
     * Intent extra holding the display type: 1 likes, 2 @-mentions, and any other value is shown
     * as comments.
     */
    private static final String KEY_TYPE = "KEY_TYPE";
    //@我的
    private static final int TYPE_ATME = 2;
    private int showType;
    private BaseRecycleViewAdapter<CommentToMeBean.ListBean> adapter;
    private List<CommentToMeBean.ListBean> dataList = new ArrayList<>();
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Without a login the account screen opens instead, and type is not passed on.
     */
    public static void launch(Context context, int type) {
        if (UserDataManager.isLogin()) {
            Intent intent = new Intent(context, LikeComAtMeActivity.class);
            intent.putExtra(KEY_TYPE, type);
            context.startActivity(intent);
        } else {
            AccountActivity.lauch(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);

        // A missing extra reads as 0, which is neither TYPE_LIKE nor TYPE_ATME.
        showType = getIntent().getIntExtra(KEY_TYPE, 0);
        CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
        // Type 1 gives 赞, type 2 gives @我的, and anything else, including 0, gives 评论.
        String title = showType == TYPE_LIKE ? "赞" : (showType == TYPE_ATME ? "@我的" : "评论");
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.setTitle(title);
        titleBar.autoSize();
        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) findViewById(R.id.ui_RlNull);

        initView();
        // The loading view is made visible before the first request is sent.
        llLoading.setVisibility(View.VISIBLE);
        getData(true);
    }


    private void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Pull-to-refresh reloads from the start with getData(true); reaching the end calls
        // getData(false) to append the next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(true);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        MethodBean.setRvNoExceptionVertical(recyclerView, mContext);
        // The adapter is built over dataList itself, so getData changes that list and then
        // notifies the adapter.
        adapter = IndexLayoutCreaterManager.getToMeAdapter(mContext, dataList, showType);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取数据 isFrist 第一次获取数据 刷新列表
     */
    private void getData(final boolean isFrist) {
        // A fresh load resets the minTime cursor before the request, so paging starts over.
        if (isFrist) {
            minTime = "";
        }
        NetWorkFactory_2.getToMeContent(mContext, minTime, showType,
                new RequestService.ObjectCallBack<CommentToMeBean>() {
                    @Override
                    public void onWin(BaseBean<CommentToMeBean> result) {
                        // True only when the result, its data, and a non-empty item list are all
                        // present.
                        boolean hasData = result != null && result.getData() != null
                                && result.getData().getList() != null
                                && result.getData().getList().size() > 0;
                        // A refresh clears the old items even when the new response has none, so
                        // an empty refresh leaves an empty list and the empty view.
                        if (isFrist) {
                            dataList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (hasData) {
                            // Only the new rows are inserted; e.g. with 10 items and 5 more, the
                            // range is from 10 with count 5.
                            int indexStart = dataList.size();
                            dataList.addAll(result.getData().getList());
                            // The cursor advances only when items arrive, and the next load-more
                            // sends it back.
                            minTime = result.getData().getMinTime();
                            adapter.notifyItemRangeInserted(indexStart, dataList.size() - indexStart);
                        }
                        closeRefresh();
                    }

                    @Override
                    public void onFailed(Throwable ex, boolean isOnCallback) {
                        // A failure keeps the current items and cursor and only stops the
                        // indicators.
                        closeRefresh();
                    }

                    @Override
                    public void onCancel(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onDone() {
                    }

                    @Override
                    public boolean onObjectCache(BaseBean<CommentToMeBean> result) {
                        return false;
                    }
                });
    }

    /**
     * 关闭刷新和空页面显示
     */
    @Override
    protected void closeRefresh() {
        // The base handling runs first, then both refresh indicators of this layout are stopped,
        // whichever one was active.
        super.closeRefresh();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The empty view follows the list contents after every response and every failure.
        rlNullData.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
