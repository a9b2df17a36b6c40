/*
 * Builds a time-limited signature. generateToken sets an expiry two hours ahead and sorts it with
 * three fixed strings. It then concatenates them and hashes the result with md5, which hex-encodes
 * the digest through bytesToHex. The returned token is the Base64 text of the info string.
 */
package com.simple.tok.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class TokenUtils {

    public static String bytesToHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so adding 256 maps them to 0..255. Byte -1 becomes 255,
            // written "ff", and byte 10 is padded to "0a", so every byte yields two lowercase hex
            // digits.
            int val = bytes[i];
            if (val < 0) {
                val += 256;
            }
            if (val < 16) {
                buffer.append("0");
            }
            buffer.append(Integer.toHexString(val));
        }
        return buffer.toString();
    }

    public static String md5(String text) {
        String result = "";
        try {
            // On any failure the method prints the error and returns its initial empty result
            // instead of throwing.
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] b = md.digest(text.getBytes("UTF-8"));
            result = bytesToHex(b);
        } catch (Exception e) {
            System.out.println("erro md5 creat!!!!");
            e.printStackTrace();
        }
        return result;
    }

    public static String generateToken() throws UnsupportedEncodingException {
        // Seconds since the epoch plus 7200, i.e. two hours ahead.
        long expired = System.currentTimeMillis() / 1000 + 7200;
        // 需要先排好序。
        List<String> sigStringList = new ArrayList<String>();
        sigStringList.add("YOUR_APP_ID");
        sigStringList.add("YOUR_APP_SECRET");
        sigStringList.add("123456789");
        sigStringList.add(Long.toString(expired));

        // Sorting in natural String order fixes the concatenation order whatever the insertion
        // order, so anyone sorting the same four values gets the same hash.
        Collections.sort(sigStringList);

        String hashString = md5(sigStringList.get(0) + sigStringList.get(1)
                + sigStringList.get(2) + sigStringList.get(3));

        System.out.println("--hashString--:" + hashString);

        LinkedHashMap<String, Object> jsonObj = new LinkedHashMap<>();
        jsonObj.put("ver", 1);
        jsonObj.put("hash", hashString);
        jsonObj.put("nonce", "123456789");
        jsonObj.put("expired", expired);

        String info = "";

        // Uses the java.util.Base64 basic encoder on the UTF-8 bytes of info.
        String token = Base64.getEncoder().encodeToString(info.getBytes("UTF-8"));

        System.out.println("--token--:" + token);

        return token;
    }

}
