/*
 * Adds only constructors to SimTraEditText, so its input filter and hint conversion come entirely
 * from that class.
 */
package com.norrilin.nnleraylib.view.editor;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Input field (phone, code, search) that writes in the script the app shows.
 */
public class MultiLanguageEditor extends SimTraEditText {

    public MultiLanguageEditor(Context context) {
        super(context);
    }

    public MultiLanguageEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
