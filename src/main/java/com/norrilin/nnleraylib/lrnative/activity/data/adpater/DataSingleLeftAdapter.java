/*
 * Renders a ranking column with a header row at position 0 and one row per DjyDataPlayerBean after
 * it. displayType, set through setCurrentLeftItem, picks the header label (player, team, hero or
 * map) and which detail screen a row tap opens. esType from the constructor is passed on to those
 * screens. Ranks 1 to 3 show medal drawables instead of numbers. setCurrentLeftItem does not
 * refresh the list, so the caller must notify a change for rows already drawn to use the new type.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.data.DjyDataPlayerBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.match.DjPlayerDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.TeamDataActivity;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class DataSingleLeftAdapter extends RecyclerView.Adapter<DataSingleLeftAdapter.DataSingleViewHolder>{

    private Context mContext;
    private List<DjyDataPlayerBean> mList;
    /**
     * Stays 0 until setCurrentLeftItem is called; with 0, no header label is written and a row tap
     * opens nothing.
     */
    private int displayType;
    private int esType;
    private StyleNumbers style = StyleNumbers.getInstance();

    public DataSingleLeftAdapter(Context context, List<DjyDataPlayerBean> list,int esType){
        this.mContext = context;
        this.mList = list;
        this.esType = esType;
    }
    @Override
    public DataSingleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.data_single_left_view_item, parent, false);
        return new  DataSingleViewHolder(view);
    }
    @Override
    public void onBindViewHolder(DataSingleViewHolder holder, int position) {
        holder.initData();
    }
    @Override
    public int getItemCount() {
        // The extra row is the header. A null list gives 0 rows, with no header at all; an empty
        // list gives 1 row, only the header; 10 players give 11 rows.
        return mList == null?0:mList.size()+1;
    }

    public void setCurrentLeftItem(int type){
        this.displayType = type;
    }

    public class DataSingleViewHolder extends RecyclerView.ViewHolder {

        private LRTextView ranking,player,tvPosition;
        private LRImageView userIcon;
        public DataSingleViewHolder(View itemView) {
            super(itemView);
            ranking = itemView.findViewById(R.id.ranking);
            MethodBean.setTextViewSize_22(ranking);
            player = itemView.findViewById(R.id.player);
            MethodBean.setTextViewSize_22(player);
            userIcon = itemView.findViewById(R.id.user_icon);
            tvPosition = itemView.findViewById(R.id.tvPosition);
            MethodBean.setTextViewSize_22(tvPosition);
        }
        public void initData(){
            // Holders are recycled between header and data rows, so the position label, the
            // ranking size and the icon size are reset before either branch runs.
            tvPosition.setVisibility(View.GONE);
            tvPosition.setText("");
            MethodBean.setLayoutSize(ranking,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            MethodBean.setLayoutSize(userIcon,style.DP_23,style.DP_23);
            if(getAdapterPosition() == 0){
                ranking.setBackgroundResource(0);
                ranking.setText("排名");
                ranking.setTextColor(ContextCompat.getColor(mContext,R.color.color_666666));
                userIcon.setVisibility(View.INVISIBLE);
                // Any other displayType leaves the player label with whatever text a recycled
                // holder already had.
                switch (displayType){
                    case 1:
                        player.setText("选手");
                        break;
                    case 2:
                        player.setText("战队");
                        break;
                    case 3:
                        player.setText("英雄");
                        break;
                    case 4:
                        player.setText("地图");
                        break;
                }
            }else {
                // Subtract one to skip the header: adapter position 1 reads list index 0.
                final DjyDataPlayerBean data = mList.get(getAdapterPosition() - 1);
                userIcon.setVisibility(View.VISIBLE);
                ranking.setTextColor(ContextCompat.getColor(mContext,R.color.color_111111));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only types 1 and 2 navigate; for any other type a tap does nothing.
                        switch (displayType){
                            case 1:
                                DjPlayerDetailActivity.launch(mContext,esType,""+data.getId());
                                break;
                            case 2:
                                TeamDataActivity.launch(mContext,data.getId()+"",esType);
                                break;
                        }
                    }
                });
                if(displayType == 1){
                    tvPosition.setVisibility(View.VISIBLE);
                    tvPosition.setText(data.getPositionName());
                }
                // List indexes 0, 1 and 2 get a DP_23 square with a medal drawable and no text.
                // Every other row clears the background and shows the adapter position, which
                // equals the 1-based rank; for example, list index 3 sits at adapter position 4
                // and shows 4.
                if(getAdapterPosition() -1 == 0){
                    MethodBean.setLayoutSize(ranking,style.DP_23,style.DP_23);
                    ranking.setBackgroundResource(R.drawable.icon_rank_1);
                    ranking.setText("");
                }else if(getAdapterPosition() -1 == 1){
                    MethodBean.setLayoutSize(ranking,style.DP_23,style.DP_23);
                    ranking.setBackgroundResource(R.drawable.icon_rank_2);
                    ranking.setText("");
                }else if(getAdapterPosition() -1 == 2){
                    MethodBean.setLayoutSize(ranking,style.DP_23,style.DP_23);
                    ranking.setBackgroundResource(R.drawable.icon_rank_3);
                    ranking.setText("");
                }else {
                    ranking.setBackgroundResource(0);
                    ranking.setText(getAdapterPosition() +"");
                }
                userIcon.loadRoundImageWithDefault(data.getLogo(), ConstantsBean.DEFAULTE_ICON);
                player.setText(data.getName());
            }
        }
    }
}
