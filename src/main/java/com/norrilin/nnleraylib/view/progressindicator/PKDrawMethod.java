/*
 * A strategy that PKIndicatorBar.onDraw calls to paint the bar onto the canvas.
 */
package com.norrilin.nnleraylib.view.progressindicator;

import android.graphics.Canvas;

/**
 * 描述:绘制方案
 */
public interface PKDrawMethod {
    void draw(PKIndicatorBar bar, Canvas canvas);
}
