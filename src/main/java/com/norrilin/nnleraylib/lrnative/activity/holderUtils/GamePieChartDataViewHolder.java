/*
 * Renders a two-team statistics panel for a live match: team names, side icons, and a row of
 * circular indicator charts comparing home and away values for each stat section. initData reads
 * the team sides first, because buildChartDataView later reads homeSide to pick indicator colours.
 * It then rebuilds one chart per section, or four zero-valued placeholders when no sections
 * arrive. updateChartData rewrites the already-built chart views in place by index. setEsCategory
 * must be called before initData so the placeholder labels match the game.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailTeamInfoBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.progressindicator.CircleDrawMethod;
import com.norrilin.nnleraylib.view.progressindicator.PKIndicatorBar;

import java.util.List;

public class GamePieChartDataViewHolder extends DjfViewHoler {

    /**
     * Side codes from the team info. A value of 1 marks a flipped side, which mirrors the icons
     * and swaps the indicator colours.
     */
    private int homeSide = 0;
    private int awaySide = 1;
    private Context context;
    private LRImageView ivHomeDataIcon;
    private LRImageView ivGuestDataIcon;
    private LRTextView tvHomeName;
    private LRTextView tvGuestName;
    private LinearLayout llContainer;
    private CircleDrawMethod drawMethod;
    //赛事类型
    private int esCategory;

    /**
     * Placeholder stat labels per game type, picked by getDefaultTextArr and used only when no
     * section data is present; each has exactly four entries, matching the fallback loop in
     * initData.
     */
    private final String[] KEY_LOL = new String[]{"大龙", "小龙", "推塔", "水晶"};
    private final String[] KEY_DOTA = new String[]{"经济k", "经验k", "推塔", "兵营"};
    private final String[] KEY_KOG = new String[]{"经济", "推塔", "暴君", "主宰"};

    public GamePieChartDataViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();

        ivHomeDataIcon = itemView.findViewById(R.id.iv_home_data_icon);
        ivGuestDataIcon = itemView.findViewById(R.id.iv_guest_data_icon);

        tvHomeName = itemView.findViewById(R.id.tv_home_name);
        tvGuestName = itemView.findViewById(R.id.tv_guest_name);

        llContainer = itemView.findViewById(R.id.ll_container);

        // Spacing is applied in code from style dimensions instead of from the inflated layout
        // values.
        itemView.setPadding(0, style.DP_14, 0, 0);

        MethodBean.setMargin(ivHomeDataIcon, style.DP_16, style.DP_16, style.DP_14, style.DP_2, 0, 0, true);
        MethodBean.setMargin(ivGuestDataIcon, style.DP_16, style.DP_16, 0, style.DP_2, style.DP_14, 0, true);
        MethodBean.setMargin(tvHomeName, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, style.DP_8, 0, 0, 0, true);
        MethodBean.setMargin(tvGuestName, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, style.DP_8, 0, true);

        MethodBean.setTextViewSize_28(tvHomeName);
        MethodBean.setTextViewSize_28(tvGuestName);

        MethodBean.setMargin(llContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, style.DP_16, 0, 0, true);

        // Clears any children the layout already holds so that the container only ever contains
        // charts built by this holder.
        llContainer.removeAllViews();

        // A single draw method instance is shared by every indicator bar this holder builds, so
        // its indicator width applies to all of them.
        drawMethod = new CircleDrawMethod();
        drawMethod.setIndicatorWidth(style.DP_4);
    }

    @Override
    public void initData(DjfLiveDetailTeamInfoBean teamInfoBean, DjfLiveDetailDataBean dataBean) {
        super.initData(teamInfoBean, dataBean);
        if (teamInfoBean != null) {
            tvHomeName.setText(teamInfoBean.getHomeName());
            tvGuestName.setText(teamInfoBean.getAwayName());
            homeSide = teamInfoBean.getHomeSide();
            awaySide = teamInfoBean.getAwaySide();
            // Both sides at 0 keep the default orientation. Otherwise each icon is chosen on its
            // own. For example, homeSide=1 and awaySide=0 gives the home slot the guest drawable
            // rotated 180 and the guest slot the home drawable rotated 180.
            if (homeSide == 0 && awaySide == 0) {
                ivHomeDataIcon.setImageResource(R.drawable.ic_home_team_data_icon);
                ivHomeDataIcon.setRotation(0);
                ivGuestDataIcon.setImageResource(R.drawable.ic_guest_team_data_icon);
                ivGuestDataIcon.setRotation(0);
            } else {

                if (homeSide == 1) {
                    ivHomeDataIcon.setImageResource(R.drawable.ic_guest_team_data_icon);
                    ivHomeDataIcon.setRotation(180);
                } else {
                    ivHomeDataIcon.setImageResource(R.drawable.ic_home_team_data_icon);
                    ivHomeDataIcon.setRotation(0);

                }

                if (awaySide == 1) {
                    ivGuestDataIcon.setImageResource(R.drawable.ic_guest_team_data_icon);
                    ivGuestDataIcon.setRotation(0);
                } else {
                    ivGuestDataIcon.setImageResource(R.drawable.ic_home_team_data_icon);
                    ivGuestDataIcon.setRotation(180);
                }
            }
        }

        // The holder can be bound again, so old charts are removed first; without this, rows from
        // earlier binds would pile up in the container.
        llContainer.removeAllViews();
        if (dataBean != null && dataBean.getSectionList() != null && !dataBean.getSectionList().isEmpty()) {
            for (DjfLiveDetailDataBean.SectionListBean sectionListBean: dataBean.getSectionList()) {
                // Empty home or away strings become "0" before trailing decimal zeros are trimmed,
                // so buildChartDataView always receives a value it can parse.
                View itemView = buildChartDataView(NumberUtils.removeDecimalsLastZero(TextUtils.isEmpty(sectionListBean.getHome()) ? "0" : sectionListBean.getHome()), NumberUtils.removeDecimalsLastZero(TextUtils.isEmpty(sectionListBean.getAway()) ? "0" : sectionListBean.getAway()), sectionListBean.getKey());
                llContainer.addView(itemView);
            }
        } else {
            // Builds four placeholder charts. Indexes 0 and 1 pass "0.0" and the others pass "0",
            // all trimmed the same way, with labels taken from the current game category.
            for (int i = 0; i < 4; ++i) {
                View itemView = buildChartDataView(NumberUtils.removeDecimalsLastZero(i < 2 ? "0.0" : "0"), NumberUtils.removeDecimalsLastZero(i < 2 ? "0.0" : "0"), getDefaultTextArr(getEsCategory())[i]);
                llContainer.addView(itemView);
            }
        }
    }

    public int getEsCategory() {
        return esCategory;
    }

    /**
     * Read only by the placeholder branch of initData, so a change after binding has no effect
     * until the next initData call.
     */
    public void setEsCategory(int esCategory) {
        this.esCategory = esCategory;
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Reads the list entries and container children at indexes 0 to 3, so both need at least four
     * items. In practice this means initData has already built four charts.
     */
    public void updateChartData(List<DjfLiveDetailDataBean.SectionListBean> sectionListBeanList){
        if(sectionListBeanList!=null&&sectionListBeanList.size()>0){
            for(int index=0;index<4;index++){
                DjfLiveDetailDataBean.SectionListBean sectionListBean=sectionListBeanList.get(index);
                if(sectionListBean!=null){
                    PKIndicatorBar indicatorBar=llContainer.getChildAt(index).findViewById(R.id.pc_data);
                    // Values are trimmed and converted through NumberUtils.toFloat here, unlike
                    // buildChartDataView, which uses Float.parseFloat.
                    indicatorBar.setValue(NumberUtils.toFloat(NumberUtils.removeDecimalsLastZero(sectionListBean.getHome())),NumberUtils.toFloat(NumberUtils.removeDecimalsLastZero(sectionListBean.getAway())));
                    LRTextView tvDataHome=llContainer.getChildAt(index).findViewById(R.id.tv_data_home);
                    LRTextView tvDataGuest=llContainer.getChildAt(index).findViewById(R.id.tv_data_guest);
                    LRTextView tvDataType=llContainer.getChildAt(index).findViewById(R.id.tv_data_type);

                    // The labels show the raw section strings passed through formatNumToK, while
                    // the indicator above is fed trimmed values.
                    tvDataHome.setText(NumberUtils.formatNumToK(sectionListBean.getHome(), false));
                    tvDataGuest.setText(NumberUtils.formatNumToK(sectionListBean.getAway(), false));
                    tvDataType.setText(sectionListBean.getKey());
                }
            }
        }
    }

    /**
     * Inflates one chart cell, sets its text, colours and value, and returns it unattached. The
     * caller adds it to llContainer.
     */
    private View buildChartDataView(String dataHome, String dataGuest, String dataType){
        View itemView= LayoutInflater.from(context).inflate(R.layout.view_common_pie_chart,null);

        //每项等分容器宽度
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight=1;
        itemView.setLayoutParams(layoutParams);

        LRTextView tvDataHome=itemView.findViewById(R.id.tv_data_home);
        LRTextView tvDataGuest=itemView.findViewById(R.id.tv_data_guest);
        LRTextView tvDataType=itemView.findViewById(R.id.tv_data_type);
        PKIndicatorBar pkIndicatorBar=itemView.findViewById(R.id.pc_data);

        MethodBean.setTextViewSize_20(tvDataGuest);
        MethodBean.setTextViewSize_20(tvDataHome);
        MethodBean.setTextViewSize_22(tvDataType);
        MethodBean.setMargin(pkIndicatorBar, style.DP_31, style.DP_31, style.DP_4, style.DP_4, style.DP_4, style.DP_4, true);

        // Empty inputs are guarded again because Float.parseFloat below throws on an empty string.
        dataHome = TextUtils.isEmpty(dataHome) ? "0" : dataHome;
        dataGuest = TextUtils.isEmpty(dataGuest) ? "0" : dataGuest;
        tvDataHome.setText(NumberUtils.formatNumToK(dataHome, false));
        tvDataGuest.setText(NumberUtils.formatNumToK(dataGuest, false));
        tvDataType.setText(dataType);

        pkIndicatorBar.setDrawMethod(drawMethod);
        // When the home side is flipped, the colours swap so that the home value is drawn in the
        // right-side colour, matching the rotated home icon.
        if (homeSide == 1) {
            //翻转
            pkIndicatorBar.setLeftIndicatorColor(ContextCompat.getColor(context, R.color.colorRightSide));
            pkIndicatorBar.setRightIndicatorColor(ContextCompat.getColor(context, R.color.colorLeftSide));
        } else {
            pkIndicatorBar.setLeftIndicatorColor(ContextCompat.getColor(context, R.color.colorLeftSide));
            pkIndicatorBar.setRightIndicatorColor(ContextCompat.getColor(context, R.color.colorRightSide));
        }
        // Float.parseFloat throws NumberFormatException if either string is not numeric. The
        // strings passed through the initData paths have already been trimmed and defaulted to "0"
        // when empty.
        pkIndicatorBar.setValue(Float.parseFloat(dataHome), Float.parseFloat(dataGuest));
        return itemView;
    }

    /**
     * KOG and LOL get their own labels. Any category matching neither constant falls back to the
     * DOTA labels.
     */
    private String[] getDefaultTextArr(int esCategory) {
        String[] textArr;
        if(esCategory==MatchBean.ES_TYPE_KOG){
            textArr = KEY_KOG;
        }
        else if (esCategory == MatchBean.ES_TYPE_LOL) {
            textArr = KEY_LOL;
        } else {
            textArr = KEY_DOTA;
        }
        return textArr;
    }

}
