/*
 * Lists the logged-in user's chat conversations through a ChatListViewHolder and opens
 * ChatDetailActivity for the one tapped. Opening a conversation clears its unread count and adds
 * it to a running total. When the screen closes by the title-bar back button or the back key, that
 * total is returned to the caller as "deleteCount".
 */
package com.norrilin.nnleraylib.lrnative.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chat.interfaces.OnChatMessageItemClickListener;
import com.chat.viewholders.ChatListViewHolder;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.user.ConversionListBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.CustomTitleBar;

public class ChatListActivity extends BaseActivity implements OnChatMessageItemClickListener {
    private ChatListViewHolder mChatListViewHolder;
    /**
     * Sum of unread messages cleared on this screen. For example, opening conversations with 3 and
     * 2 unread gives 5, which is returned as "deleteCount".
     */
    private int count;

    public static void launch(BaseActivity activity) {
        if (UserDataManager.isLogin()) {
            Intent intent = new Intent(activity, ChatListActivity.class);
            // Started for a result with request code 10021, so the caller can read "deleteCount"
            // in onActivityResult.
            activity.startActivityForResult(intent, 10021);
        } else {
            AccountActivity.lauch(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        initView();
    }

    @Override
    public void onChatMessageItemClicked(View view, ConversionListBean conversionBean, int position) {
        // The target UserBean carries only the id and nickname, which is all ChatDetailActivity
        // uses for the title and the chat room.
        UserBean user= new UserBean();
        if (conversionBean!=null) {
            user.setUserId(conversionBean.getUserId());
            user.setNickName(conversionBean.getNickName());
        }
        // A position of -1 skips the unread bookkeeping; otherwise the row's count is added to the
        // total, then zeroed and redrawn at that position.
        if (position != -1) {
            count += conversionBean.getNoReadCount();
            conversionBean.setNoReadCount(0);
            mChatListViewHolder.updateNoReadCount(conversionBean, position);
        }
        ChatDetailActivity.launch(mContext, user);
    }



    private void initView() {
        CustomTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("私信");
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();
        // Mirrors the back-key handling: RESULT_OK with "deleteCount" is set only when count is
        // above 0; otherwise finish leaves the default result.
        titleBar.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("deleteCount", count);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });

        mChatListViewHolder = new ChatListViewHolder(mContext, (ViewGroup) findViewById(R.id.ll_root), 2);
        mChatListViewHolder.setOnChatMessageItemClickListener(this);
        mChatListViewHolder.addToParent();
        // The holder is added to the layout before loadData fills it.
        mChatListViewHolder.loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result must be set before finish; the event is still passed to super afterwards.
            if (count > 0) {
                Intent intent = new Intent();
                intent.putExtra("deleteCount", count);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The holder is released before super.onDestroy, while the activity is still valid.
        mChatListViewHolder.release();
        super.onDestroy();
    }
}
