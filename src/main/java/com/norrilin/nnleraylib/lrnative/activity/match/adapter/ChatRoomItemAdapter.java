/*
 * Feeds a live-room chat list in which adapter position 0 is a notification header and positions
 * 1..n show mList at index position - 1. insertItem appends messages, notifies the inserted range,
 * then scrolls to the last row. That scroll uses the RecyclerView and LinearLayoutManager captured
 * in onAttachedToRecyclerView, so the adapter must be attached before anything is inserted. Each
 * message row is a clickable nickname span followed by the content. Both parts are colored by
 * message type, live type and whether the sender is the logged-in user, next to a level badge
 * colored from resource arrays.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.user.HxHistoryList;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.utlis.ExpressionUtil;
import com.norrilin.nnleraylib.utlis.SharePreUtil;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.LRTextView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;


/**
 * 直播间对话列表
 */
public class ChatRoomItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Live-type values passed to the constructors. Wherever colors or badge visibility are chosen,
     * VERTICAL_LIVE_ROOM is grouped with LIVE_DETAIL, and any other value is treated like
     * LIVE_ROOM.
     */
    public static final int LIVE_DETAIL = 1;

    public static final int LIVE_ROOM = 2;

    public static final int VERTICAL_LIVE_ROOM = 3;

    /**
     * Source-only marker annotation with no members, used to tag live-type parameters. It does not
     * restrict which int values are accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.METHOD,ElementType.FIELD,ElementType.PARAMETER})
    public @interface LiveTypeInt{
    }
    private int liveType;
    /**
     * Stored as given, so insertItem and clear also change the list the caller passed in.
     */
    private List<HxHistoryList> mList;
    private Context mContext;

    private static final int HEADER_COUNT = 1; //一个头部

    /**
     * Assigned in onAttachedToRecyclerView and used by scrollToBottom and applyDataInserted. The
     * cast there requires the RecyclerView to use a LinearLayoutManager.
     */
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;

    /**
     * Level color tables read once from resources. getLevelRelativeColor picks one entry per five
     * levels.
     */
    private int[] levelColorResArr;
    private int[] levelIconBgColorArr;

    /**
     * Header text, which starts as the chat_notice string and is replaced by
     * updateNotificationText.
     */
    private String notificationText;

    public ChatRoomItemAdapter(final Context context, @LiveTypeInt int liveType) {
        this(context, new ArrayList<HxHistoryList>(), liveType);
    }

    public ChatRoomItemAdapter(final Context context, List<HxHistoryList> list, @LiveTypeInt int liveType) {
        this.mContext = context;
        this.mList = list;
        this.liveType = liveType;
        levelColorResArr = context.getResources().getIntArray(R.array.level_colors_res);
        levelIconBgColorArr = context.getResources().getIntArray(R.array.level_icon_bg_colors_res);
        notificationText = context.getResources().getString(R.string.chat_notice);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the header. It is inflated against parent without attaching, so it gets
        // parent's layout params. Message rows are inflated with no parent.
        if (viewType == 0) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_chat_room_notification_text, parent, false);
            return new NotificationTextHolder(v);
        } else {
            View parent_view = View.inflate(mContext, R.layout.chatroom_itemlayout, null);
            return new ConversionListHolder(parent_view);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            ((NotificationTextHolder) holder).initData(notificationText, liveType);
        } else {
            ConversionListHolder conversionListHolder = (ConversionListHolder) holder;
            // Clears text left over from a recycled row before the message is bound again.
            conversionListHolder.tvChat.setText("");
            // Skips the header: adapter position 1 shows mList.get(0).
            conversionListHolder.initData(mList.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // Counts one extra row for the header, so an empty list still shows the notification.
        return mList.size() + HEADER_COUNT;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
        this.mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    /**
     * 获取回话的总数
     */
    public int  getConversationCount(){
        if(mList == null) {
            return 0;
        }
        return mList.size();
    }
    /**
     * Only notifies the RecyclerView; the caller must already have put the message at list index
     * position. For example, index 2 becomes adapter position 3. Negative positions are ignored.
     */
    public void addData(int position) {
        if(position > -1) {
            notifyItemInserted(position + HEADER_COUNT);
        }
    }

    /**
     * 表示连接成功
     */
    public void notifyChatRoomConnected() {
        // Refreshes adapter position 1, the first message row (list index 0), not the header.
        notifyItemChanged(1);
    }

    public void updateNotificationText(String text) {
        updateNotificationText(text, null);
    }

    /**
     * A non-empty text becomes the header, with every {0} filled by replaceText, or by a built-in
     * default name when replaceText is null. A null or empty text keeps the previous header. The
     * header is redrawn in either case.
     */
    public void updateNotificationText(String text, String replaceText) {
        if (!TextUtils.isEmpty(text)) {
            notificationText = text.replace("{0}", replaceText == null ? "电竞鱼" : replaceText);
        }
        notifyItemChanged(0);
    }

    private int getLevelColor(int level) {
        return getLevelRelativeColor(level, levelColorResArr, R.color.color_52CC9D);
    }

    private int getLevelIconBgColor(int level) {
        return getLevelRelativeColor(level, levelIconBgColorArr, R.color.color_31B28A);
    }

    /**
     * For levels 0 to 30 and above: level 0 gives the default color, and levels over 30 give the
     * last array entry. Levels 1 to 30 give the entry at (level - 1) / 5, falling back to the
     * default when the array is too short. For example, levels 1 to 5 map to index 0, level 12 to
     * index 2, and level 30 to index 5.
     */
    private int getLevelRelativeColor(int level, int[] colorArr, int defaultColorResId) {
        int c;

        if (colorArr == null) {
            c = ContextCompat.getColor(mContext, defaultColorResId);
        } else {
            if (level == 0) {
                c = ContextCompat.getColor(mContext, defaultColorResId);
            } else if (level > 30) {
                c = colorArr[colorArr.length - 1];
            } else {
                final int index = (level - 1)  / 5;
                if (index >= colorArr.length) {
                    c = ContextCompat.getColor(mContext, defaultColorResId);
                } else {
                    c = colorArr[index];
                }
            }
        }

        return c;
    }

    public void insertItem(List<HxHistoryList> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        // The start position is taken before adding. With 3 messages at positions 1 to 3, the new
        // data starts at 4.
        int positionStart = mList.size() + HEADER_COUNT;
        mList.addAll(newData);
        applyDataInserted(positionStart, newData.size());
    }

    public void insertItem(HxHistoryList data) {
        if (data == null) {
            return;
        }

        int positionStart = mList.size() + HEADER_COUNT;
        mList.add(data);
        applyDataInserted(positionStart, 1);
    }

    public void scrollToBottom() {
        // Does nothing when there are no messages. Otherwise it needs the adapter to be attached.
        if (mList.size() > 0) {
            mRecyclerView.smoothScrollToPosition(getItemCount() - 1);
        }
    }

    /**
     * The header row stays, so getItemCount drops to 1.
     */
    public void clear() {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * getItemCount already includes the new rows here. If the last row is not fully visible the
     * list animates to it; otherwise it jumps there.
     */
    private void applyDataInserted(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart, itemCount);
        int lastItemPosition = getItemCount() - 1;
        if (mLayoutManager.findLastCompletelyVisibleItemPosition() != lastItemPosition) {
            mRecyclerView.smoothScrollToPosition(lastItemPosition);
        } else {
            mRecyclerView.scrollToPosition(lastItemPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    private static class NotificationTextHolder extends RecyclerView.ViewHolder {
        private LRTextView tvNotification;

        public NotificationTextHolder(View itemView) {
            super(itemView);
            tvNotification = (LRTextView) itemView.findViewById(R.id.tv_notification);
            MethodBean.setTextViewSize_28(tvNotification);
        }

        public void initData(String notificationText, @LiveTypeInt int liveType) {
            if (notificationText == null) {
                notificationText = "";
            }
            // A {0} still present, as in the initial chat_notice text, is filled with the
            // logged-in user's nickname. Without user data the text is shown as is.
            if (notificationText != null && notificationText.contains("{0}") && UserDataManager.getInstance().getUserData() != null) {
                notificationText = notificationText.replace("{0}", UserDataManager.getInstance().getUserData().getNickName());
            }
            tvNotification.setText(notificationText);

            // The text is light in the vertical room and grey otherwise.
            tvNotification.setTextColor(ContextCompat.getColor(itemView.getContext(), liveType == VERTICAL_LIVE_ROOM ? R.color.color_eeeeee : R.color.color_9093a2));
        }
    }

    class ConversionListHolder extends RecyclerView.ViewHolder {

        private LinearLayout layoutDrill;
        private LRTextView tvDrillCount, tvChat;
        private ImageView ivDrill;
        private StyleNumbers style = StyleNumbers.getInstance();

        public ConversionListHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            layoutDrill = (LinearLayout) itemView.findViewById(R.id.layoutDrill);
            tvDrillCount = (LRTextView) itemView.findViewById(R.id.tvDrillCount);
            tvChat = (LRTextView) itemView.findViewById(R.id.tvChat);
            ivDrill = (ImageView) itemView.findViewById(R.id.ivDrill);

            // Sets up the level badge: a rounded pill holding a small circular icon and the level
            // number, aligned to the end.
            MethodBean.setMargin(layoutDrill, ViewGroup.LayoutParams.WRAP_CONTENT, style.DP_16, 0, 0, style.DP_9, 0, true);
            layoutDrill.setPadding(style.DP_3, 0, style.DP_6, 0);
            MethodBean.setTextViewSize_24(tvDrillCount);

            MethodBean.setMargin(ivDrill, style.DP_12, style.DP_12, 0, 0, style.DP_4, 0, true);
            ivDrill.setPadding(style.DP_3, style.DP_3, style.DP_3, style.DP_3);
            tvDrillCount.setMinWidth(style.DP_6);
            tvDrillCount.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            MethodBean.setTextViewSize_28(tvChat);
        }

        public void initData(final HxHistoryList dataBean) {
            // The badge is hidden first because rows are recycled. Only the branches below make it
            // visible again.
            layoutDrill.setVisibility(View.GONE);
            ForegroundColorSpan span= null;
            // Type -1 rows are plain grey text, with no nickname, badge or spans.
            if(dataBean.getType() == -1) {
                tvChat.setText(dataBean.getChatMsg());
                tvChat.setTextColor(ContextCompat.getColor(mContext,R.color.color_9094A2));
                return;
            }
            GradientDrawable ssDrawable = new GradientDrawable();//创建drawable
            ssDrawable.setShape(GradientDrawable.RECTANGLE);
            ssDrawable.setCornerRadius(style.DP_9);
            ssDrawable.setColor(getLevelColor(dataBean.getUserLevel()));
            layoutDrill.setBackground(ssDrawable);


            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setSize(style.DP_12, style.DP_12);
            gradientDrawable.setColor(getLevelIconBgColor(dataBean.getUserLevel()));
            ivDrill.setBackground(gradientDrawable);
            tvDrillCount.setText(String.valueOf(dataBean.getUserLevel()));
            final String showName = dataBean.getNickName() + " : ";
            // The textType preference defaults to 1, which applies changeF2J. A value of 2 applies
            // changeJ2F instead. Both are applied to the raw message.
            int textType = new SharePreUtil(mContext).getValue("textType", 1);
            String content = ExpressionUtil.changeF2J(dataBean.getChatMsg());
            if(textType == 2) {
                content = ExpressionUtil.changeJ2F(dataBean.getChatMsg());
            }

            CharSequence clickableContent = MethodBean.getClickableHtml(content,false);
            // getExpressionString gets a pattern that matches bracketed tokens with no nested
            // brackets, such as [abc], inside the content returned by getClickableHtml.
            final SpannableString spannableContent = ExpressionUtil.getExpressionString(mContext, clickableContent, "\\[[^\\[\\]]*\\]", 1001,13.0F);

            final SpannableString spannableString = new SpannableString(showName);
            // 设置消息内容的颜色
            span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_111111));

            // For type 1 in the detail and vertical rooms, the content is grey and the badge is
            // shown. In any other live type it is red and the badge stays hidden. All other types
            // show the badge and keep the default color.
            if (dataBean.getType() == 1) {
                if (liveType == LIVE_DETAIL || liveType == VERTICAL_LIVE_ROOM) {
                    span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_999999));
                    layoutDrill.setVisibility(View.VISIBLE);
                } else {
                    span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_fb4b4b));
                }
            } else if(dataBean.getType() != -1){
                layoutDrill.setVisibility(View.VISIBLE);
            }


            if (liveType == VERTICAL_LIVE_ROOM) {
                span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white));
            }

            // The nickname part, including the " : " separator, carries both the click handling
            // and the name color.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View arg0) {
                    //点击名字跳到个人主页
                    if (dataBean.getType() == 1) {
                    } else if (!TextUtils.isEmpty(dataBean.getUserId())) {
                        PersonalActivity.lauch(mContext, dataBean.getUserId());
                    }
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    // When logged in, the user's own name is orange and other names are blue in
                    // detail/vertical rooms or grey elsewhere. Outside detail/vertical, type 1 is
                    // then forced to red. When logged out, type 1 is red in every room, and other
                    // names are blue or grey as above.
                    if (UserDataManager.isLogin()) {
                        if (UserDataManager.getInstance().getUserData().getUserId().equals(dataBean.getUserId())) {
                            if (liveType == LIVE_DETAIL || liveType == VERTICAL_LIVE_ROOM) {
                                paint.setColor(ContextCompat.getColor(mContext, R.color.ff8600));
                            } else {
                                paint.setColor(ContextCompat.getColor(mContext, R.color.color_fd9a2d));
                            }
                        } else {
                            if (liveType == LIVE_DETAIL || liveType == VERTICAL_LIVE_ROOM) {
                                paint.setColor(ContextCompat.getColor(mContext, R.color.color_50abff));
                            } else {
                                paint.setColor(ContextCompat.getColor(mContext, R.color.color_9094A2));
                            }
                        }
                        if (liveType != LIVE_DETAIL && liveType != VERTICAL_LIVE_ROOM && dataBean.getType() == 1) {
                            paint.setColor(ContextCompat.getColor(mContext, R.color.color_fb4b4b));
                        }
                    } else {
                        if (dataBean.getType() == 1) {
                            paint.setColor(ContextCompat.getColor(mContext, R.color.color_fb4b4b));
                        } else {
                            if (liveType == LIVE_DETAIL || liveType == VERTICAL_LIVE_ROOM) {
                                paint.setColor(ContextCompat.getColor(mContext, R.color.color_50abff));
                            } else {
                                paint.setColor(ContextCompat.getColor(mContext, R.color.color_9094A2));
                            }
                        }
                    }
                    // Removes the default link underline and any shadow layer from the name.
                    paint.setUnderlineText(false);
                    paint.clearShadowLayer();
                }
            }, 0, showName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The chosen color spans the whole content. The content is then appended after the
            // nickname.
            spannableContent.setSpan(span, 0, spannableContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(spannableString);
            spannableStringBuilder.append(spannableContent);
            tvChat.setText(spannableStringBuilder);
            // The custom movement method handles taps on spans. Its other-click callback calls
            // performClick on the view.
            tvChat.setMovementMethod(new MethodBean.ReaderQuoterMovementMethod(new MethodBean.ReaderQuoterMovementMethod.OnOtherClickListner() {
                @Override
                public void onClick(View v) {
                    v.performClick();
                }
            }));
        }
    }
}
