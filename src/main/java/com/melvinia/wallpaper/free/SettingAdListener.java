/*
 * Holds the setting activity for the AdListener callbacks and declares no methods of its own.
 */
package com.melvinia.wallpaper.free;

import com.common.lib.util.AdListener;

/**
 * The setting screen's listener for the ad SDK.
 */
class SettingAdListener implements AdListener {
	final E3dWallpaperSettingActivity activity;

	SettingAdListener(E3dWallpaperSettingActivity activity) {
		this.activity = activity;
	}
}
