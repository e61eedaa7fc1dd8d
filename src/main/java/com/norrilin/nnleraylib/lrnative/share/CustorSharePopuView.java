/*
 * Shows a bottom popup grid of share and action entries, and turns a tap on an entry into either a
 * ShareSDK share (to Weibo, WeChat, WeChat Moments, QQ or QZone) or a call on a ReportCallBack.
 * Most constructors fill in the shared Platform.ShareParams and call initView, which picks the
 * entry list from showType and hands it to showCustomPopupWindow. The two-argument constructor
 * builds nothing until showAt supplies an anchor. Each platform method attaches a listener: on
 * success it shows a toast and calls shareSuccess, and on error it maps the exception to a message
 * through showInfo. The WeChat, Moments and Weibo paths rewrite fields of the one shareParams
 * object in place, so those changes carry over to any later share from the same view.
 */
package com.norrilin.nnleraylib.lrnative.share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.user.ShareBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.LRTextView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CustorSharePopuView extends View {

    /**
     * Content category of what is shared. The chosen value is kept in shareType, defaults to
     * SHARE_TYPE_OTHER and is sent with the success report.
     */
    public static final int SHARE_TYPE_INFO = 0;//资讯
    public static final int SHARE_TYPE_INVITE = 1;//邀请
    public static final int SHARE_TYPE_EVENT = 2;//活动
    public static final int SHARE_TYPE_OTHER = 3;//其他
    public static final int SHARE_TYPE_CIRCLE = 4;//圈子
    public static final int SHARE_TYPE_MATCH = 5;//赛事
    public static final int SHARE_TYPE_ZHENRONG = 6;//阵容
    public static final int SHARE_TYPE_APP_FRIEND = 7;//应用好友

    /**
     * Platform codes passed to shareSuccess from each platform listener. They differ from the
     * entry type numbers that the popup's click switch uses, where 0 is Weibo and 3 is WeChat.
     */
    public static final int SHARE_TO_WEIBO = 1;
    public static final int SHARE_TO_WECHAT = 2;
    public static final int SHARE_TO_QQ = 3;
    public static final int SHARE_TO_MOMENT = 4;
    public static final int SHARE_TO_QZONE = 5;
    /**
     * Invoked from the popup window's own dismiss listener, so it fires on every dismissal of the
     * popup, including the one from dismiss().
     */
    private onPPDisMissListener ppDisMissListener;
    private OnShareCallBackListener onCallBackListener;
    /**
     * Shared by every share method. Each entry tap overwrites its title, text and URLs, and the
     * WeChat, Moments and Weibo paths move or clear its image fields in place.
     */
    private Platform.ShareParams shareParams;
    private Context mContext;
    private CustomPopupWindow customPopupWindow;
    private BaseRecycleViewAdapter<ShareBean> adapter;
    /**
     * When true, the popup is created at MATCH_PARENT in both directions with clipping enabled.
     * Otherwise the CustomPopupWindow two-argument constructor decides the size.
     */
    private boolean isFull = false;
    /**
     * Selected state of the type-10 entry's label. It is set from the isCollect constructor
     * argument (1 means collected) and flipped by doCollect after a successful request.
     */
    private boolean isCollected = false;
    private BackInfoListener backInfoListener = null;
    private ReportCallBack reportCallBack;
    /**
     * Chooses the entry list in initView. The values 1, 2 and 10 pick dedicated lists; any other
     * value, including the default 0, picks the general list.
     */
    private int showType;

    /**
     * Passed only to the showType 2 list builder, together with isNotInsterest. Unlike
     * isCollected, it is never changed here.
     */
    private int isCollect;
    private int isNotInsterest;

    /**
     * Identifier reported by shareSuccess. While it is empty, no success report is sent.
     */
    private String shareID;
    private int shareType = SHARE_TYPE_OTHER;

    public CustorSharePopuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustorSharePopuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the params and forces the web-page share type and the fixed site name. Unlike the
     * other building constructors it does not create the popup, so showAt must be called
     * afterwards.
     */
    public CustorSharePopuView(Context context, Platform.ShareParams shareParams) {
        super(context);
        this.mContext = context;
        this.shareParams = shareParams;
        this.shareParams.setSite("星辰应用");
        this.shareParams.setShareType(Platform.SHARE_WEBPAGE);
    }

    /**
     * Always uses the showType 10 list in full-screen mode, and marks the collect entry selected
     * when isCollect equals 1.
     */
    public CustorSharePopuView(Context context, Platform.ShareParams shareParams, int isCollect) {
        super(context);
        this.mContext = context;
        this.shareParams = shareParams;
        this.isFull = true;
        showType = 10;
        this.shareParams.setSite("星辰应用");
        this.shareParams.setShareType(Platform.SHARE_WEBPAGE);
        this.isCollected = (isCollect == 1);
        initView();
    }

    public CustorSharePopuView(Context context, Platform.ShareParams shareParams, boolean isFull) {
        super(context);
        this.mContext = context;
        this.shareParams = shareParams;
        this.isFull = isFull;
        this.shareParams.setSite("星辰应用");
        this.shareParams.setShareType(Platform.SHARE_WEBPAGE);
        initView();
    }

    public CustorSharePopuView(Context context, Platform.ShareParams shareParams, boolean isFull, int showType) {
        super(context);
        this.mContext = context;
        this.shareParams = shareParams;
        this.isFull = isFull;
        this.showType = showType;
        this.shareParams.setSite("星辰应用");
        this.shareParams.setShareType(Platform.SHARE_WEBPAGE);
        initView();
    }

    public CustorSharePopuView(Context context, Platform.ShareParams shareParams, boolean isFull, int showType,
                               int isCollect, int isNotInsterest) {
        super(context);
        this.mContext = context;
        this.shareParams = shareParams;
        this.isFull = isFull;
        this.showType = showType;
        this.shareParams.setSite("星辰应用");
        this.shareParams.setShareType(Platform.SHARE_WEBPAGE);
        this.isCollect = isCollect;
        this.isNotInsterest = isNotInsterest;
        initView();
    }

    /**
     * Image share built from a path or URL. Title and text get a fixed caption. Anything
     * LRImgLoadUtil.isUrlGif accepts is sent as an emoji share, anything else as an image share.
     * showType stays 0, so the general list is shown.
     */
    public CustorSharePopuView(Context context, boolean isFull, String path) {
        super(context);
        this.mContext = context;
        this.shareParams = new Platform.ShareParams();
        this.shareParams.setTitle("分享图片");
        this.shareParams.setText("分享图片");
        this.shareParams.setImagePath(path);
        boolean urlGif = LRImgLoadUtil.isUrlGif(path);
        if (urlGif) {
            this.shareParams.setShareType(Platform.SHARE_EMOJI);
        } else {
            this.shareParams.setShareType(Platform.SHARE_IMAGE);
        }

        this.shareParams.setSite("星辰应用");
        this.isFull = isFull;
        initView();
    }

    public void setOnDisMissListener(onPPDisMissListener ppDisMissListener) {
        this.ppDisMissListener = ppDisMissListener;
    }

    public void setOnCallBackListener(OnShareCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }


    public OnShareCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setBackInfoListener(BackInfoListener backInfoListener) {
        this.backInfoListener = backInfoListener;
    }

    /**
     * Picks the entries by showType and opens the popup anchored on a freshly inflated layout
     * view. It replaces any BackInfoListener with one that does nothing, so showInfo messages
     * reach a caller only if setBackInfoListener is called after construction.
     */
    private void initView() {

        List<ShareBean> shareList = new ArrayList<>();
        if (showType == 1) {
            shareList.addAll(MethodBean.getShareListPic1(mContext));
        } else if (showType == 2) {
            shareList.addAll(MethodBean.getShareListPic2(mContext, isCollect, isNotInsterest));
        } else if (showType == 10) {
            shareList.addAll(MethodBean.getLiveDetailShareList(mContext));
        } else {
            shareList.addAll(MethodBean.getShareListPic(mContext));
        }

        setBackInfoListener(new BackInfoListener() {
            @Override
            public void onBack(String msg) {

            }
        });
        showCustomPopupWindow(R.layout.layout_customshare, shareList, View.inflate(mContext, R.layout.competition_datetype, null));

    }

    /**
     * Shows the general entry list anchored at the bottom of v; this is the path for the
     * constructor that skips initView. Each call creates a new popup object and replaces the
     * stored one.
     */
    public void showAt(View v) {
        List<ShareBean> shareList = MethodBean.getShareListPic(mContext);
        showCustomPopupWindow(R.layout.layout_customshare, shareList, v);
    }

    public void setReportCallBack(ReportCallBack reportCallBack) {
        this.reportCallBack = reportCallBack;
    }

    /**
     * Builds a new CustomPopupWindow from resId, binds strList into its RecyclerView, wires the
     * cancel button and the outside-dismiss layout, and shows it at the bottom of v. With a null
     * v, everything is set up but nothing is shown.
     */
    private void showCustomPopupWindow(int resId, final List<ShareBean> strList, View v) {

        if (isFull) {
            customPopupWindow = new CustomPopupWindow(mContext, resId, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            customPopupWindow.setClippingEnabled(true);//是否覆盖状态栏
        } else {
            customPopupWindow = new CustomPopupWindow(mContext, resId);
        }

        customPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (ppDisMissListener != null) ppDisMissListener.onDissmiss();
            }
        });

        // Each entry shows its name and, when present, its drawable as the icon background. Only
        // type 10 reflects isCollected, so calling notifyDataSetChanged after a toggle refreshes
        // that label.
        adapter = new BaseRecycleViewAdapter<ShareBean>(mContext, R.layout.item_share, strList) {
            @Override
            public void convert(BaseViewHolder holder, ShareBean s) {
                holder.setText(R.id.nameTvshow, s.getName());
                // type 10 is the collect entry
                if (s.getType() == 10) {
                    holder.getView(R.id.nameTvshow).setSelected(isCollected);
                }
                if (s.getPic() != null) {
                    holder.getView(R.id.shareImg).setBackground(s.getPic());
                }
            }
        };
        RecyclerView rvPopupContent = customPopupWindow.getView(R.id.rvPopupContent);
        MethodBean.setRvGridLayout(rvPopupContent, mContext, 5);
        rvPopupContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, int postion) {
                // Every tap first replaces the title, text, title URL, site URL and URL with the
                // fixed app-download page values, overriding whatever the constructor received.
                // The popup is then closed before dispatch.
                shareParams.setTitle("推荐一个我天天用的星辰App给你，你试试看");
                shareParams.setUrl(
                        "https://h5.example/singlePage/index.html#/pages/DownloadAPP/downloadAPP"
                );
                shareParams.setText("电竞资讯、比赛、视频、分析、数据一手掌握");
                shareParams.setTitleUrl("https://h5.example/singlePage/index.html#/pages/DownloadAPP/downloadAPP");
                shareParams.setSiteUrl("https://h5.example/singlePage/index.html#/pages/DownloadAPP/downloadAPP");
                customPopupWindow.dismiss();
                // Dispatch goes by the entry's type, not its position: 0 Weibo, 1 QZone, 2 QQ, 3
                // WeChat, 4 Moments, 5 report, 6 and 10 collect, 7 not-interested, 8 shield, 9
                // shield user. Action entries do nothing when no ReportCallBack is set.
                switch (strList.get(postion).getType()) {
                    case 3: {
                        shareToWechat();
                        break;
                    }
                    case 4: {
                        shareToWechatFriend();
                        break;
                    }
                    case 2: {
                        shareToQQ();
                        break;
                    }
                    case 0: {
                        shareToSinaWeibo();
                        break;
                    }
                    case 1: {
                        shareToQQZone();
                        break;
                    }
                    case 10:
                    case 6: {
                        if (reportCallBack != null) {
                            reportCallBack.collectBack();
                        }
                        break;
                    }
                    case 5: {
                        if (reportCallBack != null) {
                            reportCallBack.reportBack();
                        }
                        break;
                    }
                    case 7: {
                        if (reportCallBack != null) {
                            reportCallBack.noInsBack();
                        }
                        break;
                    }
                    case 8: {
                        if (reportCallBack != null) {
                            reportCallBack.shieldBack();
                        }
                        break;
                    }
                    case 9: {
                        if (reportCallBack != null) {
                            reportCallBack.shieldUserBack();
                        }
                        break;
                    }

                    // Unknown types only close the popup.
                    default: {
                        customPopupWindow.dismiss();
                        break;
                    }

                }
            }
        });
        LRTextView tvPopupCancel = customPopupWindow.getView(R.id.tvPopupCancel);
        tvPopupCancel.setText("取消");
        tvPopupCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopupWindow.dismiss();
            }
        });
        customPopupWindow.setOutSideDismiss(R.id.llMainLayout);
        if (v != null) customPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Performs the actual Weibo share with shareParams as prepared by shareToSinaWeibo.
     * Cancellation is ignored and errors go through showInfo.
     */
    private void shareToSinal() {
        Platform siwei = ShareSDK.getPlatform(SinaWeibo.NAME);
        siwei.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                shareSuccess(SHARE_TO_WEIBO);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showInfo(throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        siwei.share(shareParams);
    }

    /**
     * Shares to WeChat Moments. For image and emoji shares it first normalises the two image
     * fields, so a remote address sits in imageUrl and a local one in imagePath. Web-page shares
     * go out unchanged.
     */
    public void shareToWechatFriend() {
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                shareSuccess(SHARE_TO_MOMENT);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showInfo(throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        if (shareParams.getShareType() == Platform.SHARE_IMAGE || shareParams.getShareType() == Platform.SHARE_EMOJI) {
            if (!TextUtils.isEmpty(shareParams.getImagePath())) {
                if (shareParams.getImagePath().startsWith("http")) {
                    shareParams.setImageUrl(shareParams.getImagePath());
                    shareParams.setImagePath("");
                }
            }

            if (!TextUtils.isEmpty(shareParams.getImageUrl())) {
                if (!shareParams.getImageUrl().startsWith("http")) {
                    shareParams.setImagePath(shareParams.getImageUrl());
                    shareParams.setImageUrl("");
                }
            }
        }
        wechatMoments.share(shareParams);
    }

    /**
     * Shares to QZone. Image and emoji shares go out as a new ShareParams carrying only the image,
     * the share type and, for http images, that address as title URL and site URL. So the fixed
     * title and text set on tap are not sent for images.
     */
    private void shareToQQZone() {
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                shareSuccess(SHARE_TO_QZONE);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showInfo(throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        if (shareParams.getShareType() == Platform.SHARE_IMAGE || shareParams.getShareType() == Platform.SHARE_EMOJI) {
            Platform.ShareParams sp = new Platform.ShareParams();
            String imagePath = shareParams.getImagePath();
            sp.setImagePath(imagePath);
            // The same path goes into both image fields, whether it is local or remote.
            sp.setImageUrl(imagePath);
            sp.setShareType(shareParams.getShareType());
            if (imagePath != null && imagePath.startsWith("http")) {
                sp.setTitleUrl(imagePath);
            }
            if (imagePath != null && imagePath.startsWith("http")) {
                sp.setSiteUrl(shareParams.getImagePath());
            }
            qzone.share(sp);
        } else {
            qzone.share(shareParams);
        }
    }

    /**
     * WeChat chat share, with the same image-field normalisation as shareToWechatFriend before
     * sharing shareParams.
     */
    public void shareToWechat() {
        Platform chatSession = ShareSDK.getPlatform(Wechat.NAME);
        chatSession.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                shareSuccess(SHARE_TO_WECHAT);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showInfo(throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        if (shareParams.getShareType() == Platform.SHARE_IMAGE || shareParams.getShareType() == Platform.SHARE_EMOJI) {
            if (!TextUtils.isEmpty(shareParams.getImagePath())) {
                if (shareParams.getImagePath().startsWith("http")) {
                    shareParams.setImageUrl(shareParams.getImagePath());
                    shareParams.setImagePath("");
                }
            }

            if (!TextUtils.isEmpty(shareParams.getImageUrl())) {
                if (!shareParams.getImageUrl().startsWith("http")) {
                    shareParams.setImagePath(shareParams.getImageUrl());
                    shareParams.setImageUrl("");
                }
            }
        }
        chatSession.share(shareParams);
    }

    /**
     * Prepares shareParams for Weibo and then calls shareToSinal, possibly later, after a
     * permission grant and a download. Long text is shortened first: text over 50 characters
     * becomes the title when one is set, otherwise its first 50 characters. Example: an
     * 80-character text with title "T" becomes "T"; with an empty title it becomes characters 0 to
     * 49.
     */
    public void shareToSinaWeibo() {

        String s = shareParams.getText();
        if (!TextUtils.isEmpty(s)) {
            if (s.length() > 50) {
                if (TextUtils.isEmpty(shareParams.getTitle())) {
                    shareParams.setText(s.substring(0, 50));
                } else {
                    shareParams.setText(shareParams.getTitle());
                }
            }
        }

        // imageUrl wins over imagePath when both are set. An empty result, or a web-page share
        // type, shares straight away with no image handling.
        String imagePath = shareParams.getImageUrl();
        if (TextUtils.isEmpty(shareParams.getImageUrl()) && !TextUtils.isEmpty(shareParams.getImagePath())) {
            imagePath = shareParams.getImagePath();
        }
        if (TextUtils.isEmpty(imagePath)) {
            shareToSinal();
        } else {
            if (shareParams.getShareType() == Platform.SHARE_WEBPAGE) {
                shareToSinal();
                return;
            }
            // An existing local file is sent as a one-element image array, and both single-image
            // fields are cleared.
            File file = new File(imagePath);
            if (file.exists()) {
                shareParams.setImageArray(new String[]{imagePath});
                shareParams.setImageUrl("");
                shareParams.setImagePath("");
                shareToSinal();
            } else {
                // Anything not found on disk is treated as a remote address. Storage permission is
                // requested, and the image is cached under ConstantsBean.CATCH_PATH_BASE, named by
                // the MD5 of the address.
                final String finalImageUrl = imagePath;
                AndPermission.with(mContext).runtime().permission(Permission.Group.STORAGE).onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        Toast.makeText(mContext, "正在分享到新浪微博,请稍后...", Toast.LENGTH_LONG).show();
                        File imgDir = new File(ConstantsBean.CATCH_PATH_BASE);
                        if (!imgDir.exists()) {
                            imgDir.mkdir();
                        }
                        // Example: an address judged a GIF is stored as its MD5 plus ".gif", any
                        // other as its MD5 plus ".jpg". The same address therefore always maps to
                        // the same cache file, and a second share reuses it without downloading.
                        final String imgname = MD5.md5(finalImageUrl);
                        String houzhui = ".jpg";
                        boolean urlGif = LRImgLoadUtil.isUrlGif(finalImageUrl);
                        if (urlGif) {
                            houzhui = ".gif";
                        }
                        final String imgFile = ConstantsBean.CATCH_PATH_BASE + File.separator + imgname + houzhui;
                        File file1 = new File(imgFile);
                        if (file1.exists()) {
                            shareParams.setImageArray(new String[]{imgFile});
                            shareParams.setImageUrl("");
                            shareParams.setImagePath("");
                            shareToSinal();
                        } else {
                            // Auto-rename is off and the save path is the cache name, so a later
                            // share finds the file under the name checked above. On success the
                            // downloaded file is shared the same way as a cached one; on error
                            // only a toast is shown.
                            RequestParams params = new RequestParams(finalImageUrl);
                            params.setAutoRename(false);
                            params.setMethod(HttpMethod.GET);
                            params.setSaveFilePath(imgFile);
                            x.http().get(params, new Callback.ProgressCallback<File>() {
                                @Override
                                public void onSuccess(File result) {
                                    shareParams.setImageArray(new String[]{imgFile});
                                    shareParams.setImageUrl("");
                                    shareParams.setImagePath("");
                                    shareToSinal();
                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    Toast.makeText(mContext, "分享图片到新浪微博失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancelled(Callback.CancelledException cex) {
                                }

                                @Override
                                public void onFinished() {

                                }

                                @Override
                                public void onWaiting() {

                                }

                                @Override
                                public void onStarted() {

                                }

                                @Override
                                public void onLoading(long total, long current, boolean isDownloading) {

                                }
                            });
                        }

                    }
                }).onDenied(new Action<List<String>>() {
                    // Without storage permission nothing is shared; a toast explains why.
                    @Override
                    public void onAction(List<String> data) {
                        Toast.makeText(mContext, "分享图片到新浪微博需要存储器权限", Toast.LENGTH_SHORT).show();
                    }
                }).start();
            }
        }
    }

    /**
     * Turns a platform error into a message by the exception's simple class name; any name not
     * listed keeps the generic failure text. The message goes only to backInfoListener, so nothing
     * is shown here.
     */
    private void showInfo(Throwable throwable) {
        String e = "分享失败";
        String name = throwable.getClass().getSimpleName();

        switch (name) {
            case "WechatClientNotExistException": {
                e = "请先安装微信...";
                break;
            }
            case "QQClientNotExistException": {
                e = "请先安装QQ...";
                break;
            }
            case "QQZoneClientNotExistException": {
                e = "请先安装QQ空間...";
                break;
            }
            case "SinalWeboClientNotExistException": {
                e = "请先安装新浪...";
                break;
            }

        }
        if (backInfoListener != null) {
            backInfoListener.onBack(e);
        }
    }

    /**
     * QQ share. Image and emoji shares use a fresh ShareParams holding just the image path (also
     * set as the image URL) and the share type; web-page shares use shareParams as it is.
     */
    public void shareToQQ() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                shareSuccess(SHARE_TO_QQ);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showInfo(throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        if (shareParams.getShareType() == Platform.SHARE_IMAGE || shareParams.getShareType() == Platform.SHARE_EMOJI) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setImageUrl(shareParams.getImagePath());
            sp.setShareType(shareParams.getShareType());
            sp.setImagePath(shareParams.getImagePath());
            qq.share(sp);
        } else {
            qq.share(shareParams);
        }

    }

    /**
     * Notified through the popup's dismiss listener.
     */
    public interface onPPDisMissListener {
        void onDissmiss();
    }

    /**
     * Receives the message chosen by showInfo for a failed share.
     */
    public interface BackInfoListener {
        void onBack(String msg);
    }

    /**
     * Held for callers through the setter and getter; dismiss clears it.
     */
    public interface OnShareCallBackListener {
        void onSuess();

        void onError();
    }

    /**
     * Sends the current collected state for jishuid, with which, to OperationManagementTools. On
     * success it flips isCollected and rebinds the list so the collect entry's selected state
     * follows. An empty id stops with a failure toast, and a failed request shows the returned
     * message and leaves the state unchanged.
     */
    public void doCollect(String jishuid, int which) {
        if (TextUtils.isEmpty(jishuid)) {
            ToastUtils.show(mContext, "收藏失败");
            return;
        }
        OperationManagementTools.userFarouriteAction(mContext, jishuid, which, isCollected, "", new ActionCallBack() {
            @Override
            public void onSuccess(String s) {
                isCollected = !isCollected;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String s) {
                ToastUtils.show(mContext, s);
            }
        });

    }

    /**
     * Receives the non-share entries: report (type 5), collect (6 and 10), not-interested (7),
     * shield (8) and shield user (9).
     */
    public interface ReportCallBack {
        void reportBack();

        void collectBack();

        void noInsBack();

        void shieldBack();

        void shieldUserBack();

    }

    public void setShareID(String shareID) {
        this.shareID = shareID;
    }

    /**
     * Content category sent with success reports; one of the SHARE_TYPE_ constants.
     */
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * Closes the popup if one was built, which also fires the dismiss listener, and drops the
     * share callback listener.
     */
    public void dismiss() {
        if (customPopupWindow != null) {
            customPopupWindow.dismiss();
        }
        onCallBackListener = null;
    }

    /**
     * Reports a completed share to the server with shareID, the content category and the platform
     * code. It is skipped when no shareID is set or the user is not logged in.
     */
    private void shareSuccess(int shareTo) {
        if (TextUtils.isEmpty(shareID)) {
            return;
        }
        if (!UserDataManager.isLogin()) {
            return;
        }
        NetWorkFactory_2.shareSuccess(mContext, shareID, shareType, shareTo);
    }
}
