/*
 * Shows the teams of a cup group section as a list, one row per SectionListBean, with rank, name,
 * icon and stat columns read from the bean's section data by index. The sport type given at
 * construction picks the column mapping, and 1 reads a shorter set of entries than any other
 * value. Tapping the team name opens that team's screen when the bean has a team id.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.data.DataLeagueBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class LeagueMatchAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this empty list with the caller's own list.
     */
    private List<DataLeagueBean.CupGroupDataBean.CupGroupBean.SectionListBean> mList = new ArrayList<>();
    private Context mContext;
    private MyItemClickListener listener;
    /**
     * Decides which section-data indices feed the win and integral columns in initData; 1 selects
     * the shorter mapping.
     */
    private int mSportType = 0;   //运动项目

    public LeagueMatchAdapter(List<DataLeagueBean.CupGroupDataBean.CupGroupBean.SectionListBean> mList, Context mContext, int sportType) {
        this.mList = mList;
        this.mContext = mContext;
        mSportType = sportType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.leagueitem, null);
        // The listener is only stored in the holder; the row taps here come from the name click
        // that onBindViewHolder sets.
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.initData(mList.get(position));
        // Set again on every bind, so a recycled holder opens the team at the position it was last
        // bound to. A row with an empty team id does nothing on tap.
        holder1.nameshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mList.get(position).getTeamId())) {
                    OperationManagementTools.skipDataTeamActivity(mContext, 0, mList.get(position).getTeamId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Stored and passed only to holders created after this call.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private MyItemClickListener mlistener;
        private LRTextView numshow;
        private LRImageView imgshow;
        public LRTextView nameshow;
        private LRTextView Screenings;
        public LRTextView tvMatch;//比赛
        private LRTextView win; //胜
        private LRTextView srcore; // 得\失
        private LRTextView integral;
        private int whiteColor;
        private int blackColor;
        private View mainlayout;
        private LRTextView line;

        public ViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            mlistener = listener;
            mainlayout = itemView.findViewById(R.id.mainlayout);
            MethodBean.setLayoutSize(mainlayout, 0, StyleNumbers.getInstance().DP_50);
            numshow = (LRTextView) itemView.findViewById(R.id.tvRankingOf_B);
            MethodBean.setTextViewSize_24(numshow);
            imgshow = (LRImageView) itemView.findViewById(R.id.team_icon);
            nameshow = (LRTextView) itemView.findViewById(R.id.teamtvshow);
            MethodBean.setTextViewSize_24(nameshow);
            Screenings = (LRTextView) itemView.findViewById(R.id.tvMatch);
            MethodBean.setTextViewSize_24(Screenings);
            // Screenings and tvMatch are looked up by the same id, so both refer to one view.
            tvMatch = (LRTextView) itemView.findViewById(R.id.tvMatch);
            MethodBean.setTextViewSize_24(tvMatch);
            win = (LRTextView) itemView.findViewById(R.id.tvWin);
            MethodBean.setTextViewSize_24(win);
            srcore = (LRTextView) itemView.findViewById(R.id.tvInletOrOutle);
            MethodBean.setTextViewSize_24(srcore);
            integral = (LRTextView) itemView.findViewById(R.id.tvIntegral);
            MethodBean.setTextViewSize_24(integral);
            whiteColor = ContextCompat.getColor(mContext, R.color.white);
            blackColor = ContextCompat.getColor(mContext, R.color.black);
            line = (LRTextView) itemView.findViewById(R.id.line);
        }

        /**
         * Binds one row; a missing section-data entry shows "-". A null or empty section-data list
         * leaves the match, score, win and integral columns unchanged.
         */
        public void initData(DataLeagueBean.CupGroupDataBean.CupGroupBean.SectionListBean item) {

            // 最后一项,不显示分割线
            if (getAdapterPosition() == mList.size() - 1) {
                // Whether this is the last row is judged by comparing the holder's adapter
                // position with mList's size at bind time.
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            // Color.parseColor yields an ARGB int, which is negative only when the alpha byte is
            // 0x80 or more. Example: "#FF0000" parses with alpha 0xFF and is used, while
            // "#40FF0000" is positive, so the row falls back to white.
            if (!TextUtils.isEmpty(item.getTabColor()) && Color.parseColor(item.getTabColor()) < 0) {
                mainlayout.setBackgroundColor(Color.parseColor(item.getTabColor()));
            } else {
                mainlayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }

            numshow.setText(item.getRank());
            nameshow.setText(item.getTeamName());
            imgshow.loadImageQuickly(item.getTeamIcon());
            // Only entry 0 is used here; tvMatch below is set from the same entry.
            if (item.getSectionData() != null && item.getSectionData().size() > 0) {
                Screenings.setText(item.getSectionData().get(0));
            }
            if (item.getSectionData() != null && item.getSectionData().size() > 0) {
                List<String> groupData = item.getSectionData();
                if (groupData.size() > 0) {
                    tvMatch.setText(groupData.get(0));
                } else {
                    tvMatch.setText("-");
                }
                // Entry 4 goes to the score column under both sport-type mappings.
                if (groupData.size() > 4) {
                    srcore.setText(groupData.get(4));
                } else {
                    srcore.setText("-");
                }
                // For sport type 1, win shows entries 1 and 2 as "a/b" and integral shows entry 3.
                // Example: ["5","3","2","9","8:4"] shows "3/2", "9" and "8:4".
                if (mSportType == 1) {
                    if (groupData.size() > 3) {
                        integral.setText(groupData.get(3)); //积分
                    } else {
                        integral.setText("-");
                    }
                    String data1 = groupData.size() > 1 ? groupData.get(1) : "-";
                    data1 = data1 + "/";
                    data1 = data1 + (groupData.size() > 2 ? groupData.get(2) : "-");
                    win.setText(data1);
                } else {
                    // For any other sport type, win shows entries 1 to 3 as "a/b/c" and integral
                    // shows entry 5. Example: the four-entry list ["5","3","1","1"] shows "3/1/1",
                    // with "-" in both the score and integral columns.
                    if (groupData.size() > 5) {
                        integral.setText(groupData.get(5)); //积分
                    } else {
                        integral.setText("-");
                    }
                    String data1 = groupData.size() > 1 ? groupData.get(1) : "-";
                    data1 = data1 + "/";
                    data1 = data1 + (groupData.size() > 2 ? groupData.get(2) : "-");
                    data1 = data1 + "/";
                    data1 = data1 + (groupData.size() > 3 ? groupData.get(3) : "-");
                    win.setText(data1);
                }
            }
        }
    }
}
