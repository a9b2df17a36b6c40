package com.simple.tok.callback.person;

public interface PersonNameCallback {
    /**
     * platform and error are both Strings, so argument order is not checked.
     */
    void onPlatformFailed(String platform, String error);
    void onPlatformUnbound(String platform);
    void onPlatformBound(String platform);
}
