/*
 * Wraps one Baidu LocationClient that is shared through static fields by every instance. The first
 * construction builds the client with the default option set and registers an internal listener;
 * later instances reuse that client. start() and stop() switch it on and off, and requestLocation
 * asks for a fix. When a result arrives, the listener stops the client and, unless the type is
 * 167, stores the location on the application object, sends a broadcast, posts a
 * LocationUpdateEvent on EventBus and logs the details. Methods that call client without a null
 * check, including the static setLocationOption, need an instance to have been constructed first.
 */
package com.norrilin.nnleraylib.utlis;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norrilin.nnleraylib.event.LocationUpdateEvent;
import com.norrilin.nnleraylib.extend.WxApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位 服务工具类
 */
public class LocationService {
    /**
     * 定位  监听
     */
    private BDAbstractLocationListener mListener;
    /**
     * 百度 定位 客户端
     */
    private static LocationClient client = null;
    /**
     * 默认 定位参数
     */
    private static LocationClientOption mOption;
    /**
     * DIY 定位参数
     */
    private static LocationClientOption DIYoption;
    private Object objLock = new Object();    //锁
    /**
     * Set only by the instance that creates the client; its listener uses this context for the
     * broadcast.
     */
    private Context mContext;

    /**
     * 更新 坐标 地址  回调
     */
    private void initListener() {
        // The listener is an inner object of the creating instance, so its stop() and mContext
        // refer to that instance.
        mListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stops the client on every callback, even for a null or type-167 result, so it
                // does not keep running after one delivery.
                stop();
                // Type 167 results are skipped; the diagnostic handler below also reports 167 as a
                // failure to get a fix.
                if (location != null && location.getLocType() != 167) {
                    // Stored on the application object before the broadcast and event go out, so
                    // receivers reading that field find the new value.
                    WxApplication.getInstance().locationInfo = location;
                    BroadCastUtils.sendLocationSuccess(mContext, new Intent());
                    EventBus.getDefault().post(new LocationUpdateEvent(location));

                    // Builds a multi-line summary of time, type, coordinates, radius and address
                    // parts, logged under tag TTT.
                    StringBuffer sb = new StringBuffer(256);
                    sb.append("baidu sdk time : ");
                    sb.append(location.getTime());  //获取定位时间
                    sb.append("\nlocType : ");  //获取定位类型
                    sb.append(location.getLocType());
                    sb.append("\nlocType description : ");  //获取定位类型描述
                    sb.append(location.getLocTypeDescription());
                    sb.append("\nlatitude : "); //获取纬度信息
                    sb.append(location.getLatitude());
                    sb.append("\nlongtitude : "); //获取经度信息
                    sb.append(location.getLongitude());
                    sb.append("\nradius : ");  //获取定位精准度
                    sb.append(location.getRadius());
                    sb.append("\nCountryCode : ");//获取国家标识
                    sb.append(location.getCountryCode());
                    sb.append("\nProvince : "); //获取省份
                    sb.append(location.getProvince());
                    sb.append("\nCountry : ");// 国家名称
                    sb.append(location.getCountry());
                    sb.append("\ncitycode : ");
                    sb.append(location.getCityCode());
                    sb.append("\ncity : "); // 城市名称
                    sb.append(location.getCity());
                    sb.append("\nDistrict : ");  //获取区县
                    sb.append(location.getDistrict());
                    LogUtils.e("TTT", sb.toString());
                }
            }

