/*
 * A live broadcast's chat room panel. It builds the chat layout, joins the room on the server the
 * first time data is loaded, and lets a logged-in user type text and bracketed emoji codes and
 * send them. A sent message is saved locally, shown at once through refreshList, and uploaded
 * afterwards. refreshList drops repeated ids and queues each new message; a Handler runnable then
 * moves queued messages into mList one at a time and scrolls to each. A layout listener tracks the
 * keyboard height in maxHeight and mirrors it as inputLayout's bottom margin; hideKeyLayout and
 * showEmoji read that shared state to decide what is open.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.view;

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
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.animator.FadeItemAnimator;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.circle.CirlcleLiveDetailBean;
import com.norrilin.nnleraylib.bean.user.HxHistoryList;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.ChatRoomItemAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.share.CustorSharePopuView;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomBugViewPager;
import com.norrilin.nnleraylib.net.Apiconst;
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

/**
 * Holds the chat panel's widgets and state. Build it on a thread with a Looper, normally the main
 * thread, because the handler field binds to the constructing thread when the object is created.
 */
public class ChatRoomLiveView extends BaseView implements View.OnClickListener {
    private BaseActivity mContext;
    private RelativeLayout rlMainLayout;
    private RelativeLayout rlEndLayout;
    private String liveId;
    private MultiEditText etConversion;
    private RecyclerView rvConversion;
    private ChatRoomItemAdapter mAdapter;
    /**
     * Backing list of the chat adapter. On first load, entry 0 is a status row that joinChatRoom
     * later rewrites in place; new messages are only ever appended after it.
     */
    private List<HxHistoryList> mList = new ArrayList<>();
    /**
     * Last keyboard height accepted by globalListener, or 0 while the keyboard counts as hidden.
     * hideKeyLayout compares inputLayout's bottom margin against this value.
     */
    private int maxHeight = 0;
    private CustomBugViewPager vpEmoji;
    private ImageView ivEmoji;
    private RelativeLayout llEmoji;
    private InputMethodManager imm;
    /**
     * One flag per emoji page, filled by EmojiUtils.getEmojiAdapter. The same list instance backs
     * emojiPointAdapter, so its dots redraw from these flags.
     */
    private List<Boolean> emojiPoints = new ArrayList<>();
    /**
     * Page whose flag is currently true; onPageSelected clears it before moving it.
     */
    private int pointIndex = 0;
    private BaseRecycleViewAdapter emojiPointAdapter;
    private ImageView ivChatNull;
    private LinearLayout inputLayout;
    private static final int EDITOR_RIGHT_BUTTON_TYPE_EMOJI = 1, EDITOR_RIGHT_BUTTON_TYPE_GIFT = 2;
    /**
     * Decides what an ivEmoji click does: open the gift dialog, or toggle the emoji panel.
     */
    private int editorRightButtonType = EDITOR_RIGHT_BUTTON_TYPE_EMOJI;
    private CirlcleLiveDetailBean respBean;

    /**
     * respBean must not be null here, because its id is read at once. initView must run before
     * initEmojiAdapter, since the latter uses vpEmoji and emojiPointAdapter.
     */
    public ChatRoomLiveView(BaseActivity context, CirlcleLiveDetailBean respBean) {
        super(context);
        this.mContext = context;
        liveId = respBean.getId();
        this.respBean = respBean;
        initView();
        initEmojiAdapter();
    }

