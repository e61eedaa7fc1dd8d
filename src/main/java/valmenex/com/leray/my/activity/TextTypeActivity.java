/*
 * Language screen offering simplified (JIANTI, 1) or traditional (FANTI, 2) Chinese text. A tap
 * stores the choice in mShareUtil under textType and sets the static LRTextView.currentTxtType. It
 * then moves the check mark, refreshes this screen's labels and title, and broadcasts the change.
 * Meanwhile a progress dialog that cannot be cancelled is shown for three seconds. SettingActivity
 * reads the same key and redraws its labels on resume.
 */
package valmenex.com.leray.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.view.CommonProgressDialog;
import com.norrilin.nnleraylib.view.LRTextView;

import valmenex.com.leray.R;

public class TextTypeActivity extends BaseActivity implements View.OnClickListener {

    private LRTextView tvFanti, tvJianti;
    private ImageView ivFanti, ivJianti;
    /**
     * Preference key, the same literal that SettingActivity reads.
     */
    public static final String textType = "textType";
    public static final int JIANTI = 1;
    public static final int FANTI = 2;

    private int currentTxtType = JIANTI;

    public static void lauch(BaseActivity context) {
        Intent intent = new Intent(context, TextTypeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_type);
        if (mContext != null) {
            currentTxtType = mShareUtil.getValue(textType, 1);
        }
        initView();
        // Only the selected row gets the check image. Any stored value other than JIANTI marks
        // traditional.
        if (currentTxtType == JIANTI) {
            ivJianti.setImageResource(R.drawable.text_type);
        } else {
            ivFanti.setImageResource(R.drawable.text_type);
        }
    }

    private void initView() {
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("语言设置");
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();

        findViewById(R.id.rlJianti).setOnClickListener(this);
        findViewById(R.id.rlFanti).setOnClickListener(this);

        ivJianti = findViewById(R.id.ivJianti);
        ivFanti = findViewById(R.id.ivFanti);

        tvFanti = findViewById(R.id.tvFanti);
        tvJianti = findViewById(R.id.tvJianti);
        tvFanti.setText("中文繁体");
        tvJianti.setText("中文简体");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlJianti: {
                // The other row's image is cleared first, so only one check mark is visible at a
                // time.
                ivFanti.setImageDrawable(null);
                ivJianti.setImageResource(R.drawable.text_type);
                mShareUtil.setValue(textType, JIANTI);
                LRTextView.currentTxtType = JIANTI;
                showDialog();
                break;
            }
            case R.id.rlFanti: {
                ivJianti.setImageDrawable(null);
                ivFanti.setImageResource(R.drawable.text_type);
                mShareUtil.setValue(textType, FANTI);
                LRTextView.currentTxtType = FANTI;
                showDialog();
                break;
            }
        }


        // These refreshes and the broadcast run after the switch, so they see the value just
        // stored. Tapping the row that is already selected still refreshes and broadcasts.
        tvFanti.notifyData();
        tvJianti.notifyData();
        titleBar.getTitle().notifyData();
        // 分发消息通知刷新 标题文字
        BroadCastUtils.sendTxtType(mContext);
    }

    private CommonProgressDialog dialog;

    /**
     * The dialog is created once and reused. Back presses and outside touches cannot cancel it, so
     * it closes only when the delayed task runs 3000 ms later.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new CommonProgressDialog(mContext);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setContent("请稍后");
        dialog.show();
        this.myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myHandler.removeCallbacks(this);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, 3000);
    }
}
