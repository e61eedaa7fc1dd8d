/*
 * Binds one detail section that shows each team's recent match records as rows. initData keeps the
 * home and away record lists that have entries and shows the empty-state layout when there are
 * none or when no column headers come back for the match category. Otherwise it sets an outer
 * adapter with one row per kept list. Each row holds two vertical lists fed from the same items
 * list, whose first slot is null so that both sides draw a header. The left list shows the team or
 * opponent. The right list builds one cell per remaining header, and cell widths are measured once
 * per row so that header and data cells line up.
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

public class RecentDataDetailsHolder extends DjfViewHoler{
   
    /**
     * Outer list with one row per kept team list: home first, then away.
     */
    private RecyclerView rvLiveData;
    /**
     * Empty-state container shown in place of rvLiveData when there is nothing to draw.
     */
    private LinearLayout layoutNull;
    private ImageView ivNullIcon;
    private LRTextView tvNull;
    private LRTextView tvSectionName;

    public RecentDataDetailsHolder(View itemView) {
        super(itemView);
        layoutNull = (LinearLayout) itemView.findViewById(R.id.layoutNull);
        ivNullIcon = (ImageView) itemView.findViewById(R.id.ivNullIcon);
        tvNull = (LRTextView) itemView.findViewById(R.id.tvNull);
        MethodBean.setTextViewSize_28(tvNull);
        tvSectionName = (LRTextView) itemView.findViewById(R.id.tvSectionName);
        MethodBean.setViewMarginWithRelative(true, tvSectionName, 0, style.DP_46, style.DP_15, 0, style.DP_15, 0);
        MethodBean.setTextViewSize_34(tvSectionName);
        rvLiveData = (RecyclerView) itemView.findViewById(R.id.rvLiveData);
        // Set up once in the constructor, so each initData call only swaps the adapter on an
        // already configured list.
        MethodBean.setRvVerticalNoScroll(rvLiveData,mContext);

    }
    
    /**
     * dataBean is used without a null check. matchBean is also used without a check for its
     * category once any list is non-empty, so it must be non-null in that case.
     */
    @Override
    public void initData(DjfLiveDetailDataBean dataBean ,final MatchBean matchBean) {
        tvSectionName.setText(dataBean.getSectionName());
        List<DjfLiveDetailDataBean.SectionHomeListBean> listBeen = new ArrayList<>();
        // A list is kept only when it and its data list exist and hold at least one entry. Home is
        // checked first, so when both are kept home is row 0 and away is row 1.
        if(dataBean.getSectionHomeList()!=null&&dataBean.getSectionHomeList().getDataList()!=null&&dataBean.getSectionHomeList().getDataList().size()>0){
            listBeen.add(dataBean.getSectionHomeList());
        }
        if(dataBean.getSectionAwayList()!=null&&dataBean.getSectionAwayList().getDataList()!=null&&dataBean.getSectionAwayList().getDataList().size()>0){
            listBeen.add(dataBean.getSectionAwayList());
        }
        // The adapter is cleared so that rows from an earlier binding of this reused holder are
        // not left on screen under the empty state.
        if (listBeen.size() <= 0) {
            rvLiveData.setAdapter(null);
            layoutNull.setVisibility(View.VISIBLE);
            tvNull.setText("暂无数据");
            return;
        }
         // Entry 0 of headList becomes the title of the left column and entries 1 onward become
         // the right-hand columns. The list is final because both inner adapters read it later.
         final List<String> headList = DjyLiveDetialsUtils.getHeadListHistoricalDetails(matchBean.getEsCategory(),1);
         if(headList==null||headList.size()<=0){
             rvLiveData.setAdapter(null);
             layoutNull.setVisibility(View.VISIBLE);
             tvNull.setText("暂无数据");
             return;
         }
        // The empty state is hidden explicitly because a recycled holder may have shown it during
        // an earlier bind.
        layoutNull.setVisibility(View.GONE);
        // Kept so that convert can tell the home row from the away row by reference.
        final DjfLiveDetailDataBean.SectionHomeListBean homeList = dataBean.getSectionHomeList();
        BaseRecycleViewAdapter<DjfLiveDetailDataBean.SectionHomeListBean> homeAdapter = new BaseRecycleViewAdapter<DjfLiveDetailDataBean.SectionHomeListBean>(mContext, R.layout.recent_data_details_item, listBeen) {
            @Override
            public void convert(BaseViewHolder holder, DjfLiveDetailDataBean.SectionHomeListBean data) {
                final RecyclerView rvLeft = (RecyclerView) holder.getView(R.id.rvLeft);
                final RecyclerView rvRight = (RecyclerView) holder.getView(R.id.rvRight);
                MethodBean.setRvVerticalNoScroll(rvLeft,mContext);
                MethodBean.setRvVerticalNoScroll(rvRight,mContext);
                // The leading null is the header sentinel. Both side adapters get this same list,
                // so left and right rows match by position. For example, 5 records give 6 rows:
                // one header and 5 data rows.
                final List<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean> items = new ArrayList<>();
                items.add(null);
                items.addAll(data.getDataList());
                // The row holding the home list gets the home team's name and icon in its header.
                // Any other row gets the away team's.
                final boolean isHome = data == homeList;

                BaseRecycleViewAdapter<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean>leftAdapter = new BaseRecycleViewAdapter<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean>(mContext,R.layout.recent_details_left,items){
                    @Override
                    public void convert(BaseViewHolder holder, DjfLiveDetailDataBean.SectionHomeListBean.DataListBean data) {
                        // Every left row is fixed at DP_40 high, the same height the right rows
                        // get, which keeps the two lists level row by row.
                        MethodBean.setLayoutSize(holder.itemView,0,style.DP_40);
                        final LinearLayout layoutRight  = (LinearLayout) holder.getView(R.id.layoutRight);
                        final LRTextView tvAgainstText = (LRTextView) holder.getView(R.id.tvAgainstText);
                        LRImageView ivAgainst = (LRImageView) holder.getView(R.id.ivAgainst);
                        LRTextView tvAgainst = (LRTextView) holder.getView(R.id.tvAgainst);
                        MethodBean.setTextViewSize_20(tvAgainst);
                        LinearLayout layoutText = (LinearLayout) holder.getView(R.id.layoutText);
                        LinearLayout layoutTop = (LinearLayout) holder.getView(R.id.layoutTop);
                        layoutText.setPadding(style.DP_15,0,0,0);
                        layoutTop.setPadding(style.DP_18,0,0,0);
                        // The null header row gets the grey background, the team icon and name,
                        // and the first header text. The record views are hidden, and the data
                        // branch below reverses each of these settings for recycled rows.
                        if(data==null){
                            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_eaedf3));
                            layoutTop.setVisibility(View.VISIBLE);
                            LRImageView ivTeamIocn = (LRImageView) holder.getView(R.id.ivTeamIocn);
                            MethodBean.setLayoutSize(ivTeamIocn,style.DP_24,style.DP_24);
                            LRTextView tvTeamName = (LRTextView) holder.getView(R.id.tvTeamName);
                            MethodBean.setTextViewSize_24(tvTeamName);
                            tvAgainstText.setVisibility(View.VISIBLE);
                            tvAgainstText.setText(headList.size()>0?headList.get(0):"对阵战队");
                            MethodBean.setTextViewSize_24(tvAgainstText);
                            layoutRight.setVisibility(View.GONE);
                            layoutText.setVisibility(View.GONE);
                            if(isHome){
                                if(matchBean!=null&&matchBean.getHome()!=null){
                                    tvTeamName.setText(matchBean.getHome().getName());
                                    ivTeamIocn.loadImageWithDefaultCenterInside(matchBean.getHome().getIcon(),ConstantsBean.DEFEULT_HOMEICON);
                                }else {
                                    tvTeamName.setText("");
                                    ivTeamIocn.loadImageWithDefault("",ConstantsBean.DEFEULT_HOMEICON);
                                }
                            }else {
                                if(matchBean!=null&&matchBean.getAway()!=null){
                                    tvTeamName.setText(matchBean.getAway().getName());
                                    ivTeamIocn.loadImageWithDefaultCenterInside(matchBean.getAway().getIcon(),ConstantsBean.DEFEULT_AWAYICON);
                                }else {
                                    tvTeamName.setText("");
                                    ivTeamIocn.loadImageWithDefault("",ConstantsBean.DEFEULT_AWAYICON);
                                }
                            }

                        }else {
                            // A data row shows the opponent's English name (empty when missing)
                            // and its logo, with icon_details_against as the default image.
                            tvAgainst.setText(TextUtils.isEmpty(data.getTeamEnName())?"":data.getTeamEnName());
                            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f8f9fb));
                            final LRTextView tvDate = (LRTextView) holder.getView(R.id.tvDate);
                            final LRTextView tvName = (LRTextView) holder.getView(R.id.tvName);
                            tvAgainstText.setVisibility(View.GONE);
                            layoutRight.setVisibility(View.VISIBLE);
                            layoutText.setVisibility(View.VISIBLE);
                            layoutTop.setVisibility(View.GONE);
                            MethodBean.setTextViewSize_20(tvDate);
                            MethodBean.setTextViewSize_20(tvName);
                            // Only the text before the first space is kept, so "12 34" shows "12".
                            // Text without a space is shown whole, and empty or null text shows as
                            // an empty string.
                            if(TextUtils.isEmpty(data.getMatchTime())){
                                tvDate.setText("");
                            }else if(data.getMatchTime().contains(" ")){
                                tvDate.setText(data.getMatchTime().split(" ")[0]);
                            }else {
                                tvDate.setText(data.getMatchTime());
                            }
                            if(TextUtils.isEmpty(data.getComptionName())){
                                tvName.setText("");
                            }else {
                                tvName.setText(data.getComptionName());
                            }
                            MethodBean.setLayoutSize(ivAgainst,style.DP_14,style.DP_15);
                            ivAgainst.loadImageWithDefault(data.getTeamLogo(),R.drawable.icon_details_against);
                        }
                    }
                };
                rvLeft.setAdapter(leftAdapter);
                // Widths are computed once per outer row, indexed like headList, so
                // textWidth.get(i) is the width of column i. Entry 0 belongs to the left column
                // and is never read by the right list.
                final List<Integer> textWidth = new ArrayList<>();
                float size = MethodBean.dip2px(mContext,13);
                for (String head : headList){
                    // Each width is the measured header text at a 13dp text size plus DP_30. The
                    // "日期" column gets an extra DP_10.
                    int w = (int) MethodBean.getTextWidthPx(head,size)+style.DP_30;
                    if(head.equals("日期")){
                        w = w+style.DP_10;
                    }
                    textWidth.add(w);
                }
                BaseRecycleViewAdapter<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean>rightAdapter = new BaseRecycleViewAdapter<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean>(mContext,R.layout.recent_details_right,items){
                    @Override
                    public void convert(BaseViewHolder holder, DjfLiveDetailDataBean.SectionHomeListBean.DataListBean data) {
                        LinearLayout layout = (LinearLayout) holder.getView(R.id.layout);
                        MethodBean.setLayoutSize(layout, ViewGroup.LayoutParams.MATCH_PARENT, style.DP_40);
                        // Cells are added by code, so the views left from a recycled row's earlier
                        // bind must be removed first, or the cells would pile up.
                        layout.removeAllViews();
                        if(data==null){
                            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_eaedf3));
                            // The loop starts at 1 because header 0 is drawn on the left side.
                            for (int i=1;i<headList.size();i++){
                                LRTextView tvHead= new LRTextView(mContext);
                                tvHead.setGravity(Gravity.CENTER);
                                // A measured width of zero or less falls back to DP_70 for the
                                // "日期" column and DP_50 for any other column.
                                int width = textWidth.get(i)>0?textWidth.get(i) :(headList.get(i).equals("日期")?style.DP_70:style.DP_50);
                                MethodBean.setLayoutSize(tvHead,width, ViewGroup.LayoutParams.WRAP_CONTENT);
                                MethodBean.setTextViewSize_24(tvHead);
                                tvHead.setText(headList.get(i));
                                tvHead.setTextColor(ContextCompat.getColor(mContext, R.color.color_0b0a0a));
                                layout.addView(tvHead);
                            }
                        }else {
                            holder.itemView.setBackgroundColor(Color.WHITE);
                            for (int i=1;i<headList.size();i++){
                                // Each data cell gets the same header key and width as its header
                                // cell, so the columns line up with the header row above.
                                View itemView = DjyLiveDetialsUtils.getHistoricalDetailsView(mContext,headList.get(i),data,textWidth.get(i));
                                layout.addView(itemView);
                            }
                        }

                    }
                };
                rvRight.setAdapter(rightAdapter);

            }
        };
        // Despite its name, homeAdapter renders both the home and the away rows.
        rvLiveData.setAdapter(homeAdapter);
    }



}
