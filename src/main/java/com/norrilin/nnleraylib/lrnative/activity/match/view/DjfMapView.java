/*
 * Shows a team header and a list of map detail rows for one match. The constructor inflates the
 * layout and, through initView, binds and sizes every view and attaches an adapter over mList.
 * Nothing is loaded until initDatas is called; it fills the header from the MatchBean and then
 * requests the detail data. A reply whose first mode entry has rows replaces mList with those rows
 * plus one trailing item of section type 14; any other reply shows the empty-data view.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailCatoryBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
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

public class DjfMapView extends BaseView {
    /**
     * Passed to detailAdapter in initView; initDatas replaces its content and then notifies the
     * adapter.
     */
    List<DjfLiveDetailDataBean> mList = new ArrayList<DjfLiveDetailDataBean>();
    private LRTextView tvHomeRate, tvAwayRate, tvVs, tvHomeName, tvAwayName;
    private LRImageView ivHomeIcon, ivAwayIcon;
    private RecyclerView rvMap;
    private BaseActivity mContext;
    private MatchBean dataBean;
    private DjyLiveDetailAdapter detailAdapter;

    public DjfMapView(BaseActivity context, MatchBean dataBean) {
        super(context);
        mContext = context;
        this.dataBean = dataBean;
        // initView must run after this inflate, since every lookup in it reads rootView.
        rootView = View.inflate(mContext, R.layout.djf_map_view, null);
        initView();
    }

    private void initView() {
        // llLoading and rlNullData are base-class fields; rlNullData is later shown or hidden by
        // the reply handling in initDatas.
        llLoading = rootView.findViewById(R.id.ui_Loading);
        rlNullData = rootView.findViewById(R.id.ui_RlNull);

        tvHomeRate = rootView.findViewById(R.id.tvHomeRate);
        MethodBean.setTextViewSize_24(tvHomeRate);
        // The home and away views take mirrored margins: tvHomeRate uses DP_15, DP_10, DP_10 where
        // tvAwayRate uses DP_10, DP_10, DP_15. The icons and names below are laid out in the same
        // mirrored way around tvVs.
        MethodBean.setViewMarginWithRelative(true, tvHomeRate, 0, style_2.DP_24, style_2.DP_15, style_2.DP_10, style_2.DP_10, 0);

        tvAwayRate = rootView.findViewById(R.id.tvAwayRate);
        MethodBean.setTextViewSize_24(tvAwayRate);
        MethodBean.setViewMarginWithRelative(true, tvAwayRate, 0, style_2.DP_24, style_2.DP_10, style_2.DP_10, style_2.DP_15, 0);

        tvVs = rootView.findViewById(R.id.tvVs);
        MethodBean.setTextViewSize_24(tvVs);
        MethodBean.setViewMarginWithRelative(true, tvVs, 0, style_2.DP_24, style_2.DP_25, style_2.DP_10, style_2.DP_25, 0);


        tvHomeName = rootView.findViewById(R.id.tvHomeName);
        MethodBean.setTextViewSize_28(tvHomeName);
        MethodBean.setViewMarginWithRelative(true, tvHomeName, 0, style_2.DP_24, 0, style_2.DP_10, 0, 0);
        ivHomeIcon = rootView.findViewById(R.id.ivHomeIcon);
        MethodBean.setViewMarginWithRelative(true, ivHomeIcon, style_2.DP_24, style_2.DP_24, style_2.DP_8, style_2.DP_10, 0, 0);

        ivAwayIcon = rootView.findViewById(R.id.ivAwayIcon);
        MethodBean.setViewMarginWithRelative(true, ivAwayIcon, style_2.DP_24, style_2.DP_24, 0, style_2.DP_10, style_2.DP_8, 0);

        tvAwayName = rootView.findViewById(R.id.tvAwayName);
        MethodBean.setTextViewSize_28(tvAwayName);
        MethodBean.setViewMarginWithRelative(true, tvAwayName, 0, style_2.DP_24, 0, style_2.DP_10, 0, 0);


        rvMap = rootView.findViewById(R.id.rvMap);
        MethodBean.setRvNoExceptionVertical(rvMap, mContext);
        detailAdapter = new DjyLiveDetailAdapter(mContext, mList, dataBean);
        rvMap.setAdapter(detailAdapter);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // With no MatchBean or no home team, the icon is loaded from an empty address with
        // ConstantsBean.DEFEULT_HOMEICON as its default. A present team with an empty name keeps
        // the label's existing text.
        if (dataBean != null && dataBean.getHome() != null) {
            if (!TextUtils.isEmpty(dataBean.getHome().getName())) {
                tvHomeName.setText(dataBean.getHome().getName());
            }
            ivHomeIcon.loadImageWithDefault(dataBean.getHome().getIcon(), ConstantsBean.DEFEULT_HOMEICON);
        } else {
            ivHomeIcon.loadImageWithDefault("", ConstantsBean.DEFEULT_HOMEICON);
        }
        if (dataBean != null && dataBean.getAway() != null) {
            if (!TextUtils.isEmpty(dataBean.getAway().getName())) {
                tvAwayName.setText(dataBean.getAway().getName());
            }
            // The away side also uses ConstantsBean.DEFEULT_HOMEICON as its default image.
            ivAwayIcon.loadImageWithDefault(dataBean.getAway().getIcon(), ConstantsBean.DEFEULT_HOMEICON);
        } else {
            ivAwayIcon.loadImageWithDefault("", ConstantsBean.DEFEULT_HOMEICON);
        }
        // Requests the match detail with the value 20; onObjectCache returns false, so only onWin
        // and onFailed act on the reply.
        NetWorkFactory_2.getESMatchDetail(mContext, dataBean.getMatchId(), 20, new RequestService.ObjectCallBack<DjfLiveDetailCatoryBean>() {

            @Override
            public boolean onObjectCache(BaseBean<DjfLiveDetailCatoryBean> result) {
                return false;
            }

            @Override
            public void onWin(BaseBean<DjfLiveDetailCatoryBean> result) {
                // closeRefresh runs first on both success and failure, so the refresh state ends
                // whatever the reply holds.
                closeRefresh();
                // Besides a non-empty mode list, this requires entry 0 to be non-null and to hold
                // at least one row; only entry 0 is used.
                if (null != result && null != result.getData() && null != result.getData().getModeDataList() && result.getData().getModeDataList().size() > 0 && result.getData().getModeDataList().get(0) != null && result.getData().getModeDataList().get(0).getModeData().size() > 0) {
                    // Clearing first makes each successful reload replace the rows instead of
                    // adding to them. For example, three returned rows give mList four items, the
                    // last being the blank section-type-14 entry.
                    mList.clear();
                    mList.addAll(result.getData().getModeDataList().get(0).getModeData());
                    // A bean with only its section type set to 14 is added after the server rows
                    // as the last item.
                    DjfLiveDetailDataBean detailBean = new DjfLiveDetailDataBean();
                    detailBean.setSectionType(14);
                    mList.add(detailBean);
                    detailAdapter.notifyDataSetChanged();
                    // Hidden explicitly because an earlier empty reply may have made it visible.
                    rlNullData.setVisibility(View.GONE);
                } else {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // A failure only closes the refresh; the rows and the empty-data view keep their
                // previous state.
                closeRefresh();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onDone() {

            }
        });
    }

    @Override
    public View getView() {
        return rootView;
    }
}
