/* Stand-in for the payment SDK's listener (the SDK is not available); the app calls none of its members. */
package com.common.lib.util;

public interface PayListener {
}
