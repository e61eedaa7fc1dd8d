/*
 * Turns a list of display-type rows into a mixed feed of cards. Each row's integer display type
 * picks the view holder class and layout in onCreateViewHolder, and the same integer picks, in
 * onBindViewHolder, which init method gets which slice of the row. Settings fields (inType,
 * isVideoTab, isCircleTab, isToutiao, showCity, isIndex, menuCallback) are read when holders are
 * created or bound, so setters take effect only for holders created or bound after the call. Video
 * holders report a state change through listeners that call notifyItemChanged with the Integer
 * payload 10001. The payload overload of onBindViewHolder turns that payload into a releasePlayer
 * call instead of a full rebind. Players are also released when a row is detached from the window,
 * and holders are released when recycled.
 */
package com.norrilin.nnleraylib.lrnative.activity.viewmodel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.data.IndexDataActivity;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.AdverMorePicViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.AdverSmallPicViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.BigAvertisementViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.BigImageVideoHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.DynamicViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.EquipmentListViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.EquipmentViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.ExpertViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.FlashNewsViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.FunctionMenuViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.HomeBigImageVideoHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.HomeDynamicViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.HorizontalVideoViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.HotCircleViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.HotLiveViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.HotMatchViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.HotPostHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.HotTopicViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.IconMenuViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.ImagesOrNoTitleVideoHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.IndexGifListViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.IndexHeadViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.InformationViewHodler;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.JiJinViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.MatchPicViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.MenuViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.NullViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.OnePickViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.PersonUserViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.PlayerTeamViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.ProspectViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.Q_AListViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.Q_AViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.RollimgViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.SmallVideoHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.SpecialColumnList1ViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.SpecialColumnList2ViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.SpecialColumnViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.SpecialTopic2ViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.SpecialTopicViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.TOPAnchorListViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.TransferViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.VideoSpecialColumnViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.YuLiaoViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.user.SpecialTopicHomeActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;

import java.util.ArrayList;
import java.util.List;

public class LeRayIndexAdapter extends RecyclerView.Adapter<LeRayViewHolder> {
    private Context mContext;
    /**
     * One entry per row; each entry's getDisplayType() is both the RecyclerView view type and the
     * key of the bind switch. The constructor and setDataList store the caller's list reference
     * without copying it.
     */
    protected List<IndexDataBean.DisplaytypeBean> dataList = new ArrayList<>();
    /**
     * Only forwarded to the head row (type -100), through setGroupStyle.
     */
    private int groupType;
    private boolean showTitle;
    /**
     * Set through setScaleImage and passed only to the carousel row (type 1).
     */
    private boolean scaleRoll;
    /**
     * Read when type 2, 3 and 53 holders are created and when type 1 rows are bound.
     */
    private boolean isToutiao = false;
    private MenuViewHolder.MenuCallback menuCallback;
    private BaseRecycleViewAdapter<DisplayDatas> videoAdapter;
    private boolean hasRefreshOper = false;
    /**
     * Holds the most recently bound type 3 holder; each bind of that type replaces it.
     */
    private HotMatchViewHolder liveViewHolder;
    private boolean isIndex = true;
    private RecyclerView parentView = null;
    /**
     * The constructor overwrites this. It decides which holder class types 4, 8, 10 and the
     * dynamic types get, and it is forwarded to many holders at bind time.
     */
    private int inType = IndexLayoutCreaterManager.IN_INDEX;
    private FishDynamicAdapter.OnLikeListner onLikeListner;
    private int iconWidth = 210;//切图宽度，用于等比缩放
    private int teamIconWidth = 72;//切图宽度，用于等比缩放
    private int itemHeight = 270;//切图高度，用于等比缩放
    private HeadlinesAdapter.ExpertYuliaoCallBack expertYuliaoCallBack;
    /**
     * Stored by setCurrentSearch and passed to holders of types 9, 44, 14, 47, 31, 32 and 38, and
     * to the non-home branch of types 4 and 8. Rows already on screen keep the old value until
     * they are bound again.
     */
    private String searchTitle;
    /**
     * Must not change between creating and binding a type 4 or 8 holder. Creation and binding test
     * the same condition, and the bind branch casts to HomeBigImageVideoHolder when it holds.
     */
    private boolean isVideoTab = false;
    /**
     * Read only by getDynamicViewHolder. When it is set together with isVideoTab in the index, it
     * takes precedence.
     */
    private boolean isCircleTab = false;
    private boolean needScrollMatch = false;
    /**
     * Copied into type 53 holders at creation only.
     */
    public boolean showCity = false;
    /**
     * Needed by the type 28 icon menu click; while null, icon taps open nothing.
     */
    private IndexTabsBean.DataBean tabBean;

