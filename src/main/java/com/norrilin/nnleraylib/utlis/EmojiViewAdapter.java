/*
 * Builds the pages of a ViewPager emoji panel from a flat list of drawable ids. getCount splits
 * the list into pages of PAGE_SIZE, and instantiateItem lays out one page as a GridLayout of image
 * cells, with a delete key after the page's last emoji. Each cell reports taps to the one listener
 * set by setOnItemClickListener, passing the page, the index on the page (-1 for the delete key)
 * and the row. The pager creates and drops pages, and each page's grid is also the key object that
 * isViewFromObject compares.
 */
package com.norrilin.nnleraylib.utlis;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages of the emoji panel: 20 emoji and a delete key on each page, 7 to a row.
 */
public class EmojiViewAdapter extends PagerAdapter {
    public static final int PAGE_SIZE = 20;
    private static final int COLUMNS = 7;

    private final Context mContext;
    private final List<Integer> emojiRes;
    private EmojiClickListener listener;

    public EmojiViewAdapter(Context context, List<Integer> emojiRes) {
        this.mContext = context;
        this.emojiRes = emojiRes;
    }

    public void setOnItemClickListener(EmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Rounds the page count up. For example, 41 emoji give (41 + 19) / 20 = 3 pages, and an
        // empty list gives 0 pages.
        return (emojiRes.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the grid itself, so identity is the whole
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int page) {
        GridLayout grid = new GridLayout(mContext);
        grid.setColumnCount(COLUMNS);
        // Each of the 7 columns gets an equal share of the container's width. Before layout the
        // width is 0, so DP_50 is used instead.
        int cell = container.getWidth() > 0 ? container.getWidth() / COLUMNS : StyleNumbers.I().DP_50;
        // The last page may be short. With 41 emoji, page 2 gets min(20, 41 - 40) = 1 emoji.
        int count = Math.min(PAGE_SIZE, emojiRes.size() - page * PAGE_SIZE);
        // The loop runs count + 1 times, and the extra pass (i == count) makes the delete key. A
        // full page therefore has 21 cells, which is exactly three rows of 7.
        for (int i = 0; i <= count; i++) {
            final int position = i < count ? i : -1;
            ImageView item = new ImageView(mContext);
            int pad = StyleNumbers.I().DP_10;
            item.setPadding(pad, pad, pad, pad);
            item.setImageResource(position == -1 ? android.R.drawable.ic_input_delete : emojiRes.get(page * PAGE_SIZE + i));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cell;
            params.height = StyleNumbers.I().DP_40;
            params.setGravity(Gravity.CENTER);
            item.setLayoutParams(params);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after the pages
                    // were built still receives taps. The row is position / COLUMNS, so position
                    // 15 is row 2.
                    if (listener != null)
                        listener.onEmojiMap(v, page, position, position == -1 ? -1 : position / COLUMNS);
                }
            });
            grid.addView(item);
        }
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
