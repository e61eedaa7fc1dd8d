// Stand-in for XPopup's BasePopupView: show() adds the popup over the activity's content (inflating
// getPopupLayoutId() and calling onCreate() the first time, then onShow()); dismiss() removes it
// and calls onDismiss(). Back and taps outside the content dismiss it unless the builder said no.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;

public abstract class BasePopupView extends FrameLayout {

    public static class PopupInfo {
        public PopupType type;
        public PopupPosition position;
        public boolean shadowBg = true;
        public boolean dismissOnBack = true;
        public boolean dismissOnOutside = true;
    }

    public final PopupInfo popupInfo = new PopupInfo();
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    protected abstract int getPopupLayoutId();

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** The view that holds the popup's own content; a touch outside it counts as outside. */
    View contentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    void inflateContent() {
        int layoutId = getPopupLayoutId();
        if (layoutId != 0) {
            View content = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
            lp.gravity = lp.gravity != -1 ? lp.gravity : popupInfo.type == PopupType.Bottom || popupInfo.position == PopupPosition.Bottom ? Gravity.BOTTOM
                    : popupInfo.position == PopupPosition.Right ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.CENTER;
            addView(content, lp);
        }
    }

    /**
     * Adds the popup at once with no show animation, where XPopup animates it in.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = activity(getContext());
        if (activity == null) {
            throw new IllegalStateException("a popup needs an activity context");
        }
        if (!created) {
            created = true;
            inflateContent();
            onCreate();
        }
        setBackgroundColor(popupInfo.shadowBg ? Color.argb(0x7F, 0, 0, 0) : Color.TRANSPARENT);
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        root.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        onShow();
        return this;
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * Removes the popup and calls onDismiss at once, with no dismiss animation; XPopup runs its
     * dismiss animation first.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && popupInfo.dismissOnOutside) {
            View content = contentView();
            if (content == null || event.getX() < content.getLeft() || event.getX() > content.getRight()
                    || event.getY() < content.getTop() || event.getY() > content.getBottom()) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBack) {
            dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
