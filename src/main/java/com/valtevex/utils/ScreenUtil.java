/*
 * Keeps one shared instance that reads the display metrics from the first Context passed in, and
 * answers screen size and dp/px conversions from those metrics; Context arguments on later calls
 * are ignored.
 */
package com.valtevex.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {
	private static ScreenUtil instance;
	private static DisplayMetrics mMetrics = new DisplayMetrics();
	private Context context;

	public static ScreenUtil getInstance(Context context) {
		if (instance == null) {
			instance = new ScreenUtil(context);
		}
		return instance;
	}

	private ScreenUtil(Context context) {
		this.context = context;
		mMetrics = this.context.getResources().getDisplayMetrics();
	}

	public int getScreenHeight() {
		return mMetrics.heightPixels;
	}

	public int getScreenWidth() {
		return mMetrics.widthPixels;
	}

	// 虚拟像素 dp 转成像素 px
	public int dip2px(float dpValue) {
		// Adding 0.5 before the int cast rounds positive results: at density 2.0, 10.3 dp gives
		// 20.6 + 0.5 = 21.1, which becomes 21.
		return (int) (dpValue * mMetrics.density + 0.5f);
	}

	// 像素 px 转成虚拟像素 dp
	public int px2dip(float pxValue) {
		return (int) (pxValue / mMetrics.density + 0.5f);
	}
}
