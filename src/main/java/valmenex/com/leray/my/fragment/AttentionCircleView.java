/*
 * Shows the circles the user follows as a scrolling list and keeps it in step with a local cache
 * and the server. initDatas first fills the list from the cache and then asks the network for page
 * 1. Pull-down refreshes that page and pull-up appends later pages, using loadPage as the next
 * page to fetch. mDataList is the one list shared by the adapter, the refresh callbacks and the
 * add and delete hooks, so each of them edits it in place and then notifies the adapter. Tapping a
 * follow button sends an unfollow request; on success the list is cached and a broadcast is sent.
 */
package valmenex.com.leray.my.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.circle.AllCircleActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.VerticalSwipeRefreshLayout;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.FollowButton;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;

import org.xutils.common.Callback;

public class AttentionCircleView extends BaseView implements View.OnClickListener {
    private View view;
    private RecyclerView rvAttention;
    /**
     * The same instance is handed to the adapter in initView, so it is only cleared and refilled,
     * never replaced.
     */
    private List<AllCircleDetailListBean> mDataList;
    private Context mContext;
    private VerticalSwipeRefreshLayout verRefresh;
    private BaseRecycleViewAdapter rvAdapter;
    /**
     * Next page for pull-up loading; it becomes 2 after a refresh that returns data.
     */
    private int loadPage = 1;

