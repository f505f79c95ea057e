/*
 * Opens activity.storeMarketUrl via AppUtils.openUrl only if activity.promotionEnabled is true
 * when the task runs; otherwise it does nothing.
 */
package com.melvinia.wallpaper.free;

import com.melvinia.util.AppUtils;

/**
 * Runs once after the promotion screen is built: opens the promoted store page when promotion
 * is enabled.
 */
class DelayedStartTask implements Runnable {
	final E3dWallpaperPromotionActivity activity;

	DelayedStartTask(E3dWallpaperPromotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.promotionEnabled) {
			AppUtils.openUrl(activity, activity.storeMarketUrl);
		}
	}
}
