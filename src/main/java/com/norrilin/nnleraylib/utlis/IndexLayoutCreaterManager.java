package com.norrilin.nnleraylib.utlis;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.CustomPicBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.ImageActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.view.LRTextView;
import java.util.ArrayList;
import java.util.List;

public class IndexLayoutCreaterManager {

    public static final int IN_INDEX = 1;
    public static final int IN_SEARCH = 2;
    public static final int IN_PROSPECT= 3;
    public static final int IN_TEAM = 4;
    public static final int IN_ABOUT = 5;
    public static final int IN_YULIAO = 6;
    public static final int IN_LIVE_DETAIL_AUTHOR = 7;
    public static final int IN_HUATI = 8;
    public static final int IN_ENTERTAINMENT_RECOMMEND = 9;


    /**
     * Read as a regular expression, this matches a single "·", a literal dot or a hyphen.
     */
    public static String NAME_KEY = "·|\\.|-";

    private static IndexLayoutCreaterManager manager;
    private static StyleNumbers style_2 = StyleNumbers.getInstance();

    private IndexLayoutCreaterManager() {}

    /**
     * The instance is created on the first call and the same one is returned afterwards.
     */
    public static IndexLayoutCreaterManager getInstance() {
        if (manager==null){
            manager =new IndexLayoutCreaterManager();
        }
        return manager;
    }

    public static BaseRecycleViewAdapter<LiveDetailDataBean.CompetetionSituationBean> getFootMatchResultAdapter(Context context, List<LiveDetailDataBean.CompetetionSituationBean> dateBeans, MatchBean matchBean){
        return new BaseRecycleViewAdapter<LiveDetailDataBean.CompetetionSituationBean>(context,R.layout.item_livedetail_result,dateBeans) {
            /**
             * 最新状况布局
             */
            private LinearLayout lastAwayLayout;
            private LinearLayout lastHomeLayout;

            private RelativeLayout lastResultLayout;

            // This starts empty, so the first event with a non-empty time always opens a new time
            // row.
            private String lastTime = "";

            /**
             * 点球次数 从第一条(sort为0)开始重新计数
             */
            private int dqTimes = 0;

            @Override
            public void convert(BaseViewHolder holder, final LiveDetailDataBean.CompetetionSituationBean bean) {
                final RelativeLayout resultLayout = (RelativeLayout) holder.getView(R.id.resultLayout);
                // Holders are recycled, so the visibility, the text size and the divider margins
                // are reset before every bind.
                resultLayout.setVisibility(View.GONE);

                final LRTextView tvLine = (LRTextView) holder.getView(R.id.tvLine);
                final LinearLayout awayLayout = (LinearLayout) holder.getView(R.id.llAwayLayout);
                final LinearLayout homeLayout = (LinearLayout) holder.getView(R.id.llHomeLayout);

                awayLayout.setVisibility(View.GONE);
                homeLayout.setVisibility(View.GONE);

                final LRTextView tvResultTime = (LRTextView) holder.getView(R.id.tvResultTime);

                MethodBean.setTextViewSize_22(tvResultTime);

                final View rlResultTime = holder.getView(R.id.rlResultTime);

                MethodBean.setLayoutMargin(tvLine,0,0,0,0);

                if (bean.isMiddleVisible()){
                    rlResultTime.setVisibility(View.VISIBLE);
                }else {
                    rlResultTime.setVisibility(View.GONE);
                }

                /**
                 * 如果是中场 显示比分 可以跳出
                 */
                if (bean.getSituation() == 15&&bean.isMiddleVisible()){
                    resultLayout.setVisibility(View.VISIBLE);

                    // This waits until resultLayout has a measured height, then removes itself so
                    // the divider margins (28dp top, 5dp bottom) are set once. Until the height is
                    // positive, the listener stays registered.
                    resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (resultLayout.getHeight()>0){
                                resultLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvLine.getLayoutParams();
                                params.topMargin = MethodBean.dip2px(mContext,28);
                                params.bottomMargin = MethodBean.dip2px(mContext,5);
                                tvLine.setLayoutParams(params);
                            }
                        }
                    });


                    // The half-time row returns before the sort, penalty and time tracking, so it
                    // never changes lastSort, dqTimes or lastTime.
                    tvResultTime.setText("中场 "+bean.getScore());
                    return;
                }

