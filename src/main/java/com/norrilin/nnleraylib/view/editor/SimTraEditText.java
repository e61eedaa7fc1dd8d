/*
 * Attaches an EditTextLanguageFilter to every filter list the field gets and converts the hint
 * once at construction. Both use LRTextView.currentTxtType as it stands at that moment.
 */
package com.norrilin.nnleraylib.view.editor;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.norrilin.nnleraylib.utlis.ExpressionUtil;
import com.norrilin.nnleraylib.view.EditTextLanguageFilter;
import com.norrilin.nnleraylib.view.LRTextView;

/**
 * EditText that writes in the script the app shows (LRTextView.currentTxtType: 2 traditional,
 * else simplified): typed text and the hint are converted; filters set later keep the conversion.
 */
public class SimTraEditText extends AppCompatEditText {

    public SimTraEditText(Context context) {
        super(context);
        init();
    }

    public SimTraEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimTraEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Sends the filters from XML back through the override below, so the language filter is
        // appended from the start.
        setFilters(getFilters());
        CharSequence hint = getHint();
        if (hint != null) {
            // The hint is converted only here; a hint set later is shown as given.
            setHint(LRTextView.currentTxtType == 2 ? ExpressionUtil.changeJ2F(hint.toString()) : ExpressionUtil.changeF2J(hint.toString()));
        }
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // A list that already carries the filter is passed through unchanged, so repeated calls
        // never stack copies.
        for (InputFilter f : filters) {
            if (f instanceof EditTextLanguageFilter) {
                super.setFilters(filters);
                return;
            }
        }
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        // The filter receives currentTxtType's value at this moment and is appended after the
        // caller's filters.
        all[filters.length] = new EditTextLanguageFilter(LRTextView.currentTxtType);
        super.setFilters(all);
    }
}
