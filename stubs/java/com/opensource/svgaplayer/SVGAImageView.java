// Stand-in for SVGAPlayer's SVGAImageView: an image view (SVGA animations are not played).
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public SVGAImageView(Context context) {
        super(context);
    }

    /**
     * SVGA attributes such as source are ignored; the library loads and plays them.
     */
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
