/*
 * Shows a titled team standings table for a match detail card. It builds a list whose first
 * element is null, followed by the bean's match-outs entries, and feeds it to an anonymous
 * BaseRecycleViewAdapter that draws each row with R.layout.details_match_outs_item. The
 * constructor sets text sizes and margins once. initData rebuilds the list and adapter on each
 * call. layoutNull, ivNullIcon and tvNull are looked up here, but no shown code changes their
 * content or visibility.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.data.DjyDataLeagueBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class DetailsMatchOutsHolder extends DjfViewHoler {
    private LinearLayout layoutNull;
    private ImageView ivNullIcon;
    private LRTextView tvNull;

    private LRTextView tvSectionName;
    private RecyclerView rvLiveData;

    /**
     * Sizes the empty-state text and section title, and prepares rvLiveData through MethodBean
     * with the holder's mContext before any adapter is attached.
     */
    public DetailsMatchOutsHolder(View itemView) {
        super(itemView);
        layoutNull = itemView.findViewById(R.id.layoutNull);
        ivNullIcon = itemView.findViewById(R.id.ivNullIcon);
        tvNull= itemView.findViewById(R.id.tvNull);
        MethodBean.setTextViewSize_28(tvNull);
        tvSectionName= itemView.findViewById(R.id.tvSectionName);
        MethodBean.setViewMarginWithRelative(true,tvSectionName,0,style.DP_46,style.DP_15,0,style.DP_15,0);
        MethodBean.setTextViewSize_34(tvSectionName);

        rvLiveData = itemView.findViewById(R.id.rvLiveData);
        MethodBean.setRvVerticalNoScroll(rvLiveData, mContext);
    }

    /**
     * Each call creates a fresh list and a new adapter instead of updating the previous one, so
     * rebinding a reused holder replaces the earlier rows entirely.
     */
    @Override
    public void initData(DjfLiveDetailDataBean bean) {
            tvSectionName.setText(bean.getSectionName());
            List<DjyDataLeagueBean.RanksBean> data = new ArrayList<>();
            // null entry renders the header row
            data.add(null);
            data.addAll(bean.getMatchOutsList());
            // convert runs for both the header and team rows on the same item layout, and row
            // holders may be recycled between the two kinds. Each branch therefore sets text, text
            // color, icon visibility and background itself, instead of relying on the layout
            // defaults.
            BaseRecycleViewAdapter<DjyDataLeagueBean.RanksBean> adapter = new BaseRecycleViewAdapter<DjyDataLeagueBean.RanksBean>(mContext, R.layout.details_match_outs_item, data) {
                @Override
                public void convert(BaseViewHolder holder, DjyDataLeagueBean.RanksBean item) {
                    // Row height and padding are applied on every convert call, so header and team
                    // rows share the same 40 dp height.
                    MethodBean.setLayoutSize(holder.itemView,0,style.DP_40);
                    holder.itemView.setPadding(style.DP_15,0,style.DP_5,0);
                    LRImageView ivTeamIcon = holder.getView(R.id.ivTeamIcon);
                    ivTeamIcon.setImageResource(R.drawable.icon_details_match_outs);
                    MethodBean.setViewMarginWithLinear(true,ivTeamIcon, style.DP_20, style.DP_15, 0, 0, style.DP_8, 0);
                    LRTextView tvTeamName = holder.getView(R.id.tvTeamName);
                    MethodBean.setTextViewSize_24(tvTeamName);
                    LRTextView tvWin = holder.getView(R.id.tvWin);
                    MethodBean.setTextViewSize_24(tvWin);
                    LRTextView tvFlat = holder.getView(R.id.tvFlat);
                    MethodBean.setTextViewSize_24(tvFlat);
                    LRTextView tvLoss = holder.getView(R.id.tvLoss);
                    MethodBean.setTextViewSize_24(tvLoss);
                    LRTextView tvIntegral = holder.getView(R.id.tvIntegral);
                    MethodBean.setTextViewSize_24(tvIntegral);
                    // The header row shows fixed column labels in the darker 0b0a0a color, hides
                    // the team icon and uses the eaedf3 background.
                    if(item==null){
                        tvTeamName.setText("战队");
                        tvWin.setText("胜");
                        tvWin.setTextColor(ContextCompat.getColor(mContext, R.color.color_0b0a0a));
                        tvFlat.setText("平");
                        tvFlat.setTextColor(ContextCompat.getColor(mContext, R.color.color_0b0a0a));
                        tvLoss.setText("负");
                        tvLoss.setTextColor(ContextCompat.getColor(mContext, R.color.color_0b0a0a));
                        tvIntegral.setText("积分");
                        tvIntegral.setTextColor(ContextCompat.getColor(mContext, R.color.color_0b0a0a));
                        ivTeamIcon.setVisibility(View.GONE);
                        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_eaedf3));
                    }else{
                        tvTeamName.setText(item.getTeamName());
                        ivTeamIcon.setVisibility(View.VISIBLE);
                        // Falls back to ConstantsBean.DEFEULT_TEAM_ICON for the team logo. The
                        // icon is made visible again because a recycled header holder would have
                        // it GONE.
                        ivTeamIcon.loadImageWithDefault(item.getTeamLogo(),ConstantsBean.DEFEULT_TEAM_ICON);
                        tvWin.setText(item.getWin() + "");
                        tvWin.setTextColor(ContextCompat.getColor(mContext, R.color.color_9093a2));
                        tvFlat.setText(item.getEqual() + "");
                        tvFlat.setTextColor(ContextCompat.getColor(mContext, R.color.color_9093a2));
                        tvLoss.setText(item.getLose() + "");
                        tvLoss.setTextColor(ContextCompat.getColor(mContext, R.color.color_9093a2));
                        tvIntegral.setText(item.getScore() + "");
                        tvIntegral.setTextColor(ContextCompat.getColor(mContext, R.color.color_9093a2));
                        // The header sits at adapter position 0, so the first team is at position
                        // 1 and gets white, the second team at position 2 gets f8f9fb, and so on
                        // alternately.
                        if (holder.getAdapterPosition() % 2 == 0) {
                            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f8f9fb));
                        } else {
                            holder.itemView.setBackgroundColor(Color.WHITE);
                        }
                    }
                }
            };
            rvLiveData.setAdapter(adapter);
    }
}
