/*
 * Shows a grid of text cells as a vertical list of rows, where each row's strings appear in that
 * row's own inner horizontal RecyclerView. Each row holder creates one inner
 * BaseRecycleViewAdapter over its own dataList. onBindViewHolder refills that list from the outer
 * row and refreshes the inner adapter. Cell widths come from the shared tabWidthList, and the row
 * at adapter position 0 gets the header style.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class AnalysisGigRightAdapter extends RecyclerView.Adapter<AnalysisGigRightAdapter.AnalysisGigRightViewHolder> {

    private Context mContext;
    private List<List<String>> mList;

    /**
     * Only stores the list. Rows that are already bound keep their widths until they are bound
     * again.
     */
    public void setTabWidthList(List<Integer> tabWidthList) {
        this.tabWidthList = tabWidthList;
    }

    /**
     * Lower bound for any width taken from tabWidthList: 40dp, converted to pixels once in the
     * constructor.
     */
    private int minWidth;
    /**
     * Column widths indexed by cell position and shared by all rows. While it is null, cell roots
     * keep their layout width.
     */
    private List<Integer> tabWidthList;

    public AnalysisGigRightAdapter(Context context, List<List<String>> lists) {
        this.mContext = context;
        this.mList = lists;
        minWidth = MethodBean.dip2px(context, 40.0F);
    }

    @Override
    public AnalysisGigRightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View parent_view = View.inflate(mContext, R.layout.analysis_right, null);
        return new AnalysisGigRightViewHolder(parent_view);
    }

    @Override
    public void onBindViewHolder(final AnalysisGigRightViewHolder holder, int position) {
        if (holder != null) {
            // Holders are reused across rows, so the old cells are cleared before this row's
            // strings are copied in. The inner adapter sees the change through the same dataList
            // reference.
            holder.dataList.clear();
            holder.dataList.addAll(mList.get(position));
            // Only the first row is marked as the header. convert reads tabType when the inner
            // adapter rebinds below.
            if (holder.getAdapterPosition() == 0) {
                holder.tabType = true;
            } else {
                holder.tabType = false;
            }
            holder.strAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class AnalysisGigRightViewHolder extends RecyclerView.ViewHolder {
        private View tvAnalysRightLine;
        private RecyclerView rvAnalysisLine;
        private LRTextView tvTitle;

        private List<String> dataList = new ArrayList<>();
        private BaseRecycleViewAdapter<String> strAdapter;
        private boolean tabType = true;

        public AnalysisGigRightViewHolder(final View view) {
            super(view);
            rvAnalysisLine = view.findViewById(R.id.rvAnalysisLine);
            MethodBean.setRvHorizontalNoScroll(rvAnalysisLine, mContext);
            strAdapter = new BaseRecycleViewAdapter<String>(mContext, R.layout.analysis_rightitem, dataList, true) {
                @Override
                public void convert(BaseViewHolder holder, String tabStr) {
                    // The width of column n is max(tabWidthList[n], minWidth). For example, with a
                    // minWidth of 80px, a listed 30px becomes 80px and 120px stays 120px. Columns
                    // past the end of the list are left unchanged.
                    if (tabWidthList != null && tabWidthList.size() > holder.getLayoutPosition()) {
                        int width = Math.max(tabWidthList.get(holder.getLayoutPosition()), minWidth);
                        MethodBean.setLayoutSize(holder.getView(R.id.rootView), width, 0);
                    }
                    // tvTitle and tvAnalysRightLine are holder fields reassigned for every cell,
                    // so they point at whichever cell is being converted at that moment.
                    tvTitle = holder.getView(R.id.tvAnalysTitle);
                    MethodBean.setTextViewSize_22(tvTitle);
                    // Titles longer than four characters get the wider DP_40 width; shorter ones
                    // get DP_30.
                    if (tabStr.length() > 4) {
                        MethodBean.setLayoutSize(tvTitle, StyleNumbers.getInstance().DP_40, 0);
                    } else {
                        MethodBean.setLayoutSize(tvTitle, StyleNumbers.getInstance().DP_30, 0);
                    }
                    tvAnalysRightLine = holder.getView(R.id.tvAnalysRightLine);
                    // The header row has a grey title on a fcfcfc background, and other rows have
                    // a dark title on white. The divider is visible in both cases.
                    if (tabType) {
                        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_686868));
                        tvAnalysRightLine.setVisibility(View.VISIBLE);
                        rvAnalysisLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fcfcfc));
                    } else {
                        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_111111));
                        tvAnalysRightLine.setVisibility(View.VISIBLE);
                        rvAnalysisLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    }
                    tvTitle.setText(tabStr);
                }
            };
            rvAnalysisLine.setAdapter(strAdapter);
        }

    }
}
