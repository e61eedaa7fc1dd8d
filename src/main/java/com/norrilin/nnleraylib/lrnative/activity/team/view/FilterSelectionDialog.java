/*
 * Shows a dialog anchored to the bottom of the screen that lists KeyValueBean options in a
 * vertical RecyclerView and reports the tapped option to an OnItemSelectedListener. Callers pass
 * options through setSelections or show(List). show() then pushes the dialog's list into the
 * nested adapter, which is created on the first show because the RecyclerView only exists once
 * onCreate has run. A tap marks exactly one bean selected, recolours the rows and then calls the
 * listener; it does not close the dialog. The cancel text and the content container both dismiss
 * it.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.KeyValueBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class FilterSelectionDialog extends Dialog implements View.OnClickListener {

    /**
     * Dialog-owned list that setSelections refills. It holds the caller's bean references, so
     * selection flags the adapter sets are visible on the caller's own objects.
     */
    private List<KeyValueBean> mSelections;
    private SelectionRecyclerAdapter mAdapter;
    private RecyclerView rvSelections;
    private StyleNumbers style_2 = StyleNumbers.I();

    /**
     * Only this constructor, and the one-argument constructor that delegates to it, turns on
     * closing by an outside touch.
     */
    public FilterSelectionDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public FilterSelectionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public FilterSelectionDialog(Context context) {
        this(context, R.style.BottomSheetDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window size and gravity are applied before the content view is inflated.
        setWindowParam();
        setContentView(R.layout.dialog_filter_selection);
        MethodBean.setLayoutSize(findViewById(R.id.v_divider),-1,style_2.DP_10);
        LRTextView tvCancel = findViewById(R.id.tv_cancel);
        MethodBean.setTextViewSize_32(tvCancel);
        tvCancel.setOnClickListener(this);
        tvCancel.setPadding(0,style_2.DP_16,0,style_2.DP_12);
        rvSelections = findViewById(R.id.rv_selections);
        rvSelections.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(getContext(), R.drawable.line_horizontal_e5e5e5);
        divider.setDrawable(dividerDrawable);
        rvSelections.addItemDecoration(divider);
        ((RelativeLayout) findViewById(R.id.rl_content)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the cancel text or the content container closes the dialog; row taps are handled
        // by the adapter and never reach here.
        if (id == R.id.tv_cancel || id == R.id.rl_content) {
            dismiss();
        }
    }

    public List<KeyValueBean> getSelections() {
        return mSelections;
    }

    /**
     * Creates the list on first use, then replaces its contents; null or empty input leaves it
     * empty. The rows on screen only change on the next show(), because the adapter is not
     * notified here.
     */
    public void setSelections(List<KeyValueBean> selections) {
        if (mSelections == null) {
            mSelections = new ArrayList<>();
        }
        mSelections.clear();
        if (selections != null && !selections.isEmpty()) {
            mSelections.addAll(selections);
        }
    }

    public void show(List<KeyValueBean> selections) {
        setSelections(selections);
        show();
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so rvSelections is non-null by the time
        // the adapter is attached below.
        super.show();
        if (mAdapter == null) {
            mAdapter = new SelectionRecyclerAdapter();
            mAdapter.setItemSelectedListener(mItemSelectedListener);
            rvSelections.setAdapter(mAdapter);
        }
        // setNewData copies again into the adapter's own list. If show() runs before any
        // setSelections, mSelections is null and the list shows empty.
        mAdapter.setNewData(mSelections);
    }

    /**
     * Stored so that an adapter created later picks it up, and forwarded at once if the adapter
     * already exists.
     */
    public void setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.mItemSelectedListener = itemSelectedListener;
        if (mAdapter != null) {
            mAdapter.setItemSelectedListener(itemSelectedListener);
        }
    }

    private OnItemSelectedListener mItemSelectedListener;

    private void setWindowParam() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        // Height is 64% of the screen, rounded up: a 1920-pixel-high display gives 1228.8, stored
        // as 1229.
        lp.height = (int) Math.ceil(d.heightPixels * 0.64f);
        lp.width = WxApplication.WIDTH;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View v, KeyValueBean selection, int position);
    }

    static class SelectionRecyclerAdapter extends RecyclerView.Adapter<SelectionRecyclerAdapter.ViewHolder> {
        private List<KeyValueBean> mData;
        private OnItemSelectedListener mItemSelectedListener;

        public SelectionRecyclerAdapter() {
            mData = new ArrayList<>();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_selection, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Row colour comes from the bean's selected flag, so a bean marked in an earlier show
            // keeps its highlight.
            holder.initData(mData.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is updated and the list redrawn before the listener runs, so the
                    // listener receives a bean that is already marked selected.
                    setSelectedItem(position);
                    if (mItemSelectedListener != null) {
                        mItemSelectedListener.onItemSelected(v, mData.get(position), position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public void setSelectedItem(int position) {
            // Out-of-range positions are ignored, so an empty list or a stale index changes
            // nothing.
            if (position < 0 || position >= mData.size()) {
                return;
            }
            // Clears every other flag: with three items and position 1, the flags become false,
            // true, false.
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setSelected(i == position);
            }
            notifyDataSetChanged();
        }

        public void setNewData(List<KeyValueBean> data) {
            mData.clear();
            if (data != null && !data.isEmpty()) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        public void setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
            this.mItemSelectedListener = itemSelectedListener;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            LRTextView tvSelection;

            public ViewHolder(View itemView) {
                super(itemView);
                tvSelection = itemView.findViewById(R.id.tv_selection);
                MethodBean.setTextViewSize_32(tvSelection);
                // Text size and vertical padding are set once per holder, not on each bind.
                tvSelection.setPadding(0,StyleNumbers.I().DP_16,0,StyleNumbers.I().DP_16);
            }

            public void initData(KeyValueBean model) {
                tvSelection.setText(model.getVal());
                changeTextColor(model.isSelected());
            }

            /**
             * Selected rows use the theme colour, all others color_333333.
             */
            public void changeTextColor(boolean isSelected) {
                if (isSelected) {
                    tvSelection.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorTheme));
                } else {
                    tvSelection.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_333333));
                }
            }
        }
    }
}
