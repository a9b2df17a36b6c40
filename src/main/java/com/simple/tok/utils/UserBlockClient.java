/*
 * Sends block requests for user ids to a messaging server's HTTP block endpoint held in blockUrl.
 * Each request is signed by passing appSecret, a nonce and a timestamp through
 * EncryptUtils.encrypt. The nonce, timestamp and signature travel as headers along with the app
 * key. blockUsers walks the static userIds array and gives each user a new random nonce and the
 * current millisecond timestamp.
 */
package com.simple.tok.utils;

import java.io.IOException;

public class UserBlockClient {

    private static String blockUrl = "http://api.cn.ronghub.com/user/block.json";

    //App Key
    private static String appKey = "";
    //App Secret
    private static String appSecret = "";

    /**
     * 需要封的userId
     **/
    private static String[] userIds = new String[]{};


    public static void blockUser(String userId, String nonce, String timestamp) {

        // The signature input is appSecret followed by the nonce and the timestamp with no
        // separators, so the header values below have to be these exact strings.
        String signature = EncryptUtils.encrypt(appSecret + nonce + timestamp);

        //调用融云服务端，封禁用户
        okhttp3.FormBody body = new okhttp3.FormBody.Builder()
                .add("userId", userId)
                .add("minute", "43200")
                .build();

        // The Nonce and Timestamp headers repeat the strings hashed into Signature. The form body
        // asks for a block of 43200 minutes, which is 30 × 24 × 60, or 30 days.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .addHeader("App-Key", appKey)
                .addHeader("Nonce", nonce)
                .addHeader("Timestamp", timestamp)
                .addHeader("Signature", signature)
                .url(blockUrl)
                .post(body)
                .build();

        (new okhttp3.OkHttpClient()).newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {

            }

            // enqueue returns at once and runs the call on OkHttp's worker threads, so this
            // callback reads and prints the body off the caller's thread.
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // 输出response信息
                System.out.print("response=" + response.body().string());
            }
        });
    }


    //随机数，取 Math.random() 小数部分的前9位
    private static String randomNonce() {
        // For example 0.12345678901 becomes "12345678901", and its first nine characters give
        // "123456789".
        return String.valueOf(Math.random()).replace("0.", "").substring(0, 9);
    }

    public static void blockUsers(String[] args) {
        // Each id gets its own nonce and timestamp, and each call is queued without waiting for
        // earlier ones to finish.
        for (int i = 0; i < userIds.length; i++) {
            //调用融云服务端，封禁用户
            blockUser(userIds[i], randomNonce(), TimeUtil.getCurrentMillis());
        }
    }
}
