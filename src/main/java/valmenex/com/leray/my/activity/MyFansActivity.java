package valmenex.com.leray.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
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
 * 我的粉丝
 */

public class MyFansActivity extends BaseActivity {


    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private List<UserBean> dataList = new ArrayList<>();
    private BaseRecycleViewAdapter<UserBean> adapter;

    public static void launch(Context mConext) {
        if (UserDataManager.isLogin()){
            mConext.startActivity(new Intent(mConext, MyFansActivity.class));
        }else {
            AccountActivity.lauch(mConext);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        initView();
        llLoading.setVisibility(View.VISIBLE);
        getData(true);

    }

    private void initView() {
        CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("粉丝");
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();

        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) findViewById(R.id.ui_RlNull);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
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
        MethodBean.setRvNoExceptionVertical(recyclerView,mContext);
        adapter = IndexLayoutCreaterManager.getGuanzhuAdapter(mContext, dataList, true, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OperationManagementTools.userFarouriteAction(mContext,
                        dataList.get(position).getUserId(), 201,
                        dataList.get(position).getIsFlow() == 1 || dataList.get(position).getIsFlow() == 2,
                        "", new ActionCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        if (dataList.get(position).getIsFlow() == 1 || dataList.get(position).getIsFlow() == 2) {
                            dataList.get(position).setIsFlow(0);
                            BroadCastUtils.sendAttentCircleDel(mContext);
                        } else {
                            dataList.get(position).setIsFlow(1);
                            BroadCastUtils.sendAttentCircleAdd(mContext);
                        }
                        adapter.notifyItemChanged(position);

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });

            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void getData(final boolean upref) {
        if (upref) {
            minTime = "";
        }
        NetWorkFactory_2.getPersonAttent(mContext, UserDataManager.getInstance().getUserData().getUserId(), 1, minTime, new RequestService.ListCallBack<UserBean>() {
            @Override
            public void onWin(BaseListBean<UserBean> objectBaseListBean) {
                boolean hasData = objectBaseListBean != null && objectBaseListBean.getData() != null && objectBaseListBean.getData().size() > 0;
                if (upref) {
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                }
                if (hasData) {
                    int start = dataList.size();
                    dataList.addAll(objectBaseListBean.getData());
                    minTime = dataList.get(dataList.size() - 1).getFlowTime();
                    adapter.notifyItemRangeInserted(start, dataList.size() - start);
                }
                closeRefresh();
            }

            @Override
            public boolean onObjectCache(BaseListBean<UserBean> objectBaseListBean) {
                return false;
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                closeRefresh();
            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }
        });

    }

    @Override
    protected void closeRefresh() {
        super.closeRefresh();
        this.refreshLayout.finishRefresh();
        this.refreshLayout.finishLoadMore();
        rlNullData.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
