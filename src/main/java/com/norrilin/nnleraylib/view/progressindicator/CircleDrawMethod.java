/*
 * Draws the two values as arcs of one ring: the right value's arc starts at the top and runs
 * clockwise, and the left value's arc continues from where it ends. Each draw resets the bar's max
 * to left plus right, sets a stroke style of indicatorWidth, and insets the bar's rect by half
 * that width.
 */
package com.norrilin.nnleraylib.view.progressindicator;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 描述:圆环绘制进度
 */
public class CircleDrawMethod extends BaseDrawMethod {
    private int indicatorWidth;

    @Override
    public void draw(PKIndicatorBar bar, Canvas canvas) {
        super.draw(bar, canvas);
        bar.setMaxValue(bar.getLeftValue() + bar.getRightValue());
        changePaint(bar);
        // Works on the bar's own rect, which the bar resets to the content box before each draw,
        // so the inset does not build up across frames.
        optimizeBorder(bar);
        drawIndicator(bar, canvas);
    }

    private void changePaint(PKIndicatorBar bar){
        bar.mPaint.setStyle(Paint.Style.STROKE);
        bar.mPaint.setStrokeWidth(indicatorWidth);
        bar.mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 默认情况下 给圆环进行padding
     */
    private void optimizeBorder(PKIndicatorBar bar){
        float margin = indicatorWidth/2f;
        bar.mIndicatorRectF.left += margin;
        bar.mIndicatorRectF.top += margin;
        bar.mIndicatorRectF.right -= margin;
        bar.mIndicatorRectF.bottom -= margin;
    }

    /**
     * rectF为整个圆环的矩形，我们只需要根据lValue,rValue确定每个指示环的起始角度和扫描率即可
     * 蓝方起始角在圆环的最上方，即-90；红方紧接在蓝方之后
     * 默认值顺时针为正方向360,在[0,360]之间
     */
    private void drawIndicator(PKIndicatorBar bar, Canvas canvas){
        // For example, left 30 and right 10 make max 40, so the left gets 270 degrees and the
        // right gets 90. The right arc spans -90 to 0 and the left arc spans 0 to 270.
        float redAngleC = computeAngle(bar.getLeftValue(), bar.getMaxValue());
        float blueAngleC = computeAngle(bar.getRightValue(), bar.getMaxValue());

        float redStartAngle = -90f + blueAngleC;
        float redSweepAngle = redAngleC;
        bar.mPaint.setColor(bar.getLeftIndicatorColor());
        canvas.drawArc(bar.mIndicatorRectF,redStartAngle,redSweepAngle,false, bar.mPaint);
        float blueStartAngle = -90f;
        float blueSweepAngle = blueAngleC;
        bar.mPaint.setColor(bar.getRightIndicatorColor());
        canvas.drawArc(bar.mIndicatorRectF,blueStartAngle,blueSweepAngle,false, bar.mPaint);
    }

    private float computeAngle(float value,float max){
        // When both values are zero, max is zero; returning 180 for each splits the ring into
        // halves instead of dividing by zero.
        if (0 == max) {
            return 180f;
        }
        return (value / max) * 360;
    }

    public int getIndicatorWidth() {
        return indicatorWidth;
    }

    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }
}
