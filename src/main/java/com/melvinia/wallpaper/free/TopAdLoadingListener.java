/*
 * Image-loader callback for the top ad. A finished load calls activity.onAdToggled(true) and a
 * failed one calls onAdToggled(false). A cancelled load reports neither, since that callback keeps
 * SimpleImageLoadingListener's default.
 */
package com.melvinia.wallpaper.free;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Tells the screen whether the top ad's image could be shown.
 */
class TopAdLoadingListener extends SimpleImageLoadingListener {
	final E3dWallpaperSettingActivity activity;

	TopAdLoadingListener(E3dWallpaperSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.onAdToggled(true);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.onAdToggled(false);
	}
}
