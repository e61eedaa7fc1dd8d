/*
 * Opens a one-to-one chat with the user passed in the intent. The conversation itself is handled
 * by a ChatRoomViewHolder placed in the layout container. The activity feeds that holder lifecycle
 * events and the current navigation-bar height.
 */
package com.norrilin.nnleraylib.lrnative.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.chat.viewholders.ChatRoomViewHolder;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.utlis.HeightUtils;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.CustomTitleBar;

import java.io.Serializable;

public class ChatDetailActivity extends BaseActivity {
    private static final String KEY_USER = "KEY_USER";
    /**
     * Receives the navigation-bar height in pixels from onWindowFocusChanged, or 0 when there is
     * no bar; ChatRoomViewHolder is the listener set in onCreate.
     */
    public interface OnNavHeightChangedListener {
        public void onNavHeightChanged(int naviHeight);
    }

    private boolean hasNaviBar = false;
    private int naviH = 0;
    private ChatRoomViewHolder chatRoomViewHolder;
    private OnNavHeightChangedListener onNavHeightChangedListener;


    /**
     * Users who are not logged in are sent to AccountActivity instead. The UserBean travels as a
     * Serializable extra under KEY_USER.
     */
    public static void launch(Context mContext, UserBean user) {
        if (UserDataManager.isLogin()) {
            Intent intent = new Intent(mContext, ChatDetailActivity.class);
            intent.putExtra(KEY_USER, user);
            mContext.startActivity(intent);
        } else {
            AccountActivity.lauch(mContext);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_detail);
        Serializable serializableExtra = getIntent().getSerializableExtra(KEY_USER);
        // A missing extra, or one of another type, closes the screen at once, which leaves
        // chatRoomViewHolder and the listener null.
        if (serializableExtra instanceof UserBean) {
            UserBean user = (UserBean) serializableExtra;
            CustomTitleBar titleBar = findViewById(R.id.titleBar);
            titleBar.setTitle(user.getNickName());
            titleBar.getBack().setImageResource(R.drawable.icon_back_black);
            titleBar.autoSize();
            // The chat is built for the target's user id; after addLifeCycleListener the holder
            // receives this activity's lifecycle callbacks.
            chatRoomViewHolder = new ChatRoomViewHolder(this, (ViewGroup) findViewById(R.id.fl_content), false, user.getUserId());
            addLifeCycleListener(chatRoomViewHolder);
            onNavHeightChangedListener = chatRoomViewHolder;
            chatRoomViewHolder.addToParent();
        } else {
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The bar height is checked again on every focus change and passed on each time. When
        // there is no bar it becomes 0, so the holder can drop any padding it added before.
        hasNaviBar = HeightUtils.isNavigationBarExist(this);
        if (hasNaviBar) {
            naviH = HeightUtils.getNavigationHeight(this);
        }else {
            naviH = 0;
        }
        // The null check covers the case where onCreate finished early without creating the
        // holder.
        if (onNavHeightChangedListener != null) {
            onNavHeightChangedListener.onNavHeightChanged(naviH);
        }
    }
}
