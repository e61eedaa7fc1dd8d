/*
 * Shows every circle grouped by kind: one request fills the list of kinds on the left and, per
 * kind, the circles on the right. The groups list and the kinds list are filled together from the
 * same reply, so they share indexes. selectKind moves the selected mark and copies the chosen
 * group's circles into the list behind the right adapter. Tapping a row opens that circle. Tapping
 * its follow mark sends a follow or unfollow request; on success the bean is flipped in place, the
 * list is redrawn and a broadcast goes out.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.circle.ESCirlcleAllListBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.TeamCircleActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.CircleLayoutCreaterManager;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部圈子: the kinds of circles on the left, the circles of the chosen kind on the right, each with
 * its follow mark; a tap opens the circle.
 */
public class AllCircleActivity extends BaseActivity {
    /**
     * Index i here and index i in kinds come from the same reply entry; selectKind reads both with
     * the same index.
     */
    private final List<ESCirlcleAllListBean> groups = new ArrayList<>();
    private final List<AllCircleDetailListBean> kinds = new ArrayList<>();
    /**
     * Backing list of the right adapter; it is cleared and refilled in place, never replaced, so
     * the adapter always sees the current kind's circles.
     */
    private final List<AllCircleDetailListBean> circles = new ArrayList<>();
    private BaseRecycleViewAdapter<AllCircleDetailListBean> leftAdapter;
    private BaseRecycleViewAdapter<AllCircleDetailListBean> rightAdapter;
    /**
     * Index into kinds and groups; it starts at 0 and means something only once kinds is
     * non-empty.
     */
    private int selected;

    public static void lauch(Context context, int type) {
        context.startActivity(new Intent(context, AllCircleActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_circle);
        titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        MethodBean.setHeaderTextSize(titleBar.getTitle());
        titleBar.getTitle().setText("全部圈子");
        titleBar.autoSize();
        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) findViewById(R.id.ui_RlNull);
        RecyclerView rvLeft = (RecyclerView) findViewById(R.id.rvLeft);
        MethodBean.setRvNoExceptionVertical(rvLeft, mContext);
        // Left rows are tab beans built from the group type names; their selected flag is what
        // selectKind toggles.
        leftAdapter = CircleLayoutCreaterManager.getInstance().getAllLeftAdapter(mContext, kinds);
        leftAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectKind(position);
            }
        });
        rvLeft.setAdapter(leftAdapter);
        RecyclerView rvRight = (RecyclerView) findViewById(R.id.rvRight);
        MethodBean.setRvNoExceptionVertical(rvRight, mContext);
        rightAdapter = new BaseRecycleViewAdapter<AllCircleDetailListBean>(mContext, R.layout.item_allcircle_right, circles) {
            @Override
            public void convert(BaseViewHolder holder, final AllCircleDetailListBean circle) {
                ((LRImageView) holder.getView(R.id.ivTeamIcon)).loadRoundImageWithDefault(circle.getCirclePic(), R.drawable.nodata);
                holder.getView(R.id.tvTeamIcon).setVisibility(View.GONE);
                LRTextView tvName = holder.getView(R.id.tvAllCircleName);
                MethodBean.setTextViewSize_26(tvName);
                tvName.setText(circle.getCircleName());
                ImageView ivAttention = holder.getView(R.id.ivAllCircleAttention);
                // An isFlow of 1 shows attention1_red and any other value shows attention_blue;
                // follow uses the same test to choose between unfollow and follow.
                ivAttention.setImageResource(circle.getIsFlow() == 1 ? R.drawable.attention1_red : R.drawable.attention_blue);
                ivAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the mark triggers follow; a tap anywhere else on the row reaches
                        // the item click listener below and opens the circle.
                        follow(circle);
                    }
                });
            }
        };
        rightAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes circles, so it always points into the kind selected at the
                // time of the tap.
                TeamCircleActivity.lauch(mContext, circles.get(position));
            }
        });
        rvRight.setAdapter(rightAdapter);
        llLoading.setVisibility(View.VISIBLE);
        NetWorkFactory_2.getESCirlcleAll(mContext, new RequestService.ListCallBack<ESCirlcleAllListBean>() {
            @Override
            public void onWin(BaseListBean<ESCirlcleAllListBean> result) {
                // A reply that arrives when canUseUI() is false is dropped before any view is
                // touched.
                if (!canUseUI()) return;
                closeRefresh();
                if (result != null && result.getData() != null) {
                    for (ESCirlcleAllListBean group : result.getData()) {
                        groups.add(group);
                        AllCircleDetailListBean kind = new AllCircleDetailListBean();
                        kind.setTabName(group.getTypeName());
                        kinds.add(kind);
                    }
                }
                // A null reply, null data or a reply with no groups leaves kinds empty and shows
                // the empty view; otherwise the first kind is selected, which fills the right
                // list.
                if (kinds.isEmpty()) {
                    rlNullData.setVisibility(View.VISIBLE);
                } else {
                    selectKind(0);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // Any failure shows the empty view, since nothing was loaded.
                if (!canUseUI()) return;
                closeRefresh();
                rlNullData.setVisibility(View.VISIBLE);
            }
        });
    }

    private void selectKind(int position) {
        // The old mark is cleared before the index moves; on the first call selected is already 0,
        // so index 0 is cleared and set again, which is harmless.
        kinds.get(selected).setSelected(false);
        selected = position;
        kinds.get(selected).setSelected(true);
        leftAdapter.notifyDataSetChanged();
        circles.clear();
        // A group whose list is null leaves the right side empty rather than failing.
        if (groups.get(selected).getList() != null) circles.addAll(groups.get(selected).getList());
        rightAdapter.notifyDataSetChanged();
    }

    private void follow(final AllCircleDetailListBean circle) {
        // Without a login the user is prompted and no request is made.
        if (!UserDataManager.isLogin()) {
            OperationManagementTools.noticeLogin(mContext);
            return;
        }
        // Captured before the request, so the reply is applied to the state that was on screen
        // when tapped: 1 means this tap unfollows.
        final boolean isCancel = circle.getIsFlow() == 1;
        OperationManagementTools.userFarouriteAction(mContext, circle.getCircleId(), 202, isCancel, "", new ActionCallBack() {
            @Override
            public void onSuccess(String msg) {
                // Flipped locally only after success: 1 becomes 0 on cancel, anything else becomes
                // 1; nothing is reloaded.
                circle.setIsFlow(isCancel ? 0 : 1);
                rightAdapter.notifyDataSetChanged();
                // Other screens learn of the change through this broadcast, which carries the
                // circle bean and DEL or ADD to match the action.
                BroadCastUtils.sendAttentRefresh(mContext, isCancel ? "ATTENTION_CIRCLE_DEL" : "ATTENTION_CIRCLE_ADD", circle);
            }

            @Override
            public void onFailed(String error) {
                // On failure the mark stays as it was and only the error text is shown.
                showToast(error);
            }
        });
    }
}
