/*
 * A hidden panel that shows only a title. show() and hide() switch its visibility and keep mShowed
 * in step, and tapping the title hides it.
 */
package com.live.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;

/**
 * The panel of the room's managers (anchor liveUid), laid over the room.
 */
public class LiveAdminListViewHolder extends AbsViewHolder {
    private boolean mShowed;

    /**
     * The app has no request for a room's managers, so the panel holds only its title.
     */
    public LiveAdminListViewHolder(Context context, ViewGroup parentView, String liveUid) {
        super(context, parentView);
        // init runs here because the base constructor only inflates; it must come after super so
        // that mContentView exists.
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_chat_common;
    }

    @Override
    public void init() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("管理员列表");
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // Starts hidden, with mShowed false to match.
        mContentView.setVisibility(View.GONE);
    }

    public void show() {
        mContentView.setVisibility(View.VISIBLE);
        mShowed = true;
    }

    public void hide() {
        mContentView.setVisibility(View.GONE);
        mShowed = false;
    }

    public boolean isShowed() {
        return mShowed;
    }
}
