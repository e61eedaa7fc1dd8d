/*
 * Uploads a local file to OSS storage in two steps. Each public method first asks the backend,
 * through NetWorkFactory_2.upLoadImage, for temporary STS credentials. Its success callback builds
 * an object key, and uploadWithOss or uploadResourceWithOss then creates a fresh OSS client from
 * those credentials and puts the file asynchronously. The caller's UploadListener receives
 * progress and then either a failure or the public address of the stored object; calls share no
 * state beyond the constants.
 */
package com.norrilin.nnleraylib.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.LogUtils;
import com.norrilin.nnleraylib.utlis.UserDataManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.common.util.MD5;

public class FilesUpload {
    //普通图片Bucket
    private static final String NormalbuketName = "djy-img";
    /**
     * Holds avatars and ID-card uploads; uploadWithOss also checks this name to choose
     * REMOTE_RESOURCE over REMOTE for the returned address.
     */
    private static final String AvatarbuketName = "djy-res";

    /**
     * Always passed through Apiconst.toTestServer, so a changed INDEXBASE_URL moves the OSS
     * endpoint to that host as well.
     */
    private static final String ENDPOINT = "https://oss-cn-shenzhen.aliyuncs.com";
    /**
     * Public host prefixes for objects in the normal bucket (REMOTE) and the avatar bucket
     * (REMOTE_RESOURCE); the object key is appended to them unchanged.
     */
    private static final String REMOTE = "https://img.example/";
    private static final String REMOTE_RESOURCE = "https://res.example/";

