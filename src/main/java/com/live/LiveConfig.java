/*
 * Holds settings for live streaming in one shared instance, plus static helpers that describe the
 * device and build storage paths. Server config and the two level tables are parsed with fastjson,
 * on first use, from the stored "config" preference string and then kept in memory. Later calls
 * hit the cache unless a setter replaces it. getUid re-reads the current user on every call, while
 * getUserBean loads once. Static fields run when the class loads, so WxApplication.getInstance()
 * must already return the application by then, or INNER_PATH fails.
 */
package com.live;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.live.bean.ConfigBean;
import com.live.bean.LevelBean;
import com.norrilin.nnleraylib.view.livegift.utils.L;
import com.live.utils.SpUtil;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.interfaces.CommonCallback;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.net.Apiconst;
import com.norrilin.nnleraylib.utlis.StringUtil;
import com.norrilin.nnleraylib.utlis.UserDataManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveConfig {


    /*主播端推流方案：拍摄推流（1） or 录屏推流（2）*/

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    public @interface LivePushTypeInt {
    }

    /**
     * Values meant for livePushType; setLivePushType stores any int without checking it against
     * these two.
     */
    public static final int CAMERA_PUSH_LIVE = 1;
    public static final int SCREEN_CAPTURE_LIVE = 2;

    public static final boolean LIVE_ROOM_SCROLL = false;
    public static final boolean GAME_ENABLE = false;    //游戏总开关

    public static final Map<String, String> HEADER = new HashMap<>();

    /**
     * Evaluated once when the class loads, so HOST keeps whatever Apiconst.getH5Server() returned
     * at that moment.
     */
    public static final String HOST = getHost();

    public static final int LIVE_SDK_USED = 1; //当前使用哪个版本

    public static final boolean LIVE_SDK_CHANGED = false; //SDK切换


    private LiveConfig() {
    }

    public double getLng() {
        return mLng;
    }

    public void setLng(double lng) {
        mLng = lng;
    }

    public double getLat() {
        return mLat;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        // Unlike the other location getters, this one never returns null; an unset city becomes ""
        // and is stored back.
        if (mCity == null) {
            mCity = "";
        }
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        mDistrict = district;
    }

    private double mLng;
    private double mLat;
    private String mProvince;
    private String mCity;
    private String mDistrict;


    /**
     * Joins brand, model, OS release, rounded memory and network type with underscores, e.g.
     * "Brand_Model_13_6GB_WIFI".
     */
    public static String getSystemParams() {
        String separator = "_";
        String systemParams = StringUtil.contact(Build.BRAND,separator,Build.MODEL,separator,Build.VERSION.RELEASE,separator,getMemory(),separator,getNetworkType());
        L.e("开播", "手机信息------> " + systemParams);
        return systemParams;

    }

    private static String getHost() {
        return Apiconst.getH5Server();
    }

    private static final String DIR_NAME = "sports";
    public static final String DCMI_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

    /**
     * 内部存储路径
     */
    public static final String INNER_PATH = WxApplication.getInstance().getFilesDir().getAbsolutePath();


    /* video */
    public static final String VIDEO_PATH = DCMI_PATH + "/" + DIR_NAME + "/video/";
    /**
     * VIDEO_PATH already ends with a slash, so the folder name is appended without one.
     */
    public static final String VIDEO_RECORD_TEMP_PATH = VIDEO_PATH + "recordParts";
    public static final String VIDEO_TIE_ZHI_PATH = DCMI_PATH + "/" + DIR_NAME + "/tieZhi/";


    /* music */
    public static final String MUSIC_PATH = DCMI_PATH + "/" + DIR_NAME + "/music/";


    /* image */
    public static final String CAMERA_IMAGE_PATH = DCMI_PATH + "/" + DIR_NAME + "/camera/";

    public static final String LOG_PATH = DCMI_PATH + "/" + DIR_NAME + "/log/";

    /**
     * 礼物gif路径
     */
    public static final String GIF_PATH = INNER_PATH + "/gif/";

    /**
     * Reads only the first line of /proc/meminfo, e.g. "MemTotal:  5842108 kB". Splitting on
     * whitespace gives 5842108 at index 1, and 5842108 / 1048576 ≈ 5.57 rounds up to "6GB". Any
     * failure leaves "NONE" as the result: a missing file, an unparseable number or a line with
     * fewer than two tokens. A null or empty first line also leaves "NONE", without an exception.
     */
    public static String getMemory() {
        String memory = "NONE";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            String lineMem = reader.readLine();
            if (!TextUtils.isEmpty(lineMem)) {
                String[] split = lineMem.split("\\s+");
                // Dividing by 1024*1024 treats the figure as kilobytes, turning it into gigabytes.
                double aDouble =Double.valueOf(split[1]) / (1024 * 1024);
                //向上取整
                int ceil = (int) Math.ceil(aDouble);
                memory = StringUtil.contact(String.valueOf(ceil),"GB");

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return memory;
    }

    /**
     * Maps the active connection to a short label. With no active network the result is "NONE".
     * Wi-Fi gives "WIFI". Mobile networks are split by subtype and roaming state. Any other
     * connection type also keeps "NONE".
     */
    public static String getNetworkType() {
        ConnectivityManager ccm = (ConnectivityManager) WxApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo aNetInfo = ccm.getActiveNetworkInfo();
        String network = "NONE";
        if (aNetInfo == null)
            return "NONE";
        int aType = aNetInfo.getType();
        if (aType == ConnectivityManager.TYPE_WIFI) {
            network = "WIFI";
        } else if (aType == ConnectivityManager.TYPE_MOBILE) {
            int sub = aNetInfo.getSubtype();
            TelephonyManager tm = (TelephonyManager) WxApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            // Roaming changes the label. LTE while roaming matches none of the branches, so it
            // ends as "NO DISPLAY" rather than "4G".
            if (sub == TelephonyManager.NETWORK_TYPE_LTE && !tm.isNetworkRoaming()) {
                network = "4G";
            } else if (sub == TelephonyManager.NETWORK_TYPE_UMTS ||
                    sub == TelephonyManager.NETWORK_TYPE_HSDPA || (sub == TelephonyManager.NETWORK_TYPE_EVDO_0 && !tm.isNetworkRoaming())) {
                // 3G 类型保持默认值
                network = "NONE";
            } else if (sub == TelephonyManager.NETWORK_TYPE_GPRS ||
                    sub == TelephonyManager.NETWORK_TYPE_EDGE || (sub == TelephonyManager.NETWORK_TYPE_CDMA && !tm.isNetworkRoaming())) {
                network = "2G";
            } else {
                network = "NO DISPLAY";
            }
        }

        return network;
    }

    private static LiveConfig sInstance;

    /**
     * Created lazily on the first call; every caller then shares the same location, config, level
     * and beauty state.
     */
    public static LiveConfig getInstance() {
        if (sInstance == null) {
            synchronized (LiveConfig.class) {
                if (sInstance == null) {
                    sInstance = new LiveConfig();
                }
            }
        }
        return sInstance;
    }

    private SparseArray<LevelBean> mAnchorLevelMap;
    private SparseArray<LevelBean> mLevelMap;
    private String mUid;
    private String mToken;

    private String mGiftListJson;//礼物的json

    public String getGiftListJson() {
        return mGiftListJson;
    }

    public void setGiftListJson(String giftListJson) {
        mGiftListJson = giftListJson;
    }

    /**
     * 是否使用美颜,第一次读取的时候才回初始化
     */
    private Boolean mTiBeautyEnable;

    /*推流的类型*/
    private int livePushType;

    /**
     * 跳转到登录页面
     */
    public void toLoginPage(Context context) {
        AccountActivity.lauch(context);
    }

    public boolean isUserLogin() {
        return UserDataManager.isLogin();
    }

    private UserBean mUserBean;

    public String getUid() {
        // The uid and token are re-read from the stored user data on each call, so an account
        // switch is seen at once.
        UserBean userBean = UserDataManager.getInstance().getUserData();
        // With no stored user this returns "-1" and leaves the cached uid, token and user bean
        // from any earlier call in place.
        if (userBean == null) {
            return "-1";
        }
        mUserBean = userBean;
        mUid = userBean.getUserId();
        mToken = userBean.getUserToken();
        return mUid;
    }

    /**
     * Loads the user only if nothing is cached yet. After that, only getUid refreshes mUserBean,
     * so a stale user stays until getUid runs.
     */
    public UserBean getUserBean() {
        if (mUserBean == null) {
            mUserBean = UserDataManager.getInstance().getUserData();
        }
        return mUserBean;
    }

    /**
     * On first use, fills the anchor table from the "levelanchor" key of the stored config. If the
     * config or that key is empty, the map stays null and loading is retried on the next call. An
     * unknown level returns null.
     */
    public LevelBean getAnchorLevel(int level) {
        if (mAnchorLevelMap == null) {
            String config = SpUtil.getInstance().getStringValue("config");
            if (!TextUtils.isEmpty(config)) {
                JSONObject jsonObject = JSON.parseObject(config);
                String levelanchor = jsonObject.getString("levelanchor");
                setAnchorLevel(levelanchor);
            }
        }
        if (mAnchorLevelMap != null && mAnchorLevelMap.size() != 0) {
            return mAnchorLevelMap.get(level);
        }
        return null;
    }

    /**
     * An empty string or empty array keeps the previous table untouched. Otherwise the table is
     * cleared and rebuilt, keyed by each bean's level. When two entries share a level, the later
     * one wins.
     */
    public void setAnchorLevel(String levelanchor) {
        if (TextUtils.isEmpty(levelanchor)) {
            return;
        }
        List<LevelBean> levelBeans = JSON.parseArray(levelanchor, LevelBean.class);
        if (levelBeans == null || levelBeans.size() == 0) {
            return;
        }
        if (mAnchorLevelMap == null) {
            mAnchorLevelMap = new SparseArray<>();
        }
        mAnchorLevelMap.clear();
        for (LevelBean levelBean : levelBeans) {
            mAnchorLevelMap.put(levelBean.getLevel(), levelBean);
        }
    }

    /**
     * Same rules as setAnchorLevel, but for the user level table, which getLevel fills from the
     * "level" key.
     */
    public void setLevel(String level) {
        if (TextUtils.isEmpty(level)) {
            return;
        }
        List<LevelBean> levelBeans = JSON.parseArray(level, LevelBean.class);
        if (levelBeans == null || levelBeans.size() == 0) {
            return;
        }
        if (mLevelMap == null) {
            mLevelMap = new SparseArray<>();
        }
        mLevelMap.clear();
        for (LevelBean levelBean : levelBeans) {
            mLevelMap.put(levelBean.getLevel(), levelBean);
        }
    }

    /**
     * Retries loading from the stored config on every call while the map is still null.
     */
    public LevelBean getLevel(int level) {
        if (mLevelMap == null) {
            String config = SpUtil.getInstance().getStringValue("config");
            if (!TextUtils.isEmpty(config)) {
                JSONObject jsonObject = JSON.parseObject(config);
                String levelanchor = jsonObject.getString("level");
                setLevel(levelanchor);
            }
        }
        if (mLevelMap != null && mLevelMap.size() != 0) {
            return mLevelMap.get(level);
        }
        return null;
    }

    /**
     * Parses the whole stored config string into a ConfigBean once and caches it. If nothing is
     * stored it returns null without caching, so the next call tries again.
     */
    public ConfigBean getConfig() {
        if (mConfig == null) {
            String config = SpUtil.getInstance().getStringValue("config");
            if (!TextUtils.isEmpty(config)) {
                mConfig = JSON.parseObject(config, ConfigBean.class);
            }
        }
        return mConfig;
    }

    /**
     * Reads only the cached field and does not trigger loading. It returns false until getConfig
     * or setConfig has put a config in place.
     */
    public boolean getAppletsSwitch() {
        if (mConfig != null) {
            return mConfig.getAppletsSwitch();
        }
        return false;
    }

    /**
     * The callback runs synchronously and only when a config is available; with no stored config
     * it is never called.
     */
    public void getConfig(CommonCallback<ConfigBean> commonCallback) {
        if (commonCallback == null) {
            return;
        }
        ConfigBean config = getConfig();
        if (config != null) {
            commonCallback.callback(config);
        }
    }


    private ConfigBean mConfig;

    /**
     * Replaces only the in-memory config. Nothing is written back to preferences, and the level
     * tables built from the stored string are not touched.
     */
    public void setConfig(ConfigBean config) {
        mConfig = config;
    }

    /**
     * 设置是否使用美颜，读写本地文件
     */
    public void setTiBeautyEnable(boolean tiBeautyEnable) {
        // Updates the cached flag and persists it, so isTiBeautyEnable sees the new value without
        // another preference read.
        mTiBeautyEnable = tiBeautyEnable;
        //保存到本地
        SpUtil.getInstance().setBooleanValue("tiBeautyEnable", tiBeautyEnable);
    }

    /**
     * The boxed Boolean stays null until first read, which is how this method knows to load from
     * preferences exactly once.
     */
    public boolean isTiBeautyEnable() {
        if (mTiBeautyEnable == null) {
            mTiBeautyEnable = SpUtil.getInstance().getBooleanValue("tiBeautyEnable");
        }
        return mTiBeautyEnable;
    }


    public int getLivePushType() {
        return livePushType;
    }

    public void setLivePushType(int livePushType) {
        this.livePushType = livePushType;
    }

    /**
     * Fixed display labels for the currency and vote units; they are not read from the server
     * config.
     */
    public String getCoinName() {
        return "钻石";
    }

    public String getVotesName() {
        return "贡献";
    }
}
