/*
 * Thin subclass that hands radius and sampling straight to the wasabeef Glide BlurTransformation
 * and adds no behaviour of its own.
 */
package com.norrilin.nnleraylib.utlis;

/**
 * Glide transformation that blurs the image (radius, and optional down-sampling first).
 */
public class BlurTransformation extends jp.wasabeef.glide.transformations.BlurTransformation {
    public BlurTransformation(int radius) {
        super(radius);
    }

    public BlurTransformation(int radius, int sampling) {
        super(radius, sampling);
    }
}
