/*
 * Binds a list of MatchBean rows into a RecyclerView with sticky day headers, drawing each match's
 * teams, logos, scores, live status, streamer avatars and follow icon. A full bind first merges
 * any live update held by PushUtils into the list's bean. The row's ItemViewHolder then clears its
 * reused widgets in setEntry before initData fills them from the bean and its status. Headers
 * group rows by the millisecond value each bean carries. When deletion is enabled, each row gets a
 * swipe-left gesture that reveals a delete button; the adapter-wide mShownDelPos records the one
 * open row, and other rows are closed through a partial rebind carrying CHANGE_DEL_STATE.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.ScorePushSetingBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.SpacesLeftItemDecoration;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.LitePal;

/**
 * 赛程列表adapter
 */
public class MatchHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, View.OnClickListener {
    public static final String ActionCode = "MatchHeaderBean";

    private Context mContext;
    private List<MatchBean> mList;
    private OnItemClickListener mOnItemClickListener;
    private ItemViewHolder itemHolder;
    /**
     * Only the value 2 is checked below: on that tab, binding a not-started row that is not
     * favourited broadcasts a removal for the match key.
     */
    private int tabType = -1;
    /**
     * When true, every full bind attaches the swipe-to-delete touch handler to the row's llYuyue
     * layout and restores its open or closed state.
     */
    private boolean showDel;
    private boolean showRili;
    private String tabId;
    /**
     * Adapter position of the row whose delete panel is currently swiped open, shared by all
     * holders; NO_POSITION when no row is open. One int means at most one row is recorded as open
     * at a time.
     */
    private int mShownDelPos = RecyclerView.NO_POSITION;
    /**
     * Payload passed to notifyItemChanged so the partial bind only collapses the delete panel
     * instead of rebinding the whole row.
     */
    private static final int CHANGE_DEL_STATE = 11;
    /**
     * Shared source of the pixel sizes (DP_*) used for margins and view sizes in headers and rows.
     */
    private StyleNumbers style;

