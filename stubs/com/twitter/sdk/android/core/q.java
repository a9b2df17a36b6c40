// Stand-in for Twitter Kit's Twitter entry point under its obfuscated name: there is no Twitter service to set up, so initialize does nothing.
package com.twitter.sdk.android.core;

public class q {

    /** initialize */
    public static void j(v config) {
    }
}
