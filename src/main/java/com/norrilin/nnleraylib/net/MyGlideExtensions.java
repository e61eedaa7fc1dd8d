package com.norrilin.nnleraylib.net;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norrilin.nnleraylib.utlis.BlurTransformation;

public class MyGlideExtensions {
	private MyGlideExtensions() {
	}

	public static RequestOptions blur(RequestOptions requestOptions, int radius) {
		return requestOptions.skipMemoryCache(true).apply(RequestOptions.bitmapTransform(new BlurTransformation(radius)));
	}

	public static RequestOptions rounded(RequestOptions requestOptions, int radius) {
		return requestOptions.skipMemoryCache(true).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)));
	}
}
