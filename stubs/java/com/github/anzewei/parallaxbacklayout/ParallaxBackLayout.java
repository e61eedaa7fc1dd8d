// Stand-in for ParallaxBackLayout: an activity's swipe-back layout; keeps whether the swipe gesture is on (no gesture is run).
package com.github.anzewei.parallaxbacklayout;

import android.content.Context;
import android.widget.FrameLayout;

public class ParallaxBackLayout extends FrameLayout {
    private boolean enableGesture = true;

    public ParallaxBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }
}
