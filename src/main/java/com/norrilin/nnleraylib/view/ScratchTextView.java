/*
 * Scratch card over LRTextView. An offscreen bitmap the size of the view is filled with the cover
 * colour and drawn over the text. Touch strokes clear pixels in it along a round 30dp path. After
 * each lift, a coarse pixel sample works out the cleared share and reports it. From half, the card
 * latches revealed: the cover stops drawing and touch goes back to normal handling.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Scratch card: the text lies under a grey layer that the finger wipes away. The listener hears
 * how much is uncovered after each stroke, and once when half of it is.
 */
public class ScratchTextView extends LRTextView {
    private static final float REVEAL_PERCENT = 0.5f;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap layer;
    private Canvas layerCanvas;
    private IRevealListener revealListener;
    /**
     * Latched true at the threshold and reset only by a size change.
     */
    private boolean revealed;

    public ScratchTextView(Context context) {
        // Delegates so that the eraser setup in the two-argument constructor always runs.
        this(context, null);
    }

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR makes stroked pixels fully transparent, and the sampling counts exactly those
        // pixels.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke is 30dp, converted to pixels with the screen density.
        erasePaint.setStrokeWidth(30 * getResources().getDisplayMetrics().density);
    }

    public void setRevealListener(IRevealListener revealListener) {
        this.revealListener = revealListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size, for example before first layout, leaves the layer null, and then both touch
        // and draw skip it.
        if (w <= 0 || h <= 0) return;
        // Each resize gives a fresh, fully covered layer and resets revealed, so any earlier
        // scratching is lost.
        layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layer);
        layerCanvas.drawColor(Color.parseColor("#C0C0C0"));
        revealed = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layer != null && !revealed) canvas.drawBitmap(layer, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before a layer exists, or once revealed, touch goes to the normal text view handling.
        if (layerCanvas == null || revealed) return super.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                // Each move redraws the whole path so far. Clearing already clear pixels changes
                // nothing, so only the new segment has an effect.
                layerCanvas.drawPath(path, erasePaint);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                layerCanvas.drawPath(path, erasePaint);
                checkRevealed();
                invalidate();
                break;
        }
        // Consuming the down event is what keeps the move and up events coming.
        return true;
    }

    private void checkRevealed() {
        // Samples every 10th pixel in both directions: a 300x100 layer gives 30 x 10 = 300
        // samples, and 150 clear ones make 0.5, which reaches the threshold.
        int step = 10, clear = 0, total = 0;
        for (int x = 0; x < layer.getWidth(); x += step) {
            for (int y = 0; y < layer.getHeight(); y += step) {
                total++;
                if (Color.alpha(layer.getPixel(x, y)) == 0) clear++;
            }
        }
        // An empty sample set counts as 0 rather than dividing by zero.
        float percent = total == 0 ? 0 : (float) clear / total;
        if (revealListener != null) revealListener.onRevealPercentChangedListener(this, percent);
        if (percent >= REVEAL_PERCENT) {
            // Set before the callback, so onRevealed fires only once: later touches no longer
            // reach this method.
            revealed = true;
            if (revealListener != null) revealListener.onRevealed(this);
        }
    }

    public interface IRevealListener {
        void onRevealed(ScratchTextView tv);

        void onRevealPercentChangedListener(ScratchTextView stv, float percent);
    }
}
