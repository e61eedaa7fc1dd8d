// Stand-in for Android-PickerView 3.x's OptionsPickerView: one wheel of options in the caller's
// layout; returnData() hands the picked index to the OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private int selectOption;
        private boolean cyclic;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /**
         * Ignored in this stub, while the library colours the cancel button with it.
         */
        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setSelectOptions(int option) {
            this.selectOption = option;
            return this;
        }

        /**
         * Ignored here, like setSubCalSize below, while the library applies both to its layout.
         */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public Builder setSubCalSize(int size) {
            return this;
        }

        /**
         * Only the first wheel's setting is kept, since this stub shows a single wheel.
         */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic = cyclic1;
            return this;
        }
    }

    private final Builder builder;
    private final NumberPicker wheel;

    public OptionsPickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, "optionspicker");
        this.builder = builder;
        wheel = addWheel(builder.cyclic);
    }

    public void setPicker(List<T> options) {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        wheel.setDisplayedValues(labels.length > 0 ? labels : null);
        wheel.setValue(Math.max(0, Math.min(builder.selectOption, labels.length - 1)));
    }

    @Override
    public void returnData() {
        if (builder.listener != null) {
            builder.listener.onOptionsSelect(wheel.getValue(), 0, 0, rootView);
        }
    }
}
