/*
 * Holds the setting activity for the PayListener callbacks and declares no methods of its own.
 */
package com.melvinia.wallpaper.free;

import com.common.lib.util.PayListener;

/**
 * The setting screen's listener for the payment SDK.
 */
class SettingPayListener implements PayListener {
	final E3dWallpaperSettingActivity activity;

	SettingPayListener(E3dWallpaperSettingActivity activity) {
		this.activity = activity;
	}
}
