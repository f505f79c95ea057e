/*
 * Replacement for the request-queue library's manager (the library is not available): it starts
 * its request service with the request and calls the listener back on the main thread with the
 * bundle that the service hands back.
 */
package com.foxykeep.datadroid.requestmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.foxykeep.datadroid.service.RequestService;

public abstract class RequestManager {
	/** Hears how each request ended. */
	public interface RequestListener {
		/** The request finished with its result. */
		void onRequestFinished(Request request, Bundle resultData);

		/** The request failed to reach the server. */
		void onRequestConnectionError(Request request, int statusCode);

		/** The operation failed in the app. */
		void onRequestDataError(Request request);

		/** The server answered with an error. */
		void onRequestCustomError(Request request, Bundle resultData);
	}

	private final Context context;
	private final Class<? extends RequestService> serviceClass;

	protected RequestManager(Context context, Class<? extends RequestService> serviceClass) {
		this.context = context.getApplicationContext();
		this.serviceClass = serviceClass;
	}

	/** Executes the request; the listener gets its result. */
	public void execute(final Request request, final RequestListener listener) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		// onReceiveResult may come on the service's thread: the listener is called on the main one
		ResultReceiver receiver = new ResultReceiver(null) {
			@Override
			protected void onReceiveResult(int resultCode, final Bundle resultData) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onRequestFinished(request, resultData);
					}
				});
			}
		};
		Intent intent = new Intent(context, serviceClass);
		intent.putExtra(RequestService.EXTRA_REQUEST, request);
		intent.putExtra(RequestService.EXTRA_RECEIVER, receiver);
		context.startService(intent);
	}
}
