/*
 * Replaces the set-wallpaper button's action with a check for the launcher package. If the package
 * is missing, a non-cancelable prompt offers a store link built from the launcher id plus a
 * referrer naming this app. Otherwise the wallpaper is set directly.
 */
package com.bririlor.livewallpaper.coccinella3d.solo.laucher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.melvinia.util.AppUtils;
import com.melvinia.wallpaper.free.E3dWallpaperSettingActivity;

public abstract class SoloE3dWallpaperSettingActivity extends E3dWallpaperSettingActivity {
	
	
	 private static final String LAUNCHER_PACKAGE = "home.solo.launcher.free";

	    void showLauncherPrompt(Context context) {

	        if (!AppUtils.isAppInstalled(context, LAUNCHER_PACKAGE)) {
	            LauncherPromptDialog advertiseDialog = new LauncherPromptDialog(
	                    this, this);
	            // Back presses and outside taps cannot close the prompt, so only its OK button
	            // dismisses it.
	            advertiseDialog.setCancelable(false);
	            advertiseDialog.show();
	        } else {
	            this.setLiveWallpaper();
	        }
	    }

	    private static String buildMarketUrl(Context context) {
	        StringBuilder uriBuilder = new StringBuilder();
	        uriBuilder.append("market://details?id=").append(LAUNCHER_PACKAGE);
	        // The referrer's inner = and & are percent-encoded so they stay inside one referrer
	        // parameter, for example
	        // referrer=utm_source%3DSampleDev_LWP_com.example.app%26utm_medium%3Dcpc.
	        uriBuilder.append("&referrer=utm_source%3DSampleDev_LWP_")
	                .append(context.getPackageName());
	        uriBuilder.append("%26utm_medium%3Dcpc");

	        return uriBuilder.toString();
	    }

	    void openMarketPage(Context context) {
	        Uri uri = null;
	        try {
	            uri = Uri.parse(buildMarketUrl(context));
	            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	        } catch (ActivityNotFoundException e) {
	        }
	    }

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Guarded because the button comes from the base class and may be null.
	        if (setWallpaperButton != null) {
	            setWallpaperButton.setOnClickListener(new SettingsClickListener(
	                    this));
	        }
	    }
	
}
