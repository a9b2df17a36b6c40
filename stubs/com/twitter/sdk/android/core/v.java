// Stand-in for Twitter Kit's TwitterConfig under its obfuscated name (v, builder v.b_2).
package com.twitter.sdk.android.core;

import android.content.Context;

/**
 * The builder's Context is ignored, and nothing reads the built key config or debug flag in this
 * stub.
 */
public class v {
    private final TwitterAuthConfig authConfig;
    private final boolean debug;

    private v(TwitterAuthConfig authConfig, boolean debug) {
        this.authConfig = authConfig;
        this.debug = debug;
    }

    /** TwitterConfig.Builder */
    public static class b_2 {
        private TwitterAuthConfig authConfig;
        private boolean debug;

        public b_2(Context context) {
        }

        /** twitterAuthConfig */
        public b_2 e(TwitterAuthConfig authConfig) {
            this.authConfig = authConfig;
            return this;
        }

        /** debug */
        public b_2 b(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** build */
        public v a() {
            return new v(authConfig, debug);
        }
    }
}
