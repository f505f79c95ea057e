/*
 * Dialog form of the background choice. Its item list comes from the select_dialog_items array;
 * item 0 picks a local photo and any other index takes a photo.
 */
package com.melvinia.wallpaper.free;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.common.lib.util.ResourceResolver;

/**
 * Lists the background sources: a local picture (item 0) or a new photo (item 1).
 */
public class CustomBgDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The cast requires the host activity to be an E3dWallpaperSettingActivity; any other host
		// throws ClassCastException.
		final E3dWallpaperSettingActivity activity = (E3dWallpaperSettingActivity) getActivity();
		return new AlertDialog.Builder(activity)
				.setItems(ResourceResolver.getInstance(activity).getArrayId("select_dialog_items"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == 0) {
									activity.chooseLocalPhoto();
								} else {
									activity.takePhoto();
								}
							}
						})
				.create();
	}
}
