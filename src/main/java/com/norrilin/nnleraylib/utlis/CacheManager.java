/*
 * Keeps app data on the device through LitePal. Generic documents go through saveJson and readJson
 * as Gson text, in LeyuViewJsonBean rows keyed by a (model, key) pair, while booked matches and
 * watch history use their own tables. The start-up config is also held in a static field:
 * getStartUp fills it lazily from the stored row or the packaged copy, and saveStartUp replaces
 * both. getLiveDetailTab prefers that config and falls back to getLiveTabFromNet, which saves the
 * fetched config and sets WxApplication.isOnline. clearDbAll wipes the caches but spares the
 * start-up row and the match table.
 */
package com.norrilin.nnleraylib.utlis;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.HistoryRecordCache;
import com.norrilin.nnleraylib.bean.LeyuViewJsonBean;
import com.norrilin.nnleraylib.bean.LyBaseBean;
import com.norrilin.nnleraylib.bean.cache.LyEtag;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexBottomTab;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean;
import com.norrilin.nnleraylib.bean.index.IndexStartUp_2;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.PushStatBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;

import org.litepal.LitePal;
import org.xutils.common.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Data kept on the device between runs: the start-up config (api/StartUp), booked matches, read
 * marks and watch history, and the last copy of lists shown offline. Documents are stored as JSON
 * rows of LeyuViewJsonBean, one model per kind.
 */
public class CacheManager {
    /**
     * Model codes that separate document kinds in the shared LeyuViewJsonBean table; they must
     * stay distinct, because a key is only unique within its model, and MODEL_START_UP is the one
     * model clearDbAll spares.
     */
    private static final String MODEL_START_UP = "1";
    private static final String MODEL_CLICKED = "2";
    private static final String MODEL_DATA_MENU = "3";
    private static final String MODEL_DETAIL = "4";
    private static final String MODEL_ATTENTION = "5";
    private static final String MODEL_PUBLISH = "6";
    private static final String MODEL_FOOT_STAT = "7";
    private static final String MODEL_FISH_POST = "8";
    private static final String MODEL_INDEX_TAB = "21";
    /**
     * Rows per page in getHistoryList.
     */
    private static final int HISTORY_PAGE_SIZE = 10;

    /**
     * In-memory copy of the start-up config, shared by all callers and guarded by the class lock
     * in getStartUp and saveStartUp.
     */
    private static IndexStartUp_2 startUp;

    /**
     * onDone may receive null when the config has no match-detail tab list; onError covers a
     * failed request, a cancelled request and an answer other than code 200 with data.
     */
    public interface LiveTabListener {
        void onDone(List<IndexTabsBean.DataBean> list);

        void onError();
    }

    /* ---------------- JSON documents ---------------- */

