/*
 * Binds one notice row, showing its time and title and an icon chosen by display type. When the
 * notice has a URL, a colored "click to view" suffix is added to the title. Click and long-click
 * on the content text are forwarded with the bound notice to listeners. The owner sets those
 * listeners, and they are read only when an event fires, so they can be set before or after
 * binding.
 */
package com.chat.viewholders;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.user.MyNoticeBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.view.LRTextView;

public class SystemMessageViewHolder extends AbsMessageViewHolder {
    private LRTextView tvTime, tvContent;
    private ImageView imageView;
    private SystemMessageViewHolder.OnItemClickListener onItemClickListener;
    private SystemMessageViewHolder.OnItemLongClickListener onItemLongClickListener;

    public SystemMessageViewHolder(View itemView) {
        super(itemView);
        // Views are looked up once here, so initData can be called repeatedly on a recycled row.
        initView();
    }

    /**
     * Called on every bind; the listeners are reattached so that they capture the current dataBean
     * rather than one from an earlier bind.
     */
    public void initData(final MyNoticeBean dataBean, int displayType) {
        tvTime.setText(dataBean.getTime());
        tvContent.setText(dataBean.getTitle());
        // TextUtils.isEmpty treats null as empty, so a notice without a URL shows only its plain
        // title.
        if (!TextUtils.isEmpty(dataBean.getUrl())) {
            String content = dataBean.getTitle() + "点击查看>";
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan colorName = new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.color_50abff));
            // The color covers only the suffix: for the title "Hi" (length 2) the content has 7
            // characters, so the range is [2, 7).
            spannableString.setSpan(colorName, dataBean.getTitle().length(), content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvContent.setText(spannableString);
        }
        // Type 1 shows the system icon, type 3 the official icon, and any other value the user
        // icon.
        if (displayType == 1) {
            imageView.setImageResource(R.drawable.message_system);
        } else if (displayType == 3) {
            imageView.setImageResource(R.drawable.message_official);
        } else {
            imageView.setImageResource(R.drawable.user_icon);
        }
        itemView.findViewById(R.id.tvMsgContent).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    // The listener's return value decides whether the long press is consumed.
                    return onItemLongClickListener.onItemLongClicked(v, dataBean);
                }
                // When false is returned, Android still delivers the click after the long
                // press, so onItemClicked can fire too.
                return false;
            }
        });
        itemView.findViewById(R.id.tvMsgContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(v, dataBean);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // The parent's views are set up before this row's margins and sizes are applied.
        super.initView();
        MethodBean.setLayoutMargin(itemView.findViewById(R.id.ll_content), style.DP_14, style.DP_5, style.DP_20, style.DP_20);
        imageView = itemView.findViewById(R.id.img);
        MethodBean.setLayoutSize(imageView, style.DP_40, style.DP_40);
        MethodBean.setLayoutMargin(imageView, 0, 0, style.DP_10, 0);
        tvTime = itemView.findViewById(R.id.tvStartMatchTime);
        tvContent = itemView.findViewById(R.id.tvMsgContent);
        MethodBean.setTextViewSize_24(tvTime);
        MethodBean.setTextViewSize_24(tvContent);
    }

    public void setOnItemLongClickListener(SystemMessageViewHolder.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemClickListener(SystemMessageViewHolder.OnItemClickListener listener) {
        onItemClickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClicked(View view, MyNoticeBean dataBean);
    }

    public interface OnItemLongClickListener {
        /**
         * Returning true consumes the long press.
         */
        boolean onItemLongClicked(View view, MyNoticeBean dataBean);
    }
}
