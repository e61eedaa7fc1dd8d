/*
 * Builds one RecyclerView list whose row kind comes from each entry's display type: a banner
 * carousel, a vertically scrolling headline strip, a menu grid, an expert ranking grid, a
 * focus-match pager, a tab and filter bar, an empty placeholder and tip cards. getItemViewType
 * returns the entry's display type, onCreateViewHolder maps that number to a layout, and
 * onBindViewHolder routes through initData to one setter per type. State such as rankType,
 * yuliaoType, saixuan, midTabPosition and currentJDPos is pushed in through setters and read only
 * on the next bind, so the owner must notify the adapter after changing it. Clicks leave through
 * ExpertListener and the shared tab listener, or open activities directly.
 */
package valmenex.com.leray.find.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrilin.nnleraylib.adapter.BaseViewPagerAdapter;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.menu.ItemTabBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.bean.yuliao.MatchTipBean;
import com.norrilin.nnleraylib.bean.yuliao.YuliaoExpertBean;
import com.norrilin.nnleraylib.bean.yuliao.YuliaoMatchBean;
import com.norrilin.nnleraylib.bean.yuliao.YuliaoSaixuan;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.IntelligenceIActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.LiveActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.HomeTeamActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.ProfessorActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.SpecialActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.TranstActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FindLayoutCreateManager;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.IndexMenuAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.RollAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.VerticalTextView;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StringUtil;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.app.LyApplication;
import valmenex.com.leray.view.JiaodianView;

