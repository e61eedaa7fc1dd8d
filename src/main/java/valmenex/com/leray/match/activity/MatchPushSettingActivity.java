/*
 * Shows three on/off switches for one tab type's match notifications (before start, score push,
 * after end) and keeps them in a LitePal-stored MatchSettingBean row. onCreate reads the intent
 * extras, and initViews lays out the rows and wires the switches before calling initDatas, which
 * fills them from the stored row. The setBean field is shared between initDatas and
 * onCheckedChanged, and every switch change writes the whole bean back.
 */
package valmenex.com.leray.match.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.norrilin.nnleraylib.bean.match.MatchSettingBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRTextView;

import valmenex.com.leray.R;

import org.litepal.LitePal;

public class MatchPushSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private LinearLayout startTipsLayout, scorePushLayout, endLayout;
    private Switch switchStartTips, switchScorePush, switchEnd;
    private LRTextView tvStartTips, tvScorePush, tvEnd;

    private String tabName;
    private int tabType;
    private MatchSettingBean setBean;

    /**
     * tabName only becomes the title text, while tabType selects which settings row is read and
     * saved.
     */
    public static void lauch(BaseActivity activity, String tabName, int tabType) {
        activity.startActivity(new Intent(activity, MatchPushSettingActivity.class).putExtra("tabName", tabName).putExtra("tabType", tabType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_push_setting);

        tabName = getIntent().getStringExtra("tabName");
        // A missing extra falls back to 0, so settings are then read and saved under tab type 0.
        tabType = getIntent().getIntExtra("tabType", 0);

        initViews();
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.barScoreSeting);
        titleBar.setTitle(tabName);
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();


        startTipsLayout = findViewById(R.id.startTipsLayout);//比赛开始前提醒
        MethodBean.setViewMarginWithLinear(true, startTipsLayout, 0, style_2.DP_50, 0, style_2.DP_0_5, 0, 0);
        startTipsLayout.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        tvStartTips = findViewById(R.id.tvStartTips);
        MethodBean.setTextViewSize_28(tvStartTips);
        switchStartTips = findViewById(R.id.switchStartTips);
        MethodBean.setLayoutSize(switchStartTips, style_2.DP_50, style_2.DP_25);

        scorePushLayout = findViewById(R.id.scorePushLayout);//比分推送
        MethodBean.setViewMarginWithLinear(true, scorePushLayout, 0, style_2.DP_50, 0, style_2.DP_0_5, 0, 0);
        scorePushLayout.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        tvScorePush = findViewById(R.id.tvScorePush);
        MethodBean.setTextViewSize_28(tvScorePush);
        switchScorePush = findViewById(R.id.switchScorePush);
        MethodBean.setLayoutSize(switchScorePush, style_2.DP_50, style_2.DP_25);

        endLayout = findViewById(R.id.endLayout);//比赛结束后提醒
        MethodBean.setViewMarginWithLinear(true, endLayout, 0, style_2.DP_50, 0, style_2.DP_0_5, 0, 0);
        endLayout.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        tvEnd = findViewById(R.id.tvEnd);
        MethodBean.setTextViewSize_28(tvEnd);
        switchEnd = findViewById(R.id.switchEnd);
        MethodBean.setLayoutSize(switchEnd, style_2.DP_50, style_2.DP_25);

        // Listeners are attached before initDatas, so when initDatas turns a switch on from the
        // stored row, onCheckedChanged runs and saves that same value back; setBean is already
        // assigned by then, so this does not hit a null bean.
        switchStartTips.setOnCheckedChangeListener(this);
        switchScorePush.setOnCheckedChangeListener(this);
        switchEnd.setOnCheckedChangeListener(this);

        initDatas();

    }

    private void initDatas() {
        // The int is turned into a String for the LitePal placeholder, and findFirst gives null
        // when no row exists for this tab type.
        setBean = LitePal.where("tabType = ?", tabType+"").findFirst(MatchSettingBean.class);
        if (setBean != null) {
            switchStartTips.setChecked(setBean.isStartTips());
            switchScorePush.setChecked(setBean.isScorePush());
            switchEnd.setChecked(setBean.isEndTips());
        } else {
            // A fresh bean is not stored here; its first save happens on the first switch change.
            setBean = new MatchSettingBean();
            setBean.setTabType(tabType);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Switches are told apart by view id, and any other id changes nothing but still reaches
        // save.
        switch (compoundButton.getId()) {
            case R.id.switchStartTips:
                setBean.setStartTips(b);
                break;
            case R.id.switchScorePush:
                setBean.setScorePush(b);
                break;
            case R.id.switchEnd:
                setBean.setEndTips(b);
                break;
        }

        // LitePal's save inserts the row the first time and updates that same row on later calls,
        // so one row per tab type is kept.
        setBean.save();
    }
}
