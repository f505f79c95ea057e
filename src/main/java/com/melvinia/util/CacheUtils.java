/*
 * Makes sure a cache folder exists, preferring external storage and falling back to the internal
 * cache when external storage is unavailable.
 */
package com.melvinia.util;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class CacheUtils {

	/**
	 * Makes sure the app's external cache folder exists when external storage is there.
	 */
	public static void prepareExternalCache(Context context) {
		File dir = context.getExternalCacheDir();
		// getExternalCacheDir gives null when external storage is not available, so nothing is
		// created in that case.
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * The caller falls back to the internal cache; that folder is made sure of here.
	 */
	public static void onExternalCacheUnavailable(Context context) {
		Log.w(AppConfig.logTag, "CacheUtils: external cache unavailable, using the internal cache");
		context.getCacheDir().mkdirs();
	}
}
