/*
 * Shows a recharge popup where the user picks one coin package from a three-column grid, chooses
 * WeChat or Alipay, and starts payment for the chosen package. On creation it registers with
 * EventBus, builds the views and attaches an empty options adapter, then fetches the package list
 * from the network. When the list arrives it replaces the adapter data, the first entry becomes
 * selected, and that entry's price fills the total. Tapping another cell sends its coin and price
 * back through a listener, so the total follows the selection. Payment results come in as
 * PayResultEvent on the main thread, and the popup unregisters from EventBus when it is dismissed.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.live.utils.ToastUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.AliPayResult;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.user.coin.RechargeListBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.event.PayResultEvent;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.PayUtil;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class RechargePopupView extends BasePopupView implements View.OnClickListener {
    /**
     * Kept because the pay request casts it to BaseActivity, so the popup must be created with an
     * activity context.
     */
    private Context mContext;
    private LRTextView tvTitle, tvTotal, tvRecharge;
    private RecyclerView rvOptions;

    private StyleNumbers style = StyleNumbers.I();
    private RechargeOptionsRecyclerAdapter mAdapter;

    private ImageView mAlipaySelectImage,mWeChatSelectImage;
    /**
     * Starts at 2 to match the Alipay tick that initView shows by default.
     */
    private int payType = 2; // 1: wechat, 2: alipay

    public RechargePopupView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout.popup_recharge;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The guard matters because greenrobot EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before the adapter is attached, because rvOptions and tvTotal are only looked
        // up inside initView.
        initView();

        mAdapter = new RechargeOptionsRecyclerAdapter();
        mAdapter.setOnOptionItemSelectedListener(new OnOptionItemSelectedListener() {
            @Override
            public void onOptionItemSelected(String num, String cost) {
                setTotalCoast(cost);
            }
        });
        rvOptions.setAdapter(mAdapter);
        // The adapter is still empty here, so getSelected returns null and the total stays at the
        // zero set by initView until getOptionsList fills the list.
        if (mAdapter.getSelected() != null) {
            setTotalCoast(mAdapter.getSelected().getPrice());
        }

        getOptionsList();
    }

    @Override
    protected void onDismiss() {
        // Unregistering first stops further pay events from reaching a popup that is being
        // dismissed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDismiss();
    }

    /**
     * The event's own pay type picks the branch, and the local variable hides the payType field.
     * For WeChat, code 0 dismisses the popup and any other code shows a failure toast. For Alipay,
     * any non-null result dismisses it, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayResultEvent event) {
        if (event == null) return;

        int payType = event.getPayType();
        switch (payType) {
            case 1:
                int payCode = event.getWechatPayCode();
                if (payCode == 0) { // 成功
                    dismiss();
                } else {
                    ToastUtil.show("支付失败，请稍后再试");
                }
                break;
            case 2:
                AliPayResult result = event.getAliPayResult();
                if (result != null) {
                    result.getResult();
                    TextUtils.equals(result.getResultStatus(), "9000");
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // The selected item is null only when the list is empty or the stored index is out of
        // range, so a tap before the list loads only shows a toast. The payType in force at the
        // moment of the tap is what gets sent.
        if (vid == R.id.tv_recharge) {

            RechargeListBean.Item item = mAdapter.getSelected();
            if (item != null) {
                PayUtil.requestPayGoods((BaseActivity)mContext, item.getId(), payType, null);
            } else {
                ToastUtil.show("请先选择充值数量");
            }
        } else if (vid == R.id.weChatPay_layout) {
            // Switching method only changes payType and swaps the two tick images; nothing is
            // requested until the recharge button is tapped.
            payType = 1;
            mAlipaySelectImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.paytype_unselect));
            mWeChatSelectImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.paytype_select));
        } else if (vid == R.id.alipay_layout) {
            payType = 2;
            mAlipaySelectImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.paytype_select));
            mWeChatSelectImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.paytype_unselect));
        }
    }

    public interface OnOptionItemSelectedListener { void onOptionItemSelected(String num, String cost); }
    /**
     * mCurrentSelected starts at 0, so once data is loaded the first item is selected by index,
     * which matches the flag that setNewData puts on item 0.
     */
    public static class RechargeOptionsRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
        private int mCurrentSelected = 0;
        private List<RechargeListBean.Item> mData = new ArrayList<>();
        private OnOptionItemSelectedListener onOptionItemSelectedListener;

        public RechargeOptionsRecyclerAdapter() {
            this(null);
        }
        public RechargeOptionsRecyclerAdapter(List<RechargeListBean.Item> data) {
            if (data != null && !data.isEmpty()) mData.addAll(data);
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_recharge_options,parent,false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int pos) {
            // pos is the position at bind time and is captured by the click listener below.
            holder.initData(mData.get(pos));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the cell that is already selected does nothing, so the listener is
                    // not called again for it.
                    if (mCurrentSelected == pos) return;
                    // Clearing the old flag keeps exactly one item marked as selected. Example:
                    // with 0 selected, tapping 2 clears item 0, sets index 2 and flags item 2,
                    // sends item 2's coin and price to the listener, and redraws the grid.
                    if (mCurrentSelected >= 0 && mCurrentSelected < getItemCount()) {
                        mData.get(mCurrentSelected).setSelected(false);
                    }
                    mCurrentSelected = pos;
                    RechargeListBean.Item item = mData.get(pos);
                    item.setSelected(true);

                    if (onOptionItemSelectedListener != null) {
                        if (item != null) {
                            onOptionItemSelectedListener.onOptionItemSelected(item.getCoin(), item.getPrice());
                        }
                    }
                    // A full refresh is used because two rows change their selected state at once.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * A null or empty list leaves the adapter empty, so getSelected then returns null.
         */
        public void setNewData(List<RechargeListBean.Item> data) {
            mData.clear();
            if (data != null && !data.isEmpty()) {
                mData.addAll(data);
                mData.get(0).setSelected(true);
            }
            notifyDataSetChanged();
        }

        /**
         * Returns null whenever the index falls outside the current data, for example when the
         * list is empty.
         */
        public RechargeListBean.Item getSelected() {
            if (mCurrentSelected >= 0 && mCurrentSelected < getItemCount()) {
                return mData.get(mCurrentSelected);
            }
            return null;
        }

        public void setOnOptionItemSelectedListener(OnOptionItemSelectedListener onOptionItemSelectedListener) {
            this.onOptionItemSelectedListener = onOptionItemSelectedListener;
        }
    }
    /**
     * Sizes each cell to full width and 64dp high, and puts a 13dp diamond icon to the right of
     * the coin text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LRTextView tvNum, tvCoast;

        public ViewHolder(View itemView) {
            super(itemView);
            StyleNumbers styleNumbers = StyleNumbers.I();
            MethodBean.setLayoutSize(itemView, ViewGroup.LayoutParams.MATCH_PARENT, styleNumbers.DP_64);

            tvNum = itemView.findViewById(R.id.tv_num);
            MethodBean.setTextViewSize_30(tvNum);
            tvNum.setCompoundDrawablePadding(styleNumbers.DP_2);
            Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_diamon_blue);
            if (drawable != null) {
                drawable.setBounds(0,0, styleNumbers.DP_13, styleNumbers.DP_13);
                tvNum.setCompoundDrawables(null, null, drawable, null);
            }
            tvCoast = itemView.findViewById(R.id.tv_coast);
            MethodBean.setTextViewSize_20(tvCoast);
        }

        public void initData(RechargeListBean.Item item) {
            // A null item shows zero coins and zero cost.
            if (item == null) {
                tvNum.setText("0");
                tvCoast.setText("0元");
                return;
            }
            // A null coin or price is shown as 0, and the price gets the 元 suffix.
            // itemView.setSelected passes the item's flag to the cell's selected-state appearance.
            tvNum.setText(item.getCoin() == null ? "0" : NumberUtils.removeDecimalsLastZero(item.getCoin()));
            tvCoast.setText(String.format("%s元", item.getPrice() == null ? "0" : NumberUtils.removeDecimalsLastZero(item.getPrice())));
            itemView.setSelected(item.isSelected());
        }
    }
    /**
     * Prefixes ￥ and passes the value through keepNDecimals with 2, and a null value shows as ￥0.
     * It is called by the selection listener, after the list loads, and once from initView.
     */
    private void setTotalCoast(String coast) {
        tvTotal.setText(String.format("￥%s", coast == null ? "0" : NumberUtils.keepNDecimals(coast, 2)));
    }

    /**
     * Looks up and sizes every view in the popup and wires the click listeners for the recharge
     * button and both pay-method rows.
     */
    private void initView() {
        MethodBean.setMargin((LinearLayout) findViewById(R.id.ll_content),
                        0, style.DP_4, 0, 0);

        tvTitle = findViewById(R.id.tv_title);
        MethodBean.setTextViewSize_30(tvTitle);
        MethodBean.setMargin(tvTitle, 0, style.DP_6, 0, 0);

        rvOptions = findViewById(R.id.rv_options);
        MethodBean.setMargin(rvOptions, style.DP_10, style.DP_12, style.DP_10, style.DP_4);
        // Three columns, and the decoration below gives each cell a 6dp offset on every side.
        rvOptions.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        rvOptions.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                outRect.left = style.DP_6;
                outRect.top = style.DP_6;
                outRect.right = style.DP_6;
                outRect.bottom = style.DP_6;
            }
        });

        MethodBean.setLayoutSize(findViewById(R.id.v_line), ViewGroup.LayoutParams.MATCH_PARENT, style.DP_0_5);

        View mLlConfirmRecharge = findViewById(R.id.ll_bottom);
        mLlConfirmRecharge.setPadding(style.DP_16,style.DP_12,style.DP_16, style.DP_20);
        MethodBean.setTextViewSize_30((LRTextView) findViewById(R.id.tv_total_text));
        tvTotal = findViewById(R.id.tv_total_money);
        MethodBean.setTextViewSize_30(tvTotal);
        MethodBean.setMargin(tvTotal, style.DP_4, 0, 0, 0);
        tvRecharge = findViewById(R.id.tv_recharge);
        MethodBean.setTextViewSize_24(tvRecharge);
        MethodBean.setLayoutSize(tvRecharge, style.DP_90, style.DP_30);
        tvRecharge.setOnClickListener(this);

        LinearLayout llPayType = findViewById(R.id.ll_pay_type);
        MethodBean.setMargin(llPayType, style.DP_15, 0, style.DP_15, 0);
        LRTextView tvPayType = findViewById(R.id.tv_pay_type);
        MethodBean.setTextViewSize_28(tvPayType);

        RelativeLayout mAlipayLayout = findViewById(R.id.alipay_layout);
        MethodBean.setMargin(mAlipayLayout, 0, style.DP_15, 0, style.DP_15);
        mAlipayLayout.setOnClickListener(this);

        LRTextView tvAlipay = findViewById(R.id.tv_alipay);
        MethodBean.setTextViewSize_28(tvAlipay);
        MethodBean.setMargin(tvAlipay, style.DP_20, 0, 0, 0);

        RelativeLayout mWeChatPayLayout = findViewById(R.id.weChatPay_layout);
        MethodBean.setMargin(mWeChatPayLayout, 0, style.DP_15, 0, style.DP_15);
        mWeChatPayLayout.setOnClickListener(this);


        LRTextView tvWechatPay = findViewById(R.id.tv_wechat_pay);
        MethodBean.setTextViewSize_28(tvWechatPay);
        MethodBean.setMargin(tvWechatPay, style.DP_20, 0, 0, 0);

        mAlipaySelectImage = findViewById(R.id.alipay_selectImage);
        MethodBean.setLayoutSize(mAlipaySelectImage,style.DP_16, style.DP_16);
        mWeChatSelectImage = findViewById(R.id.wechat_selectImage);
        MethodBean.setLayoutSize(mWeChatSelectImage,style.DP_16, style.DP_16);

        // Only the Alipay image is set to the selected drawable here, which matches payType's
        // default of 2.
        mAlipaySelectImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.paytype_select));

        setTotalCoast("0");
    }

    /**
     * Only onWin acts. Cancel and failure do nothing, and a response whose code is not 200 is
     * dropped without a message.
     */
    private void getOptionsList() {
        NetWorkFactory_2.getCoinRechargeList(mContext,  new RequestService.ObjectCallBack<RechargeListBean>() {
            @Override
            public boolean onObjectCache(BaseBean<RechargeListBean> result) {
                return false;
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onWin(BaseBean<RechargeListBean> result) {
                if (result == null || result.getCode() != 200) return;

                if (result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                    // After the data is replaced, the total is recomputed from the newly selected
                    // first item.
                    mAdapter.setNewData(result.getData().getList());
                    if (mAdapter.getSelected() != null) {
                        setTotalCoast(mAdapter.getSelected().getPrice());
                    }
                } else {
                    // A successful response with a missing or empty list shows the server's
                    // message as a toast.
                    ToastUtil.show(result.getMsg());
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * A plain serializable holder for one option's amount, type, cost and selected flag.
     */
    public static class RechargeOptionBean implements Serializable {
        private String num;
        private int type;
        private String cost;
        private boolean selected;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
