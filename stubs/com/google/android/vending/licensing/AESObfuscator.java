/* Stand-in for the licensing library's obfuscator (the library is not available): it keeps nothing. */
package com.google.android.vending.licensing;

public class AESObfuscator {
	/**
	 * This stub ignores all three arguments, unlike the library, which derives its AES key from
	 * them.
	 */
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
