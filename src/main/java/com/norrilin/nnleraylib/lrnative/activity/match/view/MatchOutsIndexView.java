/*
 * Opens a dialog listing one odds company's history for a match. showOddsChange requests it
 * through getExponentRightData and, when the answer is not empty, builds a RecyclerView with a
 * two-line row per change and shows it in an AlertDialog. Nothing is kept between calls, so each
 * tap makes a new request and a new dialog.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.data.LiveExponentRightBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;

/**
 * The odds part of a match: a tap on one company's odds row shows how that company's odds moved.
 */
public class MatchOutsIndexView {

    /**
     * Receives the company and odds kind of a tapped odds row; MatchOutsView passes both unchanged
     * to showOddsChange.
     */
    public interface MatchOutIndexItemClickListener {
        void onItemClick(int companyId, int sectionType);
    }

    /**
     * Asks for one company's odds changes of the given odds kind and shows them, newest first as
     * the server sends them, in a dialog.
     */
    public static void showOddsChange(final BaseActivity context, MatchBean match, int companyId, int sectionType) {
        // The factory's parameter names do not follow the request: in order they fill matchId,
        // sportType, companyId, SectionType and minTime.
        NetWorkFactory_2.getExponentRightData(context, match.getMatchId(), match.getSportType(), companyId, sectionType, "",
                new RequestService.ListCallBack<LiveExponentRightBean>() {
                    @Override
                    public void onWin(BaseListBean<LiveExponentRightBean> result) {
                        // An empty answer shows a toast and no dialog, the same as a failure.
                        if (result == null || result.getData() == null || result.getData().isEmpty()) {
                            context.showToast("暂无数据");
                            return;
                        }
                        RecyclerView recyclerView = new RecyclerView(context);
                        MethodBean.setRvNoExceptionVertical(recyclerView, context);
                        // Uses the platform two-line item layout: the first line holds the three
                        // odds values, the second the elapsed time, score and change time, each
                        // left out when null.
                        recyclerView.setAdapter(new BaseRecycleViewAdapter<LiveExponentRightBean>(context, android.R.layout.simple_list_item_2, result.getData()) {
                            @Override
                            public void convert(BaseViewHolder holder, LiveExponentRightBean bean) {
                                ((TextView) holder.getView(android.R.id.text1)).setText(
                                        bean.getHome() + "  " + bean.getFlat() + "  " + bean.getAway());
                                ((TextView) holder.getView(android.R.id.text2)).setText(
                                        (bean.getTimeElapsed() == null ? "" : bean.getTimeElapsed() + "  ")
                                                + (bean.getScore() == null ? "" : bean.getScore() + "  ")
                                                + (bean.getChangeTime() == null ? "" : bean.getChangeTime()));
                            }
                        });
                        // The list is the dialog's whole content; the close button has a null
                        // listener, so it only dismisses the dialog.
                        new AlertDialog.Builder(context).setTitle("指数变化").setView(recyclerView).setPositiveButton("关闭", null).show();
                    }

                    @Override
                    public void onFailed(Throwable ex, boolean isOnCallback) {
                        // A network failure shows the same message as an answer with no data.
                        context.showToast("暂无数据");
                    }
                });
    }
}
