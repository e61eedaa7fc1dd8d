/*
 * Picks how to fetch an image into an LRImageView through Glide. It can rewrite a URL to ask for a
 * server-side thumbnail style, then applies placeholder, error, size-override and bitmap-transform
 * options. loadByDisplayType maps an integer display type to one preset, and every preset ends in
 * one of the load, loadRoundedCorners, loadCircleCrop or loadWithProgress overloads. Most
 * overloads narrow down to the single load that builds RequestOptions and picks a GIF or drawable
 * request from the URL text. The progress variants register a ProgressListener under the view's
 * URL key before the request starts, and remove it again from the request's success or failure
 * callback.
 */
package com.norrilin.nnleraylib.utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.net.GlideApp;
import com.norrilin.nnleraylib.net.ProgressInterceptor;
import com.norrilin.nnleraylib.net.ProgressListener;
import com.norrilin.nnleraylib.view.LRImageView;

import java.util.Set;

/**
 * Every member is static. The only state kept across a call is in ProgressInterceptor's listener
 * registry and in the mNetUrl and mHashUrl fields written onto the view being loaded.
 */
public class LRImgLoadUtil {

    public static final String HASHKEY = "hashcode";
    /**
     * getRealLoadUrl adds a thumbnail style only to http URLs whose text contains this marker; any
     * other URL passes through untouched.
     */
    private static final String IS_OUR_SOURCE = "media.example";
    /**
     * This singleton is read once when the class loads. Every preset below takes its dp and pixel
     * sizes from it, so those sizes are fixed at that moment.
     */
    private static StyleNumbers style = StyleNumbers.getInstance();

    /**
     * Shortcut with no progress ring and R.drawable.nodata as the fallback; the size arguments
     * become 0, so no size override is applied.
     */
    public static void loadByDisplayType(LRImageView iv, String url, int type) {
        loadByDisplayType(iv, null, url, type, R.drawable.nodata);
    }

    /**
     * The same shortcut for callers that pass a second URL. Only presets whose switch cases read
     * bigUrl treat it differently.
     */
    public static void loadByDisplayType(LRImageView iv, DonutProgress dp, String url, String bigUrl, int type) {
        loadByDisplayType(iv, dp, url, bigUrl, type, R.drawable.nodata, 0, 0);
    }

    public static void loadByDisplayType(LRImageView iv, String url, int type, int defalutImgID) {
        loadByDisplayType(iv, null, url, type, defalutImgID, 0, 0);
    }

    public static void loadByDisplayType(LRImageView iv, DonutProgress dp, String url, int type, int defalutImgID) {
        loadByDisplayType(iv, dp, url, type, defalutImgID, 0, 0);
    }

    /**
     * Passes a null bigUrl, so the cases that branch on bigUrl always take their plain
     * rounded-corner path.
     */
    public static void loadByDisplayType(LRImageView iv, DonutProgress dp, String url, int type, int defalutImgID, int longForDp, int widForDp) {
        loadByDisplayType(iv, dp, url, null, type, defalutImgID, longForDp, widForDp);
    }

