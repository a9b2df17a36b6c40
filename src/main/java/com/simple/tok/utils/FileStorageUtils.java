package com.simple.tok.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files kept in the app's external files directory, such as the downloaded effect images.
 */
public class FileStorageUtils {

    private FileStorageUtils() {
    }

    /**
     * Writes data to dir/fileName under the app's external files directory; dir is relative, for
     * example "Pictures/rose". Missing directories are created and an existing file is replaced.
     */
    public static void saveBytesToAppFiles(byte[] data, String dir, String fileName, Context context) throws IOException {
        File folder = new File(context.getExternalFilesDir(null), dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        FileOutputStream out = new FileOutputStream(new File(folder, fileName));
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    /**
     * Deletes a file, or a directory with everything in it. A missing path is ignored.
     */
    public static void deleteFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
