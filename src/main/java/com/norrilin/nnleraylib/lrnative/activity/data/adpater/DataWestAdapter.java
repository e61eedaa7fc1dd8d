/*
 * Builds a league standings list of team rows, optionally followed by one row of rule text and one
 * row holding a nested horizontal list of dots. addFooterView and addDotView only store their
 * data, and getItemCount and getItemViewType work out the extra rows from what is stored, so both
 * should be called before the list lays out. onCreateViewHolder keeps the inflated rule and dot
 * views in fields, and the ViewHolder constructor tells the row kinds apart by comparing its view
 * with those fields, filling the rule text and dot list once at creation. Team rows are filled on
 * bind with their record, points, rank badge and logo, and tapping one opens a team page.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.data.DataLeagueBean;
import com.norrilin.nnleraylib.bean.data.DjyDataLeagueBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.team.TeamDataActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.CircleLayoutCreaterManager;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class DataWestAdapter extends RecyclerView.Adapter {
    /**
     * 数据集合
     */
    private List<DjyDataLeagueBean.RanksBean> mList;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 声明自定义接口
     */
    private MyItemClickListener mListener;
    /**
     * Game type passed to the team page when a row is tapped.
     */
    private int esType;

    /**
     * 构造方法，传入数据
     *
     * @param data
     */
    public DataWestAdapter(List<DjyDataLeagueBean.RanksBean> data, Context context,int esType) {
        this.mList = data;
        this.mContext = context;
        this.esType = esType;

    }
    /**
     * Rule text for the footer row. When it is null or empty, no footer row is counted or created.
     */
    private String strRule = null;
    private StyleNumbers style = StyleNumbers.getInstance();
    private static final int TYPE_DOT = 2;
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_NORMAL = 1;
    /**
     * Holds the most recently inflated footer. The ViewHolder constructor compares against it by
     * identity, so it must be assigned before the holder is constructed, as onCreateViewHolder
     * does.
     */
    private View footerView;
    private View dotView;
    /**
     * 设置item样式，每个item的显示风格，为了使代码更简洁，一般会单独写_item.xml文件，
     * 然后在onCreateViewHolder中使用LayoutInflater实例化该布局转为View实例，
     * 随后使用view来初始化我们ViewHolder中的各个控件
     *
     * @param parent   即RecyclerView控件的对象
     * @param viewType item view的类型，当然这个参数是经过getItemViewType方法进行处理的，这里不对这个参数详细阐述
     * @return 返回一个ViewHolder对象，ViewHolder类是我们自定义的一个类，我们需要这样做，在其中定义一些view
     * 控件，这样就避免了每次复用view都会去寻找控件，使用即可很大程度上的提升效率。
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The footer layout is used only when rule text exists, so a TYPE_FOOTER request without
        // it falls through to a normal team row.
        if(!TextUtils.isEmpty(strRule) && viewType == TYPE_FOOTER){
            footerView = View.inflate(parent.getContext(), R.layout.data_rvfooter, null);
            return  new DataWestAdapter.ViewHolder(footerView, mListener);

        }else if(dotList != null && viewType == TYPE_DOT){
            dotView = View.inflate(parent.getContext(), R.layout.rvleague_dot, null);
            return  new DataWestAdapter.ViewHolder(dotView, mListener);
        }else {
            View view = View.inflate(parent.getContext(), R.layout.data_basket_regular, null);
            return  new DataWestAdapter.ViewHolder(view, mListener);
        }

    }

    /**
     * 给recyclerview 的itemview绑定数据
     *
     * @param holder 是我们onCreateViewHolder中返回的viewHolder
     * @param position 是当前doBinder数据在数据集合中的位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer and dot rows get their content when their holder is created, so binding skips
        // them. Only team rows index into mList, and their positions match the adapter's because
        // the extra rows come after all the teams.
        if(getItemViewType(position) != TYPE_FOOTER && getItemViewType(position) != TYPE_DOT){
            DataWestAdapter.ViewHolder viewHolder = (DataWestAdapter.ViewHolder) holder;
            viewHolder.initData(mList.get(position));
        }
    }

    /**
     * 获取recyclerView有多少个itemView
     * @return 数据数量，加上规则说明和圆点布局的条目
     */
    @Override
    public int getItemCount() {

        // Worked counts: 10 teams with a rule and a non-empty dot list give 12 rows (position 10
        // is the rule, position 11 the dots). Ten teams with a rule and no dot list, or with a dot
        // list and no rule, give 11. With neither, 10.
        if(!TextUtils.isEmpty(strRule) && dotList != null && dotList.size() != 0){
            return mList.size() + 2;
        }
        if((!TextUtils.isEmpty(strRule) && dotList == null) || (TextUtils.isEmpty(strRule) && dotList != null)){
            return mList.size() + 1;
        }
        return mList.size();
    }

    /**
     * 设置item点击监听
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        // Must be set before holders are created, because the constructor attaches it only when it
        // is non-null.
        this.mListener = listener;
    }

    private  class ViewHolder extends RecyclerView.ViewHolder {
        private MyItemClickListener listener;
        private LRTextView win; // 胜
        private LRTextView equal; //平
        private LRTextView lose; //负
        private LRTextView integral; //积分
        private int whiteColor;
        private int blackColor;
        private LRTextView tvLine;
        private LRTextView team;  //队名
        private LRTextView ranking;// 名次
        private View mainlayout;  //最外层 用来占位
        private LRTextView tvRankName;
        private LRImageView teamIcon; //球队头像
        public ViewHolder(View view, MyItemClickListener listener) {
            super(view);
            // An identity check against the adapter fields that onCreateViewHolder assigned just
            // before this constructor ran.
            if(view == footerView){
                LRTextView tvRule = (LRTextView) footerView.findViewById(R.id.tvRule);
                MethodBean.setTextViewSize_22(tvRule);
                // The rule text is copied at creation time, so a later change to strRule only
                // shows in a footer holder created afterwards.
                tvRule.setText(strRule);
            }else if(view == dotView){
                RecyclerView rvDot = (RecyclerView) dotView.findViewById(R.id.rvDot);
                MethodBean.setRvHorizontalNoScroll(rvDot,mContext);
                rvDot.setAdapter(CircleLayoutCreaterManager.getInstance().getDotListAdapter(mContext,dotList));
            }else {
                //如果设置了回调，则设置点击事件
                if (listener != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getAdapterPosition is read at click time, so the callback gets the
                            // row's current position rather than the one it had when it was
                            // created.
                            listener.onItemClick(v, getAdapterPosition());
                        }
                    });
                }

                ranking = (LRTextView) view.findViewById(R.id.tvRankingOf_B);
                MethodBean.setTextViewSize_22(ranking);
                team = (LRTextView) view.findViewById(R.id.teamtvshow); //队名
                MethodBean.setMargin(team,style.DP_9, 0, 0, 0);
                MethodBean.setTextViewSize_22(team);
                win = (LRTextView) view.findViewById(R.id.tvMatch); //球队胜
                MethodBean.setTextViewSize_22(win);
                equal = (LRTextView) view.findViewById(R.id.tvWin); //平
                MethodBean.setTextViewSize_22(equal);
                lose = (LRTextView) view.findViewById(R.id.tvHitrate); //负
                MethodBean.setTextViewSize_22(lose);
                integral = (LRTextView) view.findViewById(R.id.tvIntegral); //积分
                MethodBean.setTextViewSize_22(integral);
                teamIcon = (LRImageView) view.findViewById(R.id.team_icon);
                MethodBean.setLayoutSize(teamIcon, style.DP_28, style.DP_28);
                whiteColor = ContextCompat.getColor(mContext, R.color.white);
                blackColor = ContextCompat.getColor(mContext, R.color.text_111111);

                tvLine = (LRTextView)view.findViewById(R.id.line);
                mainlayout = view.findViewById(R.id.mainlayout);
                MethodBean.setLayoutSize(mainlayout, 0, style.DP_50);
                tvRankName = (LRTextView)view.findViewById(R.id.tv_rankname);
                MethodBean.setTextViewSize_22(tvRankName);
                MethodBean.setLayoutSize(tvRankName, 0, style.DP_18);
                tvRankName.setPadding(style.DP_8,0,style.DP_8,0 );

            }
        }

        public void initData(final DjyDataLeagueBean.RanksBean data) {
            // A view holds a single click listener, so this replaces the one attached in the
            // constructor. A bound team row therefore opens the team page for its captured team
            // ID.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TeamDataActivity.launch(mContext, data.getTeamID()+"", esType);
                }
            });
            win.setText(data.getWin()+"");
            equal.setText(data.getEqual()+"");
            lose.setText(data.getLose()+"");
            integral.setText(data.getScore()+"");
            MethodBean.setLayoutSize(ranking,  style.DP_23,  style.DP_23);
            // Same rank badges as elsewhere: medals for the top three, and for other rows a
            // 1-based number with the background cleared for recycled views.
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
                ranking.setBackgroundResource(0);
                ranking.setText(""+(getAdapterPosition() + 1));
            }
            team.setText(data.getTeamName());
            teamIcon.loadDataHeaderRound(data.getTeamLogo(), ConstantsBean.DEFAULTE_TEAMICON);
            // Hides the divider when this row is the last adapter item; with 10 teams and no extra
            // rows, that is position 9.
            if (getAdapterPosition()  ==  getItemCount()-1){
                tvLine.setVisibility(View.GONE);

            }

        }
    }



    /**
     * Only stores the text and does not notify the RecyclerView, so the count and view types
     * change on the next layout or data-set change.
     */
    public void addFooterView(String strRule) {
        this.strRule = strRule;
    }

    private List<DataLeagueBean.MatchResultBean> dotList;
    /**
     * Stored the same way as the rule text. Any non-null list, even an empty one, makes the last
     * position the dot row.
     */
    public void addDotView(List<DataLeagueBean.MatchResultBean> dotList) {
        this.dotList = dotList;
    }

    @Override
    public int getItemViewType(int position) {
        // Whenever dotList is non-null, the last position is taken as the dot row. The position
        // right after the teams is the rule row when strRule is set; every other position is
        // reported as a normal row.
        if(position == (getItemCount() - 1) && dotList != null){
            return TYPE_DOT;
        }else if(position == mList.size() && !TextUtils.isEmpty(strRule)){
            return TYPE_FOOTER;
        }else {
            return TYPE_NORMAL;
        }
    }
}
