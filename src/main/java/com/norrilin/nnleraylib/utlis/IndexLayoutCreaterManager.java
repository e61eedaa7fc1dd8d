/*
 * Builds the RecyclerView adapters, popups and icon lookups for the match-detail, search,
 * post-detail, comment, follow and messaging screens. Most factories return an anonymous
 * BaseRecycleViewAdapter or MultiItemBaseRecycleViewAdapter whose convert binds one item into a
 * recycled row, sizing text, margins and paddings through MethodBean and the shared StyleNumbers
 * instance style_2. Some adapters keep state across convert calls, most of all the football
 * timeline, which needs its rows bound in list order. Report popups send through NetWorkFactory_2
 * and save a LitePal ReportBean on success, and reportMethond queries those rows to block repeat
 * reports. Some factories are static; the rest need the instance from getInstance.
 */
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
import com.norrilin.nnleraylib.bean.match.LiveType;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.ImageActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.view.LRTextView;
import java.util.ArrayList;
import java.util.List;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.PlayerActivity;
import com.norrilin.nnleraylib.view.LRImageView;
import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.AllTechnologAdapter;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.AnalysisGigRightAdapter;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import android.widget.TextView;
import com.norrilin.nnleraylib.bean.match.FilterMatchBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean.MatchCurrentOddsBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean.OddsDatasBean;
import com.norrilin.nnleraylib.lrnative.activity.match.view.MatchOutsIndexView.MatchOutIndexItemClickListener;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.Toast;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.index.SearchResultBean;
import com.norrilin.nnleraylib.bean.user.ReportBean;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.activity.search.SearchBBListMoreActivity;
import com.norrilin.nnleraylib.lrnative.activity.search.SearchCircleMoreActivity;
import com.norrilin.nnleraylib.lrnative.activity.search.SearchNewsMoreActivity;
import com.norrilin.nnleraylib.lrnative.activity.search.SearchPlayerMoreActivity;
import com.norrilin.nnleraylib.lrnative.activity.search.SearchTeamMoreActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.HeadlinesAdapter;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import org.xutils.common.Callback;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;
import com.nex3z.flowlayout.FlowLayout;
import com.norrilin.nnleraylib.bean.index.IndexDetailComent;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.NewsDetailCommentHolder;
import com.norrilin.nnleraylib.lrnative.adapter.DetailPostAdapter;
import org.litepal.LitePal;
import android.widget.ProgressBar;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.DetailReplyActivity;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.MultiItemBaseRecycleViewAdapter;
import android.view.MotionEvent;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norrilin.nnleraylib.bean.index.IconBean;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.DetailCommentMultiImageAdapter;
import com.norrilin.nnleraylib.view.ExpandableTextView;
import com.norrilin.nnleraylib.view.MultiItemTypeSupport;
import android.text.Html;
import com.norrilin.nnleraylib.bean.user.CommentToMeBean;
import com.norrilin.nnleraylib.lrnative.activity.match.DjPlayerDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.TeamDataActivity;
import com.norrilin.nnleraylib.view.FollowButton;
import com.norrilin.nnleraylib.bean.menu.ItemTabBean;
import com.norrilin.nnleraylib.bean.user.ConversionBean;
import com.norrilin.nnleraylib.bean.user.ConversionListBean;

public class IndexLayoutCreaterManager {

    /**
     * Screen codes handed to list adapters so they know where they are shown. Within this class
     * only IN_SEARCH is used, and it is passed to each nested HeadlinesAdapter built for a search
     * result group.
     */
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
     * Regex for String.split that cuts a player name at a middle dot, a period or a hyphen. The
     * player tables keep the last piece, so "A·B" is shown as "B" and "A.B-C" as "C".
     */
    public static String NAME_KEY = "·|\\.|-";

    /**
     * Shared instance, created on the first getInstance call and returned by every later call. The
     * instance-only factories, such as getSearchResultAdapter, getCommentsAdapter and
     * getTeamOrPlayer, are reached through it.
     */
    private static IndexLayoutCreaterManager manager;
    /**
     * Screen-scaled pixel sizes (DP_10, DP_15 and the like) that the adapters below read for
     * margins, paddings and view sizes. It is fetched once, when the class loads, and shared by
     * every adapter this class builds.
     */
    private static StyleNumbers style_2 = StyleNumbers.getInstance();

    /**
     * Private, so the only instance is the one that getInstance hands out.
     */
    private IndexLayoutCreaterManager() {}

    /**
     * Lazily creates the shared instance on the first call and returns that same object on every
     * later call.
     */
    public static IndexLayoutCreaterManager getInstance() {
        if (manager==null){
            manager =new IndexLayoutCreaterManager();
        }
        return manager;
    }

