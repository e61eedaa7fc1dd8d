/*
 * Binds one match item that shows each team's logo, name, score and the clock, two rows of tag
 * chips, and rows of banned and picked role icons. The constructor looks up the views, sizes them,
 * and builds a fixed number of ban and pick slots per team; the slot counts must be set at that
 * point, because the slots are never rebuilt. initData does a full bind from a data bean, while
 * updateTeamInfo, updateBPData and updateTagData redraw only part of the item from a payload. The
 * home row is filled from its last child backwards and the guest row from its first child, so the
 * two rows mirror each other. homeSide is stored by updateTeamInfo and later read by every tag
 * bind.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nex3z.flowlayout.FlowLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailTeamInfoBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.DjyLiveDetailAdapter;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Field order matters in the constructor: maxBanCount must hold its final value before findViews
 * and initViews run, since initBandedViews creates exactly that many slots per team.
 */
public class GameRolesInfoViewHolder extends DjfViewHoler {
    private LinearLayout llHomeBanedRoles;
    private LinearLayout llHomePickedRoles;
    private LinearLayout llGuestBanedRoles;
    private LinearLayout llGuestPickedRoles;
    private LRImageView ivHomeIcon;
    private LRTextView tvHomeName;
    private LRTextView tvHomeScore;
    private LRImageView ivGuestIcon;
    private LRTextView tvGuestName;
    private LRTextView tvGuestScore;
    private FlowLayout flHomeTags;
    private FlowLayout flGuestTags;
    private LRTextView tvTime;
    // ban 数量
    private int maxBanCount = 7;
    // pick 数量
    private int maxPickCount = 5;
    /**
     * Stored from the constructor argument; besides choosing the ban count, nothing in this class
     * reads it again.
     */
    private int mType;
    /**
     * Side flag copied from the team info; setTags compares it with 0 and 1 to pick each team's
     * chip background.
     */
    private int homeSide = 0;
    /**
     * Scroll views for the ban and pick rows; they are scrolled by slot count times style.DP_26
     * after the slots are built and after each full bind.
     */
    private HorizontalScrollView scrollBanRight;
    private HorizontalScrollView scrollPickRight;

    /**
     * type picks the ban slot count: 4 gives 2 slots, 1 gives 5, and any other value gives 7. The
     * pick count stays at 5 here.
     */
    public GameRolesInfoViewHolder(BaseActivity context, View itemView, int type) {
        super(context, itemView);
        mType = type;
        if (type == 4) {
            maxBanCount = 2;
        } else if (type == 1) {
            maxBanCount = 5;
        } else {
            maxBanCount = 7;
        }
        findViews();
        initViews();
    }

    /**
     * Both FlowLayouts are limited to two rows, and the guest one copies every setting from the
     * home one, so a change to the home values carries over to the guest side.
     */
    private void findViews() {
        ivHomeIcon = (LRImageView) itemView.findViewById(R.id.iv_home_logo);
        tvHomeName = (LRTextView) itemView.findViewById(R.id.tv_home_name);
        tvHomeScore = (LRTextView) itemView.findViewById(R.id.tv_home_score);
        llHomeBanedRoles = (LinearLayout) itemView.findViewById(R.id.ll_home_ban_hero);
        llHomePickedRoles = (LinearLayout) itemView.findViewById(R.id.ll_home_pick_hero);
        flHomeTags = (FlowLayout) itemView.findViewById(R.id.ll_home_tag);
        flHomeTags.setGravity(Gravity.CENTER_VERTICAL);
        ivGuestIcon = (LRImageView) itemView.findViewById(R.id.iv_guest_logo);
        tvGuestName = (LRTextView) itemView.findViewById(R.id.tv_guest_name);
        tvGuestScore = (LRTextView) itemView.findViewById(R.id.tv_guest_score);
        llGuestBanedRoles = (LinearLayout) itemView.findViewById(R.id.ll_guest_ban_hero);
        llGuestPickedRoles = (LinearLayout) itemView.findViewById(R.id.ll_guest_pick_hero);
        flGuestTags = (FlowLayout) itemView.findViewById(R.id.ll_guest_tag);
        flGuestTags.setGravity(Gravity.CENTER_VERTICAL);
        tvTime = (LRTextView) itemView.findViewById(R.id.tv_time);

        flHomeTags.setMaxRows(2);
        flHomeTags.setFlow(true);
        flHomeTags.setChildSpacing(style.DP_2);
        flHomeTags.setRowSpacing(style.DP_4);
        flGuestTags.setMaxRows(flHomeTags.getMaxRows());
        flGuestTags.setFlow(flHomeTags.isFlow());
        flGuestTags.setChildSpacing(flHomeTags.getChildSpacing());
        flGuestTags.setRowSpacing(flHomeTags.getRowSpacing());
    }

