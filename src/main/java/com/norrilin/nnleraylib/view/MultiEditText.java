/*
 * Chat input field that adds only the two standard constructors; all editing behaviour is
 * inherited from SimTraEditText.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.norrilin.nnleraylib.view.editor.SimTraEditText;

/**
 * Chat input field: multi-line text that writes in the script the app shows.
 */
public class MultiEditText extends SimTraEditText {

    public MultiEditText(Context context) {
        super(context);
    }

    public MultiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