    /**
     * Routes each display type to a loader with a fixed thumbnail size, override size, fallback
     * drawable and transforms. Only cases -199, -198 and 23, 33, 40, 43 use dp, longForDp and
     * widForDp. Types that no case names fall to the default plain load.
     */
    public static void loadByDisplayType(LRImageView iv, DonutProgress dp, String url, String bigUrl, int type, int defalutImgID, int longForDp, int widForDp) {
        // A null view returns before any Glide call, since every loader below dereferences the
        // view to get its Context.
        if (iv == null) {
            return;
        }
        switch (type) {
            // Loads the URL as given, with no thumbnail rewrite, through the progress path, so dp
            // shows download progress until the load finishes.
            case -199:
                loadWithProgress(iv, dp, url, defalutImgID, longForDp, widForDp, new CenterCrop(), new RoundedCorners(6));
                break;
            // Asks for a 420x280 thumbnail. getThumbnail does not list that size and returns an
            // empty string, so getRealLoadUrl hands back the URL unchanged.
            case -198:
                loadWithProgress(iv, dp, getRealLoadUrl(url, 420, 280), defalutImgID, longForDp, widForDp, new CenterCrop(), new RoundedCorners(6));
                break;
            // The URL is not rewritten here. The image is fitted inside 220x165 px with the
            // default nodata drawable.
            case 12:
                load(iv, url, 220, 165, new CenterInside());
                break;
            case 13:
                load(iv, getRealLoadUrl(url, 100, 100), ConstantsBean.DEFAULTE_USERICON);
                break;
            case 38:
                loadCircleCrop(iv, url, R.drawable.team_logo);
                break;
            case 47:
                loadCircleCrop(iv, getRealLoadUrl(url, 100, 100), ConstantsBean.DEFAULTE_USERICON, 100, 100);
                break;
            case 54:
                load(iv, url, R.drawable.nodata1, 420, 596, new CenterCrop(), new RoundedCorners(style.DP_2));
                break;
            // Types 1, 30 and 32 return without starting a request, so the view keeps whatever it
            // already showed.
            case 1:
                return;
            case 2:
                load(iv, getRealLoadUrl(url, 100, 100), R.drawable.nodata);
                break;
            case 3:
                load(iv, getRealLoadUrl(url, 100, 100), defalutImgID);
                break;
            case 4:
                load(iv, getRealLoadUrl(url, 495, 330), style.index_210 * 2, style.index_140 * 2, new CenterCrop(), new RoundedCorners(style.DP_12));
                break;
            case 5:
            case 7:
                // Uses the shorter screen side minus 52, scaled by 1/1.5. For example, with WIDTH
                // 1080 and HEIGHT 1920: 1080 - 52 = 1028, and 1028 / 1.5 gives 685 px wide.
                int bigImgWidth = Math.min(WxApplication.WIDTH, WxApplication.HEIGHT) - 52;
                loadRoundedCorners(iv, getRealLoadUrl(url, 750, 500),
                        (int) (bigImgWidth / 1.5), (int) (style.bigimage_height / 1.5), 4);
                break;
            case 6:
                // Splits the shorter side, minus 48, into three. With 1080 this gives 1032 / 3 =
                // 344 wide, and the height is (int)(344 * 2.0) / 3 = 688 / 3 = 229 px.
                int threeBigImgWidth = (Math.min(WxApplication.WIDTH, WxApplication.HEIGHT) - 48) / 3;
                loadRoundedCorners(iv, getRealLoadUrl(url, 495, 330), R.drawable.nodata, threeBigImgWidth, (int) (threeBigImgWidth * 2.0F) / 3, 4);
                break;
            case 8:
            case 9:
            case 44:
                load(iv, getRealLoadUrl(url, 495, 330), style.index_210 * 2, style.index_140 * 2, new CenterCrop(), new RoundedCorners(style.DP_4));
                break;
            case 10:
                loadRoundedCorners(iv, getRealLoadUrl(url, 750, 500), R.drawable.nodata, 400, 200, style.DP_2);
                break;
            case 15:
            case 16:
                // Same width formula as types 5 and 7, but with a 698x356 thumbnail style and the
                // nodata fallback.
                int tuijian3BigImgWidth = Math.min(WxApplication.WIDTH, WxApplication.HEIGHT) - 52;
                loadRoundedCorners(iv, getRealLoadUrl(url, 698, 356), R.drawable.nodata,
                        (int) (tuijian3BigImgWidth / 1.5), (int) (StyleNumbers.getInstance().bigimage_height / 1.5), 4);
                break;
            case 17:
                loadRoundedCorners(iv, getRealLoadUrl(url, 495, 330), R.drawable.nodata, 220, 165, 4);
                break;
            case 18:
            case 20:
            case 21:
                load(iv, getRealLoadUrl(url, 495, 330));
                break;
            case 19:
                loadRoundedCorners(iv, getRealLoadUrl(url, 495, 330), R.drawable.nodata, 210, 140, 4);
                break;
            case 22:
                loadCircleCrop(iv, url, R.drawable.nodata);
                break;
            case 23:
            case 33:
            case 40:
            case 43:
                // The value of bigUrl is never loaded; only whether it is null matters. When it is
                // non-null, the 420x280 URL is fetched directly through the progress path, with
                // url left null. Otherwise it gets a plain rounded-corner load with no override.
                if (bigUrl != null) {
                    loadWithProgress(iv, dp, getRealLoadUrl(url, 420, 280), defalutImgID, longForDp, widForDp, new CenterCrop(), new RoundedCorners(6));
                } else {
                    loadRoundedCorners(iv, getRealLoadUrl(url, 420, 280), R.drawable.nodata, 6);
                }
                break;
            case 24:
                loadRoundedCorners(iv, getRealLoadUrl(url, 495, 330), R.drawable.nodata, 330, 330, 4);
                break;
            case 25:
                loadRoundedCorners(iv, getRealLoadUrl(url, style.zhuantiImgWidth * 2, style.zhuantiimgheight * 2), R.drawable.nodata, 4);
                break;
            case 26:
            case 27:
                // Passes the URL unchanged, overriding to half the screen width by half of
                // roll_height and center-cropping through the five-argument load.
                load(iv, url, R.drawable.nodata, WxApplication.WIDTH / 2, style.roll_height / 2);
                break;
            case 28:
                load(iv, getRealLoadUrl(url, 25, 25), R.drawable.nodata, style.DP_32, style.DP_32, new CenterInside());
                break;
            case 30:
            case 32:
                return;
            case 31:
                // Circle crop from a 100x100 thumbnail, shown at DP_100 square, with
                // DEFAULTE_IMAGE as both placeholder and error drawable.
                loadCircleCrop(iv, getRealLoadUrl(url, 100, 100), ConstantsBean.DEFAULTE_IMAGE, style.DP_100, style.DP_100);
                break;
            case 41:
                // A 5 dp CornerTransform is built. According to getCornerTransform's parameter
                // notes, passing true for the last two flags leaves the two bottom corners without
                // rounding. Picture size is fixed at 250x350 px.
                CornerTransform transform = new CornerTransform(iv.getContext(), ViewUtils.dip2px(iv.getContext(), 5.0F));
                transform.setExceptCorner(false, false, true, true);
                int picWidth = 250;
                int picHeight = 350;
                load(iv, getRealLoadUrl(url, 495, 330), picWidth, picHeight, new CenterCrop(), transform);
                break;
            case 42:
                CornerTransform transform1 = new CornerTransform(iv.getContext(), ViewUtils.dip2px(iv.getContext(), 5.0F));
                transform1.setExceptCorner(false, false, true, true);
                // Same corner treatment as type 41, but sized from twice the jijin image
                // dimensions in StyleNumbers.
                int widthPx = style.jijinImageWidth * 2;
                int heightPx = style.jijinimageheight * 2;
                load(iv, getRealLoadUrl(url, 495, 330), widthPx, heightPx, new CenterCrop(), transform1);
                break;
            // Any unlisted type loads the raw URL center-cropped at its natural size, with the
            // nodata drawable.
            default:
                load(iv, url);
                break;
        }
    }

