// Stand-in for XPopup's builder: hands its options to the custom popup it shows.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;

public class XPopup {

    public static class Builder {
        private final BasePopupView.PopupInfo info = new BasePopupView.PopupInfo();

        public Builder(Context context) {
        }

        public Builder popupType(PopupType type) {
            info.type = type;
            return this;
        }

        /**
         * The animation is ignored and popups appear at once, while XPopup animates them.
         */
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            info.position = position;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            info.shadowBg = hasShadowBg;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            info.dismissOnBack = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            info.dismissOnOutside = dismiss;
            return this;
        }

        /**
         * Ignored: the popup is not moved above the keyboard, as XPopup does.
         */
        public Builder moveUpToKeyboard(boolean moveUp) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            if (popupView.popupInfo.type == null) {
                popupView.popupInfo.type = info.type;
            }
            popupView.popupInfo.position = info.position;
            popupView.popupInfo.shadowBg = info.shadowBg;
            popupView.popupInfo.dismissOnBack = info.dismissOnBack;
            popupView.popupInfo.dismissOnOutside = info.dismissOnOutside;
            return popupView;
        }
    }
}
