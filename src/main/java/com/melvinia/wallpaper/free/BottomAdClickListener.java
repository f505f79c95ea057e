/*
 * On each click, opens the activity's bottomAdLink via AppUtils.openUrl. The field is read at
 * click time, so a later change to it applies.
 */
package com.melvinia.wallpaper.free;

import android.view.View;

import com.melvinia.util.AppUtils;

class BottomAdClickListener implements View.OnClickListener {
	final E3dWallpaperSettingActivity activity;

	BottomAdClickListener(E3dWallpaperSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openUrl(activity, activity.bottomAdLink);
	}
}
