package com.simple.tok.retrofit;

import com.simple.tok.base.BaseApp;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.TimeUtil;

import j.d0;
import j.f0;
import j.x;
import j.y;
import j.z;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import m.b_2;
import m.d_2;
import m.s;

/**
 * Holds one service for the whole process, built against ApiUrls.buildServerRootUrl(). Every
 * helper here adds the device id as a "UDID" field, except when BaseApp.getDeviceId() returns
 * "-1".
 */
public class RetrofitClient {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile RetrofitClient instance = null;
    private s retrofit = null;
    private z client = null;
    private final String baseUrl = ApiUrls.buildServerRootUrl();
    private RetrofitService service = null;

    private RetrofitClient() {
        initRetrofit();
    }

    /**
     * Builds only on the first call. The service comes from that same builder result, and both
     * stay fixed afterwards.
     */
    private void initRetrofit() {
        if (null == retrofit) {
            retrofit = new s.b_2()
                    .c(baseUrl)
                    .j(buildClient())
                    .b(m.x.b.c_2.f())
                    .f();
            service = retrofit.g(RetrofitService.class);
        }
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * 构建OkHttpClient
     *
     * @return OkHttpClient
     */
    public z buildClient() {
        // Built once, on the first call from the constructor, and the same instance is returned
        // from then on.
        if (null == client) {
            j.l0.a_2 loggingInterceptor = new j.l0.a_2();
            //设置 Debug Log 模式
            loggingInterceptor.d(j.l0.a_2.a_3.BODY);
            client = new z.b_2()
                    .i(45L, TimeUnit.SECONDS)
                    .J(15L, TimeUnit.SECONDS)
                    .C(15L, TimeUnit.SECONDS)
                    .a(loggingInterceptor)
                    .a(new HeaderInterceptor())
                    .E(true)
                    .d();
        }
        return client;
    }

    /**
     * 下载文件
     *
     * @param url             文件路径
     * @param responseCallback 回调函数
     */
    public void downloadFile(String url, d_2<f0> responseCallback) {
        b_2<f0> call = service.downloadFile(url);
        call.P(responseCallback);
    }

    /**
     * A null or nonexistent file adds no file part, and the other fields are still sent. The file
     * part is always named "avatar.jpg", whatever its type.
     */
    public List<y.b_2> buildRequestBody(File headFile, String headParmer, Map<String, String> map) {
        y.a_2 body = new y.a_2().g(y.e);
        if (null != headFile && headFile.exists()) {
            String filePath = headFile.getName();
            // The suffix is the text after the last dot, lowercased, so "Head.PNG" gives "png". A
            // name with no dot yields the whole name, because lastIndexOf returns -1 and the start
            // becomes 0.
            String suffix = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).toLowerCase();
            d0 imgBody = null;
            // png and jpg both get "image/jpg", mp4 gets "video/mp4", and anything else gets the
            // generic "multipart/form-data".
            if (suffix.equalsIgnoreCase("png") || suffix.equalsIgnoreCase("jpg")) {
                imgBody = d0.c(x.d("image/jpg"), headFile);
            } else if (suffix.equalsIgnoreCase("mp4")) {
                imgBody = d0.c(x.d("video/mp4"), headFile);
            } else {
                imgBody = d0.c(x.d("multipart/form-data"), headFile);
            }
            body.b(headParmer, "avatar.jpg", imgBody);
        }

        // "-1" means there is no device id, and then no UDID field is added.
        if (!BaseApp.getDeviceId().equals("-1")) {
            body.a("UDID", BaseApp.getDeviceId());
        }
        if (map != null && map.size() > 0) {
            // Entries come after UDID, so a map key "UDID" adds a second field rather than
            // replacing the first.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                body.a(entry.getKey(), entry.getValue());
            }
        }

