/*
 * Lets a user set an avatar, a nickname and a signature, then sends only the changed text fields
 * to the server. initViews sizes the layout and attaches live length counters, and onClick routes
 * taps on back, later, avatar and confirm. Confirm runs checkData, which builds a partial UserBean
 * and hands it to upUserData. On success the returned user is saved through UserDataManager and a
 * broadcast goes out before the screen closes. A picked avatar returns through onActivityResult
 * and is previewed and uploaded by uploadFiled, which moves an UploadFiledBean through numeric
 * status values. removeReceiver is registered in onCreate, unregistered in onDestroy, and closes
 * the screen on either of two action strings.
 */
package com.norrilin.nnleraylib.lrnative.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrbean.UploadFiledBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.net.FilesUpload;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.CustomDialog;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import org.xutils.common.Callback;

import java.util.List;

public class ImprovePersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private LRImageView ivHead;
    private EditText etNic;
    private LRTextView tvNicLength;
    private EditText etSign;
    private LRTextView tvSignLength;

    private LRTextView tvConfirm;
    private LRTextView tvLater;

    /**
     * Progress dialog shown while the profile update runs. upUserData dismisses it in onWin and
     * onFailed.
     */
    private CustomDialog upDataDiaLog;

    public static void lauch(BaseActivity mContext) {
        mContext.startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_improve_personal_info);
        // BroadCastUtils helpers fill the filter before registration, so removeReceiver receives
        // only the actions those helpers add.
        IntentFilter intentFilter = new IntentFilter();
        BroadCastUtils.addRemoveLoginAbout(intentFilter);
        BroadCastUtils.addRemoveLoginActivity(intentFilter);
        BroadCastUtils.regist(this, removeReceiver, intentFilter);
        initViews();
    }

    private void initViews() {
        upDataDiaLog = new CustomDialog(mContext);
        // Cancelling is turned off, so neither back nor an outside touch can close the dialog
        // while the request runs.
        upDataDiaLog.setCancelable(false);
        upDataDiaLog.setCanceledOnTouchOutside(false);
        ivBack = findViewById(R.id.iv_back);
        MethodBean.setLayoutSize(ivBack, style_2.DP_20, style_2.DP_20);
        ivBack.setOnClickListener(this);
        View layoutTop = findViewById(R.id.layoutTop);
        // The top margin adds statusBarHeight so the header sits below the status bar.
        MethodBean.setMargin(layoutTop, style_2.DP_15, style_2.DP_15 + style_2.statusBarHeight, style_2.DP_18, 0);
        TextView tvTitle = findViewById(R.id.tvTitle);
        MethodBean.setTextViewSize_36(tvTitle);
        tvLater = (LRTextView) findViewById(R.id.tvLater);
        MethodBean.setTextViewSize_26(tvLater);
        tvLater.setOnClickListener(this);

        ivHead = (LRImageView) findViewById(R.id.ivHead);
        MethodBean.setViewMarginWithLinear(true, ivHead, style_2.DP_52, style_2.DP_52, 0, style_2.DP_34, 0, 0);
        ivHead.setOnClickListener(this);

        View viewNic = findViewById(R.id.layoutNic);
        MethodBean.setMargin(viewNic, style_2.DP_44, style_2.DP_44, style_2.DP_44, 0);

        View viewSign = findViewById(R.id.layoutSign);
        MethodBean.setMargin(viewSign, style_2.DP_44, style_2.DP_19, style_2.DP_44, 0);

        etSign = findViewById(R.id.etSign);
        etSign.setPadding(style_2.DP_17, 0, style_2.DP_17, 0);
        etNic = findViewById(R.id.etNic);
        etNic.setPadding(style_2.DP_17, 0, style_2.DP_17, 0);

        tvNicLength = findViewById(R.id.tvNicLength);
        tvSignLength = findViewById(R.id.tvSignLength);
        MethodBean.setMargin(tvNicLength, 0, 0, style_2.DP_18, 0);
        MethodBean.setMargin(tvSignLength, 0, 0, style_2.DP_18, 0);

        tvConfirm = findViewById(R.id.tvConfirm);
        MethodBean.setViewMarginWithLinear(true, tvConfirm, 0, style_2.DP_44, style_2.DP_44, style_2.DP_44, style_2.DP_44, style_2.DP_12);
        tvConfirm.setOnClickListener(this);

        etNic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the String length after each edit; for example "abcd" shows 4/10. The
                // counter is display only and does not cut off longer text.
                tvNicLength.setText(s.toString().length() + "/10");
            }
        });
        etSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter for the signature, measured against 16.
                tvSignLength.setText(s.toString().length() + "/16");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {//返回
            onBackPressed();
        } else if (v.getId() == R.id.tvLater) {
            // Only sends the broadcast; this branch does not call finish itself.
            BroadCastUtils.sendRemoveLoginActivity(mContext);
        } else if (v.getId() == R.id.ivHead) {//点击头像
            OperationManagementTools.appRove(mContext, 3, 1, 3, 5120, false);
        } else if (v.getId() == R.id.tvConfirm) {//点击确定
            MethodBean.hideKeyboard(etNic.getWindowToken(), mContext);
            checkData();
        }
    }

    //确定
    private void checkData() {
        UserBean userBean = new UserBean();
        UserBean current = UserDataManager.getInstance().getUserData();
        boolean isChange = false;
        // Empty fields and values equal to the stored user's are left out. Only changed
        // fields are set on the bean that is sent.
        if (!TextUtils.isEmpty(etNic.getText().toString()) && !etNic.getText().toString().equals(current.getNickName())) {
            userBean.setNickName(etNic.getText().toString());
            isChange = true;
        }
        if (!TextUtils.isEmpty(etSign.getText().toString()) && !etSign.getText().toString().equals(current.getSignaTure())) {
            userBean.setSignaTure(etSign.getText().toString());
            isChange = true;
        }

        // When nothing changed, no request is sent: the user sees a toast and the screen closes.
        if (isChange) {
            upDataDiaLog.showMessage("请稍后");
            upUserData(userBean);
        } else {
            showToast("未进行任何资料修改！");
            finish();
        }
    }

    //提交资料修改，成功后保存用户资料并关闭
    private void upUserData(UserBean mUserBean) {
        NetWorkFactory_2.upPresonInfo(mContext, mUserBean, new RequestService.ObjectCallBack<UserBean>() {
            @Override
            public boolean onObjectCache(BaseBean<UserBean> userBeanBaseBean) {
                return false;
            }

            @Override
            public void onWin(BaseBean<UserBean> dataBean) {
                // The dialog closes on every reply, before the result is checked.
                upDataDiaLog.dismiss();
                boolean canNext = dataBean != null;
                // A reply counts as success only with code 200 and a non-null user. A non-200
                // reply shows its message and keeps the screen open, and a null reply only closes
                // the dialog.
                if (canNext && dataBean.getCode() == 200 && dataBean.getData() != null) {
                    UserBean userBean = dataBean.getData();
                    // When the returned user has no phone, the phone from the bean that was sent
                    // is copied in before saving.
                    if (TextUtils.isEmpty(userBean.getPhone()) && mUserBean != null) {
                        userBean.setPhone(mUserBean.getPhone());
                    }
                    UserDataManager.getInstance().saveUserData(dataBean.getData());
                    // The broadcast goes out before this activity finishes itself.
                    BroadCastUtils.sendRemoveLoginActivity(mContext);
                    mContext.finish();
                } else if (dataBean != null) {
                    showToast(dataBean.getMsg());
                }
            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                // A failure only closes the dialog. No message is shown, and the screen stays open
                // for another try.
                upDataDiaLog.dismiss();
            }


            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public void onDone() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 3 and a non-null intent is handled.
        if (resultCode == RESULT_OK && requestCode == 3 && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null) {
                for (int i = 0; i < selectList.size(); i++) {
                    // Only items flagged as compressed are uploaded; all others are skipped.
                    if (selectList.get(i).isCompressed()) {
                        UploadFiledBean uploadFiledBean = new UploadFiledBean();
                        String path = selectList.get(i).getPath();
                        uploadFiledBean.mLocalOrigal = path;
                        if (!path.startsWith("file://")) {
                            path = "file://" + path;
                        }
                        uploadFiledBean.pos = 1;
                        uploadFiledBean.mLocalUrl = path;
                        // Status 1 is not one of the values the guard in uploadFiled returns on,
                        // so the upload starts.
                        uploadFiledBean.mUploadStatus = 1;
                        uploadFiled(uploadFiledBean);
                    }
                }
            }
        }
    }

    private void uploadFiled(final UploadFiledBean uploadFiledBean) {
        // The preview loads before the status check, so the chosen picture shows even when no
        // upload follows.
        ivHead.loadRoundImageWithDefault(uploadFiledBean.mLocalUrl, ConstantsBean.DEFAULTE_USERICON);
        //已经上传成功或正在上传，直接返回
        if (uploadFiledBean == null || uploadFiledBean.mUploadStatus == 3 || uploadFiledBean.mUploadStatus == 4 || uploadFiledBean.mUploadStatus == 5) {
            return;
        }
        //上传
        if (uploadFiledBean.mUploadStatus == 2) {
            // A bean at status 2, which onFailed sets, moves to 6. Any other status that passed
            // the guard moves to 4. Both paths then reach the upload call.
            uploadFiledBean.mUploadStatus = 6;
        } else {
            uploadFiledBean.mUploadStatus = 4;
        }
        FilesUpload.uploadAvatar(mContext, uploadFiledBean.mLocalOrigal, new FilesUpload.UploadListener() {
            @Override
            public void onProcess(long currentSize, long totalSize) {
                // Progress is a fraction from 0 to 1; for example, 512 of 2048 bytes gives 0.25.
                // Because the division is done in float, a totalSize of 0 gives NaN or Infinity
                // instead of throwing.
                uploadFiledBean.mProgress = (float) currentSize / totalSize;
                long nowLastTime = System.currentTimeMillis();
                // mLastUploadTimes is refreshed at most once per 2000 ms of progress callbacks.
                if (nowLastTime - uploadFiledBean.mLastUploadTimes > 2000) {
                    uploadFiledBean.mLastUploadTimes = System.currentTimeMillis();
                }
            }

            @Override
            public void onSuccess(String filekey, String fileUrl) {
                uploadFiledBean.mUploadStatus = 3;
                // After success, mLocalOrigal holds the server's fileUrl instead of the local
                // path.
                uploadFiledBean.mLocalOrigal = fileUrl;
            }

            @Override
            public void onFailed(String filePath) {
                uploadFiledBean.mUploadStatus = 2;
            }
        });
    }

    /**
     * Closes the screen for the two listed actions. A null intent or null action returns early,
     * and other actions do nothing.
     */
    private BroadcastReceiver removeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "ATTENTION_CIRCLE_DEL":
                case "remove_login_about":
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the receiver is released when the activity is
        // destroyed.
        BroadCastUtils.unRegist(mContext, removeReceiver);
    }
}
