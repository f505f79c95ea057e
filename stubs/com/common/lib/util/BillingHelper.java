/* Billing stand-in (the billing service is not available): it always answers unpaid. */
package com.common.lib.util;

import android.content.Context;
import android.content.Intent;

public class BillingHelper {

	public interface SetupListener {
		void onSetupFinished(boolean paid);
	}

	public BillingHelper(Context context, String productId) {
	}

	public void setDebugMode(boolean debug) {
	}

	public void startSetup(SetupListener listener) {
		listener.onSetupFinished(false);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
