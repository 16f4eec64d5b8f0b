package com.miroren.charge.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size, density and dp/px conversion.
 */
public class DensityUtil
{
	/**
	 * 根据手机的分辨率从 dp(像素) 的单位 转成为 px
	 * 
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dp2px(Context context, float dpValue)
	{

		int result = 0;

		if (context == null)
		{
			// 默认设置为240
			result = (int) (dpValue * 1.5);
		} else
		{
			float scale = context.getResources().getDisplayMetrics().density;
			// Adding 0.5 rounds to nearest: 10 dp at density 2.75 gives 28 px.
			result = (int) (dpValue * scale + 0.5f);
		}

		return result;
	}

	// 这里是像素转换成DIP
	public static int px2dp(Context context, float pxValue)
	{

		int result;

		if (context == null)
		{
			// Without a context density 1.5 is assumed and the result truncated: 10 px gives 6 dp.
			result = (int) (pxValue / 1.5);
		} else
		{
			float scale = context.getResources().getDisplayMetrics().density;
			result = (int) (pxValue / scale + 0.5f);
		}

		return result;
	}

	public static int getScreenWidth(Context context)
	{

		DisplayMetrics dm = new DisplayMetrics(); // 测量屏幕的高和宽

		// Reads the default display through this context, so context must not be null.
		getWindowManager(context).getDefaultDisplay().getMetrics(dm); // 窗口的管理器

		int screenWidth = dm.widthPixels;

		return screenWidth;

	}

	public static int getScreenHeight(Context context)
	{

		DisplayMetrics dm = new DisplayMetrics(); // 测量屏幕的高和宽

		getWindowManager(context).getDefaultDisplay().getMetrics(dm); // 窗口的管理器

		int screenHeight = dm.heightPixels;

		return screenHeight;

	}

	private static WindowManager getWindowManager(Context context)
	{
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * The screen's density bucket (DisplayMetrics.DENSITY_*), read without a context.
	 */
	public static int getDensity()
	{
		return Resources.getSystem().getDisplayMetrics().densityDpi;
	}

}
