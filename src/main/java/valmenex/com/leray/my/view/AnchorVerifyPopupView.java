/*
 * Popup view built on the XPopup BasePopupView, whose only customization is a layout-id getter
 * that returns 0.
 */
package valmenex.com.leray.my.view;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class AnchorVerifyPopupView extends BasePopupView {

    public AnchorVerifyPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupLayoutId() {
        return 0;
    }
}
