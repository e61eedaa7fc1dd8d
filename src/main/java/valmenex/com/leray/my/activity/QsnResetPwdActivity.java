/*
 * Collects two ID-card photos, the card's front and the card held in hand, for a password reset
 * request. Tapping a slot stores its number in uploadType and opens an image picker.
 * onActivityResult sends each compressed image it gets back to uploadFiled, which shows a local
 * preview and a progress bar and uploads the file. The upload callbacks store the returned URL in
 * sfzUrlFront or sfzUrlHand, or restore the camera icon and hint on failure. uploadType is the
 * state shared by the tap, the result and both callbacks, and it blocks a second pick until the
 * current one ends.
 */
package valmenex.com.leray.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrbean.UploadFiledBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.net.FilesUpload;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

import valmenex.com.leray.R;

public class QsnResetPwdActivity extends BaseActivity implements View.OnClickListener {
    //启动页面
    public static void launch(Context context) {
        Intent intent = new Intent(context, QsnResetPwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each pair holds the front-photo view first and the hand-held-photo view second.
     */
    private LRTextView tvFront, tvHand;
    private LRImageView ivFront, ivHand;
    private View ivFrontCam, ivHandCam;
    private ProgressBar pbFront, pbHand;

    /**
     * 0 means no pick or upload is running. It stays at 1 or 2 from the tap until the pick is
     * cancelled or the upload succeeds or fails, and the upload callbacks use it to decide which
     * slot gets the result.
     */
    private int uploadType = 0;//1正面，2手持

    private TextView tvDes, tvBtn;

    /**
     * Holds the remote URL only after a successful upload; a new upload for the slot clears it
     * first, so a running or failed upload never leaves the earlier URL in place.
     */
    private String sfzUrlFront;//身份证正面照地址
    private String sfzUrlHand;//手持身份证正面照地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qsn_resetpwd);
        initView();
    }

    private void initView() {
        CustomTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("找回密码");
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();

        View ll_content = findViewById(R.id.ll_content);
        ll_content.setPadding(style_2.DP_13, style_2.DP_20, style_2.DP_13, style_2.DP_20);

        View ll_front = findViewById(R.id.ll_front);
        View ll_hand = findViewById(R.id.ll_hand);
        MethodBean.setLayoutMargin(ll_front, 0, style_2.DP_20, 0, style_2.DP_15);
        MethodBean.setLayoutMargin(ll_hand, 0, 0, 0, style_2.DP_20);
        ll_front.setOnClickListener(this);
        ll_hand.setOnClickListener(this);
        MethodBean.setLayoutSize(ll_front, 0, style_2.DP_200);
        MethodBean.setLayoutSize(ll_hand, 0, style_2.DP_200);

        ivFrontCam = findViewById(R.id.iv_front_cam);
        ivHandCam = findViewById(R.id.iv_hand_cam);
        MethodBean.setLayoutSize(ivFrontCam, style_2.DP_65, style_2.DP_65);
        MethodBean.setLayoutSize(ivHandCam, style_2.DP_65, style_2.DP_65);

        tvFront = findViewById(R.id.tv_front);
        tvHand = findViewById(R.id.tv_hand);
        MethodBean.setTextViewSize_26(tvFront);
        MethodBean.setTextViewSize_26(tvHand);

        ivFront = findViewById(R.id.iv_front);
        ivHand = findViewById(R.id.iv_hand);
        pbFront = findViewById(R.id.pb_front);
        pbHand = findViewById(R.id.pb_hand);

        StringBuilder des0 = new StringBuilder();
        // Each paragraph starts with four tab characters to indent its first line.
        des0.append("\t\t\t\t");
        des0.append("您提交的有效信息通过审核后，系统将为您关闭未成年保护模式，审核周期为7-10个工作日。每人每月只可进行3次重置申请，超出会提示申请失败。\n\n");
        des0.append("\t\t\t\t");
        des0.append("上传的资料不清晰/不一致，可能会导致审核不通过。请确保是本人操作。\n\n");
        des0.append("\t\t\t\t");
        des0.append("您上传的所有资料只用于密码重置，不会用作其它用途，示例App不会泄露您的个人信息。如果有任何疑问或建议，请联系help@mail.example。");

        tvDes = findViewById(R.id.tv_des);
        tvDes.setText(des0);

        tvBtn = findViewById(R.id.tv_btn);
        MethodBean.setLayoutSize(tvBtn, 0, style_2.DP_40);
        MethodBean.setLayoutMargin(tvBtn, 0, style_2.DP_20, 0, style_2.DP_15);
        tvBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_front:
                showPick(1);
                break;
            case R.id.ll_hand:
                showPick(2);
                break;
            case R.id.tv_btn:
                submit();
                break;
        }
    }

