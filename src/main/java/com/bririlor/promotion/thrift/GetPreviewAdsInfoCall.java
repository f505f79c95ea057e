/*
 * Sends the four arguments under the name GetPreviewAdsInfo and yields the reply as an
 * AdInfoResponse.
 */
package com.bririlor.promotion.thrift;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.async.TAsyncClient;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TNonblockingTransport;

import com.bririlor.promotion.sdk.thrift.model.AdInfoResponse;

/**
 * One asynchronous GetPreviewAdsInfo call.
 */
public class GetPreviewAdsInfoCall extends PromoMethodCall {

    public GetPreviewAdsInfoCall(String appId, String appKey, short shareType,
            String shareSource, AsyncMethodCallback resultHandler, TAsyncClient client,
            TProtocolFactory protocolFactory, TNonblockingTransport transport) {
        // write_args writes this string as the message name; the reply reader does not check it.
        super("GetPreviewAdsInfo", appId, appKey, shareType, shareSource, resultHandler, client,
                protocolFactory, transport);
    }

    /**
     * Valid only after the response is fully read; a server exception is thrown from here.
     */
    public AdInfoResponse getResult() throws TApplicationException {
        // reply() throws IllegalStateException instead when the response has not been read yet.
        return reply().receivePreviewAdsInfo();
    }
}
