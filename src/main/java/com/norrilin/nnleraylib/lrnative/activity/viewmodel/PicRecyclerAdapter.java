/*
 * Shows the little image of each MultiImageBean as a rounded thumbnail, sized so three fit across
 * the available width. onBindViewHolder hands each url to PicViewHolder.setDatas, and
 * onViewRecycled cancels the Glide request for a view being reused. The listener from
 * setItemClickListener goes to each holder at creation and turns on the row click only if it was
 * set by then. The click itself calls the adapter's current listener.
 */
package com.norrilin.nnleraylib.lrnative.activity.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.MultiImageBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.LogUtils;
import com.norrilin.nnleraylib.view.LRImageView;

import java.util.List;

public class PicRecyclerAdapter extends RecyclerView.Adapter {
    private List<MultiImageBean> mList;
    private MyItemClickListener listener;

    public PicRecyclerAdapter(List<MultiImageBean> list) {
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The view is inflated with no parent, so its layout params come only from the explicit
        // WRAP_CONTENT params set next.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.matchpic_item, null);
        view.setLayoutParams(layoutParams);
        return new PicViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PicViewHolder) holder).setDatas(mList.get(position).getLittleImg());
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        PicViewHolder viewHolder = (PicViewHolder) holder;
        // Clearing the Glide load stops a request for the old url from landing in the reused view.
        Glide.with(viewHolder.itemView.getContext()).clear(viewHolder.img);
        LogUtils.d("---->>>PicRecyclerAdapter");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    public void setItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    class PicViewHolder extends LeRayViewHolder implements View.OnClickListener {
        private LRImageView img;

        private MyItemClickListener itemClickListener;

        public PicViewHolder(View itemView, MyItemClickListener itemClickListener) {
            super(itemView);
            this.itemClickListener = itemClickListener;
            img = (LRImageView) itemView.findViewById(R.id.matchpic_item);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            // Width is a third of the smaller of the padded screen width and the screen height,
            // less 48; height is two thirds of width. For example, a minimum of 1008 gives
            // (1008-48)/3 = 320 wide and 640/3 = 213 high.
            int width = Math.min(WxApplication.WIDTH - MethodBean.calWidth(20) * 2,
                    WxApplication.HEIGHT) - 48;
            layoutParams.width = width / 3;
            layoutParams.height = (int) (layoutParams.width * 2.0f) / 3;

            // A right margin of 8 separates neighbouring thumbnails.
            layoutParams.setMargins(0, 0, 8, 0);
            img.setLayoutParams(layoutParams);
            // The row only becomes clickable if a listener existed when the holder was built.
            if (this.itemClickListener != null) {
                itemView.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View v) {
            // Reports the holder's position to whatever listener the adapter holds at click time.
            PicRecyclerAdapter.this.listener.onItemClick(v, getPosition());
        }

        public void setDatas(String url) {
            LRImgLoadUtil.loadRoundedCorners(img, url, R.drawable.nodata1, style.DP_4);
        }
    }
}
