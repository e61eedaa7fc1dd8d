/*
 * Shows a grid of circle tiles from one list, optionally cut to whole rows of eight. While hasNext
 * is true, which is the default, getItemCount truncates to a multiple of 8. onBindViewHolder then
 * turns the last shown tile into an expand tile whenever items were cut off. Clicks on that tile
 * go to the listener from setOnItemClickListener, and clicks on other tiles open the team screen
 * via OperationManagementTools.
 */
package valmenex.com.leray.circle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

import valmenex.com.leray.R;

/**
 * 圈子adapter，hasNext时只显示整8个，最后一个为"展开"
 */

public class FishFindAdapter extends RecyclerView.Adapter<FishFindAdapter.FishFindViewHolder> {
    /**
     * Starts true in the constructor; while true, only whole multiples of 8 are counted.
     */
    private boolean hasNext;
    private BaseActivity mContext;
    /**
     * Receives only expand-tile clicks; when null those clicks do nothing.
     */
    private MyItemClickListener myItemClickListener;
    private List<AllCircleDetailListBean> mList;
    private StyleNumbers style = StyleNumbers.I();

    public FishFindAdapter(BaseActivity mContext, List<AllCircleDetailListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.myItemClickListener = null;
        hasNext = true;
    }

    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    public FishFindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fish_find_item, parent, false);
        return new FishFindViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FishFindViewHolder holder, int position) {
        // Example: 13 items with hasNext give a count of 8. The last position is 7, 7 % 8 == 7 and
        // 13 > 8, so position 7 becomes the expand tile and items 7 to 12 are not shown. With 16
        // items the count is 16 and 16 > 16 fails, so every tile is a circle.
        if (position == getItemCount() - 1 && position % 8 == 7 && mList.size() > getItemCount()) {
            holder.tvName.setText("展开");
            holder.ivHead.setImageResource(R.drawable.down_arrow_grey);
            holder.ivHead.setBackgroundResource(R.drawable.shape_color_c9ccd1_13);
            holder.ivHead.setPadding(style.DP_14, style.DP_14, style.DP_14, style.DP_14);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener != null) {
                        // The position is read at click time so the listener gets the tile's
                        // current position.
                        myItemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
        } else {
            if(mList.size()<position){
                notifyDataSetChanged();
                return;
            }
            // Undoes the background and padding an expand tile may have left on this recycled
            // holder.
            holder.ivHead.setBackgroundResource(0);
            holder.ivHead.setPadding(0, 0, 0, 0);
            holder.tvName.setText(mList.get(position).getCircleName());
            holder.ivHead.loadImageWithDefault(mList.get(position).getCirclePic(), R.drawable.default_head, style.DP_12);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up at click time by current adapter position.
                    OperationManagementTools.skipTeamActivity(mContext, mList.get(holder.getAdapterPosition()));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Example: 13 items give 13/8*8 = 8 while hasNext and 13 otherwise; fewer than 8 items
        // give 0 while hasNext.
        return mList == null ? 0 : (hasNext ? mList.size()/8*8 : mList.size());

    }

    /**
     * Does not notify observers; the new count applies once the caller refreshes the adapter.
     */
    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * Sizes the tile and avatar once at creation; content and click handling are set on each bind.
     */
    class FishFindViewHolder extends RecyclerView.ViewHolder {
        private LRTextView tvName;
        private LRImageView ivHead;

        public FishFindViewHolder(View view) {
            super(view);
            MethodBean.setLayoutSize(view, style.DP_69, 0);
            ivHead = (LRImageView) view.findViewById(R.id.ivHead);
            tvName = (LRTextView) view.findViewById(R.id.tvName);
            MethodBean.setTextViewSize_26(tvName);
            MethodBean.setViewMarginWithLinear(true, ivHead, style.DP_40, style.DP_40, 0, style.DP_23, 0, style.DP_8);
        }
    }
}
