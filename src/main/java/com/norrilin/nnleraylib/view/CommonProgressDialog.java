/*
 * A fixed-size progress dialog showing one text line that does not close on outside touches. The
 * constructor inflates and sizes the layout, and setContent changes the message at any time.
 */
package com.norrilin.nnleraylib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

public class CommonProgressDialog extends Dialog {

    private LRTextView tvContent;

    public CommonProgressDialog(Context context) {
        super(context, R.style.CustomMyDialogStyle);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
        StyleNumbers style = StyleNumbers.getInstance();
        View rl = findViewById(R.id.rlDialogMainLayout);
        MethodBean.setLayoutSize(rl,style.index_540, style.index_360);
        tvContent = (LRTextView) findViewById(R.id.tvDialogContent);
        MethodBean.setLayoutMargin(tvContent,0, style.DP_20, 0, 0);
    }

    /** 设置提示框内容 */
    public void setContent(String dialog_content) {
        // The guard only matters if initView could not have run, since the constructor always runs
        // it first.
        if (tvContent != null) {
            tvContent.setText(dialog_content);
        }
    }
}