    public boolean isCircleTab() {
        return isCircleTab;
    }

    public void setCircleTab(boolean circleTab) {
        isCircleTab = circleTab;
    }

    /**
     * Keeps the given list by reference and converts the three stored sizes once, so a second
     * adapter instance starts again from the field initial values.
     */
    public LeRayIndexAdapter(Context mContext, List<IndexDataBean.DisplaytypeBean> dataList, RecyclerView parentView, int type) {
        this.mContext = mContext;
        this.parentView = parentView;
        this.inType = type;
        this.dataList = dataList;
        // Each design size goes through MethodBean.calWidth exactly once here; nothing else in
        // this adapter assigns these three fields.
        itemHeight = MethodBean.calWidth(itemHeight);
        teamIconWidth = MethodBean.calWidth(teamIconWidth);
        iconWidth = MethodBean.calWidth(iconWidth);
    }

    public void setVideoTab(boolean videoTab) {
        isVideoTab = videoTab;
    }

    public boolean isVideoTab() {
        return isVideoTab;
    }

    public void setOnLikeListner(FishDynamicAdapter.OnLikeListner onLikeListner) {
        this.onLikeListner = onLikeListner;
    }

    public void setCurrentSearch(String searchTitle) {
        this.searchTitle = searchTitle;
    }

    public boolean isNeedScrollMatch() {
        return needScrollMatch;
    }

