/*
 * Records the paid state that billing setup reports on the activity, then has the activity save
 * it.
 */
package com.melvinia.wallpaper.free;

import com.common.lib.util.BillingHelper;

/**
 * Keeps whether the user has paid, once billing is set up.
 */
class BillingSetupListener implements BillingHelper.SetupListener {
	final E3dWallpaperSettingActivity activity;

	BillingSetupListener(E3dWallpaperSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSetupFinished(boolean paid) {
		activity.payEnabled = paid;
		activity.savePayFlag();
	}
}