    /**
     * The click listener starts as null, so row clicks are ignored until setOnItemClickListener
     * supplies one.
     */
    public MatchHeaderAdapter(List<MatchBean> mList, Context mContext, String tabId, int tabType, boolean showDel) {
        this.style = StyleNumbers.getInstance();
        this.mList = mList;
        this.mContext = mContext;
        this.tabId = tabId;
        this.mOnItemClickListener = null;
        this.tabType = tabType;
        this.showDel = showDel;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder inflates the same row layout; all per-row differences are applied later in
        // setEntry and initData.
        View view = LayoutInflater.from(mContext).inflate(R.layout.match_body_item, parent, false);
        view.setOnClickListener(this);
        // The newest holder is also kept in the itemHolder field; the full bind uses its own local
        // holder instead.
        itemHolder = new ItemViewHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // With no payload this falls through to the adapter's default handling, which performs the
        // full two-argument bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // Only the first payload is examined; any payload other than CHANGE_DEL_STATE leaves the
        // row untouched.
        Object changereason = payloads.get(0);
        if (changereason instanceof Integer) {
            switch ((Integer) changereason) {
                case CHANGE_DEL_STATE:
                    if (holder instanceof ItemViewHolder) {
                        ((ItemViewHolder) holder).hideDeleteView(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int currentPos) {
        // When the bean's away, home and sources JSON strings are all empty, saveJson is called on
        // the bean before the row is drawn.
        if (TextUtils.isEmpty(mList.get(currentPos).getAwayJson()) && TextUtils.isEmpty(mList.get(currentPos).getHomeJson()) && TextUtils.isEmpty(mList.get(currentPos).getSourcesJson())) {
            mList.get(currentPos).saveJson(mList.get(currentPos));
        }
        MatchBean matchBean = mList.get(currentPos);
        // Key format is matchId and sportType joined by a comma, e.g. match 123 with sportType 0
        // gives "123,0"; it must match the key PushUtils stores live updates under.
        String key = matchBean.getMatchId() + "," + matchBean.getSportType();
        MatchBean newMatchBean = PushUtils.I().getMatch(key);
        if (newMatchBean != null) {
            // The live copy's values are merged into the bean held by mList, so the list itself
            // carries the latest state after this bind.
            matchBean.copyLiveValue(newMatchBean, 1);
        }
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Stores the position read by the adapter's onClick when the row is tapped.
        itemHolder.itemView.setTag(currentPos);

        // 赛程的数据源
        itemHolder.dataBean = matchBean;
        // dataBean and currentPos must be set before setEntry and initData, which read them, and
        // before any click or touch handler on the holder fires.
        itemHolder.currentPos = currentPos;

        // setEntry must run first: initData only makes views visible under certain conditions and
        // relies on the reset to hide whatever a recycled holder showed for its previous row.
        itemHolder.setEntry();
        itemHolder.initData();
    }

    /**
     * Consecutive rows with the same header id share one sticky header.
     */
    @Override
    public long getHeaderId(int i) {
        // A null bean or an empty millisecond string yields id 0; otherwise the string is parsed
        // as a decimal long.
        long time = 0;
        if (mList.get(i) != null) {
            if (!TextUtils.isEmpty(mList.get(i).getMillinsecond())) {
                time = Long.valueOf(mList.get(i).getMillinsecond());
            }
        }
        return time;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_head01, parent, false);
        // An anonymous holder is enough because headers are filled by looking views up directly in
        // onBindHeaderViewHolder.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        MethodBean.setLayoutSize(viewholder.itemView, 0, style.DP_24);
        MethodBean.setLayoutMargin(viewholder.itemView, style.DP_6, 0, style.DP_6, 0);
        LRTextView item_head_tv = (LRTextView) viewholder.itemView.findViewById(R.id.item_head_tv);
        MethodBean.setLayoutMargin(item_head_tv, style.DP_7, 0, style.DP_3, 0);
        LRTextView item_week_tv = (LRTextView) viewholder.itemView.findViewById(R.id.item_week_tv);
        // Shows "day groupName" separated by a space, or only the group name when the day is
        // empty; e.g. day "D" and group "G" give "D G".
        item_head_tv.setText(TextUtils.isEmpty(mList.get(i).getDay()) ? mList.get(i).getGroupName() : mList.get(i).getDay() + " " + mList.get(i).getGroupName());
        item_week_tv.setText(mList.get(i).getWeek());
    }


    /**
     * Matches the whole string against an optional minus sign, a run of digits, one optional
     * character and another run of digits. Because both digit runs need at least one digit, "12"
     * and "3.5" match while a single digit such as "7" does not.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("-?[0-9]+.?[0-9]+");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (mList == null) return 0;
        return mList.size();
    }

    /**
     * Looks up the first stored MatchBean with the same contentId; returns null both when none
     * exists and when the query throws, after printing the stack trace.
     */
    private MatchBean getLCacheBean(MatchBean bean) {
        MatchBean dataBean = null;
        try {
            dataBean = LitePal.where("contentId=?", bean.getContentId()).findFirst(MatchBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataBean;
    }

    /**
     * Holds one match row's views. Layout sizes and listeners are set once at creation; per-row
     * content is written on every full bind through setEntry then initData.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llYuyue;//预约删除父布局
        public LRTextView tvDel;//预约删除按钮

        private LRTextView tvType;//类型
        private ImageView iconMark;//节目或冠军标签
        private LRTextView tvName;//节目或冠军

        private LRTextView tvScorePrev;//两回合比分

        private LRTextView tvRemarks;//备注

        private LRTextView tvHomeScore;//主队比分
        private LRTextView tvAwayScore;//客队比分
        private LRTextView homeName;//主队名字
        private LRTextView awayName;//客队名字
        private LRImageView homeLogo;//主队图标
        private LRImageView awayLogo;//客队图标
        private ImageView homeWin;//主队获胜
        private ImageView awayWin;//客队获胜
        private View divideLine;//分割线
        private LRTextView tvState;//比赛状态
        private LRTextView tvTime;//比赛时间
        private ImageView ivTourmament;//集锦图标
        private View layoutTourmament;//集锦布局
        private ImageView ivAttention;//关注
        private LRTextView tvRound;
        private LinearLayout llMatchLiveStatus;//状态布局
        private LRTextView tvMatchLiveStatusInfo;//赛中信息
        private ImageView ivMatchLiveStatusImg;//状态图标
        public ImageView ivMatchGif;//正在比赛中
        private RecyclerView rvAuthor;//主播头像列表
        private SpannableStringBuilder builder;
        /**
         * The bean currently bound to this holder; the delete and follow click handlers act on
         * whichever bean was bound last.
         */
        public MatchBean dataBean;
        /**
         * Adapter position of the current row, compared against mShownDelPos and used for
         * rebinding after a follow request.
         */
        public int currentPos;

        public ItemViewHolder(View itemView) {
            super(itemView);
            initRecyItem(itemView);
        }

        @SuppressLint("ClickableViewAccessibility")
        private void initRecyItem(View view) {
            // llYuyue is the layout scrolled sideways to reveal tvDel during the swipe-to-delete
            // gesture.
            llYuyue = (LinearLayout) view.findViewById(R.id.llYuyue);
            tvDel = (LRTextView) view.findViewById(R.id.tvDel_Yuyue);
            tvDel.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {
                    // Sends the request for the bound bean with no listener, so nothing is rebound
                    // when it finishes.
                    dataBean.sendYuyue(mContext, null);
                }


            });
            MethodBean.setTextViewSize_24(tvDel);
            // These sizes and margins are applied only once when the holder is created, since
            // holders are reused across rows.
            MethodBean.setLayoutMargin(view, style.DP_6, 0, style.DP_6, 0);
            View layout = view.findViewById(R.id.layout);
            MethodBean.setLayoutSize(layout, 0, style.DP_74);

            tvType = (LRTextView) view.findViewById(R.id.tvStartMatchType);
            // setNoChanged(true) is called on the type label and both team names, the views whose
            // text comes from the sport-specific settings bean.
            tvType.setNoChanged(true);
            iconMark = (ImageView) view.findViewById(R.id.iconMark);
            MethodBean.setTextViewSize_18(tvType);
            tvName = (LRTextView) view.findViewById(R.id.tvName);
            MethodBean.setTextViewSize_28(tvName);
            MethodBean.setLayoutMargin(tvName, style.DP_12, style.DP_27, style.DP_10, style.DP_27);
            tvScorePrev = (LRTextView) view.findViewById(R.id.tvScorePrev);
            MethodBean.setTextViewSize_18(tvScorePrev);
            homeName = (LRTextView) view.findViewById(R.id.home_name);
            homeName.setNoChanged(true);
            awayName = (LRTextView) view.findViewById(R.id.away_name);
            awayName.setNoChanged(true);
            homeLogo = (LRImageView) view.findViewById(R.id.home_logo);
            awayLogo = (LRImageView) view.findViewById(R.id.away_logo);
            tvRemarks = (LRTextView) view.findViewById(R.id.tvRemarks);
            MethodBean.setLayoutSize(tvRemarks, 0, style.DP_22);
            MethodBean.setTextViewSize_20(tvRemarks);
            homeWin = (ImageView) view.findViewById(R.id.home_win);
            awayWin = (ImageView) view.findViewById(R.id.away_win);
            MethodBean.setLayoutSize(homeWin, style.DP_4, style.DP_8);
            MethodBean.setLayoutSize(awayWin, style.DP_4, style.DP_8);
            rvAuthor = (RecyclerView) view.findViewById(R.id.rvAuthor);
            // Configures the avatar list to scroll horizontally; its adapter is replaced on each
            // bind in initData.
            MethodBean.setRvHorizontal(rvAuthor, mContext);
            MethodBean.setViewMarginWithRelative(true, view.findViewById(R.id.layoutRight), style.DP_103, 0, style.DP_7, 0, style.DP_10, 0);
            tvHomeScore = (LRTextView) view.findViewById(R.id.home_score);
            tvAwayScore = (LRTextView) view.findViewById(R.id.away_score);
            MethodBean.setTextViewSize_34(tvHomeScore);
            MethodBean.setTextViewSize_34(tvAwayScore);
            MethodBean.setViewMarginWithRelative(true, homeLogo, style.DP_22, style.DP_22, style.DP_12, 0, style.DP_8, 0);
            MethodBean.setViewMarginWithRelative(true, awayLogo, style.DP_22, style.DP_22, style.DP_12, 0, style.DP_8, 0);
            tvHomeScore.setMinHeight(style.DP_24);
            tvAwayScore.setMinHeight(style.DP_24);
            MethodBean.setLayoutMargin(tvHomeScore, style.DP_5, style.DP_8, style.DP_12, style.DP_6);
            MethodBean.setLayoutMargin(tvAwayScore, style.DP_5, 0, style.DP_12, style.DP_11);
            MethodBean.setTextViewSize_28(homeName);
            MethodBean.setTextViewSize_28(awayName);
            ivAttention = (ImageView) view.findViewById(R.id.ivLiveAttention);
            MethodBean.setViewMarginWithRelative(true, ivAttention, style.DP_18, style.DP_18, 0, 0, style.DP_15, 0);
            tvTime = (LRTextView) view.findViewById(R.id.tvStartMatchTime);
            MethodBean.setViewMarginWithLinear(true, view.findViewById(R.id.ivTourmament), style.DP_13, style.DP_10, 0, 0, style.DP_2, 0);
            MethodBean.setLayoutMargin(tvTime, style.DP_5, 0, 0, 0);
            MethodBean.setTextViewSize_22(tvTime);
            layoutTourmament = view.findViewById(R.id.layoutTourmament);
            LRTextView tvTourmament = (LRTextView) view.findViewById(R.id.tvTourmament);
            MethodBean.setTextViewSize_22(tvTourmament);
            tvState = (LRTextView) view.findViewById(R.id.tvState);
            MethodBean.setTextViewSize_22(tvState);
            divideLine = view.findViewById(R.id.divideLine);
            MethodBean.setLayoutMargin(divideLine, style.DP_13, 0, style.DP_13, 0);
            ivAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the delete button, the follow icon passes a listener so the row is
                    // rebound at currentPos once the request succeeds, refreshing the follow icon;
                    // errors are ignored.
                    dataBean.sendYuyue(mContext, new MatchBean.YuYueListener() {
                        @Override
                        public void onDone() {
                            notifyItemChanged(currentPos);
                        }

                        @Override
                        public void onError() {

                        }
                    });

                }
            });
            llMatchLiveStatus = (LinearLayout) view.findViewById(R.id.llMatchLiveStatus);
            ivMatchLiveStatusImg = (ImageView) view.findViewById(R.id.ivMatchLiveStatusImg);
            MethodBean.setLayoutSize(ivMatchLiveStatusImg, style.DP_13, style.DP_10);
            tvMatchLiveStatusInfo = (LRTextView) view.findViewById(R.id.tvMatchLiveStatusInfo);
            MethodBean.setTextViewSize_22(tvMatchLiveStatusInfo);
            ivMatchGif = (ImageView) view.findViewById(R.id.ivMatchGif);
            // The animated image is loaded once per holder; initData only toggles its visibility.
            Glide.with(mContext).load(R.drawable.match_miao).into(ivMatchGif);
            tvRound = (LRTextView) view.findViewById(R.id.tvRound);
            MethodBean.setTextViewSize_20(tvRound);

        }

