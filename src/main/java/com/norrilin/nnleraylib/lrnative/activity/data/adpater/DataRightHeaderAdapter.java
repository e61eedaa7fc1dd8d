/*
 * Lists player stat rows under sticky section headers, using the sticky-headers RecyclerView
 * library. Each row shows a rank, a player icon and name, a team logo and the first entry of the
 * row's value list. Tapping the logo opens the team screen through OperationManagementTools;
 * tapping the name or icon opens PlayerActivity when a player id is present. getHeaderId gives
 * each distinct groupTitle a number the first time it sees it and caches that number in headerMap,
 * so rows sharing a title share one header. onBindHeaderViewHolder labels the header with the
 * title of the row at the given position.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.data.DataFootRightBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.team.PlayerActivity;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataRightHeaderAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {

private List<DataFootRightBean.ListBean.GroupDataBean> mList;
/**
 * The counter is static, so it is shared by every instance of this adapter and never resets, while
 * headerMap belongs to each instance. For example, if one adapter hands out 0 and 1, the first
 * title seen by a second adapter gets 2.
 */
private static int headerId = 0;
private Map<String, Integer> headerMap = new HashMap<>();
        private Context mContext;
public DataRightHeaderAdapter( List<DataFootRightBean.ListBean.GroupDataBean> mList, Context context) {
        this.mList = mList;
        this.mContext = context;
        }

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = View.inflate(parent.getContext(), R.layout.data_player_right_type_item, null);
    // Because inflate got no parent, the row has no layout params, so width and height are set
    // here to make it fill the list width.
    view.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return new ViewHolder(view);
}

@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    viewHolder.initData(mList.get(position));
}

// 将数据 position 位置相应的 header id 传入，按分组标题 groupTitle 区分
@Override
public long getHeaderId(int position) {
    // Rows with equal titles get equal ids. For example, titles A, A, B on a fresh counter give 0,
    // 0, 1. HashMap accepts a null key, so all rows with a null title fall into one group.
    if (headerMap.containsKey(mList.get(position).getGroupTitle())) {
        return headerMap.get(mList.get(position).getGroupTitle());
    } else {
        headerMap.put(mList.get(position).getGroupTitle(), headerId);
        headerId++;
        return headerMap.get(mList.get(position).getGroupTitle());
    }
}

/**
 * 创建 header 的 viewhoder
 *
 * @param parent
 * @return
 */
@Override
public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
    View view = View.inflate(parent.getContext(), R.layout.data_injuries_headertext, null);
    // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used to hold the
    // header view.
    return new RecyclerView.ViewHolder(view) {
    };
}

/**
 * 绑定 header View 的数据
 *
 * @param holder
 * @param position
 */
@Override
public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    View itemView = holder.itemView;
    // The cast requires the root of the header layout to be a RelativeLayout; any other root
    // throws ClassCastException.
    RelativeLayout relativeLayout = (RelativeLayout) itemView;
    LRTextView tvGroupTitle = (LRTextView) relativeLayout.findViewById(R.id.group_title);
    MethodBean.setTextViewSize_22(tvGroupTitle);
    tvGroupTitle.setText(mList.get(position).getGroupTitle());
}

@Override
public int getItemCount() {
    return mList == null ? 0 : mList.size();
}

    private class ViewHolder extends RecyclerView.ViewHolder {

        private LRTextView player,goalboll,ranking;
        private LRImageView userIcon,ivTeamLogo;
        private LinearLayout mainlayout;
        private MyItemClickListener listener;
        public ViewHolder(View itemView) {
            super(itemView);
            StyleNumbers style = StyleNumbers.getInstance();
            mainlayout = itemView.findViewById(R.id.mainlayout);
            MethodBean.setViewMarginWithRelative(true,mainlayout,0, style.data_style_84,0,0, 24, 0);


            ranking = (LRTextView) itemView.findViewById(R.id.ranking);
            MethodBean.setTextViewSize_26(ranking);
            player = (LRTextView) itemView.findViewById(R.id.player);
            MethodBean.setTextViewSize_26(player);
            ivTeamLogo = itemView.findViewById(R.id.ivTeamLogo);
            goalboll = (LRTextView) itemView.findViewById(R.id.right_goal_boll);
            MethodBean.setTextViewSize_26(goalboll);
            goalboll.setSelected(true);
            userIcon = itemView.findViewById(R.id.user_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null)
                        listener.onItemClick(v,getAdapterPosition());
                }
            });
        }

        public void initData(final DataFootRightBean.ListBean.GroupDataBean data) {


                 // Listeners are recreated on each bind so that they capture the data of the row
                 // currently bound, not the row a recycled holder showed first.
                 ivTeamLogo.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         OperationManagementTools.skipDataTeamActivity(mContext,0,data.getTeamId());
                     }
                 });


                player.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A null or empty player id makes the tap do nothing.
                        if(TextUtils.isEmpty(data.getPlayerId())){
                            return;
                        }
                        PlayerActivity.lauch(mContext,0,data.getPlayerId(),1);
                    }
                });

            userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(TextUtils.isEmpty(data.getPlayerId())){
                        return;
                    }
                    PlayerActivity.lauch(mContext,0,data.getPlayerId(),1);
                }
            });


                ranking.setText(data.getRanking());
                userIcon.loadDataHeaderRoundLittle(data.getPlayerIcon(),R.drawable.default_head);
                // 战队
                ivTeamLogo.loadRoundImageWithDefault(data.getTeamLogo(), ConstantsBean.DEFAULTE_TEAMICON);
                player.setText(data.getPlayerName());
                String value = null;
                // The value text is only set when the list has at least one entry; otherwise the
                // view keeps the text from the row it showed before.
                if (data.getValue() != null && data.getValue().size() >0) {
                    value = data.getValue().get(0);
                    goalboll.setText(value);
                }
        }
    }

}
