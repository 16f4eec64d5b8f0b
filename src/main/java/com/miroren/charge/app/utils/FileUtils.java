/*
 * Builds file locations under the app's cache, download and camera-cache directories, creating
 * each directory on demand, and reads, writes and downloads file contents. Cache names come from
 * an MD5 of a URL or from the current time, so one URL always maps to the same cache file.
 * downloadFile ties these together: it picks a target through getDownLoadFile or getFile, returns
 * it at once if it is already non-empty, and otherwise streams the body into a sibling ".tmp"
 * file. That file is renamed onto the target only once its byte count matches the reported length.
 * Most failures are printed and reported as null or an empty string rather than thrown.
 */
package com.miroren.charge.app.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.Time;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.callback.IDownloadProgressListener;
import com.chargedot.library.config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

    /**
     * The name has one-second resolution, so two calls within the same second return the same
     * File; only the album directory is created, not the image file itself.
     */
    @SuppressLint("SimpleDateFormat")
    public File createImageFile() throws IOException {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        String timeStamp = timeStampFormat.format(new Date());
        String imageFileName = "elite_" + timeStamp + ".jpg";
        File imageFile = new File(getAlbumDir(), imageFileName);

        return imageFile;
    }

    /**
     * The result of mkdirs is ignored, so the returned path may name a directory that could not be
     * created.
     */
    public String createSysFileHolder() {
        File file = new File(ChargeMirorenApplication.mCacheFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public String createDownLoadFileHolder() {
        File file = new File(ChargeMirorenApplication.mDownloadFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * The holder methods are instance methods, so a throwaway instance is built; the second
     * existence check repeats the one inside createDownLoadFileHolder.
     */
    public static File getDownLoadFile(String file_name) {
        String file_path = new FileUtils().createDownLoadFileHolder();

        File file = new File(file_path);
        if (!file.exists()) {
            file.mkdirs();
        }

        return new File(file_path, file_name);
    }

    /**
     * Naming by the MD5 of the URL lets a repeated download of the same URL find the earlier file,
     * which downloadFile treats as a cache hit.
     */
    public static File getFile(String url, String suffix) {
        String file_path = new FileUtils().createSysFileHolder();

        File file = new File(file_path);
        if (!file.exists()) {
            file.mkdirs();
        }

        String path = Utils.md5(url);
        return new File(file_path, path + "." + suffix);
    }

    /**
     * The same format as createImageFile, so calls in the same second with the same suffix
     * collide.
     */
    public static File getFileByTime(String suffix) {
        String file_path = new FileUtils().createSysFileHolder();

        File file = new File(file_path);
        if (!file.exists()) {
            file.mkdirs();
        }
        Time time = new Time();
        time.setToNow();
        return new File(file_path, time.format("%Y%m%d%H%M%S") + "." + suffix);
    }

    public File getAlbumDir() {

        // The camera cache path is taken from the AppConfig singleton each time, not cached here.
        File dir = new File(AppConfig.getInstance().GetCameraCachePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 读取文件的全部字节，失败时返回 null
     * 
     * @param f
     * @return
     */
    public byte[] getBytesFromFile(File f) {
        if (f == null) {
            return null;
        }

        // The file is read in 1000-byte chunks; any exception, such as a missing file or a read
        // error, falls through to the null return.
        try {
            FileInputStream stream = new FileInputStream(f);

            ByteArrayOutputStream out = new ByteArrayOutputStream(1000);

            byte[] b = new byte[1000];
            int n;
            while ((n = stream.read(b)) != -1) {
                out.write(b, 0, n);
            }

            stream.close();
            out.close();
            return out.toByteArray();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the absolute path of the complete file, or "" on failure; type is used as the file
     * suffix only when file_name is empty.
     */
    public String downloadFile(String url, String type, String file_name,
            IDownloadProgressListener eventDownloadProgress) {

        File file;

        if (!TextUtils.isEmpty(file_name)) {
            file = getDownLoadFile(file_name);

        } else {
            try {
                file = getFile(url, type);
            } catch (Exception e) {
                return "";
            }
        }

        // A non-empty target is taken as complete and returned without any network access.
        if (file.exists() && file.length() > 0) {
            return file.getAbsolutePath();
        }

        // Partial bytes build up in "<target>.tmp"; its length, which is 0 when it doesn't exist
        // yet, is the offset where this call resumes.
        File download_file = new File(file.getAbsolutePath() + ".tmp");
        // 已下载文件的大小
        long download_size = download_file.length();

        InputStream is = null;
        RandomAccessFile fos = null;
        long total = 0;

        byte[] buffer = new byte[16 * 1024];
        int nread = 0;

        {
            URL u = null;
            URLConnection RemoteFile = null;

            try {
                u = new URL(url);
                RemoteFile = u.openConnection();
                RemoteFile.setConnectTimeout(20 * 1000);
            } catch (Exception e) {
                return "";
            }
            // The first connection is used only to learn the body length; asking for identity
            // encoding keeps that length equal to the bytes that will be written.
            RemoteFile.setReadTimeout(30 * 60 * 1000);
            RemoteFile.setRequestProperty("Accept-Encoding", "identity");

            // getContentLength gives -1 when the length is unknown, which makes the check below
            // fail and skips the download.
            total = RemoteFile.getContentLength();
            if (RemoteFile instanceof HttpURLConnection) {
                ((HttpURLConnection) RemoteFile).disconnect();
            }
            // The download runs only when the length is known and larger than the bytes already
            // saved. Example: total 1000 with 400 bytes in .tmp requests the range starting at
            // byte 400.
            if (total > 0 && total > download_size) {
                if (eventDownloadProgress != null) {
                    // An initial report lets the listener show the resumed position before any new
                    // bytes arrive.
                    eventDownloadProgress.onProgress(total, download_size);
                }

                try {
                    u = new URL(url);
                    RemoteFile = u.openConnection();
                    RemoteFile.setConnectTimeout(20 * 1000);
                } catch (Exception e) {
                    // A failure at this point returns a fixed message rather than the empty string
                    // used elsewhere.
                    return "地址错误";
                }

                try {
                    RemoteFile.setReadTimeout(30 * 60 * 1000);

                    RemoteFile.setRequestProperty("Accept-Encoding", "identity");
                    RemoteFile.setRequestProperty("Range", "bytes=" + download_size + "-" + total);

                    is = RemoteFile.getInputStream();

                    fos = new RandomAccessFile(download_file, "rw");
                    // Seeking to the saved length appends new bytes after the ones from earlier
                    // attempts.
                    fos.seek(download_size);

                    while ((nread = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, nread);
                        download_size += nread;

                        if (eventDownloadProgress != null) {
                            eventDownloadProgress.onProgress(total, download_size);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                } finally {
                    if (fos != null) {
                        try {
                            // 关闭文件
                            fos.close();
                        } catch (IOException e1) {
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e1) {
                        }
                    }
                }

                // The rename happens only on an exact byte match. Example: a transfer that stops
                // at 700 of 1000 leaves the .tmp file, and the next call resumes from 700.
                if (total != 0 && total == download_size) {
                    download_file.renameTo(file);
                }

                if (fos != null) {
                    try {
                        // 关闭文件
                        fos.close();
                    } catch (IOException e1) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e1) {
                    }
                }
                return file.exists() && file.length() > 0 ? file.getAbsolutePath() : "";
            }
        }
        // This is reached when the length is unknown or .tmp already holds at least total bytes;
        // it succeeds only if the target already exists.
        return file.exists() && file.length() > 0 ? file.getAbsolutePath() : "";
    }

    /**
     * Any existing file at imgpath is overwritten; quality goes straight to Bitmap.compress.
     */
    public byte[] compressPicAndSaveReturnBytes(Bitmap bitmapp, String imgpath, Bitmap.CompressFormat format,
            int quality) {
        byte[] resultData = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (bitmapp != null) {
                // The bytes are kept only after the file is written, so a non-null result means
                // the file was saved. Null means no bitmap, or a failed compression or save.
                if (bitmapp.compress(format, quality, baos)) {
                    File file = new File(imgpath);
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        baos.writeTo(fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    resultData = baos.toByteArray();
                    baos.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultData;
    }

    /**
     * 将内容写入到指定文件
     * 
     * @param filePath
     * @param content
     */
    public static void writeContentToFile(String filePath, String content) {
        // The parent directory must already exist. If createNewFile fails, the stream constructor
        // fails too, and that exception is caught and printed.
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(filePath);
            // The whole content replaces the file, using the platform default charset; null
            // content throws here and is caught below.
            fileOutputStream.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
