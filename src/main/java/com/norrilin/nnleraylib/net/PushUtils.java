/*
 * Keeps one push channel for the app. It fetches a key over HTTP, opens the socket through
 * LerayWebSocket, and sends JSON commands that join or leave server groups. The constructor starts
 * a background loop. On each pass it flushes queued outgoing commands, then drains the incoming
 * queue into processMessage, which dispatches each array element by its action field. Handlers
 * write to LitePal, update the shared match cache, and post broadcasts or EventBus events through
 * the Handler. Callers get the instance from I(), then must call init with an Activity and a
 * Handler before pushes arrive. release stops the loop and drops the instance.
 */
package com.norrilin.nnleraylib.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chat.event.MessageUpdatedEvent;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.live.bean.RedPackPushBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.BasePushBean;
import com.norrilin.nnleraylib.bean.ESRoundDTO;
import com.norrilin.nnleraylib.bean.match.BasketStatBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailCatoryBean;
import com.norrilin.nnleraylib.bean.match.GoalBean;
import com.norrilin.nnleraylib.bean.match.LiveDataBean;
import com.norrilin.nnleraylib.bean.match.LiveGiftReceivedBean;
import com.norrilin.nnleraylib.bean.match.LivePushDataBean;
import com.norrilin.nnleraylib.bean.match.LivePushDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.PublishBasketSoccerLiveBean;
import com.norrilin.nnleraylib.bean.match.PublishBtbLiveTxtBean;
import com.norrilin.nnleraylib.bean.match.PublishMatchGoalBean;
import com.norrilin.nnleraylib.bean.match.PublishSoccerLiveBean;
import com.norrilin.nnleraylib.bean.match.PublishSoccerLiveTxtBean;
import com.norrilin.nnleraylib.bean.match.PublishStatBean;
import com.norrilin.nnleraylib.bean.match.PushChatRoom;
import com.norrilin.nnleraylib.bean.match.PushStatBean;
import com.norrilin.nnleraylib.bean.user.HxHistoryList;
import com.norrilin.nnleraylib.bean.user.WsPushMessage;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.NoticePushBean;
import com.norrilin.nnleraylib.bean.util.UriBean;
import com.norrilin.nnleraylib.bean.util.WebSocketSendModel;
import com.norrilin.nnleraylib.event.SportRoundEvent;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.LerayUriUtils;
import com.norrilin.nnleraylib.utlis.LogUtils;
import com.norrilin.nnleraylib.utlis.SharePreUtil;
import com.norrilin.nnleraylib.utlis.ThreadTool;
import com.norrilin.nnleraylib.utlis.UserDataManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.xutils.common.Callback;

/**
 * 消息推送工具
 */
public class PushUtils {
    /**
     * Same string as the literal extra key that handleLiveHongbaoData uses for the red-pack
     * payload, so receivers can read the payload with this constant.
     */
    public static final String EXTRA_LIVE_RED_PACK = "live_red_pack";


    /**
     * Extra key for text-live broadcasts. SoccerLiveTxt sends "DataID,0" under it and BtbLiveTxt
     * sends "DataID,1", once for each newly stored row.
     */
    public static final String LIVETXT = "LIVETXT";

    /**
     * Extra key for the FBMatchEvent broadcast. Its value is "DataID,0", and the boolean extra
     * "hasAdd" goes with it.
     */
    public static final String LIVEGOAL = "LIVEGOAL";
    /**
     * Extra key for one Serializable BasketStat data entry. It is sent beside LIVEBEAN_KEY holding
     * "DataID,1".
     */
    public static final String BASKET_STAT = "baseket_stat";
    /**
     * Extra key holding a match-cache key in match, stat and basket-stat broadcasts. Receivers can
     * pass it to getMatch to read the current cached bean.
     */
    public static final String LIVEBEAN_KEY = "LIVEBEAN_KEY";

    // 谁登录推送给谁的通知的推送
    public static final String KEY_TASKFINISH_TITLE = "key_taskfinish_title";
    /**
     * Set together with KEY_TASKFINISH_TITLE only in the Notice handler, for noticeType 4 entries.
     * The broadcast is delayed by 1000 ms.
     */
    public static final String KEY_TASKFINISH_CONTENT = "key_taskfinish_content";

    /**
     * Used only to serialize the first construction of the singleton in I().
     */
    private static final Object OBJECT_LOCK = new Object();
    /**
     * Becomes true in onClose and false at the start of tongbuData. A sessionid message that
     * follows a closed socket therefore triggers one resubscription of the cached matches.
     */
    private static volatile boolean canGetNew = false;
    /**
     * Set in init. Several broadcast calls cast it to Activity, so init must receive an Activity.
     * It stays null until init runs.
     */
    private Context mContext = null;
    /**
     * Set in init. Most push handlers post their UI work to it without a null check, so init has
     * to run before the first array push is processed.
     */
    private Handler mHandler = null;
    /**
     * Taken from the init Activity. It is used only when a PushHotspot "Content" URI is shown as
     * an info toast.
     */
    private LayoutInflater mLayoutInflater = null;

    /**
     * Shared cache of live matches keyed by the MatchBean key string. ESportLive looks entries up
     * under "DataID,2". Entries come in through addMatch. setMatch and the tongbuData refresh only
     * replace keys that already exist. release clears the map.
     */
    private static volatile ConcurrentHashMap<String, MatchBean> shareMapMatches = new ConcurrentHashMap<>();

    /**
     * Lists stored by caller-chosen key through addModeDataList, getModeDataList and
     * clearModeDataList. release empties the map.
     */
    private static volatile ConcurrentHashMap<String, List<DjfLiveDetailCatoryBean.ModeDataListBean>> shareMapCsJournal = new ConcurrentHashMap<>();
    private static volatile ConcurrentHashMap<String, MatchBean> shareMapMScore = new ConcurrentHashMap<>();

    /**
     * The singleton. release sets it back to null, so the next I() builds a new instance and
     * starts a new worker loop.
     */
    private static PushUtils pushUtils = null;

