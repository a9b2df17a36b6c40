/*
 * Runs Luban image compression and reports progress through its own CompressListener, whose
 * onError receives the input file rather than the exception. compressFile uses Luban's defaults.
 * compressImage sets a size threshold, an output folder and an output name. Results arrive through
 * the listener after launch, not as return values.
 */
package com.simple.tok.utils;

import android.content.Context;

import com.simple.tok.image.AppConfig;

import java.io.File;

public class ImageCompressor {

    /**
     * onStart2 is called when compression begins, then onSuccess with the compressed file or
     * onError with the original input.
     */
    public interface CompressListener {
        void onError(File file);

        void onSuccess(File file);

        void onStart2();
    }

    /**
     * 压缩文件
     */
    public static void compressFile(Context context, File aFile, CompressListener aListener) {
        // The listener is called here without a null check, so callers must pass one.
        top.zibin.luban.Luban.with(context)
                .load(aFile)
                .setCompressListener(new top.zibin.luban.OnCompressListener() {
                    @Override
                    public void onStart() {
                        aListener.onStart2();
                    }

                    @Override
                    public void onSuccess(File file) {
                        aListener.onSuccess(file);
                    }

                    @Override
                    public void onError(Throwable aThrowable) {
                        // The Throwable is dropped, so the caller only learns which input failed.
                        aListener.onError(aFile);
                    }
                }).launch();
    }

    /**
     * ignoreBy(100) leaves small files uncompressed. Output goes to the app temp dir under the
     * input's own file name, prefixed by its path's hash so that inputs of the same name from
     * different folders keep their own outputs. The listener may be null.
     */
    public static void compressImage(Context ctx, File file, CompressListener listener) {
        top.zibin.luban.Luban.with(ctx)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(AppConfig.getTempDirPath())
                .setRenameListener(new top.zibin.luban.OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // The hash of the path Luban passes in is written in hex and joined to the
                        // input's name with an underscore.
                        return Integer.toHexString(filePath.hashCode()) + "_" + file.getName();
                    }
                })
                .setCompressListener(new top.zibin.luban.OnCompressListener() {
                    @Override
                    public void onStart() {
                        if (null != listener)
                            listener.onStart2();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The parameter shadows the input file, so here it is the compressed
                        // output.
                        LogUtils.log("LubanCompress", "onSuccess:" + file.getPath());
                        if (null != listener)
                            listener.onSuccess(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.log("LubanCompress", "onError:" + e.getMessage());
                        // Here file is the outer input, since onError's parameter is the
                        // Throwable.
                        if (null != listener)
                            listener.onError(file);
                    }
                })
                .launch();
    }
}
