/*
 * Declares five asynchronous promotion methods that all take the same appId, appKey, shareType and
 * shareSource and return nothing. Results never come back as a return value. The caller asks the
 * handler's call object for them with getResult, which works only once the response has been read.
 */
package com.bririlor.promotion.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.async.AsyncMethodCallback;

/**
 * The asynchronous promotion service. Every call takes the same four arguments and reports its
 * outcome to resultHandler, which receives the finished call object.
 */
public interface PromoAsyncIface {

	void getInProductShareUrl(String appId, String appKey, short shareType,
			String shareSource, AsyncMethodCallback resultHandler)
			throws TException;

	void getPromotionInfo(String appId, String appKey, short shareType,
			String shareSource, AsyncMethodCallback resultHandler)
			throws TException;

	void getPreviewAdsInfo(String appId, String appKey, short shareType,
			String shareSource, AsyncMethodCallback resultHandler)
			throws TException;

	void getMorePromotionAdsInfo(String appId, String appKey, short shareType,
			String shareSource, AsyncMethodCallback resultHandler)
			throws TException;

	void getPopupPromoteInfo(String appId, String appKey, short shareType,
			String shareSource, AsyncMethodCallback resultHandler)
			throws TException;
}
