/*
 * Reads a red pack's amount, part count, title and kind from the form and sends it for the room
 * given to setLiveRoomId. The setters must run before the dialog is shown, because
 * onActivityCreated puts mCoinName into the form. Both numbers must parse to positive integers
 * before any request goes out. The amount is sent as NumType.ZUAN_SHI. The dialog closes only on a
 * code 200 answer, so a failed send leaves the form filled for another try.
 */
package com.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.live.bean.NumType;
import com.live.bean.RedBagType;
import com.live.utils.ToastUtil;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;

/**
 * Sends a red pack in the room (ESLiveRoomLaunchRedBag): normal or lucky, its amount in the
 * room's coin, how many parts and a line of text.
 */
public class LiveRedPackSendDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private String mLiveRoomId;
    private String mCoinName;

    public void setLiveRoomId(String liveRoomId) {
        mLiveRoomId = liveRoomId;
    }

    public void setCoinName(String coinName) {
        mCoinName = coinName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_red_pack_send;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView) mRootView.findViewById(R.id.tv_coin)).setText(mCoinName);
        ((RadioButton) mRootView.findViewById(R.id.rb_normal)).setChecked(true);
        mRootView.findViewById(R.id.btn_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_send) {
            return;
        }
        // Empty or non-integer input becomes 0, so "abc" or "1.5" fails the amount check below.
        // The amount is checked before the count.
        int money = parse((EditText) mRootView.findViewById(R.id.et_money));
        int count = parse((EditText) mRootView.findViewById(R.id.et_count));
        if (money <= 0) {
            ToastUtil.show("请输入红包金额");
            return;
        }
        if (count <= 0) {
            ToastUtil.show("请输入红包个数");
            return;
        }
        // The title may be empty; it is sent trimmed and is not checked.
        String title = ((EditText) mRootView.findViewById(R.id.et_title)).getText().toString().trim();
        // Lucky only when its button is checked; every other state sends a normal pack.
        int type = ((RadioButton) mRootView.findViewById(R.id.rb_lucky)).isChecked() ? RedBagType.LUCKY : RedBagType.NORMAL;
        // The factory hands its arguments on in order to the builder, which sends them as roomId,
        // title, photo, redBagType, money, moneyType and number.
        NetWorkFactory_2.sendRedBag(mContext, mLiveRoomId, title, "", type, money, NumType.ZUAN_SHI, count, new RequestService.ObjectCallBack<Object>() {
            @Override
            public void onWin(BaseBean<Object> result) {
                // Success toasts and closes; anything else keeps the dialog open.
                if (result != null && result.getCode() == 200) {
                    ToastUtil.show("红包已发出");
                    dismiss();
                } else {
                    // The server's message is shown when it has one, otherwise a generic failure
                    // text.
                    ToastUtil.show(result != null && !TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "发送失败，请稍后再试");
                }
            }
        });
    }

    /**
     * Returns the trimmed text as an int, or 0 when it is not a whole number in int range, so
     * "99999999999" also yields 0 and is rejected as missing.
     */
    private int parse(EditText et) {
        try {
            return Integer.parseInt(et.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
