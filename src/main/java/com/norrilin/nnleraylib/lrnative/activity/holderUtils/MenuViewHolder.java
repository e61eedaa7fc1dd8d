/*
 * Binds one menu row of a list, shown either as swipeable pages of ten entries with a dot
 * indicator or as a single grid. The pages are used only when inType is IN_YULIAO and there are
 * more than ten entries. In that case the list is cut into MenuTypeView pages, one dot is added
 * per page, and changePointBackground keeps the selected page's dot dark. Every other case fills
 * the grid, whose column count depends on inType and entry count, and a grid click routes on the
 * entry's act code to a screen, a web page, the login screen or a callback. isToutiao and
 * menuCallback are read inside initDatas and its click handler, so their setters must run before
 * those are used.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.WebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.HotLiveMoreActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.index.AllLiveActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.IntelligenceIActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.MenuTypeVpAdapter;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.HomeTeamActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.ProfessorActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.SpecialActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.TranstActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.HeadlinesAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.IndexMenuAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.net.Apiconst;
import com.norrilin.nnleraylib.view.MenuTypeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事菜单
 */
public class MenuViewHolder extends LeRayViewHolder{
    /**
     * Pager used only in the paged case; each page is a MenuTypeView of up to ten entries.
     */
    private ViewPager viewpager;
    private GridView menuGrid;
    /**
     * Holds one dot view per page; it is refilled on each paged bind.
     */
    private LinearLayout layoutPoint;
    /**
     * Picks the row background and is passed on to the grid adapter.
     */
    private boolean isToutiao;
    /**
     * Read only inside initDatas, so set it before binding or the old value applies.
     */
    public void setToutiao(boolean isToutiao) {
        this.isToutiao = isToutiao;
    }

    public MenuViewHolder(View itemView) {
        super(itemView);
        viewpager = (ViewPager) itemView.findViewById(R.id.viewpager);
        menuGrid = (GridView) itemView.findViewById(R.id.menu_gridview);
        layoutPoint = (LinearLayout) itemView.findViewById(R.id.layoutPoint);
    }

