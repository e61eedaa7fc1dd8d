/*
 * Base row holder for the conversation list. The constructor looks up the icon, title, message,
 * time and badge views once, subclasses fill them, and setUnreadCount formats the badge. Clicks go
 * through the nested OnClickListener, which receives the row's current adapter position.
 */
package com.chat.viewholders;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

/**
 * Row of the conversation list (layout item_sysmsg): icon, title, last message, time and unread
 * badge.
 */
public abstract class AbsChatItemViewHolder extends RecyclerView.ViewHolder {
    protected final StyleNumbers style = StyleNumbers.getInstance();
    protected ImageView img;
    protected TextView tvType;
    protected TextView tvMsg;
    protected TextView tvTime;
    protected TextView tvCount;

    public AbsChatItemViewHolder(View itemView) {
        super(itemView);
        img = itemView.findViewById(R.id.image);
        tvType = itemView.findViewById(R.id.tv_type);
        tvMsg = itemView.findViewById(R.id.tv_msg);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvCount = itemView.findViewById(R.id.tv_count);
    }

    /**
     * Binds a row that carries its own data (a header).
     */
    public void initData() {
    }

    public void setOnClickListener(final OnClickListener listener) {
        itemView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows moves in the adapter; it is
                // RecyclerView.NO_POSITION (-1) while the row has no adapter position.
                listener.onItemClick(v, getAdapterPosition());
            }
        });
    }

    /**
     * Shows the unread count in the badge ("99+" from three digits on); "0" or empty hides it.
     */
    protected void setUnreadCount(TextView tvCount, String count) {
        // A hidden badge also gets empty text, so a recycled row never keeps an old count.
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            tvCount.setVisibility(View.GONE);
            tvCount.setText("");
            return;
        }
        tvCount.setVisibility(View.VISIBLE);
        // Padding shrinks as the text grows: "5" gets DP_5 and "12" gets DP_4, while three or more
        // characters, for example "150", get DP_3 and are shown as "99+".
        int padding = count.length() == 1 ? style.DP_5 : count.length() == 2 ? style.DP_4 : style.DP_3;
        tvCount.setPadding(padding, 0, padding, 0);
        tvCount.setText(count.length() > 2 ? "99+" : count);
    }

    public interface OnClickListener {
        void onItemClick(View view, int position);
    }
}
