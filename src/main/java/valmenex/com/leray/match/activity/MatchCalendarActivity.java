/*
 * Shows a month calendar of matches for one tab: choosing a day loads that day's matches into a
 * list, and each month shown gets per-day match counts drawn as labels on its days. onCreate reads
 * tabId, type and tabType from the intent and builds the views, then sets the header, requests
 * counts for the current month and scrolls to today. clearList and updateList share listRequestId
 * so that a list response is applied only if no clear happened after its request was sent. When
 * type is 1 both requests send the flag 1, and any other type sends 0.
 */
package valmenex.com.leray.match.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.MatchCalendarBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.DjfLiveActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRTextView;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import valmenex.com.leray.R;
import valmenex.com.leray.match.adapter.ScoreFootAdapter;

public class MatchCalendarActivity extends BaseActivity implements
        View.OnClickListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnViewChangeListener,
        CalendarView.OnWeekChangeListener {

    public static String KEY_DATABEAN="KEY_DATABEAN";

    /**
     * Backing list handed to ScoreFootAdapter and indexed by the item-click handler; it is only
     * cleared and refilled, never reassigned.
     */
    ArrayList<MatchBean> matchBeans=new ArrayList();

    private String tabId;
    /**
     * Generation counter for list requests. For example, choose day A (clearList raises it to 1, A
     * captures 1), then day B before A answers (raised to 2, B captures 2): A's reply compares 1
     * with 2 and is dropped.
     */
    private int listRequestId;
     private int tabType;
     /**
      * Per launch's javadoc, 1 for the results calendar and 2 for the schedule calendar; it
      * defaults to 0 when the extra is missing, and every check here is only type==1.
      */
     private int type;


    LRTextView tvYearMonth;
    CalendarView mCalendarView;
    RecyclerView recyclerView;
    CalendarLayout mCalendarLayout;

    /**
     * @param type 1 赛果日历  2赛程日历
     */
    public static void launch(Context context, String tabId,int tabType,int type) {
        // These extra keys must match the ones onCreate reads back.
        Intent intent = new Intent(context, MatchCalendarActivity.class);
        intent.putExtra("tabId",tabId);
        intent.putExtra("type",type);
        intent.putExtra("tabType",tabType);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_calendar);
        tabId = getIntent().getStringExtra("tabId");
        type = getIntent().getIntExtra("type",0);
        tabType = getIntent().getIntExtra("tabType",0);

        // initView must run first, because the next calls use tvYearMonth and mCalendarView, which
        // it looks up.
        initView();
        updateYearMonthText(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
        getMonthNumber(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
        selectToday();
    }

    private void initView() {
        llLoading=  (LinearLayout) findViewById(R.id.ui_Loading);

        titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        // Any type other than 1, including the default 0, gets the schedule title.
        titleBar.setTitle(type==1?"赛果日历":"赛程日历");
        LRTextView tvRightText = titleBar.getTvRightText();
        MethodBean.setTextViewSize_26(tvRightText);
        tvRightText.setText("今天");
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent(true);
            }
        });
        titleBar.autoSize();


        tvYearMonth = (LRTextView) findViewById(R.id.tv_year_month);
        MethodBean.setTextViewSize_32(tvYearMonth);

        mCalendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        // Starts in month-only mode; updateList switches to month-and-week mode when a chosen day
        // returns matches.
        mCalendarLayout.setModeOnlyMonthView();
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        recyclerView= (RecyclerView) findViewById(R.id.recyclerView);

        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnViewChangeListener(this);
        mCalendarView.setWeekViewScrollable(false);

        MethodBean.setRvNoExceptionVertical(recyclerView,mContext);
        ScoreFootAdapter adapter=new ScoreFootAdapter(matchBeans, mContext,type,tabType);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ScoreFootAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
               // The position indexes matchBeans, the same list the adapter draws.
               DjfLiveActivity.lauch(mContext,matchBeans.get(position));
            }
        });

        findViewById(R.id.month_left).setOnClickListener(this);
        findViewById(R.id.month_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.month_left:
                // A layout collapsed to the week row is expanded before the calendar pages back
                // one page.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                }
                mCalendarView.scrollToPre(true);
                break;
            case R.id.month_right:
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                }
                mCalendarView.scrollToNext(true);
                break;
        }
    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // isClick is ignored, so both taps and selections made in code reload the list.
        updateList(calendar);


    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Refreshes the header, asks for the new month's counts, then clears the list, which also
        // invalidates any list request still pending.
        updateYearMonthText(year, month);
        getMonthNumber(year, month);
        clearList();

        // With the month pager showing, today is selected again only when returning to the current
        // month; in any other month the selection is cleared and the list stays empty until a day
        // is chosen.
        if (mCalendarView.getMonthViewPager().getVisibility() == View.VISIBLE) {
            if (year == mCalendarView.getCurYear() && month == mCalendarView.getCurMonth()) {
                selectToday();
            } else {
                mCalendarView.clearSingleSelect();
            }
        }
    }

    /** 更新年月的文本 */
    private void updateYearMonthText(int year, int month) {
        // Pads one-digit months with a zero, so month 3 is shown as year + "年03月" and month 11 as
        // year + "年11月".
        if (month >= 10) {
            tvYearMonth.setText(year + "年" + month + "月");
        } else {
            tvYearMonth.setText(year + "年0" + month + "月");
        }
    }

    LinearLayout llLoading;
    /**更新列表数据**/
    private void updateList(Calendar calendar) {
        clearList();
        // The counter value is captured after clearList has raised it; onWin compares against it
        // to spot a newer selection.
        final int requestId = listRequestId;

        llLoading.setVisibility(View.VISIBLE);
        String date = TimeUtils.timeStampToString(calendar.getTimeInMillis(), "yyyy-MM-dd");
        // The day is sent as yyyy-MM-dd, with flag 1 for the results calendar and 0 otherwise.
        NetWorkFactory_2.getESMatchSchedule(mContext, tabId, date,type==1?1:0, "", new RequestService.ListCallBack<MatchBean>() {
            @Override
            public void onWin(BaseListBean<MatchBean> resultBean) {
                // The loader is hidden even for a stale reply.
                llLoading.setVisibility(View.GONE);
                // A stale, null or empty reply leaves the list as clearList left it (empty) and
                // the layout mode unchanged.
                if (requestId == listRequestId&&resultBean!=null&&resultBean.getData()!=null&&resultBean.getData().size()!=0){
                    matchBeans.clear();
                    matchBeans.addAll(resultBean.getData());
                    recyclerView.getAdapter().notifyDataSetChanged();

                    if (matchBeans.isEmpty()){
                        mCalendarLayout.setModeOnlyMonthView();
                    }else {
                        mCalendarLayout.setModeBothMonthWeekView();
                    }


                }
            }

            @Override
            public boolean onObjectCache(BaseListBean<MatchBean> resultBean) {
                return false;
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFailed(Throwable e, boolean isOnCallback) {
                // On failure only the loader is hidden; the list stays empty.
                llLoading.setVisibility(View.GONE);

            }
        });
    }

    private void clearList(){
        // Raising the counter makes every list request already in flight stale.
        listRequestId++;
        matchBeans.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onViewChange(boolean isMonthView) {
        // The loader sits at the top with a 50 px margin while the month view shows, and is
        // centred once the week view shows.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llLoading.getLayoutParams();
        if (isMonthView){
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.topMargin=50;
        }else {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.topMargin=0;
        }
        llLoading.setLayoutParams(layoutParams);
    }

    /**
     * 获取每天赛事数量
     */
    private void getMonthNumber(int year, int month) {
        // Builds the first day of the given month to send as the month key of the counts request.
        Calendar tempCalendar = new Calendar();
        tempCalendar.setYear(year);
        tempCalendar.setMonth(month);
        tempCalendar.setDay(1);
        String date = TimeUtils.getDate(tempCalendar.getTimeInMillis());
        // Unlike updateList there is no request-id check here, so counts for a month left before
        // the reply arrives are still added.
        NetWorkFactory_2.getCalendarMonthNumber(mContext, tabId,date,type==1?1:0, new RequestService.ListCallBack<MatchCalendarBean>() {
            @Override
            public void onWin(BaseListBean<MatchCalendarBean> resultBean) {
                if (resultBean!=null&&resultBean.getData()!=null){
                    Map<String, Calendar> map = new HashMap<>();
                    for (MatchCalendarBean bean:resultBean.getData()){
                        // Each day's label is its match count followed by 场, e.g. a count of 3
                        // gives "3场".
                        Calendar c= MatchCalendarActivity.this.getSchemeCalendar(bean.getDate(),bean.getMatchCount()+"场");
                        // Days are keyed by the library Calendar's toString form.
                        map.put(c.toString(),c);
                    }
                    mCalendarView.addSchemeDate(map);
                }
            }

            @Override
            public boolean onObjectCache(BaseListBean<MatchCalendarBean> resultBean) {
                return false;
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFailed(Throwable e, boolean isOnCallback) {

            }
        });
    }

    private Calendar getSchemeCalendar(String datestr,String str) {
        Calendar calendar = new Calendar();
        // If the date string does not parse, the calendar keeps no year, month or day but still
        // receives the label.
        java.util.Calendar c= TimeUtils.getCalendar(datestr);
        if (c!=null){
            calendar.setYear(c.get(java.util.Calendar.YEAR));
            // java.util.Calendar months run 0 to 11; adding 1 gives the 1 to 12 range that
            // getCurMonth also uses.
            calendar.setMonth(c.get(java.util.Calendar.MONTH)+1);
            calendar.setDay(c.get(java.util.Calendar.DATE));
        }
        calendar.setScheme(str);
        return calendar;
    }

    /** 获取当前的日历 */
    private Calendar getCurrentCalendar() {
        Calendar calendar = new Calendar();
        calendar.setYear(mCalendarView.getCurYear());
        calendar.setMonth(mCalendarView.getCurMonth());
        calendar.setDay(mCalendarView.getCurDay());
        return calendar;
    }

    private void selectToday() {
        mCalendarView.scrollToCalendar(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
    }

}
