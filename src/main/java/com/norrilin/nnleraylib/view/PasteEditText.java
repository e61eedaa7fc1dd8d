/*
 * EditText that, when a paste callback is set, swaps the context menu's Paste action for that
 * callback and leaves the field's text unchanged. Without a callback, and for every other menu
 * item, it behaves normally.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText that reports a paste from the context menu instead of pasting, so the screen can
 * spread the pasted code over its fields.
 */
public class PasteEditText extends AppCompatEditText {
    private OnPasteCallback onPasteCallback;

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPasteCallback(OnPasteCallback onPasteCallback) {
        this.onPasteCallback = onPasteCallback;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning true marks the paste as handled, so the clipboard text is never inserted; the
        // callback has to read the clipboard itself.
        if (id == android.R.id.paste && onPasteCallback != null) {
            onPasteCallback.onPaste();
            return true;
        }
        // Cut, copy, select-all and, when no callback is set, paste take the platform path.
        return super.onTextContextMenuItem(id);
    }

    public interface OnPasteCallback {
        void onPaste();
    }
}
