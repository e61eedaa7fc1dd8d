/*
 * Shows a radar chart centered in a frame and places one inflated label view beside each spoke
 * tip. The chart is always child 0 and label views follow it, so onLayout pairs child i with spoke
 * position i-1. A custom renderer draws a background disc, spokes and four rings, records each
 * spoke tip, then passes that list back through a callback that stores it and requests layout.
 * onLayout then pushes each label away from the chart center. Call setData to draw and setLabels
 * in spoke order; label positions exist only after the chart has drawn once.
 */
package com.norrilin.nnleraylib.view.match;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.renderer.RadarChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

import java.util.ArrayList;
import java.util.List;

public class MyRadarChartView extends FrameLayout {
    /**
     * Child 0 of this frame, created once in initChartView and never replaced, so index 0 is
     * reserved for it.
     */
    private RadarChart mChart;//雷达图视图
    /**
     * Its drawExtras draws the web and reports spoke tip positions back through its callback.
     */
    private MyRadarRenderer radarRenderer;//最外层
    /**
     * The same list object the caller passed to setLabels; clearData empties it in place.
     */
    private List<LabelBean> mLabels;//文字显示

    /**
     * Supplies the dp sizes for the chart square and the legend spacing.
     */
    private StyleNumbers style = StyleNumbers.I();

    /**
     * 标签之前的间距
     */
    private int labelSpacing;

    public MyRadarChartView(Context context) {
        super(context);
        initView();
    }

