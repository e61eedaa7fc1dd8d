/*
 * Shows a paged grid of gifts inside a gift dialog and forwards the chosen gift to that dialog.
 * The type given at construction decides which loader initDatas() calls. For TYPE_GIFT it requests
 * the room's gift list, passes the returned coin balance to the dialog, and builds a
 * GiftGridPagerAdapter whose selections come back through onItemChecked. isLoaded stops
 * initDatas() from fetching again once a non-empty list is shown, and initDatas(true) clears it to
 * force the next fetch.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.match.LiveGiftBean;
import com.norrilin.nnleraylib.bean.match.LiveGiftListBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.GiftGridPagerAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.LogUtils;
import com.norrilin.nnleraylib.view.IGiftDialogFragment;
import com.rd.PageIndicatorView;

import java.util.List;

import org.xutils.common.Callback;

/**
 * @desc : 礼物列表Tab
 */
public class GiftTabView extends BaseView implements GiftGridPagerAdapter.ActionListener {

    /**
     * Values for type. Any other value makes initDatas() load nothing.
     */
    public static final int TYPE_GIFT = 0;
    public static final int TYPE_PACKAGE = 1;

    private ViewPager vpGift;
    private PageIndicatorView indicatorView;

    private LiveGiftListBean mData;
    /**
     * Becomes true only in showGiftList, after a non-empty list is shown. A failed request or an
     * empty reply leaves it false, so a later initDatas() tries again.
     */
    private boolean isLoaded = false;
    private IGiftDialogFragment dialogFragment;

    private int type;

    public GiftTabView(Activity activity, IGiftDialogFragment dialogFragment, int type) {
        super(activity);
        this.dialogFragment = dialogFragment;
        this.type = type;
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_gift_tab, null);
        initView();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initDatas(boolean refresh) {
        super.initDatas(refresh);
        if(refresh){
            isLoaded = false;
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
        if (!isLoaded) {
            if (this.type == TYPE_GIFT) {
                getGiftList();
            } else if (this.type == TYPE_PACKAGE) {
                getMyPackList();
            }
        }
    }


    // 礼物条目被选中
    @Override
    public void onItemChecked(LiveGiftBean bean) {
        // Ignores a null gift and does nothing without a dialog. Otherwise it enables sending
        // before handing over the selection.
        if (bean != null && dialogFragment != null) {
            dialogFragment.setEnableSendButton(true);
            dialogFragment.setSelectedGift(bean);
        }
    }

    /**
     * 获取礼物列表
     */
    private void getGiftList() {
        NetWorkFactory_2.getESLiveRoomGift(mContext, new RequestService.ObjectCallBack<LiveGiftListBean>() {
            @Override
            public void onWin(BaseBean<LiveGiftListBean> result) {
                // Only a reply with code 200 and data counts. The coin value reaches the dialog as
                // its diamond total even if the gift list then turns out empty.
                if (result != null && result.getCode() == 200 && result.getData() != null) {
                    mData = result.getData();
                    if (dialogFragment != null) {
                        dialogFragment.setMyDiamonds(mData.getCoin());
                    }
                    showGiftList(mData.getGiftlist());
                }
            }

            @Override
            public void onFailed(Throwable e, boolean b) {
                // A failure is only logged. Nothing on screen changes and isLoaded stays false.
                LogUtils.e("gift", e.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<LiveGiftListBean> result) {
                return false;
            }
        });
    }

    /**
     * 获取背包列表
     */
    private void getMyPackList() {

    }

    /**
     * 显示礼物列表
     *
     * @param list 礼物列表
     */
    private void showGiftList(List<LiveGiftBean> list) {
        // An empty or null list keeps the previous adapter and leaves isLoaded false.
        if (list == null || list.isEmpty()) {
            return;
        }
        isLoaded = true;
        // A new adapter is built on each successful load. This view registers as its listener so
        // taps reach onItemChecked.
        GiftGridPagerAdapter adapter = new GiftGridPagerAdapter(mContext, list);
        adapter.setActionListener(this);
        vpGift.setAdapter(adapter);
    }

    private void initView() {
        vpGift = rootView.findViewById(R.id.vp_gift);
        indicatorView = rootView.findViewById(R.id.indicator_view);
        indicatorView.setRadius(2);
        MethodBean.setLayoutMargin(indicatorView, 0, 0, 0, style_2.DP_6);
    }
}
