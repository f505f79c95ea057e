/*
 * Hands a custom background image path to the activity's renderer: when run, it calls
 * updateCustomBgImage with that path, with debug logs around the call when AppConfig.debugLog is
 * set.
 */
package com.melvinia.wallpaper.free;

import android.util.Log;

import com.melvinia.core.JellyFishRenderer;
import com.melvinia.util.AppConfig;

class CustomBgUpdateTask implements Runnable {
	final E3dWallpaperSettingActivity activity;
	final String customBgPath;
	
	JellyFishRenderer renderer;
	String bgPathCopy;
	
	CustomBgUpdateTask(E3dWallpaperSettingActivity activity, String customBgPath) {
		this.activity = activity;
		this.customBgPath = customBgPath;
		// The renderer is captured here, at construction, so if activity.renderer is replaced
		// later this task still updates the old one.
		this.renderer = activity.renderer;
		this.bgPathCopy = customBgPath;
	}
	
	@Override
	public void run() {
		if (AppConfig.debugLog) {
			Log.i("E3dWallpaperService", "E3dWallpaperSettingActivity::saveCustomBgSetting: begin to updateCustomBgImage...");
		}
		renderer.updateCustomBgImage(bgPathCopy);
		
		if (AppConfig.debugLog) {
			Log.i("E3dWallpaperService", "E3dWallpaperSettingActivity::saveCustomBgSetting: finish to updateCustomBgImage");
		}
		
	}
}
