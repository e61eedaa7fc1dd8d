// Stand-in for NewbieGuide: builds a guide of pages shown one after another over an activity.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private final List<GuidePage> pages = new ArrayList<>();
        private String label;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public Controller show() {
            // The label is passed on but never checked, so the guide shows on every call, unlike
            // NewbieGuide, which by default shows a guide only once per label.
            Controller controller = new Controller(activity, label, pages);
            controller.show();
            return controller;
        }
    }
}
