/*
 * Keeps the full text and the current state. Each text update or toggle sets a flag and requests
 * layout. After the next layout, onLayout posts applyState, which measures line counts on the full
 * text and either cuts it at line six with "…全文" or appends " 收起", with a clickable span that
 * flips the state and starts the cycle again.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * Text that shows at most six lines ending in "…全文" while shrunk; tapping that expands it, and
 * "收起" after the full text shrinks it again.
 */
public class ExpandableTextView extends LRTextView {
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;
    private static final int SHRINK_LINES = 6;
    /**
     * The untruncated text. It always holds the text as set, never the version with the toggle
     * appended.
     */
    private CharSequence fullText;
    private int expandState = STATE_SHRINK;
    /**
     * Set whenever the text or state changes; cleared in onLayout, so each change triggers exactly
     * one applyState.
     */
    private boolean pendingApply;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the text in the given state (STATE_SHRINK or STATE_EXPAND); width 0 means this view's own. */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        this.expandState = expandState;
        // Passing the text through toString drops any spans, and null becomes the empty string.
        setText(text == null ? "" : text.toString());
        fullText = getText();
        // Truncation needs a Layout built from the full text, so the state is applied only after
        // the next layout pass.
        pendingApply = true;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingApply) {
            pendingApply = false;
            // Posting runs applyState after the layout pass has finished, so calling setText
            // inside it does not happen mid-layout. setText then lays the view out again, but the
            // flag is already cleared, so nothing loops.
            post(new Runnable() {
                @Override
                public void run() {
                    applyState();
                }
            });
        }
    }

    private void applyState() {
        Layout layout = getLayout();
        // Text of six lines or fewer gets no toggle in either state.
        if (fullText == null || layout == null || layout.getLineCount() <= SHRINK_LINES) return;
        SpannableStringBuilder sb;
        String toggle;
        if (expandState == STATE_SHRINK) {
            // Keeps the text up to the end of line six and trims four more characters to make room
            // for the toggle. If line six ends at offset 240, 236 characters are kept.
            int end = Math.max(0, layout.getLineEnd(SHRINK_LINES - 1) - 4);
            sb = new SpannableStringBuilder(fullText.subSequence(0, Math.min(end, fullText.length())));
            toggle = "…全文";
        } else {
            sb = new SpannableStringBuilder(fullText);
            toggle = " 收起";
        }
        int start = sb.length();
        sb.append(toggle);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Flips the state and restores the full text, so the next layout counts the full
                // text's lines again before the toggle is reapplied.
                expandState = expandState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
                setText(fullText);
                pendingApply = true;
                requestLayout();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#47A7FF"));
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        MovementMethod mm = getMovementMethod();
        // A ClickableSpan receives taps only through a link-style movement method; an existing
        // movement method is kept.
        if (mm == null) setMovementMethod(LinkMovementMethod.getInstance());
        setText(sb);
    }
}
