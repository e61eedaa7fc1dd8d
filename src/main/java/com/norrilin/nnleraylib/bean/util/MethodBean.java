/*
 * Static helpers shared across screens, with no instance state. Size helpers scale design pixels
 * by the screen width or height from WxApplication, and fall back to the device display when those
 * are not set yet. Every layout setter funnels through params, apply and margins. Other helpers
 * build RecyclerView managers, share lists, text derived from HTML, number and date strings, and
 * small dialogs; calls that touch views belong on the UI thread. State shared across the process
 * lives in WxApplication (sizes, customMap) and in the three public flags here.
 */
package com.norrilin.nnleraylib.bean.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.ScorePushSetingBean;
import com.norrilin.nnleraylib.bean.menu.ItemTabBean;
import com.norrilin.nnleraylib.lrnative.view.LinearLayoutManagerWithSmoothScroller;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.user.ShareBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;
import com.norrilin.nnleraylib.net.Apiconst;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.SharePreUtil;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Shared helpers: view sizes and margins in px (a width or height of 0 leaves that side as it is,
 * unless told to set it), text sizes of the 720 px wide design scaled to the screen, RecyclerView
 * layouts, dates, numbers, text and small dialogs.
 */
public class MethodBean {
    /**
     * Design width in px. Example: 30 design px on a 1080 px wide screen gives 30 * 1080 / 720 =
     * 45 px.
     */
    private static final float DESIGN_WIDTH = 720f;
    /**
     * These three are switches for the whole process with these defaults. Any class can change
     * them, and a change lasts until the process ends.
     */
    public static boolean canWifiPlayer = true;
    public static boolean canMobileNetPlayVideo = false;
    public static boolean checkBackgroundActivityPermission = false;

    /* ---------------- sizes ---------------- */

