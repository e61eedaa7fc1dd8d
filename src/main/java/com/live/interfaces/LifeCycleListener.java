/*
 * Mirrors an activity's lifecycle callbacks one for one, including the restart step between stop
 * and start.
 */
package com.live.interfaces;

/**
 * Follows the lifecycle of the activity it is added to (BaseActivity.addLifeCycleListener).
 */
public interface LifeCycleListener {
    void onCreate();

    void onStart();

    void onReStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
