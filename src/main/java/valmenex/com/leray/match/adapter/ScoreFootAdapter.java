/*
 * Shows a list of matches as RecyclerView rows, all inflated from one layout, and lets a caller
 * register a click callback for them. For each position the adapter uses the copy of the match
 * that PushUtils holds under the same key if there is one, and otherwise the entry from the list.
 * It then clears the row with setEntry and fills it with initData. The holder finds and sizes its
 * views once, from the shared StyleNumbers sizes. initData then picks icons and colours by tabType
 * and shows names, scores and stat icons. The time and score area depends on the match status, and
 * a follow tap needs a logged-in user.
 */
package valmenex.com.leray.match.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.match.LiveType;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.ScorePushSetingBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import valmenex.com.leray.R;

import org.litepal.LitePal;

public class ScoreFootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, held by reference; its size is the item count and positions index into it
     * directly.
     */
    private List<MatchBean> mList;
    private Context mContext;
    /**
     * Overwritten by every onCreateViewHolder call, so it refers to the most recently created
     * holder only.
     */
    private ItemViewHolder itemHolder;
    private int index;
    /**
     * Selects the icon set, stat-icon mapping and match-name colour in initData: 1, 2 and 3 each
     * have a branch, and any other value falls to the last branch.
     */
    private int tabType;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Filled by scoreKey; because it is a map, the same key recorded twice keeps a single entry.
     */
    private HashMap<String, String> notifyKeys = new HashMap<>();
    /**
     * Starts at 0 and is only stored and returned through setSelectIndex and getSelectIndex in
     * this class.
     */
    private int selectIndex = 0;
    /**
     * Shared singleton supplying the DP_ pixel sizes used for every size, margin and padding set
     * on the rows.
     */
    protected StyleNumbers style = StyleNumbers.getInstance();

    public ScoreFootAdapter(List<MatchBean> list, Context context, int index, int tabType) {
        this.mList = list;
        this.mContext = context;
        this.index = index;
        this.tabType = tabType;
    }

    public void setOnItemClickListener(ScoreFootAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Null or empty keys are ignored; any other key is stored with the same fixed value.
     */
    public void scoreKey(String key) {
        if (!TextUtils.isEmpty(key))
            notifyKeys.put(key, "11");
    }

    public void setSelectIndex(int index) {
        this.selectIndex = index;
    }

    public int getSelectIndex() {
        return this.selectIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself, while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.scorelist_footitem, parent, false);
        itemHolder = new ItemViewHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // A pushed copy under the same key wins over the list entry, so a row can show newer data
        // without mList being replaced; getMatch is asked twice, once to test and once to fetch.
        if (PushUtils.I().getMatch(mList.get(position).getKey()) != null) {
            viewHolder.dataBean = PushUtils.I().getMatch(mList.get(position).getKey());
        } else {
            viewHolder.dataBean = mList.get(position);
        }
        // setEntry must run before initData: initData sets scores, names and icons only when a
        // team exists and never touches ivMatchType, so without the reset a recycled row would
        // keep the previous match's values.
        viewHolder.setEntry();
        viewHolder.initData();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Inner (non-static) class, so it reads the adapter's mContext, style, tabType and click
     * listener directly.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by onBindViewHolder before each bind; the click handlers read it when tapped, so
         * they act on the match bound last to this row.
         */
        public MatchBean dataBean;

        private LRTextView tvLiveTime, tvHomeScore, tvAwayScore, tvScore, tvFull, tvMatchName,
                tvMatchStartTime, tvMatchType, tvUserCount, tvHomeName,
                tvAwayName, tvHomeEconomics, tvAwayEconomics;
        private ImageView iconType,
                ivAttentMatch, ivMatchType;
        private LRImageView ivHomeIcon;
        private LRImageView ivAwayIcon;
        private View llDetail;
        private ImageView ivMatchGif;
        private LinearLayout layoutHomeIcon;
        private LinearLayout layoutAwayIcon;
        private View topLayout;

        private View rlAttent;

        public ItemViewHolder(View view) {
            super(view);
            initView();
        }


        /**
         * Runs once per holder. Most lines assign a field inside the sizing call's argument, so
         * each view is found and sized in one step; a field must be assigned before a later line
         * sizes it by name, as tvMatchName is.
         */
        private void initView() {

            MethodBean.setTextViewSize_26(tvHomeScore = (LRTextView) itemView.findViewById(R.id.tvHomeScore));
            MethodBean.setLayoutSize(tvHomeScore, style.DP_16, 0);
            MethodBean.setTextViewSize_26(tvAwayScore = (LRTextView) itemView.findViewById(R.id.tvAwayScore));
            MethodBean.setLayoutSize(tvAwayScore, style.DP_16, 0);
            MethodBean.setTextViewSize_20(tvFull = (LRTextView) itemView.findViewById(R.id.tvFull));
            MethodBean.setViewMarginWithRelative(true, tvFull, style.DP_49, 0, style.DP_2, 0, style.DP_2, 0);
            MethodBean.setLayoutSize(iconType = (ImageView) itemView.findViewById(R.id.iconType), style.DP_13, style.DP_13);
            MethodBean.setTextViewSize_26(tvScore = (LRTextView) itemView.findViewById(R.id.tvScore));
            MethodBean.setViewMarginWithRelative(true, tvScore, style.DP_49, 0, style.DP_2, 0, style.DP_2, 0);
            MethodBean.setMargin(llDetail = itemView.findViewById(R.id.ll_detail), 0, style.DP_7, 0, style.DP_7);
            MethodBean.setLayoutSize(ivHomeIcon = (LRImageView) itemView.findViewById(R.id.ivHomeIcon), style.DP_16, style.DP_16);
            MethodBean.setLayoutSize(ivAwayIcon = (LRImageView) itemView.findViewById(R.id.ivAwayIcon), style.DP_16, style.DP_16);
            layoutHomeIcon = (LinearLayout) itemView.findViewById(R.id.layoutHomeIcon);
            layoutAwayIcon = (LinearLayout) itemView.findViewById(R.id.layoutAwayIcon);
            MethodBean.setTextViewSize_18(tvHomeEconomics = (LRTextView) itemView.findViewById(R.id.tvHomeEconomics));
            MethodBean.setTextViewSize_18(tvAwayEconomics = (LRTextView) itemView.findViewById(R.id.tvAwayEconomics));
            MethodBean.setTextViewSize_24(tvLiveTime = (LRTextView) itemView.findViewById(R.id.tvLiveTime));
            tvMatchName = (LRTextView) itemView.findViewById(R.id.tvMatchName);
            tvMatchName.setNoChanged(true);
            tvMatchStartTime = (LRTextView) itemView.findViewById(R.id.tvMatchStartTime);
            MethodBean.setLayoutSize(tvMatchName, style.DP_84, 0);
            MethodBean.setTextViewSize_20(tvMatchName);
            MethodBean.setTextViewSize_24(tvMatchType = (LRTextView) itemView.findViewById(R.id.tvMatchType));
            MethodBean.setTextViewSize_20(tvUserCount = (LRTextView) itemView.findViewById(R.id.tvUserCount));
            tvAwayName = (LRTextView) itemView.findViewById(R.id.tvAwayName);
            tvHomeName = (LRTextView) itemView.findViewById(R.id.tvHomeName);
            MethodBean.setMargin(tvHomeName, style.DP_5, 0, style.DP_5, 0);
            MethodBean.setMargin(tvAwayName, style.DP_5, 0, style.DP_5, 0);
            MethodBean.setTextViewSize_26(tvHomeName);
            MethodBean.setTextViewSize_26(tvAwayName);
            ivAttentMatch = (ImageView) itemView.findViewById(R.id.ivAttentMatch);
            ivMatchType = (ImageView) itemView.findViewById(R.id.ivMatchType);
            ivMatchGif = (ImageView) itemView.findViewById(R.id.ivMatchGif);
            // The animated drawable is loaded once per holder here; initData only toggles its
            // visibility.
            Glide.with(mContext).load(R.drawable.match_miao).into(ivMatchGif);
            topLayout= itemView.findViewById(R.id.topLayout);
            MethodBean.setMargin(topLayout, 0, style.DP_6, 0, 0);
            MethodBean.setMargin(itemView.findViewById(R.id.rlCenterLayout), 0, 0, 0, style.DP_3);

            // Horizontal padding sits inside the row while the top margin below separates it from
            // the previous row.
            itemView.findViewById(R.id.rlscoreFootItem).setPadding(style.DP_12, 0, style.DP_12, 0);
            //布局加边距
            MethodBean.setLayoutMargin(itemView.findViewById(R.id.rlscoreFootItem), 0, style.DP_9, 0, 0);
            MethodBean.setLayoutSize(ivMatchType, style.DP_13, style.DP_9);
            MethodBean.setTextViewSize_24(tvMatchStartTime);
            //中间信息区域
            MethodBean.setViewMarginWithRelative(true, itemView.findViewById(R.id.ll_mid), style.DP_90, 0, style.DP_10, 0, style.DP_10, 0);
            //关注区域
            rlAttent = itemView.findViewById(R.id.rlAttent);
        }


        /**
         * Fills every view from dataBean. Shared state such as colours, visibilities and icon
         * containers is reset on each call, because holders are reused across matches.
         */
        public void initData() {
            // The economy value is hidden when there is no home team, its value is empty, or the
            // match has ended; the name then gets the wider DP_70 limit, while DP_44 leaves room
            // for the value beside it.
            if (dataBean.getHome() == null || TextUtils.isEmpty(dataBean.getHome().getEconomic()) || dataBean.getStatusAll() == LiveType.STATUS_ALL_END) {
                tvHomeEconomics.setVisibility(View.GONE);
                tvHomeName.setMaxWidth(style.DP_70);
            } else {
                tvHomeName.setMaxWidth(style.DP_44);
                tvHomeEconomics.setVisibility(View.VISIBLE);
                tvHomeEconomics.setText(NumberUtils.formatNumToK(dataBean.getHome().getEconomic()));
            }
            // Same rule for the away side, checked independently, so one side can show its value
            // while the other hides it.
            if (dataBean.getAway() == null || TextUtils.isEmpty(dataBean.getAway().getEconomic()) || dataBean.getStatusAll() == LiveType.STATUS_ALL_END) {
                tvAwayEconomics.setVisibility(View.GONE);
                tvAwayName.setMaxWidth(style.DP_70);
            } else {
                tvAwayName.setMaxWidth(style.DP_44);
                tvAwayEconomics.setVisibility(View.VISIBLE);
                tvAwayEconomics.setText(NumberUtils.formatNumToK(dataBean.getAway().getEconomic()));
            }

            // Hidden by default; only the playing, non-BP branch of the status switch makes it
            // visible.
            ivMatchGif.setVisibility(View.INVISIBLE);
            // Reads the first stored settings row with sportType "0" on every bind; any exception
            // leaves it null, and the same value is passed to getTeamName for both teams.
            ScorePushSetingBean seting = null;
            try {
                seting = LitePal.where("sportType = ?", "0").findFirst(ScorePushSetingBean.class);
            } catch (Exception ex) {
                seting = null;
            }
            // Reattached on every bind; getAdapterPosition is read at click time, so it gives the
            // row's current position, or RecyclerView.NO_POSITION (-1) if the row has been
            // removed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
            // A user who is not logged in is sent to the account screen and nothing else happens;
            // otherwise the bound match handles the follow request itself.
            itemView.findViewById(R.id.rlAttent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!WxApplication.isLogin()) {
                        AccountActivity.lauch(mContext);
                        return;
                    }
                    dataBean.sendYuyue(mContext, null);
                }
            });
            //设置img图标
            int gamingType = tabType;
            // haveLiveType 2 or 4 shows this icon whatever the tab; any other value shows the
            // tab's own icon. For example, tabType 2 with haveLiveType 3 gives icon_match_cs.
            int def = R.drawable.icon_match_onlive;
            if (gamingType == 1) {
                iconType.setImageResource(dataBean.getHaveLiveType() == 2 || dataBean.getHaveLiveType() == 4 ? def : R.drawable.icon_match_lol);
                tvMatchName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff5454));
            } else if (gamingType == 2) {
                iconType.setImageResource(dataBean.getHaveLiveType() == 2 || dataBean.getHaveLiveType() == 4 ? def : R.drawable.icon_match_cs);
                tvMatchName.setTextColor(ContextCompat.getColor(mContext, R.color.color_94b2ff));
            } else if (gamingType == 3) {
                iconType.setImageResource(dataBean.getHaveLiveType() == 2 || dataBean.getHaveLiveType() == 4 ? def : R.drawable.icon_match_dota);
                tvMatchName.setTextColor(ContextCompat.getColor(mContext, R.color.color_63cfc9));
            } else {
                iconType.setImageResource(dataBean.getHaveLiveType() == 2 || dataBean.getHaveLiveType() == 4 ? def : R.drawable.icon_match_kog);
                tvMatchName.setTextColor(ContextCompat.getColor(mContext, R.color.color_63cfc9));
            }
            //设置赛事名
            tvMatchName.setText(dataBean.getCompetetionName());
            // Reset to grey on every bind because the playing branch turns both red; without this,
            // a recycled row would stay red for a match that is not playing.
            tvLiveTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_8a8c99));
            tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_8a8c99));
            boolean isHome = dataBean.getHome() != null;
            boolean isAway = dataBean.getAway() != null;
            //操作图标布局
            layoutHomeIcon.removeAllViews();
            if (isHome) {
                TeamBean home = dataBean.getHome();
                tvHomeScore.setText(scoreText(home.getScore()));
                // The tag caches the last icon address loaded into this row, so the image is
                // reloaded only when the address changes. A null icon never equals the cached tag,
                // so it is loaded again on each bind.
                if (tvHomeName.getTag() == null || !tvHomeName.getTag().equals(home.getIcon())) {
                    LRImgLoadUtil.loadInside(ivHomeIcon, home.getIcon(), ConstantsBean.DEFEULT_TEAM_ICON);
                    tvHomeName.setTag(home.getIcon());
                }
                tvHomeName.setText(MethodBean.getTeamName(home, seting));
                // Stat icons appear only when the list exists and the match has not ended.
                if (dataBean.getHome().getStatsIcons() != null && dataBean.getStatusAll() != LiveType.STATUS_ALL_END) {
                    for (String tag : dataBean.getHome().getStatsIcons()) {
                        // One 12x12 view per tag. A tag matching none of the strings below still
                        // adds a view with no image, which takes up its size and margin.
                        ImageView imageView = new ImageView(mContext);
                        MethodBean.setLayoutSize(imageView, style.DP_12, style.DP_12);
                        // Tab 1 maps seven tag strings, tab 2 maps five different ones, and every
                        // other tab maps five of tab 1's seven, leaving out "6" and "5"; "17"
                        // gives the same icon in every tab.
                        if (tabType == 1) {
                            if (tag.equals("7")) {
                                imageView.setImageResource(R.drawable.icon_lol_di);
                            } else if (tag.equals("8")) {
                                imageView.setImageResource(R.drawable.icon_lol_ta);
                            } else if (tag.equals("11")) {
                                imageView.setImageResource(R.drawable.icon_lol_fivekills);
                            } else if (tag.equals("12")) {
                                imageView.setImageResource(R.drawable.icon_lol_tenkills);
                            } else if (tag.equals("6")) {
                                imageView.setImageResource(R.drawable.icon_lol_xiao);
                            } else if (tag.equals("5")) {
                                imageView.setImageResource(R.drawable.icon_lol_dalong);
                            } else if (tag.equals("17")) {
                                imageView.setImageResource(R.drawable.icon_win);
                            }
                        } else if (tabType == 2) {
                            if (tag.equals("13")) {
                                imageView.setImageResource(R.drawable.icon_cs_fivekills);
                            } else if (tag.equals("15")) {
                                imageView.setImageResource(R.drawable.icon_cs_gun);
                            } else if (tag.equals("16")) {
                                imageView.setImageResource(R.drawable.icon_cs_gun16);
                            } else if (tag.equals("14")) {
                                imageView.setImageResource(R.drawable.icon_cs_tenkills);
                            } else if (tag.equals("17")) {
                                imageView.setImageResource(R.drawable.icon_win);
                            }
                        } else {
                            if (tag.equals("7")) {
                                imageView.setImageResource(R.drawable.icon_lol_di);
                            } else if (tag.equals("8")) {
                                imageView.setImageResource(R.drawable.icon_lol_ta);
                            } else if (tag.equals("11")) {
                                imageView.setImageResource(R.drawable.icon_lol_fivekills);
                            } else if (tag.equals("12")) {
                                imageView.setImageResource(R.drawable.icon_lol_tenkills);
                            } else if (tag.equals("17")) {
                                imageView.setImageResource(R.drawable.icon_win);
                            }
                        }
                        layoutHomeIcon.addView(imageView);
                        MethodBean.setMargin(imageView, style.DP_2, 0, 0, 0);
                    }
                }
            }
            // Same clearing as the home container, done even when there is no away team, so an
            // absent team shows no leftover icons.
            layoutAwayIcon.removeAllViews();
            // Mirrors the home block for the away team, using the same caching on the name's tag
            // and the same per-tab tag mapping.
            if (isAway) {
                TeamBean away = dataBean.getAway();
                tvAwayScore.setText(scoreText(away.getScore()));
                if (tvAwayName.getTag() == null || !tvAwayName.getTag().equals(away.getIcon())) {
                    LRImgLoadUtil.loadInside(ivAwayIcon, away.getIcon(), ConstantsBean.DEFEULT_TEAM_ICON);
                    tvAwayName.setTag(away.getIcon());
                }
                tvAwayName.setText(MethodBean.getTeamName(away, seting));
                if (dataBean.getAway().getStatsIcons() != null && dataBean.getStatusAll() != LiveType.STATUS_ALL_END) {
                    for (String tag : dataBean.getAway().getStatsIcons()) {
                        ImageView imageView = new ImageView(mContext);
                        MethodBean.setLayoutSize(imageView, style.DP_12, style.DP_12);
                        if (tabType == 1) {
                            if (tag.equals("7")) {
                                imageView.setImageResource(R.drawable.icon_lol_di);
                            } else if (tag.equals("8")) {
                                imageView.setImageResource(R.drawable.icon_lol_ta);
                            } else if (tag.equals("11")) {
                                imageView.setImageResource(R.drawable.icon_lol_fivekills);
                            } else if (tag.equals("12")) {
                                imageView.setImageResource(R.drawable.icon_lol_tenkills);
                            } else if (tag.equals("6")) {
                                imageView.setImageResource(R.drawable.icon_lol_xiao);
                            } else if (tag.equals("5")) {
                                imageView.setImageResource(R.drawable.icon_lol_dalong);
                            } else if (tag.equals("17")) {
                                imageView.setImageResource(R.drawable.icon_win);
                            }
                        } else if (tabType == 2) {
                            if (tag.equals("13")) {
                                imageView.setImageResource(R.drawable.icon_cs_fivekills);
                            } else if (tag.equals("15")) {
                                imageView.setImageResource(R.drawable.icon_cs_gun);
                            } else if (tag.equals("16")) {
                                imageView.setImageResource(R.drawable.icon_cs_gun16);
                            } else if (tag.equals("14")) {
                                imageView.setImageResource(R.drawable.icon_cs_tenkills);
                            } else if (tag.equals("17")) {
                                imageView.setImageResource(R.drawable.icon_win);
                            }
                        } else {
                            if (tag.equals("7")) {
                                imageView.setImageResource(R.drawable.icon_lol_di);
                            } else if (tag.equals("8")) {
                                imageView.setImageResource(R.drawable.icon_lol_ta);
                            } else if (tag.equals("11")) {
                                imageView.setImageResource(R.drawable.icon_lol_fivekills);
                            } else if (tag.equals("12")) {
                                imageView.setImageResource(R.drawable.icon_lol_tenkills);
                            } else if (tag.equals("17")) {
                                imageView.setImageResource(R.drawable.icon_win);
                            }
                        }
                        layoutAwayIcon.addView(imageView);
                        MethodBean.setMargin(imageView, style.DP_2, 0, 0, 0);
                    }
                }
            }
            //关注状态

            if (dataBean != null && dataBean.getIsFav() == 1) {
                ivAttentMatch.setImageResource(R.drawable.icon_collect_small);
            } else {
                ivAttentMatch.setImageResource(R.drawable.icon_un_collect_small);
            }
            // A null or empty box value clears the text rather than leaving the previous row's
            // value.
            if (TextUtils.isEmpty(dataBean.getBoxVal())) {
                tvMatchType.setText("");
            } else {
                tvMatchType.setText(dataBean.getBoxVal());
            }
            // Concatenation turns the count into text; setEntry's "0" is replaced here on every
            // bind.
            String userCount = dataBean.getFavCount() + "";
            tvUserCount.setText(userCount);
            // These four are restored on every bind because the not-begun and ended branches hide
            // them.
            rlAttent.setVisibility(View.VISIBLE);
            tvFull.setVisibility(View.VISIBLE);
            tvHomeScore.setVisibility(View.VISIBLE);
            tvAwayScore.setVisibility(View.VISIBLE);
            // Java matches case labels regardless of order, so the leading default runs only for a
            // status matching none of the three cases.
            switch (dataBean.getStatusAll()) {
                default://其他状态
                    tvLiveTime.setText(dataBean.exceptionDispaly());
                    break;
                // Before the start no scores are shown: both side scores are hidden and the centre
                // shows VS.
                case LiveType.STATUS_ALL_NOT_BEGIN://未开
                    tvLiveTime.setText("未");
                    tvHomeScore.setVisibility(View.GONE);
                    tvAwayScore.setVisibility(View.GONE);
                    tvScore.setText("VS");
                    tvFull.setVisibility(View.INVISIBLE);
                    break;
                case LiveType.STATUS_ALL_PLAYING://直播
                    // During BP the animation stays hidden; otherwise it is shown.
                    if (dataBean.isBP()) {
                        ivMatchGif.setVisibility(View.INVISIBLE);
                    } else {
                        ivMatchGif.setVisibility(View.VISIBLE);
                    }
                    tvLiveTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_f45452));
                    if (dataBean.isBP()) {
                        // A round name such as "R2" gives "R2 BP中", and an empty round name gives
                        // just "BP中".
                        tvLiveTime.setText(TextUtils.isEmpty(dataBean.getCurrentRoundName()) ? "BP中" : dataBean.getCurrentRoundName() + " BP中");
                    } else {
                        // With no round name the text defaults to "第一局 " followed by postTime();
                        // otherwise it is the round name, a space, then postTime().
                        tvLiveTime.setText((TextUtils.isEmpty(dataBean.getCurrentRoundName()) ? "第一局 " : dataBean.getCurrentRoundName() + " ") + dataBean.postTime());
                    }
                    tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff1d1c));
                    // The centre shows round scores, not the total scores set above, and a missing
                    // team counts as 0; home roundScore 1 with no away team gives "1 - 0".
                    StringBuilder sb = new StringBuilder();
                    if (isHome) {
                        sb.append(dataBean.getHome().getRoundScore() + "");
                    } else {
                        sb.append(0 + "");
                    }
                    if (isAway) {
                        sb.append(" - " + dataBean.getAway().getRoundScore());
                    } else {
                        sb.append(" - " + 0);
                    }
                    tvScore.setText(sb.toString());
                    break;
                // Ended matches hide the follow area and show total scores in the centre, with a
                // missing team or empty score written as "0".
                case LiveType.STATUS_ALL_END://完成
                    rlAttent.setVisibility(View.GONE);
                    tvLiveTime.setText("完");
                    StringBuilder score = new StringBuilder();
                    //缺少队伍时比分按0处理
                    if (isHome) {
                        String homeScore = scoreText(dataBean.getHome().getScore());
                        score.append(homeScore);
                    } else {
                        score.append("0");
                    }
                    if (isAway) {
                        String awayScore = scoreText(dataBean.getAway().getScore());
                        score.append(" - " + awayScore);
                    } else {
                        score.append(" - " + "0");
                    }
                    Spannable spannable = new SpannableString((score.toString()));
                    // Compares numerically, so "2" vs "10" gives -1 where a string comparison
                    // would rank "2" higher. Both scores must be numeric text, because BigDecimal
                    // throws NumberFormatException otherwise.
                    int result = new BigDecimal(isHome ? scoreText(dataBean.getHome().getScore()) : "0").compareTo(new BigDecimal(isAway ? scoreText(dataBean.getAway().getScore()) : "0"));
                    // The winning side's digits are coloured: for "3 - 1" the span is [0,1). An
                    // away win in "1 - 12" (length 6) colours [4,6). A draw adds no span, and a
                    // missing team's "0" has length 1.
                    if (result > 0) {
                        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff1d1c));
                        spannable.setSpan(span, 0, isHome ? scoreText(dataBean.getHome().getScore()).length() : 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (result < 0) {
                        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff1d1c));
                        spannable.setSpan(span, spannable.length() - (isAway ? scoreText(dataBean.getAway().getScore()).length() : 1), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // The separate side scores are hidden because the combined, coloured score in
                    // tvScore replaces them.
                    tvHomeScore.setVisibility(View.GONE);
                    tvAwayScore.setVisibility(View.GONE);
                    tvScore.setText(spannable);
                    tvFull.setVisibility(View.INVISIBLE);
                    break;
            }
            // matchDate is parsed with the pattern "yyyy-MM-dd HH:mm:ss" before getDataTimeHM
            // formats it, so the stored date must follow that pattern.
            tvMatchStartTime.setText(dataBean.getDataTimeHM(TimeUtils.getStringToDate(dataBean.getMatchDate(), "yyyy-MM-dd HH:mm:ss")));
            Paint pneMatchName = new Paint();
            pneMatchName.setTextSize(MethodBean.dip2px(mContext, 9));
            Paint paintHomeName = new Paint();
            paintHomeName.setTextSize(MethodBean.dip2px(mContext, 14));
        }

        /**
         * Resets a reused row to placeholders: empty texts, "VS" in the centre, "0" for scores and
         * user count, and no match-type image.
         */
        public void setEntry() {
            tvLiveTime.setText("");
            tvScore.setText("VS");
            tvHomeName.setText("");
            tvAwayName.setText("");
            tvMatchName.setText("");
            tvMatchStartTime.setText("");
            ivMatchType.setImageDrawable(null);
            tvUserCount.setText("0");
            tvHomeScore.setText("0");
            tvAwayScore.setText("0");
        }

        /**
         * Null or empty scores become "0", so shown scores and the BigDecimal comparison always
         * receive a digit for a missing score.
         */
        private String scoreText(String score) {
            return TextUtils.isEmpty(score) ? "0" : score;
        }
    }

    /**
     * Receives the tapped row view and its adapter position at click time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
