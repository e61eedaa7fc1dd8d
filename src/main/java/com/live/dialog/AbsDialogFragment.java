/*
 * Subclasses supply only the layout, style, cancelability and window setup. onCreateDialog
 * inflates the layout, builds the Dialog, applies those settings in that order and then tells the
 * listener. The inflated root stays in mRootView, where subclasses look up views, usually in
 * onActivityCreated.
 */
package com.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.norrilin.nnleraylib.utlis.StyleNumbers;

/**
 * Base of the app's dialog fragments: a Dialog in the subclass's style over its layout, cancelable
 * as it says, with the window set up by the subclass. A listener (the live room) hears when the
 * dialog is shown and when it goes.
 */
public abstract class AbsDialogFragment extends DialogFragment {
    /**
     * Set from the hosting activity in onCreateDialog; null before that.
     */
    protected Context mContext;
    protected View mRootView;
    protected StyleNumbers style_2 = StyleNumbers.getInstance();
    private LifeCycleListener mLifeCycleListener;

    protected abstract int getLayoutId();

    protected abstract int getDialogStyle();

    protected abstract boolean canCancel();

    protected abstract void setWindowAttributes(Window window);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(mRootView);
        // The back key and a touch outside both follow the same canCancel answer.
        setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        setWindowAttributes(dialog.getWindow());
        // A listener set after the dialog is created misses this call and hears only the hide.
        if (mLifeCycleListener != null) mLifeCycleListener.onDialogFragmentShow(this);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLifeCycleListener != null) mLifeCycleListener.onDialogFragmentHide(this);
    }

    /**
     * An unchecked cast to whatever type the caller assigns the result to, so a wrong type fails
     * at the call site; mRootView is null until onCreateDialog has run.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) mRootView.findViewById(id);
    }

    public void setLifeCycleListener(LifeCycleListener lifeCycleListener) {
        mLifeCycleListener = lifeCycleListener;
    }

    public interface LifeCycleListener {
        void onDialogFragmentShow(AbsDialogFragment fragment);

        void onDialogFragmentHide(AbsDialogFragment fragment);
    }
}
