/*
 * Shows a vertical list of circle groups loaded from the network and keeps the group titled "我的关注"
 * in step with follow and unfollow broadcasts. The constructor inflates the layout and calls
 * initViews, which registers the receiver and hands allList to the adapter. initDatas loads the
 * groups and replaces the contents of allList. The receiver edits that same list in place and
 * notifies the adapter only for the affected row. onDestroy unregisters the receiver that
 * initViews registered.
 */
package valmenex.com.leray.circle.View;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.circle.ESCirlcleAllListBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.AllCircleActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.circle.MainCircleView;
import valmenex.com.leray.circle.adapter.EsCircleAllAdapter;

import org.xutils.common.Callback;

public class FishFindView extends BaseView implements View.OnClickListener {

    private BaseActivity mContext;
    private MainCircleView mainCircleView;
    private RecyclerView rvAllCircle;
    private EsCircleAllAdapter allAdapter;
    /**
     * Handed to the adapter at construction and only ever changed in place here (clear, addAll,
     * add, remove), never reassigned.
     */
    private List<ESCirlcleAllListBean> allList = new ArrayList<>();
    public RefreshBroadCast refreshBroadCast;
    public FishFindView(final BaseActivity activity, MainCircleView mainCircleView) {
        super(activity);
        this.mContext = activity;
        this.mainCircleView = mainCircleView;
        // rootView must be set before initViews runs, because initViews looks up rvAllCircle
        // inside it.
        rootView = View.inflate(mContext, R.layout.fish_find_view,null);
        initViews();

    }
    private void initViews() {
        //注册广播通知
        refreshBroadCast = new RefreshBroadCast();
        IntentFilter filter = new IntentFilter();
        BroadCastUtils.addAttentAction(filter);
        BroadCastUtils.regist(mContext, refreshBroadCast, filter);

        rvAllCircle = (RecyclerView) rootView.findViewById(R.id.rvAllCircle);
        MethodBean.setRvNoExceptionVertical(rvAllCircle,mContext);
        // The adapter is bound while the list is still empty, so rows appear only once a load or a
        // broadcast fills it.
        allAdapter = new EsCircleAllAdapter(mContext,allList);
        rvAllCircle.setAdapter(allAdapter);
    }



    @Override
    public void initDatas(boolean is) {
        hasLoad = false;
        initDatas();
    }

    @Override
    public void initDatas() {
        // Skips the fetch when hasLoad is already true.
        if(hasLoad){
            return;
        }
        getESCirlcleAll();
    }

    private void getESCirlcleAll() {
        NetWorkFactory_2.getESCirlcleAll(mContext, new RequestService.ListCallBack<ESCirlcleAllListBean>() {
            @Override
            public void onWin(BaseListBean<ESCirlcleAllListBean> bean) {
                // isData is false for a null bean, null data or an empty list. In each of these
                // cases the old groups are still cleared, so a response with zero groups empties
                // and hides the list.
                boolean isData = bean != null && bean.getData() != null && bean.getData().size() > 0;
                allList.clear();
                if(isData) allList.addAll(bean.getData());
                if(allList.size() > 0){
                    rvAllCircle.setVisibility(View.VISIBLE);
                }else {
                    rvAllCircle.setVisibility(View.GONE);
                }
                // A full refresh is used because the whole content may have been replaced.
                allAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onObjectCache(BaseListBean<ESCirlcleAllListBean> bean) {
                return false;
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        } );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadCastUtils.unRegist(mContext,refreshBroadCast);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Logged-in users go to AllCircleActivity with argument 5. Anyone else is sent to the
            // account screen instead.
            case R.id.tvAttent:
                if(WxApplication.isLogin()){
                    AllCircleActivity.lauch(mContext,5);
                }else {
                    AccountActivity.lauch(mContext);
                }
                break;
        }
    }

    public class RefreshBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored before the switch, so the switch never sees a
            // null or empty action.
            if(intent == null || TextUtils.isEmpty(intent.getAction())) return;
            switch (intent.getAction()){
                case "ATTENTION_CIRCLE_ADD": //关注
                    Serializable s = intent.getSerializableExtra("ATTENTION_CIRCLE");
                    if(s == null) return;
                    AllCircleDetailListBean all = (AllCircleDetailListBean) s;
                    ESCirlcleAllListBean dataBean = null;
                    // The loop does not break, so if several groups carry this title, the last one
                    // found is used.
                    for (ESCirlcleAllListBean esCirlcleAllListBean : allList) {
                        if (esCirlcleAllListBean.getTypeName().equals("我的关注")) {
                            dataBean = esCirlcleAllListBean;
                        }
                    }
                    // Recorded before dataBean is replaced, so it can later choose between an
                    // insert and a change notification. For example, with [A, B] and no follow
                    // group, a new group G is inserted to give [G, A, B], and row 0 is reported as
                    // inserted.
                    boolean isNewGroup = dataBean == null;
                    if (dataBean == null) {
                        dataBean = new ESCirlcleAllListBean();
                        dataBean.setTypeName("我的关注");
                        dataBean.setList(new ArrayList<AllCircleDetailListBean>());
                        allList.add(0,dataBean);
                    }
                    dataBean.getList().add(all);
                    if (isNewGroup) {
                        allAdapter.notifyItemInserted(0);
                    } else {
                        // The group already exists, so only its row is refreshed, with the group
                        // passed as the payload.
                        allAdapter.notifyItemChanged(allList.indexOf(dataBean),dataBean);
                    }
                    break;
                case "ATTENTION_CIRCLE_DEL": //取消关注
                    Serializable sLast = intent.getSerializableExtra("ATTENTION_CIRCLE");
                    if(sLast == null) return;
                    AllCircleDetailListBean detailListBean = (AllCircleDetailListBean) sLast;
                    int attentIndex = -1;
                    for (ESCirlcleAllListBean esCirlcleAllListBean : allList) {
                        if (esCirlcleAllListBean.getTypeName().equals("我的关注")) {
                            // Removal depends on the equality of AllCircleDetailListBean, and the
                            // row is still notified even if nothing matched. If no group has the
                            // title, attentIndex stays -1 and no notification is sent.
                            esCirlcleAllListBean.getList().remove(detailListBean);
                            attentIndex = allList.indexOf(esCirlcleAllListBean);
                        }
                    }
                    if (attentIndex >= 0) allAdapter.notifyItemChanged(attentIndex,detailListBean);
                    break;
            }
        }
    }

}