                /**
                 * 下拉刷新的话 会存在重复的 所以当前数据<最新数据不做处理
                 */
                if (lastSort==-1||bean.getSort()<=lastSort){
                    awayLayout.removeAllViews();
                    homeLayout.removeAllViews();
                }

                // A repeated or older sort is hidden and skipped, so duplicates from a
                // pull-to-refresh are not drawn twice. Sort 0 always passes and restarts the
                // penalty count.
                if (bean.getSort()<=lastSort&&bean.getSort()!=0){
                    resultLayout.setVisibility(View.GONE);
                    return;
                }else if (bean.getSort()==0){
                    dqTimes = 0;
                }


                // This is updated before the penalty count and time grouping, so a row hidden
                // later at 302 still advances lastSort.
                lastSort = bean.getSort();

                /**
                 * 判定当前是否是点球
                 */
                if (bean.getSituation() == 1||bean.getSituation() == 8){
                    dqTimes++;
                }

                /**
                 * 时间与上一条不一致 且时间不为空
                 */
                if (!lastTime.equals(bean.getSituationTime())&&!TextUtils.isEmpty(bean.getSituationTime())){
                    // A new time whose row is not middle-visible, or whose situation is 26, hides
                    // this row. Unlike lastSort, lastTime is not updated, so the next event with
                    // the same time is checked again.
                    if (bean.isMiddleVisible()&&bean.getSituation()!=26){
                        lastTime = bean.getSituationTime();

                        lastResultLayout = resultLayout;
                        resultLayout.setVisibility(View.VISIBLE);

                        // A time of "0" shows 点 instead of a minute. Other times get an
                        // apostrophe, for example "45" becomes "45'".
                        if (TextUtils.isEmpty(bean.getSituationTime())||bean.getSituationTime().equals("0")){
                            tvResultTime.setText("点");
                        }else {
                            tvResultTime.setText(bean.getSituationTime()+"'");
                        }

                        if (bean.getAffiliatedTeam()==1){
                            homeLayout.setVisibility(View.VISIBLE);

                            // A home event collapses the divider to zero height. The layout
                            // listener at the end of convert resets only its margins, not its
                            // height.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvLine.getLayoutParams();
                            params.height = 0;
                            params.topMargin = 0;
                            params.bottomMargin = 0;
                            tvLine.setLayoutParams(params);

                            // The home branch collapses the divider even when the event is not
                            // visible. The away branch below requires visibility before doing
                            // anything.
                            if (bean.getVisibility()){
                                homeLayout.removeAllViews();
                                View itemView = View.inflate(mContext,R.layout.saikuang_homeitem,null);

                                final LinearLayout mainLayout = itemView.findViewById(R.id.llMainLayout);
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
                                layoutParams.topMargin = MethodBean.dip2px(mContext,8);
                                mainLayout.setLayoutParams(layoutParams);


                                LRTextView tvName = itemView.findViewById(R.id.tvName);
                                ImageView ivType = itemView.findViewById(R.id.ivType);

                                MethodBean.setTextViewSize_24(tvName);


                                LRTextView tvScore = itemView.findViewById(R.id.tvScore);
                                MethodBean.setTextViewSize_24(tvScore);
                                if (bean.getPlayerModel()!=null){
                                    tvName.setText(bean.getPlayerModel().getName());
                                }

                                ImageView ivIsgif = itemView.findViewById(R.id.ivIsgif);
                                ivIsgif.setVisibility(View.GONE);
                                // The item opens the GIF only when both the GIF URL and the score
                                // are present. Otherwise the item has no click listener.
                                if (!TextUtils.isEmpty(bean.getGifUrl())&&!TextUtils.isEmpty(bean.getScore())){
                                    ivIsgif.setVisibility(View.VISIBLE);
                                    mainLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ImageActivity.lauch(mContext,bean.getGifUrl(),null);
                                        }
                                    });
                                }

                                // A score is shown only for the listed situations, in brackets,
                                // for example "1-0" becomes "(1-0)". An empty score leaves tvScore
                                // as the layout inflates it.
                                switch (bean.getSituation()){
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 8:
                                        if (!TextUtils.isEmpty(bean.getScore())){
                                            tvScore.setVisibility(View.VISIBLE);
                                            tvScore.setText("("+bean.getScore()+")");
                                        }
                                        break;
                                    default:
                                        tvScore.setVisibility(View.GONE);
                                }

                                setLiveType(bean.getSituation(),ivType);

                                homeLayout.addView(itemView);

                                // Both side layouts of this row are remembered, so that later
                                // events with the same time are appended here rather than to their
                                // own row.
                                lastHomeLayout = homeLayout;

                                /**
                                 * 如果当前点球数==1 则清除对方list
                                 */
                                if (dqTimes==1){
                                    awayLayout.removeAllViews();
                                }

                                lastAwayLayout = awayLayout;
                            }
                        }else if (bean.getAffiliatedTeam()==2&&bean.getVisibility()){
                            awayLayout.removeAllViews();
                            awayLayout.setVisibility(View.VISIBLE);

                            View itemView = View.inflate(mContext,R.layout.saikuang_awayitem,null);

                            LRTextView tvName = itemView.findViewById(R.id.tvName);
                            final LinearLayout mainLayout = itemView.findViewById(R.id.llMainLayout);

                            ImageView ivType = itemView.findViewById(R.id.ivType);

                            MethodBean.setTextViewSize_24(tvName);


                            LRTextView tvScore = itemView.findViewById(R.id.tvScore);

                            ImageView ivIsgif = itemView.findViewById(R.id.ivIsgif);
                            ivIsgif.setVisibility(View.GONE);

                            MethodBean.setTextViewSize_24(tvScore);
                            if (bean.getPlayerModel()!=null){
                                tvName.setText(bean.getPlayerModel().getName());

                            }

                            if (!TextUtils.isEmpty(bean.getGifUrl())&&!TextUtils.isEmpty(bean.getScore())){
                                ivIsgif.setVisibility(View.VISIBLE);
                                mainLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ImageActivity.lauch(mContext,bean.getGifUrl(),null);
                                    }
                                });
                            }

                            switch (bean.getSituation()){
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 8:

                                    if (!TextUtils.isEmpty(bean.getScore())){
                                        tvScore.setVisibility(View.VISIBLE);
                                        tvScore.setText("("+bean.getScore()+")");
                                    }
                                    break;
                                default:
                                    tvScore.setVisibility(View.GONE);

                            }
                            setLiveType(bean.getSituation(),ivType);

                            awayLayout.addView(itemView);
                            lastAwayLayout = awayLayout;

                            // This mirrors the home branch: the first counted penalty-type event
                            // clears the home list of this row.
                            if (dqTimes==1){
                                homeLayout.removeAllViews();
                            }

                            lastHomeLayout = homeLayout;

                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
                            layoutParams.topMargin = MethodBean.dip2px(mContext,8);
                            mainLayout.setLayoutParams(layoutParams);
                        }
                    }else {
                        resultLayout.setVisibility(View.GONE);
                        return;
                    }
                }else {
                    // An event that joins an earlier time row makes that row visible again, even
                    // if it was hidden when it was first bound.
                    if (lastResultLayout!=null&&bean.getVisibility()){
                        lastResultLayout.setVisibility(View.VISIBLE);
                    }

                    if (bean.getAffiliatedTeam()==1){
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvLine.getLayoutParams();
                        params.height = 0;
                        params.topMargin = 0;
                        params.bottomMargin = 0;
                        tvLine.setLayoutParams(params);

                        if (bean.getVisibility()){
                            lastHomeLayout.setVisibility(View.VISIBLE);

                            View itemView = View.inflate(mContext,R.layout.saikuang_homeitem,null);

                            final LinearLayout mainLayout = itemView.findViewById(R.id.llMainLayout);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
                            layoutParams.topMargin = MethodBean.dip2px(mContext,8);
                            mainLayout.setLayoutParams(layoutParams);

                            LRTextView tvName = itemView.findViewById(R.id.tvName);
                            ImageView ivType = itemView.findViewById(R.id.ivType);
                            MethodBean.setTextViewSize_24(tvName);
                            LRTextView tvScore = itemView.findViewById(R.id.tvScore);
                            MethodBean.setTextViewSize_24(tvScore);
                            if (bean.getPlayerModel()!=null){
                                tvName.setText(bean.getPlayerModel().getName());
                            }

                            ImageView ivIsgif = itemView.findViewById(R.id.ivIsgif);
                            ivIsgif.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(bean.getGifUrl())&&!TextUtils.isEmpty(bean.getScore())){
                                ivIsgif.setVisibility(View.VISIBLE);
                                mainLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ImageActivity.lauch(mContext,bean.getGifUrl(),null);
                                    }
                                });
                            }

                            switch (bean.getSituation()){
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 8:
                                // Only events appended to an existing time row show a score for
                                // situation 26. A new time row never reaches its switch with 26.
                                case 26:
                                    if (!TextUtils.isEmpty(bean.getScore())){
                                        tvScore.setVisibility(View.VISIBLE);
                                        tvScore.setText("("+bean.getScore()+")");
                                    }
                                    break;
                                default:
                                    tvScore.setVisibility(View.GONE);

                            }

                            setLiveType(bean.getSituation(),ivType);

                            if (lastHomeLayout!=null)
                                lastHomeLayout.addView(itemView);
                        }

                    }else if (bean.getAffiliatedTeam()==2&&bean.getVisibility()){
                        lastAwayLayout.setVisibility(View.VISIBLE);

                        View itemView = View.inflate(mContext,R.layout.saikuang_awayitem,null);

                        LRTextView tvName = itemView.findViewById(R.id.tvName);
                        final LinearLayout mainLayout = itemView.findViewById(R.id.llMainLayout);

                        ImageView ivType = itemView.findViewById(R.id.ivType);

                        ImageView ivIsgif = itemView.findViewById(R.id.ivIsgif);
                        ivIsgif.setVisibility(View.GONE);

                        MethodBean.setTextViewSize_24(tvName);

                        LRTextView tvScore = itemView.findViewById(R.id.tvScore);

                        if (bean.getPlayerModel()!=null){
                            tvName.setText(bean.getPlayerModel().getName());
                        }
                        MethodBean.setTextViewSize_24(tvScore);

                        if (!TextUtils.isEmpty(bean.getGifUrl())&&!TextUtils.isEmpty(bean.getScore())){
                            ivIsgif.setVisibility(View.VISIBLE);
                            mainLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageActivity.lauch(mContext,bean.getGifUrl(),null);
                                }
                            });
                        }
                        switch (bean.getSituation()){
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 8:
                            case 26:
                                if (!TextUtils.isEmpty(bean.getScore())){
                                    tvScore.setVisibility(View.VISIBLE);
                                    tvScore.setText("("+bean.getScore()+")");
                                }
                                break;
                            default:
                                tvScore.setVisibility(View.GONE);

                        }

                        setLiveType(bean.getSituation(),ivType);

                        if (lastAwayLayout!=null){
                            lastAwayLayout.addView(itemView);
                        }

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
                        layoutParams.topMargin = MethodBean.dip2px(mContext,8);
                        mainLayout.setLayoutParams(layoutParams);
                    }
                }

                /**
                 * 设置分水岭的marginTop
                 */
                resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (resultLayout.getHeight()>0){
                            resultLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvLine.getLayoutParams();
                            params.topMargin = MethodBean.dip2px(mContext,28);
                            params.bottomMargin = MethodBean.dip2px(mContext,5);
                            tvLine.setLayoutParams(params);
                        }
                    }
                });
            }
        };
    }

    /**
     * 设置icon
     */
    private static void setLiveType(int type,ImageView icon){
        // The drawable is cleared first, so a situation without a case here (such as 15 or 26)
        // shows no icon.
        icon.setImageDrawable(null);
        switch (type){
            case 0:
                icon.setImageResource(R.drawable.live_goal);
                break;
            case 1:
                icon.setImageResource(R.drawable.live_penaltykick);
                break;
            case 2:
                icon.setImageResource(R.drawable.live_owngoal);
                break;
            case 3:
                icon.setImageResource(R.drawable.live_yellowcard);
                break;
            case 4:
                icon.setImageResource(R.drawable.live_recard);
                break;
            case 5:
                icon.setImageResource(R.drawable.live_punish);
                break;
            case 8:
                icon.setImageResource(R.drawable.live_fumble);
                break;
            case 101:
                icon.setImageResource(R.drawable.live_swapin);
                break;
            case 102:
                icon.setImageResource(R.drawable.live_swapout);
                break;
            case 103:
                icon.setImageResource(R.drawable.live_zhugong);
                break;
        }
    }

    public static BaseRecycleViewAdapter<CustomPicBean> getFootMatchResultTypeAdapter(Context context){
        // This is the fixed legend of ten event icons with their titles, shown in this order. Any
        // drawable added to setLiveType needs a matching entry here to appear in the legend.
        List<CustomPicBean> pxList = new ArrayList<>();
        pxList.add(new CustomPicBean(R.drawable.live_goal,"进球"));
        pxList.add(new CustomPicBean(R.drawable.live_owngoal,"乌龙球"));
        pxList.add(new CustomPicBean(R.drawable.live_penaltykick,"点球"));
        pxList.add(new CustomPicBean(R.drawable.live_zhugong,"助攻"));
        pxList.add(new CustomPicBean(R.drawable.live_fumble,"罚失点球"));
        pxList.add(new CustomPicBean(R.drawable.live_recard,"红牌"));
        pxList.add(new CustomPicBean(R.drawable.live_yellowcard,"黄牌"));
        pxList.add(new CustomPicBean(R.drawable.live_swapin,"换上"));
        pxList.add(new CustomPicBean(R.drawable.live_swapout,"换下"));
        pxList.add(new CustomPicBean(R.drawable.live_punish,"两黄一红"));

        return new BaseRecycleViewAdapter<CustomPicBean>(context,R.layout.item_livedetail_matchtype,pxList,true) {
            @Override
            public void convert(BaseViewHolder holder, CustomPicBean bean) {
                ImageView ivLiveTypeIcon = (ImageView) holder.getView(R.id.ivLiveTypeIcon);

                LRTextView tvLiveTypeTitle = (LRTextView) holder.getView(R.id.ivLiveTypeTitle);


                MethodBean.setTextViewSize_18(tvLiveTypeTitle);

                // The title gets a 12dp margin from the shared style numbers. The other margins
                // are zero.
                MethodBean.setViewMarginWithRelative(false,tvLiveTypeTitle,0,0,style_2.DP_12,0,0,0);

                ivLiveTypeIcon.setImageResource(bean.getPicResoue());
                tvLiveTypeTitle.setText(bean.getPicTitle());
            }
        };
    }

}
