/*
 * Popup comment bar built from pop_comment_window. The constructor sets it up and wires the send
 * button. When given a live Activity, it posts the show to the decor view so the popup opens at
 * the bottom once the window has a token, then focuses the field and requests the soft keyboard.
 * send turns the trimmed text into the Intent that the caller's ResultCallBack receives, and
 * onActivityResult forwards a matching editor result through the same callback. release drops the
 * callback and context, after which a pending show does nothing.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.norrilin.nnleraylib.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Comment input bar that opens over the bottom of the activity with the keyboard. Sending hands
 * the caller an Intent with "contentJson" (the comment as content blocks: [{"type":1,"content":
 * text}]), "detailId" and "commentId" (the comment or user replied to), as the comment editor's
 * result would.
 */
public class CustomCommentWindow extends PopupWindow {
    /**
     * Not final so that release can clear it; the posted show checks it for null.
     */
    private Context mContext;
    private final int requestCode;
    private final String detailId;
    private final String commentId;
    private final EditText etComment;
    private ResultCallBack callBack;

    public CustomCommentWindow(Context context, int requestCode, int type, String detailId, String replyName) {
        this(context, requestCode, type, detailId, replyName, "");
    }

    public CustomCommentWindow(Context context, int requestCode, int type, String detailId, String replyName, String commentId) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_comment_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = context;
        this.requestCode = requestCode;
        this.detailId = detailId;
        this.commentId = commentId;
        // A transparent background together with setOutsideTouchable lets a tap outside the bar
        // close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // ADJUST_RESIZE lets the keyboard push the bar up instead of covering it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        etComment = getContentView().findViewById(R.id.et_comment);
        if (!TextUtils.isEmpty(replyName)) {
            etComment.setHint("回复 " + replyName);
        }
        getContentView().findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // If the context is not an Activity, or the Activity is already finishing, the popup is
        // never shown here.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            final View decor = ((Activity) context).getWindow().getDecorView();
            // Posted because the decor view may not be attached yet right after construction.
            // showAtLocation needs its window token, which the run re-checks before showing.
            decor.post(new Runnable() {
                @Override
                public void run() {
                    // Also returns after release(), because release nulls mContext.
                    if (mContext == null || decor.getWindowToken() == null) return;
                    showAtLocation(decor, Gravity.BOTTOM, 0, 0);
                    etComment.requestFocus();
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) imm.showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }

    private void send() {
        // The text is trimmed, so whitespace-only input sends nothing and the popup stays open.
        String text = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return;
        JSONArray content = new JSONArray();
        try {
            // For example, typing nice produces [{"type":1,"content":"nice"}].
            content.put(new JSONObject().put("type", 1).put("content", text));
        } catch (Exception ignored) {
            // put with a string never fails
        }
        Intent data = new Intent();
        data.putExtra("contentJson", content.toString());
        data.putExtra("detailId", detailId);
        data.putExtra("commentId", commentId);
        // Cleared before the callback runs, so if the same window is shown again it starts empty.
        etComment.setText("");
        diss();
        // The callback runs after dismissal, so it can show other UI or call release.
        if (callBack != null) callBack.resultCallBack(data);
    }

    public void setCallBack(ResultCallBack callBack) {
        this.callBack = callBack;
    }

    /** A comment editor's result for this window's request code is sent on like a typed one. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a matching request code with RESULT_OK and a contentJson extra counts. Any other
        // result is ignored and the popup stays as it is.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK
                && data != null && data.hasExtra("contentJson")) {
            diss();
            if (callBack != null) callBack.resultCallBack(data);
        }
    }

    public void diss() {
        // The isShowing check makes repeat calls do nothing.
        if (isShowing()) dismiss();
    }

    public void release() {
        // After this, send and onActivityResult still dismiss the popup but reach no callback.
        callBack = null;
        mContext = null;
    }

    public interface ResultCallBack {
        void resultCallBack(Intent data);
    }
}
