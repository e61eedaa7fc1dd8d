/*
 * Adds blur and rounded options to Glide's generated request API; each skips the memory cache and
 * applies a bitmap transformation of the given radius.
 */
package com.norrilin.nnleraylib.net;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.norrilin.nnleraylib.utlis.BlurTransformation;

@GlideExtension
public class MyGlideExtensions {
	private MyGlideExtensions() {
	}

	/**
	 * Glide's generated code supplies the first parameter, so callers pass only the radius, e.g.
	 * .blur(10).
	 */
	@GlideOption
	public static BaseRequestOptions<?> blur(BaseRequestOptions<?> requestOptions, int radius) {
		return requestOptions.skipMemoryCache(true).apply(RequestOptions.bitmapTransform(new BlurTransformation(radius)));
	}

	@GlideOption
	public static BaseRequestOptions<?> rounded(BaseRequestOptions<?> requestOptions, int radius) {
		return requestOptions.skipMemoryCache(true).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)));
	}
}
