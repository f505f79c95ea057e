/*
 * Live wallpaper service whose createCustomEngine returns a new WallpaperEngine, passing this
 * service twice; its init and release hooks do nothing.
 */
package com.bririlor.livewallpaper.coccinella3d.solo.laucher;

import android.service.wallpaper.WallpaperService;

import com.melvinia.wallpaper.free.E3dWallpaperService;

public class Coccinella3DWallpaper extends E3dWallpaperService {
	
	@Override
	protected WallpaperService.Engine createCustomEngine() {
		return new WallpaperEngine(this, this);
	}

	@Override
	protected void initService() {
	}

	@Override
	protected void releaseService() {
	}
}
