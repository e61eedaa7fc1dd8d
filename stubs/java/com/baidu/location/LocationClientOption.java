// Stand-in for Baidu location's LocationClientOption: the location request settings, kept as given.
package com.baidu.location;

public class LocationClientOption {
    /**
     * Only Hight_Accuracy exists here, while the Baidu SDK's enum also has other modes such as
     * Battery_Saving and Device_Sensors.
     */
    public enum LocationMode { Hight_Accuracy }

    private LocationMode locationMode;
    private String coorType;
    private int scanSpan;
    private boolean needAddress, needLocationDescribe, needDeviceDirect, locationNotify, ignoreKillProcess,
            needPoiList, ignoreCacheException, needAltitude, openGps;

    public void setLocationMode(LocationMode mode) { locationMode = mode; }

    public void setCoorType(String coorType) { this.coorType = coorType; }

    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }

    public void setIsNeedAddress(boolean b) { needAddress = b; }

    public void setIsNeedLocationDescribe(boolean b) { needLocationDescribe = b; }

    public void setNeedDeviceDirect(boolean b) { needDeviceDirect = b; }

    public void setLocationNotify(boolean b) { locationNotify = b; }

    public void setIgnoreKillProcess(boolean b) { ignoreKillProcess = b; }

    public void setIsNeedLocationPoiList(boolean b) { needPoiList = b; }

    public void SetIgnoreCacheException(boolean b) { ignoreCacheException = b; }

    public void setIsNeedAltitude(boolean b) { needAltitude = b; }

    public void setOpenGps(boolean b) { openGps = b; }
}
