/*
 * Billing stand-in (the billing service is not available): it answers unpaid. Only a test's own
 * call to setPaidForTest says otherwise.
 */
package com.common.lib.util;

import android.content.Context;
import android.content.Intent;

public class BillingHelper {

	public interface SetupListener {
		void onSetupFinished(boolean paid);
	}

	private static boolean paid = false;

	public static void setPaidForTest(boolean isPaid) {
		paid = isPaid;
	}

	public BillingHelper(Context context, String productId) {
	}

	public void setDebugMode(boolean debug) {
	}

	public void startSetup(SetupListener listener) {
		listener.onSetupFinished(paid);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