    /**
     * 获取缩略图的URL
     */
    public static String getRealLoadUrl(String url, int width, int height) {
        // Empty or null input comes back as is, so callers may pass null safely through this step.
        if (TextUtils.isEmpty(url))
            return url;

        if (!url.startsWith("http")) {
            return url;
        }

        // Only URLs carrying the IS_OUR_SOURCE marker and a "res-" segment are rewritten; anything
        // else, including local paths without "http", is returned untouched.
        if (!url.contains(IS_OUR_SOURCE)) {
            return url;
        }

        if (url.contains("res-")) {
            Uri uri = Uri.parse(url);
            // An empty thumbnail name means the size is not a supported style, and the URL then
            // comes back unchanged.
            String thumbnail = getThumbnail(width, height);
            if (!TextUtils.isEmpty(thumbnail)) {
                // The extension checks are substring tests on the lowercased URL. So ".jpg"
                // anywhere, even inside a query value, counts, and ".gif" anywhere stops the
                // rewrite.
                if (!url.toLowerCase().contains(".gif")) {    //gif图不需要缩略处理
                    if (url.toLowerCase().contains(".jpg") || url.toLowerCase().contains(".jpeg") || url.toLowerCase().contains(".png")) {
                        // When an x-oss-process parameter already exists, the URL is rebuilt from
                        // scheme, host and path. Each parameter is then re-added in the order
                        // given by getQueryParameterNames, with x-oss-process's value replaced by
                        // the new style.
                        if (!TextUtils.isEmpty(uri.getQueryParameter("x-oss-process"))) {
                            url = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
                            Set<String> nameSet = uri.getQueryParameterNames();
                            // The first parameter written gets "?" and each later one gets "&".
                            // The counter i only tracks whether one has been written yet.
                            String delimiter = "?";
                            int i = 0;
                            for (String key : nameSet) {
                                if (i != 0) {
                                    delimiter = "&";
                                }
                                if ("x-oss-process".equalsIgnoreCase(key)) {
                                    url += delimiter + "x-oss-process=style/" + thumbnail;
                                } else {
                                    url += delimiter + key + "=" + uri.getQueryParameter(key);
                                }
                                i++;
                            }
                        } else {
                            // Without an existing style, the parameter is appended. For example,
                            // ".../res-a/b.jpg" with 495x330 becomes
                            // ".../res-a/b.jpg?x-oss-process=style/thumbnail_495_330", and a URL
                            // that already has "?" gets "&" instead.
                            if (!url.contains("?")) {
                                url += "?";
                            } else {
                                url += "&";
                            }

                            url += "x-oss-process=style/" + thumbnail;
                        }
                    }
                }
            }
        }
        return url;
    }

    /**
     * 返回支持的缩略图样式名，不支持的尺寸返回空串
     */
    public static String getThumbnail(int width, int height) {
        // Builds the style name from the two ints and checks it against the known list. For
        // example, 495,330 gives "thumbnail_495_330", which is returned, while 420,280 falls
        // through to the empty string.
        String thumbnail = "thumbnail_" + width + "_" + height;
        switch (thumbnail) {
            case THUMBNAIL_TYPE.thumbnail_20_20:
            case THUMBNAIL_TYPE.thumbnail_24_24:
            case THUMBNAIL_TYPE.thumbnail_70_72:
            case THUMBNAIL_TYPE.thumbnail_80_54:
            case THUMBNAIL_TYPE.thumbnail_108_72:
            case THUMBNAIL_TYPE.thumbnail_183_135:
            case THUMBNAIL_TYPE.thumbnail_242_161:
            case THUMBNAIL_TYPE.thumbnail_192_128:
            case THUMBNAIL_TYPE.thumbnail_200_134:
            case THUMBNAIL_TYPE.thumbnail_238_158:
            case THUMBNAIL_TYPE.thumbnail_288_192:
            case THUMBNAIL_TYPE.thumbnail_300_200:
            case THUMBNAIL_TYPE.thumbnail_390_260:
            case THUMBNAIL_TYPE.thumbnail_310_207:
            case THUMBNAIL_TYPE.thumbnail_495_330:
            case THUMBNAIL_TYPE.thumbnail_562_330:
            case THUMBNAIL_TYPE.thumbnail_770_513:
            case THUMBNAIL_TYPE.thumbnail_25_25:
            case THUMBNAIL_TYPE.thumbnail_210_140:
            case THUMBNAIL_TYPE.thumbnail_100_100:
            case THUMBNAIL_TYPE.thumbnail_220_165:
            case THUMBNAIL_TYPE.thumbnail_250_166:
            case THUMBNAIL_TYPE.thumbnail_698_356:
            case THUMBNAIL_TYPE.thumbnail_750_358:
            case THUMBNAIL_TYPE.thumbnail_750_500:
                return thumbnail;
        }
        return "";
    }

