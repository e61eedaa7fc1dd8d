/*
 * Builds a dimmed overlay with one notice line above a centred row of two text buttons. The
 * buttons are package-private fields, so code in the same package can attach their click handlers.
 * OnNetTipShownListener is a one-method callback type declared alongside.
 */
package com.norrilin.nnleraylib.view.video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Notice over the player that it is on mobile data, with "continue" and "stop" choices.
 */
public class VideoTipsView extends LinearLayout {
    final TextView continueButton;
    final TextView stopButton;

    public VideoTipsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Black at alpha 0xCC (204 of 255, about 80%), so the player stays faintly visible
        // underneath.
        setBackgroundColor(0xCC000000);
        // A clickable view consumes touch events, so taps on the overlay never reach the player
        // beneath it.
        setClickable(true);
        TextView tips = text(context, "当前为非WiFi网络，继续播放将消耗流量");
        addView(tips);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        continueButton = text(context, "继续播放");
        stopButton = text(context, "停止播放");
        buttons.addView(continueButton);
        buttons.addView(stopButton);
        addView(buttons);
    }

    private static TextView text(Context context, String s) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(Color.WHITE);
        // Converts 10 dp to pixels for all four sides; at density 2.0 this gives 20 px, and the
        // cast truncates any fraction.
        int p = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        return tv;
    }

    public interface OnNetTipShownListener {
        void onNetTipShown();
    }
}
