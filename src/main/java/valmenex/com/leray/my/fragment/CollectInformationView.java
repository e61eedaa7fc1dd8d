/*
 * Shows the user's saved news items as a list backed by HeadlinesAdapter, with pull-down refresh
 * and pull-up paging. The displayType given at construction picks one of two endpoints: type 4
 * pages by a page counter and every other type pages by a minTime cursor from the last response.
 * Both cursors move forward only when a response holds items. Items can also be added or removed
 * outside paging, through updateItems or a broadcast receiver, both of which edit the same mList
 * the adapter shows. Tapping a like in the list plays an animation at that spot.
 */
package valmenex.com.leray.my.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.HeadlinesAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.view.BitmapProviderFactory;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;

import org.xutils.common.Callback;

//收藏资讯列表
public class CollectInformationView extends BaseView {
    private View view;
    private SuperSwipeRefreshLayout refCollect;
    private RelativeLayout rlNullData;
    /**
     * Fixed per instance; picks the endpoint in initData.
     */
    private int displayType;

    private HeadlinesAdapter adapter;
    private List<IndexDataBean.DisplaytypeBean> mList;
    /**
     * Only the type 4 endpoint reads this; the other endpoint pages by minTime.
     */
    private int page = 1;

    private SuperLikeLayout superLikeLayout;
    private IndexDataBean data;
    private Context mContext;

    public CollectInformationView(Activity context, int displayType) {
        super(context);
        this.displayType = displayType;
        this.mContext = context;
        initView();
    }

    //更新数据,isAdd为true表示添加数据 false表示删除数据
    public void updateItems(IndexDataBean.DisplaytypeBean bean, boolean isAdd) {
        // Add puts the bean at the top only if it is not already present, and remove drops it only
        // if present, both by the bean's own equality, so a repeated call changes nothing.
        if (isAdd) {
            if (!mList.contains(bean)) {
                mList.add(0, bean);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (mList.contains(bean)) {
                mList.remove(bean);
                adapter.notifyDataSetChanged();
            }
        }

        //列表为空时显示空布局
        if (mList.size() == 0)
            rlNullData.setVisibility(View.VISIBLE);
    }

    /**
     * Resets both cursors so the request fetches the first page and replaces the list.
     */
    public void initSqlData() {
        minTime = "";
        page = 1;
        initData(true);
    }

    //获取网络数据
    private void initData(final boolean isRefresh) {
        // One callback serves both endpoints, so its handling must fit either response.
        RequestService.ObjectCallBack objectCallBack = new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean> objectBaseBean) {
                closeRefresh();
                boolean isHaoData = objectBaseBean != null && objectBaseBean.getData() != null
                        && objectBaseBean.getData().getList() != null && objectBaseBean.getData().getList().size() > 0;
                // The placeholder is hidden on every successful reply and shown again below only
                // when a refresh finds nothing.
                rlNullData.setVisibility(View.INVISIBLE);
                if (isRefresh) {
                    if (isHaoData) {
                        data = objectBaseBean.getData();
                        for (IndexDataBean.DisplaytypeBean t : data.getList()) {
                            // Every item whose type is neither 4 nor 53 is forced to 4, so an item
                            // of type 1 is drawn with the type 4 layout.
                            if (t.getDisplayType() != 4 && t.getDisplayType() != 53)
                                t.setDisplayType(4);
                        }
                        mList.clear();
                        mList.addAll(data.getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        rlNullData.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (isHaoData) {
                        data = objectBaseBean.getData();
                        for (IndexDataBean.DisplaytypeBean t : data.getList()) {
                            if (t.getDisplayType() != 4 && t.getDisplayType() != 53)
                                t.setDisplayType(4);
                        }
                        mList.addAll(data.getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        // With items already listed, an empty page shows a toast; with an empty
                        // list nothing is shown and the placeholder stays hidden from above.
                        if (mList.size() > 0) {
                            showToast("暂无更多数据");
                            return;
                        }
                    }
                }
                // Worked example: after the first page page is 2 and minTime holds that page's
                // value, so the next pull-up continues from there.
                if (isHaoData) {
                    minTime = objectBaseBean.getData().getMinTime();
                    page++;
                }

            }

            @Override
            public boolean onObjectCache(BaseBean<IndexDataBean> indexBeanBaseBean) {
                return false;
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // A failure only stops the spinner; the list and placeholder keep their current
                // state.
                closeRefresh();
            }

            @Override
            public void onDone() {

            }
        };

        // Type 4 uses the page number, and any other type sends minTime along with displayType.
        if (displayType == 4)
            NetWorkFactory_2.getESLiveRoomCollect(getContext(), page, objectCallBack);
        else
            NetWorkFactory_2.getMeCollectList(getContext(), minTime, displayType, objectCallBack);

    }

    //关闭刷新
    @Override
    public void closeRefresh() {
        super.closeRefresh();
        // setRefreshing(false) is called only when a refresh is actually running.
        if (refCollect.isRefreshing())
            refCollect.setRefreshing(false);
    }

    //初始化界面
    private void initView() {
        view = View.inflate(getContext(), R.layout.layout_collect_frag, null);
        superLikeLayout = view.findViewById(R.id.super_like_layout);
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(mContext));
        refCollect = view.findViewById(R.id.refCollect);
        RecyclerView rvCollect = view.findViewById(R.id.rvCollect);
        rlNullData = view.findViewById(R.id.rlNull);
        refCollect.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        MethodBean.setRvNoExceptionVertical(rvCollect, mContext);
        refCollect.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener2() {
            @Override
            public void onRefresh() {
                // Pull-down resets both cursors, the same way as initSqlData.
                minTime = "";
                page = 1;
                initData(true);
            }

            @Override
            public void onUpLoad() {
                initData(false);
            }
        });
        mList = new ArrayList<>();
        // The adapter holds mList itself, so the in-place edits in this class show up after
        // notifyDataSetChanged.
        adapter = new HeadlinesAdapter(mContext, mList, rvCollect, IndexLayoutCreaterManager.IN_PROSPECT, null, false);
        rvCollect.setAdapter(adapter);
        adapter.setOnLikeListner(new FishDynamicAdapter.OnLikeListner() {
            @Override
            public void onLiikeListener(View view) {
                // Worked example: a button at screen position (100, 500) that is 40 by 40, inside
                // a like layout whose top is at screen y 200, launches at x 120, y 320. x stays on
                // screen coordinates while y is made relative to the layout.
                int[] start_location = new int[2];
                int[]end_location=new int[2];
                view.getLocationOnScreen(start_location);
                superLikeLayout.getLocationOnScreen(end_location);
                int x = start_location[0] + view.getWidth() / 2;
                int y=(start_location[1]-end_location[1]) + view.getHeight() / 2;

                superLikeLayout.launch(x,y);
            }
        });
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Does the same add-or-remove as updateItems, using the bean from the intent.
     */
    private BroadcastReceiver operCollectListBroad = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            IndexDataBean.DisplaytypeBean bean = (IndexDataBean.DisplaytypeBean) intent.getSerializableExtra("MyCollectBean");
            // A true value under the key "isCancel" means the bean is added, and false or a
            // missing extra means it is removed.
            boolean isAdd = intent.getBooleanExtra("isCancel", false);
            if (isAdd) {
                if (!mList.contains(bean)) {
                    mList.add(0, bean);
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (mList.contains(bean)) {
                    mList.remove(bean);
                    adapter.notifyDataSetChanged();
                }
            }

            //列表为空时显示空布局
            if (mList.size() == 0)
                rlNullData.setVisibility(View.VISIBLE);

        }
    };

}
