/*
 * Glide module that configures the library's disk image cache before it loads anything: a folder
 * inside the app's internal cache directory, capped at a fixed size.
 */
package com.miroren.charge.app.config;

import android.content.Context;

import com.miroren.charge.app.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        String packageName = MyApplication.applicationName;
        //缓存目录
        String cacheFolderName = packageName + "/image_catch";
        //缓存大小
        int diskCacheSizeBytes = 1024 * 1024 * 150;
        // The cap is 1024 × 1024 × 150 = 157,286,400 bytes (150 MiB), kept in the folder
        // <applicationName>/image_catch.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, cacheFolderName, diskCacheSizeBytes));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