public class YuLiaoMainAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Match of the focus-match page last selected or first shown; the arrow click listener reads
     * this field at click time, so it reflects whichever page was current then, even after a
     * rebind.
     */
    private MatchBean currentBean;
    private StyleNumbers style = StyleNumbers.getInstance();
    private ExpertListener expertListener;//排行点击事件
    /**
     * Activity used for inflation, drawables and as the context for every screen this adapter
     * launches.
     */
    private BaseActivity mContext;
    private final List<IndexDataBean.DisplaytypeBean> dataList;
    /**
     * Index of the selected focus-match page; it survives rebinds so a refreshed pager can reopen
     * on the same page, and it is reset to 0 when the new data has fewer entries.
     */
    private int currentJDPos = 0;
    /**
     * Tab strip adapter for the focus-match pager, kept as a field so the page listener can redraw
     * tab highlights after each page change.
     */
    private BaseRecycleViewAdapter<ItemTabBean> tabAdapter;//焦点赛事适配器
    /**
     * Selected ranking: 0, 2 and 4 each highlight one of the three ranking labels; the starting
     * value 1 matches none of them, so no label is highlighted until a click or setRankType.
     */
    private int rankType = 1;//排行类型
    /**
     * Sport filter that picks which underline is shown: -1, 0, 1 and 2 map to the all, football,
     * basketball and follow tabs; any other value shows no underline.
     */
    public int yuliaoType = -1;
    /**
     * Filter state read by setMidTab; while it is null the sort and play-type labels are not
     * touched.
     */
    private YuliaoSaixuan saixuan;//筛选条件
    /**
     * One listener attached to every tab and filter label; it receives the clicked view, so a
     * single instance can serve all of them.
     */
    private View.OnClickListener yuliaoTabListener;//预料筛选按钮的点击事件
    /**
     * Adapter position of the tip card that shows the shadow strip, compared with the holder's
     * layout position on each bind.
     */
    private int midTabPosition;

    /**
     * The list is kept by reference, so changes to it show only after the owner notifies the
     * adapter.
     */
    public YuLiaoMainAdapter(BaseActivity context, List<IndexDataBean.DisplaytypeBean> list) {
        mContext = context;
        dataList = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Display types with no case fall back to this generic layout, so creation does not fail
        // on an unknown type; initData then leaves such rows unbound.
        int resID = R.layout.index_information;
        switch (i) {
            case 1:
                resID = R.layout.lunbotu_layout_yuliao;
                break;
            case 36:
                resID = R.layout.vertical_tvlayout_yuliao;
                break;
            case 2:
                resID = R.layout.index_menulayout;
                break;
            case 26:
                resID = R.layout.yl_expert_layout;
                break;
            case -196:
                resID = R.layout.layout_yuliao_itemnull;
                break;
            case 50:
                resID = R.layout.layout_jiaodiansaishi;
                break;
            case -197:
                resID = R.layout.layout_yuliao_tab;
                break;
            case 46:
                resID = R.layout.layout_yuliao_item;
                break;
            default:

                break;
        }

        return BaseViewHolder.get(mContext, null, resID);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        initData(viewHolder, i);

    }

    private void initData(BaseViewHolder holder, int i) {
        // Dispatches on the same display type that getItemViewType returned, so each setter
        // receives a holder inflated from its matching layout; types without a case here are
        // created but left empty.
        IndexDataBean.DisplaytypeBean displaytypeBean = dataList.get(i);
        switch (displaytypeBean.getDisplayType()) {
            case -197:
                //中间tab
                setMidTab(holder);
                break;
            case -196:
                setNullView(holder);
                break;
            case 1:
                //头部广告
                setRollViewHolder(holder, displaytypeBean);
                break;
            case 2:
                //菜单
                setMenuAdapter(holder, displaytypeBean);
                break;
            case 26:
                //中间专家栏
                setExpertHolder(holder, displaytypeBean);
                break;
            case 36:
                //头部滚动信息
                setVerticalTvHolder(holder, displaytypeBean);
                break;
            case 46:
                //预料item布局
                setYuliaoHolder(holder, displaytypeBean);
                break;
            case 50:
                //焦点赛事
                setJiaodianMatch(holder, displaytypeBean);
                break;
        }
    }

    @Override
    public int getItemViewType(int i) {
        // The display type doubles as the view type, so holders are pooled per type and the switch
        // in onCreateViewHolder must list the same numbers as initData.
        IndexDataBean.DisplaytypeBean displaytypeBean = dataList.get(i);
        return displaytypeBean.getDisplayType();
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view; getItemViewType and initData skip the null check
        // because they are only called for positions below this count.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    //头部广告
    private void setRollViewHolder(BaseViewHolder viewHolder, IndexDataBean.DisplaytypeBean displaytypeBean) {


        //设置数据
        ViewPager pager = null;
        pager = (ViewPager) viewHolder.getView(R.id.vpIndexRoll);

        RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.rvIndexRoll_Point);
        // Places the dot indicator recycler inside the banner area.
        MethodBean.setViewMarginWithRelative(false, recyclerView, 0, 0, 0, 0, 30, 15);

        RelativeLayout rlPager = (RelativeLayout) viewHolder.getView(R.id.rlIndexRoll);

        //底部图片
        ImageView ivBottom = (ImageView) viewHolder.getView(R.id.ivRoolBottom);
        // The bottom image gets a drawable and is then hidden, so it takes no space in this row.
        ivBottom.setImageResource(R.drawable.roll_bottom);
        ivBottom.setVisibility(View.GONE);

        //设置下面的点和技巧标签区域
        RelativeLayout rlPoint = (RelativeLayout) viewHolder.getView(R.id.rlPoint);

        //动态设置【滚动轮播banner】的高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlPager.getLayoutParams();
        MethodBean.setViewMarginWithRelative(false, rlPoint, 0, 0, 0, 0, 0, MethodBean.dip2px(mContext, 5));
        // The banner is inset by the same design-scaled margin on each side, so its width is the
        // screen width minus twice that margin.
        int size = MethodBean.calDesign(13);
        layoutParams.width = WxApplication.WIDTH - size * 2;
        // Keeps a 349:148 width-to-height ratio using integer division; a width of 1000 pixels
        // gives a height of 1000*148/349 = 424.
        layoutParams.height = layoutParams.width * 148 / 349;
        rlPager.setLayoutParams(layoutParams);
        MethodBean.setLayoutMargin(rlPager, size, 0, size, 0);
        View iv = viewHolder.getView(R.id.ivRoolBottom2);
        iv.setVisibility(View.GONE);
        View iv_bg_top = viewHolder.getView(R.id.iv_bg_top);
        // The top background view gets the banner's height so it lines up with the pager area.
        MethodBean.setLayoutSize(iv_bg_top,0,layoutParams.height);

        final ViewPager finalPager = pager;

        //暂停轮播
        if (pager.getAdapter() != null && pager.getAdapter() instanceof RollAdapter) {
            ((RollAdapter) pager.getAdapter()).stop();
        }

        // The anonymous subclass only supplies image loading: each banner's icon is loaded with
        // rounded corners over a placeholder drawable.
        RollAdapter<DisplayDatas> rollAdapter = new RollAdapter<DisplayDatas>(mContext, displaytypeBean.getDisplayDatas(), false) {
            @Override
            public void loadImage(View view, int position, DisplayDatas item, boolean isCircle) {

                LRImageView imageView = (LRImageView) view.findViewById(R.id.ivRoll);

                imageView.loadRadiuImage(item.getIconUrl(),
                        R.drawable.roll_toutiao, false, false, false, false, 5);

                LRImageView ivPlay = (LRImageView) view.findViewById(R.id.play);
                MethodBean.setViewMarginWithRelative(true, ivPlay, StyleNumbers.getInstance().bigvideo_play_size92, StyleNumbers.getInstance().bigvideo_play_size92, 0, 0, 0, 0);


                // Only items whose act code is 8, 9 or 10 show the play overlay; INVISIBLE instead
                // of GONE keeps the overlay's space in the page layout.
                if (item.getAct() == 8 || item.getAct() == 9 || item.getAct() == 10) {
                    ivPlay.setVisibility(View.VISIBLE);
                } else {
                    ivPlay.setVisibility(View.INVISIBLE);
                }

            }
        };
        pager.setAdapter(rollAdapter);
        // The indicator is attached to the adapter before rolling starts on the same pager.
        rollAdapter.setPoint(recyclerView);
        rollAdapter.setStartRoll(finalPager);
    }



    //头部垂直滚动
    private void setVerticalTvHolder(BaseViewHolder viewHolder, IndexDataBean.DisplaytypeBean displaytypeBean) {

        VerticalTextView looperTextView = (VerticalTextView) viewHolder.getView(R.id.looperTextView);
        View view = viewHolder.getView(R.id.verticalIcon);
        View view1 = viewHolder.getView(R.id.ll_content);


        // Sizes the icon, the strip height and the content margin from the shared style scale on
        // every bind.
        MethodBean.setLayoutSize(view, StyleNumbers.getInstance().DP_35, StyleNumbers.getInstance().DP_15);
        MethodBean.setLayoutSize(looperTextView, 0, StyleNumbers.getInstance().DP_28);
        MethodBean.setLayoutMargin(view1,0, StyleNumbers.getInstance().DP_10,0,0);
        // The same list goes to the strip and is indexed by the click handler, so a clicked
        // position points at the entry being shown.
        List<DisplayDatas> displayDatasList = displaytypeBean.getDisplayDatas();

        // A strip that is not running is set up and started directly; a running one is stopped
        // first and only receives the new list inside the stop callback, so the list is not
        // swapped while an animation is in progress.
        if (!looperTextView.isStart()) {
            looperTextView.setTextList(displayDatasList);
            looperTextView.setAnimTime(1000, 150f);
            looperTextView.setTextStillTime(3000);
            looperTextView.startAutoScroll();
        } else {
            looperTextView.stopAutoScroll(new VerticalTextView.OnStopListener() {
                @Override
                public void stop(VerticalTextView v) {
                    v.setTextList(displayDatasList);
                    v.startAutoScroll();
                }
            });
        }

        // The click handler is replaced on every bind and reads the list captured above.
        looperTextView.setOnItemClickListener(new VerticalTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // An entry with a non-empty web URL opens the in-app web view; any other entry is
                // routed through OperationManagementTools with a null third argument.
                if (!TextUtils.isEmpty(displayDatasList.get(position).getWebUrl())) {
                    YTWebViewActivity.lauchYT(mContext, displayDatasList.get(position).getWebUrl());
                } else {
                    OperationManagementTools.jumpToView(mContext,displayDatasList.get(position),null);
                }


            }
        });


    }



    //菜单
    private void setMenuAdapter(BaseViewHolder viewHolder, IndexDataBean.DisplaytypeBean displaytypeBean) {


        GridView menuGrid = (GridView) viewHolder.getView(R.id.menu_gridview);

        final List<DisplayDatas> displayDatas = displaytypeBean.getDisplayDatas();

        // One column per entry puts every menu item on a single row.
        menuGrid.setNumColumns(displayDatas.size());

        IndexMenuAdapter adapter = new IndexMenuAdapter(displayDatas);

        // Act codes 1 to 5 open fixed screens, act 0 opens the entry's web URL only when it is
        // non-empty, and any other act code does nothing.
        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (displayDatas.get(position).getAct()) {

                    case 1:
                        HomeTeamActivity.lauch(mContext);
                        break;
                    case 2:
                        IntelligenceIActivity.lauch(mContext);
                        break;
                    case 3://专题
                        //专题推荐
                        SpecialActivity.lauch(0, mContext, "专题");
                        break;
                    case 4:
                        ProfessorActivity.lauch(mContext);
                        break;
                    case 5:
                        TranstActivity.lauch(mContext);
                        break;
                    case 0:
                        if (!TextUtils.isEmpty(displayDatas.get(position).getWebUrl())) {
                            YTWebViewActivity.lauchYT(mContext, displayDatas.get(position).getWebUrl());
                        }
                        break;
                }
            }
        });
        menuGrid.setAdapter(adapter);


    }

    //中间专家
    private void setExpertHolder(BaseViewHolder viewHolder, IndexDataBean.DisplaytypeBean displaytypeBean) {

        // Starts empty and is handed to the grid adapter by reference; it is filled near the end
        // of this method before the adapter is notified, so the click listener and the adapter
        // read the same list.
        final List<DisplayDatas> expertList = new ArrayList<>();


        //头部边距
        MethodBean.setLayoutMargin(viewHolder.getView(R.id.find_intelligence_headerlayout), 0, style.DP_20, 0, style.DP_20);
        // The header arrow is hidden; the title text is set further down from the display type's
        // description.
        LRTextView tvTitle = (LRTextView) viewHolder.getView(R.id.ind_intelligence_header_tv);
        ImageView jiantou = (ImageView) viewHolder.getView(R.id.ivJianTou);
        jiantou.setVisibility(View.INVISIBLE);
        RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.find_intelligence_rv);

        MethodBean.setViewMarginWithRelative(false, recyclerView, 0, 0, 0, -style.circle_style_27, 0, 0);
        //设置recyclerview的布局
        MethodBean.setRvGridLayout(recyclerView, mContext, 4);

        BaseRecycleViewAdapter baseRecycleViewAdapter = FindLayoutCreateManager.getInstance().getRecommendExpertAdapter(mContext, expertList);
        recyclerView.setAdapter(baseRecycleViewAdapter);
        baseRecycleViewAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                YuliaoExpertBean expert = expertList.get(position).getExpert();
                // The id -1 marks the synthetic view-all entry built below and opens the expert
                // list page; any other id opens that expert's detail page.
                if ("-1".equals(expert.getId())) {
                    //专家页面
                    YTWebViewActivity.lauchYT(mContext,"tipsList/index.html#/pages/Common/Expert/Expert");
                } else {
                    YTWebViewActivity.lauchYTExpertDetail(mContext, expert.getId());
                }
            }
        });

        LRTextView tuijian = (LRTextView) viewHolder.getView(R.id.tv_tuijian);
        LRTextView shenglv = (LRTextView) viewHolder.getView(R.id.tv_shenglv);
        LRTextView lianhong = (LRTextView) viewHolder.getView(R.id.tv_lianhong);

        MethodBean.setTextViewSize_28(tuijian);
        MethodBean.setTextViewSize_28(shenglv);
        MethodBean.setTextViewSize_28(lianhong);

        MethodBean.setLayoutMargin(shenglv,style.DP_14,0, style.DP_16,0);
        MethodBean.setLayoutMargin(lianhong,0,0, style.DP_16,0);

        // All three labels are reset to grey first and then the one matching rankType is
        // recolored, so a recycled holder drops any old highlight.
        MethodBean.setTextColor(tuijian,R.color.color_999999);
        MethodBean.setTextColor(shenglv,R.color.color_999999);
        MethodBean.setTextColor(lianhong,R.color.color_999999);
        if(rankType == 0){
            MethodBean.setTextColor(tuijian,R.color.color_fc5317);
        }else if(rankType == 2){
            MethodBean.setTextColor(lianhong,R.color.color_fc5317);
        }else if(rankType == 4){
            MethodBean.setTextColor(shenglv,R.color.color_fc5317);
        }


        // Each label click recolors the three labels, stores its code in rankType (0 here, 4 for
        // the win-rate label, 2 for the streak label) and notifies the listener; the expert list
        // itself is not reloaded here.
        tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodBean.setTextColor(tuijian,R.color.color_fc5317);
                MethodBean.setTextColor(shenglv,R.color.color_999999);
                MethodBean.setTextColor(lianhong,R.color.color_999999);
                rankType = 0;
                if(expertListener!= null){
                    expertListener.onRank(rankType);
                }

            }
        });
        shenglv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodBean.setTextColor(tuijian,R.color.color_999999);
                MethodBean.setTextColor(shenglv,R.color.color_fc5317);
                MethodBean.setTextColor(lianhong,R.color.color_999999);
                rankType = 4;

                if(expertListener!= null){
                    expertListener.onRank(rankType);
                }
            }
        });
        lianhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodBean.setTextColor(tuijian,R.color.color_999999);
                MethodBean.setTextColor(shenglv,R.color.color_999999);
                MethodBean.setTextColor(lianhong,R.color.color_fc5317);
                rankType = 2;

                if(expertListener!= null){
                    expertListener.onRank(rankType);
                }
            }
        });
        tuijian.setText("推荐");
        shenglv.setText("胜率榜");
        lianhong.setText("连红榜");

        tvTitle.setText(displaytypeBean.getDisplayTypeDes());
        MethodBean.setTextViewSize_34(tvTitle);
        // Builds the view-all sentinel entry whose expert id is the string -1 tested in the click
        // listener.
        YuliaoExpertBean yuliaoExpertBean = new YuliaoExpertBean();
        yuliaoExpertBean.setId("-1");
        DisplayDatas displayDatas = new DisplayDatas();
        displayDatas.setExpert(yuliaoExpertBean);
        // Source list from the server entry; its size decides whether the sentinel is appended.
        final List<DisplayDatas> displayDatasList = displaytypeBean.getDisplayDatas();

        expertList.clear();
        //超过8个时取前7个，再加一个查看全部专家的入口
        if (displayDatasList.size() > 8) {

            List<DisplayDatas> temp = displayDatasList.subList(0, 7);

            expertList.addAll(temp);
            expertList.add(displayDatas);
        } else {
            expertList.addAll(displayDatasList);
        }

        // The grid adapter was created with the empty list, so this notification is what makes the
        // filled cells appear.
        baseRecycleViewAdapter.notifyDataSetChanged();
    }


    //预料
    private void setYuliaoHolder(BaseViewHolder viewHolder, IndexDataBean.DisplaytypeBean displaytypeBean) {
        View shadowView = viewHolder.getView(R.id.view_shadow);
        MethodBean.setLayoutSize(shadowView, 0, style.DP_10);

        // Only the card at midTabPosition shows the shadow strip; the else branch also clears it
        // from recycled holders.
        if(viewHolder.getLayoutPosition() == midTabPosition){
            shadowView.setVisibility(View.VISIBLE);
        }else{
            shadowView.setVisibility(View.GONE);
        }
        // A tip card keeps all its data in the first display item, so the entry must have at least
        // one item or get(0) throws.
        DisplayDatas datas = displaytypeBean.getDisplayDatas().get(0);

        LRImageView ivHead = (LRImageView) viewHolder.getView(R.id.iv_head);
        ImageView ivDuanwei = (ImageView) viewHolder.getView(R.id.iv_duanwei);

        LRTextView tvName = (LRTextView) viewHolder.getView(R.id.tv_name);
        LRTextView tvLevel = (LRTextView) viewHolder.getView(R.id.tv_level);
        LRTextView tvJingzhong = (LRTextView) viewHolder.getView(R.id.tv_jing_zhong);
        LRTextView tvDaihong = (LRTextView) viewHolder.getView(R.id.tv_dai_hong);

        LRTextView tvPercent = (LRTextView) viewHolder.getView(R.id.tv_percent);
        LRTextView tvBfh = (LRTextView) viewHolder.getView(R.id.tv_bfh);
        LRTextView tvPercentType = (LRTextView) viewHolder.getView(R.id.tv_percent_type);

        LRTextView tvContent = (LRTextView) viewHolder.getView(R.id.tv_content);
        LRTextView tvType = (LRTextView) viewHolder.getView(R.id.tv_type);
        LRTextView tvYlbi = (LRTextView) viewHolder.getView(R.id.tv_lybi);
        LRTextView tvBztk = (LRTextView) viewHolder.getView(R.id.tv_bztk);
        LRTextView tvRenqi = (LRTextView) viewHolder.getView(R.id.tv_renqi);
        LRTextView tvDate = (LRTextView) viewHolder.getView(R.id.tv_date);

        LRTextView tvTuijian = (LRTextView) viewHolder.getView(R.id.tv_tuijian);
        // The second price label starts hidden and is shown again below only for charge type 3.
        tvBztk.setVisibility(View.GONE);

        View llTuijian = viewHolder.getView(R.id.ll_tuijian);

        RecyclerView rvMatch = (RecyclerView) viewHolder.getView(R.id.rv_match);
        MethodBean.setRvVerticalNoScroll(rvMatch, mContext);

        // Text sizes, view sizes and margins are all reapplied from the shared style scale on each
        // bind.
        MethodBean.setTextViewSize_22(tvLevel);
        MethodBean.setTextViewSize_18(tvJingzhong);
        MethodBean.setTextViewSize_18(tvDaihong);
        MethodBean.setTextViewSize_20(tvType);
        MethodBean.setTextViewSize_22(tvYlbi);
        MethodBean.setTextViewSize_22(tvBztk);
        MethodBean.setTextViewSize_20(tvRenqi);
        MethodBean.setTextViewSize_22(tvDate);

        MethodBean.setLayoutSize(tvYlbi,style.DP_65,style.DP_16);
        MethodBean.setLayoutSize(tvBztk,style.DP_65,style.DP_16);
        MethodBean.setLayoutSize(ivHead,style.DP_47,style.DP_47);
        MethodBean.setLayoutSize(ivDuanwei,style.DP_15,style.DP_18);

        MethodBean.setLayoutMargin(viewHolder.getView(R.id.ll_head),0,0,style.DP_11,0);
        MethodBean.setLayoutMargin(tvName,0,0,0,style.DP_5);
        MethodBean.setTextViewSize_30(tvName);

        MethodBean.setLayoutMargin(viewHolder.getView(R.id.ll_content),style.DP_15,style.DP_20,style.DP_15,0);
        MethodBean.setLayoutMargin(tvContent,0,style.DP_15,0,style.DP_10);
        MethodBean.setTextViewSize_30(tvContent);
        MethodBean.setLayoutSize(llTuijian,style.DP_43,style.DP_41);
        MethodBean.setTextViewSize_22(tvTuijian);
        MethodBean.setLayoutMargin(tvTuijian,0,style.DP_6,style.DP_4,0);
        MethodBean.setTextViewSize_40(tvPercent);
        MethodBean.setTextViewSize_40(tvBfh);
        MethodBean.setTextViewSize_22(tvPercentType);

        MethodBean.setLayoutSize(viewHolder.getView(R.id.ll_bottom),0,style.DP_35);
        MethodBean.setLayoutSize(viewHolder.getView(R.id.iv_renqi),style.DP_9,style.DP_11);

        MethodBean.setLayoutMargin(tvDate,style.DP_6,0,style.DP_6,0);
        MethodBean.setLayoutMargin(viewHolder.getView(R.id.iv_renqi),0,0,style.DP_3,0);
        // Optional badges start hidden on every bind and are shown again below only when their
        // data is present, so a recycled card never keeps a previous expert's badges.
        tvBfh.setVisibility(View.GONE);
        tvPercent.setVisibility(View.GONE);
        tvPercentType.setVisibility(View.GONE);
        ivDuanwei.setVisibility(View.GONE);
        tvJingzhong.setVisibility(View.GONE);
        tvDaihong.setVisibility(View.GONE);

        //设置头像
        YuliaoExpertBean expert = datas.getExpert();
        // Without an expert the head, name and level are not set on this bind.
        if (expert != null){
            ivHead.loadRoundImageWithDefault(expert.getPhoto(), R.drawable.default_head);
            tvName.setText(expert.getName());
            tvLevel.setText(expert.getTitle());
            // The rate is shown only when both its value and its label are non-empty; tvBfh stays
            // hidden either way.
            if (!TextUtils.isEmpty(expert.getRate()) && !TextUtils.isEmpty(expert.getRateName())) {
                tvPercent.setText(StringUtil.getShortNum(expert.getRate()));
                tvPercentType.setText(expert.getRateName());
                tvPercent.setVisibility(View.VISIBLE);
                tvPercentType.setVisibility(View.VISIBLE);
            }
            if (expert.getTags() != null) {
                // The first tag is shown as given; the second is passed through getShortText with
                // a limit of 12.
                if (expert.getTags().size() > 0 && !TextUtils.isEmpty(expert.getTags().get(0))) {
                    tvJingzhong.setText(expert.getTags().get(0));
                    tvJingzhong.setVisibility(View.VISIBLE);
                }
                if(expert.getTags().size() > 1 && !TextUtils.isEmpty(expert.getTags().get(1))){
                    tvDaihong.setText(MethodBean.getShortText(expert.getTags().get(1),12));
                    tvDaihong.setVisibility(View.VISIBLE);
                }
            }
            // A positive dan type picks a level icon; zero or below keeps the icon hidden.
            if(expert.getDanType()>0){
                ivDuanwei.setImageResource(MethodBean.getExpertLevelRes(expert.getDanType()));
                ivDuanwei.setVisibility(View.VISIBLE);
            }
        }

        // Flattens the match items of every tip into one list for the nested match recycler.
        List<YuliaoMatchBean> list = new ArrayList<>();
        List<MatchTipBean> tips = datas.getTips();
        if (tips != null) {
            // A single tip is labelled by its match count from 1 to 4, and a count outside that
            // range sets no label; two or more tips get the double label whatever their counts.
            if (tips.size() == 1) {
                int matchCount = tips.get(0).getMatchCount();
                switch (matchCount) {
                    case 1:
                        tvType.setText("单料");
                        break;
                    case 2:
                        tvType.setText("二串一");
                        break;
                    case 3:
                        tvType.setText("三串一");
                        break;
                    case 4:
                        tvType.setText("四串一");
                        break;
                }
            } else if (tips.size() > 1) {
                tvType.setText("双料");
            }

            //设置比赛列表
            for (MatchTipBean bean : tips) {
                // Tips whose item list is null are skipped.
                if (bean.getTipsItems() != null) {
                    list.addAll(bean.getTipsItems());
                }
            }
        }


        // With no match items the whole history block is hidden and no nested adapter is built.
        if (list.size() > 0) {
            viewHolder.getView(R.id.ll_history).setVisibility(View.VISIBLE);
            // A new nested adapter is built on every bind of the card, taking the flattened list
            // directly.
            BaseRecycleViewAdapter<YuliaoMatchBean> yuliaoMatchAdapter = new BaseRecycleViewAdapter<YuliaoMatchBean>(mContext, R.layout.item_yuliao_match, list) {
                @Override
                public void convert(BaseViewHolder holder, YuliaoMatchBean dataBean) {
                    View view = holder.getView(R.id.ll_his_item);
                    view.setPadding(style.DP_8,style.DP_10,style.DP_8,style.DP_10);
                    LRTextView tvLotteryType = (LRTextView) holder.getView(R.id.tv_his_lottery);
                    LRTextView tvGameType = (LRTextView) holder.getView(R.id.tv_his_game);
                    LRTextView tvCompetitionName = (LRTextView) holder.getView(R.id.tv_his_match);
                    LRTextView tvMatchData = (LRTextView) holder.getView(R.id.tv_his_time);
                    LRTextView tvTeamName = (LRTextView) holder.getView(R.id.tv_his_team);
                    MethodBean.setTextViewSize_22(tvLotteryType);
                    MethodBean.setTextViewSize_22(tvGameType);
                    MethodBean.setTextViewSize_22(tvCompetitionName);
                    MethodBean.setTextViewSize_22(tvMatchData);
                    MethodBean.setTextViewSize_22(tvTeamName);

                    MethodBean.setLayoutMargin(tvGameType,style.DP_3,0, style.DP_3,0);
                    MethodBean.setLayoutMargin(tvMatchData,style.DP_3,0, style.DP_3,0);
                    if (dataBean != null) {
                        tvLotteryType.setText(dataBean.getLotteryTypeStr());
                        tvGameType.setText(dataBean.getGameTypeStr());
                        tvCompetitionName.setText(dataBean.getCompetitionName());
                        // The color string is stored without a leading hash; a value that
                        // parseColor rejects is caught and logged, and the name keeps the color it
                        // already had.
                        if (!TextUtils.isEmpty(dataBean.getCompetitionColor())) {
                            try {
                                tvCompetitionName.setTextColor(Color.parseColor("#" + dataBean.getCompetitionColor()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        tvMatchData.setText(TimeUtils.getMDhm(dataBean.getMatchDate()));

                        String homeTeamName = StringUtil.getShortName(dataBean.getHomeTeamName());
                        // Team names are shortened and joined around " VS "; the span starts one
                        // past the home name, skipping its trailing space. For home name "Ajax"
                        // (length 4) the text is "Ajax VS PSV" and the span covers indexes 5 to 7,
                        // exactly "VS".
                        String communityName = homeTeamName + " VS " + StringUtil.getShortName(dataBean.getAwayTeamName());
                        SpannableString spannableString = new SpannableString(communityName);
                        spannableString.setSpan(new AbsoluteSizeSpan(9, true), homeTeamName.length() + 1, homeTeamName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置"VS"的字号，第二个参数true表示单位为dip
                        tvTeamName.setText(spannableString);
                    }
                    View line = holder.getView(R.id.line);
                    MethodBean.setLayoutSize(line,0,1);
                    // The divider is hidden on the first match row and shown on every later row.
                    if (holder.getLayoutPosition() > 0) {
                        line.setVisibility(View.VISIBLE);
                    } else {
                        line.setVisibility(View.GONE);
                    }
                }
            };

            final DisplayDatas dd = datas;
            // Tapping any match row opens the same tip detail as tapping the card, using the
            // card's content id and publish time, not the row's data.
            yuliaoMatchAdapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    YTWebViewActivity.lauchYTYuliaoDetail(mContext, dd.getContentid(), dd.getPubtime());
                }
            });
            rvMatch.setAdapter(yuliaoMatchAdapter);
        } else {
            viewHolder.getView(R.id.ll_history).setVisibility(View.GONE);
        }

        tvContent.setText(datas.getTitle());

        tvRenqi.setText(datas.getHotCount());
        // Charge type 1 shows the free label; 2 and 3 show the price plus the unit from
        // getPriceType, and 3 also reveals the second price label; other values leave the text as
        // it was.
        if(datas.getChargeType() == 1){//1免费
            tvYlbi.setText("免费查看");
        }else if(datas.getChargeType() == 2){
            tvYlbi.setText(StringUtil.getShortNum(datas.getPrice())+MethodBean.getPriceType(datas.getPriceType()));
        }else if(datas.getChargeType() == 3){
            tvYlbi.setText(StringUtil.getShortNum(datas.getPrice())+MethodBean.getPriceType(datas.getPriceType()));
            tvBztk.setVisibility(View.VISIBLE);
        }

        // Relative times containing either marker character get the publish suffix; other time
        // strings are shown unchanged.
        String commentTime = TimeUtils.getComentTime(datas.getPubtime(), 0);
        if(commentTime.contains("刚") || commentTime.contains("前")){
            commentTime = commentTime +"发布";
        }
        tvDate.setText(commentTime);

        // The top-left tag box is shown only when the tag text is non-empty.
        if (TextUtils.isEmpty(datas.getLefttopTag())) {
            llTuijian.setVisibility(View.GONE);
        } else {
            llTuijian.setVisibility(View.VISIBLE);
            tvTuijian.setText(datas.getLefttopTag());
        }


        final DisplayDatas data = datas;
        // Head, name and level all open the expert detail; each checks the expert at click time,
        // so a card without an expert ignores the tap.
        viewHolder.getView(R.id.ll_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getExpert() != null) {
                    YTWebViewActivity.lauchYTExpertDetail(mContext, data.getExpert().getId());
                }
            }
        });
        viewHolder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getExpert() != null) {
                    YTWebViewActivity.lauchYTExpertDetail(mContext, data.getExpert().getId());
                }
            }
        });
        viewHolder.getView(R.id.tv_level).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getExpert() != null) {
                    YTWebViewActivity.lauchYTExpertDetail(mContext, data.getExpert().getId());
                }
            }
        });
        // A tap anywhere else on the card opens the tip detail by content id and publish time.
        viewHolder.getView(R.id.yuliao_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YTWebViewActivity.lauchYTYuliaoDetail(mContext, data.getContentid(), data.getPubtime());
            }
        });

    }

    //没数据时
    private void setNullView(BaseViewHolder viewHolder) {
        View view = viewHolder.getView(R.id.rlNull);
        // The height is the app's screen height minus the action bar, the status bar and a DP_35
        // strip, so the empty-state view fills the space that remains.
        MethodBean.setLayoutSize(view,0, LyApplication.HEIGHT-style.actionHeight_90-style.statusBarHeight - style.DP_35);
    }

    /**
     * Tab row and filter row from the latest mid-tab bind, returned by getTabView and
     * getSaixuanView; null until that row has been bound and replaced on each later bind.
     */
    private View tabView, saixuanView;

    //tab
    private void setMidTab(BaseViewHolder viewHolder) {

        LRTextView tvAll = (LRTextView) viewHolder.getView(R.id.tv_all_tab_tab);
        LRTextView tvFootball = (LRTextView) viewHolder.getView(R.id.tv_football_tab_tab);
        LRTextView tvBasketball = (LRTextView) viewHolder.getView(R.id.tv_basketball_tab_tab);
        LRTextView tvFollow = (LRTextView) viewHolder.getView(R.id.tv_follow_tab_tab);
        View lineAll = viewHolder.getView(R.id.tv_all_line);
        View lineFootball = viewHolder.getView(R.id.tv_football_line);
        View lineBasketball = viewHolder.getView(R.id.tv_basketball_line);
        View lineFollow = viewHolder.getView(R.id.tv_follow_line);

        MethodBean.setTextViewSize_28(tvAll);
        MethodBean.setTextViewSize_28(tvFootball);
        MethodBean.setTextViewSize_28(tvBasketball);
        MethodBean.setTextViewSize_28(tvFollow);
        MethodBean.setLayoutSize(lineAll,style.DP_20,style.DP_2);
        MethodBean.setLayoutSize(lineFootball,style.DP_20,style.DP_2);
        MethodBean.setLayoutSize(lineBasketball,style.DP_20,style.DP_2);
        MethodBean.setLayoutSize(lineFollow,style.DP_20,style.DP_2);


        LRTextView tvZhpx = (LRTextView) viewHolder.getView(R.id.tv_zhpx);
        LRTextView tvNew = (LRTextView) viewHolder.getView(R.id.tv_new);
        LRTextView tvFree = (LRTextView) viewHolder.getView(R.id.tv_free);
        LRTextView tvRed = (LRTextView) viewHolder.getView(R.id.tv_red);
        LRTextView tvHit = (LRTextView) viewHolder.getView(R.id.tv_hit);
        LRTextView tvDl = (LRTextView) viewHolder.getView(R.id.tv_danliao_tab);
        LRTextView tvSl = (LRTextView) viewHolder.getView(R.id.tv_suangliao_tab);
        LRTextView tvSaixuan = (LRTextView) viewHolder.getView(R.id.tv_saixuan);
        LRTextView tvSaixuanCount = (LRTextView) viewHolder.getView(R.id.tv_count);
        // The filter count badge is a small fixed-size box, and the bottom padding lifts its digit
        // slightly.
        MethodBean.setLayoutSize(tvSaixuanCount,style.DP_10,style.DP_10);
        tvSaixuanCount.setPadding(0,0,0,style.DP_1);
        MethodBean.setTextViewSize_14(tvSaixuanCount);
        MethodBean.setTextViewSize_22(tvZhpx);
        MethodBean.setTextViewSize_22(tvNew);
        MethodBean.setTextViewSize_22(tvFree);
        MethodBean.setTextViewSize_22(tvRed);
        MethodBean.setTextViewSize_22(tvHit);
        MethodBean.setTextViewSize_24(tvDl);
        MethodBean.setTextViewSize_24(tvSl);
        MethodBean.setTextViewSize_24(tvSaixuan);

        tabView = viewHolder.getView(R.id.ll_tab);
        saixuanView = viewHolder.getView(R.id.ll_top);

        MethodBean.setLayoutSize(saixuanView,0,style.DP_35);
        MethodBean.setLayoutSize(tabView,0,style.DP_48);
        MethodBean.setLayoutSize(tvZhpx,style.DP_42,style.DP_20);
        MethodBean.setLayoutSize(tvNew,style.DP_42,style.DP_20);
        MethodBean.setLayoutSize(tvFree,style.DP_42,style.DP_20);
        MethodBean.setLayoutSize(tvRed,style.DP_42,style.DP_20);
        MethodBean.setLayoutSize(tvHit,style.DP_53,style.DP_20);

        MethodBean.setLayoutMargin(tvNew,style.DP_16,0, style.DP_16,0);
        MethodBean.setLayoutMargin(tvRed,style.DP_16,0, style.DP_16,0);
        MethodBean.setLayoutSize(viewHolder.getView(R.id.line_sx),style.DP_1,style.DP_12);
        MethodBean.setLayoutMargin(viewHolder.getView(R.id.line_sx),0,0,style.DP_15,0);

        tvAll.setText("全部");
        tvFootball.setText("足球");
        tvBasketball.setText("篮球");
        tvFollow.setText("关注");
        tvZhpx.setText("综合");
        tvDl.setText("单料");
        tvSl.setText("双料");
        tvSaixuan.setText("筛选");

        // Listeners are attached only if setYuliaoTabListener was called before this bind; a later
        // call reaches already-bound rows only once they are bound again.
        if (yuliaoTabListener != null) {
            tvAll.setOnClickListener(yuliaoTabListener);
            tvFootball.setOnClickListener(yuliaoTabListener);
            tvBasketball.setOnClickListener(yuliaoTabListener);
            tvFollow.setOnClickListener(yuliaoTabListener);
            tvZhpx.setOnClickListener(yuliaoTabListener);
            tvNew.setOnClickListener(yuliaoTabListener);
            tvFree.setOnClickListener(yuliaoTabListener);
            tvRed.setOnClickListener(yuliaoTabListener);
            tvHit.setOnClickListener(yuliaoTabListener);
            tvDl.setOnClickListener(yuliaoTabListener);
            tvSl.setOnClickListener(yuliaoTabListener);
            viewHolder.getView(R.id.ll_saixuan_tab).setOnClickListener(yuliaoTabListener);
        }
        // All four underlines are hidden first so that exactly one, chosen by yuliaoType, is
        // visible afterwards, or none for an unknown value.
        lineAll.setVisibility(View.GONE);
        lineFootball.setVisibility(View.GONE);
        lineBasketball.setVisibility(View.GONE);
        lineFollow.setVisibility(View.GONE);
        switch (yuliaoType) {
            case -1:
                lineAll.setVisibility(View.VISIBLE);
                break;
            case 0:
                lineFootball.setVisibility(View.VISIBLE);
                break;
            case 1:
                lineBasketball.setVisibility(View.VISIBLE);
                break;
            case 2:
                lineFollow.setVisibility(View.VISIBLE);
                break;
        }

        if (saixuan != null) {
            // Play-type labels are selected for playType 1 and 2; the count badge is shown only
            // when the filter count is above zero.
            tvDl.setSelected(saixuan.playType == 1);
            tvSl.setSelected(saixuan.playType == 2);
            int saixuanCount = saixuan.getSaixuanCount();
            tvSaixuanCount.setText(String.valueOf(saixuanCount));

            tvSaixuanCount.setVisibility(saixuanCount > 0 ? View.VISIBLE : View.GONE);

            // Sort labels are all cleared first; the free-only flag then takes precedence,
            // otherwise sort types 4, 3, 1 and 0 each select one label and any other value leaves
            // all of them cleared.
            tvZhpx.setSelected(false);
            tvNew.setSelected(false);
            tvFree.setSelected(false);
            tvRed.setSelected(false);
            tvHit.setSelected(false);

            if (saixuan.outFree) {
                tvFree.setSelected(true);
            } else {
                switch (saixuan.outSortType) {
                    case 4:
                        tvNew.setSelected(true);
                        break;
                    case 3:
                        tvHit.setSelected(true);
                        break;
                    case 1:
                        tvRed.setSelected(true);
                        break;
                    case 0:
                        tvZhpx.setSelected(true);
                        break;
                }
            }
        }


    }

    /**
     * Lets the owner restore a page before a rebind; a value past the end of the new list is reset
     * to 0 when the row binds.
     */
    public void setCurrentJDPos(int currentJDPos) {
        this.currentJDPos = currentJDPos;
    }

    //焦点赛事
    private void setJiaodianMatch(BaseViewHolder viewHolder, IndexDataBean.DisplaytypeBean displaytypeBean) {
        LRTextView title = (LRTextView) viewHolder.getView(R.id.tvTitle);
        title.setText(displaytypeBean.getDisplayTypeDes());

        LRTextView tvArrow = (LRTextView) viewHolder.getView(R.id.tvArrow);
        LinearLayout llLayout = (LinearLayout) viewHolder.getView(R.id.llArrow);

        ViewPager vpJiaodian = (ViewPager) viewHolder.getView(R.id.vpJiaodian);
        RecyclerView rvJiaodian = (RecyclerView) viewHolder.getView(R.id.rvJiaodian);
        // Tabs sit in a horizontal recycler that does not scroll, below the pager.
        MethodBean.setRvHorizontalNoScroll(rvJiaodian, mContext);

        View ll_pager = viewHolder.getView(R.id.ll_pager);
        MethodBean.setLayoutSize(ll_pager,0,style.DP_114);
        MethodBean.setLayoutMargin(ll_pager,style.DP_13,style.DP_10, style.DP_13,style.DP_18);
        MethodBean.setLayoutMargin(viewHolder.getView(R.id.ll_title),style.DP_13,style.DP_17, style.DP_13,0);

        // With null or empty data the pager, tabs and arrow are left as they were.
        if (displaytypeBean.getDisplayDatas() != null && displaytypeBean.getDisplayDatas().size() > 0) {
            final List<ItemTabBean> tabBeanList = new ArrayList<>();
            final List<View> views = new ArrayList<>();
            // One placeholder tab bean and one JiaodianView page per entry, so tab positions and
            // page positions line up.
            for (int i = 0; i < displaytypeBean.getDisplayDatas().size(); i++) {
                tabBeanList.add(new ItemTabBean());
                views.add(new JiaodianView(mContext, displaytypeBean.getDisplayDatas().get(i)));
            }

            // Clamps a saved index that no longer fits; index 3 with two entries becomes 0.
            if (currentJDPos > tabBeanList.size() - 1) {
                currentJDPos = 0;
            }
            tabAdapter = new BaseRecycleViewAdapter<ItemTabBean>(mContext, R.layout.jiaodian_tab, tabBeanList) {
                @Override
                public void convert(BaseViewHolder holder, ItemTabBean dataBean) {
                    TextView textView = (TextView) holder.getView(R.id.tvTab);
                    // Only the tab whose position equals currentJDPos gets the highlighted
                    // background; the page listener changes currentJDPos and redraws this adapter.
                    if (holder.getLayoutPosition() == currentJDPos) {
                        textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ffd100_conner_16));
                    } else {
                        textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_f2f2f2_conner_16));
                    }
                }
            };
            rvJiaodian.setAdapter(tabAdapter);
            // The prebuilt JiaodianView instances become the pages; each bind installs a new pager
            // adapter.
            BaseViewPagerAdapter baseViewPagerAdapter = new BaseViewPagerAdapter(views);
            vpJiaodian.setAdapter(baseViewPagerAdapter);
            vpJiaodian.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int i) {
                    // The arrow with the plan count is shown only when the selected entry has a
                    // match with a non-empty count; that match becomes currentBean for the arrow
                    // click.
                    if (displaytypeBean.getDisplayDatas() != null && displaytypeBean.getDisplayDatas().size() > i && displaytypeBean.getDisplayDatas().get(i).getMatch() != null) {
                        currentBean = displaytypeBean.getDisplayDatas().get(i).getMatch();
                        if (!TextUtils.isEmpty(currentBean.getTipsContCount())) {
                            llLayout.setVisibility(View.VISIBLE);
                            tvArrow.setText(currentBean.getTipsContCount() + "个方案");
                        } else {
                            llLayout.setVisibility(View.GONE);
                        }
                    } else {
                        llLayout.setVisibility(View.GONE);
                    }
                    // Stores the page and redraws the tabs so the highlight follows swipes.
                    currentJDPos = i;
                    if (tabAdapter != null) {
                        tabAdapter.notifyDataSetChanged();
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // For page 0 the first entry's data is applied here directly instead of through the
            // page callback; for other pages setCurrentItem moves the pager, and the callback
            // updates the arrow and tabs.
            if (currentJDPos == 0) {
                if (displaytypeBean.getDisplayDatas().get(0) != null) {
                    currentBean = displaytypeBean.getDisplayDatas().get(0).getMatch();
                    if (currentBean != null && !TextUtils.isEmpty(currentBean.getTipsContCount())) {
                        llLayout.setVisibility(View.VISIBLE);
                        tvArrow.setText(displaytypeBean.getDisplayDatas().get(0).getMatch().getTipsContCount() + "个方案");
                    } else {
                        llLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                vpJiaodian.setCurrentItem(currentJDPos);
            }
            llLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the match's intent code to 2 and opens the live screen for the match
                    // that is current at click time; nothing happens while currentBean is null.
                    if (currentBean != null) {
                        currentBean.setCurrentIntent(2);
                        LiveActivity.lauch(mContext, currentBean);
                    }

                }
            });

        }
    }

    //设置排行点击事件
    public void setExpertListener(ExpertListener expertListener) {
        // Receives rankType after a ranking label click; may stay null, in which case clicks only
        // recolor the labels.
        this.expertListener = expertListener;
    }

    //设置当前排行
    public void setRankType(int rankType) {
        // Changes the highlight only when the expert row is bound again.
        this.rankType = rankType;
    }
    public void setYuliaoTabListener(View.OnClickListener listener) {
        // Must be set before the mid tab row binds for its labels to get the listener.
        yuliaoTabListener = listener;
    }

    public void setSaixuan(YuliaoSaixuan saixuan){
        // Read when the mid tab row is next bound; null leaves the filter labels untouched.
        this.saixuan = saixuan;
    }

    public void setYuliaoType(int yuliaoType) {
        // Picks the visible underline on the next bind of the mid tab row.
        this.yuliaoType = yuliaoType;
    }

    /**
     * Callback for ranking label clicks; onRank receives the new rankType code (0, 2 or 4), not a
     * list position.
     */
    public interface ExpertListener {
        void onRank(int position);
    }

    public void setMidTabPosition(int midTabPosition) {
        // Compared with each tip card's layout position to decide which card shows the shadow
        // strip.
        this.midTabPosition = midTabPosition;
    }

    public View getTabView() {
        // Tab row view from the most recent bind of the mid tab row, or null before any.
        return tabView;
    }

    public View getSaixuanView() {
        // Filter row view from the most recent bind of the mid tab row, or null before any.
        return saixuanView;
    }
}
