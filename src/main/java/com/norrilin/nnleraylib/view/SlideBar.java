/*
 * Letter index drawn as equal-height slots down the view. Touch maps the finger's y to a slot,
 * clamped to the first and last letters. Down and move highlight that slot and report it with
 * isTouched true; up or cancel clears the highlight and reports the last slot with isTouched
 * false. Colours and letters are plain fields that onDraw reads.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical index of letters; touching or sliding over it reports the letter under the finger and
 * where it is, and reports the release.
 */
public class SlideBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> letters = new ArrayList<>();
    private int defaultColor = Color.GRAY;
    private int chooseColor = Color.BLACK;
    private int chooseBackgroundColor = Color.TRANSPARENT;
    /**
     * Index of the highlighted letter, or -1 when the bar is not being touched.
     */
    private int choose = -1;
    private OnTouchLetterChangeListenner listener;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(List<String> letters) {
        this.letters.clear();
        // Copies into the view's own list, so later changes to the caller's list do not show until
        // setLetters is called again.
        this.letters.addAll(letters);
        invalidate();
    }

    public void setDefaultColor(int color) {
        // The colour setters do not invalidate; new colours show on the next redraw.
        defaultColor = color;
    }

    public void setChooseColor(int color) {
        chooseColor = color;
    }

    public void setChooseBacegroundColor(int color) {
        chooseBackgroundColor = color;
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListenner listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // Returns 0 for an empty list, which avoids dividing by zero; onTouchEvent returns before
        // using it in that case.
        return letters.isEmpty() ? 0 : (float) getHeight() / letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        // While a letter is held, the chosen background fills the whole bar, not just the letter's
        // slot.
        if (choose >= 0) canvas.drawColor(chooseBackgroundColor);
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? chooseColor : defaultColor);
            // Centres each glyph in its slot: the baseline is moved down by half of (ascent +
            // descent), and ascent is negative. With a height of 520 and 26 letters, slot 3's
            // centre is at 70.
            canvas.drawText(letters.get(i), getWidth() / 2f, h * i + h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters the bar takes no gesture, so the touch passes on.
        if (letters.isEmpty()) return false;
        float y = event.getY();
        // Clamping makes a drag past either end report the first or last letter: with 20px slots,
        // y = -5 gives 0 and y = 600 with 26 letters gives 25.
        int index = Math.max(0, Math.min(letters.size() - 1, (int) (y / itemHeight())));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                choose = index;
                if (listener != null) listener.onTouchLetterChange(true, letters.get(index), y);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The letter is read before choose is reset, so the release reports the slot under
                // the finger when it lifts.
                String letter = letters.get(index);
                choose = -1;
                if (listener != null) listener.onTouchLetterChange(false, letter, y);
                invalidate();
                return true;
        }
        return true;
    }

    public interface OnTouchLetterChangeListenner {
        void onTouchLetterChange(boolean isTouched, String touchedLetter, float moveY);
    }
}
