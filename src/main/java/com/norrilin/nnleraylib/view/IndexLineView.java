/*
 * Draws a horizontal divider at heightFen of the view height, with a smooth raised bump centred at
 * fingerX. The divider is drawn twice: as a white filled shape (the rectangle below the divider
 * plus the bump) and as a blurred grey stroke along the same outline. setValueSelected moves the
 * bump and replays a 200 ms animation that grows bezierHeight from 0 to twice circleRadiusMax,
 * redrawing on each frame. onMeasure sizes the view from the measure spec, falling back to
 * diameterDefault. The bump's width scales with ratePiece and circleRadiusMax.
 */
package com.norrilin.nnleraylib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.norrilin.nnleraylib.bean.util.MethodBean;

import java.text.DecimalFormat;

public class IndexLineView extends View {

    // 直径
    private int diameterDefault = 100;
    private int height, width;

    private Context context;

    // 各种颜色
    private int colorValue, colorValueSelected, colorBgSelected, colorLine, colorBall;

    private Paint bezierPaint;
    private Paint linePaint;
    private Path bezierPath;
    private Path linePath;
    /**
     * Current height of the bump above the divider; the animator overwrites it, so a value from
     * setBezierHeight lasts only until the next setValueSelected.
     */
    private float bezierHeight = 50;//贝塞尔高度
    // 小球半径
    private float circleRadiusMin = 8;//最小半径，手指触摸区域就是这么大
    /**
     * The bump geometry uses only circleRadiusMax; with the default minimum of 8 it is 12, so the
     * fully grown bump is 24 high.
     */
    private float circleRadiusMax = circleRadiusMin * 1.5f;//手指点击时候的半径，在这个半径上做三阶贝塞尔曲线
    private float circleRadius = circleRadiusMin;//三阶贝塞尔曲线的起点和终点的间距


    private float spaceToLine = circleRadiusMin * 2;//第一个点时候小球到线的距离
    private DecimalFormat decimalFormat;
    private float fingerX;//手指x坐标也就是高亮点的x坐标
    private RectF bgRect;
    /**
     * Fraction of the height where the divider sits; e.g. 0.7 in a 100 px view puts it at y 70,
     * with the filled area covering y 70 to 100.
     */
    private float heightFen = 0.7F;
    private ValueAnimator animatorFingerIn;


    public IndexLineView(Context context) {
        super(context);
        init(context, null);
    }

