/*
 * Shows a ranked list of group entries. Each row has a rank badge, up to two avatars, a count, and
 * a percentage with a bar. tabId, set through setTabId, picks the fields. With 2, the row shows
 * player avatars with English names, val and teamRate. Any other value shows hero logos, gameNum
 * and winRate. groupValue is the threshold at or above which the count takes the highlight colour.
 * Until setTabId is called, both fields are 0, which selects the hero layout and highlights any
 * count of 0 or more.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.data.DjyDataGroupBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.progressindicator.SingleIndicatorBar;

import java.text.DecimalFormat;
import java.util.List;

public class DataGroupRightAdapter extends RecyclerView.Adapter {
    private List<DjyDataGroupBean.GroupDataBean> mList;
    private Context mContext;
    private int displayType;
    private int esType;
    private StyleNumbers style;
    private int tabId;
    private float groupValue;

    public DataGroupRightAdapter(List<DjyDataGroupBean.GroupDataBean> mList, Context mContext,int esType) {
        this.style = StyleNumbers.I();
        this.mList = mList;
        this.mContext = mContext;
        this.esType = esType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(parent.getContext(), R.layout.data_group_right_type_item, null);
        // Inflating with a null root leaves the row without layout params, so they are set here:
        // the row fills the list's width and wraps its content's height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.initData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout layoutTeam;
        private RelativeLayout layoutHero;
        private LRTextView ranking;
        private LRTextView line;
        private LRTextView tvName1, tvName2;
        private LRImageView ivPlayer1, ivPlayer2;
        private LRImageView ivHero1, ivHero2;
        private LRTextView tvValue1, tvValue2;
        private SingleIndicatorBar bar;

        public ViewHolder(View itemView){
            super(itemView);
            layoutTeam = itemView.findViewById(R.id.layoutTeam);
            layoutHero = itemView.findViewById(R.id.layoutHero);
            ranking = itemView.findViewById(R.id.ranking);
            MethodBean.setTextViewSize_22(ranking);
            line = itemView.findViewById(R.id.line);
            tvName1 = itemView.findViewById(R.id.tvName1);
            MethodBean.setTextViewSize_22(tvName1);
            tvName2 = itemView.findViewById(R.id.tvName2);
            MethodBean.setTextViewSize_22(tvName2);
            ivPlayer1 = itemView.findViewById(R.id.ivPlayer1);
            MethodBean.setViewMarginWithRelative(true, ivPlayer1, style.DP_16, style.DP_16,0,0, style.DP_3, 0);
            ivPlayer2 = itemView.findViewById(R.id.ivPlayer2);
            MethodBean.setViewMarginWithRelative(true, ivPlayer2, style.DP_16, style.DP_16,0, style.DP_2, style.DP_3,0);
            ivHero1 = itemView.findViewById(R.id.ivHero1);
            MethodBean.setLayoutSize(ivHero1, style.DP_20, style.DP_20);
            ivHero2 = itemView.findViewById(R.id.ivHero2);
            MethodBean.setLayoutSize(ivHero2, style.DP_20, style.DP_20);
            tvValue1 = itemView.findViewById(R.id.tvValue1);
            MethodBean.setTextViewSize_20(tvValue1);
            tvValue2 = itemView.findViewById(R.id.tvValue2);
            MethodBean.setTextViewSize_20(tvValue2);
            bar = itemView.findViewById(R.id.bar);
            MethodBean.setViewMarginWithRelative(true, bar, 0, style.DP_4, 0, style.DP_7,0 ,0);
            bar.setIndicatorColor(ContextCompat.getColor(mContext, R.color.color_47a7ff));
            bar.setSecondaryIndicatorColor(ContextCompat.getColor(mContext, R.color.color_e6e7eb));
        }

        public void initData(DjyDataGroupBean.GroupDataBean bean){
            // A null entry is skipped, and the views keep whatever they last showed.
            if(bean == null){
                return;
            }
            MethodBean.setRvLine(line, getAdapterPosition(), mList.size());
            // The first three positions get a medal drawable and empty text. From the fourth
            // position on, the text is the position plus one, e.g. position 3 shows "4". Resource
            // id 0 clears the background so a recycled medal does not stay.
            if (getAdapterPosition() == 0) {
                ranking.setBackgroundResource(R.drawable.icon_rank_1);
                ranking.setText("");
            } else if (getAdapterPosition() == 1) {
                ranking.setBackgroundResource(R.drawable.icon_rank_2);
                ranking.setText("");
            } else if (getAdapterPosition() == 2) {
                ranking.setBackgroundResource(R.drawable.icon_rank_3);
                ranking.setText("");
            } else {
                ranking.setBackgroundResource(0);
                ranking.setText((getAdapterPosition()+1)+"");
            }

                // Gives at most one decimal place and no trailing zero, e.g. 3.0 formats as "3"
                // and 0.625 * 100 as "62.5".
                DecimalFormat df = new DecimalFormat("#.#");
                // A max of 1 matches the rates later passed to setValue. These rates are
                // fractions, which the text multiplies by 100.
                bar.setMaxValue(1);
                if(tabId == 2){ //球员
                    layoutTeam.setVisibility(View.VISIBLE);
                    layoutHero.setVisibility(View.GONE);
                    // Avatar slots use INVISIBLE rather than GONE, so the row keeps its spacing
                    // when there are fewer than two players. A hidden slot may still hold a
                    // recycled image, but it is not seen.
                    int playerCount = bean.getPlayers() != null ? bean.getPlayers().size() : 0;
                    ivPlayer1.setVisibility(playerCount > 0 ? View.VISIBLE : View.INVISIBLE);
                    ivPlayer2.setVisibility(playerCount > 1 ? View.VISIBLE : View.INVISIBLE);
                    // Names are cleared first so a row with fewer players does not keep names from
                    // the row it was recycled from.
                    tvName1.setText("");
                    tvName2.setText("");
                    if(bean.getPlayers()!=null&&bean.getPlayers().size()>0){
                        ivPlayer1.loadCircleWithBorder(bean.getPlayers().get(0).getPlayerLogo(), R.drawable.default_head, 0, R.color.white);
                        tvName1.setText(bean.getPlayers().get(0).getPlayerEnName());
                        if(bean.getPlayers().size()>1){
                            ivPlayer2.loadCircleWithBorder(bean.getPlayers().get(1).getPlayerLogo(), R.drawable.default_head, 0, R.color.white);
                            tvName2.setText(bean.getPlayers().get(1).getPlayerEnName());
                        }
                    }
                    // A count that reaches groupValue, e.g. 5 against 5, takes color_47a7ff;
                    // anything lower takes color_666666.
                    if(bean.getVal() >= groupValue){
                        tvValue1.setTextColor(ContextCompat.getColor(mContext, R.color.color_47a7ff));
                    }else {
                        tvValue1.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                    }
                    tvValue1.setText(df.format(bean.getVal()));//上阵次数
                    // For example, a teamRate of 0.8 shows as "80%" and sets the bar to 0.8 of its
                    // max of 1.
                    tvValue2.setText(df.format(bean.getTeamRate() * 100) + "%");//上场率
                    bar.setValue(bean.getTeamRate());
                }else {
                    layoutTeam.setVisibility(View.GONE);
                    layoutHero.setVisibility(View.VISIBLE);
                    // Hero slots follow the same visibility rule as the player slots. This layout
                    // has no names to clear.
                    int heroCount = bean.getHeros() != null ? bean.getHeros().size() : 0;
                    ivHero1.setVisibility(heroCount > 0 ? View.VISIBLE : View.INVISIBLE);
                    ivHero2.setVisibility(heroCount > 1 ? View.VISIBLE : View.INVISIBLE);
                    if(bean.getHeros()!=null&&bean.getHeros().size()>0){
                        ivHero1.loadCircleWithBorder(bean.getHeros().get(0).getHeroLogo(), R.drawable.default_head, 0, R.color.white);
                        if(bean.getHeros().size()>1){
                            ivHero2.loadCircleWithBorder(bean.getHeros().get(1).getHeroLogo(), R.drawable.default_head, 0, R.color.white);
                        }
                    }
                    // Applies the same threshold rule as the player branch, this time to gameNum.
                    if (bean.getGameNum() >= groupValue) {
                        tvValue1.setTextColor(ContextCompat.getColor(mContext, R.color.color_47a7ff));
                    } else {
                        tvValue1.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                    }
                    tvValue1.setText(df.format(bean.getGameNum()));//上阵次数
                    // For example, a winRate of 0.25 becomes 25 and shows as "25%".
                    tvValue2.setText(df.format(bean.getWinRate() * 100) + "%");
                    bar.setValue(bean.getWinRate());
                }

        }
    }

    /**
     * Sets the tab and threshold together, then redraws every row. Both values are read only at
     * bind time, so rows already shown would keep the old values without notifyDataSetChanged.
     */
    public void setTabId(int tabId, float groupValue) {
        this.tabId = tabId;
        this.groupValue = groupValue;
        notifyDataSetChanged();
    }
}
