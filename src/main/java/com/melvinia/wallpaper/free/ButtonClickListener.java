/*
 * Routes clicks to the held activity by comparing the clicked view's id with ids looked up by
 * resource name. Share starts a background task. The other three buttons call methods on the
 * activity. Any other id is ignored.
 */
package com.melvinia.wallpaper.free;

import android.view.View;

import com.common.lib.util.ResourceResolver;

class ButtonClickListener implements View.OnClickListener {
    final E3dWallpaperSettingActivity activity;
    
    ButtonClickListener(E3dWallpaperSettingActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		int buttonId = v.getId();
		
		// Ids are resolved by name on every click, so each test costs a lookup. An id matching
		// none of the four names falls through without effect.
		if ( buttonId == ResourceResolver.getInstance(activity).getId("buttonShare") ) {
			//Share
			new ShareImageTask( activity ).execute();
		} else if (buttonId == ResourceResolver.getInstance(activity).getId("set_as_wallpaper")) {
			//Set as live wallpaper
			activity.setLiveWallpaper();
		} else if ( buttonId == ResourceResolver.getInstance(activity).getId("buttonSetWallpaperCustomBg") ) {
			//Choose new background
			activity.refreshBackgroundView();
		} else if( buttonId == ResourceResolver.getInstance(activity).getId("buttonMoreWallpaper") ) {
			//More wallpapers
			activity.openSettingsActivity();
		}
    }
}
