/*
 * Dialog with the MyDialogStyle theme showing the given layout. setContentView runs in the
 * constructor, so views can be looked up as soon as the dialog is built.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.app.Dialog;
import android.content.Context;

import com.norrilin.nnleraylib.R;

/**
 * Small dialog showing the given layout.
 */
public class CustomDialogNew extends Dialog {

    public CustomDialogNew(Context context, int layoutId) {
        super(context, R.style.MyDialogStyle);
        setContentView(layoutId);
    }
}
