/*
 * Backs a RecyclerView of gift items where tapping an item checks it, clears the previously
 * checked one and starts an endless pulsing scale animation on the tapped item's icon. The click
 * listener is created once and attached to every holder; each bind stores the item's position in
 * the row's tag and its icon view in the bean, and the click handler reads both. The checked
 * position and the animating view are shared between the click handler, cancelChecked and release,
 * and ActionListener is told about each new check or cancel.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.LiveGiftBean;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class GiftListRecyclerAdapter extends RecyclerView.Adapter<GiftListRecyclerAdapter.GiftViewHolder>{
    private List<LiveGiftBean> mData;
    private View.OnClickListener mOnClickListener;
    private ActionListener mActionListener;
    /**
     * Holds -1 when nothing is checked; cancelChecked resets it to -1, and the click handler sets
     * it to the tapped position.
     */
    private int mCheckedPosition = -1;
    private ScaleAnimation mAnimation;
    /**
     * Holds the icon view currently pulsing, so that cancelChecked and release can stop it.
     */
    private View mAnimView;
    /**
     * The payload-aware bind is not overridden, so changes notified with this payload still go
     * through the full onBindViewHolder.
     */
    private static final String PAYLOAD = "payload";

    public GiftListRecyclerAdapter(List<LiveGiftBean> data) {
        mData = data;
        if (mData == null) {
            mData = new ArrayList<>();
        }

        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initData sets the tag to the bound position, so an unbound row carries no tag
                // and its clicks are ignored.
                Object tag = v.getTag();
                if (tag == null)
                    return;
                int position = (int) tag;
                final LiveGiftBean bean = mData.get(position);
                if (bean.isChecked())
                    return;
                // cancelChecked returns false only when the stored position is out of range, for
                // example -1 on the first pick, and onCancel fires in that case.
                if (!cancelChecked()) {
                    if (mActionListener != null)
                        mActionListener.onCancel();
                }
                bean.setChecked(true);
                notifyItemChanged(position, PAYLOAD);
                // The bean holds the icon of the holder that last bound it, set in initData.
                View av = bean.getAnimateView();
                if (av != null) {
                    av.startAnimation(mAnimation);
                    mAnimView = av;
                }
                mCheckedPosition = position;
                if (mActionListener != null)
                    mActionListener.onItemChecked(bean);
            }
        };

        // The icon scales from 0.9 to 1.1 about its centre in 400 ms and then reverses, repeating
        // forever. This single instance is reused for every checked item.
        mAnimation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimation.setDuration(400);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setRepeatCount(Animation.INFINITE);
    }

    public GiftListRecyclerAdapter() {
        this(new ArrayList<LiveGiftBean>());
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_gift_list, parent, false);
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        holder.initData(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setActionListener(ActionListener l) {
        mActionListener = l;
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {
        private LRImageView ivGiftIcon;
        private LRTextView tvGiftName;
        private LRTextView tvGiftCoins;
        private LiveGiftBean dataBean;
        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGiftIcon = itemView.findViewById(R.id.iv_gift_icon);
            tvGiftName = itemView.findViewById(R.id.tv_gift_name);
            tvGiftCoins = itemView.findViewById(R.id.tv_gift_coins);
            // The listener is attached only once per holder, but it reads the tag at click time,
            // so a recycled holder reports its current position.
            itemView.setOnClickListener(mOnClickListener);
        }

        public void initData(LiveGiftBean bean, int position) {
            this.dataBean = bean;
            LRImgLoadUtil.load(ivGiftIcon, this.dataBean.getGifticon(), 0);
            // The click handler and cancelChecked read this view back from the bean to start or
            // stop the pulse.
            this.dataBean.setAnimateView(ivGiftIcon);
            tvGiftName.setText(TextUtils.isEmpty(this.dataBean.getGiftname()) ? "" : this.dataBean.getGiftname());
            tvGiftCoins.setText(String.format("%s钻石",
                    this.dataBean.getNeedcoin() == null ? "0" : this.dataBean.getNeedcoin()));
            // Setting the background to null clears a highlight left on a recycled row by an
            // earlier checked item.
            itemView.setBackground(this.dataBean.isChecked() ?
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_gift_selected) : null);
            itemView.setTag(position);
        }
    }

    public void setNewData(List<LiveGiftBean> data) {
        // The data is copied into the existing list, so the caller's list is never held. The
        // stored checked position is left as it is.
        mData.clear();
        if (data != null && !data.isEmpty())
            mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns true whenever the stored position is in range, even if that bean was no longer
     * checked. In both cases the position is reset to -1.
     */
    public boolean cancelChecked() {
        if (mCheckedPosition >= 0 && mCheckedPosition < mData.size()) {
            final LiveGiftBean bean = mData.get(mCheckedPosition);
            if (bean.isChecked()) {
                View av = bean.getAnimateView();
                // The stored animating view is stopped when it matches the bean's view. Otherwise
                // the bean's own view is stopped.
                if (mAnimView == av) {
                    mAnimView.clearAnimation();
                } else if (av != null) {
                    av.clearAnimation();
                }
                mAnimView = null;
                bean.setChecked(false);
                notifyItemChanged(mCheckedPosition, PAYLOAD);
            }
            mCheckedPosition = -1;
            return true;
        }
        return false;
    }

    public void release() {
        if (mAnimView != null)
            mAnimView.clearAnimation();
        if (mData != null)
            mData.clear();
        mOnClickListener = null;
        mActionListener = null;
    }

    public interface ActionListener {
        void onItemChecked(LiveGiftBean liveGiftBean);
        void onCancel();
    }
}
