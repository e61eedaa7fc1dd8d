/*
 * Cycles a single-line TextSwitcher through the titles of a list of DisplayDatas. A main-thread
 * Handler reposts one Runnable every stillTime ms. Each run advances currentId and calls setText,
 * so the switcher plays its in and out animations, then schedules itself again. startAutoScroll
 * and stopAutoScroll toggle isStart, and attaching and detaching resume and pause the chain. The
 * click listener reads currentId to report which title is showing.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.norrilin.nnleraylib.bean.index.DisplayDatas;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text that rolls upwards to the next title of its list every few seconds; a tap
 * reports the position of the title shown.
 */
public class VerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DisplayDatas> textList = new ArrayList<>();
    private long stillTime = 3000;
    /**
     * -1 means nothing has been shown yet, so the first run lands on index 0. Click reports are
     * ignored while the value is -1.
     */
    private int currentId = -1;
    private boolean isStart;
    private OnItemClickListener itemClickListener;

    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            if (!isStart || textList.isEmpty()) return;
            // Wraps around the list. With three titles, the index goes -1, 0, 1, 2, 0 and so on.
            currentId = (currentId + 1) % textList.size();
            setText(textList.get(currentId).getTitle());
            // Reposting from inside run keeps a single chain going. A changed stillTime takes
            // effect from the next post.
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory makes the switcher call makeView for both of its child views, which it
        // alternates between.
        setFactory(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && currentId >= 0 && currentId < textList.size()) {
                    itemClickListener.onItemClick(currentId);
                }
            }
        });
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setTextColor(Color.parseColor("#333333"));
        t.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return t;
    }

    public void setTextList(List<DisplayDatas> list) {
        textList.clear();
        if (list != null) textList.addAll(list);
        // The shown text is not changed here; the new first title appears on the next tick. If
        // scrolling is stopped, nothing restarts it.
        currentId = -1;
    }

    /** Roll animation: duration in ms and the distance in px the lines travel. */
    public void setAnimTime(long animDuration, float distance) {
        // The new line rises from distance px below into place while fading in. The old line moves
        // up by distance and fades out. Offsets are absolute pixels.
        setInAnimation(roll(animDuration, distance, 0, 0f, 1f));
        setOutAnimation(roll(animDuration, 0, -distance, 1f, 0f));
    }

    private static AnimationSet roll(long duration, float fromY, float toY, float fromAlpha, float toAlpha) {
        // true makes the child animations share the set's interpolator. setDuration on the set
        // applies to both children.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, fromY, toY));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(duration);
        return set;
    }

    /** How long each title stays, in ms. */
    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public boolean isStart() {
        return isStart;
    }

    public void startAutoScroll() {
        isStart = true;
        // Clearing pending runs first avoids two chains. Running now shows the next title at once
        // instead of after stillTime.
        handler.removeCallbacks(scroll);
        scroll.run();
    }

    public void stopAutoScroll(OnStopListener listener) {
        isStart = false;
        handler.removeCallbacks(scroll);
        // The listener is called synchronously, after the chain has been cancelled.
        if (listener != null) listener.stop(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops posting while off screen but leaves isStart set, so reattaching resumes the chain.
        handler.removeCallbacks(scroll);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isStart) {
            handler.removeCallbacks(scroll);
            // Resumes after a full stillTime rather than switching at once.
            handler.postDelayed(scroll, stillTime);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnStopListener {
        void stop(VerticalTextView v);
    }
}
