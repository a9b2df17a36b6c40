// Stand-in for AMap location's AMapLocation: one fix (error code 0) or a failure code.
package com.amap.api.location;

/**
 * Unlike AMap's class, which extends android.location.Location, this stub is a plain object
 * holding only these fields.
 */
public class AMapLocation {
    int errorCode;
    double latitude;
    double longitude;
    String country;
    String province;
    String city;
    String district;

    AMapLocation(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    @Override
    public String toString() {
        return "errorCode=" + errorCode + " latitude=" + latitude + " longitude=" + longitude
                + " country=" + country + " province=" + province + " city=" + city + " district=" + district;
    }
}
