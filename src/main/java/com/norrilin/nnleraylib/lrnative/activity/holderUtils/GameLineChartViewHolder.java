/*
 * Shows two team headers and a line chart of how a difference between the teams changes over time,
 * with a marker view that draws a dot on each highlighted point and one info box per tap. The
 * constructor finds the views, then configures the chart, axes and marker; initData stores the
 * team info and calls setChartData. setChartData saves the section list in a field that the data
 * builders read. Type 3 draws one line per section and type-3-specific labels; any other type
 * draws only the first section. Each chart entry carries a ChartPointInfoBean that the marker
 * reads for its time and leader texts. Taps reach onChartSingleTapped through the gesture
 * listener, which sets every highlight itself.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.ChartPoint;
import com.norrilin.nnleraylib.bean.match.ChartPointInfoBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean.SectionListBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailTeamInfoBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Receives the chart's gesture callbacks; only the single tap does any work.
 */
public class GameLineChartViewHolder extends DjfViewHoler implements OnChartGestureListener {

    /**
     * Configured once in initLineChartView and refilled on each setChartData call.
     */
    private LineChart lineChart;
    //标记
    private DotaChartMarkerView markerView;
    /**
     * Last list passed to setChartData. getDotaLineData, getOtherData, getDOTAEntryData and
     * getOtherEntryData all read this field rather than taking a parameter, so it must be assigned
     * before they run.
     */
    private List<SectionListBean> mSectionList;
    private LRImageView ivHomeLogo;
    private LRTextView tvHomeName;
    private LRImageView ivGuestLogo;
    private LRTextView tvGuestName;
    private LRTextView tvExpDiff;
    private LRTextView tvEcoDiff;
    /**
     * Stored in initData before setChartData runs, so the info beans built during that call copy
     * names and logos from it; when it is null those bean fields stay unset.
     */
    private DjfLiveDetailTeamInfoBean mTeamInfoBean;
    /**
     * 类型
     * <li>3: dota2</li>
     * <li>其他值: 其他</li>
     */
    private int mType;

    /**
     * initView must run first because initLineChartView works on the lineChart found there; the
     * marker view is also created in initLineChartView, so setChartData depends on both having
     * run.
     */
    public GameLineChartViewHolder(View itemView,int type) {
        super(itemView);
        this.mType =type;
        initView();
        initLineChartView();
    }
    /**
     * Looks up the header, chart and label views and applies the shared size and margin helpers to
     * them.
     */
    private void initView(){
        ivHomeLogo = itemView.findViewById(R.id.iv_home_logo);
        tvHomeName = itemView.findViewById(R.id.tv_home_name);
        ivGuestLogo = itemView.findViewById(R.id.iv_guest_logo);
        tvGuestName = itemView.findViewById(R.id.tv_guest_name);
        lineChart = itemView.findViewById(R.id.line_chart);
        tvExpDiff = itemView.findViewById(R.id.tv_exp_diff);
        tvEcoDiff = itemView.findViewById(R.id.tv_eco_diff);

        MethodBean.setMargin(ivHomeLogo, style.DP_24, style.DP_24, style.DP_16, style.DP_16, 0, 0, true);
        MethodBean.setTextViewSize_28(tvHomeName);

        MethodBean.setMargin(ivGuestLogo, style.DP_24, style.DP_24, 0, style.DP_16, 0, style.DP_20, true);
        MethodBean.setTextViewSize_28(tvGuestName);
        MethodBean.setMargin(lineChart, ViewGroup.LayoutParams.MATCH_PARENT, style.DP_180, style.DP_15, style.DP_15, 0, 0, true);

        MethodBean.setTextViewSize_24(tvExpDiff);
        MethodBean.setMargin(tvExpDiff, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, style.DP_16, 0, true);
        tvExpDiff.setCompoundDrawablePadding(style.DP_8);
        MethodBean.setTextViewSize_24(tvEcoDiff);
        MethodBean.setMargin(tvEcoDiff, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, style.DP_12, 0, true);
        tvEcoDiff.setCompoundDrawablePadding(style.DP_8);
        // Hidden by default; setChartData shows it only for type 3 and hides it again for any
        // other type.
        tvEcoDiff.setVisibility(View.GONE);
    }