    private static void saveJson(String model, String key, Object value) {
        // saveOrUpdate updates the row matching (model, key) or inserts one, so saving again
        // replaces the JSON and refreshes updateTime. Any failure is printed and swallowed, so
        // callers never learn that a save was lost.
        try {
            LeyuViewJsonBean row = new LeyuViewJsonBean();
            row.setModel(model);
            row.setKey(key);
            row.setJson(RequestService.GSON.toJson(value));
            row.setUpdateTime(System.currentTimeMillis());
            row.saveOrUpdate("model = ? and key = ?", model, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a missing row, an empty JSON string or a parse error, so every caller must
     * handle null; type carries generics, for example a TypeToken for a list.
     */
    private static <T> T readJson(String model, String key, Type type) {
        try {
            LeyuViewJsonBean row = LitePal.where("model = ? and key = ?", model, key).findFirst(LeyuViewJsonBean.class);
            return row == null || TextUtils.isEmpty(row.getJson()) ? null : RequestService.GSON.<T>fromJson(row.getJson(), type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /* ---------------- start-up config ---------------- */

    /**
     * The start-up config last fetched, or the one packaged with the app when none was fetched yet.
     */
    public static synchronized IndexStartUp_2 getStartUp() {
        // Only the first call reads the stored row; the result stays cached until saveStartUp
        // replaces it.
        if (startUp == null)
            startUp = readJson(MODEL_START_UP, "", IndexStartUp_2.class);
        // The packaged copy is used only when nothing is stored and the application instance
        // exists; a failure leaves startUp null, so the next call tries again.
        if (startUp == null && WxApplication.getInstance() != null) {
            try {
                startUp = IndexStartUp_2.parJsonToBean(WxApplication.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return startUp;
    }

    /**
     * Replaces the cached copy and the stored row together, so later getStartUp calls see the new
     * config at once.
     */
    public static synchronized void saveStartUp(IndexStartUp_2 bean, Context context) {
        startUp = bean;
        saveJson(MODEL_START_UP, "", bean);
    }

    /**
     * Fetches the start-up config for the user's own channel choice (SP CUSTOMTYPE), keeps it, and
     * hands on its live-match tabs.
     */
    public static void getLiveTabFromNet(Context context, final LiveTabListener listener) {
        // The stored channel choice is both sent with the request and stamped onto the saved
        // config through setStrCustom.
        final String custom = new SharePreUtil(context).getValue("CUSTOMTYPE", "");
        // The callback uses only the application context, which outlives the calling activity.
        final Context appContext = context.getApplicationContext();
        NetWorkFactory_2.getStartUp(context, custom, new RequestService.ObjectCallBack<IndexStartUp_2>() {
            @Override
            public void onWin(BaseBean<IndexStartUp_2> result) {
                // Any answer other than code 200 with data counts as an error, and nothing is
                // saved.
                if (result == null || result.getCode() != 200 || result.getData() == null) {
                    listener.onError();
                    return;
                }
                IndexStartUp_2 bean = result.getData();
                bean.setStrCustom(custom);
                saveStartUp(bean, appContext);
                // The server's online flag; a test build's stored choice (1 online, 2 not) overrides it.
                int flag = WxApplication.isAppTest ? new SharePreUtil(appContext).getValue("test_flag_online", 0) : 0;
                // Example: a release build gets flag 0 and takes the server's isIsOnLine, with a
                // missing configData reading as offline; a test build that stored 2 gets false
                // even when the server says online.
                WxApplication.isOnline = flag == 0 ? bean.getConfigData() != null && bean.getConfigData().isIsOnLine() : flag == 1;
                // onDone receives null when the config lacks match-detail tabs, so listeners must
                // accept a null list.
                listener.onDone(bean.getMatchDetailTabs() == null ? null : bean.getMatchDetailTabs().getTabsList());
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                listener.onError();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
                listener.onError();
            }
        });
    }

    /**
     * The tabs of the live-match screen: from the kept start-up config, else fetched.
     */
    public static void getLiveDetailTab(BaseActivity activity, LiveTabListener listener) {
        IndexStartUp_2 bean = getStartUp();
        // Only a non-empty stored tab list is used; an empty or missing one triggers a fetch,
        // whose result then replaces the stored config.
        if (bean != null && bean.getMatchDetailTabs() != null && bean.getMatchDetailTabs().getTabsList() != null
                && !bean.getMatchDetailTabs().getTabsList().isEmpty()) {
            listener.onDone(bean.getMatchDetailTabs().getTabsList());
        } else {
            getLiveTabFromNet(activity, listener);
        }
    }

    /**
     * The bottom tabs of the home screen (never null).
     */
    public static List<IndexBottomTab.TabsListBean> getIndexBottom() {
        IndexStartUp_2 bean = getStartUp();
        if (bean == null || bean.getMainTabs() == null || bean.getMainTabs().getTabsList() == null)
            return new ArrayList<>();
        return bean.getMainTabs().getTabsList();
    }

    /**
     * The hot search words of the start-up config.
     */
    public static List<String> getSearchKeys() {
        IndexStartUp_2 bean = getStartUp();
        // Unlike getIndexBottom, this may return null.
        return bean == null || bean.getConfigData() == null ? null : bean.getConfigData().getSearchKeys();
    }

    /* ---------------- booked matches ---------------- */

    private static List<MatchBean> bookedMatches() {
        // Loads every MatchBean row and keeps those with isFav 1; the filter runs in memory, not
        // in the query.
        List<MatchBean> booked = new ArrayList<>();
        for (MatchBean bean : LitePal.findAll(MatchBean.class)) {
            if (bean.getIsFav() == 1)
                booked.add(bean);
        }
        return booked;
    }

    /**
     * Booked matches whose start time has come: their reminder is due.
     */
    public static List<MatchBean> getMatchItems() {
        List<MatchBean> due = new ArrayList<>();
        // An exception ends the scan early, and the matches found so far are still returned.
        try {
            for (MatchBean bean : bookedMatches()) {
                // Timestamps of 0 or less are skipped, and a match starting exactly at
                // currentNetTime counts as due; getInfoFromJson fills each due bean before it is
                // handed out.
                if (bean.getBeginTimeStamp() > 0 && bean.getBeginTimeStamp() <= LyBaseBean.currentNetTime) {
                    bean.getInfoFromJson();
                    due.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return due;
    }

    /**
     * Drops a booked match once its reminder was given.
     */
    public static void removeOutTimeMatch(MatchBean bean) {
        bean.delete();
    }

    /**
     * Drops the booked matches that started before now (at start, before any reminder is due).
     */
    public static void deleteYuyueOutTime() {
        for (MatchBean bean : bookedMatches()) {
            // The comparison is strictly less-than, so a match starting exactly at currentNetTime
            // is kept here and getMatchItems can still report it as due.
            if (bean.getBeginTimeStamp() > 0 && bean.getBeginTimeStamp() < LyBaseBean.currentNetTime)
                bean.delete();
        }
    }

    /* ---------------- read marks and watch history ---------------- */

    /**
     * Marks a feed item read, here and for later runs.
     */
    public static void changeItemClickStatus(DisplayDatas bean) {
        if (bean == null || TextUtils.isEmpty(bean.getContentid()))
            return;
        // Sets the flag on the object passed in and stores true under its contentid, so
        // saveIndexItemModel can restore the mark on a later load.
        bean.setCLick(true);
        saveJson(MODEL_CLICKED, bean.getContentid(), true);
    }

    /**
     * Brings a feed item's read mark in line with the kept marks.
     */
    public static void saveIndexItemModel(DisplayDatas bean) {
        // An item without a contentid, or one already marked, is left as it is; this method only
        // ever sets a mark and never clears one.
        if (bean == null || TextUtils.isEmpty(bean.getContentid()) || bean.isCLick())
            return;
        Boolean clicked = readJson(MODEL_CLICKED, bean.getContentid(), Boolean.class);
        if (clicked != null && clicked)
            bean.setCLick(true);
    }

    /**
     * The history tab an item opened by act belongs to: 1 live, 2 video, 4 posts, 3 news.
     */
    private static int historyType(int act) {
        // Example: act 44 gives 1, act 53 gives 2, act 23 gives 4, and any act not listed, such as
        // 7, gives 3.
        switch (act) {
            case 3:
            case 44:
                return 1;
            case 8:
            case 9:
            case 10:
            case 22:
            case 51:
            case 53:
                return 2;
            case 6:
            case 23:
            case 33:
                return 4;
            default:
                return 3;
        }
    }

    private static String historyUser() {
        // Signed-out use stores everything under one shared empty user id, kept apart from each
        // signed-in user's rows.
        return TextUtils.isEmpty(WxApplication.userId) ? "" : WxApplication.userId;
    }

    /**
     * Adds an opened item to the watch history (newest first; opening it again moves it up).
     */
    public static void saveToSql(Context context, DisplayDatas bean, int act) {
        if (bean == null || TextUtils.isEmpty(bean.getContentid()))
            return;
        try {
            HistoryRecordCache cache = new HistoryRecordCache();
            cache.setUserId(historyUser());
            cache.setContentid(bean.getContentid());
            cache.setMsgType(historyType(act));
            cache.setJsonStr(RequestService.GSON.toJson(bean));
            cache.setUpdateTime(System.currentTimeMillis());
            // The (user, contentid, type) triple identifies a row, so reopening an item rewrites
            // its JSON and updateTime instead of adding a duplicate; the type is passed as text
            // because the condition arguments are strings.
            cache.saveOrUpdate("userId = ? and contentid = ? and msgType = ?", cache.getUserId(), cache.getContentid(), cache.getMsgType() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One page (10 rows, page from 1) of the watch history of a tab, newest first.
     */
    public static List<HistoryRecordCache> getHistoryList(Context context, int page, int tabType) {
        // Loads the tab's whole history and slices it in memory.
        List<HistoryRecordCache> all = LitePal.where("userId = ? and msgType = ?", historyUser(), tabType + "")
                .order("updateTime desc").find(HistoryRecordCache.class);
        // Example: page 2 gives from 10; with 15 rows it returns rows 10 to 14, while page 3, or
        // page 0 and below, returns an empty list.
        int from = (page - 1) * HISTORY_PAGE_SIZE;
        if (from < 0 || from >= all.size())
            return new ArrayList<>();
        // subList is only a view of all, so it is copied into a list the caller owns.
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + HISTORY_PAGE_SIZE)));
    }

    public static void deleteHistoryAll(int tabType) {
        // Clears only the current user's rows of one tab.
        LitePal.deleteAll(HistoryRecordCache.class, "userId = ? and msgType = ?", historyUser(), tabType + "");
    }

    /* ---------------- last copies of lists ---------------- */

    public static void saveIndexTabList(IndexTabsBean.DataBean tab, IndexDataBean data) {
        // Keyed by tabId, so each tab keeps only its latest copy; a null tab saves nothing.
        if (tab != null)
            saveJson(MODEL_INDEX_TAB, tab.getTabId(), data);
    }

    public static void saveDataMenu(Object menu, IndexTabsBean.DataBean tab) {
        if (tab != null)
            saveJson(MODEL_DATA_MENU, tab.getTabId(), menu);
    }

    public static IndexDetailPageBean.DataBean getDetailCacheData(String id, int type) {
        // The key is id and type joined by a comma, matching what saveDetailInfo writes: id 42
        // with type 1 reads key "42,1".
        return readJson(MODEL_DETAIL, id + "," + type, IndexDetailPageBean.DataBean.class);
    }

    public static void saveDetailInfo(BaseBean<IndexDetailPageBean.DataBean> bean, int type) {
        // Saves nothing unless the data has a non-empty detail id.
        if (bean != null && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getDetailId()))
            saveJson(MODEL_DETAIL, bean.getData().getDetailId() + "," + type, bean.getData());
    }

    public static List<AllCircleDetailListBean> getMeAttentList() {
        // The anonymous TypeToken subclass keeps the list's element type, so Gson can rebuild the
        // list.
        return readJson(MODEL_ATTENTION, historyUser(), new TypeToken<List<AllCircleDetailListBean>>() {
        }.getType());
    }

    public static void saveMeAttentList(int type, List<AllCircleDetailListBean> list) {
        saveJson(MODEL_ATTENTION, historyUser(), list);
    }

    public static List<IndexDataBean.GroupDataBean> getPublishList(int displayType) {
        // Keyed by user id and displayType joined by a comma, so each user keeps one list per
        // display type.
        return readJson(MODEL_PUBLISH, historyUser() + "," + displayType, new TypeToken<List<IndexDataBean.GroupDataBean>>() {
        }.getType());
    }

    public static void savePublshList(int displayType, List<IndexDataBean.GroupDataBean> list) {
        saveJson(MODEL_PUBLISH, historyUser() + "," + displayType, list);
    }

    public static void setFishPost(List<IndexDataBean.DisplaytypeBean> list, int type) {
        // Keyed by the type as decimal text, one list per type.
        saveJson(MODEL_FISH_POST, String.valueOf(type), list);
    }

    /**
     * A pushed football statistic of a match, kept under key "<match>,0".
     */
    public static void savePublshFootStat(String key, Object stat) {
        PushStatBean row = new PushStatBean();
        // The match id is the part of the key before the first comma, so "123,0" gives "123"; a
        // key without a comma uses the whole key. The statistic itself is stored under the full
        // key.
        row.setDataID(key.split(",")[0]);
        row.save();
        saveJson(MODEL_FOOT_STAT, key, stat);
    }

    /**
     * Empties the caches (kept lists, read marks, stored answers, watch history, images); the user,
     * the settings, the start-up config and the booked matches stay.
     */
    public static void clearDbAll(Context context) {
        // The condition spares only start-up rows, so the stored config stays in step with the
        // static copy, which is not reset.
        LitePal.deleteAll(LeyuViewJsonBean.class, "model != ?", MODEL_START_UP);
        LitePal.deleteAll(LyEtag.class);
        LitePal.deleteAll(HistoryRecordCache.class);
        // clearMemory runs on the caller's thread, which Glide requires to be the main thread;
        // clearDiskCache may not run on the main thread, so it runs on a new thread.
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
