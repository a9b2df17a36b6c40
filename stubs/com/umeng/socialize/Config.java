// Stand-in for Umeng share's global Config: holds the timeout setting the app writes.
package com.umeng.socialize;

public class Config {
    public static int connectionTimeOut;
}
