/*
 * Lists a room's red packs in a RecyclerView built in code and lets the user snatch those with
 * parts left. The setters must run before the dialog is shown, because onActivityCreated builds
 * the list and at once loads it with mRelatedId and mType. Each successful load refills mList,
 * redraws the adapter and passes the total and remaining counts to the callback. A snatch shows a
 * toast for its status and then loads the list again, so counts and buttons follow the server.
 * Without a login no request is made and the callback is told instead.
 */
package com.live.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.bean.NumType;
import com.live.bean.RedPackBean;
import com.live.bean.RedPackListBean;
import com.live.utils.DpUtil;
import com.live.utils.ImageLoader;
import com.live.utils.ToastUtil;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.UserDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The red packs of a room (RedBagList of relatedId and type) with a button to snatch each
 * (SnatchRedBag). The callback hears the room's pack counts after each load.
 */
public class LiveRedPackListDialogFragment extends AbsDialogFragment {
    /**
     * Sent with mRelatedId as the filter of the list request.
     */
    private int mType;
    private String mRelatedId;
    /**
     * Label for amounts whose money type is NumType.ZUAN_SHI; any other money type shows the fixed
     * points label.
     */
    private String mCoinName;
    private GetRedPackListCallback mGetRedPackListCallback;
    /**
     * Final and refilled in place on each load, after which the adapter is notified.
     */
    private final List<RedPackBean> mList = new ArrayList<>();
    private BaseRecycleViewAdapter<RedPackBean> mAdapter;

    public void setType(int type) {
        mType = type;
    }

    public void setRelatedId(String relatedId) {
        mRelatedId = relatedId;
    }

    public void setCoinName(String coinName) {
        mCoinName = coinName;
    }

    public void setGetRedPackListCallback(GetRedPackListCallback callback) {
        mGetRedPackListCallback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_chat_common;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DpUtil.dp2px(360);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView title = (TextView) mRootView.findViewById(R.id.tv_title);
        title.setPadding(style_2.DP_16, style_2.DP_12, style_2.DP_16, style_2.DP_12);
        title.setText("红包");
        // The list view is created here and added to ll_content of the shared layout, filling it.
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseRecycleViewAdapter<RedPackBean>(mContext, R.layout.item_live_list, mList) {
            @Override
            public void convert(BaseViewHolder holder, final RedPackBean item) {
                // A null sponsor photo is passed as an empty string; the name line adds the title
                // after a colon only when the title is not empty.
                ImageLoader.displayAvatar(mContext, item.getSponsorPhoto() == null ? "" : item.getSponsorPhoto(), (ImageView) holder.getView(R.id.iv_icon));
                ((TextView) holder.getView(R.id.tv_name)).setText(item.getSponsorNickname() + (TextUtils.isEmpty(item.getTitle()) ? "" : "：" + item.getTitle()));
                // Example: money 50 of type ZUAN_SHI with 3 of 10 parts left shows 50, the coin
                // name, then "  剩余 3/10".
                String coin = item.getMoneyType() == NumType.ZUAN_SHI ? mCoinName : "积分";
                ((TextView) holder.getView(R.id.tv_desc)).setText(item.getMoney() + coin + "  剩余 " + item.getRemainNum() + "/" + item.getTotalNum());
                TextView action = (TextView) holder.getView(R.id.tv_action);
                action.setVisibility(View.VISIBLE);
                // While parts remain the button offers a snatch; at zero it shows the sold-out
                // label and its listener is set to null, so a recycled row that once had parts no
                // longer fires.
                action.setText(item.getRemainNum() > 0 ? "抢" : "已抢完");
                action.setOnClickListener(item.getRemainNum() > 0 ? new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        robRedPack(item);
                    }
                } : null);
            }
        };
        recyclerView.setAdapter(mAdapter);
        ((ViewGroup) mRootView.findViewById(R.id.ll_content)).addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // First load; until it answers, the list is empty.
        getRedPackList();
    }

    private void getRedPackList() {
        // Not logged in: the callback hears onUserLoginError, no request is sent and the list
        // stays as it is.
        if (!UserDataManager.isLogin()) {
            if (mGetRedPackListCallback != null) {
                mGetRedPackListCallback.onUserLoginError();
            }
            return;
        }
        NetWorkFactory_2.getRedPackList(mContext, mRelatedId, mType, new RequestService.ObjectCallBack<RedPackListBean>() {
            @Override
            public void onWin(BaseBean<RedPackListBean> result) {
                // A failed, non-200 or empty answer leaves the current list and counts untouched
                // and shows nothing.
                if (result == null || result.getCode() != 200 || result.getData() == null) {
                    return;
                }
                RedPackListBean data = result.getData();
                mList.clear();
                // A null list in the answer leaves the dialog empty, but the counts are still
                // passed on.
                if (data.getList() != null) {
                    mList.addAll(data.getList());
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if (mGetRedPackListCallback != null) {
                    // Total count first, remaining count second, both taken from the answer rather
                    // than counted from mList.
                    mGetRedPackListCallback.getRedPackListCallback(data.getTotalNum(), data.getRemainNum());
                }
            }
        });
    }

    private void robRedPack(final RedPackBean bean) {
        NetWorkFactory_2.robRedPack(mContext, bean.getId(), new RequestService.ObjectCallBack<RedPackBean>() {
            @Override
            public void onWin(BaseBean<RedPackBean> result) {
                // Any failure toasts the server's message when present, else a generic one; the
                // list is not reloaded in this case.
                if (result == null || result.getCode() != 200 || result.getData() == null) {
                    ToastUtil.show(result != null && !TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "抢红包失败");
                    return;
                }
                RedPackBean data = result.getData();
                // A status outside these four cases shows no toast, but the list is still reloaded
                // below.
                switch (data.getStatus()) {
                    case RedPackBean.Status.SUCCEED:
                        // The coin label follows the money type of the tapped pack, since only the
                        // amount is read from the answer.
                        String coin = bean.getMoneyType() == NumType.ZUAN_SHI ? mCoinName : "积分";
                        ToastUtil.show("抢到 " + data.getSelfMoney() + coin);
                        break;
                    case RedPackBean.Status.OUT_OF_DATE:
                        ToastUtil.show("红包已过期");
                        break;
                    case RedPackBean.Status.ALL_GRABBED:
                        ToastUtil.show("红包已被抢完");
                        break;
                    case RedPackBean.Status.GRABBED:
                        ToastUtil.show("你已抢过这个红包");
                        break;
                }
                // Reloads after every status, so the remaining counts and the button labels
                // reflect the snatch.
                getRedPackList();
            }
        });
    }

    /**
     * Told the room's red pack counts after each load, or that the user must log in first.
     */
    public interface GetRedPackListCallback {
        /**
         * Gets the totalNum and remainNum of each successful load, in that order.
         */
        void getRedPackListCallback(int redPackTotal, int redPackAvailableCount);

        /**
         * Called in place of a load when no user is logged in; the list is not requested.
         */
        void onUserLoginError();
    }
}
