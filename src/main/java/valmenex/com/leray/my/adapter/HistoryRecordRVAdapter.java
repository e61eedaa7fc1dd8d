/*
 * Each history row stores its item as JSON. convert parses it with Gson on every bind and fills
 * the cover, title and time from the result. Delete mode and the item-choice listener come from
 * BaseRecycleViewAdapter; this class only shows them.
 */
package valmenex.com.leray.my.adapter;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.norrilin.nnleraylib.bean.HistoryRecordCache;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

import valmenex.com.leray.R;

/**
 * Locally kept history (articles, videos, posts): cover, title and time of the stored item. In
 * delete mode (setAllDelete) each row shows its check mark, chosen by the IsDeleteItemListener.
 */
public class HistoryRecordRVAdapter extends BaseRecycleViewAdapter<HistoryRecordCache> {
    private final Gson gson = new Gson();

    public HistoryRecordRVAdapter(BaseActivity context, List<HistoryRecordCache> list) {
        super(context, R.layout.item_history_record, list);
    }

    @Override
    public void setAllDelete(boolean delete) {
        super.setAllDelete(delete);
        // Rebinds every row so the check marks appear or vanish at once when delete mode changes.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, HistoryRecordCache item) {
        LRImageView ivChoose = holder.getView(R.id.ivChoose);
        ivChoose.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        if (isDelete && mIsDeleteItemListener != null) {
            // The listener is asked with the adapter position, so it decides which rows show as
            // chosen.
            ivChoose.loadImageWithDefault("", mIsDeleteItemListener.isDeleteItem(holder.getAdapterPosition()) ? R.drawable.selected : R.drawable.choice);
        }
        // Gson returns null for a null JSON string, so each field below falls back to blank text
        // or the default cover.
        DisplayDatas data = gson.fromJson(item.getJsonStr(), DisplayDatas.class);
        LRImageView ivCover = holder.getView(R.id.ivCover);
        LRTextView tvTitle = holder.getView(R.id.tvTitle);
        LRTextView tvTime = holder.getView(R.id.tvTime);
        MethodBean.setTextViewSize_30(tvTitle);
        MethodBean.setTextViewSize_22(tvTime);
        ivCover.loadImageWithDefault(data == null ? "" : data.getIconUrl(), R.drawable.nodata_4_3);
        tvTitle.setText(data == null ? "" : data.getTitle());
        // The time stays blank when the stored item has no publish time; otherwise TimeUtils
        // formats it.
        tvTime.setText(data == null || TextUtils.isEmpty(data.getPubtime()) ? "" : TimeUtils.getComentTime(data.getPubtime(), 0));
    }
}
