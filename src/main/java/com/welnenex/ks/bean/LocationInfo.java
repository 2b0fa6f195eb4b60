package com.welnenex.ks.bean;

/**
 * Where a login happened; kept as JSON in the preferences and sent with the login log.
 */
public class LocationInfo {

    public String latitude;
    public String longitude;
    public String country;
    public String province;
    public String city;
    public String district;
    public String address;

    public LocationInfo() {
    }

    public LocationInfo(String latitude, String longitude, String country, String province,
                        String city, String district, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
    }
}