            @Override
            public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
                // Only passes through to the superclass.
                super.onConnectHotSpotMessage(connectWifiMac, hotSpotState);
            }

            @Override
            public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
                // Turns known locType and diagnosticType pairs into a hint plus the SDK message;
                // for example locType 161 with diagnosticType 2 gives the
                // network-fix-but-Wi-Fi-off hint, while unlisted pairs log only the prefix.
                super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
                StringBuffer sb = new StringBuffer(256);
                sb.append("诊断结果: ");
                if (locType == 161) {
                    if (diagnosticType == 1) {
                        sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好");
                        sb.append("\n" + diagnosticMessage);
                    } else if (diagnosticType == 2) {
                        sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好");
                        sb.append("\n" + diagnosticMessage);
                    }
                } else if (locType == 67) {
                    if (diagnosticType == 3) {
                        sb.append("定位失败，请您检查您的网络状态");
                        sb.append("\n" + diagnosticMessage);
                    }
                } else if (locType == 62) {
                    if (diagnosticType == 4) {
                        sb.append("定位失败，无法获取任何有效定位依据");
                        sb.append("\n" + diagnosticMessage);
                    } else if (diagnosticType == 5) {
                        sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                        sb.append(diagnosticMessage);
                    } else if (diagnosticType == 6) {
                        sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                        sb.append("\n" + diagnosticMessage);
                    } else if (diagnosticType == 7) {
                        sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                        sb.append("\n" + diagnosticMessage);
                    } else if (diagnosticType == 9) {
                        sb.append("定位失败，无法获取任何有效定位依据");
                        sb.append("\n" + diagnosticMessage);
                    }
                } else if (locType == 167) {
                    if (diagnosticType == 8) {
                        sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                        sb.append("\n" + diagnosticMessage);
                    }
                }
                LogUtils.e("TTT", sb.toString());
            }
        };
    }

    /**
     * Only a construction that finds client null builds and configures it; later ones leave
     * mContext and mListener null. The option is set before the listener is registered.
     */
    public LocationService(Context context) {
        synchronized (objLock) {
            if (client == null) {
                mContext = context;
                client = new LocationClient(context);
                client.setLocOption(getDefaultLocationClientOption());
                initListener();
                client.registerLocationListener(mListener);    //注册监听函数
            }
        }

    }

    /**
     * 注册回调监听
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        // Returns false only for a null listener; otherwise the listener is registered on the
        // shared client in addition to any registered before.
        boolean isSuccess = false;
        if (listener != null) {
            client.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 移除回调监听
     */
    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 获取当前百度地图SDK版本号
     */
    public String getSDKVersion() {
        // Null when no client has been created yet.
        String version = null;
        if (client != null) {
            version = client.getVersion();
        }
        return version;
    }

    /**
     * 更改 定位参数，并把该参数 缓存
     *
     * @return 始终为 false
     */
    public static boolean setLocationOption(LocationClientOption option) {
        // Stops a running client so the new option takes effect, but does not restart it; call
        // start() again afterwards. With no client constructed, isStarted throws
        // NullPointerException.
        boolean isSuccess = false;
        if (option != null) {
            if (client.isStarted()) {
                client.stop();
            }
            // Kept so getOption returns the option most recently applied here.
            DIYoption = option;
            client.setLocOption(option);
        }
        return isSuccess;
    }

    /**
     * 辅助定位 webview  内的定位
     */
    public void enableAssistanLocation(WebView webview) {
        if (client != null) {
            client.enableAssistantLocation(webview);
        }

    }

    /**
     * 取消 辅助定位
     */
    public void disableAssistantLocation() {
        if (client != null) {
            client.disableAssistantLocation();
        }
    }

    /**
     * 默认  定位参数，创建可以复用的option
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // Built once and cached in a static field, so every instance gets the same object and
        // changes made to it affect later uses; the coordinate type comes from CoorType_BD09LL
        // below.
        if (mOption == null) {
            mOption = new LocationClientOption();
            //可选，设置定位模式，默认高精度
            //LocationMode.Hight_Accuracy：高精度；
            //LocationMode. Battery_Saving：低功耗；
            //LocationMode. Device_Sensors：仅使用设备；
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

            //可选，设置返回经纬度坐标类型，默认gcj02
            //gcj02：国测局坐标；
            //bd09ll：百度经纬度坐标；
            //bd09：百度墨卡托坐标；
            //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
            mOption.setCoorType(CoorType_BD09LL);

            //可选，设置发起定位请求的间隔，int类型，单位ms
            //如果设置为0，则代表单次定位，即仅定位一次，默认为0
            //如果设置非0，需设置1000ms以上才有效
            mOption.setScanSpan(0);

            //可选，设置是否使用gps，默认false
            //使用高精度和仅用设备两种定位模式的，参数必须设置为true
            mOption.setOpenGps(true);

            //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
            mOption.setLocationNotify(false);

            //可选，定位SDK内部是一个service，并放到了独立进程。
            //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            mOption.setIgnoreKillProcess(true);

            //可选，设置是否收集Crash信息，默认收集，即参数为false
            mOption.SetIgnoreCacheException(false);

            //可选，是否需要地址信息，默认为不需要，即参数为false
            //如果开发者需要获得当前点的地址信息，此处必须为true
            mOption.setIsNeedAddress(true);
            //可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
            mOption.setIsNeedLocationDescribe(false);
            //可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
            mOption.setIsNeedLocationPoiList(false);
            //可选，默认false，设置是否需要海拔高度信息，可以在BDLocation.getAltitude里得到
            mOption.setIsNeedAltitude(false);
            //可选，默认false，设置定位时是否需要设备方向
            mOption.setNeedDeviceDirect(false);
        }
        return mOption;
    }

    /**
     * 获取当前 option
     *
     * @return 当前 option
     */
    public LocationClientOption getOption() {
        // Returns the option last passed to setLocationOption, or else a new empty option created
        // here; that new option is not applied to the client.
        if (DIYoption == null) {
            DIYoption = new LocationClientOption();
        }
        return DIYoption;
    }

    /**
     * 定位开始
     */
    public void start() {
        synchronized (objLock) {
            // Starting is skipped when the client is already running, so repeated calls are
            // harmless.
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    /**
     * 发起定位请求
     */
    public void requestLocation() {
        // Passes the request straight to the client, whatever its started state.
        if (client != null) {
            client.requestLocation();
        }
    }

    /**
     * 定位结束
     */
    public void stop() {
        synchronized (objLock) {
            // Also called from the listener after each result, under the same lock as start().
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }

    /**
     * 当前是否开启 定位SDK
     */
    public boolean isStart() {
        // No null check, so this throws if no instance has created the client.
        return client.isStarted();
    }

    /**
     * 请求热点定位服务定位,该定位只返回热点定位结果,定位结果通过registerHotSpotListener中的Listener的onHotSpotSceneDetectListener返回。
     *
     * @return 是否成功发送请求
     */
    public boolean requestHotSpotState() {
        // No null check, so this throws if no instance has created the client.
        return client.requestHotSpotState();
    }

    /**
     * String values for setCoorType; the default option uses the bd09ll one.
     */
    public static final String CoorType_BD09MC = "bd09";// 百度米制
    public static final String CoorType_GCJ02 = "gcj02";// 国测局坐标（国标）
    public static final String CoorType_BD09LL = "bd09ll";// 百度经纬度坐标
}
