// Stand-in for SuperLike's SuperLikeLayout: launch(x, y) draws a short burst of the provider's pictures rising and fading from that point.
package com.sum.slike;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SuperLikeLayout extends View {
    private static final int COUNT = 6;
    private static final long DURATION_MS = 800;
    private final List<Burst> bursts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private BitmapProvider provider;

    public SuperLikeLayout(Context context) {
        super(context);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProvider(BitmapProvider provider) {
        this.provider = provider;
    }

    public void launch(int x, int y) {
        if (provider == null) return;
        final Burst burst = new Burst(x, y);
        for (int i = 0; i < COUNT; i++) {
            Bitmap bitmap = provider.getRandomBitmap();
            if (bitmap != null) burst.add(bitmap, (random.nextFloat() - 0.5f) * 2, 0.5f + random.nextFloat());
        }
        bursts.add(burst);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION_MS);
        animator.addUpdateListener(a -> {
            burst.progress = (float) a.getAnimatedValue();
            if (burst.progress >= 1f) bursts.remove(burst);
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float spread = getResources().getDisplayMetrics().density * 120;
        for (Burst burst : bursts) {
            paint.setAlpha((int) (255 * (1 - burst.progress)));
            for (int i = 0; i < burst.bitmaps.size(); i++) {
                Bitmap b = burst.bitmaps.get(i);
                float dx = burst.dx.get(i) * spread * burst.progress;
                float dy = -burst.dy.get(i) * spread * burst.progress;
                canvas.drawBitmap(b, burst.x + dx - b.getWidth() / 2f, burst.y + dy - b.getHeight() / 2f, paint);
            }
        }
    }

    private static class Burst {
        final int x, y;
        final List<Bitmap> bitmaps = new ArrayList<>();
        final List<Float> dx = new ArrayList<>(), dy = new ArrayList<>();
        float progress;

        Burst(int x, int y) {
            this.x = x;
            this.y = y;
        }

        void add(Bitmap bitmap, float dirX, float dirY) {
            bitmaps.add(bitmap);
            dx.add(dirX);
            dy.add(dirY);
        }
    }
}
