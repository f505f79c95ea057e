/* Stand-in for the licensing library's policy (the library is not available): it allows nothing. */
package com.google.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {
	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
