/*
 * Reads the sport type from the intent, loads or creates that sport's settings row, and builds one
 * row per setting in code, with a title on the left and a Switch on the right. Each row carries an
 * item number. A switch change passes that number to saveItem, which sets the matching field,
 * saves the whole row and marks the result as OK.
 */
package valmenex.com.leray.match.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.norrilin.nnleraylib.bean.match.ScorePushSetingBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRTextView;

import org.litepal.LitePal;

import valmenex.com.leray.R;

/**
 * Score list and reminder settings of one sport, kept in LitePal as that sport's
 * ScorePushSetingBean row. Each switch is saved when it is changed; the caller gets RESULT_OK
 * once something changed.
 */
public class ScoreSetingActivity extends BaseActivity {
    /**
     * Request code the caller matches in onActivityResult to learn that settings changed.
     */
    public static final int REQUEST_SCORE_SETING = 1001;
    private ScorePushSetingBean setBean;

    public static void lauchforResult(Activity activity, int sportType) {
        activity.startActivityForResult(new Intent(activity, ScoreSetingActivity.class).putExtra("sportType", sportType), REQUEST_SCORE_SETING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_seting);
        // Without the extra, sport type 0 is used.
        int sportType = getIntent().getIntExtra("sportType", 0);
        titleBar = (CustomTitleBar) findViewById(R.id.barScoreSeting);
        titleBar.setTitle("比分设置");
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();

        // LitePal takes the query argument as a string; findFirst gives null when this sport has
        // no row yet.
        setBean = LitePal.where("sportType = ?", sportType + "").findFirst(ScorePushSetingBean.class);
        if (setBean == null) {
            // A new bean exists only in memory until a switch is changed and save runs.
            setBean = new ScorePushSetingBean();
            setBean.setSportType(sportType);
        }
        LinearLayout llSetting = (LinearLayout) findViewById(R.id.llSetting);
        // The last argument is the item number that saveItem switches on. Numbers 0 to 10 must
        // match its cases, and 10 falls to the default branch.
        addRow(llSetting, "显示红黄牌", setBean.isShowCard(), 0);
        addRow(llSetting, "显示盘口", setBean.isPanKou(), 1);
        addRow(llSetting, "显示球队排名", setBean.isTeamRank(), 2);
        addRow(llSetting, "置顶关注的比赛", setBean.isTopAttent(), 3);
        addRow(llSetting, "显示备注", setBean.isDisplayRemarks(), 4);
        addRow(llSetting, "进球声音", setBean.isGoalVoiceTips(), 5);
        addRow(llSetting, "进球弹窗", setBean.isGoalPopTips(), 6);
        addRow(llSetting, "进球震动", setBean.isGoalShockTips(), 7);
        addRow(llSetting, "红牌声音", setBean.isRedVoiceTips(), 8);
        addRow(llSetting, "红牌弹窗", setBean.isRedPopTips(), 9);
        addRow(llSetting, "红牌震动", setBean.isRedShockTips(), 10);
    }

    private void addRow(LinearLayout parent, String title, boolean checked, final int item) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(style_2.DP_15, 0, style_2.DP_15, 0);
        row.setBackgroundColor(0xFFFFFFFF);
        LRTextView tvTitle = new LRTextView(this);
        MethodBean.setTextViewSize_28(tvTitle);
        tvTitle.setText(title);
        // Width 0 with weight 1 lets the title take all the space the switch leaves, pushing the
        // switch to the right edge.
        row.addView(tvTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Switch switchItem = new Switch(this);
        // The state is set before the listener is attached, so building the row does not trigger a
        // save.
        switchItem.setChecked(checked);
        switchItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveItem(item, isChecked);
            }
        });
        row.addView(switchItem);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, style_2.DP_50);
        // A half-dp bottom margin leaves a thin gap below each row.
        params.bottomMargin = style_2.DP_0_5;
        parent.addView(row, params);
    }

    private void saveItem(int item, boolean value) {
        switch (item) {
            case 0:
                setBean.setShowCard(value);
                break;
            case 1:
                setBean.setPanKou(value);
                break;
            case 2:
                setBean.setTeamRank(value);
                break;
            case 3:
                setBean.setTopAttent(value);
                break;
            case 4:
                setBean.setDisplayRemarks(value);
                break;
            case 5:
                setBean.setGoalVoiceTips(value);
                break;
            case 6:
                setBean.setGoalPopTips(value);
                break;
            case 7:
                setBean.setGoalShockTips(value);
                break;
            case 8:
                setBean.setRedVoiceTips(value);
                break;
            case 9:
                setBean.setRedPopTips(value);
                break;
            // Every number not listed above, which here is only 10, sets the red-card vibration
            // flag; a new setting needs its own case.
            default:
                setBean.setRedShockTips(value);
                break;
        }
        // The whole row is saved on each change: LitePal inserts it the first time and updates it
        // afterwards.
        setBean.save();
        // The result is set on every change, so the caller gets RESULT_OK even if a switch was
        // turned back.
        setResult(RESULT_OK);
    }
}
