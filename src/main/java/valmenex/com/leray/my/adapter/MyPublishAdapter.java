/*
 * Binds the first DisplayDatas of each display row into a reused holder; rows without one are
 * bound blank and cannot be clicked. A tap passes the bound item to
 * OperationManagementTools.jumpToView.
 */
package valmenex.com.leray.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

import valmenex.com.leray.R;

/**
 * The user's own posts of one group: title (or "[图片]"), time and source; a tap opens the post.
 */
public class MyPublishAdapter extends BaseRecycleViewAdapter<IndexDataBean.DisplaytypeBean> {

    public MyPublishAdapter(List<IndexDataBean.DisplaytypeBean> list, Context context) {
        super(context, R.layout.personal_person_pub, list);
    }

    @Override
    public void convert(BaseViewHolder holder, IndexDataBean.DisplaytypeBean item) {
        // Holders are reused, so the texts and click listener of an earlier row are cleared here;
        // otherwise an empty row would show and open the previous item.
        if (item.getDisplayDatas() == null || item.getDisplayDatas().isEmpty() || item.getDisplayDatas().get(0) == null) {
            ((LRTextView) holder.getView(R.id.tvPresonTitle)).setText("");
            ((LRTextView) holder.getView(R.id.tvPresonTime)).setText("");
            ((LRTextView) holder.getView(R.id.tvPresonAddress)).setText("");
            holder.getView(R.id.llMainLayout).setOnClickListener(null);
            return;
        }
        // Final so the click listener below can use it.
        final DisplayDatas data = item.getDisplayDatas().get(0);
        LRTextView tvTitle = holder.getView(R.id.tvPresonTitle);
        MethodBean.setTextViewSize_32(tvTitle);
        // Example: an empty title with two media items gives "[图片]"; an empty title with no media
        // gives the empty title itself.
        boolean onlyMedia = TextUtils.isEmpty(data.getTitle()) && data.getMediaList() != null && !data.getMediaList().isEmpty();
        tvTitle.setText(onlyMedia ? "[图片]" : data.getTitle());
        LRTextView tvTime = holder.getView(R.id.tvPresonTime);
        MethodBean.setTextViewSize_22(tvTime);
        // Blank when there is no publish time.
        tvTime.setText(TextUtils.isEmpty(data.getPubtime()) ? "" : TimeUtils.getComentTime(data.getPubtime(), 0));
        LRTextView tvSrc = holder.getView(R.id.tvPresonAddress);
        MethodBean.setTextViewSize_22(tvSrc);
        tvSrc.setText(data.getSrcName());
        // A new listener is set on every bind, so a reused row always opens the item it now shows.
        holder.getView(R.id.llMainLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToView(mContext, data, null);
            }
        });
    }
}