    /**
     * Lays out margins and text sizes, then builds the slot views. It relies on findViews having
     * filled the fields first, which the constructor ensures.
     */
    private void initViews() {
        scrollBanRight = (HorizontalScrollView) itemView.findViewById(R.id.scrollBanRight);
        scrollPickRight = (HorizontalScrollView) itemView.findViewById(R.id.scrollPickRight);
        itemView.setPadding(style.DP_14, style.DP_16, style.DP_14, style.DP_18);
        MethodBean.setLayoutSize(ivHomeIcon, style.DP_24, style.DP_24);
        MethodBean.setTextViewSize_28(tvHomeName);
        MethodBean.setMargin(tvHomeName, 0, 0, style.DP_8, 0, style.DP_8, 0, true);
        MethodBean.setTextViewSize_32(tvHomeScore);
        MethodBean.setMargin(tvHomeScore, -2, -2, 0, 0, style.DP_14, 0, true);
        MethodBean.setMargin(flHomeTags, -2, -2, 0, style.DP_8, style.DP_34, 0, true);

        MethodBean.setLayoutSize(ivGuestIcon, style.DP_24, style.DP_24);
        MethodBean.setTextViewSize_28(tvGuestName);
        MethodBean.setMargin(tvGuestName, 0, 0, style.DP_8, 0, style.DP_8, 0, true);
        MethodBean.setTextViewSize_32(tvGuestScore);
        MethodBean.setMargin(tvGuestScore, -2, -2, style.DP_14, 0, 0, 0, true);
        MethodBean.setMargin(flGuestTags, -2, -2, style.DP_34, style.DP_8, 0, 0, true);

        MethodBean.setTextViewSize_24(tvTime);

        LRTextView tvHeroBanned = (LRTextView) itemView.findViewById(R.id.tv_hero_banned);
        MethodBean.setTextViewSize_24(tvHeroBanned);
        MethodBean.setMargin(tvHeroBanned, -2, style.DP_24, style.DP_16, style.DP_16, style.DP_16, 0, true);

        LRTextView tvHeroPicked = (LRTextView) itemView.findViewById(R.id.tv_hero_picked);
        MethodBean.setTextViewSize_24(tvHeroPicked);
        MethodBean.setMargin(tvHeroPicked, -2, style.DP_24, style.DP_16, style.DP_2, style.DP_16, 0, true);

        // Clears both tag rows before the ban and pick slots are built, so a freshly built holder
        // starts with no chips.
        reset();
        initBandedViews();
        initPickedViews();
    }

    @Override
    public void initData(DjfLiveDetailTeamInfoBean teamInfoBean, DjfLiveDetailDataBean dataBean) {
        super.initData(teamInfoBean, dataBean);
        if (dataBean == null) {
            return;
        }
        updateTeamInfo(teamInfoBean, true);
        setBPData(dataBean.getSectionList());
    }

    @Override
    public void release() {
        super.release();
        releaseImageResource(llHomePickedRoles);
        releaseImageResource(llGuestPickedRoles);
        releaseImageResource(llHomeBanedRoles);
        releaseImageResource(llGuestBanedRoles);
        if (ivHomeIcon != null) {
            Glide.with(mContext).clear(ivHomeIcon);
        }
        if (ivGuestIcon != null) {
            Glide.with(mContext).clear(ivGuestIcon);
        }
    }

