/*
 * On each click, opens the activity's topAdLink via AppUtils.openUrl. The field is read at click
 * time, so a later change to it applies.
 */
package com.melvinia.wallpaper.free;

import android.view.View;

import com.melvinia.util.AppUtils;

class TopAdClickListener implements View.OnClickListener {
	final E3dWallpaperSettingActivity activity;

	TopAdClickListener(E3dWallpaperSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openUrl(activity, activity.topAdLink);
	}
}
