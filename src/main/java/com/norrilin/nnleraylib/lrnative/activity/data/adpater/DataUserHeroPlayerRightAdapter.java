/*
 * Shows a ranked list of player rows whose last column and click target depend on a display mode
 * set from outside. setCurrentLeftItem stores the mode and the two highlight thresholds, then
 * rebinds every row, so the colours only mean something after it has been called. Each bind fills
 * in the rank, avatar, name, an optional KDA value and a win-rate string, and colours any value
 * that meets or exceeds its threshold in the highlight colour. Tapping a row opens a player page
 * in mode 1 and a team page in mode 2, passing the entry's ID and the game type given at
 * construction.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.data.UserHeroBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.match.DjPlayerDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.TeamDataActivity;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.math.BigDecimal;
import java.util.List;

public class DataUserHeroPlayerRightAdapter  extends RecyclerView.Adapter {
    private List<UserHeroBean.PlayerDatasBean> mList;
    private Context mContext;
    /**
     * Read at both bind and click time. Only mode 1 fills the KDA column; every other mode leaves
     * it blank. Clicks do something only in modes 1 and 2.
     */
    private int displayType ;
    private double winValue ;
    private double kdaValue ;
    private int esType;

    public DataUserHeroPlayerRightAdapter(List<UserHeroBean.PlayerDatasBean> data, Context context,int esType) {
        this.mList = data;
        this.mContext = context;
        this.esType = esType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout params, so they are set again below
        // to make the row span the list's width and wrap its height.
        View view = View.inflate(parent.getContext(), R.layout.data_player_right_type_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return new DataUserHeroPlayerRightAdapter.ViewHolder(view);
    }
    private int currentLeftItem ;
    public void setCurrentLeftItem(int position,int displayType,double kdaValue,double winValue) {

        this.currentLeftItem = position;
        this.displayType = displayType;
        this.kdaValue = kdaValue;
        this.winValue = winValue;
        // Rebinding every visible row makes the colours and click targets pick up the new mode and
        // thresholds at once.
        notifyDataSetChanged();

    }
    /**
     * 给recyclerview 的itemview绑定数据
     * @param holder 是我们onCreateViewHolder中返回的viewHolder
     * @param position 是当前doBinder数据在数据集合中的位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataUserHeroPlayerRightAdapter.ViewHolder viewHolder = (DataUserHeroPlayerRightAdapter.ViewHolder) holder;
        viewHolder.initData(mList.get(position));
    }

    /**
     * 获取recyclerView有多少个itemView
     * @return 由于doBinder数据就是一个集合，所以这里返回data的size即可
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    private  class ViewHolder extends RecyclerView.ViewHolder {
        private LRTextView ranking;// 名次
        private LRTextView line;
        private LRImageView userIcon; //头像
        private LRTextView player; //名称
        private LRTextView tvPosition; //
        private LRTextView goalboll; // 胜率
        public ViewHolder(View view) {
            super(view);
            ranking=view.findViewById(R.id.ranking);
            MethodBean.setTextViewSize_22(ranking);
            line=view.findViewById(R.id.line);
            player=view.findViewById(R.id.player);
            MethodBean.setTextViewSize_22(player);
            tvPosition=view.findViewById(R.id.tvPosition);
            MethodBean.setTextViewSize_22(tvPosition);
            goalboll=view.findViewById(R.id.right_goal_boll);
            MethodBean.setTextViewSize_22(goalboll);
            userIcon=view.findViewById(R.id.user_icon);
        }

        /**
         * The click listener is set again on every bind because it captures this row's data;
         * otherwise a recycled view would keep opening the entry it showed before.
         */
        public void initData(final UserHeroBean.PlayerDatasBean data) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (displayType){
                              case 1:

                                  // The numeric player ID is turned into a string by concatenation
                                  // before launching; mode 2 below does the same for the team
                                  // page.
                                  DjPlayerDetailActivity.launch(mContext, esType,data.getPlayerID()+"");

                                  break;

                              case 2:

                                  TeamDataActivity.launch(mContext, data.getPlayerID()+"", esType);

                                  break;

                          }

                }
            });

            MethodBean.setRvLine(line, getAdapterPosition(), mList.size());
            // The first three positions show a medal drawable with no text.
            if(getAdapterPosition() == 0){
                ranking.setBackgroundResource(R.drawable.icon_rank_1);
                ranking.setText("");
            }else if (getAdapterPosition() == 1){
                ranking.setBackgroundResource(R.drawable.icon_rank_2);
                ranking.setText("");
            }else if (getAdapterPosition() == 2){
                ranking.setBackgroundResource(R.drawable.icon_rank_3);
                ranking.setText("");
            }else {
                // Setting the background to 0 clears a medal left on a recycled view, and the text
                // is the 1-based rank, so position 3 shows "4".
                ranking.setBackgroundResource(0);
                ranking.setText(""+(getAdapterPosition() + 1));
            }


            userIcon.loadRoundImageWithDefault(data.getPlayerLogo(),ConstantsBean.DEFAULTE_ICON);

            player.setText(data.getPlayerName());
            switch (displayType){
                case 1:

                    // new BigDecimal(double) keeps the exact binary value, and compareTo ignores
                    // scale, so a KDA equal to the threshold, such as 3.0 against 3.0, counts as
                    // meeting it and gets the highlight colour.
                    BigDecimal kdadecimal = new BigDecimal(data.getPlayerKDA());
                    BigDecimal kdadecimalAbove = new BigDecimal(kdaValue);
                    if(kdadecimal.compareTo(kdadecimalAbove) >= 0){  //大于等于值
                        tvPosition.setTextColor(ContextCompat.getColor(mContext,R.color.color_47a7ff));
                    }else{
                        tvPosition.setTextColor(ContextCompat.getColor(mContext,R.color.color_575757));
                    }
                    tvPosition.setText(data.getPlayerKDA()+"");
                    break;

                default:

                    // Cleared on purpose so that a recycled row does not keep a KDA from an
                    // earlier mode-1 bind.
                    tvPosition.setText("");

                    break;

            }
            //胜率及胜负场
            String goalballtext =  (data.getWinRate() * 100.0)+"%";
            // The win rate is a fraction scaled by 100, so 0.5 with 5 wins and 5 losses gives
            // "50.0%(5-5)". The percentage part is goalballtext.length() characters long, and that
            // is where the two spans below split.
            SpannableString allstring = new SpannableString(goalballtext+"("+data.getWin()+"-"+data.getLost()+")");

            BigDecimal decimal = new BigDecimal(data.getWinRate());
            BigDecimal decimalAbove = new BigDecimal(winValue);
            // Uses the same exact comparison as the KDA, here against winValue, and it colours
            // only the percentage text.
            if(decimal.compareTo(decimalAbove) >= 0){  //大于等于值

                allstring.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_47a7ff)),
                        0,goalballtext.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                allstring.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_666666)),
                        0,goalballtext.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The "(wins-losses)" remainder always gets the lighter grey, whatever the threshold
            // result.
            allstring.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_a9a9a9)),
                    goalballtext.length(),allstring.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            goalboll.setText(allstring);




        }
    }

}
