// Stand-in for NewbieGuide's Controller: shows the guide's pages one at a time over the activity; a tap on a closing view (or anywhere, if allowed) goes to the next.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Controller {
    private final Activity activity;
    private final String label;
    private final List<GuidePage> pages;
    private int current = -1;
    private FrameLayout overlay;

    public Controller(Activity activity, String label, List<GuidePage> pages) {
        this.activity = activity;
        this.label = label;
        this.pages = new ArrayList<>(pages);
    }

    public void show() {
        showPage(current + 1);
    }

    private void showPage(int index) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        if (overlay != null) root.removeView(overlay);
        overlay = null;
        current = index;
        if (index >= pages.size()) return;
        GuidePage page = pages.get(index);
        // Each page is a plain dimmed layer holding the page's layout, with no highlighted areas,
        // unlike NewbieGuide, which cuts highlights over the views that a page marks.
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0xB3000000);
        overlay.setClickable(true);
        View content = LayoutInflater.from(activity).inflate(page.getLayoutResId(), overlay, false);
        overlay.addView(content);
        View.OnClickListener next = v -> showPage(current + 1);
        if (page.isEverywhereCancelable()) overlay.setOnClickListener(next);
        for (int id : page.getClickToDismissIds()) {
            View v = overlay.findViewById(id);
            if (v != null) v.setOnClickListener(next);
        }
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.getOnLayoutInflatedListener() != null) page.getOnLayoutInflatedListener().onLayoutInflated(content, this);
    }
}
