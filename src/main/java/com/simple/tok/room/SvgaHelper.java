/*
 * Loads SVGA animations from the server or from assets and manages their on-disk cache. The first
 * getInstance call builds the parser, makes sure Pictures/SVGA exists under the app's external
 * files, installs a 128 MiB HttpResponseCache there and clears that folder if at least seven days
 * have passed since the stored date. Each loader calls the listener's onStart synchronously, then
 * passes the built SVGADrawable to onLoaded or reports onFailed, together with the MessageContent
 * it was given.
 */
package com.simple.tok.room;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.simple.tok.cache.ConfigStore;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.utils.TimeUtil;

import io.rong.imlib.model.MessageContent;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类描述：加载SVGA帮助类。
 */

public class SvgaHelper {

    private final String logTag = "LoadSvgaHelper";
    /**
     * The parser is built once from the application context and shared by all load calls.
     */
    private SVGAParser svgaLoader;
    private static SvgaHelper instance;
    /**
     * Starts as "/SVGA" and becomes "/SVGA/" after ensureCacheDir, which appends the separator. It
     * is then used as a suffix of the external Pictures path.
     */
    private  String cacheDir = "/SVGA";

    private SvgaHelper(Context context) {
        svgaLoader = new SVGAParser(context);
        //创建文件夹并设置最大的可使用空间，这也决定了最多可以保留多少个骨骼文件
        boolean res = ensureCacheDir(context);
        // Because the constructor runs only once per singleton, the expiry check happens once per
        // process rather than on each load.
        clearCacheIfExpired(context);
        if (!res) {
            Log.i(logTag, "创建文件夹失败");
        } else {
            Log.i(logTag, "创建文件夹成功");
        }
    }

    /**
     * 检查文件是否在缓存
     *
     * @param url 网址
     */
    private boolean isCached(String url) {
        // The path is cacheDir followed directly by url, and a directory at that path counts as
        // not cached.
        StringBuilder path = new StringBuilder(cacheDir);
        path.append(url);
        Log.i(logTag, "文件是否存在：" + path.toString());
        File file = new File(path.toString());
        return file.exists() && file.isFile();
    }

