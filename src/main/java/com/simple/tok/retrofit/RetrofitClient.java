/*
 * Sends the app's HTTP requests through a single lazily built OkHttpClient, Retrofit and
 * RetrofitService. getInstance creates the object, whose constructor runs initRetrofit, which
 * calls buildClient, so the service is ready before any request helper runs. The build*Parts
 * methods only assemble multipart parts; uploadParts or uploadFile send them, and getRequest,
 * postRequest and deleteRequest send maps. Every sending method enqueues its Call and returns at
 * once, with results arriving through the callback.
 */
package com.simple.tok.retrofit;

import com.simple.tok.base.BaseApp;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.TimeUtil;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

/**
 * Holds one service for the whole process, built against ApiUrls.buildServerRootUrl(). Every
 * helper here adds the device id as a "UDID" field, except when BaseApp.getUdid() returns
 * "-1".
 */
public class RetrofitClient {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference before the
     * constructor has finished.
     */
    private static volatile RetrofitClient instance = null;
    private Retrofit retrofit = null;
    /**
     * Built once by buildClient; later calls return the same client with the same timeouts and
     * interceptors.
     */
    private OkHttpClient client = null;
    /**
     * Evaluated once when the singleton is created, so a later change in what
     * ApiUrls.buildServerRootUrl() returns never reaches this instance.
     */
    private final String baseUrl = ApiUrls.buildServerRootUrl();
    private RetrofitService service = null;

    private RetrofitClient() {
        initRetrofit();
    }

