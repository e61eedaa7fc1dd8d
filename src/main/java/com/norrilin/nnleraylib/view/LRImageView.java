/*
 * Thin loading layer over LRImgLoadUtil and Glide: each load method picks a shape and size and
 * delegates. Most methods that take a default drawable first try showLocal, which shows a
 * registered local icon directly when the url is empty. A static set, filled by setIconResource,
 * is shared by all instances. loadCircleWithBorder also stores ring settings that onDraw uses to
 * stroke a circle over the image.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * ImageView with the app's image loading shapes (plain, rounded, circle, centre-inside, with
 * listeners) on top of LRImgLoadUtil. A load with no url of one of the app's registered icon
 * drawables sets that drawable directly.
 */
public class LRImageView extends AppCompatImageView {
    /**
     * Static, so one registration through setIconResource serves every instance. It is never
     * cleared.
     */
    private static final Set<Integer> ICON_RESOURCES = new HashSet<>();
    /** The url last requested through a progress-reporting load, and its progress key. */
    public String mNetUrl;
    public String mHashUrl;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Zero means no ring. Once set by loadCircleWithBorder, it stays for every later draw, because
     * no other method resets it.
     */
    private int borderWidth;

    public LRImageView(Context context) {
        super(context);
    }

    public LRImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Registers the app's local icon drawables. */
    public static void setIconResource(Integer[] ids) {
        // Adds to the set rather than replacing it, and duplicates collapse. A null array throws.
        ICON_RESOURCES.addAll(Arrays.asList(ids));
    }

    public static String getRealLoadImage(String url, int width, int height) {
        return LRImgLoadUtil.getRealLoadUrl(url, width, height);
    }

    /**
     * Takes the local path only for an empty url with a registered, non-zero resource. Clearing
     * Glide first cancels any load still pending for this view, so it cannot later overwrite the
     * icon. Returns false in every other case, and the caller then loads normally.
     */
    private boolean showLocal(String url, int res) {
        if (TextUtils.isEmpty(url) && res != 0 && ICON_RESOURCES.contains(res)) {
            Glide.with(getContext()).clear(this);
            setImageResource(res);
            return true;
        }
        return false;
    }

    public void loadImage(String url) {
        LRImgLoadUtil.load(this, url);
    }

    public void loadImageWithDefault(String url) {
        // Uses the nodata drawable as the placeholder and error image.
        loadImageWithDefault(url, R.drawable.nodata);
    }

    public void loadImageWithDefault(String url, int defaultRes) {
        if (!showLocal(url, defaultRes)) LRImgLoadUtil.load(this, url, defaultRes, new CenterCrop());
    }

    public void loadImageWithDefault(String url, int defaultRes, int radius) {
        if (!showLocal(url, defaultRes)) LRImgLoadUtil.loadRoundedCorners(this, url, defaultRes, radius);
    }

    public void loadImageWithDefault(String url, int defaultRes, int width, int height) {
        if (!showLocal(url, defaultRes)) LRImgLoadUtil.load(this, url, defaultRes, width, height);
    }

    public void loadImageWithInformation(String url, int defaultRes, int radius) {
        loadImageWithDefault(url, defaultRes, radius);
    }

    public void loadImageWithDefaultCenterInside(String url, int defaultRes) {
        if (!showLocal(url, defaultRes)) LRImgLoadUtil.loadInside(this, url, defaultRes);
    }

    public void loadCenterInside(String url) {
        LRImgLoadUtil.loadInside(this, url);
    }

    public void loadRoundImageWithDefault(String url) {
        // Uses default_head as the placeholder and error image for the circle crop.
        loadRoundImageWithDefault(url, R.drawable.default_head);
    }

    /** Circle-cropped image. */
    public void loadRoundImageWithDefault(String url, int defaultRes) {
        if (!showLocal(url, defaultRes)) LRImgLoadUtil.loadCircle(this, url, defaultRes);
    }

    public void loadRoundImageQuickly(String url, int defaultRes) {
        loadRoundImageWithDefault(url, defaultRes);
    }

    public void loadImageQuickly(String url) {
        loadImageQuickly(url, R.drawable.nodata);
    }

