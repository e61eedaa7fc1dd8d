package valmenex.com.leray.my.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.user.MyNoticeBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.ImprovePersonalInfoActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.ChatListActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.MyLevelActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.share.CustorSharePopuView;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.net.RequestBuilderUtil_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.utlis.ViewUtils;
import com.norrilin.nnleraylib.view.CustomVerticalCenterSpan;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import org.xutils.common.Callback;

import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.app.LyApplication;

public class MyCenterActivity extends BaseActivity implements View.OnClickListener {
    private LRImageView ivUserIcon;
    private TextView tvName;
    private LRTextView tvFishAge;
    private LRTextView tvMsgCount;
    private LRTextView tvLoginRemind;
    private LRTextView tvMyInvite;
    private LRTextView tvMyCollect;
    private LRTextView tvMyWallet;
    private LRTextView tvMyHistory;
    private LRTextView tvMyQsn;
    private LRTextView tvMyShare;
    private LRTextView tvMyKaibo;
    private LRTextView tvMyBlack;
    private LRTextView tvMyFabiao;
    private LRTextView tvMyShop;
    private LRTextView tvMySms;
    private LRTextView tvMyLevel;
    private LRTextView tvMyAttent;
    private View ivEdit;
    private IconTextView tvUserIcon;
    private CustomPopupWindow customPopupWindow;
    private List<MyNoticeBean> noticeBeanList;
    private int noticeCount;
    private int CLAUSE = 0;
    private int PRIVACY = 1;
    final private String strUserService = "support@company.example";
    final private String strCooperation = "partner@company.example";
    final private String strQQ = "123456789";
    private UserBean userInfo;
    private String strClause;
    private String strPrivacy;
    private int smsCount;
    private LRTextView tvSmsCount;
    private boolean needUpdateUserInfo = true;

