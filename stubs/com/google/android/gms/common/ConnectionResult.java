// Stand-in for play-services-base's ConnectionResult: the status code the app compares with.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
