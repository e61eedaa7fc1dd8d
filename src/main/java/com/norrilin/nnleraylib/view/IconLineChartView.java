/*
 * Draws a small chart: labelled horizontal grid lines with a vertical axis, then one point per
 * pick entry joined by a red stroked path, then each entry's icon centred on its point. setDatas
 * replaces the entries and starts loading icons through Glide one at a time. Each result is posted
 * back to the UI thread and appended to drawables, which triggers the next load until every entry
 * has a result, followed by a redraw. onDraw must run drawCoordinate before drawWrap, because the
 * first computes marginLeft, mGridHeight and mWidth, which the second reads. A one-second animator
 * started after construction only forces repeated redraws.
 */
package com.norrilin.nnleraylib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义View绘制简单的Wrap（忽略掉所有曲线的一切特性）
 */

public class IconLineChartView extends View {
    //热度和头像数据源
    private List<DjfLiveDetailDataBean.HeroPickList> heroPickList = new ArrayList<>();
    /**
     * Icons index-aligned with heroPickList: loads run strictly in order, so entry i's result is
     * drawables.get(i); a failed load stores null and that icon is skipped while drawing.
     */
    private List<Drawable> drawables = new ArrayList<>();
    //x坐标最长
    private int xWidth;
    //画布上所有Y坐标点的坐标值
    private int mCoordinateYValues[] = new int[]{60, 50, 60};
    private Paint mCoordinatorPaint;
    private Paint mTextPaint;
    //格子的宽度和高度
    private int mGridHeight;
    private int mGridWidth;
    //画线的画笔
    private Paint mWrapPaint;
    private BaseActivity mContext;
    private StyleNumbers style = StyleNumbers.I();
    private int marginLeft = 0;
    private int mWidth = 0;
    private int bottom = 0;
    /**
     * pos is the index of the icon currently loading; loadGeneration increases on every setDatas,
     * so callbacks from an earlier data set see a different value and are dropped.
     */
    private int pos;
    private int loadGeneration;

