/*
 * Sends every click on the set-wallpaper button to the activity's launcher check. That check
 * either shows the prompt or sets the wallpaper.
 */
package com.bririlor.livewallpaper.coccinella3d.solo.laucher;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    final SoloE3dWallpaperSettingActivity activity;

    SettingsClickListener(SoloE3dWallpaperSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLauncherPrompt(activity);
    }

}
