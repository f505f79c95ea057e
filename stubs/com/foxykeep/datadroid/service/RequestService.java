/*
 * Replacement for the request-queue library's service (the library is not available): it runs
 * the operation for each request's type on its own threads and hands the bundle back.
 */
package com.foxykeep.datadroid.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.foxykeep.datadroid.requestmanager.Request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class RequestService extends Service {
	/** The work of one request type. */
	public interface Operation {
		/** Runs the request off the main thread and returns its result. */
		Bundle execute(Context context, Request request);
	}

	public static final String EXTRA_REQUEST = "com.foxykeep.datadroid.extra.request";
	public static final String EXTRA_RECEIVER = "com.foxykeep.datadroid.extra.receiver";

	private ExecutorService executor;

	/** The number of threads that run operations. */
	protected abstract int getMaximumNumberOfThreads();

	/** The operation for a request type. */
	public abstract Operation getOperationForType(int requestType);

	@Override
	public void onCreate() {
		super.onCreate();
		executor = Executors.newFixedThreadPool(getMaximumNumberOfThreads());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final Request request = intent.getParcelableExtra(EXTRA_REQUEST);
		final ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// This stub always sends code 0 with the bundle, where DataDroid sends a separate
				// code for each error it catches.
				receiver.send(0, getOperationForType(request.getRequestType()).execute(RequestService.this, request));
			}
		});
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