    private static int screenWidth() {
        // WxApplication.WIDTH wins when it is positive. Before it is set, the system display width
        // is used, which does not depend on any activity's window.
        return WxApplication.WIDTH > 0 ? WxApplication.WIDTH : android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private static int screenHeight() {
        return WxApplication.HEIGHT > 0 ? WxApplication.HEIGHT : android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * px of the 720 px wide design on this screen.
     */
    public static int calWidth(int designPx) {
        // designPx * screenWidth() is multiplied as an int first, then divided as a float and
        // rounded. Example: 24 on a 1080 px wide screen gives 25920 / 720 = 36.
        return Math.round(designPx * screenWidth() / DESIGN_WIDTH);
    }

    /**
     * px of the 1280 px high design on this screen.
     */
    public static int calHeight(int designPx) {
        // Same scaling against a 1280 px design height. Example: 100 on a 1920 px high screen
        // gives 150.
        return Math.round(designPx * screenHeight() / 1280f);
    }

    public static int calDesign(float designPx) {
        // Float input keeps its fraction until the rounding. Example: 13.5 on a 1080 px wide
        // screen gives 20.25, which rounds to 20.
        return Math.round(designPx * screenWidth() / DESIGN_WIDTH);
    }

    /**
     * dp to px by the screen density.
     */
    public static int getDensitySize(int dp) {
        // Uses the system display density, not the density of a context. Example: 16 dp at density
        // 3 gives 48.
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds half up for positive values. Example: 1.5 dp at
        // density 1.5 is 2.25, then 2.75, which casts to 2. For negative values the cast truncates
        // toward zero instead.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font scale, so the result differs from px2dip once the
        // font size setting has been changed. The result is not rounded.
        return pxValue / context.getResources().getDisplayMetrics().scaledDensity;
    }

    private static ViewGroup.LayoutParams params(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view with no params yet gets fresh wrap_content MarginLayoutParams. They reach the
        // view only when a caller passes them to setLayoutParams.
        if (lp == null) {
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return lp;
    }

    private static void apply(View view, ViewGroup.LayoutParams lp, boolean setSize, int width, int height) {
        // 0 means leave that side alone unless setSize is true. MATCH_PARENT and WRAP_CONTENT are
        // negative, not 0, so they are always applied. Example: width 0 and height 50 with setSize
        // false set only the height.
        if (setSize || width != 0)
            lp.width = width;
        if (setSize || height != 0)
            lp.height = height;
        // Called even when nothing changed, and every call asks the view for a new layout pass.
        view.setLayoutParams(lp);
    }

    private static void margins(ViewGroup.LayoutParams lp, int left, int top, int right, int bottom) {
        // Params of any other kind get no margins, without any error, while the size part of a
        // call still applies.
        if (lp instanceof ViewGroup.MarginLayoutParams)
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
    }

    public static void setLayoutSize(View view, int width, int height) {
        setLayoutSize(view, width, height, false);
    }

    /**
     * With exact, 0 is set as a size too.
     */
    public static void setLayoutSize(View view, int width, int height, boolean exact) {
        // A null view is ignored here and in the other public setters below.
        if (view == null)
            return;
        // With exact true, (0, 0) collapses the view to nothing. With exact false the same call
        // changes nothing but still re-applies the params.
        apply(view, params(view), exact, width, height);
    }

    public static void setHeightLayoutParams(View view, int ratio) {
        if (view == null)
            return;
        // Only the height changes, to the screen width divided by ratio with int division: 1080 /
        // 2 = 540. A ratio of 0 throws ArithmeticException.
        apply(view, params(view), false, 0, screenWidth() / ratio);
    }

    public static void setMargin(View view, int left, int top, int right, int bottom) {
        setLayoutMargin(view, left, top, right, bottom);
    }

    /**
     * Margins, and width and height too when setSize.
     */
    public static void setMargin(View view, int width, int height, int left, int top, int right, int bottom, boolean setSize) {
        if (view == null)
            return;
        setMargin(view, width, height, left, top, right, bottom, setSize, params(view));
    }

    public static void setLayoutMargin(View view, int left, int top, int right, int bottom) {
        if (view == null)
            return;
        ViewGroup.LayoutParams lp = params(view);
        // The same margins again need no new layout pass (layout listeners set them on each pass).
        if (lp == view.getLayoutParams() && lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
            if (m.leftMargin == left && m.topMargin == top && m.rightMargin == right && m.bottomMargin == bottom)
                return;
        }
        // When the params are not margin params, margins does nothing and the params are
        // re-applied unchanged.
        margins(lp, left, top, right, bottom);
        view.setLayoutParams(lp);
    }

    public static void setViewMarginWithRelative(boolean setSize, View view, int width, int height, int left, int top, int right, int bottom) {
        if (view == null)
            return;
        // The RelativeLayout fallback is used only when the view has no params; existing params of
        // any kind are kept.
        ViewGroup.LayoutParams lp = view.getLayoutParams() != null ? view.getLayoutParams()
                : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setMargin(view, width, height, left, top, right, bottom, setSize, lp);
    }

    public static void setViewMarginWithLinear(boolean setSize, View view, int width, int height, int left, int top, int right, int bottom) {
        if (view == null)
            return;
        ViewGroup.LayoutParams lp = view.getLayoutParams() != null ? view.getLayoutParams()
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setMargin(view, width, height, left, top, right, bottom, setSize, lp);
    }

    private static void setMargin(View view, int width, int height, int left, int top, int right, int bottom, boolean setSize, ViewGroup.LayoutParams lp) {
        // Shared tail of the margin setters: margins come first, then the size and the single
        // setLayoutParams call in apply.
        margins(lp, left, top, right, bottom);
        // As in setLayoutSize, a size of 0 keeps the view's own one.
        apply(view, lp, false, setSize ? width : 0, setSize ? height : 0);
    }

    public static void setViewWidthAndHeightRelativeLayout(View view, int width, int height) {
        // This setter and its LinearLayout twin both just call setLayoutSize, so 0 keeps a side as
        // it is and the parent type is never used.
        setLayoutSize(view, width, height);
    }

    public static void setViewWidthAndHeightLinearLayout(View view, int width, int height) {
        setLayoutSize(view, width, height);
    }

    /**
     * Title bar height below the status bar.
     */
    public static void setActionBarHight(View view) {
        // The bar's height grows by ACTION_HEIGHT, and the same amount becomes top padding, so the
        // bar's content keeps actionHeight_90 below the status-bar strip. Both values are set
        // rather than added, so repeat calls do not stack.
        setLayoutSize(view, 0, StyleNumbers.I().actionHeight_90 + WxApplication.ACTION_HEIGHT);
        if (view != null)
            view.setPadding(view.getPaddingLeft(), WxApplication.ACTION_HEIGHT, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setActionMainHeight(View view) {
        // Same height as setActionBarHight but without the padding, so the content starts at the
        // very top.
        setLayoutSize(view, 0, StyleNumbers.I().actionHeight_90 + WxApplication.ACTION_HEIGHT);
    }

    public static void setActionUseHeight(View view) {
        setLayoutSize(view, 0, StyleNumbers.I().actionHeight_90);
        // Pushes the view down with a top margin instead of padding. Without margin params, only
        // the size change takes effect.
        setLayoutMargin(view, 0, WxApplication.ACTION_HEIGHT, 0, 0);
    }

    public static void setBackViewWidth(View view) {
        setLayoutSize(view, StyleNumbers.I().actionHeight_90, StyleNumbers.I().actionHeight_90);
    }

    public static void setBack(ImageView view) {
        setLayoutSize(view, StyleNumbers.I().actionleftImgWidth_21, StyleNumbers.I().actionleftImgHight_39);
    }

    public static void setVideoPic(ImageView view) {
        setLayoutSize(view, StyleNumbers.I().DP_30, StyleNumbers.I().DP_30);
    }

    public static void setItemReView(ImageView view, int type) {
        // Type 0 gives DP_12, and every other type gives DP_15.
        int size = type == 0 ? StyleNumbers.I().DP_12 : StyleNumbers.I().DP_15;
        setLayoutSize(view, size, size);
    }

    /**
     * Shows a list row's divider on every row but the last.
     */
    public static void setRvLine(View line, int position, int count) {
        // Example with count 5: positions 0 to 3 show the line and position 4 hides it. With count
        // 0 every position is hidden.
        if (line != null)
            line.setVisibility(position >= count - 1 ? View.GONE : View.VISIBLE);
    }

    public static Drawable getHeadBgGrey() {
        // A new drawable on each call, so a caller changing its bounds or colour affects no other
        // view.
        return circle(Color.parseColor("#F2F2F2"));
    }

    public static Drawable getHeadBgWhite() {
        return circle(Color.WHITE);
    }

    private static Drawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    /* ---------------- text sizes ---------------- */

    /**
     * Text size of designPx px of the 720 px wide design.
     */
    private static void textSize(TextView tv, int designPx) {
        // The pixel unit means the user's font scale does not enlarge these sizes. Example: 28 on
        // a 1080 px wide screen gives 42 px.
        if (tv != null)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, calWidth(designPx));
    }

    public static void setTextViewSize(TextView tv, float sp) {
        // Unlike the design sizes, sp does follow the user's font scale.
        if (tv != null)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * The number in each name is in design px, not sp, and goes through textSize.
     */
    public static void setTextViewSize_12(TextView tv) { textSize(tv, 12); }

    public static void setTextViewSize_14(TextView tv) { textSize(tv, 14); }

    public static void setTextViewSize_16(TextView tv) { textSize(tv, 16); }

    public static void setTextViewSize_18(TextView tv) { textSize(tv, 18); }

    public static void setTextViewSize_20(TextView tv) { textSize(tv, 20); }

    public static void setTextViewSize_22(TextView tv) { textSize(tv, 22); }

    public static void setTextViewSize_24(TextView tv) { textSize(tv, 24); }

    public static void setTextViewSize_26(TextView tv) { textSize(tv, 26); }

    public static void setTextViewSize_28(TextView tv) { textSize(tv, 28); }

    public static void setTextViewSize_30(TextView tv) { textSize(tv, 30); }

    public static void setTextViewSize_32(TextView tv) { textSize(tv, 32); }

    public static void setTextViewSize_34(TextView tv) { textSize(tv, 34); }

    public static void setTextViewSize_36(TextView tv) { textSize(tv, 36); }

    public static void setTextViewSize_38(TextView tv) { textSize(tv, 38); }

    public static void setTextViewSize_40(TextView tv) { textSize(tv, 40); }

    public static void setTextViewSize_42(TextView tv) { textSize(tv, 42); }

    public static void setTextViewSize_44(TextView tv) { textSize(tv, 44); }

    public static void setTextViewSize_46(TextView tv) { textSize(tv, 46); }

    public static void setTextViewSize_48(TextView tv) { textSize(tv, 48); }

    public static void setTextViewSize_52(TextView tv) { textSize(tv, 52); }

    public static void setTextViewSize_60(TextView tv) { textSize(tv, 60); }

    public static void setTextViewSize_68(TextView tv) { textSize(tv, 68); }

    public static void setTextViewSize_70(TextView tv) { textSize(tv, 70); }

    /**
     * Same sizes as setTextViewSize_22 and setTextViewSize_34.
     */
    public static void setIndexCommentSize(TextView tv) { textSize(tv, 22); }

    public static void setHeaderTextSize(TextView tv) { textSize(tv, 34); }

    public static void setTextEllipsize(TextView tv) {
        if (tv != null) {
            tv.setMaxLines(2);
            tv.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public static void setTextColor(TextView tv, int colorRes) {
        // Unlike most helpers here, this one needs a non-null tv.
        tv.setTextColor(ContextCompat.getColor(tv.getContext(), colorRes));
    }

    public static float getTextWidthPx(String text, float textSizePx) {
        // Measures with a fresh default Paint, so the width can differ from a TextView that uses
        // another typeface. Null text measures as 0.
        Paint paint = new Paint();
        paint.setTextSize(textSizePx);
        return paint.measureText(text == null ? "" : text);
    }

    /**
     * Width in px of text drawn at textSize px.
     */
    public static float getTextWidth(Context context, String text, float textSize) {
        return getTextWidthPx(text, textSize);
    }

    /* ---------------- RecyclerView layouts ---------------- */

    /**
     * LinearLayoutManager whose rows, inflated with no parent, fill a vertical list's width (the
     * default params are wrap_content both ways, which squeezes such a row to its content).
     */
    public static class RowsLayoutManager extends LinearLayoutManager {
        public RowsLayoutManager(Context context, int orientation) {
            super(context, orientation, false);
        }

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            // Horizontal lists keep the default from the base class, which is wrap_content both
            // ways.
            if (getOrientation() == VERTICAL)
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return super.generateDefaultLayoutParams();
        }
    }

    private static RecyclerView.LayoutManager linear(Context context, final int orientation, final boolean canScroll) {
        // canScroll false stops scrolling on both axes, while true defers to the normal rule for
        // the orientation.
        return new RowsLayoutManager(context, orientation) {
            @Override
            public boolean canScrollVertically() {
                return canScroll && super.canScrollVertically();
            }

            @Override
            public boolean canScrollHorizontally() {
                return canScroll && super.canScrollHorizontally();
            }
        };
    }

    public static LinearLayoutManager setRvVertical(RecyclerView rv, Context context) {
        LinearLayoutManager manager = new RowsLayoutManager(context, LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        return manager;
    }

    public static LinearLayoutManager setRvHorizontal(RecyclerView rv, Context context) {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(manager);
        return manager;
    }

    public static void setRvVerticalNoScroll(RecyclerView rv, Context context) {
        rv.setLayoutManager(linear(context, LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, drags go to the scrolling parent that holds the list.
        rv.setNestedScrollingEnabled(false);
    }

    public static void setRvHorizontalNoScroll(RecyclerView rv, Context context) {
        rv.setLayoutManager(linear(context, LinearLayoutManager.HORIZONTAL, false));
        rv.setNestedScrollingEnabled(false);
    }

    /**
     * Vertical list whose layout survives the data changing under it (the row is dropped instead of
     * the app).
     */
    public static LinearLayoutManager setRvNoExceptionVertical(RecyclerView rv, Context context) {
        LinearLayoutManager manager = new RowsLayoutManager(context, LinearLayoutManager.VERTICAL) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    // Only IndexOutOfBoundsException is caught; any other exception still
                    // propagates.
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        };
        rv.setLayoutManager(manager);
        return manager;
    }

    /**
     * Vertical list whose smoothScrollToPosition puts the row at the top.
     */
    public static LinearLayoutManagerWithSmoothScroller setRvSmoothVertical(RecyclerView rv, Context context) {
        LinearLayoutManagerWithSmoothScroller manager = new LinearLayoutManagerWithSmoothScroller(context);
        rv.setLayoutManager(manager);
        return manager;
    }

    public static void setRvGridLayout(RecyclerView rv, Context context, int spanCount) {
        rv.setLayoutManager(new GridLayoutManager(context, spanCount));
    }

    public static void setRvGridLayoutNoScroll(RecyclerView rv, Context context, int spanCount) {
        // Only vertical scrolling is blocked. The grid lays out vertically, so it cannot scroll at
        // all.
        rv.setLayoutManager(new GridLayoutManager(context, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setNestedScrollingEnabled(false);
    }

    /* ---------------- animation, screen, keyboard ---------------- */

    public static RotateAnimation roundRotate() {
        return roundRotate(1000);
    }

    /**
     * Endless turn around the view's centre, one turn per duration ms.
     */
    public static RotateAnimation roundRotate(int duration) {
        // The pivot sits at half the view's width and height. The linear interpolator keeps the
        // speed even across repeats, and INFINITE keeps the animation running until it is
        // cancelled or cleared.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(duration);
        rotate.setRepeatCount(Animation.INFINITE);
        return rotate;
    }

    public static void keepScreenLongLight(Activity activity, boolean on) {
        // The flag stays on the window until it is cleared, so each call with true needs a
        // matching call with false when leaving.
        if (on)
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static boolean hideKeyboard(IBinder token, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns false when there is no input method service or the token is null; the token is
        // usually a view's window token.
        return imm != null && token != null && imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void vibrateMatch(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for half a second, which needs the VIBRATE permission.
        if (vibrator != null)
            vibrator.vibrate(500);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the clipboard's content with plain text labelled "text".
        if (clipboard != null)
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void WebViewSeting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    /**
     * The user's own home-channel choice (SP CUSTOMTYPE, "id,id,...") into WxApplication.customMap.
     */
    public static void initCustom(Context context) {
        // The map is cleared first, so ids removed from the preference do not survive. Example:
        // "3,,7" gives keys 3 and 7, each mapped to itself. Empty parts are skipped and duplicates
        // collapse into one key.
        WxApplication.customMap.clear();
        String custom = new SharePreUtil(context).getValue("CUSTOMTYPE", "");
        if (TextUtils.isEmpty(custom))
            return;
        for (String id : custom.split(",")) {
            if (!TextUtils.isEmpty(id))
                WxApplication.customMap.put(id, id);
        }
    }

    public static String getRaw(Context context, int rawId) {
        // try-with-resources closes the stream. An IOException returns empty text, which a caller
        // cannot tell apart from an empty file. A missing id throws Resources.NotFoundException,
        // which is not caught here.
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; )
                out.write(buf, 0, n);
            // The bytes are decoded only after the whole resource has been read, so multi-byte
            // characters split across buffer reads stay whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /* ---------------- dialogs ---------------- */

    public interface DialogLisenter {
        void onYes();

        void onNot();
    }

    public static void showDialog(String message, Context context) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
    }

    public static void showDialog(String message, Context context, final DialogLisenter lisenter) {
        // Each button calls its own listener method. Closing the dialog with back or with a tap
        // outside calls neither.
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (lisenter != null)
                            lisenter.onYes();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (lisenter != null)
                            lisenter.onNot();
                    }
                }).show();
    }

    /* ---------------- share lists ---------------- */

    private static ShareBean share(Context context, String name, int type, int icon) {
        ShareBean bean = new ShareBean();
        bean.setName(name);
        bean.setType(type);
        // The icon is loaded on each call, so every list holds its own drawables.
        bean.setPic(ContextCompat.getDrawable(context, icon));
        return bean;
    }

    /**
     * The share targets: 3 WeChat, 4 Moments, 2 QQ, 1 QZone, 0 Weibo.
     */
    public static List<ShareBean> getShareListPic(Context context) {
        // The list order is the display order. The type number, not the index, tells a handler
        // which target was chosen.
        List<ShareBean> list = new ArrayList<>();
        list.add(share(context, "微信", 3, R.drawable.share_wechat));
        list.add(share(context, "朋友圈", 4, R.drawable.share_wechat_moments));
        list.add(share(context, "QQ", 2, R.drawable.share_qq));
        list.add(share(context, "QQ空间", 1, R.drawable.share_qzone));
        list.add(share(context, "微博", 0, R.drawable.share_sina));
        return list;
    }

    /**
     * Share targets and report (5).
     */
    public static List<ShareBean> getShareListPic1(Context context) {
        List<ShareBean> list = getShareListPic(context);
        list.add(share(context, "举报", 5, R.drawable.ic_report_gray_small));
        return list;
    }

    /**
     * Share targets, collect (10) when offered, not interested (7) when offered, and report (5).
     */
    public static List<ShareBean> getShareListPic2(Context context, int isCollect, int isNotInsterest) {
        List<ShareBean> list = getShareListPic(context);
        // Only the value 1 adds an optional entry. Example: isCollect 1 and isNotInsterest 0 give
        // the five targets, then collect, then report: seven items.
        if (isCollect == 1)
            list.add(share(context, "收藏", 10, R.drawable.icon_un_collect_big));
        if (isNotInsterest == 1)
            list.add(share(context, "不感兴趣", 7, R.drawable.share_not_interest));
        list.add(share(context, "举报", 5, R.drawable.ic_report_gray_small));
        return list;
    }

    /**
     * Share targets and collect (6) for a live match.
     */
    public static List<ShareBean> getLiveDetailShareList(Context context) {
        List<ShareBean> list = getShareListPic(context);
        // Collect has type 6 here, while getShareListPic2 gives its collect entry 10, so code
        // switching on type sees different numbers for the same label.
        list.add(share(context, "收藏", 6, R.drawable.icon_un_collect_big));
        return list;
    }

    /* ---------------- text ---------------- */

    /**
     * HTML as text whose links open in the app's web page when clickWeb.
     */
    public static CharSequence getClickableHtml(String html, final boolean clickWeb) {
        // Newlines become <br> first, because HTML parsing treats them as plain whitespace. Null
        // HTML gives empty text.
        Spanned spanned = Html.fromHtml(html == null ? "" : html.replace("\n", "<br>"));
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // Every URLSpan is removed. With clickWeb, the same range and flags get a ClickableSpan
        // that hands the URL to YTWebViewActivity.lauch; without it, the links become plain text.
        // These spans fire only when the TextView has a link movement method, such as the one
        // setSpecialClick installs.
        for (final URLSpan span : builder.getSpans(0, spanned.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span), end = builder.getSpanEnd(span), flags = builder.getSpanFlags(span);
            builder.removeSpan(span);
            if (clickWeb) {
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        YTWebViewActivity.lauch(widget.getContext(), span.getURL());
                    }
                }, start, end, flags);
            }
        }
        return builder;
    }

    public static String getClickableHtml(String html) {
        // toString drops every span, so this returns the text without tags and the link handling
        // has no effect.
        return getClickableHtml(html, true).toString();
    }

    /**
     * HTML with its images drawn through Glide into the text view.
     */
    public static CharSequence str4HtmlImg(String html, final TextView tv) {
        return Html.fromHtml(html == null ? "" : html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The empty holder is returned at once and the image loads afterwards, so the
                // image takes no space until Glide delivers it.
                final android.graphics.drawable.LevelListDrawable holder = new android.graphics.drawable.LevelListDrawable();
                com.bumptech.glide.Glide.with(tv.getContext()).load(source).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        // Width is the view's width, or the image's own width while the view is
                        // not measured yet, and height keeps the aspect ratio. Example: a view 600
                        // wide and an image of 300 x 200 give 600 x 400. With no intrinsic width,
                        // the image's own height is used.
                        int width = tv.getWidth() > 0 ? tv.getWidth() : resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicWidth() > 0 ? resource.getIntrinsicHeight() * width / resource.getIntrinsicWidth() : resource.getIntrinsicHeight();
                        holder.addLevel(1, 1, resource);
                        holder.setBounds(0, 0, width, height);
                        holder.setLevel(1);
                        // Setting the same text again makes the TextView measure and draw with the
                        // holder's new bounds.
                        tv.setText(tv.getText());
                    }
                });
                return holder;
            }
        }, null);
    }

    /**
     * The search key in colour (HTML) when state is 2 (search results); the title as it is
     * otherwise.
     */
    public static String searchSeting(String title, int state, String key) {
        // Returns title unchanged, null included, unless the state is the search state and both
        // title and key are non-empty.
        if (state != IndexLayoutCreaterManager.IN_SEARCH || TextUtils.isEmpty(title) || TextUtils.isEmpty(key))
            return title;
        return getSearchHtml(title, key);
    }

    public static String getSearchHtml(String text, String key) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key))
            return text == null ? "" : text;
        // Pattern.quote makes regex characters in key literal, (?i) ignores case, and $1 keeps the
        // casing of the matched text. Example: "Abc abc" with key "abc" wraps both words.
        return text.replaceAll("(?i)(" + Pattern.quote(key) + ")", "<font color='#3999F1'>$1</font>");
    }

    /**
     * The tag row of a feed item: content tag, tags, #topic# and the comment count.
     */
    public static void setIndexSearchTags(LinearLayout layout, List<String> tags, String contentTag, Context context, int type, String searchKey, String topic, String commentNum) {
        if (layout == null)
            return;
        // The row is cleared first, so binding a recycled row again does not stack tags.
        layout.removeAllViews();
        List<CharSequence> items = new ArrayList<>();
        if (!TextUtils.isEmpty(contentTag))
            items.add(contentTag);
        if (tags != null) {
            for (String tag : tags) {
                // Only tags get the search highlight, and only when type is 2; empty tags are
                // skipped.
                if (!TextUtils.isEmpty(tag))
                    items.add(type == 2 ? Html.fromHtml(getSearchHtml(tag, searchKey)) : tag);
            }
        }
        if (!TextUtils.isEmpty(topic))
            items.add("#" + topic + "#");
        if (!TextUtils.isEmpty(commentNum))
            items.add(commentNum + "评论");
        // Each item becomes one grey, single-line TextView at design size 20, with a DP_8 gap to
        // its right.
        for (CharSequence item : items) {
            TextView tv = new TextView(context);
            tv.setText(item);
            tv.setSingleLine(true);
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            setTextViewSize_20(tv);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, StyleNumbers.I().DP_8, 0);
            layout.addView(tv, lp);
        }
        layout.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Taps on the text outside its links reach the text view's parent row.
     */
    public static void setSpecialClick(TextView textView, final View parent) {
        // Replaces any movement method already on the view. Links still work through
        // LinkMovementMethod, and any other tap makes parent perform its own click.
        textView.setMovementMethod(new ReaderQuoterMovementMethod(new ReaderQuoterMovementMethod.OnOtherClickListner() {
            @Override
            public void onClick(View view) {
                if (parent != null)
                    parent.performClick();
            }
        }));
    }

    public static String getShortText(String text, int maxLength) {
        // Example: "abcdef" with maxLength 4 gives "abcd...", so the result can be three
        // characters longer than maxLength. A negative maxLength throws from substring.
        if (text == null || text.length() <= maxLength)
            return text == null ? "" : text;
        return text.substring(0, maxLength) + "...";
    }

    /**
     * A name "first.last" shows as "last".
     */
    public static String splitName(String name) {
        if (TextUtils.isEmpty(name))
            return "";
        int dot = name.lastIndexOf('.');
        // Example: "a.b.c" gives "c", while "abc." keeps the whole name because nothing follows
        // the dot.
        return dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1) : name;
    }

    public static String getCityName(String city) {
        if (TextUtils.isEmpty(city))
            return "";
        // Drops one trailing 市 only; any other ending is kept.
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    public static String getTeamName(TeamBean team, ScorePushSetingBean setting) {
        if (team == null)
            return "";
        // Uses the short name when it is non-empty, else the full name, which may itself be null.
        return TextUtils.isEmpty(team.getShortName()) ? team.getName() : team.getShortName();
    }

    public static String getMatchName(MatchBean match, ScorePushSetingBean setting) {
        if (match == null)
            return "";
        if (TextUtils.isEmpty(match.getCompetetionShortName()))
            return match.getCompetetionName();
        return match.getCompetetionShortName();
    }

    /**
     * Logo address of a team (type 2) or player (any other type) of a sport, from its id.
     */
    public static String pingJieImage(int sportType, int type, String id) {
        // Example: sportType 1, type 2 and id "42" give Apiconst.LY_H5_SERVER +
        // "images/1/team/42.png". A null id appears as the text null in the path.
        return Apiconst.LY_H5_SERVER + "images/" + sportType + "/" + (type == 2 ? "team" : "player") + "/" + id + ".png";
    }

    public static String getPriceType(int priceType) {
        // Only 1 maps to the first name; every other value, including 0, maps to the second.
        return priceType == 1 ? "乐鱼币" : "钻石";
    }

    public static int getExpertLevelRes(int danType) {
        // 1 to 3 get their own drawable, and every other value, including 0 and negatives, gets
        // level 4.
        switch (danType) {
            case 1:
                return R.drawable.expert_level_1;
            case 2:
                return R.drawable.expert_level_2;
            case 3:
                return R.drawable.expert_level_3;
            default:
                return R.drawable.expert_level_4;
        }
    }

    /**
     * 12345 as "1.2万"; below ten thousand as it is.
     */
    public static String getNumFormatW(long num) {
        // Negative values are always below 10000, so they come back as they are.
        if (num < 10000)
            return String.valueOf(num);
        // Locale.CHINA fixes '.' as the decimal mark, which the check below relies on. Rounding
        // happens in format: 99999 gives 9.9999, shown as "10.0" and then "10万". 20000 gives "2.0"
        // and then "2万". Dividing as a float drops digits for very large counts.
        String text = String.format(Locale.CHINA, "%.1f", num / 10000f);
        if (text.endsWith(".0"))
            text = text.substring(0, text.length() - 2);
        return text + "万";
    }

    public static String getNumFormatW(String num) {
        // Text that is not an integer comes back as it is, and null comes back as empty text.
        // Digits beyond the long range pass isInteger but make parseLong throw
        // NumberFormatException.
        return isInteger(num) ? getNumFormatW(Long.parseLong(num)) : num == null ? "" : num;
    }

    public static boolean isInteger(String text) {
        // Allows an optional leading minus followed by digits only: no plus sign, spaces or
        // decimals.
        return text != null && text.matches("-?\\d+");
    }

    /**
     * Whether phone is an 11-digit mobile number; if not, tells the user with a toast.
     */
    public static boolean isPhone(String phone, Context context) {
        // Accepts exactly 11 digits starting with 1. Anything else, null included, shows the toast
        // and returns false.
        if (phone != null && phone.matches("1\\d{10}"))
            return true;
        ToastUtils.show("请输入正确的手机号");
        return false;
    }

    /* ---------------- dates ---------------- */

    public static String getDate() {
        // Uses a new formatter on each call, because SimpleDateFormat instances are not
        // thread-safe to share.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static boolean isToday(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        // Compares year and day of year in the default time zone, so the same instant can be today
        // in one zone and not in another.
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * One tab a day: title 今天 or the day of the week, date MM-dd, ydm yyyy-MM-dd for the request.
     */
    private static List<ItemTabBean> days(int from, int to) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        List<ItemTabBean> list = new ArrayList<>();
        // i is the day offset from today. A fresh Calendar on each pass keeps the offsets from
        // adding up.
        for (int i = from; i <= to; i++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_YEAR, i);
            String ydm = format.format(day.getTime());
            // Offset 0 gets the today label, and the others get getWeek of their own date string.
            ItemTabBean tab = new ItemTabBean(i == 0 ? "今天" : getWeek(ydm), false, "");
            // Dropping the first five characters of yyyy-MM-dd leaves MM-dd.
            tab.setDate(ydm.substring(5));
            tab.setYdm(ydm);
            list.add(tab);
        }
        return list;
    }

    /**
     * The last seven days up to today, oldest first.
     */
    public static List<ItemTabBean> getLastWeeks() {
        return days(-6, 0);
    }

    /**
     * Today and the six days after it.
     */
    public static List<ItemTabBean> getNextWeeks() {
        return days(0, 6);
    }

    /**
     * The day of the week of a "yyyy-MM-dd ..." date, as 周一..周日.
     */
    public static String getWeek(String date) {
        // Only the first ten characters are parsed, so a trailing time is ignored. Text that does
        // not parse gives 0 and then empty text.
        long time = stringToLong(date, 1);
        if (time <= 0)
            return "";
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        // DAY_OF_WEEK counts Sunday as 1, so Sunday maps to index 0.
        return new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[day.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Milliseconds of a date: type 1 "yyyy-MM-dd", type 2 "yyyy-MM-dd HH:mm:ss"; 0 when it does not
     * parse.
     */
    public static long stringToLong(String date, int type) {
        if (TextUtils.isEmpty(date))
            return 0;
        // Any type other than 2 is read as type 1.
        String pattern = type == 2 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            // Type 1 keeps only the first ten characters. The parser is lenient by default, so an
            // out-of-range month or day rolls over into the next unit instead of failing. Type 2
            // text without a time fails and gives 0.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(type == 2 ? date : date.length() > 10 ? date.substring(0, 10) : date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /* ---------------- link taps ---------------- */

    /**
     * Link movement that hands taps outside the links to a listener.
     */
    public static class ReaderQuoterMovementMethod extends LinkMovementMethod {
        private final OnOtherClickListner listener;

        public ReaderQuoterMovementMethod(OnOtherClickListner listener) {
            this.listener = listener;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // Moves the touch coordinates into the space of the text layout by removing the
                // padding and adding the scroll offset.
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                Layout layout = widget.getLayout();
                // With no layout yet, the tap counts as outside every link.
                ClickableSpan[] links = new ClickableSpan[0];
                if (layout != null) {
                    int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                    links = buffer.getSpans(offset, offset, ClickableSpan.class);
                }
                // Outside links, both DOWN and UP are consumed, so the base class neither starts
                // nor ends a link tap; only UP reaches the listener.
                if (links.length == 0) {
                    if (action == MotionEvent.ACTION_UP && listener != null)
                        listener.onClick(widget);
                    return true;
                }
            }
            // Taps on a link, and every other action such as MOVE or CANCEL, go to the normal link
            // handling.
            return super.onTouchEvent(widget, buffer, event);
        }

        public interface OnOtherClickListner {
            void onClick(View view);
        }
    }
}
