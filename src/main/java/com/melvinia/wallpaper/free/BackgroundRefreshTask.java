/*
 * Shows a centred popup with two buttons for picking the background, and passes the tap on to the
 * activity's take-photo or local-photo action. run builds and shows the popup and stores it in
 * activity.popupWindow. onClick dismisses that same popup, so run must have been called before any
 * click arrives.
 */
package com.melvinia.wallpaper.free;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.common.lib.util.ResourceResolver;

/**
 * Without dialog mode, the background source is chosen in a popup window with two buttons.
 */
class BackgroundRefreshTask implements Runnable, View.OnClickListener {
	final E3dWallpaperSettingActivity activity;

	BackgroundRefreshTask(E3dWallpaperSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ResourceResolver resolver = ResourceResolver.getInstance(activity);
		View content = LayoutInflater.from(activity).inflate(resolver.getLayoutId("melvinia_local_background"), null);
		content.findViewById(resolver.getId("buttonChooseLocalPic")).setOnClickListener(this);
		content.findViewById(resolver.getId("buttonTakePhoto")).setOnClickListener(this);
		// The last argument makes the popup focusable, so it takes focus while shown. Any id other
		// than buttonTakePhoto falls through to chooseLocalPhoto in onClick.
		activity.popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		activity.popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		if (v.getId() == ResourceResolver.getInstance(activity).getId("buttonTakePhoto")) {
			activity.takePhoto();
		} else {
			activity.chooseLocalPhoto();
		}
	}
}
