/*
 * Loads the screen in two requests. A refresh first fetches the pond rows, then fetches page one
 * of the tips and builds one list from the pond rows, a locally made tab row and the tips; loading
 * more fetches only further tips pages. Clicks in the tab row come back to onClick, which changes
 * yuliaoType or the saixuan filter and rebuilds from page one with the pond rows already held. The
 * expert-rank rows are refilled in place when the adapter reports a rank change.
 */
package valmenex.com.leray.find.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.yuliao.YuliaoExpertBean;
import com.norrilin.nnleraylib.bean.yuliao.YuliaoSaixuan;
import com.norrilin.nnleraylib.lrnative.activity.BaseFeedListActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.UserDataManager;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.find.adapter.YuLiaoMainAdapter;

/**
 * 专家解读: the tips pond (banners, news, menu, expert ranks) above the experts' tips. The tab row
 * between them picks the sport or the followed experts, the order and single or double tips; the
 * tips then load again from the first page.
 */
public class ExpertJieduActivity extends BaseFeedListActivity implements View.OnClickListener {
    /**
     * Display types for rows built here rather than sent by the server; TYPE_EXPERTS instead marks
     * the server rows whose experts loadExperts replaces.
     */
    private static final int TYPE_MID_TAB = -197;
    private static final int TYPE_NO_TIPS = -196;
    private static final int TYPE_EXPERTS = 26;
    private final List<IndexDataBean.DisplaytypeBean> pondRows = new ArrayList<>();
    private final YuliaoSaixuan saixuan = new YuliaoSaixuan();
    private YuLiaoMainAdapter yuliaoAdapter;
    /**
     * -1 all sports, 0 football, 1 basketball, 2 followed experts, as set in onClick.
     */
    private int yuliaoType = -1;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ExpertJieduActivity.class));
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        yuliaoAdapter = new YuLiaoMainAdapter(mContext, dataList);
        // The adapter receives the filter object, the current type and both listeners before it is
        // returned; onClick later only updates the type on it.
        yuliaoAdapter.setSaixuan(saixuan);
        yuliaoAdapter.setYuliaoType(yuliaoType);
        yuliaoAdapter.setYuliaoTabListener(this);
        yuliaoAdapter.setExpertListener(new YuLiaoMainAdapter.ExpertListener() {
            @Override
            public void onRank(int rankType) {
                loadExperts(rankType);
            }
        });
        return yuliaoAdapter;
    }

    @Override
    protected void initPage() {
        tvTitle.setText("专家解读");
    }

    @Override
    protected void request(final boolean isRefresh) {
        if (!isRefresh) {
            loadTips(false);
            return;
        }
        NetWorkFactory_2.tipsPond(mContext, new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean> result) {
                if (!canUseUI()) return;
                // Cleared on every reply, so a non-200 or empty reply leaves no pond rows; a
                // failed request instead keeps the rows from the last refresh.
                pondRows.clear();
                if (result != null && result.getCode() == 200 && result.getData() != null && result.getData().getList() != null) {
                    pondRows.addAll(result.getData().getList());
                }
                loadTips(true);
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // The tips still load when the pond request fails, so a pond failure does not
                // block them.
                if (canUseUI()) loadTips(true);
            }
        });
    }

    private void loadTips(final boolean isRefresh) {
        // A refresh always asks for page 1; loading more asks for the page counter inherited from
        // BaseFeedListActivity.
        NetWorkFactory_2.tipsPondCont(mContext, yuliaoType, saixuan, isRefresh ? 1 : page, new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean> result) {
                if (!canUseUI()) return;
                // A non-200 reply or missing data counts as no tips.
                List<IndexDataBean.DisplaytypeBean> tips = result != null && result.getCode() == 200 && result.getData() != null ? result.getData().getList() : null;
                if (isRefresh) {
                    // A refresh builds the whole list: pond rows, then the tab row, then the tips
                    // or one placeholder row. Example: with 4 pond rows the tab row sits at index
                    // 4 and the first tip at index 5.
                    List<IndexDataBean.DisplaytypeBean> rows = new ArrayList<>(pondRows);
                    IndexDataBean.DisplaytypeBean tab = new IndexDataBean.DisplaytypeBean();
                    tab.setDisplayType(TYPE_MID_TAB);
                    rows.add(tab);
                    yuliaoAdapter.setMidTabPosition(rows.size() - 1);
                    if (tips == null || tips.isEmpty()) {
                        IndexDataBean.DisplaytypeBean none = new IndexDataBean.DisplaytypeBean();
                        none.setDisplayType(TYPE_NO_TIPS);
                        rows.add(none);
                    } else {
                        rows.addAll(tips);
                    }
                    showRows(rows, true);
                } else {
                    // Loading more hands over only the new tips, which are null when the reply was
                    // not usable.
                    showRows(tips, false);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                if (canUseUI()) showFailed();
            }
        });
    }

    private void loadExperts(final int rankType) {
        NetWorkFactory_2.tipsExpertList(mContext, rankType, new RequestService.ListCallBack<YuliaoExpertBean>() {
            @Override
            public void onWin(BaseListBean<YuliaoExpertBean> result) {
                // A failed or empty reply leaves the experts already shown.
                if (!canUseUI() || result == null || result.getData() == null) return;
                List<DisplayDatas> experts = new ArrayList<>();
                for (YuliaoExpertBean expert : result.getData()) {
                    DisplayDatas datas = new DisplayDatas();
                    datas.setExpert(expert);
                    experts.add(datas);
                }
                // Every expert-rank row gets the same new list, with each expert wrapped in its
                // own DisplayDatas.
                for (IndexDataBean.DisplaytypeBean row : dataList) {
                    if (row.getDisplayType() == TYPE_EXPERTS) row.setDisplayDatas(experts);
                }
                yuliaoAdapter.setRankType(rankType);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_all_tab_tab) {
            yuliaoType = -1;
        } else if (id == R.id.tv_football_tab_tab) {
            yuliaoType = 0;
        } else if (id == R.id.tv_basketball_tab_tab) {
            yuliaoType = 1;
        } else if (id == R.id.tv_follow_tab_tab) {
            // Choosing followed experts while logged out opens the account screen and returns
            // before the type changes or anything reloads.
            if (!UserDataManager.isLogin()) {
                AccountActivity.lauch(mContext);
                return;
            }
            yuliaoType = 2;
        } else if (id == R.id.tv_zhpx || id == R.id.tv_new || id == R.id.tv_red || id == R.id.tv_hit) {
            // A sort button marks the outer filter as chosen and turns off free-only. The sort
            // codes are 0, 4, 1 and 3 for tv_zhpx, tv_new, tv_red and tv_hit.
            saixuan.outSelected = true;
            saixuan.outFree = false;
            saixuan.outSortType = id == R.id.tv_zhpx ? 0 : id == R.id.tv_new ? 4 : id == R.id.tv_red ? 1 : 3;
        } else if (id == R.id.tv_free) {
            saixuan.outSelected = true;
            // Free-only keeps the previous outSortType.
            saixuan.outFree = true;
        } else if (id == R.id.tv_danliao_tab || id == R.id.tv_suangliao_tab) {
            int playType = id == R.id.tv_danliao_tab ? 1 : 2;
            saixuan.outSelected = false;
            // Tapping the active play type again clears it to 0, and tapping the other switches to
            // it. Example: with playType 1, tapping tv_danliao_tab gives 0 and tapping
            // tv_suangliao_tab gives 2.
            saixuan.playType = saixuan.playType == playType ? 0 : playType;
        } else {
            // Other views change nothing and reload nothing.
            return;
        }
        yuliaoAdapter.setYuliaoType(yuliaoType);
        llLoading.setVisibility(View.VISIBLE);
        // Rebuilds from page 1 with the pond rows already held; the pond itself is not fetched
        // again.
        loadTips(true);
    }
}
