/*
 * An abstract wallpaper engine that starts a license check each time it is created. onCreate first
 * runs the subclass's initEngine, then builds a LicenseChecker with a server-managed policy and
 * starts checkAccess. The result comes back through LicenseCallbackHandler into
 * applyLicenseResult, which sets the renderer's licensed flag and, on refusal, stops the wallpaper
 * service. onDestroy releases the checker.
 */
package com.melvinia.wallpaper.pro;

import android.content.Intent;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.melvinia.util.AppConfig;
import com.melvinia.wallpaper.free.BaseWallpaperEngine;
import com.melvinia.wallpaper.free.E3dWallpaperService;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

public abstract class LicensedWallpaperEngine extends BaseWallpaperEngine {
	final E3dWallpaperService service;
	
	public LicensedWallpaperEngine(E3dWallpaperService service, WallpaperService wallpaperService) {
		super(wallpaperService);
		this.service = service;
	}
	
	/**
	 *  Subclasses set up the engine here; called from onCreate
	 *  before the license check starts.
	 */
	protected abstract void initEngine();
	
	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);

		// initEngine runs before initLicense, so values it sets, such as licenseKey, are in place
		// when the checker is built.
		initEngine();
		initLicense();
		if (AppConfig.debugLog) Log.d("E3dEngine", "E3dEngine onCreate() " + surfaceHolder.toString());
	}
	
	@Override
	public void onDestroy() {
		// This relies on onCreate having run, since licenseChecker is only assigned in
		// initLicense.
		licenseChecker.onDestroy();
		
		if (AppConfig.debugLog) Log.d("E3dEngine", "E3dEngine onDestroy()");
		super.onDestroy();
	}
	
	private void initLicense() {
		if (AppConfig.debugLog) {
			Log.i("license", "E3dEngine::licenseStatus: begin...");
		}
		
		// Try to use more data here. ANDROID_ID is a single point of attack.
		String deviceId = Settings.Secure.getString(service.getContentResolver(), Settings.Secure.ANDROID_ID);
		
		// Library calls this when it's done.
		licenseCallback = new LicenseCallbackHandler(this);
		
		// Construct the LicenseChecker with a server-managed policy.
		licenseChecker = new LicenseChecker(service, new ServerManagedPolicy(service,
				new AESObfuscator(salt, service.getPackageName(), deviceId)), licenseKey);
		
		if (licenseChecker != null) {
			licenseChecker.checkAccess(licenseCallback);
		}
		
		// The retry counter that LicenseCallbackHandler increments starts from zero for the check
		// begun here.
		retryCount = 0;
		if (AppConfig.debugLog) {
			Log.i("license", "E3dEngine::licenseStatus: finish");
		}
	}

	protected void applyLicenseResult(boolean isLicensed) {
		// The renderer may not exist yet, so the flag is only passed on when it is non-null.
		if (renderer != null) {
			renderer.setLicensed(isLicensed);
		}
		
		// On refusal the service stops itself and is also stopped through an explicit intent for
		// E3dWallpaperService.
		if (!isLicensed) {
			service.stopSelf();
			if (AppConfig.debugLog) Log.i("license", "E3dEngine::setLicense: self stopped");
			
			Intent service_intent = new Intent(service, E3dWallpaperService.class);
			service.stopService(service_intent);
			if (AppConfig.debugLog) Log.i("license", "E3dEngine::setLicense: service stopped");
		}
	}
	
	/**
	 * Passed to LicenseChecker in initLicense; subclasses can set it in initEngine, which runs
	 * first.
	 */
	protected String licenseKey = null;
	// Placeholder salt; replace with the application's own random bytes.
	private byte[] salt = new byte[] { 
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0
	};

	private LicenseCheckerCallback licenseCallback;
	private LicenseChecker licenseChecker;
	/**
	 * Package-private so that LicenseCallbackHandler can read and increment it.
	 */
	int retryCount;
	private final int retryLimit = 3;
}
