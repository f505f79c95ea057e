/*
 * Hides the given dialog layout by setting it GONE, so it takes no space in layout. The view
 * itself is kept and can be made visible again.
 */
package com.melvinia.wallpaper.free;

import android.view.View;

/**
 * Closes the top dialog that showTopDialog opened.
 */
class TopDialogCloseListener implements View.OnClickListener {
	final E3dWallpaperSettingActivity activity;
	final View dialogLayout;

	TopDialogCloseListener(E3dWallpaperSettingActivity activity, View dialogLayout) {
		this.activity = activity;
		this.dialogLayout = dialogLayout;
	}

	@Override
	public void onClick(View v) {
		dialogLayout.setVisibility(View.GONE);
	}
}
