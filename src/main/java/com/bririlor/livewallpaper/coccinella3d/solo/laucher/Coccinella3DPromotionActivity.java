/*
 * Promotion screen for the Coccinella 3D wallpaper, with the set-wallpaper button off, the return
 * button on and no pro-version URL.
 */
package com.bririlor.livewallpaper.coccinella3d.solo.laucher;

import android.os.Bundle;

import com.melvinia.wallpaper.free.E3dWallpaperPromotionActivity;

public class Coccinella3DPromotionActivity extends E3dWallpaperPromotionActivity {
	
	@Override
	protected void loadPromotionInfo() {
		setWallpaperButtonEnabled(false);
		setReturnButtonEnabled(true);
	}
	@Override
	protected String getProVersionUrl() {	
		return null;
	}
	
	@Override
	protected void resolveWallpaperComponent(){
		// Points the inherited fields at the package and canonical class name of the wallpaper
		// service.
		wallpaperPackage = Coccinella3DWallpaper.class.getPackage()
				.getName();
		wallpaperClass = Coccinella3DWallpaper.class.getCanonicalName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		}


}
