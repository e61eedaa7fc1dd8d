/*
 * Turns emoji tokens in text into ImageSpans and converts text between simplified and traditional
 * Chinese with ICU transliterators. markEmoji is the shared path. getExpressionString runs it over
 * a new SpannableString with a match limit, and dealExpression runs it over an EditText's editable
 * from a start offset with no limit. Each token is looked up through emojiRes, which fills the
 * static name-to-drawable map from two resource arrays on first use. Both the names and the
 * looked-up tokens are converted to simplified form, so a traditional-script token finds the same
 * picture.
 */
package com.norrilin.nnleraylib.utlis;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.icu.text.Transliterator;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.norrilin.nnleraylib.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji tokens such as "[微笑]" drawn as images (R.array.leray_emoji names, R.array.rc_emoji_res
 * pictures), and simplified/traditional Chinese conversion.
 */
public class ExpressionUtil {
    /**
     * Filled lazily and only read or written inside the synchronized emojiRes.
     */
    private static final Map<String, Integer> EMOJI = new HashMap<>();
    private static Transliterator toTraditional, toSimplified;

    /**
     * Synchronized because a single Transliterator is created lazily and then shared. Null or
     * empty text comes back unchanged.
     */
    public static synchronized String changeJ2F(String text) {
        if (TextUtils.isEmpty(text))
            return text;
        if (toTraditional == null)
            toTraditional = Transliterator.getInstance("Hans-Hant");
        return toTraditional.transliterate(text);
    }

    public static synchronized String changeF2J(String text) {
        if (TextUtils.isEmpty(text))
            return text;
        if (toSimplified == null)
            toSimplified = Transliterator.getInstance("Hant-Hans");
        return toSimplified.transliterate(text);
    }

    private static synchronized Integer emojiRes(Context context, String token) {
        // The map is filled only while it is empty, so if the arrays yield nothing, the load is
        // tried again on every call. Names and ids are paired by index, stopping at the shorter
        // array.
        if (EMOJI.isEmpty()) {
            String[] names = context.getResources().getStringArray(R.array.leray_emoji);
            TypedArray res = context.getResources().obtainTypedArray(R.array.rc_emoji_res);
            for (int i = 0; i < names.length && i < res.length(); i++)
                EMOJI.put(changeF2J(names[i]), res.getResourceId(i, 0));
            res.recycle();
        }
        Integer resId = EMOJI.get(changeF2J(token));
        // Both unknown tokens and entries that resolved to id 0 give null, which tells markEmoji
        // to leave the token as text.
        return resId == null || resId == 0 ? null : resId;
    }

    /**
     * An image span of the picture at sizeDp dp square.
     */
    public static ImageSpan getImageSpan(Context context, int resId, float sizeDp) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Converts dp to px, for example 20 dp at density 3 gives a 60 px square.
        int size = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
    }

    /**
     * The text with at most maxCount emoji tokens matching regex drawn as images of sizeDp dp.
     */
    public static SpannableString getExpressionString(Context context, CharSequence text, String regex, int maxCount, float sizeDp) {
        // Null text becomes empty, so the matcher is never handed null.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        markEmoji(context, spannable, Pattern.compile(regex, Pattern.CASE_INSENSITIVE), 0, maxCount, sizeDp);
        return spannable;
    }

    /**
     * Draws the emoji tokens of an input field from start on as images.
     */
    public static void dealExpression(Context context, EditText editText, Pattern pattern, int start, float sizeDp) {
        Editable editable = editText.getEditableText();
        if (editable != null)
            markEmoji(context, editable, pattern, start, Integer.MAX_VALUE, sizeDp);
    }

    private static void markEmoji(Context context, Spannable text, Pattern pattern, int start, int maxCount, float sizeDp) {
        Matcher matcher = pattern.matcher(text);
        int count = 0;
        // find(start) resets the matcher and searches from start. count goes up only for tokens
        // that have a picture, so unknown tokens do not use up maxCount.
        while (count < maxCount && matcher.find(start)) {
            Integer resId = emojiRes(context, matcher.group());
            if (resId != null) {
                // Existing ImageSpans over the token are removed first, so running again over
                // edited text does not stack spans.
                for (ImageSpan old : text.getSpans(matcher.start(), matcher.end(), ImageSpan.class))
                    text.removeSpan(old);
                text.setSpan(getImageSpan(context, resId, sizeDp), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                count++;
            }
            // find(start) resets the matcher on each call, so the offset has to be moved past this
            // match by hand or the same token would be found forever.
            start = matcher.end();
        }
    }
}
