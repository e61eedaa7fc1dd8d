/*
 * Builds an emoji picker panel and forwards its taps. The constructor inflates the layout into the
 * inherited rootView and sizes the container to WxApplication.WIDTH by DP_121. It then sets up the
 * grid, passing 7 to setRvGridLayout, and binds an EmojiSystemAdapter over the same list. Adapter
 * clicks are turned into EmojoItemClickListener calls that carry the position and the list value.
 */
package com.norrilin.nnleraylib.utlis;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;

import java.util.List;

public class EmojiSystemView extends BaseView {

    private EmojoItemClickListener listener;
    private Context mContext;
    /**
     * The same list reference is handed to the adapter, so the last index checked here is the
     * adapter's delete cell.
     */
    private List<Integer> emojiList;

    public EmojiSystemView(Activity mContext, List<Integer> emojiList) {
        super(mContext);
        this.mContext = mContext;
        this.emojiList = emojiList;

        initView();
    }

    private void initView() {
        rootView = View.inflate(mContext, R.layout.emoji_list, null);
        RecyclerView rvEmoji = (RecyclerView) rootView.findViewById(R.id.rvEmoji);
        RelativeLayout  rlAll = (RelativeLayout) rootView.findViewById(R.id.rlEmoji);
        MethodBean.setLayoutSize(rlAll, WxApplication.WIDTH,StyleNumbers.I().DP_121);
        MethodBean.setRvGridLayout(rvEmoji, mContext, 7);
        EmojiSystemAdapter emojiSystemAdapter = new EmojiSystemAdapter(mContext, emojiList);
        rvEmoji.setAdapter(emojiSystemAdapter);
        emojiSystemAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Taps made before setOnItemClickLisenter are dropped. The listener is read at
                // click time, so it may be set after construction.
                if(listener != null){
                    // the last item is the delete key, reported as -1
                    if(pos == emojiList.size()-1){
                        listener.onItemClick(view, -1, -1);
                    }else {
                        // Passes the stored code point as res. Blank -1 slots never reach this
                        // line because the adapter gives them no click handler.
                        listener.onItemClick(view, pos, emojiList.get(pos));
                    }
                }
            }
        });
    }

    @Override
    public View getView() {
        return rootView;
    }

    public void setOnItemClickLisenter(EmojoItemClickListener lisenter){
        this.listener = lisenter;
    }

    public interface EmojoItemClickListener{
        void onItemClick(View view, int pos, int res);
    }
}
