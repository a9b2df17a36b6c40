// Stand-in for Umeng share's PlatformConfig: WeChat keys are not used, since no WeChat service can be had.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
