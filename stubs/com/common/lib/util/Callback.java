/* Stand-in for the SDK's callback type (the SDK is not available). */
package com.common.lib.util;

public interface Callback {
	void invoke();
}
