/*
 * Client-side asynchronous call for the GetInProductShareUrl service method. The constructor
 * stores the four arguments, and write_args serializes them as a CALL message. Once the transport
 * has read the reply, getResult decodes the response buffer into a ShareUrl through a
 * PromoServiceClient.
 */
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

public class GetInProductShareUrlCall extends TAsyncMethodCall {

    private String appId;
    private String appKey;
    private short shareType;
    private String shareSource;

    public GetInProductShareUrlCall(String appId, String appKey, short shareType,
            String shareSource, AsyncMethodCallback resultHandler, TAsyncClient client,
            TProtocolFactory protocolFactory, TNonblockingTransport transport) {
        // The final false marks the call as not one-way, so a response frame is expected and
        // getResult has something to decode.
        super(client, protocolFactory, transport, resultHandler, false);
        this.appId = appId;
        this.appKey = appKey;
        this.shareType = shareType;
        this.shareSource = shareSource;
    }

    public ShareUrl getResult() throws TApplicationException {
        // Calling this before the whole response has been read throws, rather than decoding a
        // partial buffer.
        if (getState() != State.RESPONSE_READ) {
            throw new IllegalStateException("Method call not finished!");
        }
        TMemoryInputTransport memoryTransport = new TMemoryInputTransport(
                getFrameBuffer().array());

        // Uses the protocol factory the owning client was built with, which is the same factory
        // the request was written with.
        TProtocol protocol = this.client.getProtocolFactory().getProtocol(memoryTransport);

        PromoServiceClient ps = new PromoServiceClient(protocol);

        return ps.receiveInProductShareUrl();
    }

    @Override
    public void write_args(TProtocol protocol) throws TException {
        // The sequence id is 0. The name must match the service method exactly.
        protocol.writeMessageBegin(new TMessage("GetInProductShareUrl", TMessageType.CALL, 0));
        // The argument struct is filled from the fields saved in the constructor, so it carries
        // exactly the values the caller passed.
        GetInProductShareUrlArgs args = new GetInProductShareUrlArgs();
        args.setAppId(this.appId);
        args.setAppKey(this.appKey);
        args.setShareType(this.shareType);
        args.setShareSource(this.shareSource);
        args.write(protocol);
        protocol.writeMessageEnd();
    }
}
