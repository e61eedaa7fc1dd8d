// Stand-in for Baidu location's BDLocation: a location fix (the stand-in client never delivers one).
package com.baidu.location;

public class BDLocation {
    /**
     * Nothing here ever sets these fields, so every getter gives null or 0, unlike the SDK's
     * BDLocation, which carries the values of a real fix.
     */
    private String city, cityCode, country, countryCode, district, province, locTypeDescription, time;
    private double latitude, longitude;
    private float radius;
    private int locType;

    public String getCity() { return city; }

    public String getCityCode() { return cityCode; }

    public String getCountry() { return country; }

    public String getCountryCode() { return countryCode; }

    public String getDistrict() { return district; }

    public String getProvince() { return province; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public float getRadius() { return radius; }

    public int getLocType() { return locType; }

    public String getLocTypeDescription() { return locTypeDescription; }

    public String getTime() { return time; }
}
