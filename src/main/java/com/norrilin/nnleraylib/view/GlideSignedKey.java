/*
 * A Glide key whose updateDiskCacheKey adds no bytes to the cache digest.
 */
package com.norrilin.nnleraylib.view;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class GlideSignedKey implements Key {

    public GlideSignedKey() {
    }


    @Override
    public void updateDiskCacheKey(MessageDigest md) {
    }
}
