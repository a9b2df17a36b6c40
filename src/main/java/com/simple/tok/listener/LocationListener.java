/*
 * Reports a new position as float latitude and longitude with the ad string, or a failure.
 */
package com.simple.tok.listener;

public interface LocationListener {

    void onLocationChanged2(float lat, float lng,String ad);

    void onFail();
}
