/*
 * Lays out chips in a fixed four-column grid and turns touches into clicks or drags. Each chip is
 * a TextView tagged with its IndexAllTab. Its label and colour depend on its child index,
 * fixedCount, editMode and operation, so updateAllView must run after any of these change, because
 * the setters do not refresh anything. A long press in edit mode sets dragView; from then on this
 * group intercepts the touch stream and moves the chip and its sortItems entry together as the
 * finger crosses cells. Lifting the finger ends the drag and calls OnDragEndListener.
 */
package valmenex.com.leray_new.View.DragView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrilin.nnleraylib.bean.menu.IndexAllTab;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of channel chips. A tap is told to the listener as an item click (in edit mode, or on a
 * grid of channels to add) or as an open click. In edit mode a long press on a chip past the fixed
 * ones drags it to a new place; the order is kept in getSortItems().
 */
public class DragGridView extends ViewGroup {
    private static final int COLUMNS = 4;
    /**
     * Copied from the list given to setItemViews. Drags reorder it in step with the child views,
     * and getSortItems returns this same list object.
     */
    private List<IndexAllTab> sortItems = new ArrayList<>();
    /**
     * Chips at child indexes below this count are fixed: they cannot start a drag or take a drop,
     * and they are drawn grey with no ×.
     */
    private int fixedCount;
    private boolean hasDrag;
    private boolean editMode;
    /**
     * Marks a grid of channels to add: every chip gets a + prefix, none counts as fixed, and taps
     * go to onItemClick.
     */
    private boolean operation;
    /**
     * Set by the first reordering move and never cleared here.
     */
    private boolean hasChanged;
    /**
     * Non-null only between a long press that starts a drag and the following up or cancel event.
     */
    private View dragView;
    private OnItemClickListener onItemClickListener;
    private OnDragEndListener onDragEndListener;
    private final int gap = dp(8);
    private final int itemHeight = dp(34);

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Converts dp to pixels for this display; at density 2.0, dp(8) is 16 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Replaces both the item list and all chips; each removed old child posts a relabel.
     */
    public void setItemViews(List<IndexAllTab> items) {
        sortItems = new ArrayList<>(items);
        removeAllViews();
        for (IndexAllTab tab : sortItems) {
            addItemView(tab);
        }
    }

    public void addItemView(IndexAllTab tab) {
        addItemView(tab, getChildCount());
    }

    /**
     * An index past the end is clamped, so the chip is appended. The tab is not added to sortItems
     * here.
     */
    public void addItemView(IndexAllTab tab, int index) {
        final TextView item = new TextView(getContext());
        item.setGravity(Gravity.CENTER);
        item.setSingleLine(true);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        item.setTag(tab);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null) return;
                IndexAllTab clicked = (IndexAllTab) v.getTag();
                int pos = indexOfChild(v);
                // pos is read at click time from the child order, so it reflects any earlier
                // drags.
                if (operation || editMode) {
                    onItemClickListener.onItemClick(v, DragGridView.this, clicked, pos);
                } else {
                    onItemClickListener.onOpenClick(v, DragGridView.this, clicked, pos);
                }
            }
        });
        item.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false lets the press end as an ordinary long click; returning true
                // claims it and starts the drag.
                if (!hasDrag || !editMode || indexOfChild(v) < fixedCount) return false;
                dragView = v;
                v.setAlpha(0.6f);
                // Stops ancestors, such as a scrolling container, from taking the drag's moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });
        addView(item, Math.min(index, getChildCount()));
        updateItem(item);
    }

    private void updateItem(View view) {
        TextView item = (TextView) view;
        IndexAllTab tab = (IndexAllTab) item.getTag();
        // Whether a chip is fixed depends on its current index, which is why every chip is
        // relabelled after a drag or a removal.
        boolean fixed = indexOfChild(item) < fixedCount && !operation;
        String name = tab.getTabName() == null ? "" : tab.getTabName();
        item.setText(operation ? "+ " + name : (editMode && !fixed ? name + " ×" : name));
        item.setTextColor(fixed ? Color.GRAY : Color.DKGRAY);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        background.setColor(0xFFF2F2F2);
        item.setBackground(background);
    }

    public void updateAllView() {
        for (int i = 0; i < getChildCount(); i++) {
            updateItem(getChildAt(i));
        }
    }

    public List<IndexAllTab> getSortItems() {
        return sortItems;
    }

    public boolean getHasChanged() {
        return hasChanged;
    }

    public void setFixedCount(int fixedCount) {
        this.fixedCount = fixedCount;
    }

    public void setHasDrag(boolean hasDrag) {
        this.hasDrag = hasDrag;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setOperation(boolean operation) {
        this.operation = operation;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDragEndListener(OnDragEndListener onDragEndListener) {
        this.onDragEndListener = onDragEndListener;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof TextView && child.getTag() instanceof IndexAllTab) {
            // Posted so the relabel runs after the removal has finished and the remaining chips
            // have their new indexes.
            post(new Runnable() {
                @Override
                public void run() {
                    updateAllView();
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag has started, later events go to onTouchEvent here instead of to the chip
        // under the finger.
        return dragView != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragView == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = cellAt(event.getX(), event.getY());
                int from = indexOfChild(dragView);
                // Drops on fixed cells, on empty cells past the last chip and on the chip's own
                // cell are ignored.
                if (target >= fixedCount && target < getChildCount() && target != from) {
                    View moving = dragView;
                    removeViewInLayout(moving);
                    addView(moving, target);
                    // remove(from) shrinks the list before the insert, so the item lands at index
                    // target. With from 5 and target 2, items 2 to 4 shift to 3 to 5, matching the
                    // views.
                    sortItems.add(target, sortItems.remove(from));
                    hasChanged = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragView.setAlpha(1f);
                dragView = null;
                updateAllView();
                if (onDragEndListener != null) onDragEndListener.onEnd();
                return true;
        }
        return true;
    }

    private int cellAt(float x, float y) {
        // This is the cell pitch, one cell width plus one gap: (inner + gap) / 4 equals the
        // layout's cellWidth + gap. With 332 px inside and a gap of 8, the pitch is 85 and x 200
        // maps to column 2.
        int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight() + gap) / COLUMNS;
        int column = Math.max(0, Math.min(COLUMNS - 1, (int) (x - getPaddingLeft()) / Math.max(1, cellWidth)));
        // Rows are itemHeight + gap apart. A point below the last row gives an index past the
        // children, which the move check rejects.
        int row = Math.max(0, (int) (y - getPaddingTop()) / (itemHeight + gap));
        return row * COLUMNS + column;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Four cells with three gaps between them fill the width; a negative result on a very
        // narrow width is clamped to zero below.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        }
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        // There is no trailing gap. Two rows take 2 × itemHeight plus one gap plus padding, and no
        // chips means padding only.
        int height = getPaddingTop() + getPaddingBottom() + (rows == 0 ? 0 : rows * itemHeight + (rows - 1) * gap);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (cellWidth + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (itemHeight + gap);
            getChildAt(i).layout(left, top, left + cellWidth, top + itemHeight);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ViewGroup viewGroup, IndexAllTab indexAllTab, int pos);

        void onOpenClick(View v, ViewGroup group, IndexAllTab indexAllTab, int index);
    }

    public interface OnDragEndListener {
        void onEnd();
    }
}
