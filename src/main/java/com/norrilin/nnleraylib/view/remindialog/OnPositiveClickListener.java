/*
 * Callback for the confirm button; dismissing the dialog is the implementer's job.
 */
package com.norrilin.nnleraylib.view.remindialog;

import android.app.Dialog;

/**
 * The reminder's confirm button was tapped; the dialog is handed over to dismiss.
 */
public interface OnPositiveClickListener {
    void onPositiveClick(Dialog dialog);
}
