// Stand-in for PictureSelector's CustomDialog (a field type only).
package com.luck.picture.lib.dialog;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }
}
