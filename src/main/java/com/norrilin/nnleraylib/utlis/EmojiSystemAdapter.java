/*
 * Feeds a RecyclerView with emoji cells from a list of integers. An entry of -1 is a blank slot,
 * the entry in the last position is a drawable resource shown as the cell background, and every
 * other entry is a Unicode code point rendered as text. Clicks go to the listener set by
 * setOnItemClickListener with the adapter position; blank slots get no click handler.
 */
package com.norrilin.nnleraylib.utlis;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class EmojiSystemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until set. It is checked at click time, so the listener may be attached after the
     * cells are bound.
     */
    private MyItemClickListener listener = null;
    private Context mContext;
    /**
     * Held as given. getItemCount treats null as an empty list, so no rows are bound in that case.
     */
    private List<Integer>  resList;

    public EmojiSystemAdapter(Context mContext, List<Integer> resList) {
        this.mContext = mContext;
        this.resList = resList;
    }

    public void setOnItemClickListener(MyItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params of the item layout's root are not
        // applied against the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_emoji_system, null);
        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmojiViewHolder h = (EmojiViewHolder) holder;
        h.initData(position);
    }

    @Override
    public int getItemCount() {
        return resList == null ? 0 : resList.size();
    }

    private class EmojiViewHolder extends RecyclerView.ViewHolder {

        private LRTextView tvItemEmoji;
        /**
         * Captured once from the inflated layout so that a recycled cell which last showed the
         * delete drawable can be restored before it shows an emoji.
         */
        private Drawable defaultBackground;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            tvItemEmoji = (LRTextView) itemView.findViewById(R.id.tvItemEmoji);
            defaultBackground = tvItemEmoji.getBackground();
        }

        private void initData( final int position) {
            // A -1 entry is a blank slot. It clears any text, background and click listener left
            // from a previous binding, so tapping it reports nothing.
            if(resList.get(position) == -1){
                tvItemEmoji.setText("");
                tvItemEmoji.setBackgroundDrawable(defaultBackground);
                itemView.setOnClickListener(null);
                return;
            }
            // position is captured as a final parameter, so the handler reports the position the
            // cell had when it was bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != listener){
                        listener.onItemClick(v, position);
                    }
                }
            });
            // the last item is a drawable resource (delete key), the others are emoji code points
            if(position == getItemCount()-1){
                tvItemEmoji.setText("");
                tvItemEmoji.setBackgroundResource(resList.get(position));
            }else {
                tvItemEmoji.setBackgroundDrawable(defaultBackground);
                // Character.toChars turns the code point into one or two UTF-16 chars; a value
                // outside the valid code-point range throws IllegalArgumentException.
                tvItemEmoji.setText(new String(Character.toChars(resList.get(position))));
            }
        }
    }

}
