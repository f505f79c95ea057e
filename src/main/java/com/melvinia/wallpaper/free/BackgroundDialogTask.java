/*
 * A Runnable that opens the custom background dialog on the setting activity whenever it is run.
 */
package com.melvinia.wallpaper.free;

/**
 * Dialog mode: the background source is chosen in CustomBgDialog.
 */
class BackgroundDialogTask implements Runnable {
	final E3dWallpaperSettingActivity activity;

	BackgroundDialogTask(E3dWallpaperSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showCustomBgDialog();
	}
}
