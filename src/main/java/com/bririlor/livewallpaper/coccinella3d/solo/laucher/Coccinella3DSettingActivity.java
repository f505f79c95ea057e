/*
 * Settings screen for the Coccinella 3D wallpaper. setupViews configures the inherited screen:
 * share info, dialog mode, buttons and aspect. getTargetActivityClass routes to
 * Coccinella3DPromotionActivity, and initWallpaperComponent names Coccinella3DWallpaper as the
 * service to set.
 */
package com.bririlor.livewallpaper.coccinella3d.solo.laucher;

import android.os.Bundle;
import android.util.Log;

import com.melvinia.core.JellyFishRenderer;
import com.melvinia.renderer.WallpaperRenderer;
import com.melvinia.util.AppConfig;

public  class Coccinella3DSettingActivity extends SoloE3dWallpaperSettingActivity {
	
	public static final String DEFAULT_VALUE = "";
	private static final String PLACEHOLDER = "";
	
	@Override
	public void chooseCustomBg(int chooseCustomBgFlag) {
		// Logging happens only when debug logging is on, and the background view is refreshed
		// whatever the flag value is.
		if (AppConfig.debugLog) Log.i("E3dWallpaperService", "E3dWallpaperSettingActivity::" + "OnSetWallpaperCustomBg" + ": which=" + chooseCustomBgFlag);
		refreshBackgroundView();
	}
	
	@Override
	protected void initViews() {
	}
	@Override
	protected void setupViews() {
		setShareInfo(true, Coccinella3DSettingActivity.DEFAULT_VALUE, getString(R.string.melvinia_wallpaper_s));
		setShowParamsButton(false);
		setUseDialogMode(true);
		try {
			// If decoding throws, the stack trace is printed and setAdPackage is skipped, so setup
			// still applies the remaining settings below.
			setAdPackage(false, new String(com.codec.util.text.Decoder.decode(PLACEHOLDER)));
		} catch(com.codec.util.text.DecodingException e){
			e.printStackTrace();
		}
		setShowMoreButton(true);
		setShowExtraFlag(true);
		setAspect(304, 304);
	}
	
	@Override
	protected Class getTargetActivityClass() {
		return Coccinella3DPromotionActivity.class;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initWallpaperComponent() {
		// These are the same package and class-name pair that the promotion activity resolves for
		// Coccinella3DWallpaper.
		wallpaperPackage = Coccinella3DWallpaper.class.getPackage().getName();
		wallpaperService = Coccinella3DWallpaper.class.getCanonicalName();
	}

	@Override
	protected JellyFishRenderer createRenderer() {
		// The renderer is built from the base context rather than from the activity itself.
		return new WallpaperRenderer(this.getBaseContext(), false);
	}

	@Override
	protected void releaseRenderer() {
		
	}
}
