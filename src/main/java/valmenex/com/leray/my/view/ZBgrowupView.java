/*
 * Shows a fixed two-column grid of six tip cards, each an icon, a numbered title and a one-line
 * description. The constructor calls initView, which inflates the layout, styles the heading and
 * fills dataList from hard-coded entries. It then sets up the grid, the item spacing and an
 * adapter that binds each Data entry to a card. getView returns the root view built in that pass,
 * so it is ready as soon as the object exists.
 */
package valmenex.com.leray.my.view;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;

public class ZBgrowupView extends BaseView {
    private RecyclerView recyclerView;

    /**
     * Filled only by getListData. The adapter is built on this same list, so its six entries
     * become the grid's items.
     */
    private List<Data> dataList = new ArrayList<>();

    public ZBgrowupView(Activity context) {
        super(context);
        initView();
    }

    @Override
    public View getView() {
        return rootView;
    }

    private void initView() {
        rootView = View.inflate(mContext, R.layout.view_zb_growup, null);
        MethodBean.setLayoutMargin(rootView.findViewById(R.id.tv_title), style_2.DP_13, style_2.DP_13, style_2.DP_13, style_2.DP_20);
        MethodBean.setTextViewSize_34((LRTextView) rootView.findViewById(R.id.tv_title));
        // The list is filled before the adapter is attached, so no change notification is needed
        // afterwards.
        getListData();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // The span count of 2 must match the modulo-2 test in the decoration below, or the left
        // spacing would fall on the wrong column.
        MethodBean.setRvGridLayoutNoScroll(recyclerView, mContext, 2);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Worked example: position 3 gives 3 % 2 = 1, so it gets a DP_5 left gap; position
                // 4 gives 0 and gets none. Every card gets a DP_5 bottom gap, which separates the
                // rows.
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // items in the first column get no left spacing
                boolean isEven = childAdapterPosition % 2 == 0;
                outRect.top = 0;
                outRect.bottom = style_2.DP_5;
                outRect.left = isEven ? 0 : style_2.DP_5;
                outRect.right = 0;
            }
        });
        recyclerView.setAdapter(new BaseRecycleViewAdapter<Data>(mContext, R.layout.item_zb_growup, dataList) {
            @Override
            public void convert(BaseViewHolder holder, Data bean) {
                View llContent = holder.getView(R.id.ll_content);
                // Card size, padding and text sizes are reapplied on every bind, so each card gets
                // the same DP_165 by DP_133 box whichever holder is reused.
                MethodBean.setLayoutSize(llContent, style_2.DP_165, style_2.DP_133);
                llContent.setPadding(style_2.DP_3, 0, style_2.DP_3, 0);
                LRImageView img = (LRImageView) holder.getView(R.id.img);
                LRTextView tvTitle = (LRTextView) holder.getView(R.id.tv_title);
                LRTextView tvDes = (LRTextView) holder.getView(R.id.tv_des);
                MethodBean.setLayoutSize(img, style_2.DP_34, style_2.DP_34);
                MethodBean.setTextViewSize_30(tvTitle);
                MethodBean.setTextViewSize_24(tvDes);
                MethodBean.setLayoutMargin(img, 0, style_2.DP_13, 0, style_2.DP_12);
                MethodBean.setLayoutMargin(tvDes, 0, style_2.DP_7, 0, 0);

                img.setImageResource(bean.resId);
                tvTitle.setText(bean.title);
                tvDes.setText(bean.des);
            }
        });
    }

    private void getListData() {
        Data data1 = new Data();
        data1.resId = R.drawable.zb_cz1;
        data1.title = "1 明确直播方向";
        data1.des = "如专攻网游、手游、单机娱乐、户外等";
        dataList.add(data1);

        Data data2 = new Data();
        data2.resId = R.drawable.zb_cz2;
        data2.title = "2 明确定位与风格";
        data2.des = "如游戏职业选手主播、游戏解说型主播、搞笑主播等";
        dataList.add(data2);

        Data data3 = new Data();
        data3.resId = R.drawable.zb_cz3;
        data3.title = "3 固定直播时间";
        data3.des = "准时且高效频率的直播有利于积累粉丝";
        dataList.add(data3);

        Data data4 = new Data();
        data4.resId = R.drawable.zb_cz4;
        data4.title = "4 引导用户关注";
        data4.des = "邀请观众关注你，在开播时可以拉弹窗召唤粉丝";
        dataList.add(data4);

        Data data5 = new Data();
        data5.resId = R.drawable.zb_cz5;
        data5.title = "5 建立粉丝群";
        data5.des = "建立自己的粉丝群，并保持积极的互动";
        dataList.add(data5);

        Data data6 = new Data();
        data6.resId = R.drawable.zb_cz6;
        data6.title = "6 关注官方动态";
        data6.des = "关注官方动态及政策，积极参与互动利于提高曝光度";
        dataList.add(data6);
    }

    /**
     * A plain holder for one card: a drawable resource id, a title and a description. Its fields
     * are written directly by getListData.
     */
    class Data {
        public int resId;
        public String title;
        public String des;
    }
}