    private void initView() {
        rootView = View.inflate(mContext, R.layout.chat_live_layout, null);
        ivChatNull = (ImageView) rootView.findViewById(R.id.ivChatNull);
        rlMainLayout = (RelativeLayout) rootView.findViewById(R.id.rlMainLayout);
        rlEndLayout = (RelativeLayout) rootView.findViewById(R.id.rlEndLayout);
        FrameLayout rlChatClickHint = (FrameLayout) rootView.findViewById(R.id.rlChatClickHint);
        // Touching the chat area collapses the emoji panel or keyboard. Returning false lets the
        // touch still reach the views underneath.
        rlChatClickHint.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyLayout();
                return false;
            }
        });
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        ivEmoji = (ImageView) rootView.findViewById(R.id.ivEmoji);
        ivEmoji.setImageResource(R.drawable.expression);
        // Puts the button in smiley mode; the same size and padding call is repeated wherever the
        // icon switches back.
        changeEmojiButtonSize(style_2.DP_28, style_2.DP_28, style_2.DP_2);
        ivEmoji.setOnClickListener(this);
        llEmoji = (RelativeLayout) rootView.findViewById(R.id.llConversionEmoji);
        //表情区域
        vpEmoji = (CustomBugViewPager) rootView.findViewById(R.id.vpEmoji);
        int height = StyleNumbers.I().DP_126;
        // The emoji pager spans the full application width at a fixed height.
        MethodBean.setLayoutSize(vpEmoji, WxApplication.WIDTH, height);
        //表情分页
        RecyclerView rvEmojiPoint = (RecyclerView) rootView.findViewById(R.id.rvEmojiPoint);
        MethodBean.setRvHorizontalNoScroll(rvEmojiPoint, mContext);
        // Draws one dot per page, selected when its flag is true and unselected otherwise.
        emojiPointAdapter = new BaseRecycleViewAdapter<Boolean>(mContext, R.layout.point, emojiPoints) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, Boolean aBoolean) {
                LRImageView ivPoint = (LRImageView) baseViewHolder.getView(R.id.ivPoint);
                MethodBean.setViewMarginWithRelative(true, ivPoint, style_2.DP_5, style_2.DP_5, 0, 0, 10, 0);
                if (aBoolean) {
                    ivPoint.setImageResource(R.drawable.dot_selected_theme);
                } else {
                    ivPoint.setImageResource(R.drawable.dot_unselected);
                }
            }
        };
        rvEmojiPoint.setAdapter(emojiPointAdapter);
        vpEmoji.addOnPageChangeListener(new CustomBugViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the single true flag. For example, going from page 0 to page 2 turns
                // [true,false,false] into [false,false,true]. The position must be below
                // emojiPoints.size().
                emojiPoints.set(pointIndex, false);
                pointIndex = position;
                emojiPoints.set(pointIndex, true);
                emojiPointAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //发送按钮
        LRTextView tvSendMsg = (LRTextView) rootView.findViewById(R.id.tvSendMsg);
        tvSendMsg.setOnClickListener(this);
        etConversion = (MultiEditText) rootView.findViewById(R.id.etConversion);
        // ACTION_DOWN is consumed (returns true), so the EditText's own focus handling does not
        // run. After 100 ms the code instead restores the smiley icon, hides the emoji panel,
        // focuses the field and forces the keyboard. A logged-out user gets the login prompt and
        // no focus.
        etConversion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (UserDataManager.isLogin()) {
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //把键盘设置成默认模式,修改输入按钮的模式
                                ivEmoji.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.expression));
                                changeEmojiButtonSize(style_2.DP_28, style_2.DP_28, style_2.DP_2);
                                if (llEmoji.getVisibility() == View.VISIBLE) {
                                    llEmoji.setVisibility(View.GONE);
                                }
                                etConversion.requestFocus();
                                imm.showSoftInput(etConversion, InputMethodManager.SHOW_FORCED);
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
        etConversion.setOnClickListener(this);
        // The keyboard's send action sends the message; returning true consumes the action so it
        // is not handled again.
        etConversion.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMsg();
                    return true;
                }
                return false;
            }
        });
        MethodBean.setTextViewSize_26(etConversion);
        View shadview = rootView.findViewById(R.id.v_shadow);
        MethodBean.setLayoutSize(shadview, LinearLayout.LayoutParams.MATCH_PARENT, style_2.DP_68, true);
        inputLayout = (LinearLayout) rootView.findViewById(R.id.inputLayout);
        MethodBean.setMargin(inputLayout, ViewGroup.LayoutParams.MATCH_PARENT, style_2.DP_60, 0, style_2.DP_8, 0, 0, true);
        // After each edit, every ImageSpan is removed and the spans are rebuilt from the text.
        // This keeps emoji images matched to the current codes.
        etConversion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //清除编辑框中的所有表情对象
                if (editable.length() <= 0) {
                    return;
                }
                // Old spans are removed first, so that rebuilding does not stack duplicates on the
                // same characters.
                ImageSpan[] imageSpans = editable.getSpans(0, editable.length(), ImageSpan.class);
                if (imageSpans != null && imageSpans.length > 0) {
                    for (int i = 0; i < imageSpans.length; i++) {
                        editable.removeSpan(imageSpans[i]);
                    }
                }
                // Matches bracketed tokens with no inner brackets, such as "[abc]", but not the
                // outer part of "[a[b]]". Exceptions are printed and swallowed, so typing carries
                // on even if rendering fails.
                Pattern sinaPatten = Pattern.compile("\\[[^\\[\\]]*\\]", Pattern.CASE_INSENSITIVE);
                try {
                    ExpressionUtil.dealExpression(mContext, etConversion, sinaPatten, 0, 12);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Registers the keyboard-height tracker described at globalListener.
        etConversion.getViewTreeObserver().addOnGlobalLayoutListener(globalListener);
        // Any focus gain or loss resets the right button to emoji mode and smiley size.
        etConversion.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                editorRightButtonType = EDITOR_RIGHT_BUTTON_TYPE_EMOJI;
                ivEmoji.setImageResource(R.drawable.expression);
                changeEmojiButtonSize(style_2.DP_28, style_2.DP_28, style_2.DP_2);
            }
        });
        rvConversion = (RecyclerView) rootView.findViewById(R.id.rvConversion);
        rvConversion.setOnClickListener(this);
        MethodBean.setRvNoExceptionVertical(rvConversion, mContext);
        
        // Pads every chat item on all four sides.
        rvConversion.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = style_2.DP_15;
                outRect.top = style_2.DP_8;
                outRect.right = style_2.DP_15;
                outRect.bottom = style_2.DP_8;
            }
        });
        mAdapter = new ChatRoomItemAdapter(mContext, mList, 1);
        rvConversion.setAdapter(mAdapter);
        rvConversion.setItemAnimator(new FadeItemAnimator());
    }

    @Override
    public void initDatas() {
        if (hasLoad) return;
        if (isFirstTime) {
            HxHistoryList bean = new HxHistoryList();
            bean.setChatMsg("正在连接聊天室......");
            bean.setType(-1);
            mList.add(0, bean);
            mAdapter.notifyDataSetChanged();
        }
        if (isFirstTime) {
            isFirstTime = false;
            isConnect = true;
            joinChatRoom(liveId);
        }
    }
    /**
     * True from the first join request until its first successful reply. It guards the one-time
     * rewrite of the status row.
     */
    private  boolean isConnect;

    /**
     * Sends the stored session id, or "" if none is saved. A reply with code 200 rewrites the
     * status row the first time only. Every successful reply passes the data text and the author
     * name to the adapter; the name is "" when respBean or its author is null. Cancels and
     * failures do nothing, so the status row keeps its connecting text.
     */
    public  void joinChatRoom(String chatroomId) {
        String sessionId = new SharePreUtil(mContext).getValue("SESSIONID", "");
        NetWorkFactory_2.joinChatRoom(mContext, chatroomId, sessionId, 1, new RequestService.ObjectCallBack<Object>() {
            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onWin(BaseBean<Object> base) {
                if (base.getCode() == 200) {
                    if(isConnect) {
                        // Relies on the status row still being at index 0, which holds because
                        // refreshList only appends to mList.
                        mList.get(0).setChatMsg("聊天室连接成功");
                        mAdapter.notifyChatRoomConnected();
                        isConnect=false;
                    }
                    mAdapter.updateNotificationText(base.getData().toString(), respBean!=null && respBean.getAuthor()!=null?respBean.getAuthor().getAuthorName() : "");
                }
            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<Object> base) {
                return false;
            }

            @Override
            public void onFailed(Throwable arg0, boolean arg1) {
            }
        });
    }

    /**
     * Adds a one-shot layout listener that scrolls to the last item after the next layout. It
     * removes itself first, so later layouts do not keep scrolling. The adapter is then told about
     * the insertion at getConversationCount() - 1.
     */
    private void notiftyDataChange() {
        //通知adapter数据发生了改变
        rvConversion.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rvConversion.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mList.size() > 0) {
                    rvConversion.scrollToPosition(mList.size() - 1);
                }
            }
        });
        mAdapter.addData(mAdapter.getConversationCount() - 1);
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
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.share) {
            // Builds the H5 share link from the match id and liveId. The title falls back to a
            // fixed text when the room name is empty, and the description uses the explanation, or
            // the tag when the explanation is empty.
            String jcUrl = Apiconst.LY_H5_SERVER + "openApp/index.html#/pages/openApp/openApp?matchId=" + respBean.getMatchID() + "&liveId=" + liveId + "&pageurl=openlivedetails2";
            Platform.ShareParams sp = OperationManagementTools.getShareParams(TextUtils.isEmpty(respBean.getRoomName()) ? "直播详情分享" : respBean.getRoomName(), jcUrl, jcUrl, TextUtils.isEmpty(respBean.getExplain()) ? respBean.getTag() : respBean.getExplain(), "", "");
            CustorSharePopuView customSharePop = new CustorSharePopuView(mContext, sp, true);
            customSharePop.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
                @Override
                public void onBack(String msg) {
                    showToast(msg);
                }
            });
            customSharePop.setShareID(liveId);
            customSharePop.setShareType(3);
        } else if (id == R.id.rlChatClickHint) {
            hideKeyLayout();
        } else if (id == R.id.tvSendMsg) {
            ivEmoji.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.expression));
            sendMsg();
        } else if (id == R.id.etConversion) {
            if (UserDataManager.isLogin()) {
                mContext.myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //把键盘设置成默认模式，修改输入按钮的模式
                        ivEmoji.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.expression));
                        if (llEmoji.getVisibility() == View.VISIBLE) {
                            llEmoji.setVisibility(View.GONE);
                        }
                        etConversion.requestFocus();
                        imm.showSoftInput(etConversion, InputMethodManager.SHOW_FORCED);
                    }
                }, 100);
            } else {
                OperationManagementTools.noticeLogin(mContext);
            }
        } else if (id == R.id.ivEmoji) {
            // The button needs a login. In gift mode it opens the gift dialog for this live id;
            // otherwise it toggles the emoji panel.
            if (UserDataManager.isLogin()) {
                if (editorRightButtonType == EDITOR_RIGHT_BUTTON_TYPE_GIFT) {
                    //赠送礼物
                    GiftDialogFragment.showDialog(mContext, liveId);
                } else {
                    showEmoji(view);
                }
            } else {
                OperationManagementTools.noticeLogin(mContext);
            }
        }
    }

    /**
     * Checks run in order: login, non-null respBean, then non-empty text (a toast asks for input).
     * The message then appears locally before the upload starts. The input is cleared in both
     * onSuccess and onDone, so it does not depend on which completion callback fires.
     */
    private void sendMsg() {
        if (!UserDataManager.isLogin()) {
            OperationManagementTools.noticeLogin(mContext);
            return;
        }
        if (respBean == null) {
            return;
        }
        UserBean userData = UserDataManager.getInstance().getUserData();
        String input = etConversion.getText().toString();
        if (TextUtils.isEmpty(input)) {
            showToast("请输入需要发送的信息");
            return;
        }
        // Closes the emoji panel or keyboard before the message is added.
        hideKeyLayout();
        showGiftIcon();
        // The id is the MD5 of the current milliseconds followed by the unionid and token. Two
        // sends in the same millisecond by the same user hash to the same id, and refreshList then
        // drops the second.
        String ID = MD5.md5(System.currentTimeMillis() + userData.getUnionid() + userData.getUserToken());
        HxHistoryList webSocketChatBean = new HxHistoryList();
        webSocketChatBean.setMsgId(ID);
        webSocketChatBean.setChatMsg(input);
        webSocketChatBean.setChatRoomId(liveId);
        // getDate is called here and again for the upload, so the local and uploaded times can
        // differ slightly.
        webSocketChatBean.setSendTime(MethodBean.getDate());
        webSocketChatBean.setNickName(userData.getNickName());
        webSocketChatBean.setUserId(userData.getUserId());
        webSocketChatBean.setId(ID);
        // The message is stored locally before it is shown or uploaded.
        webSocketChatBean.save();
        // The same id serves as both msgId and id, so the refreshList key is "liveId,ID".
        refreshList(webSocketChatBean);
        NetWorkFactory_2.upHxHistory(mContext, liveId, userData.getUserId(), userData.getHxUserId(), userData.getNickName(), input, MethodBean.getDate(), ID, new RequestService.ObjectCallBack() {
            @Override
            public boolean onCache(Object o) {
                Log.e("sendMsg", "onCache");
                return false;
            }

            @Override
            public void onSuccess(Object o) {
                etConversion.setText("");
                Log.e("sendMsg", "onSuccess");
            }

            @Override
            public void onWin(BaseBean bean) {
                Log.e("sendMsg", "onWin");
            }

            @Override
            public boolean onObjectCache(BaseBean bean) {
                Log.e("sendMsg", "onObjectCache");
                return false;
            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                Log.e("sendMsg", "onFailed");
            }

            @Override
            public void onCancel(Callback.CancelledException e) {
                Log.e("sendMsg", "onCancel");
            }

            @Override
            public void onDone() {
                etConversion.setText("");
            }
        });
    }

    private void initEmojiAdapter() {
        // EmojiUtils fills emojiPoints while it builds the pager adapter, so the dots refresh only
        // when pages exist.
        EmojiViewAdapter emojiViewPager = EmojiUtils.getEmojiAdapter(mContext, emojiPoints);
        vpEmoji.setAdapter(emojiViewPager);
        if (emojiPoints.size() > 0) {
            emojiPointAdapter.notifyDataSetChanged();
        }
        emojiViewPager.setOnItemClickListener(new EmojiClickListener() {
            @Override
            public void onEmojiMap(View v, int position, int line, int row) {
                //点击事件
                if (line == -1 || row == -1) {
                    KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                    etConversion.onKeyDown(KeyEvent.KEYCODE_DEL, down);
                    etConversion.onKeyUp(KeyEvent.KEYCODE_DEL, up);
                } else {
                    String emojiArray[] = getResources().getStringArray(R.array.leray_emoji);
                    String code = emojiArray[position * 20 + line];
                    // The code is inserted at the cursor; with no selection (index -1) it is
                    // appended at the end.
                    int index = etConversion.getSelectionStart();
                    if (index >= 0) {
                        etConversion.getEditableText().insert(index, code);
                    } else {
                        etConversion.append(code);
                    }
                }
            }
        });
    }

    //隐藏emoji布局或键盘
    public boolean hideKeyLayout() {
        // Returns true only if it closed something, and closes one thing per call. The emoji panel
        // is closed first. Otherwise the keyboard counts as open when the bottom margin equals a
        // positive maxHeight; focus is then cleared and the keyboard hidden. False tells the
        // caller nothing was open.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputLayout.getLayoutParams();
        if (llEmoji.getVisibility() == View.VISIBLE) {
            llEmoji.setVisibility(View.GONE);
            return true;
        } else if (params.bottomMargin == maxHeight && maxHeight > 0) {
            etConversion.clearFocus();
            imm.hideSoftInputFromWindow(ivEmoji.getWindowToken(), 0);
            return true;
        } else {
            return false;
        }
    }

    public boolean hideDialog() {
        // Always reports that no dialog was closed.
        return false;
    }

    @Override
    public void onResume() {

    }

    //键盘监听器
    private ViewTreeObserver.OnGlobalLayoutListener globalListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Works only while the input field is visible. The keyboard height is the root view
            // height minus the bottom of the visible frame, less the navigation bar height when
            // one exists.
            if (etConversion.getVisibility() == View.VISIBLE) {
                Rect r = new Rect();
                //获取当前界面可视部分
                mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = mContext.getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                if (HeightUtils.isNavigationBarExist(mContext)) {
                    heightDifference = heightDifference - HeightUtils.getNavigationHeight(mContext);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputLayout.getLayoutParams();
                // Only a gap of at least a quarter of the screen counts as a keyboard. With a
                // screen of 2000, a gap of 800 gives a margin of 800, while a gap of 120 gives 0.
                int targetHeight = heightDifference >= screenHeight / 4 ? heightDifference : 0;
                // The margin is written only when the target changes. setLayoutParams starts a new
                // layout that fires this listener again, and the equal values end that cycle.
                if (maxHeight != targetHeight) {
                    if (heightDifference >= screenHeight / 4) {
                        maxHeight = heightDifference;
                    } else {
                        // A keyboard that counts as closed also clears the field's focus, which
                        // resets the button through the focus listener.
                        maxHeight = 0;
                        etConversion.clearFocus();
                    }
                    params.bottomMargin = maxHeight;
                    inputLayout.setLayoutParams(params);
                }

            }
        }
    };

    /**
     * Messages waiting for the runnable. A non-empty queue means a runnable is already scheduled.
     */
    private List<HxHistoryList> hxHistoryLists = new ArrayList<>();
    private boolean isFirstTime = true;
    /**
     * Cap on the duplicate map. Once it holds more than 100 keys, the next new key clears it, so
     * ids seen before the clear can pass again.
     */
    private static final int maxHistory = 100;
    /**
     * Duplicate filter keyed "chatRoomId,msgId"; only the keys matter, and each value is a
     * placeholder.
     */
    private Map<String, String> strMap = new HashMap<>();

    public void refreshList(HxHistoryList bean) {
        // Uses id when msgId is empty. For example, room "42" with msgId "ab" gives "42,ab".
        String key = (bean.getChatRoomId() + ",") + (TextUtils.isEmpty(bean.getMsgId()) ? bean.getId() : bean.getMsgId());
        if (strMap.containsKey(key)) {
            return;
        }
        if (strMap.size() > maxHistory) {
            strMap.clear();
        }
        strMap.put(key, "a");
        // Schedules the runnable only when the queue was empty before this add, so at most one
        // chain runs. These collections are unsynchronized, so call this on the handler's thread.
        if (hxHistoryLists.size() == 0) {
            handler.postDelayed(runnable, 50);
        }
        hxHistoryLists.add(bean);

    }

    /**
     * Bound to the thread that built this view; the runnable below runs there.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Moves the head of the queue to the end of mList, then tells the adapter about that
            // position and scrolls to it if the adapter already has it.
            mList.add(hxHistoryLists.get(0));
            hxHistoryLists.remove(0);
            int position = mList.size() - 1;
            mAdapter.addData(position);
            if (mAdapter.getItemCount() > position) {
                rvConversion.scrollToPosition(position);
            }
            // Drains the queue with 200 ms gaps. Three messages queued together appear at about
            // 50, 250 and 450 ms.
            if (hxHistoryLists.size() > 0) {
                handler.postDelayed(runnable, 200);
            } else {
                handler.removeCallbacks(runnable);
            }
        }
    };

    //是否显示礼物按钮
    private void showGiftIcon() {

    }

    private void showEmoji(View v) {
        // The toggle below runs 100 ms later, so the margin code that follows still sees the old
        // visibility. If the panel is open (about to close), the keyboard is shown and the margin
        // is set to maxHeight. If it is closed (about to open), the margin becomes 0 and the
        // keyboard is hidden, so one replaces the other.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                editorRightButtonType = EDITOR_RIGHT_BUTTON_TYPE_EMOJI;
                if (llEmoji.getVisibility() == View.VISIBLE) {
                    ivEmoji.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.expression));
                    llEmoji.setVisibility(View.GONE);
                } else {
                    // While the panel is open, the icon shows a keyboard to offer a way back to
                    // typing.
                    ivEmoji.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.input_keyboard));
                    llEmoji.setVisibility(View.VISIBLE);
                }
                changeEmojiButtonSize(style_2.DP_28, style_2.DP_28, style_2.DP_2);
            }
        }, 100);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputLayout.getLayoutParams();
        if (llEmoji.getVisibility() == View.VISIBLE) {
            etConversion.requestFocus();
            imm.showSoftInput(etConversion, InputMethodManager.SHOW_FORCED);
            //设置位置
            params.bottomMargin = maxHeight;
        } else {
            params.bottomMargin = 0;
            //强制隐藏键盘
            imm.hideSoftInputFromWindow(etConversion.getWindowToken(), 0);
        }
        inputLayout.setLayoutParams(params);
    }

    //更改笑脸键盘的按钮大小
    private void changeEmojiButtonSize(int width, int height, int pading) {
        // Skips the change when the button is not yet bound. Otherwise it sets the button's size
        // and right margin, then uniform padding on all sides.
        if (ivEmoji == null) {
            return;
        }
        MethodBean.setMargin(ivEmoji, width, height, 0, 0, style_2.DP_13, 0, true);
        ivEmoji.setPadding(pading, pading, pading, pading);
    }
}
