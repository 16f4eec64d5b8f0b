package com.miroren.charge.app.callback;

/**
 * Progress of a file download: the file's size and the bytes downloaded so far.
 */
public interface IDownloadProgressListener {

    void onProgress(long total, long downloaded);
}
