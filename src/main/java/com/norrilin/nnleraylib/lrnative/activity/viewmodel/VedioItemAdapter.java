/*
 * Renders a list of DisplayDatas as match rows from index_live_item, showing both teams, score,
 * competition name and a status badge, all through one holder type. Before each bind,
 * onBindViewHolder swaps in the MatchBean that PushUtils holds under the key "matchId,sportType"
 * when one exists, so rows show the latest pushed state. ToutiaoViewHolder sizes its views once
 * from StyleNumbers in its constructor. setDatas then fills them on each bind and picks the badge
 * from the match status. Tapping the reminder badge of a status 1 match calls sendYuyue and, once
 * that is done, rebinds the row.
 */
package com.norrilin.nnleraylib.lrnative.activity.viewmodel;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class VedioItemAdapter extends RecyclerView.Adapter {
    /**
     * Shared dimension values, read by the holder constructor for sizes, margins and padding.
     */
    private StyleNumbers style = StyleNumbers.getInstance();
    private MyItemClickListener listener;
    private List<DisplayDatas> mList;
    private Context mContext;
    private RecyclerView.ViewHolder mHolder;
    private boolean isToutiao;

    public VedioItemAdapter(Context context, List<DisplayDatas> list, boolean isToutiao) {
        mList = list;
        mContext = context;
        this.isToutiao = isToutiao;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Team logos are cleared from Glide on recycle, so a late load for the old match cannot
        // appear in the reused row.
        if (holder instanceof ToutiaoViewHolder) {
            ToutiaoViewHolder dataHolder = (ToutiaoViewHolder) holder;
            if (dataHolder.ivFirstTeamIcon != null) {
                Glide.with(mContext).clear(dataHolder.ivFirstTeamIcon);
            }
            if (dataHolder.ivSecondTeamIcon != null) {
                Glide.with(mContext).clear(dataHolder.ivSecondTeamIcon);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.index_live_item, null);
        // The holder keeps the listener present at this moment. setOnItemClickLisenter must be
        // called before holders are created for item clicks to reach it.
        mHolder = new ToutiaoViewHolder(view, listener);
        return mHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses ToutiaoViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ToutiaoViewHolder) {
            ToutiaoViewHolder dataHolder = (ToutiaoViewHolder) holder;
            DisplayDatas datas = mList.get(position);
            if (datas.getMatch() != null) {
                // For example, match id 123 with sport type 1 is looked up as "123,1".
                String id = datas.getMatch().getMatchId() + "," + datas.getMatch().getSportType();
                MatchBean tempBean = PushUtils.I().getMatch(id);
                if (tempBean != null) {
                    // Writing the fresher bean back into the list item lets later binds, and the
                    // cache call in setDatas, see it too.
                    datas.setMatch(tempBean);
                }
            }
            dataHolder.setDatas(datas);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickLisenter(MyItemClickListener lisenter) {
        this.listener = lisenter;
    }

    /**
     * 比赛条目：主客队、比分和比赛状态
     */
    public class ToutiaoViewHolder extends RecyclerView.ViewHolder {
        private LRImageView ivFirstTeamIcon;
        private LRImageView ivSecondTeamIcon;
        private LRTextView tvFirstTeamName;
        private LRTextView tvSecondTeamName;
        private LRTextView tvScore;
        private LRTextView tvMatchName;
        private LRTextView tvMatchType;
        private LRTextView tvDate;
        private LRTextView tvTime;
        private LRTextView tvMatchStatus;
        private LinearLayout llMatchTime;
        /**
         * The match from the last bind. The reminder click reads this field when tapped, not when
         * the listener was set.
         */
        private MatchBean matchBean;
        private View teamView;
        private MyItemClickListener listener;

        /**
         * Sizes, margins and text sizes are applied once here from StyleNumbers; setDatas only
         * sets content, colours and visibility.
         */
        public ToutiaoViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            View rlRoot = itemView.findViewById(R.id.rootView);
            MethodBean.setLayoutSize(rlRoot, 0, style.DP_101);
            View llBotom = itemView.findViewById(R.id.ll_bottom);
            MethodBean.setLayoutMargin(llBotom, 0, style.DP_10, 0, 0);
            View rlMid = itemView.findViewById(R.id.rl_mid);
            MethodBean.setViewMarginWithRelative(true, rlMid, style.DP_42, 0, 0, style.DP_10, 0, style.DP_8);
            teamView = itemView.findViewById(R.id.rlIndexLiveList);
            teamView.setPadding(style.DP_14, 0, style.DP_14, 0);
            View rlHome = itemView.findViewById(R.id.rl_home);
            MethodBean.setLayoutMargin(rlHome, 0, style.DP_10, 0, style.DP_8);
            View rlAway = itemView.findViewById(R.id.rl_away);
            MethodBean.setLayoutMargin(rlAway, 0, style.DP_10, 0, style.DP_8);

            ivFirstTeamIcon = (LRImageView) itemView.findViewById(R.id.ivFirstTeamIcon);
            ivSecondTeamIcon = (LRImageView) itemView.findViewById(R.id.ivSecondTeamIcon);
            MethodBean.setLayoutSize(ivFirstTeamIcon, style.DP_30, style.DP_30);
            MethodBean.setLayoutSize(ivSecondTeamIcon, style.DP_30, style.DP_30);

            tvFirstTeamName = (LRTextView) itemView.findViewById(R.id.tvFirstTeamName);
            MethodBean.setTextViewSize_24(tvFirstTeamName);
            MethodBean.setLayoutSize(tvFirstTeamName, 0, style.DP_16);
            tvSecondTeamName = (LRTextView) itemView.findViewById(R.id.tvSecondTeamName);
            MethodBean.setTextViewSize_24(tvSecondTeamName);
            MethodBean.setLayoutSize(tvSecondTeamName, 0, style.DP_16);
            tvScore = (LRTextView) itemView.findViewById(R.id.tvScore);
            MethodBean.setTextViewSize_28(tvScore);
            MethodBean.setLayoutSize(tvScore, 0, style.DP_30);
            tvDate = (LRTextView) itemView.findViewById(R.id.tvMatchDate);
            tvTime = (LRTextView) itemView.findViewById(R.id.tvMatchTime);
            MethodBean.setTextViewSize_20(tvDate);
            MethodBean.setTextViewSize_26(tvTime);

            tvMatchName = (LRTextView) itemView.findViewById(R.id.tvMatchName);
            MethodBean.setTextViewSize_24(tvMatchName);
            MethodBean.setLayoutMargin(tvMatchName, style.DP_14, 0, style.DP_10, 0);

            llMatchTime = (LinearLayout) itemView.findViewById(R.id.llMatchTime);
            MethodBean.setLayoutSize(llMatchTime, 0, style.DP_30);
            tvMatchStatus = (LRTextView) itemView.findViewById(R.id.tvMatchStatus);
            MethodBean.setLayoutSize(tvMatchStatus, style.DP_35, style.DP_16);
            MethodBean.setTextViewSize_14(tvMatchStatus);
            tvMatchStatus.setGravity(Gravity.CENTER);

            tvMatchType = (LRTextView) itemView.findViewById(R.id.tvMatchType);
            MethodBean.setTextViewSize_24(tvMatchType);
            MethodBean.setLayoutMargin(tvMatchType, 0, 0, style.DP_14, 0);
        }

        public void setDatas(DisplayDatas datas) {
            // A new listener is set on each bind and reports getAdapterPosition at click time.
            // With no listener, a tap does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            // The item goes to CacheManager on every bind, before the null-match check, so rows
            // without a match are saved as well.
            CacheManager.saveIndexItemModel(datas);
            matchBean = datas.getMatch();
            // With no match the row clears its views and returns early.
            if (matchBean == null) {
                Glide.with(mContext).clear(ivFirstTeamIcon);
                Glide.with(mContext).clear(ivSecondTeamIcon);
                tvFirstTeamName.setText("");
                tvSecondTeamName.setText("");
                tvMatchName.setText("");
                tvMatchType.setText("");
                tvScore.setVisibility(View.GONE);
                llMatchTime.setVisibility(View.GONE);
                tvMatchStatus.setText("");
                // Resource 0 removes the badge background left from an earlier match.
                tvMatchStatus.setBackgroundResource(0);
                // Dropping the click handler stops a reused row from sending a reminder for the
                // match it showed before.
                tvMatchStatus.setOnClickListener(null);
                return;
            }
            // The score stays empty unless both teams exist; home 2 and away 1 gives "2-1".
            String score = "";
            TeamBean homeBean = matchBean.getHome();
            TeamBean awayBean = matchBean.getAway();
            // Each side is filled only when its team bean is present, with default icons from
            // ConstantsBean.
            if (homeBean != null) {
                LRImgLoadUtil.loadByDisplayType(ivFirstTeamIcon, homeBean.getLogo(), 3, ConstantsBean.DEFEULT_HOMEICON);
                tvFirstTeamName.setText(homeBean.getName());
            }
            if (awayBean != null) {
                LRImgLoadUtil.loadByDisplayType(ivSecondTeamIcon, awayBean.getLogo(), 3, ConstantsBean.DEFEULT_AWAYICON);
                tvSecondTeamName.setText(awayBean.getName());
            }
            tvMatchName.setText(matchBean.getCompetetionName());
            tvMatchType.setText(matchBean.getCompetetionShortName());
            if (homeBean != null && awayBean != null) {
                score = homeBean.getScore() + "-" + awayBean.getScore();
            }
            // The reminder listener is removed first so that only a status 1 bind adds it back;
            // reused rows with other statuses stay unclickable.
            tvMatchStatus.setOnClickListener(null);
            // Status 1 shows date and time with a reminder toggle. Status 2 shows the score with
            // "直播中" (live), and status 3 shows the score with "已结束" (ended). Any other value hides
            // both and shows the exceptionDispaly text.
            switch (matchBean.getStatusAll()) {
                case 1:
                    tvScore.setVisibility(View.GONE);
                    llMatchTime.setVisibility(View.VISIBLE);
                    tvDate.setText(matchBean.getShowMatchDate());
                    tvTime.setText(matchBean.getBeginTimeNoDate());
                    // isFav 1 shows "取消" (cancel) on the bac4cc background; any other value shows
                    // "提醒" (remind) on the 47a7ff background.
                    if (matchBean.getIsFav() == 1) {
                        tvMatchStatus.setText("取消");
                        tvMatchStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        tvMatchStatus.setBackgroundResource(R.drawable.text_round_bac4cc);
                    } else {
                        tvMatchStatus.setText("提醒");
                        tvMatchStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_fffc00));
                        tvMatchStatus.setBackgroundResource(R.drawable.text_round_47a7ff);
                    }
                    tvMatchStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            matchBean.sendYuyue(mContext, new MatchBean.YuYueListener() {
                                @Override
                                public void onDone() {
                                    // Rebinding the row makes setDatas read isFav again and redraw
                                    // the badge.
                                    notifyItemChanged(getLayoutPosition());
                                }

                                @Override
                                public void onError() {

                                }
                            });
                        }
                    });
                    break;
                case 3:
                    tvScore.setText(score);
                    tvScore.setVisibility(View.VISIBLE);
                    llMatchTime.setVisibility(View.GONE);
                    tvMatchStatus.setText("已结束");
                    tvMatchStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tvMatchStatus.setBackgroundResource(R.drawable.text_round_bac4cc);
                    break;
                case 2:
                    tvScore.setText(score);
                    tvScore.setVisibility(View.VISIBLE);
                    llMatchTime.setVisibility(View.GONE);
                    tvMatchStatus.setText("直播中");
                    tvMatchStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_fffc00));
                    tvMatchStatus.setBackgroundResource(R.drawable.text_round_47a7ff);
                    break;
                default:
                    tvScore.setVisibility(View.GONE);
                    llMatchTime.setVisibility(View.GONE);
                    // The badge text for any unlisted status comes from the match bean itself.
                    tvMatchStatus.setText(matchBean.exceptionDispaly());
                    tvMatchStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tvMatchStatus.setBackgroundResource(R.drawable.text_round_bac4cc);
                    break;
            }
        }
    }

}
