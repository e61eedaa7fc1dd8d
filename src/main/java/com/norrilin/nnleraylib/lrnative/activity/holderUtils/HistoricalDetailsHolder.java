/*
 * Binds one section of historical match records into a two-part table. The left RecyclerView has a
 * header of team icons and a win/lose column for each record. The right RecyclerView gets its
 * columns at bind time from a header list that depends on the match category. Both adapters get
 * the same list, whose first entry is null, so position 0 renders the header in each, and every
 * row is style.DP_40 high so the two lists line up row by row. When the section has no records or
 * no header labels, the placeholder layout with the "暂无数据" text is shown instead.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.utlis.DjyLiveDetialsUtils;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class HistoricalDetailsHolder extends DjfViewHoler {
    private LinearLayout layoutNull;
    private ImageView ivNullIcon;
    private LRTextView tvNull;
    private LRTextView tvSectionName;
    /**
     * The two lists sit side by side over the same rows: the left one holds the result, date and
     * competition, and the right one has one column per header label after the first.
     */
    private RecyclerView rvLeft;
    private RecyclerView rvRight;

    public HistoricalDetailsHolder(View itemView) {
        super(itemView);
        // Views are looked up once here, and initData reuses these references on every bind.
        layoutNull = (LinearLayout)itemView.findViewById(R.id.layoutNull);
        ivNullIcon = (ImageView) itemView.findViewById(R.id.ivNullIcon);
        tvNull = (LRTextView) itemView.findViewById(R.id.tvNull);
        MethodBean.setTextViewSize_28(tvNull);

        tvSectionName = (LRTextView) itemView.findViewById(R.id.tvSectionName);
        MethodBean.setViewMarginWithRelative(true,tvSectionName,0,style.DP_46,style.DP_15,0,style.DP_15,0);
        MethodBean.setTextViewSize_34(tvSectionName);

        rvLeft = (RecyclerView) itemView.findViewById(R.id.rvLeft);
        rvRight = (RecyclerView) itemView.findViewById(R.id.rvRight);
        // Both lists get the same vertical, non-scrolling setup, so neither can scroll apart from
        // the other.
        MethodBean.setRvVerticalNoScroll(rvLeft, mContext);
        MethodBean.setRvVerticalNoScroll(rvRight, mContext);
    }

    /**
     * Every bind sets the placeholder visibility in both directions, because a recycled holder may
     * still show the state left by an earlier section.
     */
    @Override
    public void initData(DjfLiveDetailDataBean item, final MatchBean matchBean) {
        tvSectionName.setText(item.getSectionName());
        // A table needs a non-null section list with at least one record; a null list or zero
        // records goes to the placeholder at the end.
        if (item.getSectionHomeList()!=null && item.getSectionHomeList().getDataList()!=null && item.getSectionHomeList().getDataList().size()>0){
            layoutNull.setVisibility(View.GONE);
            final List<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean> list = new ArrayList<>();
            // a null entry marks the header row
            list.add(null);
            list.addAll(item.getSectionHomeList().getDataList());

            // The header labels depend on the match's esCategory. Label 0 titles the left column,
            // and each remaining label becomes one right-hand column.
            final List<String> headList = DjyLiveDetialsUtils.getHeadListHistoricalDetails(matchBean.getEsCategory(), 0);
            if (headList!=null && headList.size()>0){
                BaseRecycleViewAdapter adapterLeft = new BaseRecycleViewAdapter<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean>(mContext,R.layout.historical_details_left,list) {
                    @Override
                    public void convert(BaseViewHolder holder, DjfLiveDetailDataBean.SectionHomeListBean.DataListBean o) {
                        // The row height matches the right list's style.DP_40, so each record sits
                        // level with its right-hand cells.
                        MethodBean.setLayoutSize(holder.itemView, 0, style.DP_40);
                        LRTextView tvWinLost = holder.getView(R.id.tvWinLost);
                        ImageView ivWinLost = holder.getView(R.id.ivWinLost);
                        LinearLayout layoutText = holder.getView(R.id.layoutText);
                        LinearLayout layoutTop = holder.getView(R.id.layoutTop);
                        layoutText.setPadding(style.DP_15,0,0,0);
                        layoutTop.setPadding(style.DP_18,0,0,0);

                        // The null entry at position 0 gets the grey header look with both team
                        // icons and the first label. Real records hide that part and show the
                        // date, competition and result icon instead.
                        if (o==null){
                            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_eaedf3));
                            layoutTop.setVisibility(View.VISIBLE);
                            LRImageView ivHomeIcon = holder.getView(R.id.ivHomeIocn);
                            LRImageView ivAwayIcon = holder.getView(R.id.ivAwayIocn);
                            MethodBean.setLayoutSize(ivHomeIcon, style.DP_24, style.DP_24);
                            MethodBean.setLayoutSize(ivAwayIcon, style.DP_24, style.DP_24);
                            TextView tvVs = holder.getView(R.id.tvVs);
                            MethodBean.setTextViewSize_24(tvVs);

                            tvWinLost.setVisibility(View.VISIBLE);
                            tvWinLost.setText(headList.size()>0?headList.get(0):"胜负");
                            MethodBean.setTextViewSize_24(tvWinLost);

                            ivWinLost.setVisibility(View.GONE);
                            layoutText.setVisibility(View.GONE);

                            // Without a home team (or an away team, below), the default icon
                            // resource is loaded in its place.
                            if (matchBean!=null && matchBean.getHome()!=null){
                                ivHomeIcon.loadImageWithDefaultCenterInside(matchBean.getHome().getIcon(), ConstantsBean.DEFEULT_HOMEICON);
                            }else {
                                ivHomeIcon.loadImageWithDefault("", ConstantsBean.DEFEULT_HOMEICON);
                            }
                            if (matchBean!=null && matchBean.getAway()!=null){
                                ivAwayIcon.loadImageWithDefaultCenterInside(matchBean.getAway().getIcon(), ConstantsBean.DEFEULT_AWAYICON);
                            }else {
                                ivAwayIcon.loadImageWithDefault("", ConstantsBean.DEFEULT_AWAYICON);
                            }

                        }else {
                            // Visibility of every child is set in both branches, because views in
                            // a recycled row keep whatever the header or another record left them
                            // with.
                            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f8f9fb));
                            LRTextView tvDate = holder.getView(R.id.tvDate);
                            LRTextView tvName = holder.getView(R.id.tvName);
                            tvWinLost.setVisibility(View.GONE);
                            ivWinLost.setVisibility(View.VISIBLE);
                            layoutText.setVisibility(View.VISIBLE);
                            layoutTop.setVisibility(View.GONE);
                            MethodBean.setTextViewSize_20(tvDate);
                            MethodBean.setTextViewSize_20(tvName);
                            // Empty values are cleared explicitly so a recycled row does not keep
                            // showing the previous record's text.
                            if (TextUtils.isEmpty(o.getMatchTime())){
                                tvDate.setText("");
                            }else {
                                // show only the date part of "date time"
                                if (o.getMatchTime().contains(" ")){
                                    tvDate.setText(o.getMatchTime().split(" ")[0]);
                                }else {
                                    tvDate.setText(o.getMatchTime());
                                }
                            }

                            if (TextUtils.isEmpty(o.getComptionName())){
                                tvName.setText("");
                            }else {
                                tvName.setText(o.getComptionName());
                            }
                            MethodBean.setLayoutSize(ivWinLost, style.DP_12, style.DP_12);
                            // When isWin is false, the lose icon is shown.
                            if (o.isWin()){
                                ivWinLost.setImageResource(R.drawable.icon_win);
                            }else {
                                ivWinLost.setImageResource(R.drawable.icon_lose);
                            }
                        }
                    }
                };
                rvLeft.setAdapter(adapterLeft);

                // column widths derived from the header text widths
                final List<Integer> textWidth = new ArrayList<>();
                // Widths are measured at a 13dp text size converted to pixels. One width is added
                // per label in headList order, so textWidth.get(x) always belongs to
                // headList.get(x).
                float textSize = MethodBean.dip2px(mContext,13f);
                for(String key:headList){
                    // For example, if a label measures 52 px and style.DP_30 is 90 px, the column
                    // is 142 px wide. The "日期" column gets style.DP_10 more on top of that.
                    int v = (int) MethodBean.getTextWidthPx(key,textSize)+style.DP_30;
                    if (key.equals("日期")){
                        v+=style.DP_10;
                    }
                    textWidth.add(v);
                }
                BaseRecycleViewAdapter adapterRight = new BaseRecycleViewAdapter<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean>(mContext,R.layout.historical_details_right,list) {
                    @Override
                    public void convert(BaseViewHolder holder, DjfLiveDetailDataBean.SectionHomeListBean.DataListBean o) {
                        LinearLayout layout = holder.getView(R.id.layout);
                        // Columns are built fresh on every bind, so the old ones are removed
                        // first. Without this, a recycled row would keep the columns from its
                        // previous bind and grow with each one.
                        layout.removeAllViews();
                        MethodBean.setLayoutSize(layout, ViewGroup.LayoutParams.MATCH_PARENT, style.DP_40);
                        if (o==null){
                            layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_eaedf3));
                            // The loop starts at 1 because label 0 already heads the left list.
                            // Header and record rows loop over the same range with the same
                            // widths, so each column lines up vertically.
                            for (int x =1;x<headList.size();x++){
                                LRTextView tv = new LRTextView(mContext);
                                tv.setGravity(Gravity.CENTER);
                                // The fallback width applies only when the computed width is not
                                // positive: "日期" then gets style.DP_70 and every other label
                                // style.DP_50.
                                MethodBean.setLayoutSize(tv,textWidth.get(x)>0?textWidth.get(x):(headList.get(x).equals("日期")?style.DP_70:style.DP_50), ViewGroup.LayoutParams.WRAP_CONTENT);
                                MethodBean.setTextViewSize_24(tv);
                                tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_0b0a0a));
                                tv.setText(headList.get(x));
                                layout.addView(tv);
                            }
                        }else {
                            layout.setBackgroundColor(Color.WHITE);
                            for (int x =1;x<headList.size();x++){
                                // DjyLiveDetialsUtils supplies each cell's view for the given
                                // label and record, at the same width as its header cell.
                                layout.addView(DjyLiveDetialsUtils.getHistoricalDetailsView(mContext,headList.get(x),o,textWidth.get(x)));
                            }
                        }

                    }
                };
                rvRight.setAdapter(adapterRight);
            }else {
                // Records exist but the category yields no labels, so there are no columns to
                // build and the placeholder is shown.
                layoutNull.setVisibility(View.VISIBLE);
                tvNull.setText("暂无数据");
            }

        }else {
            layoutNull.setVisibility(View.VISIBLE);
            tvNull.setText("暂无数据");
        }
    }
}
