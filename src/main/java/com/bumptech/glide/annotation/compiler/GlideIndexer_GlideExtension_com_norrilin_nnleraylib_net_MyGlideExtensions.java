package com.bumptech.glide.annotation.compiler;

/**
 * Index class for the com.norrilin.nnleraylib.net.MyGlideExtensions Glide extension.
 */
public class GlideIndexer_GlideExtension_com_norrilin_nnleraylib_net_MyGlideExtensions {
}
