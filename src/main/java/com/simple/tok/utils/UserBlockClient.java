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

        // The same nonce and timestamp go into the signature and into the headers, so they must
        // match. The block lasts 43200 minutes, which is 30 days.
        String str = appSecret + nonce + timestamp;
        String signature = EncryptUtils.encrypt(str);

        //调用融云服务端，封禁用户
        j.s body = new j.s.a_2()
                .a("userId", userId)
                .a("minute", "43200")
                .c();

        j.c0 request = new j.c0.a_2()
                .a("App-Key", appKey)
                .a("Nonce", nonce)
                .a("Timestamp", timestamp)
                .a("Signature", signature)
                .q(blockUrl)
                .l(body)
                .b();

        (new j.z()).a(request).Y(new j.f_2() {
            // Request errors are ignored here.
            @Override
            public void d(j.e_2 call, IOException e) {

            }

            // Prints the response body to standard output.
            @Override
            public void c(j.e_2 call, j.e0 response) throws IOException {
                // 输出response信息
                System.out.print("response=" + response.b().string());
            }
        });
    }


    //随机数，取 Math.random() 小数部分的前9位
    private static String randomNonce() {
        // Example: "0.7316824512" becomes "731682451".
        return String.valueOf(Math.random()).replace("0.", "").substring(0, 9);
    }

    /**
     * args is not read. One request is sent per entry of userIds, each with a fresh nonce and a
     * millisecond timestamp. With the array empty, nothing is sent.
     */
    public static void blockUsers(String[] args) {
        for (int i = 0; i < userIds.length; i++) {
            //调用融云服务端，封禁用户
            blockUser(userIds[i], randomNonce(), TimeUtil.getCurrentMillis());
        }
    }
}
