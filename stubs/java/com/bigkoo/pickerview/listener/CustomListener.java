// Stand-in for Android-PickerView's CustomListener: lets the caller set up the custom layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