        @SuppressLint("SetTextI18n")
        public void initData() {
            // 滑动菜单判断
            if (showDel) {
                handleShowDelItem();
            }

            // Settings for the bean's sport type, found by a LitePal query; stays null if the
            // query throws, and is passed as is to the name helpers below.
            ScorePushSetingBean setingBean = null;
            try {
                setingBean = LitePal.where("sportType = ?", dataBean.getSportType() + "").findFirst(ScorePushSetingBean.class);
            } catch (Exception e) {

            }
            // Remarks and round are only made visible when present; otherwise they stay hidden
            // from setEntry.
            if (!TextUtils.isEmpty(dataBean.getNote())) {
                tvRemarks.setVisibility(View.VISIBLE);
                tvRemarks.setText(dataBean.getNote());
            }
            tvType.setText(MethodBean.getMatchName(dataBean, setingBean));
            tvTime.setText(dataBean.getBeginTimeNoDate());
            if (!TextUtils.isEmpty(dataBean.getCompetetionRound())) {
                tvRound.setVisibility(View.VISIBLE);
                tvRound.setText(dataBean.getCompetetionRound());
            }
            TeamBean home = null;
            if (dataBean.getHome() != null) {
                home = dataBean.getHome();
                homeName.setText(MethodBean.getTeamName(home, setingBean));
                // The team bean gets the match's sport type after its name is read; the logo falls
                // back to a default home or away icon.
                home.setSportType(dataBean.getSportType());
                homeLogo.loadImageQuicklyNoA(home.getLogo(), ConstantsBean.DEFEULT_HOMEICON);//主队图标
            }
            TeamBean away = null;
            if (dataBean.getAway() != null) {
                away = dataBean.getAway();
                awayName.setText(MethodBean.getTeamName(away, setingBean));
                away.setSportType(dataBean.getSportType());
                awayLogo.loadImageQuicklyNoA(away.getLogo(), ConstantsBean.DEFEULT_AWAYICON);//客队图标
            }

            // Rows flagged as programmes hide both teams and their scores and show the competition
            // name with a mark icon instead. Scores use INVISIBLE so they still keep their layout
            // space. The awayWin visibility set in either branch is overridden a few lines later,
            // where both win icons are hidden again.
            if (dataBean.isProgram()) {
                homeLogo.setVisibility(View.GONE);
                homeName.setVisibility(View.GONE);
                tvHomeScore.setVisibility(View.INVISIBLE);
                awayWin.setVisibility(View.GONE);
                awayLogo.setVisibility(View.GONE);
                awayName.setVisibility(View.GONE);
                tvAwayScore.setVisibility(View.INVISIBLE);
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(dataBean.getCompetetionName());
                iconMark.setVisibility(View.VISIBLE);
            } else {
                homeLogo.setVisibility(View.VISIBLE);
                homeName.setVisibility(View.VISIBLE);
                tvHomeScore.setVisibility(View.VISIBLE);
                awayWin.setVisibility(View.VISIBLE);
                awayLogo.setVisibility(View.VISIBLE);
                awayName.setVisibility(View.VISIBLE);
                tvAwayScore.setVisibility(View.VISIBLE);
            }
            rvAuthor.setVisibility(View.GONE);
            // The map acts as a set of source ids already taken. Sources with id "0" are skipped,
            // duplicates are dropped and at most five are kept; e.g. ids 0, 7, 7, 9 give avatars
            // for 7 and 9.
            Map<String, String> map = new HashMap<>();
            if (dataBean.getSources() != null && dataBean.getSources().size() > 0) {
                List<MatchBean.SourcesBean> Authors = new ArrayList<>();
                for (MatchBean.SourcesBean sourcesBean : dataBean.getSources()) {
                    if (!sourcesBean.getSourceId().equals("0") && !map.containsKey(sourcesBean.getSourceId()) && Authors.size() < 5) {
                        map.put(sourcesBean.getSourceId(), sourcesBean.getSourceId());
                        Authors.add(sourcesBean);
                    }
                }
                if (Authors.size() > 0) {
                    LivingWatcherAdapter2 authorAdapter = new LivingWatcherAdapter2(mContext, Authors);
                    rvAuthor.setAdapter(authorAdapter);
                    // Holders are reused, so the spacing decoration is added only the first time;
                    // adding it on every bind would stack the spacing.
                    if (rvAuthor.getItemDecorationCount() == 0) {
                        rvAuthor.addItemDecoration(new SpacesLeftItemDecoration());
                    }
                    rvAuthor.setVisibility(View.VISIBLE);
                }
            }

            // Score strings default to empty and numeric values to 0, so a missing or non-integer
            // score counts as 0 in the comparisons and totals below.
            String homeScore = "";
            String awayScore = "";
            String ScorePrevStr = "";
            int homeScorePoint = 0;
            int awayScorePoint = 0;
            int homeScoreInt = 0;
            int awayScoreInt = 0;
            if (home != null && away != null) {
                homeScore = home.getScore();
                awayScore = away.getScore();
                if (!TextUtils.isEmpty(home.getScore()) && MethodBean.isInteger(home.getScore())) {
                    try {
                        homeScoreInt = Integer.parseInt(home.getScore());
                    } catch (Exception e) {

                    }
                }
                if (!TextUtils.isEmpty(away.getScore()) && MethodBean.isInteger(away.getScore())) {
                    try {
                        awayScoreInt = Integer.parseInt(away.getScore());
                    } catch (Exception e) {

                    }
                }

                // The penalty text is built only when both penalty scores parse.
                if (!TextUtils.isEmpty(home.getScorePoint()) && !TextUtils.isEmpty(away.getScorePoint())) {
                    try {
                        homeScorePoint = Integer.parseInt(home.getScorePoint());
                        awayScorePoint = Integer.parseInt(away.getScorePoint());
                        ScorePrevStr = "点球 " + home.getScorePoint() + "-" + away.getScorePoint();
                    } catch (Exception e) {
                        awayScorePoint = 0;
                    }
                }
                // A previous-leg score of -1 on either side means no first leg, so the aggregate
                // is skipped. Otherwise each side totals penalties, previous leg and current
                // score; e.g. home 4+1+2=7 and away 3+2+1=6 give "点球 4-3   两回合 7-6", three spaces
                // separating the parts.
                if (home.getScorePrev() != -1 && away.getScorePrev() != -1) {
                    if (!TextUtils.isEmpty(ScorePrevStr)) {
                        ScorePrevStr = ScorePrevStr + "   ";
                    }
                    ScorePrevStr = ScorePrevStr + "两回合 " + ((homeScorePoint + home.getScorePrev() + homeScoreInt) + "-" + (awayScorePoint + away.getScorePrev() + awayScoreInt));
                }
                if (!TextUtils.isEmpty(ScorePrevStr)) {
                    tvScorePrev.setText(ScorePrevStr);
                    tvScorePrev.setVisibility(View.VISIBLE);
                }
            }
            // Both win icons start hidden; only the finished and exception cases below may reveal
            // one.
            homeWin.setVisibility(View.GONE);
            awayWin.setVisibility(View.GONE);
            // Each status case sets its own visibility for scores, follow icon, live-status block
            // and state text on top of the reset done by setEntry; a status not listed keeps only
            // what was set above.
            switch (dataBean.getStatus()) {
                case 1:
                    tvAwayScore.setVisibility(View.VISIBLE);
                    tvHomeScore.setVisibility(View.VISIBLE);
                    llMatchLiveStatus.setVisibility(View.VISIBLE);
                    // This case shows the live-status block in red, hides the follow icon and
                    // labels the row by its live type: 1 text, 3 animation, 2 or 4 video, any
                    // other value hiding the icon. Programme rows always show the video label.
                    tvMatchLiveStatusInfo.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe0000));
                    ivAttention.setVisibility(View.INVISIBLE);
                    if (dataBean.isProgram()) {
                        ivMatchLiveStatusImg.setVisibility(View.VISIBLE);
                        ivMatchLiveStatusImg.setImageResource(R.drawable.live_type_video);
                        tvMatchLiveStatusInfo.setText("直播中");
                    } else {
                        int haveLiveType = dataBean.getHaveLiveType();
                        if (haveLiveType == 1) {
                            ivMatchLiveStatusImg.setVisibility(View.VISIBLE);
                            ivMatchLiveStatusImg.setImageResource(R.drawable.image_text6);
                            tvMatchLiveStatusInfo.setText("文字直播");
                        } else if (haveLiveType == 3) {
                            ivMatchLiveStatusImg.setVisibility(View.VISIBLE);
                            ivMatchLiveStatusImg.setImageResource(R.drawable.live_anima);
                            tvMatchLiveStatusInfo.setText("动画直播");
                        } else if (haveLiveType == 2 || haveLiveType == 4) {
                            ivMatchLiveStatusImg.setVisibility(View.VISIBLE);
                            ivMatchLiveStatusImg.setImageResource(R.drawable.live_type_video);
                            tvMatchLiveStatusInfo.setText("视频直播");
                        } else {
                            ivMatchLiveStatusImg.setVisibility(View.GONE);
                        }
                    }

