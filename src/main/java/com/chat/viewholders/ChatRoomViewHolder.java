/*
 * Shows a one-to-one chat with the user whose id arrives as a String argument, as a
 * pull-to-refresh message list with a text box and an emoji panel below it. init sets up the views
 * and the emoji pager, then fetches the newest page of history. Each pull-down fetches an older
 * page, keyed on the oldest loaded time, and puts it at the top. Messages pushed through EventBus
 * for the other user and messages sent successfully are both added to the end of dataList. A
 * global-layout listener shifts the bottom bar and the list as the soft keyboard or emoji panel
 * opens and closes.
 */
package com.chat.viewholders;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chat.event.MessageUpdatedEvent;
import com.live.viewholder.AbsViewHolder;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.match.ChatBean;
import com.norrilin.nnleraylib.bean.user.ConversionBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.user.WsPushMessage;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.ChatDetailActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.CustomBugViewPager;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.EmojiClickListener;
import com.norrilin.nnleraylib.utlis.EmojiUtils;
import com.norrilin.nnleraylib.utlis.EmojiViewAdapter;
import com.norrilin.nnleraylib.utlis.ExpressionUtil;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.LRImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class ChatRoomViewHolder extends AbsViewHolder implements View.OnClickListener, ChatDetailActivity.OnNavHeightChangedListener {

    private BaseActivity mActivity;
    private RecyclerView recyclerView;
    private View llContent;
    private LinearLayout llLoading;
    private RelativeLayout rlNullData;
    private SmartRefreshLayout refreshLayout;
    /**
     * Shared with the conversation adapter built in initView. Every insert into this list is
     * followed by the matching adapter notify call, so the two stay in step.
     */
    private List<ConversionBean> dataList = new ArrayList<>();
    private BaseRecycleViewAdapter<ConversionBean> adapter;
    private EditText etInput;
    private String otherUserId;
    private View ll_Input;
    private View emojiView;
    private View ll_bottom;
    private View ll_emoji;
    private CustomBugViewPager vpEmoji;
    /**
     * One flag per emoji page, filled by EmojiUtils.getEmojiAdapter. The single true entry, at
     * pointIndex, marks the selected page's dot.
     */
    private List<Boolean> emojiPoints = new ArrayList<>();
    private int pointIndex = 0;
    private BaseRecycleViewAdapter emojiPointAdapter;
    /**
     * Send time of the newest message that shows a time label. Incoming and sent messages compare
     * against it to decide whether they get their own label.
     */
    private String lastShowTimeBottom;
    /**
     * Send time of the oldest loaded message, passed as the paging cursor. It stays null until the
     * first page has loaded, which is how getData tells the first load apart from later ones.
     */
    private String minTime;
    /**
     * When true, the keyboard listener keeps the bottom bar's margin at zero and skips all
     * keyboard and emoji scrolling.
     */
    private boolean isDialog;

    public boolean isDialog() {
        return isDialog;
    }

    public void setDialog(boolean dialog) {
        isDialog = dialog;
    }

    public ChatRoomViewHolder(BaseActivity baseActivity, ViewGroup parentView, Object... args) {
        super(baseActivity, parentView, false, args);
        mActivity = baseActivity;
        init();
    }

    /**
     * Scans every argument, so if more than one String is passed, the last one becomes
     * otherUserId.
     */
    @Override
    protected void processArguments(Object... args) {
        super.processArguments(args);
        if (args.length > 0) {
            for (Object arg : args) {
                if (arg instanceof String) {
                    otherUserId = (String) arg;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_chat_detail;
    }

    /**
     * initView must run before initEmojiAdapter, because that method uses vpEmoji and
     * emojiPointAdapter, which initView creates. The loading view shown here is hidden again by
     * closeRefresh once getData's request succeeds or fails.
     */
    @Override
    public void init() {
        EventBus.getDefault().register(this);
        PushUtils.I().sendMessage(UserDataManager.getInstance().getUserData().getUserId());
        initView();
        llLoading.setVisibility(View.VISIBLE);
        initEmojiAdapter();
        getData();
    }

    /**
     * Unregisters only if registered, so a second call does not throw. Passes
     * PushUtils.releaseMessage the same user id that init gave to PushUtils.
     */
    @Override
    public void release() {
        mActivity = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        PushUtils.releaseMessage(UserDataManager.getInstance().getUserData().getUserId());
        super.release();
    }

    /**
     * Runs on the main thread, because it changes the adapter and the RecyclerView. Pushes from
     * any other user are ignored. The same sender object is used as both sender and other, while
     * own carries only the local user's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageUpdatedEvent(MessageUpdatedEvent event) {
        if (event == null) {
            return;
        }
        WsPushMessage.MessageBean pushBean = event.getPushBean();
        if (otherUserId.equals(pushBean.getUserId())) {
            ConversionBean bean = new ConversionBean();
            bean.setMsgId(pushBean.getId());
            bean.setMsgTime(pushBean.getSendTime());
            UserBean sender = new UserBean();
            UserBean own = new UserBean();
            sender.setUserId(pushBean.getUserId());
            sender.setHeadImageUrl(pushBean.getHeadImageUrl());
            UserBean userData = UserDataManager.getInstance().getUserData();
            if (userData != null) {
                own.setUserId(userData.getUserId());
            }
            bean.setSender(sender);
            bean.setOther(sender);
            bean.setOwn(own);
            bean.setMsg(pushBean.getContent());
            // A time label is shown only when more than timeDiff has passed since
            // lastShowTimeBottom. The message then becomes the new reference point for later
            // labels.
            if (TimeUtils.getTimeDiff(lastShowTimeBottom, bean.getMsgTime()) > timeDiff) {
                bean.setShowTime(true);
                lastShowTimeBottom = bean.getMsgTime();
            }
            dataList.add(bean);
            adapter.notifyItemInserted(dataList.size() - 1);
            recyclerView.scrollToPosition(dataList.size() - 1);
        }
    }

    /**
     * Navigation bar height reported by ChatDetailActivity. It is subtracted from the hidden
     * screen height so that the bar is not mistaken for the keyboard.
     */
    private int naviH;

    @Override
    public void onNavHeightChanged(int naviH) {
        this.naviH = naviH;
    }

    private void initView() {
        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) findViewById(R.id.ui_RlNull);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        // Pull-down calls getData again. getData reads the oldest loaded time from dataList, so
        // each pull fetches the page before it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                getData();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        MethodBean.setRvNoExceptionVertical(recyclerView, mContext);

        adapter = IndexLayoutCreaterManager.getConversionAdapter(mContext, dataList);
        recyclerView.setAdapter(adapter);
        // The bottom margin leaves room for the input bar drawn below the list.
        MethodBean.setLayoutMargin(refreshLayout, 0, 0, 0, style.DP_16 + style.DP_30);

        llContent = findViewById(R.id.ll_content);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_Input = findViewById(R.id.ll_input);
        ll_Input.setPadding(style.DP_15, style.DP_6, style.DP_15, style.DP_10);
        emojiView = findViewById(R.id.v_emoji);
        MethodBean.setLayoutSize(emojiView, style.DP_19, style.DP_19);
        MethodBean.setLayoutMargin(emojiView, style.DP_12, 0, 0, style.DP_7);
        emojiView.setOnClickListener(this);
        etInput = (EditText) findViewById(R.id.et_input);
        etInput.setInputType(InputType.TYPE_CLASS_TEXT);
        etInput.setMaxLines(Integer.MAX_VALUE);
        etInput.setHorizontallyScrolling(false);
        // The box is as wide as the full design width minus both side paddings, the emoji icon and
        // its left margin. The height passed is zero.
        MethodBean.setLayoutSize(etInput, style.DP_375 - style.DP_15 * 2 - style.DP_19 - style.DP_12, 0);
        etInput.setPadding(style.DP_13, style.DP_7, style.DP_13, style.DP_7);
        MethodBean.setTextViewSize_26(etInput);
        // Send on the keyboard's action key works only when the box has text. The listener returns
        // true for every action, so the IME's default handling never runs.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!TextUtils.isEmpty(v.getText())) {
                        sendMsg();
                    }
                }
                return true;
            }
        });
        // h is the height hidden at the bottom of the window. For example, a root height of 2000,
        // a visible bottom of 1200 and naviH 0 give h = 800. If getBlackH returns 300, the list
        // scrolls up by 500, so only the part the keyboard covers beyond the empty space is
        // scrolled away.
        etInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isDialog) {
                    MethodBean.setLayoutMargin(ll_bottom, 0, 0, 0, 0);
                    return;
                }
                Rect r = new Rect();
                mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //r will be populated with the coordinates of your view that area still visible.
                int h = mActivity.getWindow().getDecorView().getRootView().getHeight() - r.bottom - naviH;
                int blackh = getBlackH();

                // Acts only when h changed since the last layout pass, because this callback fires
                // on every layout. The bottom bar's margin is set to h, which lifts the bar above
                // the keyboard.
                if (lastKH != h) {
                    if (h > 0) {//打开软键盘
                        ll_emoji.setVisibility(View.GONE);
                        if (blackh < h) {
                            refreshLayout.scrollTo(0, h - blackh);
                        }
                    } else {//关闭软键盘
                        refreshLayout.scrollTo(0, 0);
                    }
                    MethodBean.setLayoutMargin(ll_bottom, 0, 0, 0, h);
                } else if (h == 0) {
                    int emojiH = ll_emoji.getHeight();
                    int emojiV = ll_emoji.getVisibility();
                    if (lastEmojiV != emojiV) {
                        if (emojiV == View.VISIBLE) {//打开表情面板
                            MethodBean.setLayoutMargin(ll_bottom, 0, 0, 0, 0);
                            if (blackh < emojiH) {
                                refreshLayout.scrollTo(0, emojiH - blackh);
                            }
                        } else {
                            refreshLayout.scrollTo(0, 0);
                        }
                        lastEmojiV = emojiV;
                    }
                }
                lastKH = h;
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box, as sendMsg does, returns here before any span work.
                if (s.length() <= 0) {
                    return;
                }
                // Existing ImageSpans are removed first, so that ExpressionUtil.dealExpression
                // starts again from plain text on each edit.
                ImageSpan[] spans = s.getSpans(0, s.length(), ImageSpan.class);
                if (spans != null && spans.length > 0) {
                    for (int i = 0; i < spans.length; i++) {
                        s.removeSpan(spans[i]);
                    }
                }
                // Matches a bracketed token with no brackets inside it, such as "[smile]". Flag 2
                // is Pattern.CASE_INSENSITIVE.
                Pattern pattern = Pattern.compile("\\[[^\\[\\]]*\\]", 2);
                try {
                    ExpressionUtil.dealExpression(mContext, etInput, pattern, 0, 12.0F);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Touching the list closes the emoji panel and the keyboard. The return value of
        // hideKeyboard decides whether the touch is consumed.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ll_emoji.setVisibility(View.GONE);
                return MethodBean.hideKeyboard(etInput.getWindowToken(), mContext);
            }
        });
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                ll_emoji.setVisibility(View.GONE);
                MethodBean.hideKeyboard(etInput.getWindowToken(), mContext);
            }
        });
        ll_emoji = findViewById(R.id.ll_emoji);
        vpEmoji = (CustomBugViewPager) findViewById(R.id.vpEmoji);
        MethodBean.setLayoutSize(vpEmoji, 0, style.DP_126);
        vpEmoji.addOnPageChangeListener(new CustomBugViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the single true flag from the old page to the new one, then redraws the
                // dots.
                emojiPoints.set(pointIndex, false);
                pointIndex = position;
                emojiPoints.set(pointIndex, true);
                emojiPointAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        RecyclerView rvEmojiPoint = (RecyclerView) findViewById(R.id.rvEmojiPoint);
        MethodBean.setRvHorizontalNoScroll(rvEmojiPoint, mContext);
        // Each Boolean becomes one dot: blue for the current page and grey for the others.
        emojiPointAdapter = new BaseRecycleViewAdapter<Boolean>(mContext, R.layout.point, emojiPoints) {
            @Override
            public void convert(BaseViewHolder holder, Boolean point) {
                LRImageView img = (LRImageView) holder.getView(R.id.ivPoint);
                MethodBean.setViewMarginWithRelative(true, img, ChatRoomViewHolder.this.style.DP_5,
                        ChatRoomViewHolder.this.style.DP_5, 0, 0, 10, 0);
                if (point) {
                    img.loadImageQuickly("", R.drawable.shape_point_3999f1);
                } else {
                    img.loadImageQuickly("", R.drawable.shape_point_c4c4c4);
                }
            }
        };
        rvEmojiPoint.setAdapter(emojiPointAdapter);
        findViewById(R.id.tvSendMsg).setOnClickListener(this);
    }

    private void initEmojiAdapter() {
        EmojiViewAdapter emojiAdapter = EmojiUtils.getEmojiAdapter(mActivity, emojiPoints);
        vpEmoji.setAdapter(emojiAdapter);
        // getEmojiAdapter fills emojiPoints, so the dot adapter is told about the new data only if
        // pages were added.
        if (emojiPoints.size() > 0) {
            emojiPointAdapter.notifyDataSetChanged();
        }
        emojiAdapter.setOnItemClickListener(new EmojiClickListener() {
            @Override
            public void onEmojiMap(View view, int position, int page, int itemPosition) {
                // A page or itemPosition of -1 means delete. A KEYCODE_DEL down and up pair is
                // sent to the box, so one character or span is removed just as with the keyboard's
                // delete key.
                if (page == -1 || itemPosition == -1) {
                    KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                    etInput.onKeyDown(KeyEvent.KEYCODE_DEL, down);
                    etInput.onKeyUp(KeyEvent.KEYCODE_DEL, up);
                } else {
                    String[] emojis = mContext.getResources().getStringArray(R.array.leray_emoji);
                    // The string is picked from the leray_emoji array at position * 20 + page. For
                    // example, position 1 and page 3 give index 23.
                    String emoji = emojis[position * 20 + page];
                    // Inserts at the cursor when there is one. Otherwise it appends, because
                    // getSelectionStart returns -1 when there is no selection.
                    int index = etInput.getSelectionStart();
                    if (index >= 0) {
                        etInput.getEditableText().insert(index, emoji);
                    } else {
                        etInput.append(emoji);
                    }
                }
            }
        });
    }

    private int lastKH;
    private int lastEmojiV = View.GONE;
    /**
     * Five minutes in milliseconds, 300000. A time label is shown when the gap between messages is
     * larger than this.
     */
    private final long timeDiff = 5 * 60 * 1000;

    /**
     * Returns the empty space below the last visible row, but only when the list reports a scrollY
     * of zero and has children. For example, a list height of 1500 with the last child's bottom at
     * 1100 returns 400. In all other cases it returns 0.
     */
    private int getBlackH() {
        int scrollY = recyclerView.getScrollY();
        int childCount = recyclerView.getChildCount();
        if (scrollY == 0 && childCount > 0) {
            int recyclerH = recyclerView.getHeight();
            int bottom = recyclerView.getChildAt(childCount - 1).getBottom();
            int blackH = recyclerH - bottom;
            if (blackH > 0) {
                return blackH;
            }
        }
        return 0;
    }

    /**
     * The first element of dataList is the oldest message, because pages are always inserted at
     * index 0. Its time becomes the cursor for the older page.
     */
    private void getData() {
        if (dataList.size() > 0) {
            minTime = dataList.get(0).getMsgTime();
        }
        NetWorkFactory_2.msgSpeakOne(mActivity, otherUserId, minTime, new RequestService.ListCallBack<ConversionBean>() {
            @Override
            public void onWin(BaseListBean<ConversionBean> baseListBean) {
                if (baseListBean != null && baseListBean.getData() != null && baseListBean.getData().size() > 0) {
                    List<ConversionBean> list = baseListBean.getData();
                    //第一条消息直接显示日期
                    list.get(0).setShowTime(true);
                    // On the first load, the labels are worked out from the page's first message
                    // onward, and the last labelled time becomes lastShowTimeBottom for later
                    // appends. Older pages use a local reference instead, because the newest
                    // labelled time at the bottom does not change.
                    if (dataList.isEmpty()) {
                        lastShowTimeBottom = list.get(0).getMsgTime();
                        for (int i = 0; i < list.size(); i++) {
                            ConversionBean bean = list.get(i);
                            if (TimeUtils.getTimeDiff(lastShowTimeBottom, bean.getMsgTime()) > timeDiff) {
                                bean.setShowTime(true);
                                lastShowTimeBottom = bean.getMsgTime();
                            }
                        }
                    } else {
                        String lastMsgTime = list.get(0).getMsgTime();
                        for (int i = 0; i < list.size(); i++) {
                            ConversionBean bean = list.get(i);
                            if (TimeUtils.getTimeDiff(lastMsgTime, bean.getMsgTime()) > timeDiff) {
                                bean.setShowTime(true);
                                lastMsgTime = bean.getMsgTime();
                            }
                        }
                    }
                    dataList.addAll(0, list);
                    adapter.notifyItemRangeInserted(0, list.size());
                    // minTime is empty only when every earlier call found dataList empty. Only
                    // then does the list jump to the newest message. Older pages keep the current
                    // position.
                    if (TextUtils.isEmpty(minTime)){
                        recyclerView.scrollToPosition(dataList.size()-1);
                    }
                }
                // Runs even when the page is empty, so the refresh spinner and the loading view
                // always close after a successful reply.
                closeRefresh();

            }

            @Override
            public boolean onObjectCache(BaseListBean<ConversionBean> baseListBean) {
                return false;
            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                closeRefresh();
            }

            @Override
            public void onCancel(Callback.CancelledException e) {
            }

            @Override
            public void onDone() {
            }
        });
    }

    private void sendMsg() {
        final String msg = etInput.getText().toString();
        // The box is cleared before the request. It is re-filled if the send fails and nothing
        // new was typed meanwhile.
        etInput.getText().clear();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The bubble is built from the local msg text, not from the server's reply. The sender and
        // own fields are the same object, which carries the server's sender id and the local
        // user's avatar.
        NetWorkFactory_2.sendChatMsg(mActivity, otherUserId, msg, new RequestService.ObjectCallBack<ChatBean>() {
            @Override
            public void onWin(BaseBean<ChatBean> baseBean) {
                if (baseBean != null && baseBean.getData() != null) {
                    ChatBean bean = baseBean.getData();
                    ConversionBean msgBean = new ConversionBean();
                    msgBean.setMsgId(bean.getId());
                    msgBean.setMsgTime(bean.getSendTime());
                    UserBean own = new UserBean();
                    UserBean other = new UserBean();
                    own.setUserId(bean.getSenderID());
                    UserBean userData = UserDataManager.getInstance().getUserData();
                    if (userData != null) {
                        own.setHeadImageUrl(userData.getHeadImageUrl());
                    }
                    other.setUserId(bean.getReceiverID());
                    msgBean.setSender(own);
                    msgBean.setOther(other);
                    msgBean.setOwn(own);
                    msgBean.setMsg(msg);
                    if (TimeUtils.getTimeDiff(lastShowTimeBottom, msgBean.getMsgTime()) > timeDiff) {
                        msgBean.setShowTime(true);
                        lastShowTimeBottom = msgBean.getMsgTime();
                    }
                    dataList.add(msgBean);
                    adapter.notifyItemInserted(dataList.size() - 1);
                    recyclerView.scrollToPosition(dataList.size() - 1);
                }
            }

            @Override
            public boolean onObjectCache(BaseBean<ChatBean> baseBean) {
                return false;
            }

            // The text is put back only when the box is still empty. Anything typed since the send
            // is kept, and the cursor goes to the end.
            @Override
            public void onFailed(Throwable throwable, boolean b) {
                if (etInput.getText().length() == 0) {
                    etInput.setText(msg);
                    etInput.setSelection(etInput.getText().length());
                }
            }

            @Override
            public void onCancel(Callback.CancelledException e) {
            }

            @Override
            public void onDone() {
            }
        });
    }

    /**
     * llLoading is checked for null and visibility, so repeated calls only hide it once.
     */
    protected void closeRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (llLoading != null && llLoading.getVisibility() == View.VISIBLE) {
            llLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void addToParent() {
        if (mParentView != null) {
            // Fills the parent in both directions, since -1 is
            // ViewGroup.LayoutParams.MATCH_PARENT.
            mParentView.addView(mContentView, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvSendMsg) {
            sendMsg();
        } else if (id == R.id.v_emoji) {
            // Opening the panel hides the keyboard and drops the bottom margin first. The layout
            // listener then sees h == 0 and the visibility change, and scrolls the list to match
            // the panel's height.
            if (ll_emoji.getVisibility() == View.VISIBLE) {
                ll_emoji.setVisibility(View.GONE);
            } else {
                MethodBean.hideKeyboard(etInput.getWindowToken(), mContext);
                MethodBean.setLayoutMargin(ll_bottom, 0, 0, 0, 0);
                ll_emoji.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
