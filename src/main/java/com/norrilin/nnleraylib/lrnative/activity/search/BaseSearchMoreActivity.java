/*
 * Shared screen for the "more results" of one search group. The subclass supplies the adapter, the
 * list it draws and the request, and calls showResults or showFailed when its answer arrives.
 * onCreate reads the title and search words from the intent, wires pull-down to initData(true) and
 * pull-up to initData(false), and starts the first load. Page-numbered subclasses send page and
 * time-cursor subclasses send minTime; showResults keeps page in step either way.
 */
package com.norrilin.nnleraylib.lrnative.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.view.VerticalSwipeRefreshLayout;
import com.norrilin.nnleraylib.view.CustomTitleBar;

import java.util.List;

/**
 * "More" of one group of search results, laid out as the players' one: the group's title, its
 * results for the searched words, pulled down to search again and up for the next page.
 */
public abstract class BaseSearchMoreActivity<T> extends BaseActivity {
    protected String searchKey;
    /**
     * The next page to ask for; showResults resets it to 1 on refresh and then adds one for each
     * non-empty answer.
     */
    protected int page = 1;
    protected RecyclerView rvSearchMore;
    private VerticalSwipeRefreshLayout verSearchMore;

    /**
     * Subclasses pass their own class as screen; the extra keys come from
     * SearchPlayerMoreActivity, so every screen of this family reads the same ones.
     */
    protected static void lauch(Context context, Class<?> screen, String titleName, String searchKey) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(SearchPlayerMoreActivity.GROUP_NAME, titleName);
        intent.putExtra(SearchPlayerMoreActivity.SEARCH_KEY, searchKey);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_player_more);
        searchKey = getIntent().getStringExtra(SearchPlayerMoreActivity.SEARCH_KEY);
        titleBar = (CustomTitleBar) ((RelativeLayout) findViewById(R.id.llPlayer_TitleBar)).findViewById(R.id.titleBar);
        titleBar.setTitle(getIntent().getStringExtra(SearchPlayerMoreActivity.GROUP_NAME));
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();
        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) findViewById(R.id.ui_RlNull);
        verSearchMore = (VerticalSwipeRefreshLayout) findViewById(R.id.verSearchMore);
        verSearchMore.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        verSearchMore.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener2() {
            @Override
            public void onRefresh() {
                initData(true);
            }

            @Override
            public void onUpLoad() {
                initData(false);
            }
        });
        // rvSearchMore and searchKey are both set before createAdapter runs, because adapters
        // built there take the RecyclerView and the search words.
        rvSearchMore = (RecyclerView) findViewById(R.id.rvSearchMore);
        MethodBean.setRvVertical(rvSearchMore, mContext);
        rvSearchMore.setAdapter(createAdapter());
        llLoading.setVisibility(View.VISIBLE);
        initData(true);
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract List<T> getList();

    protected abstract void initData(boolean isRefresh);

    /**
     * A refresh replaces the results and a later page adds to them; an empty later page says so.
     */
    protected void showResults(List<T> results, boolean isRefresh) {
        closeRefresh();
        boolean hasData = results != null && results.size() > 0;
        if (isRefresh) {
            // The list is cleared only once the answer is in, so rows stay visible during a
            // refresh.
            getList().clear();
            page = 1;
        }
        if (hasData) {
            getList().addAll(results);
            // Example: a refresh with ten results sets page to 1 and then 2, so the next pull up
            // asks for page 2; an empty page 2 leaves page at 2 and only toasts.
            page++;
        } else if (!isRefresh) {
            showToast("暂无更多数据");
        }
        rvSearchMore.getAdapter().notifyDataSetChanged();
        // The empty view follows the list itself, not the last answer, so an empty later page with
        // rows already shown keeps it hidden.
        rlNullData.setVisibility(getList().isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected void showFailed() {
        // A failure keeps the rows already shown and only stops the spinner.
        closeRefresh();
        rlNullData.setVisibility(getList().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void closeRefresh() {
        super.closeRefresh();
        verSearchMore.setRefreshing(false);
    }
}