    /**
     * 添加数据和样式
     *
     * @param bean
     * @param djfLiveDetailDataBean
     */
    @Override
    public void initData(DjfLiveDetailTeamInfoBean bean, DjfLiveDetailDataBean djfLiveDetailDataBean) {
        // Fills the header first, then builds the chart; team info is kept in a field because the
        // info beans made in setChartData copy it.
        super.initData(bean, djfLiveDetailDataBean);
        mTeamInfoBean = bean;
        if (mTeamInfoBean != null) {
            tvHomeName.setText(mTeamInfoBean.getHomeName());
            tvGuestName.setText(mTeamInfoBean.getAwayName());
            LRImgLoadUtil.loadInside(ivHomeLogo, mTeamInfoBean.getHomeLogo(), R.drawable.user_icon);
            LRImgLoadUtil.loadInside(ivGuestLogo, mTeamInfoBean.getAwayLogo(), R.drawable.user_icon);
        }
        // The second argument is dereferenced here without a null check, so it must not be null; a
        // null or empty section list is handled inside setChartData.
        setChartData(djfLiveDetailDataBean.getSectionList());
        // Reattaches the marker, which was created once in initLineChartView and is reused for
        // every data set.
        lineChart.setMarker(markerView);
        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
    }

    @Override
    public void release() {
        // Cancels any pending or finished Glide loads on both logo views so they do not keep the
        // old images.
        super.release();
        if (ivHomeLogo != null) {
            Glide.with(mContext).clear(ivHomeLogo);
        }
        if (ivGuestLogo != null) {
            Glide.with(ivGuestLogo).clear(ivGuestLogo);
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        // Nothing can be highlighted while the chart has no data or no data sets.
        if (lineChart.getLineData() == null || lineChart.getLineData().getDataSetCount() == 0) {
            return;
        }
        // A height read in the constructor may be taken before layout, so it is refreshed on every
        // tap; the marker uses it to keep its info box above the chart bottom.
        markerView.setChartHeight(lineChart.getHeight());
        // Per-tap highlighting is turned off in initLineChartView, so this lookup from the touch
        // coordinates is the only way a point gets highlighted.
        Highlight high = lineChart.getHighlighter().getHighlight(me.getX(), me.getY());
        // the other data set gets highlighted at the same x value
        int index = lineChart.getLineData().getDataSetCount() == 1 ? 0 : high.getDataSetIndex() == 0 ? 1 : 0;
        // One set: the tapped point is highlighted as is, and the marker draws its dot and info
        // box for it.
        if (lineChart.getLineData().getDataSetCount() == 1) {
            lineChart.highlightValue(high);
        } else {
            ILineDataSet set = lineChart.getLineData().getDataSetByIndex(index);
            // The other set's first entry at the tapped x is highlighted, or its closest entry
            // if it has none there.
            List<Entry> entries = set.getEntriesForXValue(high.getX());
            Entry entry = entries.isEmpty() ? set.getEntryForXValue(high.getX(), Float.NaN) : entries.get(0);
            Highlight highlight = new Highlight(entry.getX(), entry.getY(), index);
            // The array is indexed by data-set index, so the highlight for set 0 comes first. The
            // marker therefore stores set 0's position before set 1's draw uses both positions to
            // place the info box.
            Highlight[] highlightArr = new Highlight[2];
            highlightArr[index] = highlight;
            highlightArr[high.getDataSetIndex()] = high;
            lineChart.highlightValues(highlightArr);
        }
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }

    /**
     * 设置表格数据
     *
     * @param chartData
     */
    public void setChartData(List<SectionListBean> chartData) {
        // Assigned first because the data builders called below read the field, not the argument.
        this.mSectionList = chartData;
        // Clears any highlight from the previous data so the marker is not drawn for a point that
        // may no longer exist.
        lineChart.highlightValue(null);
        LineData lineData = null;
        // Type 3 shows both legend labels and gives the marker two dot colors. setPaintColor picks
        // a color by data-set index, so set 0 gets colorLineExp and set 1 gets colorLineEco.
        if(mType ==3 ){
            tvEcoDiff.setVisibility(View.VISIBLE);
            tvEcoDiff.setText("经验差");
            tvExpDiff.setText("经济差");
            tvExpDiff.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.drawable.line_chart_blue),null,null,null);
            markerView.setDotColors(ContextCompat.getColor(mContext,R.color.colorLineExp),ContextCompat.getColor(mContext,R.color.colorLineEco));
            lineData = getDotaLineData();
        }else{
            tvEcoDiff.setVisibility(View.GONE);
            tvExpDiff.setText("经济差");
            tvExpDiff.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.drawable.line_chart_yellow),null,null,null);
            // With one color in the list, setPaintColor uses it for the dot of every data set.
            markerView.setDotColors(ContextCompat.getColor(mContext,R.color.colorLineEco));
            lineData = getOtherData();
        }
        // When the section list is null or empty, the builders return an empty LineData and fix
        // the axes to the placeholder ranges from setEmptyData.
        lineChart.setData(lineData);
    }

    /**
     * 折线图基本设置
     */
    private void initLineChartView() {
        // Sets up the chart once: border, single left axis, no legend or description, and touch
        // handled only by this holder.
        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawBorders(true);
        lineChart.setBorderColor(Color.parseColor("#DDDDDD"));
        lineChart.setBorderWidth(0.5f);

        lineChart.setMaxVisibleValueCount(8);
        lineChart.setAutoScaleMinMaxEnabled(true);
        // disable dual axis (only use LEFT axis)
        lineChart.getAxisRight().setEnabled(false);

        lineChart.setDrawMarkers(true);
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);

        // The library must not highlight on its own, because onChartSingleTapped sets paired
        // highlights across both sets; the listener registered next is what receives those taps.
        lineChart.setHighlightPerTapEnabled(false);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setOnChartGestureListener(this);
        // enable touch gestures
        lineChart.setTouchEnabled(true);
        // Dragging and zooming are off, so the chart always shows its full x range.
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        // Adds room below the plot for the x labels.
        lineChart.setExtraBottomOffset(10);
        initXAxis();
        initYAxis();
        // The height passed here may come from a chart that has not been laid out yet;
        // onChartSingleTapped sets it again before each highlight.
        markerView = new DotaChartMarkerView(itemView.getContext());
        markerView.setChartHeight(lineChart.getHeight());
        markerView.setChartView(lineChart);
        // These default dot colors are replaced in setChartData according to the type.
        markerView.setDotColors(ContextCompat.getColor(itemView.getContext(), R.color.colorLineExp), ContextCompat.getColor(itemView.getContext(), R.color.colorLineEco));
        markerView.setDotRadius(style.DP_3);
    }

    private void initXAxis() {
        // X values are shown as minute text produced by MyXValueFormat; axis line and vertical
        // grid lines are hidden.
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.parseColor("#9093A2"));
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setValueFormatter(new MyXValueFormat());
        // Shifts the first and last labels inward so they are not cut off at the chart edges.
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawLabels(true);
    }

    private void initYAxis() {
        YAxis leftAxis = lineChart.getAxisLeft();
        // The zero line separates positive values, where the home team leads, from negative ones,
        // where the guest leads, as the marker text reads them.
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridLineWidth(0.5f);

        // LargeValueFormatter shortens large values, so a limit of 8000 is labelled as 8k.
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setTextColor(Color.parseColor("#9093A2"));
        leftAxis.setGridColor(Color.parseColor("#D0D0D0"));
        leftAxis.setTextSize(12f);
        leftAxis.setDrawLabels(true);
    }

    /**
     * Both interface methods turn the float into a string first, so an x of 5 arrives at TimeUtils
     * as "5.0".
     */
    private static class MyXValueFormat implements IValueFormatter, IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return TimeUtils.parseMinuteByNumStr(String.valueOf(value));
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return TimeUtils.parseMinuteByNumStr(String.valueOf(value));
        }
    }

    /**
     * DOTALineData
     *
     * @return
     */
    private LineData getDotaLineData() {
        // Builds one line per section, each with its own key-based color and all sharing one list
        // of info beans.
        LineData lineData = new LineData();
        // With no sections the axes are fixed to placeholder ranges, so an empty grid still
        // appears.
        if (mSectionList == null || mSectionList.isEmpty()) {
            setEmptyData();
            return lineData;
        }
        // Clears any fixed ranges that setEmptyData left on the axes from an earlier empty call.
        resetAxis();
        // The marker draws its info box only for the set whose index is this count minus one, so
        // with two sections it appears with set 1's dot.
        markerView.setMaxDataCount(mSectionList.size());
        // Built once and shared, so entry i of every line carries the same bean holding both
        // differences for that position.
        List<ChartPointInfoBean> chartPointInfoBeans = getDOTAEntryData();
        for (SectionListBean sectionListBean : mSectionList) {
            int color = 0;
            // Keys are checked in Chinese and English; any key other than the experience ones,
            // recognized or not, gets colorLineEco.
            if (("经验差".equals(sectionListBean.getKey()) || "Experience".equals(sectionListBean.getKey()))) {
                color = ContextCompat.getColor(mContext, R.color.colorLineExp);
            } else if ("经济差".equals(sectionListBean.getKey()) || "Economic".equals(sectionListBean.getKey())) {
                color = ContextCompat.getColor(mContext, R.color.colorLineEco);
            } else {
                color = ContextCompat.getColor(mContext, R.color.colorLineEco);
            }
            LineDataSet lineDataSet = buildLineDataSet(getEntryList(sectionListBean.getCoordinateList(), chartPointInfoBeans), sectionListBean.getKey(), color);
            lineData.addDataSet(lineDataSet);
        }
        return lineData;
    }

    private LineData getOtherData() {
        // Builds a single line from the first section only; any other sections are ignored.
        LineData lineData = new LineData();
        if (mSectionList == null || mSectionList.isEmpty()) {
            setEmptyData();
            return lineData;
        }
        resetAxis();
        // A count of 1 makes the marker hide its second text line and draw the info box with set
        // 0's dot.
        markerView.setMaxDataCount(1);
        int color = ContextCompat.getColor(itemView.getContext(), R.color.colorLineEco);

        SectionListBean sectionListBean = mSectionList.get(0);
        LineDataSet lineDataSet = buildLineDataSet(getEntryList(sectionListBean.getCoordinateList(),getOtherEntryData()), sectionListBean.getKey(),  color);
        lineData.addDataSet(lineDataSet);
        return lineData;
    }

    /**
     * 设置无数据时的样式
     */
    private void setEmptyData() {
        // Forced label counts place labels evenly from minimum to maximum: y shows -8000, -4000,
        // 0, 4000 and 8000, and x shows 0, 1.25, 2.5, 3.75 and 5 before formatting.
        lineChart.getXAxis().setLabelCount(5, true);
        lineChart.getXAxis().setAxisMaximum(5F);
        lineChart.getXAxis().setAxisMinimum(0f);
        lineChart.getXAxis().setYOffset(10F);

        lineChart.getAxisLeft().setLabelCount(5, true);
        lineChart.getAxisLeft().setAxisMaximum(8000f);
        lineChart.getAxisLeft().setAxisMinimum(-8000f);
    }

    /**
     * 重置Axis数据 使得为自动设置
     */
    private void resetAxis() {
        // Turns off the forced label count and clears the fixed limits so the axes follow the data
        // again.
        lineChart.getXAxis().setLabelCount(5, false);
        // Undoes the fixed limits from setEmptyData; it runs before each non-empty build.
        lineChart.getXAxis().resetAxisMaximum();
        lineChart.getXAxis().resetAxisMinimum();
        lineChart.getAxisLeft().setLabelCount(5, false);
        lineChart.getAxisLeft().resetAxisMaximum();
        lineChart.getAxisLeft().resetAxisMinimum();
    }

    /**
     * 设置ChartLine属性
     *
     * @param lineEntries
     * @param label
     * @param color
     * @return
     */
    private LineDataSet buildLineDataSet(List<Entry> lineEntries, String label, int color) {
        // Draws only the line: no circles, values or fill. A highlight appears as a dashed
        // vertical line with no horizontal line, and the marker supplies the dot.
        LineDataSet dataSet = new LineDataSet(lineEntries, label);
        dataSet.setColor(color);
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(Color.parseColor("#DCDBDF"));
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(false);
        dataSet.setDrawCircles(false);
        dataSet.enableDashedHighlightLine(style.DP_10, style.DP_6, 0);
        return dataSet;
    }

    /**
     * 将坐标数据和提示层数据组合成EntryList
     *
     * @param list
     * @param dotaInfoBeans
     * @return
     */
    private ArrayList<Entry> getEntryList(List<ChartPoint> list, List<ChartPointInfoBean> dotaInfoBeans) {
        // Info beans are matched to points by position, not by x: point i gets bean i. Beans past
        // the end of the point list are unused, and points without a bean keep null data.
        ArrayList<Entry> lineEntries = new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            Entry entry = new Entry();
            ChartPoint pointBean = list.get(i);
            entry.setX(pointBean.getXValue());
            entry.setY(pointBean.getYValue());
            if (dotaInfoBeans != null && dotaInfoBeans.size() > 0 && i < dotaInfoBeans.size()) {
                entry.setData(dotaInfoBeans.get(i));
            }
            lineEntries.add(entry);
        }
        // A section with no points still yields one entry at (0, 0), so every data set has at
        // least one entry for highlight lookups.
        if (lineEntries.isEmpty()) {
            Entry emptyEntry = new Entry();
            emptyEntry.setX(0);
            emptyEntry.setY(0);
            lineEntries.add(emptyEntry);
        }
        return lineEntries;

    }

    /**
     * 获取提示层的数据List
     *
     * @return
     */
    private List<ChartPointInfoBean> getDOTAEntryData() {
        // Makes one bean per position, up to the longer of the first two sections. For example, 30
        // and 28 points give 30 beans, and the last two hold only the first section's value.
        // Sections past index 1 are not read.
        int sectionListSize = mSectionList.size();
        if (sectionListSize == 0) {
            return null;
        }
        List<ChartPoint> ecoPoints = null;
        List<ChartPoint> expPoints = null;
        String ecoKey = null, expKey = null;
        if (mSectionList.get(0) != null) {
            ecoPoints = mSectionList.get(0).getCoordinateList();
            ecoKey = mSectionList.get(0).getKey();
        }
        if (sectionListSize > 1 && mSectionList.get(1) != null) {
            expPoints = mSectionList.get(1).getCoordinateList();
            expKey = mSectionList.get(1).getKey();
        }
        int ecoCount = ecoPoints == null ? 0 : ecoPoints.size();
        int expCount = expPoints == null ? 0 : expPoints.size();
        int maxCount = Math.max(ecoCount, expCount);

        List<ChartPointInfoBean> chartPointInfoBeans = new ArrayList<>();
        for (int i = 0; i < maxCount; i++) {
            ChartPointInfoBean chartPointInfo = new ChartPointInfoBean();
            // Team names and logos are only filled when team info is present.
            if (mTeamInfoBean != null) {
                chartPointInfo.setHomeLogo(mTeamInfoBean.getHomeLogo());
                chartPointInfo.setHomeName(mTeamInfoBean.getHomeName());
                chartPointInfo.setGuestLogo(mTeamInfoBean.getAwayLogo());
                chartPointInfo.setGuestName(mTeamInfoBean.getAwayName());
            }
            // Both sections write the time text, so when both have point i, the time from the
            // second section is the one kept.
            if (i < ecoCount && ecoPoints.get(i) != null) {
                setChartPointInfoData(chartPointInfo, ecoPoints.get(i).getX(), ecoPoints.get(i).getYValue(), ecoKey);
            }
            if (i < expCount && expPoints.get(i) != null) {
                setChartPointInfoData(chartPointInfo, expPoints.get(i).getX(), expPoints.get(i).getYValue(), expKey);
            }
            chartPointInfoBeans.add(chartPointInfo);
        }
        return chartPointInfoBeans;
    }

    private void setChartPointInfoData(ChartPointInfoBean chartPointInfo, String xValue, float yValue, String key) {
        // Sets one difference and the time on the bean, choosing the field from the section key.
        if (chartPointInfo == null) return;
        // The test is whether the fixed label contains the key, so any substring of that label
        // matches too, while the English experience key must match exactly. A key matching neither
        // leaves the bean unchanged.
        if (("经济差").contains(key) || ("Economic").contains(key)) {
            //经济
            chartPointInfo.setEcoDiff(yValue);
            chartPointInfo.setTimes(TimeUtils.parseMinuteByNumStr(xValue));
        } else if (("经验差").contains(key) || ("Experience").equals(key)) {
            //经验
            chartPointInfo.setExpDiff(yValue);
            chartPointInfo.setTimes(TimeUtils.parseMinuteByNumStr(xValue));
        }
    }

    private List<ChartPointInfoBean> getOtherEntryData() {
        // Builds one bean per point of the first section. Only the economy difference and time are
        // set; the experience difference is never assigned here.
        List<ChartPoint> coordinateList = mSectionList.get(0)!=null?mSectionList.get(0).getCoordinateList():null;
        if(coordinateList==null||coordinateList.isEmpty())return null;
        List<ChartPointInfoBean> chartPointInfoBeans = new ArrayList<>();
        for (int i = 0; i < coordinateList.size(); i++) {
            ChartPointInfoBean chartPointInfo = new ChartPointInfoBean();
            if (mTeamInfoBean != null) {
                chartPointInfo.setHomeLogo(mTeamInfoBean.getHomeLogo());
                chartPointInfo.setHomeName(mTeamInfoBean.getHomeName());
                chartPointInfo.setGuestLogo(mTeamInfoBean.getAwayLogo());
                chartPointInfo.setGuestName(mTeamInfoBean.getAwayName());
            }

            if (i < coordinateList.size() && coordinateList.get(i) != null) {
                //经济
                chartPointInfo.setEcoDiff(coordinateList.get(i).getYValue());
                // A null point leaves its bean without time or difference, though the bean is
                // still added to keep positions aligned.
                chartPointInfo.setTimes(TimeUtils.parseMinuteByNumStr(coordinateList.get(i).getX()));
            }
            chartPointInfoBeans.add(chartPointInfo);
        }
        return chartPointInfoBeans;
    }

    /**
     * The chart calls refreshContent and then draw for each highlight in order. Every call paints
     * a dot, and only the call for the last data set also places and draws the info box.
     */
    private static class DotaChartMarkerView extends MarkerView {
        /**
         * Set by each refreshContent and then read by draw, getEntry and setPaintColor for the
         * same highlight.
         */
        private int mDataSetIndex = 0;
        /**
         * Number of lines in the current data; it stays 0 until setMaxDataCount is called.
         */
        private int maxDataCount = 0;
        /**
         * Default size; initLineChartView replaces it through setDotRadius.
         */
        private float mDotRadius = 10f;
        /**
         * 圆点颜色数组
         */
        private List<Integer> mColorList;
        private Paint mPaint;
        private RectF rectF;
        private Entry mEntry;
        private LRTextView tvTime;
        private LRTextView tvEco;
        private LRTextView tvExp;
        /**
         * Lower bound the info box must stay above.
         */
        private float mChartHeight;
        /**
         * Pixel positions of the latest highlights on sets 0 and 1; draw centers the info box
         * between them.
         */
        private PointF pointFirst;
        private PointF pointSecond;

        public DotaChartMarkerView(Context context) {
            // Inflates the marker layout and sizes its three text lines.
            super(context, R.layout.item_line_chart_dota_mark_view);
            tvTime = findViewById(R.id.tv_time);
            tvEco = findViewById(R.id.tv_eco);
            tvExp = findViewById(R.id.tv_exp);
            MethodBean.setTextViewSize_24(tvTime);
            MethodBean.setTextViewSize_22(tvEco);
            MethodBean.setTextViewSize_22(tvExp);

            StyleNumbers style = StyleNumbers.I();
            MethodBean.setMargin(tvTime, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, style.DP_10, style.DP_8, style.DP_10, 0, true);
            MethodBean.setMargin(tvEco, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, style.DP_10, style.DP_2, style.DP_10, 0, true);
            MethodBean.setMargin(tvExp, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, style.DP_10, style.DP_2, style.DP_10, style.DP_8, true);

        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // Records this highlight's pixel position under its data-set index for use by draw.
            mDataSetIndex = highlight.getDataSetIndex();
            if (mDataSetIndex == 0) {
                if (pointFirst == null) pointFirst = new PointF();
                pointFirst.x = highlight.getXPx();
                pointFirst.y = highlight.getYPx();
            } else if (mDataSetIndex == 1) {
                if (pointSecond == null) pointSecond = new PointF();
                pointSecond.x = highlight.getXPx();
                pointSecond.y = highlight.getYPx();
            }
            // getEntry returns an entry only for the last data set. For earlier sets the texts
            // keep their previous values and are filled when the last set's highlight is
            // refreshed.
            mEntry = getEntry(highlight.getX());
            if (mEntry != null && mEntry.getData() != null) {
                ChartPointInfoBean chartPointBean = (ChartPointInfoBean) mEntry.getData();
                tvTime.setText(chartPointBean.getTimes());

                // A difference of zero or more names the home team, and a negative one names the
                // guest. For example, -1500 shows the guest name with 1500, since the absolute
                // value is printed.
                String ecoTeamName = chartPointBean.getEcoDiff() >= 0 ? chartPointBean.getHomeName() : chartPointBean.getGuestName();
                if (ecoTeamName == null) ecoTeamName = "";
                String expTeamName = chartPointBean.getExpDiff() >= 0 ? chartPointBean.getHomeName() : chartPointBean.getGuestName();
                if (expTeamName == null) expTeamName = "";
                tvEco.setText(ecoTeamName + "领先经济：" + NumberUtils.removeDecimalsLastZero(String.valueOf(Math.abs(chartPointBean.getEcoDiff()))));
                tvExp.setText(expTeamName + "领先经验：" + NumberUtils.removeDecimalsLastZero(String.valueOf(Math.abs(chartPointBean.getExpDiff()))));
            }
            // The experience line appears only when more than one line is plotted.
            if (maxDataCount > 1) {
                tvExp.setVisibility(View.VISIBLE);
            } else {
                tvExp.setVisibility(View.GONE);
            }
            // The library's refreshContent measures and lays out the view, so it must come after
            // the texts are set for draw's getWidth and getHeight to fit them.
            super.refreshContent(e, highlight);
        }

        @Override
        public void draw(Canvas canvas, float posX, float posY) {
            // Gives the box offset, adjusted so the box stays inside the chart.
            MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
            if (mPaint == null) {
                mPaint = new Paint();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setAntiAlias(true);
            }
            if (rectF == null) {
                rectF = new RectF();
            }
            // Chooses the dot color from the current data-set index.
            setPaintColor();
            rectF.set(posX - mDotRadius, posY - mDotRadius, posX + mDotRadius, posY + mDotRadius);
            // A full 360-degree filled arc is a circle of radius mDotRadius centered on the
            // highlighted point.
            canvas.drawArc(rectF, 0, 360, true, mPaint);
            // the info box is only drawn together with the last data set's dot
            if (mDataSetIndex == maxDataCount - 1) {
                // Saves the canvas state so the translate below does not shift later drawing.
                int saveId = canvas.save();
                // The box goes to the right of the dot by default. If it would pass the display
                // width, it moves left: with posX 900, width 300 and a display 1080 wide, 1200
                // exceeds 1080, so infoX becomes 600 minus the radius.
                float infoX = posX + offset.x + mDotRadius;
                if (getWidth() + posX > getResources().getDisplayMetrics().widthPixels) {
                    infoX = Math.abs(posX - getWidth() - mDotRadius);
                }

                // Half the vertical gap between the two dots. Either branch below centers the box
                // on their midpoint: first y 100 and second y 300 give a gap of 100 and a center
                // of 200. With one line the box centers on posY.
                float mDiffValue = maxDataCount > 1 ? (pointSecond.y - pointFirst.y) / 2f : 0.0f;
                float infoY = posY - getHeight() / 2f;
                if (mDiffValue > 0) {
                    infoY = pointFirst.y + Math.abs(mDiffValue) + offset.y - getHeight() / 2f;
                } else if (mDiffValue < 0) {
                    infoY = pointSecond.y + Math.abs(mDiffValue) + offset.y - getHeight() / 2f;
                }

                // If the box would pass below the chart, it moves up so its bottom sits at the
                // dot.
                if (infoY + getHeight() > mChartHeight) {
                    infoY = posY - getHeight();
                }
                // Keeps the box from starting above the top of the canvas.
                if (infoY < 0) {
                    infoY = 0;
                }
                canvas.translate(infoX, infoY);
                // Draws the laid-out view at the translated origin; restoreToCount then undoes the
                // translate.
                draw(canvas);
                canvas.restoreToCount(saveId);
            }
        }

        public float getDotRadius() {
            return mDotRadius;
        }

        public void setDotRadius(float dotRadius) {
            mDotRadius = dotRadius;
        }

        /**
         * Makes a one-color list, which setPaintColor then uses for every dot.
         */
        public void setDotColor(int color) {
            setDotColors(color);
        }

        public void setDotColors(Integer... colors) {
            setDotColors(Arrays.asList(colors));
        }

        public int getMaxDataCount() {
            return maxDataCount;
        }

        public void setMaxDataCount(int maxDataCount) {
            this.maxDataCount = maxDataCount;
        }

        /**
         * Replaces the whole color list. An empty list becomes a single black entry so
         * setPaintColor always has a color to use.
         */
        public void setDotColors(List<Integer> colors) {
            if (mColorList == null) {
                mColorList = new ArrayList<>();
            }
            mColorList.clear();
            if (colors.isEmpty()) {
                mColorList.add(Color.BLACK);
            } else {
                mColorList.addAll(colors);
            }
        }

        private void setPaintColor() {
            // Per-set colors apply only when there are at least two colors and the index is in
            // range; otherwise every dot uses the first color.
            if (mColorList.size() >= 2 && mDataSetIndex < mColorList.size()) {
                mPaint.setColor(mColorList.get(mDataSetIndex));
            } else if (!mColorList.isEmpty()) {
                mPaint.setColor(mColorList.get(0));
            }
        }

        public void setChartHeight(int height) {
            mChartHeight = height;
        }

        /**
         * Only the last set is searched, because the chart gives each entry at position i the same
         * info bean. It takes the first entry that set has exactly at x, so that set must contain
         * an entry at the highlighted x.
         */
        private Entry getEntry(float x) {
            if (mDataSetIndex == maxDataCount - 1) {
                if (getChartView() instanceof LineChart) {
                    LineChart lineChart = (LineChart) getChartView();
                    LineData lineData = lineChart.getLineData();
                    ILineDataSet iDataSet = lineData.getDataSetByIndex(mDataSetIndex);
                    mEntry = iDataSet.getEntriesForXValue(x).get(0);
                    return mEntry;
                }
            }
            return null;
        }
    }
}
