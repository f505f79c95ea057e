/*
 * Sends the four arguments under the name GetPromotionInfo and yields the reply as this package's
 * PromotionInfo rather than an SDK model.
 */
package com.bririlor.promotion.thrift;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.async.TAsyncClient;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TNonblockingTransport;

/**
 * One asynchronous GetPromotionInfo call.
 */
public class GetPromotionInfoCall extends PromoMethodCall {

    public GetPromotionInfoCall(String appId, String appKey, short shareType,
            String shareSource, AsyncMethodCallback resultHandler, TAsyncClient client,
            TProtocolFactory protocolFactory, TNonblockingTransport transport) {
        // Only the method name passed here sets this call apart from its siblings.
        super("GetPromotionInfo", appId, appKey, shareType, shareSource, resultHandler, client,
                protocolFactory, transport);
    }

    /**
     * Valid only after the response is fully read; a server exception is thrown from here.
     */
    public PromotionInfo getResult() throws TApplicationException {
        // Unlike the other calls, this reply is read as a whole result struct and checked for
        // success afterwards, rather than stopping at the success field.
        return reply().receivePromotionInfo();
    }
}
