/*
 * Reacts to a failed image load by hiding the image's view; other loading events keep the default
 * behaviour of SimpleImageLoadingListener.
 */
package com.melvinia.wallpaper.free;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Hides the more-ad image when it can't be loaded.
 */
class AdImageLoadingListener extends SimpleImageLoadingListener {
	final E3dWallpaperPromotionActivity activity;

	AdImageLoadingListener(E3dWallpaperPromotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// GONE also frees the view's layout space, unlike INVISIBLE.
		view.setVisibility(View.GONE);
	}
}