    /**
     * With init true, this also loads the logos and names. With init false, only the scores, the
     * clock and homeSide change, which suits a refresh of the score alone. A null teamInfo changes
     * nothing. An empty time string shows as 00:00.
     */
    public void updateTeamInfo(DjfLiveDetailTeamInfoBean teamInfo, boolean init) {
        if (teamInfo != null) {
            if (init) {
                this.setHomeRolesInfo(teamInfo.getHomeLogo(), teamInfo.getHomeName(),teamInfo.getHomeScore());
                this.setGuestRolesInfo(teamInfo.getAwayLogo(), teamInfo.getAwayName(),teamInfo.getAwayScore());
            }
            tvHomeScore.setText(String.valueOf(teamInfo.getHomeScore()));
            tvGuestScore.setText(String.valueOf(teamInfo.getAwayScore()));
            tvTime.setText(TextUtils.isEmpty(teamInfo.getTimes()) ? "00:00" : teamInfo.getTimes());
            homeSide = teamInfo.getHomeSide();
        }
    }

    /**
     * Treats the third entry of sectionList as the tag section; with two or fewer entries nothing
     * happens. The payload's lists are written into that shared section bean before the chips are
     * rebuilt, so a later full bind from the same list shows the same tags.
     */
    public void updateTagData(List<DjfLiveDetailDataBean.SectionListBean> sectionList, DjyLiveDetailAdapter.PayloadData payloadData) {
        DjfLiveDetailDataBean.SectionListBean sectionBean = null;
        if (sectionList.size() > 2) {
            sectionBean = sectionList.get(2);
        }
        if (sectionBean != null) {
            sectionBean.setHomeList(payloadData.getBanSectionBean().getHomeList());
            sectionBean.setAwayList(payloadData.getBanSectionBean().getAwayList());
            setTags(flHomeTags, sectionBean.getHomeList(), true, homeSide);
            setTags(flGuestTags, sectionBean.getAwayList(), false, homeSide);
        }
    }

    /**
     * Redraws a single slot. Entry 0 of sectionList is the ban section and entry 1 is the pick
     * section, so the list must hold at least the needed entry. The payload's lists replace that
     * section's lists first. Then the slot at getUpdateIndex is redrawn, or nothing is drawn if
     * the list is null or the index is past its end.
     */
    public void updateBPData(List<DjfLiveDetailDataBean.SectionListBean> sectionList, DjyLiveDetailAdapter.PayloadData payloadData) {
        String role = "";
        LRImageView imageView = null;
        DjfLiveDetailDataBean.SectionListBean sectionBean;
        if (payloadData.isBan()) {
            sectionBean = sectionList.get(0);
            sectionBean.setHomeList(payloadData.getBanSectionBean().getHomeList());
            sectionBean.setAwayList(payloadData.getBanSectionBean().getAwayList());
            if (payloadData.isHome()) {
                if (sectionBean.getHomeList() == null || payloadData.getUpdateIndex() >= sectionBean.getHomeList().size()) {
                    return;
                }
                role = sectionBean.getHomeList().get(payloadData.getUpdateIndex());
                // Home slots are mirrored. With 7 ban slots, update index 0 maps to child 6, which
                // initBandedViews labelled 1, so a given index carries the same number on both
                // sides.
                imageView = (LRImageView) llHomeBanedRoles.getChildAt(maxBanCount - 1 - payloadData.getUpdateIndex())
                        .findViewById(R.id.iv_roles);
            } else {
                if (sectionBean.getAwayList() == null || payloadData.getUpdateIndex() >= sectionBean.getAwayList().size()) {
                    return;
                }
                role = sectionBean.getAwayList().get(payloadData.getUpdateIndex());
                imageView = (LRImageView) llGuestBanedRoles.getChildAt(payloadData.getUpdateIndex())
                        .findViewById(R.id.iv_roles);
            }
        } else {
            sectionBean = sectionList.get(1);
            sectionBean.setHomeList(payloadData.getPickSectionBean().getHomeList());
            sectionBean.setAwayList(payloadData.getPickSectionBean().getAwayList());
            if (payloadData.isHome()) {
                if (sectionBean.getHomeList() == null || payloadData.getUpdateIndex() >= sectionBean.getHomeList().size()) {
                    return;
                }
                role = sectionBean.getHomeList().get(payloadData.getUpdateIndex());
                imageView = (LRImageView) llHomePickedRoles.getChildAt(maxPickCount - 1 - payloadData.getUpdateIndex())
                        .findViewById(R.id.iv_roles);
            } else {
                if (sectionBean.getAwayList() == null || payloadData.getUpdateIndex() >= sectionBean.getAwayList().size()) {
                    return;
                }
                role = sectionBean.getAwayList().get(payloadData.getUpdateIndex());
                imageView = (LRImageView) llGuestPickedRoles.getChildAt(payloadData.getUpdateIndex())
                        .findViewById(R.id.iv_roles);
            }
        }
        // An empty or null role leaves the slot as it was, and no grey filter is added. Only ban
        // icons are greyed.
        if (imageView != null) {
            if (payloadData.isBan() && !TextUtils.isEmpty(role)) {
                imageView.setColorFilter(getColorFilter());
            }
            if(!TextUtils.isEmpty(role)) {
                LRImgLoadUtil.load(imageView, role,0);
            }
        }
    }

