/* Replacement for the request-queue library's request listener (the library is not available). */
package com.foxykeep.datadroid.requestmanager;

import android.os.Bundle;

public interface c {
	/** The request failed to reach the server. */
	void a(Request request, int resultCode);

	/** The server answered with an error. */
	void a(Request request, Bundle resultData);

	/** The operation failed in the app. */
	void b(Request request);

	/** The request finished with its result. */
	void b(Request request, Bundle resultData);
}
