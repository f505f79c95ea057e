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
	private final Context context;
	private final Class<? extends RequestService> serviceClass;

	protected RequestManager(Context context, Class<? extends RequestService> serviceClass) {
		this.context = context.getApplicationContext();
		this.serviceClass = serviceClass;
	}

	/** Executes the request; the listener gets its result. */
	public void a(final Request request, final c listener) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		// onReceiveResult may come on the service's thread: the listener is called on the main one
		ResultReceiver receiver = new ResultReceiver(null) {
			@Override
			protected void onReceiveResult(int resultCode, final Bundle resultData) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.b(request, resultData);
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
