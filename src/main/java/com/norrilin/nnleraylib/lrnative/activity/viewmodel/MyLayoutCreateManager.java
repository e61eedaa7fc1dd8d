/*
 * Builds RecyclerView adapters for two list screens and keeps one shared instance whose static
 * context those adapters read. I() stores the context. getCloumnAdapter and getAttentPostAdapter
 * are static and return anonymous BaseRecycleViewAdapter subclasses whose convert methods style
 * and fill one row each. Both adapters use the static mContext, not their own constructor
 * argument, for colours, drawables, actions and toasts. So I() has to have stored a context before
 * rows are bound or clicked, and a later I() call changes the context for rows already on screen.
 */
package com.norrilin.nnleraylib.lrnative.activity.viewmodel;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.RotateTextView;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class MyLayoutCreateManager {

    /**
     * Shared by every adapter built here and overwritten on each I() call.
     */
    private static Context mContext;
    private static MyLayoutCreateManager manager;

    /**
     * Guards creating the instance and swapping the context as one step.
     */
    private static Object lock = new Object();

    /**
     * Creates the single instance lazily while holding the lock, then always returns that
     * same instance. The context passed in replaces the stored one even when the instance already
     * exists, so the last caller's context wins.
     */
    public static MyLayoutCreateManager I(Context mContext) {
        synchronized (lock) {
            if (manager == null) {
                manager = new MyLayoutCreateManager();
            }
            MyLayoutCreateManager.mContext = mContext;
        }
        return manager;
    }

    /**
     * Rows come from expert_rvitem. Each DisplaytypeBean row shows only the first entry of its
     * display list, and a bean with a null or empty list returns before any view is touched.
     */
    public static BaseRecycleViewAdapter getCloumnAdapter(BaseActivity activity, List<IndexDataBean.DisplaytypeBean> dataList) {
        return new BaseRecycleViewAdapter<IndexDataBean.DisplaytypeBean>(activity, R.layout.expert_rvitem, dataList) {
            @Override
            public void convert(BaseViewHolder holder, IndexDataBean.DisplaytypeBean dataBean) {
                if (dataBean.getDisplayDatas() == null || dataBean.getDisplayDatas().size() <= 0)
                    return;
                DisplayDatas itemModel = dataBean.getDisplayDatas().get(0);
                LRTextView tvTime = (LRTextView) holder.getView(R.id.tvspecial_itemName);
                MethodBean.setIndexCommentSize(tvTime);
                String showDate = itemModel.getPubtime();
                // Only the text before the first space is shown, so a pubtime of "A B" displays
                // "A".
                String[] showTime = showDate.split(" ");
                if (showTime.length > 0) {
                    tvTime.setText(showTime[0]);
                } else {
                    showTime = showDate.split(itemModel.getPubtime());
                }
                itemModel.setLeftTopTagHot((RotateTextView) holder.getView(R.id.tvLeftTop));
                LRTextView showTitle = (LRTextView) holder.getView(R.id.bigpic_title);
                CacheManager.saveIndexItemModel(itemModel);
                // The title colour depends on whether the item was clicked before, as isCLick
                // records.
                OperationManagementTools.changeClickColor(mContext, itemModel.isCLick(), showTitle);
                MethodBean.setViewMarginWithRelative(false, showTitle, 0, 0, 0, 26, 0, 26);
                MethodBean.setTextViewSize_32(showTitle);
                showTitle.setText(itemModel.getTitle());
                LRImgLoadUtil.loadByDisplayType((LRImageView) holder.getView(R.id.ivBigImg), itemModel.getIconUrl(), 10);
                LRImageView ivPlay = (LRImageView) holder.getView(R.id.play);
                MethodBean.setViewMarginWithRelative(true, ivPlay, StyleNumbers.getInstance().bigvideo_play_size92,
                        StyleNumbers.getInstance().bigvideo_play_size92, 0, 0, 0, 0);
                // The play icon appears only for act 8; act 4 and every other value hide it.
                switch (itemModel.getAct()) {
                    case 4:
                        ivPlay.setVisibility(View.GONE);
                        break;
                    case 8:
                        ivPlay.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ivPlay.setVisibility(View.GONE);
                        break;
                }
                // The review icon is chosen from the same act value.
                MethodBean.setItemReView((ImageView) holder.getView(R.id.review), itemModel.getAct());
                LRTextView commentCount = (LRTextView) holder.getView(R.id.new_comment);
                MethodBean.setViewMarginWithRelative(false, commentCount, 0, 0, 0,
                        StyleNumbers.getInstance().index_20, StyleNumbers.getInstance().DP_5,
                        StyleNumbers.getInstance().index_20);
                MethodBean.setTextViewSize_28(commentCount);
                // A comment count of 0 shows an empty label instead of "0".
                commentCount.setText(itemModel.getCommentCount() != 0 ? itemModel.getCommentCount() + "" : "");
                // The image area is WxApplication.WIDTH minus 52 wide, which matches the two 26
                // side margins set on mainlayout on the next line.
                MethodBean.setViewMarginWithRelative(true, (RelativeLayout) holder.getView(R.id.rlImgLayout), WxApplication.WIDTH - 52, StyleNumbers.getInstance().bigimage_height, 0, 0, 0, 0);
                MethodBean.setViewMarginWithLinear(false, (RelativeLayout) holder.getView(R.id.mainlayout), 0, 0, 26, 0, 26, 0);
                LRTextView tvReplay = (LRTextView) holder.getView(R.id.tvReplay);
                MethodBean.setTextViewSize_26(tvReplay);
                tvReplay.setPadding(8, 4, 8, 4);
                // The replay label is styled but hidden on every row.
                tvReplay.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Rows from attent_post_item show a circle's rounded icon, name, post count and follow count,
     * plus a follow button that sends a favourite action.
     */
    public static BaseRecycleViewAdapter<AllCircleDetailListBean> getAttentPostAdapter(Context context, List<AllCircleDetailListBean> dataList) {
        return new BaseRecycleViewAdapter<AllCircleDetailListBean>(context, R.layout.attent_post_item, dataList) {
            @Override
            public void convert(BaseViewHolder holder, AllCircleDetailListBean dataBean) {
                LRImgLoadUtil.loadRoundedCorners((LRImageView) holder.getView(R.id.ivPostIcon), dataBean.getCirclePic(), R.drawable.post_default, 100, 100, StyleNumbers.I().DP_6);
                LRTextView tvTitle = (LRTextView) holder.getView(R.id.tvPostTitle);
                MethodBean.setTextViewSize_26(tvTitle);
                tvTitle.setText(dataBean.getCircleName());
                LRTextView tvTlun = (LRTextView) holder.getView(R.id.tvPostTlun);
                MethodBean.setTextViewSize_20(tvTlun);
                // A circle id of "-1" or an empty post count shows "新话题" (new topic) instead of
                // the "讨论" (discussion) count.
                if (!TextUtils.isEmpty(dataBean.getPostCount()) && !dataBean.getCircleId().equals("-1")) {
                    tvTlun.setText("讨论 : " + dataBean.getPostCount());
                } else {
                    tvTlun.setText("新话题");
                }
                LRTextView tvAttent = (LRTextView) holder.getView(R.id.tvPostAttent);
                MethodBean.setTextViewSize_20(tvAttent);
                // The follow count shows only under the same conditions. Otherwise the label is
                // blanked, so a reused row does not keep an earlier count.
                if (!TextUtils.isEmpty(dataBean.getFollowCount()) && !dataBean.getCircleId().equals("-1")) {
                    tvAttent.setText("关注 : " + dataBean.getFollowCount());
                } else {
                    tvAttent.setText("");
                }
                ImageView ivAttent = (ImageView) holder.getView(R.id.ivPostAttent);
                ivAttent.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.attention1_red));
                ivAttent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is read at click time from the adapter's list by current
                        // position. The follow flag passed next comes from the dataBean captured
                        // at bind time.
                        final String circleId = mDataList.get(holder.getAdapterPosition()).getCircleId();
                        OperationManagementTools.userFarouriteAction(mContext, circleId, 203, dataBean.getIsFlow() == 1, "", new ActionCallBack() {
                            @Override
                            public void onSuccess(String successMsg) {
                                // On success, a broadcast carrying the circle id goes out so
                                // receivers can drop that topic. On failure, the message is shown
                                // as a toast.
                                BroadCastUtils.sendRemoveHuati(mContext, circleId);
                            }

                            @Override
                            public void onFailed(String failedMsg) {
                                Toast.makeText(mContext, failedMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        };
    }
}
