/*
 * Custom text view that turns raw text into styled, clickable content. It converts text between
 * simplified and traditional script, colours topics and @mentions, makes them clickable, and
 * replaces emoji codes with images. setText runs the whole pipeline at once on the calling thread:
 * TxtTypeAsynck.doInBackground builds the spans, and onPostExecute hands them to setLinkes. The
 * static currentTxtType and the static maps are shared by every instance, so a script switch takes
 * effect only after notifyData is called on each view.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.circle.HuatiDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.utlis.ExpressionUtil;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LRTextView extends AppCompatTextView {
    /**
     * Shared by all instances; changing it does not redraw existing views until their notifyData
     * runs.
     */
    public static int currentTxtType = 1;//全局静态字段，当前显示的状态 1 表示简体 2表示繁体
    private static final int maxSize = 1000;
    private boolean ignoreHuati = false;//是否忽略识别话题  true后不会识别话题及给话题添加点击事件
    private String orignalString = "";//原生文字
    /**
     * Holds the hint after script conversion, so notifyData can re-run setHint on it.
     */
    private String hideTxt = "";//隐藏文字
    private boolean clickWeb = false;//是否可链接
    private boolean noChanged = false;//是否不进行繁简体转化
    //文字大小
    private int txtSize = 13;
    //设置话题颜色
    private int htColor = -1;

    public boolean isIgnoreHuati() {
        return ignoreHuati;
    }

    public void setIgnoreHuati(boolean ignoreHuati) {
        this.ignoreHuati = ignoreHuati;
    }

    public boolean isNoChanged() {
        return noChanged;
    }

    public void setNoChanged(boolean noChanged) {
        this.noChanged = noChanged;
    }

    public LRTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Re-runs text set from XML attributes through the span pipeline, because the super
        // constructor bypasses this class's String overload.
        setText(getText().toString());
        //设置下hint
        if (getHint() != null)
            this.setHint(getHint().toString());
    }

    public LRTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(getText().toString());
        if (getHint() != null)
            this.setHint(getHint().toString());
    }

    public LRTextView(Context context) {
        super(context);
        setText(getText().toString());
        if (getHint() != null)
            this.setHint(getHint().toString());
    }


    public boolean isClickWeb() {
        return clickWeb;
    }

    public void setClickWeb(boolean clickWeb) {
        this.clickWeb = clickWeb;
    }

    public String getOrignalString() {
        return orignalString;
    }

    public void setOrignalString(String orignalString) {
        this.orignalString = orignalString;
    }

    /**
     * Goes through setText(String), so resource text gets the same conversion and spans as other
     * text.
     */
    public void setTextRes(int resId) {
        String string = getResources().getString(resId);
        setText(string);
    }

    //静态仓库
    private static HashMap<String, Emoji> EMOJIS_13DP = new HashMap<>();//繁简转化后的表情
    /**
     * Keys are the traditional-script form of a matched topic or mention; values are the first
     * original spelling seen, so a click can recover it in either script.
     */
    public static HashMap<String, String> OrignalMaps = new HashMap<>();//缓存每个话题

    /**
     * 初始化表情缓存库
     */
    public static void initEmojo(Context mContext) {

        // Fills only once; later calls are no-ops. Until it runs, dealExpression finds no emoji
        // and leaves codes as plain text.
        if (EMOJIS_13DP.size() == 0) {
            String[] emojis = mContext.getResources().getStringArray(R.array.leray_emoji);
            TypedArray array = mContext.getResources().obtainTypedArray(R.array.rc_emoji_res);
            for (int i = 0; i < emojis.length; i++) {
                Emoji emojo = new Emoji();
                // Pairs entry i of the name array with entry i of the resource array, so both
                // arrays must stay in the same order; a missing id becomes 0 and is skipped later.
                emojo.resId = array.getResourceId(i, 0);
                // Keys are stored in simplified form, matching the changeF2J lookup in
                // dealExpression.
                EMOJIS_13DP.put(ExpressionUtil.changeF2J(emojis[i]), emojo);

            }

        }
    }

    public static class Emoji {
        public int resId;
    }

    /**
     * 设置文字信息
     */
    public void setText(String str) {
        // Saved before any conversion, so notifyData can rebuild from the untouched source text.
        orignalString = str;
        if (TextUtils.isEmpty(orignalString)) {
            super.setText("");
        } else {
            if (isClickWeb()) {
                // Shows the plain text first, then replaces it with the spanned result from the
                // synchronous pipeline below.
                super.setText(orignalString);
                new TxtTypeAsynck(str, this, getContext()).onPostExecute(new TxtTypeAsynck(str, this, getContext()).doInBackground());
            } else {
                super.setText(orignalString);
                new TxtTypeAsynck(str, this, getContext()).onPostExecute(new TxtTypeAsynck(str, this, getContext()).doInBackground());
            }
        }
    }

    /**
     * 设置hint提示信息
     */
    public void setHint(String str) {
        if (TextUtils.isEmpty(str)) {
            super.setHint("");
        } else {
            SpannableString spannableString;
            if (noChanged) {
                spannableString = new SpannableString(str);
            } else {
                // 2 selects traditional script; any other value converts to simplified.
                if (currentTxtType == 2) {
                    String s = ExpressionUtil.changeJ2F(str);
                    spannableString = new SpannableString(s);
                } else {
                    String s = ExpressionUtil.changeF2J(str);
                    spannableString = new SpannableString(s);
                }
            }
            hideTxt = spannableString.toString();
            super.setHint(spannableString);
        }
    }

    /**
     * 繁简切换后按当前文字类型重新显示文字和提示
     */
    public void notifyData() {
        // Rebuilds text and hint from stored values so they follow the current currentTxtType.
        setText(orignalString);
        if (!TextUtils.isEmpty(hideTxt)) setHint(hideTxt);
    }

    public void setLinlClick(View mainView) {
        super.setLinksClickable(true);
        // Taps on the text that do not hit a link are forwarded to performClick of the view handed
        // to the listener.
        super.setMovementMethod(new MethodBean.ReaderQuoterMovementMethod(new MethodBean.ReaderQuoterMovementMethod.OnOtherClickListner() {
            @Override
            public void onClick(View view) {
                view.performClick();//响应上一个View它的点击事件了
            }
        }));
        if (mainView != null) {
            // Makes a tap anywhere on this view act as a tap on mainView.
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainView.performClick();//响应上一个View的点击事件了
                }
            });
        }
    }

    /**
     * Despite its name, it runs no background work; setText calls both methods directly on the
     * current thread.
     */
    private class TxtTypeAsynck {
        private LRTextView lrTextView;
        private String str;
        private Context context;

        public TxtTypeAsynck(String orignalString, LRTextView lRTextView, Context con) {
            str = orignalString;
            lrTextView = lRTextView;
            context = con;
        }

        protected SpannableString doInBackground(String... arg0) {
            // Parses the source text into clickable spans first; in traditional mode the plain
            // result is converted and parsed again, which drops the spans from the first pass.
            CharSequence spanned = MethodBean.getClickableHtml(str, isClickWeb());//设置具有点击效果的文字
            SpannableString valueSpannable = new SpannableString(spanned);
            if (2 == currentTxtType) {
                if (!noChanged) {
                    spanned = MethodBean.getClickableHtml(ExpressionUtil.changeJ2F(valueSpannable.toString()), isClickWeb());//设置具有点击效果的文字
                    valueSpannable = new SpannableString(spanned);
                }
            }
            if (!ignoreHuati) {
                dealHuati(valueSpannable, ConstantsBean.HuatiPattern, 0, context);//点击话题
            }
            // Mentions are styled even when ignoreHuati is set.
            dealAite(valueSpannable, ConstantsBean.AitePattern, 0, context);//@好友
            dealEmoji(valueSpannable, getContext());//处理自定义的表情
            return valueSpannable;
        }

        /**
         * Applies the spans to the view passed in, not to the outer instance.
         */
        protected void onPostExecute(SpannableString result) {
            lrTextView.setLinkes(result);
        }
    }

    public void setLinkes(SpannableString result) {
        if (isClickWeb()) {
            super.setText(result);
        } else {
            super.setText(result);
            // Turns off link clicking when clickWeb is false; span clicks then depend on the
            // movement method set through setLinlClick.
            super.setLinksClickable(false);
        }
    }
    public static class HuatClickableSpan extends ClickableSpan {
        private Context context;
        private String key = "";

        public HuatClickableSpan(String k, Context c) {
            context = c;
            key = k;
        }

        @Override
        public void onClick(View widget) {
            // In isXQM mode the click does nothing, although the span is still attached.
            if (WxApplication.isXQM) {
            } else {
                // Looks up the traditional form of the key to get the first spelling recorded by
                // dealHuati; falls back to the key itself.
                String value = OrignalMaps.get(ExpressionUtil.changeJ2F(key));
                if (TextUtils.isEmpty(value)) {
                    value = key;
                }
                HuatiDetailActivity.lauch(context, value);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    public int getAtColor() {
        return atColor;
    }

    public void setAtColor(int atColor) {
        this.atColor = atColor;
    }

    public int getHtColor() {
        return htColor;
    }

    public void setHtColor(int htColor) {
        this.htColor = htColor;
    }

    //设置@好友颜色
    private int atColor = -1;

    /**
     * Styles one match per call and then recurses from its end. Matches before loopCount were done
     * by earlier calls and are skipped. Example: matches at 0–4 and 10–15. The first call styles
     * 0–4 and recurses with loopCount 4. The second call skips the match at 0 and styles 10–15. It
     * recurses only while end is short of the length, then stops.
     */
    private void dealHuati(SpannableString spannableString, Pattern pattern, int loopCount, Context mContext) {

        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            final String key = matcher.group();
            if (matcher.start() < loopCount) {
                continue;
            }
            int start = matcher.start();
            int end = start + key.length();
            if (WxApplication.isXQM) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_39b09a)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_507daf));
                // An htColor set through setHtColor replaces the default colour only outside isXQM
                // mode.
                if (htColor != -1) {
                    foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, htColor));
                }
                spannableString.setSpan(foregroundColorSpan1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Records only the first spelling for each traditional key; later different spellings
            // map to that first one.
            if (TextUtils.isEmpty(OrignalMaps.get(ExpressionUtil.changeJ2F(key)))) {
                OrignalMaps.put(ExpressionUtil.changeJ2F(key), key);
            }
            spannableString.setSpan(new HuatClickableSpan(key, mContext), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (end < spannableString.length()) {
                //如果整个字符串还未验证完，则继续。。
                dealHuati(spannableString, pattern, end, mContext);
            }
            // Stops this call's loop because the recursive call has already handled every later
            // match.
            break;
        }
    }


    /**
     * Uses the same one-match-per-call recursion as dealHuati, with loopCount marking where the
     * previous call ended.
     */
    private void dealAite(SpannableString spannableString, Pattern pattern, int loopCount, final Context mContext) {

        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            final String key = matcher.group();
            if (matcher.start() < loopCount) {
                continue;
            }
            int start = matcher.start();
            int end = start + key.length();
            if (TextUtils.isEmpty(OrignalMaps.get(ExpressionUtil.changeJ2F(key)))) {
                OrignalMaps.put(ExpressionUtil.changeJ2F(key), key);
            }
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_507daf));
            if (atColor != -1) {
                foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, atColor));
            }
            spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (WxApplication.isXQM) {
                    } else {
                        String value = OrignalMaps.get(ExpressionUtil.changeJ2F(key));
                        if (TextUtils.isEmpty(value)) {
                            value = key;
                        }
                        // Opens the profile with the original spelling recorded in OrignalMaps, or
                        // with the matched text if none was recorded.
                        PersonalActivity.lauch(mContext, value);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (end < spannableString.length()) {
                //如果整个字符串还未验证完，则继续。。
                dealAite(spannableString, pattern, end, mContext);
            }
            break;
        }
    }

    /**
     * Stores the size and then renders as usual; the emoji image size in dealExpression stays
     * fixed at 13.
     */
    public void setText(String str, int txtSize) {
        this.txtSize = txtSize;
        setText(str);
    }

    /**
     * 表情静态方法
     */
    private static SpannableString dealEmoji(SpannableString spannableString, Context context) {
        // Any exception from emoji matching is printed and swallowed, so the text keeps whatever
        // spans were set before the failure.
        try {
            dealExpression(spannableString, ConstantsBean.EmojiPattern, 0, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * 表情静态方法
     */
    public static void dealExpression(SpannableString spannableString, Pattern compile, int loopCount, Context context) throws SecurityException, NoSuchFieldException, IllegalAccessException {

        Matcher matcher = compile.matcher(spannableString);
        while (matcher.find()) {
            String oriEmoji = matcher.group();
            if (matcher.start() < loopCount) {
                continue;
            }
            // Converts the match to simplified form, because initEmojo stores its keys that way.
            String summer = ExpressionUtil.changeF2J(oriEmoji);
            Emoji e = EMOJIS_13DP.get(summer);
            if (e == null) {
                continue;
            }
            int resId = e.resId;
            if (resId != 0) {
                // The span length comes from the converted code, not the matched one. The two
                // agree only when conversion keeps the length unchanged.
                int end = matcher.start() + summer.length();
                spannableString.setSpan(ExpressionUtil.getImageSpan(context.getApplicationContext(), resId, 13), matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                //如果整个字符串还未验证完，则继续。。
                if (end < spannableString.length()) {
                    dealExpression(spannableString, compile, end, context.getApplicationContext());
                }
                // When resId is 0 the loop instead moves on to the next match without recursing.
                break;
            }
        }
    }
}
