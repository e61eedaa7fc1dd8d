/*
 * Callback for the cancel button; dismissing the dialog is the implementer's job.
 */
package com.norrilin.nnleraylib.view.remindialog;

import android.app.Dialog;

/**
 * The reminder's cancel button was tapped; the dialog is handed over to dismiss.
 */
public interface OnNegativeClickListener {
    void onNegativeClick(Dialog dialog);
}