    public void setNeedScrollMatch(boolean needScrollMatch) {
        this.needScrollMatch = needScrollMatch;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * Copied into each holder at creation, so a change reaches only holders created afterwards.
     */
    public void setIsIndex(boolean isIndex) {
        this.isIndex = isIndex;
    }

    public boolean getIsIndex() {
        return isIndex;
    }

    public void setShowCity(boolean showCity) {
        this.showCity = showCity;
    }

    public void setToutiao(boolean isToutiao) {
        this.isToutiao = isToutiao;
    }

    public void setTabBean(IndexTabsBean.DataBean tabBean) {
        this.tabBean = tabBean;
    }

    public void setExpertYuliaoCallBack(HeadlinesAdapter.ExpertYuliaoCallBack expertYuliaoCallBack) {
        this.expertYuliaoCallBack = expertYuliaoCallBack;
    }

    @Override
    public void onViewRecycled(LeRayViewHolder holder) {
        super.onViewRecycled(holder);
        holder.release();
    }

    public void setGroupStyle(int groupType) {
        this.groupType = groupType;
    }

    /**
     * Only swaps the reference; the caller has to notify the adapter for the new rows to be shown.
     */
    public void setDataList(List<IndexDataBean.DisplaytypeBean> dataList) {
        this.dataList = dataList;
    }

    public void onStart() {

    }

    public void onStop() {
    }

    @Override
    public void onBindViewHolder(LeRayViewHolder holder, int i, List<Object> payloads) {
        if (!payloads.isEmpty() && payloads.get(0) != null) {
            if (payloads.get(0) instanceof Integer && ((Integer) payloads.get(0) == 10001)) {//viewpager滑动了
                holder.releasePlayer();
            }
        } else {
            super.onBindViewHolder(holder, i, payloads);
        }
    }

    @Override
    public void onBindViewHolder(LeRayViewHolder holder, final int i) {
        // The type comes from the same row data that onCreateViewHolder received, so each branch
        // can assume the holder class that creation chose for that type.
        int type = getItemViewType(i);
        switch (type) {
            case -100:
                holder.initData(dataList.get(i), groupType);
                break;
            case 1:
                holder.initDatas(dataList.get(i), isToutiao, showTitle, scaleRoll);
                break;
            case 2:
                holder.initDatas(dataList.get(i), inType, expertYuliaoCallBack);
                break;
            case 3:
                // Cast is sound because type 3 rows are always created as HotMatchViewHolder.
                liveViewHolder = ((HotMatchViewHolder) holder);
                liveViewHolder.initData(dataList.get(i));
                break;
            case 4:
            case 8:
                // Same test as in onCreateViewHolder, so the cast below only meets
                // HomeBigImageVideoHolder.
                if (inType == IndexLayoutCreaterManager.IN_INDEX && isVideoTab) {//首页视图
                    ((HomeBigImageVideoHolder) holder).setVideoStateChangedListener(new BigImageVideoHolder.OnVideoStateChangedListener() {
                        @Override
                        public void onVideoStateChanged(int position) {//viewpager滑动了，而滑动的时候播放器需要手动释放掉
                            notifyItemChanged(position, 10001);
                        }
                    });
                    // Requires at least one element in the row's display data list, as every
                    // branch that calls get(0) does.
                    holder.initDatas(dataList.get(i).getDisplayDatas().get(0), dataList.get(i).getDisplayType(), LeRayIndexAdapter.this);
                } else {
                    holder.initDatas((dataList.get(i).getDisplayDatas().get(0)), dataList.get(i).getDisplayType(), inType, searchTitle, LeRayIndexAdapter.this);
                }
                break;
            case 5:
            case 12:
            case 17:
            case 18:
            case 19:
            case 20:
            case 15:
                // These types get only the first display datum plus the adapter itself.
                holder.initDatas(dataList.get(i).getDisplayDatas().get(0), this);
                break;
            case 6:
            case 7:
            case 16:
            case 57:
                holder.initDatas(dataList.get(i).getDisplayDatas().get(0), dataList.get(i).getDisplayType(), LeRayIndexAdapter.this);
                break;
            case 9:
            case 44:
                holder.initDatas(dataList.get(i).getDisplayDatas().get(0), dataList.get(i).getDisplayType(), inType, searchTitle, LeRayIndexAdapter.this);
                break;
            case 51:
                //短视频
                SmallVideoHolder smallVideoHolder = (SmallVideoHolder) holder;
                smallVideoHolder.setOnLikeClickListener(new SmallVideoHolder.OnLikeClickListener() {
                    @Override
                    public void onLickClick(View view) {
                        if (onLikeListner != null) {
                            onLikeListner.onLiikeListener(view);
                        }
                    }
                });
                smallVideoHolder.setOnItemClickListener(new SmallVideoHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The guard looks at row 0, but the jump uses the position the holder
                        // reports. After navigating, that row is fully rebound.
                        if (dataList.size() > 0 && dataList.get(0) != null) {
                            OperationManagementTools.jumpToView(mContext, dataList.get(position).getDisplayDatas().get(0), LeRayIndexAdapter.this);
                            notifyItemChanged(position);
                        }
                    }
                });
                smallVideoHolder.setmVideoStateChangedListener(new SmallVideoHolder.OnVideoStateChangedListener() {
                    @Override
                    public void onVideoStateChanged(int position) {//viewpager滑动了，而滑动的时候播放器需要手动释放掉
                        notifyItemChanged(position, 10001);
                    }
                });
                smallVideoHolder.initData(dataList.get(i));
                break;
            case 10:
                // The video listener is attached before initDatas, so the holder has it while the
                // data loads.
                handleVideoItem(holder);
                holder.initDatas(dataList.get(i).getDisplayDatas().get(0), dataList.get(i).getDisplayType(), LeRayIndexAdapter.this);
                break;
            case 14:
            case 47:
                holder.initData(dataList.get(i), inType, searchTitle);
                break;
            case 11:
            case 13:
                // Types 11 and 13 receive the whole display data list instead of its first
                // element.
                holder.initDatas(dataList.get(i).getDisplayDatas());
                break;
            case 21:
            case 22:
            case 25:
            case 26:
            case 36:
            case 37:
            case 41:
            case 42:
            case 48:
            case 49:
            case 53:
            case 54:
            case 56:
                // These types receive the whole row bean and nothing else.
                holder.initData(dataList.get(i));
                break;
            case 24:
                ((TransferViewHolder) holder).setOnItemClickListener(new TransferViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        OperationManagementTools.jumpToView(mContext, dataList.get(i).getDisplayDatas().get(0), null);
                    }
                });
                holder.initData(dataList.get(i).getDisplayDatas().get(0));
                break;
            case 27:
                // Tapping anywhere on the row opens the subject home for the subjectId of the
                // row's first display datum.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SpecialTopicHomeActivity.lauch(mContext, dataList.get(i).getDisplayDatas().get(0).getSubjectId());
                    }
                });
                holder.initData(dataList.get(i));
                break;
            case 28:
                // Type 28 rows are always created as IconMenuViewHolder, so the check passes for
                // holders from this adapter.
                if (holder instanceof IconMenuViewHolder) {
                    ((IconMenuViewHolder) holder).setOnItemClickListener((v, position) -> {
                        if (tabBean != null) {
                            String title = dataList.get(i).getDisplayDatas().get(position).getTitle();
                            if (title.equals("赛程")) {
                                IndexDataActivity.lauch(mContext, tabBean, 3);
                            } else {
                                IndexDataActivity.lauch(mContext, tabBean, 0);
                            }
                        }
                    });
                }
                holder.initData(dataList.get(i));
                break;
            case 23:
            case 40:
            case 43:
                // Types 23, 40, 43 and 33 share one handler because getDynamicViewHolder builds
                // all of them.
                handleDynamic(holder, i);
                break;
            case 31:
                holder.initData(dataList.get(i), inType, searchTitle);
                break;
            case 32:
                if (holder instanceof HotPostHolder) {
                    ((HotPostHolder) holder).setOnItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click checks that display data exist. It opens the circle's team
                            // screen when the first datum has a circle, and otherwise uses the
                            // generic jump.
                            if (dataList.get(i).getDisplayDatas() != null && dataList.get(i).getDisplayDatas().size() > 0) {
                                DisplayDatas displayDatas = dataList.get(i).getDisplayDatas().get(0);
                                if (displayDatas.getCircle() != null) {
                                    OperationManagementTools.skipTeamActivity(mContext, displayDatas.getCircle());
                                } else {
                                    OperationManagementTools.jumpToView(mContext, displayDatas, LeRayIndexAdapter.this);
                                }
                            }
                        }
                    });
                }
                holder.initData(dataList.get(i), inType, searchTitle);
                break;
            case 33:
                handleDynamic(holder, i);
                break;
            case 38:
                if (holder instanceof PlayerTeamViewHolder) {
                    ((PlayerTeamViewHolder) holder).setShowLine(i == dataList.size() - 1);
                }
                holder.initData(dataList.get(i), inType, searchTitle);
                break;
            default:
                // Types with no branch bind no data and drop any click listener left on the row
                // view.
                holder.itemView.setOnClickListener(null);
                break;
        }
    }

    @Override
    public LeRayViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LeRayViewHolder mViewHolder = null;
        switch (i) {
            case 1://轮播图布局
                int lunbotu_layout = R.layout.lunbotu_layout;
                mViewHolder = new RollimgViewHolder(LayoutInflater.from(mContext).inflate(lunbotu_layout, parent, false));
                break;
            case 2://九宫格布局
                int index_menulayout = R.layout.index_menulayout;
                mViewHolder = new MenuViewHolder(LayoutInflater.from(mContext).inflate(index_menulayout, parent, false));
                ((MenuViewHolder) mViewHolder).setMenuCallback(menuCallback);
                ((MenuViewHolder) mViewHolder).setToutiao(isToutiao);
                break;
            case 3://赛事模块
                int hot_live_layout = R.layout.hot_live_layout;
                mViewHolder = new HotMatchViewHolder(LayoutInflater.from(mContext).inflate(hot_live_layout, parent, false), true);
                ((HotMatchViewHolder) mViewHolder).setToutiao(isToutiao);
                break;
            case 4://头条类型
                // Types 4, 8 and 10 use the home video card only inside the index while the video
                // tab flag is set; otherwise they get their ordinary layouts.
                if (inType == IndexLayoutCreaterManager.IN_INDEX && isVideoTab) {//首页视图
                    int item_home_big_image_video = R.layout.item_home_big_image_video;
                    mViewHolder = new HomeBigImageVideoHolder(LayoutInflater.from(mContext).inflate(item_home_big_image_video, parent, false));
                } else {
                    int newslayout = R.layout.newslayout;
                    mViewHolder = new InformationViewHodler(LayoutInflater.from(mContext).inflate(newslayout, parent, false));
                }
                break;
            case 5://只有大图的那种广告
                int bigpic_avment_layout = R.layout.bigpic_avment_layout;
                mViewHolder = new BigAvertisementViewHolder(LayoutInflater.from(mContext).inflate(bigpic_avment_layout, parent, false));
                break;
            case 7:
                int item_one_pic = R.layout.item_one_pic;
                mViewHolder = new OnePickViewHolder(LayoutInflater.from(mContext).inflate(item_one_pic, parent, false));
                break;
            case 8:
                if (inType == IndexLayoutCreaterManager.IN_INDEX && isVideoTab) {//首页视图
                    int item_home_big_image_video = R.layout.item_home_big_image_video;
                    mViewHolder = new HomeBigImageVideoHolder(LayoutInflater.from(mContext).inflate(item_home_big_image_video, parent, false));
                } else {
                    int newslayout = R.layout.newslayout;
                    mViewHolder = new InformationViewHodler(LayoutInflater.from(mContext).inflate(newslayout, parent, false));
                }
                break;
            case 9:
            case 44:
                int newslayout = R.layout.newslayout;
                mViewHolder = new InformationViewHodler(LayoutInflater.from(mContext).inflate(newslayout, parent, false));
                break;
            case 10://大幅视频
                if (inType == IndexLayoutCreaterManager.IN_INDEX && isVideoTab) {//首页视图
                    int item_home_big_image_video = R.layout.item_home_big_image_video;
                    mViewHolder = new HomeBigImageVideoHolder(LayoutInflater.from(mContext).inflate(item_home_big_image_video, parent, false));
                } else {
                    int item_big_image_video = R.layout.item_big_image_video;
                    mViewHolder = new BigImageVideoHolder(LayoutInflater.from(mContext).inflate(item_big_image_video, parent, false));
                }
                break;
            case 11://话题列表
                int answer_item = R.layout.answer_item;
                mViewHolder = new Q_AListViewHolder(LayoutInflater.from(mContext).inflate(answer_item, parent, false));
                break;
            case 12://话题单个
                int q_alayout = R.layout.q_alayout;
                mViewHolder = new Q_AViewHolder(LayoutInflater.from(mContext).inflate(q_alayout, parent, false));
                break;
            case 13:
                int prospect_layout = R.layout.prospect_layout;
                mViewHolder = new SpecialColumnList1ViewHolder(LayoutInflater.from(mContext).inflate(prospect_layout, parent, false));
                break;
            case 14://专题布局，带用户信息的
                int prospect_layout_person = R.layout.prospect_layout_person;
                mViewHolder = new PersonUserViewHolder(LayoutInflater.from(mContext).inflate(prospect_layout_person, parent, false));
                break;
            case 15://专题布局，无用户信息的
                int columnstyle = R.layout.columnstyle;
                mViewHolder = new SpecialColumnViewHolder(LayoutInflater.from(mContext).inflate(columnstyle, parent, false));
                break;
            case 16://专题视频
                int videotyle = R.layout.videotyle;
                mViewHolder = new VideoSpecialColumnViewHolder(LayoutInflater.from(mContext).inflate(videotyle, parent, false));
                ((VideoSpecialColumnViewHolder) mViewHolder).setVideoStateChangedListener(new VideoSpecialColumnViewHolder.OnVideoStateChangedListener() {
                    @Override
                    public void onVideoStateChanged(int position) {
                        notifyItemChanged(position);
                    }
                });
                break;
            case 17://装备的
                int equipmentlayout = R.layout.equipmentlayout;
                mViewHolder = new EquipmentViewHolder(LayoutInflater.from(mContext).inflate(equipmentlayout, parent, false));
                break;
            case 18://装备列表
                int equipmentlistlayout = R.layout.equipmentlistlayout;
                mViewHolder = new EquipmentListViewHolder(LayoutInflater.from(mContext).inflate(equipmentlistlayout, parent, false));
                break;
            case 19:
                int smallandverlayout = R.layout.smallandverlayout;
                mViewHolder = new AdverSmallPicViewHolder(LayoutInflater.from(mContext).inflate(smallandverlayout, parent, false));
                break;
            case 20://多张滑动广告
                int adverlistlayout = R.layout.adverlistlayout;
                mViewHolder = new AdverMorePicViewHolder(LayoutInflater.from(mContext).inflate(adverlistlayout, parent, false));
                break;
            case 21://视频布局
                int index_videolayout = R.layout.index_videolayout;
                mViewHolder = new ImagesOrNoTitleVideoHolder(LayoutInflater.from(mContext).inflate(index_videolayout, parent, false));
                break;
            case 22://功能菜单
                int menulayout = R.layout.menulayout;
                mViewHolder = new FunctionMenuViewHolder(LayoutInflater.from(mContext).inflate(menulayout, parent, false));
                break;
            case 23:
            case 33://动态
            case 40:
            case 43:
                // The holder class depends on inType and the tab flags; see getDynamicViewHolder.
                mViewHolder = getDynamicViewHolder(parent);
                break;
            case 25:
                // Types 13, 25, 26, 41, 42, 49 and 54 inflate this same layout but wrap it in
                // different holder classes.
                int prospect_layout4 = R.layout.prospect_layout;
                mViewHolder = new SpecialTopicViewHolder(LayoutInflater.from(mContext).inflate(prospect_layout4, parent, false));
                break;
            case 24:
                int item_index_transfer = R.layout.item_index_transfer;
                mViewHolder = new TransferViewHolder(LayoutInflater.from(mContext).inflate(item_index_transfer, parent, false));
                break;
            case 26:
                int item_recommand_expert12366 = R.layout.prospect_layout;
                mViewHolder = new ExpertViewHolder(LayoutInflater.from(mContext).inflate(item_recommand_expert12366, parent, false));
                break;
            case 27:
                int index_specialscend = R.layout.index_specialscend;
                mViewHolder = new SpecialTopic2ViewHolder(LayoutInflater.from(mContext).inflate(index_specialscend, parent, false));
                break;
            case 28:
                int item_index_iconsmenu = R.layout.item_index_iconsmenu;
                mViewHolder = new IconMenuViewHolder(LayoutInflater.from(mContext).inflate(item_index_iconsmenu, parent, false));
                break;
            case 31://圈子搜索
                int circle_attent_recyclerview = R.layout.circle_attent_recyclerview;
                mViewHolder = new HotCircleViewHolder(LayoutInflater.from(mContext).inflate(circle_attent_recyclerview, parent, false));
                break;
            case 32://帖子
                int post_item = R.layout.post_item;
                mViewHolder = new HotPostHolder(LayoutInflater.from(mContext).inflate(post_item, parent, false));
                break;
            case 36://滚动快讯
                int vertical_tvlayout_yuliao = R.layout.vertical_tvlayout_yuliao;
                mViewHolder = new FlashNewsViewHolder(LayoutInflater.from(mContext).inflate(vertical_tvlayout_yuliao, parent, false));
                break;
            case 37:
                int circle_hot_topic_item = R.layout.circle_hot_topic_item;
                mViewHolder = new HotTopicViewHolder(LayoutInflater.from(mContext).inflate(circle_hot_topic_item, parent, false));
                break;
            case 38:
                int circle_attent_recyclerview1 = R.layout.circle_attent_recyclerview;
                mViewHolder = new PlayerTeamViewHolder(LayoutInflater.from(mContext).inflate(circle_attent_recyclerview1, parent, false));
                break;
            case 41:
                int prospect_layout1 = R.layout.prospect_layout;
                mViewHolder = new ProspectViewHolder(LayoutInflater.from(mContext).inflate(prospect_layout1, parent, false));
                break;
            case 42://基金
                int prospect_layout2 = R.layout.prospect_layout;
                mViewHolder = new JiJinViewHolder(LayoutInflater.from(mContext).inflate(prospect_layout2, parent, false));
                break;
            case 47:
                int columnlayout_two = R.layout.columnlayout_two;
                mViewHolder = new SpecialColumnList2ViewHolder(LayoutInflater.from(mContext).inflate(columnlayout_two, parent, false));
                break;
            case 48:
                int layout_index_gif = R.layout.layout_index_gif;
                mViewHolder = new IndexGifListViewHolder(LayoutInflater.from(mContext).inflate(layout_index_gif, parent, false));
                break;
            case 49:
                int prospect_layout3 = R.layout.prospect_layout;
                mViewHolder = new YuLiaoViewHolder(LayoutInflater.from(mContext).inflate(prospect_layout3, parent, false));
                break;
            case 51://短视频
                int item_small_video = R.layout.item_small_video;
                mViewHolder = new SmallVideoHolder(LayoutInflater.from(mContext).inflate(item_small_video, parent, false));
                break;
            case -100:
                int item_index_head = R.layout.item_index_head;
                mViewHolder = new IndexHeadViewHolder(LayoutInflater.from(mContext).inflate(item_index_head, parent, false));
                break;
            case 53:
                int hot_live_layout1 = R.layout.hot_live_layout;
                mViewHolder = new HotLiveViewHolder(LayoutInflater.from(mContext).inflate(hot_live_layout1, parent, false), true);
                ((HotLiveViewHolder) mViewHolder).setToutiao(isToutiao);
                ((HotLiveViewHolder) mViewHolder).setShowCity(showCity);
                break;
            case 54:
                int prospect_layout5 = R.layout.prospect_layout;
                mViewHolder = new HorizontalVideoViewHolder(LayoutInflater.from(mContext).inflate(prospect_layout5, parent, false));
                break;
            case 56:
                int top_anchor_list = R.layout.top_anchor_list;
                mViewHolder = new TOPAnchorListViewHolder(LayoutInflater.from(mContext).inflate(top_anchor_list, parent, false));
                break;
            case 6:
            case 57:
                // Types 6 and 57 share this holder and layout; at bind time they share a branch
                // with 7 and 16.
                int match_pictrue02 = R.layout.match_pictrue02;
                mViewHolder = new MatchPicViewHolder(LayoutInflater.from(mContext).inflate(match_pictrue02, parent, false));
                break;
            default://未知布局
                int mew_layout = R.layout.mew_layout;
                mViewHolder = new NullViewHolder(LayoutInflater.from(mContext).inflate(mew_layout, parent, false));
                break;

        }
        // The holder records its type, context and the current isIndex value, which binding code
        // and holders can read later.
        mViewHolder.displayType = i;
        mViewHolder.mContext = mContext;
        mViewHolder.isIndex = isIndex;
        return mViewHolder;
    }

    public void notifyDataSetOnlineIfNeed() {
    }


    @Override
    public int getItemCount() {
        // A null list shows zero rows, so no bind runs in that case.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView pools holders by this value, so a recycled holder is only reused for rows
        // with the same display type.
        return dataList.get(position).getDisplayType();
    }

    /**
     * Picks the holder for the dynamic types. In the index, the circle tab gives
     * HomeDynamicViewHolder and, failing that, the video tab gives HomeBigImageVideoHolder; every
     * other case gives DynamicViewHolder. Example: inType IN_INDEX with both flags set yields
     * HomeDynamicViewHolder.
     */
    private LeRayViewHolder getDynamicViewHolder(ViewGroup parent) {
        LeRayViewHolder mViewHolder = null;
        if (inType == IndexLayoutCreaterManager.IN_INDEX) {
            if (isCircleTab) {
                int circle_game_matchpic = R.layout.circle_game_matchpic;
                mViewHolder = new HomeDynamicViewHolder(LayoutInflater.from(mContext).inflate(circle_game_matchpic, parent, false));
            } else if (isVideoTab) {
                int item_home_big_image_video = R.layout.item_home_big_image_video;
                mViewHolder = new HomeBigImageVideoHolder(LayoutInflater.from(mContext).inflate(item_home_big_image_video, parent, false));
            }
        }
        if (mViewHolder == null) {
            int circle_matchpic = R.layout.circle_matchpic;
            mViewHolder = new DynamicViewHolder(LayoutInflater.from(mContext).inflate(circle_matchpic, parent, false));
        }
        return mViewHolder;
    }

    /**
     * Binds whichever of the three classes getDynamicViewHolder produced. Both dynamic holders get
     * like, item and video callbacks plus the row and inType; the home video holder gets only the
     * video callback plus the first datum. The final cast relies on DynamicViewHolder being the
     * only other class that method builds.
     */
    private void handleDynamic(LeRayViewHolder holder, final int i) {
        if (holder instanceof HomeDynamicViewHolder) {
            ((HomeDynamicViewHolder) holder).setOnLikeClickListener(new HomeDynamicViewHolder.OnLikeClickListener() {
                @Override
                public void onLickClick(View view) {
                    if (onLikeListner != null) {
                        onLikeListner.onLiikeListener(view);
                    }
                }
            });
            ((HomeDynamicViewHolder) holder).setOnItemClickListener(new HomeDynamicViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Same guard as the short video click: it checks row 0, navigates from the
                    // holder-reported position, then rebinds that row.
                    if (dataList.size() > 0 && dataList.get(0) != null) {
                        OperationManagementTools.jumpToView(mContext, dataList.get(position).getDisplayDatas().get(0), LeRayIndexAdapter.this);
                        notifyItemChanged(position);
                    }
                }
            });
            ((HomeDynamicViewHolder) holder).setmVideoStateChangedListener(new HomeDynamicViewHolder.OnVideoStateChangedListener() {
                @Override
                public void onVideoStateChanged(int position) {//viewpager滑动了，而滑动的时候播放器需要手动释放掉
                    notifyItemChanged(position, 10001);
                }
            });
            holder.initData(dataList.get(i), inType);
        } else if (holder instanceof HomeBigImageVideoHolder) {
            ((HomeBigImageVideoHolder) holder).setVideoStateChangedListener(new BigImageVideoHolder.OnVideoStateChangedListener() {
                @Override
                public void onVideoStateChanged(int position) {//viewpager滑动了，而滑动的时候播放器需要手动释放掉
                    notifyItemChanged(position, 10001);
                }
            });
            holder.initDatas(dataList.get(i).getDisplayDatas().get(0), dataList.get(i).getDisplayType(), LeRayIndexAdapter.this);
        } else {
            ((DynamicViewHolder) holder).setOnLikeClickListener(new DynamicViewHolder.OnLikeClickListener() {
                @Override
                public void onLickClick(View view) {
                    if (onLikeListner != null) {
                        onLikeListner.onLiikeListener(view);
                    }
                }
            });
            ((DynamicViewHolder) holder).setOnItemClickListener(new DynamicViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (dataList.size() > 0 && dataList.get(0) != null) {
                        OperationManagementTools.jumpToView(mContext, dataList.get(position).getDisplayDatas().get(0), LeRayIndexAdapter.this);
                        notifyItemChanged(position);
                    }
                }
            });
            ((DynamicViewHolder) holder).setmVideoStateChangedListener(new DynamicViewHolder.OnVideoStateChangedListener() {
                @Override
                public void onVideoStateChanged(int position) {//viewpager滑动了，而滑动的时候播放器需要手动释放掉
                    notifyItemChanged(position, 10001);
                }
            });
            holder.initData(dataList.get(i), inType);
        }
    }

    @Override
    public void onViewDetachedFromWindow(LeRayViewHolder holder) {
        // Releasing here stops playback as soon as a row scrolls out of view, before it is
        // recycled and released again.
        super.onViewDetachedFromWindow(holder);
        holder.releasePlayer();
    }

    /**
     * Unlike getItemCount, this reads the size directly, so the list must be non-null.
     */
    public int getDataCount() {
        return dataList.size();
    }

    /**
     * Forwards a ranged change, with the data as payload, to videoAdapter; while that field is
     * null the call does nothing.
     */
    public void notityVideoDatas(int positionStart, int itemCount, List<DisplayDatas> datas) {
        if (videoAdapter != null) {
            videoAdapter.notifyItemRangeChanged(positionStart, itemCount, datas);
        }
    }

    /**
     * Read only when a type 2 holder is created.
     */
    public void setMenuCallback(MenuViewHolder.MenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    //视频在滑动的时候会有一些特殊处理
    private void handleVideoItem(LeRayViewHolder holder) {
        // Type 10 rows are created as either this class or BigImageVideoHolder, so the cast in the
        // other branch matches. Both get the same payload-based release listener.
        if (holder instanceof HomeBigImageVideoHolder) {
            ((HomeBigImageVideoHolder) holder).setVideoStateChangedListener(new BigImageVideoHolder.OnVideoStateChangedListener() {
                @Override
                public void onVideoStateChanged(int position) {//viewpager滑动了，而滑动的时候播放器需要手动释放掉
                    notifyItemChanged(position, 10001);
                }
            });
        } else {
            BigImageVideoHolder bigImageVideoHolder = (BigImageVideoHolder) holder;
            bigImageVideoHolder.setVideoStateChangedListener(new BigImageVideoHolder.OnVideoStateChangedListener() {
                @Override
                public void onVideoStateChanged(int position) {//viewpager滑动了，而滑动的时候播放器需要手动释放掉
                    notifyItemChanged(position, 10001);
                }
            });
        }
    }

    /**
     * Takes effect on the next bind of a type 1 row.
     */
    public void setScaleImage(boolean scaleroll) {
        this.scaleRoll = scaleroll;
    }
}
