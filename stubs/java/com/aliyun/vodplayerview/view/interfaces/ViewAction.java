// Stand-in for the Aliyun player UI's ViewAction: a player overlay that resets, shows and hides.
package com.aliyun.vodplayerview.view.interfaces;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;

public interface ViewAction {
    enum HideType { Normal }

    void reset();

    void show();

    void hide(HideType hideType);

    void setScreenModeStatus(AliyunScreenMode mode);
}