    /**
     * Text-only refresh of the scores and clock that does not touch homeSide. String.valueOf on a
     * null String yields the text null.
     */
    public void updateTeamInfo(String homeScore, String awayScore, String times) {
        tvHomeScore.setText(String.valueOf(homeScore));
        tvGuestScore.setText(String.valueOf(awayScore));
        tvTime.setText(TextUtils.isEmpty(times) ? "00:00" : times);
    }

    /**
     * Rebuilds everything from section keys, not list positions. A section keyed Ban fills the ban
     * rows, one keyed Pick fills the pick rows, and any other non-null section is shown as tag
     * chips. reset clears the chips first, but icons already in the slots are only overwritten,
     * never cleared.
     */
    private void setBPData(List<DjfLiveDetailDataBean.SectionListBean> sectionList) {
        reset();
        if (sectionList != null) {
            for (DjfLiveDetailDataBean.SectionListBean sectionListBean : sectionList) {
                if (sectionListBean != null) {
                    if ("Ban".equals(sectionListBean.getKey())) {
                        setRoleIcons(llHomeBanedRoles, sectionListBean.getHomeList(), true, true);
                        setRoleIcons(llGuestBanedRoles, sectionListBean.getAwayList(), false, true);
                    } else if ("Pick".equals(sectionListBean.getKey())) {
                        setRoleIcons(llHomePickedRoles, sectionListBean.getHomeList(), true, false);
                        setRoleIcons(llGuestPickedRoles, sectionListBean.getAwayList(), false, false);
                    } else {
                        setTags(flHomeTags, sectionListBean.getHomeList(), true, homeSide);
                        setTags(flGuestTags, sectionListBean.getAwayList(), false, homeSide);
                    }
                }
            }
        }
    }

    public int getMaxBanCount() {
        return maxBanCount;
    }

    /**
     * Changes the count used when slots are filled and indexed; slots that already exist are not
     * added or removed.
     */
    public void setMaxBanCount(int maxBanCount) {
        this.maxBanCount = maxBanCount;
    }

    public int getMaxPickCount() {
        return maxPickCount;
    }

    public void setMaxPickCount(int maxPickCount) {
        this.maxPickCount = maxPickCount;
    }

    //初始化ban选ui
    private void initBandedViews() {
        // One drawable is fetched per slot and shared by the matching home and guest labels. Home
        // labels count down, so with 7 bans the children read 7 to 1, while guest labels read 1 to
        // 7.
        for (int i = 0; i < maxBanCount; i++) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_letter_b);
            if (drawable != null) {
                drawable.setBounds(0, style.DP_0_5, style.DP_7, style.DP_10);
            }

            View homeRolesView = createBanPickView(llHomeBanedRoles, true, true);
            TextView homeIndex = (TextView) homeRolesView.findViewById(R.id.tv_index);
            homeIndex.setText(String.valueOf(maxBanCount - i));
            homeIndex.setCompoundDrawables(drawable, null, null, null);