    /**
     * initView must run here, before any initDatas call, because it creates mDataList and
     * rvAdapter, which initDatas touches first.
     */
    public AttentionCircleView(Activity context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * Shows the cached list at once if there is one, then always refreshes from the network; the
     * isSQLite flag is not read.
     */
    @Override
    public void initDatas(boolean isSQLite) {
        List<AllCircleDetailListBean> allCircleDetailListBeen = CacheManager.getMeAttentList();
        // A null or empty cache leaves whatever is already on screen.
        boolean isHaveData = allCircleDetailListBeen != null && allCircleDetailListBeen.size() > 0;
        if (isHaveData) {
            mDataList.clear();
            mDataList.addAll(allCircleDetailListBeen);
            rvAdapter.notifyDataSetChanged();
        }
        getNetWorkData(true);
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        if (verRefresh != null)
            verRefresh.setRefreshing(false);
    }

    //获取网络数据
    private void getNetWorkData(final boolean isRefresh) {
        // Clearing minTime makes a refresh start from the newest items rather than continue from
        // an older point.
        if (isRefresh)
            minTime = "";
        // A refresh always asks for page 1, while a load-more asks for loadPage.
        NetWorkFactory_2.getMyAttentList(mContext, 1, isRefresh ? 1 : loadPage, minTime, new RequestService.ListCallBack<AllCircleDetailListBean>() {
            @Override
            public void onWin(BaseListBean<AllCircleDetailListBean> objectBaseListBean) {
                // Stops the spinner before anything else so it closes even when the handler
                // returns early below.
                closeRefresh();
                boolean isHaoData = objectBaseListBean != null && objectBaseListBean.getData() != null && objectBaseListBean.getData().size() > 0;
                if (isRefresh) {
                    if (isHaoData) {
                        mDataList.clear();
                        mDataList.addAll(objectBaseListBean.getData());
                        // Worked example: a refresh with data sets loadPage to 1 here, and the
                        // increment at the end makes it 2, so the next pull-up asks for page 2.
                        loadPage = 1;
                        rvAdapter.notifyDataSetChanged();
                        // Only a fresh first page is written to the cache; appended pages are not
                        // saved here.
                        CacheManager.saveMeAttentList(1, objectBaseListBean.getData());
                        rlNullData.setVisibility(View.GONE);
                    } else {
                        // An empty refresh keeps items already shown, for example from the cache,
                        // and shows the empty placeholder only when nothing is listed.
                        if (mDataList.size() > 0)
                            return;
                        rlNullData.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (isHaoData) {
                        mDataList.addAll(objectBaseListBean.getData());
                        rvAdapter.notifyDataSetChanged();
                    } else
                        showToast("暂无数据");
                }
                // The page advances only when data arrived, so an empty load-more asks for the
                // same page again next time.
                if(isHaoData)
                    loadPage++;
            }

            @Override
            public boolean onObjectCache(BaseListBean<AllCircleDetailListBean> objectBaseListBean) {
                // Returning false means no cached answer is used for this request.
                return false;
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // On failure the current items stay; the placeholder appears only if the list is
                // empty.
                closeRefresh();
                if (mDataList.size() > 0)
                    return;
                rlNullData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDone() {

            }
        });
    }

    //初始化界面
    private void initView() {
        view = View.inflate(mContext, R.layout.layout_attention_frag, null);
        // rlNullData and llLoading are not declared in this class; both come from the included
        // null-data layout.
        rlNullData = view.findViewById(R.id.attentPresonNullLayout).findViewById(R.id.ui_no_follow);
        rlNullData.setOnClickListener(this);
        llLoading = view.findViewById(R.id.attentPresonNullLayout).findViewById(R.id.ui_Loading);

        LRTextView ivAddent = view.findViewById(R.id.ivAddent);
        ivAddent.setVisibility(View.VISIBLE);
        MethodBean.setTextViewSize_24(ivAddent);
        ivAddent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllCircleActivity.lauch(mContext, 5);
            }
        });

        verRefresh = view.findViewById(R.id.verRefresh);
        // BOTH enables pull-down to refresh and pull-up to load more, wired to the two callbacks
        // below.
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

        //数据填充
        mDataList = new ArrayList<>();
        rvAdapter = new BaseRecycleViewAdapter<AllCircleDetailListBean>(mContext, R.layout.item_attention_circle_right, mDataList) {
            @Override
            public void convert(BaseViewHolder holder, AllCircleDetailListBean baseBean) {
                LRImageView ivTeamIcon = (LRImageView) holder.getView(R.id.ivTeamIcon);
                ivTeamIcon.loadRoundImageWithDefault(baseBean.getCirclePic(), ConstantsBean.DEFAULTE_TEAMICON);

                LRTextView tvChatText = (LRTextView) holder.getView(R.id.tvAllCircleName);
                MethodBean.setTextViewSize_26(tvChatText);
                // Clearing first keeps a recycled holder from showing a previous circle's name if
                // the new value does not replace it.
                tvChatText.setText("");
                tvChatText.setText(baseBean.getCircleName());

                //已关注
                final FollowButton btn = (FollowButton) holder.getView(R.id.ivAllCircleAttention);
                // The button shows as followed only when getIsFlow is exactly 1.
                btn.setChecked(baseBean.getIsFlow() == 1);
                btn.setOnClickListener((view) -> {
                    // The click only sends the unfollow request; this line does not change
                    // mDataList.
                    deleteOperate(baseBean);
                });

                //设置数量
                LRTextView tvArticle = (LRTextView) holder.getView(R.id.tvArcitle);
                MethodBean.setTextViewSize_20(tvArticle);
                tvArticle.setText("");
                String articleCount = "";
                // An article count of "0" is still shown, as "文章 : 0", while an empty string
                // leaves the text blank.
                if (!TextUtils.isEmpty(baseBean.getPostCount())) {
                    articleCount = "文章 : " + baseBean.getPostCount();
                    tvArticle.setText(articleCount);
                }
                String fanCount="";
                LRTextView tvFans = (LRTextView) holder.getView(R.id.tvFanc);
                MethodBean.setTextViewSize_20((tvFans));
                tvFans.setText("");
                // The fan count is hidden both when empty and when it is "0", unlike the article
                // count above.
                if(!TextUtils.isEmpty(baseBean.getFollowCount())&&!baseBean.getFollowCount().equals("0")){
                    fanCount = "粉丝 : " + baseBean.getFollowCount();
                    tvFans.setText(fanCount);
                }
            }
        };
        rvAttention.setAdapter(rvAdapter);
        rvAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The adapter position indexes straight into mDataList, which the adapter also
                // displays.
                OperationManagementTools.skipTeamActivity(mContext, mDataList.get(postion));
            }
        });

    }

    //点击取消关注
    private void deleteOperate(final AllCircleDetailListBean dataBean) {
        //取消话题的关注
        OperationManagementTools.userFarouriteAction(mContext, dataBean.getCircleId(), 202, true, "", new ActionCallBack() {
            // On success the message is shown, the current list is saved as page 1 of the cache,
            // and the circle is broadcast with the tag ATTENTION_CIRCLE_DEL.
            @Override
            public void onSuccess(String msg) {
                showToast(msg);
                CacheManager.saveMeAttentList(1, mDataList);
                BroadCastUtils.sendAttentRefresh(mContext, "ATTENTION_CIRCLE_DEL", dataBean);
            }

            @Override
            public void onFailed(String err) {

            }
        });
    }

    @Override
    public View getView() {
        return view;
    }

    //添加到列表中
    @Override
    public void addSyntonyList(AllCircleDetailListBean bean) {
        // A null bean is ignored; otherwise it goes to the top with no check for a circle already
        // in the list.
        if (bean != null) {
            rlNullData.setVisibility(View.GONE);
            mDataList.add(0, bean);
            rvAdapter.notifyDataSetChanged();
        }
    }

    //删除列表中
    @Override
    public void delSyntonyList(AllCircleDetailListBean bean) {
        if (bean != null) {
            for (AllCircleDetailListBean listBean : mDataList) {
                // Matches by circleId. The break is needed because removing inside a for-each and
                // then continuing would throw ConcurrentModificationException, so only the first
                // match is removed.
                if (listBean.getCircleId().equals(bean.getCircleId())) {
                    mDataList.remove(listBean);
                    rvAdapter.notifyDataSetChanged();
                    break;
                }
            }

            // Once the last circle is gone the empty placeholder is shown again.
            if (mDataList.size() == 0) rlNullData.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ui_no_follow) {
            // Tapping the empty placeholder reloads, from the cache and then from the network.
            initDatas(true);
        }
    }
}
