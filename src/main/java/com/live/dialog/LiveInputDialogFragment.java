/*
 * Takes a line of text at the bottom of the live room and passes it to the hosting
 * AbsLiveActivity. It goes as a danmu when the switch is checked and as a chat message otherwise.
 * onActivityCreated reads the price arguments, builds the danmu hint, and routes both the
 * keyboard's send action and the send button into the same send(). send() trims the text and drops
 * empty input. It clears the field and dismisses only after the message was passed on.
 */
package com.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.live.activity.AbsLiveActivity;
import com.norrilin.nnleraylib.R;

/**
 * Input bar of a live room: sends what is typed as a chat message, or as a danmu (paid, price in
 * the "danmuPrice" and "coinName" arguments) when the danmu switch is on.
 */
public class LiveInputDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private EditText mInput;
    private CheckBox mDanmuSwitch;
    /**
     * Hint used while the danmu switch is checked; it is built from the arguments before the
     * switch listener is attached, so the listener never reads it unset.
     */
    private String mDanmuHint;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_input;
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
        // Keeps the keyboard open while the dialog shows and resizes the window so the
        // bottom-anchored bar sits above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        String danmuPrice = bundle != null ? bundle.getString("danmuPrice") : null;
        String coinName = bundle != null ? bundle.getString("coinName") : null;
        // With danmuPrice "10" and no coinName the hint becomes "弹幕 10/条"; an empty or missing
        // price falls back to the plain danmu hint whatever coinName holds.
        mDanmuHint = TextUtils.isEmpty(danmuPrice) ? "发送弹幕" : "弹幕 " + danmuPrice + (coinName == null ? "" : coinName) + "/条";
        mInput = (EditText) mRootView.findViewById(R.id.et_input);
        mInput.setHint("说点什么...");
        mInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action is consumed; returning false for others leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        mDanmuSwitch = (CheckBox) mRootView.findViewById(R.id.cb_danmu);
        mDanmuSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mInput.setHint(isChecked ? mDanmuHint : "说点什么...");
            }
        });
        mRootView.findViewById(R.id.btn_send).setOnClickListener(this);
        // Focus goes to the field so the always-visible keyboard types into it at once.
        mInput.requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send) {
            send();
        }
    }

    private void send() {
        String content = mInput.getText().toString().trim();
        // Whitespace-only text trims to empty and is ignored, as is any host that is not an
        // AbsLiveActivity; in both cases the dialog stays open with its text.
        if (TextUtils.isEmpty(content) || !(mContext instanceof AbsLiveActivity)) {
            return;
        }
        // The switch state is read at send time, so toggling it just before sending decides the
        // kind of message.
        if (mDanmuSwitch.isChecked()) {
            ((AbsLiveActivity) mContext).sendDanmuMessage(content);
        } else {
            ((AbsLiveActivity) mContext).sendChatMessage(content);
        }
        // The field is emptied only after a message was handed on, so input rejected above stays
        // in place.
        mInput.setText("");
        dismiss();
    }
}
