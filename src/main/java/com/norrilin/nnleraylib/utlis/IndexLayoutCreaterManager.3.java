package com.norrilin.nnleraylib.utlis;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.view.LRTextView;
import java.util.ArrayList;
import java.util.List;

/**
 * Static factories that build list adapters for the index, match and personal pages.
 */
public class IndexLayoutCreaterManager {


    /**
     * Regex for String.split, not a literal: the dot is escaped, and the alternatives are
     * separated by "|".
     */
    public static String NAME_KEY = "·|\\.|-";
    /**
     * Shared source of the dimension constants used for margins and sizes below.
     */
    private static StyleNumbers style_2 = StyleNumbers.getInstance();


    /**
     * 球员分析
     */
    public static BaseRecycleViewAdapter<List<LiveDetailDataBean.PlayerStatBean>> getPlayerAnalysisAdapter(final BaseActivity context, List<List<LiveDetailDataBean.PlayerStatBean>> listPlayerData, final MatchBean mainBean) {
        // Each item is one team's player list. It renders a fixed name column beside a stats grid
        // with one column per title.
        BaseRecycleViewAdapter<List<LiveDetailDataBean.PlayerStatBean>> adapter = new BaseRecycleViewAdapter<List<LiveDetailDataBean.PlayerStatBean>>(context, R.layout.player_analysis, listPlayerData) {
            @Override
            public void convert(BaseViewHolder holder, List<LiveDetailDataBean.PlayerStatBean> atempBean) {

                MethodBean.setLayoutMargin(holder.getView(R.id.layoutTop), style_2.DP_13, style_2.DP_10, 0, style_2.DP_10);
                final ImageView ivAnalysisIcon = holder.getView(R.id.ivAnalysisIcon);
                View vAnalysisLine = holder.getView(R.id.vAnalysisLine);
                // Row 0 is the home team and every later row is the away team. Later rows move the
                // icon and hide the connecting line.
                if (holder.getAdapterPosition() > 0) {
                    MethodBean.setViewMarginWithRelative(false, ivAnalysisIcon, 0, 0, 0, style_2.detailpost_36, 0, 0);
                    vAnalysisLine.setVisibility(View.INVISIBLE);
                }
                LRTextView tvAnalysisName = holder.getView(R.id.tvAnalysisName);
                MethodBean.setTextViewSize_24(tvAnalysisName);
                // Without a match bean the team name is left as the layout had it.
                if (mainBean != null) {
                    if (holder.getAdapterPosition() == 0 && mainBean.getHome() != null) {
                        tvAnalysisName.setText(mainBean.getHome().getName());
                    } else if (mainBean.getAway() != null) {
                        tvAnalysisName.setText(mainBean.getAway().getName());
                    }
                }
                // Both panels are hidden first so a reused row never shows both; the branch below
                // makes exactly one visible.
                RelativeLayout noData = holder.getView(R.id.rlNull);
                noData.setVisibility(View.GONE);
                RelativeLayout showView = holder.getView(R.id.showDataLayout);
                showView.setVisibility(View.GONE);
                // A null or empty list shows the no-data panel.
                if (atempBean == null || atempBean.size() <= 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    showView.setVisibility(View.VISIBLE);
                    // a leading null entry marks the header row
                    if (atempBean.get(0) != null) {
                        atempBean.add(0, null);
                    }
                    RecyclerView rvAnalysisTab = holder.getView(R.id.rvAnalysisTab);
                    MethodBean.setRvVerticalNoScroll(rvAnalysisTab, mContext);
                    final List<LiveDetailDataBean.PlayerStatBean> finalAtempBean = atempBean;
                    // Both the name column and the stats grid use the same list, so the shared
                    // leading null makes row 0 the header in each and keeps their rows lined up.
                    BaseRecycleViewAdapter<LiveDetailDataBean.PlayerStatBean> tabAdapter = new BaseRecycleViewAdapter<LiveDetailDataBean.PlayerStatBean>(mContext, R.layout.analysis_left, finalAtempBean, true) {
                        @Override
                        public void convert(BaseViewHolder holder, LiveDetailDataBean.PlayerStatBean playerStatBean) {
                            View rootView = holder.getView(R.id.rootView);
                            MethodBean.setLayoutSize(rootView, style_2.DP_116, 0);
                            LRTextView tvAnalysisLeftTab = holder.getView(R.id.tvAnalysisLeftTab);
                            MethodBean.setTextViewSize_20(tvAnalysisLeftTab);
                            LRTextView tvAnalysisLeftNo = holder.getView(R.id.tvAnalysisLeftNo);
                            MethodBean.setTextViewSize_20(tvAnalysisLeftNo);
                            holder.getView(R.id.vAnalysisBottomLine).setVisibility(View.VISIBLE);
                            holder.getView(R.id.vAnalysisRightLine).setVisibility(View.VISIBLE);
                            MethodBean.setLayoutMargin(tvAnalysisLeftNo, style_2.DP_13, 0, 0, 0);
                            String name = "球员";
                            if (playerStatBean == null) {
                                tvAnalysisLeftNo.setVisibility(View.INVISIBLE);
                                // The header collapses the number column to zero size, while data
                                // rows set it back to DP_16, so both branches must set the size
                                // for reused views.
                                MethodBean.setLayoutSize(tvAnalysisLeftNo, 0, 0, true);
                                rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fcfcfc));
                                tvAnalysisLeftTab.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_686868));
                            } else {
                                if (TextUtils.isEmpty(playerStatBean.getClubnumber() + "")) {
                                    tvAnalysisLeftNo.setVisibility(View.INVISIBLE);
                                } else {
                                    tvAnalysisLeftNo.setVisibility(View.VISIBLE);
                                    tvAnalysisLeftNo.setText(playerStatBean.getClubnumber() + "");
                                }
                                name = playerStatBean.getName();
                                MethodBean.setLayoutSize(tvAnalysisLeftNo, style_2.DP_16, 0);
                                tvAnalysisLeftTab.setTextColor(ContextCompat.getColor(mContext, R.color.text_111111));
                                MethodBean.setTextViewSize_22(tvAnalysisLeftTab);
                                rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                            }
                            // keep only the last part of a compound name
                            if (!TextUtils.isEmpty(name)) {
                                // NAME_KEY matches a middle dot, a literal dot or a hyphen, so
                                // "A·B" becomes "B" and "A-B-C" becomes "C".
                                String strings[] = name.split(NAME_KEY);
                                // Trailing empty parts are dropped, so "-" splits into a
                                // zero-length array; this check keeps the name unchanged in that
                                // case.
                                if (strings.length > 0) {
                                    name = strings[strings.length - 1];
                                }
                            }
                            tvAnalysisLeftTab.setText(name);
                        }
                    };
                    rvAnalysisTab.setAdapter(tabAdapter);
                    RecyclerView rvAnalysis = holder.getView(R.id.rvAnalysis);
                    MethodBean.setRvVerticalNoScroll(rvAnalysis, mContext);
                    List<String> listDate = new ArrayList<>();
                    String[] titles = {"首发", "时间", "得分", "篮板", "投篮", "三分", "罚球", "助攻", "抢断", "盖帽", "失误", "犯规"};
                    // Titles are measured at 11dp to size the columns.
                    float textSizePx = MethodBean.dip2px(mContext, 11);
                    final int rightItemWidth = MethodBean.dip2px(mContext, 40);
                    BaseRecycleViewAdapter<LiveDetailDataBean.PlayerStatBean> adapter = new BaseRecycleViewAdapter<LiveDetailDataBean.PlayerStatBean>(mContext, R.layout.analysis_rightitem_new, finalAtempBean, true) {
                        @Override
                        public void convert(BaseViewHolder holder, final LiveDetailDataBean.PlayerStatBean atempBean) {
                            View tvAnalysRightLine = holder.getView(R.id.tvAnalysRightLine);
                            LinearLayout analLayout = holder.getView(R.id.layout);
                            for (int j = 0; j < titles.length; j++) {
                                String titleStr = titles[j];
                                // Adds 15px to the measured title width so the text does not touch
                                // its neighbours.
                                int width = (int) MethodBean.getTextWidthPx(titleStr, textSizePx) + 15;
                                final LRTextView textView = new LRTextView(mContext);
                                textView.setGravity(Gravity.CENTER);
                                textView.setMaxLines(2);
                                MethodBean.setTextViewSize_22(textView);
                                analLayout.addView(textView);
                                // The width comes from the title and not the cell text, so a
                                // column is equally wide in every row. It is at least 40dp: a
                                // title measuring 30px, with 40dp at 120px, gives 120.
                                MethodBean.setLayoutSize(textView, Math.max(width, rightItemWidth), 0);
                                // A null entry is the header row and shows the titles in place of
                                // values.
                                if (atempBean == null) {
                                    textView.setText(titleStr);
                                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_686868));
                                    tvAnalysRightLine.setVisibility(View.VISIBLE);
                                    analLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fcfcfc));
                                } else {
                                    String text = "";
                                    switch (titleStr) {
                                        case "首发":
                                            // Substitution flag 0 counts as a starter.
                                            text = atempBean.getIsSubstitution() == 0 ? "是" : "否";
                                            break;
                                        case "时间":
                                            // Minutes are shown with a trailing apostrophe.
                                            text = atempBean.getTime() + "'";
                                            break;
                                        case "得分":
                                            text = atempBean.getScore();
                                            break;
                                        case "篮板":
                                            text = atempBean.getTotalBoards() + "";
                                            break;
                                        case "投篮":
                                            text = atempBean.getShots() + "-" + atempBean.getShotsAll();
                                            break;
                                        case "三分":
                                            text = atempBean.getThreeShots() + "-" + atempBean.getThreeShotsAll();
                                            break;
                                        case "罚球":
                                            text = atempBean.getFreeThrows() + "-" + atempBean.getFreeThrowsAll();
                                            break;
                                        case "助攻":
                                            text = atempBean.getAssists() + "";
                                            break;
                                        case "抢断":
                                            text = atempBean.getSteals() + "";
                                            break;
                                        case "盖帽":
                                            text = atempBean.getBlocks() + "";
                                            break;
                                        case "失误":
                                            text = atempBean.getError() + "";
                                            break;
                                        case "犯规":
                                            text = atempBean.getFoul() + "";
                                            break;
                                    }
                                    textView.setText(text);
                                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_111111));
                                    tvAnalysRightLine.setVisibility(View.VISIBLE);
                                    analLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                                }
                            }
                        }
                    };
                    rvAnalysis.setAdapter(adapter);
                }
            }
        };
        return adapter;
    }

    /**
     * Delegates the match notification and follow flag to NotificationUtils.
     */
    public static void showNotification(final BaseActivity context, MatchBean bean, int flagFollow) {
        NotificationUtils.getI(context).sendNotification(bean, flagFollow);
    }

    /**
     * 个人中心个人发布
     */
    public static BaseRecycleViewAdapter<IndexDataBean.DisplaytypeBean> getPersonPubAdapter(final Activity context, List<IndexDataBean.DisplaytypeBean> listPersonPub) {
        // One row per published item, showing its first display item's title, time and source.
        BaseRecycleViewAdapter<IndexDataBean.DisplaytypeBean> adapter = new BaseRecycleViewAdapter<IndexDataBean.DisplaytypeBean>(context, R.layout.personal_person_pub, listPersonPub) {
            @Override
            public void convert(BaseViewHolder holder, IndexDataBean.DisplaytypeBean mDataBean) {
                // Rows with no usable first display item return early and keep whatever a reused
                // view showed before.
                if (mDataBean.getDisplayDatas() == null || mDataBean.getDisplayDatas().size() <= 0 || mDataBean.getDisplayDatas().get(0) == null) {
                    return;
                }
                final DisplayDatas tempBean = mDataBean.getDisplayDatas().get(0);
                LRTextView tvPresonTitle = holder.getView(R.id.tvPresonTitle);
                MethodBean.setTextViewSize_32(tvPresonTitle);
                tvPresonTitle.setText("");
                // Uses the title, falls back to the "[图片]" placeholder when only media exists, and
                // otherwise shows the empty title.
                if (!TextUtils.isEmpty(tempBean.getTitle())) {
                    tvPresonTitle.setText(tempBean.getTitle());
                } else if (tempBean.getMediaList() != null && tempBean.getMediaList().size() > 0) {
                    tvPresonTitle.setText("[图片]");
                } else {
                    tvPresonTitle.setText(tempBean.getTitle());
                }
                LRTextView tvPresonTime = holder.getView(R.id.tvPresonTime);
                MethodBean.setTextViewSize_22(tvPresonTime);
                tvPresonTime.setText("");
                tvPresonTime.setText(TimeUtils.getComentTime(tempBean.getPubtime(), 0));
                LRTextView tvPresonAddress = holder.getView(R.id.tvPresonAddress);
                MethodBean.setTextViewSize_22(tvPresonAddress);
                tvPresonAddress.setText("");
                tvPresonAddress.setText(tempBean.getSrcName());
                LinearLayout llMainLayout = holder.getView(R.id.llMainLayout);
                llMainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click opens the first display item, the same one shown in the row.
                        OperationManagementTools.jumpToView(context, tempBean,null);
                    }
                });
            }
        };
        return adapter;
    }
}
