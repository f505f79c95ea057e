/* Stand-in for the analytics SDK (not available): page pause and resume are not reported anywhere. */
package com.umeng.a;

import android.content.Context;

public class b_2 {
	public static void a(Context context) {
	}

	public static void b(Context context) {
	}
}
