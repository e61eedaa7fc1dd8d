/*
 * Shows a two-team header and a list of match detail rows for one match. The constructor inflates
 * the layout, sizes the header views and fills team names and icons from the MatchBean. It then
 * binds an adapter to mList and starts the load through initDatas. On success, the first entry of
 * the returned mode list supplies both team ranks and the rows added to mList; an empty or failed
 * reply shows the empty-data view.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailCatoryBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.DjyLiveDetailAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Builds its whole view tree in the constructor, so getView can return rootView as soon as
 * construction ends.
 */
public class DjfCSPlayerView extends BaseView {
    private RecyclerView recyclerView ;

    private LRTextView tvHomeName , tvAwayName  , tvHomeLeft , tvAwayRight ;
    private LRImageView ivHome , ivAway ;
    private MatchBean dataBean ;

    private DjyLiveDetailAdapter adapter ;
    /**
     * Handed to the adapter in the constructor; initDatas adds rows to it and then calls
     * notifyDataSetChanged so the list shows them.
     */
    List<DjfLiveDetailDataBean> mList = new ArrayList<DjfLiveDetailDataBean>();
    private BaseActivity mContext ;


    public DjfCSPlayerView(BaseActivity context, MatchBean dataBean) {
        super(context);
        mContext = context ;
        this.dataBean = dataBean ;
        rootView = View.inflate(mContext , R.layout.djf_csplayer_view , null) ;
        rlNullData = rootView.findViewById(R.id.ui_RlNull);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        MethodBean.setRvNoExceptionVertical(recyclerView , mContext);

        ivHome = rootView.findViewById(R.id.iv_home);
        ivAway = rootView.findViewById(R.id.iv_away);
        tvHomeName = rootView.findViewById(R.id.tv_homename);
        tvAwayName = rootView.findViewById(R.id.tv_awayname);
        tvHomeLeft = rootView.findViewById(R.id.tv_homeleft);
        tvAwayRight = rootView.findViewById(R.id.tv_awayright);

        // Both team icons get the same width and height, so each is a square of style_2.DP_24.
        MethodBean.setLayoutSize(ivHome , style_2.DP_24 , style_2.DP_24);
        MethodBean.setLayoutSize(ivAway , style_2.DP_24 , style_2.DP_24);

        MethodBean.setLayoutMargin(ivHome ,style_2.DP_8 , 0 ,style_2.DP_17,0);
        MethodBean.setLayoutMargin(ivAway , style_2.DP_17 , 0 ,style_2.DP_8,0);

        MethodBean.setLayoutMargin(tvHomeLeft , style_2.DP_15  , 0 ,0,0);
        MethodBean.setLayoutMargin(tvAwayRight , 0 , 0 ,style_2.DP_15,0);

        MethodBean.setTextViewSize_28(tvHomeName  );
        MethodBean.setTextViewSize_28(tvAwayName  );
        MethodBean.setTextViewSize_20(tvHomeLeft  );
        MethodBean.setTextViewSize_20(tvAwayRight  );

        TeamBean homer  = dataBean.getHome() ;
        TeamBean away =dataBean.getAway() ;
        // A missing home or away team leaves that side's icon and name as the layout defines them;
        // for a present team, R.drawable.team_logo is passed as the icon's default.
        if(homer != null){
            ivHome.loadImageWithDefaultCenterInside(homer.getIcon() , R.drawable.team_logo);
            tvHomeName.setText(homer.getName());
        }
        if(away != null){
            ivAway.loadImageWithDefaultCenterInside(away.getIcon() , R.drawable.team_logo);
            tvAwayName.setText(away.getName());
        }
        adapter = new DjyLiveDetailAdapter(mContext , mList ,dataBean);
        recyclerView.setAdapter(adapter);
        // The load starts last, once every view and the adapter exist, because the callbacks write
        // to them.
        initDatas(true);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initDatas(boolean isLoading) {
        // Requests the match detail with the value 19; onObjectCache returns false, and only onWin
        // and onFailed change the screen.
        NetWorkFactory_2.getESMatchDetail(mContext, dataBean.getMatchId(), 19, new RequestService.ObjectCallBack<DjfLiveDetailCatoryBean>() {

            @Override
            public boolean onObjectCache(BaseBean<DjfLiveDetailCatoryBean> objectBaseBean) {
                return false;
            }

            @Override
            public void onWin(BaseBean<DjfLiveDetailCatoryBean> result) {
                // True only when the reply, its data and its mode list are non-null and the list
                // has at least one entry; only entry 0 is read below.
                boolean state = (null != result && null != result.getData() && null != result.getData().getModeDataList() && result.getData().getModeDataList().size() > 0);
                if (state){
                    // A rank such as "3" is shown as "#3"; an empty or null rank leaves the label
                    // unchanged.
                    if(!TextUtils.isEmpty(result.getData().getModeDataList().get(0).getHomeRank())){
                        tvHomeLeft.setText("#"+result.getData().getModeDataList().get(0).getHomeRank());
                    }
                    if(!TextUtils.isEmpty(result.getData().getModeDataList().get(0).getAwayRank())){
                        tvAwayRight.setText("#"+result.getData().getModeDataList().get(0).getAwayRank());
                    }
                    // Rows are appended without clearing mList first, so a second successful call
                    // adds its rows after the first set.
                    mList.addAll(result.getData().getModeDataList().get(0).getModeData());
                    adapter.notifyDataSetChanged();

                }else {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // A failed request shows the same empty-data view as an empty reply.
                rlNullData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }
        });
    }
}