    /**
     * Condition of the worker loop. It is volatile so that a release on another thread stops the
     * loop after its current pass.
     */
    private static volatile boolean mIsWork = false;
    /**
     * Position of the next entry that pushTestRunnable replays from mPushData.
     */
    private int index = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs PushUtils, so the
     * first I() call must come from a thread that has a Looper.
     */
    private Handler mTestHandler = new Handler();
    /**
     * Loaded lazily from an asset on the first run of pushTestRunnable, then kept for later runs.
     */
    private List<ESRoundDTO> mPushData;
    /**
     * Replays test rounds. On the first run it reads the JSON list of ESRoundDTO from an asset
     * file. It then posts one SportRoundEvent with a fixed data ID and reschedules itself after
     * 5000 ms. If reading or parsing fails, it returns without rescheduling.
     */
    private Runnable pushTestRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPushData == null) {
                try {
                    InputStreamReader isr = new InputStreamReader(mContext.getResources().getAssets().open("lol_push_test_data.json"));
                    BufferedReader br = new BufferedReader(isr);
                    StringBuilder builder = new StringBuilder();
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        builder.append(line);
                    }
                    br.close();
                    isr.close();
                    mPushData = new Gson().fromJson(builder.toString(), new TypeToken<List<ESRoundDTO>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Stop condition: once every entry has been posted, pending callbacks are removed and
            // the runnable does not post itself again.
            if (index >= mPushData.size()) {
                mTestHandler.removeCallbacks(this);
                return;
            }
            // Posts the current entry and advances index in the same step. With 3 entries, the
            // runs post entries 0, 1 and 2, and the fourth run stops.
            EventBus.getDefault().post(new SportRoundEvent(mPushData.get(index++), "2702812"));
            mTestHandler.postDelayed(this, 5000);
        }
    };


    /**
     * Created in the constructor and used only by processMessage on the worker thread.
     */
    private static JsonParser mJsonParser = null;

    /**
     * Hand-off queue between the socket callback, which adds raw messages through ThreadTool, and
     * the worker loop, which polls them. release clears any messages still pending.
     */
    private static ConcurrentLinkedQueue<String> mReceiveContent = new ConcurrentLinkedQueue<>();

    private static final String popNews = "" +
            "[{\n" +
            "    \"Action\":\"PushHotspot\",\n" +
            "    \"SeverTime\":1534218286402,\n" +
            "    \"Data\":[\n" +
            "        {\n" +
            "        DataID:\"9b35d2a4-24f0-4a12-9404-10c5cb0a9c29\",\n" +
            "        Data:    {\n" +
            "            Action:\"lerayAPP://Content?id=9b35d2a4-24f0-4a12-9404-10c5cb0a9c29&pd=2018-11-05&cid=436d024e-e05c-11e8-b288-080027d7395f&dt=4&t=%e8%8b%b1%e8%b6%85-%e8%8e%ab%e6%8b%89%e5%a1%94%e6%a2%85%e5%bc%80%e4%ba%8c%e5%ba%a6%e4%bd%a9%e5%88%80%e7%a0%b4%e9%97%a8+%e5%88%87%e5%b0%94%e8%a5%bf3-1%e6%b0%b4%e6%99%b6%e5%ae%ab&d=%e5%8c%97%e4%ba%ac%e6%97%b6%e9%97%b411%e6%9c%885%e6%97%a5%e5%87%8c%e6%99%a8%e9%9b%b6%e6%97%b6%ef%bc%8c2018-2019%e8%b5%9b%e5%ad%a3%e8%8b%b1%e8%b6%85%e7%ac%ac11%e8%bd%ae&i=https%3a%2f%2fimages.example%2f2018-11-05%2f11f76c45273d43b49c71d8a2b1dbb508.jpeg\"\n" +
            "                }\n" +
            "        }\n" +
            "    ]\n" +
            "}]";

    /**
     * Returns the shared instance and creates it on the first call. Creating it also starts the
     * worker loop, so the first call fixes which thread owns mTestHandler.
     */
    public static PushUtils I() {

        if (pushUtils == null) {
            synchronized (OBJECT_LOCK) {

                if (pushUtils == null) {
                    pushUtils = new PushUtils();
                }
            }

        }
        return pushUtils;
    }

    /**
     * mIsWork is set before the loop is submitted, so the loop's first check passes. Every pass
     * first lets LerayWebSocket send anything queued by addMsg, then runs processMessage for each
     * pending message on this same thread, then sleeps. Slow handlers therefore delay outgoing
     * commands too.
     */
    private PushUtils() {
        mIsWork = true;
        mJsonParser = new JsonParser();
        ThreadTool.I().executeSafe(new Runnable() {
            @Override
            public void run() {
                while (mIsWork) {
                    LerayWebSocket.getInstance().sendNow();

                    // Drains the whole queue before sleeping, so a burst of pushes is handled in
                    // one pass.
                    while (!mReceiveContent.isEmpty()) {
                        String content = mReceiveContent.poll();
                        processMessage(content);
                    }
                    try {
                        // About 10 ms between passes sets the polling delay for both directions.
                        // An interrupt is only logged, and the loop keeps going while mIsWork is
                        // true.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Reports the flag that onMessage sets on a sessionid message and that onClose and onOffLine
     * clear.
     */
    public boolean isWebSocketAlive() {
        return LerayWebSocket.getInstance().isWebSocketAlive();
    }

    /**
     * Stores the Activity and Handler used by every push handler, then starts the connection
     * chain: HTTP key request, then initWebsocket. Each call requests a new key and registers the
     * socket callback again.
     */
    public void init(BaseActivity context, Handler handler) {

        this.mContext = context;
        this.mHandler = handler;


        mLayoutInflater = context.getLayoutInflater();
        connectWebSocket();
    }

    private void connectWebSocket() {
        // onCache returns false, so a cached response is not accepted as the result. onError,
        // onCancelled and onFinished do nothing, so a failed key request leaves the socket
        // unopened, with no retry in this class.
        NetWorkFactory_2.getWebSocketKey(mContext, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {

                JsonElement parentJsonObject = new JsonParser().parse(result);
                // The key is the string in the top-level "data" field of the response. An empty
                // value stops the chain before initWebsocket.
                String websocketKey = parentJsonObject.getAsJsonObject().get("data").getAsString();
                if (!TextUtils.isEmpty(websocketKey)) {
                    initWebsocket(websocketKey);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Copies the user-side flags (live type, favourite, upload) from bean onto the cached bean
     * with the same key. When status is 2, it also copies the odds, tips count and intelligence
     * fields. Nothing happens if the key is not cached.
     */
    public void tongBuMatchBean(MatchBean bean, int status) {
        MatchBean matchcache = I().getMatch(bean.getKey());
        if (matchcache != null) {
            matchcache.setHaveLiveType(bean.getHaveLiveType());
            matchcache.setIsFav(bean.getIsFav());
            matchcache.setNeedUpLoad(bean.isNeedUpLoad());
            if (status == 2) {

                matchcache.setOddsInfo(bean.getOddsInfo());
                matchcache.setEuOddsInfo(bean.getEuOddsInfo());
                matchcache.setBallOddsInfo(bean.getBallOddsInfo());
                matchcache.setTipsContCount(bean.getTipsContCount());
                matchcache.setHasIntelligence(bean.getHasIntelligence());


            }
        }

    }

    /**
     * Queues a JoinGroup command for FBMatchEvent with the given IDs. The worker loop's next
     * sendNow call sends it. The matching pushes are handled in the FBMatchEvent case of
     * processMessage.
     */
    public void sendWebSocketFbEvent(List<String> mIdList) {
        WebSocketSendModel model = new WebSocketSendModel();
        model.setCommand("JoinGroup");
        model.setAction("FBMatchEvent");

        model.setIDs(mIdList);

        String content = new Gson().toJson(model);

        LerayWebSocket.getInstance().addMsg(content);
    }

    /**
     * Mirror of sendWebSocketFbEvent with QuitGroup, which stops FBMatchEvent pushes for these
     * IDs.
     */
    public void backWebSocketFbEvent(List<String> mIdList) {


        WebSocketSendModel model = new WebSocketSendModel();
        model.setCommand("QuitGroup");
        model.setAction("FBMatchEvent");


        model.setIDs(mIdList);

        String content = new Gson().toJson(model);
        LerayWebSocket.getInstance().addMsg(content);
    }

    /**
     * 初始化 WebSocket
     */
    private void initWebsocket(String websocketKey) {
        // The listener is registered before initWebSocket and connet are called, so no callback
        // from the new connection can be missed.
        LerayWebSocket.getInstance().setCallBackListener(new LerayWebSocket.WebCallBackListener() {
            @Override
            public void onOpen() {
                //用一个广播通知重连
                BroadCastUtils.sendSocketReConnect(WxApplication.getInstance().getApplicationContext());
                // Every open sends a reconnect broadcast and runs tongbuData, which refreshes and
                // resubscribes all cached matches.
                tongbuData();
            }

            @Override
            public void onMessage(final String message) {

                try {
                    // Only non-array text can carry the sessionid. Array messages are the pushes
                    // and skip this block.
                    if (!TextUtils.isEmpty(message) && !message.startsWith("[")) {
                        JSONObject obj = new JSONObject(message);
                        if (!obj.isNull("sessionid")) {
                            String sessionid = obj.optString("sessionid");
                            if (!TextUtils.isEmpty(sessionid)) {
                                Log.d("------------>>", "sessionid received");
                                // Order on a session: the register command goes out at once
                                // through sendNow, and the session ID is stored under "SESSIONID".
                                // Then hotspot and notice subscriptions are queued, and the socket
                                // is marked alive.
                                sendRegisterInfo();
                                SharePreUtil sp = new SharePreUtil(mContext);
                                sp.setValue("SESSIONID", sessionid);
                                sendPushHotspot();

                                PushUtils.I().sendNoticePush();


                                LerayWebSocket.getInstance().setWebSocketAlive(true);

                                // canGetNew is true only after an onClose, so tongbuData runs here
                                // only for a session that follows a close.
                                if (canGetNew) {
                                    tongbuData();
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(message)) {
                    // Every non-empty message is queued, the sessionid object included.
                    // processMessage returns early for JSON objects, so only arrays are
                    // dispatched. The add runs on a ThreadTool thread, so the message reaches the
                    // queue asynchronously.
                    ThreadTool.I().executeSafe(new Runnable() {
                        @Override
                        public void run() {
                            mReceiveContent.add(message);
                        }
                    });
                }
            }

            @Override
            public void onClose() {
                // After a close, the next sessionid triggers tongbuData through canGetNew.
                LerayWebSocket.getInstance().setWebSocketAlive(false);
                canGetNew = true;
            }

            @Override
            public void onOffLine() {
                // Unlike onClose, this only marks the socket dead and does not set canGetNew.
                LerayWebSocket.getInstance().setWebSocketAlive(false);
            }

            @Override
            public void onError(Exception e) {
            }
        });

        // The key from the HTTP call is handed over before connet, which receives the Handler
        // given to init.
        LerayWebSocket.getInstance().initWebSocket(websocketKey);
        LerayWebSocket.getInstance().connet(mHandler);
    }

    /**
     * Rebuilds the server state for every cached match. It walks shareMapMatches once and builds
     * two kinds of batch: ID lists for socket group joins, and MultiLive4Send bodies for the HTTP
     * match-data request. Each ID batch is then joined to ESportLive and ESportRound.
     */
    private void tongbuData() {
        canGetNew = false;
        List<MultiLive4Send> soccerids = new ArrayList<MultiLive4Send>();
        List<List<String>> footstatandliveid = new ArrayList<List<String>>();
        List<List<String>> basketliveid = new ArrayList<List<String>>();
        // ConcurrentHashMap iterators are weakly consistent, so matches added or replaced during
        // the walk do not throw. They may or may not be visited.
        Iterator<Map.Entry<String, MatchBean>> entries = shareMapMatches.entrySet().iterator();

        List<String> mIdList = new ArrayList<String>();
        if (!shareMapMatches.isEmpty()) {
            MultiLive4Send soccerids4Send = new MultiLive4Send();
            List<MultiLive4Send.MatchId> sendmatchids = new ArrayList<MultiLive4Send.MatchId>();
            soccerids4Send.setMatchIds(sendmatchids);
            int sizeId = 0;
            nextBatch:
            while (true) {
                int soccerToatl = 0;
                while (entries.hasNext()) {

                    Map.Entry<String, MatchBean> entry = entries.next();
                    MatchBean bean = entry.getValue();
                    if (bean == null) {
                        continue;
                    }
                    // The ID batch is flushed when an entry arrives while it already holds more
                    // than 300 IDs. Each full batch therefore holds 301. For example, 650 eligible
                    // matches give ID batches of 301, 301 and 48.
                    if (sizeId > 300) {
                        footstatandliveid.add(mIdList);
                        mIdList = new ArrayList<String>();
                        sizeId = 0;
                    }
                    // Matches with status 3 or 4 are left out of both batch kinds. Null cache
                    // values are skipped above.
                    if (bean.getStatus() != 3 && bean.getStatus() != 4) {
                        mIdList.add(bean.getMatchId());
                        sizeId++;
                        soccerToatl++;
                        MultiLive4Send.MatchId sendMatchId = new MultiLive4Send.MatchId();
                        sendMatchId.setMatchid(bean.getMatchId());
                        sendMatchId.setSporttype(bean.getSportType());
                        sendmatchids.add(sendMatchId);
                    }
                    // 每批最多约 300 场比赛，满了开始新的一批
                    if (soccerToatl > 300) {
                        // The request batch also closes at 301 entries. continue nextBatch
                        // restarts the outer loop with soccerToatl at 0, while the same iterator
                        // resumes where it stopped. With exactly 301 eligible matches, the empty
                        // batch opened here is not added at the end.
                        soccerids.add(soccerids4Send);
                        soccerids4Send = new MultiLive4Send();
                        sendmatchids = new ArrayList<MultiLive4Send.MatchId>();
                        soccerids4Send.setMatchIds(sendmatchids);
                        continue nextBatch;
                    }
                }
                if (mIdList.size() > 0) {
                    footstatandliveid.add(mIdList);
                }
                if (sendmatchids.size() > 0) {
                    soccerids.add(soccerids4Send);
                }
                break;
            }
        }

        if (soccerids.size() > 0) {

            Iterator<MultiLive4Send> multiLive4SendIterator = soccerids.iterator();

            while (multiLive4SendIterator.hasNext()) {
                MultiLive4Send thisSend = multiLive4SendIterator.next();
                String jsonids = new Gson().toJson(thisSend);
                // One HTTP request per batch. Each body is Gson JSON of a MultiLive4Send holding
                // up to 301 match ID and sport type pairs.
                RequestService.getInstance(mContext).requestData(RequestBuilderUtil_2.getMatchDatas(jsonids), new RequestService.ListCallBack<LiveDataBean.PushLiveBean>() {
                    @Override
                    public boolean onObjectCache(BaseListBean<LiveDataBean.PushLiveBean> result) {
                        return false;
                    }

                    @Override
                    public void onWin(BaseListBean<LiveDataBean.PushLiveBean> result) {
                        boolean hasMatchBall = false;
                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                            hasMatchBall = true;
                        }
                        if (hasMatchBall) {
                            for (final LiveDataBean.PushLiveBean listBean : result.getData()) {
                                if (listBean != null && listBean.getData() != null) {
                                    // Only keys already in the cache are replaced with the fetched
                                    // bean. A response never adds new matches. Each replaced match
                                    // gets a match-action broadcast with its key, posted to the
                                    // handler.
                                    if (!shareMapMatches.containsKey(listBean.getData().getKey())) {
                                        continue;
                                    }
                                    shareMapMatches.put(listBean.getData().getKey(), listBean.getData());
                                    if (mContext != null && mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {

                                                Intent intent1 = new Intent();
                                                listBean.getData().getSportType();
                                                intent1.putExtra(LIVEBEAN_KEY, listBean.getData().getKey());
                                                intent1.putExtra(LIVEBEAN_KEY, listBean.getData().getKey());
                                                BroadCastUtils.sendMatchAction((Activity) mContext, intent1);

                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFailed(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onDone() {


                    }
                });
            }

        }
        // Each ID batch is joined to ESportLive and then to ESportRound, through two separate
        // queued commands.
        if (footstatandliveid.size() > 0) {
            Iterator<List<String>> iterator = footstatandliveid.iterator();
            while (iterator.hasNext()) {
                List<String> soccerid = iterator.next();
                sendWebSocketSoccerLive(soccerid);
                sendWebSocketScoreRound(soccerid);
            }
        }

        if (basketliveid.size() > 0) {
            Iterator<List<String>> iterator = basketliveid.iterator();
            while (iterator.hasNext()) {
                List<String> liveid = iterator.next();
                sendWebSocketBasketSoccerLive(liveid);
            }
        }
    }


    public void sendSoccerLiveTxt(List<String> mIdList) {
    }

    public void sendWebSocketBasketSoccerLive(List<String> mIdList) {
    }

    /**
     * Queues a JoinGroup for ESportRound. Those pushes come back through onSportRoundPushArrived
     * as SportRoundEvent.
     */
    private void sendWebSocketScoreRound(List<String> mIdList) {

        joinGroup(mIdList, "ESportRound");
    }

    private void sendSoccerLive() {
    }

    /**
     * 处理推送过来的消息
     */
    private void processMessage(String jsonMsg) {
        // Runs only on the worker thread. A message is dispatched only if it parses as a non-empty
        // JSON array. Each element gets its action from "action", or else from "Action", and is
        // then turned back into a string that the case handler parses into its own bean. An
        // element with neither field gets "" and falls to the default case.
        if (TextUtils.isEmpty(jsonMsg)) {
            return;
        }
        try {
            JsonElement parentElement = mJsonParser.parse(jsonMsg);
            if (parentElement == null) {
                return;
            }
            if (parentElement instanceof JsonObject) {
                return;
            }
            if (!(parentElement instanceof JsonArray)) {
                return;
            }
            JsonArray parentsArray = parentElement.getAsJsonArray();
            if (parentsArray == null || parentsArray.size() == 0) {
                return;
            }

            for (int i = 0; i < parentsArray.size(); i++) {
                JsonElement jsonElement = parentsArray.get(i);
                // An element that is not a JSON object throws here. The outer catch ends the
                // handling of this whole message, including any later elements.
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                String mAction = "";
                if (jsonObject.has("action")) {
                    mAction = jsonObject.get("action").getAsString();
                } else if (jsonObject.has("Action")) {
                    mAction = jsonObject.get("Action").getAsString();
                }
                String childrenContent = jsonObject.toString();

                switch (mAction) {

                    case "ESportRound":
                        Log.e("ESportRound", childrenContent);

                        // Parses the element into BasePushBean of ESRoundDTO and posts a
                        // SportRoundEvent for each entry on the handler thread.
                        onSportRoundPushArrived(childrenContent);
                        break;
                    case "LiveGift":
                        handleLiveGiftData(childrenContent);
                        break;
                    case "LiveHongbao":
                        handleLiveHongbaoData(childrenContent);
                        break;
                    case "FBMatchEvent"://比分事件
                        Log.e("FBMatchEvent", childrenContent);
                        // The element is parsed on the worker thread, but all LitePal reads and
                        // writes for it run later on the handler thread inside the posted
                        // runnable.
                        final PublishMatchGoalBean matchFBean = new Gson().fromJson(childrenContent, PublishMatchGoalBean.class);

                        boolean hasMatchFBall = false;
                        if (matchFBean != null && matchFBean.getData() != null && matchFBean.getData().size() > 0) {
                            hasMatchFBall = true;
                        }
                        if (hasMatchFBall) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // For each match DataID, the events are flattened into
                                    // GoalBean rows numbered 0, 1, 2 and so on. An event with k
                                    // players yields k rows and an event with no players yields
                                    // one. For example, events A with 2 players, B with none and C
                                    // with 1 give sort values 0 and 1 for A, 2 for B and 3 for C.
                                    for (int j = 0; j < matchFBean.getData().size(); j++) {
                                        PublishMatchGoalBean.DataBeanX beanX = matchFBean.getData().get(j);
                                        // sport stays 0, so the broadcast key is always "DataID,0"
                                        // and every stored row has sportType 0.
                                        int sport = 0;
                                        if (beanX.getData() != null && beanX.getData().size() > 0) {
                                            List<PublishMatchGoalBean.DataBeanX.DataBean> list = beanX.getData();
                                            String key = beanX.getDataID() + "," + sport;
                                            boolean needUpdate = false;
                                            int sortnort = 0;
                                            for (int i1 = 0; i1 < list.size(); i1++) {
                                                if (i1 < 0) {
                                                    break;
                                                }
                                                PublishMatchGoalBean.DataBeanX.DataBean detailBeanX = list.get(i1);
                                                if (detailBeanX.getPlayers() != null && detailBeanX.getPlayers().size() > 0) {
                                                    for (int i2 = 0; i2 < detailBeanX.getPlayers().size(); i2++) {
                                                        // Rows are found by sort number and match ID only.
                                                        // If several rows match, findLast picks the last
                                                        // one.
                                                        GoalBean detailDataBean = LitePal.where("sort=? and matchId=?", sortnort + "", beanX.getDataID()).findLast(GoalBean.class);
                                                        if (detailDataBean == null) {
                                                            GoalBean bean = new GoalBean();
                                                            bean.setClassify(detailBeanX.getClassify());
                                                            bean.setMatchId(beanX.getDataID());
                                                            bean.setMinute(detailBeanX.getMinute());
                                                            bean.setScore(detailBeanX.getScore());

                                                            // Event 13 with players alternates by player index
                                                            // between stored codes 101 and 102, so 3 players
                                                            // give 101, 102, 101. Event 0 keeps 0 for the first
                                                            // player and gives 103 to later ones. Any other
                                                            // event code is stored as received.
                                                            if (detailBeanX.getEvent() == 13) {
                                                                if (i2 % 2 == 0) {
                                                                    bean.setEvent(101);
                                                                } else {
                                                                    bean.setEvent(102);

                                                                }
                                                            } else {
                                                                if (detailBeanX.getEvent() == 0) {
                                                                    if (i2 == 0) {
                                                                        bean.setEvent(0);
                                                                    } else {
                                                                        bean.setEvent(103);
                                                                    }
                                                                } else {
                                                                    bean.setEvent(detailBeanX.getEvent());
                                                                }
                                                            }
                                                            bean.setPlayerName(detailBeanX.getPlayers().get(i2).getPlayerName());
                                                            bean.setSort(sortnort);
                                                            bean.setSportType(sport);
                                                            bean.save();
                                                            needUpdate = true;
                                                        } else {
                                                            // An existing row is compared field by field:
                                                            // minute, score, classify and a non-null player
                                                            // name. It is written back only when something
                                                            // differs. The stored event code is never
                                                            // overwritten here. A stored null score counts as
                                                            // differing from a non-null incoming score.
                                                            boolean hasChanged = false;
                                                            if (detailDataBean.getEvent() == detailBeanX.getEvent() && detailDataBean.getEvent() == 15) {
                                                                if (detailDataBean.getMinute() != detailBeanX.getMinute()) {
                                                                    detailDataBean.setMinute(detailBeanX.getMinute());
                                                                    hasChanged = true;
                                                                    needUpdate = true;
                                                                }
                                                                if (!TextUtils.equals(detailDataBean.getScore(), detailBeanX.getScore())) {
                                                                    detailDataBean.setScore(detailBeanX.getScore());
                                                                    hasChanged = true;
                                                                    needUpdate = true;
                                                                }
                                                                if (detailDataBean.getClassify() != detailBeanX.getClassify()) {
                                                                    detailDataBean.setClassify(detailBeanX.getClassify());
                                                                    hasChanged = true;
                                                                    needUpdate = true;
                                                                }
                                                                if (detailBeanX.getPlayers().get(i2).getPlayerName() != null) {
                                                                    if (detailDataBean.getPlayerName() == null || !detailDataBean.getPlayerName().equals(detailBeanX.getPlayers().get(i2).getPlayerName())) {
                                                                        detailDataBean.setPlayerName(detailBeanX.getPlayers().get(i2).getPlayerName());
                                                                        hasChanged = true;
                                                                        needUpdate = true;
                                                                    }
                                                                }
                                                            } else {
                                                                if (detailDataBean.getMinute() != detailBeanX.getMinute()) {
                                                                    detailDataBean.setMinute(detailBeanX.getMinute());
                                                                    hasChanged = true;
                                                                    needUpdate = true;
                                                                }
                                                                if (!TextUtils.equals(detailDataBean.getScore(), detailBeanX.getScore())) {
                                                                    detailDataBean.setScore(detailBeanX.getScore());
                                                                    hasChanged = true;
                                                                    needUpdate = true;
                                                                }
                                                                if (detailDataBean.getClassify() != detailBeanX.getClassify()) {
                                                                    detailDataBean.setClassify(detailBeanX.getClassify());
                                                                    hasChanged = true;
                                                                    needUpdate = true;
                                                                }
                                                                if (detailBeanX.getPlayers().get(i2).getPlayerName() != null) {
                                                                    if (detailDataBean.getPlayerName() == null || !detailDataBean.getPlayerName().equals(detailBeanX.getPlayers().get(i2).getPlayerName())) {
                                                                        detailDataBean.setPlayerName(detailBeanX.getPlayers().get(i2).getPlayerName());
                                                                        hasChanged = true;
                                                                        needUpdate = true;
                                                                    }
                                                                }
                                                            }

                                                            if (hasChanged) {
                                                                // The update uses the same sort and match ID
                                                                // condition as the lookup, so it writes to the row
                                                                // that was found.
                                                                detailDataBean.saveOrUpdate("sort=? and matchId=?", sortnort + "", beanX.getDataID());
                                                            }
                                                        }
                                                        sortnort++;
                                                    }
                                                } else {


                                                    // An event with no players gets a single row. Event
                                                    // 13 is stored as 101, and the player name is stored
                                                    // as "". For an existing row, only minute, score and
                                                    // classify are compared.
                                                    GoalBean detailDataBean = LitePal.where("sort=? and matchId=?", sortnort + "", beanX.getDataID()).findLast(GoalBean.class);
                                                    if (detailDataBean == null) {
                                                        GoalBean bean = new GoalBean();
                                                        bean.setClassify(detailBeanX.getClassify());
                                                        bean.setMatchId(beanX.getDataID());
                                                        bean.setMinute(detailBeanX.getMinute());
                                                        bean.setScore(detailBeanX.getScore());

                                                        if (detailBeanX.getEvent() == 13) {
                                                            bean.setEvent(101);
                                                        } else {
                                                            bean.setEvent(detailBeanX.getEvent());
                                                        }
                                                        bean.setPlayerName("");
                                                        bean.setSort(sortnort);
                                                        bean.setSportType(sport);
                                                        bean.save();
                                                        needUpdate = true;
                                                    } else {
                                                        boolean hasChanged = false;
                                                        if (detailDataBean.getEvent() == detailBeanX.getEvent() && detailDataBean.getEvent() == 15) {
                                                            if (detailDataBean.getMinute() != detailBeanX.getMinute()) {
                                                                detailDataBean.setMinute(detailBeanX.getMinute());
                                                                hasChanged = true;
                                                                needUpdate = true;
                                                            }
                                                            if (!TextUtils.equals(detailDataBean.getScore(), detailBeanX.getScore())) {
                                                                detailDataBean.setScore(detailBeanX.getScore());
                                                                hasChanged = true;
                                                                needUpdate = true;
                                                            }
                                                            if (detailDataBean.getClassify() != detailBeanX.getClassify()) {
                                                                detailDataBean.setClassify(detailBeanX.getClassify());
                                                                hasChanged = true;
                                                                needUpdate = true;
                                                            }
                                                        } else {
                                                            if (detailDataBean.getMinute() != detailBeanX.getMinute()) {
                                                                detailDataBean.setMinute(detailBeanX.getMinute());
                                                                hasChanged = true;
                                                                needUpdate = true;
                                                            }
                                                            if (!TextUtils.equals(detailDataBean.getScore(), detailBeanX.getScore())) {
                                                                detailDataBean.setScore(detailBeanX.getScore());
                                                                hasChanged = true;
                                                                needUpdate = true;
                                                            }
                                                            if (detailDataBean.getClassify() != detailBeanX.getClassify()) {
                                                                detailDataBean.setClassify(detailBeanX.getClassify());
                                                                hasChanged = true;
                                                                needUpdate = true;
                                                            }

                                                        }

                                                        if (hasChanged) {
                                                            detailDataBean.saveOrUpdate("sort=? and matchId=?", sortnort + "", beanX.getDataID());
                                                        }
                                                    }
                                                    sortnort++;
                                                }

                                            }
                                            // A broadcast goes out for every DataID that has a
                                            // non-empty event list, even when nothing changed.
                                            // hasAdd tells receivers whether any row was inserted
                                            // or updated.
                                            Intent intent1 = new Intent();
                                            intent1.putExtra(LIVEGOAL, key);
                                            intent1.putExtra("hasAdd", needUpdate);
                                            BroadCastUtils.sendMatchGoal((Activity) mContext, intent1);
                                        }
                                    }
                                }
                            });
                        }

                        break;

                    case "ESportLive":
                        LogUtils.e("ESportLive", childrenContent);
                        PublishSoccerLiveBean liveBean = new Gson().fromJson(childrenContent, PublishSoccerLiveBean.class);
                        if (liveBean == null || liveBean.getData() == null || liveBean.getData().size() == 0) {
                            return;
                        }
                        for (int j = 0; j < liveBean.getData().size(); j++) {
                            PublishSoccerLiveBean.DataBeanX beanX = liveBean.getData().get(j);
                            if (beanX.getData() == null) {
                                continue;
                            }
                            // ESportLive entries are looked up under "DataID,2" and skipped unless
                            // that key is already cached.
                            final String key = beanX.getDataID() + ",2";
                            if (!shareMapMatches.containsKey(key)) {
                                continue;
                            }
                            MatchBean matchData = beanX.getData();
                            if (matchData == null) {
                                continue;
                            }
                            // The pushed bean and its key go to LiveDataBean.replaceFootBean. A
                            // broadcast is posted only if the result shows new stat icons for
                            // either side, a lastStatus different from the pushed getStatusAll, or
                            // a positive isChange or isScoreChange.
                            MatchBean replaced = LiveDataBean.replaceFootBean(matchData, beanX.getDataID() + ",2", mContext);
                            if (mContext != null && mHandler != null
                                    && (replaced.getHome().getNewStatsIcons() != null
                                    || replaced.lastStatus != matchData.getStatusAll()
                                    || replaced.getAway().getNewStatsIcons() != null
                                    || replaced.isChange()
                                    || replaced.isScoreChange())) {
                                LogUtils.d("----------->>>>true");
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtils.d("----------->>>>run");
                                        Intent intent1 = new Intent();
                                        intent1.putExtra(LIVEBEAN_KEY, key);
                                        BroadCastUtils.sendMatchAction((Activity) mContext, intent1);
                                    }
                                });
                            }
                        }
                        break;

                    case "FBMatchGoal"://比分
                        // FBMatchGoal pushes are only logged. Nothing is stored or broadcast.
                        LogUtils.e("FBMatchGoal", childrenContent);
                        break;
                    case "ChatRoom"://聊天室
                        // Parsed with fastjson. Each entry with data, when context and handler are
                        // set, is broadcast on the handler thread as temp.toChatRoom().
                        PushChatRoom baskettxt = JSON.parseObject(childrenContent, PushChatRoom.class);
                        if (baskettxt != null && baskettxt.getData() != null && baskettxt.getData().size() > 0) {
                            for (int j = 0; j < baskettxt.getData().size(); j++) {
                                if (baskettxt.getData().get(j) == null) {
                                    continue;
                                }
                                final PushChatRoom.DataBean temp = baskettxt.getData().get(j).getData();
                                if (mContext != null && mHandler != null && temp != null) {
                                    // 本地已有的消息不再通知
                                    if (!TextUtils.isEmpty(temp.getMsgId()) && LitePal.where("MsgId = ? and userId=?", temp.getMsgId(), temp.getUserId() == null ? "" : temp.getUserId()).findFirst(HxHistoryList.class) != null) {
                                        continue;
                                    }
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent();
                                            intent.putExtra("ConversionItem", temp.toChatRoom());
                                            BroadCastUtils.sendChatRoom(intent, mContext);
                                        }
                                    });


                                }

                            }
                        }
                        break;
                    case "PushHotspot"://社区热点
                        UriBean rebeat = JSON.parseObject(childrenContent, UriBean.class);

                        if (rebeat != null && rebeat.getData() != null && rebeat.getData().size() > 0) {
                            for (int j = 0; j < rebeat.getData().size(); j++) {
                                if (rebeat.getData().get(j) == null || rebeat.getData().get(j).getData() == null || TextUtils.isEmpty(rebeat.getData().get(j).getData().getAction())) {
                                    continue;
                                }
                                String action = rebeat.getData().get(j).getData().getAction();
                                if (!TextUtils.isEmpty(action)) {
                                    // Each entry's Data.Action is parsed as a URI. Only the host
                                    // "Content" leads to a toast, and the other hosts are ignored.
                                    final Uri uri = Uri.parse(action);
                                    String host = uri.getHost();
                                    switch (host) {
                                        case "Content":
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String t = uri.getQueryParameter("t");
                                                    String d = uri.getQueryParameter("d");
                                                    String image = uri.getQueryParameter("i");
                                                    String pd = uri.getQueryParameter("pd");
                                                    String cid = uri.getQueryParameter("cid");
                                                    String dt = uri.getQueryParameter("dt");
                                                    // The data type comes from the "dt" query parameter.
                                                    // A missing or non-integer value gives 4, so dt=2
                                                    // gives 2, while dt=x or no dt gives 4.
                                                    int dataType = 0;
                                                    if (!TextUtils.isEmpty(dt)) {
                                                        try {
                                                            dataType = Integer.parseInt(dt);
                                                        } catch (Exception e) {
                                                            dataType = 4;
                                                        }
                                                    } else {
                                                        dataType = 4;
                                                    }
                                                    // The title, description, image, date and content ID
                                                    // parameters are passed as read. The toast uses the
                                                    // context and inflater from init.
                                                    LerayUriUtils.toastInfoMessage(mContext, mLayoutInflater, t, d, image, pd, cid, dataType);
                                                }
                                            });
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }


                        break;
                    case "SoccerLiveOdd"://足球赔率

                        break;
                    case "SoccerLiveTxt"://足球文字直播

                        PublishSoccerLiveTxtBean db = new Gson().fromJson(childrenContent, PublishSoccerLiveTxtBean.class);

                        if (db == null || db.getData() == null || db.getData().size() <= 0) {
                            // continue applies to the outer element loop, so the next array
                            // element is processed.
                            continue;
                        }
                        List<LivePushDataBean> livePushDataBeans = new ArrayList<>();

                        for (PublishSoccerLiveTxtBean.DataBeanX beanX : db.getData()) {
                            String key = beanX.getDataID() + "," + 0;
                            if (beanX.getData() == null || beanX.getData().size() <= 0) {
                                continue;
                            }
                            for (PublishSoccerLiveTxtBean.DataBeanX.DataBean detailBean : beanX.getData()) {
                                String sortnumber = "0";
                                try {
                                    // A row is looked up by sort, match ID and sportType "0". Only
                                    // sort numbers not yet stored are inserted. Existing rows are
                                    // never updated, and a repeated push is ignored.
                                    LivePushDetailDataBean localDetail = LitePal.where("sort=? and matchId=? and sportType=?", detailBean.getSort() + "", beanX.getDataID(), sortnumber).findFirst(LivePushDetailDataBean.class);

                                    if (localDetail == null) {
                                        LivePushDetailDataBean detailDataBean = new LivePushDetailDataBean();

                                        detailDataBean.setContent(detailBean.getMsg());
                                        detailDataBean.setSort(detailBean.getSort());
                                        detailDataBean.setMatchId(beanX.getDataID());
                                        detailDataBean.setTeamScore(detailBean.getScore());
                                        detailDataBean.setHomeOrAway(detailBean.getHomeOrAway() + "");
                                        detailDataBean.setSportType(0);
                                        detailDataBean.setEventType(detailBean.getEventType());
                                        detailDataBean.setTitle(detailBean.getTitle());
                                        detailDataBean.save();
                                        LogUtils.e("liveTxt", "足球文字直播收到了！" + childrenContent);

                                        // Each inserted row posts its own LIVETXT broadcast with
                                        // "DataID,0". Five new rows give five broadcasts.
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent intent1 = new Intent();
                                                intent1.putExtra(PushUtils.LIVETXT, key);
                                                BroadCastUtils.sendMatchTxt((Activity) mContext, intent1);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    // 单条出错时跳过
                                }

                            }
                        }

                        LivePushDataBean.saveList(livePushDataBeans);
                        break;
                    case "Stat"://足球数据
                        PublishStatBean bean = JSON.parseObject(childrenContent, PublishStatBean.class);
                        boolean hasData = false;
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            hasData = true;
                        }
                        if (hasData) {
                            for (int j = 0; j < bean.getData().size(); j++) {
                                // Stored PushStatBean rows for the DataID are deleted before the
                                // new stat is saved through CacheManager under "DataID,0". Unlike
                                // most cases, the broadcast is sent directly from the worker
                                // thread.
                                LitePal.deleteAll(PushStatBean.class, "DataID=?", bean.getData().get(j).getDataID());

                                String key = bean.getData().get(j).getDataID() + "," + 0;
                                CacheManager.savePublshFootStat(key, bean.getData().get(j));
                                final Intent intent1 = new Intent();
                                intent1.putExtra(LIVEBEAN_KEY, key);
                                BroadCastUtils.sendLiveStatPush((Activity) mContext, intent1);
                            }
                        }

                        break;
                    case "BasketStat":
                        final BasketStatBean basketStatBean = JSON.parseObject(childrenContent, BasketStatBean.class);
                        if (basketStatBean != null && basketStatBean.getData() != null && basketStatBean.getData().size() > 0) {
                            // One runnable broadcasts every entry in order. Each broadcast carries
                            // the entry itself as a Serializable and the key "DataID,1".
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    for (int j = 0; j < basketStatBean.getData().size(); j++) {
                                        Intent intent1 = new Intent();
                                        intent1.putExtra(BASKET_STAT, (Serializable) basketStatBean.getData().get(j));
                                        intent1.putExtra(LIVEBEAN_KEY, basketStatBean.getData().get(j).getDataID() + ",1");
                                        BroadCastUtils.sendBasketStat((Activity) mContext, intent1);
                                    }
                                }
                            });
                        }
                        break;
                    case "Message":
                        WsPushMessage message = new Gson().fromJson(childrenContent, WsPushMessage.class);
                        if (message != null && message.getData() != null && !message.getData().isEmpty()) {
                            for (WsPushMessage.WsMessage msg : message.getData()) {
                                WsPushMessage.MessageBean msgBody = msg.getData();
                                if (msgBody != null) {
                                    // Posted to EventBus from the worker thread. The thread that
                                    // subscribers run on depends on their thread mode.
                                    EventBus.getDefault().post(new MessageUpdatedEvent(msgBody));
                                }
                            }
                        }
                        break;
                    case "Notice":
                        NoticePushBean pushBean = JSON.parseObject(childrenContent, NoticePushBean.class);
                        boolean needPush = false;
                        if (pushBean != null && pushBean.getData() != null && pushBean.getData().size() > 0) {
                            for (NoticePushBean.DataBeanX beanX : pushBean.getData()) {
                                // Types 0 to 3 only mark that a count broadcast is due. Type 4
                                // schedules a task-finish broadcast after 1000 ms. Other types
                                // have no effect.
                                int noticeType = beanX.getData().getNoticeType();
                                if (noticeType >= 0 && noticeType < 4) {
                                    //普通消息
                                    needPush = true;
                                } else if (noticeType == 4) {
                                    //个人打卡任务
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            Intent intent1 = new Intent();
                                            intent1.putExtra(KEY_TASKFINISH_TITLE, beanX.getData().getNoticeTitle());
                                            intent1.putExtra(KEY_TASKFINISH_CONTENT, beanX.getData().getNoticeContent());
                                            BroadCastUtils.sendBaseREwardPop(mContext, intent1);
                                        }
                                    }, 1000);
                                }
                            }
                            if (needPush) {

                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        final Intent intent1 = new Intent();
                                        // The count is the total number of entries in the push,
                                        // not just types 0 to 3. For example, entries of types 1,
                                        // 4 and 2 give one delayed task broadcast and notice_count
                                        // 3.
                                        intent1.putExtra("notice_count", pushBean.getData().size());
                                        BroadCastUtils.sendNoticeCount((Activity) mContext, intent1);
                                    }
                                });
                            }
                        }
                        break;
                    case "BtbLiveTxt"://篮球文字直播
                        PublishBtbLiveTxtBean txtBean = new Gson().fromJson(childrenContent, PublishBtbLiveTxtBean.class);
                        if (txtBean != null && txtBean.getData() != null && txtBean.getData().size() > 0) {
                            for (PublishBtbLiveTxtBean.DataBeanX beanX : txtBean.getData()) {
                                final String key = beanX.getDataID() + "," + 1;
                                if (beanX.getData() != null && beanX.getData().size() > 0) {
                                    for (PublishBtbLiveTxtBean.DataBeanX.DataBean detailBean : beanX.getData()) {
                                        String sortnumber = "1";
                                        try {
                                            // Works like SoccerLiveTxt but with sportType "1" and
                                            // key "DataID,1", and it also stores the quarter. A
                                            // failing row is logged and the rows after it
                                            // continue.
                                            LivePushDetailDataBean localDetail = LitePal.where("sort=? and matchId=? and sportType=?", detailBean.getSort() + "", beanX.getDataID(), sortnumber).findFirst(LivePushDetailDataBean.class);
                                            if (localDetail == null) {
                                                LivePushDetailDataBean localModel = new LivePushDetailDataBean();
                                                localModel.setContent(detailBean.getMsg());
                                                localModel.setSort(detailBean.getSort());
                                                localModel.setMatchId(beanX.getDataID());
                                                localModel.setTeamScore(detailBean.getScore());
                                                localModel.setHomeOrAway(detailBean.getHomeOrAway());
                                                localModel.setSportType(1);
                                                localModel.setTitle(detailBean.getTitle());
                                                localModel.setQuarter(detailBean.getQuarter());
                                                localModel.save();
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Intent intent1 = new Intent();
                                                        intent1.putExtra(LIVETXT, key);
                                                        BroadCastUtils.sendMatchTxt((Activity) mContext, intent1);
                                                    }
                                                });
                                            }
                                        } catch (Exception e) {
                                            LogUtils.e("", "篮球文字直播出问题了！" + e.getMessage());
                                        }

                                    }
                                }


                            }
                        }
                        break;
                    case "BasketSoccerLive"://篮球动画
                        PublishBasketSoccerLiveBean bean1 = new Gson().fromJson(childrenContent, PublishBasketSoccerLiveBean.class);
                        boolean hasBasketBall1 = false;
                        if (bean1 != null && bean1.getData() != null && bean1.getData().size() > 0) {
                            hasBasketBall1 = true;
                        }

                        if (!hasBasketBall1) {
                            return;
                        }
                        for (PublishBasketSoccerLiveBean.DataBeanX beanX : bean1.getData()) {

                            String key = beanX.getDataID() + "," + 1;
                            if (beanX.getData() == null) {
                                continue;
                            }
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    PushUtils.I().getMatch(key);
                                }
                            });


                        }

                        break;
                    default:
                        LogUtils.e("推送消息", "--新推送-->");
                        break;

                }

            }
        } catch (Exception e) {

            // Any exception abandons the rest of this message. The report includes both the
            // exception message and the whole raw message.
            LerayLogReport.postToBugly(e.getMessage()+"jsonMsg ="+jsonMsg);
            LogUtils.e("推送消息","--e-->"+e.getMessage());
        }
    }

    /**
     * The worker loop exits after its current pass, the socket disconnects, and the match cache,
     * lists and unprocessed incoming messages are cleared. After this, I() creates a new instance,
     * which needs init again.
     */
    public void release() {

        mIsWork = false;
        LerayWebSocket.getInstance().disconnet();
        shareMapMatches.clear();
        shareMapCsJournal.clear();
        mReceiveContent.clear();
        pushUtils = null;
    }

    public void addMatch(MatchBean bean, int webMatchType) {
        if (bean == null) {
            return;
        }
        // storeCache receives the whole shared map together with webMatchType. The bean is then
        // written over its key only if that key is now present.
        bean.storeCache(shareMapMatches, webMatchType);
        I().setMatch(bean.getKey(), bean);
    }

    public void addModeDataList(String key, List<DjfLiveDetailCatoryBean.ModeDataListBean> list) {
        shareMapCsJournal.put(key, list);
    }


    public List<DjfLiveDetailCatoryBean.ModeDataListBean> getModeDataList(String key) {
        if (shareMapCsJournal != null && !TextUtils.isEmpty(key)) {
            return shareMapCsJournal.get(key);
        }
        return null;
    }

    public void clearModeDataList(String key) {
        if (shareMapCsJournal != null && !TextUtils.isEmpty(key)) {
            shareMapCsJournal.remove(key);
        }
    }


    public boolean containKey(String key) {
        return shareMapMatches.containsKey(key);

    }

    /**
     * The argument is a cache key. If it is cached, a QuitGroup for SoccerLive with that bean's
     * match ID is queued. The bean itself stays in the cache.
     */
    public void reMove(String matchId) {
        if (containKey(matchId)) {

            MatchBean bean = shareMapMatches.get(matchId);
            WebSocketSendModel model = new WebSocketSendModel();
            model.setCommand("QuitGroup");
            model.setAction("SoccerLive");
            List<String> list = new ArrayList<>();
            list.add(bean.getMatchId());
            model.setIDs(list);
            String content = new Gson().toJson(model);

            LerayWebSocket.getInstance().addMsg(content);
        }
    }

    /**
     * Returns null for a null or empty key, as well as for an unknown key.
     */
    public MatchBean getMatch(String key) {
        if (shareMapMatches != null && !TextUtils.isEmpty(key)) {
            return shareMapMatches.get(key);
        }
        return null;
    }

    /**
     * 加入直播推送分组
     */
    public void sendWebSocketSoccerLive(List<String> mIdList) {
        // Logs each ID before queuing a single JoinGroup for ESportLive with the whole list. A
        // null list would throw here.
        Iterator<String> iterator = mIdList.iterator();
        while (iterator.hasNext()) {
            LogUtils.e("websocket-->>>>join live===" + iterator.next());
        }

        joinGroup(mIdList, "ESportLive");
    }

    /**
     * 退出直播推送分组
     */
    public void backWebSocketSoccerLive(List<String> mIdList) {
        // Logs each ID, then queues a QuitGroup for ESportLive with the whole list.
        Iterator<String> iterator = mIdList.iterator();
        while (iterator.hasNext()) {
            LogUtils.e("websocket----->>>>quit live===" + iterator.next());
        }

        quitGroup(mIdList, "ESportLive");
    }

    /**
     * 发送注册设备
     */
    public void sendRegisterInfo() {

        WebSocketSendModel model = new WebSocketSendModel();
        model.setCommand("RegisterInfo");
        model.setAction("Android");
        model.setIDs(new ArrayList<String>());
        String content = new Gson().toJson(model);
        // Sent immediately through sendNow(content) instead of the addMsg queue. It goes out
        // before the subscriptions queued in the sessionid handler, with an empty ID list.
        LerayWebSocket.getInstance().sendNow(content);
    }

    /**
     * 进入聊天室发送
     */
    public void sendChatRoom(List<String> list) {
        WebSocketSendModel model = new WebSocketSendModel();
        model.setCommand("JoinGroup");
        model.setAction("ChatRoom");

        model.setIDs(list);

        // Serialized with fastjson, not Gson. This command and the other chat-room and message
        // commands go through the same addMsg queue.
        String content = JSON.toJSONString(model);

        LerayWebSocket.getInstance().addMsg(content);
    }

    public static void releaseChatRoom(List<String> list) {

        WebSocketSendModel model = new WebSocketSendModel();
        model.setCommand("QuitGroup");
        model.setAction("ChatRoom");

        model.setIDs(list);

        String content = JSON.toJSONString(model);

        LerayWebSocket.getInstance().addMsg(content);
    }

    public void sendMessage(String mUserId) {

        WebSocketSendModel model = new WebSocketSendModel();
        model.setCommand("JoinGroup");
        // Subscribes one user ID to Message pushes. The Message case turns these into
        // MessageUpdatedEvent posts on EventBus.
        model.setAction("Message");
        List<String> userids = new ArrayList<String>();
        userids.add(mUserId);
        model.setIDs(userids);

        String content = JSON.toJSONString(model);

        LerayWebSocket.getInstance().addMsg(content);
    }

    public static void releaseMessage(String mUserId) {
        WebSocketSendModel model = new WebSocketSendModel();
        model.setCommand("QuitGroup");
        model.setAction("Message");
        List<String> userids = new ArrayList<String>();
        userids.add(mUserId);
        model.setIDs(userids);

        String content = JSON.toJSONString(model);

        LerayWebSocket.getInstance().addMsg(content);
    }

    /**
     * 比分数据
     */
    public void sendStat(List<String> mIdList) {

        WebSocketSendModel model = new WebSocketSendModel();
        model.setCommand("JoinGroup");
        // The matching pushes are handled in the Stat case, which replaces the stored stats for
        // each DataID.
        model.setAction("Stat");
        model.setIDs(mIdList);
        String content = new Gson().toJson(model);
        LerayWebSocket.getInstance().addMsg(content);
    }

    public static void releaseStat(List<String> mIdList) {
        WebSocketSendModel model = new WebSocketSendModel();
        model.setCommand("QuitGroup");
        model.setAction("Stat");
        model.setIDs(mIdList);
        String content = new Gson().toJson(model);
        LerayWebSocket.getInstance().addMsg(content);
    }

    public void sendMatchGoal(List<String> mIdList) {

        //发送比分信息
        WebSocketSendModel model = new WebSocketSendModel();
        model.setCommand("JoinGroup");
        // FBMatchGoal pushes received for these IDs are only logged by processMessage.
        model.setAction("FBMatchGoal");

        model.setIDs(mIdList);

        String content = new Gson().toJson(model);

        LerayWebSocket.getInstance().addMsg(content);
    }

    public static void releaseMatchGoal(List<String> mIdList) {

        WebSocketSendModel model = new WebSocketSendModel();
        model.setCommand("QuitGroup");
        model.setAction("FBMatchGoal");

        model.setIDs(mIdList);
        String content = new Gson().toJson(model);
        LerayWebSocket.getInstance().addMsg(content);
    }

    public static void releaseFootTxt(List<String> mIdList) {
    }

    public void sendBtbLiveTxt(List<String> mIdList) {

        WebSocketSendModel model = new WebSocketSendModel();
        model.setCommand("JoinGroup");
        // BtbLiveTxt pushes store new rows with sportType 1 and broadcast LIVETXT with "DataID,1".
        model.setAction("BtbLiveTxt");

        model.setIDs(mIdList);
        String content = new Gson().toJson(model);
        LerayWebSocket.getInstance().addMsg(content);
    }

    public static void releaseBasketTxt(List<String> mIdList) {


        WebSocketSendModel model = new WebSocketSendModel();
        model.setCommand("QuitGroup");
        model.setAction("BtbLiveTxt");

        model.setIDs(mIdList);
        String content = new Gson().toJson(model);
        LerayWebSocket.getInstance().addMsg(content);
    }

    public void sendBasketStat(List<String> mIdList) {

        WebSocketSendModel model = new WebSocketSendModel();
        model.setCommand("JoinGroup");
        // BasketStat pushes are broadcast with the stat entry and "DataID,1".
        model.setAction("BasketStat");

        model.setIDs(mIdList);
        String content = new Gson().toJson(model);
        LerayWebSocket.getInstance().addMsg(content);
    }

    public static void releaseBasketStat(List<String> mIdList) {

        WebSocketSendModel model = new WebSocketSendModel();
        model.setCommand("QuitGroup");
        model.setAction("BasketStat");

        model.setIDs(mIdList);
        String content = new Gson().toJson(model);
        LerayWebSocket.getInstance().addMsg(content);
    }

    public void sendPushHotspot() {

        // The ID list is null. Gson leaves null fields out by default, so the command carries no
        // ID field. It runs on every new session.
        joinGroup(null,"PushHotspot");
    }

    public void releasePushHotspot() {
        quitGroup(null,"PushHotspot");

    }

    public void sendNoticePush() {
        UserDataManager.getInstance();
        // Subscribes only while logged in, using the user ID as the group ID. Otherwise nothing is
        // queued.
        if (UserDataManager.isLogin()) {
            List<String> list = new ArrayList<>();
            list.add(UserDataManager.getInstance().getUserData().getUserId());
            joinGroup(list,"Notice");
        }
    }

    public void releaseNoticePush() {
        UserDataManager.getInstance();
        // Does nothing while logged out. Use the overload that takes a user ID to quit after the
        // user data is gone.
        if (UserDataManager.isLogin()) {
            List<String> list = new ArrayList<>();
            list.add(UserDataManager.getInstance().getUserData().getUserId());
            quitGroup(list,"Notice");
        }

    }

    public void releaseNoticePush(String userId) {
        List<String> list = new ArrayList<>();
        list.add(userId);
        quitGroup(list,"Notice");
    }

    public void setMatch(String key, MatchBean bean) {
        // replace writes only when the key already exists, so an unknown key is ignored instead of
        // added.
        shareMapMatches.replace(key, bean);
    }

    /**
     * isFav becomes 1 when b is true and 2 otherwise. The stored rows of the match are deleted, so
     * an unfollowed match keeps no booking. When b is true, a copy of the bean is saved with its
     * nested JSON fields filled. The cached match, if any, is updated to match in both
     * branches.
     */
    public void updateYuyueMatch(MatchBean bean, boolean b) {

        bean.setIsFav(b ? 1 : 2);
        String key = bean.getKey();
        // The group name, week day and millisecond fields come from matchDate only when it is
        // non-empty.
        if (!TextUtils.isEmpty(bean.getMatchDate())) {
            bean.setGroupName(bean.getMatchDate());
            bean.setWeekDay(MethodBean.getWeek(bean.getMatchDate()));
            bean.setMillinsecond("" + MethodBean.stringToLong(bean.getMatchDate(), 2));
        }
        // The JSON snapshot is taken after isFav and the date fields are set, so the saved copy
        // includes them.
        String content = JSON.toJSONString(bean);

        int haveLiveType = bean.getHaveLiveType();
        // Runs in both branches and removes every stored row with this match ID before any new
        // save.
        LitePal.deleteAll(MatchBean.class, "matchId = ?", bean.getMatchId());
        MatchBean match = null;
        if (!TextUtils.isEmpty(key)) {
            match = I().getMatch(key);
        }
        if (b) {
            // The saved object is a new bean parsed from the snapshot, not the passed bean.
            MatchBean fullBbean = JSON.parseObject(content, MatchBean.class);
            if (match != null) {
                match.setIsFav(1);
                match.setHaveLiveType(fullBbean.getHaveLiveType());
                match.setNeedUpLoad(fullBbean.isNeedUpLoad());
            }
            fullBbean.setHomeJson();
            fullBbean.setAwayJson();
            fullBbean.setSourcesJson();
            fullBbean.save();
        } else if (match != null) {
            match.setIsFav(2);
            match.setHaveLiveType(haveLiveType);
            match.setNeedUpLoad(false);
        }
    }

    public MatchBean getMatchFromDb(String key) {
        // Returns the first stored row whose key matches, or null if there is none.
        return LitePal.where("key = ? ", key).findFirst(MatchBean.class);
    }

    public void addMatch(MatchBean bean, boolean cacheFromWeb) {

        // With cacheFromWeb the bean goes through storeCache with type 1. Otherwise it is put
        // directly, overwriting any cached bean with the same key.
        if (cacheFromWeb) {
            addMatch(bean, 1);
        } else {
            shareMapMatches.put(bean.getKey(), bean);

        }
    }

    public void sendLiveGift(String androidId) {

        List<String> androids = new ArrayList<>();
        // Appending "" turns a null ID into the string "null". The matching pushes arrive in the
        // LiveGift case.
        androids.add(androidId+"");
        joinGroup(androids,"LiveGift");
    }

    public void releaseLiveGift(String androidId) {
        List<String> androids = new ArrayList<>();
        androids.add(androidId+"");
        quitGroup(androids,"LiveGift");
    }

    public void regSportRound(String matchId) {
        List<String> matchIds = new ArrayList<>();
        matchIds.add(matchId+"");

        Iterator<String> iterator = matchIds.iterator();
        while (iterator.hasNext()) {
            LogUtils.e("websocket-->>>>join round===" + iterator.next());
        }

        // Joins ESportRound for one match. Its pushes become SportRoundEvent posts through
        // onSportRoundPushArrived.
        joinGroup(matchIds,"ESportRound");
    }

    public void unRegSportRound(String matchId) {
        List<String> matchIds = new ArrayList<>();
        matchIds.add(matchId+"");
        Iterator<String> iterator = matchIds.iterator();
        while (iterator.hasNext()) {
            LogUtils.e("websocket-->>>>exit round===" + iterator.next());
        }
        quitGroup(matchIds,"ESportRound");
    }

    private void joinGroup(List<String> androids, String action) {
        proceedMessage(androids, "JoinGroup",action);
    }

    private void quitGroup(List<String> androids, String action) {
        proceedMessage(androids, "QuitGroup",action);
    }

    /**
     * Every join or leave command ends up here. It is Gson JSON with command, action and IDs,
     * queued until the worker loop's next sendNow call.
     */
    private void proceedMessage(List<String> androids, String command, String action) {
        WebSocketSendModel model = new WebSocketSendModel();
        model.setCommand(command);
        model.setAction(action);
        model.setIDs(androids);
        String content = new Gson().toJson(model);
        LerayWebSocket.getInstance().addMsg(content);
    }

    private void handleLiveGiftData(String childrenContent) {
        BasePushBean bean = JSON.parseObject(childrenContent, new TypeReference<BasePushBean<LiveGiftReceivedBean>>() {});
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            // The raw list is cast because the type is used without its parameter. Each entry with
            // data is broadcast on the handler thread.
            for (final BasePushBean.DataBeanX liveGiftData : (List<BasePushBean.DataBeanX>) bean.getData()) {
                if (liveGiftData.getData() != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            BroadCastUtils.sendLiveGiftReceived(mContext, (LiveGiftReceivedBean)liveGiftData.getData());
                        }
                    });
                }
            }
        }
    }

    private void handleLiveHongbaoData(String childrenContent) {
        RedPackPushBean bean = JSON.parseObject(childrenContent, RedPackPushBean.class);
        if (bean != null && bean.getData() != null) {
            for (RedPackPushBean.DataBeanX item : bean.getData()) {
                if (item != null && item.getData() != null) {
                    // The intent is built on the worker thread and sent on the handler thread.
                    // Entries without data are skipped.
                    final Intent intent = new Intent();
                    intent.putExtra("live_red_pack", item.getData());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            BroadCastUtils.sendLiveHongbao(mContext, intent);
                        }
                    });
                }
            }
        }
    }

    private void onSportRoundPushArrived(String childrenContent) {
        BasePushBean bean = JSON.parseObject(childrenContent, new TypeReference<BasePushBean<ESRoundDTO>>() {
        });
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            for (final BasePushBean.DataBeanX sportRoundData : (List<BasePushBean.DataBeanX>) bean.getData()) {
                if (sportRoundData.getData() != null) {

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posts the same event type that pushTestRunnable uses, with the
                            // pushed DataID as the second argument.
                            EventBus.getDefault().post(new SportRoundEvent((ESRoundDTO)sportRoundData.getData(), sportRoundData.getDataID()));
                        }
                    });
                }
            }
        }
    }


    public void runTest() {
    }

    /**
     * Request body for the getMatchDatas call in tongbuData. With Gson's default naming it
     * serializes as matchIds, a list of objects with matchid and sporttype.
     */
    public static class MultiLive4Send implements Serializable {

        private List<MatchId> matchIds;

        public List<MatchId> getMatchIds() {
            return matchIds;
        }

        public void setMatchIds(List<MatchId> matchIds) {
            this.matchIds = matchIds;
        }

        /**
         * One match in the request, filled from the cached bean's getMatchId and getSportType.
         */
        public static class MatchId implements Serializable {
            private String matchid;
            private int sporttype;

            public String getMatchid() {
                return matchid;
            }

            public void setMatchid(String matchid) {
                this.matchid = matchid;
            }

            public int getSporttype() {
                return sporttype;
            }

            public void setSporttype(int sporttype) {
                this.sporttype = sporttype;
            }
        }
    }


}
