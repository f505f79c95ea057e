/* Stand-in for the promotion SDK's model class (the SDK is not available): only the fields the app reads, with Thrift read/write for the RPC replies. */
package com.bririlor.promotion.sdk.thrift.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/**
 * Reply of the preview-ads call, with AdInfo as its data.
 */
public class AdInfoResponse extends Response<AdInfo> {

    @Override
    void readData(TProtocol iprot) throws TException {
        this.data = new AdInfo();
        this.data.read(iprot);
    }

    @Override
    void writeData(TProtocol oprot) throws TException {
        this.data.write(oprot);
    }
}
