/*
 * Carries one asynchronous call on a nonblocking transport. The constructor stores the method name
 * and fills the argument struct. The async client calls write_args to serialise the request. Once
 * the response frame is in, subclasses read their result through reply().
 */
package com.bririlor.promotion.thrift;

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

/**
 * One asynchronous promotion call, built and read like GetInProductShareUrlCall: the four
 * arguments are written under the call's name, and the reply is read from the response frame.
 */
abstract class PromoMethodCall extends TAsyncMethodCall {

    private final String methodName;
    /**
     * One argument struct per call, filled once in the constructor and not changed afterwards.
     */
    private final GetInProductShareUrlArgs args = new GetInProductShareUrlArgs();

    PromoMethodCall(String methodName, String appId, String appKey, short shareType,
            String shareSource, AsyncMethodCallback resultHandler, TAsyncClient client,
            TProtocolFactory protocolFactory, TNonblockingTransport transport) {
        // false marks the call as not one-way, so a response frame is read before the state
        // reaches RESPONSE_READ.
        super(client, protocolFactory, transport, resultHandler, false);
        this.methodName = methodName;
        args.setAppId(appId);
        args.setAppKey(appKey);
        args.setShareType(shareType);
        args.setShareSource(shareSource);
    }

    /**
     * Valid only after the response is fully read: the reader of the response frame.
     */
    PromoServiceClient reply() {
        if (getState() != State.RESPONSE_READ) {
            throw new IllegalStateException("Method call not finished!");
        }
        // A new protocol over the frame's backing array starts reading at offset 0 each time, so
        // another call to reply() can parse the reply again.
        return new PromoServiceClient(this.client.getProtocolFactory().getProtocol(
                new TMemoryInputTransport(getFrameBuffer().array())));
    }

    @Override
    public void write_args(TProtocol protocol) throws TException {
        // The sequence id is always 0; the reply reader checks neither the sequence id nor the
        // method name.
        protocol.writeMessageBegin(new TMessage(methodName, TMessageType.CALL, 0));
        args.write(protocol);
        protocol.writeMessageEnd();
    }
}