    /**
     * Stores an ordinary image in the normal bucket under a per-day, per-user hashed key. The
     * context must be a BaseActivity, because the key step casts it.
     */
    public static void uploadImage(Context context, String localUrl, final UploadListener uploadListener) {
        NetWorkFactory_2.upLoadImage(context, localUrl, new RequestService.ObjectCallBack<UpLoadImageBean>() {
            @Override
            public boolean onObjectCache(BaseBean<UpLoadImageBean> result) {
                return false;
            }

            @Override
            public void onWin(BaseBean<UpLoadImageBean> data) {
                // The suffix is the text after the last dot of the local path, e.g. 'p/shot.jpeg'
                // gives '.jpeg'; '.jpg' is used only when split returns an empty array.
                String[] split = localUrl.split("\\.");
                String suffix = "";
                if (split == null || split.length == 0) {
                    suffix = ".jpg";
                } else {
                    suffix = "." + split[split.length - 1];
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
                String format = timeFormat.format(new Date(System.currentTimeMillis()));
                // The key is '<yyyy-MM-dd>/' + MD5(date + user id + '_' + local path) + suffix,
                // with the date taken from the device clock. The same user uploading the same path
                // on the same day gets the same key and overwrites the earlier object; a new day
                // gives a new key.
                String filename = format + "/" + MD5.md5(format + UserDataManager.getInstance().getUserData((BaseActivity) context).getUserId() + "_" + localUrl) + suffix;
                uploadWithOss(context, data, NormalbuketName, filename, localUrl, uploadListener);
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // A failed credential request ends the upload here. onCancel and onDone do
                // nothing, so a cancelled request reaches none of the listener's methods.
                if (uploadListener != null) {
                    uploadListener.onFailed(localUrl);
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * Covers take the same path as images: the normal bucket and a dated, hashed key.
     */
    public static void uploadVideoCover(Context context, String localUrl, final UploadListener uploadListener) {
        FilesUpload.uploadImage(context, localUrl, uploadListener);
    }

    /**
     * 上传头像
     */
    public static void uploadAvatar(Context context, String localUrl, final UploadListener uploadListener) {
        // Stores the user's avatar in the avatar bucket. The thread name is logged here and again
        // in onWin, showing which thread each step runs on.
        LogUtils.e(Thread.currentThread().getName());
        NetWorkFactory_2.upLoadImage(context, localUrl, new RequestService.ObjectCallBack<UpLoadImageBean>() {
            @Override
            public boolean onObjectCache(BaseBean<UpLoadImageBean> result) {
                return false;
            }

            @Override
            public void onWin(BaseBean<UpLoadImageBean> data) {
                String suffix;
                suffix = ".png";
                // Each user has one fixed key, 'memberface/<userId>.png', so every new avatar
                // replaces the previous object, and the suffix is .png whatever the local file's
                // format.
                String filename = "memberface/" + UserDataManager.getInstance().getUserData((BaseActivity) context).getUserId() + suffix;
                LogUtils.e(Thread.currentThread().getName());
                uploadWithOss(context, data, AvatarbuketName, filename, localUrl, uploadListener);
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                if (uploadListener != null) {
                    uploadListener.onFailed(localUrl);
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * 上传实名认证图片
     */
    public static void uploadQsnIDCard(Context context, String localUrl, final UploadListener uploadListener) {
        // Stores an ID-verification image in the avatar bucket under 'validation/<yyyy-MM-dd>/',
        // using the same hashed file-name scheme as uploadImage.
        NetWorkFactory_2.upLoadImage(context, localUrl, new RequestService.ObjectCallBack<UpLoadImageBean>() {
            @Override
            public boolean onObjectCache(BaseBean<UpLoadImageBean> result) {
                return false;
            }

            @Override
            public void onWin(BaseBean<UpLoadImageBean> data) {
                String[] split = localUrl.split("\\.");
                String suffix = "";
                if (split == null || split.length == 0) {
                    suffix = ".jpg";
                } else {
                    suffix = "." + split[split.length - 1];
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
                String format = timeFormat.format(new Date());
                // Calls getUserData() without the context, so unlike uploadImage this path does
                // not need a BaseActivity.
                String filename = "validation/" + format + "/" + MD5.md5(format + UserDataManager.getInstance().getUserData().getUserId() + "_" + localUrl) + suffix;
                uploadResourceWithOss(context, data, filename, localUrl, uploadListener);
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                if (uploadListener != null) {
                    uploadListener.onFailed(localUrl);
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }
        });
    }


    /**
     * Builds a client from the credentials in data, starts the put and returns before the upload
     * finishes. If data or data.getData() is null, it reports onFailed at once and sends no
     * request.
     */
    private static void uploadWithOss(final Context context, BaseBean<UpLoadImageBean> data, final String bucketName, final String filename, final String localUrl, final UploadListener uploadListener) {
        if (data != null && data.getData() != null) {
            UpLoadImageBean data2 = data.getData();
            // All three credential parts come straight from the UpLoadImageBean in the backend
            // response.
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(data2.getAccessKeyId(), data2.getAccessKeySecret(), data2.getSecurityToken());
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);// 连接超时15秒
            conf.setSocketTimeout(15 * 1000); // socket超时15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
            // Sets the Host header to the endpoint's host name, taken from the same toTestServer
            // result the client connects to.
            conf.setIpWithHeader(Uri.parse(Apiconst.toTestServer(ENDPOINT)).getHost()); // Host header when the endpoint is an address
            // A new client is built on every call from freshly fetched credentials; no client or
            // token is kept between uploads.
            OSS oss = new OSSClient(context, Apiconst.toTestServer(ENDPOINT), credentialProvider, conf);
            PutObjectRequest put = new PutObjectRequest(bucketName, filename, localUrl);
            // The remote address depends on the bucket: with AvatarbuketName and key
            // 'memberface/42.png' it is REMOTE_RESOURCE + 'memberface/42.png', and with any other
            // bucket it is REMOTE + key.
            final String remotePath = (AvatarbuketName.equals(bucketName) ? REMOTE_RESOURCE : REMOTE) + filename;
            // 异步上传时可以设置进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest putObjectRequest, long l, long l1) {
                    if (uploadListener != null) {
                        // l is the number of bytes sent so far and l1 the total; they are passed
                        // on as currentSize and totalSize, and may arrive several times before the
                        // final result.
                        uploadListener.onProcess(l, l1);
                    }
                }
            });

            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    if (uploadListener != null) {
                        uploadListener.onSuccess(localUrl, remotePath);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // Client and service errors both collapse into onFailed(localUrl), and the
                    // exception details are not passed on.
                    if (uploadListener != null) {
                        uploadListener.onFailed(localUrl);
                    }
                }
            });
        } else {
            if (uploadListener != null) {
                uploadListener.onFailed(localUrl);
            }
        }

    }

    /**
     * 上传实名认证素材
     */
    private static void uploadResourceWithOss(final Context context, BaseBean<UpLoadImageBean> data, final String filename, final String localUrl, final UploadListener uploadListener) {
        // Follows the same flow as uploadWithOss, except that the bucket is always AvatarbuketName
        // and the address always uses REMOTE_RESOURCE. Any change to the client settings has to be
        // made in both methods.
        if (data != null && data.getData() != null) {
            UpLoadImageBean data2 = data.getData();
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(data2.getAccessKeyId(), data2.getAccessKeySecret(), data2.getSecurityToken());
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);// 连接超时15秒
            conf.setSocketTimeout(15 * 1000); // socket超时15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
            conf.setIpWithHeader(Uri.parse(Apiconst.toTestServer(ENDPOINT)).getHost()); // Host header when the endpoint is an address
            OSS oss = new OSSClient(context, Apiconst.toTestServer(ENDPOINT), credentialProvider, conf);
            PutObjectRequest put = new PutObjectRequest(AvatarbuketName, filename, localUrl);
            final String remotePath = REMOTE_RESOURCE + filename;
            // 异步上传时可以设置进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest putObjectRequest, long l, long l1) {
                    if (uploadListener != null) {
                        uploadListener.onProcess(l, l1);
                    }
                }
            });

            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    if (uploadListener != null) {
                        uploadListener.onSuccess(localUrl, remotePath);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    if (uploadListener != null) {
                        uploadListener.onFailed(localUrl);
                    }
                }
            });
        } else {
            if (uploadListener != null) {
                uploadListener.onFailed(localUrl);
            }
        }

    }


    /**
     * Every method accepts a null listener, in which case its events are dropped. For each upload
     * the listener gets zero or more onProcess calls and then one onFailed or onSuccess, unless
     * the credential request is cancelled, which triggers neither. onSuccess hands back the local
     * path together with the remote address.
     */
    public interface UploadListener {
        void onProcess(long currentSize, long totalSize);

        void onFailed(String localUrl);

        void onSuccess(String localUrl, String remotePath);
    }
}
