/*
 * Shows three 4-column grids (hot, foot and basket) of match tabs read from the cached start-up
 * data and opens IndexDataActivity for a tapped tab. onCreate runs initView, which builds each
 * grid's adapter over its own list field, and then initData, which fills those same lists and
 * refreshes the adapters. Only a section whose cached list is non-empty is switched to VISIBLE.
 */
package valmenex.com.leray.data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilin.nnleraylib.bean.index.IndexStartUp_2;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.data.IndexDataActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;

/**
 * @Description: 选择比赛页面
 * @FileName: DataMatchChooseActivity.java
 */

public class DataMatchChooseActivity extends BaseActivity{

    /**
     * Cell spacing used by every grid item: it is the top and bottom margin of each cell, and the
     * right margin of every column except the last.
     */
    int gap = style_2.DP_8;

    /**
     * The three lists are handed to their adapters in initView and later filled in place by
     * initData, so they must be mutated rather than reassigned, or the adapters would keep showing
     * the old, empty lists.
     */
    private List<IndexTabsBean.DataBean> hotList = new ArrayList<>();
    private List<IndexTabsBean.DataBean> footList = new ArrayList<>();
    private List<IndexTabsBean.DataBean> basketList = new ArrayList<>();

    private RecyclerView rvHot;
    private RecyclerView rvFoot;
    private RecyclerView rvBasket;

    private LRTextView tvHot;
    private LRTextView tvFoot;
    private LRTextView tvBasket;

    private View hotLayout;
    private View footLayout;
    private View basketLayout;

    private BaseRecycleViewAdapter hotAdapter;
    private BaseRecycleViewAdapter footAdapter;
    private BaseRecycleViewAdapter basketAdapter;

    public static void launch(Context context){
        context.startActivity(new Intent(context,DataMatchChooseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_match_choose);
        initView();
        // initData must run after initView because it changes section visibility and calls
        // notifyDataSetChanged on views and adapters that initView creates.
        initData();
    }

    private void initView(){
        titleBar = findViewById(R.id.titleBar);
        titleBar.autoSize();
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.setTitle("点击进入赛事");
        MethodBean.setLayoutMargin(findViewById(R.id.ll_content),style_2.DP_13, 0,style_2.DP_13,0);

        hotLayout = findViewById(R.id.ll_hot);
        footLayout = findViewById(R.id.ll_foot);
        basketLayout = findViewById(R.id.ll_basket);

        tvHot = findViewById(R.id.tv_hot);
        tvFoot = findViewById(R.id.tv_foot);
        tvBasket = findViewById(R.id.tv_basket);

        MethodBean.setTextViewSize_26(tvHot);
        MethodBean.setTextViewSize_26(tvFoot);
        MethodBean.setTextViewSize_26(tvBasket);

        rvHot = findViewById(R.id.rv_hot);
        rvFoot = findViewById(R.id.rv_foot);
        rvBasket = findViewById(R.id.rv_basket);

        MethodBean.setRvGridLayoutNoScroll(rvHot,mContext,4);
        MethodBean.setRvGridLayoutNoScroll(rvFoot,mContext,4);
        MethodBean.setRvGridLayoutNoScroll(rvBasket,mContext,4);

        hotAdapter = getItemAdapter(hotList);
        footAdapter = getItemAdapter(footList);
        basketAdapter = getItemAdapter(basketList);


        hotAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against stale or invalid positions, such as a click arriving while the
                // list is being changed, before indexing into hotList.
                if(position >= 0 && position < hotList.size()){
                    // Every grid opens the data screen with the tapped tab and the same fixed
                    // third argument, 0.
                    IndexDataActivity.lauch(mContext, hotList.get(position),0);
                }
            }
        });

        footAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(position >= 0 && position < footList.size()){
                    IndexDataActivity.lauch(mContext, footList.get(position),0);
                }
            }
        });

        basketAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(position >= 0 && position < basketList.size()){
                    IndexDataActivity.lauch(mContext, basketList.get(position),0);
                }
            }
        });

        rvHot.setAdapter(hotAdapter);
        rvFoot.setAdapter(footAdapter);
        rvBasket.setAdapter(basketAdapter);
    }

    private void initData(){
        IndexStartUp_2 startUp = CacheManager.getStartUp();
        // With no cached start-up data or no data tabs, all three sections are left as the layout
        // defines them and the grids stay empty.
        if(startUp == null || startUp.getDataTabs() == null){
            return;
        }
        IndexStartUp_2.DataTabsBean tab = startUp.getDataTabs();
        // A null or empty list leaves its section untouched; a non-empty one is shown, copied into
        // the adapter's list and redrawn.
        if(tab.getTabsListHot() != null && tab.getTabsListHot().size() > 0){
            hotLayout.setVisibility(View.VISIBLE);
            hotList.addAll(tab.getTabsListHot());
            hotAdapter.notifyDataSetChanged();
        }
        if(tab.getTabsListFB() != null && tab.getTabsListFB().size() > 0){
            footLayout.setVisibility(View.VISIBLE);
            footList.addAll(tab.getTabsListFB());
            footAdapter.notifyDataSetChanged();
        }
        if(tab.getTabsListBtb() != null && tab.getTabsListBtb().size() > 0){
            basketLayout.setVisibility(View.VISIBLE);
            basketList.addAll(tab.getTabsListBtb());
            basketAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates an adapter over the given list that renders each tab name in one cell, with
     * horizontal spacing that depends on the cell's column in the 4-wide grid.
     */
    private BaseRecycleViewAdapter<IndexTabsBean.DataBean> getItemAdapter(List<IndexTabsBean.DataBean> dataList){

        BaseRecycleViewAdapter<IndexTabsBean.DataBean> adapter = new BaseRecycleViewAdapter<IndexTabsBean.DataBean>(mContext,R.layout.item_data_match,dataList) {
            @Override
            public void convert(BaseViewHolder holder, IndexTabsBean.DataBean data) {
                LRTextView view = holder.getView(R.id.textview);
                MethodBean.setTextViewSize_26(view);
                MethodBean.setLayoutSize(view,0,style_2.DP_30);
                view.setText(data.getTabName());
                // The column is the adapter position modulo 4, so columns 0 to 2 get a right gap
                // and column 3 gets none; for example, position 5 gives 1 and has a gap, while
                // position 7 gives 3 and sits flush with the right edge.
                if(holder.getAdapterPosition()%4 < 3){
                    MethodBean.setLayoutMargin(view,0,gap,gap,gap);
                }else{
                    MethodBean.setLayoutMargin(view,0,gap,0,gap);
                }
            }
        };
        return adapter;
    }
}
