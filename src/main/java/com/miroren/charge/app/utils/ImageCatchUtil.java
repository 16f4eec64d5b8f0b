/*
 * Measures the image cache folder by walking it recursively and summing the file lengths. The
 * total is then formatted in the largest unit that stays under 1024.
 */
package com.miroren.charge.app.utils;

import com.miroren.charge.app.MyApplication;

import java.io.File;

/**
 * The picture cache of Glide, in the folder config.GlideConfiguration gives it (the app's cache
 * folder, applicationName + "/image_catch").
 */
public class ImageCatchUtil {

    private static ImageCatchUtil instance;

    public static synchronized ImageCatchUtil getInstance() {
        if (instance == null) {
            instance = new ImageCatchUtil();
        }
        return instance;
    }

    /**
     * The cache's size as text, e.g. "0B", "512.00KB", "3.25MB".
     */
    public String getCacheSize() {
        // This path must match the folder the image cache writes to; a missing folder gives "0B".
        File dir = new File(MyApplication.getContext().getCacheDir(), MyApplication.applicationName + "/image_catch");
        return formatSize(getFolderSize(dir));
    }

    private static long getFolderSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        // Also ends the recursion: a file contributes its own length.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null when the folder cannot be read; such a folder counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Steps by 1024 per unit: 3407872 bytes is 3328 KB, which is 3.25 MB, giving "3.25MB". Below
     * 1024 bytes the count is shown whole, with no decimals.
     */
    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return NumberFormatUtil.formatFloat(kb, "0.00") + "KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return NumberFormatUtil.formatFloat(mb, "0.00") + "MB";
        }
        return NumberFormatUtil.formatFloat(mb / 1024, "0.00") + "GB";
    }
}
