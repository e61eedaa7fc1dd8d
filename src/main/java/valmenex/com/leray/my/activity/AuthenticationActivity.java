/*
 * Collects identity details for verification: name, phone, SMS code, ID number and photos of both
 * sides of the ID card. Tapping either photo area opens a picker with its own request code, and
 * onActivityResult stores the chosen path and shows a preview. The get-code button validates the
 * phone number before requesting a code, and a handler updates the button's countdown text. The
 * submit button reads every field and checks them in a fixed order, stopping at the first failure
 * with a toast.
 */
package valmenex.com.leray.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.util.LoginUtils;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.util.RegularUtils;

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {

    //手机倒计时文本
    private LRTextView tvGetCode;
    //提交验证按钮
    private LRTextView tvCommitInfo;

    //正面照片
    private RelativeLayout rlFront;
    //反面照片
    private RelativeLayout rlBack;

    //输入姓名
    private EditText etName;
    //手机号码
    private EditText etPhone;
    //输入验证码

    private EditText etCode;
    //输入身份证
    private EditText edIdentity;

    /**
     * Preview images that show the selected front and back card photos.
     */
    private LRImageView ivFrontCard;
    private LRImageView ivBehindCard;

    private LRImageView ivFrontPlus;
    private LRImageView ivBehindPlus;

    // 前面
    private static final int FRONT = 0X00A4;
    // 后面
    private static final int VERSO = 0X00A7;

    /**
     * strFront and strVerso hold raw file paths and are set only in onActivityResult; the submit
     * check rejects the form while either is empty.
     */
    private String strName, strPhone, strCode, strIdentity, strFront, strVerso;

    private String frontPath = null;
    private String versoPath = null;

    private boolean notPhone;

    /**
     * 刷新获取验证码倒计时的消息
     */
    public static final int CHANGE_TIME = 0;
    /**
     * Updates the get-code button for CHANGE_TIME messages: arg1 holds the seconds left, and -1
     * restores the "重新获取" text, the darker colour and the enabled state.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CHANGE_TIME) {
                // A value of -1 ends the countdown; any other value is shown as seconds in the
                // lighter colour, such as 59 shown as "59秒".
                if (msg.arg1 == -1) {
                    tvGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    tvGetCode.setText("重新获取");
                    tvGetCode.setEnabled(true);
                } else {
                    tvGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    tvGetCode.setText(msg.arg1 + "秒");
                }
            }
        }
    };

    public static void lauch(Context context) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        initView();
        initData();

    }

    private void initData() {

    }

    private void initView() {
        titleBar = (CustomTitleBar) findViewById(R.id.titleBar);

        titleBar.setTitle("认证");
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();

        etName = findViewById(R.id.etName);
        etPhone = findViewById(R.id.etPhone);

        etCode = findViewById(R.id.etCode);
        edIdentity = findViewById(R.id.edIdentity);

        rlFront = findViewById(R.id.rlFront);
        rlFront.setOnClickListener(this);
        rlBack = findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);

        tvGetCode = findViewById(R.id.tvGetCode);
        tvGetCode.setOnClickListener(this);
        tvCommitInfo = findViewById(R.id.tvCommitInfo);
        tvCommitInfo.setOnClickListener(this);


        //删除验证码
        RelativeLayout rlDeleteCode = findViewById(R.id.rlDeleteCode);

        ivFrontCard = findViewById(R.id.ivFrontCard);
        ivBehindCard = findViewById(R.id.ivBehindCard);

        ivBehindPlus = findViewById(R.id.ivBehindPlus);
        ivFrontPlus = findViewById(R.id.ivFrontPlus);


    }


    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.rlFront:
                // Opens the picker for the front photo; the result comes back to onActivityResult
                // under the FRONT request code.
                OperationManagementTools.appRove(AuthenticationActivity.this, FRONT, 1, 4, 2 * 50 * 1024, true);

                break;
            case R.id.rlBack:
                // Same picker call as for the front, but with the VERSO request code so the result
                // fills the back photo.
                OperationManagementTools.appRove(AuthenticationActivity.this, VERSO, 1, 4, 2 * 50 * 1024, true);
                break;


            case R.id.tvGetCode:

                // The phone number must be non-empty and pass RegularUtils.isPhoneLegal before a
                // code is requested; each failure shows its own toast and stops.
                strPhone = etPhone.getText().toString();
                notPhone = TextUtils.isEmpty(strPhone);

                if (notPhone) {
                    showToast("手机号为空");

                    return;
                }

                if (!RegularUtils.isPhoneLegal(strPhone)) {
                    showToast("手机号不符合规则");
                    return;
                }
                //获取验证码
                getPhoneCode(strPhone);

                break;

            case R.id.tvCommitInfo:
                // All fields are read fresh on each submit, so later edits are always picked up.
                strName = etName.getText().toString();
                strPhone = etPhone.getText().toString();
                strCode = etCode.getText().toString();
                strIdentity = edIdentity.getText().toString();


                strPhone = etPhone.getText().toString();
                notPhone = TextUtils.isEmpty(strPhone);
                boolean notName = TextUtils.isEmpty(strName);
                boolean notPhoneCode = TextUtils.isEmpty(strCode);
                boolean notIdentity = TextUtils.isEmpty(strIdentity);

                // The order of the checks decides which toast appears: ID number, then name,
                // phone, code, front photo and back photo; for example, an empty ID and an empty
                // name show only "身份证为空".
                if (notIdentity) {
                    showToast("身份证为空");
                    return;
                }

                if (!RegularUtils.isIDCard(strIdentity)) {
                    showToast("身份证不符合规则");
                    return;
                }
                if (notName) {
                    showToast("名字为空");
                    return;
                }
                if (notPhone) {
                    showToast("手机号为空");

                    return;
                }
                if (!RegularUtils.isPhoneLegal(strPhone)) {
                    showToast("手机号不符合规则");

                    return;
                }


                if (notPhoneCode) {
                    showToast("验证码为空");

                    return;
                }

                // The photo checks rely on strFront and strVerso, which stay null until a picker
                // result has been received.
                if (TextUtils.isEmpty(strFront)) {
                    showToast("身份证正面为空");
                    return;
                }

                if (TextUtils.isEmpty(strVerso)) {
                    showToast("身份证反面为空");
                    return;
                }

                break;

            default:
                break;
        }
    }

    /**
     * 获取手机验证码
     *
     * @param phone
     */
    private void getPhoneCode(String phone) {

        // Requests an SMS code for the phone number; the success callback reports a status and
        // message, and both callbacks show the message as a toast.
        LoginUtils.getCode(mContext, phone, 4, new LoginUtils.onCodeListener() {

            @Override
            public void onSucceed(int status, String msg) {

                // The countdown starts only when the status is 200; minuteTimer is posted to
                // myHandler with a one-second delay, so the first tick comes a second later.
                if (status == 200) {
                    myHandler.postDelayed(minuteTimer, 1000);
                }

                showToast(msg);
            }

            @Override
            public void onFailed(int status, String msg) {
                showToast(msg);
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the earlier photo and path stay in place.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                case FRONT:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used, and an empty or null result leaves
                    // everything unchanged.
                    boolean success = selectList != null && selectList.size() > 0;
                    if (success) {
                        LocalMedia media = selectList.get(0);
                        // A cropped image is preferred: when the media was cut, the cut path
                        // replaces the original path for both the preview URI and the stored path.
                        if (media.isCut()) {
                            frontPath = "file://" + media.getCutPath();
                            strFront = media.getCutPath();

                        } else {
                            frontPath = "file://" + media.getPath();
                            strFront = media.getPath();
                        }
                        ivFrontCard.loadImageWithDefault(frontPath, ConstantsBean.DEFAULTE_IMAGE);
                    }
                    break;
                case VERSO:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    success = selectList != null && selectList.size() > 0;
                    if (success) {
                        LocalMedia media = selectList.get(0);
                        if (media.isCut()) {
                            versoPath = "file://" + media.getCutPath();
                            strVerso = media.getCutPath();
                        } else {
                            versoPath = "file://" + media.getPath();
                            strVerso = media.getPath();
                        }
                        ivBehindCard.loadImageWithDefault(versoPath, ConstantsBean.DEFAULTE_IMAGE);
                    }
                    break;
            }
        }

    }

}
