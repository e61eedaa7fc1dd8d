/*
 * An end-of-live overlay. The back button finishes the hosting activity, and in one call showData
 * fills in the anchor, sets the tip, attaches the view and makes it visible.
 */
package com.live.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.bean.LiveBean;
import com.live.utils.ImageLoader;
import com.norrilin.nnleraylib.R;

/**
 * Laid over the room when the live has ended: the anchor and a way back.
 */
public class LiveEndViewHolder extends AbsViewHolder {

    public LiveEndViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_end;
    }

    @Override
    public void init() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a context that is not an Activity, the button does nothing.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    public void showData(LiveBean bean) {
        // A null bean leaves the avatar and name as they were, but the tip is still set and the
        // overlay still shown.
        if (bean != null) {
            ImageLoader.displayAvatar(mContext, bean.getAvatar(), (ImageView) findViewById(R.id.avatar));
            ((TextView) findViewById(R.id.name)).setText(bean.getUserNiceName());
        }
        ((TextView) findViewById(R.id.tv_tip)).setText("直播已结束");
        // addToParent skips the add when the view is already attached, so showData may run more
        // than once.
        addToParent();
        mContentView.setVisibility(View.VISIBLE);
    }
}
