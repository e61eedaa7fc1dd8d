/*
 * Shows the detail of one system notice that arrives as a MyNoticeBean under the "data" extra.
 * lauch puts the bean into the intent, and onCreate reads it back and closes the screen when it is
 * absent or of another type. Otherwise initView puts the notice title on the title bar and hands
 * the bean to MessageDetailViewHolder. Item clicks in that holder open the notice URL in
 * YTWebViewActivity.
 */
package com.norrilin.nnleraylib.lrnative.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.chat.viewholders.MessageDetailViewHolder;
import com.chat.viewholders.SystemMessageViewHolder;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.user.MyNoticeBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;
import com.norrilin.nnleraylib.view.CustomTitleBar;

import java.io.Serializable;

/**
 * 系统消息详情
 */
public class SysMsgActivity extends BaseActivity {

    private MyNoticeBean mainBean;

    public static void lauch(Context context, MyNoticeBean bean) {
        Intent intent = new Intent(context, SysMsgActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_msg);
        Serializable data = getIntent().getSerializableExtra("data");
        // instanceof is false for null, so a missing extra also closes the screen without building
        // the view.
        if (data instanceof MyNoticeBean) {
            mainBean = (MyNoticeBean) data;
            initView();
        } else {
            finish();
        }
    }

    private void initView() {
        titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle(mainBean.getTitle());
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();
        MessageDetailViewHolder holder = new MessageDetailViewHolder(this,
                (ViewGroup) findViewById(R.id.ll_root),
                mainBean);
        // The holder is registered for lifecycle events and given its click listener before init
        // and addToParent run.
        addLifeCycleListener(holder);
        holder.setOnItemClickListener(new SystemMessageViewHolder.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, MyNoticeBean itemData) {
                if (itemData != null) {
                    YTWebViewActivity.lauch(mContext, itemData.getUrl());
                }
            }
        });
        holder.init();
        holder.addToParent();
    }
}
