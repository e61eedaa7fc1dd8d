/*
 * Shows a city picker that loads grouped cities from the network and flattens them into one list
 * in `cityList`. That list holds one header row per group, the city rows after each header, and a
 * single "hot" row. The hot row holds the located city plus a nested grid of hot cities. `keyMap`
 * records the position of each group header, so the letter `slideBar` can jump to it. A location
 * broadcast redraws the first row once a location arrives. Tapping any city stores its name in
 * `selectCityName`, sets `selectCity` and calls `finish()`, which persists the choice and
 * broadcasts the change.
 */
package valmenex.com.leray.index.acticity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.user.CityBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.LogUtils;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.SlideBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import valmenex.com.leray.R;

public class ChangeCityActivity extends BaseActivity{

    /**
     * Marker put into a row's `dawkCode` to flag it as a group header row rather than a city row.
     */
    private final String TYPE_KEY="TYPE_KEY";
    /**
     * Marker for the single row that renders the located city and the hot city grid; it is set
     * only together with `hotDataBean`.
     */
    private final String TYPE_HOT="TYPE_HOT";

    /**
     * Flattened rows handed to the list adapter in `intiView()` and filled by `getCitys()`. Header
     * rows are built here from group keys, while city rows are the beans taken from the response.
     */
    private List<CityBean.DataBean.CityGroupBean> cityList=new ArrayList<>();
    private RecyclerView recyclerView;
    private SlideBar slideBar;
    private LRTextView tvSlide;
    private BDLocation bdLocation;
    private String selectCityName;
    private CityBean.DataBean hotDataBean;
    private LinearLayoutManager layoutManager;
    /**
     * Maps each sidebar letter to the list position of its header. Example: if the hot group comes
     * first, then "热" maps to 0. A following group "A" with three cities maps to 1, with its
     * cities at positions 2 to 4, and the next group key maps to 5.
     */
    private Map<String,Integer> keyMap=new HashMap<>();
    /**
     * Last letter handled while dragging, so moving within the same letter does not scroll again.
     */
    private String lastKey="";
    /**
     * True only after a city tap; `finish()` saves and broadcasts only then, so a plain back press
     * leaves the stored city unchanged.
     */
    private boolean selectCity=false;

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores broadcasts without an action instead of switching on null.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()){
                case "location_success":
                    // The location is read from the application singleton, not from the intent
                    // extras.
                    bdLocation=WxApplication.getInstance().locationInfo;
                    // The first item holds the location / hot city header
                    if(cityList.size()>0&&recyclerView.getAdapter()!=null){
                        recyclerView.getAdapter().notifyItemChanged(0);
                    }
                    break;


                default:
                    break;
            }



        }
    };
    public ChangeCityActivity() {
        super();
    }

    /**
     * Starts the picker with no extras; the result is delivered through shared storage and a
     * broadcast, not an activity result.
     */
    public static void launch(Context context){
        Intent intent=new Intent(context,ChangeCityActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_city);
        // Read before the list is built, so the hot grid can highlight the current city.
        selectCityName=mShareUtil.getSelectCityName();

        // The adapter and slide bar must exist before `getCitys()`, because its callback updates
        // both.
        intiView();
        getCitys();

        // The receiver is registered before the location request, so a quick success broadcast is
        // not missed.
        IntentFilter intentFilter_location = new IntentFilter();
        BroadCastUtils.addLocationSuccess(intentFilter_location);
        BroadCastUtils.regist(this, broadcastReceiver, intentFilter_location);
        requestLocation();
    }

    @Override
    public void finish() {
        // Every city tap handler ends here through `finish()`, after setting `selectCityName` and
        // the flag.
        if(selectCity){
            mShareUtil.setSelectCityName(selectCityName);
            BroadCastUtils.sendCitySelectChanged(mContext,new Intent());
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in `onCreate()`.
        BroadCastUtils.unRegist(this, broadcastReceiver);
        super.onDestroy();
    }

    private void intiView(){
        CustomTitleBar titleBar=findViewById(R.id.titleBar);
        titleBar.setTitle("切换城市");
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();
        recyclerView=findViewById(R.id.recycler_view);
        // The layout manager is kept so the slide bar can scroll it by position.
        layoutManager=MethodBean.setRvNoExceptionVertical(recyclerView,mContext);
        slideBar=findViewById(R.id.slideBar);
        slideBar.setDefaultColor(ContextCompat.getColor(mContext,R.color.color_999999));
        slideBar.setChooseColor(ContextCompat.getColor(mContext,R.color.color_fffc00));
        slideBar.setChooseBacegroundColor(ContextCompat.getColor(mContext,R.color.colorTheme));
        tvSlide=findViewById(R.id.tv_slide);
        MethodBean.setLayoutSize(tvSlide,style_2.DP_30,style_2.DP_30);
        MethodBean.setLayoutMargin(tvSlide,0,0,style_2.DP_40,0);
        slideBar.setOnTouchLetterChangeListenner(new SlideBar.OnTouchLetterChangeListenner() {
            @Override
            public void onTouchLetterChange(boolean isTouched, String touchedLetter, float moveY) {
                if(isTouched){
                    tvSlide.setVisibility(View.VISIBLE);
                    tvSlide.setText(touchedLetter);
                    // Centres the 30 dp bubble on the finger by shifting it up half its height.
                    tvSlide.setTranslationY(moveY-style_2.DP_15);
                    if(!touchedLetter.equals(lastKey)){
                        // Letters with no header in `keyMap` do not scroll, but are still recorded
                        // as the last key.
                        if(keyMap.containsKey(touchedLetter)){
                            int num=keyMap.get(touchedLetter);
                            // Offset 0 puts the group header at the top of the list.
                            layoutManager.scrollToPositionWithOffset(num,0);
                        }
                        lastKey=touchedLetter;
                    }


                }else {
                    tvSlide.setVisibility(View.INVISIBLE);
                }
            }
        });

        // One row layout serves all three row kinds, and `dawkCode` decides which part is shown.
        // Each branch resets visibility and listeners, because recycled views keep the state of
        // their last row.
        BaseRecycleViewAdapter baseRecycleViewAdapter=new BaseRecycleViewAdapter<CityBean.DataBean.CityGroupBean>(mContext,R.layout.item_citylist,cityList) {
            @Override
            public void convert(BaseViewHolder viewHolder, CityBean.DataBean.CityGroupBean cityGroupBean) {
                View viewNormal=viewHolder.getView(R.id.view_normal);
                View viewHot=viewHolder.getView(R.id.view_hot);
                if(TYPE_HOT.equals(cityGroupBean.getDawkCode())){
                    viewNormal.setVisibility(View.GONE);
                    viewHot.setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.ll_location).setPadding(style_2.DP_15,0,style_2.DP_30,0);
                    viewHolder.getView(R.id.ll_hot).setPadding(style_2.DP_15,0,style_2.DP_30,0);

                    LRTextView tvLocationTitle=viewHolder.getView(R.id.tv_location_title);
                    MethodBean.setLayoutMargin(tvLocationTitle,0,style_2.DP_15,0,0);
                    LRTextView locationCity=viewHolder.getView(R.id.tv_city);
                    MethodBean.setLayoutSize(locationCity,0,style_2.DP_30);
                    View llCity=viewHolder.getView(R.id.ll_city);
                    llCity.setPadding(style_2.DP_10,0, style_2.DP_10,0);
                    MethodBean.setLayoutMargin(llCity,0,style_2.DP_10,0,style_2.DP_10);

                    MethodBean.setLayoutMargin(viewHolder.getView(R.id.ll_hot),0,style_2.DP_10,0,style_2.DP_10);
                    LRTextView tvHotTitle=viewHolder.getView(R.id.tv_hot_title);
                    MethodBean.setLayoutMargin(tvHotTitle,0,style_2.DP_15,0,style_2.DP_10);
                    MethodBean.setLayoutSize(viewHolder.getView(R.id.iv_city), StyleNumbers.I().DP_10,StyleNumbers.I().DP_12);
                    // A known location shows the name from `MethodBean.getCityName()`, and tapping
                    // it selects that city. Otherwise the cell becomes a button that retries the
                    // location request.
                    if(bdLocation!=null&&!TextUtils.isEmpty(bdLocation.getCity())){
                        locationCity.setText(MethodBean.getCityName(bdLocation.getCity()));
                        llCity.setBackgroundColor(0);
                        llCity.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the shown text, so the saved name matches the display form
                                // rather than the raw location string.
                                selectCityName=locationCity.getText().toString();
                                selectCity=true;
                                finish();
                            }
                        });
                    }else {
                        locationCity.setText("获取当前城市");
                        llCity.setBackgroundResource(R.drawable.shape_theme_conner_16);
                        llCity.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestLocation();
                            }
                        });

                    }
                    RecyclerView rvHot=viewHolder.getView(R.id.rv_hot);
                    MethodBean.setRvGridLayoutNoScroll(rvHot,mContext,3);
                    // Width of one cell in the three-column hot city grid
                    int itemWidth = (WxApplication.WIDTH - style_2.DP_15 - style_2.DP_30-style_2.DP_20*2) / 3;
                    // `hotDataBean` is non-null here, because a `TYPE_HOT` row is only created in
                    // `getCitys()` in the same step that sets it.
                    rvHot.setAdapter(new BaseRecycleViewAdapter<CityBean.DataBean.CityGroupBean>(mContext, R.layout.item_hotcity, hotDataBean.getCityGroup()) {
                        @Override
                        public void convert(BaseViewHolder viewHolder, CityBean.DataBean.CityGroupBean data) {
                            LRTextView tvText=viewHolder.getView(R.id.text);
                            MethodBean.setLayoutSize(tvText,itemWidth,style_2.DP_35);
                            String cityName=data.getCity();
                            tvText.setText(cityName);
                            // Highlights the cell whose name equals the city stored or chosen in
                            // this screen.
                            boolean selected=isCitySelected(cityName);
                            tvText.setSelected(selected);
                            tvText.setTextColor(ContextCompat.getColor(mContext,selected?R.color.white:R.color.color_333333));
                            tvText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectCityName=cityName;
                                    selectCity=true;
                                    finish();
                                }
                            });
                        }
                    });
                    // `convert()` runs again whenever the row is rebound, so old decorations are
                    // removed first; otherwise the offsets would stack on each bind.
                    while (rvHot.getItemDecorationCount() > 0) {
                        rvHot.removeItemDecorationAt(0);
                    }
                    rvHot.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // Column index in the three-column grid. Example: position 4 gives
                            // column 1, which gets 10 dp on both sides. The outer columns get 10
                            // dp only on their inner edge, giving the 20 dp gaps subtracted when
                            // the cell width is computed.
                            int count = parent.getChildAdapterPosition(view) % 3;
                            if (count == 0) {
                                outRect.right = style_2.DP_10;
                                outRect.bottom = style_2.DP_15;
                            } else if(count==1){
                                outRect.left=style_2.DP_10;
                                outRect.right = style_2.DP_10;
                                outRect.bottom = style_2.DP_15;
                            }else {
                                outRect.left=style_2.DP_10;
                                outRect.bottom = style_2.DP_15;
                            }
                        }
                    });

                }else {
                    LRTextView tvTitle=viewHolder.getView(R.id.tv_name);
                    View line=viewHolder.getView(R.id.line);
                    viewNormal.setPadding(style_2.DP_15,0,style_2.DP_30,0);
                    viewNormal.setVisibility(View.VISIBLE);
                    viewHot.setVisibility(View.GONE);
                    // Header rows are short, have no divider and are not clickable. Clearing the
                    // listener stops a recycled city row's tap from carrying over.
                    if(TYPE_KEY.equals(cityGroupBean.getDawkCode())){
                        MethodBean.setLayoutSize(tvTitle,0,style_2.DP_25);
                        line.setVisibility(View.GONE);
                        viewNormal.setOnClickListener(null);
                    }else {
                        // City row: taller, with a divider, and tapping it selects this city.
                        MethodBean.setLayoutSize(tvTitle,0,style_2.DP_45);
                        line.setVisibility(View.VISIBLE);
                        viewNormal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectCityName=cityGroupBean.getCity();
                                selectCity=true;
                                finish();
                            }
                        });
                    }
                    tvTitle.setText(cityGroupBean.getCity());
                }
            }
        };
        recyclerView.setAdapter(baseRecycleViewAdapter);
    }

    /**
     * Turns the grouped response into the flat rows, the letter index and the hot group. Rows are
     * appended to the existing list, so calling this twice would duplicate them.
     */
    private void getCitys(){
        NetWorkFactory_2.getESCitys(mContext, new RequestService.ListCallBack<CityBean.DataBean>() {
            @Override
            public void onWin(BaseListBean<CityBean.DataBean> baseListBean) {
                // A null or empty response leaves the list and the slide bar untouched.
                if(baseListBean!=null&&baseListBean.getData()!=null&&baseListBean.getData().size()>0){
                    List<String> keyList=new ArrayList<>();
                    for(CityBean.DataBean dataBean:baseListBean.getData()){
                        String groubKey=dataBean.getGroupKey();
                        CityBean.DataBean.CityGroupBean cityGroupBean=new CityBean.DataBean.CityGroupBean();
                        // Groups with a null key are skipped along with all their cities.
                        if(groubKey!=null){
                            cityGroupBean.setCity(groubKey);
                            // A group whose key contains "热门" becomes the hot row. Its cities are
                            // shown only in the nested grid, so `continue` skips appending them to
                            // the main list. If several such groups arrive, the last one wins for
                            // both `hotDataBean` and the "热" entry.
                            if(groubKey.contains("热门")){
                                hotDataBean=dataBean;
                                cityGroupBean.setDawkCode(TYPE_HOT);
                                // `cityList.size()` is read before the add, so it is the index the
                                // header will occupy.
                                keyMap.put("热",cityList.size());
                                keyList.add("热");
                                cityList.add(cityGroupBean);
                                continue;
                            }else{
                                cityGroupBean.setDawkCode(TYPE_KEY);
                                keyMap.put(groubKey,cityList.size());
                                keyList.add(groubKey);
                                cityList.add(cityGroupBean);
                            }

                            // The group's city beans follow directly after their header, keeping
                            // each `keyMap` position pointing at the header.
                            cityList.addAll(dataBean.getCityGroup());
                        }
                    }
                    // Sidebar letters follow the response order, matching the order of headers in
                    // the list.
                    slideBar.setLetters(keyList);
                    recyclerView.getAdapter().notifyDataSetChanged();
                }

            }

            @Override
            public boolean onObjectCache(BaseListBean<CityBean.DataBean> baseListBean) {
                return false;
            }

            @Override
            public void onDone() {

            }

            // A failed request shows nothing extra; the list simply stays as it was.
            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }


    private void requestLocation(){
        // Asks at runtime for coarse and fine location. A granted request starts the shared
        // location service, and any result reaches this screen only through the `location_success`
        // broadcast handled above.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtils.e("TTT", "LOCATION   onGranted");
                        // Skips starting the service when the application has no location service
                        // instance.
                        if(WxApplication.getInstance().locationService != null){
                            WxApplication.getInstance().locationService.start();
                            WxApplication.getInstance().locationService.requestLocation();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Denial only logs; the hot row keeps its retry button, so the user can
                        // ask again.
                        LogUtils.e("TTT", "LOCATION   onDenied");
                    }
                })
                .start();
    }

    /**
     * Null-safe: nothing is highlighted when no city has been stored or chosen.
     */
    private boolean isCitySelected(String city){
        return selectCityName!=null&&selectCityName.equals(city);
    }
}