    private void showPick(int type) {
        // A tap while uploadType is nonzero is ignored, so while the front photo is picked or
        // uploading, a tap on the hand-held slot does nothing.
        if (uploadType == 0) {
            uploadType = type;
            OperationManagementTools.appRove(mContext, 3, 1, 3, 5120, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 3 carries picked images; any other result for
        // request code 3 resets uploadType so that both slots can be tapped again.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3 && data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null) {
                    return;
                }
                for (int i = 0; i < selectList.size(); i++) {
                    // Only images marked compressed are uploaded, and each one starts its own
                    // upload into the slot chosen by uploadType.
                    if (selectList.get(i).isCompressed()) {
                        //本地文件
                        UploadFiledBean uploadFiledBean = new UploadFiledBean();
                        String path = selectList.get(i).getPath();
                        uploadFiledBean.mLocalOrigal = path;
                        if (!path.startsWith("file://")) {
                            path = "file://" + path;
                        }
                        uploadFiledBean.pos = 1;
                        uploadFiledBean.mLocalUrl = path;
                        // Status 1 passes the guard in uploadFiled and is moved to 4 there.
                        uploadFiledBean.mUploadStatus = 1;
                        uploadFiled(uploadFiledBean);
                    }
                }
            }
        } else if (requestCode == 3) {
            uploadType = 0;
        }
    }

    private void uploadFiled(final UploadFiledBean uploadFiledBean) {
        // Statuses 3, 4 and 5 stop here; status 2, which onFailed sets, becomes 6, and any other
        // becomes 4, so a fresh bean goes from 1 to 4.
        if (uploadFiledBean == null || uploadFiledBean.mUploadStatus == 3 || uploadFiledBean.mUploadStatus == 4 || uploadFiledBean.mUploadStatus == 5) {
            return;
        }

        if (uploadFiledBean.mUploadStatus == 2) {
            uploadFiledBean.mUploadStatus = 6;
        } else {
            uploadFiledBean.mUploadStatus = 4;
        }

        // The slot's old URL is cleared, the local file is previewed, and the progress bar
        // replaces the camera icon and hint until a callback ends the upload.
        if (uploadType == 1) {
            sfzUrlFront = null;
            ivFront.loadImageWithDefault(uploadFiledBean.mLocalOrigal, ConstantsBean.DEFAULTE_IMAGE, style_2.DP_5);
            pbFront.setVisibility(View.VISIBLE);
            ivFrontCam.setVisibility(View.GONE);
            tvFront.setVisibility(View.GONE);
        } else if (uploadType == 2) {
            sfzUrlHand = null;
            ivHand.loadImageWithDefault(uploadFiledBean.mLocalOrigal, ConstantsBean.DEFAULTE_IMAGE, style_2.DP_5);
            pbHand.setVisibility(View.VISIBLE);
            ivHandCam.setVisibility(View.GONE);
            tvHand.setVisibility(View.GONE);
        }


        FilesUpload.uploadQsnIDCard(mContext, uploadFiledBean.mLocalOrigal, new FilesUpload.UploadListener() {
            @Override
            public void onSuccess(String fileKey, String fileUrl) {
                uploadFiledBean.mUploadStatus = 3;
                // After success mLocalOrigal holds the remote URL in place of the local path.
                uploadFiledBean.mLocalOrigal = fileUrl;

                // uploadType is read before it is reset to 0 below; the posted runnables do not
                // read it, so the reset cannot change which bar they hide.
                if (uploadType == 1) {
                    sfzUrlFront = fileUrl;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pbFront.setVisibility(View.GONE);
                        }
                    });
                } else if (uploadType == 2) {
                    sfzUrlHand = fileUrl;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pbHand.setVisibility(View.GONE);
                        }
                    });
                }

                uploadType = 0;
            }

            @Override
            public void onFailed(String msg) {
                uploadFiledBean.mUploadStatus = 2;
                // The slot is copied into type because the runnable may run after uploadType is
                // reset to 0 below, and it would then match neither slot.
                final int type = uploadType;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 1) {
                            pbFront.setVisibility(View.GONE);
                            ivFrontCam.setVisibility(View.VISIBLE);
                            tvFront.setVisibility(View.VISIBLE);
                        } else if (type == 2) {
                            pbHand.setVisibility(View.GONE);
                            ivHandCam.setVisibility(View.VISIBLE);
                            tvHand.setVisibility(View.VISIBLE);
                        }
                    }
                });
                uploadType = 0;
            }

            @Override
            public void onProcess(long uploadSize, long mTotalSize) {
                // The float cast makes this a real division, so 512 of 2048 bytes gives 0.25
                // instead of integer 0.
                uploadFiledBean.mProgress = (uploadSize / (float) mTotalSize);
                // mLastUploadTimes is refreshed only once more than 2000 ms have passed since the
                // stored time.
                if ((System.currentTimeMillis() - uploadFiledBean.mLastUploadTimes) > 2000) {
                    uploadFiledBean.mLastUploadTimes = System.currentTimeMillis();
                }
            }
        });
    }

    private void submit() {
        // Both URLs are non-empty only after each slot's latest upload has succeeded.
        if (!TextUtils.isEmpty(sfzUrlFront) && !TextUtils.isEmpty(sfzUrlHand)) {
        }
    }
}
