package com.bririlor.promotion.thrift;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.async.TAsyncClient;
import org.apache.thrift.async.TAsyncMethodCall;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TMemoryInputTransport;
import org.apache.thrift.transport.TNonblockingTransport;

import com.bririlor.promotion.sdk.thrift.model.PromotionResponse;

/**
 * One asynchronous GetPopupPromoteInfo call, built and read like GetInProductShareUrlCall.
 */
public class GetPopupPromoteInfoCall extends TAsyncMethodCall {

    private final GetInProductShareUrlArgs args = new GetInProductShareUrlArgs();

    public GetPopupPromoteInfoCall(String appId, String appKey, short shareType,
            String shareSource, AsyncMethodCallback resultHandler, TAsyncClient client,
            TProtocolFactory protocolFactory, TNonblockingTransport transport) {
        super(client, protocolFactory, transport, resultHandler, false);
        args.setAppId(appId);
        args.setAppKey(appKey);
        args.setShareType(shareType);
        args.setShareSource(shareSource);
    }

    /**
     * Valid only after the response is fully read; a server exception is thrown from here.
     */
    public PromotionResponse getResult() throws TApplicationException {
        if (getState() != State.RESPONSE_READ) {
            throw new IllegalStateException("Method call not finished!");
        }
        TProtocol protocol = this.client.getProtocolFactory().getProtocol(
                new TMemoryInputTransport(getFrameBuffer().array()));
        return new PromoServiceClient(protocol).receivePopupPromoteInfo();
    }

    @Override
    public void write_args(TProtocol protocol) throws TException {
        protocol.writeMessageBegin(new TMessage("GetPopupPromoteInfo", TMessageType.CALL, 0));
        args.write(protocol);
        protocol.writeMessageEnd();
    }
}
