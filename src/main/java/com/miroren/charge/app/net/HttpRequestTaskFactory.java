/*
 * A lazily created singleton that starts request tasks with a listener attached.
 */
package com.miroren.charge.app.net;

import com.miroren.charge.app.net.listener.HttpRequestListener;

public class HttpRequestTaskFactory {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile HttpRequestTaskFactory instance = null;

    public static HttpRequestTaskFactory getInstance() {
        if (instance == null) {
            synchronized (HttpRequestTaskFactory.class) {
                if (instance == null) {
                    instance = new HttpRequestTaskFactory();
                }

            }
        }
        return instance;
    }


    public void addTask(HttpRequestTask task, HttpRequestListener listener) {


        // All three branches do the same thing. A task of any other subclass is dropped without
        // running or notifying the listener.
        if (task instanceof HttpTextRequest) {
            //普通文本
            task.OnHttpRequest(listener).excute();
        } else if (task instanceof HttpUploadFileTask) {
            //上传文件
            task.OnHttpRequest(listener).excute();
        } else if (task instanceof HttpBitmapRequest) {
            //加载图片
            task.OnHttpRequest(listener).excute();
        }
    }

}
