/*
 * Binds a head-to-head player comparison card: a header with one home and one away player, then up
 * to five stat rows. Each row has a left value, a centred label, a right value and a two-sided
 * bar. The constructor finds and sizes every view and gives each bar a centre-gap drawing and
 * default side colours. initData may swap in team colours from TeamInfoData, then walks the
 * section list. Entry 0 feeds the header and entries 1 to 5 feed rows 1 to 5 through setData,
 * which picks the decimals and the bar scale from the row's label.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailTeamInfoBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.DjPlayerDetailActivity;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.TeamInfoData;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.progressindicator.CenterGapDrawMethod;
import com.norrilin.nnleraylib.view.progressindicator.PKIndicatorBar;

import java.util.List;

public class CSPlayerStatHolder extends DjfViewHoler {
    private LRImageView ivHomePlayer;
    private LRImageView ivAwayPlayer;
    private LRTextView tvHomeName;
    private LRTextView tvAwayName;

    /**
     * Container of stat row 1; initData makes it visible only when section entry 1 exists. Rows 2
     * to 5 below repeat the same set of container, three texts and bar.
     */
    private View ll1;
    private LRTextView tvLine1Left;
    private LRTextView tvLine1Center;
    private LRTextView tvLine1Right;
    private PKIndicatorBar barLine1;

    private View ll2;
    private LRTextView tvLine2Left;
    private LRTextView tvLine2Center;
    private LRTextView tvLine2Right;
    private PKIndicatorBar barLine2;

    private View ll3;
    private LRTextView tvLine3Left;
    private LRTextView tvLine3Center;
    private LRTextView tvLine3Right;
    private PKIndicatorBar barLine3;

    private View ll4;
    private LRTextView tvLine4Left;
    private LRTextView tvLine4Center;
    private LRTextView tvLine4Right;
    private PKIndicatorBar barLine4;

    private View ll5;
    private LRTextView tvLine5Left;
    private LRTextView tvLine5Center;
    private LRTextView tvLine5Right;
    private PKIndicatorBar barLine5;

    /**
     * Default side colours come from field initializers, which Java runs after the super
     * constructor returns and before the constructor body, so mContext is whatever the superclass
     * set. initData may overwrite both with team colours.
     */
    private int leftLineColor = ContextCompat.getColor(mContext, R.color.colorLeftSide);
    private int rightLineColor = ContextCompat.getColor(mContext, R.color.colorRightSide);



    public CSPlayerStatHolder(BaseActivity activity, View view) {
        super(activity, view);
        view.findViewById(R.id.ll_content).setPadding(style.DP_15,style.DP_15,style.DP_15,style.DP_15);
        ivHomePlayer =  view.findViewById(R.id.iv_homeplayer);
        ivAwayPlayer =  view.findViewById(R.id.iv_awayplayer);
        tvHomeName =  view.findViewById(R.id.tv_homeplayer);
        tvAwayName =  view.findViewById(R.id.tv_awayplayer);
        MethodBean.setLayoutSize(view.findViewById(R.id.line_player), style.DP_3, style.DP_18);
        MethodBean.setLayoutSize(ivHomePlayer, style.DP_29, style.DP_29);
        MethodBean.setLayoutSize(ivAwayPlayer, style.DP_29, style.DP_29);
        MethodBean.setTextViewSize_28(tvHomeName);
        MethodBean.setTextViewSize_28(tvAwayName);
        MethodBean.setLayoutMargin(ivHomePlayer, style.DP_10, 0, style.DP_18, 0);
        MethodBean.setLayoutMargin(ivAwayPlayer, style.DP_18, 0, style.DP_10, 0);

        MethodBean.setLayoutSize(view.findViewById(R.id.iv_left), style.DP_11, style.DP_11);
        MethodBean.setLayoutSize(view.findViewById(R.id.iv_right), style.DP_11, style.DP_11);
        ll1 =  view.findViewById(R.id.ll_line1);
        tvLine1Left = view.findViewById(R.id.tv_line1_left);
        tvLine1Center =  view.findViewById(R.id.tv_line1_center);
        tvLine1Right =  view.findViewById(R.id.tv_line1_right);
        barLine1 =  view.findViewById(R.id.bar_line1);
        MethodBean.setTextViewSize_24(tvLine1Left);
        MethodBean.setTextViewSize_24(tvLine1Center);
        MethodBean.setTextViewSize_24(tvLine1Right);
        MethodBean.setLayoutSize(ll1, 0, style.DP_35);
        MethodBean.setLayoutSize(barLine1, 0, style.DP_4);
        // Bar setup must come after findViewById. The colours given here are only defaults and are
        // replaced in initData when team info is found.
        barLine1.setDrawMethod(new CenterGapDrawMethod());
        barLine1.setLeftIndicatorColor(leftLineColor);
        barLine1.setRightIndicatorColor(rightLineColor);


        ll2 =  view.findViewById(R.id.ll_line2);
        tvLine2Left = view.findViewById(R.id.tv_line2_left);
        tvLine2Center =  view.findViewById(R.id.tv_line2_center);
        tvLine2Right =  view.findViewById(R.id.tv_line2_right);
        barLine2 =  view.findViewById(R.id.bar_line2);
        MethodBean.setTextViewSize_24(tvLine2Left);
        MethodBean.setTextViewSize_24(tvLine2Center);
        MethodBean.setTextViewSize_24(tvLine2Right);
        MethodBean.setLayoutSize(ll2, 0, style.DP_35);
        MethodBean.setLayoutSize(barLine2, 0, style.DP_4);
        barLine2.setDrawMethod(new CenterGapDrawMethod());
        barLine2.setLeftIndicatorColor(leftLineColor);
        barLine2.setRightIndicatorColor(rightLineColor);


        ll3 =  view.findViewById(R.id.ll_line3);
        tvLine3Left = view.findViewById(R.id.tv_line3_left);
        tvLine3Center =  view.findViewById(R.id.tv_line3_center);
        tvLine3Right =  view.findViewById(R.id.tv_line3_right);
        barLine3 =  view.findViewById(R.id.bar_line3);
        MethodBean.setTextViewSize_24(tvLine3Left);
        MethodBean.setTextViewSize_24(tvLine3Center);
        MethodBean.setTextViewSize_24(tvLine3Right);
        MethodBean.setLayoutSize(ll3, 0, style.DP_35);
        MethodBean.setLayoutSize(barLine3, 0, style.DP_4);
        barLine3.setDrawMethod(new CenterGapDrawMethod());
        barLine3.setLeftIndicatorColor(leftLineColor);
        barLine3.setRightIndicatorColor(rightLineColor);


        ll4 =  view.findViewById(R.id.ll_line4);
        tvLine4Left = view.findViewById(R.id.tv_line4_left);
        tvLine4Center =  view.findViewById(R.id.tv_line4_center);
        tvLine4Right =  view.findViewById(R.id.tv_line4_right);
        barLine4 =  view.findViewById(R.id.bar_line4);
        MethodBean.setTextViewSize_24(tvLine4Left);
        MethodBean.setTextViewSize_24(tvLine4Center);
        MethodBean.setTextViewSize_24(tvLine4Right);
        MethodBean.setLayoutSize(ll4, 0, style.DP_35);
        MethodBean.setLayoutSize(barLine4, 0, style.DP_4);
        barLine4.setDrawMethod(new CenterGapDrawMethod());
        barLine4.setLeftIndicatorColor(leftLineColor);
        barLine4.setRightIndicatorColor(rightLineColor);


        ll5 =  view.findViewById(R.id.ll_line5);
        tvLine5Left = view.findViewById(R.id.tv_line5_left);
        tvLine5Center =  view.findViewById(R.id.tv_line5_center);
        tvLine5Right =  view.findViewById(R.id.tv_line5_right);
        barLine5 =  view.findViewById(R.id.bar_line5);
        MethodBean.setTextViewSize_24(tvLine5Left);
        MethodBean.setTextViewSize_24(tvLine5Center);
        MethodBean.setTextViewSize_24(tvLine5Right);
        MethodBean.setLayoutSize(ll5, 0, style.DP_35);
        MethodBean.setLayoutSize(barLine5, 0, style.DP_4);
        barLine5.setDrawMethod(new CenterGapDrawMethod());
        barLine5.setLeftIndicatorColor(leftLineColor);
        barLine5.setRightIndicatorColor(rightLineColor);
    }


    @Override
    public void initData(DjfLiveDetailDataBean bean, int teamType){
        super.initData(bean);
        // Team colours come from the shared TeamInfoData instance keyed by teamType. With no entry
        // (null), the bars keep whatever colours they already have.
        DjfLiveDetailTeamInfoBean teamBean = TeamInfoData.instance().getTeamInfo(teamType);
        if(teamBean!=null){
            leftLineColor = teamBean.getLeftSideColor(itemView.getContext());
            rightLineColor = teamBean.getRightSideColor(itemView.getContext());
            // The bars received the old int values in the constructor and do not see later field
            // changes, so the new colours are pushed to all five bars again.
            for (PKIndicatorBar bar : new PKIndicatorBar[]{barLine1, barLine2, barLine3, barLine4, barLine5}) {
                bar.setLeftIndicatorColor(leftLineColor);
                bar.setRightIndicatorColor(rightLineColor);
            }
        }
        List<DjfLiveDetailDataBean.SectionListBean> list = bean.getSectionList();
        // A null section list returns early, leaving the header and all rows as they were.
        if(list==null)return;
        // The list index, not any field of the entry, decides the target: index 0 is the header
        // and 1 to 5 are rows. Index 6 and above match no case and are ignored. This loop only
        // ever makes rows visible and never hides one.
        for(int i=0;i<list.size();i++) {
            final DjfLiveDetailDataBean.SectionListBean mBean = list.get(i);
            switch (i) {
                case 0:
                    // The home list is positional: [0] is the image source (user_icon as
                    // fallback), [1] the name, and [2] the value passed to
                    // DjPlayerDetailActivity.launch. Each element is guarded by size, so a
                    // two-element list sets the image and name but adds no click listener.
                    if(mBean.getHomeList()!=null){
                        if(mBean.getHomeList().size()>0){
                            ivHomePlayer.loadRoundImageWithDefault(mBean.getHomeList().get(0), R.drawable.user_icon);
                        }
                        if(mBean.getHomeList().size()>1){
                            tvHomeName.setText(mBean.getHomeList().get(1));
                        }
                        if(mBean.getHomeList().size()>2){
                            // The listener reads element 2 again at click time through the
                            // captured final mBean and skips the launch when it is null.
                            ivHomePlayer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(mBean.getHomeList().get(2)!=null) {
                                        DjPlayerDetailActivity.launch(mContext, mBean.getHomeList().get(2));
                                    }
                                }
                            });
                        }
                    }

                    // The away side mirrors the home side with the same element positions.
                    if(mBean.getAwayList()!=null){
                        if(mBean.getAwayList().size()>0){
                            ivAwayPlayer.loadRoundImageWithDefault(mBean.getAwayList().get(0), R.drawable.user_icon);
                        }
                        if(mBean.getAwayList().size()>1){
                            tvAwayName.setText(mBean.getAwayList().get(1));
                        }
                        if(mBean.getAwayList().size()>2){
                            ivAwayPlayer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(mBean.getAwayList().get(2)!=null) {
                                        DjPlayerDetailActivity.launch(mContext, mBean.getAwayList().get(2));
                                    }
                                }
                            });
                        }
                    }

                    break;
                case 1:
                    // Section entry 1 fills row 1; cases 2 to 5 do the same for their own row.
                    ll1.setVisibility(View.VISIBLE);
                    setData(mBean,tvLine1Left,tvLine1Center,tvLine1Right,barLine1);
                    break;
                case 2:
                    ll2.setVisibility(View.VISIBLE);
                    setData(mBean,tvLine2Left,tvLine2Center,tvLine2Right,barLine2);
                    break;
                case 3:
                    ll3.setVisibility(View.VISIBLE);
                    setData(mBean,tvLine3Left,tvLine3Center,tvLine3Right,barLine3);
                    break;
                case 4:
                    ll4.setVisibility(View.VISIBLE);

                    setData(mBean,tvLine4Left,tvLine4Center,tvLine4Right,barLine4);
                    break;
                case 5:
                    ll5.setVisibility(View.VISIBLE);
                    setData(mBean,tvLine5Left,tvLine5Center,tvLine5Right,barLine5);
                    break;
            }
        }
    }

    private void setData(DjfLiveDetailDataBean.SectionListBean mBean, LRTextView tvLeft, LRTextView tvCenter, LRTextView tvRight, PKIndicatorBar mBar){
        // The raw key is shown as the row label. The lowercase checks below match any case, so
        // "KAST" sets kast and "Avg Rating" sets rating. A null key sets neither flag.
        tvCenter.setText(mBean.getKey());
        boolean kast = mBean.getKey()!=null && mBean.getKey().toLowerCase().contains("kast");
        boolean rating = mBean.getKey()!=null && mBean.getKey().toLowerCase().contains("rating");
        String homeValue;
        String awayValue;
        // KAST values are formatted with 3 decimals and all others with 2. Non-KAST rows display
        // these strings unchanged, so this also sets their shown precision.
        if(kast){
            homeValue = NumberUtils.keepNDecimalsHalfup(mBean.getHome(),3);
            awayValue = NumberUtils.keepNDecimalsHalfup(mBean.getAway(),3);
        }else{
            homeValue = NumberUtils.keepNDecimalsHalfup(mBean.getHome(),2);
            awayValue = NumberUtils.keepNDecimalsHalfup(mBean.getAway(),2);
        }

        // If a formatted string is not a valid float, that side falls back to 0 and the stack
        // trace is printed. A non-KAST row then still shows the unparsed text while its bar treats
        // that side as 0.
        float lValue = 0;
        try{
            lValue = Float.parseFloat(homeValue);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        float rValue = 0;
        try{
            rValue = Float.parseFloat(awayValue);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        // Rating rows cap the bar scale at 1.2. Other rows never call setMaxValue, so the bar
        // keeps whatever maximum it already had.
        if(rating){
            mBar.setMaxValue(1.2f);
        }

        // For KAST, the parsed value goes through NumberUtils.float100. The result is both shown
        // with a "%" suffix and fed to the bar, so text and bar use the same number.
        if(kast){
            float left  = NumberUtils.float100(lValue);
            float right  = NumberUtils.float100(rValue);
            tvLeft.setText(left+"%");
            tvRight.setText(right +"%");
            mBar.setValue(left,right);
        }else {
            // Other rows show the formatted strings and feed the bar the parsed floats.
            tvLeft.setText(homeValue);
            tvRight.setText(awayValue);
            mBar.setValue(lValue, rValue);
        }
    }
}
