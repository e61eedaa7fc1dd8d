/*
 * Holds the fields an anchor fills in to open a room; ParameterCreator reads them by reflection,
 * so each field name is the name the server receives.
 */
package com.live.params;

/**
 * What an anchor sends to open a room (CirlcleLiveOpen); ParameterCreator sends each field under its name.
 */
public class CreateLiveRoomParam {
    private String title;
    private int classId;
    /**
     * Because ParameterCreator skips only null values, the int and double fields are always sent.
     * If they were never set, classId, livePushType, lng and lat go as 0 or 0.0, while unset
     * strings are left out.
     */
    private int livePushType;
    private String deviceInfo;
    private String city;
    private double lng;
    private double lat;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getLivePushType() {
        return livePushType;
    }

    public void setLivePushType(int livePushType) {
        this.livePushType = livePushType;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