    /**
     * Football event timeline. Each CompetetionSituationBean row shows a minute header and draws
     * its event into the home or away column. Across convert calls the adapter remembers the
     * layouts of the row that opened the current minute, so later events in the same minute are
     * added to that earlier row and their own row stays empty. This only works when rows are bound
     * in list order from the top: a lower or equal sort value is read as a rebind and resets or
     * skips the row.
     */
    public static BaseRecycleViewAdapter<LiveDetailDataBean.CompetetionSituationBean> getFootMatchResultAdapter(Context context, List<LiveDetailDataBean.CompetetionSituationBean> dateBeans, MatchBean matchBean){
        return new BaseRecycleViewAdapter<LiveDetailDataBean.CompetetionSituationBean>(context,R.layout.item_livedetail_result,dateBeans) {
            /**
             * 最新状况布局
             */
            private LinearLayout lastAwayLayout;
            // Together with lastAwayLayout, these are the home and away containers of the row that
            // opened the current minute group. Later rows in the same minute add their item views
            // here instead of to their own containers.
            private LinearLayout lastHomeLayout;

            // Minute header of the row that opened the group. A later visible event in the same
            // minute makes it visible again.
            private RelativeLayout lastResultLayout;

            // Minute string of the last row that opened a group. It starts empty, so the first row
            // with a non-empty minute always opens a group, and only the group-opening branch
            // below updates it.
            private String lastTime = "";

            /**
             * 点球次数 从第一条(sort为0)开始重新计数
             */
            private int dqTimes = 0;

            // Sort value of the last row processed, or -1 before any row. Comparing the next row's
            // sort with it tells an in-order bind apart from a rebind or a duplicate left by a
            // refresh.
            private int lastSort = -1;

            @Override
            public void convert(BaseViewHolder holder, final LiveDetailDataBean.CompetetionSituationBean bean) {
                // Hidden on every bind because holders are recycled. Only the branches that accept
                // the row make it visible again.
                final RelativeLayout resultLayout = (RelativeLayout) holder.getView(R.id.resultLayout);
                resultLayout.setVisibility(View.GONE);

                // Divider between events. Its margins and height are adjusted per branch below and
                // by the layout listener at the end of convert.
                final LRTextView tvLine = (LRTextView) holder.getView(R.id.tvLine);
                final LinearLayout awayLayout = (LinearLayout) holder.getView(R.id.llAwayLayout);
                final LinearLayout homeLayout = (LinearLayout) holder.getView(R.id.llHomeLayout);

                // Both side containers start hidden. The branch that adds an item view shows the
                // side it used.
                awayLayout.setVisibility(View.GONE);
                homeLayout.setVisibility(View.GONE);

                final LRTextView tvResultTime = (LRTextView) holder.getView(R.id.tvResultTime);

                // Text sizes are applied through MethodBean helpers on every bind rather than
                // taken from the layout, so they follow the app's own scaling.
                MethodBean.setTextViewSize_22(tvResultTime);

                final View rlResultTime = holder.getView(R.id.rlResultTime);

                // Clears divider margins left by a previous bind. The home branches then zero its
                // height, and the global-layout listener at the end may set 28dp and 5dp margins
                // again.
                MethodBean.setLayoutMargin(tvLine,0,0,0,0);

                // The minute strip follows isMiddleVisible alone, before any grouping decision is
                // made.
                if (bean.isMiddleVisible()){
                    rlResultTime.setVisibility(View.VISIBLE);
                }else {
                    rlResultTime.setVisibility(View.GONE);
                }

                /**
                 * 如果是中场 显示比分 可以跳出
                 */
                if (bean.getSituation() == 15&&bean.isMiddleVisible()){
                    // Situation 15 rows return before lastSort, dqTimes and lastTime are touched.
                    // A halftime row therefore never opens or joins a minute group, and the row
                    // after it is judged against the row before it.
                    resultLayout.setVisibility(View.VISIBLE);

                    // Waits until the header has been laid out with a real height, removes itself
                    // so it runs once, then gives the divider a 28dp top margin and a 5dp bottom
                    // margin. Reading the height before layout would give 0.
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


                    // Shows the word for halftime followed by the score, e.g. "中场 1-0" for the
                    // score "1-0".
                    tvResultTime.setText("中场 "+bean.getScore());
                    // Returns early. The listener registered just above already covers the divider
                    // margins for this row.
                    return;
                }

                /**
                 * 下拉刷新的话 会存在重复的 所以当前数据<最新数据不做处理
                 */
                if (lastSort==-1||bean.getSort()<=lastSort){
                    // Both containers are emptied on the very first row and whenever the sort did
                    // not grow, e.g. lastSort 5 and a row with sort 3. A rebind from the top then
                    // starts from empty containers instead of stacking duplicate views.
                    awayLayout.removeAllViews();
                    homeLayout.removeAllViews();
                }

                // A non-zero sort no larger than the last one counts as already shown: the row is
                // hidden and nothing else changes. Sort 0 passes through and restarts the penalty
                // counter, so a list rebound from its first row is processed again. E.g. lastSort
                // 7 then sort 7 is skipped, while lastSort 7 then sort 0 is drawn.
                if (bean.getSort()<=lastSort&&bean.getSort()!=0){
                    resultLayout.setVisibility(View.GONE);
                    return;
                }else if (bean.getSort()==0){
                    // Reset before the penalty check below, so a sort-0 row that is itself
                    // situation 1 or 8 counts as the first penalty.
                    dqTimes = 0;
                }


                // Recorded only after the duplicate check, so a skipped row never moves the mark.
                lastSort = bean.getSort();

                /**
                 * 判定当前是否是点球
                 */
                if (bean.getSituation() == 1||bean.getSituation() == 8){
                    // Counts situations 1 and 8 since the last sort-0 row. The value 1 marks the
                    // first such event, and on that event the group-opening branches below clear
                    // the opposite column.
                    dqTimes++;
                }

                /**
                 * 时间与上一条不一致 且时间不为空
                 */
                if (!lastTime.equals(bean.getSituationTime())&&!TextUtils.isEmpty(bean.getSituationTime())){
                    // A new, non-empty minute makes this row open a group. Rows whose minute
                    // equals lastTime, or whose minute is empty, fall to the else branch and add
                    // to the saved group layouts instead. Rows without middle visibility, and
                    // situation 26 rows, are hidden here without changing lastTime.
                    if (bean.isMiddleVisible()&&bean.getSituation()!=26){
                        // lastTime only changes here, when this row becomes the group opener.
                        lastTime = bean.getSituationTime();

                        // Kept so that a later visible event in the same minute can show this
                        // header again.
                        lastResultLayout = resultLayout;
                        resultLayout.setVisibility(View.VISIBLE);

                        // The minute is non-empty in this branch, so only "0" gives the
                        // single-character label. Any other minute gets a trailing prime, e.g.
                        // "67" becomes "67'".
                        if (TextUtils.isEmpty(bean.getSituationTime())||bean.getSituationTime().equals("0")){
                            tvResultTime.setText("点");
                        }else {
                            tvResultTime.setText(bean.getSituationTime()+"'");
                        }

                        // Affiliated team 1 draws into the home column and team 2 into the away
                        // column. Any other value still opens the group but leaves both columns
                        // hidden.
                        if (bean.getAffiliatedTeam()==1){
                            homeLayout.setVisibility(View.VISIBLE);

                            // Home rows collapse the divider to zero height and zero margins. The
                            // listener at the end of convert can still add margins once the header
                            // has a height.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvLine.getLayoutParams();
                            params.height = 0;
                            params.topMargin = 0;
                            params.bottomMargin = 0;
                            tvLine.setLayoutParams(params);

                            // A hidden home event still opens the minute group, but the saved
                            // container references keep pointing at the earlier row.
                            if (bean.getVisibility()){
                                // Emptied first so a recycled holder does not keep the item views
                                // of another row.
                                homeLayout.removeAllViews();
                                // Inflated without a parent, so each event gets its own view. The
                                // main layout's RelativeLayout params come from the item layout
                                // itself and are adjusted before the view is added.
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
                                // The GIF marker and the click that opens ImageActivity need both
                                // a GIF URL and a score. Without either, the marker stays hidden
                                // and no click listener is set.
                                if (!TextUtils.isEmpty(bean.getGifUrl())&&!TextUtils.isEmpty(bean.getScore())){
                                    ivIsgif.setVisibility(View.VISIBLE);
                                    mainLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ImageActivity.lauch(mContext,bean.getGifUrl(),null);
                                        }
                                    });
                                }

                                // Scores are shown in brackets, e.g. "(2-1)", only for situations
                                // 0 to 5 and 8 when a score exists. Every other situation hides
                                // the score view.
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

                                // Picks the event icon from the situation code; codes setLiveType
                                // does not map leave the icon empty.
                                setLiveType(bean.getSituation(),ivType);

                                homeLayout.addView(itemView);

                                // Saved so that later events in the same minute are added to this
                                // row's home column.
                                lastHomeLayout = homeLayout;

                                /**
                                 * 如果当前点球数==1 则清除对方list
                                 */
                                if (dqTimes==1){
                                    // On the first penalty-type event after a sort-0 row, the
                                    // views already in this row's away column are removed. Later
                                    // penalties leave both sides as they are.
                                    awayLayout.removeAllViews();
                                }

                                // The away reference also moves to this row, so an away event in
                                // the same minute lands beside this home event.
                                lastAwayLayout = awayLayout;
                            }
                        }else if (bean.getAffiliatedTeam()==2&&bean.getVisibility()){
                            // The away container is emptied and shown before the event view is
                            // added.
                            awayLayout.removeAllViews();
                            awayLayout.setVisibility(View.VISIBLE);

                            // Mirrors the home branch with the away item layout. Here the 8dp top
                            // margin is applied after the view has been added, with the same
                            // result.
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

                            // Same first-penalty rule as the home branch, this time clearing this
                            // row's home column.
                            if (dqTimes==1){
                                homeLayout.removeAllViews();
                            }

                            // The home reference also moves to this row, so a later home event in
                            // this minute joins it.
                            lastHomeLayout = homeLayout;

                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
                            layoutParams.topMargin = MethodBean.dip2px(mContext,8);
                            mainLayout.setLayoutParams(layoutParams);
                        }
                    }else {
                        // Hidden without becoming a group opener. lastTime stays as it was, so the
                        // next row is still compared with the older minute.
                        resultLayout.setVisibility(View.GONE);
                        return;
                    }
                }else {
                    // Same minute as the current group, or no minute at all: this row's own
                    // containers stay hidden and empty, and its event is drawn into the saved
                    // group row instead. This relies on an earlier opener having set
                    // lastHomeLayout and lastAwayLayout.
                    if (lastResultLayout!=null&&bean.getVisibility()){
                        lastResultLayout.setVisibility(View.VISIBLE);
                    }

                    // Home events that are added to a group also collapse this row's divider, as
                    // the home opener does.
                    if (bean.getAffiliatedTeam()==1){
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvLine.getLayoutParams();
                        params.height = 0;
                        params.topMargin = 0;
                        params.bottomMargin = 0;
                        tvLine.setLayoutParams(params);

                        if (bean.getVisibility()){
                            // Shows the group row's home column, which is still hidden when the
                            // group was opened by an away event.
                            lastHomeLayout.setVisibility(View.VISIBLE);

                            // A fresh item view for each event, so several events in the same
                            // minute stack up in the group row's column.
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

                            // Unlike the opener branch, code 26 also shows its score here, because
                            // situation 26 rows are only ever drawn as events added to an existing
                            // group.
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

                            // Added to the group row rather than to this row's own container.
                            if (lastHomeLayout!=null)
                                lastHomeLayout.addView(itemView);
                        }

                    }else if (bean.getAffiliatedTeam()==2&&bean.getVisibility()){
                        // Away events in the same minute join the group row's away column, which
                        // is made visible here.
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

                        // Added under the same null guard as the home path.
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
                        // The listener registered on each bind fires only after a layout pass in
                        // which the header has a positive height, then removes itself. A header
                        // that stays hidden keeps height 0, so only rows whose header is actually
                        // laid out get the extra divider margins.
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
        // Clears the icon first so a recycled view never keeps an old one. Codes 0 to 5, 8 and 101
        // to 103 each map to one live_ drawable, and any other code, such as 15 or 26, leaves the
        // icon empty.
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

    /**
     * Legend for the timeline icons: ten icon and label pairs for goal, own goal, penalty, assist,
     * missed penalty, red card, yellow card, substitute on, substitute off and two yellows making
     * a red. The list is in legend order rather than code order and uses the same live_ drawables
     * as setLiveType.
     */
    public static BaseRecycleViewAdapter<CustomPicBean> getFootMatchResultTypeAdapter(Context context){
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

        // The list is built fresh on every call, so each caller gets its own copy of the legend.
        return new BaseRecycleViewAdapter<CustomPicBean>(context,R.layout.item_livedetail_matchtype,pxList,true) {
            @Override
            public void convert(BaseViewHolder holder, CustomPicBean bean) {
                // Each legend row is one icon and its label.
                ImageView ivLiveTypeIcon = (ImageView) holder.getView(R.id.ivLiveTypeIcon);

                LRTextView tvLiveTypeTitle = (LRTextView) holder.getView(R.id.ivLiveTypeTitle);


                MethodBean.setTextViewSize_18(tvLiveTypeTitle);

                // Offsets the label from the icon by DP_12 through a RelativeLayout margin.
                MethodBean.setViewMarginWithRelative(false,tvLiveTypeTitle,0,0,style_2.DP_12,0,0,0);

                ivLiveTypeIcon.setImageResource(bean.getPicResoue());
                tvLiveTypeTitle.setText(bean.getPicTitle());
            }
        };
    }



    /**
     * Team statistic rows, each with a name, two values and two comparison bars. Returns null
     * rather than an empty adapter for a null or empty list, so callers must check before
     * attaching it. The bars are hidden for sectionType 22, and for sectionType 29 whenever either
     * value contains a percent sign, e.g. "55%".
     */
    public static BaseRecycleViewAdapter<LiveDetailDataBean.TeamTechnologyAnalysisBean> getTechnologAdapter(
            Context mContext, List<LiveDetailDataBean.TeamTechnologyAnalysisBean> teamTechnologyAnalysis,
            final int sectionType) {
        if (teamTechnologyAnalysis == null || teamTechnologyAnalysis.size() == 0) {
            return null;
        }
        BaseRecycleViewAdapter<LiveDetailDataBean.TeamTechnologyAnalysisBean> adapter = null;
        adapter = new BaseRecycleViewAdapter<LiveDetailDataBean.TeamTechnologyAnalysisBean>(mContext,
                R.layout.technolog_layout, teamTechnologyAnalysis) {
            @Override
            public void convert(BaseViewHolder holder,
                                final LiveDetailDataBean.TeamTechnologyAnalysisBean teamTechnologyAnalysisBean) {

                /**Setting PaddingBottom adpter*/
                holder.itemView.setPadding(0, 0, 0, style_2.DP_10);

                /**Initializing Child Elements of this Layout*/
                LRTextView tvName = (LRTextView) holder.getView(R.id.tvTechnologTitle);
                LinearLayout lineMainLayout = (LinearLayout) holder.getView(R.id.lllineMainLayout);

                /**Setting LRTextView Attribute*/
                MethodBean.setTextViewSize_24(tvName);
                // The statistic name is centred between the home value on one side and the away
                // value on the other.
                tvName.setText(teamTechnologyAnalysisBean.getTechnologyName());

                /**Setting Home Team Options*/
                LRTextView tvHomeScore = (LRTextView) holder.getView(R.id.tvHomeScore);

                /**Setting LRTextview Attributes*/
                MethodBean.setViewMarginWithRelative(true, tvHomeScore, 0, 0, 0, 0, style_2.data_style_26, 0);
                MethodBean.setTextViewSize_22(tvHomeScore);
                tvHomeScore.setText(teamTechnologyAnalysisBean.getHomeTechnologyDes());


                /**Setting Away Team Options*/
                LRTextView tvAwayScore = (LRTextView) holder.getView(R.id.tvAwayScore);

                    /**Setting LRTextview Attributes*/
                MethodBean.setViewMarginWithRelative(false, tvAwayScore, 0, 0, style_2.index_comment_26, 0, 0, 0);
                MethodBean.setTextViewSize_22(tvAwayScore);
                tvAwayScore.setText(teamTechnologyAnalysisBean.getAwayTechnologyDes());

                /**Setting Home / Away Line Attribute*/
                RelativeLayout llAwayLineLayout = (RelativeLayout) holder.getView(R.id.llAwayLineLayout);
                RelativeLayout llHomeLineLayout = (RelativeLayout) holder.getView(R.id.llHomeLineLayout);
                llHomeLineLayout.setVisibility(View.VISIBLE);
                llAwayLineLayout.setVisibility(View.VISIBLE);

                /**Getting AwayLine/HomeLine Attribute*/
                View vHomeLine = holder.getView(R.id.vHomeLine);
                View vAwayLine = holder.getView(R.id.vAwayLine);

                /**Resetting Height For AwayLine/HomeLine Attribute*/
                MethodBean.setViewWidthAndHeightRelativeLayout(vHomeLine, 0, style_2.DP_4);
                MethodBean.setViewWidthAndHeightRelativeLayout(vAwayLine, 0, style_2.DP_4);
                // Set only for sectionType 29. Together with sectionType 22 below, it decides
                // whether the bar row is hidden.
                Boolean shouLine = false;

                if (sectionType == 29) {
                    // contains is called on both values, so neither may be null when sectionType
                    // is 29.
                    if (teamTechnologyAnalysisBean.getAwayTechnologyDes().contains("%") || teamTechnologyAnalysisBean.getHomeTechnologyDes().contains("%")) {
                        shouLine = true;
                    }
                }
                // The whole line row is hidden as well as both bar holders, but the bars are still
                // handed to the bean afterwards.
                if (shouLine || sectionType == 22) {
                    llHomeLineLayout.setVisibility(View.GONE);
                    llAwayLineLayout.setVisibility(View.GONE);

                    lineMainLayout.setVisibility(View.GONE);
                }

                    /**Setting Home And Away Percentage*/
                teamTechnologyAnalysisBean.setLinearLayoutFloat(vHomeLine, vAwayLine);
            }
        };
        return adapter;
    }

    /**
     * Adapter for the home substitutes in LiveDetail
     */
    public static BaseRecycleViewAdapter<TeamBean> getLiveLeftSubAdapter(Context mContext, List<TeamBean> homeSubstitute) {
        // Each home substitute row shows a rounded logo, a display name and a line with the shirt
        // number and position. Tapping the logo opens PlayerActivity for that player.
        BaseRecycleViewAdapter<TeamBean> mVideoAdapter = new BaseRecycleViewAdapter<TeamBean>(mContext, R.layout.sub_home, homeSubstitute) {
            @Override
            public void convert(BaseViewHolder holder, final TeamBean dataBean) {
                final LRImageView ivSubHomeIcon = (LRImageView) holder.getView(R.id.ivSubHomeIcon);
                ivSubHomeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon is disabled around the PlayerActivity.lauch call and enabled
                        // again as soon as that call returns.
                        ivSubHomeIcon.setEnabled(false);
                        PlayerActivity.lauch(mContext, dataBean.getSportType(), dataBean.getId(), 1);
                        ivSubHomeIcon.setEnabled(true);
                    }
                });

                LRImgLoadUtil.loadRoundedCornersEtagInside(ivSubHomeIcon, dataBean.getLogo(),
                        ConstantsBean.DEFAULTE_PLARICON, 100, 100, style_2.DP_2);
                LRTextView tvSubHomeName =(LRTextView) holder.getView(R.id.tvSubHomeName);
                MethodBean.setTextViewSize_18(tvSubHomeName);
                tvSubHomeName.setText(dataBean.getShowName());

                LRTextView tvSubHomeWeizhi =(LRTextView) holder.getView(R.id.tvSubHomeWeizhi);
                MethodBean.setTextViewSize_18(tvSubHomeWeizhi);
                // Shirt number, the character 号, two spaces, then the position. E.g. shirt 10
                // gives "10号  " followed by the position text.
                tvSubHomeWeizhi.setText(dataBean.getShirtNo() + "号  " + dataBean.getPosition());
            }
        };
        return mVideoAdapter;
    }

    /**
     * Away-side twin of getLiveLeftSubAdapter using the sub_away layout. The logo is loaded before
     * the click listener is attached, through two lookups of the same view id.
     */
    public static BaseRecycleViewAdapter<TeamBean> getLiveRightSubAdapter(Context mContext, List<TeamBean> awaySubstitute) {

        BaseRecycleViewAdapter<TeamBean> mVideoAdapter = new BaseRecycleViewAdapter<TeamBean>(mContext, R.layout.sub_away, awaySubstitute) {
            @Override
            public void convert(BaseViewHolder holder, final TeamBean dataBean) {

                LRImageView ivSubImage =(LRImageView) holder.getView(R.id.ivSubAwayIcon);
                LRImgLoadUtil.loadRoundedCornersEtagInside(ivSubImage, dataBean.getLogo(),
                        ConstantsBean.DEFAULTE_PLARICON, 100, 100, style_2.DP_2);

                final LRImageView ivSubAwayIcon = (LRImageView) holder.getView(R.id.ivSubAwayIcon);
                ivSubAwayIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivSubAwayIcon.setEnabled(false);
                        PlayerActivity.lauch(mContext, dataBean.getSportType(), dataBean.getId(), 1);
                        ivSubAwayIcon.setEnabled(true);
                    }
                });

                LRTextView tvSubAwayName =(LRTextView) holder.getView(R.id.tvSubAwayName);
                MethodBean.setTextViewSize_18(tvSubAwayName);
                tvSubAwayName.setText(dataBean.getShowName());

                LRTextView tvSubAwayWeizhi =(LRTextView) holder.getView(R.id.tvSubAwayWeizhi);
                MethodBean.setTextViewSize_18(tvSubAwayWeizhi);
                tvSubAwayWeizhi.setText(dataBean.getShirtNo() + "号  " + dataBean.getPosition());
            }
        };
        return mVideoAdapter;
    }

    /**
     * Basketball score table with one row per team: adapter position 0 is drawn as home with the
     * home default logo, and every other position as away. The team name view is always hidden, so
     * the logo and six score cells carry the row.
     */
    public static BaseRecycleViewAdapter<LiveDetailDataBean.CompetetionSituationBean> getBasketMatchResultAdapter(BaseActivity baseActivity,
                                                                                                             List<LiveDetailDataBean.CompetetionSituationBean> competetionSituationData) {

        BaseRecycleViewAdapter<LiveDetailDataBean.CompetetionSituationBean> mBasketBallAdapter = new BaseRecycleViewAdapter<LiveDetailDataBean.CompetetionSituationBean>(baseActivity, R.layout.match_basket_result, competetionSituationData, false) {
            @Override
            public void convert(BaseViewHolder holder, LiveDetailDataBean.CompetetionSituationBean data) {

                LinearLayout llBasketMatch = (LinearLayout) holder.getView(R.id.llBasketMatch);
                // The score block gets a fixed DP_296 width on every bind.
                MethodBean.setViewWidthAndHeightRelativeLayout(llBasketMatch, style_2.DP_296, 0);

                LRTextView tvTeamName = (LRTextView) holder.getView(R.id.tvTeamName);
                MethodBean.setTextViewSize_20(tvTeamName);
                MethodBean.setLayoutMargin(tvTeamName, style_2.DP_15, 0, 0, 0);

                tvTeamName.setVisibility(View.GONE);

                LRImageView ivTeamIcon = (LRImageView) holder.getView(R.id.ivTeamIcon);
                MethodBean.setLayoutSize(ivTeamIcon, style_2.DP_24, style_2.DP_24);

                // Home or away comes from the row position, not from the bean, so the list must
                // put the home team first.
                boolean isHome = (holder.getAdapterPosition() == 0);

                // Both sides get the same icon margins; only the default logo differs.
                if (isHome) {
                    MethodBean.setLayoutMargin(ivTeamIcon, style_2.DP_15, style_2.DP_12, 0, style_2.DP_12);
                } else {
                    MethodBean.setLayoutMargin(ivTeamIcon, style_2.DP_15, style_2.DP_12, 0, style_2.DP_12);
                }

                if (data.getTeamModel() != null) {
                    if (isHome) {
                        LRImgLoadUtil.loadRoundedCornersEtag(ivTeamIcon, data.getTeamModel().getLogo(),
                                ConstantsBean.DEFAULTE_TEAM_HOME, 100, 100, style_2.DP_2);
                    } else {
                        LRImgLoadUtil.loadRoundedCornersEtag(ivTeamIcon, data.getTeamModel().getLogo(),
                                ConstantsBean.DEFAULTE_TEAM_AWAY, 100, 100, style_2.DP_2);
                    }
                }

                // The six cells are filled, in order, from the first inner list only when it has
                // more than five entries. A shorter or missing list leaves the cells with whatever
                // the layout or an earlier bind put there.
                if (data.getLeagueMatchData() != null && data.getLeagueMatchData().size() > 0 && data.getLeagueMatchData().get(0) != null && data.getLeagueMatchData().get(0).size() > 5) {
                    List<String> scoreData = data.getLeagueMatchData().get(0);
                    holder.setText(R.id.tvScore_1, scoreData.get(0));
                    holder.setText(R.id.tvScore_2, scoreData.get(1));
                    holder.setText(R.id.tvScore_3, scoreData.get(2));
                    holder.setText(R.id.tvScore_4, scoreData.get(3));
                    holder.setText(R.id.tvScore_5, scoreData.get(4));
                    holder.setText(R.id.tvScore_6, scoreData.get(5));
                }
            }
        };
        return mBasketBallAdapter;
    }

    /**
     * Head-to-head statistic rows: a value for each side, a vertical bar for each side sized by
     * its share, and each side's featured player image with shirt number and name.
     */
    public static BaseRecycleViewAdapter<LiveDetailDataBean.CourseBetter> getMotmAdapter(BaseActivity baseActivity,
                                                                                     List<LiveDetailDataBean.CourseBetter> courseBetter) {

        BaseRecycleViewAdapter<LiveDetailDataBean.CourseBetter> mDataAdapter = new BaseRecycleViewAdapter<LiveDetailDataBean.CourseBetter>(baseActivity,
                R.layout.motm_item, courseBetter) {
            @Override
            public void convert(BaseViewHolder holder, LiveDetailDataBean.CourseBetter dataBean) {
                LRTextView tvMotmType = (LRTextView) holder.getView(R.id.tvMotmType);
                MethodBean.setTextViewSize_28(tvMotmType);

                LRTextView tvMotmHome = (LRTextView) holder.getView(R.id.tvMotmHome);
                MethodBean.setLayoutMargin(tvMotmHome, 0, style_2.DP_37, style_2.DP_14, 0);
                MethodBean.setTextViewSize_36(tvMotmHome);

                LRTextView tvMotmAway = (LRTextView) holder.getView(R.id.tvMotmAway);
                MethodBean.setLayoutMargin(tvMotmAway, style_2.DP_14, style_2.DP_37, 0, 0);
                MethodBean.setTextViewSize_36(tvMotmAway);


                tvMotmType.setText(dataBean.getTechnologyName());
                // Each row gets a DP_12 bottom padding as spacing between rows.
                holder.itemView.setPadding(0, 0, 0, style_2.DP_12);
                tvMotmHome.setText(dataBean.getHomeTechnologyDes());
                tvMotmAway.setText(dataBean.getAwayTechnologyDes());

                View scoreHome = holder.getView(R.id.scoreHome);
                View scoreAway = holder.getView(R.id.scoreAway);
                int homeScore = 0;
                int awayScore = 0;
                // Values that parse as numbers are read as floats and cut to int, e.g. "2.7" gives
                // 2. Anything else counts as 0.
                if (NumberUtils.isNumericFloat(dataBean.getHomeTechnologyDes()) || NumberUtils.isNumeric(dataBean.getHomeTechnologyDes())) {
                    homeScore = (int) Float.parseFloat(dataBean.getHomeTechnologyDes());
                }
                if (NumberUtils.isNumericFloat(dataBean.getAwayTechnologyDes()) || NumberUtils.isNumeric(dataBean.getAwayTechnologyDes())) {
                    awayScore = (int) Float.parseFloat(dataBean.getAwayTechnologyDes());
                }
                LinearLayout.LayoutParams scoreHomeParams = (LinearLayout.LayoutParams) scoreHome.getLayoutParams();
                LinearLayout.LayoutParams scoreAwayParams = (LinearLayout.LayoutParams) scoreAway.getLayoutParams();

                // Both bars start DP_18 wide and DP_5 tall, with the away bar DP_12 from the home
                // bar.
                scoreHomeParams.width = style_2.DP_18;
                scoreHomeParams.height = style_2.DP_5;

                scoreAwayParams.width = style_2.DP_18;
                scoreAwayParams.leftMargin = style_2.DP_12;
                scoreAwayParams.height = style_2.DP_5;
                // Heights split DP_80 by each side's share of the total, using integer division.
                // E.g. home 3 and away 1 give DP_80*3/4 and DP_80/4. A side with 0, or a total of
                // 0, keeps the DP_5 stub height.
                int sum = homeScore + awayScore;
                if (sum > 0) {
                    if (homeScore > 0) {
                        scoreHomeParams.height = (style_2.DP_80 * homeScore / sum);
                    }
                    if (awayScore > 0) {
                        scoreAwayParams.height = (style_2.DP_80 * awayScore / sum);
                    }
                }

                LRTextView tvMotmHomeNumName = (LRTextView) holder.getView(R.id.tvMotmHomeNumName);
                MethodBean.setTextViewSize_28(tvMotmHomeNumName);
                LRTextView tvMotmAwayNumName = (LRTextView) holder.getView(R.id.tvMotmAwayNumName);
                MethodBean.setTextViewSize_28(tvMotmAwayNumName);

                LRImageView ivMotmHome = (LRImageView) holder.getView(R.id.ivMotmHome);
                LRImageView ivMotmAway = (LRImageView) holder.getView(R.id.ivMotmAway);

                // Both player images are DP_120 by DP_87, with mirrored side margins of DP_5 and
                // equal top and bottom spacing.
                MethodBean.setViewMarginWithRelative(true,ivMotmHome, style_2.DP_120, style_2.DP_87,
                        style_2.DP_5, style_2.DP_12, 0, style_2.DP_8);
                MethodBean.setViewMarginWithRelative(true,ivMotmAway, style_2.DP_120, style_2.DP_87,
                        0, style_2.DP_12, style_2.DP_5, style_2.DP_8);

                // Player labels join the shirt number and the shortened name: home as
                // "number-name" and away as "name-number", mirroring each other.
                if (dataBean.getHome() != null) {
                    LRImgLoadUtil.loadInsideEtag(ivMotmHome, dataBean.getHome().getLogo(),
                            ConstantsBean.DEFAULTE_PLARICON, 300, 300);
                    tvMotmHomeNumName.setText(dataBean.getHome().getShirtNo() + "-" + MethodBean.splitName(dataBean.getHome().getName()));
                }
                if (dataBean.getAway() != null) {
                    LRImgLoadUtil.loadInsideEtag(ivMotmAway, dataBean.getAway().getLogo(),
                            ConstantsBean.DEFAULTE_PLARICON, 300, 300);
                    tvMotmAwayNumName.setText(MethodBean.splitName(dataBean.getAway().getName()) + "-" + dataBean.getAway().getShirtNo());
                }
            }
        };
        return mDataAdapter;
    }




    /**
     * 球员分析
     */
    public static BaseRecycleViewAdapter<List<LiveDetailDataBean.PlayerStatBean>> getPlayerAnalysisAdapter(final BaseActivity context, List<List<LiveDetailDataBean.PlayerStatBean>> listPlayerData, final MatchBean mainBean) {
        // Basketball box scores, one row per team: position 0 is titled with the home team and
        // later positions with the away team. Each row nests two vertical lists over the same
        // player list, a name column and a column of twelve stat cells, and both start with a
        // header row.
        BaseRecycleViewAdapter<List<LiveDetailDataBean.PlayerStatBean>> adapter = new BaseRecycleViewAdapter<List<LiveDetailDataBean.PlayerStatBean>>(context, R.layout.player_analysis, listPlayerData) {
            @Override
            public void convert(BaseViewHolder holder, List<LiveDetailDataBean.PlayerStatBean> atempBean) {

                MethodBean.setLayoutMargin(holder.getView(R.id.layoutTop), style_2.DP_13, style_2.DP_10, 0, style_2.DP_10);
                final ImageView ivAnalysisIcon = holder.getView(R.id.ivAnalysisIcon);
                View vAnalysisLine = holder.getView(R.id.vAnalysisLine);
                // Rows after the first drop the top line and move the icon in with a left margin.
                if (holder.getAdapterPosition() > 0) {
                    MethodBean.setViewMarginWithRelative(false, ivAnalysisIcon, 0, 0, 0, style_2.detailpost_36, 0, 0);
                    vAnalysisLine.setVisibility(View.INVISIBLE);
                }
                LRTextView tvAnalysisName = holder.getView(R.id.tvAnalysisName);
                MethodBean.setTextViewSize_24(tvAnalysisName);
                if (mainBean != null) {
                    // The home name needs position 0 and a home team. Any other row, or row 0
                    // without a home team, falls back to the away name when there is one.
                    if (holder.getAdapterPosition() == 0 && mainBean.getHome() != null) {
                        tvAnalysisName.setText(mainBean.getHome().getName());
                    } else if (mainBean.getAway() != null) {
                        tvAnalysisName.setText(mainBean.getAway().getName());
                    }
                }
                RelativeLayout noData = holder.getView(R.id.rlNull);
                noData.setVisibility(View.GONE);
                RelativeLayout showView = holder.getView(R.id.showDataLayout);
                showView.setVisibility(View.GONE);
                // A null or empty player list shows the no-data block instead of the tables.
                if (atempBean == null || atempBean.size() <= 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    showView.setVisibility(View.VISIBLE);
                    // a leading null entry marks the header row
                    if (atempBean.get(0) != null) {
                        // The null is inserted into the caller's own list. The non-null check
                        // keeps a rebind from adding a second header.
                        atempBean.add(0, null);
                    }
                    RecyclerView rvAnalysisTab = holder.getView(R.id.rvAnalysisTab);
                    MethodBean.setRvVerticalNoScroll(rvAnalysisTab, mContext);
                    final List<LiveDetailDataBean.PlayerStatBean> finalAtempBean = atempBean;
                    BaseRecycleViewAdapter<LiveDetailDataBean.PlayerStatBean> tabAdapter = new BaseRecycleViewAdapter<LiveDetailDataBean.PlayerStatBean>(mContext, R.layout.analysis_left, finalAtempBean, true) {
                        @Override
                        public void convert(BaseViewHolder holder, LiveDetailDataBean.PlayerStatBean playerStatBean) {
                            View rootView = holder.getView(R.id.rootView);
                            MethodBean.setLayoutSize(rootView, style_2.DP_116, 0);
                            LRTextView tvAnalysisLeftTab = holder.getView(R.id.tvAnalysisLeftTab);
                            MethodBean.setTextViewSize_20(tvAnalysisLeftTab);
                            LRTextView tvAnalysisLeftNo = holder.getView(R.id.tvAnalysisLeftNo);
                            MethodBean.setTextViewSize_20(tvAnalysisLeftNo);
                            holder.getView(R.id.vAnalysisBottomLine).setVisibility(View.VISIBLE);
                            holder.getView(R.id.vAnalysisRightLine).setVisibility(View.VISIBLE);
                            MethodBean.setLayoutMargin(tvAnalysisLeftNo, style_2.DP_13, 0, 0, 0);
                            // Default header text, the word for player. A data row replaces it
                            // with that player's name.
                            String name = "球员";
                            if (playerStatBean == null) {
                                tvAnalysisLeftNo.setVisibility(View.INVISIBLE);
                                MethodBean.setLayoutSize(tvAnalysisLeftNo, 0, 0, true);
                                rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fcfcfc));
                                tvAnalysisLeftTab.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_686868));
                            } else {
                                if (TextUtils.isEmpty(playerStatBean.getClubnumber() + "")) {
                                    tvAnalysisLeftNo.setVisibility(View.INVISIBLE);
                                } else {
                                    tvAnalysisLeftNo.setVisibility(View.VISIBLE);
                                    tvAnalysisLeftNo.setText(playerStatBean.getClubnumber() + "");
                                }
                                name = playerStatBean.getName();
                                // Data rows get a DP_16 wide number cell, while the header row
                                // collapses it to zero.
                                MethodBean.setLayoutSize(tvAnalysisLeftNo, style_2.DP_16, 0);
                                tvAnalysisLeftTab.setTextColor(ContextCompat.getColor(mContext, R.color.text_111111));
                                MethodBean.setTextViewSize_22(tvAnalysisLeftTab);
                                rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                            }
                            // keep only the last part of a compound name
                            if (!TextUtils.isEmpty(name)) {
                                String strings[] = name.split(NAME_KEY);
                                // A name made only of separators splits into an empty array and is
                                // kept whole. Otherwise the last piece wins, e.g. "A-B" shows "B".
                                if (strings.length > 0) {
                                    name = strings[strings.length - 1];
                                }
                            }
                            tvAnalysisLeftTab.setText(name);
                        }
                    };
                    rvAnalysisTab.setAdapter(tabAdapter);
                    RecyclerView rvAnalysis = holder.getView(R.id.rvAnalysis);
                    MethodBean.setRvVerticalNoScroll(rvAnalysis, mContext);
                    List<String> listDate = new ArrayList<>();
                    // Column titles in display order: starter, minutes, points, rebounds, field
                    // goals, threes, free throws, assists, steals, blocks, turnovers and fouls.
                    // Each title is both the header text and the switch key for its cell, so
                    // renaming one here needs the matching case renamed too.
                    String[] titles = {"首发", "时间", "得分", "篮板", "投篮", "三分", "罚球", "助攻", "抢断", "盖帽", "失误", "犯规"};
                    // 11dp converted to pixels, used only to measure the title widths.
                    float textSizePx = MethodBean.dip2px(mContext, 11);
                    final int rightItemWidth = MethodBean.dip2px(mContext, 40);
                    BaseRecycleViewAdapter<LiveDetailDataBean.PlayerStatBean> adapter = new BaseRecycleViewAdapter<LiveDetailDataBean.PlayerStatBean>(mContext, R.layout.analysis_rightitem_new, finalAtempBean, true) {
                        @Override
                        public void convert(BaseViewHolder holder, final LiveDetailDataBean.PlayerStatBean atempBean) {
                            View tvAnalysRightLine = holder.getView(R.id.tvAnalysRightLine);
                            LinearLayout analLayout = holder.getView(R.id.layout);
                            analLayout.removeAllViews();
                            // Every bind rebuilds all twelve cells from scratch after
                            // removeAllViews, one cell per title.
                            for (int j = 0; j < titles.length; j++) {
                                String titleStr = titles[j];
                                // Cell width is the measured title width plus 15px, but never less
                                // than 40dp. E.g. a title measuring 60px on a screen where 40dp is
                                // 120px gets a 120px cell.
                                int width = (int) MethodBean.getTextWidthPx(titleStr, textSizePx) + 15;
                                final LRTextView textView = new LRTextView(mContext);
                                textView.setGravity(Gravity.CENTER);
                                textView.setMaxLines(2);
                                MethodBean.setTextViewSize_22(textView);
                                analLayout.addView(textView);
                                MethodBean.setLayoutSize(textView, Math.max(width, rightItemWidth), 0);
                                // A null entry is the header row: the titles are drawn in grey on
                                // the light background.
                                if (atempBean == null) {
                                    textView.setText(titleStr);
                                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_686868));
                                    tvAnalysRightLine.setVisibility(View.VISIBLE);
                                    analLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fcfcfc));
                                } else {
                                    String text = "";
                                    switch (titleStr) {
                                        case "首发":
                                            // Starter column: isSubstitution 0 shows the word for
                                            // yes, and any other value the word for no.
                                            text = atempBean.getIsSubstitution() == 0 ? "是" : "否";
                                            break;
                                        case "时间":
                                            text = atempBean.getTime() + "'";
                                            break;
                                        case "得分":
                                            text = atempBean.getScore();
                                            break;
                                        case "篮板":
                                            text = atempBean.getTotalBoards() + "";
                                            break;
                                        case "投篮":
                                            // Shooting columns read made-attempted, e.g. 7 made of
                                            // 15 shows "7-15".
                                            text = atempBean.getShots() + "-" + atempBean.getShotsAll();
                                            break;
                                        case "三分":
                                            text = atempBean.getThreeShots() + "-" + atempBean.getThreeShotsAll();
                                            break;
                                        case "罚球":
                                            text = atempBean.getFreeThrows() + "-" + atempBean.getFreeThrowsAll();
                                            break;
                                        case "助攻":
                                            text = atempBean.getAssists() + "";
                                            break;
                                        case "抢断":
                                            text = atempBean.getSteals() + "";
                                            break;
                                        case "盖帽":
                                            text = atempBean.getBlocks() + "";
                                            break;
                                        case "失误":
                                            text = atempBean.getError() + "";
                                            break;
                                        case "犯规":
                                            text = atempBean.getFoul() + "";
                                            break;
                                    }
                                    textView.setText(text);
                                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_111111));
                                    tvAnalysRightLine.setVisibility(View.VISIBLE);
                                    analLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                                }
                            }
                        }
                    };
                    rvAnalysis.setAdapter(adapter);
                }
            }
        };
        return adapter;
    }

    /**
     * Posts a notification about the match through NotificationUtils; flagFollow is passed on
     * unchanged.
     */
    public static void showNotification(final BaseActivity context, MatchBean bean, int flagFollow) {
        NotificationUtils.getI(context).sendNotification(bean, flagFollow);
    }

    /**
     * 个人中心个人发布
     */
    public static BaseRecycleViewAdapter<IndexDataBean.DisplaytypeBean> getPersonPubAdapter(final Activity context, List<IndexDataBean.DisplaytypeBean> listPersonPub) {
        // Personal-center list of the user's own posts, each row built from the first DisplayDatas
        // of its bean. Rows without one return early and keep whatever the recycled view showed.
        BaseRecycleViewAdapter<IndexDataBean.DisplaytypeBean> adapter = new BaseRecycleViewAdapter<IndexDataBean.DisplaytypeBean>(context, R.layout.personal_person_pub, listPersonPub) {
            @Override
            public void convert(BaseViewHolder holder, IndexDataBean.DisplaytypeBean mDataBean) {
                if (mDataBean.getDisplayDatas() == null || mDataBean.getDisplayDatas().size() <= 0 || mDataBean.getDisplayDatas().get(0) == null) {
                    return;
                }
                final DisplayDatas tempBean = mDataBean.getDisplayDatas().get(0);
                LRTextView tvPresonTitle = holder.getView(R.id.tvPresonTitle);
                MethodBean.setTextViewSize_32(tvPresonTitle);
                tvPresonTitle.setText("");
                // Title fallback: the title when present, otherwise the bracketed word for picture
                // when the post has media, otherwise the empty title.
                if (!TextUtils.isEmpty(tempBean.getTitle())) {
                    tvPresonTitle.setText(tempBean.getTitle());
                } else if (tempBean.getMediaList() != null && tempBean.getMediaList().size() > 0) {
                    tvPresonTitle.setText("[图片]");
                } else {
                    tvPresonTitle.setText(tempBean.getTitle());
                }
                LRTextView tvPresonTime = holder.getView(R.id.tvPresonTime);
                MethodBean.setTextViewSize_22(tvPresonTime);
                tvPresonTime.setText("");
                // No publish time gives an empty label; otherwise TimeUtils formats it in the
                // comment time style.
                tvPresonTime.setText(TextUtils.isEmpty(tempBean.getPubtime()) ? "" : TimeUtils.getComentTime(tempBean.getPubtime(), 0));
                LRTextView tvPresonAddress = holder.getView(R.id.tvPresonAddress);
                MethodBean.setTextViewSize_22(tvPresonAddress);
                tvPresonAddress.setText("");
                tvPresonAddress.setText(tempBean.getSrcName());
                LinearLayout llMainLayout = holder.getView(R.id.llMainLayout);
                llMainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row hands the post to OperationManagementTools.jumpToView
                        // with no extra argument.
                        OperationManagementTools.jumpToView(context, tempBean,null);
                    }
                });
            }
        };
        return adapter;
    }

    /**
     * Football player tables, one row per team: a fixed name column and a data table switched by
     * four tabs. The data for tabs 1 to 4 comes from getTabs1 to getTabs4 on the bean, each a list
     * of rows whose first row holds the column titles.
     */
    public static BaseRecycleViewAdapter<LiveDetailDataBean.LivePlayerBean> getFbPlayerAdapter(BaseActivity activity, List<LiveDetailDataBean.LivePlayerBean> datas) {
        BaseRecycleViewAdapter<LiveDetailDataBean.LivePlayerBean> mAdapter = new BaseRecycleViewAdapter<LiveDetailDataBean.LivePlayerBean>(activity, R.layout.player_analysis, datas) {
            @Override
            public void convert(BaseViewHolder holder, LiveDetailDataBean.LivePlayerBean dataBean) {
                MethodBean.setLayoutMargin(holder.getView(R.id.layoutTop), style_2.DP_13, style_2.DP_10, 0, style_2.DP_10);
                ImageView ivAnalysisIcon = holder.getView(R.id.ivAnalysisIcon);
                View vAnalysisLine = holder.getView(R.id.vAnalysisLine);
                if (holder.getAdapterPosition() > 0) {
                    MethodBean.setViewMarginWithRelative(false, ivAnalysisIcon, 0, 0, 0, style_2.detailpost_36, 0, 0);
                    vAnalysisLine.setVisibility(View.INVISIBLE);
                }
                LRTextView tvAnalysisName = holder.getView(R.id.tvAnalysisName);
                MethodBean.setTextViewSize_24(tvAnalysisName);
                // The team's short name titles the table.
                if (dataBean.getTeamModel() != null) {
                    tvAnalysisName.setText(dataBean.getTeamModel().getShortName());
                }
                LinearLayout llTabsLayout = holder.getView(R.id.llTabsLayout);
                llTabsLayout.setVisibility(View.VISIBLE);
                // The tab strip is always shown, sized DP_208 by DP_22 with a DP_1 inset.
                MethodBean.setLayoutSize(llTabsLayout, style_2.DP_208, style_2.DP_22);
                llTabsLayout.setPadding(style_2.DP_1, style_2.DP_1, style_2.DP_1, style_2.DP_1);
                MethodBean.setLayoutMargin(llTabsLayout, 0, 0, style_2.DP_15, 0);
                LRTextView tvTab1 = holder.getView(R.id.tvTab1);
                LRTextView tvTab2 = holder.getView(R.id.tvTab2);
                LRTextView tvTab3 = holder.getView(R.id.tvTab3);
                LRTextView tvTab4 = holder.getView(R.id.tvTab4);
                RecyclerView rvAnalysis = holder.getView(R.id.rvAnalysis);
                MethodBean.setRvVerticalNoScroll(rvAnalysis, mContext);

                // Each tab's click reads its own list and redraws through selectTab. No selection
                // state is stored, so the highlight lives only in the tab views.
                tvTab2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<List<String>> tabs2 = dataBean.getTabs2();
                        selectTab(tabs2, 2, tvTab1, tvTab2, tvTab3, tvTab4, rvAnalysis);

                    }
                });
                tvTab3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<List<String>> tabs3 = dataBean.getTabs3();
                        selectTab(tabs3, 3, tvTab1, tvTab2, tvTab3, tvTab4, rvAnalysis);

                    }
                });

                tvTab1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<List<String>> tabs1 = dataBean.getTabs1();
                        selectTab(tabs1, 1, tvTab1, tvTab2, tvTab3, tvTab4, rvAnalysis);

                    }
                });

                tvTab4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<List<String>> tabs4 = dataBean.getTabs4();
                        selectTab(tabs4, 4, tvTab1, tvTab2, tvTab3, tvTab4, rvAnalysis);

                    }
                });

                RelativeLayout rlNull = holder.getView(R.id.rlNull);
                rlNull.setVisibility(View.GONE);
                RelativeLayout showDataLayout = holder.getView(R.id.showDataLayout);
                showDataLayout.setVisibility(View.GONE);
                if (dataBean.getLeftTab() != null && dataBean.getLeftTab().size() > 0) {
                    showDataLayout.setVisibility(View.VISIBLE);
                    // A leading null entry is rendered as the header row
                    if (dataBean.getLeftTab().get(0) != null) {
                        // Inserted into the bean's own list; the non-null check stops a rebind
                        // from adding a second header.
                        dataBean.getLeftTab().add(0, null);
                    }
                    RecyclerView rvAnalysisTab = holder.getView(R.id.rvAnalysisTab);
                    MethodBean.setRvVerticalNoScroll(rvAnalysisTab, mContext);

                    // The name column draws the bean's leftTab list, header row first.
                    BaseRecycleViewAdapter<LiveDetailDataBean.PlaerDatas> mAdapter1 = new BaseRecycleViewAdapter<LiveDetailDataBean.PlaerDatas>(mContext, R.layout.analysis_left, dataBean.getLeftTab(), true) {
                        @Override
                        public void convert(BaseViewHolder holder, LiveDetailDataBean.PlaerDatas mDataBean) {
                            View rootView = holder.getView(R.id.rootView);
                            MethodBean.setLayoutSize(rootView, style_2.DP_116, 0);
                            LRTextView tvLeftTab = holder.getView(R.id.tvAnalysisLeftTab);
                            MethodBean.setTextViewSize_20(tvLeftTab);
                            LRTextView tvLeftNo = holder.getView(R.id.tvAnalysisLeftNo);
                            MethodBean.setTextViewSize_20(tvLeftNo);
                            MethodBean.setLayoutMargin(tvLeftNo, style_2.DP_13, 0, 0, 0);

                            String name = "";
                            // Header cell: hidden number column, light background and grey title.
                            if (mDataBean == null) {
                                tvLeftNo.setVisibility(View.INVISIBLE);
                                MethodBean.setLayoutSize(tvLeftNo, 0, 0, true);
                                rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fcfcfc));
                                tvLeftTab.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_686868));
                                name = "球员";
                            } else {
                                name = mDataBean.getName();
                                if (!TextUtils.isEmpty(name)) {
                                    // Same last-piece rule as the basketball table, e.g. "A.B"
                                    // shows "B".
                                    String[] nameSz = name.split(NAME_KEY);
                                    if (nameSz.length > 0) {
                                        name = nameSz[nameSz.length - 1];
                                    }
                                }
                                MethodBean.setLayoutSize(tvLeftNo, style_2.DP_16, 0);
                                // An empty shirt number hides the number cell but keeps its DP_16
                                // width, so the names stay aligned.
                                if (TextUtils.isEmpty(mDataBean.getShirtNo())) {
                                    tvLeftNo.setVisibility(View.INVISIBLE);
                                } else {
                                    tvLeftNo.setVisibility(View.VISIBLE);
                                    tvLeftNo.setText(mDataBean.getShirtNo());
                                }
                                rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                                tvLeftTab.setTextColor(ContextCompat.getColor(mContext, R.color.text_111111));
                                MethodBean.setTextViewSize_22(tvLeftTab);

                            }
                            View vLine = holder.getView(R.id.vAnalysisBottomLine);
                            View vAnalysisRightLine = holder.getView(R.id.vAnalysisRightLine);
                            vLine.setVisibility(View.VISIBLE);
                            vAnalysisRightLine.setVisibility(View.VISIBLE);

                            tvLeftTab.setText(name);
                        }
                    };
                    rvAnalysisTab.setAdapter(mAdapter1);
                } else {
                    // No player list: the no-data block is shown instead, but the tab 1 data table
                    // below is still attached.
                    rlNull.setVisibility(View.VISIBLE);
                }
                // Every bind reselects tab 1, so a recycled row never shows another row's tab.
                selectTab(dataBean.getTabs1(), 1, tvTab1, tvTab2, tvTab3, tvTab4, rvAnalysis);

            }

            // Resets all four tabs to grey with no background, highlights the chosen one with the
            // rounded fill and white text, then attaches a new AnalysisGigRightAdapter built from
            // that tab's rows. Column widths come from the first row's titles, measured at 11dp
            // plus 15px each with no minimum, and are set only when there are titles.
            private void selectTab(List<List<String>> tabs, int position, LRTextView tvTab1, LRTextView tvTab2, LRTextView tvTab3, LRTextView tvTab4, RecyclerView rvAnalysis) {
                tvTab1.setBackground(null);
                tvTab2.setBackground(null);
                tvTab3.setBackground(null);
                tvTab4.setBackground(null);
                tvTab1.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                tvTab2.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                tvTab3.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                tvTab4.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                switch (position) {
                    case 1:
                        tvTab1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ffd100_conner_16));
                        tvTab1.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                        break;
                    case 2:
                        tvTab2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ffd100_conner_16));
                        tvTab2.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        break;
                    case 3:
                        tvTab3.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ffd100_conner_16));
                        tvTab3.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        break;
                    case 4:
                        tvTab4.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ffd100_conner_16));
                        tvTab4.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        break;
                }
                // A fresh adapter on every tab switch. A null or empty tab list still gets an
                // adapter, just without a width list.
                AnalysisGigRightAdapter gigRightAdapter = new AnalysisGigRightAdapter(mContext, tabs);
                if (tabs != null && tabs.size() > 0) {
                    // Column widths follow the title row
                    List<String> titleLsit = tabs.get(0);
                    List<Integer> tabWidthList = new ArrayList<>();
                    float textSize_22 = MethodBean.dip2px(mContext, 11.0F);
                    for (String mTitle : titleLsit) {
                        // E.g. a title that measures 45px at 11dp gets a 60px column.
                        int mWidth = (int) MethodBean.getTextWidthPx(mTitle, textSize_22) + 15;
                        tabWidthList.add(mWidth);
                    }
                    if (tabWidthList.size() > 0) {
                        gigRightAdapter.setTabWidthList(tabWidthList);
                    }
                }
                rvAnalysis.setAdapter(gigRightAdapter);
            }
        };

        return mAdapter;
    }


    /**
     * Basketball substitutes: logo, name, shirt number and position, with "-" shown for an empty
     * position.
     */
    public static BaseRecycleViewAdapter<TeamBean> getBasketSubAdapter(BaseActivity activity, List<TeamBean> datas) {
        BaseRecycleViewAdapter<TeamBean> mAdapter = new BaseRecycleViewAdapter<TeamBean>(activity, R.layout.basket_subitem, datas) {
            @Override
            public void convert(BaseViewHolder holder, TeamBean dataBean) {
                LRImageView ivBasketSubIcon = holder.getView(R.id.ivBasketSubIcon);
                LRImgLoadUtil.loadInsideEtag(ivBasketSubIcon, dataBean.getLogo(), ConstantsBean.DEFAULTE_PLARICON);

                LRTextView rvBasketSubName = holder.getView(R.id.rvBasketSubName);
                rvBasketSubName.setText(dataBean.getName());
                LRTextView tvBasketSubNumber = holder.getView(R.id.tvBasketSubNumber);
                tvBasketSubNumber.setText(dataBean.getShirtNo());
                LRTextView tvBasketSubPos = holder.getView(R.id.tvBasketSubPos);
                tvBasketSubPos.setText(TextUtils.isEmpty(dataBean.getPosition()) ? "-" : dataBean.getPosition());

            }
        };
        return mAdapter;
    }


    /**
     * Thin wrapper so callers get the full statistics adapter through the same factory class.
     */
    public static AllTechnologAdapter getAllTechnologAdapter(BaseActivity activity, List<LiveDetailDataBean.TeamTechnologyAnalysisBean> teamTechnologyAnalysis) {

        return new AllTechnologAdapter(activity, teamTechnologyAnalysis);
    }




    /**
     * 比赛场景数据 -- 球队 -- 技术统计
     * @param mContext
     * @param teamTechnologyList
     * @param tabPostion
     */
    public static BaseRecycleViewAdapter<LiveDetailDataBean.TeamTechnologyAnalysisBean> getSceneTeamTechnologyAdapter(Context mContext, List<LiveDetailDataBean.TeamTechnologyAnalysisBean> teamTechnologyList, final int tabPostion){
        // 角球数据单独取出, 不进入列表 (取最后一条)
        final LiveDetailDataBean.TeamTechnologyAnalysisBean[] finalConnerKickBean = {null};
        // The adapter gets a new list without the corner entry, so the caller's list is left as it
        // was; if there are several CornerKickInfo entries the last one wins. tabPostion selects
        // the layout: 32 shows first and second half splits, 33 hides the corner line, 31 shows
        // the corner summary, and any other value shows plain values without corners.
        final List<LiveDetailDataBean.TeamTechnologyAnalysisBean> teamTechnologyAnalysis = new ArrayList<>();
        for (LiveDetailDataBean.TeamTechnologyAnalysisBean teamTechnologyAnalysisBean : teamTechnologyList){
            // Every entry must carry a technology key, since equals is called on it.
            if (teamTechnologyAnalysisBean.getTechnologyKey().equals("CornerKickInfo")){
                finalConnerKickBean[0] = teamTechnologyAnalysisBean;
            } else {
                teamTechnologyAnalysis.add(teamTechnologyAnalysisBean);
            }
        }
        BaseRecycleViewAdapter<LiveDetailDataBean.TeamTechnologyAnalysisBean> adapter = new BaseRecycleViewAdapter<LiveDetailDataBean.TeamTechnologyAnalysisBean>(mContext, R.layout.scene_team_technology_item, teamTechnologyAnalysis) {

            @Override
            public void convert(BaseViewHolder holder, LiveDetailDataBean.TeamTechnologyAnalysisBean technologyAnalysisBean) {

                View viewLine = holder.getView(R.id.viewLine);
                // Paddings depend on position: the first row has a DP_10 top and the others DP_16,
                // and only the last row has a DP_16 bottom and no divider. A single-row list gets
                // a DP_10 top and a DP_16 bottom.
                int position = holder.getAdapterPosition();
                MethodBean.setLayoutMargin(viewLine, 0, style_2.DP_16, 0, 0);
                if (position == teamTechnologyAnalysis.size()-1){
                    // 最后一条数据
                    if (position == 0){
                        // 第一条且也是最后一条数据
                        holder.itemView.setPadding(style_2.DP_15, style_2.DP_10, style_2.DP_15, style_2.DP_16);
                    } else {
                        holder.itemView.setPadding(style_2.DP_15, style_2.DP_16, style_2.DP_15, style_2.DP_16);
                    }
                    viewLine.setVisibility(View.GONE);
                }else {
                    viewLine.setVisibility(View.VISIBLE);
                    if (position == 0){
                        // 第一条数据
                        holder.itemView.setPadding(style_2.DP_15, style_2.DP_10, style_2.DP_15, 0);
                    } else {
                        holder.itemView.setPadding(style_2.DP_15, style_2.DP_16, style_2.DP_15, 0);
                    }
                }
                // Possession rows never show a divider, wherever they sit in the list.
                if (technologyAnalysisBean.getTechnologyKey().equals("ControlRate")){
                    // 控球率
                    viewLine.setVisibility(View.GONE);
                }
                View layoutOrdinary = holder.getView(R.id.layoutOrdinary);
                View layoutHalf = holder.getView(R.id.layoutHalf);
                View layoutProgress = holder.getView(R.id.layoutProgress);
                MethodBean.setLayoutMargin(layoutProgress, 0, style_2.DP_6, 0, style_2.DP_6);
                // The progress bars start hidden and are shown only for the possession row in the
                // plain layout.
                layoutProgress.setVisibility(View.GONE);
                // Half layout: each value is "first,second". Splitting with limit -1 keeps empty
                // parts, and an empty part reads as 0, e.g. "2," gives 2 for the first half and 0
                // for the second. A value without a comma shows 0 for both halves.
                if (tabPostion == 32){
                    // 分上下半场显示
                    layoutHalf.setVisibility(View.VISIBLE);
                    layoutOrdinary.setVisibility(View.GONE);
                    LRTextView viewLine2 = (LRTextView) holder.getView(R.id.tvTechnologyName2);
                    MethodBean.setViewWidthAndHeightRelativeLayout(viewLine2, style_2.DP_120, 0);
                    MethodBean.setTextViewSize_24(viewLine2);
                    viewLine2.setText(technologyAnalysisBean.getTechnologyName());
                    LRTextView tvHomeFirstHalf = (LRTextView) holder.getView(R.id.tvHomeFirstHalf);
                    LRTextView tvHomeSecondHalf = (LRTextView) holder.getView(R.id.tvHomeSecondHalf);
                    MethodBean.setTextViewSize_26(tvHomeSecondHalf);
                    MethodBean.setTextViewSize_26(tvHomeFirstHalf);
                    LRTextView tvAwayFirstHalf = (LRTextView) holder.getView(R.id.tvAwayFirstHalf);
                    MethodBean.setTextViewSize_26(tvAwayFirstHalf);
                    LRTextView tvAwaySecondHalf = (LRTextView) holder.getView(R.id.tvAwaySecondHalf);
                    MethodBean.setTextViewSize_26(tvAwaySecondHalf);
                    // Each half defaults to "0", both for display and for the comparison below.
                    String tvHomeFirstHalfNumber = "0"; // 主队上半场
                    String tvAwayFirstHalfNumber = "0"; // 客队上半场
                    String tvHomeSecondHalfNumber = "0"; // 主队下半场
                    String tvAwaySecondHalfNumber = "0"; // 客队下半场
                    if (!TextUtils.isEmpty(technologyAnalysisBean.getHomeTechnologyDes()) && technologyAnalysisBean.getHomeTechnologyDes().contains(",")){
                        String[] homeHalfArr = technologyAnalysisBean.getHomeTechnologyDes().split(",", -1);
                        tvHomeFirstHalfNumber = TextUtils.isEmpty(homeHalfArr[0])?"0":homeHalfArr[0];
                        tvHomeSecondHalfNumber = TextUtils.isEmpty(homeHalfArr[1])?"0":homeHalfArr[1];
                        // Text reads first half n goals and second half n goals, e.g. "上半场2球".
                        tvHomeFirstHalf.setText("上半场" + tvHomeFirstHalfNumber + "球");
                        tvHomeSecondHalf.setText("下半场" + tvHomeSecondHalfNumber + "球");
                    } else {
                        tvHomeFirstHalf.setText("上半场0球");
                        tvHomeSecondHalf.setText("下半场0球");
                    }
                    if (!TextUtils.isEmpty(technologyAnalysisBean.getAwayTechnologyDes()) && technologyAnalysisBean.getAwayTechnologyDes().contains(",")){
                        String[] homeHalfArr = technologyAnalysisBean.getAwayTechnologyDes().split(",", -1);
                        tvAwayFirstHalfNumber = TextUtils.isEmpty(homeHalfArr[0])?"0":homeHalfArr[0];
                        tvAwaySecondHalfNumber = TextUtils.isEmpty(homeHalfArr[1])?"0":homeHalfArr[1];
                        tvAwayFirstHalf.setText("上半场" + tvAwayFirstHalfNumber + "球");
                        tvAwaySecondHalf.setText("下半场" + tvAwaySecondHalfNumber + "球");
                    } else {
                        tvAwayFirstHalf.setText("上半场0球");
                        tvAwaySecondHalf.setText("下半场0球");
                    }
                    String  technologyKey = technologyAnalysisBean.getTechnologyKey();
                    // Compared as BigDecimal, so "10" beats "9". The larger side is drawn orange
                    // and the smaller black, reversed for HalfFumble where fewer is better, and a
                    // tie makes both orange. E.g. home 2 and away 1 under another key draws home
                    // orange.
                    int resultOne = new BigDecimal(tvHomeFirstHalfNumber).compareTo(new BigDecimal(tvAwayFirstHalfNumber));
                    if (resultOne > 0){
                        // 主队大于客队
                        if ("HalfFumble".equals(technologyKey)){
                            // 失球, 小的比较好, 字体为黑色
                            tvHomeFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                            tvAwayFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                        } else {
                            tvHomeFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            tvAwayFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                        }
                    } else if (resultOne < 0){
                        // 主队小于客队
                        if ("HalfFumble".equals(technologyKey)){
                            // 失球, 小的比较好, 字体为橘黄色
                            tvHomeFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            tvAwayFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                        } else {
                            tvHomeFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                            tvAwayFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                        }
                    } else {
                        tvHomeFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                        tvAwayFirstHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                    }

                    // The second half uses the same colour rule on its own pair of values.
                    int resultTwo = new BigDecimal(tvHomeSecondHalfNumber).compareTo(new BigDecimal(tvAwaySecondHalfNumber));
                    if (resultTwo > 0){
                        // 主队大于客队
                        if ("HalfFumble".equals(technologyKey)){
                            // 失球, 小的比较好, 字体为黑色
                            tvHomeSecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                            tvAwaySecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                        } else {
                            tvHomeSecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            tvAwaySecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                        }
                    } else if (resultTwo < 0){
                        // 主队小于客队
                        if ("HalfFumble".equals(technologyKey)){
                            // 失球, 小的比较好, 字体为橘黄色
                            tvHomeSecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            tvAwaySecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                        } else {
                            tvHomeSecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                            tvAwaySecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                        }
                    } else {
                        tvHomeSecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                        tvAwaySecondHalf.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                    }

                } else {
                    layoutHalf.setVisibility(View.GONE);
                    layoutOrdinary.setVisibility(View.VISIBLE);
                    LRTextView viewLine1 = (LRTextView) holder.getView(R.id.tvTechnologyName1);
                    viewLine1.setText(technologyAnalysisBean.getTechnologyName());
                    MethodBean.setViewWidthAndHeightRelativeLayout(viewLine1, style_2.DP_120, 0);
                    MethodBean.setTextViewSize_24(viewLine1);
                    LRTextView tvHomeTechnologyDes = (LRTextView) holder.getView(R.id.tvHomeTechnologyDes);
                    MethodBean.setTextViewSize_32(tvHomeTechnologyDes);
                    LRTextView tvAwayTechnologyDes = (LRTextView) holder.getView(R.id.tvAwayTechnologyDes);
                    MethodBean.setTextViewSize_32(tvAwayTechnologyDes);
                    // Possession values are fractions: each is multiplied by 100, formatted with
                    // one decimal, and a trailing ".0" is dropped. E.g. "0.55" shows "55%" and
                    // "0.553" shows "55.3%". An empty value shows "0%".
                    if (technologyAnalysisBean.getTechnologyKey().equals("ControlRate")){
                        // 控球率
                        DecimalFormat decimalFormat = new DecimalFormat("#.0");
                        String homeFormat;
                        if (TextUtils.isEmpty(technologyAnalysisBean.getHomeTechnologyDes())){
                            homeFormat = "0";
                        } else {
                            homeFormat = "" + decimalFormat.format((Float.valueOf(technologyAnalysisBean.getHomeTechnologyDes())*100));
                        }
                        String awayFormat;
                        if (TextUtils.isEmpty(technologyAnalysisBean.getAwayTechnologyDes())){
                            awayFormat = "0";
                        } else {
                            awayFormat = "" + decimalFormat.format(Float.valueOf(technologyAnalysisBean.getAwayTechnologyDes())*100);
                        }
                        if (homeFormat.endsWith(".0")){
                            homeFormat = homeFormat.substring(0, homeFormat.indexOf(".0"));
                        }
                        if (awayFormat.endsWith(".0")){
                            awayFormat = awayFormat.substring(0, awayFormat.indexOf(".0"));
                        }
                        tvHomeTechnologyDes.setText(homeFormat + "%");
                        tvAwayTechnologyDes.setText(awayFormat + "%");
                    } else {
                        // 其他数据
                        if (technologyAnalysisBean.getTechnologyKey().equals("ScoringEfficiency") || technologyAnalysisBean.getTechnologyKey().equals("MissedShots")){
                            tvHomeTechnologyDes.setText(technologyAnalysisBean.getHomeTechnologyDes() + "次/球");
                            tvAwayTechnologyDes.setText(technologyAnalysisBean.getAwayTechnologyDes() + "次/球");
                        } else {
                            tvHomeTechnologyDes.setText(technologyAnalysisBean.getHomeTechnologyDes() + "次");
                            tvAwayTechnologyDes.setText(technologyAnalysisBean.getAwayTechnologyDes() + "次");
                        }
                    }

                    LRTextView tvConnerHome = (LRTextView) holder.getView(R.id.tvConnerHome);
                    MethodBean.setTextViewSize_22(tvConnerHome);
                    LRTextView tvConnerAway = (LRTextView) holder.getView(R.id.tvConnerAway);
                    MethodBean.setTextViewSize_22(tvConnerAway);
                    // Tab 33: no corner line. Colours favour the lower value for Foul and Bookings
                    // and the higher value otherwise, and both values must parse as BigDecimal.
                    if (tabPostion == 33){
                        // 没有角球数据
                        tvConnerHome.setVisibility(View.GONE);
                        tvConnerAway.setVisibility(View.GONE);
                        tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                        tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                        int result = new BigDecimal(technologyAnalysisBean.getHomeTechnologyDes()).compareTo(new BigDecimal(technologyAnalysisBean.getAwayTechnologyDes()));
                        if (technologyAnalysisBean.getTechnologyKey().equals("Foul") || technologyAnalysisBean.getTechnologyKey().equals("Bookings")){
                            // 犯规, 判罚 , 数字少的比较好
                            if (result > 0){
                                // 主队大于客队 客队的数值比较好，字体为橘黄色
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            } else if (result < 0){
                                // 主队小于客队 主队的数值比较好，字体为橘黄色
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                            } else {
                                // 主队等于客队
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            }
                        } else {
                            if (result > 0){
                                // 主队大于客队 主队的数值比较好，字体为橘黄色
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                            } else if (result < 0){
                                // 主队小于客队 客队的数值比较好，字体为橘黄色
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            } else {
                                // 主队等于客队
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            }
                        }
                        
                    } else {
                        // Tab 31 shows each side's corners won and conceded from the extracted
                        // corner entry, e.g. "5,3" gives "得角5个 失角3个". A missing corner entry, or a
                        // value without a comma, shows zeros.
                        if (tabPostion == 31){
                            tvConnerHome.setVisibility(View.VISIBLE);
                            tvConnerAway.setVisibility(View.VISIBLE);
                            // 角球数据
                            if (finalConnerKickBean[0] != null && !TextUtils.isEmpty(finalConnerKickBean[0].getHomeTechnologyDes()) && finalConnerKickBean[0].getHomeTechnologyDes().contains(",")){
                                String[] homeCorner = finalConnerKickBean[0].getHomeTechnologyDes().split(",", -1);
                                String tvHomeGet = TextUtils.isEmpty(homeCorner[0])?"0":homeCorner[0]; // 主队得角
                                String tvHomeLose = TextUtils.isEmpty(homeCorner[1])?"0":homeCorner[1]; // 主队失角
                                tvConnerHome.setText("得角" + tvHomeGet + "个 失角" + tvHomeLose + "个");
                            } else {
                                tvConnerHome.setText("得角0个 失角0个");
                            }
                            if (finalConnerKickBean[0] != null && !TextUtils.isEmpty(finalConnerKickBean[0].getAwayTechnologyDes()) && finalConnerKickBean[0].getAwayTechnologyDes().contains(",")){
                                String[] awayCorner = finalConnerKickBean[0].getAwayTechnologyDes().split(",", -1);
                                String tvAwayGet = TextUtils.isEmpty(awayCorner[0])?"0":awayCorner[0]; // 客队得角
                                String tvAwayLose = TextUtils.isEmpty(awayCorner[1])?"0":awayCorner[1]; // 客队失角
                                tvConnerAway.setText("得角" + tvAwayGet + "个 失角" + tvAwayLose + "个");
                            } else {
                                tvConnerAway.setText("得角0个 失角0个");
                            }
                        } else {
                            tvConnerHome.setVisibility(View.GONE);
                            tvConnerAway.setVisibility(View.GONE);
                        }
                        // Outside tab 33 the lower value wins for ShootedTimes and
                        // ScoringEfficiency and the higher value for all other keys; ties make
                        // both orange.
                        int result = new BigDecimal(technologyAnalysisBean.getHomeTechnologyDes()).compareTo(new BigDecimal(technologyAnalysisBean.getAwayTechnologyDes()));
                        if (technologyAnalysisBean.getTechnologyKey().equals("ShootedTimes") || technologyAnalysisBean.getTechnologyKey().equals("ScoringEfficiency")){
                            // 数字小的比较好
                            if (result > 0){
                                // 主队大于客队 客队的数值比较好，字体为橘黄色
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            } else if (result < 0){
                                // 主队小于客队 主队的数值比较好，字体为橘黄色
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                            } else {
                                // 主队等于客队
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            }
                        } else {
                            if (result > 0){
                                // 主队大于客队 主队的数值比较好，字体为橘黄色
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                            } else if (result < 0){
                                // 主队小于客队 客队的数值比较好，字体为橘黄色
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_111111));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            } else {
                                // 主队等于客队
                                tvHomeTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                                tvAwayTechnologyDes.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            }
                        }
                    }
                    // Only the possession row shows the bar pair, with a DP_8 by DP_4 centre mark,
                    // and hands both bars to the bean's setLinearLayoutFloat.
                    if (technologyAnalysisBean.getTechnologyKey().equals("ControlRate")){
                        layoutProgress.setVisibility(View.VISIBLE);
                        // 设置中间值的宽和高
                        View viewCenter = holder.getView(R.id.viewCenter);
                        MethodBean.setViewWidthAndHeightRelativeLayout(viewCenter, style_2.DP_8, style_2.DP_4);
                        // 设置百分比
                        technologyAnalysisBean.setLinearLayoutFloat(holder.getView(R.id.homeProgress), holder.getView(R.id.awayProgress));
                    }
                }
            }
        };
        return adapter;
    }

    /**
     * 根据状态码获取图标
     */
    public static int getGameStatusImage(int statuCode){
        // Maps game status codes 2 to 9 to icons. Code 3 and any unknown code both give
        // icon_game_in.
        int resource = R.drawable.icon_game_in;
        switch (statuCode){
            case 2:
                resource = R.drawable.icon_game_win;
                break;
            case 3:
                resource = R.drawable.icon_game_in;
                break;
            case 4:
                resource = R.drawable.icon_game_exit;
                break;
            case 5:
                resource = R.drawable.icon_game_own_kill;
                break;
            case 6:
                resource = R.drawable.icon_game_place;
                break;
            case 7:
                resource = R.drawable.icon_game_blow;
                break;
            case 8:
                resource = R.drawable.icon_game_kill;
                break;
            case 9:
                resource = R.drawable.icon_game_dismantle;
                break;
        }
        return resource;
    }


    /**
     * 根据足球事件获取图标
     */
    public static int getFootLiveImage(int type) {
        // Maps live event codes to icons, with icon_messages as the fallback. Codes 13, 101 and
        // 102 share the substitution icon, and the card icons reuse the live_ drawables that
        // setLiveType uses.
        int imageId = R.drawable.icon_messages;
        switch (type) {
            case 0://进球
                imageId = R.drawable.icon_jinqiu;
                break;
            case 1://点球
                imageId = R.drawable.icon_penaltykick;
                break;
            case 2://乌龙
                imageId = R.drawable.icon_owngoal;
                break;
            case 3://黄卡
                imageId = R.drawable.live_yellowcard;
                break;
            case 4://红卡
                imageId = R.drawable.live_recard;
                break;
            case 5://点球未进
                imageId = R.drawable.icon_punish;
                break;
            case 8://扑点成功
                imageId = R.drawable.icon_fumble;
                break;
            case 10://角球
                imageId = R.drawable.icon_corner;
                break;
            case 13://换人
            case 101:
            case 102:
                imageId = R.drawable.icon_swap_in_out;
                break;
            case 103://助攻
                imageId = R.drawable.icon_zhugong;
                break;
        }
        return imageId;
    }

    /**
     * 赔率
     */
    public static BaseRecycleViewAdapter<MatchCurrentOddsBean> getMatchCurrentOddsBeanAdapter(final BaseActivity context, List<MatchCurrentOddsBean> data, final MatchOutIndexItemClickListener clickListener) {
        // Odds groups: each MatchCurrentOddsBean row has a title, a column header and a nested
        // list of OddsDatasBean rows, one per company. oddsType 3 uses a three-column initial and
        // current layout without time and score, while other types add elapsed time, score and a
        // sealed state. Tapping a nested row reports that row's company id and the group's section
        // type to clickListener.
        BaseRecycleViewAdapter<MatchCurrentOddsBean> adapter = new BaseRecycleViewAdapter<MatchCurrentOddsBean>(context, R.layout.match_outs_index_item, data) {
            @Override
            public void convert(BaseViewHolder holder, final MatchCurrentOddsBean matchCurrentOddsBean) {
                // 类型文字
                LRTextView tvLiveDetailType = (LRTextView) holder.getView(R.id.tvLiveDetailTitle);
                MethodBean.setLayoutSize(tvLiveDetailType, 0, style_2.DP_32);
                MethodBean.setTextViewSize_28(tvLiveDetailType);
                tvLiveDetailType.setPadding(style_2.DP_13, 0, style_2.DP_13, 0);
                tvLiveDetailType.setText(matchCurrentOddsBean.getOddsName());
                //比赛时间
                LRTextView tvTime = (LRTextView) holder.getView(R.id.tvTime);
                MethodBean.setLayoutSize(tvTime, style_2.DP_42, 0);
                MethodBean.setTextViewSize_20(tvTime);
                LRTextView tvScore = (LRTextView) holder.getView(R.id.tvScore);
                MethodBean.setLayoutSize(tvScore, style_2.DP_42, 0);
                MethodBean.setTextViewSize_20(tvScore);
                MethodBean.setTextViewSize_20((TextView) holder.getView(R.id.tvFirst));
                MethodBean.setTextViewSize_20((TextView) holder.getView(R.id.tvNameLy));
                final RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
                MethodBean.setRvVerticalNoScroll(recyclerView, mContext);
                final View layoutType = holder.getView(R.id.layoutType);
                MethodBean.setLayoutSize(layoutType, 0, style_2.DP_20);
                // The time and score header is hidden for type 3, whose rows have no such columns.
                if (matchCurrentOddsBean.getOddsType() == 3) {
                    layoutType.setVisibility(View.GONE);
                } else {
                    layoutType.setVisibility(View.VISIBLE);
                }

                // The nested adapter draws the group's OddsDatas rows and reads the group bean for
                // the row count and the odds type.
                BaseRecycleViewAdapter<OddsDatasBean> innerAdapter = new BaseRecycleViewAdapter<OddsDatasBean>(context, R.layout.outs_index_data_item, matchCurrentOddsBean.getOddsDatas()) {
                    @Override
                    public void convert(BaseViewHolder holder, OddsDatasBean data) {
                        View line = holder.getView(R.id.line);
                        line.setVisibility(View.VISIBLE);
                        View line1 = holder.getView(R.id.line1);
                        // The closing line is drawn only under the last nested row.
                        if (holder.getAdapterPosition() == matchCurrentOddsBean.getOddsDatas().size() - 1) {
                            line1.setVisibility(View.VISIBLE);
                        } else {
                            line1.setVisibility(View.GONE);
                        }
                        View layoutType = holder.getView(R.id.layoutType);
                        // Each nested row is DP_29 tall.
                        MethodBean.setLayoutSize(holder.itemView, 0, style_2.DP_29);
                        View layoutTypeConner = holder.getView(R.id.layoutTypeConner);
                        if (matchCurrentOddsBean.getOddsType() == 3) {
                            // Type 3 hides the top line of its first row; other types keep it.
                            if (holder.getAdapterPosition() == 0) {
                                line.setVisibility(View.GONE);
                            }
                            layoutTypeConner.setVisibility(View.VISIBLE);
                            layoutType.setVisibility(View.GONE);
                            LRTextView tvFirst = (LRTextView) holder.getView(R.id.tvFirst);
                            MethodBean.setTextViewSize_22(tvFirst);
                            MethodBean.setLayoutSize(tvFirst, style_2.DP_46, 0);
                            LRTextView tvNameLy = (LRTextView) holder.getView(R.id.tvNameLy);
                            MethodBean.setTextViewSize_22(tvNameLy);
                            MethodBean.setLayoutSize(tvNameLy, style_2.DP_46, 0);
                            LRTextView tvFirstConner1 = (LRTextView) holder.getView(R.id.tvFirstConner1);
                            MethodBean.setTextViewSize_22(tvFirstConner1);
                            MethodBean.setViewMarginWithLinear(true, tvFirstConner1, style_2.DP_37, 0, style_2.DP_5, 0, style_2.DP_5, 0);
                            // Empty odds show "0", here and in every other odds cell.
                            tvFirstConner1.setText(TextUtils.isEmpty(data.getStHome()) ? "0" : data.getStHome());
                            LRTextView tvFirstConner2 = (LRTextView) holder.getView(R.id.tvFirstConner2);
                            MethodBean.setTextViewSize_22(tvFirstConner2);
                            tvFirstConner2.setText(TextUtils.isEmpty(data.getStFlat()) ? "0" : data.getStFlat());
                            LRTextView tvFirstConner3 = (LRTextView) holder.getView(R.id.tvFirstConner3);
                            MethodBean.setTextViewSize_22(tvFirstConner3);
                            MethodBean.setViewMarginWithLinear(true, tvFirstConner3, style_2.DP_37, 0, style_2.DP_5, 0, style_2.DP_5, 0);
                            tvFirstConner3.setText(TextUtils.isEmpty(data.getStAway()) ? "0" : data.getStAway());
                            LRTextView tvNameLyConner1 = (LRTextView) holder.getView(R.id.tvNameLyConner1);
                            MethodBean.setTextViewSize_22(tvNameLyConner1);
                            MethodBean.setViewMarginWithLinear(true, holder.getView(R.id.layoutNameLyConner1), style_2.DP_37, 0, style_2.DP_5, 0, style_2.DP_5, 0);
                            tvNameLyConner1.setText(TextUtils.isEmpty(data.getInstHome()) ? "0" : data.getInstHome());
                            LRTextView tvNameLyConner2 = (LRTextView) holder.getView(R.id.tvNameLyConner2);
                            MethodBean.setTextViewSize_22(tvNameLyConner2);
                            tvNameLyConner2.setText(TextUtils.isEmpty(data.getInstFlat()) ? "0" : data.getInstFlat());
                            LRTextView tvNameLyConner3 = (LRTextView) holder.getView(R.id.tvNameLyConner3);
                            MethodBean.setTextViewSize_22(tvNameLyConner3);
                            MethodBean.setViewMarginWithLinear(true, holder.getView(R.id.layoutNameLyConner3), style_2.DP_37, 0, style_2.DP_5, 0, style_2.DP_5, 0);
                            tvNameLyConner3.setText(TextUtils.isEmpty(data.getInstAway()) ? "0" : data.getInstAway());
                            ImageView ivNameLyConner1 = (ImageView) holder.getView(R.id.ivNameLyConner1);
                            MethodBean.setLayoutSize(ivNameLyConner1, style_2.DP_5_5, style_2.DP_8_5);
                            ImageView ivNameLyConner2 = (ImageView) holder.getView(R.id.ivNameLyConner2);
                            MethodBean.setLayoutSize(ivNameLyConner2, style_2.DP_5_5, style_2.DP_8_5);
                            ImageView ivNameLyConner3 = (ImageView) holder.getView(R.id.ivNameLyConner3);
                            MethodBean.setLayoutSize(ivNameLyConner3, style_2.DP_5_5, style_2.DP_8_5);
                            // Arrows and colours follow each current value's rise-or-fall flag.
                            currentType(tvNameLyConner1, ivNameLyConner1, data.getInstHomeRiseOrfall());
                            currentType(tvNameLyConner2, ivNameLyConner2, data.getInstFlatRiseOrfall());
                            currentType(tvNameLyConner3, ivNameLyConner3, data.getInstAwayRiseOrfall());
                        } else {
                            layoutTypeConner.setVisibility(View.GONE);
                            layoutType.setVisibility(View.VISIBLE);
                            //默认
                            LRTextView tvTime = (LRTextView) holder.getView(R.id.tvTime);
                            MethodBean.setTextViewSize_22(tvTime);
                            // A numeric elapsed time gets a prime, e.g. "35" shows "35'"; words
                            // are shown as they are, and three of them get their own colours. The
                            // elapsed time must not be null, since equals is called on it.
                            tvTime.setText(NumberUtils.isNumeric(data.getTimeElapsed()) ? data.getTimeElapsed() + "'" : data.getTimeElapsed());
                            if (data.getTimeElapsed().equals("中")) {
                                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_50abff));
                            } else if (data.getTimeElapsed().equals("早")) {
                                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_2ac430));
                            } else if (data.getTimeElapsed().equals("未")) {
                                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb4b4b));
                            } else {
                                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                            }
                            LRTextView tvScore = (LRTextView) holder.getView(R.id.tvScore);
                            MethodBean.setTextViewSize_22(tvScore);
                            // Missing scores leave just the dash, e.g. home "1" and an empty away
                            // gives "1-". A bare "-" is drawn grey.
                            String score = (TextUtils.isEmpty(data.getHomeScore()) ? "" : data.getHomeScore()) + "-" + (TextUtils.isEmpty(data.getAwayScore()) ? "" : data.getAwayScore());
                            if (score.equals("-")) {
                                tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_c0c0c0));
                            } else {
                                tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                            }
                            tvScore.setText(score);
                            MethodBean.setLayoutSize(tvTime, style_2.DP_42, 0);
                            MethodBean.setLayoutSize(tvScore, style_2.DP_42, 0);
                            LRTextView tvFirst = (LRTextView) holder.getView(R.id.tvFirst1);
                            MethodBean.setTextViewSize_22(tvFirst);
                            MethodBean.setViewMarginWithLinear(true, tvFirst, style_2.DP_37, 0, style_2.DP_5, 0, style_2.DP_5, 0);
                            tvFirst.setText(TextUtils.isEmpty(data.getStHome()) ? "0" : data.getStHome());
                            LRTextView tvFirst2 = (LRTextView) holder.getView(R.id.tvFirst2);
                            MethodBean.setTextViewSize_22(tvFirst2);
                            tvFirst2.setText(TextUtils.isEmpty(data.getStFlat()) ? "0" : data.getStFlat());
                            LRTextView tvFirst3 = (LRTextView) holder.getView(R.id.tvFirst3);
                            MethodBean.setTextViewSize_22(tvFirst3);
                            MethodBean.setViewMarginWithLinear(true, tvFirst3, style_2.DP_37, 0, style_2.DP_5, 0, style_2.DP_5, 0);
                            tvFirst3.setText(TextUtils.isEmpty(data.getStAway()) ? "0" : data.getStAway());
                            LRTextView tvNameLy1 = (LRTextView) holder.getView(R.id.tvNameLy1);
                            MethodBean.setTextViewSize_22(tvNameLy1);
                            MethodBean.setViewMarginWithLinear(true, holder.getView(R.id.layoutNameLy1), style_2.DP_37, 0, style_2.DP_5, 0, style_2.DP_5, 0);
                            LRTextView tvNameLy2 = (LRTextView) holder.getView(R.id.tvNameLy2);
                            MethodBean.setTextViewSize_22(tvNameLy2);
                            LRTextView tvNameLy3 = (LRTextView) holder.getView(R.id.tvNameLy3);
                            MethodBean.setTextViewSize_22(tvNameLy3);
                            MethodBean.setViewMarginWithLinear(true, holder.getView(R.id.layoutNameLy3), style_2.DP_37, 0, style_2.DP_5, 0, style_2.DP_5, 0);
                            // Sealed rows hide the home and away current values and show the word
                            // for closed, in red, in the middle cell. The arrows are not set in
                            // that case.
                            if (data.isIsSeal()) {
                                tvNameLy1.setVisibility(View.GONE);
                                tvNameLy3.setVisibility(View.GONE);
                                tvNameLy2.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb4b4b));
                                tvNameLy2.setText("封盘");
                            } else {
                                tvNameLy1.setVisibility(View.VISIBLE);
                                tvNameLy3.setVisibility(View.VISIBLE);
                                tvNameLy1.setText(TextUtils.isEmpty(data.getInstHome()) ? "0" : data.getInstHome());
                                tvNameLy2.setText(TextUtils.isEmpty(data.getInstFlat()) ? "0" : data.getInstFlat());
                                tvNameLy3.setText(TextUtils.isEmpty(data.getInstAway()) ? "0" : data.getInstAway());
                                ImageView ivNameLy1 = (ImageView) holder.getView(R.id.ivNameLy1);
                                MethodBean.setLayoutSize(ivNameLy1, style_2.DP_5_5, style_2.DP_8_5);
                                ImageView ivNameLy2 = (ImageView) holder.getView(R.id.ivNameLy2);
                                MethodBean.setLayoutSize(ivNameLy2, style_2.DP_5_5, style_2.DP_8_5);
                                ImageView ivNameLy3 = (ImageView) holder.getView(R.id.ivNameLy3);
                                MethodBean.setLayoutSize(ivNameLy3, style_2.DP_5_5, style_2.DP_8_5);
                                currentType(tvNameLy1, ivNameLy1, data.getInstHomeRiseOrfall());
                                currentType(tvNameLy2, ivNameLy2, data.getInstFlatRiseOrfall());
                                currentType(tvNameLy3, ivNameLy3, data.getInstAwayRiseOrfall());
                            }
                        }
                    }

                    // Flag -1 shows the falling arrow with green text and 1 the rising arrow with
                    // red text. 0 and any other value hide the arrow and use the normal text
                    // colour.
                    private void currentType(LRTextView tvNameLy1, ImageView ivNameLy1, int stRiseOrfall) {
                        switch (stRiseOrfall) {
                            case -1:
                                ivNameLy1.setVisibility(View.VISIBLE);
                                ivNameLy1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.decline));
                                tvNameLy1.setTextColor(ContextCompat.getColor(mContext, R.color.color_22ac38));
                                break;
                            case 0:
                                ivNameLy1.setVisibility(View.GONE);
                                tvNameLy1.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                                break;
                            case 1:
                                ivNameLy1.setVisibility(View.VISIBLE);
                                ivNameLy1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rise));
                                tvNameLy1.setTextColor(ContextCompat.getColor(mContext, R.color.ff3b4a));
                                break;
                            default:
                                ivNameLy1.setVisibility(View.GONE);
                                tvNameLy1.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                                break;
                        }
                    }
                };
                recyclerView.setAdapter(innerAdapter);
                innerAdapter.setOnItemClickListener(new MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        //点击子列表
                        if (clickListener != null) {
                            // The position indexes the group's own OddsDatas list, the same list
                            // the nested adapter draws.
                            clickListener.onItemClick(matchCurrentOddsBean.getOddsDatas().get(position).getCompanyId(), matchCurrentOddsBean.getSectionType());
                        }
                    }
                });
            }

        };
        return adapter;
    }

    /**
     * 把赛事过滤成集合。
     */
    public static List<FilterMatchBean> filterMatchData(List<MatchBean> data) {
        // Groups matches by competition ID, keeping the order in which each competition first
        // appears. It works on a copy, removing grouped matches from the copy as it goes, and
        // counts matches whose status is STATUS_ALL_PLAYING. E.g. IDs [A, B, A, C] with both A
        // matches playing give groups A (2 matches, 2 live), B and C. Null or empty input returns
        // null, not an empty list.
        if (data == null || data.size() == 0) {
            return null;
        }
        List<MatchBean> temp = new ArrayList<>();//临时数据存放
        temp.addAll(data);
        List<FilterMatchBean> filterData = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            // Each outer pass starts a new group from the first match still left in the copy.
            FilterMatchBean filterMatchBean = new FilterMatchBean();
            filterMatchBean.setTitle(temp.get(i).getCompetetionName());
            filterMatchBean.setCompetitionID(temp.get(i).getCompetitionID());
            List<MatchBean> data2 = new ArrayList<>();
            data2.add(temp.get(i));
            int onLiveCount = temp.get(i).getStatusAll() == LiveType.STATUS_ALL_PLAYING ? 1 : 0;
            for (int j = i + 1; j < temp.size(); j++) {
                if (temp.get(i).getCompetitionID() == temp.get(j).getCompetitionID()) {//如果是相同的赛事，归入同一组
                    data2.add(temp.get(j));
                    if (temp.get(j).getStatusAll() == LiveType.STATUS_ALL_PLAYING) {
                        onLiveCount++;
                    }
                    temp.remove(j);//删除临时集合中的数据
                    j--;//抵消此次循环体的加1
                }
            }
            filterMatchBean.setOnLiveCount(onLiveCount);//设置直播的个数
            filterMatchBean.setMatchList(data2);
            filterData.add(filterMatchBean);
        }
        return filterData;
    }


    //获取搜索展示布局的adapter
    public BaseRecycleViewAdapter getSearchResultAdapter(final BaseActivity baseActivity, List<SearchResultBean.GroupDataBean> mList) {
        // Each search group row shows its title, a nested HeadlinesAdapter of results, and a more
        // link that opens the group's own search screen with the adapter's mCurrent value. The
        // specialColumn group has no more link and pulls its list up by DP_8.
        BaseRecycleViewAdapter<SearchResultBean.GroupDataBean> adapter = new BaseRecycleViewAdapter<SearchResultBean.GroupDataBean>(baseActivity, R.layout.search_typelayout, mList, true) {

            @Override
            public void convert(BaseViewHolder viewHolder, final SearchResultBean.GroupDataBean searchBean) {
                //点击显示更多
                RelativeLayout rlSearchMoreLayout = (RelativeLayout) viewHolder.getView(R.id.rlSearchMoreLayout);
                rlSearchMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String key = searchBean.getGroupKey();
                        // The keys newslist, bbslist, circlelist, userlist and teamplayer each
                        // open their own more screen; any other key does nothing.
                        switch (key) {
                            case "newslist":
                                SearchNewsMoreActivity.lauch(mContext, searchBean.getGoupName(), mCurrent);
                                break;
                            case "bbslist":
                                SearchBBListMoreActivity.lauch(mContext, searchBean.getGoupName(), mCurrent);
                                break;
                            case "circlelist":
                                SearchCircleMoreActivity.lauch(mContext, searchBean.getGoupName(), mCurrent);
                                break;
                            case "userlist":
                                SearchPlayerMoreActivity.lauch(mContext, searchBean.getGoupName(), mCurrent);
                                break;
                            case "teamplayer":
                                SearchTeamMoreActivity.lauch(mContext, searchBean.getGoupName(), mCurrent);
                                break;
                        }
                    }
                });

                //控制theme的显示与隐藏
                LinearLayout llTheme = (LinearLayout) viewHolder.getView(R.id.llSearchMainLayout);
                //theme标题
                final LRTextView tvThemeTitle = (LRTextView) viewHolder.getView(R.id.tvSearchTitle);
                //控制字体大小
                MethodBean.setTextViewSize_26(tvThemeTitle);
                tvThemeTitle.setText(searchBean.getGoupName());
                llTheme.setVisibility(View.VISIBLE);

                //item
                RecyclerView rvSearchItem = (RecyclerView) viewHolder.getView(R.id.rvSearchItem);
                MethodBean.setRvVerticalNoScroll(rvSearchItem, mContext);
                if (searchBean.getGroupKey().equals("specialColumn")) {
                    //专栏没有更多
                    rlSearchMoreLayout.setVisibility(View.GONE);
                    //divider
                    MethodBean.setViewMarginWithLinear(false, rvSearchItem,  0, 0, 0, -style_2.DP_8, 0, 0);
                }

                // Results are drawn with IN_SEARCH, marked as not on the index page, and told the
                // current search filter.
                HeadlinesAdapter adapter = new HeadlinesAdapter(mContext, searchBean.getList(), rvSearchItem, IN_SEARCH, null, true);
                adapter.setIsIndex(false);
                //设置是搜索结果筛选
                adapter.setCurrentSearch(mCurrent);
                rvSearchItem.setAdapter(adapter);
            }
        };

        return adapter;
    }

    //获取头部信息管理的adapter
    public HeadlinesAdapter getIndexNotGroupAdapter(Context context, List<IndexDataBean.DisplaytypeBean> mList, RecyclerView recyclerView, IndexTabsBean.DataBean dataBean, boolean isIndex, int type) {
        // Wrapper over HeadlinesAdapter. The argument order differs: type moves ahead of dataBean
        // in the constructor call.
        return new HeadlinesAdapter(context, mList, recyclerView, type, dataBean, isIndex);
    }

    //获取鱼塘圈的content的adapter
    public RecyclerView.Adapter getFishCircleContentAdapter(Context context, List<IndexDataBean.DisplaytypeBean> mList) {
        // Wrapper returning a FishDynamicAdapter for the circle content list.
        return new FishDynamicAdapter(context, mList);
    }

    /**
     * Report popup. A logged-out user is sent to AccountActivity and no popup opens. Picking one
     * of the four reasons sends its 1-based position as the reason code; for types 2, 3 and 5 a
     * local ReportBean lookup first blocks repeat reports with a toast. A 200 reply saves a
     * ReportBean so that the lookup finds it next time, and listener hears back after any reply or
     * failure.
     */
    public static void showPopupWindow(final Context context, View mParentView, final int type, final String contentId, final String publishTime, final String commentId, final String userId, final onPPviewDissmissListener listener) {
        boolean isLogin = UserDataManager.isLogin();
        if (!isLogin) {
            AccountActivity.lauch(context);
            return;
        }

        // Reason labels in order: advertising or promotion, pornography, unfriendly, other. Their
        // order sets the reason codes 1 to 4.
        final List<String> content = new ArrayList<>();

        content.add("广告、推销");
        content.add("色情");
        content.add("不友善");
        content.add("其他");

        View popView = View.inflate(context, R.layout.layout_custompop, null);
        // -1 by -1 is MATCH_PARENT for both sizes, so the popup covers its parent. The title and
        // the first divider are hidden next, leaving only the reasons and cancel.
        final CustomPopupWindow popupWindow = new CustomPopupWindow(popView, -1, -1, true);
        //控制不显示title
        popupWindow.getView(R.id.tvPopupTitle).setVisibility(View.GONE);
        popupWindow.getView(R.id.tvFirstDevider).setVisibility(View.GONE);

        //设置动画样式
        popupWindow.setAnimationStyle(R.style.popmenu_bottomup);
        BaseRecycleViewAdapter<String> adapter = new BaseRecycleViewAdapter<String>(context, R.layout.item_custompopup, content) {
            @Override
            public void convert(BaseViewHolder viewHolder, String s) {
                // The last row gets rounded bottom corners and no divider, and the first row
                // rounded top corners, so the list reads as one card.
                if (viewHolder.getAdapterPosition() == content.size() - 1) {
                    viewHolder.getView(R.id.tvDividerLine).setVisibility(View.GONE);
                    viewHolder.getView(R.id.llPopupItem).setBackgroundResource(R.drawable.bg_white_bottom_radius);
                } else if (viewHolder.getAdapterPosition() == 0) {
                    viewHolder.getView(R.id.llPopupItem).setBackgroundResource(R.drawable.bg_white_up_radius);
                }
                viewHolder.setText(R.id.tvPopupContent, s);
            }
        };
        RecyclerView rvPopupContent = (RecyclerView) popupWindow.getView(R.id.rvPopupContent);
        MethodBean.setRvNoExceptionVertical(rvPopupContent, context);
        rvPopupContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Each type checks different ids: 2 needs content, comment and user, 3 only the
                // user, 5 content and user. Missing ids skip the check and go straight to
                // reporting, and an exception during the check is swallowed so the report is sent
                // anyway.
                try {
                    switch (type) {
                        case 2:
                            if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(userId)) {
                                boolean reportMethond = reportMethond(type, contentId, commentId, userId);
                                if (reportMethond) {
                                    Toast.makeText(context, "已举报过！", Toast.LENGTH_SHORT).show();
                                    popupWindow.dismiss();
                                    return;
                                }
                            }
                            break;
                        case 3:
                            if (!TextUtils.isEmpty(userId)) {
                                boolean reportMethond = reportMethond(type, contentId, commentId, userId);
                                if (reportMethond) {
                                    Toast.makeText(context, "已举报过！", Toast.LENGTH_SHORT).show();
                                    popupWindow.dismiss();
                                    return;
                                }
                            }
                            break;
                        case 5:
                            if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(userId)) {
                                boolean reportMethond = reportMethond(type, contentId, userId);
                                if (reportMethond) {
                                    Toast.makeText(context, "已举报过！", Toast.LENGTH_SHORT).show();
                                    popupWindow.dismiss();
                                    return;
                                }
                            }
                            break;
                    }
                } catch (Exception e) {
                }

                // The reason code is position + 1, e.g. "other" at position 3 sends 4. The
                // description text is fixed.
                NetWorkFactory_2.AddReport(context, type, position + 1, "暂无", commentId, contentId, publishTime, userId, new RequestService.ObjectCallBack<BaseBean>() {
                    @Override
                    public void onWin(BaseBean<BaseBean> result) {
                        // Only a 200 reply saves the local record; any other code shows the server
                        // message.
                        if (result != null && result.getCode() == 200) {
                            // The saved record holds content, comment, user and type, the same
                            // fields that reportMethond matches on.
                            ReportBean reportBean = new ReportBean();
                            reportBean.setContentId(contentId);
                            reportBean.setCommentId(commentId);
                            reportBean.setUserId(userId);
                            reportBean.setType(type);
                            reportBean.save();
                            Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
                        } else if (result != null) {
                            Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        if (listener != null)
                            listener.onDissmiss();
                    }

                    @Override
                    public void onFailed(Throwable ex, boolean isOnCallback) {
                        if (listener != null)
                            listener.onDissmiss();
                    }

                    @Override
                    public void onCancel(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onDone() {
                    }

                    @Override
                    public boolean onObjectCache(BaseBean<BaseBean> baseBaseBean) {
                        return false;
                    }
                });
                // The popup closes as soon as the request is sent, without waiting for the reply.
                popupWindow.dismiss();
            }
        });
        // The popup's own helpers close it from the main layout and from the cancel button.
        popupWindow.setOutSideDismiss(R.id.llMainLayout);
        popupWindow.setClickDismiss(R.id.tvPopupCancel);
        popupWindow.showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Competition filter popup over the FilterMatchBean list from filterMatchData. Ticks are
     * stored on the beans themselves, so the caller's list carries the selection. Confirm hands
     * that same list to listener and closes the popup, but only when a listener is set.
     */
    public static void showFilterMatchPopupWindow(final Context mContext, final List<FilterMatchBean> mList, int selectIndex, View mParentView, final onFilterMatchPopDissmissListener listener) {
        View poppupview = LayoutInflater.from(mContext).inflate(R.layout.layout_filter_match_pop, null, false);
        final CustomPopupWindow popupWindow = new CustomPopupWindow(poppupview, -1, -1, true);
        popupWindow.setAnimationStyle(R.style.popmenu_bottomup);

        MethodBean.setMargin(poppupview.findViewById(R.id.layoutHead), 0, style_2.DP_5, 0, 0);
        MethodBean.setTextViewSize_36((TextView) poppupview.findViewById(R.id.tvTitle));

        RelativeLayout ui_RlNull = (RelativeLayout) poppupview.findViewById(R.id.ui_RlNull);
        // The empty view shows for a null or empty list, while the buttons guard against that case
        // themselves.
        if (mList == null || mList.size() == 0) {
            ui_RlNull.setVisibility(View.VISIBLE);
        } else {
            ui_RlNull.setVisibility(View.GONE);
        }
        //初始化第一个pop
        final BaseRecycleViewAdapter firstAdapter = new BaseRecycleViewAdapter<FilterMatchBean>(mContext, R.layout.item_filter_match_pop, mList) {
            @Override
            public void convert(BaseViewHolder viewHolder, FilterMatchBean bean) {
                //封装相关数据

                LinearLayout layout = (LinearLayout) viewHolder.getView(R.id.layout);
                layout.setPadding(style_2.DP_6, 0, style_2.DP_8, 0);
                //分割线
                if (viewHolder.getAdapterPosition() == 0) {
                    // The first row gets a DP_14 top margin and the rest DP_7.
                    MethodBean.setViewMarginWithRelative(true, layout, 0, style_2.DP_27, style_2.DP_15, style_2.DP_14, style_2.DP_15, 0);
                } else {
                    MethodBean.setViewMarginWithRelative(true, layout, 0, style_2.DP_27, style_2.DP_15, style_2.DP_7, style_2.DP_15, 0);
                }

                CheckBox cb = (CheckBox) viewHolder.getView(R.id.cb);
                MethodBean.setTextViewSize_24(cb);
                cb.setChecked(bean.isCheck());
                cb.setText("  " + bean.getTitle());


                LRTextView tvRight = (LRTextView) viewHolder.getView(R.id.tvRight);
                MethodBean.setTextViewSize_22(tvRight);
                // The right text reads live/total, with the live count coloured. The span ends
                // after the count's own digits, e.g. "12/30" colours "12".
                String rightNum = bean.getOnLiveCount() + "/" + bean.getMatchList().size();
                Spannable span = new SpannableString(rightNum);
                span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff4441)), 0, ("" + bean.getOnLiveCount()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvRight.setText(span);
            }
        };
        //first
        RecyclerView rvSocreSelect = (RecyclerView) popupWindow.getView(R.id.rvSocreSelect);
        MethodBean.setRvNoExceptionVertical(rvSocreSelect, mContext);
        rvSocreSelect.setAdapter(firstAdapter);
        firstAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Toggles that competition's tick and redraws only that row.
                mList.get(position).setCheck(!mList.get(position).isCheck());
                firstAdapter.notifyItemChanged(position);
            }
        });

        //返回按钮
        ImageView ivBack = (ImageView) poppupview.findViewById(R.id.ivBack);
        MethodBean.setViewMarginWithRelative(true, ivBack, style_2.DP_20, style_2.DP_28, style_2.DP_8, 0, style_2.DP_9, 0);
        ivBack.setPadding(style_2.DP_5, style_2.DP_5, style_2.DP_5, style_2.DP_5);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //控制三个按钮
        //全选
        poppupview.findViewById(R.id.tvBtnAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList == null || mList.size() == 0) {
                    return;
                }
                // Select all ticks every competition and redraws the whole list.
                for (FilterMatchBean bean : mList) {
                    bean.setCheck(true);
                }
                firstAdapter.notifyDataSetChanged();
            }
        });

        //反选
        poppupview.findViewById(R.id.tvBtnFx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList == null || mList.size() == 0) {
                    return;
                }
                for (FilterMatchBean bean : mList) {
                    bean.setCheck(!bean.isCheck());
                }
                // Invert flips every tick, e.g. ticked then unticked becomes unticked then ticked.
                firstAdapter.notifyDataSetChanged();
            }
        });

        //确定
        poppupview.findViewById(R.id.tvBtnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm with no data shows a long toast and keeps the popup open.
                if (mList == null || mList.size() <= 0) {
                    Toast.makeText(mContext, "没有可筛选数据哦", Toast.LENGTH_LONG).show();
                    return;
                }
                if (listener != null) {
                    listener.onDissmiss(mList);
                    popupWindow.dismiss();
                }
            }
        });

        // Touches outside are ignored, leaving the back arrow and the confirm button as the ways
        // to close it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Called after a report request finishes, whether it succeeded or failed.
     */
    public interface onPPviewDissmissListener {
        void onDissmiss();
    }

    /**
     * Receives the filter list, with its updated ticks, when confirm is pressed.
     */
    public interface onFilterMatchPopDissmissListener {
        void onDissmiss(List<FilterMatchBean> mList);
    }

    /**
     * Live room cards. shownType picks the cover style, the extra info text and whether tags can
     * show, and needCity adds a city chip when the author has a city. The selection mark uses the
     * adapter's isDelete flag and its mIsDeleteItemListener.
     */
    public static BaseRecycleViewAdapter<DisplayDatas> createAdapter(final Context context, List<DisplayDatas> list, final int shownType, final boolean needCity) {
        return new BaseRecycleViewAdapter<DisplayDatas>(context, R.layout.item_recommend_live, list) {
            @Override
            public void convert(BaseViewHolder holder, DisplayDatas datas) {
                View v = holder.itemView;
                CardView card_item = v.findViewById(R.id.card_item);
                card_item.setCardElevation(.1f);
                card_item.setContentPadding(0, 0, 0, style_2.DP_2);
                card_item.setRadius(style_2.DP_6);
                //前两个条目顶部多添加一部分margin值
                if (holder.getAdapterPosition() < 2) {
                    // The first two positions get an extra DP_10 top margin and the rest none.
                    MethodBean.setMargin(card_item, 0, style_2.DP_10, 0, 0);
                } else {
                    MethodBean.setMargin(card_item, 0, 0, 0, 0);
                }

                LRImageView imageInfo = v.findViewById(R.id.ivLiveImg);
                // The cover image fills the width at a height of DP_94_5.
                MethodBean.setLayoutSize(imageInfo, ViewGroup.LayoutParams.MATCH_PARENT, style_2.DP_94_5);

                LinearLayout layoutLiveStatus = v.findViewById(R.id.layoutLiveStatus);
                // The live status block starts hidden, and nothing below shows it again.
                layoutLiveStatus.setVisibility(View.GONE);
                MethodBean.setLayoutMargin(layoutLiveStatus, style_2.DP_5, style_2.DP_5, 0, 0);

                LRImageView iconliving = v.findViewById(R.id.iconliving);
                MethodBean.setLayoutSize(iconliving, style_2.DP_12, style_2.DP_12);

                LRTextView tvStatusText = v.findViewById(R.id.tvStatusText);
                MethodBean.setTextViewSize_20(tvStatusText);


                LRTextView tvHotLiveTag = v.findViewById(R.id.tv_hot_live_tag);
                MethodBean.setTextViewSize_20(tvHotLiveTag);
                tvHotLiveTag.setPadding(style_2.DP_4, 0, style_2.DP_5, 0);
                tvHotLiveTag.setCompoundDrawablePadding(style_2.DP_3);
                // The hot-tag icon is given DP_9 square bounds before use, because
                // setCompoundDrawables draws a drawable at its own bounds.
                Drawable tvHotLiveDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_live_list_tag);
                if (tvHotLiveDrawable != null) {
                    tvHotLiveDrawable.setBounds(0, 0, style_2.DP_9, style_2.DP_9);
                }
                tvHotLiveTag.setCompoundDrawables(tvHotLiveDrawable, null, null, null);
                MethodBean.setMargin(tvHotLiveTag, 0, style_2.DP_5, style_2.DP_5, 0);

                LinearLayout ll_red_pack = v.findViewById(R.id.ll_red_pack);
                MethodBean.setMargin(ll_red_pack, 0, style_2.DP_5, style_2.DP_5, 0);

                ImageView iv_red_pack = v.findViewById(R.id.iv_red_pack);
                MethodBean.setLayoutSize(iv_red_pack, style_2.DP_14, style_2.DP_14);

                LRTextView tv_red_pack_num = v.findViewById(R.id.tv_red_pack_num);
                MethodBean.setTextViewSize_20(tv_red_pack_num);
                MethodBean.setMargin(tv_red_pack_num, style_2.DP_3, 0, 0, 0);
                tv_red_pack_num.setMinWidth(style_2.DP_29);
                tv_red_pack_num.setPadding(style_2.DP_4, 0, style_2.DP_4, 0);

                LRTextView title = v.findViewById(R.id.tvTitle);
                MethodBean.setMargin(title, style_2.DP_10, style_2.DP_8, style_2.DP_10, style_2.DP_4);
                MethodBean.setTextViewSize_28(title);

                LRTextView name = v.findViewById(R.id.tvName);
                MethodBean.setTextViewSize_20(name);
                MethodBean.setMargin(name, style_2.DP_10, style_2.DP_10, 0, style_2.DP_8);
                LRImageView ivChoose = v.findViewById(R.id.ivChoose);
                MethodBean.setViewMarginWithRelative(true, ivChoose, StyleNumbers.getInstance().DP_20, StyleNumbers.getInstance().DP_20, 0, style_2.DP_10, style_2.DP_10, 0);
                if (isDelete) {
                    ivChoose.setVisibility(View.VISIBLE);
                } else {
                    ivChoose.setVisibility(View.GONE);
                }
                LinearLayout llHotCount = v.findViewById(R.id.ll_hot_count);
                MethodBean.setMargin(llHotCount, style_2.DP_4, style_2.DP_10, style_2.DP_10, style_2.DP_8);

                View ivUsers = v.findViewById(R.id.iv_users);
                MethodBean.setLayoutSize(ivUsers, style_2.DP_10, style_2.DP_10);

                LRTextView hotCount = v.findViewById(R.id.tv_hot_count);
                MethodBean.setTextViewSize_22(hotCount);
                MethodBean.setMargin(hotCount, style_2.DP_6, 0, 0, 0);
                FlowLayout flow_live_tags = (FlowLayout) v.findViewById(R.id.flow_live_tags);
                flow_live_tags.setVisibility(View.GONE);
                MethodBean.setMargin(flow_live_tags, -1, -2, 0, 0, style_2.DP_8, style_2.DP_6, true);

                //热门直播

                LinearLayout llGoodLive = (LinearLayout) v.findViewById(R.id.ll_good_live);
                MethodBean.setMargin(llGoodLive, style_2.DP_10, style_2.DP_2, style_2.DP_10, style_2.DP_8);

                ImageView ivFalg = v.findViewById(R.id.iv_flag);
                MethodBean.setMargin(ivFalg, style_2.DP_11, style_2.DP_11, style_2.DP_7, 0, 0, 0, true);

                TextView goodTitle = v.findViewById(R.id.tvFlag);
                MethodBean.setTextViewSize_22(goodTitle);
                MethodBean.setMargin(goodTitle, style_2.DP_2, style_2.DP_2, style_2.DP_7, style_2.DP_2);

                LinearLayout ll_author_info = v.findViewById(R.id.ll_author_info);

                LRTextView tv_extra_info = v.findViewById(R.id.tv_extra_info);
                MethodBean.setTextViewSize_20(tv_extra_info);

                // Types 3 and 4 load the cover with per-corner rounding flags and the plain
                // shadow; other types round all corners by DP_6 and use the r8 shadow.
                if (shownType == 4 || shownType == 3) {
                    imageInfo.loadRadiuImage(datas.getIconUrl(), R.drawable.nodata_4_3, false, false, true, true, 4, style_2.DP_168, style_2.DP_94_5);//有圆角
                    ll_author_info.setBackgroundResource(R.drawable.bg_text_shadow_gradient);
                } else {
                    LRImgLoadUtil.loadRoundedCorners(imageInfo, datas.getIconUrl(), R.drawable.nodata_4_3, style_2.DP_6);//有圆角
                    ll_author_info.setBackgroundResource(R.drawable.bg_text_shadow_gradient_r8);
                }

                //右上角标签
                if (!TextUtils.isEmpty(datas.getRightTopTag())) {
                    // A right-top tag is shown as the red-packet count when the room has a red
                    // packet, or as the hot tag when it names the hourly chart. Any other tag
                    // hides both.
                    tvHotLiveTag.setVisibility(View.GONE);
                    ll_red_pack.setVisibility(View.GONE);
                    if (datas.isHasRedPacket()) {
                        ll_red_pack.setVisibility(View.VISIBLE);
                        tv_red_pack_num.setText(datas.getRightTopTag());
                    } else if (datas.getRightTopTag().contains("平台小时榜")) {
                        tvHotLiveTag.setVisibility(View.VISIBLE);
                        tvHotLiveTag.setText(datas.getRightTopTag());
                    }
                }
                if (mIsDeleteItemListener != null) {
                    // With a delete listener set, selected items show the selected mark and the
                    // rest the empty choice mark.
                    ivChoose.loadImageWithDefault("", mIsDeleteItemListener.isDeleteItem(holder.getAdapterPosition()) ? R.drawable.selected : R.drawable.choice);
                }
                title.setText(datas.getTitle());
                // The hot count is formatted by MethodBean.getNumFormatW.
                hotCount.setText(MethodBean.getNumFormatW(datas.getHotCount()));
                // showTag ends up 1 exactly when shownType is 1, because the author-title branch
                // that resets it cannot run for that type.
                int showTag = 0;
                if (shownType == 1) {
                    showTag = 1;
                }
                if (datas.getUser() != null) {
                    name.setText(datas.getUser().getNickName());
                    // The author title badge shows only for types other than 1 and 2, and only
                    // with a non-empty title.
                    if (shownType != 1 && shownType != 2 && !TextUtils.isEmpty(datas.getUser().getValidTitle())) {
                        llGoodLive.setVisibility(View.VISIBLE);
                        goodTitle.setText(datas.getUser().getValidTitle());
                        showTag = 0;
                    } else {
                        llGoodLive.setVisibility(View.GONE);
                    }
                    View ll_city = v.findViewById(R.id.ll_city);
                    // The city chip needs both needCity and a non-empty city.
                    if (needCity && !TextUtils.isEmpty(datas.getUser().getCity())) {
                        ll_city.setVisibility(View.VISIBLE);
                        MethodBean.setLayoutMargin(ll_city, 0, style_2.DP_5, style_2.DP_9, 0);
                        ll_city.setPadding(style_2.DP_6, style_2.DP_2, style_2.DP_6, style_2.DP_2);
                        MethodBean.setLayoutSize(v.findViewById(R.id.iv_city), style_2.DP_8, style_2.DP_10);
                        LRTextView tv_city = v.findViewById(R.id.tv_city);
                        MethodBean.setLayoutMargin(tv_city, style_2.DP_2, 0, 0, 0);
                        MethodBean.setTextViewSize_20(tv_city);
                        tv_city.setText(datas.getUser().getCity());
                    } else {
                        ll_city.setVisibility(View.GONE);
                    }
                }
                tv_extra_info.setVisibility(showTag != 0 ? View.VISIBLE : View.GONE);
                // Type 1 shows the first tag as extra info. Other types set a short publish date,
                // though the view is only shown for type 1.
                if (shownType == 1) {
                    if (datas.getTags() != null && !datas.getTags().isEmpty()) {
                        tv_extra_info.setText(datas.getTags().get(0) != null ? datas.getTags().get(0) : "");
                    }
                } else {
                    tv_extra_info.setText(TimeUtils.getShortDate(datas.getPubtime()));
                }
                // Tags are hidden when the author title shows, and for types 1 and 2; otherwise
                // they are rebuilt from the data.
                if (llGoodLive.getVisibility() == View.VISIBLE || shownType == 2 || shownType == 1) {
                    flow_live_tags.setVisibility(View.GONE);
                } else {
                    flow_live_tags.setVisibility(View.VISIBLE);
                    setShownTags(flow_live_tags, datas.getTags());
                }

            }
            // Rebuilds the tag flow layout from scratch, skipping empty tags, and hides it when no
            // tag view was added.
            private void setShownTags(FlowLayout flLayout, List<String> tags) {
                flLayout.removeAllViews();
                if (tags != null && !tags.isEmpty()) {
                    for (String tag : tags) {
                        TextView tview = createTagTextView(tag);
                        if (tview != null) {
                            flLayout.addView(tview);
                        }
                    }
                    if (flLayout.getChildCount() > 0) {
                        flLayout.setVisibility(View.VISIBLE);
                    } else {
                        flLayout.setVisibility(View.GONE);
                    }
                } else {
                    flLayout.setVisibility(View.GONE);
                }
            }

            // Returns null for an empty tag so the caller skips it; otherwise inflates a styled
            // tag view without a parent.
            private TextView createTagTextView(String tag) {

                if (!TextUtils.isEmpty(tag)) {
                    TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_live_tag, null, false);
                    MethodBean.setTextViewSize_22(view);
                    MethodBean.setMargin(view, 0, 0, 0, 0);
                    view.setPadding(style_2.DP_9, style_2.DP_3, style_2.DP_9, style_2.DP_3);
                    view.setText(tag);
                    return view;
                }
                return null;
            }
        };
    }


    /**
     * True when the local LitePal table already has a ReportBean with the same content, type,
     * comment and user. type is compared as text.
     */
    public static boolean reportMethond(int type, String contentId, String commentId, String userId) {
        ReportBean bean = LitePal.where("contentId = ? and type = ? and commentId = ? and userId = ?", contentId, type + "", commentId, userId).findFirst(ReportBean.class);
        if (bean != null) {
            return true;
        }
        return false;
    }

    /**
     * Three-id variant for reports without a comment id, used for type 5.
     */
    public static boolean reportMethond(int type, String contentId, String userId) {
        ReportBean bean = LitePal.where("contentId = ? and type = ? and userId = ?", contentId, type + "", userId).findFirst(ReportBean.class);
        if (bean != null) {
            return true;
        }
        return false;
    }

    /**
     * Comment list in which each row is handed to a new NewsDetailCommentHolder. The holder asks
     * for a row refresh through notifyItemChanged when its item changes.
     */
    public BaseRecycleViewAdapter<IndexDetailComent> getCommentsAdapter(final Context context, List<IndexDetailComent> commentList, final String detaiContentID, final String pubTime, final int type, final DetailPostAdapter.PushCallBack pushCallBack, final FishDynamicAdapter.OnLikeListner mOnLikeListner) {
        return new BaseRecycleViewAdapter<IndexDetailComent>(context, com.norrilin.nnleraylib.R.layout.item_detailpost_comment, commentList) {

            @Override
            public void convert(BaseViewHolder holder, IndexDetailComent dataBean) {

                NewsDetailCommentHolder commentHolder = new NewsDetailCommentHolder(context, holder.itemView);
                holder.setSubHolder(holder);
                commentHolder.setDataBean(dataBean);
                commentHolder.setIndexPos(holder.getAdapterPosition());
                commentHolder.setPubTime(pubTime);
                commentHolder.setPushCallBack(pushCallBack);
                commentHolder.setDetailContentID(detaiContentID);
                commentHolder.setType(type);
                commentHolder.setOnLikeClickListener(mOnLikeListner);
                commentHolder.setItemChangedListener(new NewsDetailCommentHolder.OnItemChangedListener() {
                    @Override
                    public void onItemChanged(int position) {
                        notifyItemChanged(position);
                    }
                });
                commentHolder.initData(dataBean, detaiContentID, holder.getAdapterPosition());
            }
        };
    }


    /**
     * Comment list without outer margins, also used as a reply page when type is 3: there,
     * position 0 is the parent comment on a white background with an all-replies line and no reply
     * preview. Each bind builds a fresh CommentHolder holding the row's views and the click
     * handler that opens the like, reply, report and delete popup.
     */
    public BaseRecycleViewAdapter<IndexDetailComent> getCommentsAdapterNoMargin(final Context context, final List<IndexDetailComent> comments, final String detaiContentID, final String pubTime, final int type, final DetailPostAdapter.PushCallBack pushCallBack, final FishDynamicAdapter.OnLikeListner onLikeListner) {
        BaseRecycleViewAdapter<IndexDetailComent> indexDetailComentBaseRecycleViewAdapter = new BaseRecycleViewAdapter<IndexDetailComent>(context, R.layout.hotcommentlayout_no_margin, comments) {
            @Override
            public void convert(final BaseViewHolder holder, final IndexDetailComent hotCommentsListBean) {

                CommentHolder cHolder = new CommentHolder();
                holder.setSubHolder(holder);
                cHolder.dataBean = hotCommentsListBean;
                cHolder.indexPos = holder.getAdapterPosition();
                LRTextView tvLine = holder.getView(R.id.tvPostDetailNewLine);
                cHolder.tvLine = tvLine;
                // The divider is hidden under the last comment only.
                if ((comments.size() - 1) == cHolder.indexPos) {
                    cHolder.tvLine.setVisibility(View.GONE);
                } else {
                    cHolder.tvLine.setVisibility(View.VISIBLE);
                }
                // Reply preview: with answers, the first replier's name is followed by the word
                // for replied, or by "and others replied" when there are several, plus a total,
                // e.g. 3 answers show "共3人回复>".
                if (type == 3) {
                    if (holder.getAdapterPosition() == 0) {
                        holder.getView(R.id.llRoot).setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                        holder.getView(R.id.comment_layout).setVisibility(View.GONE);
                    } else if (hotCommentsListBean.getAnswerCount() > 0) {
                        holder.getView(R.id.comment_layout).setBackgroundColor(ContextCompat.getColor(context, R.color.f8f8f8));
                        holder.getView(R.id.comment_layout).setVisibility(View.VISIBLE);
                        LRTextView reply = holder.getView(R.id.comment_reply);
                        LRTextView rplyName = holder.getView(R.id.commentName);
                        MethodBean.setTextViewSize_24(reply);
                        MethodBean.setTextViewSize_24(rplyName);
                        rplyName.setVisibility(View.GONE);
                        // The name line needs a reply with a user; the total line shows either
                        // way.
                        if (hotCommentsListBean.getReply() != null && hotCommentsListBean.getReply().getUser() != null) {
                            rplyName.setVisibility(View.VISIBLE);
                            if (hotCommentsListBean.getAnswerCount() > 1) {
                                rplyName.setText(hotCommentsListBean.getReply().getUser().getNickName() + "等人回复：");
                            } else {
                                rplyName.setText(hotCommentsListBean.getReply().getUser().getNickName() + "回复：");
                            }
                        }
                        reply.setText("共" + hotCommentsListBean.getAnswerCount() + "人回复>");
                    } else {
                        holder.getView(R.id.comment_layout).setVisibility(View.GONE);
                    }
                } else {
                    // Outside type 3, every row with answers shows the preview, the first row
                    // included.
                    if (hotCommentsListBean.getAnswerCount() > 0) {
                        holder.getView(R.id.comment_layout).setBackgroundColor(ContextCompat.getColor(context, R.color.f8f8f8));
                        holder.getView(R.id.comment_layout).setVisibility(View.VISIBLE);
                        LRTextView reply = holder.getView(R.id.comment_reply);
                        LRTextView rplyName = holder.getView(R.id.commentName);
                        MethodBean.setTextViewSize_24(reply);
                        MethodBean.setTextViewSize_24(rplyName);
                        rplyName.setVisibility(View.GONE);
                        if (hotCommentsListBean.getReply() != null && hotCommentsListBean.getReply().getUser() != null) {
                            rplyName.setVisibility(View.VISIBLE);

                            if (hotCommentsListBean.getAnswerCount() > 1) {
                                rplyName.setText(hotCommentsListBean.getReply().getUser().getNickName() + "等人回复：");
                            } else {
                                rplyName.setText(hotCommentsListBean.getReply().getUser().getNickName() + "回复：");
                            }
                        }
                        reply.setText("共" + hotCommentsListBean.getAnswerCount() + "人回复>");
                    } else {
                        holder.getView(R.id.comment_layout).setVisibility(View.GONE);
                    }
                }


                LinearLayout llLike = holder.getView(R.id.llLike);
                final LRImageView ivLike = holder.getView(R.id.ivLike);
                cHolder.ivLike = ivLike;
                final LRTextView tvLike = holder.getView(R.id.goodtvshow);
                MethodBean.setTextViewSize_18(tvLike);
                cHolder.tvLike = tvLike;
                tvLike.setText(hotCommentsListBean.getLikeCount() + "");
                final ProgressBar pbLike = holder.getView(R.id.pbLike);
                cHolder.pbLike = pbLike;
                LinearLayout llAllComment = holder.getView(R.id.llAllComment);
                cHolder.llAllComment = llAllComment;
                LRTextView tvBottomLine = holder.getView(R.id.tvBottomLine);
                cHolder.tvBottomLine = tvBottomLine;
                LRTextView allReplay = holder.getView(R.id.allReplay_tv);
                cHolder.allReplay_tv = allReplay;
                LRImageView ivHome = holder.getView(R.id.ivHomeTeam);
                cHolder.ivHome = ivHome;
                ImageView ivShenFen = holder.getView(R.id.ivZhuanjia);
                cHolder.ivShenFen = ivShenFen;
                LRTextView userName = holder.getView(R.id.user_name);
                MethodBean.setTextViewSize_20(userName);

                // Tapping the name, or the avatar below, opens that author's profile.
                userName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hotCommentsListBean != null && hotCommentsListBean.getUser() != null) {
                            PersonalActivity.lauch(mContext, hotCommentsListBean.getUser().getUserId());
                        }
                    }
                });
                if (cHolder.dataBean.getUser() != null) {
                    UserBean userBean = cHolder.dataBean.getUser();
                    userName.setNoChanged(true);
                    userName.setText(userBean.getNickName());

                    // The home-team badge needs a logo, a team id, and an id other than "-1".
                    if (cHolder.dataBean.getUser().getHomeTeam() != null && !TextUtils.isEmpty(cHolder.dataBean.getUser().getHomeTeam().getLogo()) && !TextUtils.isEmpty(cHolder.dataBean.getUser().getHomeTeam().getTeamId()) && !cHolder.dataBean.getUser().getHomeTeam().getTeamId().equals("-1")) {
                        TeamBean team = userBean.getHomeTeam();
                        LRImgLoadUtil.loadInsideEtag(cHolder.ivHome, team.getLogo(), ConstantsBean.DEFEULT_HOMEICON);
                        cHolder.ivHome.setVisibility(View.VISIBLE);
                    } else {
                        cHolder.ivHome.setVisibility(View.GONE);
                    }
                    // Cleared first; user type 1 then gets the real-name badge and type 2 the
                    // expert badge, and other types show none.
                    cHolder.ivShenFen.setImageDrawable(null);
                    switch (userBean.getUserType()) {
                        case 1:
                            cHolder.ivShenFen.setImageResource(R.drawable.shiming);
                            break;
                        case 2:
                            cHolder.ivShenFen.setImageResource(R.drawable.zhuanjiarenzheng);
                            break;
                    }
                }


                //设置点赞状态
                if (hotCommentsListBean.getIsLike() == 1) {
                    ivLike.setImageResource(R.drawable.dynamic_islike);
                } else {
                    ivLike.setImageResource(R.drawable.dynamic_nolike);
                }
                // Deleted comments refuse likes with a toast. A logged-in like swaps the icon for
                // a spinner until the callback, and success toggles isLike and moves the count by
                // one, never below 0.
                llLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hotCommentsListBean.isDelete() == 1) {
                            Toast.makeText(mContext, "已删除评论，不可进行操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (UserDataManager.isLogin()) {
                            cHolder.pbLike.setVisibility(View.VISIBLE);
                            cHolder.ivLike.setVisibility(View.GONE);
                            OperationManagementTools.clickLike(mContext, detaiContentID, hotCommentsListBean.getPublishDate(), hotCommentsListBean.getId(), new ActionCallBack() {
                                @Override
                                public void onSuccess(String ress) {
                                    cHolder.pbLike.setVisibility(View.GONE);
                                    cHolder.ivLike.setVisibility(View.VISIBLE);
                                    if (hotCommentsListBean.getIsLike() == 0) {
                                        //赞
                                        hotCommentsListBean.setIsLike(1);
                                        int likeCount = hotCommentsListBean.getLikeCount();
                                        // A negative count is treated as 0 before adding one, e.g.
                                        // -1 becomes 1.
                                        hotCommentsListBean.setLikeCount(likeCount < 0 ? 0 + 1 : hotCommentsListBean.getLikeCount() + 1);
                                        tvLike.setText(hotCommentsListBean.getLikeCount() + "");
                                        ivLike.setImageResource(R.drawable.dynamic_islike);
                                        if (onLikeListner != null) {
                                            onLikeListner.onLiikeListener(cHolder.ivLike);
                                        }
                                    } else {
                                        //取消赞
                                        hotCommentsListBean.setIsLike(0);
                                        int likeCount = hotCommentsListBean.getLikeCount() - 1;
                                        // Unlike also stops at 0, e.g. a count of 0 stays 0.
                                        hotCommentsListBean.setLikeCount(likeCount < 0 ? 0 : likeCount);
                                        tvLike.setText(hotCommentsListBean.getLikeCount() + "");
                                        ivLike.setImageResource(R.drawable.dynamic_nolike);
                                    }
                                }

                                // Failure restores the icon and shows the error text.
                                @Override
                                public void onFailed(String errorRes) {
                                    pbLike.setVisibility(View.GONE);
                                    ivLike.setVisibility(View.VISIBLE);
                                    Toast.makeText(mContext, errorRes, Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            pbLike.setVisibility(View.GONE);
                            OperationManagementTools.noticeLogin(mContext);
                        }

                    }
                });
                RecyclerView rvCommentContent = holder.getView(R.id.rvCommentContent);
                List<IndexDetailPageBean.ContentDatasBean> datas = new ArrayList<>();
                if (hotCommentsListBean.getContentDatas() != null && hotCommentsListBean.getContentDatas().size() > 0) {
                    // The content items are folded into a new list. The first item is always kept.
                    // A type-1 item that follows a kept type-1 item is appended to it after
                    // "<br/>". A type-1 item that follows any other type is dropped, and items of
                    // any other type are kept as they are. For example, types [1,1,2,1] with
                    // contents a,b,c,d give ["a<br/>b", c], and d is dropped. A first type-1 item is
                    // kept as a copy, so the joining leaves the comment's own item as it came.
                    for (int i = 0; i < hotCommentsListBean.getContentDatas().size(); ) {
                        IndexDetailPageBean.ContentDatasBean bean = hotCommentsListBean.getContentDatas().get(i);
                        if (i == 0) {
                            datas.add(bean.getType() == 1 ? bean.copy() : bean);
                        }
                        IndexDetailPageBean.ContentDatasBean nextBean = null;
                        // The index only moves here, so each pass looks at the item after the one
                        // just handled.
                        i++;
                        if (i < hotCommentsListBean.getContentDatas().size()) {
                            nextBean = hotCommentsListBean.getContentDatas().get(i);
                        }
                        if (nextBean != null) {
                            //相邻两条类型都是1
                            if (nextBean.getType() == datas.get(datas.size() - 1).getType() && datas.get(datas.size() - 1).getType() == 1) {
                                //之前最后一条加入换行
                                datas.get(datas.size() - 1).setContent(datas.get(datas.size() - 1).getContent() + "<br/>" + nextBean.getContent());
                            } else if (nextBean.getType() == 1) {
                                //不加入

                            } else {
                                //类型不是1的直接加入
                                datas.add(nextBean);
                            }
                        }
                    }
                }

                // The folded list feeds the content adapter together with the row click and the
                // deleted flag.
                MultiItemBaseRecycleViewAdapter adapter = getDetailPostCommentAdapter(context, datas, cHolder.itemClick, hotCommentsListBean.isDelete());
                MethodBean.setRvVerticalNoScroll(rvCommentContent, context);
                rvCommentContent.setAdapter(adapter);
                // Tapping the row background also opens the row popup.
                holder.getView(R.id.llRoot).setOnClickListener(cHolder.itemClick);
                // A negative count from the server is stored as 0 before it is shown.
                if (hotCommentsListBean.getLikeCount() < 0) {
                    hotCommentsListBean.setLikeCount(0);
                }
                holder.setText(R.id.goodtvshow, hotCommentsListBean.getLikeCount() + "");
                LRTextView time = holder.getView(R.id.time);
                MethodBean.setTextViewSize_18(time);
                time.setText(TimeUtils.getComentTime(hotCommentsListBean.getPostdate(), 0));
                // The reply preview opens DetailReplyActivity only when there are answers.
                holder.getView(R.id.comment_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hotCommentsListBean.getAnswerCount() > 0) {
                            DetailReplyActivity.lauch(mContext, hotCommentsListBean, detaiContentID, pubTime);
                        }
                    }
                });
                // Only the parent comment of a type-3 page shows the all-replies line with its
                // count.
                if (holder.getAdapterPosition() == 0 && type == 3) {
                    llAllComment.setVisibility(View.VISIBLE);
                    tvBottomLine.setVisibility(View.GONE);
                    cHolder.allReplay_tv.setText("全部回复(" + hotCommentsListBean.getAnswerCount() + ")");
                } else {
                    tvBottomLine.setVisibility(View.VISIBLE);
                    llAllComment.setVisibility(View.GONE);
                }
                LRImageView user_icon = holder.getView(R.id.user_icon);
                IconTextView textView = (IconTextView) holder.getView(R.id.tvUserIcon);
                user_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hotCommentsListBean != null && hotCommentsListBean.getUser() != null) {
                            PersonalActivity.lauch(mContext, hotCommentsListBean.getUser().getUserId());
                        }
                    }
                });
                if (hotCommentsListBean.getUser() != null) {
                    // A failed avatar load shows a text avatar built from the nickname. Returning
                    // true tells Glide the failure has been handled.
                    LRImgLoadUtil.loadCircleImageWithListenerEtag(user_icon, hotCommentsListBean.getUser().getHeadImageUrl(), new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            textView.setVisibility(View.VISIBLE);
                            textView.setIconText18(hotCommentsListBean.getUser().getNickName());
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    });
                }
            }

            // Per-bind holder: the row's views, its position, the bean and a lazily built popup,
            // all used by itemClick.
            class CommentHolder {
                public IndexDetailComent dataBean;
                public LRImageView ivLike;
                public ProgressBar pbLike;
                public LRTextView tvLike;
                public CustomPopupWindow popupWindow;
                private LRTextView tvLine;
                public int indexPos = 0;
                public LinearLayout llLikeShow;
                public LinearLayout llAllComment;
                public LRTextView tvBottomLine;
                public LRTextView allReplay_tv;
                public LRImageView ivHome;
                public ImageView ivShenFen;
                /**
                 * Opens the row popup only for comments that are not deleted and whose first
                 * content item is text. The delete entry shows only on the logged-in user's own
                 * comment, which also widens the popup from 152dp to 196dp. The popup is placed on
                 * screen relative to the tapped view.
                 */
                public View.OnClickListener itemClick = new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if (dataBean.isDelete() == 1) {
                            return;
                        }
                        if (dataBean != null && dataBean.getContentDatas() != null && !dataBean.getContentDatas().isEmpty()
                                && dataBean.getContentDatas().get(0).getType() == 1) {
                            // Built once per holder and reused; it is given the current bean and
                            // position on every tap.
                            if (popupWindow == null) {
                                View contentView = View.inflate(context, R.layout.layout_like_popup, null);
                                contentView.measure(0, 0);
                                int height = view.getMeasuredHeight();
                                popupWindow = new CustomPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                popupWindow.setOutsideTouchable(true);
                                popupWindow.setFocusable(true);
                            }
                            popupWindow.setDataBean(dataBean);
                            popupWindow.setIndexPos(indexPos);
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }

                            RelativeLayout rlDel = popupWindow.getView(R.id.rlDel);
                            rlDel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A 200 reply marks the comment deleted and refreshes its row,
                                    // which then draws the deleted notice. Other replies and
                                    // failures show a toast.
                                    final IndexDetailComent currentItem = popupWindow.getDataBean();
                                    NetWorkFactory_2.delMeCommemt(mContext, currentItem.getId(), new RequestService.ObjectCallBack<BaseBean>() {
                                        @Override
                                        public void onWin(BaseBean<BaseBean> obj) {
                                            if (obj.getCode() == 200) {
                                                currentItem.setDelete(1);
                                                notifyItemChanged(popupWindow.getIndexPos());
                                            } else {
                                                Toast.makeText(mContext, obj.getMsg(), Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public boolean onObjectCache(BaseBean<BaseBean> cacheObj) {
                                            return false;
                                        }

                                        @Override
                                        public void onDone() {

                                        }

                                        @Override
                                        public void onFailed(Throwable arg0, boolean arg1) {
                                            Toast.makeText(mContext, arg0.getMessage(), Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onCancel(Callback.CancelledException e) {

                                        }
                                    });
                                }
                            });
                            llLikeShow = popupWindow.getView(R.id.llLikeShow);
                            // The own-comment check compares the author's user id with the
                            // logged-in user's id.
                            if (dataBean.getUser() != null && UserDataManager.getInstance().getUserData() != null && !TextUtils.isEmpty(dataBean.getUser().getUserId()) && dataBean.getUser().getUserId().equals(UserDataManager.getInstance().getUserData().getUserId())) {
                                rlDel.setVisibility(View.VISIBLE);
                                MethodBean.setViewWidthAndHeightRelativeLayout(llLikeShow, MethodBean.dip2px(mContext, 196), MethodBean.dip2px(mContext, 46));
                            } else {
                                rlDel.setVisibility(View.GONE);
                                MethodBean.setViewWidthAndHeightRelativeLayout(llLikeShow, MethodBean.dip2px(mContext, 152), MethodBean.dip2px(mContext, 46));
                            }
                            LRTextView tvPopupLike = popupWindow.getView(R.id.tvLike);
                            tvPopupLike.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Popup like: closes the popup first, then toggles the like
                                    // state the same way as the row's like button, but without
                                    // stopping at 0.
                                    popupWindow.dismiss();
                                    IndexDetailComent currentItem = popupWindow.getDataBean();
                                    if (currentItem == null) {
                                        return;
                                    }
                                    if (!UserDataManager.isLogin()) {
                                        OperationManagementTools.noticeLogin(context);
                                    } else {
                                        if (UserDataManager.isLogin()) {
                                            pbLike.setVisibility(View.VISIBLE);
                                            ivLike.setVisibility(View.GONE);
                                            OperationManagementTools.clickLike(mContext, detaiContentID, currentItem.getPublishDate(), currentItem.getId(), new ActionCallBack() {
                                                @Override
                                                public void onSuccess(String ress) {
                                                    pbLike.setVisibility(View.GONE);
                                                    ivLike.setVisibility(View.VISIBLE);
                                                    if (currentItem.getIsLike() == 0) {
                                                        //赞
                                                        currentItem.setIsLike(1);
                                                        currentItem.setLikeCount(currentItem.getLikeCount() + 1);
                                                        tvLike.setText(currentItem.getLikeCount() + "");
                                                        ivLike.setImageResource(R.drawable.dynamic_islike);
                                                        if (onLikeListner != null) {
                                                            onLikeListner.onLiikeListener(ivLike);
                                                        }
                                                    } else {
                                                        //取消赞
                                                        currentItem.setIsLike(0);
                                                        currentItem.setLikeCount(currentItem.getLikeCount() - 1);
                                                        tvLike.setText(currentItem.getLikeCount() + "");
                                                        ivLike.setImageResource(R.drawable.dynamic_nolike);
                                                    }
                                                }

                                                @Override
                                                public void onFailed(String errorRes) {
                                                    pbLike.setVisibility(View.GONE);
                                                    ivLike.setVisibility(View.VISIBLE);
                                                    Toast.makeText(mContext, errorRes, Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        } else {
                                            pbLike.setVisibility(View.GONE);
                                            OperationManagementTools.noticeLogin(mContext);
                                        }
                                    }
                                }
                            });
                            // The reply entry and its divider always show in this popup.
                            LRTextView tvReply = popupWindow.getView(R.id.tvReply);
                            LRTextView tvReplyLine = popupWindow.getView(R.id.tvReplyLine);
                            tvReply.setVisibility(View.VISIBLE);
                            tvReplyLine.setVisibility(View.VISIBLE);
                            tvReply.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                    if (!UserDataManager.isLogin()) {
                                        OperationManagementTools.noticeLogin(context);
                                    } else {
                                        if (popupWindow.getDataBean() == null || popupWindow.getDataBean().getUser() == null) {

                                        } else {
                                            String reqDataId = popupWindow.getDataBean().getId();
                                            // Reply target: on a type-3 page the parent comment is
                                            // answered by its comment id, and other rows reply to
                                            // their author by user id, with the name left empty
                                            // when it is the logged-in user's own nickname.
                                            // Outside type 3 nothing is sent.
                                            if (indexPos == 0 || type != 3) {
                                                if (type == 3) {
                                                    if (pushCallBack != null) {
                                                        pushCallBack.shouCommentWindow(21, 3, detaiContentID, "", reqDataId);
                                                    }
                                                }
                                            } else {
                                                String replyName = "";
                                                if (UserDataManager.isLogin() && !popupWindow.getDataBean().getUser().getNickName().equals(UserDataManager.getInstance().getUserData().getNickName())) {
                                                    replyName = popupWindow.getDataBean().getUser().getNickName();
                                                }
                                                String userId = popupWindow.getDataBean().getUser().getUserId();
                                                if (pushCallBack != null) {
                                                    pushCallBack.shouCommentWindow(21, 3, detaiContentID, replyName, userId);
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                            LRTextView tvReport = popupWindow.getView(R.id.tvReport);
                            tvReport.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                    // Reports the comment with report type 1, the post id and the
                                    // comment id, anchoring the report popup on the tapped entry.
                                    IndexLayoutCreaterManager.showPopupWindow(mContext, v, 1, detaiContentID, "", dataBean.getId(), "", null);
                                }
                            });
                            int[] array = new int[2];
                            view.getLocationOnScreen(array);
                            // x is half the screen width minus calWidth(150); y is calWidth(90)
                            // above the tapped view's top on screen.
                            popupWindow.showAtLocation(view, 0, WxApplication.WIDTH / 2 - MethodBean.calWidth(150), array[1] - MethodBean.calWidth(90));
                        }
                    }
                };
            }

        };
        return indexDetailComentBaseRecycleViewAdapter;
    }


    /**
     * Comment content rows: text for type 1, an image grid for type 10, and a single image for
     * other types. When the comment is deleted every row uses the text layout and the first row
     * shows the deleted notice in grey. Errors while binding a row are swallowed, leaving that row
     * as far as it got.
     */
    private MultiItemBaseRecycleViewAdapter getDetailPostCommentAdapter(Context context, List<IndexDetailPageBean.ContentDatasBean> datas, final View.OnClickListener listener, final int delete) {
        final List<String> multiList = OperationManagementTools.contentToString(datas);
        return new MultiItemBaseRecycleViewAdapter<IndexDetailPageBean.ContentDatasBean>(context, datas, true,
                new MultiItemTypeSupport<IndexDetailPageBean.ContentDatasBean>() {
                    @Override
                    public int getLayoutId(int viewType) {
                        // A deleted comment forces the text layout for every type.
                        if (delete == 1) {
                            viewType = 1;
                        }
                        switch (viewType) {
                            case 1:
                                return R.layout.comment_txt;
                            case 10:
                                return R.layout.index_videolayout;
                            default:
                                return R.layout.detail_commentlayout;
                        }
                    }

                    @Override
                    public int getItemViewType(int position, IndexDetailPageBean.ContentDatasBean msg) {
                        return msg.getType();
                    }
                }
        ) {
            private boolean clickTxt = true;

            @Override
            public void convert(BaseViewHolder holder, final IndexDetailPageBean.ContentDatasBean contentBean) {
                if(delete==1&&holder.getAdapterPosition()==0){
                    ExpandableTextView contenttxt = (ExpandableTextView)holder.getView(R.id.tvContentText);
                    MethodBean.setTextViewSize_28(contenttxt);
                    contenttxt.setTextColor(ContextCompat.getColor(mContext,R.color.color_ababab));
                    contenttxt.setText("评论已删除");
                }else{
                    try {
                        switch (contentBean.getType()) {
                            case 1:
                                final ExpandableTextView contentTextView =  (ExpandableTextView)holder.getView(R.id.tvContentText);
                                MethodBean.setSpecialClick(contentTextView,holder.getConvertView());
                                MethodBean.setTextViewSize_26(contentTextView);
                                contentTextView.setTextColor(ContextCompat.getColor(mContext,R.color.color_111111));
                                // updateForRecyclerView lays out the text for the recycled row,
                                // and its original string is kept on the bean as shareContent.
                                contentTextView.updateForRecyclerView(contentBean.getContent(), 0,0);
                                contentBean.shareContent = contentTextView.getOrignalString();
                                contentTextView.setLineSpacing(ViewUtils.dip2px(mContext,5),1.0f);
                                contentTextView.setFocusable(false);
                                break;
                            case 10:
                                List<IconBean> videoList =contentBean.getIconUrls();
                                if(videoList!=null&&videoList.size()>0){
                                    RecyclerView recyclerView =(RecyclerView)holder.getView(R.id.index_video_rv);
                                    // Exactly two images give a two-column grid; any other count
                                    // gives three columns.
                                    int size = contentBean.getIconUrls().size() == 2 ? 2 : 3;
                                    MethodBean.setViewWidthAndHeightLinearLayout(recyclerView,style_2.commentRv_Width,0);
                                    MethodBean.setRvGridLayout(recyclerView,mContext, size);
                                    recyclerView.setAdapter(getCommentImageAdapter(context, contentBean.getIconUrls()));
                                }
                                break;
                            default:
                                if (contentBean == null && contentBean.getBigImageUrl().equals(""))
                                    return;
                                final LRImageView imageLoadView = holder.getView(R.id.ivDetailPost);
                                final LRImageView ivGifTag = holder.getView(R.id.ivGifTag);
                                imageLoadView.setVisibility(View.VISIBLE);
                                //图片赋值
                                imageLoadView.loadImageWithDefault(contentBean.getIcon(),ConstantsBean.DEFAULTE_IMAGE,12);
                                // GIF items show a tag; tapping it loads the GIF in place and
                                // hides the tag.
                                if(contentBean.getType()==3){
                                    ivGifTag.setVisibility(View.VISIBLE);
                                    ivGifTag.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ivGifTag.setVisibility(View.GONE);
                                            LRImgLoadUtil.loadInside(imageLoadView, contentBean.getGif());
                                        }
                                    });
                                }
                                // Tapping an image opens ImageActivity with all of the comment's
                                // media for paging: type 2 opens the big image, falling back to
                                // the icon, and type 3 the GIF.
                                imageLoadView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //跳转
                                        switch (contentBean.getType()) {
                                            case 2:
                                                String biguri = TextUtils.isEmpty(contentBean.getBigImageUrl()) ?
                                                        contentBean.getIcon() : contentBean.getBigImageUrl();
                                                ImageActivity.lauch(mContext, biguri, multiList);
                                                break;
                                            case 3:
                                                ImageActivity.lauch(mContext, contentBean.getGif(), multiList);
                                                break;
                                        }
                                    }
                                });
                                break;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        };
    }

    /**
     * Comment image grid. All big URLs are collected first so the viewer can page through every
     * image. Cells are sized by count, with 2 and 3 images getting fixed square sizes and other
     * counts keeping the layout size; thumbnails load at 300 by 300.
     */
    private BaseRecycleViewAdapter<IconBean> getCommentImageAdapter(final Context mContext, final List<IconBean> imgs) {
        final List<String> multiList = new ArrayList<>();
        for (IconBean img : imgs) {
            multiList.add(img.getBigImageUrl());
        }
        return
                new BaseRecycleViewAdapter<IconBean>(mContext,
                        R.layout.comment_layout, imgs) {
                    @Override
                    public void convert(BaseViewHolder holder, final IconBean iconBean) {
                        RelativeLayout rlSomeImgLayout = holder.getView(R.id.rlSomeImgLayout);
                        LRImageView iv = holder.getView(R.id.ivDetailPost);
                        LRImageView ivGifTag = holder.getView(R.id.ivGifTag);
                        if(iconBean.getIsGif()==1){
                            ivGifTag.setVisibility(View.VISIBLE);
                        }else{
                            ivGifTag.setVisibility(View.INVISIBLE);
                        }
                        rlSomeImgLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OperationManagementTools.jumpToImageActivity(mContext, iconBean.getBigImageUrl(), multiList);
                            }
                        });
                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) rlSomeImgLayout.getLayoutParams();
                        switch (imgs.size()) {
                            case 1:
                                break;
                            case 2:
                                param.height =style_2.commentImage_Width2;
                                param.width =style_2.commentImage_Width2;
                                break;
                            case 3:
                                param.height =style_2.commentImage_Width3;
                                param.width =style_2.commentImage_Width3;
                                break;
                        }
                        rlSomeImgLayout.setLayoutParams(param);
                        iv.loadImageWithDefault(LRImageView.getRealLoadImage(iconBean.getIcon(), 300, 300), ConstantsBean.DEFAULTE_IMAGE);
                    }
                };
    }

    /**
    * 帖子详情的内容
    */
    public MultiItemBaseRecycleViewAdapter<IndexDetailPageBean.ContentDatasBean> getDetailPostContentAdapter(Context mContext, List<IndexDetailPageBean.ContentDatasBean> datas, int textSize, ShareListener listener,int postId) {
        // Delegates to the static builder, passing textSize and listener on as given.
        return  getInstanceContentDetails( mContext, datas, textSize, listener);
    }
    /**
    * 帖子详情的内容
    */
    public static MultiItemBaseRecycleViewAdapter<IndexDetailPageBean.ContentDatasBean> getInstanceContentDetails(final Context context, List<IndexDetailPageBean.ContentDatasBean> datas, final int textSize, ShareListener listener) {
        // Post body rows by content type: 1 is text, 10 a horizontal media strip, and every other
        // type the image layout. Text size and spacing follow textSize; images fill in a missing
        // big URL from the GIF or icon, then load according to their type.
        final List<String> multiList = OperationManagementTools.contentToString(datas);
        return new MultiItemBaseRecycleViewAdapter<IndexDetailPageBean.ContentDatasBean>(context, datas, true,new MultiItemTypeSupport<IndexDetailPageBean.ContentDatasBean>() {
            @Override
            public int getLayoutId(int viewType) {
                switch (viewType) {
                    case 1:
                        return R.layout.item_textview;
                    case 10:
                        return R.layout.index_videolayout;
                    default:
                        return R.layout.item_imageview;
                }
            }
            @Override
            public int getItemViewType(int position, IndexDetailPageBean.ContentDatasBean msg) {
                return msg.getType();
            }
        }
        ) {
            @Override
            public void convert(final BaseViewHolder holder, final IndexDetailPageBean.ContentDatasBean contentBean) {
                LogUtils.e("contentBean.getType()",contentBean.getType()+"");
                switch (contentBean.getType()) {
                    case 1:
                        LRTextView contentTextView =(LRTextView) holder.getView(R.id.tvContentText);
                        contentTextView.setText("");
                        // ACTION_UP also clicks the whole row, and returning false lets the text
                        // view handle the touch itself, for example link taps.
                        contentTextView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if(event.getAction() == MotionEvent.ACTION_UP){
                                    holder.getConvertView().performClick();
                                }
                                return false;
                            }
                        });
                        contentTextView.setLineSpacing(ViewUtils.dip2px(mContext,5),1.5f);//设置行间距
                        // Supported sizes are 32, 22, 30, 28 and 26. Other values keep the
                        // layout's own text size and margins.
                        switch (textSize){
                            case 32:
                                MethodBean.setTextViewSize_32(contentTextView);
                                MethodBean.setViewMarginWithRelative(false,contentTextView,0,0,0,0,0,style_2.detailpost_60);
                                break;
                            case 22:
                                MethodBean.setTextViewSize_22(contentTextView);
                                MethodBean.setViewMarginWithRelative(false,contentTextView,0,0,0,style_2.find_style_5,0,style_2.find_style_5);
                                break;
                            case 30:
                                MethodBean.setTextViewSize_30(contentTextView);
                                MethodBean.setViewMarginWithRelative(false,contentTextView,0,0,0,0,0,style_2.circle_style_30);
                                break;
                            case 28:
                                MethodBean.setTextViewSize_28(contentTextView);
                                MethodBean.setViewMarginWithRelative(false,contentTextView,0,0,0,0,0,style_2.circle_style_30);
                                break;
                            case 26:
                                MethodBean.setViewMarginWithRelative(false,contentTextView,0,0,0,0,0,style_2.find_style_5);
                                MethodBean.setTextViewSize_26(contentTextView);
                                break;
                        }
                        contentTextView.setClickWeb(true);
                        contentTextView.setText(contentBean.getContent());
                        contentTextView.setLinlClick(holder.getConvertView()); //条目的布局
                        // The shown text is stored on the bean as its shareContent.
                        contentBean.shareContent = contentTextView.getText().toString();
                        contentTextView.setFocusable(false);
                        break;
                    default:
                        // A missing big URL is filled from the GIF, or from the icon when there is
                        // no GIF, and written back to the bean.
                        if(TextUtils.isEmpty(contentBean.getBigImageUrl())){
                            if(TextUtils.isEmpty(contentBean.getGif())){
                                contentBean.setBigImageUrl(contentBean.getIcon());
                            }else{
                                contentBean.setBigImageUrl(contentBean.getGif());
                            }
                        }
                        final LRImageView imageLoadView = holder.getView(R.id.ivDetailPost);
                        // The progress ring starts hidden; only the big-image and GIF loads below
                        // show it.
                        final DonutProgress loadingLayout = holder.getView(R.id.donut_progress);
                        loadingLayout.setVisibility(View.GONE);
                        imageLoadView.setVisibility(View.VISIBLE);
                        RelativeLayout rlDetailPostLayout = holder.getView(R.id.rl_detailimg);
                        final LRTextView tv_video_length = holder.getView(R.id.tv_video_length);
                        MethodBean.setTextViewSize_20(tv_video_length);
                        final LRTextView tv_multides = holder.getView(R.id.tv_multides);
                        MethodBean.setTextViewSize_22(tv_multides);
                        tv_video_length.setText("");
                        tv_video_length.setVisibility(View.GONE);
                        // Videos take the fixed video size and show their length when it is known.
                        // A non-video bean marked as first takes the single-image size once,
                        // because setFirst(false) clears the mark.
                        if (contentBean.getType() == 4) {
                            if (!TextUtils.isEmpty(contentBean.getTotalSeconds())){
                                tv_video_length.setVisibility(View.VISIBLE);
                                tv_video_length.setText(contentBean.getTotalSeconds());
                            } else {
                                tv_video_length.setVisibility(View.GONE);
                            }

                            ImageView ivDetailPost = holder.getView(R.id.ivPlayIcon);
                            ivDetailPost.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imageLoadView
                                    .getLayoutParams();
                            param.width = StyleNumbers.I().singleVideoWidth;
                            param.height = StyleNumbers.I().singleVideoHeigt;
                            RelativeLayout rlDetailPostLayoutBack = holder.getView(R.id.rlDetailPostLayout);
                            RelativeLayout.LayoutParams backParam = (RelativeLayout.LayoutParams) rlDetailPostLayoutBack
                                    .getLayoutParams();
                            backParam.width = StyleNumbers.I().singleVideoWidth;
                            backParam.height = StyleNumbers.I().singleVideoHeigt;
                            rlDetailPostLayoutBack.setLayoutParams(backParam);
                            contentBean.setFirst(false);
                        } else if (contentBean.isFirst()) {
                            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imageLoadView.getLayoutParams();
                            param.width = StyleNumbers.I().singleImageWidth;
                            param.height = StyleNumbers.I().singleImageHeigt;
                            RelativeLayout rlDetailPostLayoutBack = holder.getView(R.id.rlDetailPostLayout);
                            RelativeLayout.LayoutParams backParam = (RelativeLayout.LayoutParams) rlDetailPostLayoutBack
                                    .getLayoutParams();
                            backParam.width = StyleNumbers.I().singleImageWidth;
                            backParam.height = StyleNumbers.I().singleImageHeigt;
                            rlDetailPostLayoutBack.setLayoutParams(backParam);
                            contentBean.setFirst(false);
                        }

                        if (TextUtils.isEmpty(contentBean.getTotalSeconds())){
                            tv_video_length.setVisibility(View.GONE);
                        }

                        String des = "";
                        tv_multides.setText(des);
                        // Descriptions are prefixed with a triangle mark, and no description hides
                        // the line.
                        if (!TextUtils.isEmpty(contentBean.getDesc())) {
                            des = "▲ " + contentBean.getDesc();
                        }

                        if (TextUtils.isEmpty(des)) {
                            tv_multides.setVisibility(View.GONE);
                        }else {
                            tv_multides.setVisibility(View.VISIBLE);
                            tv_multides.setText(des);
                        }

                        // Type 2 loads the big image with a progress ring. On success the width
                        // becomes the screen width minus 26dp and the height follows the aspect
                        // ratio, with width/height never below 0.6. E.g. 1080px wide at density 3
                        // gives 1002px; a 400x1000 image, ratio 0.4, is clamped to 0.6 and gets
                        // 1670px.
                        if(contentBean.getType() == 2){
                            LogUtils.e("load gif1","start");
                            tv_multides.setVisibility(View.GONE);
                            LoadImageWithZip.initDonutProgressParams(loadingLayout,mContext);
                            tv_multides.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.VISIBLE);
                            imageLoadView.loadImg(contentBean.getBigImageUrl(), 6, new LRImageView.LoadImgListenerBack() {
                                @Override
                                public void onProgress(final int progress) {
                                    // Posts to the ring's own handler, so the progress update runs
                                    // on the thread that owns the view.
                                    loadingLayout.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingLayout.setProgress(progress);
                                            loadingLayout.setDonut_progress(progress+"");
                                        }
                                    });
                                }

                                @Override
                                public void onDone(int width, int height) {
                                    loadingLayout.setVisibility(View.GONE);
                                    if(width!=0&&height!=0){
                                        float vieWscale = (float) width/height;
                                        float whole = vieWscale< 0.6F?0.6F:vieWscale;
                                        int imgWidth =WxApplication.WIDTH- MethodBean.dip2px(mContext,26);
                                        int hight = (int) (imgWidth / whole);
                                        RelativeLayout.LayoutParams imgparms = (RelativeLayout.LayoutParams) imageLoadView.getLayoutParams();
                                        imgparms.width =  imgWidth;
                                        imgparms.height = hight;
                                        RelativeLayout childView = (RelativeLayout) holder.getView(R.id.rlDetailPostLayout);
                                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) childView.getLayoutParams();
                                        param.width = imgWidth;
                                        param.height = hight;
                                        childView.setLayoutParams(param);
                                    }
                                }

                                @Override
                                public void onFail() {
                                    loadingLayout.setVisibility(View.GONE);
                                }
                            });
                            imageLoadView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //跳转
                                    String biguri = TextUtils.isEmpty(contentBean.getBigImageUrl()) ?
                                            contentBean.getIcon() : contentBean.getBigImageUrl();
                                    ImageActivity.lauch(mContext, biguri, multiList);
                                }
                            });
                        } else {
                            LogUtils.e("contentBean.getType()2",contentBean.getType()+"");
                            // Type 3 loads the still icon first and then the GIF over it. If the
                            // icon fails, the GIF is loaded through loadGif instead.
                            switch (contentBean.getType()) {
                                case 3:
                                    LogUtils.e("load gif","start");
                                    final ImageView ivGifTag = holder.getView(R.id.ivGifTag);
                                    ivGifTag.setVisibility(View.GONE);
                                    LoadImageWithZip.initDonutProgressParams(loadingLayout,mContext);
                                    tv_multides.setVisibility(View.GONE);
                                    loadingLayout.setVisibility(View.GONE);
                                    imageLoadView.loadImg(contentBean.getIcon(), new LRImageView.LoadImgListenerBack() {
                                        @Override
                                        public void onProgress(int progress) {

                                        }

                                        @Override
                                        public void onDone(int width, int height) {
                                            loadingLayout.setVisibility(View.GONE);
                                            imageLoadView.loadImg(contentBean.getGif(), 6, new LRImageView.LoadImgListenerBack() {
                                                @Override
                                                public void onProgress(final int progress) {
                                                    loadingLayout.getHandler().post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            loadingLayout.setProgress(progress);
                                                            loadingLayout.setDonut_progress(progress+"");
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onDone(int width, int height) {
                                                    LogUtils.e("gif","onDone");
                                                    loadingLayout.setVisibility(View.GONE);
                                                    // Unlike type 2 there is no 0.6 clamp, so a tall GIF
                                                    // gets a tall view, e.g. ratio 0.4 at 1002px wide
                                                    // gives 2505px.
                                                    if(width!=0&&height!=0&&contentBean.getType() != 4){
                                                        float vieWscale = (float) width/height;
                                                        float imgWidth = WxApplication.WIDTH- MethodBean.dip2px(mContext,26);
                                                        float hight = imgWidth / vieWscale;
                                                        RelativeLayout.LayoutParams imgparms = (RelativeLayout.LayoutParams) imageLoadView.getLayoutParams();
                                                        imgparms.width = (int) imgWidth;
                                                        imgparms.height = (int) hight;
                                                        RelativeLayout childView = (RelativeLayout) holder.getView(R.id.rlDetailPostLayout);
                                                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) childView.getLayoutParams();
                                                        param.width = (int) imgWidth;
                                                        param.height = (int) hight;
                                                        childView.setLayoutParams(param);
                                                    }
                                                }

                                                @Override
                                                public void onFail() {
                                                    LogUtils.e("gif","onFail");
                                                    loadingLayout.setVisibility(View.GONE);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFail() {
                                            loadingLayout.setVisibility(View.GONE);
                                            imageLoadView.loadGif(contentBean.getGif(), new LRImageView.LoadImgListenerBack() {
                                                @Override
                                                public void onProgress(final int progress) {
                                                    loadingLayout.getHandler().post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            loadingLayout.setProgress(progress);
                                                            loadingLayout.setDonut_progress(progress+"");
                                                        }
                                                    });
                                                }
                                                @Override
                                                public void onDone(int width, int height) {
                                                    loadingLayout.setVisibility(View.GONE);
                                                }
                                                @Override
                                                public void onFail() {
                                                    loadingLayout.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    });
                                    imageLoadView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //跳转
                                            ImageActivity.lauch(mContext, contentBean.getGif(), multiList);
                                        }
                                    });
                                    break;
                                // Type 4 hides the image view and shows the length text.
                                case 4:
                                    imageLoadView.setVisibility(View.GONE);
                                    tv_video_length.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    // Other image types load a 750 by 500 request of the big image
                                    // and hide the description.
                                    imageLoadView.loadImageWithDefault(LRImageView.getRealLoadImage(contentBean.getBigImageUrl(), 750, 500), ConstantsBean.DEFAULTE_IMAGE, 6);
                                    tv_multides.setVisibility(View.GONE);
                                    break;
                            }
                        }
                        break;
                    // Case 10 sits after default, but the switch still selects it by label, so
                    // type 10 never reaches the image branch.
                    case 10:
                        RecyclerView detailimgsrv = (RecyclerView) holder.getView(R.id.index_video_rv);
                        MethodBean.setRvHorizontal(detailimgsrv, context);
                        detailimgsrv.setAdapter(new DetailCommentMultiImageAdapter(context, contentBean.getMediaUrls()));
                        break;
                }
            }
        };
    }




    /**
     * 搜索的队伍or球员
     *
     * @param orMatchSearchBean 队伍、球员
     * @param keyword            搜索的 关键字（标红）
     */
    public BaseRecycleViewAdapter<DisplayDatas > getTeamOrPlayer(List<DisplayDatas> orMatchSearchBean, Context context, final String keyword) {

        // Search results for teams and players: logo, name with the keyword highlighted,
        // description and a follow button. The logo and the follow button share the holder's
        // itemClick, which tells them apart by view id.
        return new BaseRecycleViewAdapter<DisplayDatas>(context, R.layout.index_teamorplayer, orMatchSearchBean) {

            @Override
            public void convert(BaseViewHolder holder, final DisplayDatas tempDate1) {


                TeamOrPlayerHolder popHolder = new TeamOrPlayerHolder();
                holder.setSubHolder(popHolder);
                popHolder.indexPos = holder.getAdapterPosition();
                popHolder.dataBean = tempDate1;//直接源头数据赋值
                if (popHolder.dataBean.getTeamOrPlayer() != null) {
                    final TeamBean date = popHolder.dataBean.getTeamOrPlayer();

                    LRImageView ivIcon = (LRImageView) holder.getView(R.id.ivTeamOrPlayer_Icon);
                    IconTextView tvIcon = (IconTextView) holder.getView(R.id.tvTeamOrPlayer_Icon);
                    ivIcon.setOnClickListener(popHolder.itemClick);// 重点
                    // teamOrPlayer 0 loads with the team default logo; any other value uses the
                    // player default.
                    if (date.getTeamOrPlayer()==0){
                        ivIcon.loadRoundImageWithDefault(date.getLogo(),R.drawable.team_logo);
                    }else {
                        ivIcon.loadRoundImageWithDefault(date.getLogo(), ConstantsBean.DEFAULTE_PLARICON);
                    }

                    LRTextView txTeamName = (LRTextView) holder.getView(R.id.tvTeamOrPlayer_Name);

                    if (!TextUtils.isEmpty(date.getName())){
                        // Case-insensitive match. When it hits, MethodBean.getSearchHtml marks the
                        // keyword and Html.fromHtml renders it. keyword must not be null.
                        if (date.getName().toLowerCase().contains(keyword.toLowerCase())){
                            txTeamName.setText(Html.fromHtml(MethodBean.getSearchHtml(date.getName(), keyword)));
                        }else {
                            txTeamName.setText(date.getName());
                        }
                    }else {
                        txTeamName.setText("");
                    }

                    LRTextView txTeamAddress = (LRTextView) holder.getView(R.id.tvTeamOrPlayer_Address);
                    txTeamAddress.setText(date.getDesc());
                    // The follow button wraps its width, is DP_27 tall, and is checked for
                    // followed items.
                    FollowButton btFollow = (FollowButton) holder.getView(R.id.btn_follow);
                    btFollow.setVisibility(View.VISIBLE);
                    MethodBean.setLayoutSize(btFollow, -2, style_2.DP_27);
                    btFollow.setPadding(style_2.DP_7,0,style_2.DP_7,0);
                    btFollow.setIconSize(style_2.DP_8,  style_2.DP_8);
                    btFollow.setOnClickListener(popHolder.itemClick);// 重点
                    btFollow.setChecked(date.getIsAttention()==1);

                }
            }

            // Per-bind holder carrying the bean and position that itemClick works with.
            class TeamOrPlayerHolder {
                public DisplayDatas dataBean;
                public LRImageView ivLike;
                public LRTextView tvLike;
                public ProgressBar pbLike;
                public CustomPopupWindow popupWindow;
                public int indexPos = 0;


                public View.OnClickListener itemClick = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final TeamBean tempBean = dataBean.getTeamOrPlayer();

                        int i = v.getId();
                        // Items without an id ignore both clicks.
                        if (tempBean == null || TextUtils.isEmpty(tempBean.getId())) {
                            return;
                        } else if (i == R.id.btn_follow) {//操作：关注

                            // 0 为队伍，其余为球员
                            int OperType = tempBean.getTeamOrPlayer() == 0 ? 17 : 18;

                            // Op type 17 is sent for teams and 18 for players, with the current
                            // follow state telling the call which way to switch. Success flips
                            // isAttention and refreshes the row.
                            OperationManagementTools.esTeamPlayerFav(mContext, tempBean.getId(),OperType, tempBean.getIsAttention() == 1, new ActionCallBack() {

                                @Override
                                public void onSuccess(String result) {

                                    if (tempBean.getIsAttention() == 1) {
                                        dataBean.getTeamOrPlayer().setIsAttention(0);
                                    } else {
                                        dataBean.getTeamOrPlayer().setIsAttention(1);
                                    }
                                    notifyItemChanged(indexPos);
                                    Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFailed(String error) {
                                    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                                }
                            });

                        } else if (i == R.id.ivTeamOrPlayer_Icon) {//操作：点击图标
                            // teamOrPlayer 1 opens player details and 0 opens team data; other
                            // values do nothing.
                            if (tempBean.getTeamOrPlayer()==1) {
                                DjPlayerDetailActivity.launch(mContext, tempBean.getId());
                            } else if (tempBean.getTeamOrPlayer()==0) {
                                TeamDataActivity.launch(mContext, tempBean.getId());
                            }
                        }

                    }
                };
            }
        };
    }


    /**
     * 关注列表的条目item布局
     */
    public static BaseRecycleViewAdapter<UserBean> getGuanzhuAdapter(final Context context, List<UserBean> userBeanList, final boolean typeBase, final MyItemClickListener guanzhuListener){

        // Follow and fan list rows: typeBase true is the fan list and false the follow list. The
        // follow button is hidden on the user's own row and otherwise reflects isFlow. Its click
        // is passed with the row position to guanzhuListener, while tapping the row opens the
        // profile.
        BaseRecycleViewAdapter itemAdapter = new BaseRecycleViewAdapter<UserBean>(context, R.layout.item_attention_player, userBeanList) {

            @Override
            public void convert(final BaseViewHolder holder, final UserBean dataBean) {

                holder.getView(R.id.cicle_rootview).setPadding(style_2.DP_15,style_2.DP_15,style_2.DP_15,style_2.DP_15);
                LRTextView tvName = (LRTextView)holder.getView(R.id.tvAttentionPlayerName);
                MethodBean.setTextViewSize_30(tvName);
                tvName.setText(dataBean.getNickName());
                LRTextView tvDes = (LRTextView)holder.getView(R.id.tvDes);
                MethodBean.setTextViewSize_22(tvDes);
                // Fans show when they followed; follows show the signature, or nothing.
                if (typeBase){//粉丝
                    tvDes.setText(TimeUtils.getComentTime(dataBean.getFlowTime(),0));
                }else {//关注
                    String des = dataBean.getSignaTure();
                    if (TextUtils.isEmpty(des)){
                        tvDes.setText("");
                    }else {
                        tvDes.setText(dataBean.getSignaTure());
                    }
                }
                LRImageView headImg = (LRImageView)holder.getView(R.id.ivAttentionPlayerHead);
                final IconTextView tvIcon = (IconTextView)holder.getView(R.id.tvIcon);
                MethodBean.setLayoutSize(headImg,style_2.DP_44,style_2.DP_44);
                MethodBean.setLayoutSize(tvIcon,style_2.DP_44,style_2.DP_44);
                tvIcon.setVisibility(View.GONE);
                // A failed avatar shows a text avatar built from the nickname.
                headImg.loadCircleHeadWithListener(dataBean.getHeadImageUrl(), new RequestListener() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        tvIcon.setVisibility(View.VISIBLE);
                        tvIcon.setIconText(dataBean.getNickName());
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });

                LRTextView atLayout = (LRTextView)holder.getView(R.id.rlAttentLayout);
                MethodBean.setLayoutSize(atLayout, style_2.DP_60,style_2.DP_27);
                MethodBean.setTextViewSize_26(atLayout);

                // The user id must be non-null. On the logged-in user's own row the button keeps
                // its space but is invisible.
                if (UserDataManager.isLogin() && dataBean.getUserId().equals(UserDataManager.getInstance().getUserData().getUserId())){//自己
                    atLayout.setVisibility(View.INVISIBLE);
                }else {
                    atLayout.setVisibility(View.VISIBLE);
                    switch (dataBean.getIsFlow()){
                        //0未关注  1关注  2互相关注
                        case 0:
                            atLayout.setSelected(false);
                            // Fan lists invite following back and follow lists offer a plain
                            // follow. States 1 and 2 both read as mutual on a fan list and as
                            // followed on a follow list.
                            atLayout.setText(typeBase?"关注TA":"+ 关注");
                            atLayout.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                            break;
                        case 1:
                            atLayout.setSelected(true);
                            atLayout.setText(typeBase?"已互关":"已关注");
                            atLayout.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
                            break;
                        case 2:
                            atLayout.setSelected(true);
                            atLayout.setText(typeBase?"已互关":"已关注");
                            atLayout.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
                            break;
                    }
                }

                //关注
                atLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (guanzhuListener!=null){
                            guanzhuListener.onItemClick(v,holder.getAdapterPosition());
                        }

                    }
                });

                //点击看个人详情
                holder.getView(R.id.cicle_rootview).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PersonalActivity.lauch(mContext,dataBean.getUserId());
                    }
                });

            }
        };

        return itemAdapter;
    }

    /**
     * 谁提到我的列表
     * @param showType 2：提到我
     */
    public static BaseRecycleViewAdapter<CommentToMeBean.ListBean> getToMeAdapter(Context context, List<CommentToMeBean.ListBean> toMeBeans, final int showType) {

        // Rows for likes, comments and mentions aimed at the user. Each bind clears every text,
        // then fills in the actor, the action text, a quoted box with the user's own content, and
        // the article title. showType 2 tints @ mentions blue.
        BaseRecycleViewAdapter toMeAapter = new BaseRecycleViewAdapter<CommentToMeBean.ListBean>(context, R.layout.item_like_com_atme, toMeBeans) {
            @Override
            public void convert(BaseViewHolder holder, final CommentToMeBean.ListBean toMeBean) {

                holder.getView(R.id.rootView).setPadding(style_2.DP_13, style_2.DP_18, style_2.DP_13, 0);
                MethodBean.setLayoutSize(holder.getView(R.id.ll_head), style_2.DP_48, style_2.DP_48);//head
                MethodBean.setLayoutSize(holder.getView(R.id.ll_article), style_2.DP_51, 0);//文章
                MethodBean.setLayoutMargin(holder.getView(R.id.ll_mid), style_2.DP_10, 0, style_2.DP_12, style_2.DP_8);//评论

                final LRImageView ivUserIcon = (LRImageView) holder.getView(R.id.ivUserIcon);
                final IconTextView tvUserIcon = (IconTextView) holder.getView(R.id.tvUserIcon);
                LRTextView tvArticleMsg = (LRTextView) holder.getView(R.id.tv_article);
                LRImageView ivVideo = (LRImageView) holder.getView(R.id.iv_article);
                LRTextView tvName = (LRTextView) holder.getView(R.id.tv_name);
                LRTextView tvContent = (LRTextView) holder.getView(R.id.tv_contentToMe);

                //我回复的评论文本
                View myData = holder.getView(R.id.ll_mycontent);
                LRTextView tvMyName = (LRTextView) holder.getView(R.id.tv_myname);
                LRTextView tvMyContent = (LRTextView) holder.getView(R.id.tv_mycontent);
                myData.setPadding(style_2.DP_5, style_2.DP_10, style_2.DP_5, style_2.DP_10);
                MethodBean.setLayoutMargin(myData, 0, style_2.DP_8, 0, style_2.DP_3);
                MethodBean.setLayoutMargin(tvMyName, 0, 0, 0, style_2.DP_4);

                LRTextView tvTime = (LRTextView) holder.getView(R.id.tv_time);

                MethodBean.setTextViewSize_28(tvArticleMsg);
                MethodBean.setLayoutSize(ivVideo, style_2.DP_51, style_2.DP_51);
                MethodBean.setTextViewSize_28(tvName);
                MethodBean.setTextViewSize_28(tvContent);
                MethodBean.setTextViewSize_28(tvMyName);
                MethodBean.setTextViewSize_28(tvMyContent);
                MethodBean.setTextViewSize_24(tvTime);

                // Both avatar views start hidden; the actor branch shows one of them.
                tvUserIcon.setVisibility(View.GONE);
                ivUserIcon.setVisibility(View.GONE);
                tvName.setText("");
                tvContent.setText("");
                tvMyName.setText("");
                tvMyContent.setText("");
                tvTime.setText("");
                tvArticleMsg.setText("");

                // Built from the comment and the quoted box text, all empty until filled below.
                String contentMyName = "";
                String contentMy = "";
                String content = "";
                UserBean user = null;

                //0赞了你的文章   1赞了你的评论
                int type = toMeBean.getCommentType();

                //评论 或 回复
                UserBean reply = toMeBean.getAtUser();
                // When reply data exists, its user must be non-null.
                if (toMeBean.getReplyCommentData() != null) {
                    contentMyName = toMeBean.getReplyCommentData().getUser().getNickName();
                    contentMy = toMeBean.getReplyCommentData().getContent();
                }

                if (toMeBean.getCommentData() != null) {

                    user = toMeBean.getCommentData().getUser();
                    // Without an @ user, the comment author is the actor.
                    if (reply == null) {//评论
                        reply = user;
                    }

                    List<IndexDetailPageBean.ContentDatasBean> contentDatas = toMeBean.getCommentData().getContentDatas();
                    if (contentDatas != null && contentDatas.size() > 0) {
                        for (int k = 0; k < contentDatas.size(); k++) {
                            IndexDetailPageBean.ContentDatasBean bean = contentDatas.get(k);
                            int contentType = bean.getType();
                            // Comment pieces are joined into one line: text as it is, and images,
                            // GIFs and videos as bracketed words. E.g. the text "hi" followed by
                            // an image gives "hi[图片]". Other types add nothing.
                            switch (contentType) {
                                case 1:
                                    content = content + bean.getContent();
                                    break;
                                case 2:
                                    content = content + "[图片]";
                                    break;
                                case 4:
                                    content = content + "[视频]";
                                    break;
                                case 3:
                                    content = content + "[动图]";
                                    break;
                                default:
                                    break;

                            }
                        }
                    } else {
                        // With no pieces, the title stands in as the content.
                        if (!TextUtils.isEmpty(toMeBean.getTitle())){
                            content = toMeBean.getTitle();
                        }
                    }

                    //赞评论
                    if (type == 1) {
                        // A comment like quotes the liked comment, its author and text, in the
                        // box.
                        contentMyName = user.getNickName();
                        contentMy = content;
                    }
                }

                final  String strName;
                final IconTextView fTvUserIcon=tvUserIcon;
                if (reply != null) {
                    //评论人
                    strName = reply.getNickName();
                    tvName.setText(strName);

                    // No avatar URL but a name gives a text avatar at once; otherwise the image
                    // loads and falls back to the text avatar on failure.
                    if (TextUtils.isEmpty(reply.getHeadImageUrl()) && !TextUtils.isEmpty(strName)) {
                        tvUserIcon.setVisibility(View.VISIBLE);
                        tvUserIcon.setIconText(strName);

                    } else {
                        ivUserIcon.setVisibility(View.VISIBLE);
                        ivUserIcon.loadCircleHeadWithListener(reply.getHeadImageUrl(), new RequestListener() {

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                fTvUserIcon.setVisibility(View.VISIBLE);
                                fTvUserIcon.setIconText(strName);

                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        });
                    }
                }

                myData.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(contentMyName) || !TextUtils.isEmpty(contentMy)) {
                    myData.setVisibility(View.VISIBLE);
                    tvMyName.setText(contentMyName);
                    tvMyContent.setText(contentMy);
                }

                // Article likes hide the quoted box and comment likes keep it; other types show
                // the joined content as the main text.
                if (type == 0) {
                    tvContent.setText("赞了你的文章");
                    myData.setVisibility(View.GONE);
                } else if (type == 1) {
                    tvContent.setText("赞了你的评论");
                } else {
                    tvContent.setText(content);
                }

                if (showType == 2) {
                    //@我
                    tvContent.setAtColor(R.color.color_47a7ff);
                } else {
                    tvContent.setAtColor(R.color.color_2C3039);
                }


                tvTime.setText(TimeUtils.getComentTime(toMeBean.getAddTime(),0));
                if (!TextUtils.isEmpty(toMeBean.getTitle())) {
                    tvArticleMsg.setText(toMeBean.getTitle());
                }

                // Captured for the avatar click, which does nothing when there is no actor.
                final UserBean myUser = reply;
                holder.getView(R.id.ll_head).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (myUser != null) {
                            PersonalActivity.lauch(mContext, myUser.getUserId());
                        }
                    }
                });

                holder.getView(R.id.ll_article).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Both the article cell and the middle cell send the update broadcast and
                        // open the post detail; the context must be an Activity.
                        BroadCastUtils.sendUpdateNotice((Activity) mContext);
                        OperationManagementTools.skipDetailPostActivity(mContext, toMeBean.getPubTime(), toMeBean.getContentId(), 0);
                    }
                });

                holder.getView(R.id.ll_mid).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        BroadCastUtils.sendUpdateNotice((Activity) mContext);
                        OperationManagementTools.skipDetailPostActivity(mContext, toMeBean.getPubTime(), toMeBean.getContentId(), 0);
                    }
                });
            }
        };

        return toMeAapter;
    }



    /**
     * 首页消息列表
     */
    public static BaseRecycleViewAdapter<ConversionListBean> getChatListAdapter(final Context context, List<ConversionListBean> list, final MyItemClickListener clickListener){
        // Conversation list rows: avatar or text avatar, name, last message, time and an unread
        // badge. The row click reports its position to clickListener.
        return new BaseRecycleViewAdapter<ConversionListBean>(context, R.layout.item_sysmsg, list){

            @Override
            public void convert(final BaseViewHolder holder, ConversionListBean item) {
                final View llContent = holder.getView(R.id.ll_content);
                MethodBean.setLayoutSize(llContent,0,style_2.DP_65);
                llContent.setPadding(style_2.DP_14, style_2.DP_12, style_2.DP_14, style_2.DP_12);

                final LRImageView ivHead = (LRImageView) holder.getView(R.id.image);
                MethodBean.setLayoutSize(ivHead,style_2.DP_40, style_2.DP_40);
                final IconTextView tvUserIcon = (IconTextView) holder.getView(R.id.icon_txt);
                MethodBean.setLayoutSize(tvUserIcon,style_2.DP_40, style_2.DP_40);

                MethodBean.setLayoutMargin(holder.getView(R.id.ll_right),style_2.DP_10, 0, 0, 0);

                LRTextView tvCount = (LRTextView) holder.getView(R.id.tv_count);
                MethodBean.setTextViewSize_22(tvCount);

                LRTextView tvType = (LRTextView) holder.getView(R.id.tv_type);
                MethodBean.setTextViewSize_30(tvType);

                LRTextView tvTime = (LRTextView) holder.getView(R.id.tv_time);
                MethodBean.setTextViewSize_24(tvTime);

                LRTextView tvMsg = (LRTextView) holder.getView(R.id.tv_msg);
                MethodBean.setTextViewSize_24(tvMsg);

                setUnreadCount(tvCount, String.valueOf(item.getNoReadCount()));

                final String strName = item.getNickName();
                tvType.setText(strName);
                tvMsg.setText(item.getMsg());

                tvUserIcon.setVisibility(View.GONE);
                // No avatar URL but a name uses the text avatar; otherwise the image loads, with
                // the text avatar as the fallback.
                if(TextUtils.isEmpty(item.getHeadImageUrl()) && !TextUtils.isEmpty(strName)){
                    tvUserIcon.setVisibility(View.VISIBLE);
                    tvUserIcon.setIconText(strName);
                }else{
                    ivHead.setVisibility(View.VISIBLE);
                    ivHead.loadCircleHeadWithListener(item.getHeadImageUrl(), new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            tvUserIcon.setVisibility(View.VISIBLE);
                            tvUserIcon.setIconText(strName);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    });
                }

                // The time label is filled only when a send time exists.
                if(!TextUtils.isEmpty(item.getSendTime())){
                    tvTime.setText(TimeUtils.getComentTime(item.getSendTime(), 0));
                }

                llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(clickListener!=null){
                            clickListener.onItemClick(v, holder.getAdapterPosition());
                        }
                    }
                });
            }
        };
    }

    /**
     * 设置消息视图
     */
    private static void setUnreadCount(TextView tvCount, String count){
        // Unread badge: empty or "0" hides it; one digit gets DP_5 side padding, two digits DP_4,
        // and three or more show "99+" with DP_3. E.g. "7", "42" and "150" show 7, 42 and 99+.
        int length = 0;
        if(!TextUtils.isEmpty(count) && !count.equals("0")){
            tvCount.setVisibility(View.VISIBLE);
            length = count.length();
            if(length==1){
                tvCount.setPadding(style_2.DP_5,0, style_2.DP_5,0);
            }else if(length==2){
                tvCount.setPadding(style_2.DP_4,0, style_2.DP_4,0);
            }else{
                tvCount.setPadding(style_2.DP_3,0, style_2.DP_3,0);
                count = "99+";
            }
        }else {
            tvCount.setVisibility(View.GONE);
            count = "";
        }
        tvCount.setText(count);
    }

    /**
     * 聊天界面adapter
     */
    public static BaseRecycleViewAdapter<ConversionBean> getConversionAdapter(Context context, List<ConversionBean> list){
        // Chat bubbles: messages from the other user go on the left with their avatar, and all
        // others on the right with the user's own avatar. The side is chosen by comparing user
        // ids, so other and sender must be non-null with non-null ids.
        return new BaseRecycleViewAdapter<ConversionBean>(context, R.layout.item_conversion, list) {
            @Override
            public void convert(BaseViewHolder holder, ConversionBean item) {
                LRTextView tvTime = (LRTextView) holder.getView(R.id.tv_time);
                MethodBean.setTextViewSize_28(tvTime);
                MethodBean.setLayoutMargin(tvTime,0,style_2.DP_7,0,style_2.DP_19);

                final View llLeft = holder.getView(R.id.ll_left);
                final View llRight = holder.getView(R.id.ll_right);
                MethodBean.setLayoutMargin(llLeft,style_2.DP_13,0,0,style_2.DP_25);
                MethodBean.setLayoutMargin(llRight,0,0,style_2.DP_13,style_2.DP_25);

                View llLeftHead = holder.getView(R.id.ll_left_head);
                View llRightHead = holder.getView(R.id.ll_right_head);
                MethodBean.setLayoutSize(llLeftHead,style_2.DP_30,style_2.DP_30);
                MethodBean.setLayoutSize(llRightHead,style_2.DP_30,style_2.DP_30);

                final LRImageView ivLeftHead = (LRImageView) holder.getView(R.id.iv_left_head);
                final IconTextView iconLeftHead = (IconTextView) holder.getView(R.id.icon_left_head);
                final LRImageView ivRightHead = (LRImageView) holder.getView(R.id.iv_right_head);
                final IconTextView iconRightHead = (IconTextView) holder.getView(R.id.icon_right_head);

                View llLeftContent = holder.getView(R.id.ll_left_content);
                View llRightContent = holder.getView(R.id.ll_right_content);
                llLeftContent.setPadding(style_2.DP_10,style_2.DP_7,style_2.DP_10,style_2.DP_7);
                llRightContent.setPadding(style_2.DP_10,style_2.DP_7,style_2.DP_10,style_2.DP_7);
                MethodBean.setLayoutMargin(llLeftContent,style_2.DP_10,0,0,0);
                MethodBean.setLayoutMargin(llRightContent,0,0,style_2.DP_10,0);

                LRTextView txtLeft = (LRTextView) holder.getView(R.id.txt_left);
                LRTextView txtRight = (LRTextView) holder.getView(R.id.txt_right);
                MethodBean.setTextViewSize_26(txtLeft);
                MethodBean.setTextViewSize_26(txtRight);
                // Both bubbles wrap at DP_240.
                txtLeft.setMaxWidth(style_2.DP_240);
                txtRight.setMaxWidth(style_2.DP_240);

                final UserBean own = item.getOwn();
                final UserBean other = item.getOther();
                //发送者
                final UserBean sender = item.getSender();

                // The time header shows only where the item asks for it, and is cleared otherwise
                // so recycled rows do not keep an old time.
                if(item.isShowTime()){
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(TimeUtils.getChatTime(item.getMsgTime()));
                }else {
                    tvTime.setVisibility(View.GONE);
                    tvTime.setText("");
                }

                //判断消息来源
                if(other.getUserId().equals(sender.getUserId())){
                    //消息来自other
                    llLeft.setVisibility(View.VISIBLE);
                    llRight.setVisibility(View.GONE);
                    iconLeftHead.setVisibility(View.GONE);
                    txtLeft.setText(item.getMsg());

                    if(TextUtils.isEmpty(other.getHeadImageUrl()) && !TextUtils.isEmpty(other.getNickName())){
                        iconLeftHead.setVisibility(View.VISIBLE);
                        iconLeftHead.setIconText20(other.getNickName());
                    }else{
                        ivLeftHead.loadCircleHeadWithListener(other.getHeadImageUrl(), new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                iconLeftHead.setVisibility(View.VISIBLE);
                                iconLeftHead.setIconText20(other.getNickName());
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        });
                    }
                }else{
                    //消息来自own
                    llLeft.setVisibility(View.GONE);
                    llRight.setVisibility(View.VISIBLE);
                    iconRightHead.setVisibility(View.GONE);
                    txtRight.setText(item.getMsg());

                    if(TextUtils.isEmpty(own.getHeadImageUrl()) && !TextUtils.isEmpty(own.getNickName())){
                        iconRightHead.setVisibility(View.VISIBLE);
                        iconRightHead.setIconText20(own.getNickName());
                    }else{
                        ivRightHead.loadCircleHeadWithListener(own.getHeadImageUrl(), new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                iconRightHead.setVisibility(View.VISIBLE);
                                iconRightHead.setIconText20(own.getNickName());
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        });
                    }
                }
            }
        };
    }

    /**
     * 比赛选项职业收藏
     */
    public static BaseRecycleViewAdapter<ItemTabBean> getItemTabAdapter(Context context, List<ItemTabBean> list, final int tabItemHeight){
        // Tab strip rows, where a non-positive tabItemHeight falls back to DP_35. A clicked tab is
        // drawn darker and larger with an underline; the others are grey, with the underline kept
        // in place but invisible.
        return new BaseRecycleViewAdapter<ItemTabBean>(context, R.layout.collect_tabitem, list) {

            // Adapter-wide fields overwritten on each bind, so they hold the views of the last row
            // bound.
            private LRTextView tvCollectTab;
            private LRTextView tvItemColor;
            // Colours resolved once when the adapter is built and shared by all rows.
            private int isClickColor = ContextCompat.getColor(mContext, R.color.color_222222);
            private int noClickColor = ContextCompat.getColor(mContext, R.color.color_666666);

            @Override
            public void convert(BaseViewHolder holder, ItemTabBean item) {
                View llContent = holder.getView(R.id.ll_content);
                MethodBean.setLayoutSize(llContent,0,tabItemHeight<=0?(style_2.DP_35):tabItemHeight);

                tvCollectTab = (LRTextView) holder.getView(R.id.tvCollectTab);
                MethodBean.setTextViewSize_28(tvCollectTab);
                tvCollectTab.setText(item.getTitle());

                tvItemColor = (LRTextView) holder.getView(R.id.tvCollectColor);

                if(item.isClick()){
                    tvCollectTab.setTextColor(isClickColor);
                    tvItemColor.setVisibility(View.VISIBLE);
                    MethodBean.setTextViewSize_30(tvCollectTab);
                    // The underline's width is the width of the two-character text "发表" at the
                    // selected size minus DP_5, and at least DP_10, so every selected tab gets the
                    // same line length whatever its title.
                    int textWidth = (int)tvCollectTab.getPaint().measureText("发表");
                    int lineWidth = textWidth-StyleNumbers.I().DP_5;
                    if(lineWidth<StyleNumbers.I().DP_10){
                        lineWidth = StyleNumbers.I().DP_10;
                    }
                    MethodBean.setViewMarginWithRelative(true,tvItemColor,lineWidth,style_2.DP_4,0, StyleNumbers.getInstance().DP_4,0,0);
                }else {
                    tvCollectTab.setTextColor(noClickColor);
                    tvItemColor.setVisibility(View.INVISIBLE);
                }
            }
        };
    }



}
