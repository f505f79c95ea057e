/*
 * Builds a new datadroid Request on every call, with each factory fixing a different integer type.
 */
package com.melvinia.wallpaper.datadroid;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * The requests the screens send. Each type picks its operation in E3dRequestService and its
 * branch in the screens' result callbacks.
 */
public final class RequestFactory {

	/**
	 * The class holds only static factories and is never instantiated.
	 */
	private RequestFactory() {
	}

	public static Request createAppListRequest() {
		// A fresh Request each time; nothing is shared between calls.
		return new Request(10);
	}

	public static Request createAdsRequest() {
		return new Request(11);
	}

	public static Request createServerInfoRequest() {
		return new Request(12);
	}

	public static Request createConfigRequest() {
		return new Request(13);
	}

	public static Request createPromoRequest() {
		return new Request(14);
	}
}