    /**
     * These constants act as the switch labels in getThumbnail, and each value equals its name.
     * Supporting a new size means adding both a constant here and a case label there.
     */
    public interface THUMBNAIL_TYPE {
        String thumbnail_20_20 = "thumbnail_20_20";
        String thumbnail_24_24 = "thumbnail_24_24";
        String thumbnail_70_72 = "thumbnail_70_72";
        String thumbnail_80_54 = "thumbnail_80_54";
        String thumbnail_108_72 = "thumbnail_108_72";
        String thumbnail_183_135 = "thumbnail_183_135";
        String thumbnail_242_161 = "thumbnail_242_161";
        String thumbnail_192_128 = "thumbnail_192_128";
        String thumbnail_200_134 = "thumbnail_200_134";
        String thumbnail_238_158 = "thumbnail_238_158";
        String thumbnail_288_192 = "thumbnail_288_192";
        String thumbnail_300_200 = "thumbnail_300_200";
        String thumbnail_390_260 = "thumbnail_390_260";
        String thumbnail_310_207 = "thumbnail_310_207";
        String thumbnail_495_330 = "thumbnail_495_330";
        String thumbnail_562_330 = "thumbnail_562_330";
        String thumbnail_770_513 = "thumbnail_770_513";
        String thumbnail_25_25 = "thumbnail_25_25";
        String thumbnail_210_140 = "thumbnail_210_140";
        String thumbnail_100_100 = "thumbnail_100_100";
        String thumbnail_220_165 = "thumbnail_220_165";
        String thumbnail_250_166 = "thumbnail_250_166";
        String thumbnail_698_356 = "thumbnail_698_356";
        String thumbnail_750_358 = "thumbnail_750_358";
        String thumbnail_750_500 = "thumbnail_750_500";
    }