            View guestRolesView = createBanPickView(llGuestBanedRoles, true, false);
            TextView guestIndex = (TextView) guestRolesView.findViewById(R.id.tv_index);
            guestIndex.setText(String.valueOf(i + 1));
            guestIndex.setCompoundDrawables(drawable, null, null, null);
        }
        // Moves the ban row by the full width of all slots, at 26dp each.
        scrollBanRight.scrollTo(maxBanCount * style.DP_26, 0);
    }

    //初始化pick选ui
    private void initPickedViews() {
        // Same scheme as the ban row with the pick letter icon. The bounds are shifted up by
        // style.DP_1_5 rather than the ban icon's half-dp drop.
        for (int i = 0; i < maxPickCount; i++) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_letter_p);
            if (drawable != null) {
                drawable.setBounds(0, -style.DP_1_5, style.DP_7, style.DP_8 - style.DP_1_5);
            }

            View homeRolesView = createBanPickView(llHomePickedRoles, false, true);
            TextView homeIndex = (TextView) homeRolesView.findViewById(R.id.tv_index);
            homeIndex.setText(String.valueOf(maxPickCount - i));
            homeIndex.setCompoundDrawables(drawable, null, null, null);

            View guestRolesView = createBanPickView(llGuestPickedRoles, false, false);
            TextView guestIndex = (TextView) guestRolesView.findViewById(R.id.tv_index);
            guestIndex.setText(String.valueOf(i + 1));
            guestIndex.setCompoundDrawables(drawable, null, null, null);
        }
        scrollPickRight.scrollTo(maxPickCount * style.DP_26, 0);
    }

    /**
     * A missing name shows as an empty string, and the logo falls back to R.drawable.user_icon
     * through LRImgLoadUtil.loadInside.
     */
    private void setHomeRolesInfo(String teamIcon, String teamName, int score) {
        LRImgLoadUtil.loadInside(ivHomeIcon, teamIcon, R.drawable.user_icon);
        tvHomeName.setText(TextUtils.isEmpty(teamName) ? "" : teamName);
        tvHomeScore.setText(String.valueOf(score));
    }

    private void setGuestRolesInfo(String teamIcon, String teamName, int score) {
        LRImgLoadUtil.loadInside(ivGuestIcon, teamIcon, R.drawable.user_icon);
        tvGuestName.setText(TextUtils.isEmpty(teamName) ? "" : teamName);
        tvGuestScore.setText(String.valueOf(score));
    }

    private void reset() {
        flHomeTags.removeAllViews();
        flGuestTags.removeAllViews();
    }

    /**
     * A null or empty list becomes slot-count null entries, so the loop still runs and the row
     * scrolls. Those null entries load nothing in the per-slot overload. The loop stops at
     * whichever is shorter, the slots or the data, so extra entries are ignored. Example: 3 home
     * bans with 7 slots go to children 6, 5 and 4, labelled 1, 2 and 3, and the row scrolls to 3
     * times style.DP_26.
     */
    private void setRoleIcons(LinearLayout linearLayout, List<String> data, boolean home, boolean ban) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data.isEmpty()) {
            int dataSize = ban ? maxBanCount : maxPickCount;
            for (int i = 0; i < dataSize; i++) {
                data.add(null);
            }
        }
        int maxNumberRange = ban ? maxBanCount : maxPickCount;
        if (home) {
            for (int i = maxNumberRange - 1,j = 0; i >= 0 && j < data.size(); i--,j ++) {
                setRoleIcons(i, ban, true, data.get(j));
            }
        } else {
            for (int i = 0, j = 0; i < maxNumberRange && j < data.size(); i++, j++) {
                setRoleIcons(i, ban, false, data.get(j));
            }
        }
        if (ban) {
            scrollBanRight.scrollTo((data.size() * style.DP_26), 0);
        } else {
            scrollPickRight.scrollTo((data.size() * style.DP_26), 0);
        }
    }

    /**
     * index is a child position inside the chosen row. A child that does not exist at index would
     * make the findViewById call fail, so callers keep index below the slot count.
     */
    private void setRoleIcons(int index, boolean ban, boolean home, String icon) {
        View view = getRoleViewAt(index, ban, home);
        LRImageView imageView = (LRImageView) view.findViewById(R.id.iv_roles);
        if (ban && !TextUtils.isEmpty(icon)) {
            imageView.setColorFilter(getColorFilter());
        }
        if (!TextUtils.isEmpty(icon)) {
            LRImgLoadUtil.load(imageView, icon,0);
        }
    }

    /**
     * A saturation of 0 turns the icon grey, which marks a banned role. A new filter object is
     * built on every call.
     */
    private ColorFilter getColorFilter() {
        // 将 ImageView 置灰
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        return new ColorMatrixColorFilter(colorMatrix);
    }

    /**
     * Each slot is inflated from item_bp and added to parent before its margins are set. Home and
     * guest differ only in which side gets the style.DP_2 gap. Ban slots get a darker background
     * with grey numbers, and pick slots a lighter one with white numbers.
     */
    private View createBanPickView(ViewGroup parent, boolean isBan, boolean isHome) {
        View bpView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_bp, null);
        parent.addView(bpView);

        if (isHome) {
            MethodBean.setMargin(bpView, style.DP_20, style.DP_20, 0, 0, style.DP_2, 0, true);
        } else {
            MethodBean.setMargin(bpView, style.DP_20, style.DP_20, style.DP_2, 0, 0, 0, true);
        }

        TextView tvIndex = (TextView) bpView.findViewById(R.id.tv_index);
        MethodBean.setTextViewSize_14(tvIndex);
        tvIndex.setCompoundDrawablePadding(style.DP_1);
        tvIndex.setTextColor(Color.parseColor(isBan ? "#8E8E8E" : "#FFFFFF"));
        bpView.setBackgroundColor(Color.parseColor(isBan ? "#46474C" : "#C5C7CC"));
        return bpView;
    }

    /**
     * Chooses one of the four rows from the two flags and returns its child at index, or null if
     * there is no such child.
     */
    private View getRoleViewAt(int index, boolean ban, boolean home) {
        LinearLayout rolesLayout;
        if (home) {
            rolesLayout = ban ? llHomeBanedRoles : llHomePickedRoles;
        } else {
            rolesLayout = ban ? llGuestBanedRoles : llGuestPickedRoles;
        }
        return rolesLayout.getChildAt(index);
    }

    /**
     * A null or empty list hides the row instead of leaving empty space. Home chips flow right to
     * left. A chip gets the home background when the home team is on side 0 or the guest team is
     * on side 1. So with homeSide 1 the two backgrounds swap, and a value other than 0 or 1 gives
     * both rows the guest background.
     */
    private void setTags(FlowLayout flowLayout, List<String> tags, boolean home, int homeSide) {
        flowLayout.removeAllViews();
        if (tags != null && tags.size() != 0) {
            flowLayout.setVisibility(View.VISIBLE);
            flowLayout.setRtl(home);
            for (String tag : tags) {
                flowLayout.addView(createTagView(tag, home && homeSide == 0 || !home && homeSide == 1));
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only direct children that are LRImageView are cleared; views nested deeper inside a child
     * are not visited.
     */
    private void releaseImageResource(LinearLayout linearLayout) {
        if (linearLayout == null) {
            return;
        }
        if (linearLayout.getChildCount() > 0) {
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                if (linearLayout.getChildAt(i) instanceof LRImageView) {
                    LRImageView imageView = (LRImageView) linearLayout.getChildAt(i);
                    if (imageView != null) {
                        Glide.with(mContext).clear(imageView);
                    }
                }
            }
        }
    }

    /**
     * Each chip is 16dp tall and as wide as its text, with 4dp side padding; home selects which
     * background drawable is used.
     */
    private LRTextView createTagView(String content, boolean home) {
        LRTextView tvTag = new LRTextView(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, style.DP_16);
        tvTag.setLayoutParams(params);

        MethodBean.setTextViewSize_20(tvTag);
        tvTag.setPadding(style.DP_4, 0, style.DP_4, 0);
        tvTag.setBackgroundResource(home ? R.drawable.bg_game_home_tag : R.drawable.bg_gam_guest_tag);
        tvTag.setGravity(Gravity.CENTER);
        tvTag.setText(content);
        tvTag.setTextColor(Color.WHITE);
        return tvTag;
    }
}