    private void initRetrofit() {
        if (null == retrofit) {
            // Only the scalars converter is registered, so service methods can return Call<String>
            // carrying the raw body text; no JSON converter is registered here.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(buildClient())
                    .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                    // Replies reach the callbacks on the main thread, as Retrofit does by default on Android.
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .build();
            service = retrofit.create(RetrofitService.class);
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
    public OkHttpClient buildClient() {
        if (null == client) {
            // The level is read once here, so changing the tag's log level later has no effect on
            // this client.
            okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
            //设置 Debug Log 模式
            loggingInterceptor.setLevel(android.util.Log.isLoggable("RetrofitClient", android.util.Log.DEBUG)
                    ? okhttp3.logging.HttpLoggingInterceptor.Level.BODY
                    : okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
            // The logging interceptor is added first, so it wraps HeaderInterceptor: it logs the
            // request before HeaderInterceptor runs and the response after HeaderInterceptor
            // returns. Connecting may take 45 s, while each read or write may take 15 s.
            client = new OkHttpClient.Builder()
                    .connectTimeout(45L, TimeUnit.SECONDS)
                    .writeTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(15L, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new HeaderInterceptor())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    /**
     * 下载文件
     *
     * @param url             文件路径
     * @param responseCallback 回调函数
     */
    public void downloadFile(String url, Callback<ResponseBody> responseCallback) {
        // Adds no UDID; the callback receives the raw ResponseBody, which the caller must close
        // after reading.
        Call<ResponseBody> call = service.downloadFile(url);
        call.enqueue(responseCallback);
    }

    public List<MultipartBody.Part> buildRequestBody(File headFile, String headParmer, Map<String, String> map) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (null != headFile && headFile.exists()) {
            String filePath = headFile.getName();
            // Text after the last dot, lowercased; with no dot lastIndexOf gives -1, so the whole
            // name becomes the suffix: "Photo.PNG" gives png, "README" gives readme.
            String suffix = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).toLowerCase();
            RequestBody imgBody = null;
            // png and jpg both go out as image/jpg, mp4 as video/mp4, anything else as
            // multipart/form-data; the part's file name is always avatar.jpg.
            if (suffix.equalsIgnoreCase("png") || suffix.equalsIgnoreCase("jpg")) {
                imgBody = RequestBody.create(MediaType.parse("image/jpg"), headFile);
            } else if (suffix.equalsIgnoreCase("mp4")) {
                imgBody = RequestBody.create(MediaType.parse("video/mp4"), headFile);
            } else {
                imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), headFile);
            }
            body.addFormDataPart(headParmer, "avatar.jpg", imgBody);
        }

        if (!BaseApp.getUdid().equals("-1")) {
            body.addFormDataPart("UDID", BaseApp.getUdid());
        }
        // Entries come after UDID, so a map key named UDID adds a second UDID field rather than
        // replacing the first.
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        // Only the parts are kept; Retrofit's multipart request wraps them in its own body with a
        // new boundary.
        List<MultipartBody.Part> parts = body.build().parts();
        return parts;
    }


    /**
     * UDID first, then one part per entry, all under field headParmer with the map key as the file
     * name; unlike buildRequestBody, the files are not checked for existence.
     */
    public List<MultipartBody.Part> buildFileParts(String headParmer, Map<String, File> filesMap) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!BaseApp.getUdid().equals("-1")) {
            body.addFormDataPart("UDID", BaseApp.getUdid());
        }
        if (filesMap != null && filesMap.size() > 0) {
            for (Map.Entry<String, File> entry : filesMap.entrySet()) {
                File headFile = entry.getValue();
                String filePath = headFile.getName();
                String suffix = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).toLowerCase();
                RequestBody imgBody = null;
                if (suffix.equalsIgnoreCase("png") || suffix.equalsIgnoreCase("jpg")) {
                    imgBody = RequestBody.create(MediaType.parse("image/jpg"), headFile);
                } else if (suffix.equalsIgnoreCase("mp4")) {
                    imgBody = RequestBody.create(MediaType.parse("video/mp4"), headFile);
                } else {
                    imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), headFile);
                }
                // The content type comes from the file's own name, while the sent file name comes
                // from the key: key "1.jpg" with a file named tmp123 sends 1.jpg typed
                // multipart/form-data.
                body.addFormDataPart(headParmer, entry.getKey(), imgBody);
            }
        }

        List<MultipartBody.Part> parts = body.build().parts();
        return parts;
    }

    /**
     * Same file handling as buildFileParts, followed by the text params in the map's iteration
     * order.
     */
    public List<MultipartBody.Part> buildMixedParts(String headParmer, Map<String, File> filesMap, Map<String, String> params) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!BaseApp.getUdid().equals("-1")) {
            body.addFormDataPart("UDID", BaseApp.getUdid());
        }
        if (filesMap != null && filesMap.size() > 0) {
            for (Map.Entry<String, File> entry : filesMap.entrySet()) {
                File headFile = entry.getValue();
                String filePath = headFile.getName();
                String suffix = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).toLowerCase();
                RequestBody imgBody = null;
                if (suffix.equalsIgnoreCase("png") || suffix.equalsIgnoreCase("jpg")) {
                    imgBody = RequestBody.create(MediaType.parse("image/jpg"), headFile);
                } else if (suffix.equalsIgnoreCase("mp4")) {
                    imgBody = RequestBody.create(MediaType.parse("video/mp4"), headFile);
                } else {
                    imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), headFile);
                }
                body.addFormDataPart(headParmer, entry.getKey(), imgBody);
            }
        }
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        List<MultipartBody.Part> parts = body.build().parts();
        return parts;
    }

    public List<MultipartBody.Part> buildVideoParts(File head, String headParmer) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (null != head && head.exists()) {
            String filePath = head.getName();
            String suffix = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).toLowerCase();
            RequestBody imgBody = null;
            // Always video/mp4, whatever the suffix; a file named a.png is still typed video/mp4.
            imgBody = RequestBody.create(MediaType.parse("video/mp4"), head);
            body.addFormDataPart(headParmer, head.getName(), imgBody);
        }

        if (!BaseApp.getUdid().equals("-1")) {
            body.addFormDataPart("UDID", BaseApp.getUdid());
        }

        List<MultipartBody.Part> parts = body.build().parts();
        return parts;
    }

    /**
     * Lets callers create other service interfaces on the same base URL, client and callback
     * executor.
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Returns the enqueued Call so the caller can cancel it. A non-null params map is changed in
     * place: UDID is put into the caller's own map, overwriting any UDID entry there and remaining
     * after the call; getRequest and postRequest do the same.
     */
    public Call deleteRequest(String url, Map<String, String> params, final ResponseCallback retrofitCallback) {
        LogUtils.log("retro", "postUrl--->" + url);
        if (null == params) {
            params = new HashMap<>();
        }
        if (!BaseApp.getUdid().equals("-1")) {
            params.put("UDID", BaseApp.getUdid());
        }
        Call<String> delete = service.delete(url, params);
        delete.enqueue(retrofitCallback);
        return delete;
    }

    public Call getRequest(String url, Map<String, String> params, final ResponseCallback retrofitCallback) {
        LogUtils.log("retro", "getUrl--->" + url);
        if (null == params) {
            params = new HashMap<>();
        }
        if (!BaseApp.getUdid().equals("-1")) {
            params.put("UDID", BaseApp.getUdid());
        }
        Call<String> get = service.get(url, params);
        get.enqueue(retrofitCallback);
        return get;
    }

    public Call postRequest(String url, Map<String, String> params, final ResponseCallback retrofitCallback) {
        LogUtils.log("retro", "postUrl--->" + url);
        if (null == params) {
            params = new HashMap<>();
        }
        if (!BaseApp.getUdid().equals("-1")) {
            params.put("UDID", BaseApp.getUdid());
        }
        Call<String> post = service.post(url, params);
        post.enqueue(retrofitCallback);
        return post;
    }

    // The request classes call the two helpers above under these names.
    public Call get(String url, Map<String, String> params, ResponseCallback callback) { return getRequest(url, params, callback); }
    public Call requestGet(String url, Map<String, String> params, ResponseCallback callback) { return getRequest(url, params, callback); }
    public Call doGet(String url, Map<String, String> params, ResponseCallback callback) { return getRequest(url, params, callback); }
    public Call post(String url, Map<String, String> params, ResponseCallback callback) { return postRequest(url, params, callback); }
    public Call requestPost(String url, Map<String, String> params, ResponseCallback callback) { return postRequest(url, params, callback); }
    public Call doPost(String url, Map<String, String> params, ResponseCallback callback) { return postRequest(url, params, callback); }


    /**
     * Sends file, UDID, then params in one step; the Call is not returned, so this upload cannot
     * be cancelled through this method.
     */
    public void uploadFile(String url, String fileParmers, String fileName, File headFile, Map<String, String> params, final ResponseCallback retrofitCallback) {
        // split takes a regex, hence [.]; the second piece becomes the extension: "head.png" gives
        // png, "a.b.png" gives b, and "head" falls back to jpg.
        String[] imgStr = fileName.split("[.]");
        String houzhui = null;
        if (imgStr.length > 1) {
            houzhui = imgStr[1];
        } else {
            houzhui = "jpg";
        }
        // The caller's base name is dropped: if TimeUtil.getCurrentMillis() returns 12345 and the
        // extension is png, the file is sent as android_head_12345.png.
        String name = "android_head_" + TimeUtil.getCurrentMillis() + "." + houzhui;
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (null != headFile && headFile.exists()) {
            String filePath = headFile.getName();
            // The content type follows headFile's suffix, not fileName's: fileName x.png with a
            // file named y.mp4 sends a .png name typed video/mp4.
            String suffix = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).toLowerCase();
            RequestBody imgBody = null;
            if (suffix.equalsIgnoreCase("png") || suffix.equalsIgnoreCase("jpg")) {
                imgBody = RequestBody.create(MediaType.parse("image/jpg"), headFile);
            } else if (suffix.equalsIgnoreCase("mp4")) {
                imgBody = RequestBody.create(MediaType.parse("video/mp4"), headFile);
            } else {
                imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), headFile);
            }
            body.addFormDataPart(fileParmers, name, imgBody);
        }

        if (!BaseApp.getUdid().equals("-1")) {
            body.addFormDataPart("UDID", BaseApp.getUdid());
        }

        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        List<MultipartBody.Part> parts = body.build().parts();
        Call<String> call = service.upload(url, parts);
        call.enqueue(retrofitCallback);
    }

    /**
     * Unlike getRequest, params go through untouched: no UDID is added here, a null map is not
     * replaced, nothing is logged, and no Call is returned.
     */
    public void getWithCallback(String url, Map<String, String> params, Callback callback) {
        Call<String> get = service.get(url, params);
        get.enqueue(callback);
    }

    /**
     * 上传多部分文件
     *
     * @param url              url
     * @param parts            parts
     * @param retrofitCallback callback
     */
    public void uploadParts(String url, List<MultipartBody.Part> parts, ResponseCallback retrofitCallback) {
        // Parts are sent as given; UDID is present only if the builder that made them added it.
        Call<String> upload = service.upload(url, parts);
        upload.enqueue(retrofitCallback);
    }
}
