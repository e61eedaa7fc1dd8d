/*
 * Shows the section keys of the live detail data as a row of tabs. The selected one (isClick) gets
 * larger text and a bordered background, and the others get none. Tab widths split the screen
 * width minus DP_28 across up to seven tabs and widen to fit long keys. Clicks go out as positions
 * through a MyItemClickListener that is captured at holder creation.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

/**
 * 直播详情
 * tab适配器数据
 */
public class LiveZhengRongDetailAdapter extends RecyclerView.Adapter {
    private StyleNumbers style = StyleNumbers.getInstance();

    private List<DjfLiveDetailDataBean.SectionListBean> list;
    private ViewHodler hodler;
    private MyItemClickListener listener;
    private LayoutInflater inflater;
    private final Context mContext;

    public LiveZhengRongDetailAdapter(Context context, List<DjfLiveDetailDataBean.SectionListBean> list) {
        this.list = list;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.detail_zhenrong_pick_tab,null);
        hodler = new ViewHodler(view, listener);
        return hodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHodler hodler = (ViewHodler) holder;
        hodler.initData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // 点击事件
    public void setItemClickListener(MyItemClickListener itemClickListener) {
        listener = itemClickListener;
    }

    public class ViewHodler extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LRTextView item;
        private MyItemClickListener itemClickListener;
        private RelativeLayout rlLiveTabRoot;

        public ViewHodler(View view, MyItemClickListener listener) {
            super(view);
            this.item = view.findViewById(R.id.itemTab);
            // DP_8 side padding keeps the key text clear of the selected border drawable.
            item.setPadding(style.DP_8, style.DP_1, style.DP_8, style.DP_1);

            MethodBean.setTextViewSize_28(this.item);
            rlLiveTabRoot = view.findViewById(R.id.rlLiveTabRoot);
            itemClickListener = listener;
            if (listener != null) {
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(v, getAdapterPosition());
        }

        public void initData(DjfLiveDetailDataBean.SectionListBean bean) {
            // With integer division, if WIDTH minus DP_28 is 1000, then 4 tabs get 250 each and 9
            // tabs get 142 each, before the width is raised to the key width plus DP_20 when that
            // is larger.
            int size = WxApplication.WIDTH - style.DP_28;
            if (list != null && list.size() >= 7) {
                size = size / 7;
            } else {
                size = size / list.size();
            }
            int with = (int) MethodBean.getTextWidthPx(bean.getKey(), style.DP_13);
            int leftWith = with + style.DP_20;
            int defuatWith = Math.max(size, leftWith);

            MethodBean.setLayoutSize(rlLiveTabRoot, defuatWith, 0);

            if (bean.isClick()) {
                MethodBean.setTextViewSize_30(this.item);
                this.item.setBackgroundResource(R.drawable.bg_tab_selected_border);
            } else {
                MethodBean.setTextViewSize_28(this.item);
                // The background is cleared explicitly so a recycled holder that last showed a
                // selected tab does not keep its border.
                item.setBackground(null);
            }
            this.item.setText(bean.getKey());
        }
    }
}