    public MyRadarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyRadarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 重写调整位置
     *
     * @param changed 是否改变
     * @param l       调整后的坐标
     * @param t       调整后的坐标
     * @param r       调整后的坐标
     * @param b       调整后的坐标
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // FrameLayout places the chart and the labels first; the labels are then laid out again
        // below.
        super.onLayout(changed, l, t, r, b);
        int width = r - l;
        int height = b - t;
        // cx and cy are this frame's center; the chart is centered in it, so the gap between cx
        // and the chart's own center moves chart-local points into frame coordinates.
        float cx = width / 2.0f;
        float cy = height / 2.0f;
        // Positions stay empty until the renderer has drawn once, so until then labels keep
        // FrameLayout's default placement.
        if (!mPositions.isEmpty()) {
            for (int i = 1; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Child i pairs with spoke i-1 because child 0 is the chart; each label child
                // needs a recorded spoke at that index or get throws.
                LabelPosition labelPosition = mPositions.get(i - 1);
                // 根据中心点的位置做 对应偏移并且根据label的方向再做相应值的偏移
                float l1, t1;

                // 水平方向的偏移值 -1 0 1 分别代表左右不偏移
                int moveH = 0;
                // 垂直方向的偏移值 -1 0 1 分别代表上下不偏移
                int moveV = 0;
                // 水平偏移和垂直偏移，根据点所在象限判断的
                if (labelPosition.getX() < labelPosition.getCenterX()) {
                    moveH = -1;
                    // Tip left of center: the label's right edge sits labelSpacing left of the
                    // tip. For example, x=20, width 40 and spacing 10 give l1 = 20-40-10 = -30.
                    l1 = labelPosition.getX() - child.getMeasuredWidth() - labelSpacing;
                } else if (labelPosition.getX() > labelPosition.getCenterX()) {
                    moveH = 1;
                    l1 = labelPosition.getX() + labelSpacing;
                } else {
                    moveH = 0;
                    // Tip exactly on the vertical axis: the label is centered horizontally on it.
                    l1 = labelPosition.getX() - child.getMeasuredWidth() / 2.f;
                }
                // 垂直方向，决定要在点位的垂直方向上偏移值
                if (labelPosition.getY() < labelPosition.getCenterY()) {
                    moveV = -1;
                    // Tip above center: the label's bottom edge sits labelSpacing above the tip.
                    t1 = labelPosition.getY() - child.getMeasuredHeight() - labelSpacing;
                } else if (labelPosition.getY() > labelPosition.getCenterY()) {
                    moveV = 1;
                    t1 = labelPosition.getY() + labelSpacing;
                } else {
                    moveV = 0;
                    // Tip exactly on the horizontal axis: the label is centered vertically on it.
                    t1 = labelPosition.getY() - child.getMeasuredHeight() / 2.f;
                }
                // Half the spacing via a shift; spacing 10 gives 5, and spacing 1 gives 0.
                int moveDistancePart = labelSpacing >> 1;
                // 最终需要在 l1 和 t1 的基础上继续偏移
                if (moveH < 0 && moveV < 0) {
                    // Diagonal tips push the label further out horizontally and back toward the
                    // center vertically by half the spacing. With the example above and a tip
                    // up-left, l1 becomes -35 and t1 grows by 5. Tips on an axis get no extra
                    // shift.
                    l1 -= moveDistancePart;
                    t1 += moveDistancePart;
                } else if (moveH > 0 && moveV < 0) {
                    l1 += moveDistancePart;
                    t1 += moveDistancePart;
                } else if (moveH > 0 && moveV > 0) {
                    l1 += moveDistancePart;
                    t1 -= moveDistancePart;
                } else if (moveH < 0 && moveV > 0) {
                    l1 -= moveDistancePart;
                    t1 -= moveDistancePart;
                }
                // For example, with a frame 300 wide (cx 150) and a chart centerX of 72.5, every
                // label moves 77.5 px right into frame coordinates.
                float x = Math.abs(cx - labelPosition.getCenterX());
                float y = Math.abs(cy - labelPosition.getCenterY());
                int l2 = (int) (l1 + x);
                int t2 = (int) (t1 + y);
                int r2 = l2 + child.getMeasuredWidth();
                int b2 = t2 + child.getMeasuredHeight();
                // The measured size is kept; only the origin is chosen here.
                child.layout(l2, t2, r2, b2);
            }
        }
    }

    /**
     * 描述        重写取消绑定事件
     */
    @Override
    protected void onDetachedFromWindow() {
        //取消绘制动画
        if (null != mChart) {
            // Stops any view animation running on the chart before it leaves the window.
            mChart.clearAnimation();
        }
        super.onDetachedFromWindow();

    }

    /**
     * After the first draw this is the renderer's own list, which it clears and refills on each
     * draw, so it reflects the latest drawn spokes.
     */
    private List<LabelPosition> mPositions = new ArrayList<>();

    /**
     * 标签说明
     *
     * @param labels 标签数据
     */
    public void setLabels(List<LabelBean> labels) {
        this.mLabels = labels;
        // Removes the old labels but keeps child 0, the chart; with only the chart present the
        // count is 0 and nothing is removed.
        removeViews(1, getChildCount() - 1);
        if (null != mLabels && !mLabels.isEmpty()) {
            for (int i = 0; i < mLabels.size(); i++) {
                // attachToRoot is false, so the label view itself is returned and then added
                // explicitly below.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_radar_chart_label, this, false);
                LabelBean label = mLabels.get(i);
                // A null entry still gets a blank view, so later labels stay aligned with their
                // spokes.
                if (null == label) {
                    ((TextView) view.findViewById(R.id.tv_label)).setText("");
                    ((TextView) view.findViewById(R.id.tv_data)).setText("");
                } else {
                    ((TextView) view.findViewById(R.id.tv_label)).setText(label.getTypeName());
                    ((TextView) view.findViewById(R.id.tv_data)).setText(getDataStyleString(label.getData()));
                }
                // Labels are added in list order, so label i sits beside spoke i.
                addView(view);
            }
        }
    }


    /**
     * 获取Label的间距
     *
     * @return
     */
    public int getLabelSpacing() {
        return labelSpacing;
    }

    /**
     * 设置Label的间距
     *
     * @param labelSpacing
     */
    public void setLabelSpacing(int labelSpacing) {
        this.labelSpacing = labelSpacing;
    }

    /**
     * 描述        设置雷达图数据
     */
    public void setData(ArrayList<IRadarDataSet> dataSets) {
        // Drops the previous data before the new sets are wrapped.
        mChart.clear();
        //封装到数据集合
        RadarData data = new RadarData(dataSets);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);

        //每个数值最大值，最小值
        mChart.getYAxis().setAxisMaximum((float) 100);
        mChart.getYAxis().setAxisMinimum((float) 0);
        mChart.setData(data);

        // The redraw runs the renderer's drawExtras, whose callback then triggers a fresh label
        // layout.
        mChart.invalidate();

    }

    /**
     * 描述        清除数据
     */
    public void clearData() {
        if (null != mChart) {
            mChart.clear();
        }
        // Keeps the chart child and removes only the label views.
        removeViews(1, getChildCount() - 1);
        if (null != mLabels) {
            // Clears the caller's list from setLabels in place, because only its reference was
            // stored.
            mLabels.clear();
        }
    }

    /**
     * 描述        处理下外部数据的显示效果，"/" 之前的部分着色
     */
    private SpannableStringBuilder getDataStyleString(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (null == text) {
            return builder;
        }
        builder.append(text);
        // Colors the text before the first slash: "8/10" gets "8" colored and "/10" plain. A
        // leading slash gives an empty span, no slash leaves the text plain, and null gives an
        // empty builder.
        if (text.contains("/")) {
            int offset = text.indexOf("/");
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4E84F2")), 0, offset,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private void initView() {
        // 添加图表
        initChartView();
    }


    /**
     * 描述        初始化视图并添加到布局中
     */
    private void initChartView() {
        mChart = new RadarChart(getContext());
        // A fixed DP_145 square centered in the frame; onLayout's coordinate offset relies on this
        // centering.
        LayoutParams lp = new LayoutParams(style.DP_145, style.DP_145);
        lp.gravity = Gravity.CENTER;
        mChart.setLayoutParams(lp);
        mChart.getDescription().setEnabled(false);
        // Built with the chart's own animator and viewport handler and installed before any
        // drawing, so it reads the chart's live state.
        radarRenderer = new MyRadarRenderer(mChart, mChart.getAnimator(), mChart.getViewPortHandler());
        radarRenderer.setOnDrawExtrasDoneCallback(new MyRadarRenderer.OnDrawExtrasDoneCallback() {
            @Override
            public void onDrawExtraDone(List<LabelPosition> positionList) {
                // Called from inside drawing; storing the list and requesting layout lets onLayout
                // place labels against the spokes just drawn.
                MyRadarChartView.this.mPositions = positionList;
                requestLayout();
            }
        });
        mChart.setRenderer(radarRenderer);
        mChart.setWebLineWidth(0.5f);//设置雷达轴线的最外层的线宽度
        mChart.setWebColor(Color.parseColor("#E5EBFF"));//设置雷达轴线的最外层的线颜色
        mChart.setWebLineWidthInner(0.5f);//设置雷达轴线的内层的线宽度
        mChart.setWebColorInner(Color.parseColor("#E5EBFF"));//设置雷达轴线的内层的线颜色
        mChart.setRotationEnabled(false); //设置是否可以通过手势旋转雷达图形
        mChart.setDrawMarkers(false);//设置是否可以通过点击点显示marker标志

        initXAxis();
        initYAxis();
        initLegend();
        // The first child added, so the chart is index 0 and labels start at 1.
        addView(mChart);
    }

    private List<View> labelViewList;


    private void initLabelView() {
        labelViewList = new ArrayList<>();
        for (int i = 0; i < mChart.getXAxis().getLabelCount(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_radar_chart_label, this, true);
            labelViewList.add(view);
        }
    }

    /**
     * 描述        初始化x轴
     */
    private void initXAxis() {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(9f);//xLable文字大小
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setLabelCount(6);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTextColor(Color.WHITE);
        // The chart draws no axis labels; this view shows its own label children instead.
        xAxis.setDrawLabels(false);
    }

    /**
     * 描述        初始化y轴
     */
    private void initYAxis() {
        YAxis yAxis = mChart.getYAxis();
        // Six y labels, not forced; they are hidden below anyway.
        yAxis.setLabelCount(6, false);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(100);
        yAxis.setDrawLabels(false);
    }

    /**
     * 描述        初始化标签
     */
    private void initLegend() {
        //底部颜色备注
        Legend legend = mChart.getLegend();
        //不显示图例
        legend.setEnabled(false);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(style.DP_7);
        legend.setYEntrySpace(style.DP_20);
        legend.setTextColor(Color.WHITE);
    }

    /**
     * Text for one label view: typeName fills tv_label, and data fills tv_data after styling by
     * getDataStyleString.
     */
    public static class LabelBean {
        private String typeName;
        private String data;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    /**
     * One spoke tip (x, y) and the chart center it comes from, both in the chart's own
     * coordinates; onLayout compares them to pick the label's side.
     */
    private static class LabelPosition {
        public LabelPosition() {
        }

        public LabelPosition(float x, float y) {
            this.x = x;
            this.y = y;
        }

        private float x;
        private float centerX;
        private float y;
        private float centerY;

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float getCenterX() {
            return centerX;
        }

        public void setCenterX(float centerX) {
            this.centerX = centerX;
        }

        public float getCenterY() {
            return centerY;
        }

        public void setCenterY(float centerY) {
            this.centerY = centerY;
        }
    }

    /**
     * Overrides drawExtras without calling super, drawing a filled disc, spokes and rings itself
     * and recording each spoke tip.
     */
    private static class MyRadarRenderer extends RadarChartRenderer {

        public MyRadarRenderer(RadarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
            super(chart, animator, viewPortHandler);
        }


        @Override
        public void drawExtras(Canvas c) {
            // Angle between adjacent spokes in degrees; six entries per set give 60.
            float sliceangle = mChart.getSliceAngle();

            // calculate the factor that is needed for transforming the value to
            // pixels
            float factor = mChart.getFactor();

            float rotationangle = mChart.getRotationAngle();

            MPPointF center = mChart.getCenterOffsets();

            // Fills a background disc slightly inside the chart's half width, then switches the
            // shared paint back to STROKE for the lines.
            mWebPaint.setStyle(Paint.Style.FILL);
            mWebPaint.setColor(Color.parseColor("#F6FAFF"));
            c.drawCircle(center.x, center.y, mChart.getWidth() / 2.f - StyleNumbers.I().DP_4, mWebPaint);
            mWebPaint.setStyle(Paint.Style.STROKE);

            // A pooled point reused for every spoke tip and recycled after the loop, which is why
            // each tip is copied into a new LabelPosition.
            MPPointF pOut = MPPointF.getInstance(0, 0);
            mWebPaint.setStrokeWidth(mChart.getWebLineWidth());
            mWebPaint.setColor(mChart.getWebColor());
            mWebPaint.setAlpha(mChart.getWebAlpha());

            // draw the web lines that come from the center
            final int labelCnt = mChart.getData().getMaxEntryCountSet().getEntryCount();
            // Step between drawn spokes: a skip count of 0 draws every spoke, and 1 draws every
            // other one.
            int skipWebCount = mChart.getSkipWebLineCount() + 1;
            // Clears the same list the view holds, so it keeps only the spokes of this draw.
            mPositions.clear();
            for (int j = 0; j < labelCnt; j += skipWebCount) {
                // Tip of spoke j at full radius yRange*factor, turned by the chart's rotation
                // angle.
                Utils.getPosition(center, mChart.getYRange() * factor, sliceangle * j + rotationangle, pOut);
                LabelPosition position = new LabelPosition(pOut.x, pOut.y);
                position.setCenterX(center.x);
                position.setCenterY(center.y);
                mPositions.add(position);
                c.drawLine(center.x, center.y, pOut.x, pOut.y, mWebPaint);
            }

            // The outer ring's radius is the floored distance from the center to the last spoke
            // tip.
            int distance = calculateDistance(center, pOut);
            MPPointF.recycleInstance(pOut);

            mWebPaint.setStrokeWidth(mChart.getWebLineWidthInner());
            mWebPaint.setColor(mChart.getWebColorInner());
            mWebPaint.setAlpha(mChart.getWebAlpha());

            // draw the inner-web as four concentric circles
            for (int j = 1; j <= 4.0f; j++) {

                // Four evenly spaced rings; a distance of 60 gives radii 15, 30, 45 and 60.
                float r = j * distance / 4.0f;

                c.drawCircle(center.x, center.y, r, mWebPaint);
            }
            if (null != onDrawExtrasDoneCallback) {
                // Passes the live list, not a copy, so the view and this renderer share it.
                onDrawExtrasDoneCallback.onDrawExtraDone(mPositions);
            }
        }

        /**
         * 返回两点之间的距离
         *
         * @param p0
         * @param p1
         * @return 整数
         */
        private int calculateDistance(MPPointF p0, MPPointF p1) {
            int dis;
            // Floored Euclidean distance: (0,0) to (3,4) gives 5, and (0,0) to (1,1) gives 1.
            dis = (int) Math.abs(Math.floor(Math.sqrt(Math.pow((p0.x - p1.x), 2) + Math.pow((p0.y - p1.y), 2))));
            return dis;
        }

        private List<LabelPosition> mPositions = new ArrayList<>();
        /**
         * Set by the view; without it, positions are still recorded but labels are never
         * repositioned.
         */
        private OnDrawExtrasDoneCallback onDrawExtrasDoneCallback;

        public void setOnDrawExtrasDoneCallback(OnDrawExtrasDoneCallback onDrawExtrasDoneCallback) {
            this.onDrawExtrasDoneCallback = onDrawExtrasDoneCallback;
        }

        /**
         * Receives the recorded spoke tips at the end of each drawExtras call.
         */
        public interface OnDrawExtrasDoneCallback {
            void onDrawExtraDone(List<LabelPosition> positionList);
        }
    }
}
