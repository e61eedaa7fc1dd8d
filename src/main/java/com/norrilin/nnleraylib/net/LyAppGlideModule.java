/*
 * Registered with Glide through its annotation; it changes how image bytes are fetched.
 */
package com.norrilin.nnleraylib.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * The app's Glide module: Glide's annotation processor makes GlideApp/GlideRequest from it (with
 * MyGlideExtensions), and images load through OkHttp with ProgressInterceptor.
 */
@GlideModule
public class LyAppGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor()).build();
        // Replacing the GlideUrl to InputStream loader sends every network image through this
        // client, so the interceptor sees each download.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide skips looking for modules declared in the manifest, so this annotated module is
        // the only configuration.
        return false;
    }
}
