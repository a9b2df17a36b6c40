// Stand-in for Twitter Kit's Result: the app reads its value as data and under the obfuscated name a.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;
    public final T a;

    public Result(T data) {
        this.data = data;
        this.a = data;
    }
}
