/*
 * Builds the cells and header labels of a historical match-up table. getHeadListHistoricalDetails
 * picks an ordered list of header strings from the game type and whether a team column is shown.
 * getHistoricalDetailsView turns one of those strings plus one row bean into a centered cell: icon
 * pairs or single icons for yes/no flags, single-line grey text for duration, map, format and
 * date, or a score with the higher side highlighted. The header strings double as switch keys, so
 * both methods must spell them identically. All sizes come from the shared StyleNumbers instance.
 */
package com.norrilin.nnleraylib.utlis;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.view.LRTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DjyLiveDetialsUtils {
    /**
     * Fetched once when the class loads; every cell reads its pixel sizes (DP_4, DP_12, DP_50,
     * DP_70) from this one instance.
     */
    private static StyleNumbers style = StyleNumbers.I();

    /**
     * Builds one new, unattached cell view for the column named by type from the fields of bean,
     * so the caller owns and attaches the result. widthType is used as the pixel width when
     * positive; zero or a negative value falls back to DP_50, or DP_70 for the date column. A type
     * with no matching case, such as the "对阵战队" heading from the header list, yields a blank
     * TextView rather than null. bean must be non-null for every matched case.
     */
    public static View getHistoricalDetailsView(Context context, String type, DjfLiveDetailDataBean.SectionHomeListBean.DataListBean bean, int widthType) {
        View view;

        switch (type) {
            // Two 12px icons side by side: first-blood state on the left and five-kill state on
            // the right, each switching between a lit and an unlit drawable.
            case "一血/先五杀": {
                LinearLayout ll = new LinearLayout(context);
                ll.setGravity(Gravity.CENTER);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                MethodBean.setLayoutSize(ll, widthType > 0 ? widthType : style.DP_50, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView one = new ImageView(context);
                ImageView two = new ImageView(context);
                ll.addView(one);
                ll.addView(two);
                MethodBean.setLayoutSize(one, style.DP_12, style.DP_12);
                // The same call is repeated in every two-icon cell, so a change to the second
                // icon's spacing must be made in all three places.
                MethodBean.setViewMarginWithLinear(true, two, style.DP_12, style.DP_12, style.DP_4, 0, 0, 0);
                if (bean.isHasFirstBlood()) {
                    one.setImageResource(R.drawable.icon_blood);
                } else {
                    one.setImageResource(R.drawable.icon_un_blood);
                }

                if (bean.isHasFiveKill()) {
                    two.setImageResource(R.drawable.icon_fivekills);
                } else {
                    two.setImageResource(R.drawable.icon_un_fivekills);
                }
                view = ll;
                break;

            }
            // Single-icon cells keep the same container and width rule as the two-icon cells but
            // hold only one 12px image.
            case "先十杀": {
                LinearLayout ll = new LinearLayout(context);
                ll.setGravity(Gravity.CENTER);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                MethodBean.setLayoutSize(ll, widthType > 0 ? widthType : style.DP_50, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView one = new ImageView(context);
                MethodBean.setLayoutSize(one, style.DP_12, style.DP_12);
                if (bean.isHasTenKill()) {
                    one.setImageResource(R.drawable.icon_tenkills);
                } else {
                    one.setImageResource(R.drawable.icon_un_tenkills);
                }
                ll.addView(one);
                view = ll;
                break;
            }
            case "一塔": {
                LinearLayout ll = new LinearLayout(context);
                ll.setGravity(Gravity.CENTER);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                MethodBean.setLayoutSize(ll, widthType > 0 ? widthType : style.DP_50, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView one = new ImageView(context);
                ll.addView(one);
                MethodBean.setLayoutSize(one, style.DP_12, style.DP_12);
                if (bean.isHasFirstTower()) {
                    one.setImageResource(R.drawable.icon_a_tower);
                } else {
                    one.setImageResource(R.drawable.icon_un_a_tower);
                }
                view = ll;
                break;
            }
            case "首大龙": {
                LinearLayout ll = new LinearLayout(context);
                ll.setGravity(Gravity.CENTER);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                MethodBean.setLayoutSize(ll, widthType > 0 ? widthType : style.DP_50, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView one = new ImageView(context);
                MethodBean.setLayoutSize(one, style.DP_12, style.DP_12);
                if (bean.isHasFirstBigDragon()) {
                    one.setImageResource(R.drawable.icon_big_dragon);
                } else {
                    one.setImageResource(R.drawable.icon_big_dragon_un);
                }
                ll.addView(one);
                view = ll;
                break;
            }
            // Pairs the first-tower flag with the first-small-dragon flag; the plain "一塔" case
            // shows the first-tower flag alone.
            case "一塔/首小龙": {
                LinearLayout ll = new LinearLayout(context);
                ll.setGravity(Gravity.CENTER);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                MethodBean.setLayoutSize(ll, widthType > 0 ? widthType : style.DP_50, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView one = new ImageView(context);
                ImageView two = new ImageView(context);
                ll.addView(one);
                ll.addView(two);
                MethodBean.setLayoutSize(one, style.DP_12, style.DP_12);
                MethodBean.setViewMarginWithLinear(true, two, style.DP_12, style.DP_12, style.DP_4, 0, 0, 0);
                if (bean.isHasFirstTower()) {
                    one.setImageResource(R.drawable.icon_a_tower);
                } else {
                    one.setImageResource(R.drawable.icon_un_a_tower);
                }
                if (bean.isHasFirstSmallDragon()) {
                    two.setImageResource(R.drawable.icon_small_dragon);
                } else {
                    two.setImageResource(R.drawable.icon_small_dragon_un);
                }
                view = ll;
                break;
            }
            case "胜负": {
                LinearLayout ll = new LinearLayout(context);
                ll.setGravity(Gravity.CENTER);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                MethodBean.setLayoutSize(ll, widthType > 0 ? widthType : style.DP_50, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView one = new ImageView(context);
                MethodBean.setLayoutSize(one, style.DP_12, style.DP_12);
                // There are only two states: whenever isWin() is false the loss icon is shown,
                // with no separate image for a draw or an unknown result.
                if (bean.isWin()) {
                    one.setImageResource(R.drawable.icon_win);
                } else {
                    one.setImageResource(R.drawable.icon_lose);
                }
                ll.addView(one);
                view = ll;
                break;
            }
            case "游戏时长": {
                LRTextView rd = new LRTextView(context);
                rd.setGravity(Gravity.CENTER);
                MethodBean.setTextViewSize_24(rd);
                rd.setMaxLines(1);
                rd.setEllipsize(TextUtils.TruncateAt.END);
                rd.setTextColor(ContextCompat.getColor(context, R.color.color_9093a2));
                MethodBean.setLayoutSize(rd, widthType > 0 ? widthType : style.DP_50, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Integer division and remainder by 60 split getGameTimes() into two numbers; for
                // example 754 becomes 12 and 34, shown as "12:34".
                rd.setText((bean.getGameTimes() / 60) + ":" + (bean.getGameTimes() % 60));
                view = rd;
                break;
            }
            // Unlike the other text cells, no grey color is set here; instead the larger side is
            // highlighted after a numeric comparison of the two scores.
            case "比分": {
                LRTextView rd = new LRTextView(context);
                rd.setGravity(Gravity.CENTER);
                MethodBean.setTextViewSize_24(rd);
                rd.setMaxLines(1);
                rd.setEllipsize(TextUtils.TruncateAt.END);
                MethodBean.setLayoutSize(rd, widthType > 0 ? widthType : style.DP_50, ViewGroup.LayoutParams.WRAP_CONTENT);
                String homeScore = bean.getHomeScore();
                // A null or empty score counts as "0" in both the displayed text and the
                // comparison, so a missing side still prints as "0".
                if (TextUtils.isEmpty(homeScore)) {
                    homeScore = "0";
                }
                String awayScore = bean.getAwayScore();
                if (TextUtils.isEmpty(awayScore)) {
                    awayScore = "0";
                }
                // BigDecimal compares by value, not as text, so "12" beats "3"; a score string
                // that is not a decimal number makes this constructor throw NumberFormatException,
                // and no cell is returned.
                BigDecimal home = new BigDecimal(homeScore);
                BigDecimal away = new BigDecimal(awayScore);
                int result = home.compareTo(away);
                // Worked example: home "3" and away "12" give "3:12". The result is negative, so
                // the span runs from homeScore.length()+1 = 2 to 4, skipping the colon and
                // coloring "12". Equal scores match neither branch and stay uncolored.
                SpannableString ss = new SpannableString(homeScore + ":" + awayScore);
                if (result > 0) {
                    // Covers indexes 0 up to homeScore.length(), which is only the home digits;
                    // the colon sits at that end index and is left out.
                    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_F9504C)), 0, homeScore.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (result < 0) {
                    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_F9504C)), homeScore.length() + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                rd.setText(ss);
                view = rd;
                break;
            }
            case "地图": {
                LRTextView rd = new LRTextView(context);
                rd.setMaxLines(1);
                rd.setEllipsize(TextUtils.TruncateAt.END);
                rd.setTextColor(ContextCompat.getColor(context, R.color.color_9093a2));
                rd.setGravity(Gravity.CENTER);
                MethodBean.setTextViewSize_24(rd);
                MethodBean.setLayoutSize(rd, widthType > 0 ? widthType : style.DP_50, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Shows the English map name as given; a name that is too long is cut to one line
                // with a trailing ellipsis.
                rd.setText(bean.getMapEnName());
                view = rd;
                break;
            }
            case "R1": {
                LinearLayout ll = new LinearLayout(context);
                ll.setGravity(Gravity.CENTER);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                MethodBean.setLayoutSize(ll, widthType > 0 ? widthType : style.DP_50, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView one = new ImageView(context);
                MethodBean.setLayoutSize(one, style.DP_12, style.DP_12);
                if (bean.isPistolR1()) {
                    one.setImageResource(R.drawable.icon_pistol_r1);
                } else {
                    one.setImageResource(R.drawable.icon_pistol_r1_un);
                }
                ll.addView(one);
                view = ll;
                break;
            }
            case "R16": {
                LinearLayout ll = new LinearLayout(context);
                ll.setGravity(Gravity.CENTER);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                MethodBean.setLayoutSize(ll, widthType > 0 ? widthType : style.DP_50, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView one = new ImageView(context);
                MethodBean.setLayoutSize(one, style.DP_12, style.DP_12);
                if (bean.isPistolR16()) {
                    one.setImageResource(R.drawable.icon_pistol_r1);
                } else {
                    one.setImageResource(R.drawable.icon_pistol_r1_un);
                }
                ll.addView(one);
                view = ll;
                break;
            }
            case "先五/先十": {
                LinearLayout ll = new LinearLayout(context);
                ll.setGravity(Gravity.CENTER);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                MethodBean.setLayoutSize(ll, widthType > 0 ? widthType : style.DP_50, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView one = new ImageView(context);
                ImageView two = new ImageView(context);
                ll.addView(one);
                ll.addView(two);
                MethodBean.setLayoutSize(one, style.DP_12, style.DP_12);
                MethodBean.setViewMarginWithLinear(true, two, style.DP_12, style.DP_12, style.DP_4, 0, 0, 0);
                if (bean.isHasFiveKill()) {
                    one.setImageResource(R.drawable.icon_fivekills);
                } else {
                    one.setImageResource(R.drawable.icon_un_fivekills);
                }

                if (bean.isHasTenKill()) {
                    two.setImageResource(R.drawable.icon_tenkills);
                } else {
                    two.setImageResource(R.drawable.icon_un_tenkills);
                }
                view = ll;
                break;
            }
            case "赛制": {
                LRTextView rd = new LRTextView(context);
                rd.setGravity(Gravity.CENTER);
                MethodBean.setTextViewSize_24(rd);
                rd.setMaxLines(1);
                rd.setEllipsize(TextUtils.TruncateAt.END);
                rd.setTextColor(ContextCompat.getColor(context, R.color.color_9093a2));
                MethodBean.setLayoutSize(rd, widthType > 0 ? widthType : style.DP_50, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Displays the match format string from getBox() unchanged.
                rd.setText(bean.getBox());
                view = rd;
                break;
            }
            case "日期": {
                LRTextView rd = new LRTextView(context);
                rd.setGravity(Gravity.CENTER);
                MethodBean.setTextViewSize_24(rd);
                rd.setMaxLines(1);
                rd.setEllipsize(TextUtils.TruncateAt.END);
                rd.setTextColor(ContextCompat.getColor(context, R.color.color_9093a2));
                // This is the only column that falls back to DP_70 instead of DP_50 when widthType
                // is not positive.
                MethodBean.setLayoutSize(rd, widthType > 0 ? widthType : style.DP_70, ViewGroup.LayoutParams.WRAP_CONTENT);
                // TimeUtils.getYmd formats getMatchTime() into the displayed text.
                rd.setText(TimeUtils.getYmd(bean.getMatchTime()));
                view = rd;
                break;
            }
            default:
                // Returning a view even for unhandled types keeps the number of cells in a row
                // equal to the number of headers.
                view = new TextView(context);
                break;
        }
        return view;
    }

    /**
     * 历史交锋表头
     *
     * @param gameType
     * @param showTeam
     */
    public static List<String> getHeadListHistoricalDetails(int gameType, int showTeam) {
        // Returns a new list on each call. gameType 1, 2 and 4 each pick their own column set; any
        // other value, including 0 or a negative one, falls back to the set that has the single
        // "一塔" column in place of "一塔/首小龙" and "首大龙". Any showTeam other than 0 inserts "对阵战队"
        // first, so the list grows by one.
        List<String> headList = new ArrayList<String>();
        // Every string added here should match a case label in getHistoricalDetailsView exactly,
        // or that column renders as a blank TextView.
        if (gameType == 1) {
            if (showTeam == 0) {
                headList.add("胜负");
                headList.add("比分");
                headList.add("一血/先五杀");
                headList.add("先十杀");
                headList.add("一塔/首小龙");
                headList.add("首大龙");
                headList.add("游戏时长");
            } else {
                headList.add("对阵战队");
                headList.add("胜负");
                headList.add("比分");
                headList.add("一血/先五杀");
                headList.add("先十杀");
                headList.add("一塔/首小龙");
                headList.add("首大龙");
                headList.add("游戏时长");
            }
        } else if (gameType == 2) {
            // For gameType 2 the columns are map, R1, R16 and five/ten flags, with no
            // game-duration column.
            if (showTeam == 0) {
                headList.add("胜负");
                headList.add("比分");
                headList.add("地图");
                headList.add("R1");
                headList.add("R16");
                headList.add("先五/先十");
            } else {
                headList.add("对阵战队");
                headList.add("胜负");
                headList.add("比分");
                headList.add("地图");
                headList.add("R1");
                headList.add("R16");
                headList.add("先五/先十");
            }
        } else if (gameType == 4) {
            // gameType 4 gives the shortest set: result, score, format and date only.
            if (showTeam == 0) {
                headList.add("胜负");
                headList.add("比分");
                headList.add("赛制");
                headList.add("日期");
            } else {
                headList.add("对阵战队");
                headList.add("胜负");
                headList.add("比分");
                headList.add("赛制");
                headList.add("日期");
            }
        } else {
            if (showTeam == 0) {
                headList.add("胜负");
                headList.add("比分");
                headList.add("一血/先五杀");
                headList.add("先十杀");
                headList.add("一塔");
                headList.add("游戏时长");
            } else {
                headList.add("对阵战队");
                headList.add("胜负");
                headList.add("比分");
                headList.add("一血/先五杀");
                headList.add("先十杀");
                headList.add("一塔");
                headList.add("游戏时长");
            }
        }
        return headList;
    }
}
