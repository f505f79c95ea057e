/* Replacement for the request-queue library's operation (the library is not available). */
package com.foxykeep.datadroid.service;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;

public interface d {
	/** Runs the request off the main thread and returns its result. */
	Bundle a(Context context, Request request);
}
