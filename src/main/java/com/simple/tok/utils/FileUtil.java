/*
 * Manages the app's files under the root that getCacheRoot returns, which is the first
 * app-specific external files directory, or the external cache directory when no such directory is
 * reported. The Tok folder and the TokTemp tree, with its CompressedVideos and Temp subfolders,
 * live under that root. createTempDirs builds these folders, and saveUriToTempFile writes into
 * TokTemp/Temp, so that folder has to exist first. clearTokFiles, hasTokFile and listTokFiles each
 * inspect Tok, and each removes a non-directory entry found at that path. The other helpers copy
 * directory trees, delete single files, and test whether a file or an external folder has content.
 */
package com.simple.tok.utils;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.image.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

    /**
     * 清空tok的所有文件
     */
    public static void clearTokFiles() {
        // Concatenation gives root + "//Tok/", and java.io.File collapses the repeated and
        // trailing separators, so this names root/Tok.
        File tokFile = new File(getCacheRoot() + File.separator + ("/Tok/"));
        if (tokFile.isDirectory()) {
            File[] files = tokFile.listFiles();
            // Only direct children are deleted, through deleteFile and File.delete. A non-empty
            // subdirectory is not removed by File.delete, so it stays, and each boolean result is
            // ignored.
            for (int i = 0; i < files.length; i++) {
                try {
                    deleteFile(files[i].getAbsolutePath());
                } catch (Exception e) {
                    // A failure on one entry shows a permission toast, and the loop carries on
                    // with the next entry.
                    ToastUtils.getInstance().showLongToastResId(R.string.please_get_permission);
                }
            }
        } else {
            // A plain file at the Tok path is itself deleted, and an absent path is left as is.
            if (tokFile.exists()) {
                tokFile.delete();
            }
        }
    }


    /**
     * 清空指定目录下的所有文件
     */
    public static void clearDirectory(String directoryFilePath) {
        // Follows the same steps as clearTokFiles for any path: the direct children of a directory
        // are deleted one by one, and a path that is a plain file is deleted itself.
        File tokFile = new File(directoryFilePath);
        if (tokFile.isDirectory()) {
            File[] files = tokFile.listFiles();
            for (int i = 0; i < files.length; i++) {
                try {
                    deleteFile(files[i].getAbsolutePath());
                } catch (Exception e) {
                    ToastUtils.getInstance().showLongToastResId(R.string.please_get_permission);
                }
            }
        } else {
            if (tokFile.exists()) {
                tokFile.delete();
            }
        }
    }


    /**
     * 复制整个文件夹内容
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     */
    public static void copyDirectory(String oldPath, String newPath) {
        try {

            (new File(newPath)).mkdirs(); //如果文件夹不存在 则建立新文件夹
            File oldDir = new File(oldPath);
            // list() returns bare names, so each one is joined to oldPath below, and the endsWith
            // check avoids a doubled separator when oldPath already ends in one.
            String[] fileNames = oldDir.list();
            File temp = null;
            for (int i = 0; i < fileNames.length; i++) {
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + fileNames[i]);
                } else {
                    temp = new File(oldPath + File.separator + fileNames[i]);
                }

                if (temp.isFile()) {
                    try (FileInputStream input = new FileInputStream(temp);
                         FileOutputStream output = new FileOutputStream(newPath + "/" + (temp.getName()).toString())) {
                        // Copies in chunks of 1024 × 5 = 5120 bytes, and FileOutputStream
                        // overwrites any file of the same name already in newPath.
                        byte[] b = new byte[1024 * 5];
                        int len;
                        while ((len = input.read(b)) != -1) {
                            output.write(b, 0, len);
                        }
                        output.flush();
                        output.close();
                        input.close();
                    }
                }
                if (temp.isDirectory()) {//如果是子文件夹
                    // Recursion copies nested folders depth-first, and these joins use "/" rather
                    // than File.separator.
                    copyDirectory(oldPath + "/" + fileNames[i], newPath + "/" + fileNames[i]);
                }
            }
        } catch (Exception e) {
            // An exception at this level ends the loop, so the remaining entries are skipped and
            // files already written stay in place. Nested calls catch their own errors and do not
            // reach this handler.
            LogUtils.print("SystemFile", "复制整个文件夹内容操作出错");
            e.printStackTrace();
        }
    }

    /**
     * 创建临时文件夹
     */
    public static void createTempDirs() {
        // mkdirs also creates missing parents, and each exists() check skips a folder that is
        // already present.
        File file = new File(getCacheRoot(), File.separator + "TokTemp/");
        if (!file.exists()) {
            file.mkdirs();
        }
        File tok = new File(getCacheRoot(), File.separator + "/Tok/");
        if (!tok.exists()) {
            tok.mkdirs();
        }

        File compressedVideoDir = new File(getCacheRoot(), File.separator + "TokTemp/CompressedVideos/");
        if (!compressedVideoDir.exists()) {
            compressedVideoDir.mkdirs();
        }

        File temp = new File(getCacheRoot(), File.separator + "TokTemp/Temp/");
        if (!temp.exists()) {
            temp.mkdirs();
        }
    }


    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        // Returns true only when the path names an existing entry and File.delete succeeds. A null
        // or empty path and a missing file both give false.
        if (TextUtils.isEmpty(filePath)) {
            Log.e("tag", "删除文件不存在");
            return false;
        }
        boolean result = false;
        File file = new File(filePath);
        if (file.exists()) {
            result = file.delete();
            Log.e("tag", "删除文件" + result);
            return result;
        } else {
            Log.e("tag", "删除文件不存在");
            return false;
        }
    }


    public static File getCacheRoot() {
        Application baseApplication = BaseApp.getInstance();
        // getExternalFilesDirs returns one entry per storage volume, primary first. An entry can
        // be null when its volume is unavailable, and index 0 is returned whatever it holds.
        File[] rootFiles = ContextCompat.getExternalFilesDirs(baseApplication, null);
        if (rootFiles.length > 0) {
            return rootFiles[0];
        }
        // Reached only when the array is empty.
        return baseApplication.getExternalCacheDir();
    }


    /**
     * 把 filesDir 下以 AppConfig.ENCRYPT_SECRET 命名的文件夹拷贝到 AppConfig.ROOT_DIR_PATH
     */
    public static void copyRongKeyDir(Context context) {
        // Searches only the top level of filesDir for a folder named exactly
        // AppConfig.ENCRYPT_SECRET. The first match is copied into AppConfig.ROOT_DIR_PATH with
        // copyDirectory and the search stops, and with no match nothing is copied.
        File filesDir = context.getFilesDir();
        if (filesDir.isDirectory()) {
            File[] files = filesDir.listFiles();
            LogUtils.print("SystemFile", "rongkey=" + AppConfig.ENCRYPT_SECRET);
            if (files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory() && files[i].getName().equals(AppConfig.ENCRYPT_SECRET)) {
                        FileUtil.copyDirectory(files[i].getAbsolutePath(), AppConfig.ROOT_DIR_PATH);
                        break;
                    }
                }
            }
        }
        LogUtils.print("SystemFile", "file path=" + filesDir.getAbsolutePath());
    }


    public static boolean hasExternalFiles(Context context, String directoryName) {
        // getExternalFilesDir creates the named folder when it is missing, and returns null when
        // external storage is unavailable.
        File externalFilesDir = context.getExternalFilesDir(directoryName);
        if (externalFilesDir != null && externalFilesDir.isDirectory()) {
            // True only for a directory with at least one entry of any kind.
            if (externalFilesDir.listFiles().length > 0) {
                return true;
            }
        } else {
            // A non-directory at that path is deleted, and false is returned.
            if (externalFilesDir != null && externalFilesDir.exists()) {
                externalFilesDir.delete();
            }
        }
        return false;
    }

    public static boolean hasTokFile(String originName) {
        File tokFile = new File(getCacheRoot() + File.separator + ("/Tok/"));
        if (tokFile.isDirectory()) {
            File[] files = tokFile.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    Log.i("FileUtil", "file name=" + files[i].getName());
                    // The match is exact and case-sensitive on the name alone, and a directory
                    // with that name does not count.
                    if (files[i].isFile() && files[i].getName().equals(originName)) {
                        return true;
                    }
                }
            }
        } else {
            if (tokFile.exists()) {
                tokFile.delete();
            }
        }
        return false;
    }


    public static boolean isNonEmptyFile(String filePath) {
        File file = new File(filePath);
        // A missing path, a directory and a zero-length file each give false.
        if (file.exists() && file.isFile() && file.length() > 0) {
            return true;
        } else {
            return false;
        }
    }


    public static File saveUriToTempFile(String name, Context context, Uri uri) {
        InputStream in = null;
        FileOutputStream out = null;
        File file = null;
        try {
            ContentResolver cR = context.getContentResolver();
            in = cR.openInputStream(uri);
            // The target folder is TokTemp/Temp under getCacheRoot. If that folder is missing,
            // FileOutputStream throws FileNotFoundException, an IOException, and the method
            // returns null.
            file = new File(getCacheRoot() + File.separator + "TokTemp/Temp/", name);
            // With append set to false, an earlier file of the same name is truncated.
            out = new FileOutputStream(file, false);
            byte[] b = new byte[1024];
            int len = 0;
            while ((len = in.read(b)) != -1) {
                out.write(b, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            LogUtils.log("FileUtil", "catch exception");
            e.printStackTrace();
            // A partly written file stays on disk, and only the returned reference is dropped.
            file = null;
        } finally {
            // Each stream is closed in its own try, so an error closing the input still lets the
            // output close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        // Null when opening the input or copying fails.
        return file;
    }

    public static List<File> listTokFiles() {
        List<File> result = new ArrayList<>();
        File tokFile = new File(getCacheRoot() + File.separator + ("/Tok/"));
        // Returns the direct children of Tok, both files and folders, in whatever order listFiles
        // gives. The list is empty when Tok is missing or is not a directory.
        if (tokFile.isDirectory()) {
            File[] files = tokFile.listFiles();
            if (files.length > 0) {
                for (File file : files) {
                    result.add(file);
                }
            }
        } else {
            if (tokFile.exists()) {
                tokFile.delete();
            }
        }
        return result;
    }
}
