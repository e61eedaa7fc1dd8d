/*
 * Loads the live detail list for one match and shows it in a RecyclerView backed by
 * LiveDetailAdapter. initDatas requests data by match id and sport type. On a non-empty reply it
 * replaces the item list in place and refreshes the adapter; otherwise it shows the empty view,
 * whose tap calls initDatas again. rlNullData, llLoading, hasLoad, minTime, closeRefresh and
 * showToast are not declared here and come from the superclass.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.LiveDetailAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class InformationView extends BaseView implements View.OnClickListener {

    /**
     * Typed as BaseActivity and hides the inherited mContext within this class. The adapter and
     * the RecyclerView setup receive it.
     */
    private BaseActivity mContext;

    private RecyclerView recyclerView;

    /**
     * The same list object given to the adapter. initDatas clears and refills it rather than
     * assigning a new list, then calls notifyDataSetChanged.
     */
    private List<LiveDetailDataBean.ModeDataBean.ListDataBean> mMatchList = new ArrayList<>();

    private LiveDetailAdapter matchAdapter;

    private MatchBean dataBean;

    /**
     * The context is stored before inflation because View.inflate and initView use this class's
     * mContext.
     */
    public InformationView(BaseActivity context, MatchBean dataBean) {
        super(context);
        mContext = context;
        this.dataBean = dataBean;
        rootView = View.inflate(mContext, R.layout.live_information_view, null);
        initView();
    }

    private void initView() {

        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        rlNullData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatas();
            }
        });

        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        MethodBean.setRvNoExceptionVertical(recyclerView, mContext);

        matchAdapter = new LiveDetailAdapter(mContext, mMatchList, dataBean);
        recyclerView.setAdapter(matchAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initDatas() {
        // With no match there is nothing to request, so the empty view is shown at once.
        if (dataBean == null) {
            llLoading.setVisibility(View.GONE);
            rlNullData.setVisibility(View.VISIBLE);
            return;
        }
        llLoading.setVisibility(View.VISIBLE);
        NetWorkFactory_2.getLiveDetailData(getContext(), dataBean.getMatchId(), dataBean.getSportType(),
                17, minTime, new RequestService.ObjectCallBack<LiveDetailDataBean>() {
                    @Override
                    public void onWin(BaseBean<LiveDetailDataBean> result) {
                        // closeRefresh runs first on both success and failure, whatever the reply
                        // holds.
                        closeRefresh();
                        if (result.getCode() == 200) {
                            boolean isData = false;
                            if (result != null && result.getData() != null
                                    && result.getData().getModeData() != null
                                    && result.getData().getModeData().getListData() != null
                                    && result.getData().getModeData().getListData().size() > 0) {
                                isData = true;
                            }

                            // hasLoad becomes true only here, with at least one item. An empty
                            // code-200 reply shows the empty view but keeps any items already
                            // listed.
                            if (isData) {
                                hasLoad = true;
                                mMatchList.clear();
                                mMatchList.addAll(result.getData().getModeData().getListData());
                                matchAdapter.notifyDataSetChanged();
                            } else {
                                rlNullData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-200 code shows the server message and the empty view.
                            showToast(result.getMsg());
                            rlNullData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailed(Throwable ex, boolean isOnCallback) {
                        closeRefresh();
                        // The error is shown only when nothing has loaded yet. A failed refresh
                        // after earlier success keeps the old items on screen without a toast.
                        if (mMatchList.size() <= 0) {
                            showToast(ex.getMessage());
                            rlNullData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCancel(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onDone() {

                    }

                    @Override
                    public boolean onObjectCache(BaseBean<LiveDetailDataBean> result) {
                        return false;
                    }
                });
    }

    @Override
    public View getView() {
        return rootView;
    }

}
