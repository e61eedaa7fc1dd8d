/*
 * Drops focus when the back key is released while the keyboard is up, before the input method
 * handles the key.
 */
package com.norrilin.nnleraylib.view.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * SimTraEditText that gives up its focus when back closes the keyboard.
 */
public class SimTraBackEventEditText extends SimTraEditText {

    public SimTraBackEventEditText(Context context) {
        super(context);
    }

    public SimTraBackEventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
        }
        // The event is still passed to super and not consumed here, so the back key keeps its
        // usual handling.
        return super.onKeyPreIme(keyCode, event);
    }
}
