/*
 * Collects a nickname, a password and an optional avatar, then sends them to the server and
 * closes. `launch` passes a `UserBean` extra, which `loadIntentData` caches. Tapping the head
 * image opens a picker, and `onActivityResult` keeps the picked compressed image path in
 * `mAvatarPath`. On done, `actionDone` validates the fields, then either calls `updateProfile`
 * directly or first uploads the avatar through `uploadAvatar` and `uploadFiled`, whose success
 * callback chains into `updateProfile`. The `llLoading` overlay is shown before either request and
 * hidden on upload failure or in `updateProfile`'s `onDone`, and both success and skip send the
 * login and profile-update broadcasts before finishing.
 */
package com.norrilin.nnleraylib.lrnative.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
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
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.editor.SimTraEditText;

import org.xutils.common.Callback;

import java.io.Serializable;
import java.util.List;

/**
 * description: 完善个人资料
 */
public class ImproveProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * User handed over by `launch`; stays null when started without one, and then the avatar URL
     * and nickname are not written back to the cache.
     */
    private UserBean mUserInfo;
    /**
     * Local path of the last picked compressed image; while empty or null, `actionDone` skips the
     * upload and goes straight to `updateProfile`.
     */
    private String mAvatarPath;
    private String mAvatarUrl = null;
    private LinearLayout llLoading;
    private TextView tvProgress;
    private SimTraEditText edtName, edtPwd;
    private LRImageView ivHead;
    private LRTextView tvDone;

    /**
     * 启动函数
     */
    public static void launch(Context context, UserBean info) {
        Intent intent = new Intent(context, ImproveProfileActivity.class);
        // The extra is only added for a user with an id, so a user without one arrives here as a
        // null `mUserInfo`.
        if (info != null && info.getUserId() != null) {
            intent.putExtra("userInfo", info);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_improve_profile);
        loadIntentData();
        initView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The picked image comes back through `onActivityResult`, which only acts when its first
        // argument equals 3.
        if (R.id.iv_head == id) {
            OperationManagementTools.appRove(mContext,
                    3,
                    1,
                    3, 5 * 1024, false);
        } else if (R.id.tv_done == id) {
            actionDone();
        }
    }

    @Override
    public void onActivityResult(int resCode, int reqCode, Intent data) {
        super.onActivityResult(resCode, reqCode, data);
        // Android passes the request code as the first parameter, so this filters on request 3;
        // the second parameter is never inspected.
        if (resCode == 3) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null) {
                    // Each compressed entry overwrites `mAvatarPath` and reloads the preview, so
                    // with several picked the last compressed one wins and uncompressed ones are
                    // ignored.
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).isCompressed()) {
                            mAvatarPath = selectList.get(i).getPath();
                            ivHead.loadRoundImageWithDefault(mAvatarPath, R.drawable.ic_add_head_image);
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载上个页面传过来的数据
     */
    private void loadIntentData() {
        // Null when `launch` left the extra out; `instanceof` is false for null, so `mUserInfo`
        // then stays null.
        Serializable ser = getIntent().getSerializableExtra("userInfo");
        if (ser instanceof UserBean) {
            mUserInfo = (UserBean) ser;
        }

        if (mUserInfo != null) {
            // 缓存
            UserDataManager.getInstance().saveUserData(mUserInfo);
        }
    }

    private void initView() {
        llLoading = (LinearLayout) findViewById(R.id.llLoading);
        // Fully transparent overlay background, so only the progress box with its own drawable is
        // visible while loading.
        llLoading.setBackgroundColor(0x00000000);
        LinearLayout llProgress = (LinearLayout) findViewById(R.id.ll_progress);
        llProgress.setBackgroundResource(R.drawable.bg_loading_login);
        LRTextView tipTextView = (LRTextView) findViewById(R.id.tipTextView);
        tipTextView.setText("请稍后...");
        tipTextView.setTextColor(Color.WHITE);
        // Hidden until `showLoadingDialog` makes it visible before a request.
        llLoading.setVisibility(View.GONE);
        initToolbar();
        LRTextView tvTitle = (LRTextView) findViewById(R.id.tv_title);
        MethodBean.setTextViewSize_36(tvTitle);
        MethodBean.setMargin(tvTitle, style_2.DP_32, style_2.DP_22, style_2.DP_32, 0);
        LRTextView tvDes = (LRTextView) findViewById(R.id.tv_descriptions);
        MethodBean.setTextViewSize_28(tvDes);
        MethodBean.setMargin(tvDes, style_2.DP_32, style_2.DP_4, style_2.DP_32, 0);
        ivHead = (LRImageView) findViewById(R.id.iv_head);
        ivHead.setOnClickListener(this);
        MethodBean.setLayoutSize(ivHead, style_2.DP_52, style_2.DP_52);
        MethodBean.setMargin(ivHead, 0, style_2.DP_64, style_2.DP_32, 0);
        LRTextView tvHead = (LRTextView) findViewById(R.id.tv_head);
        setLeftTextStyle(tvHead, true);
        LRTextView tvName = (LRTextView) findViewById(R.id.tv_nick_name);
        setLeftTextStyle(tvName, false);
        LRTextView tvPwd = (LRTextView) findViewById(R.id.tv_pwd);
        setLeftTextStyle(tvPwd, false);
        edtName = (SimTraEditText) findViewById(R.id.edt_name);
        setEditorStyle(edtName);
        edtPwd = (SimTraEditText) findViewById(R.id.edt_pwd);
        setEditorStyle(edtPwd);
        setLineStyle(findViewById(R.id.v_line_head));
        setLineStyle(findViewById(R.id.v_line_name));
        setLineStyle(findViewById(R.id.v_line_pwd));
        tvDone = (LRTextView) findViewById(R.id.tv_done);
        tvDone.setOnClickListener(this);
        tvDone.setPadding(0, style_2.DP_11, 0, style_2.DP_10);
        MethodBean.setTextViewSize_32(tvDone);
        MethodBean.setMargin(tvDone, style_2.DP_32, style_2.DP_92, style_2.DP_32, 0);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        tvProgress.setVisibility(View.INVISIBLE);
        tvProgress.setTextColor(Color.WHITE);
        MethodBean.setTextViewSize_24(tvProgress);
    }

    private void initToolbar() {
        CustomTitleBar toolBar = (CustomTitleBar) findViewById(R.id.toolbar);
        // Skipping sends the same two broadcasts as a successful save, but saves nothing.
        toolBar.setTvRightText("跳过", view -> {
            BroadCastUtils.sendLoginAction(mContext);
            BroadCastUtils.sendUpdateUserProfileAction(mContext);
            finish();
        });
        toolBar.getBack().setImageResource(R.drawable.icon_back_black);
        LRTextView tvSkip = toolBar.getTvRightText();
        tvSkip.setTextColor(Color.parseColor("#999999"));
        MethodBean.setTextViewSize_28(tvSkip);
        toolBar.autoSize();
    }

    private void setLeftTextStyle(LRTextView textView, boolean isFist) {
        // The first row gets no top margin, while later rows are pushed down by `DP_38`.
        MethodBean.setMargin(textView, style_2.DP_32, isFist ? 0 : style_2.DP_38, 0, 0);
        MethodBean.setTextViewSize_28(textView);
    }

    private void setLineStyle(View lineView) {
        MethodBean.setMargin(lineView, style_2.DP_32, style_2.DP_9, style_2.DP_32, 0);
    }

    private void setEditorStyle(EditText editTextView) {
        MethodBean.setMargin(editTextView, style_2.DP_16, 0, style_2.DP_32, 0);
        MethodBean.setTextViewSize_28(editTextView);
    }

    /**
     * 点击完成的处理函数
     */
    private void actionDone() {
        // Checks run in order: name, then empty password, then length; for example a
        // five-character password gives the "at least 6" toast. The name is checked untrimmed, so
        // a name of only spaces passes here but is sent empty after `updateProfile` trims it.
        if (TextUtils.isEmpty(edtName.getText())) {
            showToast("请输入昵称");
        } else if (TextUtils.isEmpty(edtPwd.getText())) {
            showToast("请输入6~16位密码");
        } else if (edtPwd.getText().length() < 6) {
            showToast("密码不能少于6位");
        } else {
            // `updateProfile` does not show the overlay itself, so it is shown here;
            // `uploadAvatar` shows it on its own path.
            if (TextUtils.isEmpty(mAvatarPath)) {
                showLoadingDialog();
                updateProfile();
            } else {
                uploadAvatar();
            }
        }
    }

    /**
     * 上传头像
     */
    private void uploadAvatar() {
        showLoadingDialog();
        UploadFiledBean imageBean = new UploadFiledBean();
        imageBean.mLocalOrigal = mAvatarPath;
        // The check keeps the prefix from being added twice; mAvatarPath itself stays a plain
        // file path so a second tap after a failed upload still finds the file.
        String localUrl = mAvatarPath;
        if (!localUrl.startsWith("file://")) {
            localUrl = "file://" + localUrl;
        }
        // A fresh bean is built on every tap, and status 1 is neither skipped nor 2, so
        // `uploadFiled` always moves it to 4 and uploads.
        imageBean.pos = 1;
        imageBean.mLocalUrl = localUrl;
        imageBean.mUploadStatus = 1;
        uploadFiled(imageBean);
    }

    private void uploadFiled(UploadFiledBean filedBean) {
        // Statuses seen here: 2 after a failure, 3 after success, 4 or 6 while uploading. The
        // guard below stops a re-upload of the same bean at 3, 4 or 5, but not at 6.
        if (filedBean == null) {
            return;
        }
        // 状态 3、4、5 时不再上传
        if (filedBean.mUploadStatus == 3
                || filedBean.mUploadStatus == 4
                || filedBean.mUploadStatus == 5) {
            return;
        }
        // The preview is shown before the upload finishes; `onFailed` swaps it back to the default
        // image.
        ivHead.loadRoundImageWithDefault(filedBean.mLocalUrl, R.drawable.ic_add_head_image);
        // A bean that failed before (2) is marked 6 for the retry; any other allowed status
        // becomes 4.
        if (filedBean.mUploadStatus == 2) {
            filedBean.mUploadStatus = 6;
        } else {
            filedBean.mUploadStatus = 4;
        }
        FilesUpload.uploadAvatar(mContext, filedBean.mLocalOrigal, new FilesUpload.UploadListener() {
            @Override
            public void onSuccess(String url, String origal) {
                // The overlay stays visible here because `updateProfile` follows straight on, and
                // its `onDone` hides it.
                filedBean.mUploadStatus = 3;
                filedBean.mLocalOrigal = origal;
                if (mUserInfo != null) {
                    // The second callback argument, not `url`, becomes the head image URL stored
                    // in the cache.
                    mUserInfo.setHeadImageUrl(origal);
                    UserDataManager.getInstance().saveUserData(mUserInfo);
                }
                updateProfile();
            }

            @Override
            public void onFailed(String error) {
                // `mAvatarPath` is kept, so tapping done again builds a new bean and retries the
                // upload.
                hideLoadingDialog();
                filedBean.mUploadStatus = 2;
                ivHead.setImageResource(R.drawable.ic_add_head_image);
                showToast("头像上传失败");
            }

            @Override
            public void onProcess(long current, long total) {
                // The guard avoids dividing by zero when the size is unknown; for example 512 of
                // 2048 bytes gives 0.25.
                if (total > 0) {
                    Log.e("Thread", "" + Thread.currentThread());
                    filedBean.mProgress = (float) current / total;
                }
                // The timestamp is refreshed at most once every 2000 ms.
                if (System.currentTimeMillis() - filedBean.mLastUploadTimes > 2000) {
                    filedBean.mLastUploadTimes = System.currentTimeMillis();
                }
            }
        });
    }

    /**
     * 完善个人信息
     */
    private void updateProfile() {
        // The nickname is trimmed, but the password is sent exactly as typed.
        String nickName = edtName.getText().toString().trim();
        String pwd = edtPwd.getText().toString();
        NetWorkFactory_2.improveUserProfile(this, nickName, pwd, new RequestService.ObjectCallBack<BaseBean>() {
            @Override
            public boolean onObjectCache(BaseBean<BaseBean> result) {
                return false;
            }

            @Override
            public void onWin(BaseBean<BaseBean> result) {
                // Status 1 means success. The cache update needs a cached user; the login and
                // profile broadcasts are sent and the screen finishes either way.
                if (result.getStatus() == 1) {
                    if (mUserInfo != null) {
                        mUserInfo.setNickName(nickName);
                        UserDataManager.getInstance().saveUserData(mUserInfo);
                    }
                    BroadCastUtils.sendLoginAction(mContext);
                    BroadCastUtils.sendUpdateUserProfileAction(mContext);
                    finish();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // Shows the exception message as a toast; the overlay is still hidden through
                // `onDone`.
                showToast(ex.getMessage());
            }

            @Override
            public void onDone() {
                // Hides the overlay shown by `actionDone` or `uploadAvatar`.
                hideLoadingDialog();
            }
        });
    }

    private void showLoadingDialog() {
        llLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoadingDialog() {
        llLoading.setVisibility(View.GONE);
    }

}