    public void loadImageQuickly(String url, int defaultRes) {
        if (!showLocal(url, defaultRes)) LRImgLoadUtil.load(this, url, defaultRes);
    }

    /** Like loadImageQuickly, without the fade-in. */
    public void loadImageQuicklyNoA(String url, int defaultRes) {
        if (showLocal(url, defaultRes)) return;
        // Calls Glide directly so that dontAnimate can skip the crossfade. The default drawable
        // serves as both placeholder and error image.
        Glide.with(getContext()).load(url)
                .apply(new RequestOptions().placeholder(defaultRes).error(defaultRes).dontAnimate())
                .into(this);
    }

    public void loadCircleHeadWithListener(String url, RequestListener listener) {
        LRImgLoadUtil.loadUserHeadImage(this, url, listener);
    }

    public void loadCircleWithListener(String url, RequestListener listener) {
        LRImgLoadUtil.loadCircle(this, url, listener);
    }

    /** Circle image with a ring of the given width (px) and colour resource drawn round it. */
    public void loadCircleWithBorder(String url, int defaultRes, int borderWidth, int borderColorRes) {
        this.borderWidth = borderWidth;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(ContextCompat.getColor(getContext(), borderColorRes));
        loadRoundImageWithDefault(url, defaultRes);
        invalidate();
    }

    public void loadDataHeaderRound(String url, int defaultRes) {
        // Asks LRImgLoadUtil for a 200x200 variant of the url before the circle load; the Little
        // version below asks for 100x100.
        if (!showLocal(url, defaultRes)) LRImgLoadUtil.loadCircle(this, getRealLoadImage(url, 200, 200), defaultRes);
    }

    public void loadDataHeaderRoundLittle(String url, int defaultRes) {
        if (!showLocal(url, defaultRes)) LRImgLoadUtil.loadCircle(this, getRealLoadImage(url, 100, 100), defaultRes);
    }

    /**
     * Image whose corners are rounded by radius (px) except those flagged true (kept square).
     */
    public void loadRadiuImage(String url, int defaultRes, boolean exceptTopLeft, boolean exceptTopRight,
                               boolean exceptBottomLeft, boolean exceptBottomRight, float radius) {
        loadRadiuImage(url, defaultRes, exceptTopLeft, exceptTopRight, exceptBottomLeft, exceptBottomRight, radius, 0, 0);
    }

    /**
     * Does not go through showLocal. A width and height of 0 are passed unchanged to
     * LRImgLoadUtil.load, which the shorter overload relies on.
     */
    public void loadRadiuImage(String url, int defaultRes, boolean exceptTopLeft, boolean exceptTopRight,
                               boolean exceptBottomLeft, boolean exceptBottomRight, float radius, int width, int height) {
        LRImgLoadUtil.load(this, url, defaultRes, width, height, new CenterCrop(),
                LRImgLoadUtil.getCornerTransform(getContext(), exceptTopLeft, exceptTopRight, exceptBottomLeft, exceptBottomRight, radius));
    }

    /** Loads with progress, size and failure reported to the listener. */
    public void loadImg(String url, LoadImgListenerBack listener) {
        LRImgLoadUtil.loadWithListener(this, url, R.drawable.nodata, listener, new CenterCrop());
    }

    public void loadImg(String url, int radius, LoadImgListenerBack listener) {
        LRImgLoadUtil.loadRoundedCornersWithListener(this, url, R.drawable.nodata, radius, listener);
    }

    public void loadGif(String url, LoadImgListenerBack listener) {
        LRImgLoadUtil.loadWithCallback(this, url, R.drawable.nodata, 0, 0, listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderWidth > 0) {
            // The stroke is centred on the path, so taking off the full width keeps it inside the
            // view. In a 100x80 view with a ring 4 wide, r = 38 and the stroke spans 36..40 from
            // the centre.
            float r = (Math.min(getWidth(), getHeight()) - borderWidth) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, borderPaint);
        }
    }

    /**
     * Callback for the loadImg and loadGif paths: onProgress reports progress, onDone reports the
     * loaded size, and onFail reports failure.
     */
    public interface LoadImgListenerBack {
        void onProgress(int progress);

        void onDone(int width, int height);

        void onFail();
    }
}
