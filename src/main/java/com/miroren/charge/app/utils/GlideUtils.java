/*
 * Wraps Glide calls that load a URL into an ImageView or a Bitmap. The view loads all turn off the
 * transition and differ only in placeholder, error image and center crop. Bitmap loads come in a
 * blocking form that returns the result and two callback forms that pass it to
 * OnGetGlidBitmapListener. Glide ties each request to the lifecycle of the given context.
 */
package com.miroren.charge.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class GlideUtils {
	public static void loadImg(Context context, String url, ImageView imageView) {
		Glide.with(context).load(url).dontAnimate().into(imageView);
	}

	public static void loadImg(Context context, String url, int defImgId, ImageView imageView) {
		Glide.with(context).load(url).placeholder(defImgId).dontAnimate().into(imageView);
	}

	public static void loadImg(Context context, String url, int defImgId, int errImgId, ImageView imageView) {
		// The placeholder shows while the image loads, and errImgId replaces it if the load fails.
		Glide.with(context).load(url).placeholder(defImgId).dontAnimate().error(errImgId).into(imageView);
	}

	public static void loadImgCenterCrop(Context context, String url, ImageView imageView) {
		Glide.with(context).load(url).centerCrop().dontAnimate().into(imageView);
	}

	public static void loadImgCenterCrop(Context context, String url, int defImgId, ImageView imageView) {
		Glide.with(context).load(url).placeholder(defImgId).dontAnimate().centerCrop().into(imageView);
	}

	public static void loadImgCenterCrop(Context context, String url, int defImgId, int errImgId, ImageView imageView) {
		Glide.with(context).load(url).placeholder(defImgId).dontAnimate().error(errImgId).centerCrop().into(imageView);
	}

	public static void loadGif(Context context, String url, ImageView imageView) {
		// asGif asks for the animated form; dontAnimate only stops the transition into the view.
		Glide.with(context).load(url).asGif().dontAnimate().into(imageView);
	}

	/**
	 * Called only with a loaded, non-null bitmap; failed loads never reach it.
	 */
	public interface OnGetGlidBitmapListener {
		void onSuccess(Bitmap bitmap);
	}

	/**
	 * Blocks until Glide decodes a square bitmap of defImgSize by defImgSize, so it must run off
	 * the main thread. Any failure, including an interruption, returns null.
	 */
	public static Bitmap getBitmap(Context context, String url, int defImgSize) {
		try {
			FutureTarget<Bitmap> futureTarget = Glide.with(context).load(url).asBitmap().into(defImgSize, defImgSize);
			return futureTarget.get();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void getBitmap(Context context, String url, int width, int height,
			final OnGetGlidBitmapListener listener) {
		BitmapRequestBuilder<String, Bitmap> bitmapTypeRequest = Glide.with(context).load(url).asBitmap();
		// A fixed target size makes Glide decode at width by height instead of the source size.
		SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>(width, height) {
			@Override
			public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
				if (bitmap != null) {
					listener.onSuccess(bitmap);
				}
			}
		};
		bitmapTypeRequest.into(target);
	}

	public static void getBitmap(Context context, String url, final OnGetGlidBitmapListener listener) {
		BitmapRequestBuilder<String, Bitmap> bitmapTypeRequest = Glide.with(context).load(url).asBitmap();
		// No size is given, so the target uses Glide's original-size default.
		SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
				if (bitmap != null) {
					listener.onSuccess(bitmap);
				}
			}
		};
		bitmapTypeRequest.into(target);
	}
}
