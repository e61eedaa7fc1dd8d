/*
 * The launch overloads put either a topic string or a circle bean, plus the post type, in the
 * intent, and onCreate shapes the form to that type. Picked pictures land in localImages through
 * onActivityResult, and tapping one removes it unless a publish is running. publish checks the
 * fields and sets publishing. uploadNext then sends the pictures one at a time, storing each
 * remote path in remoteImages, and sendPost sends the content built by buildContent through one of
 * two requests. published closes the screen with RESULT_OK; failed clears publishing so the user
 * can try again, and the next try uploads every picture anew.
 */
package com.norrilin.nnleraylib.lrnative.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.lrbean.UploadFiledBean;
import com.norrilin.nnleraylib.lrnative.activity.user.AiteListActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.net.FilesUpload;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes and publishes a post: type 4 a short post (text and pictures), 5 a picture post (title,
 * pictures and text), 1 a diary (title and text). It goes into the given circle, or under the given
 * topic. Pictures are uploaded first; the text and pictures then go out as the post's content.
 */
public class XRichTextActivity extends BaseActivity implements View.OnClickListener {
    public static final int TYPE_DIARY = 1;
    public static final int TYPE_SHORT = 4;
    public static final int TYPE_PHOTOS = 5;
    /**
     * Request codes that onActivityResult tells apart.
     */
    private static final int REQUEST_IMAGES = 201;
    private static final int REQUEST_AITE = 202;
    /**
     * Cap on pictures, kept both by the count asked of the picker and by onActivityResult.
     */
    private static final int MAX_IMAGES = 9;
    /**
     * Local paths in display order. remoteImages fills in the same order, so remoteImages.size()
     * is also the index of the next picture to upload.
     */
    private final List<String> localImages = new ArrayList<>();
    private final List<String> remoteImages = new ArrayList<>();
    private BaseRecycleViewAdapter<String> imageAdapter;
    private EditText etTitle, etContent;
    private LRTextView tvPublish;
    private int type;
    private String topic;
    private AllCircleDetailListBean circle;
    /**
     * True from a valid publish until failed runs. It blocks another publish and any picture
     * removal, so localImages cannot change under the upload.
     */
    private boolean publishing;

