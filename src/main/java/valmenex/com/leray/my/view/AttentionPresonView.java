/*
 * Shows a paged list of followed users for one attention type, refreshed by a swipe pull in either
 * direction and tapped to open a user's profile. getNetWorkData sends the page number together
 * with the minTime cursor, which is the followed time of the last loaded user. The one list object
 * is shared with the adapter, and every callback changes it in place before notifying the adapter.
 * The adapter-level listener unfollows a user and drops it locally. A tap on the empty-state
 * layout reloads from page 1.
 */
package valmenex.com.leray.my.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.VerticalSwipeRefreshLayout;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;

import org.xutils.common.Callback;

public class AttentionPresonView extends BaseView implements View.OnClickListener {
    private Context mContext;
    private int attenType;
    private View view;
    private RelativeLayout nullMainLayout;
    private VerticalSwipeRefreshLayout verRefresh;
    /**
     * Next page number for a load-more. A refresh resets it to 1, and each response that brings
     * items adds one, so after a refresh the next pull-up asks for page 2.
     */
    private int loadPage = 1;
    private List<UserBean> mDataList;
    private BaseRecycleViewAdapter rvAdapter;
    private RecyclerView rvAttention;

    /**
     * initView runs here, so the list, adapter and refresh layout all exist before initDatas or
     * any refresh callback can touch them.
     */
    public AttentionPresonView(Activity mContext, int attentype) {
        super(mContext);
        this.mContext = mContext;
        attenType = attentype;
        initView();
    }



    @Override
    public void initDatas(boolean isRefresh) {
        llLoading.setVisibility(View.VISIBLE);
        getNetWorkData(isRefresh);
    }

    /**
     * A refresh clears the cursor and forces page 1. A load-more sends the stored loadPage
     * together with the last item's followed time.
     */
    private void getNetWorkData(boolean isReresh) {
        if (isReresh) {
            minTime = "";
        }
        int page = loadPage;
        if (isReresh) {
            page = 1;
        }
        NetWorkFactory_2.getMyAttentPresonList(mContext, attenType, page, minTime, new RequestService.ListCallBack<UserBean>() {
            @Override
            public void onWin(BaseListBean<UserBean> bean) {
                boolean hasData = false;
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    hasData = true;
                }
                // Stopped before the branches, so the spinner ends whether or not data arrived.
                closeRefresh();
                if (isReresh) {
                    if (hasData) {
                        mDataList.clear();
                        mDataList.addAll(bean.getData());
                        loadPage = 1;
                        rvAdapter.notifyDataSetChanged();
                        // The cursor for the next request becomes the followed time of the last
                        // user now in the list.
                        minTime = mDataList.get(mDataList.size() - 1).getFlowedTime();
                    } else if (mDataList.size() <= 0) {
                        rlNullData.setVisibility(View.VISIBLE);
                    } else {
                        return;
                    }
                } else {
                    if (hasData) {
                        mDataList.addAll(bean.getData());
                        rvAdapter.notifyDataSetChanged();
                        minTime = mDataList.get(mDataList.size() - 1).getFlowedTime();
                    } else if (mDataList.size() <= 0) {
                        rlNullData.setVisibility(View.VISIBLE);
                    } else {
                        showToast("没有更多数据");
                    }
                }
                // Only a non-empty answer advances the page. For example, a refresh sets loadPage
                // to 1 here and then 2, while an empty pull-up leaves it unchanged.
                if (hasData) {
                    loadPage++;
                }
            }

            @Override
            public void onFailed(Throwable e, boolean isCache) {
                closeRefresh();
                // On failure the loaded items stay on screen, and the empty layout appears only
                // when there is nothing to show.
                boolean hasData = mDataList.size() > 0;
                if (hasData) {
                    return;
                }
                rlNullData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseListBean<UserBean> result) {
                return false;
            }
        });
    }

    /**
     * Also stops this view's own swipe indicator, which the base implementation cannot reach.
     */
    @Override
    public void closeRefresh() {
        super.closeRefresh();
        if (verRefresh.isRefreshing()) {
            verRefresh.setRefreshing(false);
        }
    }

    /**
     * Builds the layout. The empty-state and loading views are found inside the null layout, and
     * the add control is hidden.
     */
    private void initView() {
        view = View.inflate(mContext, R.layout.layout_attention_frag, null);
        nullMainLayout = view.findViewById(R.id.attentPresonNullLayout);
        rlNullData = nullMainLayout.findViewById(R.id.ui_no_follow);
        rlNullData.setOnClickListener(this);
        llLoading = nullMainLayout.findViewById(R.id.ui_Loading);
        LRTextView ivAddent = view.findViewById(R.id.ivAddent);
        MethodBean.setTextViewSize_24(ivAddent);
        ivAddent.setVisibility(View.GONE);
        verRefresh = (VerticalSwipeRefreshLayout) view.findViewById(R.id.verRefresh);
        // BOTH enables pull-down (onRefresh, page 1) and pull-up (onUpLoad, next page).
        verRefresh.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        verRefresh.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener2() {
            @Override
            public void onRefresh() {
                getNetWorkData(true);
            }

            @Override
            public void onUpLoad() {
                getNetWorkData(false);
            }
        });
        rvAttention = view.findViewById(R.id.rvAttention);
        MethodBean.setRvNoExceptionVertical(rvAttention, mContext);
        // Created before the adapter and handed to it, so later clear, addAll and remove calls
        // change what the adapter renders.
        mDataList = new ArrayList<>();
        // The listener given to the adapter factory runs the unfollow. It is separate from the
        // item click set below, which opens the profile.
        rvAdapter = IndexLayoutCreaterManager.getGuanzhuAdapter(mContext, mDataList, false, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                deleteOperate(position);
            }
        });
        rvAttention.setAdapter(rvAdapter);
        rvAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PersonalActivity.lauch(mContext, mDataList.get(position).getUserId());
            }
        });
    }

    /**
     * The user is captured before the async call and later removed by object rather than index, so
     * the removal still hits the right entry if the list changed meanwhile. The action code 201
     * and flag true are passed as given.
     */
    private void deleteOperate(int position) {
        final UserBean user = mDataList.get(position);
        OperationManagementTools.userFarouriteAction(mContext, user.getUserId(), 201, true, "", new ActionCallBack() {
            @Override
            public void onSuccess(String message) {
                showToast(message);
                // Broadcasts the removal so other screens holding follow state can react.
                BroadCastUtils.sendAttentCircleDel(mContext);
                mDataList.remove(user);
                rvAdapter.notifyDataSetChanged();
                // When the last user is removed, the list loads again as a load-more, using the
                // current loadPage and cursor rather than resetting to page 1.
                if (mDataList.size() <= 0) {
                    initDatas(false);
                }
            }

            @Override
            public void onFailed(String message) {
                showToast(message);
            }
        });
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Only the empty-state layout is registered, and tapping it reloads from page 1.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ui_no_follow) {
            initDatas(true);
        }
    }
}
