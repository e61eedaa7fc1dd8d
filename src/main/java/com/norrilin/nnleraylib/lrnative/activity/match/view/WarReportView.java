/*
 * Shows the match report as a column of views built in code. It overrides loadData to ask
 * getLiveDetailDataForWarReport, whose answer type differs from the live detail answer, and
 * showReport lays out title, author and time, an optional picture and the HTML body in llSections.
 * The base class's lastData and onData are not used here, so the empty view is decided by whether
 * llSections already holds a report. Loading once, pull to refresh and closeRefresh come from
 * LiveSectionView.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailWarReportDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

/**
 * 战报 tab of a football or basketball match (live detail mode 14): the match report with its
 * title, author and time, picture and text.
 */
public class WarReportView extends LiveSectionView {

    public WarReportView(BaseActivity context, MatchBean dataBean) {
        super(context, dataBean, 14);
    }

    @Override
    public void loadData() {
        if (dataBean == null) {
            closeRefresh();
            rlNullData.setVisibility(View.VISIBLE);
            return;
        }
        NetWorkFactory_2.getLiveDetailDataForWarReport(mActivity, dataBean.getMatchId(), dataBean.getSportType(), 14, new RequestService.ObjectCallBack<LiveDetailWarReportDataBean>() {
            @Override
            public void onWin(BaseBean<LiveDetailWarReportDataBean> result) {
                closeRefresh();
                // A null answer, null data or missing mode data all count as no report.
                LiveDetailWarReportDataBean.ModeDataBean report = result == null || result.getData() == null ? null : result.getData().getModeData();
                if (report != null) {
                    hasLoad = true;
                    showReport(report);
                } else if (llSections.getChildCount() == 0) {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                closeRefresh();
                if (llSections.getChildCount() == 0) {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showReport(LiveDetailWarReportDataBean.ModeDataBean report) {
        // Cleared first so that a refresh replaces the old report instead of adding a second one
        // below it.
        llSections.removeAllViews();
        llSections.setPadding(style_2.DP_15, style_2.DP_10, style_2.DP_15, style_2.DP_10);
        LRTextView tvTitle = new LRTextView(mContext);
        MethodBean.setTextViewSize_34(tvTitle);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        tvTitle.setText(report.getTitle());
        llSections.addView(tvTitle);
        LRTextView tvInfo = new LRTextView(mContext);
        MethodBean.setTextViewSize_24(tvInfo);
        tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        // Author and time are joined with two spaces; a missing one is left out, and when both are
        // missing the line is empty.
        tvInfo.setText((report.getAuthor() == null ? "" : report.getAuthor() + "  ") + (report.getPubTime() == null ? "" : report.getPubTime()));
        llSections.addView(tvInfo);
        // The picture is added only for a non-empty URL, at full width and a fixed style_2.DP_200
        // height, with R.drawable.nodata passed as the default image.
        if (!TextUtils.isEmpty(report.getImgUrl())) {
            LRImageView ivPic = new LRImageView(mContext);
            llSections.addView(ivPic, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, style_2.DP_200));
            ivPic.loadImageWithDefault(report.getImgUrl(), R.drawable.nodata);
        }
        LRTextView tvContent = new LRTextView(mContext);
        MethodBean.setTextViewSize_30(tvContent);
        tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        // The body is treated as HTML and rendered as styled text; a null body shows nothing.
        tvContent.setText(report.getContent() == null ? "" : Html.fromHtml(report.getContent()));
        llSections.addView(tvContent);
        // Hides any empty view left by an earlier failed load.
        rlNullData.setVisibility(View.GONE);
    }

    @Override
    protected void onData(LiveDetailDataBean.ModeDataBean data) {
        // The report comes from its own request (loadData), not from a live detail answer.
    }
}