    /**
     * 将明文转换为md5
     *
     * @param plainText 明文
     * @return md5
     */
    private String md5(String plainText) {
        try {
            // Each digest byte becomes two lowercase hex digits, so 0x0a gives "0a" and -1 gives
            // "ff", and the 16 bytes give 32 characters. The method returns null if MD5 is
            // unavailable.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(plainText.getBytes(Charset.forName("UTF-8")));
            byte[] md5Bytes = digest.digest();
            String md5 ="";
            for (byte b : md5Bytes) {
                md5+=String.format("%02x", b);
            }
            return md5;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 时间相减得到天数
     */
    private  long daysBetween(String beginDateStr,String endDateStr) {
        long day=0;
        DateFormat format =   new SimpleDateFormat( "yyyy-MM-dd");
        Date beginDate;
        Date endDate;
        try {
            beginDate = format.parse(beginDateStr);
            endDate= format.parse(endDateStr);
            // Whole days are computed by truncating the millisecond difference, so 691,200,000 ms
            // / 86,400,000 gives 8. The absolute value makes the order of the arguments
            // irrelevant.
            day=(beginDate.getTime()-endDate.getTime())/(24*60*60*1000);
        } catch (ParseException e) {
            e.printStackTrace();
            //如果运算错误就清除
            day = 7;
        }
        Log.i(logTag,"时间差="+Math.abs(day));
        return Math.abs(day);
    }

    /**
     * 确保骨骼文件缓存目录存在。
     */
    private boolean ensureCacheDir(Context context) {
        // The guard keeps the separator from being added more than once.
        if (!cacheDir.endsWith(File.separator)) {
            cacheDir+=File.separator;
        }
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + cacheDir);
        if (dir.exists() && dir.isDirectory()) {
            try {
                // 134217728 bytes is 128 MiB. The cache lives in Pictures/SVGA, the same folder
                // built from cacheDir, and it is installed whether the folder already existed or
                // was just created.
                HttpResponseCache.install(new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SVGA"), 134217728L);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        if (dir.mkdirs()) {
            try {
                HttpResponseCache.install(new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SVGA"), 134217728L);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        // Returns false only when the folder is missing and mkdirs fails, and in that case no HTTP
        // cache is installed.
        return false;
    }

    /**
     * 每7天清一次缓存
     */
    private void clearCacheIfExpired(Context context) {
        ConfigStore cs = ConfigStore.getInstance(context);

        //上一次缓存时间
        String lastTime = cs.getSvgaTime();

        //当前时间
        String nowTime = TimeUtil.getCurrentDate();

        // With no stored date, the current date is saved and nothing is cleared, so the first run
        // never wipes the cache.
        if (TextUtils.isEmpty(lastTime)) {
            cs.setSvgaTime(nowTime);
            return;
        } else {
            // The date is reset before deleting, so the next clear is due seven days after this
            // run.
            if (daysBetween(lastTime, nowTime) >= 7) {
                //超过7天标记新的时间
                cs.setSvgaTime(nowTime);
                //清除缓存
                File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SVGA");
                if (dir.exists() && dir.isDirectory()) {
                    Log.i(logTag, "清除SVGA缓存");
                    File[] files = dir.listFiles();
                    // Only direct entries are deleted, and a non-empty subfolder survives because
                    // File.delete fails on it.
                    for (int i = 0; i < files.length; i++) {
                        files[i].delete();
                    }
                }
            }
        }
    }

    public static SvgaHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SvgaHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Clears the same folder on demand without updating the stored date, so the seven-day schedule
     * is unchanged.
     */
    public void clearCache(Context context) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SVGA");
        if (dir.exists() && dir.isDirectory()) {
            Log.i(logTag, "清除SVGA缓存");
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
        }
    }


    /**
     * A malformed URL reports onFailed before this method returns. Otherwise the outcome arrives
     * through the completion, which wraps the entity in an SVGADrawable.
     */
    public void loadSvgaById(String id, final MessageContent content, final SvgaLoadListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        try {
           final String url = ApiUrls.buildSvgaUrl(id);
            svgaLoader.p(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                    if (listener != null) {
                        listener.onLoaded(svgaDrawable, content);
                    }
                }

                @Override
                public void onError() {
                    if (listener != null) {
                        listener.onFailed(content);
                    }
                }
            });
        } catch (MalformedURLException e) {
            if (listener != null) {
                listener.onFailed(content);
            }
        }
    }

    /**
     * 根据魔法结果加载成功或失败的骨骼动画。
     */
    public void loadSvgaByMagicResult(String result, String id, final MessageContent content, final SvgaLoadListener callBack) {
        if (callBack != null) {
            callBack.onStart();
        }
        try {
            // Any result other than "success", ignoring case, becomes "fail". For example,
            // "SUCCESS" with id "12" requests buildSvgaUrl("12_success"), and "error" requests
            // "12_fail".
            result = result.equalsIgnoreCase("success") ? "success" : "fail";
            final String url = ApiUrls.buildSvgaUrl(new StringBuilder(id).append("_").append(result).toString());
            svgaLoader.p(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                    if (callBack != null) {
                        callBack.onLoaded(svgaDrawable, content);
                    }
                }

                @Override
                public void onError() {
                    if (callBack != null) {
                        callBack.onFailed(content);
                    }
                }
            });
        } catch (MalformedURLException e) {
            if (callBack != null) {
                callBack.onFailed(content);
            }
        }
    }


    /**
     * 加载Svga动画,assets下的文件
     */
    public void loadSvgaAsset(String assetsName, final SvgaLoadListener svgaLoadListener) {
        if (svgaLoadListener != null) {
            svgaLoadListener.onStart();
        }
        // No message is involved here, so both onLoaded and onFailed receive null content.
        svgaLoader.l(assetsName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                if (svgaLoadListener != null) {
                    svgaLoadListener.onLoaded(svgaDrawable, null);
                }
            }

            @Override
            public void onError() {
                if (svgaLoadListener != null) {
                    svgaLoadListener.onFailed(null);
                }
            }
        });
    }

    /**
     * Content is the MessageContent passed to the loader, and it is null for asset loads.
     */
    public interface SvgaLoadListener {
        void onStart();

        void onLoaded(SVGADrawable drawable, MessageContent content);

        void onFailed(MessageContent content);
    }


}
