/* Stand-in for the promotion SDK's model class (the SDK is not available): only the fields the app reads, with Thrift read/write for the RPC replies. */
package com.bririlor.promotion.sdk.thrift.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/**
 * Reply of the popup-promotion call, with PromotionAd as its data.
 */
public class PromotionResponse extends Response<PromotionAd> {

    @Override
    void readData(TProtocol iprot) throws TException {
        this.data = new PromotionAd();
        this.data.read(iprot);
    }

    @Override
    void writeData(TProtocol oprot) throws TException {
        this.data.write(oprot);
    }
}