        List<y.b_2> parts = body.f().l();
        return parts;
    }


    /**
     * Each map key becomes the sent file name for its file. Values must not be null, and unlike
     * buildRequestBody the file's existence is not checked.
     */
    public List<y.b_2> buildFileParts(String headParmer, Map<String, File> filesMap) {
        y.a_2 body = new y.a_2().g(y.e);
        if (!BaseApp.getDeviceId().equals("-1")) {
            body.a("UDID", BaseApp.getDeviceId());
        }
        if (filesMap != null && filesMap.size() > 0) {
            for (Map.Entry<String, File> entry : filesMap.entrySet()) {
                File headFile = entry.getValue();
                String filePath = headFile.getName();
                String suffix = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).toLowerCase();
                d0 imgBody = null;
                if (suffix.equalsIgnoreCase("png") || suffix.equalsIgnoreCase("jpg")) {
                    imgBody = d0.c(x.d("image/jpg"), headFile);
                } else if (suffix.equalsIgnoreCase("mp4")) {
                    imgBody = d0.c(x.d("video/mp4"), headFile);
                } else {
                    imgBody = d0.c(x.d("multipart/form-data"), headFile);
                }
                body.b(headParmer, entry.getKey(), imgBody);
            }
        }

        List<y.b_2> parts = body.f().l();
        return parts;
    }

    /**
     * Parts go in this order: UDID, then the files, then the plain params.
     */
    public List<y.b_2> buildMixedParts(String headParmer, Map<String, File> filesMap, Map<String, String> params) {
        y.a_2 body = new y.a_2().g(y.e);
        if (!BaseApp.getDeviceId().equals("-1")) {
            body.a("UDID", BaseApp.getDeviceId());
        }
        if (filesMap != null && filesMap.size() > 0) {
            for (Map.Entry<String, File> entry : filesMap.entrySet()) {
                File headFile = entry.getValue();
                String filePath = headFile.getName();
                String suffix = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).toLowerCase();
                d0 imgBody = null;
                if (suffix.equalsIgnoreCase("png") || suffix.equalsIgnoreCase("jpg")) {
                    imgBody = d0.c(x.d("image/jpg"), headFile);
                } else if (suffix.equalsIgnoreCase("mp4")) {
                    imgBody = d0.c(x.d("video/mp4"), headFile);
                } else {
                    imgBody = d0.c(x.d("multipart/form-data"), headFile);
                }
                body.b(headParmer, entry.getKey(), imgBody);
            }
        }
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.a(entry.getKey(), entry.getValue());
            }
        }

        List<y.b_2> parts = body.f().l();
        return parts;
    }

    public List<y.b_2> buildVideoParts(File head, String headParmer) {
        y.a_2 body = new y.a_2().g(y.e);
        if (null != head && head.exists()) {
            String filePath = head.getName();
            String suffix = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).toLowerCase();
            d0 imgBody = null;
            // Always labelled "video/mp4" whatever the suffix. The file's own name is kept.
            imgBody = d0.c(x.d("video/mp4"), head);
            body.b(headParmer, head.getName(), imgBody);
        }

        if (!BaseApp.getDeviceId().equals("-1")) {
            body.a("UDID", BaseApp.getDeviceId());
        }

        List<y.b_2> parts = body.f().l();
        return parts;
    }

    public s getRetrofit() {
        return retrofit;
    }

    /**
     * A null map is replaced by an empty one. Otherwise UDID is written into the caller's own map,
     * so a reused map keeps it.
     */
    public b_2 deleteRequest(String url, Map<String, String> params, final ResponseCallback retrofitCallback) {
        LogUtils.log("retro", "postUrl--->" + url);
        if (null == params) {
            params = new HashMap<>();
        }
        if (!BaseApp.getDeviceId().equals("-1")) {
            params.put("UDID", BaseApp.getDeviceId());
        }
        b_2<String> delete = service.delete(url, params);
        delete.P(retrofitCallback);
        return delete;
    }

    /**
     * Same UDID handling as deleteRequest: the caller's map is modified in place.
     */
    public b_2 getRequest(String url, Map<String, String> params, final ResponseCallback retrofitCallback) {
        LogUtils.log("retro", "getUrl--->" + url);
        if (null == params) {
            params = new HashMap<>();
        }
        if (!BaseApp.getDeviceId().equals("-1")) {
            params.put("UDID", BaseApp.getDeviceId());
        }
        b_2<String> get = service.get(url, params);
        get.P(retrofitCallback);
        return get;
    }

    /**
     * Same UDID handling as deleteRequest.
     */
    public b_2 postRequest(String url, Map<String, String> params, final ResponseCallback retrofitCallback) {
        LogUtils.log("retro", "postUrl--->" + url);
        if (null == params) {
            params = new HashMap<>();
        }
        if (!BaseApp.getDeviceId().equals("-1")) {
            params.put("UDID", BaseApp.getDeviceId());
        }
        b_2<String> post = service.post(url, params);
        post.P(retrofitCallback);
        return post;
    }


    public void uploadFile(String url, String fileParmers, String fileName, File headFile, Map<String, String> params, final ResponseCallback retrofitCallback) {
        // The extension is the second dot-separated segment. "face.png" gives "png", "a.b.png"
        // gives "b", and a name without a dot falls back to "jpg". A null fileName throws here.
        String[] imgStr = fileName.split("[.]");
        String houzhui = null;
        if (imgStr.length > 1) {
            houzhui = imgStr[1];
        } else {
            houzhui = "jpg";
        }
        // The sent name is, for example, "android_head_<millis>.png". The name of headFile itself
        // is not sent.
        String name = "android_head_" + TimeUtil.getCurrentMillis() + "." + houzhui;
        y.a_2 body = new y.a_2().g(y.e);
        if (null != headFile && headFile.exists()) {
            String filePath = headFile.getName();
            String suffix = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).toLowerCase();
            d0 imgBody = null;
            if (suffix.equalsIgnoreCase("png") || suffix.equalsIgnoreCase("jpg")) {
                imgBody = d0.c(x.d("image/jpg"), headFile);
            } else if (suffix.equalsIgnoreCase("mp4")) {
                imgBody = d0.c(x.d("video/mp4"), headFile);
            } else {
                imgBody = d0.c(x.d("multipart/form-data"), headFile);
            }
            body.b(fileParmers, name, imgBody);
        }

        if (!BaseApp.getDeviceId().equals("-1")) {
            body.a("UDID", BaseApp.getDeviceId());
        }

        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.a(entry.getKey(), entry.getValue());
            }
        }

        List<y.b_2> parts = body.f().l();
        b_2<String> call = service.upload(url, parts);
        call.P(retrofitCallback);
    }

    /**
     * Sends params exactly as given: no UDID is added and a null map is not replaced.
     */
    public void getWithCallback(String url, Map<String, String> params, d_2 callback) {
        b_2<String> get = service.get(url, params);
        get.P(callback);
    }

    /**
     * 上传多部分文件
     *
     * @param url              url
     * @param parts            parts
     * @param retrofitCallback callback
     */
    public void uploadParts(String url, List<y.b_2> parts, ResponseCallback retrofitCallback) {
        // Parts are sent as built. The build* helpers above already include UDID.
        b_2<String> upload = service.upload(url, parts);
        upload.P(retrofitCallback);
    }
}
