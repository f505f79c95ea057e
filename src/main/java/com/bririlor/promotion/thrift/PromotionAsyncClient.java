/*
 * Asynchronous Thrift client for the promotion service. All five methods follow one pattern. Each
 * calls checkReady, then wraps its arguments and callback in a dedicated call object bound to this
 * client's protocol factory and transport. It stores that object as ___currentMethod and hands it
 * to the client manager, which performs the network I/O and later invokes resultHandler.
 */
package com.bririlor.promotion.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.async.TAsyncClient;
import org.apache.thrift.async.TAsyncClientManager;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TNonblockingTransport;

public class PromotionAsyncClient extends TAsyncClient implements
		PromoAsyncIface {

	public PromotionAsyncClient(TProtocolFactory protocolFactory,
			TAsyncClientManager clientManager, TNonblockingTransport transport) {
		super(protocolFactory, clientManager, transport);
	}

	@Override
	public void getInProductShareUrl(String appId, String appKey,
			short shareType, String shareSource,
			AsyncMethodCallback resultHandler) throws TException {
		// checkReady throws if this client already has a call in flight or has recorded an error,
		// so callers must wait for the callback before issuing the next call on the same client.
		checkReady();
		// ___currentMethod is assigned before the manager is called, because the readiness check
		// for later calls depends on it.
		___currentMethod = new GetInProductShareUrlCall(appId, appKey, shareType,
				shareSource, resultHandler, this, ___protocolFactory,
				___transport);

		// Queues the call for the manager's selector thread and returns without waiting for the
		// reply.
		___manager.call(___currentMethod);

	}

	@Override
	public void getPromotionInfo(String appId, String appKey, short shareType,
			String shareSource, AsyncMethodCallback resultHandler)
			throws TException {
		checkReady();
		___currentMethod = new GetPromotionInfoCall(appId, appKey, shareType,
				shareSource, resultHandler, this, ___protocolFactory,
				___transport);

		___manager.call(___currentMethod);
	}

	@Override
	public void getPreviewAdsInfo(String appId, String appKey, short shareType,
			String shareSource, AsyncMethodCallback resultHandler)
			throws TException {
		checkReady();
		___currentMethod = new GetPreviewAdsInfoCall(appId, appKey, shareType,
				shareSource, resultHandler, this, ___protocolFactory,
				___transport);

		___manager.call(___currentMethod);
	}

	@Override
	public void getMorePromotionAdsInfo(String appId, String appKey,
			short shareType, String shareSource,
			AsyncMethodCallback resultHandler) throws TException {
		checkReady();
		___currentMethod = new GetMorePromotionAdsInfoCall(appId, appKey,
				shareType, shareSource, resultHandler, this,
				___protocolFactory, ___transport);

		___manager.call(___currentMethod);
	}

	@Override
	public void getPopupPromoteInfo(String appId, String appKey,
			short shareType, String shareSource,
			AsyncMethodCallback resultHandler) throws TException {
		checkReady();
		___currentMethod = new GetPopupPromoteInfoCall(appId, appKey,
				shareType, shareSource, resultHandler, this,
				___protocolFactory, ___transport);

		___manager.call(___currentMethod);
	}

}
