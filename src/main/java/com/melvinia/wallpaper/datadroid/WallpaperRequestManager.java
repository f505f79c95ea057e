/*
 * Lazily creates one RequestManager bound to E3dRequestService and hands it to every caller.
 */
package com.melvinia.wallpaper.datadroid;

import android.content.Context;

import com.foxykeep.datadroid.requestmanager.RequestManager;

/**
 * The app's one request manager, bound to E3dRequestService.
 */
public final class WallpaperRequestManager extends RequestManager {

	private static WallpaperRequestManager instance;

	private WallpaperRequestManager(Context context) {
		super(context, E3dRequestService.class);
	}

	public static synchronized WallpaperRequestManager from(Context context) {
		// synchronized keeps two threads from creating separate instances; the first caller's
		// context is kept and later contexts are ignored.
		if (instance == null) {
			instance = new WallpaperRequestManager(context);
		}
		return instance;
	}
}
