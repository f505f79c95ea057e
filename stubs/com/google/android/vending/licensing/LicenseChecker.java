/*
 * Stand-in for the licensing library's checker (the library and its licence server are not
 * available): every check is refused as not licensed.
 */
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
	private static final int NOT_LICENSED = 561;

	public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
	}

	public void checkAccess(LicenseCheckerCallback callback) {
		// This stub always refuses at once, unlike the library, which asks its policy and then the
		// Play licensing service.
		callback.dontAllow(NOT_LICENSED);
	}

	public void onDestroy() {
	}
}
