// Stand-in for Android-PickerView's shared part: a bottom dialog holding the caller's layout, with
// the wheels (NumberPickers) placed in the layout view whose id name is given.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

abstract class BasePickerView {
    final Context context;
    final View rootView;
    final ViewGroup wheelHolder;
    private final Dialog dialog;

    BasePickerView(Context context, int layoutRes, CustomListener customListener, String wheelHolderName) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        int id = context.getResources().getIdentifier(wheelHolderName, "id", context.getPackageName());
        View holder = id != 0 ? rootView.findViewById(id) : null;
        wheelHolder = holder instanceof ViewGroup ? (ViewGroup) holder : null;
        if (customListener != null) {
            customListener.customLayout(rootView);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Wheels here are platform NumberPickers, where the library draws its own WheelView; if the
     * named id is missing or is not a ViewGroup, the wheel is made but never shown.
     */
    NumberPicker addWheel(boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (wheelHolder != null) {
            wheelHolder.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Hands the current selection to the select listener. */
    public abstract void returnData();
}
