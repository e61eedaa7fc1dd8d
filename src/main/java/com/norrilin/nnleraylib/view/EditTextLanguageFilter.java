/*
 * Input filter that rewrites typed or pasted text through ExpressionUtil. A languageType of 2
 * chooses changeJ2F, and any other value chooses changeF2J.
 */
package com.norrilin.nnleraylib.view;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.norrilin.nnleraylib.utlis.ExpressionUtil;

public class EditTextLanguageFilter implements InputFilter {
    private int languageType = 1;

    public EditTextLanguageFilter(int languageType) {
        this.languageType = languageType;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning null keeps an empty edit, such as a deletion, unchanged; otherwise the
        // converted text replaces the inserted range.
        if (TextUtils.isEmpty(source)) {
            return null;
        } else {
            // toString drops any spans the input carried, so the replacement is plain text wrapped
            // in a new SpannableString.
            return getLanguageStyleText(source.toString());
        }

    }

    private SpannableString getLanguageStyleText(String keyWord) {
        String txt = keyWord;
        if (TextUtils.isEmpty(keyWord)) {
            txt = "";
        }
        SpannableString sb = null;
        if (languageType == 2) {
            txt = ExpressionUtil.changeJ2F(txt);
            sb = new SpannableString(txt);
        } else {
            txt = ExpressionUtil.changeF2J(txt);
            sb = new SpannableString(txt);
        }
        return sb;
    }
}
