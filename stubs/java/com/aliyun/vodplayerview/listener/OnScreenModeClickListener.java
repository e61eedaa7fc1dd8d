// Stand-in for the Aliyun player UI's OnScreenModeClickListener: the screen-mode button was clicked; true = handled.
package com.aliyun.vodplayerview.listener;

import android.view.View;

public interface OnScreenModeClickListener {
    boolean onScreenModeClick(View view);
}
