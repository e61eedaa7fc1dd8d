/*
 * Feeds a RecyclerView with a timeline of match events: a fixed opening row at adapter position 0,
 * then one row per GameEventBean, where position p shows list index p-1. The type of each row
 * depends on its position: the opening row, an end row for beans whose isEnd is true, or an event
 * row otherwise. onCreateViewHolder inflates one layout per type, and each holder sizes its views
 * once when it is built. Binding hands each holder its bean along with the side numbers and logos
 * stored by setHomeData and setAwayData, which decide colours, the visible half and fallback
 * avatars. setNewData replaces the list and addItemData appends to it, and both notify with the
 * one-row header offset included.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nex3z.flowlayout.FlowLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.GameEventBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.net.GlideApp;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class LOLEventRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder, so all
     * three must agree on these values.
     */
    public static final int ITEM_VIEW_TYPE_BEGIN = 0;
    public static final int ITEM_VIEW_TYPE_CONTENT = 1;
    public static final int ITEM_VIEW_TYPE_END = 2;

    /**
     * Holds the events in display order, with no header entry; it stays null until setNewData or
     * addItemData first creates it.
     */
    private List<GameEventBean> mData = null;
    /**
     * Team logos are used as the avatar fallback in event rows when the killer has no logo of its
     * own.
     */
    private String homeLogo, awayLogo;
    /**
     * The default side numbers are 0 for home and 1 for away. In the holders, 0 picks the blue
     * drawable and text and any other value picks red.
     */
    private int homeSide = 0, awaySide = 1;

    @Override
    public int getItemViewType(int position) {
        // With no data the adapter still reports one row (see getItemCount), and that row is the
        // header.
        if (mData == null || mData.isEmpty()) {
            return ITEM_VIEW_TYPE_BEGIN;
        }
        // Position 0 is always the header, so getItemData is never asked for index -1 here.
        if (position == 0) {
            return ITEM_VIEW_TYPE_BEGIN;
        }
        // This assumes getItemData returns a bean, which holds for positions 1..size. For example,
        // with 3 events, positions 1 to 3 map to indexes 0 to 2.
        return getItemData(position).isEnd() ? ITEM_VIEW_TYPE_END : ITEM_VIEW_TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM_VIEW_TYPE_BEGIN:
                return new BeginViewHolder(inflater.inflate(R.layout.item_lol_event_begin, parent, false));
            case ITEM_VIEW_TYPE_END:
                return new EndViewHolder(inflater.inflate(R.layout.item_lol_event_end, parent, false));
            default:
                return new ItemViewHolder(inflater.inflate(R.layout.item_lol_event, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position rather than read from the holder, so the
        // instanceof checks below guard against a holder whose class does not match.
        int type = getItemViewType(position);
        switch (type) {
            case ITEM_VIEW_TYPE_BEGIN:
                // The header shows only what its layout already holds, so it needs no binding.
                break;
            case ITEM_VIEW_TYPE_END:
                if (holder instanceof EndViewHolder) {
                    ((EndViewHolder) holder).initData(getItemData(position), homeSide, awaySide);
                }
                break;
            default:
                // For the avatar fallback, an event on side 1 gets homeLogo and any other side
                // gets awayLogo. homeSide is passed as well so that the holder can choose border
                // colours.
                if (holder instanceof ItemViewHolder) {
                    ((ItemViewHolder) holder).initData(getItemData(position), homeSide, getItemData(position).getSide() == 1 ? homeLogo : awayLogo);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row more than the list size covers the header. For example, 0 events gives 1 row and
        // 5 events gives 6 rows.
        if (mData == null || mData.isEmpty()) {
            return 1;
        }
        return mData.size() + 1;
    }

    /**
     * Clears and refills the existing list instead of keeping the caller's list, so later changes
     * to the argument do not reach the adapter. A null or empty argument leaves only the header
     * row.
     */
    public void setNewData(List<GameEventBean> list) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        if (list != null && !list.isEmpty()) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A null bean is ignored and sends no notification.
     */
    public void addItemData(GameEventBean bean) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (bean != null) {
            // The adapter position is taken before adding, as size + 1 to account for the header.
            // For example, with 3 events the new bean goes to index 3 and is shown at position 4.
            int position = mData.size() + 1;
            mData.add(bean);
            notifyItemInserted(position);
        }
    }

    /**
     * Converts an adapter position to a list index by subtracting the header row. Position 0, any
     * position past the end, and a missing list all give null.
     */
    public GameEventBean getItemData(int position) {
        int index = position - 1;
        if (index < 0 || mData == null || mData.isEmpty() || index >= mData.size()) {
            return null;
        }
        return mData.get(index);
    }

    /**
     * These setters only store values and do not notify. Call them before loading data, or refresh
     * afterwards, for rows already on screen to change.
     */
    public void setHomeData(int side, String logo) {
        homeLogo = logo;
        homeSide = side;
    }

    public void setAwayData(int side, String logo) {
        awayLogo = logo;
        awaySide = side;
    }

    /**
     * Holder for the opening row. All of its work is done in the constructor, which applies text
     * sizes and margins taken from StyleNumbers.
     */
    static class BeginViewHolder extends RecyclerView.ViewHolder {

        public BeginViewHolder(View itemView) {
            super(itemView);
            StyleNumbers style = StyleNumbers.I();
            LRTextView tvTime = itemView.findViewById(R.id.tv_time);
            MethodBean.setTextViewSize_22(tvTime);

            LRTextView tvBegin = itemView.findViewById(R.id.tv_begin);
            MethodBean.setTextViewSize_24(tvBegin);
            MethodBean.setMargin(tvBegin, style.DP_4, style.DP_2, style.DP_4, style.DP_10);

            LinearLayout layoutLeft = itemView.findViewById(R.id.ll_dot_left);
            LinearLayout layoutRight = itemView.findViewById(R.id.ll_dot_right);
            // Both dot layouts must contain at least three children, because each one gets the
            // same margins and getChildAt would give null for a missing child.
            for (int i = 0; i < 3; i++) {
                MethodBean.setMargin(layoutLeft.getChildAt(i), style.DP_3, style.DP_3, style.DP_2, 0, style.DP_2, 0, true);
                MethodBean.setMargin(layoutRight.getChildAt(i), style.DP_3, style.DP_3, style.DP_2, 0, style.DP_2, 0, true);
            }
        }
    }

    /**
     * Holder for the closing row. It shows a winner label in one of two slots, using colours and
     * text chosen from the side numbers.
     */
    static class EndViewHolder extends RecyclerView.ViewHolder {
        private LRTextView tvWinnerBlue;
        private LRTextView tvWinnerRed;
        private LRTextView tvTime;
        /**
         * Copies of the adapter's side numbers, written by initData. In the constructor they still
         * hold the int default of 0.
         */
        private int homeSide;
        private int awaySide;

        public EndViewHolder(View itemView) {
            super(itemView);
            StyleNumbers style = StyleNumbers.I();
            tvTime = itemView.findViewById(R.id.tv_time);
            MethodBean.setTextViewSize_22(tvTime);

            LRTextView tvEnd = itemView.findViewById(R.id.tv_end);
            MethodBean.setTextViewSize_24(tvEnd);
            MethodBean.setMargin(tvEnd, style.DP_4, style.DP_2, style.DP_4, 0);

            tvWinnerBlue = itemView.findViewById(R.id.tv_winner_blue);
            tvWinnerBlue.setPadding(0, style.DP_5, 0, style.DP_5);
            MethodBean.setTextViewSize_24(tvWinnerBlue);

            tvWinnerRed = itemView.findViewById(R.id.tv_winner_red);
            tvWinnerRed.setPadding(0, style.DP_5, 0, style.DP_5);
            MethodBean.setTextViewSize_24(tvWinnerRed);

            // At construction both sides are still 0, so both labels start with the blue
            // background until initData sets the real sides.
            tvWinnerBlue.setBackground(getResultBackgroundDrawable(homeSide));
            tvWinnerRed.setBackground(getResultBackgroundDrawable(awaySide));
        }

        /**
         * The sides are stored before the null check, so a null bean still updates them but leaves
         * every view as it was.
         */
        public void initData(GameEventBean bean, int homeSide, int awaySide) {
            this.homeSide = homeSide;
            this.awaySide = awaySide;
            if (bean == null) {
                return;
            }
            // Each label takes its background and text from its own side number. With the default
            // sides 0 and 1, the first label shows the blue result and the second shows the red
            // one.
            tvWinnerBlue.setBackground(getResultBackgroundDrawable(homeSide));
            tvWinnerRed.setBackground(getResultBackgroundDrawable(awaySide));
            tvWinnerBlue.setText(getResultText(homeSide));
            tvWinnerRed.setText(getResultText(awaySide));

            tvTime.setText(bean.getEndTime());
            // Only one winner label is shown at a time: side 1 shows the first label and side 2
            // shows the second. Any other value leaves visibility as the recycled view last had
            // it.
            if (bean.getSide() == 1) {
                tvWinnerBlue.setVisibility(View.VISIBLE);
                tvWinnerRed.setVisibility(View.INVISIBLE);
            } else if (bean.getSide() == 2) {
                tvWinnerBlue.setVisibility(View.INVISIBLE);
                tvWinnerRed.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Side 0 maps to the blue result drawable, and every other value maps to red.
         */
        private Drawable getResultBackgroundDrawable(int i) {
            return ContextCompat.getDrawable(itemView.getContext(), i == 0 ? R.drawable.ic_lol_result_blue : R.drawable.ic_lol_result_red);
        }

        /**
         * Side 0 gives the first label and any other value gives the second, following the same
         * rule as the background drawable.
         */
        private String getResultText(int i) {
            return i == 0 ? "蓝方获胜" : "红方获胜";
        }
    }

    /**
     * Holder for a single event. The row has mirrored home and away halves, and only the half
     * belonging to the acting side is visible; each half has an action label, a winner avatar, a
     * loser image and a tag strip.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private LRTextView tvTime;
        private View vHome;
        private LRTextView tvHomeAction;
        private LRImageView ivHomeWinner;
        private LRImageView ivHomeLoser;
        private FlowLayout flowHomeTag;
        private View vAway;
        private LRTextView tvAwayAction;
        private LRImageView ivAwayWinner;
        private LRImageView ivAwayLoser;
        private FlowLayout flowAwayTag;

        /**
         * The bean most recently bound; initData reads its sub-event and kill type.
         */
        private GameEventBean mEventBean;
        private StyleNumbers style = StyleNumbers.I();
        private int homeSide;
        private FrameLayout borderLeftHomeFl;
        private FrameLayout borderRightHomeFl;
        private FrameLayout borderLeftAwayFl;
        private FrameLayout borderRightAwayFl;

        /**
         * The home and away halves inflate the same child IDs, so each lookup is made on vHome or
         * vAway rather than on itemView to reach the right copy.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);

            tvTime = itemView.findViewById(R.id.tv_time);
            MethodBean.setTextViewSize_28(tvTime);
            MethodBean.setMargin(tvTime, -2, -2, style.DP_8, 0, style.DP_8, 0, true);

            vHome = itemView.findViewById(R.id.v_home);
            MethodBean.setLayoutSize(vHome, -2, style.DP_33);
            vHome.setPadding(style.DP_8, 0, style.DP_8, 0);

            tvHomeAction = vHome.findViewById(R.id.tv_action);
            MethodBean.setTextViewSize_24(tvHomeAction);
            MethodBean.setMargin(tvHomeAction, -2, -2, style.DP_20, 0, style.DP_20, 0, true);
            ivHomeLoser = vHome.findViewById(R.id.iv_loser_icon);
            ivHomeWinner = vHome.findViewById(R.id.iv_winner_icon);
            flowHomeTag = itemView.findViewById(R.id.flow_home_tag);
            MethodBean.setMargin(flowHomeTag, 0, 0, style.DP_5, 0);

            vAway = itemView.findViewById(R.id.v_away);
            MethodBean.setLayoutSize(vAway, -2, style.DP_33);
            vAway.setPadding(style.DP_8, 0, style.DP_8, 0);
            tvAwayAction = vAway.findViewById(R.id.tv_action);
            MethodBean.setTextViewSize_24(tvAwayAction);
            MethodBean.setMargin(tvAwayAction, -2, -2, style.DP_20, 0, style.DP_20, 0, true);
            ivAwayWinner = vAway.findViewById(R.id.iv_winner_icon);
            ivAwayLoser = vAway.findViewById(R.id.iv_loser_icon);
            flowAwayTag = itemView.findViewById(R.id.flow_away_tag);
            MethodBean.setMargin(flowAwayTag, style.DP_5, 0, 0, 0);

            // Frame views behind the winner and loser images. Their coloured oval backgrounds are
            // swapped in initData according to homeSide.
            borderLeftHomeFl = vHome.findViewById(R.id.fl_border_winner);
            borderRightHomeFl = vHome.findViewById(R.id.fl_border_loser);
            borderLeftAwayFl = vAway.findViewById(R.id.fl_border_winner);
            borderRightAwayFl = vAway.findViewById(R.id.fl_border_loser);

            MethodBean.setMargin(borderLeftHomeFl, style.DP_20, style.DP_20,
                    style.DP_1, style.DP_1, style.DP_1, style.DP_1, true);
            MethodBean.setMargin(borderRightHomeFl, style.DP_20, style.DP_20,
                    style.DP_1, style.DP_1, style.DP_1, style.DP_1, true);
            MethodBean.setMargin(borderLeftAwayFl, style.DP_20, style.DP_20,
                    style.DP_1, style.DP_1, style.DP_1, style.DP_1, true);
            MethodBean.setMargin(borderRightAwayFl, style.DP_20, style.DP_20,
                    style.DP_1, style.DP_1, style.DP_1, style.DP_1, true);
        }

        /**
         * logo is the team logo chosen by the adapter from the event's side, used when the killer
         * has no logo of its own. A null bean stores homeSide and returns with the row unchanged.
         */
        public void initData(GameEventBean bean, int homeSide, String logo) {
            this.homeSide = homeSide;
            if (bean == null) {
                return;
            }
            // When homeSide is 1 the home winner frame gets the de3c42 oval and the home loser
            // frame gets 4981f2, and the away frames take the opposite pair. Any other homeSide
            // reverses all four.
            if (homeSide == 1) {
                borderLeftHomeFl.setBackgroundResource(R.drawable.shape_oval_size_20_fill_de3c42);
                borderRightHomeFl.setBackgroundResource(R.drawable.shape_oval_size_20_fill_4981f2);
                borderLeftAwayFl.setBackgroundResource(R.drawable.shape_oval_size_20_fill_4981f2);
                borderRightAwayFl.setBackgroundResource(R.drawable.shape_oval_size_20_fill_de3c42);
            } else {
                borderLeftHomeFl.setBackgroundResource(R.drawable.shape_oval_size_20_fill_4981f2);
                borderRightHomeFl.setBackgroundResource(R.drawable.shape_oval_size_20_fill_de3c42);
                borderLeftAwayFl.setBackgroundResource(R.drawable.shape_oval_size_20_fill_de3c42);
                borderRightAwayFl.setBackgroundResource(R.drawable.shape_oval_size_20_fill_4981f2);
            }
            mEventBean = bean;
            // The numeric event time is turned into a string before TimeUtils formats it for
            // display.
            tvTime.setText(TimeUtils.getTimeBySeconds(String.valueOf(bean.getTime())));
            // Side 1 fills the home half and hides the away half. Any other side fills the away
            // half, and the hidden half's action text is cleared so recycled rows show nothing
            // stale.
            if (bean.getSide() == 1) {
                vHome.setVisibility(View.VISIBLE);
                vAway.setVisibility(View.INVISIBLE);
                tvHomeAction.setText(getActionText(bean.getType()));
                tvAwayAction.setText("");
                // The killer's own logo is used when it is present and not empty; otherwise the
                // team logo passed in by the adapter is used. Both cases fall back to the player
                // placeholder.
                if (bean.getKiller() != null && !TextUtils.isEmpty(bean.getKiller().getLogo())) {
                    LRImgLoadUtil.loadCircle(ivHomeWinner, bean.getKiller().getLogo(), R.drawable.place_holder_team_player_boy);
                } else {
                    LRImgLoadUtil.loadCircle(ivHomeWinner, logo, R.drawable.place_holder_team_player_boy);
                }

                // -1 means "no icon", so the loser image shows the killed entity's logo instead.
                // Type 1 and any type not listed below keep -1.
                int iconId = -1;
                // Types 2 and 3 pick a fixed icon. Type 4 starts with the small-dragon icon and,
                // when a sub-event exists, replaces it based on the sub type.
                switch (bean.getType()) {
                    case 1:
                        // [击杀]
                        break;
                    case 2:
                        // [摧毁] 一塔
                        iconId = R.drawable.ic_first_tower_26;
                        break;
                    case 3:
                        // [摧毁] 基地
                        iconId = R.drawable.ic_core_white_26;
                        break;
                    case 4:
                        iconId = R.drawable.ic_small_dragon_white_26;
                        // [击杀] 龙图标
                        if (mEventBean.getSub() != null) {
                            // Sub types 1 to 7 each pick a specific icon. Any other sub type
                            // resets to -1, so the avatar of the killed entity is shown instead of
                            // the small-dragon default.
                            switch (mEventBean.getSub().getType()) {
                                case 1:
                                    iconId = R.drawable.ic_big_dragon_white_26;
                                    break;
                                case 2:
                                    iconId = R.drawable.ic_fire_dragon_26;
                                    break;
                                case 3:
                                    iconId = R.drawable.ic_water_dragon_26;
                                    break;
                                case 4:
                                    iconId = R.drawable.ic_earth_dragon_26;
                                    break;
                                case 5:
                                    iconId = R.drawable.ic_wind_dragon_26;
                                    break;
                                case 6:
                                    iconId = R.drawable.ic_poineer_white_26;
                                    break;
                                case 7:
                                    iconId = R.drawable.ic_ancient_dragon_26;
                                    break;
                                default:
                                    iconId = -1;
                                    break;
                            }
                        }
                        break;
                }

                // Avatars get a 0.5dp margin inside their frame, while objective icons get 4dp.
                // The margin is set on every bind because recycled rows may have had the other
                // case before.
                if (iconId == -1) {
                    LRImgLoadUtil.loadCircle(ivHomeLoser, bean.getKillered().getLogo(), R.drawable.place_holder_team_player_boy);
                    MethodBean.setMargin(ivHomeLoser, -1, -1,
                            style.DP_0_5, style.DP_0_5, style.DP_0_5, style.DP_0_5, true);
                } else {
                    // Icons are loaded by resource ID through Glide rather than LRImgLoadUtil, so
                    // they are not cropped to a circle.
                    MethodBean.setMargin(ivHomeLoser, -1, -1,
                            style.DP_4, style.DP_4, style.DP_4, style.DP_4, true);
                    GlideApp.with(itemView)
                            .load(iconId)
                            .into(ivHomeLoser);
                }
                // The tag strip is set on the same side as the visible half.
                setShowTag(mEventBean.getKillType(), true);

            } else {
                // This branch mirrors the home one on the away views. The differences are that the
                // margin is set before the avatar load and that icon loads add centerInside.
                vHome.setVisibility(View.INVISIBLE);
                vAway.setVisibility(View.VISIBLE);
                tvAwayAction.setText(getActionText(bean.getType()));
                tvHomeAction.setText("");
                if (bean.getKiller() != null && !TextUtils.isEmpty(bean.getKiller().getLogo())) {
                    LRImgLoadUtil.loadCircle(ivAwayWinner, bean.getKiller().getLogo(), R.drawable.place_holder_team_player_boy);
                } else {
                    LRImgLoadUtil.loadCircle(ivAwayWinner, logo, R.drawable.place_holder_team_player_boy);
                }

                // This uses the same icon choice as the home branch: -1 for type 1 or unlisted
                // types, fixed icons for 2 and 3, and dragon variants for type 4 based on the sub
                // type.
                int iconId = -1;
                switch (bean.getType()) {
                    case 1:
                        // [击杀]
                        break;
                    case 2:
                        // [摧毁] 一塔
                        iconId = R.drawable.ic_first_tower_26;
                        break;
                    case 3:
                        // [摧毁] 基地
                        iconId = R.drawable.ic_core_white_26;
                        break;
                    case 4:
                        iconId = R.drawable.ic_small_dragon_white_26;
                        // [击杀] 龙图标
                        if (mEventBean.getSub() != null) {
                            switch (mEventBean.getSub().getType()) {
                                case 1:
                                    iconId = R.drawable.ic_big_dragon_white_26;
                                    break;
                                case 2:
                                    iconId = R.drawable.ic_fire_dragon_26;
                                    break;
                                case 3:
                                    iconId = R.drawable.ic_water_dragon_26;
                                    break;
                                case 4:
                                    iconId = R.drawable.ic_earth_dragon_26;
                                    break;
                                case 5:
                                    iconId = R.drawable.ic_wind_dragon_26;
                                    break;
                                case 6:
                                    iconId = R.drawable.ic_poineer_white_26;
                                    break;
                                case 7:
                                    iconId = R.drawable.ic_ancient_dragon_26;
                                    break;
                                default:
                                    iconId = -1;
                                    break;
                            }
                        }
                        break;
                }

                if (iconId == -1) {
                    MethodBean.setMargin(ivAwayLoser, -1, -1, style.DP_0_5, style.DP_0_5, style.DP_0_5, style.DP_0_5, true);
                    LRImgLoadUtil.loadCircle(ivAwayLoser, bean.getKillered().getLogo(), R.drawable.place_holder_team_player_boy);
                } else {
                    MethodBean.setMargin(ivAwayLoser, -1, -1,
                            style.DP_4, style.DP_4, style.DP_4, style.DP_4, true);
                    // centerInside scales the icon down to fit inside the image bounds without
                    // cropping.
                    GlideApp.with(itemView)
                            .load(iconId)
                            .centerInside()
                            .into(ivAwayLoser);
                }
                // The strip and tag are placed on the away side, matching the visible away half.
                setShowTag(mEventBean.getKillType(), false);
            }
        }

        /**
         * Places at most one tag icon, on the side given by isHome. Kill types 1 to 3 each map to
         * an icon, and any other value leaves both strips empty.
         */
        private void setShowTag(int tagType, boolean isHome) {
            // Both strips are cleared first so that a recycled row never keeps a tag from an
            // earlier event, whichever side that event was on.
            flowHomeTag.removeAllViews();
            flowAwayTag.removeAllViews();
            LRImageView imageView;
            switch (tagType) {
                case 1:
                    imageView = getTagIconView(R.drawable.ic_first_blood_circle_solide_gray);
                    break;
                case 2:
                    imageView = getTagIconView(R.drawable.ic_five_kill_circle_solide_gray);
                    break;
                case 3:
                    imageView = getTagIconView(R.drawable.ic_ten_kill_circle_solide_gray);
                    break;
                default:
                    imageView = null;
                    flowHomeTag.removeAllViews();
                    flowAwayTag.removeAllViews();
                    break;
            }
            // With no tag, the method returns before changing visibility, so each strip keeps its
            // previous visibility but is already empty.
            if (imageView == null) {
                return;
            }
            // The strip on the other side is made INVISIBLE rather than GONE, so it still takes up
            // its space in the layout.
            if (isHome) {
                flowHomeTag.setVisibility(View.VISIBLE);
                flowAwayTag.setVisibility(View.INVISIBLE);
                flowHomeTag.addView(imageView);
            } else {
                flowAwayTag.setVisibility(View.VISIBLE);
                flowHomeTag.setVisibility(View.INVISIBLE);
                flowAwayTag.addView(imageView);
            }
        }

        /**
         * Creates a new 18dp image view for each call, so binding a tagged row always adds a new
         * view instead of reusing one.
         */
        private LRImageView getTagIconView(int resId) {
            LRImageView fistBlood = new LRImageView(itemView.getContext());
            MethodBean.setLayoutSize(fistBlood, StyleNumbers.I().DP_18, StyleNumbers.I().DP_18, true);
            fistBlood.setImageResource(resId);
            return fistBlood;
        }

        /**
         * Types 2 and 3 return the same word as the type 2 and 3 case comments in initData, and
         * types 1 and 4 return the word used in the type 1 and 4 comments. Any other type gives an
         * empty label.
         */
        private String getActionText(int t) {
            switch (t) {
                case 2:
                case 3:
                    return "摧毁";
                case 1:
                case 4:
                    return "击杀";
                default:
                    return "";
            }
        }

    }
}
