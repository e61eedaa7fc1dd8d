/*
 * PagerAdapter for a banner carousel: instantiateItem inflates item_roll for each position and
 * hands it to the subclass's loadImage. Tapping a page whose model is a DisplayDatas opens it
 * through OperationManagementTools. Optional helpers attach a dot indicator (setPoint) and a title
 * view (setTitle, setShowTitle), and showPage keeps both in line with current. setStartRoll binds
 * the ViewPager, follows its page changes and starts a self-reposting main-thread task that
 * advances one page every ROLL_DELAY, wrapping at the end; stop removes that task. The helpers can
 * be attached in any order, since showPage null-checks both and the dot adapter reads current when
 * it binds.
 */
package com.norrilin.nnleraylib.lrnative.activity.viewmodel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

import java.util.List;

/**
 * Carousel pages: each page is inflated from item_roll and filled by loadImage; a tap opens the
 * page's item. setStartRoll turns the pages every few seconds and keeps the dots and title in step.
 */
public abstract class RollAdapter<T> extends PagerAdapter {
    /**
     * In milliseconds: the first advance comes 4 s after setStartRoll, then one every 4 s.
     */
    private static final long ROLL_DELAY = 4000;
    private final Context mContext;
    private final List<T> mList;
    private final boolean showShadow;
    /**
     * Bound to the main looper, so the roll task touches the ViewPager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager viewPager;
    private RecyclerView rvPoint;
    private TextView tvTitle;
    private List<DisplayDatas> titles;
    private boolean showTitle;
    /**
     * Index of the selected page. The dot adapter paints the dot at this position white, and the
     * title shows titles.get(current).
     */
    private int current;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            // With one page or none the task does not repost itself, so a carousel that later
            // gains pages needs setStartRoll again.
            if (viewPager != null && getCount() > 1) {
                // Wraps around: with 3 pages, page 2 goes to (2+1)%3 = 0 and smooth-scrolls back
                // to the first page.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % getCount(), true);
                handler.postDelayed(this, ROLL_DELAY);
            }
        }
    };

    public RollAdapter(Context mContext, List<T> mList, boolean showShadow) {
        this.mContext = mContext;
        this.mList = mList;
        this.showShadow = showShadow;
    }

    public abstract void loadImage(View view, int position, T model, boolean showShadow);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_roll, container, false);
        // ViewPager asks only for positions below getCount, so a null list never reaches this
        // line.
        final T model = mList.get(position);
        loadImage(view, position, model, showShadow);
        // Set after loadImage, so it replaces any click listener loadImage put on the page's root
        // view. Models that are not DisplayDatas get no tap action.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model instanceof DisplayDatas) {
                    OperationManagementTools.jumpToView(mContext, (DisplayDatas) model, null);
                }
            }
        });
        // Added by hand because it was inflated with attachToRoot false. destroyItem removes this
        // same view, which isViewFromObject matches by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setPoint(RecyclerView rvPoint) {
        this.rvPoint = rvPoint;
        rvPoint.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvPoint.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View dot = new View(mContext);
                // DP_5 sets both the dot size and the spacing: half of it on each side, so
                // neighbouring dots sit one dot-width apart.
                int size = StyleNumbers.I().DP_5;
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
                params.setMargins(size / 2, 0, size / 2, 0);
                dot.setLayoutParams(params);
                return new RecyclerView.ViewHolder(dot) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                // The selected dot is solid white; the others are white with alpha 0x80, about
                // half opacity.
                drawable.setColor(position == current ? Color.WHITE : 0x80FFFFFF);
                holder.itemView.setBackground(drawable);
            }

            @Override
            public int getItemCount() {
                // A single page shows no dots: with 1 page the count is 0, with 4 pages it is 4.
                return getCount() > 1 ? getCount() : 0;
            }
        });
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        if (tvTitle != null) tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
    }

    public void setTitle(TextView tvTitle, List<DisplayDatas> titles) {
        this.tvTitle = tvTitle;
        this.titles = titles;
        // A flag set earlier through setShowTitle is applied here once the view arrives.
        tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        showPage(current);
    }

    private void showPage(int position) {
        current = position;
        // Rebinds every dot so the previously selected one turns translucent and the new one turns
        // white.
        if (rvPoint != null && rvPoint.getAdapter() != null) rvPoint.getAdapter().notifyDataSetChanged();
        // If titles is shorter than the page list, the extra pages keep whatever title was shown
        // before.
        if (tvTitle != null && titles != null && position < titles.size()) tvTitle.setText(titles.get(position).getTitle());
    }

    public void setStartRoll(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        showPage(viewPager.getCurrentItem());
        // Removing any pending task first keeps only one in flight when setStartRoll is called
        // again, so the pages don't advance twice per interval.
        handler.removeCallbacks(rollTask);
        handler.postDelayed(rollTask, ROLL_DELAY);
    }

    public void stop() {
        handler.removeCallbacks(rollTask);
    }
}
