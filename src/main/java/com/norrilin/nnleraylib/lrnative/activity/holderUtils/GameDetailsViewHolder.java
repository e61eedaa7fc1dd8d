/*
 * Shows the detail panel of a live match for two teams: each team's header (logo, name, two
 * summary figures) sits above a nested list of its players. The outer holder's initData fills both
 * headers and hands each team's section list to its own PlayerRecyclerAdapter, which inflates and
 * binds RoleContentViewHolder rows. The data type given to the outer constructor reaches every
 * adapter and row and decides which optional views a row builds: type 3 adds XPM, CMP and rune
 * items, while types 1 and 4 add a skill row and a damage line. Side codes go from the team info
 * to the outer holder, then to both adapters, then to each row on bind, and pick left or right
 * colours and icons. Tapping a row shows or hides its extra-stats and rune panels.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.TeamPositionColor;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailTeamInfoBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Built once per item view. The constructor looks up and styles the views, and initData can then
 * be called again for each new data snapshot without building anything twice.
 */
public class GameDetailsViewHolder extends DjfViewHoler {
    private LRImageView ivTeamLogo;
    private LRTextView tvName;
    private LRImageView ivDamage;
    private LRTextView tvDamage;

    private LRImageView ivCNum;
    private LRTextView tvCNum;
    private RecyclerView rvHomeRoles;
    private PlayerRecyclerAdapter mHomeAdapter;

    private LRImageView ivGuestLogo;
    private LRTextView tvGuestName;
    private LRImageView ivGuestDamage;
    private LRTextView tvGuestDamage;
    private LRImageView ivGuestCNum;
    private LRTextView tvGuestCNum;
    private RecyclerView rvGuestRoles;
    private PlayerRecyclerAdapter mGuestAdapter;
    /**
     * Side codes taken from the team info on each bind. Before the first bind with team info both
     * are 0. A value of 1 is read as the right side when colouring.
     */
    private int homeSide = 0;private int awaySide =0;

    /**
     * Fixed for this holder's lifetime and passed unchanged into both adapters, which pass it on
     * to every row they create.
     */
    private int mDataType;