    /**
     * Makes two requests. The first fetches the image into a SimpleTarget only to read its
     * intrinsic size. The second loads the same URL into the view, fitted inside that size after
     * capping. A null imageUrl throws at hashCode, and the empty catch then swallows it, so
     * nothing loads.
     */
    public static void loadImageNoWH(final Context mContext, final String imageUrl, final LRImageView ivImage) {
        try {
            Glide.with(mContext)
                    .load(getRealLoadUrl4Lisener(imageUrl, imageUrl.hashCode()))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (resource == null) {
                                return;
                            }
                            int realWidth = resource.getIntrinsicWidth();
                            int realheight = resource.getIntrinsicHeight();

                            // Each side is capped on its own, without keeping the aspect ratio. A
                            // 200x20 image becomes DP_48 by 20 when DP_48 is under 200 and DP_28
                            // is over 20.
                            int targetWidth = realWidth > StyleNumbers.I().DP_48 ? StyleNumbers.I().DP_48 : realWidth;
                            int targetHeight = realheight > StyleNumbers.I().DP_28 ? StyleNumbers.I().DP_28 : realheight;
                            // The second request skips both memory and disk cache and uses the
                            // fail drawable as placeholder too. Its callbacks only remove any
                            // progress listener keyed by this URL and the view's hash.
                            Glide.with(mContext)
                                    .load(imageUrl)
                                    .addListener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            ProgressInterceptor.removeListener(imageUrl, ivImage.hashCode());
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            ProgressInterceptor.removeListener(imageUrl, ivImage.hashCode());
                                            return false;
                                        }
                                    })
                                    .apply(RequestOptions
                                            .centerInsideTransform()
                                            .error(R.drawable.img_load_fail)
                                            .placeholder(R.drawable.img_load_fail)
                                            .skipMemoryCache(true)
                                            .override(targetWidth, targetHeight)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    ).into(ivImage);
                        }

                    });
        } catch (Exception e) {

        }
    }

    /**
     * Circle-cropped load with no size override; the drawable serves as both placeholder and error
     * image, since the id is passed as drawableResID.
     */
    public static void loadCircleCrop(LRImageView iv, String url, int drawableResID) {
        load(iv, url, drawableResID, new CircleCrop());
    }

    /**
     * Same behaviour as the three-argument loadCircleCrop.
     */
    public static void loadCircleCropEtag(LRImageView iv, String url, int drawableResID) {
        load(iv, url, drawableResID, new CircleCrop());
    }

    public static void loadCircleCrop(LRImageView iv, String url, int drawableResID, int width, int height) {
        load(iv, url, drawableResID, width, height, new CircleCrop());
    }

    /**
     * Circle crop with the default nodata drawable and an explicit override size.
     */
    public static void loadCircleCrop(LRImageView iv, String url, int wid, int height) {
        load(iv, url, wid, height, new CircleCrop());
    }

    public static void loadCircleCropEtag(LRImageView iv, String url, int drawableResID, int width, int height) {
        load(iv, url, drawableResID, width, height, new CircleCrop());
    }

    /**
     * Center crop plus DP_2 rounded corners, nodata fallback and no override.
     */
    public static void loadRoundedCorners(LRImageView iv, String url) {
        load(iv, url, R.drawable.nodata, new CenterCrop(), new RoundedCorners(style.DP_2));
    }

    public static void loadRoundedCorners(LRImageView iv, String url, int defaultID, int radius) {
        load(iv, url, defaultID, new CenterCrop(), new RoundedCorners(radius));
    }

    public static void loadRoundedCorners(LRImageView iv, String url, int wid, int height, int radius) {
        load(iv, url, wid, height, new CenterCrop(), new RoundedCorners(radius));
    }

    public static void loadRoundedCorners(LRImageView iv, String url, int defaultID, int wid, int height, int radius) {
        load(iv, url, defaultID, wid, height, new CenterCrop(), new RoundedCorners(radius));
    }

    public static void loadRoundedCornersEtag(LRImageView iv, String url, int defaultID, int wid, int height, int radius) {
        load(iv, url, defaultID, wid, height, new CenterCrop(), new RoundedCorners(radius));
    }

    /**
     * Like loadRoundedCornersEtag but fits the image inside the box before rounding, instead of
     * cropping to fill it.
     */
    public static void loadRoundedCornersEtagInside(LRImageView iv, String url, int defaultID, int wid, int height, int radius) {
        load(iv, url, defaultID, wid, height, new CenterInside(), new RoundedCorners(radius));
    }

    /**
     * Zero width and height mean no override, so the image is fitted inside at its decoded size.
     */
    public static void loadInside(LRImageView iv, String url) {
        load(iv, url, R.drawable.nodata, 0, 0, new CenterInside());
    }

    public static void loadInside(LRImageView iv, String url, int defaultID) {
        load(iv, url, defaultID, 0, 0, new CenterInside());
    }

    public static void loadInside(LRImageView iv, String url, int defaultID, int wid, int height) {
        load(iv, url, defaultID, wid, height, new CenterInside());
    }

    /**
     * Same behaviour as the three-argument loadInside.
     */
    public static void loadInsideEtag(LRImageView iv, String url, int defaultID) {
        load(iv, url, defaultID, 0, 0, new CenterInside());
    }

    public static void loadInsideEtag(LRImageView iv, String url, int defaultID, int wid, int height) {
        load(iv, url, defaultID, wid, height, new CenterInside());
    }

    /**
     * 加载NoDate。
     */
    public static void load(LRImageView imageView, String url) {
        // Default load: nodata fallback, center crop, no override.
        load(imageView, url, R.drawable.nodata, 0, 0);
    }

    public static void loadEtag(LRImageView imageView, String url, int drawableResID) {
        load(imageView, url, drawableResID, 0, 0);
    }

    public static void loadEtag(LRImageView imageView, String url) {
        load(imageView, url, R.drawable.nodata, 0, 0);
    }

    public static void load(LRImageView imageView, String url, int wid, int height) {
        load(imageView, url, R.drawable.nodata, wid, height);
    }

    /**
     * 加载图片。
     */
    public static void load(LRImageView imageView, String url, int drawableResID) {
        load(imageView, url, drawableResID, 0, 0);
    }

    /**
     * 从网络或本地加载图片。
     */
    public static void load(LRImageView imageView, String url, int drawableResID, int width, int height) {
        load(imageView, url, drawableResID, width, height, new CenterCrop());
    }

    /**
     * Transform-only overload with the nodata fallback; zero sizes skip the override.
     */
    public static void load(LRImageView imageView, String url, Transformation<Bitmap>... transformations) {
        load(imageView, url, R.drawable.nodata, 0, 0, transformations);
    }

    public static void load(LRImageView imageView, String url, int wid, int height, Transformation<Bitmap>... transformations) {
        load(imageView, url, R.drawable.nodata, wid, height, transformations);
    }

    public static void load(LRImageView imageView, String url, int drawableResID, Transformation<Bitmap>... transformations) {
        load(imageView, url, drawableResID, 0, 0, transformations);
    }

    /**
     * Every plain load ends here. Memory cache is always skipped while the disk cache keeps
     * everything, so reloads of the same URL come from disk rather than RAM.
     */
    public static void load(LRImageView imageView, String url, int drawableResID, int width, int height, Transformation<Bitmap>... transformations) {
        RequestOptions options = new RequestOptions().transforms(transformations).error(drawableResID).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
        // A zero id still sets error(0), but the placeholder is only set for a non-zero id.
        if (drawableResID != 0) {
            options = options.placeholder(drawableResID);
        }
        // The override needs both sides positive. One positive and one zero, e.g. 220x0, leaves
        // the image at its own size.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        // GIF URLs, decided by a substring test, get an animated GIF request. All other URLs load
        // as plain drawables, so the same options apply to either kind.
        if (isUrlGif(url)) {
            Glide.with(imageView.getContext())
                    .asGif()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .asDrawable()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Unlike the overload above, this one always sets the placeholder, even when the id is 0, and
     * attaches the caller's listener to both request kinds.
     */
    public static void load(LRImageView imageView, String url, int drawableResID, int wid, int height, RequestListener listener, Transformation<Bitmap>... transformations) {
        RequestOptions options = new RequestOptions()
                .transforms(transformations)
                .placeholder(drawableResID)
                .error(drawableResID)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (wid > 0 && height > 0) {
            options = options.override(wid, height);
        }
        if (isUrlGif(url)) {
            Glide.with(imageView.getContext())
                    .asGif()
                    .addListener(listener)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .asDrawable()
                    .addListener(listener)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载详情
     */
    public static void loadRoundedCornersWithProgress(LRImageView imageView, DonutProgress loadingLayout, String url, int drawableResID, int radius) {
        // Passes url as url_big with a null second URL, so only the single direct request runs,
        // and its callbacks hide the ring.
        loadWithProgress(imageView, loadingLayout, url, drawableResID, 0, 0, new CenterCrop(), new RoundedCorners(radius));
    }

    /**
     * Argument order matters here. url_big goes first and url second, so url is shown first and
     * url_big is then loaded over it, at 420x680 with DP_6 rounded corners.
     */
    public static void loadWidthProgress(LRImageView imageView, DonutProgress loadingLayout, String url_big, String url) {
        loadWithProgress(imageView, loadingLayout, url_big, url, R.drawable.square_nodata, 420, 680, new RoundedCorners(style.DP_6));
    }

    public static void loadWithProgress(LRImageView imageView, DonutProgress loadingLayout, String url, int drawableResID, Transformation<Bitmap>... transformations) {
        loadWithProgress(imageView, loadingLayout, url, drawableResID, 0, 0, transformations);
    }

    public static void loadWithProgress(LRImageView imageView, DonutProgress loadingLayout, String url, int drawableResID, int width, int height) {
        loadWithProgress(imageView, loadingLayout, url, drawableResID, width, height, new CenterCrop());
    }

    /**
     * Always passes a null second URL, so this family takes the single-request path in the full
     * loadWithProgress.
     */
    public static void loadWithProgress(LRImageView imageView, DonutProgress loadingLayout, String url, int drawableResID, int width, int height, Transformation<Bitmap>... transformations) {
        loadWithProgress(imageView, loadingLayout, url, null, drawableResID, width, height, transformations);
    }

    /**
     * Registers a progress listener for url_big before any request starts, so the download can
     * report to the DonutProgress ring from its first bytes. The transforms, placeholder and
     * override are the same for every request made here.
     */
    public static void loadWithProgress(final LRImageView imageView, final DonutProgress loadingLayout, final String url_big, final String url, final int drawableResID, final int width, final int height, final Transformation<Bitmap>... transformations) {
        try {
            // Both fields are written before the request, so a later load into the same view
            // overwrites them. The stored hash URL is the url_big text itself, as returned by
            // getRealLoadUrl4Lisener.
            imageView.mNetUrl = url_big;
            imageView.mHashUrl = getRealLoadUrl4Lisener(url_big, imageView.hashCode());
            ProgressInterceptor.addListener(imageView.mHashUrl, new ProgressListener() {
                @Override
                public void onProgress(final int progress) {
                    if (loadingLayout != null) {
                        // Posting to the ring moves the visibility and progress updates onto its
                        // UI thread, whatever thread reported the progress.
                        loadingLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                // At exactly 100 the ring hides; any other value, including 0,
                                // makes it visible again.
                                loadingLayout.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
                                loadingLayout.setProgress(progress);
                            }
                        });
                    }
                }
            });
            // These options cover the first request. The nested second request builds its own copy
            // with disk caching turned off.
            RequestOptions options = new RequestOptions().transforms(transformations).placeholder(drawableResID).error(drawableResID).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
            if (width > 0 && height > 0) {
                options = options.override(width, height);
            }
            // Either outcome of the url_big request unregisters the progress listener and hides
            // the ring.
            final RequestListener<Drawable> bigDone = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ProgressInterceptor.removeListener(url_big, imageView.hashCode());
                    if (loadingLayout != null) {
                        loadingLayout.setVisibility(View.GONE);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    ProgressInterceptor.removeListener(url_big, imageView.hashCode());
                    if (loadingLayout != null) {
                        loadingLayout.setVisibility(View.GONE);
                    }
                    return false;
                }
            };
            // Both outcomes of this first request start a second request for url_big into the
            // same view, with no disk caching. Only that second request's callbacks unregister the
            // progress listener and hide the ring.
            if (url != null) {
                // The request for url_big is posted, as a load may not start inside another
                // request's callback.
                final Runnable loadBig = new Runnable() {
                    @Override
                    public void run() {
                        RequestOptions options = new RequestOptions().transforms(transformations).placeholder(drawableResID).error(drawableResID).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                        if (width > 0 && height > 0) {
                            options = options.override(width, height);
                        }
                        Glide.with(imageView.getContext())
                                .asDrawable()
                                .load(url_big)
                                .addListener(bigDone)
                                .apply(options).into(imageView);
                    }
                };
                Glide.with(imageView.getContext())
                        .asDrawable()
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                imageView.post(loadBig);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                imageView.post(loadBig);
                                return false;
                            }
                        })
                        .load(url)
                        .apply(options)
                        .into(imageView);
            } else {
                // Only this request's success or failure hides the ring and unregisters the
                // listener. Here url_big is fetched directly.
                Glide.with(imageView.getContext())
                        .load(url_big)
                        .addListener(bigDone)
                        .apply(options)
                        .into(imageView);
            }

        } catch (Exception e) {
            // Any exception while setting up removes the listener, so no progress callback
            // outlives a load that never started.
            ProgressInterceptor.removeListener(url_big, imageView.hashCode());
        }
    }

    /**
     * Forwards raw progress to the caller's listener and reports the end as onDone with the
     * drawable's intrinsic pixel size, or as onFail. A null listener is allowed and just skips
     * those calls.
     */
    public static void loadWithListener(final LRImageView imageView, final String url_big, final int drawableResID, final LRImageView.LoadImgListenerBack listener, final Transformation<Bitmap>... transformations) {
        try {
            imageView.mNetUrl = url_big;
            // The key is computed from url_big and the view's hash, the same way the request's
            // model is built below, so the registered key and the loaded URL match.
            ProgressInterceptor.addListener(getRealLoadUrl4Lisener(url_big, imageView.hashCode()), new ProgressListener() {
                @Override
                public void onProgress(final int progress) {
                    if (listener != null) {
                        listener.onProgress(progress);
                    }
                }
            });
            RequestOptions options = new RequestOptions()
                    .transforms(transformations)
                    .placeholder(drawableResID)
                    .error(drawableResID)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(imageView.getContext())
                    .load(getRealLoadUrl4Lisener(url_big, imageView.hashCode()))
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            ProgressInterceptor.removeListener(url_big, imageView.hashCode());
                            if (listener != null) {
                                listener.onFail();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            ProgressInterceptor.removeListener(url_big, imageView.hashCode());
                            if (listener != null) {
                                // The size given is the decoded drawable's intrinsic width and
                                // height, not the view's size.
                                listener.onDone(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                            }
                            return false;
                        }
                    })
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            ProgressInterceptor.removeListener(url_big, imageView.hashCode());
        }
    }

    /**
     * 加载详情
     */
    public static void loadRoundedCornersWithListener(LRImageView imageView, String url, int drawableResID, int radius, final LRImageView.LoadImgListenerBack listener) {
        // Center crop plus rounded corners of the given pixel radius through loadWithListener.
        loadWithListener(imageView, url, drawableResID, listener, new CenterCrop(), new RoundedCorners(radius));
    }


    public static void loadCircle(LRImageView imageView, String url) {
        loadCircle(imageView, url, R.drawable.nodata, 0, 0);
    }

    public static void loadCircle(LRImageView imageView, String url, int errorRes) {
        loadCircle(imageView, url, errorRes, 0, 0);
    }

    public static void loadCircle(LRImageView imageView, String url, int errorRes, int wid, int hei) {
        loadCircle(imageView, url, errorRes, wid, hei, null);
    }

    public static void loadCircle(LRImageView iv, String url, RequestListener listener) {
        loadCircle(iv, url, R.drawable.nodata, 0, 0, listener);
    }

    /**
     * The error drawable is also used as placeholder. The override applies only when both sides
     * are positive, and the GIF or drawable choice follows isUrlGif as in the core loader.
     */
    public static void loadCircle(LRImageView iv, String url, int errorRes, int wid, int hei, RequestListener listener) {
        // Starts from a center-crop options object, then calls circleCrop, and keeps both caches
        // set as in the other loaders.
        RequestOptions options = RequestOptions.centerCropTransform().circleCrop().error(errorRes).placeholder(errorRes).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
        if (wid > 0 && hei > 0) {
            options = options.override(wid, hei);
        }
        if (isUrlGif(url)) {
            Glide.with(iv.getContext())
                    .asGif()
                    .addListener(listener)
                    .load(getRealLoadUrl4Lisener(url, iv.hashCode()))
                    .apply(options)
                    .into(iv);
        } else {
            Glide.with(iv.getContext())
                    .asDrawable()
                    .addListener(listener)
                    .load(getRealLoadUrl4Lisener(url, iv.hashCode()))
                    .apply(options)
                    .into(iv);
        }
    }

    public static void loadRoundedWithCallback(LRImageView imageView, String url, int radius, final LRImageView.LoadImgListenerBack callback) {
        // Passes 0 as width and 6 as height. Since width is not positive, no override is applied,
        // and the 0 drawable id leaves the placeholder unset.
        loadWithCallback(imageView, url, 0, 0, 6, callback, new RoundedCorners(radius));
    }

    public static void loadRoundedWithCallback(LRImageView imageView, String url, int defultId, int wid, int height, final LRImageView.LoadImgListenerBack callback) {
        loadWithCallback(imageView, url, defultId, wid, height, callback, new RoundedCorners(6));
    }

    public static void loadRoundedWithCallback(LRImageView imageView, String url, int defultId, int radius, final LRImageView.LoadImgListenerBack callback) {
        loadWithCallback(imageView, url, defultId, 0, 0, callback, new RoundedCorners(radius));
    }

    /**
     * Registers a progress listener under the hash URL and runs one request. Both outcomes
     * unregister it by that key and report to the callback. An exception during setup also reports
     * onFail.
     */
    public static void loadWithCallback(final LRImageView imageView, String url, int defultId, int wid, int height, final LRImageView.LoadImgListenerBack callback, Transformation<Bitmap>... transformations) {
        try {
            imageView.mNetUrl = url;
            // The callbacks below read imageView.mHashUrl when they fire, not when this call
            // started. If another load into this view changes the field first, they remove that
            // newer key.
            imageView.mHashUrl = getRealLoadUrl4Lisener(url, imageView.hashCode());
            ProgressInterceptor.addListener(imageView.mHashUrl, new ProgressListener() {
                @Override
                public void onProgress(final int progress) {
                    if (callback != null) {
                        callback.onProgress(progress);
                    }
                }
            });
            RequestOptions options = new RequestOptions().transforms(transformations).error(defultId).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
            if (defultId != 0) {
                options = options.placeholder(defultId);
            }
            // The override applies only when both sides are positive, as in the core loader.
            if (wid > 0 && height > 0) {
                options = options.override(wid, height);
            }
            // Only the GIF branch needs a GifDrawable-typed listener; both branches report the
            // same intrinsic size to onDone.
            if (isUrlGif(url)) {
                Glide.with(imageView.getContext())
                        .asGif()
                        .load(url)
                        .addListener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                ProgressInterceptor.removeListener(imageView.mHashUrl);
                                if (callback != null) {
                                    callback.onFail();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                ProgressInterceptor.removeListener(imageView.mHashUrl);
                                if (callback != null) {
                                    callback.onDone(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                }
                                return false;
                            }
                        })
                        .apply(options)
                        .into(imageView);
            } else {
                Glide.with(imageView.getContext())
                        .asDrawable()
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                ProgressInterceptor.removeListener(imageView.mHashUrl);
                                if (callback != null) {
                                    callback.onFail();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                ProgressInterceptor.removeListener(imageView.mHashUrl);
                                if (callback != null) {
                                    callback.onDone(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                }
                                return false;
                            }
                        })
                        .load(url)
                        .apply(options)
                        .into(imageView);
            }
        } catch (Exception e) {
            // Setup failures clean up the listener and tell the callback it failed, so the caller
            // always gets one of onDone or onFail.
            ProgressInterceptor.removeListener(imageView.mHashUrl);
            if (callback != null) {
                callback.onFail();
            }
        }
    }

    /**
     * Null or empty URLs count as not GIF.
     */
    public static boolean isUrlGif(String url) {
        boolean b = false;
        if (TextUtils.isEmpty(url)) {
            return b;
        }
        // Only the all-lowercase and all-uppercase forms match, so ".Gif" returns false. The test
        // matches the text anywhere, including in a query string.
        if (url.contains(".gif") || url.contains(".GIF")) {
            b = true;
        }
        return b;
    }

    /**
     * 返回CornerTransform
     *
     * @param isTopLeftEdge     是否左上角不绘制圆角
     * @param isTopRightEdge    是否右上角不绘制圆角
     * @param isBottomLeftEdge  是否左下角不绘制圆角
     * @param isBottomRightEdge 是否右下角不绘制圆角
     * @param radius            设置圆角大小，单位px
     */
    public static CornerTransform getCornerTransform(Context context, boolean isTopLeftEdge, boolean isTopRightEdge, boolean isBottomLeftEdge, boolean isBottomRightEdge, float radius) {
        // In px. The four flags are passed straight to setExceptCorner in top-left, top-right,
        // bottom-left, bottom-right order.
        CornerTransform transform = new CornerTransform(context, radius);
        transform.setExceptCorner(isTopLeftEdge, isTopRightEdge, isBottomLeftEdge, isBottomRightEdge);
        return transform;
    }

    /**
     * 加载用户头像 使用默认的图片
     */
    public static void loadUserHeadImage(LRImageView iv, String url) {
        loadUserHeadImage(iv, url, style.DP_45, style.DP_45, null);
    }

    public static void loadUserHeadImage(LRImageView iv, String url, RequestListener listener) {
        loadUserHeadImage(iv, url, style.DP_45, style.DP_45, listener);
    }

    public static void loadUserHeadImage(LRImageView iv, String url, int wid, int hei, RequestListener listener) {
        loadUserHeadImage(iv, url, R.drawable.default_head, wid, hei, listener);
    }

    public static void loadUserHeadImage(LRImageView iv, String url, int errorRes, int wid, int hei, RequestListener listener) {
        // The request always asks for the 100x100 thumbnail style, while wid and hei only set the
        // display override. So the header shows at DP_45 from a 100 px source by default.
        int widPic = 100;
        int heiPic = 100;

        loadCircle(iv, getRealLoadUrl(url, widPic, heiPic), errorRes, wid, hei, listener);
    }

    /**
     * 圆图Etag
     */
    public static void loadCircleImageWithListenerEtag(LRImageView iv, String mDataPicUrl, RequestListener listener) {
        // The size is fixed at 100x100 px with a circle crop. No placeholder or error drawable is
        // set, so a failure leaves the view as Glide leaves it.
        Glide.with(iv.getContext())
                .load(mDataPicUrl)
                .addListener(listener)
                .apply(RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).override(100, 100))
                .into(iv);
    }

    public static void loadLocal(LRImageView iv, int defultId) {
        loadLocal(iv, defultId, new CenterCrop());
    }

    /**
     * 加载本地
     */
    public static void loadLocal(LRImageView iv, int defultId, Transformation<Bitmap>... transformations) {
        // Only the transforms are set, so the cache settings are Glide's defaults rather than the
        // skip-memory, cache-everything policy of the network loaders.
        RequestOptions options = new RequestOptions().transforms(transformations);
        Glide.with(iv.getContext())
                .load(defultId)
                .apply(options)
                .into(iv);
    }

    public static void loadGif(ImageView imageView, String url, int placeholder) {
        // Uses the generated GlideApp API on a plain ImageView. The URL is neither rewritten nor
        // checked for the GIF suffix, since it is always requested as a GIF.
        GlideApp.with(imageView)
                .asGif()
                .load(url)
                .placeholder(placeholder)
                .into(imageView);
    }

    /**
     * Returns the URL exactly as given, so each key built from it equals the URL text and the
     * hashcode argument has no effect on the result.
     */
    public static String getRealLoadUrl4Lisener(String mNetUrl, int hashcode) {
        return mNetUrl;
    }

}
