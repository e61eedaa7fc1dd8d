// Stand-in for ParallaxBackLayout's ParallaxHelper: follows activities and keeps one swipe-back layout per activity.
package com.github.anzewei.parallaxbacklayout;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Map;
import java.util.WeakHashMap;

public class ParallaxHelper implements Application.ActivityLifecycleCallbacks {
    private static final ParallaxHelper INSTANCE = new ParallaxHelper();
    private static final Map<Activity, ParallaxBackLayout> LAYOUTS = new WeakHashMap<>();

    public static ParallaxHelper getInstance() {
        return INSTANCE;
    }

    public static ParallaxBackLayout getParallaxBackLayout(Activity activity) {
        ParallaxBackLayout layout = LAYOUTS.get(activity);
        if (layout == null) {
            // Unlike the library, which puts this swipe-back layout into the activity's window,
            // this stub only builds and stores it, so nothing of it is ever shown.
            layout = new ParallaxBackLayout(activity);
            layout.setEnableGesture(activity.getClass().isAnnotationPresent(ParallaxBack.class));
            LAYOUTS.put(activity, layout);
        }
        return layout;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity.getClass().isAnnotationPresent(ParallaxBack.class)) getParallaxBackLayout(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LAYOUTS.remove(activity);
    }
}
