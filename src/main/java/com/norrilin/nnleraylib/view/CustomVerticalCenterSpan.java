/*
 * Draws a run of text at its own fixed pixel size and centres it vertically within the line box,
 * instead of leaving it on the shared baseline.
 */
package com.norrilin.nnleraylib.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class CustomVerticalCenterSpan extends ReplacementSpan {
    private int fontSizePx = 0;

    public CustomVerticalCenterSpan(int fontSizePx) {
        this.fontSizePx = fontSizePx;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width comes from measuring the replaced characters with the resized paint. fm is
        // left untouched, so the line height stays that of the surrounding text.
        CharSequence words = text.subSequence(start, end);
        TextPaint tp = getCustomTextPaint(paint);
        return (int) tp.measureText(words.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence words=text.subSequence(start ,end);
        Paint pp = getCustomTextPaint(paint);
        Paint.FontMetricsInt fm = pp.getFontMetricsInt();
        // shift the baseline so the text is vertically centred in the line
        int transY = y - ((y+ fm.descent + y+ fm.ascent)/2 - (bottom + top) / 2);

        // Example: y=40, ascent=-20, descent=5, top=0, bottom=50 gives a text centre of 32 and a
        // line centre of 25, so the baseline moves up 7 to 33.
        canvas.drawText(words.toString(), x, transY, pp);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        // Working on a copy keeps the caller's paint unchanged, since that paint also draws the
        // rest of the line.
        TextPaint textPaint=new TextPaint(srcPaint);
        textPaint.setTextSize(fontSizePx);

        return textPaint;
    }
}
