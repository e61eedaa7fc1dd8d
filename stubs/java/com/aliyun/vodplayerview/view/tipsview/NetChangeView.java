// Stand-in for the Aliyun player UI's NetChangeView: the mobile-network tip with continue and stop buttons.
package com.aliyun.vodplayerview.view.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NetChangeView extends LinearLayout {
    private OnNetChangeClickListener listener;

    public NetChangeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xCC000000);
        setClickable(true);
        TextView tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        tip.setText("当前为移动网络，继续播放将消耗流量");
        addView(tip);
        Button goOn = new Button(context);
        goOn.setText("继续播放");
        goOn.setOnClickListener(v -> choose(true));
        addView(goOn);
        Button stop = new Button(context);
        stop.setText("停止播放");
        stop.setOnClickListener(v -> choose(false));
        addView(stop);
    }

    public void setOnNetChangeClickListener(OnNetChangeClickListener listener) {
        this.listener = listener;
    }

    private void choose(boolean goOn) {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (listener == null) return;
        if (goOn) listener.onContinuePlay();
        else listener.onStopPlay();
    }

    public interface OnNetChangeClickListener {
        void onContinuePlay();

        void onStopPlay();
    }
}
