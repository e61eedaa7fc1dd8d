// Stand-in for TSnackbar: a bar with a message and an action shown at the top of the given view's root, until dismissed or its time runs out.
package com.androidadvance.topsnackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TSnackbar {
    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView textView;
    private final Button actionView;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = this::dismiss;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(0xFF323232);
        textView = new TextView(parent.getContext());
        textView.setId(R.id.snackbar_text);
        textView.setText(text);
        view.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        actionView = new Button(parent.getContext());
        actionView.setVisibility(View.GONE);
        view.addView(actionView);
    }

    /** duration: a time in ms, or -2 (stays), -1 (short) or 0 (long). */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        View root = view.getRootView();
        ViewGroup parent = root instanceof FrameLayout ? (ViewGroup) root
                : view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent();
        return new TSnackbar(parent, text, duration);
    }

    public TSnackbar setAction(CharSequence text, final View.OnClickListener listener) {
        actionView.setText(text);
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            dismiss();
        });
        return this;
    }

    public TSnackbar setIconPadding(int padding) {
        textView.setCompoundDrawablePadding(padding);
        return this;
    }

    public View getView() {
        return view;
    }

    public boolean isShown() {
        return view.getParent() != null && view.isShown();
    }

    public void show() {
        if (view.getParent() == null) {
            // The bar is added at once, with no slide-in animation, unlike the library, which
            // animates it in from the top.
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        handler.removeCallbacks(dismissRunnable);
        if (duration != -2) handler.postDelayed(dismissRunnable, duration > 0 ? duration : duration == -1 ? 1500 : 2750);
    }

    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
