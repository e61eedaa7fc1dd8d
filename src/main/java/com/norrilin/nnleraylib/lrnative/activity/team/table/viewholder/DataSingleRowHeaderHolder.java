/*
 * Row header view holder for the single-data ranking table: it shows a rank badge or number, a
 * round logo, a name and, for players, a position label. initDatas binds all of these and sets a
 * click handler that opens a player or a team detail screen depending on displayType, so it must
 * run on every bind to replace the listener captured from the previous item.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.table.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.match.DjPlayerDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.TeamDataActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.table.model.DataSingleRowHeaderModel;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

public class DataSingleRowHeaderHolder extends AbstractViewHolder {
    private LRTextView ranking;
    private LRTextView player;
    private LRImageView userIcon;
    private LRTextView tvPosition;

    public DataSingleRowHeaderHolder(View itemView) {
        super(itemView);
        itemView.setPadding(StyleNumbers.I().DP_12, 0, StyleNumbers.I().DP_3, 0);
        MethodBean.setLayoutSize(itemView, 0, StyleNumbers.I().DP_37);
        ranking = (LRTextView) itemView.findViewById(R.id.ranking);
        MethodBean.setTextViewSize_22(ranking);
        player = (LRTextView) itemView.findViewById(R.id.player);
        MethodBean.setTextViewSize_22(player);
        userIcon = (LRImageView) itemView.findViewById(R.id.user_icon);
        MethodBean.setLayoutSize(userIcon, StyleNumbers.I().DP_23, StyleNumbers.I().DP_23);
        tvPosition = (LRTextView) itemView.findViewById(R.id.tvPosition);
        MethodBean.setTextViewSize_22(tvPosition);
    }

    /**
     * displayType 1 opens player detail and 2 opens team detail; any other value makes clicks do
     * nothing and hides the position label.
     */
    public void initDatas(final Context mContext, final DataSingleRowHeaderModel data, final int displayType,final int gameType) {
        userIcon.setVisibility(View.VISIBLE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (displayType) {
                    case 1://player 详情
                        // Both branches pass getPlayerId as the id, but gameType is the second
                        // argument for the player screen and the third for the team screen.
                        DjPlayerDetailActivity.launch(mContext,gameType,data.getPlayerId());
                        break;
                    case 2: //战队 详情
                        TeamDataActivity.launch(mContext,data.getPlayerId(),gameType);
                        break;
                }
            }
        });
        if(displayType == 1) {
            tvPosition.setVisibility(View.VISIBLE);
            tvPosition.setText(data.getPositionName());
        } else {
            tvPosition.setVisibility(View.GONE);
        }
        // Restores the DP_23 badge size on each bind, because a recycled holder may have been
        // switched to wrap content by the last branch.
        MethodBean.setLayoutSize(ranking, StyleNumbers.I().DP_23, StyleNumbers.I().DP_23);
        // Positions 0, 1 and 2 get the first three rank badges with no text; from 3 on, the text
        // is the position plus one, so position 3 shows "4".
        if (getAdapterPosition() == 0) {
            ranking.setBackgroundResource(R.drawable.icon_rank_1);
            ranking.setText("");
        } else if (getAdapterPosition() == 1) {
            ranking.setBackgroundResource(R.drawable.icon_rank_2);
            ranking.setText("");
        } else if (getAdapterPosition() == 2) {
            ranking.setBackgroundResource(R.drawable.icon_rank_3);
            ranking.setText("");
        } else {
            MethodBean.setLayoutSize(ranking, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ranking.setBackgroundResource(0);
            ranking.setText((getAdapterPosition() + 1) + "");
        }
        userIcon.loadRoundImageWithDefault(data.getLogo(), ConstantsBean.DEFAULTE_ICON);
        player.setText(data.getName());
    }
}
