/*
 * Base of the live screen's view holders, inflated unattached in the constructor. Subclasses call
 * init() themselves, addToParent() attaches the view at most once, and lifecycle hooks and
 * release() do nothing unless overridden.
 */
package com.live.viewholder;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.live.interfaces.LifeCycleListener;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

/**
 * A part of a screen built from its own layout. The constructor takes the arguments and inflates
 * the layout; init() binds the views, addToParent() shows it in the parent view. Subscribed to its
 * activity, it follows the activity's lifecycle.
 */
public abstract class AbsViewHolder implements LifeCycleListener {
    private static final int CLICK_INTERVAL = 500;
    protected Context mContext;
    protected ViewGroup mParentView;
    protected View mContentView;
    protected boolean landscape;
    protected StyleNumbers style = StyleNumbers.getInstance();
    private long mLastClickTime;

    public AbsViewHolder(Context context, ViewGroup parentView) {
        this(context, parentView, false);
    }

    public AbsViewHolder(Context context, ViewGroup parentView, boolean landscape, Object... args) {
        mContext = context;
        mParentView = parentView;
        this.landscape = landscape;
        // processArguments and getLayoutId run inside this constructor, before the subclass's own
        // field initializers run. A subclass field set in processArguments keeps its value only if
        // it has no initializer, and getLayoutId must not rely on subclass state.
        processArguments(args);
        // attachToRoot false takes layout params from the parent without adding the view;
        // addToParent adds it later.
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);
    }

    protected void processArguments(Object... args) {
    }

    protected abstract int getLayoutId();

    public abstract void init();

    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public void addToParent() {
        // A view can have only one parent, so the getParent() check keeps a second call from
        // throwing.
        if (mParentView != null && mContentView != null && mContentView.getParent() == null) {
            mParentView.addView(mContentView);
        }
    }

    /**
     * False for a second click within 500 ms.
     */
    protected boolean canClick() {
        long now = SystemClock.uptimeMillis();
        // Rejected clicks don't move mLastClickTime: clicks at 10,000, 10,300 and 10,600 ms give
        // true, false, true.
        if (now - mLastClickTime < CLICK_INTERVAL) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }

    public void onOrientationChanged(boolean landscape) {
        this.landscape = landscape;
    }

    public void subscribeActivityLifeCycle() {
        // With any other context, no lifecycle calls arrive.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).addLifeCycleListener(this);
        }
    }

    public void unSubscribeActivityLifeCycle() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).removeLifeCycleListener(this);
        }
    }

    public void release() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
