/*
 * Wraps the generated GlideApp API to put images into ImageViews from URLs, files, resource ids
 * and local paths, with plain, rounded, circular and blurred variants. Every URL load goes through
 * a GlideUrl that carries the shared sHeaders, so each request sends the LiveConfig.HEADER map.
 * Most URL methods first pass through checkUrl, which stops the load on an empty URL and shows the
 * given fallback resource instead. All loads share the SKIP_MEMORY_CACHE setting.
 */
package com.live.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.live.LiveConfig;
import com.norrilin.nnleraylib.net.GlideApp;
import com.norrilin.nnleraylib.net.GlideRequest;

import java.io.File;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

/*
    图片加载工具类
 */
public class ImageLoader {
    /**
     * One blur transformation with radius 25, reused by every blurred load.
     */
    private static BlurTransformation sBlurTransformation = new BlurTransformation(25);
    /**
     * getHeaders returns the LiveConfig.HEADER map itself, so every URL request carries the same
     * headers.
     */
    private static Headers sHeaders = new Headers() {
        @Override
        public Map<String, String> getHeaders() {
            return LiveConfig.HEADER;
        }
    };
    // 是否禁用内存缓存
    private static final boolean SKIP_MEMORY_CACHE = false;

    /**
     * checkUrl gets no fallback here, so an empty URL leaves the view showing whatever it had
     * before.
     */
    public static void display(Context context, String url, ImageView img) {
        if (context == null || !checkUrl(img, url)) {
            return;
        }
        GlideApp.with(context)
                .asDrawable()
                .load(new GlideUrl(url, sHeaders))
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .into(img);
    }

    /**
     * The error resource covers both cases: checkUrl shows it for an empty URL and Glide shows it
     * when the load fails.
     */
    public static void displayWithError(Context context, String url, ImageView img, int error) {
        if (context == null || !checkUrl(img, url, error)) {
            return;
        }
        GlideApp.with(context)
                .asDrawable()
                .load(new GlideUrl(url, sHeaders))
                .error(error)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .into(img);
    }

    /**
     * The request is bound to the view rather than a Context, and a placeholder of 0 means none is
     * set.
     */
    public static void displayRounded(ImageView img, String url, int radius, int placeholder) {
        if (img == null || !checkUrl(img, url, placeholder)) {
            return;
        }
        GlideRequest<Drawable> builder = GlideApp.with(img)
                .load(new GlideUrl(url, sHeaders))
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .rounded(radius);
        if (placeholder != 0) {
            builder = builder.placeholder(placeholder);
        }
        builder.into(img);
    }

    /**
     * Same flow as displayRounded, but the image is cropped to a circle.
     */
    public static void displayCircle(ImageView img, String url, int placeholder) {
        if (img == null || !checkUrl(img, url, placeholder)) {
            return;
        }
        GlideRequest<Drawable> builder = GlideApp.with(img)
                .load(new GlideUrl(url, sHeaders))
                .circleCrop()
                .skipMemoryCache(SKIP_MEMORY_CACHE);
        if (placeholder != 0) {
            builder = builder.placeholder(placeholder);
        }
        builder.into(img);
    }

    /**
     * A null file shows the placeholder directly through setImageResource instead of going through
     * Glide.
     */
    public static void displayCircle(ImageView img, File file, int placeholder) {
        if (img == null) {
            return;
        }
        if (file == null) {
            img.setImageResource(placeholder);
            return;
        }
        GlideRequest<Drawable> builder = GlideApp.with(img)
                .load(file)
                .circleCrop()
                .skipMemoryCache(SKIP_MEMORY_CACHE);
        if (placeholder != 0) {
            builder = builder.placeholder(placeholder);
        }
        builder.into(img);
    }

    /**
     * 显示圆形头像
     */
    public static void displayAvatar(Context context, String url, ImageView img) {
        // The context is only checked for null; the load itself is bound to img by displayCircle,
        // with user_icon shown for an empty URL and while loading.
        if (context == null || !checkUrl(img, url, com.norrilin.nnleraylib.R.drawable.user_icon)) {
            return;
        }
        displayCircle(img, url, com.norrilin.nnleraylib.R.drawable.user_icon);
    }

    /**
     * The context is not used; a null file shows user_icon.
     */
    public static void displayAvatar(Context context, File file, ImageView img) {
        displayCircle(img, file, com.norrilin.nnleraylib.R.drawable.user_icon);
    }

    public static void display(Context context, File file, ImageView img) {
        if (context == null) {
            return;
        }
        GlideApp.with(context)
                .asDrawable()
                .load(file)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .into(img);
    }

    public static void display(Context context, int resource, ImageView img) {
        if (context == null) {
            return;
        }
        GlideApp.with(context)
                .asDrawable()
                .load(resource)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .into(img);
    }

    public static void displayVideoThumb(Context context, String path, ImageView img) {
        if (context == null) {
            return;
        }
        // path is a local file path turned into a file Uri, so this shows a local file rather than
        // fetching a remote one.
        GlideApp.with(context)
                .asDrawable()
                .load(Uri.fromFile(new File(path)))
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .into(img);
    }

    public interface DrawableCallback {
        void onLoadSuccess(Drawable resource);

        void onLoadFailed();
    }

    /**
     * The drawable goes to callback instead of a view; a null callback still lets the load run and
     * the result is dropped.
     */
    public static void displayDrawable(Context context, String imgPath, final DrawableCallback callback) {
        if (context == null) {
            return;
        }
        GlideApp.with(context)
                .asDrawable()
                .load(new GlideUrl(imgPath, sHeaders))
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (callback != null) {
                            callback.onLoadSuccess(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onLoadFailed();
                        }
                    }
                });
    }

    /**
     * Cancels any pending load for img and releases the image Glide gave it.
     */
    public static void clear(Context context, ImageView img) {
        GlideApp.with(context).clear(img);
    }

    public static void displayBlur(Context context, String url, ImageView img) {
        displayBlur(context, url, 0, img);
    }

    /**
     * With an empty URL and a non-zero placeholder, the placeholder resource itself is loaded and
     * blurred; with a placeholder of 0 the view is left unchanged.
     */
    public static void displayBlur(Context context, String url, int placeholder, ImageView img) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) {
                GlideApp.with(context)
                        .asDrawable()
                        .load(placeholder)
                        .skipMemoryCache(SKIP_MEMORY_CACHE)
                        .apply(RequestOptions.bitmapTransform(sBlurTransformation))
                        .placeholder(placeholder)
                        .into(img);
            }
        } else {
            // The blur is applied to the downloaded image only, and the placeholder is shown while
            // it loads.
            GlideRequest<Drawable> builder = GlideApp.with(context)
                    .asDrawable()
                    .load(new GlideUrl(url, sHeaders))
                    .skipMemoryCache(SKIP_MEMORY_CACHE)
                    .placeholder(placeholder)
                    .apply(RequestOptions.bitmapTransform(sBlurTransformation));
            if (placeholder != 0) {
                builder = builder.placeholder(placeholder);
            }
            builder.into(img);
        }
    }

    private static boolean checkUrl(ImageView img, String url) {
        return checkUrl(img, url, 0);
    }

    /**
     * Returns false for a null or empty URL so the caller stops; before that, a non-zero error
     * resource is loaded into img so the view does not keep an old image.
     */
    private static boolean checkUrl(ImageView img, String url, int error) {
        if (TextUtils.isEmpty(url)) {
            if (error != 0) {
                GlideApp.with(img)
                        .load(error)
                        .into(img);
            }
            return false;
        } else {
            return true;
        }
    }

}
