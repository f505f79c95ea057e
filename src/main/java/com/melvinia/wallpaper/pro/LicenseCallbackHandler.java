/*
 * Turns the outcomes of a license check into calls to engine.applyLicenseResult. A licensed answer
 * passes true. Retry answers are counted on the engine and turn into a refusal after more than
 * three. Every refusal or application error passes false and shows a long toast, whose text is a
 * string looked up by name through ResourceResolver.
 */
package com.melvinia.wallpaper.pro;

import android.util.Log;
import android.widget.Toast;

import com.common.lib.util.ResourceResolver;
import com.melvinia.util.AppConfig;
import com.google.android.vending.licensing.LicenseCheckerCallback;

class LicenseCallbackHandler implements LicenseCheckerCallback {
	final LicensedWallpaperEngine engine;
	LicenseCallbackHandler(LicensedWallpaperEngine engine) {
		this.engine = engine;
	}
	
	@Override
	public void allow(int policyReason) {
		switch (policyReason) {
		case 291: // Policy.RETRY: the policy is telling us to retry the license check.
			// retryCount lives on the engine and is reset to 0 by its initLicense. Retries 1 to 3
			// only log; the fourth makes the count 4, which is above 3, and refuses.
			++engine.retryCount;
			if (engine.retryCount > 3) {
				engine.applyLicenseResult(false);
				
				String refuseMessage = engine.service.getString(ResourceResolver.getInstance(engine.service.getBaseContext()).getStringId("dont_allow"));
				
				Toast.makeText(engine.service.getBaseContext(), refuseMessage, Toast.LENGTH_LONG).show();
			}
			
			if (AppConfig.debugLog) {
				Log.i("license", "E3dEngine::LicenseVerification::allow: Policy.RETRY, mRetryCount=" + engine.retryCount);
			}
			
			break;
		case 256: // Policy.LICENSED: app licensed, proceed as normal.
			if (AppConfig.debugLog)
				Log.i("license", "E3dEngine::LicenseVerification::allow: Policy.LICENSED");
			
			engine.applyLicenseResult(true);
			
			break;
		// Any reason other than retry or licensed is treated as a refusal.
		default:
			if (AppConfig.debugLog)
				Log.i("license", "E3dEngine::LicenseVerification::allow: unknown");
			engine.applyLicenseResult(false);
			
			String refuseMessage = engine.service.getString(ResourceResolver.getInstance(engine.service.getBaseContext()).getStringId("dont_allow"));
			
			Toast.makeText(engine.service.getBaseContext(), refuseMessage, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void dontAllow(int policyReason) {
		// The switch only picks the log text. Every reason falls through to the same refusal
		// below.
		switch (policyReason) {
		case 291: // Policy.RETRY
			if (AppConfig.debugLog)
				Log.i("license", "E3dEngine::LicenseVerification::dontAllow: Policy.RETRY");
			break;
		case 561: // Policy.NOT_LICENSED
			if (AppConfig.debugLog)
				Log.i("license", "E3dEngine::LicenseVerification::dontAllow: Policy.NOT_LICENSED");
			break;
		default:
			if (AppConfig.debugLog)
				Log.i("license", "E3dEngine::LicenseVerification::dontAllow: unknown");
			break;
		}
		
		engine.applyLicenseResult(false);
		
		String refuseMessage = engine.service.getString(ResourceResolver.getInstance(engine.service.getBaseContext()).getStringId("dont_allow"));
		
		Toast.makeText(engine.service.getBaseContext(), refuseMessage, Toast.LENGTH_LONG).show();
	}

	@Override
	public void applicationError(int applicationErrorCode) {
		String result = null;
		
		// Codes 1 to 6 map to their names and anything else maps to "unknown error!". For example,
		// code 3 shows the localized application_error text followed by "(errorCode:
		// ERROR_NOT_MARKET_MANAGED)".
		switch (applicationErrorCode) {
		case 1: //ERROR_INVALID_PACKAGE_NAME
			result = "ERROR_INVALID_PACKAGE_NAME";
			break;
		case 2: // ERROR_NON_MATCHING_UID
			result = "ERROR_NON_MATCHING_UID";
			break;
		case 3: // ERROR_NOT_MARKET_MANAGED
			result = "ERROR_NOT_MARKET_MANAGED";
			break;
		case 4: // ERROR_CHECK_IN_PROGRESS
			result = "ERROR_CHECK_IN_PROGRESS";
			break;
		case 5: // ERROR_INVALID_PUBLIC_KEY
			result = "ERROR_INVALID_PUBLIC_KEY";
			break;
		case 6: // ERROR_MISSING_PERMISSION
			result = "ERROR_MISSING_PERMISSION";
			break;
		default:
			result = "unknown error!";
			break;
		}
		
		// Every application error, known or not, counts as unlicensed.
		engine.applyLicenseResult(false);
		
		String errorMessage = engine.service.getString(ResourceResolver.getInstance(engine.service.getBaseContext()).getStringId("application_error"));
		String display = errorMessage + "(errorCode: " + result + ")";
		Toast.makeText(engine.service.getBaseContext(), display, Toast.LENGTH_LONG).show();
	}
	
}
