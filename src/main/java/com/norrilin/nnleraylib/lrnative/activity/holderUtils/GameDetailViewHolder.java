/*
 * Builds and binds a two-team match detail card: a home block and a guest block, each with a team
 * logo, a name, two header labels, and a container of per-player rows. The constructor looks up
 * and styles every header view once and pre-inflates five player rows per team, each wrapped in a
 * RoleContentViewHolder. initData then fills team logos and names and splits the home header
 * titles across the two header labels. RoleContentViewHolder caches one row's views, rebinds them
 * per player, and owns five GiftItemViewHolder slots; release on either holder clears the Glide
 * requests on its images. The deprecated setRolesInfo and setRoleInfo path instead inflates a
 * fresh row for every player and appends it to the home container.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailTeamInfoBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

@Deprecated
public class GameDetailViewHolder extends DjfViewHoler {

    /**
     * Header views for the home block (no prefix) and the guest block (Guest prefix). The Coins
     * labels show the first header title; the Damage labels show the remaining titles joined with
     * "/".
     */
    private LRTextView tvName,tvCoins,tvDamage,tvGuestName,tvGuestCoins,tvGuestDamage;
    private LRImageView ivCoins,ivDamage,ivTeamLogo;
    private LRImageView ivGuestCoins,ivGuestDamage,ivGuestLogo;
    private LinearLayout llContent,llGuestContent;

    /**
     * The two init calls must run before the four setImageResource calls, because they are what
     * assign ivCoins, ivDamage and their guest counterparts; calling setImageResource first would
     * hit null fields.
     */
    public GameDetailViewHolder(BaseActivity context, View contentView) {
        super(context, contentView);
        MethodBean.setMargin(contentView,0,style.DP_7,0,0);
        initHomeRolesView();
        initGuestRolesView();
        ivCoins.setImageResource(R.drawable.ic_game_jin_bi_yellow);
        ivGuestCoins.setImageResource(R.drawable.ic_game_jin_bi_yellow);
        ivDamage.setImageResource(R.drawable.img_fight);
        ivGuestDamage.setImageResource(R.drawable.img_fight);
    }

    @Override
    public void initData(DjfLiveDetailTeamInfoBean teamInfoBean, DjfLiveDetailDataBean detailInfoBean) {
        super.initData(teamInfoBean,detailInfoBean);
        // With a null teamInfoBean the logos and names keep whatever they showed before, but the
        // section lists below are still bound.
        if (teamInfoBean!=null){
            LRImgLoadUtil.loadCircleCrop(ivTeamLogo,teamInfoBean.getHomeLogo(), R.drawable.user_icon);
            LRImgLoadUtil.loadCircleCrop(ivGuestLogo,teamInfoBean.getAwayLogo(), R.drawable.user_icon);
            tvName.setText(teamInfoBean.getHomeName());
            tvGuestName.setText(teamInfoBean.getAwayName());
        }

        // detailInfoBean is dereferenced without a null check, so callers must pass a non-null
        // bean.
        setHomeRolesInfo(detailInfoBean.getSectionHomeList());
        setGuestRolesInfo(detailInfoBean.getSectionAwayList());
    }

    private void initHomeRolesView() {
        // home roles view
        View homePlayers = itemView.findViewById(R.id.home_players);
        ivTeamLogo = homePlayers.findViewById(R.id.iv_team_icon);
        MethodBean.setMargin(ivTeamLogo,style.DP_24,style.DP_24,style.DP_14,style.DP_16,0,style.DP_8,true);
        tvName = homePlayers.findViewById(R.id.tv_team_name);
        MethodBean.setTextViewSize_28(tvName);
        MethodBean.setMargin(tvName,style.DP_8,0,0,0);
        View records = homePlayers.findViewById(R.id.v_team_record);
        tvDamage = records.findViewById(R.id.tv_content);
        MethodBean.setTextViewSize_24(tvDamage);
        MethodBean.setMargin(tvDamage,style.DP_4,0,0,0);
        ivDamage = records.findViewById(R.id.iv_left_icon);
        MethodBean.setLayoutSize(ivDamage,style.DP_12,style.DP_12);
        View coins = homePlayers.findViewById(R.id.v_team_coin);
        tvCoins = coins.findViewById(R.id.tv_content);
        MethodBean.setTextViewSize_24(tvCoins);
        MethodBean.setMargin(tvCoins,style.DP_4,0,style.DP_8,0);
        ivCoins = coins.findViewById(R.id.iv_left_icon);
        MethodBean.setLayoutSize(ivCoins,style.DP_12,style.DP_12);
        llContent = homePlayers.findViewById(R.id.ll_content);
        // Clearing the container first means that right after construction it holds exactly the
        // five rows added by initRoleInfoViews, whatever children the layout declared.
        llContent.removeAllViews();
        initRoleInfoViews(llContent);
    }

    private void initRoleInfoViews(LinearLayout linearLayout) {
        // The row count is fixed at five per team, regardless of how many players the data later
        // holds.
        for (int i = 0;i<5;i++){
            // Inflating with a null root leaves the row without layout params until addView gives
            // it the container's defaults.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_game_detail_roles_info,null);
            GameDetailViewHolder.RoleContentViewHolder holder = new GameDetailViewHolder.RoleContentViewHolder(mContext, view);
            // The holder is stored as the row's tag, so it can be fetched back from the child view
            // of llContent or llGuestContent.
            view.setTag(holder);
            linearLayout.addView(holder.itemView);
        }
    }

    /**
     * Puts the first header title into tvCoins and joins the rest with "/" into tvDamage. For
     * example, titles ["a","b","c"] give tvCoins "a" and tvDamage "b/c". A single title leaves
     * tvDamage set to an empty string. A null list or null bean changes nothing.
     */
    private void setHomeRolesInfo(DjfLiveDetailDataBean.SectionHomeListBean sectionHomeListBean) {
        if (null== sectionHomeListBean){
            return;
        }

        List<String> titles = sectionHomeListBean.getHeaderList();
        StringBuilder sb = new StringBuilder();
        if(titles!=null) {
            for (int i = 0; i < titles.size(); i++) {
                if (i == 0) {
                    tvCoins.setText(titles.get(i));
                } else {
                    sb.append(titles.get(i));
                    sb.append("/");
                }
            }
            // drop the trailing separator
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
            tvDamage.setText(sb.toString());
            sb.setLength(0);
        }
    }

    private void initGuestRolesView() {
        View guestPlayers = itemView.findViewById(R.id.guest_players);
        // Only the guest block gets this extra top margin. The home block has none.
        MethodBean.setMargin(guestPlayers,0,style.DP_4,0,0);
        ivGuestLogo = guestPlayers.findViewById(R.id.iv_team_icon);
        MethodBean.setMargin(ivGuestLogo,style.DP_24,style.DP_24,style.DP_14,style.DP_16,0,style.DP_8,true);
        tvGuestName = guestPlayers.findViewById(R.id.tv_team_name);
        MethodBean.setTextViewSize_28(tvGuestName);
        MethodBean.setMargin(tvGuestName,style.DP_8,0,0,0);
        View records = guestPlayers.findViewById(R.id.v_team_record);
        tvGuestDamage = records.findViewById(R.id.tv_content);
        MethodBean.setTextViewSize_24(tvGuestDamage);
        MethodBean.setMargin(tvGuestDamage,style.DP_4,0,0,0);
        ivGuestDamage = records.findViewById(R.id.iv_left_icon);
        MethodBean.setLayoutSize(ivGuestDamage,style.DP_12,style.DP_12);
        View coins = guestPlayers.findViewById(R.id.v_team_coin);
        tvGuestCoins = coins.findViewById(R.id.tv_content);
        MethodBean.setTextViewSize_24(tvGuestCoins);
        MethodBean.setMargin(tvGuestCoins,style.DP_4,0,style.DP_8,0);
        ivGuestCoins = coins.findViewById(R.id.iv_left_icon);
        MethodBean.setLayoutSize(ivGuestCoins,style.DP_12,style.DP_12);
        llGuestContent = guestPlayers.findViewById(R.id.ll_content);
        llGuestContent.removeAllViews();
        initRoleInfoViews(llGuestContent);
    }

    private void setGuestRolesInfo(DjfLiveDetailDataBean.SectionHomeListBean sectionAwayListBean) {
    }

    @Deprecated
    private void setRolesInfo(List<DjfLiveDetailDataBean.GameDetailInfoBean.RoleInfoBean> roleInfo) {
         if (null==roleInfo||roleInfo.isEmpty()){
             return;
         }
        // Without this clear, each call would append another set of rows after the existing ones.
        llContent.removeAllViews();
        for (DjfLiveDetailDataBean.GameDetailInfoBean.RoleInfoBean infoBean : roleInfo){
            if (null==infoBean){
                continue;
            }
            // Null entries are skipped, so the number of rows can be smaller than roleInfo.size().
            setRoleInfo(infoBean);
        }
    }

    @Deprecated
    private void setRoleInfo(DjfLiveDetailDataBean.GameDetailInfoBean.RoleInfoBean infoBean) {
        View roleView = LayoutInflater.from(mContext).inflate(R.layout.item_game_detail_roles_info, null);
        // role icon
        LRImageView ivRole = roleView.findViewById(R.id.iv_role);
        // Same role-icon sizing as RoleContentViewHolder uses, so rows built on either path match.
        MethodBean.setMargin(ivRole,style.DP_40,style.DP_40,style.DP_15,style.DP_8,0,style.DP_8,true);
        LRImgLoadUtil.load(ivRole,infoBean.getRoleImage(), R.drawable.user_icon);
        // role level
        LRTextView tvLevel = roleView.findViewById(R.id.tv_level);
        MethodBean.setTextViewSize_18(tvLevel);
        tvLevel.setText(String.valueOf(infoBean.getLevel()));
        // player name
        LRTextView tvPlayerName = roleView.findViewById(R.id.tv_player_name);
        MethodBean.setTextViewSize_24(tvPlayerName);
        MethodBean.setMargin(tvPlayerName,style.DP_4,0,0,0);
        tvPlayerName.setText(infoBean.getRoleName());
        // coins
        View vPlayerCoin = roleView.findViewById(R.id.v_player_coin);
        LRTextView tvCoins = vPlayerCoin.findViewById(R.id.tv_content);
        MethodBean.setTextViewSize_24(tvCoins);
        MethodBean.setMargin(tvCoins,style.DP_4,0,style.DP_8,0);
        LRImageView ivCoins = vPlayerCoin.findViewById(R.id.iv_left_icon);
        MethodBean.setLayoutSize(ivCoins,style.DP_10,style.DP_10);
        ivCoins.setImageResource(R.drawable.ic_game_play_score_left);
        tvCoins.setText(infoBean.getCoins());
        // records
        View vPlayerRecord  = roleView.findViewById(R.id.v_player_record);
        LRTextView tvRecord = vPlayerRecord.findViewById(R.id.tv_content);
        MethodBean.setTextViewSize_24(tvRecord);
        MethodBean.setMargin(tvRecord,style.DP_4,0,0,0);
        tvRecord.setText(infoBean.getRecords());
        LRImageView ivRecord = vPlayerRecord.findViewById(R.id.iv_left_icon);
        MethodBean.setLayoutSize(ivRecord,style.DP_10,style.DP_10);
        ivRecord.setImageResource(R.drawable.ic_fight_left);
        // equipments of player
        LinearLayout llEquipment = roleView.findViewById(R.id.ll_equipment);
        MethodBean.setMargin(llEquipment,-2,-2,style.DP_4,style.DP_2,0,0,true);
        String[] equipment = infoBean.getEquipments();
        setRoleEquipments(llEquipment,equipment);
        // view div
        LinearLayout llXSet = roleView.findViewById(R.id.ll_right_data);
        MethodBean.setMargin(llXSet,0,0,style.DP_6,0);
        // xpm
        setXpmData(roleView.findViewById(R.id.v_xpm),infoBean.getXpm());
        // cmp
        setCmpData(roleView.findViewById(R.id.v_cmp),infoBean.getCmp());
        // other info
        LinearLayout llExtra = roleView.findViewById(R.id.ll_x_info);
        setExtraInfo(llExtra,infoBean);
        // gift info
        LinearLayout llGift = roleView.findViewById(R.id.ll_gift);
        setGiftInfo(llGift,infoBean);
        // iv clicked to expend or shrink the info view of player
        ImageView ivClicked = roleView.findViewById(R.id.iv_expanded);
        ivClicked.setPadding(style.DP_8,0,style.DP_8,0);
        // Tapping anywhere on the row toggles the extra-info and gift sections together.
        roleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only llExtra's visibility is read; llGift just follows it. The arrow rotates 180
                // degrees while expanded and returns to 0 when collapsed.
                if (llExtra.getVisibility()== View.VISIBLE){
                    llExtra.setVisibility(View.GONE);
                    llGift.setVisibility(View.GONE);
                    ivClicked.setRotation(0);
                }else {
                    llExtra.setVisibility(View.VISIBLE);
                    llGift.setVisibility(View.VISIBLE);
                    ivClicked.setRotation(180);
                }
            }
        });

        llContent.addView(roleView);
    }

    /**
     * Shows one 24dp image per equipment URL. A null or empty array becomes six null entries, so
     * the row still shows six placeholder slots.
     */
    private void setRoleEquipments(LinearLayout llEquipments,String[] equipments) {
        if (null == equipments || equipments.length == 0) {
            equipments = new String[6];
        }
        // Removing old images first keeps repeated calls from stacking more image views into the
        // same row.
        llEquipments.removeAllViews();
        for (String imgUrl : equipments) {
            LRImageView imageView = new LRImageView(mContext);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(style.DP_24, style.DP_24));
            MethodBean.setMargin(imageView, style.DP_24, style.DP_24, 0, 0, style.DP_2, 0, true);
            // Null or empty URLs are passed as an empty string together with the placeholder
            // drawable.
            LRImgLoadUtil.load(imageView, TextUtils.isEmpty(imgUrl) ? "" : imgUrl, R.drawable.image_placeholder);
            llEquipments.addView(imageView);
        }

    }

    /**
     * Labels the score cell "XPM" and shows the value. The value is raised by DP_2 through
     * translationY, which shifts only the drawing, not the layout.
     */
    private void setXpmData(View view,String xpm) {
        MethodBean.setMargin(view,0,0,style.DP_8,0);
        LRTextView tvXpmType = view.findViewById(R.id.tv_score_type);
        MethodBean.setTextViewSize_18(tvXpmType);
        MethodBean.setMargin(tvXpmType,style.DP_2,0,0,0);
        tvXpmType.setText("XPM");
        LRTextView tvXpmScore = view.findViewById(R.id.tv_score_num);
        MethodBean.setTextViewSize_24(tvXpmScore);
        MethodBean.setMargin(tvXpmScore,style.DP_8,0,style.DP_8,0);
        tvXpmScore.setTranslationY(-(style.DP_2));
        tvXpmScore.setText(xpm);
    }

    /**
     * Same layout and styling as setXpmData, labelled "CMP". The local names still say Xpm, but
     * they point to the v_cmp cell's views.
     */
    private void setCmpData(View view,String cmp) {
        MethodBean.setMargin(view,0,0,style.DP_8,0);
        LRTextView tvXpmType = view.findViewById(R.id.tv_score_type);
        MethodBean.setTextViewSize_18(tvXpmType);
        MethodBean.setMargin(tvXpmType,style.DP_2,0,0,0);
        tvXpmType.setText("CMP");
        LRTextView tvXpmScore = view.findViewById(R.id.tv_score_num);
        MethodBean.setTextViewSize_24(tvXpmScore);
        MethodBean.setMargin(tvXpmScore,style.DP_8,0,style.DP_8,0);
        tvXpmScore.setTranslationY(-(style.DP_2));
        tvXpmScore.setText(cmp);
    }

    /**
     * Each value is formatted with %s, so a null getter result is shown as the text "null", not as
     * blank.
     */
    private void setExtraInfo(View view, DjfLiveDetailDataBean.GameDetailInfoBean.RoleInfoBean infoBean) {
        view.setPadding(style.DP_14,style.DP_6,style.DP_14,style.DP_3);
        // 正反补
        LRTextView tvScore = view.findViewById(R.id.tv_complete);
        MethodBean.setTextViewSize_24(tvScore);
        tvScore.setText(String.format("正/反补：%s",infoBean.getCompletion()));
        // kda
        LRTextView tvKDA = view.findViewById(R.id.tv_kda);
        MethodBean.setTextViewSize_24(tvKDA);
        tvKDA.setText(String.format("KDA：%s",infoBean.getKda()));
        // 参战率
        LRTextView tvRound = view.findViewById(R.id.tv_group);
        MethodBean.setTextViewSize_24(tvRound);
        tvRound.setText(String.format("参战率：%s",infoBean.getGroup()));
    }

    private void setGiftInfo(LinearLayout llGift, DjfLiveDetailDataBean.GameDetailInfoBean.RoleInfoBean infoBean) {
        // Keeps only the first child and drops gift items added by an earlier call. Without this,
        // each bind would append more gifts.
        if (llGift.getChildCount()>1){
            llGift.removeViews(1,llGift.getChildCount()-1);
        }
        llGift.setPadding(style.DP_14,style.DP_3,style.DP_14,style.DP_8);
        LRTextView tvTag = llGift.findViewById(R.id.tv_gift);
        MethodBean.setTextViewSize_24(tvTag);
        tvTag.setText("天赋：");
        List<DjfLiveDetailDataBean.GameDetailInfoBean.GiftInfoBean> giftInfoBeans = infoBean.getGiftInfoList();
        // With no gifts, only the label stays in the section.
        if (null== giftInfoBeans||giftInfoBeans.size()<=0){
            return;
        }
        // Null gift entries are skipped, so fewer items than list entries may be added.
        for (DjfLiveDetailDataBean.GameDetailInfoBean.GiftInfoBean giftInfoBean : giftInfoBeans){
            if (null==giftInfoBean){
                continue;
            }
            setGiftItem(llGift,giftInfoBean);
        }
    }

    /**
     * Inflates one gift view per call, binds its level, icon and description, and appends it to
     * llGift.
     */
    private void setGiftItem(LinearLayout llGift, DjfLiveDetailDataBean.GameDetailInfoBean.GiftInfoBean infoBean) {
        // add gift view item to ll
        View giftView = LayoutInflater.from(mContext).inflate(R.layout.view_gift_item,null);
        LRImageView ivGift = giftView.findViewById(R.id.iv_gift);
        LRTextView tvGiftDes = giftView.findViewById(R.id.tv_descriptions);
        MethodBean.setTextViewSize_18(tvGiftDes);
        LRTextView tvGiftLevel = giftView.findViewById(R.id.tv_level);
        MethodBean.setTextViewSize_18(tvGiftLevel);
        tvGiftLevel.setText(String.valueOf(infoBean.getGiftLevel()));
        // load gift info
        LRImgLoadUtil.load(ivGift,infoBean.getGiftIcon(), R.drawable.image_placeholder);
        tvGiftDes.setPadding(style.DP_1,style.DP_1,style.DP_1,style.DP_1);
        // An empty or null description hides the text view entirely instead of showing an empty
        // box.
        if (TextUtils.isEmpty(infoBean.getDescription())){
            tvGiftDes.setVisibility(View.GONE);
        }else {
            tvGiftDes.setText(infoBean.getDescription());
            tvGiftDes.setVisibility(View.VISIBLE);
        }
        // Margins are applied after addView, because a view inflated with a null root has no
        // layout params until its parent assigns them.
        llGift.addView(giftView);
        // set layout param later
        MethodBean.setMargin(giftView,style.DP_36,style.DP_36,0,0,style.DP_2,0,true);
    }

    /**
     * 每一个人物的背景信息
     * role image + level + role name -- coins + records(fight icon)
     * equipments
     * xpm + cmp (xpm label & value , cmp label & value)
     */
    private static class RoleContentViewHolder extends DjfViewHoler {

        /**
         * Keyed 0 to 4 by initGiftView, so here the key equals the index into the SparseArray, and
         * get(i) returns the i-th slot.
         */
        SparseArray<GameDetailViewHolder.GiftItemViewHolder> mGiftItemHolders;
        StyleNumbers style = StyleNumbers.I();
        /**
         * The one-argument super call passes no context, so the activity is kept in this class's
         * own field for inflating, colors and Glide.
         */
        BaseActivity mContext;
        LRTextView tvLevel,tvPlayerName,tvCoins,tvRecord, tvXpm, tvCmp;
        LRTextView tvComplete,tvKda,tvGroup;
        ImageView ivExpended;
        LRImageView ivRole,ivCoins,ivFight;
        LinearLayout llEquipment,llExtraInfo,llGift;

        /**
         * Looks up and styles every view of the row once, so initData only sets content. The init
         * helpers must run before initData, which uses the fields they assign.
         */
        public RoleContentViewHolder(BaseActivity context,View itemView) {
            super(itemView);
            mContext = context;
            // The field is assigned inside the argument, so the same view is both cached and given
            // its margins.
            MethodBean.setMargin(ivRole = itemView.findViewById(R.id.iv_role),style.DP_40,style.DP_40,style.DP_15,style.DP_8,0,style.DP_8,true);
            MethodBean.setTextViewSize_18(tvLevel = itemView.findViewById(R.id.tv_level));
            MethodBean.setTextViewSize_24(tvPlayerName = itemView.findViewById(R.id.tv_player_name));
            MethodBean.setMargin(tvPlayerName,style.DP_4,0,0,0);
            // coins
            initCoinsView();
            // records
            initRecordsView();
            // equipments of player
            initEquipmentsView();
            // view div
            LinearLayout llXSet = itemView.findViewById(R.id.ll_right_data);
            // Looked up only to set a margin. This container is not kept in a field.
            MethodBean.setMargin(llXSet,0,0,style.DP_6,0);
            // xpm
            initXpmView();
            // cmp
            initCmpView();
            // other info
            initExtraInfoView();
            // gift info
            initGiftView();
            // iv clicked to expend or shrink the info view of player
            ivExpended = itemView.findViewById(R.id.iv_expanded);
            // Only the arrow's padding is set here; its rotation is changed by the click listener
            // registered in initData.
            ivExpended.setPadding(style.DP_8,0,style.DP_8,0);
        }

        /**
         * Binds one player. A null bean returns at once and leaves the previous player's content
         * in place.
         */
        public void initData(DjfLiveDetailDataBean.GameDetailInfoBean.RoleInfoBean infoBean, int colorType) {
            if (null==infoBean){
                return;
            }
            LRImgLoadUtil.load(ivRole,infoBean.getRoleImage(), R.drawable.user_icon);
            tvLevel.setText(String.valueOf(infoBean.getLevel()));
            tvPlayerName.setText(infoBean.getRoleName());
            // colorType 4 selects the guest styling: level background, right-side coin and fight
            // icons, and colorRightSide text. Any other value, such as 1, selects the home styling
            // with left-side icons and colorLeftSide.
            if (colorType==4){
                tvLevel.setBackgroundResource(R.drawable.bg_game_hero_level_guest);
                ivCoins.setImageResource(R.drawable.ic_game_play_score_right);
                tvCoins.setText(infoBean.getCoins());
                tvCoins.setTextColor(ContextCompat.getColor(mContext,R.color.colorRightSide));
                tvRecord.setText(infoBean.getRecords());
                ivFight.setImageResource(R.drawable.ic_fight_right);
                tvRecord.setTextColor(ContextCompat.getColor(mContext,R.color.colorRightSide));
            }else {
                tvLevel.setBackgroundResource(R.drawable.bg_game_hero_level_home);
                ivCoins.setImageResource(R.drawable.ic_game_play_score_left);
                tvCoins.setText(infoBean.getCoins());
                tvCoins.setTextColor(ContextCompat.getColor(mContext,R.color.colorLeftSide));
                tvRecord.setText(infoBean.getRecords());
                ivFight.setImageResource(R.drawable.ic_fight_left);
                tvRecord.setTextColor(ContextCompat.getColor(mContext,R.color.colorLeftSide));
            }

            String[] equipment = infoBean.getEquipments();
            // Only updates the image views that llEquipment already holds; see setRoleEquipments.
            setRoleEquipments(equipment);
            tvXpm.setText(infoBean.getXpm());
            tvCmp.setText(infoBean.getCmp());
            setExtraInfo(infoBean.getCompletion(),infoBean.getKda(),infoBean.getGroup());
            setGiftInfo(infoBean.getGiftInfoList());
            // A new listener is set on every bind; setOnClickListener replaces the previous one,
            // so a row has one toggle at a time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (llExtraInfo.getVisibility()== View.VISIBLE){
                        llExtraInfo.setVisibility(View.GONE);
                        llGift.setVisibility(View.GONE);
                        ivExpended.setRotation(0);
                    }else {
                        llExtraInfo.setVisibility(View.VISIBLE);
                        llGift.setVisibility(View.VISIBLE);
                        ivExpended.setRotation(180);
                    }
                }
            });
        }

        @Override
        public void release() {
            super.release();
            if (ivRole!=null){
                Glide.with(mContext).clear(ivRole);
            }
            // Every child of llEquipment is cast to LRImageView, so that container must hold only
            // LRImageView children.
            if (llEquipment!=null&&llEquipment.getChildCount()>0){
                for (int i=0;i<llEquipment.getChildCount();i++){
                    LRImageView imageView = (LRImageView) llEquipment.getChildAt(i);
                    if (imageView!=null){
                        Glide.with(mContext).clear(imageView);
                    }
                }
            }

            if (mGiftItemHolders!=null&&mGiftItemHolders.size()>0){
                for (int i=0;i<mGiftItemHolders.size();i++){
                    GameDetailViewHolder.GiftItemViewHolder itemViewHolder = mGiftItemHolders.get(i);
                    if (itemViewHolder!=null){
                        itemViewHolder.release();
                    }
                }
            }

        }

        /**
         * Starts with the home-side coin icon. initData switches it for guest rows.
         */
        private void initCoinsView() {
            View coins = itemView.findViewById(R.id.v_player_coin);
            MethodBean.setTextViewSize_24(tvCoins = coins.findViewById(R.id.tv_content));
            MethodBean.setMargin(tvCoins,style.DP_4,0,style.DP_8,0);
            MethodBean.setLayoutSize(ivCoins = coins.findViewById(R.id.iv_left_icon),style.DP_10,style.DP_10);
            ivCoins.setImageResource(R.drawable.ic_game_play_score_left);
        }

        /**
         * Like the coin cell, the fight icon starts as the home-side version until initData sets
         * the side.
         */
        private void initRecordsView() {
            View records  = itemView.findViewById(R.id.v_player_record);
            MethodBean.setTextViewSize_24(tvRecord = records.findViewById(R.id.tv_content));
            MethodBean.setMargin(tvRecord,style.DP_4,0,0,0);
            MethodBean.setLayoutSize(ivFight = records.findViewById(R.id.iv_left_icon),style.DP_10,style.DP_10);
            ivFight.setImageResource(R.drawable.ic_fight_left);
        }

        /**
         * Adds no children. The equipment slots are whatever image views the inflated layout
         * places in ll_equipment.
         */
        private void initEquipmentsView() {
            llEquipment = itemView.findViewById(R.id.ll_equipment);
            MethodBean.setMargin(llEquipment,-2,-2,style.DP_4,style.DP_2,0,0,true);
        }

        /**
         * Sets the fixed "XPM" label once and keeps only the value view in tvXpm for binding.
         */
        private void initXpmView() {
            View xpm = itemView.findViewById(R.id.v_xpm);
            MethodBean.setMargin(xpm,0,0,style.DP_8,0);
            LRTextView tvXpmType = xpm.findViewById(R.id.tv_score_type);
            MethodBean.setTextViewSize_18(tvXpmType);
            MethodBean.setMargin(tvXpmType,style.DP_2,0,0,0);
            tvXpmType.setText("XPM");
            MethodBean.setTextViewSize_24(tvXpm = xpm.findViewById(R.id.tv_score_num));
            MethodBean.setMargin(tvXpm,style.DP_8,0,style.DP_8,0);
            tvXpm.setTranslationY(-(style.DP_2));
        }

        /**
         * Mirrors initXpmView for the v_cmp cell with the label "CMP".
         */
        private void initCmpView() {
            View cmp = itemView.findViewById(R.id.v_cmp);
            MethodBean.setMargin(cmp,0,0,style.DP_8,0);
            LRTextView cmpType = cmp.findViewById(R.id.tv_score_type);
            MethodBean.setTextViewSize_18(cmpType);
            MethodBean.setMargin(cmpType,style.DP_2,0,0,0);
            cmpType.setText("CMP");
            MethodBean.setTextViewSize_24(tvCmp = cmp.findViewById(R.id.tv_score_num));
            MethodBean.setMargin(tvCmp,style.DP_8,0,style.DP_8,0);
            tvCmp.setTranslationY(-(style.DP_2));
        }

        /**
         * Shows the three labels with empty values until setExtraInfo fills them.
         */
        private void initExtraInfoView() {
            llExtraInfo =  itemView.findViewById(R.id.ll_x_info);
            llExtraInfo.setPadding(style.DP_14,style.DP_6,style.DP_14,style.DP_3);
            // 正反补
            MethodBean.setTextViewSize_24(tvComplete = llExtraInfo.findViewById(R.id.tv_complete));
            tvComplete.setText(String.format("正/反补：%s",""));
            // kda
            MethodBean.setTextViewSize_24(tvKda = llExtraInfo.findViewById(R.id.tv_kda));
            tvKda.setText(String.format("KDA：%s",""));
            // 参战率
            MethodBean.setTextViewSize_24(tvGroup = llExtraInfo.findViewById(R.id.tv_group));
            tvGroup.setText(String.format("参战率：%s",""));
        }

        /**
         * Builds five reusable gift slots. Their number does not grow with the data.
         */
        private void initGiftView() {
            llGift = itemView.findViewById(R.id.ll_gift);
            mGiftItemHolders = new SparseArray<>(5);
            // Keeps only the first child of the layout and removes any other children before the
            // five slots are added.
            if (llGift.getChildCount()>1){
                llGift.removeViews(1,llGift.getChildCount()-1);
            }

            for (int i=0;i<5;i++){
                // add gift view item to ll
                View giftView = LayoutInflater.from(mContext).inflate(R.layout.view_gift_item,null);
                GameDetailViewHolder.GiftItemViewHolder giftItemViewHolder = new GameDetailViewHolder.GiftItemViewHolder(mContext,giftView);
                llGift.addView(giftItemViewHolder.itemView);
                // The margin is set after addView, when the slot has layout params from llGift.
                MethodBean.setMargin(giftItemViewHolder.itemView,style.DP_36,style.DP_36,0,0,style.DP_2,0,true);
                mGiftItemHolders.put(i,giftItemViewHolder);
            }
        }

        /**
         * Loads URLs into existing equipment image views by position, up to the smaller of the
         * child count and the array length. For example, with 6 children and 3 URLs, slots 0 to 2
         * are reloaded and slots 3 to 5 keep their earlier images. A null or empty array becomes
         * six empty entries, which reset up to six slots.
         */
        private void setRoleEquipments(String[] equipments) {
            if (null == equipments || equipments.length == 0) {
                equipments = new String[6];
            }

            // A row whose layout has no equipment children shows nothing, since this method adds
            // no views.
            if (llEquipment.getChildCount()>0){
                for (int i=0;i<llEquipment.getChildCount();i++){
                    // Stops at the first index past the array, so a shorter array never reads out
                    // of bounds.
                    if (i<equipments.length){
                        LRImageView imageView = (LRImageView) llEquipment.getChildAt(i);
                        if (imageView!=null){
                            LRImgLoadUtil.load(imageView, TextUtils.isEmpty(equipments[i]) ? "" : equipments[i], R.drawable.image_placeholder);
                        }
                    }else {
                        break;
                    }
                }
            }

        }

        /**
         * Refills the labels built by initExtraInfoView. A null value is shown as the text "null".
         */
        private void setExtraInfo(String completion,String kda,String group) {
            // 正反补
            tvComplete.setText(String.format("正/反补：%s",completion));
            // kda
            tvKda.setText(String.format("KDA：%s",kda));
            // 参战率
            tvGroup.setText(String.format("参战率：%s",group));
        }

        /**
         * Binds gifts by position into the pre-built slots. A null or empty list returns early,
         * leaving the previous player's gifts on screen.
         */
        private void setGiftInfo(List<DjfLiveDetailDataBean.GameDetailInfoBean.GiftInfoBean> giftInfoBeans) {
            if (null== giftInfoBeans||giftInfoBeans.size()<=0){
                return;
            }

            // Guards against binding before initGiftView has filled the slots.
            if (mGiftItemHolders==null||mGiftItemHolders.size()==0){
                return;
            }

            // Binds min(slot count, list size) slots. For example, 3 gifts fill slots 0 to 2 and
            // leave slots 3 and 4 unchanged; extra gifts beyond the fifth are not shown.
            for (int i=0;i<mGiftItemHolders.size();i++){
                if (i<giftInfoBeans.size()){
                    GiftItemViewHolder giftItemViewHolder = mGiftItemHolders.get(i);
                    // Unlike the outer setGiftInfo, null entries are not skipped here, and
                    // GiftItemViewHolder.initData dereferences its argument, so the list must not
                    // contain nulls within the bound range.
                    giftItemViewHolder.initData(giftInfoBeans.get(i));
                }else {
                    break;
                }
            }
        }

    }

    /**
     * Caches one gift slot's icon, level and description views so they can be rebound without
     * inflating again.
     */
    private static class GiftItemViewHolder extends DjfViewHoler{

        StyleNumbers style = StyleNumbers.I();
        LRImageView ivGift;
        LRTextView tvDescription,tvLevel;

        /**
         * Description padding is set once here, and again on each bind in initData.
         */
        GiftItemViewHolder(BaseActivity context, View itemView) {
            super(context, itemView);
            ivGift = itemView.findViewById(R.id.iv_gift);
            MethodBean.setTextViewSize_18(tvDescription = itemView.findViewById(R.id.tv_descriptions));
            MethodBean.setTextViewSize_18(tvLevel = itemView.findViewById(R.id.tv_level));
            tvDescription.setPadding(style.DP_1,style.DP_1,style.DP_1,style.DP_1);
        }

        /**
         * The argument must be non-null, since its getters are called without a check.
         */
        public void initData(DjfLiveDetailDataBean.GameDetailInfoBean.GiftInfoBean giftInfoBean) {
            tvLevel.setText(String.valueOf(giftInfoBean.getGiftLevel()));
            // load gift info
            LRImgLoadUtil.load(ivGift,giftInfoBean.getGiftIcon(), R.drawable.image_placeholder);
            tvDescription.setPadding(style.DP_1,style.DP_1,style.DP_1,style.DP_1);
            // Empty or null descriptions hide the text view; a later non-empty one makes it
            // visible again.
            if (TextUtils.isEmpty(giftInfoBean.getDescription())){
                tvDescription.setVisibility(View.GONE);
            }else {
                tvDescription.setText(giftInfoBean.getDescription());
                tvDescription.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void release() {
            super.release();
            if (ivGift!=null){
                Glide.with(mContext).clear(ivGift);
            }
        }
    }


}
