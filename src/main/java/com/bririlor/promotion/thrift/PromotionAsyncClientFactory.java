/*
 * Produces PromotionAsyncClient instances that all share the client manager and protocol factory
 * given at construction and differ only in their transport.
 */
package com.bririlor.promotion.thrift;

import org.apache.thrift.async.TAsyncClient;
import org.apache.thrift.async.TAsyncClientFactory;
import org.apache.thrift.async.TAsyncClientManager;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TNonblockingTransport;

public class PromotionAsyncClientFactory implements TAsyncClientFactory {

    private TAsyncClientManager clientManager;
    private TProtocolFactory protocolFactory;

    public PromotionAsyncClientFactory(TAsyncClientManager clientManager,
            TProtocolFactory protocolFactory) {
        this.clientManager = clientManager;
        this.protocolFactory = protocolFactory;
    }

    public PromotionAsyncClient newPromotionAsyncClient(TNonblockingTransport transport) {
        return new PromotionAsyncClient(this.protocolFactory, this.clientManager, transport);
    }

    /**
     * Generic TAsyncClientFactory entry point for callers that only know TAsyncClient; it returns
     * the same kind of client as newPromotionAsyncClient.
     */
    @Override
    public TAsyncClient getAsyncClient(TNonblockingTransport transport) {
        return newPromotionAsyncClient(transport);
    }
}
