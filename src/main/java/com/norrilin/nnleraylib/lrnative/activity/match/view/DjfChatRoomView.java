/*
 * Runs the live chat panel for one match: it inflates the layout, wires the text box, the emoji
 * pager with its page dots and the send button, and shows messages in a RecyclerView. initDatas
 * adds a "connecting" row at index 0, loads the history, and then joins the room once; the join
 * reply rewrites that first row. Sent messages (and any item passed in from outside) go through
 * refreshList, which drops repeats and queues them in hxHistoryLists. The handler's runnable then
 * moves them one at a time into mList. globalListener, showEmoji and hideKeyLayout share maxHeight
 * to keep the input bar above the soft keyboard.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.animator.FadeItemAnimator;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.user.HxHistoryList;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.ChatRoomItemAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomBugViewPager;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.EmojiClickListener;
import com.norrilin.nnleraylib.utlis.EmojiUtils;
import com.norrilin.nnleraylib.utlis.EmojiViewAdapter;
import com.norrilin.nnleraylib.utlis.ExpressionUtil;
import com.norrilin.nnleraylib.utlis.HeightUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.SharePreUtil;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.GiftDialogFragment;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.MultiEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.xutils.common.Callback;
import org.xutils.common.util.MD5;

public class DjfChatRoomView extends BaseView implements View.OnClickListener {
    /**
     * Cap on remembered dedupe keys. refreshList checks size > 100 before inserting, so the map
     * grows to 101 keys. The next new key clears all of them, after which older repeats are no
     * longer caught.
     */
    private static final int maxHistory = 100;
    private CustomBugViewPager vpEmoji;
    private ImageView ivEmoji;
    private RelativeLayout llEmoji;
    private RecyclerView rvConversion;
    private MultiEditText etConversion;
    private RelativeLayout inputLayout;
    private List<HxHistoryList> mList = new ArrayList<>();
    private ChatRoomItemAdapter mAdapter;
    private ImageView ivChatNull;
    private RelativeLayout rlMainLayout;
    private RelativeLayout rlEndLayout;
    private InputMethodManager imm;
    /**
     * maxHeight is the keyboard height currently applied as the input bar's bottom margin, and it
     * is 0 while the keyboard is judged closed.
     */
    private int minHeight = 0, maxHeight = 0;
    private BaseRecycleViewAdapter emojiPointAdapter;
    /**
     * One flag per emoji page, filled by EmojiUtils.getEmojiAdapter. The entry at pointIndex is
     * the only true one and marks the page now shown.
     */
    private List<Boolean> emojiPoints = new ArrayList<>();
    private int pointIndex = 0;
    private static final int EDITOR_RIGHT_BUTTON_TYPE_GIFT = 0;
    private static final int EDITOR_RIGHT_BUTTON_TYPE_EMOJI = 1;
    /**
     * Decides what a tap on ivEmoji does: open the gift dialog or toggle the emoji panel. The hint
     * area switches it to gift, and focusing the text box switches it back to emoji.
     */
    private int editorRightButtonType = EDITOR_RIGHT_BUTTON_TYPE_EMOJI;
    private MatchBean lastBean;
    /**
     * Set just before the first join, so the first successful join reply rewrites the placeholder
     * row once and then clears this flag.
     */
    private boolean isConnect;
    /**
     * Keyboard height is root view height minus the bottom of the visible frame minus the
     * navigation bar. Example: root 2000, visible bottom 1100, nav bar 100 gives 800, which is at
     * least 2000/4 = 500, so the bar is lifted 800. A visible bottom of 1900 gives 0, which counts
     * as closed, so the margin is 0 and focus is cleared.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (etConversion.getVisibility() == View.VISIBLE) {
                Rect r = new Rect();
                //获取当前页面窗口的显示范围
                mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = mContext.getWindow().getDecorView().getRootView().getHeight();
                int p1 = HeightUtils.isNavigationBarExist(mContext) ? HeightUtils.getNavigationHeight(mContext) : 0;
                int keyboardHeight = screenHeight - r.bottom - p1;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inputLayout.getLayoutParams();
                int targetHeight = keyboardHeight >= (screenHeight / 4) ? keyboardHeight : 0;
                // Skipping when nothing changed matters because setLayoutParams causes another
                // layout pass, which calls this listener again.
                if (maxHeight == targetHeight) {
                    return;
                }
                if (keyboardHeight >= (screenHeight / 4)) {
                    maxHeight = keyboardHeight;
                } else {
                    maxHeight = 0;
                    etConversion.clearFocus();
                }
                layoutParams.bottomMargin = maxHeight;
                inputLayout.setLayoutParams(layoutParams);
            }
        }
    };
    /**
     * Makes the placeholder row and the room join happen only on the first history response,
     * whether it succeeds or fails.
     */
    private boolean isFirstTime = true;
    /**
     * Keys of the form "roomId,msgId" for messages already queued; the value is never read.
     */
    private Map<String, String> strMap = new HashMap<>();
    /**
     * Messages waiting to be shown; the runnable always takes the head.
     */
    private List<HxHistoryList> hxHistoryLists = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Moves one queued message into the list, scrolls to it, and re-posts itself every 200 ms
     * until the queue is empty. Example: three messages queued together appear at about 50, 250
     * and 450 ms.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mList.add(hxHistoryLists.get(0));
            hxHistoryLists.remove(0);
            int index = mList.size() - 1;
            mAdapter.addData(index);
            if (mAdapter.getItemCount() > index) {
                rvConversion.scrollToPosition(index);
            }
            if (hxHistoryLists.size() > 0) {
                handler.postDelayed(runnable, 200);
            } else {
                handler.removeCallbacks(runnable);
            }
        }
    };

    /**
     * lastBean is dereferenced here, so it must not be null. A match with status 3 switches
     * straight to the end layout.
     */
    public DjfChatRoomView(BaseActivity mContext, MatchBean lastBean) {
        super(mContext);
        this.mContext = mContext;
        this.lastBean = lastBean;
        initView();
        initEmojiAdapter();
        if (this.lastBean.getStatus() == 3){
            isEnd();
        }
    }

    private void initView() {
        //初始化View
        rootView = View.inflate(mContext, R.layout.djf_chat_view, null);
        ivChatNull = rootView.findViewById(R.id.ivChatNull);
        rlMainLayout = rootView.findViewById(R.id.rlMainLayout);
        rlEndLayout = rootView.findViewById(R.id.rlEndLayout);
        FrameLayout chatClickHint = rootView.findViewById(R.id.rlChatClickHint);
        chatClickHint.setOnClickListener(this);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        //表情按钮
        ivEmoji = rootView.findViewById(R.id.ivEmoji);
        ivEmoji.setImageResource(R.drawable.expression);
        changeEmojiButtonSize(style_2.DP_28, style_2.DP_28, style_2.DP_2);
        ivEmoji.setOnClickListener(this);
        //表情界面
        llEmoji = rootView.findViewById(R.id.llConversionEmoji);
        //表情
        vpEmoji = rootView.findViewById(R.id.vpEmoji);
        MethodBean.setLayoutSize(vpEmoji, WxApplication.WIDTH, StyleNumbers.I().DP_126);
        //表情页指示点
        RecyclerView rvEmojiPoint = rootView.findViewById(R.id.rvEmojiPoint);
        MethodBean.setRvHorizontalNoScroll(rvEmojiPoint, mContext);
        // Draws each page dot, using one drawable for the selected page and another for the rest.
        emojiPointAdapter = new BaseRecycleViewAdapter<Boolean>(mContext, R.layout.point, emojiPoints) {
            @Override
            public void convert(BaseViewHolder helper, Boolean item) {
                LRImageView ivPoint = helper.getView(R.id.ivPoint);
                MethodBean.setViewMarginWithRelative(true, ivPoint, style_2.DP_5, style_2.DP_5, 0, 0, 10, 0);
                if (item) {
                    ivPoint.loadImageQuickly("", R.drawable.shape_point_3999f1);
                } else {
                    ivPoint.loadImageQuickly("", R.drawable.shape_point_c4c4c4);
                }
            }
        };
        rvEmojiPoint.setAdapter(emojiPointAdapter);
        vpEmoji.addOnPageChangeListener(new CustomBugViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Clears the old dot before setting the new one, so only one flag stays true.
                emojiPoints.set(pointIndex, false);
                pointIndex = i;
                emojiPoints.set(pointIndex, true);
                emojiPointAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //发送按钮
        LRTextView tvSendMsg = rootView.findViewById(R.id.tvSendMsg);
        tvSendMsg.setOnClickListener(this);
        //编辑框
        etConversion = rootView.findViewById(R.id.etConversion);
        // ACTION_DOWN is consumed, so the field's own focus handling does not run. Instead, after
        // 100 ms, the emoji panel is closed and focus plus the keyboard are requested by hand.
        // Users who are not logged in get the login prompt and the field stays unfocused.
        etConversion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (UserDataManager.isLogin()) {
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ivEmoji.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.expression));
                                changeEmojiButtonSize(style_2.DP_28, style_2.DP_28, style_2.DP_2);
                                if (llEmoji.getVisibility()==View.VISIBLE){
                                    llEmoji.setVisibility(View.GONE);
                                }
                                etConversion.requestFocus();
                                imm.showSoftInput(etConversion, 2);
                            }
                        }, 100);
                    } else {
                        OperationManagementTools.noticeLogin(mContext);
                    }
                    return true;
                }
                return performClick();
            }
        });
        etConversion.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action sends the message just like the send button.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMsg();
                    return true;
                }
                return false;
            }
        });
        MethodBean.setTextViewSize_26(etConversion);
        MethodBean.setLayoutSize(rootView.findViewById(R.id.v_shadow), LinearLayout.LayoutParams.MATCH_PARENT, style_2.DP_76, true);
        inputLayout = rootView.findViewById(R.id.inputLayout);
        MethodBean.setMargin(inputLayout, LinearLayout.LayoutParams.MATCH_PARENT, style_2.DP_64, 0, style_2.DP_12, 0, 0, true);
        etConversion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes every ImageSpan, then rebuilds the icons for each "[...]" token with no
                // nested brackets, so edits never leave stale icons. Empty text is skipped and any
                // failure is only printed.
                if (s.length() <= 0) return;
                ImageSpan[] imageSpans = s.getSpans(0, s.length(), ImageSpan.class);
                if (imageSpans != null && imageSpans.length > 0) {
                    for (int i = 0; i < imageSpans.length; i++) {
                        s.removeSpan(imageSpans[i]);
                    }
                }
                Pattern pattern = Pattern.compile("\\[[^\\[\\]]*\\]", Pattern.CASE_INSENSITIVE);
                try {
                    ExpressionUtil.dealExpression(mContext, etConversion, pattern, 0, 12);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Registered on the text box's tree, so the keyboard check runs on every layout of the
        // window.
        etConversion.getViewTreeObserver().addOnGlobalLayoutListener(globalListener);
        etConversion.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus always restores emoji mode. Losing focus keeps emoji mode only
                // while the emoji panel is open.
                if (hasFocus) {
                    editorRightButtonType = EDITOR_RIGHT_BUTTON_TYPE_EMOJI;
                    ivEmoji.setImageResource(R.drawable.expression);
                    changeEmojiButtonSize(style_2.DP_28, style_2.DP_28, style_2.DP_2);
                } else {
                    if (llEmoji.getVisibility() == View.VISIBLE) {
                        editorRightButtonType = EDITOR_RIGHT_BUTTON_TYPE_EMOJI;
                        ivEmoji.setImageResource(R.drawable.expression);
                        changeEmojiButtonSize(style_2.DP_28, style_2.DP_28, style_2.DP_2);
                    }
                }
            }
        });
        //对话列表
        rvConversion = rootView.findViewById(R.id.rvConversion);
        rvConversion.setOnClickListener(this);
        MethodBean.setRvNoExceptionVertical(rvConversion, mContext);
        mAdapter = new ChatRoomItemAdapter(mContext, mList, 1);
        rvConversion.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives every chat row a 15 dp side inset and 8 dp above and below.
                outRect.left = style_2.DP_15;
                outRect.top = style_2.DP_8;
                outRect.right = style_2.DP_15;
                outRect.bottom = style_2.DP_8;
            }
        });
        rvConversion.setAdapter(mAdapter);
        rvConversion.setItemAnimator(new FadeItemAnimator());
    }

    @Override
    public void initDatas() {
        //查询对话记录
        if (lastBean == null) {//没有比赛内容
            rlNullData.setVisibility(View.VISIBLE);
            return;
        }
        if (lastBean.getStatus() == 3) {//已完赛
            return;
        }
        if (hasLoad) {//已经加载数据
            return;
        }
        if (isFirstTime){
            HxHistoryList historyList = new HxHistoryList();
            historyList.setChatMsg("正在连接聊天室......");
            historyList.setType(-1);
            mList.add(0, historyList);
            mAdapter.notifyDataSetChanged();
        }
        // The room id is the match id with the sport type appended (getChatRoomId). The same id is
        // used for joining, sending and the dedupe key.
        NetWorkFactory_2.getHxHistoryList(mContext, getChatRoomId(), new RequestService.ListCallBack<HxHistoryList>() {
            @Override
            public void onCancel(Callback.CancelledException exception) {
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onWin(BaseListBean<HxHistoryList> bean) {
                // closeRefresh hides both layouts, so the main layout is shown again right after.
                closeRefresh();
                rlMainLayout.setVisibility(View.VISIBLE);
                // History rows are added straight into mList without passing through refreshList,
                // so their keys are not recorded in strMap. hasLoad is set only for a non-empty
                // list, so an empty history lets a later initDatas call load again.
                boolean hasList = bean != null && bean.getData() != null && bean.getData().size() > 0;
                if (hasList) {
                    hasLoad = true;
                    for (int i = 0; i < bean.getData().size(); i++) {
                        mList.add(bean.getData().get(i));
                        mAdapter.addData(mList.size() - 1);
                    }
                    if (lastBean.getStatus() == 3) {//比赛已结束
                        isEnd();
                    }
                }
                // The join is tied to the first response of either kind, so the room is joined
                // even when loading history fails.
                if (isFirstTime) {
                    isFirstTime = false;
                    isConnect = true;
                    joinChatRoom(getChatRoomId());
                }
            }

            @Override
            public boolean onObjectCache(BaseListBean<HxHistoryList> result) {
                return false;
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                closeRefresh();
                rlMainLayout.setVisibility(View.VISIBLE);
                if (isFirstTime) {
                    isFirstTime = false;
                    isConnect = true;
                    joinChatRoom(getChatRoomId());
                }
            }
        });
    }

    /**
     * Room of this match: the match id with "2", the e-sports type, appended.
     */
    protected String getChatRoomId() {
        return lastBean.getMatchId() + "2";
    }

    //加入聊天室
    public void joinChatRoom(String chatRoomId){
        NetWorkFactory_2.joinChatRoom(mContext, chatRoomId, new SharePreUtil(mContext).getValue("SESSIONID", ""), 1, new RequestService.ObjectCallBack<Object>() {
            @Override
            public void onCancel(Callback.CancelledException exception) {
            }

            @Override
            public void onDone() {
            }

            @Override
            public void onWin(BaseBean<Object> bean) {
                if (bean.getCode()==200){
                    if (isConnect) {
                        mList.get(0).setChatMsg("聊天室连接成功");
                        mAdapter.notifyChatRoomConnected();
                        isConnect = false;
                    }
                    mAdapter.updateNotificationText(bean.getData().toString());
                }
            }

            @Override
            public boolean onObjectCache(BaseBean<Object> result) {
                return false;
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    /**
     * Inserts the row, then waits one layout pass before scrolling, so the new row exists when
     * scrollToPosition runs. The listener removes itself so it fires only once.
     */
    private void notiftyDataChange(final int pos) {
        mAdapter.notifyItemInserted(pos);
        rvConversion.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rvConversion.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mAdapter.getItemCount() > pos) {
                    rvConversion.scrollToPosition(pos);
                }
            }
        });
    }

    public boolean hideDialog() {
        return false;
    }

    @Override
    public void onResume() {

    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        rlMainLayout.setVisibility(View.GONE);
        rlEndLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the chat area turns ivEmoji into the gift button and closes the keyboard or
        // emoji panel.
        if (id == R.id.rlChatClickHint) {//点击屏幕
            editorRightButtonType = EDITOR_RIGHT_BUTTON_TYPE_GIFT;
            ivEmoji.setImageResource(R.drawable.icon_gift);
            hideKeyLayout();
        } else if (id == R.id.tvSendMsg) {//发送消息
            ivEmoji.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.expression));
            changeEmojiButtonSize(style_2.DP_28, style_2.DP_28, style_2.DP_2);
            sendMsg();
        } else if (id == R.id.etConversion) {//编辑框
            if (UserDataManager.isLogin()) {
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivEmoji.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.expression));
                        if (llEmoji.getVisibility()==View.VISIBLE){
                            llEmoji.setVisibility(View.GONE);
                        }
                        etConversion.requestFocus();
                        imm.showSoftInput(etConversion, 2);
                    }
                }, 100);
            }else{
                OperationManagementTools.noticeLogin(mContext);
            }
        } else if (id == R.id.ivEmoji) {//点击表情
            if (UserDataManager.isLogin()) {
                // In gift mode the tap opens the gift dialog for this match; in emoji mode it
                // toggles the emoji panel.
                if (editorRightButtonType == EDITOR_RIGHT_BUTTON_TYPE_GIFT) {//礼物按钮
                    GiftDialogFragment.showDialog(mContext, lastBean.getMatchId());
                } else {//表情按钮
                    showEmoji(v);
                }
            } else {
                OperationManagementTools.noticeLogin(mContext);
            }
        }
    }

    /**
     * The steps run in order: a login check, a match check, an empty-text toast, then closing the
     * keyboard. A message is then built whose msgId and id are both the MD5 of current millis +
     * unionid + user token. It is saved locally and queued for display before upload, so it
     * appears even if the upload fails. A failed upload is only logged.
     */
    private void sendMsg() {//发送信息
        if (!UserDataManager.isLogin()) {//未登录
            OperationManagementTools.noticeLogin(mContext);
            return;
        }
        if (lastBean == null) {
            return;
        }
        UserBean userBean = UserDataManager.getInstance().getUserData();
        String content = etConversion.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入需要发送的信息");
            return;
        }
        //隐藏键盘
        hideKeyLayout();
        // Used as the dedupe key in refreshList, so two sends within the same millisecond from one
        // user would share a key.
        String msgId = MD5.md5(System.currentTimeMillis() + userBean.getUnionid() + userBean.getUserToken());
        HxHistoryList bean = new HxHistoryList();
        bean.setMsgId(msgId);
        bean.setChatMsg(content);
        bean.setChatRoomId(getChatRoomId());
        bean.setSendTime(MethodBean.getDate());
        bean.setNickName(userBean.getNickName());
        bean.setUserId(userBean.getUserId());
        bean.setId(msgId);
        bean.save();

        refreshList(bean);

        NetWorkFactory_2.upHxHistory(mContext, getChatRoomId(), userBean.getUserId(), userBean.getHxUserId(), userBean.getNickName(), content, MethodBean.getDate(), msgId, new RequestService.ObjectCallBack() {
            @Override
            public boolean onCache(Object result) {
                Log.e("sendMsg", "onCache");
                return false;
            }

            @Override
            public void onCancel(Callback.CancelledException exception) {
                Log.e("sendMsg", "onCancel");
            }

            @Override
            public void onDone() {
                // The box is cleared when the request ends, not when it starts. Text typed while
                // the upload is in flight is therefore lost too.
                etConversion.setText("");
            }

            @Override
            public void onWin(BaseBean bean) {
                Log.e("sendMsg", "onWin");
            }

            @Override
            public boolean onObjectCache(BaseBean result) {
                Log.e("sendMsg", "onObjectCache");
                return false;
            }

            @Override
            public void onSuccess(Object result) {
                etConversion.setText("");
                Log.e("sendMsg", "onSuccess");
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                Log.e("sendMsg", "onFailed");
            }
        });

    }

    /**
     * getEmojiAdapter fills emojiPoints with one flag per page, so the dot list is refreshed only
     * if any pages exist.
     */
    private void initEmojiAdapter() {
        //表情
        EmojiViewAdapter emojiAdapter = EmojiUtils.getEmojiAdapter(mContext, emojiPoints);
        vpEmoji.setAdapter(emojiAdapter);
        if (emojiPoints.size() > 0) {//有表情
            emojiPointAdapter.notifyDataSetChanged();
        }
        getResources().obtainTypedArray(R.array.rc_emoji_res);
        emojiAdapter.setOnItemClickListener(new EmojiClickListener() {
            @Override
            public void onEmojiMap(View view, int currentPageIndex, int pageItemPosition, int itemRowPosition) {

                if (pageItemPosition != -1 && itemRowPosition != -1) {
                    String[] smilies = getResources().getStringArray(R.array.leray_emoji);
                    // Pages hold 20 emoji each, so page 2, item 5 picks entry 2 * 20 + 5 = 45 of
                    // the emoji array.
                    String emoji = smilies[currentPageIndex * 20 + pageItemPosition];
                    int index = etConversion.getSelectionStart();

                    // A selection start of -1 means no cursor, so the emoji is appended at the end
                    // instead of inserted.
                    if (index >= 0)
                        etConversion.getEditableText().insert(index, emoji);
                    else
                        etConversion.append(emoji);

                } else {
                    // Item or row -1 means the delete cell, handled by sending a DEL key down and
                    // up to the text box.
                    KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                    etConversion.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
                    etConversion.onKeyUp(KeyEvent.KEYCODE_DEL, keyEventUp);
                }
            }
        });
    }

    /**
     * Drops any item whose "roomId,id" key was already seen, where id is msgId or, if that is
     * empty, getId. If the queue is empty it starts the runnable in 50 ms; otherwise the running
     * chain will reach the new item, so one chain drains the queue at a time.
     */
    public void refreshList(HxHistoryList item) {
        //判断重复
        String str = item.getChatRoomId() + "," + (TextUtils.isEmpty(item.getMsgId()) ? item.getId() : item.getMsgId());
        if (strMap.containsKey(str)) {
            return;
        }
        if (strMap.size() > maxHistory) {
            strMap.clear();
        }
        strMap.put(str, "a");
        if (hxHistoryLists.size() == 0) {
            handler.postDelayed(runnable, 50);
        }
        hxHistoryLists.add(item);
    }

    /**
     * Closes the emoji panel first if it is open. Otherwise it hides the keyboard only when the
     * bar's margin equals a non-zero maxHeight. Returns true only when it closed something.
     */
    public boolean hideKeyLayout() {
        boolean isHide = false;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inputLayout.getLayoutParams();
        if (llEmoji.getVisibility() == View.VISIBLE) {
            llEmoji.setVisibility(View.GONE);
            isHide = true;
        } else {
            if (layoutParams.bottomMargin == maxHeight && maxHeight > 0) {
                etConversion.clearFocus();
                imm.hideSoftInputFromWindow(ivEmoji.getWindowToken(), 0);
                isHide = true;
            }
        }
        return isHide;
    }

    public void isEnd() {
        rlMainLayout.setVisibility(View.GONE);
        rlEndLayout.setVisibility(View.VISIBLE);
        //更换比赛对应的图标
        switch (lastBean.getSportType()) {
            case 0:
                ivChatNull.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.null_f_chatroom));
                break;
            case 1:
                ivChatNull.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.null_bchatroom));
                break;
        }
    }

    private void showEmoji(View v) {
        // The panel toggle is posted 100 ms later, so the branch below still sees the old
        // visibility. If the panel is about to open, the keyboard is hidden and the margin set to
        // 0. If it is about to close, focus and the keyboard return with the margin set to
        // maxHeight.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                editorRightButtonType = EDITOR_RIGHT_BUTTON_TYPE_EMOJI;
                if (llEmoji.getVisibility() == View.VISIBLE) {
                    ivEmoji.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.expression));
                    llEmoji.setVisibility(View.GONE);
                } else {
                    ivEmoji.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.input_keyboard));
                    llEmoji.setVisibility(View.VISIBLE);
                }
                changeEmojiButtonSize(style_2.DP_28, style_2.DP_28, style_2.DP_2);
            }
        }, 100);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inputLayout.getLayoutParams();
        if (llEmoji.getVisibility() == View.VISIBLE) {
            etConversion.requestFocus();
            imm.showSoftInput(etConversion, 2);
            layoutParams.bottomMargin = maxHeight;
        } else {
            layoutParams.bottomMargin = 0;
            imm.hideSoftInputFromWindow(etConversion.getWindowToken(), 0);
        }
        inputLayout.setLayoutParams(layoutParams);
    }

    /**
     * Returns early when ivEmoji has not been bound yet. Otherwise it sizes the icon, sets its 13
     * dp right margin and pads it evenly on all sides.
     */
    private void changeEmojiButtonSize(int layoutWidth, int layoutHeight, int padding) {
        if (ivEmoji == null) return;
        MethodBean.setMargin(ivEmoji, layoutWidth, layoutHeight, 0, 0, style_2.DP_13, 0, true);
        ivEmoji.setPadding(padding, padding, padding, padding);
    }
}
