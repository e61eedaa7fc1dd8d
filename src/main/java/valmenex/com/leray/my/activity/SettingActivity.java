/*
 * Settings screen that builds a list of option rows, sizes them through MethodBean with style_2
 * constants, and wires them to actions: opening sub-screens, clearing the cache, opening an app
 * store, sending feedback and logging out. Two switches keep their state in mShareUtil under
 * "floatingVideo" and "notificationYuyue". Turning the floating-video switch on without overlay
 * permission opens a reminder dialog. That dialog's positive button requests the permission, and
 * onActivityResult sets the switch to the outcome. The text type read in onCreate is checked again
 * in onResume, so the row labels are redrawn after the language screen changes it.
 */
package valmenex.com.leray.my.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MarketUtil;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.WebView4TucaoActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.PermissionUtil;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.CommonNoticeDialog;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.remindialog.AlertWindowReminderDialog;
import com.norrilin.nnleraylib.view.remindialog.OnNegativeClickListener;
import com.norrilin.nnleraylib.view.remindialog.OnPositiveClickListener;
import com.norrilin.nnleraylib.view.remindialog.ReminderDialog;

import valmenex.com.leray.R;

/**
 * 设置中心
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private Switch switchFloating;
    private Switch switchYuYue;
    private View logout;
    private LRTextView tvHuancun, tvGuanYuVersion, tvYinsi, tvYuyan, tvPingfen, tvYuyue,
            tvGuanYu, tvFeedback, tvLogout, tvBlacklist, tvBackground, tvFloating, tvTouping;
    private String dataCache = null;
    /**
     * Text type seen when the screen was built, default 1. onResume compares it with the stored
     * value to decide whether the labels need redrawing.
     */
    private int currentTxtType = 1;

    /**
     * Starts this screen from the given Context with a plain Intent that carries no extras.
     */
    public static void lauch(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    private NotificationManagerCompat pushManager;
    private RelativeLayout rlTextType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        if (mContext != null) {
            // Takes the baseline that onResume compares against. If mContext is null, the value
            // stays at 1.
            currentTxtType = mShareUtil.getValue("textType", 1);
        }
        initView();
        initData();
    }

    private void initData() {
        pushManager = NotificationManagerCompat.from(this);
        pushManager.areNotificationsEnabled();
    }

    /**
     * Request code passed to the overlay permission request and matched in onActivityResult to
     * restore the floating switch.
     */
    private static final int REQUEST_ALERT_WINDOW_PERMISSION = 1011;
    private ReminderDialog mReminderDialog;

    private void initView() {
        titleBar = (CustomTitleBar) ((RelativeLayout) findViewById(R.id.setingActionLayout)).findViewById(R.id.titleBar);
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.setTitle("设置中心");
        titleBar.autoSize();

        //文字设置
        rlTextType = findViewById(R.id.rlTextType);
        MethodBean.setLayoutSize(rlTextType, 0, style_2.DP_50);
        rlTextType.setOnClickListener(this);

        //关于
        MethodBean.setLayoutSize(findViewById(R.id.rll_about), 0, style_2.DP_50);
        findViewById(R.id.rll_about).setOnClickListener(this);

        // 预约
        MethodBean.setLayoutSize(findViewById(R.id.yuYueType), 0, style_2.DP_50);

        //个人默认背景
        MethodBean.setLayoutSize(findViewById(R.id.ll_background), 0, style_2.DP_50);

        //悬浮窗设置
        MethodBean.setLayoutSize(findViewById(R.id.floatingVideo), 0, style_2.DP_50);
        MethodBean.setLayoutMargin(findViewById(R.id.floatingVideo), 0, style_2.DP_7, 0, 0);
        switchFloating = findViewById(R.id.switchFloatingVideo);
        // The saved state is applied before the listener is attached, so loading it neither saves
        // it again nor triggers the permission prompt. The default is on.
        boolean isCheck = mShareUtil.getValue("floatingVideo", true);
        switchFloating.setChecked(isCheck);
        switchFloating.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only turning the switch on checks overlay permission. The new state is saved
                // either way, so the value is stored as true first and becomes false again if the
                // dialog is refused, through setChecked(false).
                if (isChecked) {
                    if (!PermissionUtil.hasDrawOverlaysPermission(SettingActivity.this)) {
                        // mReminderDialog is assigned later in initView, but this runs only on
                        // user toggles, which come after initView has finished.
                        mReminderDialog.show();
                    }
                }
                mShareUtil.setValue("floatingVideo", isChecked);
            }
        });

        // 预约提醒开关
        switchYuYue = findViewById(R.id.switchYuYue);
        boolean isYuYueCheck = mShareUtil.getValue("notificationYuyue", true);
        switchYuYue.setChecked(isYuYueCheck);
        switchYuYue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mShareUtil.setValue("notificationYuyue", isChecked);
            }
        });

        RelativeLayout clearCacheLayout = (RelativeLayout) findViewById(R.id.clear_cache);
        MethodBean.setLayoutSize(clearCacheLayout, 0, style_2.DP_50);
        MethodBean.setLayoutMargin(clearCacheLayout, 0, style_2.DP_7, 0, style_2.DP_7);
        // Asks for confirmation first. Only the right button clears the database through
        // CacheManager.clearDbAll and reports completion; the left button just closes the dialog.
        clearCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonNoticeDialog dialog = new CommonNoticeDialog(mContext);
                dialog.setContent("是否清除缓存？").setLeftContent("取消").setOnLeftClickListener(new CommonNoticeDialog.OnDialogClickListener() {
                    @Override
                    public void OnClick(View v) {
                        dialog.dismiss();
                    }
                }).setRightContent("确定").setOnRightClickListener(new CommonNoticeDialog.OnDialogClickListener() {
                    @Override
                    public void OnClick(View v) {
                        CacheManager.clearDbAll(mContext);
                        showToast("清理完成");
                        dialog.dismiss();
                    }
                }).show();

            }
        });

        // 关于我们的版本type
        tvGuanYuVersion = findViewById(R.id.tvGuanYuVersion);
        tvGuanYu = findViewById(R.id.tvGuanYu);
        tvYinsi = findViewById(R.id.tvYinsi);
        tvYuyan = findViewById(R.id.tvYuyan);
        tvHuancun = findViewById(R.id.tvHuancun);
        tvYuyue = findViewById(R.id.tvYuyue);

        //隐私条款
        RelativeLayout privacyLayout = findViewById(R.id.rlPrivacy);
        MethodBean.setLayoutSize(privacyLayout, 0, style_2.DP_50);
        privacyLayout.setOnClickListener(this);

        //投屏
        findViewById(R.id.rllTvDevice).setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.rllTvDevice), 0, style_2.DP_50);
        tvTouping = findViewById(R.id.tvDevice);


        // The negative button unticks the switch, which, through the switch listener, also stores
        // false. The positive button leaves the switch on and requests the permission through
        // PermissionUtil with REQUEST_ALERT_WINDOW_PERMISSION, and the result arrives in
        // onActivityResult.
        mReminderDialog = new AlertWindowReminderDialog(this);
        mReminderDialog.setOnNegativeClickListener(new OnNegativeClickListener() {
            @Override
            public void onNegativeClick(Dialog dialog) {
                dialog.dismiss();
                switchFloating.setChecked(false);
            }
        }).setOnPositiveClickListener(new OnPositiveClickListener() {
            @Override
            public void onPositiveClick(Dialog dialog) {
                dialog.dismiss();
                PermissionUtil.requestAlertWindowPermission(SettingActivity.this, REQUEST_ALERT_WINDOW_PERMISSION);
            }
        });

        // 黑名单
        MethodBean.setLayoutSize(findViewById(R.id.ll_blacklist), 0, style_2.DP_50);
        findViewById(R.id.ll_blacklist).setOnClickListener(this);

        //意见反馈
        MethodBean.setLayoutSize(findViewById(R.id.ll_feedback), 0, style_2.DP_50);
        findViewById(R.id.ll_feedback).setOnClickListener(this);

        // 评分
        MethodBean.setLayoutSize(findViewById(R.id.ll_pingfen), 0, style_2.DP_50);
        findViewById(R.id.ll_pingfen).setOnClickListener(this);

        // 退出登录
        logout = findViewById(R.id.ll_logout);
        MethodBean.setLayoutSize(logout, 0, style_2.DP_50);
        MethodBean.setLayoutMargin(logout, 0, style_2.DP_16, 0, style_2.DP_20);
        logout.setOnClickListener(this);
        // The logout row is shown only when WxApplication reports a logged-in user, so it cannot
        // be tapped otherwise.
        if (WxApplication.isLogin()) {
            logout.setVisibility(View.VISIBLE);
        } else {
            logout.setVisibility(View.GONE);
        }
        tvLogout = findViewById(R.id.tv_logout);

        tvPingfen = findViewById(R.id.tv_pingfen);
        tvFeedback = findViewById(R.id.tv_feedback);
        tvBlacklist = findViewById(R.id.tv_blacklist);
        tvBackground = findViewById(R.id.tv_background);
        tvFloating = findViewById(R.id.tvFloating);
    }

    private int CLAUSE = 0;//服务条款
    private int PRIVACY = 1;//隐私政策
    private String strClause, strPrivacy;
    @Override
    public void onClick(View v) {
        // Single dispatcher for every row registered with setOnClickListener(this) in initView,
        // plus the popup items registered in tellMePopaWindown.
        switch (v.getId()) {

            // The popup cases use customPopupWindow, which is assigned by tellMePopaWindown. Each
            // of them closes the popup after acting.
            case R.id.tvPopupCancel:// 取消popupWindow
                customPopupWindow.dismiss();
                break;
            // 智能客服
            case R.id.tvServe1:
                sendEmail("support@contact.example");
                customPopupWindow.dismiss();
                break;
            // 商务合作
            case R.id.tvServe2:
                sendEmail("partner@contact.example");
                customPopupWindow.dismiss();
                break;
            case R.id.tvServe3:
                //弹出qq
                try {
                    showToast("跳转添加qq");
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + strQQ;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("请检查是否安装QQ");
                }
                customPopupWindow.dismiss();
                break;
            // 评分处跳转应用商店中
            case R.id.ll_pingfen: {
                // openMarket returns false when no store could be opened, and then only a
                // thank-you toast is shown.
                boolean isSupport = MarketUtil.openMarket(mContext);
                if (!isSupport) {
                    showToast("感谢支持~但系统未能关联应用商店");
                }
                break;
            }

            // 退出登陆
            case R.id.ll_logout: {
                logout();
                break;
            }
            //隐私条款
            case R.id.rlPrivacy: {
                YTWebViewActivity.lauchYT(mContext, "djySinglePage/index.html#/pages/PrivacyClause/privacyClause");
                break;
            }

            case R.id.ll_feedback: {
                // Feedback needs both the login flag and stored user data, because the nickname,
                // avatar and user id are passed to the feedback page. If either is missing, the
                // login prompt is shown instead.
                if (UserDataManager.isLogin()) {
                    UserBean userData = UserDataManager.getInstance().getUserData(mContext);
                    if (userData != null) {
                        WebView4TucaoActivity.lauch4ToCao(mContext, "意见反馈", "https://support.qq.com/product/YOUR_PRODUCT_ID", userData.getNickName(), userData.getHeadImageUrl(), userData.getUserId());
                    } else {
                        OperationManagementTools.noticeLogin(mContext);
                    }
                } else {
                    OperationManagementTools.noticeLogin(mContext);
                }
                break;
            }
            //投屏
            case R.id.rllTvDevice: {
                showTvSetting();
                break;
            }
            //关于
            case R.id.rll_about: {
                AboutUsActivity.lauch(mContext);
                break;
            }
            //文字设置
            case R.id.rlTextType:{
                TextTypeActivity.lauch(mContext);
                break;
            }
        }
    }

    // 退出登录对话框
    private void logout() {
        // Confirmation dialog. Only the right button ends the session, and it does so in a fixed
        // order.
        final CommonNoticeDialog dialog = new CommonNoticeDialog(this);
        dialog.setContent("确定退出吗？").setLeftContent("取消").setOnLeftClickListener(new CommonNoticeDialog.OnDialogClickListener() {
            @Override
            public void OnClick(View v) {
                dialog.dismiss();
            }
        }).setRightContent("确定").setOnRightClickListener(new CommonNoticeDialog.OnDialogClickListener() {
            @Override
            public void OnClick(View v) {
                //移除推送信息
                if (UserDataManager.getInstance().getUserData() != null) {
                    PushUtils.I().releaseNoticePush(UserDataManager.getInstance().getUserData().getUserId());
                }
                BroadCastUtils.sendRefreshAllCircle(mContext);
                // The token and user data are cleared before the logout broadcast, so receivers
                // already see a logged-out state. finish then closes the settings screen.
                WxApplication.userToken = "";
                UserDataManager.getInstance().clearUserData();
                BroadCastUtils.sendLogoutAction(mContext);// 发送退出广播
                dialog.dismiss();
                finish();
            }
        }).show();
    }

    /**
     * Builds an ACTION_SEND intent with the given address in EXTRA_EMAIL. The message/rfc822 type
     * limits the chooser to apps that accept mail.
     */
    private void sendEmail(String email) {
        Intent data = new Intent(Intent.ACTION_SEND);
        data.setType("message/rfc822");
        data.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        startActivity(Intent.createChooser(data, "请选择邮件应用"));
    }

    /**
     * 弹窗
     */
    private CustomPopupWindow customPopupWindow;

    private String strUserService = "https://support@contact.example";
    private String strCooperation = "https://partner@contact.example";
    private String strQQ = "100000000";

    /**
     * Builds the contact popup and makes this activity the click listener for its three service
     * items and its cancel item. It then shows the popup centered on the given view. Because the
     * popup is outside-touchable and focusable, touches outside it dismiss it.
     */
    private void tellMePopaWindown(View view) {
        customPopupWindow = new CustomPopupWindow(this, R.layout.tellme);
        LRTextView tvServe1 = (LRTextView) customPopupWindow.getView(R.id.tvServe1);
        LRTextView tvServe2 = (LRTextView) customPopupWindow.getView(R.id.tvServe2);
        LRTextView tvServe3 = (LRTextView) customPopupWindow.getView(R.id.tvServe3);
        LRTextView tvPopupCancel = (LRTextView) customPopupWindow.getView(R.id.tvPopupCancel);

        tvServe1.setOnClickListener(this);
        tvServe2.setOnClickListener(this);
        tvServe3.setOnClickListener(this);
        tvPopupCancel.setOnClickListener(this);
        customPopupWindow.setBackgroundDrawable(null);
        customPopupWindow.setOutsideTouchable(true);
        customPopupWindow.setFocusable(true);
        // 显示PopupWindow
        View rootView = view;
        customPopupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pushManager.areNotificationsEnabled();
        // Example: the screen was built with 1, and the user picks traditional (2) in
        // TextTypeActivity. On return the stored 2 differs, so every label is redrawn with
        // notifyData and the snapshot becomes 2, which stops repeat refreshes on later resumes.
        if (currentTxtType != mShareUtil.getValue("textType", 1)) {
            tvGuanYuVersion.notifyData();
            tvGuanYu.notifyData();
            tvYinsi.notifyData();
            tvYuyan.notifyData();
            tvHuancun.notifyData();
            tvTouping.notifyData();
            tvYuyue.notifyData();
            tvLogout.notifyData();
            tvPingfen.notifyData();
            tvFeedback.notifyData();
            tvBlacklist.notifyData();
            tvBackground.notifyData();
            tvFloating.notifyData();
            currentTxtType = mShareUtil.getValue("textType", 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is set from the real permission state after the request. Setting it fires the
        // switch listener, which stores the same value.
        if (requestCode == REQUEST_ALERT_WINDOW_PERMISSION) {
            switchFloating.setChecked(PermissionUtil.hasDrawOverlaysPermissionOnActivityResult(SettingActivity.this));
        }
    }
}
