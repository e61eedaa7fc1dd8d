/*
 * Builds a shareable match picture off-screen and saves it to external storage. initView inflates
 * a layout that is never attached to this view, and initData fills it with the supplied bitmap,
 * team names, scores, logos, match state and start time. It then posts a check that repeats every
 * 200 ms until both logo requests have reported success or failure through their Glide listeners.
 * The check measures, lays out and draws the picture layout into a bitmap, writes it as
 * matchId_sportType.jpg, asks the media scanner to index it and hands the path to
 * OnChangeListener. Only the five-argument constructor supplies a match, so only it starts this
 * cycle.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.io.File;
import java.io.FileOutputStream;

public class ShareImageView extends View {

    private View mRootView;
    private ImageView ivBitmap;
    private LinearLayout llPicLayout;
    private LRImageView ivHome;
    private LRImageView ivAway;
    private LRTextView tvHome;
    private LRTextView tvAway;
    private LRTextView tvAwayScore;
    private LRTextView tvHomeScore;
    private LRTextView tvState;
    private LRTextView tvStartTime;
    private LRTextView tvMatchName;
    private LRTextView tvZhengrong;

    private Context mContext;
    /**
     * Starts empty and is set to the saved file's path the first time saving reaches that step; an
     * earlier failure leaves it empty for the listener.
     */
    private String imageUri = "";
    private MatchBean matchBean;

    private String zhengrong = "";

    /**
     * Shown in ivBitmap; null when the view is built from XML.
     */
    private Bitmap viewBitmap;
    private OnChangeListener changeImageListener;

    /**
     * Set by the logo listeners on either success or failure and polled by runnable; both must
     * become true before the picture is drawn, which needs both getHome() and getAway() to be
     * non-null.
     */
    private boolean haveHomeIcon = false;
    private boolean haveAwayIcon = false;

    /**
     * Bound to the looper of the constructing thread, so runnable runs there.
     */
    private Handler mHandler = new Handler();
    //每200毫秒检查一次，两队图标都加载完成后生成分享图片并保存
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!haveAwayIcon || !haveHomeIcon) {
                mHandler.postDelayed(this, 200);
                return;
            }
            // Clears any other pending copy of this check so the picture is produced once.
            mHandler.removeCallbacks(this);
            // UNSPECIFIED specs let the unattached layout size itself to its content.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            llPicLayout.measure(w, h);
            boolean created = false;
            while (!created) {
                if (llPicLayout.getMeasuredWidth() > 0 && llPicLayout.getMeasuredHeight() > 0) {
                    Bitmap bitmap = Bitmap.createBitmap(llPicLayout.getMeasuredWidth(), llPicLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(bitmap);
                    // A new ARGB_8888 bitmap is transparent, so it is filled white before the
                    // layout draws over it.
                    c.drawColor(Color.WHITE);
                    // The layout has no parent to lay it out, so it is laid out manually at its
                    // measured size before drawing.
                    llPicLayout.layout(0, 0, llPicLayout.getMeasuredWidth(), llPicLayout.getMeasuredHeight());
                    llPicLayout.draw(c);

                    FileOutputStream out = null;
                    try {
                        String sdStatus = Environment.getExternalStorageState();
                        // An unmounted store throws into the catch below, skipping the write; the
                        // listener is still called afterward.
                        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                            throw new Exception("创建文件失败!");
                        } else {
                            File file = Environment.getExternalStorageDirectory();
                            // The name depends only on match id and sport type, so sharing the
                            // same match again replaces the earlier file, which is deleted first.
                            File myFile = new File(file, matchBean.getMatchId() + "_" + matchBean.getSportType() + ".jpg");
                            if (myFile.exists()) {
                                Log.d("-----", "" + myFile.delete());
                            }
                            if (TextUtils.isEmpty(imageUri)) {
                                imageUri = myFile.getAbsolutePath();
                            }
                            out = new FileOutputStream(myFile);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 10, out);
                            out.flush();
                            out.close();
                            // Scanning the written path lets media apps see the new file; the
                            // callback only logs.
                            MediaScannerConnection.scanFile(mContext, new String[]{imageUri},
                                    null, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path,
                                                                    Uri uri) {
                                            Log.i("ExternalStorage", "Scanned " + path + ":");
                                            Log.i("ExternalStorage", "-> uri=" + uri);
                                        }
                                    });
                        }
                        llPicLayout.destroyDrawingCache();
                        // The pixels are on disk by now, so the bitmap's memory is released at
                        // once.
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    created = true;
                }
            }
            // Called whether or not saving succeeded; if saving failed before the path was set,
            // path is the empty string.
            if (changeImageListener != null) {
                changeImageListener.changeImage(imageUri, ShareImageView.this);
            }
        }
    };

    public ShareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initData();
    }

    public ShareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public ShareImageView(BaseActivity context, Bitmap bitmap, MatchBean bean, String zhengrongText, OnChangeListener changeListener) {
        super(context);
        viewBitmap = bitmap;
        mContext = context;
        matchBean = bean;
        changeImageListener = changeListener;
        zhengrong = zhengrongText;
        initView();
        initData();
    }

    private void initData() {
        ivBitmap.setImageBitmap(viewBitmap);
        tvZhengrong.setText(zhengrong);
        // Without a match the texts stay empty and no picture is scheduled.
        if (null != matchBean) {
            int homeScores = 0, awayScores = 0;
            if (null != matchBean.getHome()) {
                TeamBean homeBean = matchBean.getHome();
                tvHome.setText(homeBean.getName());
                String score = homeBean.getScore();
                tvHomeScore.setText(score);
                // The logo is requested whatever the score holds. An empty or non-numeric score
                // stays 0 for the comparison below.
                try {
                    try {
                        ivHome.loadCircleWithListener(homeBean.getLogo(), new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                // A failed logo gets a default background and still counts as
                                // loaded, so one bad logo URL does not hold the picture back.
                                ivHome.setBackground(ContextCompat.getDrawable(mContext, ConstantsBean.DEFAULTE_TEAM_HOME));
                                haveHomeIcon = true;
                                // Returning true tells Glide this listener has handled the
                                // failure.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                haveHomeIcon = true;
                                // Returning false lets Glide put the loaded logo into the view as
                                // usual.
                                return false;
                            }
                        });
                    } catch (Exception ee) {

                    }
                    homeScores = Integer.parseInt(score);
                } catch (Exception ee) {

                }
            }
            if (null != matchBean.getAway()) {
                TeamBean awayBean = matchBean.getAway();
                tvAway.setText(awayBean.getName());
                String score = awayBean.getScore();
                tvAwayScore.setText(score);
                // Same handling as the home team: a parse failure keeps awayScores at 0 and the
                // logo is requested regardless.
                try {
                    try {
                        ivAway.loadCircleWithListener(awayBean.getLogo(), new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                ivAway.setBackground(ContextCompat.getDrawable(mContext, ConstantsBean.DEFAULTE_TEAM_HOME));
                                haveAwayIcon = true;
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                haveAwayIcon = true;
                                return false;
                            }
                        });
                    } catch (Exception ee) {

                    }
                    awayScores = Integer.parseInt(score);
                } catch (Exception ee) {

                }
            }
            // The lower score is greyed: home "1" against away "3" greys the home score; equal
            // values, including both unparsed and left at 0, leave both colors unchanged.
            if (homeScores < awayScores) {
                tvHomeScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            } else if (homeScores > awayScores) {
                tvAwayScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            }
            String stateStr = "";
            // 3 from the status for the match's own sport type shows 已结束; otherwise the status for
            // type 1 gives 未开始 for 2 and 直播中 for 1, and any other value leaves the label empty.
            if (matchBean.getStatus(matchBean.getSportType()) == 3) {
                stateStr = "已结束";
            } else if (matchBean.getStatus(1) == 2) {
                stateStr = "未开始";
            } else if (matchBean.getStatus(1) == 1) {
                stateStr = "直播中";
            }
            tvState.setText(stateStr);
            tvMatchName.setText(matchBean.getCompetetionName());
            // Keeps matchDate up to and including its first '-' and appends getBeginTime(4); with
            // no '-' indexOf gives -1, the substring is empty, and only the begin time shows.
            tvStartTime.setText(matchBean.getMatchDate().substring(0, matchBean.getMatchDate().indexOf("-") + 1)
                    + matchBean.getBeginTime(4));
            // First check runs 200 ms later; runnable re-posts itself until both logo flags are
            // set.
            mHandler.postDelayed(runnable, 200);
        }
    }

    private void initView() {
        // A null root returns the inflated tree detached, so it never appears on screen and is
        // only drawn into the bitmap.
        mRootView = inflate(mContext, R.layout.activity_image_share, null);
        llPicLayout = (LinearLayout) mRootView.findViewById(R.id.llPicLayout);
        ivBitmap = (ImageView) mRootView.findViewById(R.id.ivBitmap);
        ivHome = (LRImageView) mRootView.findViewById(R.id.home_logo);
        ivAway = (LRImageView) mRootView.findViewById(R.id.away_logo);
        tvHome = (LRTextView) mRootView.findViewById(R.id.home_name);
        tvAway = (LRTextView) mRootView.findViewById(R.id.away_name);
        tvAwayScore = (LRTextView) mRootView.findViewById(R.id.tvAwayScore);
        tvHomeScore = (LRTextView) mRootView.findViewById(R.id.tvHomeScore);
        tvState = (LRTextView) mRootView.findViewById(R.id.tvState);
        tvStartTime = (LRTextView) mRootView.findViewById(R.id.tvStartTime);
        tvMatchName = (LRTextView) mRootView.findViewById(R.id.tvMatchName);
        tvZhengrong = (LRTextView) mRootView.findViewById(R.id.tv_zhengrong);
    }

    /**
     * Receives the saved file path, or an empty string if saving failed first, together with the
     * ShareImageView that produced it.
     */
    public interface OnChangeListener {
        void changeImage(String path, View view);
    }

}