                    // For sportType 0 the status text comes from playTime(1); for status values 1,
                    // 3, 8 and 9 the animated marker appears only when the start time is non-zero.
                    if (dataBean.getSportType() == 0) {
                        switch (dataBean.getStatusAll()) {
                            case 1:
                            case 3:
                            case 8:
                            case 9:
                                if (dataBean.gettStartTime() == 0) {
                                    ivMatchGif.setVisibility(View.GONE);
                                } else {
                                    ivMatchGif.setVisibility(View.VISIBLE);
                                }
                                break;
                            default:
                                ivMatchGif.setVisibility(View.GONE);
                                break;
                        }
                        tvMatchLiveStatusInfo.setText(dataBean.playTime(1));
                    } else {
                        // The text from disPlayBasketOnline(1) is written first so the period
                        // labels below can replace it. For statusAll 1, 3, 5, 7 and 10 a played
                        // time of "0" hides the marker and shows the label; other played times
                        // show the marker.
                        tvMatchLiveStatusInfo.setText(dataBean.disPlayBasketOnline(1));
                        switch (dataBean.getStatusAll()) {
                            case 1:
                                if (dataBean.getHasPlayedTime().equals("0")) {
                                    ivMatchGif.setVisibility(View.GONE);
                                    tvMatchLiveStatusInfo.setText("第一节");
                                } else {
                                    ivMatchGif.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 3:
                                if (dataBean.getHasPlayedTime().equals("0")) {
                                    ivMatchGif.setVisibility(View.GONE);
                                    tvMatchLiveStatusInfo.setText("第二节");

                                } else {
                                    ivMatchGif.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 5:
                                if (dataBean.getHasPlayedTime().equals("0")) {
                                    ivMatchGif.setVisibility(View.GONE);
                                    tvMatchLiveStatusInfo.setText("第三节");
                                } else {
                                    ivMatchGif.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 7:
                                if (dataBean.getHasPlayedTime().equals("0")) {
                                    ivMatchGif.setVisibility(View.GONE);
                                    tvMatchLiveStatusInfo.setText("第四节");
                                } else {
                                    ivMatchGif.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 10:
                                if (dataBean.getHasPlayedTime().equals("0")) {
                                    ivMatchGif.setVisibility(View.GONE);
                                    tvMatchLiveStatusInfo.setText("加时赛");
                                } else {
                                    ivMatchGif.setVisibility(View.VISIBLE);
                                }
                                break;
                            // These values always hide the marker; values not listed leave it
                            // hidden from setEntry.
                            case 2:
                            case 4:
                            case 6:
                            case 8:
                            case 11:
                                ivMatchGif.setVisibility(View.GONE);
                                break;
                        }
                    }
                    tvHomeScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb4b4b));
                    tvAwayScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb4b4b));
                    // Scores are re-read from the team beans and drawn in red over the earlier
                    // values.
                    if (dataBean.getHome() != null) {//主队
                        homeScore = dataBean.getHome().getScore();
                        tvHomeScore.setText(homeScore);
                    }
                    if (dataBean.getAway() != null) {//客队
                        awayScore = dataBean.getAway().getScore();
                        tvAwayScore.setText(awayScore);
                    }
                    tvState.setVisibility(View.GONE);
                    break;
                case 2:
                    // This case hides the scores and shows the time and the follow icon, filled
                    // when the bean is marked favourite.
                    tvHomeScore.setVisibility(View.INVISIBLE);
                    tvAwayScore.setVisibility(View.INVISIBLE);
                    tvTime.setVisibility(View.VISIBLE);
                    ivAttention.setVisibility(View.VISIBLE);
                    if (dataBean != null && dataBean.getIsFav() == 1) {
                        ivAttention.setImageResource(R.drawable.icon_followed_1);
                    } else {
                        ivAttention.setImageResource(R.drawable.icon_follow);
                        // On tab type 2 an unfollowed row here triggers a removal broadcast during
                        // binding, each time the row is bound.
                        if (2 == tabType) {
                            BroadCastUtils.sendRemoveAttention(mContext, dataBean.getKey());
                        }
                    }
                    llMatchLiveStatus.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.GONE);
                    tvMatchLiveStatusInfo.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    ivMatchLiveStatusImg.setVisibility(View.VISIBLE);
                    tvMatchLiveStatusInfo.setVisibility(View.VISIBLE);
                    // Same live-type mapping as the live case but with the grey variant icons;
                    // with no known type the icon is hidden and the row reads "暂无直播".
                    int liveType = dataBean.getHaveLiveType();
                    if (liveType == 1) {
                        ivMatchLiveStatusImg.setImageResource(R.drawable.image_text2);
                        tvMatchLiveStatusInfo.setText("文字直播");
                    } else if (liveType == 3) {
                        ivMatchLiveStatusImg.setImageResource(R.drawable.icon_animlive);
                        tvMatchLiveStatusInfo.setText("动画直播");
                    } else if (liveType == 2 || liveType == 4) {
                        ivMatchLiveStatusImg.setImageResource(R.drawable.icon_video);
                        tvMatchLiveStatusInfo.setText("视频直播");
                    } else {
                        ivMatchLiveStatusImg.setVisibility(View.GONE);
                        ivMatchGif.setVisibility(View.GONE);
                        tvState.setVisibility(View.GONE);
                        tvMatchLiveStatusInfo.setText("暂无直播");
                    }
                    break;
                case 3:
                    rvAuthor.setVisibility(View.GONE);
                    llMatchLiveStatus.setVisibility(View.GONE);
                    ivAttention.setVisibility(View.INVISIBLE);
                    tvHomeScore.setVisibility(View.VISIBLE);
                    tvAwayScore.setVisibility(View.VISIBLE);
                    tvType.setTextColor(ContextCompat.getColor(mContext, R.color.text_9c9b9b));
                    // Higher score gets the dark colour and its win icon; on a tie both scores
                    // keep the colour from setEntry and no win icon shows. The comparison uses the
                    // parsed integers, so non-integer scores count as 0.
                    if (homeScoreInt < awayScoreInt) {//客队胜利
                        tvHomeScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                        tvAwayScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                        awayWin.setVisibility(View.VISIBLE);
                    } else if (homeScoreInt > awayScoreInt) {
                        tvHomeScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                        tvAwayScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                        homeWin.setVisibility(View.VISIBLE);
                    }
                    tvHomeScore.setText(homeScore);
                    tvAwayScore.setText(awayScore);
                    tvState.setVisibility(View.VISIBLE);
                    if (dataBean.isProgram()) {
                        tvState.setText("直播结束");
                    } else {
                        tvState.setText("已结束");
                    }
                    // With hasCollection 1 and a record, the layout is left as setEntry hid it;
                    // with hasCollection 1 and no record it is hidden; any other hasCollection
                    // value shows it.
                    if (dataBean.getHasCollection() == 1 && dataBean.getHasRecord()) {
                    } else {
                        if (dataBean.getHasCollection() == 1) {
                            layoutTourmament.setVisibility(View.GONE);
                        } else {
                            layoutTourmament.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 4:
                    layoutTourmament.setVisibility(View.GONE);
                    llMatchLiveStatus.setVisibility(View.GONE);
                    ivAttention.setVisibility(View.INVISIBLE);
                    tvHomeScore.setVisibility(View.VISIBLE);
                    tvAwayScore.setVisibility(View.VISIBLE);
                    tvType.setTextColor(ContextCompat.getColor(mContext, R.color.text_9c9b9b));
                    // The state text appears only when exceptionDispaly returns something
                    // non-empty.
                    if (!TextUtils.isEmpty(dataBean.exceptionDispaly())) {
                        tvState.setVisibility(View.VISIBLE);
                        tvState.setText(dataBean.exceptionDispaly());
                    }
                    // When noBeginDispaly is true the row is drawn like a not-started match:
                    // scores hidden and the follow icon shown, with the same tab-2 removal
                    // broadcast.
                    if (dataBean.noBeginDispaly()) {
                        tvHomeScore.setVisibility(View.INVISIBLE);
                        tvAwayScore.setVisibility(View.INVISIBLE);
                        ivAttention.setVisibility(View.VISIBLE);
                        if (dataBean != null && dataBean.getIsFav() == 1) {
                            ivAttention.setImageResource(R.drawable.icon_followed_1);
                        } else {
                            ivAttention.setImageResource(R.drawable.icon_follow);
                            if (2 == tabType) {
                                BroadCastUtils.sendRemoveAttention(mContext, dataBean.getKey());
                            }

                        }
                    } else {
                        if (dataBean.getHome() != null) {//主队
                            homeScore = dataBean.getHome().getScore();
                        }
                        if (dataBean.getAway() != null) {//客队
                            awayScore = dataBean.getAway().getScore();
                        }
                        // Scores are parsed again from the beans only when isInteger accepts them;
                        // otherwise the values parsed earlier in this method are kept for the
                        // comparison.
                        if (dataBean.getHome() != null && !TextUtils.isEmpty(dataBean.getHome().getScore()) && MethodBean.isInteger(dataBean.getHome().getScore())) {
                            homeScoreInt = Integer.parseInt(dataBean.getHome().getScore());
                        }
                        if (dataBean.getAway() != null && !TextUtils.isEmpty(dataBean.getAway().getScore()) && MethodBean.isInteger(dataBean.getAway().getScore())) {
                            awayScoreInt = Integer.parseInt(dataBean.getAway().getScore());
                        }
                        if (homeScoreInt < awayScoreInt) {//客队胜利
                            tvHomeScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                            tvAwayScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                            awayWin.setVisibility(View.VISIBLE);
                        } else if (homeScoreInt > awayScoreInt) {
                            tvHomeScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                            tvAwayScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                            homeWin.setVisibility(View.VISIBLE);
                        }
                        tvHomeScore.setText(homeScore);
                        tvAwayScore.setText(awayScore);
                    }
                    break;
            }
        }


        /**
         * Puts every widget that initData changes conditionally back to its default: texts
         * cleared, optional parts hidden, follow icon invisible and score colours neutral.
         */
        public void setEntry() {
            tvRemarks.setVisibility(View.GONE);
            iconMark.setVisibility(View.GONE);
            tvName.setText("");
            tvName.setVisibility(View.GONE);
            llMatchLiveStatus.setVisibility(View.GONE);
            tvType.setText("");
            tvRound.setText("");
            tvRound.setVisibility(View.GONE);
            tvTime.setText("");
            tvTime.setVisibility(View.GONE);
            tvHomeScore.setText("");
            tvAwayScore.setText("");
            homeName.setText("");
            awayName.setText("");
            tvScorePrev.setText("");
            tvScorePrev.setVisibility(View.GONE);
            tvState.setText("");
            tvState.setVisibility(View.GONE);
            tvMatchLiveStatusInfo.setText("");
            ivMatchLiveStatusImg.setVisibility(View.GONE);
            ivAttention.setVisibility(View.INVISIBLE);
            layoutTourmament.setVisibility(View.GONE);
            ivMatchGif.setVisibility(View.GONE);
            tvHomeScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            tvAwayScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        }

        /**
         * 预约删除的隐藏
         */
        public void hideDeleteView(final boolean animate) {
            // Scrolling back to 0 hides the delete button.
            llYuyue.scrollTo(0, 0);
            // Passing false only closes this holder visually; it is used when a recycled holder
            // shows a row other than the open one, so mShownDelPos still points at the row that
            // really is open.
            if (animate) {
                scorll = 0;
                mShownDelPos = RecyclerView.NO_POSITION;
            }
        }

        public void showDeleteView() {
            // Relies on scorll already holding the open offset, which the swipe handler sets to
            // the delete button's measured width.
            llYuyue.scrollTo(scorll, 0);
        }

        /**
         * Per-holder gesture state: down position, latest x, current offset and whether the
         * gesture still counts as a tap.
         */
        private float clickX = 0;
        private float mDownY = 0;
        private float clickX2 = 0;
        private int scorll = 0;
        private boolean isClick = true;

        @SuppressLint("ClickableViewAccessibility")
        private void handleShowDelItem() {
            // A new listener replaces the previous one on every bind; it reads currentPos and the
            // shared mShownDelPos when events arrive.
            llYuyue.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The swipe threshold is a third of the delete button's width; e.g. a 180px
                    // button gives 60px.
                    int maxScroll = tvDel.getMeasuredWidth() / 3;

                    switch (motionEvent.getAction()) {
                        // Returning true for the down event (see the end of onTouch) keeps the
                        // following move and up events coming to this listener.
                        case MotionEvent.ACTION_DOWN:
                            isClick = true;
                            scorll = 0;
                            clickX = motionEvent.getX();
                            mDownY = motionEvent.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Once the finger leaves the touch-slop square in either direction,
                            // the gesture is no longer treated as a tap.
                            isClick = isClickEvent(view, motionEvent);

                            clickX2 = motionEvent.getX();
                            scorll = (int) (clickX2 - clickX);

                            // Only leftward drags past the slop scroll the row, and only while
                            // still short of the threshold; e.g. with slop 24 and threshold 60, a
                            // drag of -40 scrolls 40px, while at -70 the row is not moved during
                            // the drag.
                            if (Math.abs(scorll) > ViewConfiguration.get(mContext).getScaledTouchSlop() && scorll < 0) {
                                if (scorll > -maxScroll) {
                                    // Any other open row is closed before this one starts moving.
                                    closePrevious();
                                    llYuyue.scrollTo(-scorll, 0);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // A tap on the open row closes it; any other tap is passed on as a
                            // normal click of the touched view.
                            if (isClick) {
                                if (mShownDelPos >= 0 && mShownDelPos == currentPos) hideDeleteView(true);
                                else view.performClick();
                            } else {
                                // A swipe that reached the threshold opens the panel fully to the
                                // button's width and records this row as the open one; a shorter
                                // swipe snaps it closed.
                                if (scorll <= -maxScroll) {
                                    closePrevious();
                                    scorll = tvDel.getMeasuredWidth();
                                    showDeleteView();
                                    mShownDelPos = currentPos;
                                } else {
                                    hideDeleteView(true);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            // State is cleared only when this row is the recorded open one;
                            // returning false leaves the cancel unconsumed.
                            hideDeleteView(mShownDelPos != currentPos ? false : true);
                            return false;
                        default:
                            return false;
                    }
                    return true;
                }

                // True while horizontal and vertical movement from the down point both stay within
                // the system touch slop.
                private boolean isClickEvent(View view, MotionEvent event) {
                    float dx = Math.abs(event.getX() - clickX);
                    float dy = Math.abs(event.getY() - mDownY);
                    float threshold = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    return dx <= threshold && dy <= threshold;
                }

                private void closePrevious() {
                    // Closes the other open row through a partial rebind; its CHANGE_DEL_STATE
                    // bind scrolls it back and resets mShownDelPos.
                    if (mShownDelPos >= 0 && mShownDelPos != currentPos) {
                        notifyItemChanged(mShownDelPos, CHANGE_DEL_STATE);
                    }
                }
            });
            // 设置滑动状态
            if (mShownDelPos == currentPos) {
                showDeleteView();
            } else {
                hideDeleteView(false);
            }
        }

    }

    //点击事件
    public interface OnItemClickListener {
        /**
         * Receives the tapped row view and the adapter position stored in its tag.
         */
        void onItemClick(View view, int position);
    }


    public void setShowRili(boolean showRili) {
        this.showRili = showRili;
    }

}
