/*
 * Downloads images and saves them to app storage, either from a server list or one URL at a time.
 * fetchImageList posts a request and passes the JSON reply to parseImageList. That method clears
 * the old local path for each key and starts one downloadImage call per array entry, and it
 * records "last_update" in LastUpdateStore for types 1 and 2. downloadToStorage and
 * downloadToExternal stream a single response into a file under the cache root or the app's
 * external files directory. Every download is asynchronous through RetrofitClient, and the callers
 * never receive the result.
 */
package com.simple.tok.room;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.simple.tok.cache.LastUpdateStore;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.request.moderation.ModerationHistoryRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.utils.FileStorageUtils;
import com.simple.tok.utils.FileUtil;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import okhttp3.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageDownloader {

    /**
     * Tag used only by the two stream-to-file methods when logging progress.
     */
    private String logTag = "DownLoadManager";

    /**
     * Holds the application context, because getInstance passes getApplicationContext().
     */
    private Context context;

    private LastUpdateStore updateStore;

    private static ImageDownloader instance;

    private ImageDownloader(Context context) {
        this.context = context;
        this.updateStore = LastUpdateStore.getInstance(context);
    }

    /**
     * Reads the whole response body into memory in 1 KiB chunks, then hands the bytes to
     * FileStorageUtils. For example, fileName "gift" and num 2 give the subfolder "Pictures/gift"
     * and the file name "gift_2". An unsuccessful response or a transport failure is only logged
     * or ignored, and the caller is never told.
     */
    private void downloadImage(String downLoadUrl, String fileName, int num) {
        LogUtils.log("tag", "下载的网络地址---->" + downLoadUrl);
        String saveUrl = Environment.DIRECTORY_PICTURES + "/" + fileName;
        String reFileName = fileName + "_" + num;
        RetrofitClient.getInstance().downloadFile(downLoadUrl, new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                LogUtils.log("download", "下载失败");
            }

            @Override
            public void onResponse(@Nullable retrofit2.Call<ResponseBody> call, @Nullable retrofit2.Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        try (InputStream inputStream = response.body().byteStream()) {
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = inputStream.read(buffer)) != -1) {
                                byteArrayOutputStream.write(buffer, 0, len);
                            }
                            byte[] bData = byteArrayOutputStream.toByteArray();
                            FileStorageUtils.saveBytesToAppFiles(bData, saveUrl, reFileName, context);
                            LogUtils.log("ChatRoomImageHelp", "下载并保存到了---》" + saveUrl + "名字----》" + reFileName);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Lazily creates one shared instance with no locking, and only the context from the first call
     * is kept.
     */
    public static ImageDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageDownloader(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Expects {"data": {key: [image, ...], "last_update": value}}. Each non-timestamp key first
     * has its local path deleted, then one download is started per array element using the
     * element's index as the suffix. For type 3 the key gets "_" plus reType, so key "wand" with
     * reType "fail" deletes ".../Pictures/wand_fail" and saves "wand_fail_0", "wand_fail_1" and so
     * on.
     */
    private void parseImageList(String data, int type, String reType) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject dataJson = jsonObject.getJSONObject("data");
            if (dataJson != null) {
                Iterator<String> keys = dataJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // A key may come before or after "last_update", because keys are handled in
                    // the iteration order of the JSON object.
                    if (!key.equals("last_update")) {
                        JSONArray jsonArray = dataJson.getJSONArray(key);
                        String localUrl = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + key;
                        if (type == 3) {
                            localUrl = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + key + "_" + reType;
                            FileStorageUtils.deleteFile(localUrl);
                        } else {
                            FileStorageUtils.deleteFile(localUrl);
                        }
                        LogUtils.log("ChatRoomImageHelp", "需要删除的文件地址--->" + localUrl);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            LogUtils.log("ChatRoomImageHelp", "图片的地址-->" + jsonArray.get(i));
                            if (type == 3) {
                                downloadImage(ApiUrls.buildImageWebpUrl(jsonArray.get(i).toString()), key + "_" + reType, i);
                            } else {
                                downloadImage(ApiUrls.buildImageWebpUrl(jsonArray.get(i).toString()), key, i);
                            }

                        }
                    } else {
                        String lastUpdate = dataJson.getString("last_update");
                        LogUtils.log("ChatRoomImageHelp", "最后更新的时间--->" + lastUpdate);
                        // Only types 1 and 2 store the timestamp, and any other type reads it and
                        // discards it.
                        if (type == 1) {
                            updateStore.setGift(lastUpdate);
                        } else if (type == 2) {
                            updateStore.setVehicle(lastUpdate);
                        }
                    }
                }
            } else {
                LogUtils.log("ChatRoomImageHelp", "--图片返回的数据为空-");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the body to getCacheRoot() + saveUrl / fileName in 4 KiB chunks and logs progress
     * after each chunk. A content length of 0 or -1 (unknown) returns false before any file is
     * opened. The parent directory is not created, so a missing folder makes FileOutputStream
     * throw and the method returns false.
     */
    private boolean saveToStorage(@NonNull ResponseBody body, String saveUrl, String fileName) {
        InputStream is = null;
        OutputStream os = null;
        File file = null;
        try {
            file = new File(FileUtil.getCacheRoot() + saveUrl, fileName);
            long contentLength = body.contentLength();
            if (contentLength > 0) {
                byte[] data = new byte[1024 * 4];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                is = body.byteStream();
                os = new FileOutputStream(file);

                int read;
                while ((read = is.read(data)) != -1) {
                    os.write(data, 0, read);
                    fileSizeDownloaded += read;

                    LogUtils.log(logTag, "file download: " + fileSizeDownloaded + " of "
                            + fileSize);
                }
                os.flush();
                return true;
            }
            return false;
        } catch (IOException e) {
            file.delete();
            return false;
        } catch (NullPointerException e) {
            file.delete();
            return false;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                // Because this return sits in finally, a failure while closing overrides the
                // earlier true and also deletes the file that was written.
                file.delete();
                return false;
            }
        }
    }

    /**
     * Behaves like saveToStorage, but the target is getExternalFilesDir(saveUrl), which Android
     * creates when it is missing. The length check returns early instead of wrapping the loop.
     */
    private boolean saveToExternalFiles(@NonNull ResponseBody body, String saveUrl, String fileName) {
        InputStream is = null;
        OutputStream os = null;
        File file = null;
        try {
            file = new File(context.getExternalFilesDir(saveUrl), fileName);
            long contentLength = body.contentLength();
            if (contentLength <= 0) {
                return false;
            }
            byte[] data = new byte[1024 * 4];
            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;
            is = body.byteStream();
            os = new FileOutputStream(file);
            int read;
            while ((read = is.read(data)) != -1) {
                os.write(data, 0, read);
                fileSizeDownloaded += read;
                LogUtils.log(logTag, "file download: " + fileSizeDownloaded + " of " + fileSize);
            }
            os.flush();
        } catch (IOException e) {
            file.delete();
            return false;
        } catch (NullPointerException e) {
            file.delete();
            return false;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                file.delete();
                return false;
            }
        }
        return true;
    }


    /**
     * Always sends last_update "0", whatever timestamp LastUpdateStore holds. The types
     * "magic_success" and "magic_fail" map to parse type 3 with the suffix "success" or "fail",
     * and every other type maps to type 0.
     */
    public void fetchImageList(String type, String id) {
        Map<String, String> request = new HashMap<>();
        request.put("type", type);
        request.put("_id", id);
        request.put("last_update", "0");
        new ModerationHistoryRequest(request, new ResponseCallback() {
            @Override
            public void onSuccess(String responseCode, String response) {
                LogUtils.log("ChatRoomImageHelp", "读取图片数据----》" + response);
                if (type.equals("magic_success")) {
                    parseImageList(response, 3, "success");
                } else if (type.equals("magic_fail")) {
                    parseImageList(response, 3, "fail");
                } else {
                    parseImageList(response, 0, "");
                }
            }

            @Override
            public void onError(String code, String errorMsg, String response) {
                // A failed request only shows the server's message as a short toast, and nothing
                // is parsed or deleted.
                ToastUtils.getInstance().showShortToastText(errorMsg);
            }
        });
    }

    /**
     * Fire-and-forget: the boolean from saveToStorage is dropped and network failures are ignored.
     */
    public void downloadToStorage(String downLoadUrl, String saveUrl, String fileName) {
        RetrofitClient.getInstance().downloadFile(downLoadUrl, new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {

            }

            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                saveToStorage(response.body(), saveUrl, fileName);
            }
        });
    }

    /**
     * Same flow as downloadToStorage, but the file goes under the app's external files directory.
     */
    public void downloadToExternal(String downLoadUrl, String saveUrl, String fileName) {
        RetrofitClient.getInstance().downloadFile(downLoadUrl, new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {

            }

            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                saveToExternalFiles(response.body(), saveUrl, fileName);
            }
        });
    }
}
