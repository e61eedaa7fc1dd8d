/*
 * Shows a paged feed in a pull-to-refresh list while teen mode is on, and keeps the user on this
 * screen. getData requests a page from NetWorkFactory_2.getESLiveRoom and fills dataList, the list
 * the adapter was built with, in place. The page counter advances only when a page actually brings
 * items, and closeRefresh ends both spinners after every success or failure. The back key is
 * swallowed with a toast, and a "qsn_close" broadcast finishes the screen; the receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package valmenex.com.leray.my.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;

public class QsnContentActivity extends BaseActivity implements View.OnClickListener {
    //启动页面
    public static void launch(Context context) {
        Intent intent = new Intent(context, QsnContentActivity.class);
        context.startActivity(intent);
    }

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter from initView onward; getData only clears and appends to this
     * instance and then calls notifyDataSetChanged.
     */
    private List<IndexDataBean.DisplaytypeBean> dataList = new ArrayList<>();
    /**
     * Next page to request: reset to 1 on refresh and raised only after a non-empty page, so an
     * empty or failed load asks for the same page again; after pages 1 and 2 load it is 3, and a
     * pull-down sets it back to 1.
     */
    private int page = 1;
    private LeRayIndexAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qsn_content);
        disableSwipeBack();
        initView();
        // The first load goes through the refresh path, so it starts from page 1 with an empty
        // list.
        getData(true);

        IntentFilter intentFilter = new IntentFilter();
        // The filter gets its actions from BroadCastUtils.addQsn; onReceive acts only on
        // "qsn_close".
        BroadCastUtils.addQsn(intentFilter);
        BroadCastUtils.regist(this, broadcastReceiver, intentFilter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The guard matters because a switch on a null String throws a NullPointerException.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "qsn_close"://青少年模式关闭广播
                    QsnContentActivity.this.finish();
                    break;
            }
        }
    };

    @Override
    protected boolean isQsnActivity() {
        return true;
    }

    private void initView() {
        View ll_titlebar = findViewById(R.id.ll_titlebar);
        MethodBean.setLayoutMargin(ll_titlebar, 0, style_2.statusBarHeight, 0, 0);
        MethodBean.setLayoutSize(ll_titlebar, 0, style_2.actionHeight_90);
        TextView tv_title = findViewById(R.id.tv_title);
        MethodBean.setTextViewSize_32(tv_title);

        LRTextView tv_exit = findViewById(R.id.tv_exit);
        MethodBean.setTextViewSize_32(tv_exit);
        tv_exit.setPadding(style_2.DP_15, 0, style_2.DP_10, 0);
        tv_exit.setOnClickListener(this);

        LRTextView tv_feedback = findViewById(R.id.tv_feedback);
        MethodBean.setTextViewSize_32(tv_feedback);
        tv_feedback.setPadding(style_2.DP_10, 0, style_2.DP_15, 0);
        tv_feedback.setOnClickListener(this);

        // The empty-state view is made visible by closeRefresh whenever dataList is empty after a
        // load ends.
        rlNullData = (RelativeLayout) findViewById(R.id.rlNull);

        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.rv_content);
        MethodBean.setRvNoExceptionVertical(recyclerView, mContext);
        // A pull-down reloads from page 1 and replaces the list; a pull-up appends the page held
        // in page.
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

        adapter = new LeRayIndexAdapter(mContext, dataList, recyclerView, IndexLayoutCreaterManager.IN_INDEX);
        recyclerView.setAdapter(adapter);
    }

    private void getData(final boolean refresh) {
        if (refresh) {
            page = 1;
        }
        NetWorkFactory_2.getESLiveRoom(mContext, page, new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public boolean onObjectCache(BaseBean<IndexDataBean> result) {
                return false;
            }

            @Override
            public void onWin(BaseBean<IndexDataBean> result) {
                boolean flag = false;
                // flag is true only when the result, its data and its list are all non-null and
                // the list has at least one item.
                if (result != null && result.getData() != null && result.getData().getList() != null
                        && result.getData().getList().size() > 0) {
                    flag = true;
                }

                // On refresh the old items are dropped even if the new page is empty, so an empty
                // first page leaves the list empty and closeRefresh then shows the empty view.
                if (refresh) {
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                }

                if (flag) {
                    dataList.addAll(result.getData().getList());
                    adapter.notifyDataSetChanged();
                    page++;
                }

                closeRefresh();
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // A failure leaves dataList and page unchanged and only stops the spinners.
                closeRefresh();
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    @Override
    protected void closeRefresh() {
        super.closeRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (dataList.isEmpty()) {
            rlNullData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        BroadCastUtils.unRegist(this, broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes the back key, so super.dispatchKeyEvent never sees it and the
        // screen cannot be left this way.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            showToast("请先退出青少年模式！");
            //返回键不给他点
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exit:
                // Opens QsnActivity without finishing this screen; only the "qsn_close" broadcast
                // finishes it here.
                QsnActivity.launch(mContext);
                break;
        }
    }

}
