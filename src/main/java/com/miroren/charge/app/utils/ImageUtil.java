package com.miroren.charge.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Photo files: names, the temp folder, saving, reducing and compressing pictures, and bitmap bytes
 * for WeChat thumbnails.
 */
public class ImageUtil {

    // Longest sides a reduced picture keeps at least.
    private static final int SMALL_WIDTH = 480;
    private static final int SMALL_HEIGHT = 800;

    /**
     * A name from the current time, e.g. IMG_20240131_142530.jpg.
     */
    public static String getPhotoFileName() {
        return new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss'.jpg'", Locale.US).format(new Date());
    }

    /**
     * The temp folder under external storage, as a relative path with both slashes.
     */
    public static String getTempPath() {
        return "/temp/";
    }

    /**
     * The temp folder's full path, ending with a slash.
     */
    public static String getTempImgPath() {
        return Environment.getExternalStorageDirectory().getPath() + getTempPath();
    }

    /**
     * Saves the bitmap as a JPEG in the temp folder; gives its path, or null if it could not be
     * written.
     */
    public static String saveBitmap(Bitmap bitmap) {
        File file = new File(getTempImgPath(), getPhotoFileName());
        return writeJpeg(bitmap, file, 100) ? file.getPath() : null;
    }

    /**
     * Decodes the picture reduced by a power of two, so both sides stay at least 480 x 800;
     * null when the file is no picture.
     */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= SMALL_WIDTH
                && options.outHeight / (sampleSize * 2) >= SMALL_HEIGHT) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the reduced picture of srcPath as a JPEG of the given quality (0-100) to dstPath and
     * gives dstPath; the file is missing there when srcPath could not be read or dstPath written.
     */
    public static String compressImage(String srcPath, String dstPath, int quality) {
        Bitmap bitmap = getSmallBitmap(srcPath);
        if (bitmap != null) {
            writeJpeg(bitmap, new File(dstPath), quality);
            bitmap.recycle();
        }
        return dstPath;
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * The file path of the picture a gallery pick returned.
     */
    public static String queryPicture(Activity activity, Intent data) {
        return PhotoUtil.getPath(activity, data.getData());
    }

    private static boolean writeJpeg(Bitmap bitmap, File file, int quality) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
