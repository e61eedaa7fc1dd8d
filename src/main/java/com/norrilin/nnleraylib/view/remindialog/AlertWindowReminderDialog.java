/*
 * Presets the title, message and confirm label of a ReminderDialog. The listeners stay unset, so
 * both buttons just close it unless the caller adds them.
 */
package com.norrilin.nnleraylib.view.remindialog;

import android.content.Context;

/**
 * Reminder asking for the "display over other apps" permission the floating video window needs.
 */
public class AlertWindowReminderDialog extends ReminderDialog {

    public AlertWindowReminderDialog(Context context) {
        super(context);
        setTitle("开启悬浮窗权限");
        setContent("小窗播放视频需要您允许\"显示在其他应用的上层\"权限，是否前往开启？");
        setPositiveButtonText("去开启");
    }
}