    public static void lauch(Context context, String topic, int type) {
        Intent intent = new Intent(context, XRichTextActivity.class);
        intent.putExtra("topic", topic);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void lauch(Context context, AllCircleDetailListBean circle, int type) {
        Intent intent = new Intent(context, XRichTextActivity.class);
        intent.putExtra("circle", circle);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xrichtext);
        // A missing type means a short post.
        type = getIntent().getIntExtra("type", TYPE_SHORT);
        topic = getIntent().getStringExtra("topic");
        circle = (AllCircleDetailListBean) getIntent().getSerializableExtra("circle");
        LRTextView tvTitle = (LRTextView) findViewById(R.id.tvTitle);
        tvTitle.setText(type == TYPE_DIARY ? "写日记" : type == TYPE_PHOTOS ? "发图集" : "发说说");
        LRTextView tvTopic = (LRTextView) findViewById(R.id.tvTopic);
        // A named circle wins over a topic, a topic shows as #topic#, and with neither the line is
        // hidden.
        if (circle != null && !TextUtils.isEmpty(circle.getCircleName())) {
            tvTopic.setText(circle.getCircleName());
        } else if (!TextUtils.isEmpty(topic)) {
            tvTopic.setText("#" + topic + "#");
        } else {
            tvTopic.setVisibility(View.GONE);
        }
        etTitle = (EditText) findViewById(R.id.etTitle);
        // Short posts have no title field, and sendPost sends an empty title for them.
        etTitle.setVisibility(type == TYPE_SHORT ? View.GONE : View.VISIBLE);
        etContent = (EditText) findViewById(R.id.etContent);
        tvPublish = (LRTextView) findViewById(R.id.tvPublish);
        tvPublish.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ivAite).setOnClickListener(this);
        View ivAddImage = findViewById(R.id.ivAddImage);
        ivAddImage.setOnClickListener(this);
        // Diaries have no add button, so localImages stays empty and uploadNext goes straight to
        // sendPost.
        ivAddImage.setVisibility(type == TYPE_DIARY ? View.GONE : View.VISIBLE);
        RecyclerView rvImages = (RecyclerView) findViewById(R.id.rvImages);
        rvImages.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter is handed localImages itself, so adding or removing on that list only needs
        // notifyDataSetChanged.
        imageAdapter = new BaseRecycleViewAdapter<String>(mContext, R.layout.comment_layout, localImages) {
            @Override
            public void convert(BaseViewHolder holder, String path) {
                holder.getView(R.id.ivGifTag).setVisibility(View.INVISIBLE);
                LRImgLoadUtil.load((LRImageView) holder.getView(R.id.ivDetailPost), path);
            }
        };
        imageAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (publishing) return;
                localImages.remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
        rvImages.setAdapter(imageAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.ivAddImage) {
            if (localImages.size() < MAX_IMAGES) {
                // Passes the number of free slots, nine minus those held: with 7 pictures held it
                // passes 2.
                OperationManagementTools.appRove(this, REQUEST_IMAGES, MAX_IMAGES - localImages.size(), 4, 200, true);
            }
        } else if (id == R.id.ivAite) {
            AiteListActivity.lauch(this, REQUEST_AITE);
        } else if (id == R.id.tvPublish) {
            publish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or one that returns no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_IMAGES) {
            List<UploadFiledBean> picked = OperationManagementTools.getMultipartSelectedImage(PictureSelector.obtainMultipleResult(data));
            if (picked == null) return;
            for (UploadFiledBean bean : picked) {
                // Picks beyond nine are dropped here as well, and the original path of each pick
                // is kept.
                if (localImages.size() < MAX_IMAGES) localImages.add(bean.mLocalOrigal);
            }
            imageAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_AITE) {
            String name = data.getStringExtra(AiteListActivity.AITE_NAME);
            // Inserts @name and a space at the cursor; with a selection, at its start, leaving the
            // selected text in place.
            if (!TextUtils.isEmpty(name)) etContent.getText().insert(etContent.getSelectionStart(), "@" + name + " ");
        }
    }

    private void publish() {
        // Repeat taps during a publish are ignored.
        if (publishing) return;
        if (!UserDataManager.isLogin()) {
            OperationManagementTools.noticeLogin(mContext);
            return;
        }
        String text = etContent.getText().toString().trim();
        // Checks run in order: a title for diary and picture posts, then some text or a picture,
        // then pictures for picture posts. Example: a picture post with a title and text but no
        // pictures passes the first two and stops at the third.
        if (type != TYPE_SHORT && TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            showToast("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(text) && localImages.isEmpty()) {
            showToast("请输入内容");
            return;
        }
        if (type == TYPE_PHOTOS && localImages.isEmpty()) {
            showToast("请添加图片");
            return;
        }
        // remoteImages is cleared so that a retry after a failure uploads every picture again from
        // the first.
        publishing = true;
        tvPublish.setEnabled(false);
        remoteImages.clear();
        uploadNext();
    }

    private void uploadNext() {
        // Done when every local picture has a remote path; with no pictures this is true at once.
        if (remoteImages.size() == localImages.size()) {
            sendPost();
            return;
        }
        // Uploads only the next picture; the next call comes from onSuccess.
        FilesUpload.uploadImage(mContext, localImages.get(remoteImages.size()), new FilesUpload.UploadListener() {
            @Override
            public void onProcess(long currentSize, long totalSize) {
            }

            @Override
            public void onFailed(String localUrl) {
                // Upload results are moved to the UI thread because they touch views and the
                // lists.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed picture ends the chain, and pictures already uploaded are not
                        // reused on the next try.
                        failed("图片上传失败");
                    }
                });
            }

            @Override
            public void onSuccess(String localUrl, final String remotePath) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        remoteImages.add(remotePath);
                        // Each success starts the next upload, so with three pictures sendPost
                        // runs after the third onSuccess.
                        uploadNext();
                    }
                });
            }
        });
    }

    /**
     * The content as the detail page reads it: a text part (type 1), then each picture (type 2).
     */
    private String buildContent() {
        List<Map<String, Object>> content = new ArrayList<>();
        String text = etContent.getText().toString().trim();
        // Outside diaries the topic goes in front of the text as #topic#; with no text, the part
        // holds just the tag.
        if (!TextUtils.isEmpty(topic) && type != TYPE_DIARY) text = "#" + topic + "#" + text;
        if (!TextUtils.isEmpty(text)) {
            Map<String, Object> part = new HashMap<>();
            part.put("type", 1);
            part.put("content", text);
            content.add(part);
        }
        // Pictures follow the text in upload order, each url used for both the small and the big
        // image.
        for (String url : remoteImages) {
            Map<String, Object> part = new HashMap<>();
            part.put("type", 2);
            part.put("icon", url);
            part.put("bigImageUrl", url);
            content.add(part);
        }
        // Example: text hi and one picture u give a two-element JSON array, the text part first
        // and then the picture part.
        return new Gson().toJson(content);
    }

    private void sendPost() {
        String title = type == TYPE_SHORT ? "" : etTitle.getText().toString().trim();
        // Picture posts go through publishAlbumPost. Other types go through publishArticle with
        // the circle id (empty when there is no circle) and a topic flag of 1 when a topic is set,
        // otherwise 0.
        if (type == TYPE_PHOTOS) {
            NetWorkFactory_2.publishAlbumPost(mContext, title, buildContent(), new RequestService.ObjectCallBack<BaseBean>() {
                @Override
                public void onWin(BaseBean<BaseBean> result) {
                    if (result != null && result.getCode() == 200) {
                        published();
                    } else {
                        // A non-200 answer shows the server's own message.
                        failed(result == null ? "发布失败" : result.getMsg());
                    }
                }

                @Override
                public void onFailed(Throwable ex, boolean isOnCallback) {
                    failed("发布失败");
                }
            });
            return;
        }
        String communityId = circle != null ? circle.getCircleId() : "";
        NetWorkFactory_2.publishArticle(mContext, title, buildContent(), communityId, "", TextUtils.isEmpty(topic) ? 0 : 1, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false does not accept a cached answer.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                // The raw reply is parsed into BaseBean only to read its code and message.
                BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                if (bean != null && bean.getCode() == 200) {
                    published();
                } else {
                    failed(bean == null ? "发布失败" : bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                failed("发布失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void published() {
        showOperationSucceedToast("发布成功");
        // RESULT_OK tells the calling screen that a post was made.
        setResult(RESULT_OK);
        finish();
    }

    private void failed(String msg) {
        // Clears publishing and re-enables the button, so the user can edit the post and try
        // again.
        publishing = false;
        tvPublish.setEnabled(true);
        showToast(msg);
    }
}
