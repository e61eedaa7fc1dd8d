/*
 * Shows league groups in a RecyclerView with one row per DjyDataLeagueBean. Each row shows the
 * group name, a fixed line of column labels, and a nested RecyclerView whose DataWestAdapter lists
 * that group's ranks. Every position inflates the same layout. The tab bean given to the
 * constructor supplies the completion id that is passed to each nested adapter. The shared Context
 * is used by the view holders to set up the nested list and to build its adapters.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.data.DjyDataLeagueBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class DataLeaguaAdapter extends RecyclerView.Adapter {

    private static int TYPE_Rv = 0;
    private static int TYPE_Tv = 1;
    private static int TYPE_NORMAL = 2;
    private static int TYPE_HEADER = 3;
    private List<DjyDataLeagueBean> mList;
    private Context mContext;
    private StyleNumbers style = StyleNumbers.getInstance();
    private IndexTabsBean.DataBean mTabBean;

    public DataLeaguaAdapter(List<DjyDataLeagueBean> list, Context mContext, IndexTabsBean.DataBean mTabBean) {
        this.mList = list;
        this.mContext = mContext;
        this.mTabBean = mTabBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row is the same group layout; no parent is given to
        // inflate, so the row gets no layout params from the RecyclerView here.
        View view = View.inflate(parent.getContext(), R.layout.data_westintegral_rv, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.initData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }


    private class ViewHolder extends RecyclerView.ViewHolder {
        private LRTextView tvGroupName;
        private LRTextView tvTeamName;
        private LRTextView tvIntegral;
        private LRTextView tvLose;
        private LRTextView tvEqual;
        private LRTextView tvWin;
        private RecyclerView rvWest;

        public ViewHolder(View itemView) {
            super(itemView);
            // The field names and the view ids do not match: tvGroupName reads the tvTeamName id,
            // tvTeamName reads tvRegularRank, tvLose reads tvRegularHitrate, and so on. The labels
            // that initData writes land on these ids as mapped here.
            tvGroupName = (LRTextView) itemView.findViewById(R.id.tvTeamName);
            MethodBean.setTextViewSize_26(tvGroupName);
            tvTeamName = (LRTextView) itemView.findViewById(R.id.tvRegularRank);
            MethodBean.setTextViewSize_22(tvTeamName);
            tvIntegral = (LRTextView) itemView.findViewById(R.id.tvRegularIntegral);
            MethodBean.setTextViewSize_22(tvIntegral);
            tvLose = (LRTextView) itemView.findViewById(R.id.tvRegularHitrate);
            MethodBean.setTextViewSize_22(tvLose);
            tvEqual = (LRTextView) itemView.findViewById(R.id.tvRegularWin);
            MethodBean.setTextViewSize_22(tvEqual);
            tvWin = (LRTextView) itemView.findViewById(R.id.tvRegularMatch);
            MethodBean.setTextViewSize_22(tvWin);
            rvWest = (RecyclerView) itemView.findViewById(R.id.rv_west);
            // The nested list is prepared once per holder, while initData only swaps its adapter
            // on each bind.
            MethodBean.setRvVerticalNoScroll(rvWest, mContext);
        }

        public void initData(DjyDataLeagueBean bean) {
            tvGroupName.setText(bean.getGroupName());
            tvTeamName.setText("战队");
            tvWin.setText("胜");
            tvEqual.setText("平");
            tvLose.setText("负");
            tvIntegral.setText("积分");
            // A fresh DataWestAdapter is built on every bind whenever the group has a ranks list.
            // If ranks is null, the recycled holder keeps the adapter left over from the group it
            // showed before.
            List<DjyDataLeagueBean.RanksBean> rankList = bean.getRanks();
            if (rankList != null && rankList.size() >= 0) {
                DataWestAdapter westAdapter = new DataWestAdapter(rankList, mContext, mTabBean.getCompletionId());
                rvWest.setAdapter(westAdapter);
            }
        }
    }

}
