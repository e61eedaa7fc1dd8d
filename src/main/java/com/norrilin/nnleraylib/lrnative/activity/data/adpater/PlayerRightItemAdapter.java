/*
 * Shows a ranked list of player or team entries, one row each, where every row displays a single
 * stat chosen by index. setCurrentLeftItem supplies that index, the display type and a threshold
 * value, then rebinds every row. Each ViewHolder reads those adapter fields when it binds, so all
 * rows show the same stat column. Rows at positions 0 to 2 get medal drawables instead of a
 * number, the stat turns blue once it reaches the threshold, and a tap opens a player or team page
 * depending on the display type.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.data.DjyDataPlayerBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.match.DjPlayerDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.TeamDataActivity;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.math.BigDecimal;
import java.util.List;

public class PlayerRightItemAdapter extends RecyclerView.Adapter {


    private List<DjyDataPlayerBean> mList;
    private Context mContext;
    private int esType;
    /**
     * Index into each entry's left-tab list; rows whose list is shorter than this show "0".
     */
    private int currentLeftItem;
    /**
     * 1 for players, 2 for teams; any other value leaves the position column blank and makes taps
     * do nothing.
     */
    private int displayType;
    /**
     * Threshold compared as a BigDecimal against the selected stat for highlighting; it stays null
     * until setCurrentLeftItem runs.
     */
    private String value;


    public PlayerRightItemAdapter(List<DjyDataPlayerBean> list, Context context, int esType) {
        mList = list;
        mContext = context;
        this.esType = esType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the root's layout attributes, so the next line gives
        // the row full width and wrapped height explicitly.
        View inflate = View.inflate(viewGroup.getContext(), R.layout.data_player_right_type_item, null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(inflate);
    }

    public void setCurrentLeftItem(int currentLeftItem, int displayType, String value) {
        this.currentLeftItem = currentLeftItem;
        this.displayType = displayType;
        this.value = value;
        // A full refresh is needed because every visible row must switch to the new stat column,
        // type and threshold at once.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ViewHolder) viewHolder).initData(mList.get(i));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private LRImageView userIcon;
        private LRTextView player, tvPosition, line, goalboll, ranking;

        public ViewHolder(View itemView) {
            super(itemView);
            ranking = (LRTextView) itemView.findViewById(R.id.ranking);
            MethodBean.setTextViewSize_22(ranking);
            line = (LRTextView) itemView.findViewById(R.id.line);
            player = (LRTextView) itemView.findViewById(R.id.player);
            MethodBean.setTextViewSize_22(player);
            tvPosition = (LRTextView) itemView.findViewById(R.id.tvPosition);
            MethodBean.setTextViewSize_22(tvPosition);
            goalboll = (LRTextView) itemView.findViewById(R.id.right_goal_boll);
            MethodBean.setTextViewSize_22(goalboll);
            userIcon = (LRImageView) itemView.findViewById(R.id.user_icon);
        }

        public void initData(DjyDataPlayerBean data) {
          // Set on every bind because holders are recycled; the switch reads displayType when the
          // row is tapped, not when it is bound.
          itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 1: 选手, 2: 战队
                    switch (displayType) {
                        case 1:
                            DjPlayerDetailActivity.launch(mContext, esType, data.getId() + "");
                            break;
                        case 2:
                            TeamDataActivity.launch(mContext, data.getId() + "", esType);
                            break;
                    }
                }
            });

            MethodBean.setRvLine(line, getAdapterPosition(), mList.size());

            // Holders are recycled, so each branch resets size, background and text fully; e.g.
            // position 3 clears any medal, wraps its size and shows "4".
            if (getAdapterPosition() == 0) {
                MethodBean.setLayoutSize(ranking, StyleNumbers.I().DP_23, StyleNumbers.I().DP_23);
                ranking.setBackgroundResource(R.drawable.icon_rank_1);
                ranking.setText("");
            } else if (getAdapterPosition() == 1) {
                MethodBean.setLayoutSize(ranking, StyleNumbers.I().DP_23, StyleNumbers.I().DP_23);
                ranking.setBackgroundResource(R.drawable.icon_rank_2);
                ranking.setText("");
            } else if (getAdapterPosition() == 2) {
                MethodBean.setLayoutSize(ranking, StyleNumbers.I().DP_23, StyleNumbers.I().DP_23);
                ranking.setBackgroundResource(R.drawable.icon_rank_3);
                ranking.setText("");
            } else {
                MethodBean.setLayoutSize(ranking, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ranking.setBackgroundResource(0);
                ranking.setText((getAdapterPosition() + 1) + "");
            }
            userIcon.loadRoundImageWithDefault(data.getLogo(), ConstantsBean.DEFAULTE_ICON);
            player.setText(data.getName());
            if (displayType == 1) {
                //positionName 位置
                tvPosition.setText(data.getPositionName());
            } else {
                tvPosition.setText("");
            }
            // Reset to the default grey first so a recycled row that was highlighted does not stay
            // blue.
            goalboll.setTextColor(ContextCompat.getColor(mContext, R.color.color_575757));
            /***********************重点数据高亮*******************************/
            // value is null until setCurrentLeftItem hands it over; rows bound before that are not
            // highlighted.
            if (value != null && data.getLeftTabBeanList() != null && data.getLeftTabBeanList().size() > currentLeftItem &&
                    NumberUtils.isNumber(data.getLeftTabBeanList().get(currentLeftItem).getValue()) &&
                    new BigDecimal(data.getLeftTabBeanList().get(currentLeftItem).getValue())
                            .compareTo(new BigDecimal(value)) >= 0) {
                // Reached only when the selected stat is numeric and not below value; e.g. stat
                // "12.5" against value "10" compares as 1, so the figure turns blue.
                goalboll.setTextColor(ContextCompat.getColor(mContext, R.color.color_47a7ff));
            }
            if (data.getLeftTabBeanList() != null && data.getLeftTabBeanList().size() > currentLeftItem) {
                String s = data.getLeftTabBeanList().get(currentLeftItem).getValue();
                // Trailing zero decimals are cut at their first match: "12.0" becomes "12", and
                // "5.00", which does not end in ".0", is caught by the next branch and becomes
                // "5".
                if (s.endsWith(".0")) {
                    s = s.substring(0, (s.indexOf(".0")));
                } else if (s.endsWith(".00")) {
                    s = s.substring(0, (s.indexOf(".00")));
                }
                String s1 = "";
                // By operator precedence this reads: (name is non-null and ((s is numeric and name
                // contains 率) or name contains 占比)) or name equals "KAST"; e.g. name "KAST" with s
                // "72" shows "72%".
                if (data.getLeftTabBeanList().get(currentLeftItem).getName() != null &&
                        (NumberUtils.isNumber(s) &&
                                data.getLeftTabBeanList().get(currentLeftItem).getName().contains("率") ||
                                data.getLeftTabBeanList().get(currentLeftItem).getName().contains("占比")) ||
                        "KAST".equals(data.getLeftTabBeanList().get(currentLeftItem).getName())) {
                    s1 = "%";
                }
                goalboll.setText(s + s1);
            } else {
                // Shown when the entry has no list or the list lacks the selected index.
                goalboll.setText("0");
            }
        }
    }
}
