/*
 * Shows the level rules as an accordion list. getData fills ruleBeanList, and initView binds that
 * list to a RecyclerView. Tapping a row header calls onTitleClick, which flips that row's open
 * flag, closes every other row and redraws the list. The open flag on each bean is the only state,
 * and the adapter reads it on every bind to pick the arrow icon and decide whether the description
 * shows.
 */
package com.norrilin.nnleraylib.lrnative.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.user.LevelRuleBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class LevelRuleActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * The adapter and the click handler share this list, so changes made here appear only after
     * the adapter is notified.
     */
    private List<LevelRuleBean> ruleBeanList = new ArrayList<>();

    /**
     * Hands off to YTWebViewActivity.lauchLevelRule instead of starting this activity directly.
     */
    public static void launch(Context context){
        YTWebViewActivity.lauchLevelRule(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_rule);
        // Data is loaded before initView, so the list already holds its entries when the adapter
        // is attached.
        getData();
        initView();
    }

    private void initView(){
        CustomTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("等级规则");
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();

        recyclerView = findViewById(R.id.recycler_view);
        MethodBean.setRvNoExceptionVertical(recyclerView,mContext);

        BaseRecycleViewAdapter adapter = new BaseRecycleViewAdapter<LevelRuleBean>(mContext,R.layout.item_level_rule, ruleBeanList) {
            @Override
            public void convert(BaseViewHolder holder, LevelRuleBean levelRuleBean) {

                holder.getView(R.id.ll_top).setPadding(style_2.DP_13,style_2.DP_13,style_2.DP_13,style_2.DP_13);
                holder.getView(R.id.ll_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read from the holder at click time, not captured at bind
                        // time, so it stays correct after rows are recycled or moved.
                        onTitleClick(holder.getAdapterPosition());
                    }

                });

                LRTextView tv_title = holder.getView(R.id.tv_title);
                LRImageView iv_arrow = holder.getView(R.id.iv_arrow);
                LRTextView tv_des = holder.getView(R.id.tv_des);
                tv_des.setPadding(style_2.DP_13,0,style_2.DP_13,style_2.DP_13);

                tv_title.setText(levelRuleBean.getTitle());
                tv_des.setText(levelRuleBean.getDes());
                // Both branches set the arrow and the visibility because a recycled view keeps the
                // state of the row it showed before.
                if (levelRuleBean.isOpen()){
                    iv_arrow.setImageResource(R.drawable.arrow1_up);
                    tv_des.setVisibility(View.VISIBLE);
                }else {
                    iv_arrow.setImageResource(R.drawable.arrow1);
                    tv_des.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void onTitleClick(int position){
        // getAdapterPosition returns -1 (NO_POSITION) while a row is being laid out or removed,
        // and such clicks are ignored.
        if (position < 0 || position >= ruleBeanList.size()){
            return;
        }
        // The flag is read before setAllClose, which would otherwise clear it. If row 3 is open
        // and row 3 is tapped, open is true, all rows close and row 3 is set false, so nothing
        // stays expanded. If row 5 is tapped instead, row 5 opens and row 3 closes.
        boolean open = ruleBeanList.get(position).isOpen();

        setAllClose();
        // 点击的是关闭——》 置成打开
        // 点击的是展开——》 置成关闭
        ruleBeanList.get(position).setOpen(!open);
        // A full refresh is used because up to two rows can change at once.
        recyclerView.getAdapter().notifyDataSetChanged();

    }

    private void setAllClose(){
        for (LevelRuleBean bean : ruleBeanList){
            bean.setOpen(false);
        }
    }

    private void getData(){
        // Fills the list with eight beans that share the same fixed title and description text.
        for (int i = 0; i < 8; i++) {
            LevelRuleBean bean = new LevelRuleBean();
            bean.setTitle("AAAAAAAAAAAAAAAA");
            bean.setDes("此举系对此前美国21日宣布的对台三项总价约18亿美元军售的回应。据媒体报道，美国国防安全合作局于当地时间21日宣布3笔对台军售案，包括“海马斯”多管火箭炮系统、SLAM-ER增程型空对地导弹、F-16战机新型侦察吊舱等，总价值约18.1亿美元。");
            ruleBeanList.add(bean);
        }
    }

}