    @Override
    public void initDatas(final IndexDataBean.DisplaytypeBean displaytypeBean,final int inType, final HeadlinesAdapter.ExpertYuliaoCallBack expertYuliaoCallBack) {
        // A transparent background lets the parent show through in the isToutiao layout; otherwise
        // the row is white.
        itemView.setBackgroundColor(isToutiao? Color.TRANSPARENT  : Color.WHITE);
        // With a null list nothing below runs, so the views keep whatever visibility and adapters
        // the previous bind left.
        if (displaytypeBean.getDisplayDatas()!=null) {
            // The cutoff is strict: exactly ten IN_YULIAO entries still go to the grid.
            if (inType == IndexLayoutCreaterManager.IN_YULIAO&& displaytypeBean.getDisplayDatas().size()>10) {
                viewpager.setVisibility(View.VISIBLE);
                layoutPoint.setVisibility(View.VISIBLE);
                menuGrid.setVisibility(View.GONE);
                // Ceiling division: 23 entries gives 23/10 = 2, and the remainder 3 bumps it to 3
                // pages; 20 entries stays at 2.
                int pageNumber = displaytypeBean.getDisplayDatas().size() / 10;
                if (displaytypeBean.getDisplayDatas().size() % 10 != 0) {
                    pageNumber++; //按照10个这样分割，大于10个的，分页
                }
                List<MenuTypeView> menuTypeViewList = new ArrayList<>();
                // Clears the dots from an earlier bind so the dot count matches this bind's page
                // count.
                layoutPoint.removeAllViews();
                for (int i = 0; i < pageNumber; i++) {
                    // The last page takes whatever remains; with 23 entries, page index 2 gets
                    // subList(20, 23), three items, while the others get exactly ten.
                    if (i == (pageNumber-1)) {
                        menuTypeViewList.add(new MenuTypeView(mContext, displaytypeBean.getDisplayDatas().subList(i * 10, displaytypeBean.getDisplayDatas().size()),expertYuliaoCallBack));
                    } else {
                        menuTypeViewList.add(new MenuTypeView(mContext, displaytypeBean.getDisplayDatas().subList(i * 10, (i + 1) * 10),expertYuliaoCallBack));
                    }
                    // Each dot starts with the pale drawable and is sized 8 by 3 dp with small
                    // side and bottom margins.
                    View view = new View(mContext);
                    view.setBackgroundResource(R.drawable.shape_338d8d8d_conner_2);
                    layoutPoint.addView(view);
                    MethodBean.setViewWidthAndHeightLinearLayout(view, style.DP_8, style.DP_3);
                    MethodBean.setLayoutMargin(view, style.DP_2, 0, style.DP_2, style.DP_5);
                }
                MenuTypeVpAdapter menuTypeVpAdapter;
                menuTypeVpAdapter = new MenuTypeVpAdapter(menuTypeViewList);
                viewpager.setAdapter(menuTypeVpAdapter);
                /*添加页面改变监听*/
                changePointBackground(0,layoutPoint);
                // Only onPageSelected does work; it moves the dark dot to the new page so the
                // indicator follows swipes.
                viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }
                    @Override
                    public void onPageSelected(int position) {
                        changePointBackground(position,layoutPoint);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }else {
                // Grid branch: the pager and dots are hidden so a reused holder shows no stale
                // pages.
                layoutPoint.setVisibility(View.GONE);
                viewpager.setVisibility(View.GONE);
                menuGrid.setVisibility(View.VISIBLE);
                // IN_YULIAO reaches here only with ten or fewer entries, so more than five (six to
                // ten) wraps into rows of five. The recommend and index types always use five
                // columns, and any other case puts every entry in a single row.
                if (inType == IndexLayoutCreaterManager.IN_YULIAO &&  displaytypeBean.getDisplayDatas().size() > 5) {
                    menuGrid.setNumColumns(5);
                }else if (inType == IndexLayoutCreaterManager.IN_ENTERTAINMENT_RECOMMEND || inType == IndexLayoutCreaterManager.IN_INDEX){
                    menuGrid.setNumColumns(5);
                }else {
                    menuGrid.setNumColumns(displaytypeBean.getDisplayDatas().size());
                }
                IndexMenuAdapter mAdapter = new IndexMenuAdapter(displaytypeBean.getDisplayDatas());
                // The adapter gets the same flag so its cells match the row's background mode.
                mAdapter.setToutiao(isToutiao);
                menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes the same list the adapter was built from, so it selects
                        // the tapped entry.
                        DisplayDatas displayDatasBean = displaytypeBean.getDisplayDatas().get(position);
                        // For the recommend type, act 30 opens the all-live list and any other act
                        // opens the game home screen for that entry.
                        if (inType == IndexLayoutCreaterManager.IN_ENTERTAINMENT_RECOMMEND) {//赛事的直播入口
                            if (displayDatasBean.getAct() == 30) {
                                AllLiveActivity.launch(mContext);
                            }else {
                                Intent intent = new Intent();
                                // The target activity is found by class name at run time within
                                // this context's package, with the entry's content id and title as
                                // extras.
                                intent.setClassName(mContext, "valmenex.com.leray.index.acticity.GameHomeActivity");
                                intent.putExtra("KEY_ID",displayDatasBean.getContentid());
                                intent.putExtra("KEY_TITLE",displayDatasBean.getTitle());
                                mContext.startActivity(intent);
                            }
                        } else {
                            // Acts 0 to 6 and 8 to 12 have fixed targets; act 7 and all other
                            // codes fall to the default branch.
                            switch (displayDatasBean.getAct()) {
                                case 0:
                                    Intent intent = new Intent();
                                    intent.setClassName(mContext, "valmenex.com.leray.index.acticity.GameHomeActivity");
                                    intent.putExtra("KEY_ID",displayDatasBean.getContentid());
                                    intent.putExtra("KEY_TITLE",displayDatasBean.getTitle());
                                    mContext.startActivity(intent);
                                    break;
                                case 1://进入战队
                                    HomeTeamActivity.lauch(mContext);
                                    break;
                                case 2://进入智汇
                                    IntelligenceIActivity.lauch(mContext);
                                    break;
                                case 3://专题
                                    SpecialActivity.lauch(0,mContext,"专题");
                                    break;
                                case 4://进入 专家列表
                                    ProfessorActivity.lauch(mContext);
                                    break;
                                case 5://交易中心
                                    TranstActivity.lauch(mContext);
                                    break;
                                case 6://专家预料
                                    // Act 6 does nothing when the caller passed no callback.
                                    if(expertYuliaoCallBack != null){
                                        expertYuliaoCallBack.click();
                                    }
                                    break;
                                case 8:
                                    // Acts 8 and 10 need a signed-in user and otherwise open the
                                    // account screen instead.
                                    if (UserDataManager.isLogin()) {
                                        // A relative path is handed to lauchYT, which opens the
                                        // matching page.
                                        String url = "guessActivity/index.html#/pages/GuessActivity/GuessActivity";
                                        YTWebViewActivity.lauchYT(mContext, url);
                                    } else {
                                        AccountActivity.lauch(mContext);
                                    }
                                    break;
                                case 9://跳入到热门直播
                                    HotLiveMoreActivity.launch(mContext);
                                    break;
                                case 10://签到
                                    if (UserDataManager.isLogin()) {
                                        YTWebViewActivity.lauchQiandao(mContext);
                                    } else {
                                        AccountActivity.lauch(mContext);
                                    }
                                    break;
                                case 11:
                                    // Act 11 is ignored until setMenuCallback has supplied a
                                    // handler.
                                    if (menuCallback != null) {
                                        menuCallback.showMenuMsg();
                                    }
                                    break;
                                case 12: //电竞
                                    // The address goes through Apiconst.toTestServer, and its
                                    // result is what the web screen opens.
                                    String gamingUrl = Apiconst.toTestServer("http://203.0.113.10:8888/csgo/"); //电竞预留 地址
                                    YTWebViewActivity.lauch(mContext, gamingUrl);
                                    break;
                                default:
                                    // Unknown acts open the entry's H5 link with its title, or
                                    // show a "feature in development" toast when the link is empty
                                    // or null.
                                    if(TextUtils.isEmpty(displayDatasBean.getH5ContentUrl())){
                                        Toast.makeText(mContext,"该功能正在开发中",Toast.LENGTH_SHORT).show();
                                    }else{
                                        WebViewActivity.lauch(mContext,displayDatasBean.getH5ContentUrl(),displayDatasBean.getTitle(),WebViewActivity.TYPE_LINK);
                                    }
                                    break;
                            }
                        }
                    }
                });
                menuGrid.setAdapter(mAdapter);
            }
        }
    }
    //改变点的背景
    private void changePointBackground(int position, LinearLayout layout) {
        // Exactly one dot is dark: with three dots and position 1, child 1 gets the dark drawable
        // and children 0 and 2 the pale one. A position past the last child leaves all of them
        // pale.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (i == position) {
                layout.getChildAt(i).setBackgroundResource(R.drawable.shape_8d8d8d_conner_2);
            } else {
                layout.getChildAt(i).setBackgroundResource(R.drawable.shape_338d8d8d_conner_2);
            }
        }
    }
    /**
     * 设置菜单回调
     *
     * @param mainCallback
     */
    public void setMenuCallback(MenuCallback mainCallback) {
        // Stored for the act 11 click; it can be set after initDatas, because the handler reads
        // the field when tapped.
        this.menuCallback = mainCallback;
    }

    private MenuCallback menuCallback;

    /**
     * Implemented by the host to react to a tap on an act 11 entry.
     */
    public interface MenuCallback {
        void showMenuMsg();
    }
}
