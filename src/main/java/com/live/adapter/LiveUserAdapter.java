/*
 * Keeps one list of FansListBean and shows each as a small avatar built in code, with no layout
 * file. Callers change the list only through the public methods, which all find users by id
 * through indexOf and notify RecyclerView before returning, so rows shown always match the list. A
 * user id appears at most once as long as refreshList was given no repeats. Clicks report the bean
 * at the holder's current position to the optional listener.
 */
package com.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.live.interfaces.OnItemClickListener;
import com.live.utils.ImageLoader;
import com.norrilin.nnleraylib.bean.live.FansListBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

import java.util.ArrayList;
import java.util.List;

/**
 * Avatars of the users in a live room, newest first; a guard's avatar gets a gold ring.
 */
public class LiveUserAdapter extends RecyclerView.Adapter<LiveUserAdapter.Vh> {
    private final Context mContext;
    /**
     * The rows themselves; refreshList copies the caller's items in, so later adds or removes on
     * the caller's list do not show here.
     */
    private final List<FansListBean> mList = new ArrayList<>();
    private final StyleNumbers style = StyleNumbers.getInstance();
    private OnItemClickListener<FansListBean> mOnItemClickListener;

    public LiveUserAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener<FansListBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces every row; a null list leaves the adapter empty, the same as clear.
     */
    public void refreshList(List<FansListBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A user already in the list is moved to the front.
     */
    public void insertItem(FansListBean bean) {
        if (bean == null) {
            return;
        }
        // Removing first, then adding at 0, moves a known user to the front instead of showing
        // them twice: [A,B,C] with B again gives [B,A,C].
        int index = indexOf(bean.getUserId());
        if (index >= 0) {
            mList.remove(index);
        }
        mList.add(0, bean);
        notifyDataSetChanged();
    }

    public void insertList(List<FansListBean> list) {
        if (list == null) {
            return;
        }
        // Known users are replaced where they stand and new ones are appended, so order is kept:
        // [A,B] with [B',C] gives [A,B',C].
        for (FansListBean bean : list) {
            int index = indexOf(bean.getUserId());
            if (index >= 0) {
                mList.set(index, bean);
            } else {
                mList.add(bean);
            }
        }
        notifyDataSetChanged();
    }

    public void removeItem(String uid) {
        int index = indexOf(uid);
        if (index >= 0) {
            mList.remove(index);
            // The index found before removal is the position RecyclerView still shows, so only
            // that row is animated away.
            notifyItemRemoved(index);
        }
    }

    public void onGuardChanged(String uid, int guardType) {
        int index = indexOf(uid);
        if (index >= 0) {
            mList.get(index).setGuardType(guardType);
            notifyItemChanged(index);
        }
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    private int indexOf(String uid) {
        // An empty or null id never matches, so such beans are always added as new rows and can't
        // be removed or updated by id.
        if (TextUtils.isEmpty(uid)) {
            return -1;
        }
        for (int i = 0; i < mList.size(); i++) {
            if (uid.equals(mList.get(i).getUserId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView img = new ImageView(mContext);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(style.DP_30, style.DP_30);
        params.rightMargin = style.DP_5;
        img.setLayoutParams(params);
        return new Vh(img);
    }

    @Override
    public void onBindViewHolder(Vh holder, int position) {
        final FansListBean bean = mList.get(position);
        ImageView img = (ImageView) holder.itemView;
        boolean guard = bean.getGuardType() > 0;
        // A 1 dp padding lets the colored background show as a ring around the avatar; non-guards
        // reset it to 0 because a recycled view keeps the last binding's padding.
        img.setPadding(guard ? style.DP_1 : 0, guard ? style.DP_1 : 0, guard ? style.DP_1 : 0, guard ? style.DP_1 : 0);
        img.setBackgroundColor(guard ? Color.parseColor("#FFD24C") : Color.TRANSPARENT);
        ImageLoader.displayAvatar(mContext, bean.getHeadImageUrl(), img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not from the bound position, so a row shifted by insertItem
                // or removeItem still reports the bean it now shows; NO_POSITION while the row is
                // leaving is skipped.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(mList.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Vh extends RecyclerView.ViewHolder {
        Vh(View itemView) {
            super(itemView);
        }
    }
}