    public IndexLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IndexLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    public IndexLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);

    }

    /**
     * Recomputes circleRadiusMax as 1.3 times the new minimum, while the initializer uses 1.5;
     * e.g. 10 gives 13. No redraw is requested.
     */
    public void setRadiusMin(float circleRadiusMin) {
        this.circleRadiusMin = circleRadiusMin;
        circleRadiusMax = circleRadiusMin * 1.3F;
        circleRadius = circleRadiusMin;
    }

    /**
     * 高度系数
     *
     * @param heightFen
     */
    public void setHeightFen(float heightFen) {
        this.heightFen = heightFen;
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        decimalFormat = new DecimalFormat("#");
        // 各种颜色
        colorValue = Color.BLACK;
        colorLine = Color.BLACK;
        colorBall = Color.BLACK;
        colorValueSelected = Color.WHITE;
        fingerX = 100;
        //背景矩形
        bgRect = new RectF();

        // 凸起区域画笔
        bezierPaint = new Paint();
        bezierPaint.setStyle(Paint.Style.FILL);
        bezierPaint.setColor(Color.WHITE);
        // 连线画笔
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        // When MethodBean.dip2px(context, 0.2F) returns 0, a thinner stroke (0.7) and a smaller
        // blur radius (3) are used; otherwise the stroke is 2 and the blur radius 15.
        // BlurMaskFilter INNER blurs only inside the stroke's edges.
        if (MethodBean.dip2px(getContext(), 0.2F) == 0) {
            bezierPaint.setStrokeWidth(0.7F);
            linePaint.setStrokeWidth(0.7F);
        } else {
            bezierPaint.setStrokeWidth(1.0F);
            linePaint.setStrokeWidth(2);
        }
        linePaint.setColor(Color.parseColor("#80aeaeae"));
        float width;
        if (MethodBean.dip2px(getContext(), 0.2F) == 0) {
            width = 3;
        } else {
            width = 15;
        }
        linePaint.setMaskFilter(new BlurMaskFilter(width, BlurMaskFilter.Blur.INNER));

        // 坐标连线Path
        bezierPath = new Path();
        linePath = new Path();
        bezierPath.moveTo(fingerX, 100);
        linePath.moveTo(fingerX, 100);

        // Maps a linear 0 to 1 value over 200 ms to bezierHeight = 2 × circleRadiusMax × value;
        // postInvalidate lets the redraw request come from any thread.
        animatorFingerIn = ValueAnimator.ofFloat(0, 1f).setDuration(200);
        animatorFingerIn.setInterpolator(new LinearInterpolator());
        animatorFingerIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                bezierHeight = circleRadiusMax * 2 * val;
                postInvalidate();
            }
        });


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measure width
        width = getMySize(diameterDefault, widthMeasureSpec);
        // Measure height
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = diameterDefault;
        } else {
            height = getMySize(diameterDefault, heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Half-width of the bump in units of 2 × circleRadiusMax: with the default 3 and radius 12,
     * the bump runs from fingerX − 72 to fingerX + 72. The cubic control points stay fixed at 2
     * and 1 units from fingerX.
     */
    private int ratePiece = 3;

    public void setRatePiece(int ratePiece) {
        this.ratePiece = ratePiece;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 背景矩形
        bezierPath.reset();
        // The rectangle below the divider is added first, so the fill covers everything under the
        // line as well as the bump.
        RectF rectBg = new RectF(0, height * heightFen, width, height);
        bezierPath.addRect(rectBg, Path.Direction.CCW);

        //第一条直线
        bezierPath.moveTo(0, height * heightFen);
        bezierPath.lineTo(fingerX - circleRadiusMax * 2 * ratePiece
                , height * heightFen);

        //第一条曲线
        bezierPath.moveTo(fingerX - circleRadiusMax * ratePiece * 2,
                height * heightFen);
        // First half of the bump, with r = circleRadiusMax: it starts flat at the left foot, with
        // control points at fingerX − 4r on the divider and fingerX − 2r at the top, and ends at
        // the apex (fingerX, divider − bezierHeight). The second half mirrors it.
        bezierPath.cubicTo(fingerX - circleRadiusMax * 2 * 2, height * heightFen,
                fingerX - circleRadiusMax * 2 * 1, height * heightFen - bezierHeight,
                fingerX, height * heightFen - bezierHeight);
        //第二条曲线
        bezierPath.moveTo(fingerX, height * heightFen - bezierHeight);
        bezierPath.cubicTo(fingerX + circleRadiusMax * 2, height * heightFen - bezierHeight,
                fingerX + circleRadiusMax * 2 * 2, height * heightFen,
                fingerX + circleRadiusMax * ratePiece * 2, height * heightFen);
        //第二条直线
        bezierPath.lineTo(fingerX - circleRadiusMax * 2 * ratePiece, height * heightFen);
        // Returning to the left foot and closing makes the bump an enclosed region that the FILL
        // paint can cover.
        bezierPath.close();
        canvas.drawPath(bezierPath, bezierPaint);

        // 线
        linePath.reset();
        // The stroke follows the same outline as an open line: left segment, bump, then a jump to
        // the right foot and on to the full width, with no base edge.
        linePath.moveTo(0, height * heightFen);
        linePath.lineTo(fingerX - circleRadiusMax * 2 * ratePiece,
                height * heightFen);

        //第一条曲线
        linePath.moveTo(fingerX - circleRadiusMax * ratePiece * 2,
                height * heightFen);
        linePath.cubicTo(fingerX - circleRadiusMax * 2 * 2, height * heightFen,
                fingerX - circleRadiusMax * 2 * 1, height * heightFen - bezierHeight,
                fingerX, height * heightFen - bezierHeight);
        //第二条曲线
        linePath.moveTo(fingerX, height * heightFen - bezierHeight);
        linePath.cubicTo(fingerX + circleRadiusMax * 2, height * heightFen - bezierHeight,
                fingerX + circleRadiusMax * 2 * 2, height * heightFen,
                fingerX + circleRadiusMax * ratePiece * 2, height * heightFen);
        linePath.moveTo(fingerX + circleRadiusMax * 2 * ratePiece,
                height * heightFen);
        //第二条直线
        linePath.lineTo(width, height * heightFen);
        linePath.close();
        canvas.drawPath(linePath, linePaint);

    }

    /**
     * AT_MOST and EXACTLY both take the spec size, so a wrap_content width fills the available
     * space; only UNSPECIFIED uses the default.
     */
    private int getMySize(int defaultSize, int measureSpec) {
        int mySize = defaultSize;

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case MeasureSpec.UNSPECIFIED: {
                mySize = defaultSize;
                break;
            }
            case MeasureSpec.AT_MOST: {
                mySize = size;
                break;
            }
            case MeasureSpec.EXACTLY: {
                mySize = size;
                break;
            }
        }
        return mySize;
    }

    public int getColorValue() {
        return colorValue;
    }

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }

    public int getColorValueSelected() {
        return colorValueSelected;
    }

    public void setColorValueSelected(int colorValueSelected) {
        this.colorValueSelected = colorValueSelected;
    }


    public int getColorLine() {
        return colorLine;
    }

    public void setColorLine(int colorLine) {
        this.colorLine = colorLine;
        // Changes the fill colour held by bezierPaint, not linePaint, so the stroke keeps its
        // grey.
        this.bezierPaint.setColor(colorLine);
    }

    public int getColorBall() {
        return colorBall;
    }

    public void setColorBgSelected(int colorBgSelected) {
        this.colorBgSelected = colorBgSelected;
    }

    public void setValueSelected(int valueSelected) {
        // valueSelected is an x position in pixels, not an index; start() replays the rise from 0,
        // so each call shows the bump growing at the new place.
        this.fingerX = valueSelected;
        animatorFingerIn.start();
    }

    public void setColorBall(int colorBall) {
        this.colorBall = colorBall;
    }

    public void setBezierHeight(int bezierHeight) {
        this.bezierHeight = bezierHeight;
    }

    public void setDiameterDefault(int diameterDefault) {
        // Read only in onMeasure, so the new value takes effect at the next layout pass.
        this.diameterDefault = diameterDefault;
    }

}