    public static void launch(Context mContext) {
        Intent intent = new Intent(mContext, MyCenterActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10021 && data != null) {
            int deleteCount = data.getIntExtra("deleteCount", 0);
            if (deleteCount > 0) {
                smsCount = smsCount - deleteCount;
                setSmsCountText(smsCount);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_center);
        setStatusBarColor(MyCenterActivity.this, 0, false);
        initView();
        initDatas();
        IntentFilter intentFilter = new IntentFilter();
        BroadCastUtils.addUpdateNotice(intentFilter);
        BroadCastUtils.addLogoutAction(intentFilter);
        BroadCastUtils.addLoginAction(intentFilter);
        BroadCastUtils.addNoticeCount(intentFilter);
        BroadCastUtils.addTxtType(intentFilter);
        BroadCastUtils.addRefreshHeaderAction(intentFilter);
        intentFilter.addAction("UPDATE_USER_PROFILE");
        BroadCastUtils.regist(this, broadcastReceiver, intentFilter);
    }

    private void initView() {

        MethodBean.setLayoutSize(findViewById(R.id.iv_background), 0, style_2.statusBarHeight + style_2.actionHeight_90 + style_2.DP_70 + style_2.DP_19 + style_2.DP_90);
        View rlTitleLayout = findViewById(R.id.rlTitleLayout);
        MethodBean.setLayoutSize(rlTitleLayout, 0, style_2.actionHeight_90);
        MethodBean.setLayoutMargin(rlTitleLayout, 0, style_2.statusBarHeight, 0, 0);

        MethodBean.setLayoutSize(findViewById(R.id.iv_back), ViewUtils.actionleftImgWidth_21, ViewUtils.actionleftImgHight_39);
        MethodBean.setLayoutMargin(findViewById(R.id.iv_back), style_2.DP_11, 0, style_2.DP_10, 0);
        findViewById(R.id.rlBack).setOnClickListener(this);


        findViewById(R.id.ll_content).setPadding(0, 0, 0, style_2.DP_20);
        MethodBean.setLayoutMargin(findViewById(R.id.ll_head_name), style_2.DP_15, 0, 0, 0);
        findViewById(R.id.ll_head).setOnClickListener(this);
        findViewById(R.id.ll_head_name).setOnClickListener(this);
        ivUserIcon = (LRImageView) findViewById(R.id.ivUserIcon);
        tvUserIcon = (IconTextView) findViewById(R.id.tv_usericon);

        MethodBean.setLayoutSize(findViewById(R.id.ll_head_name), 0, style_2.DP_70);
        MethodBean.setLayoutSize(findViewById(R.id.ll_head), style_2.DP_70, style_2.DP_70);
        MethodBean.setLayoutSize(ivUserIcon, style_2.DP_65, style_2.DP_65);
        MethodBean.setLayoutSize(tvUserIcon, style_2.DP_65, style_2.DP_65);
        tvFishAge = (LRTextView) findViewById(R.id.tvFishAge);
        MethodBean.setTextViewSize_24(tvFishAge);

        tvName = (TextView) findViewById(R.id.tvLogin);
        tvName.setOnClickListener(this);
        MethodBean.setTextViewSize_32(tvName);
        tvName.setMaxWidth(style_2.DP_135);
        tvLoginRemind = (LRTextView) findViewById(R.id.tv_login_remind);
        MethodBean.setTextViewSize_32(tvLoginRemind);
        tvLoginRemind.setMaxWidth(style_2.DP_135);
        tvLoginRemind.setOnClickListener(this);
        tvLoginRemind.setVisibility(UserDataManager.isLogin() ? View.GONE : View.VISIBLE);
        ivEdit = findViewById(R.id.ivEdit);
        ivEdit.setOnClickListener(this);
        MethodBean.setLayoutSize(ivEdit, style_2.DP_19, style_2.DP_19);
        MethodBean.setLayoutMargin(ivEdit, style_2.DP_8, 0, 0, 0);
        findViewById(R.id.ll_task).setOnClickListener(this);
        View iv_task = findViewById(R.id.iv_task);
        MethodBean.setLayoutSize(iv_task, style_2.DP_77, style_2.DP_25);
        MethodBean.setLayoutMargin(iv_task, 0, 0, 0, style_2.DP_8);

        MethodBean.setLayoutMargin(findViewById(R.id.menulayout), 0, style_2.DP_19, 0, 0);
        MethodBean.setLayoutSize(findViewById(R.id.menulayout), 0, style_2.DP_95);
        findViewById(R.id.menulayout).setPadding(0, style_2.DP_25, 0, style_2.DP_22);
        findViewById(R.id.rlLevel).setOnClickListener(this);
        tvMyLevel = (LRTextView) findViewById(R.id.tvLevel);
        MethodBean.setTextViewSize_28(tvMyLevel);
        MethodBean.setLayoutSize(findViewById(R.id.ivLevel), style_2.DP_24, style_2.DP_20);
        MethodBean.setLayoutMargin(tvMyLevel, 0, style_2.DP_6, 0, 0);
        findViewById(R.id.rlSms).setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.rlSms), 0, style_2.DP_60);
        tvMySms = (LRTextView) findViewById(R.id.tvSms);
        MethodBean.setTextViewSize_28(tvMySms);
        MethodBean.setLayoutSize(findViewById(R.id.ivSms), style_2.DP_21, style_2.DP_21);
        MethodBean.setLayoutMargin(tvMySms, style_2.DP_15, 0, 0, 0);
        MethodBean.setLayoutSize(findViewById(R.id.iv_sms_r), style_2.DP_8, style_2.DP_15);
        findViewById(R.id.rlFabiao).setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.rlFabiao), 0, style_2.DP_60);
        tvMyFabiao = (LRTextView) findViewById(R.id.tvFabiao);
        MethodBean.setTextViewSize_28(tvMyFabiao);
        MethodBean.setLayoutSize(findViewById(R.id.iv_push_r), style_2.DP_8, style_2.DP_15);
        MethodBean.setLayoutSize(findViewById(R.id.ivFabiao), style_2.DP_21, style_2.DP_21);
        MethodBean.setLayoutMargin(tvMyFabiao, style_2.DP_15, 0, 0, 0);
        findViewById(R.id.rlShop).setOnClickListener(this);
        tvMyShop = (LRTextView) findViewById(R.id.tvShop);
        MethodBean.setTextViewSize_28(tvMyShop);
        MethodBean.setLayoutSize(findViewById(R.id.ivShop), style_2.DP_24, style_2.DP_20);
        MethodBean.setLayoutMargin(tvMyShop, 0, style_2.DP_6, 0, 0);


        findViewById(R.id.ll_rukou).setPadding(style_2.DP_25, 0, style_2.DP_24, 0);
        findViewById(R.id.ll_wallet).setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.ll_wallet), 0, style_2.DP_60);
        MethodBean.setLayoutSize(findViewById(R.id.iv_wallet), style_2.DP_20, style_2.DP_20);
        MethodBean.setLayoutSize(findViewById(R.id.iv_wallet_r), style_2.DP_8, style_2.DP_15);
        tvMyWallet = (LRTextView) findViewById(R.id.tv_wallet);
        MethodBean.setLayoutMargin(tvMyWallet, style_2.DP_15, 0, 0, 0);
        MethodBean.setTextViewSize_28(tvMyWallet);
        findViewById(R.id.rlAttention).setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.rlAttention), 0, style_2.DP_60);
        MethodBean.setLayoutSize(findViewById(R.id.iv_attention), style_2.DP_20, style_2.DP_20);
        MethodBean.setLayoutSize(findViewById(R.id.iv_attention_r), style_2.DP_8, style_2.DP_15);
        tvMyAttent = (LRTextView) findViewById(R.id.tvMyAttent);
        MethodBean.setLayoutMargin(tvMyAttent, style_2.DP_15, 0, 0, 0);
        MethodBean.setTextViewSize_28(tvMyAttent);
        findViewById(R.id.ll_collect).setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.ll_collect), 0, style_2.DP_60);
        MethodBean.setLayoutSize(findViewById(R.id.iv_collect), style_2.DP_20, style_2.DP_20);
        MethodBean.setLayoutSize(findViewById(R.id.iv_collect_r), style_2.DP_8, style_2.DP_15);
        tvMyCollect = (LRTextView) findViewById(R.id.tv_collect);
        MethodBean.setLayoutMargin(tvMyCollect, style_2.DP_15, 0, 0, 0);
        MethodBean.setTextViewSize_28(tvMyCollect);
        findViewById(R.id.ll_kaibo).setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.ll_kaibo), 0, style_2.DP_60);
        MethodBean.setLayoutSize(findViewById(R.id.iv_kaibo), style_2.DP_20, style_2.DP_20);
        MethodBean.setLayoutSize(findViewById(R.id.iv_kaibo_r), style_2.DP_8, style_2.DP_15);
        tvMyKaibo = (LRTextView) findViewById(R.id.tv_kaibo);
        MethodBean.setLayoutMargin(tvMyKaibo, style_2.DP_15, 0, 0, 0);
        MethodBean.setTextViewSize_28(tvMyKaibo);
        findViewById(R.id.ll_history).setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.ll_history), 0, style_2.DP_60);
        MethodBean.setLayoutSize(findViewById(R.id.iv_history), style_2.DP_20, style_2.DP_20);
        MethodBean.setLayoutSize(findViewById(R.id.iv_history_r), style_2.DP_8, style_2.DP_15);
        tvMyHistory = (LRTextView) findViewById(R.id.tv_history);
        MethodBean.setLayoutMargin(tvMyHistory, style_2.DP_15, 0, 0, 0);
        MethodBean.setTextViewSize_28(tvMyHistory);
        findViewById(R.id.ll_invite).setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.ll_invite), 0, style_2.DP_60);
        MethodBean.setLayoutSize(findViewById(R.id.iv_invite), style_2.DP_20, style_2.DP_20);
        MethodBean.setLayoutSize(findViewById(R.id.iv_invite_r), style_2.DP_8, style_2.DP_15);
        tvMyInvite = (LRTextView) findViewById(R.id.tv_invite);
        MethodBean.setLayoutMargin(tvMyInvite, style_2.DP_15, 0, 0, 0);
        MethodBean.setTextViewSize_28(tvMyInvite);
        findViewById(R.id.ll_share).setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.ll_share), 0, style_2.DP_60);
        MethodBean.setLayoutSize(findViewById(R.id.iv_share), style_2.DP_20, style_2.DP_20);
        MethodBean.setLayoutSize(findViewById(R.id.iv_share_r), style_2.DP_8, style_2.DP_15);
        tvMyShare = (LRTextView) findViewById(R.id.tv_share);
        MethodBean.setLayoutMargin(tvMyShare, style_2.DP_15, 0, 0, 0);
        MethodBean.setTextViewSize_28(tvMyShare);
        findViewById(R.id.ll_qsn).setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.ll_qsn), 0, style_2.DP_60);
        MethodBean.setLayoutSize(findViewById(R.id.iv_qsn), style_2.DP_20, style_2.DP_20);
        MethodBean.setLayoutSize(findViewById(R.id.iv_qsn_r), style_2.DP_8, style_2.DP_15);
        tvMyQsn = (LRTextView) findViewById(R.id.tv_qsn);
        MethodBean.setLayoutMargin(tvMyQsn, style_2.DP_15, 0, 0, 0);
        MethodBean.setTextViewSize_28(tvMyQsn);
        findViewById(R.id.ll_black).setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.iv_black), style_2.DP_26, style_2.DP_26);
        tvMyBlack = (LRTextView) findViewById(R.id.tv_black);
        MethodBean.setTextViewSize_24(tvMyBlack);
        findViewById(R.id.ll_setting).setOnClickListener(this);
        MethodBean.setLayoutSize(findViewById(R.id.iv_setting), style_2.DP_21, style_2.DP_21);
        MethodBean.setLayoutMargin(findViewById(R.id.iv_setting), style_2.DP_7, 0, style_2.DP_12, 0);
        findViewById(R.id.ll_sysmsg).setOnClickListener(this);
        MethodBean.setViewMarginWithLinear(true, findViewById(R.id.ll_sysmsg), 0, style_2.DP_60, 0, style_2.DP_20, 0, 0);
        MethodBean.setLayoutSize(findViewById(R.id.iv_sysmsg), style_2.DP_21, style_2.DP_21);
        MethodBean.setLayoutMargin(findViewById(R.id.iv_sysmsg), 0, 0, style_2.DP_15, 0);
        MethodBean.setLayoutSize(findViewById(R.id.iv_sysmsg_r), style_2.DP_8, style_2.DP_15);
        tvMsgCount = (LRTextView) findViewById(R.id.tv_msgcount);
        MethodBean.setTextViewSize_22(tvMsgCount);
        MethodBean.setLayoutMargin(tvMsgCount, style_2.DP_8, 0, style_2.DP_14, 0);
        tvMsgCount.setPadding(style_2.DP_4, style_2.DP_1, style_2.DP_4, style_2.DP_1);

        tvSmsCount = (LRTextView) findViewById(R.id.tv_smscount);
        MethodBean.setTextViewSize_22(tvSmsCount);
        MethodBean.setLayoutMargin(tvSmsCount, style_2.DP_8, 0, style_2.DP_14, 0);
        tvSmsCount.setPadding(style_2.DP_4, style_2.DP_1, style_2.DP_4, style_2.DP_1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initDatas() {
        updateHeader();
        getNews();
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case "LOGOUT":
                    initDatas();
                    BroadCastUtils.sendUpdateHeaderAction(mContext);
                    break;
                case "LOGIN":
                    initDatas();
                    break;
                case "notice_update":
                    getNews();
                    break;
                case "REFRESH_HEADER":
                    updateHeader();
                    break;
                case "notice_count_change":
                    int noticeCount = intent.getIntExtra("notice_count", 0);
                    if (noticeCount > 0) {
                        updateNoticeForPush(noticeCount);
                    }
                    break;
                case "UPDATE_USER_PROFILE":
                    needUpdateUserInfo = true;
                    break;
                case "TXT_TYPE":
                    notifTxtData();
                    break;
            }
        }
    };

    public void updateHeader() {
        userInfo = UserDataManager.getInstance().getUserData(mContext);
        if (userInfo == null) {
            logoutSuccess();
        } else {
            loginSuccess();
        }
    }

    public void loginSuccess() {
        String strName = userInfo.getNickName();
        if (TextUtils.isEmpty(userInfo.getNickName())) {
            strName = "";
        }
        tvName.setText(strName);
        tvLoginRemind.setVisibility(View.GONE);

        String strFlow = MethodBean.getNumFormatW(userInfo.getFlowCount());
        String strFans = MethodBean.getNumFormatW(userInfo.getFansCount());
        String content = strFlow + " 关注   " + strFans + " 粉丝";
        SpannableString spannableString = new SpannableString(content);
        int flowPosition = content.indexOf(strFlow);
        int fansPosition = content.lastIndexOf(strFans);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_333333)), flowPosition, flowPosition + strFlow.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), flowPosition, flowPosition + strFlow.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(17, true), flowPosition, flowPosition + strFlow.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_333333)), fansPosition, fansPosition + strFans.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), fansPosition, fansPosition + strFans.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(17, true), fansPosition, fansPosition + strFans.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomVerticalCenterSpan(MethodBean.dip2px(mContext, 12.0F)), strFlow.length(), fansPosition, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomVerticalCenterSpan(MethodBean.dip2px(mContext, 12.0F)), content.length() - 2, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvFishAge.setText(spannableString);


        tvUserIcon.setVisibility(View.GONE);
        if (ivUserIcon != null) {
            if (!TextUtils.isEmpty(userInfo.getHeadImageUrl()) || TextUtils.isEmpty(strName)) {
                final String finalStrName = strName;
                ivUserIcon.loadCircleHeadWithListener(userInfo.getHeadImageUrl(), new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        tvUserIcon.setVisibility(View.VISIBLE);
                        tvUserIcon.setIconText(finalStrName);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
            } else {
                tvUserIcon.setVisibility(View.VISIBLE);
                tvUserIcon.setIconText(strName);
            }
        }
        int msgCount = TextUtils.isEmpty(userInfo.getNoReadCount()) || !NumberUtils.isNumber(userInfo.getNoReadCount()) ? 0 : Integer.parseInt(userInfo.getNoReadCount());
        setMsgCountText(msgCount);
        ivEdit.setVisibility(View.VISIBLE);
    }

    public void logoutSuccess() {
        userInfo = null;
        tvUserIcon.setVisibility(View.GONE);
        ivEdit.setVisibility(View.GONE);
        tvMsgCount.setVisibility(View.GONE);
        tvLoginRemind.setText("登录/注册");
        tvLoginRemind.setVisibility(View.VISIBLE);
        tvName.setText("");
        tvFishAge.setText("加入电竞鱼 海量赛事任你看");
        ivUserIcon.loadRoundImageWithDefault("",R.drawable.default_head);
    }

    private void getNews() {
        if (!UserDataManager.isLogin())
            return;
        RequestService.getInstance(this).requestData(RequestBuilderUtil_2.upUserDatas(), new RequestService.ObjectCallBack<UserBean>() {
            @Override
            public void onWin(BaseBean<UserBean> baseBean) {
                boolean handleResult = false;
                if (baseBean != null && baseBean.getCode() == 200 && baseBean.getData() != null) {
                    handleResult = true;
                }
                if (handleResult) {
                    UserDataManager.getInstance().saveUserData(baseBean.getData());
                    BroadCastUtils.sendUpdateHeaderAction(mContext);
                    if (!TextUtils.isEmpty(baseBean.getData().getNoReadCount()) && !baseBean.getData().getNoReadCount().equals("0") && NumberUtils.isNumber(baseBean.getData().getNoReadCount())) {
                        setMsgCountText(Integer.parseInt(baseBean.getData().getNoReadCount()));
                    } else {
                        tvMsgCount.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(baseBean.getData().getMsgNoReadCount()) && !baseBean.getData().getMsgNoReadCount().equals("0") && NumberUtils.isNumber(baseBean.getData().getMsgNoReadCount())) {
                        smsCount = Integer.parseInt(baseBean.getData().getMsgNoReadCount());
                        setSmsCountText(smsCount);
                    } else {
                        tvSmsCount.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFailed(Throwable throwable, boolean isonCallback) {

            }

            @Override
            public boolean onObjectCache(BaseBean<UserBean> baseBean) {
                return false;
            }
        });
    }

    private void updateNoticeForPush(int count) {
        if (tvMsgCount == null) {
            return;
        }
        tvMsgCount.setVisibility(View.GONE);
        if (noticeBeanList != null && noticeBeanList.size() > 0) {

            for (int i = 0; i < noticeBeanList.size(); i++) {

                // 未读消息数
                String item = noticeBeanList.get(i).getNoReadCount();
                if (item.equals("0")) {
                    continue;
                }
                int noticeCount = 0;
                if (NumberUtils.isNumericFloat(item) || NumberUtils.isNumeric(item)) {
                    try {
                        noticeCount = Integer.valueOf(item);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                count += noticeCount;
                break;
            }
        }
        setMsgCountText(count);
    }

    private void setSmsCountText(int count) {
        if (count > 0) {
            tvSmsCount.setVisibility(View.VISIBLE);
            if (count > 99) {
                tvSmsCount.setText("99+");
            } else {
                tvSmsCount.setText("" + count);
            }

        } else {
            tvSmsCount.setVisibility(View.GONE);
        }
    }

    private void setMsgCountText(int count) {
        if (count > 0) {
            tvMsgCount.setVisibility(View.VISIBLE);
            if (count > 99) {
                tvMsgCount.setText("99+");
            } else {
                tvMsgCount.setText("" + count);
            }

        } else {
            tvMsgCount.setVisibility(View.GONE);
        }
    }

    private void tellMePopaWindown(View view) {
        customPopupWindow = new CustomPopupWindow(MyCenterActivity.this,
                R.layout.tellme);

        LRTextView tvServe1 = (LRTextView) customPopupWindow.getView(R.id.tvServe1);
        LRTextView tvServe2 = (LRTextView) customPopupWindow.getView(R.id.tvServe2);
        LRTextView tvServe3 = (LRTextView) customPopupWindow.getView(R.id.tvServe3);
        LRTextView tvPopupCancel = (LRTextView) customPopupWindow.getView(R.id.tvPopupCancel);
        tvServe1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail(strUserService);
                customPopupWindow.dismiss();
            }
        });
        tvServe2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail(strCooperation);
                customPopupWindow.dismiss();
            }
        });
        tvServe3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showToast("跳转添加qq");
                    startActivity(new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="
                                    + strQQ)));
                } catch (Exception e) {
                    // 未安装手Q或安装的版本不支持
                    e.printStackTrace();
                    showToast("请检查是否安装QQ");
                }
                customPopupWindow.dismiss();
            }
        });
        tvPopupCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopupWindow.dismiss();
            }
        });
        customPopupWindow.setBackgroundDrawable(null);
        customPopupWindow.setOutsideTouchable(true);
        customPopupWindow.setFocusable(true);
        customPopupWindow.setOutSideDismiss(R.id.rlClauseLayout);
        customPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_remind:
            case R.id.tvLogin:
            case R.id.ll_head_name:
                if (UserDataManager.isLogin()) {
                    ImprovePersonalInfoActivity.lauch(mContext);
                } else {
                    AccountActivity.lauch(mContext);
                }
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlSms:
                if (UserDataManager.isLogin()) {
                    ChatListActivity.launch(mContext);
                } else {
                    OperationManagementTools.noticeLogin(mContext);
                }
                break;
            case R.id.ivEdit:
                if (UserDataManager.isLogin()) {
                    ImprovePersonalInfoActivity.lauch(mContext);
                } else {
                    AccountActivity.lauch(mContext);
                }
                break;
            case R.id.rlLevel:
                MyLevelActivity.launch(mContext);
                break;
            case R.id.ll_collect:
                // 收藏
                if (UserDataManager.isLogin()) {
                    CollectActivity.lauch(mContext);
                } else {
                    OperationManagementTools.noticeLogin(mContext);
                }
                break;
            case R.id.ll_history:
                // 浏览记录
                HistoryRecordActivity.lauch(mContext);
                break;
            case R.id.ll_sysmsg:
                // 系统消息
                if (UserDataManager.isLogin()) {
                    MyNewsActivity.lauch(mContext);
                } else {
                    OperationManagementTools.noticeLogin(mContext);
                }
                break;
            case R.id.ll_wallet:
                // 钱包
                if (LyApplication.isLogin()) {
                    YTWebViewActivity.lauchWallet(mContext);
                    needUpdateUserInfo = true;
                } else {
                    AccountActivity.lauch(mContext);
                }
                break;
            case R.id.rlAttention:
                // 关注
                if (UserDataManager.isLogin()) {
                    AttentionActivity.lauch(mContext);
                } else {
                    OperationManagementTools.noticeLogin(mContext);
                }
                break;
            case R.id.rlFabiao:
                // 发表
                if (UserDataManager.isLogin()) {
                    PublishActivity.lauch(mContext);
                } else {
                    OperationManagementTools.noticeLogin(mContext);
                }
                break;
            case R.id.ll_kaibo:
                // 开播
                KaiboActivity.launch(mContext);
                break;
            case R.id.ll_qsn:
                QsnActivity.launch(mContext);
                break;
            case R.id.ll_head:
                // 头像
                if (UserDataManager.isLogin()) {
                    PersonalActivity.lauch(mContext, UserDataManager.getInstance().getUserData(mContext).getUserId());
                } else {
                    AccountActivity.lauch(mContext);
                }
                break;
            case R.id.ll_setting:
                // 设置
                SettingActivity.lauch(mContext);
                break;
            case R.id.ll_share:
                // 分享应用
                Platform.ShareParams oks = new Platform.ShareParams();
                oks.setTitle("推荐一个我天天用的电竞鱼App给你，你试试看");
                oks.setUrl("https://download.app.example/index.html#/pages/DownloadAPP/downloadAPP");
                oks.setText("电竞资讯、比赛、视频、分析、数据一手掌握");
                oks.setTitleUrl("https://download.app.example/index.html#/pages/DownloadAPP/downloadAPP");
                oks.setSiteUrl("https://download.app.example/index.html#/pages/DownloadAPP/downloadAPP");
                Bitmap icon =
                        BitmapFactory.decodeResource(getResources(), R.drawable.app_logo);
                oks.setImageData(icon);
                CustorSharePopuView custorSharePopuView = new CustorSharePopuView(this, oks, true);
                custorSharePopuView.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
                    @Override
                    public void onBack(String status) {
                        showToast(status);
                    }
                });
                break;
            case R.id.ll_task:
                // 任务
                if (LyApplication.isLogin()) {
                    YTWebViewActivity.lauchQiandao(mContext);
                    needUpdateUserInfo = true;
                } else {
                    AccountActivity.lauch(mContext);
                }
                break;
            case R.id.ll_invite:

                // 邀请好友
                if (LyApplication.isLogin()) {
                    YTWebViewActivity.lauchInvite(mContext);
                } else {
                    AccountActivity.lauch(mContext);
                }
                break;
        }
    }

    private void sendEmail(String address) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("message/rfc822");// 设置邮件格式
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{address});// 设置收件人
        startActivity(Intent.createChooser(email, "请选择邮件应用"));

    }

    private void notifTxtData() {
        tvLoginRemind.notifyData();
        tvMyInvite.notifyData();
        tvMyCollect.notifyData();
        tvMyHistory.notifyData();
        tvMyBlack.notifyData();
        tvMsgCount.notifyData();
        tvMyLevel.notifyData();
        tvMyAttent.notifyData();
        tvMyFabiao.notifyData();
        tvFishAge.notifyData();
        tvMyQsn.notifyData();
        tvMyShare.notifyData();
        tvMyKaibo.notifyData();
        tvMyWallet.notifyData();
        tvMyShop.notifyData();
        tvMySms.notifyData();
    }

    @Override
    protected void onDestroy() {
        BroadCastUtils.unRegist(this, broadcastReceiver);
        super.onDestroy();
    }
}