    /**
     * The one- and two-argument constructors delegate here, so init and the posted animator run
     * once per view; post queues showAnimator to run on the UI thread after construction.
     */
    public IconLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        post(new Runnable() {
            @Override
            public void run() {
                showAnimator();
            }
        });
    }

    /**
     * Copies the list, so later changes to ponitXs do not affect the chart. Clearing drawables and
     * bumping loadGeneration before loading index 0 means any icon still arriving from a previous
     * call is discarded. With an empty list no load starts and only the grid is drawn.
     */
    public void setDatas(List<DjfLiveDetailDataBean.HeroPickList> ponitXs, BaseActivity context) {
        mContext = context;
        heroPickList.clear();
        heroPickList.addAll(ponitXs);
        drawables.clear();
        loadGeneration++;
        pos = 0;
        getBitmap(pos);
        invalidate();
    }

    //异步加载头像
    private void getBitmap(int pos) {
        if (pos >= heroPickList.size()) {
            return;
        }
        // Captured so the callback can tell whether setDatas was called again while this request
        // was in flight.
        final int generation = loadGeneration;
        // submit() runs the request without a view target, so only the listener callbacks deliver
        // the result; both return false so Glide continues its normal handling.
        Glide.with(getContext()).asDrawable().load(heroPickList.get(pos).getHeroIcon())//图标
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        onIconLoaded(null, generation);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        onIconLoaded(resource, generation);
                        return false;
                    }
                }).submit();
    }

    /**
     * Posting moves the list update onto the UI thread, where onDraw reads drawables. Success and
     * failure both add one entry, so the chain moves past a broken icon instead of stalling; e.g.
     * with three entries and the second failing, drawables ends as [icon, null, icon] and the
     * redraw happens after the third.
     */
    private void onIconLoaded(final Drawable resource, final int generation) {
        post(new Runnable() {
            @Override
            public void run() {
                if (generation != loadGeneration) {
                    return;
                }
                drawables.add(resource);
                if (drawables.size() == heroPickList.size()) {
                    invalidate();
                } else {
                    getBitmap(++pos);
                }
            }
        });
    }

    public IconLineChartView(Context context) {
        this(context, null);
    }

    public IconLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * CornerPathEffect(200) on mWrapPaint rounds the joints between the point path's segments with
     * a large radius, which is what makes the line look curved.
     */
    private void init() {
        mGridWidth = style.DP_30;
        mCoordinatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mCoordinatorPaint.setColor(Color.parseColor("#d0d0d0"));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(sp2px(12));
        mWrapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mWrapPaint.setPathEffect(new CornerPathEffect(200));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCoordinate(canvas);//绘制坐标系
        drawWrap(canvas);//绘制热度点
    }

    public void showAnimator() {
        ValueAnimator va = ValueAnimator.ofFloat(0, 1).setDuration(1000);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        va.start();
    }

    /**
     * 绘制坐标系
     */
    private void drawCoordinate(Canvas canvas) {
        Point lStart = new Point();//左侧竖直线的起点坐标
        Point lEnd = new Point();//左侧竖直线的终点坐标
        // 文字左外边距
        marginLeft = (int) (getPaddingLeft() + mTextPaint.measureText("600%"));
        // 坐标系Y方向的底部
        bottom = getHeight() - getPaddingBottom();

        //Y轴刻度数量
        int yCount = mCoordinateYValues.length;
        mCoordinatorPaint.getFontMetricsInt();
        //每个格子的高度
        mGridHeight = (bottom - getPaddingTop()) / (yCount - 1 <= 0 ? 1 : yCount - 1);
        // mWidth is the right end of the grid lines: the span needed for all points when it
        // exceeds the right edge minus padding, otherwise that edge. getRight() is in the parent's
        // coordinates.
        if (getPaddingLeft() + mGridWidth * (heroPickList.size() - 1) > getRight() - getPaddingRight()) {
            mWidth = getPaddingLeft() + mGridWidth * (heroPickList.size() - 1);
        } else {
            mWidth = getRight() - getPaddingRight();
        }
        //绘制横向刻度线和刻度文字
        for (int i = 0; i < yCount; i++) {
            String coordinateValue = mCoordinateYValues[i] + "%";
            lStart.x = marginLeft;
            lStart.y = bottom - mGridHeight * i;
            lEnd.x = mWidth;//坐标系X方向的终点
            lEnd.y = lStart.y;
            canvas.drawLine(lStart.x, lStart.y, lEnd.x, lEnd.y, mCoordinatorPaint);
            Paint.FontMetricsInt fm = mTextPaint.getFontMetricsInt();
            // Integer arithmetic on the font metrics; adding this to the line's y moves the label
            // baseline down so the text sits roughly centred on its grid line.
            float baseLine = ((fm.bottom - fm.top) / 2 + fm.bottom) / 2;
            float baseY = (lStart.y + baseLine);
            canvas.drawText(coordinateValue, getPaddingLeft(), baseY, mTextPaint);
        }

        //绘制Y轴竖线
        lStart.y = getPaddingTop();
        // lStart.x still holds marginLeft from the loop, so the vertical axis starts where the
        // grid lines start.
        lEnd.x = lStart.x;
        lEnd.y = bottom;
        canvas.drawLine(lStart.x, lStart.y, lEnd.x, lEnd.y, mCoordinatorPaint);
    }

    /**
     * 绘制波浪线
     *
     * @param canvas
     */
    private void drawWrap(Canvas canvas) {
        // Clips to the grid's width and to its height extended by 10dp above and below, so icons
        // on the top or bottom row are only partly cut.
        canvas.clipRect(new RectF(0,getPaddingTop() - style.DP_10,getPaddingLeft() + mWidth,getHeight() - getPaddingBottom() + style.DP_10));

        //开始绘制
        float startX = 0;
        float startY = 0;
        float endX;
        float endY;
        Path mPath = new Path();//创建一个Path
        for (int i = 0; i < heroPickList.size(); i++) {
            // Points start one grid step right of marginLeft, pulled back 10dp; e.g. with a 30dp
            // step the first point is at marginLeft + 20dp.
            endX = marginLeft + (mGridWidth * (i + 1)) - style.DP_10;
            // The baseline is one row above bottom. A home entry moves up by rate rows and any
            // other entry moves down; e.g. rows of 150 with bottom at 300 and rate 0.5 give y 75
            // for home and 225 otherwise.
            double rate = getHeight() - getPaddingBottom() - mGridHeight;
            if (heroPickList.get(i).isIsHome()) {
                rate -= mGridHeight * heroPickList.get(i).getRate();
            } else {
                rate -= -(mGridHeight * heroPickList.get(i).getRate());
            }

            endY = (float) rate;
            if (i == 0) {
                mPath.moveTo(endX, endY);//设置一个初始值。并且这里也设置的第一个起点坐标
            } else {
                // Because the control point equals the previous point, each segment is straight;
                // the visible rounding comes from the paint's CornerPathEffect.
                mPath.quadTo(startX, startY, endX, endY);//这是关键， 参数分别为 控制点 和 终点。此时默认起点为上一个终点
            }
            startX = endX;
            startY = endY;
        }
        mWrapPaint.setStyle(Paint.Style.STROKE);
        mWrapPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_F9504C));
        canvas.drawPath(mPath, mWrapPaint);

        // Icons are drawn only after every load has reported, so a partial set never shows;
        // positions are recomputed with the same formula as the path.
        if (drawables.size() == heroPickList.size()) {
            for (int i = 0; i < drawables.size(); i++) {
                double rate = getHeight() - getPaddingBottom() - mGridHeight;
                endX = marginLeft + (mGridWidth * (i + 1)) - style.DP_10;
                if (heroPickList.get(i).isIsHome()) {
                    rate -= mGridHeight * heroPickList.get(i).getRate();
                } else {
                    rate -= -(mGridHeight * heroPickList.get(i).getRate());
                }
                endY = (float) rate;
                if (drawables.get(i) != null) {
                    //头像绘制的长宽
                    int iw = style.DP_20;
                    int ih = style.DP_20;
                    // Each icon is rasterised into a fresh 20dp square bitmap on every draw, then
                    // drawn with its centre on the point.
                    Bitmap bitmap = Bitmap.createBitmap(iw, ih, Bitmap.Config.RGB_565);
                    //建立对应bitmap的画布
                    Canvas canvas1 = new Canvas(bitmap);
                    drawables.get(i).setBounds(0, 0, iw, ih);
                    drawables.get(i).draw(canvas1);
                    canvas.drawBitmap(bitmap, endX - bitmap.getWidth() / 2, endY - bitmap.getHeight() / 2, mWrapPaint);
                }
            }
        }
    }

    private int sp2px(float sp) {
        // Converts scaled pixels to pixels with the display metrics, then truncates to int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
