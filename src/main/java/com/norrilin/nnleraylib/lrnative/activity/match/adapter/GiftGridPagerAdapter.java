/*
 * Splits a gift list into pages of at most eight gifts, each page a RecyclerView with a
 * four-column grid that doesn't scroll, and hands those views to a ViewPager. Every gift is tagged
 * with its page index. One listener shared by all pages records the page of the last checked gift
 * and passes the check on; on cancel it clears the check in that page's adapter. The constructor
 * builds all page views, so instantiateItem and destroyItem only attach and detach views that
 * already exist.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.LiveGiftBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

import java.util.ArrayList;
import java.util.List;

public class GiftGridPagerAdapter extends PagerAdapter {

    public interface ActionListener {
        void onItemChecked(LiveGiftBean data);
    }

    private Context mContext;
    private List<RecyclerView> mViewList;
    /**
     * The page of the last checked gift, or -1 when none has been checked; onCancel uses it to
     * find the adapter to clear.
     */
    private int mPage = -1;

    private static final int GIFT_COUNT = 8;
    private static final int GIFT_COLUMN_COUNT = 4;

    private ActionListener mActionListener;

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(mViewList.get(position));
    }


    public GiftGridPagerAdapter(Context mContext, List<LiveGiftBean> datas) {
        this.mContext = mContext;
        mViewList = new ArrayList<>();
        int total = datas.size();
        int groupCount;
        // Rounds up: e.g. 19 gifts give 2 full pages and a remainder of 3, so 3 pages; 0 gifts
        // give no pages and getCount returns 0.
        groupCount = total / GIFT_COUNT;
        int remainder = total % GIFT_COUNT;
        if (remainder > 0) {
            groupCount++;
        }

        LayoutInflater inflater = LayoutInflater.from(mContext);
        RecyclerView view;
        GiftListRecyclerAdapter.ActionListener listener = new GiftListRecyclerAdapter.ActionListener() {
            @Override
            public void onItemChecked(LiveGiftBean data) {
                mPage = data.getPage();
                if (mActionListener != null) {
                    mActionListener.onItemChecked(data);
                }
            }

            @Override
            public void onCancel() {
                // The range check ignores a cancel when no gift has been checked yet.
                if (mPage >= 0 && mPage < mViewList.size()) {
                    GiftListRecyclerAdapter adapter = (GiftListRecyclerAdapter) mViewList.get(mPage).getAdapter();
                    if (adapter != null) {
                        adapter.cancelChecked();
                    }
                }
            }
        };
        GiftListRecyclerAdapter adapter;
        // start runs across all pages while pos always equals i; pos is the page number stamped on
        // each gift.
        int start = 0, pos = 0, end;
        for (int i = 0; i < groupCount; i++, pos++) {
            // Inflated without a parent; the view gets its layout params when instantiateItem adds
            // it to the pager.
            view = (RecyclerView) inflater.inflate(R.layout.view_gift_page, null, false);
            view.setHasFixedSize(true);
            view.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.top = StyleNumbers.I().DP_8;
                    outRect.bottom = StyleNumbers.I().DP_8;
                    outRect.left = StyleNumbers.I().DP_10;
                    outRect.right = StyleNumbers.I().DP_10;
                }
            });
            // Disabling vertical scrolling keeps all eight cells of a page fixed inside the pager
            // page.
            view.setLayoutManager(new GridLayoutManager(mContext, GIFT_COLUMN_COUNT, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

            });
            // Clamped on the last page; e.g. with 19 gifts the third page has start 16 and end 24,
            // which becomes 19.
            end = start + GIFT_COUNT;
            if (end > total) {
                end = total;
            }
            List<LiveGiftBean> list = new ArrayList<>();
            for (; start < end; start++) {
                LiveGiftBean data = datas.get(start);
                // Writes the page index into the caller's beans, and onItemChecked later reads it
                // back to set mPage.
                data.setPage(pos);
                list.add(data);
            }
            adapter = new GiftListRecyclerAdapter(list);
            adapter.setActionListener(listener);
            view.setAdapter(adapter);
            mViewList.add(view);
        }
    }

    /**
     * Releases each page's adapter; the page views stay in mViewList.
     */
    public void release(){
        if (mViewList!=null){
            for (RecyclerView view : mViewList) {
                GiftListRecyclerAdapter adapter = (GiftListRecyclerAdapter) view.getAdapter();
                if (adapter!=null){
                    adapter.release();
                }
            }
        }
    }

    public void setActionListener(ActionListener listener) {
        // May be called after construction, because the shared listener reads mActionListener only
        // when a gift is checked.
        mActionListener = listener;
    }
}