    /**
     * The view lookups must run before the icon images below are set, because those fields stay
     * null until initHomeRolesView and initGuestRolesView have found them.
     */
    public GameDetailsViewHolder(BaseActivity context, View itemView, int dataType) {
        super(context, itemView);
        initRecyclerView();
        initHomeRolesView();
        initGuestRolesView();
        mDataType = dataType;
        ivCNum.setImageResource(R.drawable.ic_game_jin_bi_yellow);
        ivGuestCNum.setImageResource(R.drawable.ic_game_jin_bi_yellow);
        ivDamage.setImageResource(R.drawable.img_fight);
        ivGuestDamage.setImageResource(R.drawable.img_fight);


        // One divider decoration is shared by both player lists. It is added to each list only
        // when that list's adapter is created, so rebinding does not stack extra dividers.
        decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.cell_line_divider));




    }



    /**
     * Expects a non-null info. A null tinfo leaves the logos, names and sides from the previous
     * bind in place. A section that is null is skipped, so its list and header text keep their
     * last contents.
     */
    @Override
    public void initData(DjfLiveDetailTeamInfoBean tinfo, DjfLiveDetailDataBean info) {
        super.initData(tinfo, info);

        // The logos fall back to the user icon resource when loading fails or there is no URL, as
        // loadInside is given that drawable.
        if(tinfo!=null){
            LRImgLoadUtil.loadInside(ivTeamLogo,tinfo.getHomeLogo(),R.drawable.user_icon);
            LRImgLoadUtil.loadInside(ivGuestLogo,tinfo.getAwayLogo(),R.drawable.user_icon);
            tvName.setText(tinfo.getHomeName());
            tvGuestName.setText(tinfo.getAwayName());
            homeSide = tinfo.getHomeSide();
            awaySide = tinfo.getAwaySide();
        }

        // Adapters are built only on the first bind, so the data type passed here stays fixed for
        // their lifetime. Every bind passes the current sides on to both adapters.
        if (mHomeAdapter == null){
            mHomeAdapter = new PlayerRecyclerAdapter(mContext, true,mDataType,homeSide,awaySide);
            rvHomeRoles.setAdapter(mHomeAdapter);
            rvHomeRoles.addItemDecoration(decoration);
        }
        if (mGuestAdapter == null){
            mGuestAdapter = new PlayerRecyclerAdapter(mContext, false,mDataType,homeSide,awaySide);
            rvGuestRoles.setAdapter(mGuestAdapter);
            rvGuestRoles.addItemDecoration(decoration);
        }
        // Setting the fields does not refresh any rows by itself. The sides reach existing rows
        // only when setNewData below triggers a rebind, or when a row is bound later.
        mHomeAdapter.homeSide = homeSide;mHomeAdapter.awaySide = awaySide;
        mGuestAdapter.homeSide = homeSide;mGuestAdapter.awaySide = awaySide;

        // The section's header list fills the two summary texts, and the home side then picks
        // their colour: homeSide 1 gives colorRightSide, and any other value gives colorLeftSide.
        if (info.getSectionHomeList()!=null){
            mHomeAdapter.setNewData(info.getSectionHomeList().getDataList());
            setHeaderInfo(info.getSectionHomeList().getHeaderList(), tvCNum, tvDamage);
            boolean isRightSide = homeSide == 1;//右方
            int color = ContextCompat.getColor(itemView.getContext(), isRightSide ? R.color.colorRightSide : R.color.colorLeftSide);
            tvCNum.setTextColor(color);
            tvDamage.setTextColor(color);
        }
        if (info.getSectionAwayList()!=null){

            mGuestAdapter.setNewData(info.getSectionAwayList().getDataList());
            setHeaderInfo(info.getSectionAwayList().getHeaderList(), tvGuestCNum, tvGuestDamage);
            // The guest colour is chosen from awaySide: 0 gives colorLeftSide, and any other value
            // gives colorRightSide. For codes 0 and 1 this agrees with the rows, which treat 1 as
            // right.
            boolean isLeftSide = awaySide == 0;
            int color = ContextCompat.getColor(itemView.getContext(), isLeftSide ? R.color.colorLeftSide : R.color.colorRightSide);
            tvGuestCNum.setTextColor(color);
            tvGuestDamage.setTextColor(color);

        }
    }

    /**
     * Created in the constructor and used by the first initData when the adapters are attached.
     */
    private DividerItemDecoration decoration;

    /**
     * Both layout managers refuse vertical scrolling, so the inner player lists never scroll on
     * their own inside the outer row.
     */
    private void initRecyclerView() {
        rvHomeRoles = itemView.findViewById(R.id.rv_home_roles);
        rvHomeRoles.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvGuestRoles = itemView.findViewById(R.id.rv_guest_roles);
        rvGuestRoles.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


    }

    /**
     * The four home header views are found inside the item view. The record and coin blocks reuse
     * one sub-layout, so each block's text and icon are looked up inside their own container by
     * the same ids.
     */
    private void initHomeRolesView() {
        //头像
        ivTeamLogo = itemView.findViewById(R.id.iv_home_icon);
        MethodBean.setMargin(ivTeamLogo,style.DP_24,style.DP_24,style.DP_14,style.DP_16,0,style.DP_8,true);
        //名字
        tvName = itemView.findViewById(R.id.tv_home_name);
        MethodBean.setTextViewSize_28(tvName);
        MethodBean.setMargin(tvName,style.DP_8,0,0,0);
        //战绩
        View viewRecords = itemView.findViewById(R.id.v_home_records);
        tvDamage = viewRecords.findViewById(R.id.tv_content);
        // homeSide is still its initial 0 during construction, so this starting colour is the one
        // getSideColor gives for side 0. initData recolours the text once the sides are known.
        tvDamage.setTextColor(TeamPositionColor.getSideColor(homeSide, true));
        MethodBean.setTextViewSize_24(tvDamage);
        MethodBean.setMargin(tvDamage,style.DP_4,0,0,0);
        ivDamage = viewRecords.findViewById(R.id.iv_left_icon);
        MethodBean.setLayoutSize(ivDamage,style.DP_12,style.DP_12);
        //币
        View viewHomeCNum = itemView.findViewById(R.id.v_home_cnum);
        tvCNum = viewHomeCNum.findViewById(R.id.tv_content);
        tvCNum.setTextColor(TeamPositionColor.getSideColor(homeSide, true));
        MethodBean.setTextViewSize_24(tvCNum);
        MethodBean.setMargin(tvCNum,style.DP_4,0,style.DP_8,0);
        ivCNum = viewHomeCNum.findViewById(R.id.iv_left_icon);
        MethodBean.setLayoutSize(ivCNum,style.DP_12,style.DP_12);

    }

    /**
     * Mirrors initHomeRolesView for the guest team, using the guest container ids and passing
     * false to getSideColor.
     */
    private void initGuestRolesView() {
        //头像
        ivGuestLogo = itemView.findViewById(R.id.iv_guest_icon);
        MethodBean.setMargin(ivGuestLogo,style.DP_24,style.DP_24,style.DP_14,style.DP_16,0,style.DP_8,true);
        //名字
        tvGuestName = itemView.findViewById(R.id.tv_guest_name);
        MethodBean.setTextViewSize_28(tvGuestName);
        MethodBean.setMargin(tvGuestName,style.DP_8,0,0,0);
        //战绩
        View viewGuestRecords = itemView.findViewById(R.id.v_guest_records);
        tvGuestDamage = viewGuestRecords.findViewById(R.id.tv_content);
        // This starting colour is computed from homeSide at its initial 0, as in the home setup.
        // initData replaces it using awaySide.
        tvGuestDamage.setTextColor(TeamPositionColor.getSideColor(homeSide, false));
        MethodBean.setTextViewSize_24(tvGuestDamage);
        MethodBean.setMargin(tvGuestDamage,style.DP_4,0,0,0);
        ivGuestDamage = viewGuestRecords.findViewById(R.id.iv_left_icon);
        MethodBean.setLayoutSize(ivGuestDamage,style.DP_12,style.DP_12);
        //币
        View viewGuestCNum = itemView.findViewById(R.id.v_guest_cnum);
        tvGuestCNum = viewGuestCNum.findViewById(R.id.tv_content);
        tvGuestCNum.setTextColor(TeamPositionColor.getSideColor(homeSide, false));
        MethodBean.setTextViewSize_24(tvGuestCNum);
        MethodBean.setMargin(tvGuestCNum,style.DP_4,0,style.DP_8,0);
        ivGuestCNum = viewGuestCNum.findViewById(R.id.iv_left_icon);
        MethodBean.setLayoutSize(ivGuestCNum,style.DP_12,style.DP_12);

    }

    /**
     * Element 0 goes to the coin text, and the remaining elements are joined with "/" into the
     * record text. For example, ["12.3k", "18", "6", "20"] gives "12.3k" and "18/6/20". A null
     * list changes nothing. An empty list leaves the coin text alone and clears the record text.
     */
    private void setHeaderInfo(List<String> data, LRTextView tvCNum, LRTextView tvDamage) {
        if (data!=null){
            StringBuilder sb = new StringBuilder();
            // The separator is added only between later elements, so no trailing "/" appears after
            // the last one.
            for (int i = 0; i < data.size(); i++) {
                if (i == 0){
                    tvCNum.setText(data.get(i));
                }else {
                    sb.append(data.get(i));
                    if (i < data.size()-1){
                        sb.append("/");
                    }
                }
            }
            tvDamage.setText(sb.toString());
            sb.setLength(0);
        }

    }

    /**
     * Lists one team's players. Every row is created with the data type given to the constructor
     * and bound with the current sides.
     */
    private static class PlayerRecyclerAdapter extends RecyclerView.Adapter<PlayerRecyclerAdapter.RoleContentViewHolder>{
        /**
         * The adapter owns this list. setNewData copies the caller's items into it, so it never
         * holds the caller's list object itself.
         */
        private List<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean> mData;
        private BaseActivity mContext;
        private boolean isHomeTeam;
        private int dataType;
        private int homeSide;private int awaySide;
        /**
         * The sides given here are used only by rows created before the outer holder overwrites
         * these fields. After that, every bind pushes the current fields onto the row.
         */
        public PlayerRecyclerAdapter(BaseActivity context, boolean isHomeTeam, int dataType,int home,int away) {
            mContext = context;
            mData = new ArrayList<>();
            this.isHomeTeam = isHomeTeam;
            this.dataType = dataType;
            homeSide = home;
            awaySide = away;
        }

        /**
         * Each row is inflated from the same layout and gets the adapter's fixed data type, which
         * decides in the row constructor which optional views are built.
         */
        @Override
        public RoleContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RoleContentViewHolder(mContext,
                    LayoutInflater.from(mContext).inflate(R.layout.item_game_detail_roles_info,parent,false),dataType,homeSide,awaySide);
        }

        /**
         * The sides must be copied onto the holder before initData, because initData reads them to
         * choose left or right styling for this row.
         */
        @Override
        public void onBindViewHolder(RoleContentViewHolder holder, int position) {
            holder.homeSide = homeSide;holder.awaySide = awaySide;
            holder.initData(mData.get(position), isHomeTeam);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
        /**
         * Clears the list first and adds only a non-empty input, so a null or empty list leaves
         * the adapter with no rows. The list is refreshed in every case.
         */
        public void setNewData(List<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean> data){
            mData.clear();
            if (data != null && data.size() > 0){
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }
        /**
         * Empties the list without notifying the RecyclerView. A caller must refresh the view
         * before it is next laid out.
         */
        public void clearData(){
            mData.clear();
        }

        /**
         * Holds one player row. The constructor builds a fixed set of optional sections according
         * to the data type, and each bind then fills them from the data bean.
         */
        private static class RoleContentViewHolder  extends DjfViewHoler {
            LinearLayout llExtraInfo;
            LRImageView ivRole;
            LRTextView tvLevel;
            LRTextView tvPlayerName;
            ImageView ivExpended;
            LRImageView ivCNum;
            LRTextView tvCNum;
            LRImageView ivFight;
            LRTextView tvRecord;
            LinearLayout llEquipment;


            LRTextView tvXpm;
            LRTextView tvCmp;

            BaseActivity mContext;
            StyleNumbers style = StyleNumbers .I();

            /**
             * Compared with 1, 3 and 4 to choose sections. Any other value gets only the common
             * views: hero, level, name, coins, record, equipment and the extra-info panel.
             */
            int dataType;

            LinearLayout llGift;
            LinearLayout llExtraSkill;
            private int homeSide,awaySide;//左右方

            public RoleContentViewHolder(BaseActivity context, View itemView, int dataType,int home,int away) {
                super(itemView);
                // The sides are set here and again on each bind; homeSide is read for home-team
                // rows and awaySide for guest rows.
                homeSide = home;awaySide = away;
                mContext =  context;
                this.dataType = dataType;
                //英雄
                ivRole = itemView.findViewById(R.id.iv_role);
                MethodBean.setMargin(ivRole,style.DP_42,style.DP_42,style.DP_15,style.DP_8,0,style.DP_8,true);
                //等级
                tvLevel = itemView.findViewById(R.id.tv_level);
                MethodBean.setTextViewSize_18(tvLevel);
                //名字
                tvPlayerName = itemView.findViewById(R.id.tv_player_name);
                MethodBean.setTextViewSize_24(tvPlayerName);
                MethodBean.setMargin(tvPlayerName,style.DP_2,0,style.DP_18,0);

                initCoinsView();
                //战绩
                initRecordsView();
                //装备
                initEquipmentsView();

                LinearLayout llDataInfo = itemView.findViewById(R.id.ll_right_data);
                MethodBean.setMargin(llDataInfo,0,0,style.DP_6,0);
                // Only type 3 builds the XPM and CMP figures and the rune panel, so tvXpm, tvCmp
                // and llGift stay null for the other types. initData and release check for this or
                // branch on the type.
                if (dataType == 3){
                    //XPM
                    initXpmView();
                    //CMP
                    initCmpView();
                    //符文
                    initGiftView();
                }
                // For types 1 and 4 the skill row is built, so llExtraSkill is set. For every
                // other type it stays null.
                if (dataType == 1 || dataType == 4){
                    initExtraSkill();//技能
                }

                // The extra-info panel is built for every type, because the row's tap handler and
                // setExtraInfo both use its views.
                initExtraInfoView();
                ivExpended = itemView.findViewById(R.id.iv_expanded);
                ivExpended.setPadding(style.DP_8,0 ,style.DP_8,0 );
            }

            /**
             * A null bean leaves the row showing whatever it held before. The hidden panels and
             * the per-type sections are reset here because rows are recycled between players.
             */
            public void initData(DjfLiveDetailDataBean.SectionHomeListBean.DataListBean info, boolean isHomeTeam){
                if (info == null){
                    return;
                }
                // The expandable panels start collapsed on each bind. The skill row comes back
                // only when setExtraSkill receives a non-empty list.
                if (llExtraInfo != null){
                    llExtraInfo.setVisibility(View.GONE);
                }
                if (llExtraSkill != null){
                    llExtraSkill.setVisibility(View.GONE);
                }

                if (llGift != null){
                    llGift.setVisibility(View.GONE);
                }
                // The arrow follows the panel state: it is rotated 180 degrees when a panel is
                // visible and 0 when both are hidden.
                boolean isExpanded = false;
                if (llExtraInfo != null && llExtraInfo.getVisibility() == View.VISIBLE){
                    isExpanded = true;
                }else if (llGift != null && llGift.getVisibility() == View.VISIBLE){
                    isExpanded = true;
                }

                ivExpended.setRotation(isExpanded ? 180F : 0F);

                String heroLogo = info.getHeroLogo();
                LRImgLoadUtil.load(ivRole, heroLogo, 0);
                tvLevel.setText(String.valueOf(info.getHeroLevel()));
                tvPlayerName.setText(info.getActualPlayerName());
                // The home rows read homeSide and the guest rows read awaySide. Only the value 1
                // counts as right, so for example awaySide 0 on a guest row gives left colours and
                // icons.
                boolean isRightSide = isHomeTeam ? homeSide == 1  : awaySide == 1 ;//左右方
                if (isRightSide){
                    tvLevel.setBackgroundResource(R.drawable.bg_game_hero_level_guest);
                    ivCNum.setImageResource(R.drawable.ic_game_play_score_right);
                    tvCNum.setTextColor(ContextCompat.getColor(mContext, R.color.colorRightSide));
                    ivFight.setImageResource(R.drawable.ic_fight_right);
                    tvRecord.setTextColor(ContextCompat.getColor(mContext, R.color.colorRightSide));
                }else {
                    tvLevel.setBackgroundResource(R.drawable.bg_game_hero_level_home);
                    ivCNum.setImageResource(R.drawable.ic_game_play_score_left);
                    tvCNum.setTextColor(ContextCompat.getColor(mContext, R.color.colorLeftSide));
                    ivFight.setImageResource(R.drawable.ic_fight_left);
                    tvRecord.setTextColor(ContextCompat.getColor(mContext, R.color.colorLeftSide));
                }
                // The economy value is shown as returned. The record line below puts 0 in place of
                // each empty count, so kills "18", deaths "" and assists "6" show as 18/0/6.
                tvCNum.setText(String.valueOf(info.getPlayerEconomic()));
                //记录：18/8/6
                tvRecord.setText(String.format("%s/%s/%s",
                        TextUtils.isEmpty(info.getPlayerKill()) ? "0":info.getPlayerKill(),
                        TextUtils.isEmpty(info.getPlayerDie()) ? "0":info.getPlayerDie(),
                        TextUtils.isEmpty(info.getPlayerAssists()) ? "0":info.getPlayerAssists()));
                // The fill steps match the sections built for this data type in the constructor,
                // so each view written here exists for that type.
                if (dataType == 3){
                    tvXpm.setText(String.valueOf(info.getPlayerMinuteExperience()));
                    tvCmp.setText(!TextUtils.isEmpty(info.getPlayerMinuteEconomic()) ? NumberUtils.keepNDecimals(info.getPlayerMinuteEconomic(), 0) : "0");
                    setGiftInfo(info.getPlayerRunes());
                }else if (dataType == 1 || dataType == 4){
                    setExtraSkill(info.getPlayerSpells());
                }
                // The equipment and extra-info panels are refreshed for every type. setExtraInfo
                // decides per type which labels go into which views.
                setRoleEquipments(info.getPlayerEquipments());
                setExtraInfo(info);
                // A new listener replaces the one from the previous bind on each call. It shows or
                // hides the extra-info panel and the rune panel together, rotates the arrow to
                // match, and leaves the skill row alone.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (llExtraInfo.getVisibility() == View.VISIBLE){
                            llExtraInfo.setVisibility(View.GONE);
                            if (llGift != null)
                                llGift.setVisibility(View.GONE);
                            ivExpended.setRotation(0F);
                        }else {
                            llExtraInfo.setVisibility(View.VISIBLE);
                            if (llGift != null)
                                llGift.setVisibility(View.VISIBLE);
                            ivExpended.setRotation(180F);
                        }
                    }
                });

            }

            /**
             * Cancels pending image loads so a recycled row does not get a late image meant for an
             * earlier player.
             */
            @Override
            public void release() {
                super.release();
                if (ivRole != null)
                    Glide.with(mContext).clear(ivRole);
                // The loop casts every equipment child to LRImageView, so the equipment container
                // must hold only those views.
                if (llEquipment != null && llEquipment.getChildCount() > 0){
                    for (int i = 0; i < llEquipment.getChildCount(); i++) {
                        LRImageView iv = (LRImageView) llEquipment.getChildAt(i);
                        if (iv != null)
                            Glide.with(mContext).clear(iv);
                    }
                }
                // Rune items carry their holder as a view tag, which is how they are found here.
                // Children without such a tag, such as the title, are passed over.
                if (llGift != null && llGift.getChildCount() > 1){
                    for (int i = 0; i < llGift.getChildCount(); i++) {
                        if (llGift.getChildAt(i).getTag() instanceof GiftItemViewHolder){
                            ((GiftItemViewHolder)llGift.getChildAt(i).getTag()).release();
                        }
                    }
                }
            }

            /**
             * The coin block starts with the left-side icon. initData switches the icon and the
             * text colour once the row's side is known.
             */
            private void initCoinsView() {
                View coinView = itemView.findViewById(R.id.v_player_coin);
                tvCNum = coinView.findViewById(R.id.tv_content);
                MethodBean.setTextViewSize_20(tvCNum);
                MethodBean.setMargin(tvCNum,style.DP_4,0,style.DP_8,0);
                ivCNum = coinView.findViewById(R.id.iv_left_icon);
                MethodBean.setLayoutSize(ivCNum,style.DP_10,style.DP_10);
                ivCNum.setImageResource(R.drawable.ic_game_play_score_left);
            }

            private void initRecordsView() {
                View recordView = itemView.findViewById(R.id.v_player_record);
                tvRecord = recordView.findViewById(R.id.tv_content);
                MethodBean.setTextViewSize_20(tvRecord);
                MethodBean.setMargin(tvRecord,style.DP_4,0,0,0);
                ivFight = recordView.findViewById(R.id.iv_left_icon);
                MethodBean.setLayoutSize(ivFight,style.DP_10,style.DP_10);
                ivFight.setImageResource(R.drawable.ic_fight_left);
            }

            /**
             * Every equipment slot starts out showing the placeholder drawable, and its size and
             * margin are set here.
             */
            private void initEquipmentsView() {
                llEquipment = itemView.findViewById(R.id.ll_equipment);
                MethodBean.setMargin(llEquipment,-2,-2,0,style.DP_2,0,0,true);
                for (int i = 0; i < llEquipment.getChildCount(); i++) {
                    LRImageView equipment = (LRImageView) llEquipment.getChildAt(i);
                    equipment.setVisibility(View.VISIBLE);
                    equipment.setImageResource(R.drawable.placeholder_rectangle_fill_eaedf3);
                    MethodBean.setMargin(equipment,style.DP_24,style.DP_24,0,0,style.DP_2,0,true);

                    // The last slot is kept visible only for type 1. For other types it is
                    // INVISIBLE, so it still takes up space and the row width stays the same.
                    boolean isDu = dataType == 1;
                    if (i == llEquipment.getChildCount() -1)
                        equipment.setVisibility(isDu ? View.VISIBLE : View.INVISIBLE);
                }
            }

            /**
             * The label is fixed at "XPM", and the value text is moved up slightly to line up with
             * it. initXpmView and initCmpView differ only in the container id, the label text and
             * the field they set.
             */
            private void initXpmView() {
                View xpm = itemView.findViewById(R.id.v_xpm);
                xpm.setMinimumWidth(style.DP_28);
                xpm.setVisibility(View.VISIBLE);
                LRTextView xpmType = xpm.findViewById(R.id.tv_score_type);
                MethodBean.setTextViewSize_16(xpmType);
                MethodBean.setMargin(xpmType,style.DP_2,0,0,0);
                xpmType.setText("XPM");
                tvXpm = xpm.findViewById(R.id.tv_score_num);
                MethodBean.setTextViewSize_20(tvXpm);
                MethodBean.setMargin(tvXpm,style.DP_8,0,style.DP_8,0);
                tvXpm.setTranslationY(-style.DP_2);
            }
            private void initCmpView() {
                View cmp = itemView.findViewById(R.id.v_cmp);
                cmp.setMinimumWidth(style.DP_28);
                cmp.setVisibility(View.VISIBLE);
                LRTextView xpmType = cmp.findViewById(R.id.tv_score_type);
                MethodBean.setTextViewSize_16(xpmType);
                MethodBean.setMargin(xpmType,style.DP_2,0,0,0);
                xpmType.setText("CMP");
                tvCmp = cmp.findViewById(R.id.tv_score_num);
                MethodBean.setTextViewSize_20(tvCmp);
                MethodBean.setMargin(tvCmp,style.DP_8,0,style.DP_8,0);
                tvCmp.setTranslationY(-style.DP_2);
            }

            /**
             * Skill icons start as placeholders. The last icon shows only for type 1 and is GONE
             * for type 4, so type 4 shows one icon fewer.
             */
            private void initExtraSkill() {
                llExtraSkill = itemView.findViewById(R.id.ll_extra_skill);
                MethodBean.setMargin(llExtraSkill,style.DP_17,0,0,0);
                llExtraSkill.setVisibility(View.VISIBLE);
                for (int i = 0; i < llExtraSkill.getChildCount(); i++) {
                    LRImageView skill = (LRImageView) llExtraSkill.getChildAt(i);

                    MethodBean.setMargin(skill,style.DP_24,style.DP_24,0,0,style.DP_2,0,true);
                    skill.setImageResource(R.drawable.placeholder_rectangle_fill_eaedf3);
                    if (i == llExtraSkill.getChildCount() -1)
                        skill.setVisibility(dataType == 1 ? View.VISIBLE : View.GONE);
                    else
                        skill.setVisibility(View.VISIBLE);
                }
            }


            /**
             * The labels are set with empty values so the panel has text before the first bind.
             * The second line, with damage and damage taken, is shown only for types 1 and 4.
             */
            private void initExtraInfoView() {
                llExtraInfo = itemView.findViewById(R.id.ll_x_info);
                llExtraInfo.setPadding(style.DP_14,style.DP_6,style.DP_14,style.DP_3);
                tvComplete = llExtraInfo.findViewById(R.id.tv_complete);
                MethodBean.setTextViewSize_24(tvComplete);
                tvComplete.setText(String.format("正/反补：%s", ""));
                tvKda = llExtraInfo.findViewById(R.id.tv_kda);
                MethodBean.setTextViewSize_24(tvKda);
                tvKda.setText(String.format("KDA：%s", ""));
                tvGroup = llExtraInfo.findViewById(R.id.tv_group);
                MethodBean.setTextViewSize_24(tvGroup);
                tvGroup.setText(String.format("参战率：%s", ""));
                LinearLayout LineTwo = llExtraInfo.findViewById(R.id.ll_line_2);
                MethodBean.setMargin(LineTwo,0,style.DP_8,0,0);

                tvHarm = llExtraInfo.findViewById(R.id.tv_harm);
                MethodBean.setTextViewSize_24(tvHarm);
                tvDefend = llExtraInfo.findViewById(R.id.tv_defend);
                MethodBean.setTextViewSize_24(tvDefend);
                // For type 3 the second line is hidden, which matches setExtraInfo writing tvHarm
                // and tvDefend only for types other than 3.
                if (dataType == 4 || dataType == 1){
                    LineTwo.setVisibility(View.VISIBLE);
                    tvHarm.setText(String.format("伤害：%s", "0"));
                    tvDefend.setText(String.format("承伤：%s", "0"));

                }else {
                    LineTwo.setVisibility(View.GONE);

                }




            }

            /**
             * Rebuilds the rune panel: it keeps child 0, removes every other child, and adds four
             * fresh items. Each item is tagged with its holder so setGiftInfo and release can
             * reach it later.
             */
            private void initGiftView() {
                llGift = itemView.findViewById(R.id.ll_gift);
                int size = llGift.getChildCount();
                // Without this removal, calling the method again from setGiftInfo would keep
                // adding four more items each time.
                if (size > 1){
                    llGift.removeViews(1, llGift.getChildCount()-1);
                }
                llGift.setPadding(style.DP_14,style.DP_3,style.DP_14,style.DP_8);
                LRTextView title = llGift.findViewById(R.id.tv_gift);
                MethodBean.setTextViewSize_24(title);
                // The panel holds one title followed by exactly four rune slots after this loop.
                for (int i = 0; i < 4; i++) {
                    GiftItemViewHolder iv = new GiftItemViewHolder(mContext,
                            LayoutInflater.from(mContext).inflate(R.layout.view_gift_item,null));
                    llGift.addView(iv.itemView);
                    MethodBean.setMargin(iv.itemView,style.DP_36,style.DP_36,0,0,style.DP_2,0,true);
                    iv.itemView.setTag(iv);
                }

            }

            //正/反补：32/64
            LRTextView tvComplete;
            //KDA：2.5
            LRTextView tvKda;
            LRTextView tvGroup;
            //伤害/承伤
            LRTextView tvHarm;
            LRTextView tvDefend;

            /**
             * For each slot index below the list size, that item's logo is loaded. Any other slot
             * has its pending load cancelled and is reset to the placeholder, so a recycled row
             * does not keep a previous player's items.
             */
            private void setRoleEquipments(List<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean.PlayerEquipmentsBean> data){
                // Slots after the end of the list, or all slots when there is no list, show the
                // placeholder; an empty logo is passed as "" so the placeholder is used.
                for (int i = 0; i < llEquipment.getChildCount(); i++) {
                    LRImageView iv = (LRImageView) llEquipment.getChildAt(i);
                    if (iv == null) continue;
                    if (data != null && i < data.size()){
                        LRImgLoadUtil.load(iv, TextUtils.isEmpty(data.get(i).getLogo()) ? "" : data.get(i).getLogo(),R.drawable.placeholder_rectangle_fill_eaedf3);
                    } else {
                        Glide.with(mContext).clear(iv);
                        iv.setImageResource(R.drawable.placeholder_rectangle_fill_eaedf3);
                    }

                }
            }

            /**正/反补*/
            private void setExtraInfo(DjfLiveDetailDataBean.SectionHomeListBean.DataListBean data) {
                // The KDA value is kept to one decimal by NumberUtils and is used by both branches
                // below.
                String KDA = NumberUtils.keepNDecimals(data.getPlayerKDAScore(), 1);
                // Type 3 puts positive/negative last hits in the first text and KDA in the second.
                // Other types put KDA first, then positive last hits with no decimals, and fill
                // the damage line as well.
                if (dataType == 3){

                    String pa = String.format(Locale.getDefault(),"%s/%s",data.getPlayerPositiveLast(),data.getPlayerNegativeLast());
                    tvComplete.setText(getStyleableText("正/反补",pa));
                    tvKda.setText(getStyleableText("KDA",KDA));
                }else {
                    tvComplete.setText(getStyleableText("KDA",KDA));

                    tvKda.setText(getStyleableText("补刀",NumberUtils.keepNDecimals(data.getPlayerPositiveLast(), 0)));

                    tvHarm.setText(getStyleableText("伤害",NumberUtils.keepNDecimals(data.getPlayerHarm(), 0)));
                    tvDefend.setText(getStyleableText("承伤",NumberUtils.keepNDecimals(data.getPlayerDamage(), 0)));
                }

                // An empty participation rate shows as "0.0%". Otherwise the value is cut to one
                // decimal and a percent sign is added.
                String pgString = TextUtils.isEmpty(data.getParticipationRate()) ? "0.0%" : (NumberUtils.keepNDecimals(data.getParticipationRate(), 1) + "%");
                tvGroup.setText(getStyleableText("参战率",pgString));
            }


            /**
             * Builds "title：value" with the label and colon in grey and the value in black. An
             * empty value returns an empty builder, which blanks the target text.
             */
            private SpannableStringBuilder getStyleableText(String title,String valueStr){
                SpannableStringBuilder style = new SpannableStringBuilder();
                if (!TextUtils.isEmpty(valueStr)){
                    style.append(title).append("：").append(valueStr);

                    int startColor = 0;
                    // The grey span covers the title plus the full-width colon. For "KDA" with
                    // "2.5", it covers positions 0 to 4, and "2.5" is black from 4 to 7.
                    int endColor = title.length()+1 ;
                    ForegroundColorSpan span0 = new ForegroundColorSpan(Color.parseColor("#A1A2AD"));
                    ForegroundColorSpan span1 = new ForegroundColorSpan(Color.BLACK);
                    style.setSpan(span0,startColor,endColor, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    style.setSpan(span1,endColor,style.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                return style;
            }

            /**技能*/
            private void setExtraSkill(List<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean.SpellsLevelBean> data) {
                // A null or empty list leaves the skill row hidden, because initData collapsed it
                // before calling this method.
                if (data==null || data.isEmpty()) return;
                llExtraSkill.setVisibility(View.VISIBLE);
                for (int i = 0; i < llExtraSkill.getChildCount(); i++) {
                    LRImageView imageView = (LRImageView) llExtraSkill.getChildAt(i);
                    // Only slots with a matching list entry are filled and shown. Slots beyond the
                    // list keep their current image and visibility.
                    if (imageView != null && i < data.size()){
                        imageView.setVisibility(View.VISIBLE);
                        LRImgLoadUtil.load(imageView, data.get(i).getLogo() ,R.drawable.placeholder_rectangle_fill_eaedf3);
                    }
                }
            }

            /**符文配置*/
            private void setGiftInfo(List<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean.PlayerRunesBean> data) {
                // With no runes, the panel is rebuilt with four fresh, empty items so no earlier
                // player's runes remain.
                if (data==null || data.isEmpty()){
                    initGiftView();
                    return;
                }

                // child 0 is the title, so rune items start at index 1
                for (int i = 0; i < llGift.getChildCount(); i++) {
                    View view = llGift.getChildAt(i);
                    int index = i;
                    // Child i shows rune i-1. Children whose index is past the list size are
                    // skipped. For example, with 2 runes and 4 items, items 1 and 2 are filled and
                    // items 3 and 4 keep their previous content.
                    if (index > data.size()) continue;
                    if (view.getTag() instanceof GiftItemViewHolder){
                        ((GiftItemViewHolder)view.getTag()).initData(data.get(index-1));
                    }
                }
            }

            /**
             * Holds one rune slot inside the rune panel. It is created by initGiftView and found
             * again through the view tag.
             */
            private static class GiftItemViewHolder  extends DjfViewHoler {
                LRTextView tvDescription,tvLevel;
                LRImageView ivGift;
                StyleNumbers style = StyleNumbers.I();
                GiftItemViewHolder(BaseActivity context, View itemView) {
                    super(context, itemView);
                    MethodBean.setLayoutSize(itemView,style.DP_36,style.DP_36);
                    ivGift = itemView.findViewById(R.id.iv_gift);
                    tvDescription = itemView.findViewById(R.id.tv_descriptions);
                    MethodBean.setTextViewSize_16(tvDescription);
                    tvLevel = itemView.findViewById(R.id.tv_level);
                    MethodBean.setTextViewSize_16(tvLevel);
                    tvDescription.setPadding(style.DP_1,style.DP_1,style.DP_1,style.DP_1);

                }

                /**
                 * An empty level shows "0". The name line is hidden when the name is empty and
                 * shown with the name otherwise, so recycling cannot leave an old name visible.
                 */
                public void initData(DjfLiveDetailDataBean.SectionHomeListBean.DataListBean.PlayerRunesBean runesBean){
                    tvLevel.setText(TextUtils.isEmpty(runesBean.getLevel())  ? "0":runesBean.getLevel());
                    LRImgLoadUtil.load(ivGift, runesBean.getLogo(), R.drawable.image_placeholder);
                    tvDescription.setPadding(style.DP_1,style.DP_1,style.DP_1,style.DP_1);
                    if (TextUtils.isEmpty(runesBean.getName())){
                        tvDescription.setVisibility(View.GONE);
                    }else {
                        tvDescription.setText(runesBean.getName());
                        tvDescription.setVisibility(View.VISIBLE);
                    }

                }
                /**
                 * Cancels the rune image load started in initData.
                 */
                @Override
                public void release() {
                    super.release();
                    if (ivGift != null)
                        Glide.with(mContext).clear(ivGift);
                }
            }
        }
    }
}
